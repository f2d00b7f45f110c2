package arta.board.exchange;

import arta.board.BlackBoardMainClass;
import arta.board.components.ImageElement;
import arta.board.components.PaintableElement;
import arta.common.log.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Posts each element committed on this board to the chat servlet that DataGetter polls, which
 * hands it to every board of the room.
 */
public class DataSender {

    /**
     * An element goes as its XML with option 4; an image goes as the bytes of its file with
     * option 6, and is drawn here only when the server hands it back.
     */
    public void sendData(PaintableElement element) {
        try {
            int option = 4;
            String type = "text/xml; charset=UTF-8";
            byte[] body;
            if (element instanceof ImageElement) {
                option = 6;
                type = "application/octet-stream";
                body = Files.readAllBytes(Paths.get(((ImageElement) element).fileName));
            } else {
                body = element.toXML().getBytes("UTF-8");
            }
            URL url = new URL(BlackBoardMainClass.host
                    + BlackBoardMainClass.war
                    + "chat?option=" + option + "&roomID=" + BlackBoardMainClass.roomID
                    + DataGetter.USER_INFO);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", type);
            con.setDoOutput(true);
            OutputStream out = con.getOutputStream();
            out.write(body);
            out.close();
            InputStream in = con.getInputStream();
            in.readAllBytes();
            in.close();
        } catch (Exception exc) {
            Log.writeLog(exc);
        }
    }
}
