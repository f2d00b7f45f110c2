package arta.board.components;

import java.awt.Graphics2D;

/**
 * A filled ellipse in the dragged box, tool 21.
 */
public class FilledEllipse extends BasicRectangleElement {

    @Override
    public void paint(Graphics2D g) {
        g.setColor(color);
        g.fillOval(boxLeft(), boxTop(), Math.abs(width), Math.abs(height));
    }
}
