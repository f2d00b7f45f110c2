package arta.board.components;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * One drawing on the board. Color and width start at the panels' first values, black and 1 px.
 */
public abstract class PaintableElement {

    private static final XStream xStream = new XStream(new DomDriver());
    public Color color = Color.BLACK;
    public int lineWidth = 1;

    public abstract void paint(Graphics2D g);

    /**
     * The element as XStream writes it, which DataGetter rebuilds on the other boards.
     */
    public String toXML() {
        return xStream.toXML(this);
    }

    /**
     * Nothing to do by default; ImageElement overrides it.
     */
    public void fromXML() {
    }
}
