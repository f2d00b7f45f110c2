/*
 * Repaints the reported area of a BlackBoard whenever image data arrives. It always returns true,
 * which asks AWT to keep sending updates.
 */
package arta.board.components;

import java.awt.Image;
import java.awt.image.ImageObserver;

public class MyImageObserver implements ImageObserver {

    BlackBoard board;

    public MyImageObserver(BlackBoard board) {
        this.board = board;
    }

    @Override
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
        board.paintImmediately(x, y, width, height);
        return true;
    }
}
