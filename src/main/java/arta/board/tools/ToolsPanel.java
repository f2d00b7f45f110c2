/*
 * Lays out ten icon buttons in a two-column grid and wires each to its action. Nine buttons select
 * a drawing tool by passing a numeric code to the shared NewComponent through ToolButtonListener.
 * The image button goes to ImageButtonListener, which adds a file straight to the BlackBoard.
 * setEnabled turns every button on or off together with the panel.
 */
package arta.board.tools;

import arta.board.components.BlackBoard;
import arta.board.components.NewComponent;
import arta.common.ImageManager;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ToolsPanel extends JPanel {
  /**
   * Icons are looked up by file name through ImageManager when the panel's fields are initialised.
   */
  private JButton rectangle = new JButton(ImageManager.getImage("tool.rectangle.gif"));
  private JButton filledRectangle = new JButton(ImageManager.getImage("tool.rectangle.filled.gif"));
  private JButton ellipse = new JButton(ImageManager.getImage("tool.ellipse.gif"));
  private JButton filledEllipse = new JButton(ImageManager.getImage("tool.ellipse.roundered.gif"));
  private JButton rectangleRoundered = new JButton(ImageManager.getImage("tool.rectangle.roundered.gif"));
  private JButton filledRectangleRoundered = new JButton(ImageManager.getImage("tool.rectangle.roundered.filled.gif"));
  private JButton line = new JButton(ImageManager.getImage("tool.line.gif"));
  private JButton pencil = new JButton(ImageManager.getImage("tool.pencil.gif"));
  private JButton eraser = new JButton(ImageManager.getImage("eraser.gif"));
  private JButton image = new JButton(ImageManager.getImage("tool.image.gif"));
  private NewComponent component;
  private BlackBoard board;
  public ToolsPanel(NewComponent component, BlackBoard board) {
    this.component = component;
    this.board = board;
    this.setLayout(null);
    this.setPreferredSize(new Dimension(68,50));
    this.setSize(new Dimension(68,50));
    this.add(rectangle);
    this.add(filledRectangle);
    this.add(ellipse);
    this.add(filledEllipse);
    this.add(rectangleRoundered);
    this.add(filledRectangleRoundered);
    this.add(line);
    this.add(pencil);
    this.add(eraser);
    this.add(image);


    // Null layout with absolute bounds: columns at x = 2 and 28, rows 26 px apart from y = 2,
    // giving five rows of 24 x 24 buttons with 2 px gaps.
    rectangle.setBounds(2,2,24,24);
	filledRectangle.setBounds(28,2,24,24);
    ellipse.setBounds(2,28,24,24);
	filledEllipse.setBounds(28,28,24,24);
    rectangleRoundered.setBounds(2,54,24,24);
	filledRectangleRoundered.setBounds(28,54,24,24);
    line.setBounds(2,80,24,24);
    pencil.setBounds(28,80,24,24);
    eraser.setBounds(2,106,24,24);
	image.setBounds(28,106,24,24);

	// tool type codes passed to NewComponent.refresh
	rectangle.addActionListener(new ToolButtonListener(component,1));
	// Each filled variant uses its outline code times ten plus one: 1 to 11, 2 to 21, 3 to 31;
	// line, pencil and eraser take 4, 5 and 6.
	filledRectangle.addActionListener(new ToolButtonListener(component,11));
	ellipse.addActionListener(new ToolButtonListener(component,2));
	filledEllipse.addActionListener(new ToolButtonListener(component,21));
	rectangleRoundered.addActionListener(new ToolButtonListener(component,3));
	filledRectangleRoundered.addActionListener(new ToolButtonListener(component,31));
	line.addActionListener(new ToolButtonListener(component,4));
	pencil.addActionListener(new ToolButtonListener(component,5));
    eraser.addActionListener(new ToolButtonListener(component,6));
	// The image button bypasses NewComponent and adds to the board directly, so it has no tool
	// code.
	image.addActionListener(new ImageButtonListener(board));



  }

  /**
   * Propagates the flag to each button explicitly, since disabling the panel alone would leave its
   * buttons clickable.
   */
  public void setEnabled(boolean b) {
    rectangle.setEnabled(b);
    filledRectangle.setEnabled(b);
    ellipse.setEnabled(b);
    filledEllipse.setEnabled(b);
    rectangleRoundered.setEnabled(b);
    filledRectangleRoundered.setEnabled(b);
    line.setEnabled(b);
    pencil.setEnabled(b);
    eraser.setEnabled(b);
	image.setEnabled(b);
	super.setEnabled(b);
  }

}
