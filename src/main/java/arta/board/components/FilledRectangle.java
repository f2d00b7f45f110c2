/*
 * Fills the dragged box in the element's color; boxLeft, boxTop and Math.abs undo a leftward or
 * upward drag.
 */
package arta.board.components;

import java.awt.Graphics2D;

/**
 * A filled rectangle, tool 11.
 */
public class FilledRectangle extends BasicRectangleElement {

    @Override
    public void paint(Graphics2D g) {
        g.setColor(color);
        g.fillRect(boxLeft(), boxTop(), Math.abs(width), Math.abs(height));
    }
}
