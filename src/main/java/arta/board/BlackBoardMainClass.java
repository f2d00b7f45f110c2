/*
 * Applet entry point that works out the server base URL and web-app path from the page it was
 * loaded from. It reads room, role, user, language and name from applet parameters into static
 * fields that other board classes share, then builds the main board panel and starts a two-second
 * timer that pulls board data from the server. Users with a role of 1 or less get a disabled
 * panel, so they can only watch. The statics are filled in init before the panel is built, so code
 * that reads them must run after init.
 */
package arta.board;

import arta.board.exchange.DataGetter;
import arta.board.view.BoardMainPanel;
import arta.common.log.Log;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.Timer;

public class BlackBoardMainClass extends JApplet {

    public static BoardMainPanel panel;
    public static String host = "http://192.168.1.18:8080/";
    public static String war = "";
    public static int roomID = 0;
    public static int roleID = 0;
    public static int startWidth = 800;
    public static int startHeight = 600;
    public static int USER_ID = 1;
    public static int ROLE_ID = 1;
    public static int LANG = 1;
    public static String NAME = "some name";
    Timer timer;

    @Override
    public void init() {
        host = getDocumentBase().getProtocol() + "://" + getDocumentBase().getHost();
        if (host.equals("file://")) {
            host = "http://192.168.1.18:8080";
            war = "/LMS2/";
        } else {
            int port = getDocumentBase().getPort();
            if (port != -1) {
                host += ":" + port;
            }
            war = getDocumentBase().getPath();
            if (war.length() > 0) {
                // Searching from index 1 skips the leading slash. When there is no second slash,
                // the path has no app segment and war becomes "/".
                if (war.indexOf("/", 1) > 0) {
                    war = war.substring(0, war.indexOf("/", 1));
                    war += "/";
                } else {
                    war = "/";
                }
            }
        }
        // A missing or non-numeric parameter throws, either from null or from
        // NumberFormatException. The error is logged and the value falls back to 0.
        try {
            roomID = new Integer(getParameter("roomID"));
        } catch (Exception exc) {
            roomID = 0;
            Log.writeLog(exc);
        }
        try {
            roleID = new Integer(getParameter("roleID"));
        } catch (Exception exc) {
            roleID = 0;
            Log.writeLog(exc);
        }
        ROLE_ID = roleID;
        try {
            USER_ID = new Integer(getParameter("personID"));
        } catch (Exception exc) {
            USER_ID = 0;
            Log.writeLog(exc);
        }
        try {
            LANG = new Integer(getParameter("lang"));
        } catch (Exception exc) {
            LANG = 0;
            Log.writeLog(exc);
        }


        NAME = getParameter("name");
        panel = new BoardMainPanel(startWidth, startHeight);

        add(panel);
        // Roles 0 and 1 get a read-only board, and so does the 0 fallback for an unreadable role.
        if (roleID <= 1) {
            panel.setEnabled(false);
        }
        // Polls DataGetter for board data every 2000 ms on the Swing event thread, until destroy.
        timer = new Timer(2000, new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                DataGetter.getData(panel.blackBoard);
            }
        });
        timer.start();
    }

    @Override
    public void destroy() {
        // Stops the polling when the applet is torn down. The timer is created in init, so destroy
        // relies on init having run.
        timer.stop();
    }
}
