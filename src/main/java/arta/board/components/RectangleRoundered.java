package arta.board.components;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

/**
 * An outlined rectangle with rounded corners, tool 3.
 */
public class RectangleRoundered extends BasicRectangleElement {

    /** Width and height of the corner arcs, in pixels. */
    static final int ARC = 20;

    @Override
    public void paint(Graphics2D g) {
        g.setColor(color);
        g.setStroke(new BasicStroke(lineWidth));
        g.drawRoundRect(boxLeft(), boxTop(), Math.abs(width), Math.abs(height), ARC, ARC);
    }
}
