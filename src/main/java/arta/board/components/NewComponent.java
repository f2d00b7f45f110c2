/*
 * Tracks the shape being drawn on the board. refresh picks a tool type and cursor, startNewElement
 * creates an element at the press point, setNewPoint grows it on each drag, and paintNewComponent
 * paints the preview with the current line width and color. The prev fields keep the previous drag
 * size so the board can clear the old preview. Freehand Pencil and Eraser strokes are committed in
 * pieces during the drag, so long strokes reach the server early; other shapes are committed only
 * on mouse release.
 */
package arta.board.components;

import arta.board.color.ColorPanel;
import arta.board.scale.ScalePanel;
import arta.board.view.CursorManager;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

public class NewComponent {

    private int type = 0;
    private int prevLeft;
    private int prevTop;
    private int prevWidth;
    private int prevHeight;
    private int left;
    private int top;
    private int width;
    private int height;
    BlackBoard boardPanel;
    PaintableElement element;
    ScalePanel scalePanel;
    ColorPanel colorPanel;

    public NewComponent(BlackBoard boardPanel, ScalePanel scalePanel, ColorPanel colorPanel) {
        this.boardPanel = boardPanel;
        this.scalePanel = scalePanel;
        this.colorPanel = colorPanel;
    }

    /**
     * Resets the geometry and sets the cursor for the new tool. Line width and color are read from
     * the panels at this moment, so later changes do not show in the cursor until the next
     * refresh.
     */
    public void refresh(int type) {
        this.type = type;
        left = 0;
        top = 0;
        height = 0;
        width = 0;
        prevLeft = 0;
        prevTop = 0;
        prevWidth = 0;
        prevHeight = 0;
        boardPanel.setCursor(CursorManager.getCursor(type, scalePanel.getLineWidth(), colorPanel.getColor()));
    }
    /**
     * While these hold the marker constants, the next drag point first sends a two-point joining
     * segment from lastPencil or lastEraser. -1 means that joint has already been sent.
     */
    int pointID = Pencil.POINTID;
    int eraserID = Eraser.ERASERID;
    Point lastPencil=new Point();
    Point lastEraser=new Point();

    /**
     * width and height are measured from the press point and go negative for drags up or left. The
     * old values move to prev first, so paintTempImage can erase the last preview.
     */
    public void setNewPoint(int x, int y) {
        if (element==null)return;
        prevWidth = width;
        prevHeight = height;
        width = x - left;
        height = y - top;
        // freehand strokes are sent in chunks of about 100 points, joined by a short connecting segment
        if (element instanceof Pencil) {
            // Sends a two-point Pencil from lastPencil to this point, using the stroke's color and
            // width, to link it to the previously sent chunk.
            if (pointID == Pencil.POINTID) {
                Pencil p = new Pencil(pointID);
                p.color=element.color;
                p.lineWidth=element.lineWidth;
                p.points.add(lastPencil);
                p.points.add(new Point(x, y));
                boardPanel.addConstantComponent(p);
                pointID = -1;
            }
            Point newPoint=new Point(x, y);
            ((Pencil) element).points.add(newPoint);
            // When a chunk reaches 101 points it is committed and sent, and a fresh Pencil
            // continues the stroke. lastPencil then remembers that point, so the next drag sends a
            // segment from it to the new point.
            if (((Pencil)element).points.size()>100){
                lastPencil.setLocation(newPoint);
                pointID=Pencil.POINTID;
                boardPanel.addConstantComponent(element);
                element=new Pencil(pointID);
                System.out.println("Pencil send");
            }

        } else if (element instanceof Eraser) {
            Point p=new Point(x, y);
            // Uses the same chunking as Pencil, but segments are painted in the board's background
            // color.
            if (eraserID == Eraser.ERASERID) {
                Eraser e=new Eraser(boardPanel.bgColor);
                e.lineWidth=element.lineWidth;
                e.points.add(lastEraser);
                e.points.add(p);
                boardPanel.addConstantComponent(e);
                eraserID = -1;
            }
            ((Eraser) element).points.add(p);
            if (((Eraser)element).points.size()>100){
                lastEraser.setLocation(p);
                eraserID=Eraser.ERASERID;
                boardPanel.addConstantComponent(element);
                element=new Eraser(boardPanel.bgColor, eraserID);
                System.out.println("Eraser send");
            }
        }
        // Rectangle-based shapes take the box from the press point unnormalized, so width and
        // height may be negative.
        if (element instanceof BasicRectangleElement) {
            ((BasicRectangleElement) element).width = width;
            ((BasicRectangleElement) element).height = height;
            ((BasicRectangleElement) element).left = left;
            ((BasicRectangleElement) element).top = top;
        }
    }

