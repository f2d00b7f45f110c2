/*
 * Drives a 200 by 150 board through its own mouse and key listeners, as a user would. It then
 * reads the committed image or the buffer image, and decodes what reached the LocalChat listener.
 * The listener is made before the board, so every commit posts to it. Each test reads the posts by
 * index in the order they were made.
 */
package arta.board.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import arta.board.LocalChat;
import arta.board.view.BoardMainPanel;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.Before;
import org.junit.Test;

/**
 * Draws through the board's own mouse and key listeners, as BoardMainPanel joins them, and checks
 * the board's pixels and what reaches the chat servlet.
 */
public class BlackBoardTest {

    /**
     * getRGB returns ARGB, so opaque black and white carry a full alpha byte.
     */
    static final int BLACK = 0xFF000000;
    static final int WHITE = 0xFFFFFFFF;
    LocalChat chat;
    BoardMainPanel panel;
    BlackBoard board;

    @Before
    public void setUp() throws Exception {
        chat = new LocalChat();
        newBoard();
    }

    void newBoard() {
        panel = new BoardMainPanel(200, 150);
        board = panel.blackBoard;
    }

    void mouse(int id, int x, int y) {
        // The event is a single left-button click count at the given point, with no modifiers.
        MouseEvent e = new MouseEvent(board, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1);
        if (id == MouseEvent.MOUSE_PRESSED) {
            // The listener is called directly, not through the event queue, so the effect is
            // complete when mouse returns.
            board.mouseListener.mousePressed(e);
        } else if (id == MouseEvent.MOUSE_DRAGGED) {
            board.mouseListener.mouseDragged(e);
        } else {
            board.mouseListener.mouseReleased(e);
        }
    }

    /**
     * refresh selects the tool; drag(11, 20, 20, 100, 100) presses at (20, 20), drags to (100,
     * 100), and releases there.
     */
    void drag(int type, int... xy) {
        panel.component.refresh(type);
        mouse(MouseEvent.MOUSE_PRESSED, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            mouse(MouseEvent.MOUSE_DRAGGED, xy[i], xy[i + 1]);
        }
        mouse(MouseEvent.MOUSE_RELEASED, xy[xy.length - 2], xy[xy.length - 1]);
    }

    int pixel(int x, int y) {
        // constantImage holds the committed drawings, without an element still in progress.
        return board.constantImage.getRGB(x, y);
    }

    @Test
    public void eachShapeDraggedLeftAndUpLandsInItsBoxAndIsSent() {
        // tool, class, a point the shape covers, a point of its box it leaves white
        Object[][] shapes = {
            {1, Rectangle.class, new Point(40, 60), new Point(80, 60)},
            {11, FilledRectangle.class, new Point(80, 60), new Point(30, 60)},
            {2, Ellipse.class, new Point(40, 60), new Point(41, 31)},
            {21, FilledEllipse.class, new Point(80, 60), new Point(41, 31)},
            {3, RectangleRoundered.class, new Point(40, 60), new Point(40, 30)},
            {31, FilledRectangleRoundered.class, new Point(80, 60), new Point(40, 30)},
            {4, Line.class, new Point(80, 60), new Point(40, 90)},
        };
        for (int i = 0; i < shapes.length; i++) {
            newBoard();
            // Press at (120, 90), pass (90, 70), release at (40, 30): a box from x 40 to 120 and y
            // 30 to 90 with negative width and height. Among the white points, (80, 60) is inside
            // the outline, (41, 31) lies outside the ellipse, (40, 30) is a cut corner, and (40,
            // 90) is off the line.
            drag((Integer) shapes[i][0], 120, 90, 90, 70, 40, 30);
            Point on = (Point) shapes[i][2];
            Point off = (Point) shapes[i][3];
            assertEquals(shapes[i][1].toString(), BLACK, pixel(on.x, on.y));
            assertEquals(shapes[i][1].toString(), WHITE, pixel(off.x, off.y));
            // The chat listener outlives newBoard, so shape i is the i-th post, one post per
            // shape.
            assertTrue(chat.queries.get(i).startsWith("/LMS2/chat?option=4&roomID=0"));
            assertEquals(shapes[i][1], chat.element(i).getClass());
        }
    }

