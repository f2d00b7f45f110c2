/*
 * Cancels the shape being drawn when Escape is released, which clears NewComponent's element and
 * repaints the preview.
 */
package arta.board.components;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class BlackBoardKeyListener extends KeyAdapter {

    NewComponent component;

    public BlackBoardKeyListener(NewComponent component) {
        this.component = component;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            component.removeComponent();
        }
    }
}