    public void startNewElement(int x, int y) {
        left = x;
        prevLeft = x;
        top = y;
        prevTop = y;
        width = 0;
        prevWidth = 0;
        height = 0;
        prevHeight = 0;
        // Type codes: 5 pencil, 6 eraser, 1 rectangle, 11 filled rectangle, 2 ellipse, 21 filled
        // ellipse, 3 rounded rectangle, 31 filled rounded rectangle, 4 line. Any other value keeps
        // the previous element.
        if (type == 5) {
            element = new Pencil();
            ((Pencil) element).points.add(new Point(x, y));
        } else if (type == 6) {
            element = new Eraser(boardPanel.bgColor);
            ((Eraser) element).points.add(new Point(x, y));
        } else if (type == 1) {
            element = new Rectangle();
        } else if (type == 11) {
            element = new FilledRectangle();
        } else if (type == 2) {
            element = new Ellipse();
        } else if (type == 21) {
            element = new FilledEllipse();
        } else if (type == 3) {
            element = new RectangleRoundered();
        } else if (type == 31) {
            element = new FilledRectangleRoundered();
        } else if (type == 4) {
            element = new Line();
        }
        // A new rectangle-based shape starts with zero size at the press point.
        if (element instanceof BasicRectangleElement) {
            ((BasicRectangleElement) element).width = width;
            ((BasicRectangleElement) element).height = height;
            ((BasicRectangleElement) element).left = left;
            ((BasicRectangleElement) element).top = top;
        }
    }

    /**
     * Clears the element and redraws the preview, which erases the unfinished shape because
     * paintNewComponent then paints nothing. Pencil and eraser chunks that were already committed
     * stay on the board.
     */
    public void removeComponent() {
        if (!(element instanceof Pencil) && !(element instanceof Eraser)) {
            element = null;
        }
        element = null;
        boardPanel.paintTempImage(this);
    }

    /**
     * Has the same effect as removeComponent, including for Pencil and Eraser.
     */
    public void setDisabled() {
        element = null;
        boardPanel.paintTempImage(this);
    }

    public int getPrevLeft() {
        return prevLeft;
    }

    public int getPrevTop() {
        return prevTop;
    }

    public int getPrevWidth() {
        return prevWidth;
    }

    public int getPrevHeight() {
        return prevHeight;
    }

    public void paintNewComponent(Graphics g) {
        if (element == null) {
            return;
        }
        // Width and color are applied at paint time, so a committed element carries the values
        // from its last preview.
        element.lineWidth = scalePanel.getLineWidth();
        element.color = colorPanel.getColor();
        element.paint((Graphics2D) g);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPrevLeft(int prevLeft) {
        this.prevLeft = prevLeft;
    }

    public void setPrevTop(int prevTop) {
        this.prevTop = prevTop;
    }

    public void setPrevWidth(int prevWidth) {
        this.prevWidth = prevWidth;
    }

    public void setPrevHeight(int prevHeight) {
        this.prevHeight = prevHeight;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getType() {
        return type;
    }
    
    /**
     * The mouse listener reads this on release to commit the element. It is null after Escape or
     * setDisabled.
     */
    public PaintableElement getElement(){
        return element;
    }
}
