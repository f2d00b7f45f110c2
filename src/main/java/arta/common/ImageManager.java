/*
 * Loads icons from the images folder on the classpath and builds a 32 by 32 ARGB image from the
 * empty.gif icon with a small black dot drawn on it.
 */
package arta.common;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class ImageManager {
	
    public static ImageIcon getImage(String name) {
        return new ImageIcon(ImageManager.class.getClassLoader().getResource("images/"+name));
    }

    public static Image getImage(Color c, int size) {
    	ImageIcon emptyImage = ImageManager.getImage("empty.gif");
    	
    	Image loadedImage = emptyImage.getImage().getScaledInstance(32, 32, 0);

		// A scaled toolkit image gives no Graphics, so it is drawn into a BufferedImage first.
		BufferedImage bufferedImage = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		Graphics g = bufferedImage.getGraphics();
		g.drawImage(new ImageIcon(loadedImage).getImage(), 0, 0, null);
		g.setColor(Color.BLACK);
		// The oval starts at (1,1) and is 10 pixels wide and high, so it sits in the top-left
		// corner.
		g.fillOval(1,1,10,10);

    	return bufferedImage;
	}
}
