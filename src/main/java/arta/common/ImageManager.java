package arta.common;

import java.awt.Color;
import java.awt.Image;

import javax.swing.ImageIcon;

public class ImageManager {
	
    /**
     * The name is resolved under "images/" on the classpath through the class loader.
     */
    public static ImageIcon getImage(String name) {
        ImageIcon result = new ImageIcon(ImageManager.class.getClassLoader().getResource("images/"+name));
        return result;
    }

    /**
     * Neither c nor size is used; the result is always based on "empty.gif" scaled to 32x32.
     */
    public static Image getImage(Color c, int size) {
    	ImageIcon image2 = ImageManager.getImage("empty.gif");
    	
    	Image loadedImage = image2.getImage().getScaledInstance(32, 32, 0);

		Image bufferedImage = loadedImage;

		bufferedImage.getGraphics().setColor(Color.BLACK);
		bufferedImage.getGraphics().fillOval(1,1,10,10);

    	return bufferedImage;
	}
}
