/*
 * Draws a bitmap at the board's top-left corner, scaled so its longer side matches the start width
 * or height and its aspect ratio is kept. It can be built from a file name loaded through
 * ImageIcon or from a ready Image. Painting reports progress to an observer that repaints the
 * board.
 */
package arta.board.components;

import arta.board.BlackBoardMainClass;

import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;

public class ImageElement extends PaintableElement {

    public Image img;
    public String fileName;

    public ImageElement(String fileName) {
        System.out.println("started");
        this.fileName = fileName;
        img = new ImageIcon(fileName).getImage();
        System.out.println("finished");
    }

    public ImageElement(Image img) {
        this.img = img;
    }

    @Override
    public void paint(Graphics2D g) {
        System.out.println("started paint");
        double w = img.getWidth(null);
        double h = img.getHeight(null);

        // With the 800x600 start size, a 400x200 image gives k = 800/400 = 2 and is drawn at
        // 800x400. A 300x600 image gives k = 600/600 = 1 and stays 300x600.
        if (w > h) {
            double k = BlackBoardMainClass.startWidth / w;
            w = (int) (k * w);
            h = (int) (k * h);
        } else {
            double k = BlackBoardMainClass.startHeight / h;
            w = (int) (k * w);
            h = (int) (k * h);
        }
        // The observer repaints the board as image data arrives, so a partly loaded image finishes
        // drawing later.
        g.drawImage(img, 0, 0, (int) w, (int) h, new MyImageObserver(BlackBoardMainClass.panel.blackBoard));
        System.out.println("finished paint");
    }

    @Override
    public String toXML() {
        return null;
    }

    @Override
    public void fromXML() {
    }
}