    @Test
    public void longPencilStrokeIsSentInChunksJoinedByAConnector() {
        // 110 points along y 50, from x 20 to 129.
        int[] xy = new int[2 * 110];
        for (int i = 0; i < 110; i++) {
            xy[2 * i] = 20 + i;
            xy[2 * i + 1] = 50;
        }
        drag(5, xy);
        // The stroke is expected as three posts: a 101-point chunk ending at (120, 50), a
        // connector from there to (121, 50), then the rest under the same id.
        assertEquals(3, chat.bodies.size());
        Pencil chunk = (Pencil) chat.element(0);
        Pencil connector = (Pencil) chat.element(1);
        Pencil rest = (Pencil) chat.element(2);
        assertEquals(101, chunk.points.size());
        assertEquals(new Point(120, 50), chunk.points.get(100));
        assertEquals(new Point(120, 50), connector.points.get(0));
        assertEquals(new Point(121, 50), connector.points.get(1));
        assertEquals(chunk.id, rest.id);
        assertEquals(WHITE, pixel(10, 40));
        // (125, 50) lies only in the last chunk, so black there shows that chunk was drawn too.
        assertEquals(BLACK, pixel(125, 50));
    }

    @Test
    public void eraserPaintsTheBackground() {
        // A black square from 20 to 100, then a 1-pixel eraser along y 60; (60, 40) stays black,
        // outside the eraser's path.
        drag(11, 20, 20, 100, 100);
        drag(6, 30, 60, 60, 60, 90, 60);
        assertEquals(WHITE, pixel(60, 60));
        assertEquals(BLACK, pixel(60, 40));
        // Element 1 is the eraser, because the square was posted first.
        assertEquals(board.bgColor, ((Eraser) chat.element(1)).background);
    }

    @Test
    public void escapeOrSetDisabledCancelsTheElementInProgress() {
        panel.component.refresh(11);
        mouse(MouseEvent.MOUSE_PRESSED, 20, 20);
        mouse(MouseEvent.MOUSE_DRAGGED, 80, 80);
        KeyEvent escape = new KeyEvent(board, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
        // Escape comes between the drag and the release; the board is expected to drop the
        // element, post nothing and leave the buffer white.
        board.getKeyListeners()[0].keyReleased(escape);
        mouse(MouseEvent.MOUSE_RELEASED, 80, 80);
        assertNull(panel.component.getElement());
        assertEquals(0, chat.bodies.size());
        assertEquals(WHITE, board.bufferImage.getRGB(50, 50));

        mouse(MouseEvent.MOUSE_PRESSED, 20, 20);
        mouse(MouseEvent.MOUSE_DRAGGED, 80, 80);
        // setDisabled mid-drag is expected to cancel in the same way.
        panel.component.setDisabled();
        assertNull(panel.component.getElement());
        assertEquals(WHITE, board.bufferImage.getRGB(50, 50));
    }

    @Test
    public void chosenLineWidthReachesTheElement() {
        for (Component c : panel.component.scalePanel.getComponents()) {
            Checkbox box = (Checkbox) c;
            if (box.getLabel().equals("8 px")) {
                box.setState(true);
                // setState fires no item event, so the event is dispatched by hand for the panel
                // to take the new width.
                box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, ItemEvent.SELECTED));
            }
        }
        drag(4, 20, 50, 120, 50);
        assertEquals(8, ((Line) chat.element(0)).lineWidth);
        // An 8-pixel line along y 50 covers y 53 but not y 56.
        assertEquals(BLACK, pixel(70, 53));
        assertEquals(WHITE, pixel(70, 56));
    }
}
