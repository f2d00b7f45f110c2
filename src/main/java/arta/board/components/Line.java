package arta.board.components;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

/**
 * A line from the press point to the release point, tool 4.
 */
public class Line extends BasicRectangleElement {

    @Override
    public void paint(Graphics2D g) {
        g.setColor(color);
        g.setStroke(new BasicStroke(lineWidth));
        g.drawLine(left, top, left + width, top + height);
    }
}
