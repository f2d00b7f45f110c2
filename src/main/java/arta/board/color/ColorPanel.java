/*
 * Shows the current drawing color in a 28-pixel swatch. A double click on it opens a Swing color
 * chooser and, unless the dialog is cancelled, stores the chosen color. NewComponent reads that
 * color through getColor each time it paints a preview, and clicks are ignored while the panel is
 * disabled.
 */
package arta.board.color;

import arta.board.BlackBoardMainClass;
import arta.common.Constants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ColorPanel extends JPanel {

    Color currentColor = Color.BLACK;
    JLabel coloredLabel = new JLabel();
    long time=0;

    public Color getColor() {
        return currentColor;
    }

    public void init() {
        setLayout(null);
        coloredLabel.setBackground(currentColor);
        coloredLabel.setOpaque(true);
        setPreferredSize(new Dimension(28, 28));
        setSize(new Dimension(28, 28));
        coloredLabel.setBounds(2, 2, 24, 24);
        add(coloredLabel);
        coloredLabel.setBorder(BorderFactory.createLineBorder(Color.black));
        coloredLabel.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // isEnabled checks the panel itself, and the setEnabled override below keeps the
                // panel and the label in step.
                if (!isEnabled()) {
                    return;
                }
                // two clicks within half a second open the color chooser
                long l = System.nanoTime();
                // time holds the nanoTime of the last unpaired click. Resetting it to 0 means a third
                // click starts a new pair.
                if (Math.abs(time - l) < Constants.DOUBLE_CLICK) {
                    // The dialog is parented to the applet's static main panel, which is set in
                    // the applet's init. showDialog returns null on cancel, which leaves the color
                    // unchanged.
                    Color c = JColorChooser.showDialog(BlackBoardMainClass.panel, "ColorChooser", currentColor);
                    if (c != null) {
                        currentColor = c;
                        coloredLabel.setBackground(currentColor);
                        repaint();
                    }
                    time = 0;
                } else {
                    time = l;
                }
            }
        });

    }

    @Override
    public void setEnabled(boolean enabled) {
        // The label is switched together with the panel so the swatch itself also shows as
        // disabled.
        coloredLabel.setEnabled(enabled);
        super.setEnabled(enabled);
    }
}
