/*
 * Lets the user pick a drawing line width from six mutually exclusive AWT checkboxes. Each
 * checkbox's item listener stores its width in lineWidth, which other code reads through
 * getLineWidth. setEnabled switches all boxes together with the panel.
 */
package arta.board.scale;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

/**
 * This is Panel which allows to choose line width in editor
 */
public class ScalePanel extends JPanel {
  /**
   * Starts at 1 to match the "1 px" box that is selected at construction; only the item listeners
   * change it.
   */
  private int lineWidth = 1;
  /**
   * Sharing this group makes the boxes behave as radio buttons: selecting one clears the others.
   */
  CheckboxGroup g = new CheckboxGroup();
  private Checkbox one = new Checkbox("1 px",g,true);
  private Checkbox two = new Checkbox("2 px",g,false);
  private Checkbox four  = new Checkbox("4 px",g,false);
  private Checkbox eight = new Checkbox("8 px",g,false);
  private Checkbox sixteen = new Checkbox("16 px",g,false);
  private Checkbox thirtyTwo = new Checkbox("32 px",g,false);

  public ScalePanel() {
    super(null);
    init();
  }


  public void init() {
    this.setLayout(null);
    this.setPreferredSize(new Dimension(200,200));
    this.setSize(new Dimension(200,200));

    this.add(one);
    this.add(two);
    this.add(four);
    this.add(eight);
    this.add(sixteen);
    this.add(thirtyTwo);

    // Rows are stacked 18 px apart with 16 px height, so the six boxes span y = 2 to 108 inside
    // the 200 px panel.
    one.setBounds(2,2,50,16);
    two.setBounds(2,20,50,16);
    four.setBounds(2,38,50,16);
    eight.setBounds(2,56,50,16);
    sixteen.setBounds(2,74,50,16);
    thirtyTwo.setBounds(2,92,50,16);

	// The getState check means only a box that has become selected sets the width.
	one.addItemListener(new ItemListener() {

	  public void itemStateChanged(ItemEvent e) {
		if (one.getState())
		  lineWidth = 1;
	  }
	});

	two.addItemListener(new ItemListener() {

	  public void itemStateChanged(ItemEvent e) {
		if (two.getState())
		  lineWidth = 2;
	  }
	});

	four.addItemListener(new ItemListener() {

	  public void itemStateChanged(ItemEvent e) {
		if (four.getState())
		  lineWidth = 4;
	  }
	});

	eight.addItemListener(new ItemListener() {

	  public void itemStateChanged(ItemEvent e) {
		if (eight.getState())
		  lineWidth = 8;
	  }
	});

	sixteen.addItemListener(new ItemListener() {

	  public void itemStateChanged(ItemEvent e) {
		if (sixteen.getState())
		  lineWidth = 16;
	  }
	});

	thirtyTwo.addItemListener(new ItemListener() {

	  public void itemStateChanged(ItemEvent e) {
		if (thirtyTwo.getState())
		  lineWidth = 32;
	  }
	});

  }

  public int getLineWidth() {
     return lineWidth;
  }

  /**
   * Disabling a container does not disable its children in AWT/Swing, so each checkbox is switched
   * explicitly before the panel itself.
   */
  public void setEnabled(boolean b) {
	   one.setEnabled(b);
	   two.setEnabled(b);
	   four.setEnabled(b);
	   eight.setEnabled(b);
	   sixteen.setEnabled(b);
	   thirtyTwo.setEnabled(b);
	   super.setEnabled(b);
  }
}
