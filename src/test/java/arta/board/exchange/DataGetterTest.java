/*
 * Posts elements through DataSender to a LocalChat listener, then queues the listener's reply so
 * that DataGetter.getData draws it on the board. Queries and bodies are read by request index:
 * posts come first, then each poll. pixel checks what the board's paint produces on screen. The
 * listener and panel are rebuilt for each test, and BlackBoardMainClass.panel is set so that the
 * code under test finds this panel.
 */
package arta.board.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import arta.board.BlackBoardMainClass;
import arta.board.LocalChat;
import arta.board.components.FilledRectangle;
import arta.board.components.ImageElement;
import arta.board.components.Pencil;
import arta.board.view.BoardMainPanel;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;

/**
 * What DataSender posts and what DataGetter draws, against a listener on localhost.
 */
public class DataGetterTest {

    LocalChat chat;
    BoardMainPanel panel;

    @Before
    public void setUp() throws Exception {
        chat = new LocalChat();
        panel = new BoardMainPanel(200, 150);
        BlackBoardMainClass.panel = panel;
    }

    int pixel(int x, int y) {
        // The board is painted into a new 200 by 150 image, so the test reads what paint shows,
        // not a stored image.
        BufferedImage screen = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
        panel.blackBoard.paint(screen.getGraphics());
        return screen.getRGB(x, y);
    }

    void answerList(String... entries) {
        // The reply is an XStream list of strings behind the 20-byte "Elements List" header.
        String xml = new XStream(new DomDriver()).toXML(new ArrayList<String>(Arrays.asList(entries)));
        chat.answer("Elements List", xml.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void postedElementsComeBackDrawnAndAnEntryThatDoesNotParseIsSkipped() {
        FilledRectangle rectangle = new FilledRectangle();
        rectangle.left = 10;
        rectangle.top = 10;
        rectangle.width = 30;
        rectangle.height = 30;
        // A 4-pixel black line from (100, 100) to (150, 100).
        Pencil pencil = new Pencil();
        pencil.points.add(new Point(100, 100));
        pencil.points.add(new Point(150, 100));
        pencil.lineWidth = 4;
        new DataSender().sendData(rectangle);
        new DataSender().sendData(pencil);
        assertTrue(chat.queries.get(0).startsWith("/LMS2/chat?option=4&roomID=0&roleID="));

        // A broken entry sits between the two valid ones; both valid elements are expected drawn.
        answerList(new String(chat.bodies.get(0), StandardCharsets.UTF_8), "<no element",
                new String(chat.bodies.get(1), StandardCharsets.UTF_8));
        DataGetter.getData(panel.blackBoard);
        // The two posts were requests 0 and 1, so the poll is request 2.
        assertTrue(chat.queries.get(2).startsWith("/LMS2/chat?option=5&roomID=0"));
        assertEquals(Color.BLACK.getRGB(), pixel(25, 25));
        assertEquals(Color.BLACK.getRGB(), pixel(125, 101));

        // Nothing is queued, so this poll gets "no data"; the earlier drawings remain, and (60,
        // 60) lies outside both.
        DataGetter.getData(panel.blackBoard);
        assertEquals(Color.BLACK.getRGB(), pixel(25, 25));
        assertEquals(Color.WHITE.getRGB(), pixel(60, 60));
    }

    @Test
    public void enableTurnsTheBoardOnAndDisableTurnsItOffForStudentsOnly() {
        // Role 1 is expected to follow "enable" and "disable"; role 2 keeps its board enabled
        // after "disable".
        BlackBoardMainClass.roleID = 1;
        panel.setEnabled(false);
        answerList("enable");
        DataGetter.getData(panel.blackBoard);
        assertTrue(panel.isEnabled());
        assertTrue(panel.blackBoard.enabled);
        answerList("disable");
        DataGetter.getData(panel.blackBoard);
        assertFalse(panel.blackBoard.enabled);

        BlackBoardMainClass.roleID = 2;
        panel.setEnabled(true);
        answerList("disable");
        DataGetter.getData(panel.blackBoard);
        assertTrue(panel.blackBoard.enabled);
    }

    @Test
    public void aPostedImageFileComesBackDrawn() throws Exception {
        // A 40 by 20 all-red PNG in a temp file that is deleted on exit.
        BufferedImage red = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        Graphics g = red.getGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 40, 20);
        File file = File.createTempFile("board", ".png");
        file.deleteOnExit();
        ImageIO.write(red, "png", file);

        new DataSender().sendData(new ImageElement(file.getPath()));
        assertTrue(chat.queries.get(0).startsWith("/LMS2/chat?option=6&roomID=0"));
        byte[] bytes = chat.bodies.get(0);
        // Option 6 carries the file's exact bytes, not XML.
        assertTrue(Arrays.equals(Files.readAllBytes(file.toPath()), bytes));
        // Posting alone draws nothing; the image is expected only once the server sends it back.
        assertEquals(Color.WHITE.getRGB(), pixel(20, 10));

        // The header is "Image" followed by the byte count, and the body echoes the posted file.
        chat.answer("Image" + bytes.length, bytes);
        DataGetter.getData(panel.blackBoard);
        assertEquals(Color.RED.getRGB(), pixel(20, 10));
    }
}
