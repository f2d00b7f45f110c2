/*
 * Forwards board mouse input to the shared NewComponent. A press starts an element at the cursor,
 * each drag extends it and redraws the preview, and a release commits the current element to the
 * board, which also sends it. Clicks, moves, enter and exit do nothing.
 */
package arta.board.components;

import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class BlackBoardMouseListener implements MouseListener, MouseMotionListener {

    NewComponent component;
    BlackBoard board;

    public BlackBoardMouseListener(NewComponent component, BlackBoard board) {
        this.component = component;
        this.board = board;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (component != null && board.enabled) {
            board.dispatchEvent(new FocusEvent(board, FocusEvent.FOCUS_GAINED));
            component.startNewElement(e.getX(), e.getY());
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Only the element that is current at release time is committed, so after Escape or
        // setDisabled has cleared it, a release does nothing.
        if (component.getElement() != null) {
            board.addConstantComponent(component.getElement());
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (component != null) {
            component.setNewPoint(e.getX(), e.getY());
            board.paintTempImage(component);
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }
}
