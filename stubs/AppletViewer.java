/*
 * A stand-in for the browser's Java plug-in, which loads the board from an LMS page: it hands a
 * BlackBoardMainClass the page's address and parameters, calls init() and start(), and shows it in
 * a window. It is not a browser and runs no page.
 *
 *     java --add-opens java.desktop/java.awt=ALL-UNNAMED -cp "target/classes:target/lib/*" \
 *         stubs/AppletViewer.java http://localhost:8080/LMS2/board.html roomID=1 roleID=2 personID=7 name=Ann lang=2
 *
 * The page's address must be an http one on this machine: with a file: address, init() points the
 * board at a fixed address elsewhere.
 */

import arta.board.BlackBoardMainClass;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

@SuppressWarnings("removal")
public class AppletViewer {

    public static void main(String[] args) throws Exception {
        URL page = new URL(args[0]);
        Map<String, String> parameters = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] nameValue = args[i].split("=", 2);
            parameters.put(nameValue[0], nameValue[1]);
        }
        SwingUtilities.invokeAndWait(() -> {
            BlackBoardMainClass applet = new BlackBoardMainClass();
            applet.setStub(new AppletStub() {
                public boolean isActive() {
                    return true;
                }

                public URL getDocumentBase() {
                    return page;
                }

                public URL getCodeBase() {
                    return page;
                }

                public String getParameter(String name) {
                    return parameters.get(name);
                }

                public AppletContext getAppletContext() {
                    return null;
                }

                public void appletResize(int width, int height) {
                }
            });
            JFrame frame = new JFrame("Blackboard: " + parameters.get("name"));
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(applet);
            applet.init();
            applet.start();
            frame.pack();
            frame.setVisible(true);
        });
    }
}
