/*
 * Drawing surface backed by two off-screen images of the size given at construction. constantImage
 * holds committed drawing; bufferImage is what paint shows, and it holds the committed drawing
 * plus the shape being dragged. The mouse and key listeners created in init drive a shared
 * NewComponent: paintTempImage previews it and addConstantComponent commits it and sends it to the
 * server. addNewConstantComponent draws elements without sending them. paint only copies
 * bufferImage, so every change must be drawn into that image first.
 */
package arta.board.components;

import arta.board.exchange.DataSender;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JPanel;

public class BlackBoard extends JPanel {

    BufferedImage constantImage;
    BufferedImage bufferImage;
    /**
     * The mouse listener checks this flag before a press starts a new element. It is separate from
     * Component.isEnabled.
     */
    public boolean enabled = true;
    public BlackBoardMouseListener mouseListener;
    public ArrayList<PaintableElement> elements = new ArrayList<PaintableElement>();
    Color bgColor = Color.WHITE;

    public BlackBoard(int width, int height) {
        setPreferredSize(new Dimension(width, height));
        constantImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        bufferImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        constantImage.getGraphics().setColor(Color.WHITE);
        constantImage.getGraphics().fillRect(0, 0, width, height);
        bufferImage.getGraphics().drawImage(constantImage, 0, 0, null);
    }

    /**
     * Drawing works only after this call, which hands the same NewComponent to both listeners.
     */
    public void init(NewComponent component) {
        BlackBoardKeyListener keyListener = new BlackBoardKeyListener(component);
        mouseListener = new BlackBoardMouseListener(component, this);
        addKeyListener(keyListener);
        addMouseListener(mouseListener);
        addMouseMotionListener(mouseListener);
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        g.drawImage(bufferImage, 0, 0, null);
    }

    public void addConstantComponent(PaintableElement p) {
        if (p == null) {
            return;
        }
        // Image elements are not drawn into either image here, but they are still repainted and
        // sent.
        if (!(p instanceof ImageElement)) {
            p.paint((Graphics2D) constantImage.getGraphics());
            p.paint((Graphics2D) bufferImage.getGraphics());
        }
        // paintImmediately repaints synchronously, so the new element is on screen before the send
        // starts.
        paintImmediately(0, 0, getWidth(), getHeight());
        // A new sender is made for each element, so each commit is sent on its own, including
        // every Pencil chunk.
        DataSender sender = new DataSender();
        sender.sendData(p);
    }

    public void addNewConstantComponent(PaintableElement p) {
        if (p == null) {
            return;
        }
        // A received element goes into constantImage, and the whole image is then copied to
        // bufferImage. That copy also wipes any preview in progress.
        p.paint((Graphics2D) constantImage.getGraphics());
        bufferImage.getGraphics().drawImage(constantImage, 0, 0, null);
        paintImmediately(0, 0, getWidth(), getHeight());
        validate();
    }

    public void paintTempImage(NewComponent component) {
        int l = 0;
        int t = 0;
        int w = 0;
        int h = 0;

        // Builds a non-negative box from the previous drag size, because dragging up or left gives
        // negative sizes. Example: prevLeft 100 and prevWidth -30 give l 70 and w 30.
        if (component.getPrevWidth() < 0) {
            l = component.getPrevLeft() + component.getPrevWidth();
            w = -component.getPrevWidth();
        } else {
            l = component.getPrevLeft();
            w = component.getPrevWidth();
        }
        if (component.getPrevHeight() < 0) {
            t = component.getPrevTop() + component.getPrevHeight();
            h = -component.getPrevHeight();
        } else {
            t = component.getPrevTop();
            h = component.getPrevHeight();
        }

        Shape s = bufferImage.getGraphics().getClip();
        bufferImage.getGraphics().setClip(l, t, w + 2, h + 2);
        // Copies the committed drawing over bufferImage to erase the previous preview before the
        // current one is painted on top.
        bufferImage.getGraphics().drawImage(constantImage, 0, 0, null);
        bufferImage.getGraphics().setClip(s);
        component.paintNewComponent(bufferImage.getGraphics());

        paintImmediately(0, 0, getWidth(), getHeight());
    }
}
