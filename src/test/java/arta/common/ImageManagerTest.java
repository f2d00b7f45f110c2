/*
 * Expects the image for red at size 8 to be a BufferedImage 32 pixels wide, with black at pixel
 * (5, 5).
 */
package arta.common;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ImageManagerTest {

    @Test
    public void theColourAndSizeImageIsEmptyGifAt32PixelsWithABlackDot() {
        Image image = ImageManager.getImage(Color.RED, 8);
        assertEquals(32, image.getWidth(null));
        assertEquals(Color.BLACK.getRGB(), ((BufferedImage) image).getRGB(5, 5));
    }
}
