/*
 * Loads the board as the browser's plug-in would, so that the test can check what init reads from
 * the page address and parameters. start builds a new applet, gives it a stub with that page and
 * parameters, and calls init. The test then reads the static fields that init fills. A LocalChat
 * must exist first, because the page's port is the listener's port and the poll check reads the
 * listener's queries.
 */
package arta.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import arta.board.exchange.DataGetter;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

import org.junit.Test;

/**
 * init as the browser's plug-in calls it, with a page on localhost.
 */
public class BlackBoardMainClassTest {

    /**
     * Both the document base and the code base are the given page; a URL that does not parse fails
     * the test through IllegalArgumentException.
     */
    static void start(final String page, final String... parameters) {
        BlackBoardMainClass applet = new BlackBoardMainClass();
        applet.setStub(new AppletStub() {
            public boolean isActive() {
                return true;
            }

            public URL getDocumentBase() {
                try {
                    return new URL(page);
                } catch (Exception exc) {
                    throw new IllegalArgumentException(exc);
                }
            }

            public URL getCodeBase() {
                return getDocumentBase();
            }

            public String getParameter(String name) {
                for (String parameter : parameters) {
                    // Matching on "name=" keeps one parameter from answering for another whose
                    // name it begins; "roomID=3" asked as roomID gives "3", and a name that is not
                    // passed gives null.
                    if (parameter.startsWith(name + "=")) {
                        return parameter.substring(name.length() + 1);
                    }
                }
                return null;
            }

            public AppletContext getAppletContext() {
                return null;
            }

            public void appletResize(int width, int height) {
            }
        });
        // Each call makes a fresh applet, and the assertions after it read the panel and fields
        // this init leaves.
        applet.init();
    }

    @Test
    public void initTakesHostAndWarFromThePageAndMakesStudentsBoardsReadOnly() throws Exception {
        LocalChat chat = new LocalChat();
        int port = chat.server.getLocalPort();
        String page = "http://localhost:" + port + "/LMS2/board.html";
        // Role 2 is the case the test expects to leave the board enabled; roles 1 and absent
        // follow below.
        start(page, "roomID=3", "roleID=2", "personID=7", "name=Ann Lee", "lang=2");
        // host and war are expected from the page address: the scheme, host and port, then the
        // first path segment between slashes.
        assertEquals("http://localhost:" + port, BlackBoardMainClass.host);
        assertEquals("/LMS2/", BlackBoardMainClass.war);
        assertEquals(3, BlackBoardMainClass.roomID);
        assertEquals(2, BlackBoardMainClass.ROLE_ID);
        assertEquals(7, BlackBoardMainClass.USER_ID);
        assertEquals("Ann Lee", BlackBoardMainClass.NAME);
        assertEquals(2, BlackBoardMainClass.LANG);
        assertTrue(BlackBoardMainClass.panel.blackBoard.enabled);
        DataGetter.getData(BlackBoardMainClass.panel.blackBoard);
        // The first poll is expected to carry option 5, the room and every user parameter, with
        // the space in the name sent as "+".
        assertEquals("/LMS2/chat?option=5&roomID=3&roleID=2&personID=7&name=Ann+Lee&lang=2", chat.queries.get(0));

        start(page, "roomID=3", "roleID=1");
        assertFalse(BlackBoardMainClass.panel.blackBoard.enabled);
        // With no roleID at all, roleID is expected to be 0 and the board read-only, like role 1.
        start(page, "roomID=3");
        assertEquals(0, BlackBoardMainClass.roleID);
        assertFalse(BlackBoardMainClass.panel.blackBoard.enabled);
    }
}
