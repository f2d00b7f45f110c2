/*
 * Outlines the dragged box with a lineWidth stroke; a drag from (120, 90) to (40, 30) draws at
 * (40, 30), 80 by 60.
 */
package arta.board.components;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

/**
 * An outlined rectangle, tool 1.
 */
public class Rectangle extends BasicRectangleElement {

    @Override
    public void paint(Graphics2D g) {
        g.setColor(color);
        g.setStroke(new BasicStroke(lineWidth));
        g.drawRect(boxLeft(), boxTop(), Math.abs(width), Math.abs(height));
    }
}
