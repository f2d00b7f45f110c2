package arta.board.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;

/**
 * A freehand stroke, tool 5. A long stroke is sent as several Pencils that share one id.
 */
public class Pencil extends PaintableElement {

    /**
     * The id of the latest stroke; each new stroke advances it.
     */
    public static int POINTID = 0;
    public int id;
    public ArrayList<Point> points = new ArrayList<Point>();

    /**
     * Starts a new stroke.
     */
    public Pencil() {
        id = ++POINTID;
    }

    /**
     * A chunk or connector that continues the stroke with this id.
     */
    public Pencil(int id) {
        this.id = id;
    }

    @Override
    public void paint(Graphics2D g) {
        paintPoints(g, points, color, lineWidth);
    }

    /**
     * Joins consecutive points with round-ended segments; a single point gives a dot.
     */
    static void paintPoints(Graphics2D g, ArrayList<Point> points, Color color, int lineWidth) {
        g.setColor(color);
        g.setStroke(new BasicStroke(lineWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for (int i = 0; i < points.size(); i++) {
            Point from = points.get(Math.max(i - 1, 0));
            Point to = points.get(i);
            g.drawLine(from.x, from.y, to.x, to.y);
        }
    }
}
