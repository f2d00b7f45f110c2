/*
 * Fills the dragged box with rounded corners, using the 20-pixel arc width and height that
 * RectangleRoundered shares.
 */
package arta.board.components;

import java.awt.Graphics2D;

/**
 * A filled rectangle with rounded corners, tool 31.
 */
public class FilledRectangleRoundered extends BasicRectangleElement {

    @Override
    public void paint(Graphics2D g) {
        g.setColor(color);
        g.fillRoundRect(boxLeft(), boxTop(), Math.abs(width), Math.abs(height), RectangleRoundered.ARC, RectangleRoundered.ARC);
    }
}
