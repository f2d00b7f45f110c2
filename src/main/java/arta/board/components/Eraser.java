package arta.board.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;

/**
 * A freehand stroke in the board's background color, tool 6. It paints in the background it was
 * built with, whatever color the panel has chosen.
 */
public class Eraser extends PaintableElement {

    /**
     * The id of the latest stroke; each new stroke advances it.
     */
    public static int ERASERID = 0;
    public int id;
    public Color background;
    public ArrayList<Point> points = new ArrayList<Point>();

    public Eraser(Color background) {
        this.background = background;
        id = ++ERASERID;
    }

    public Eraser(Color background, int id) {
        this.background = background;
        this.id = id;
    }

    @Override
    public void paint(Graphics2D g) {
        Pencil.paintPoints(g, points, background, lineWidth);
    }
}
