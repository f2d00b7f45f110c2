package arta.board.components;

/**
 * An element spanned by a drag. width and height are signed: a drag to the left or up makes them
 * negative.
 */
public abstract class BasicRectangleElement extends PaintableElement {

    public int left;
    public int top;
    public int width;
    public int height;

    /**
     * The left edge of the box between the two drag corners, e.g. left 100 and width -30 give 70.
     */
    protected int boxLeft() {
        return width < 0 ? left + width : left;
    }

    protected int boxTop() {
        return height < 0 ? top + height : top;
    }
}
