package arta.board.components;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

/**
 * An outlined ellipse in the dragged box, tool 2.
 */
public class Ellipse extends BasicRectangleElement {

    @Override
    public void paint(Graphics2D g) {
        g.setColor(color);
        g.setStroke(new BasicStroke(lineWidth));
        g.drawOval(boxLeft(), boxTop(), Math.abs(width), Math.abs(height));
    }
}
