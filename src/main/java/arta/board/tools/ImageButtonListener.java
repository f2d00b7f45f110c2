/*
 * Opens a file chooser when the image tool button fires and adds the chosen file to the board as
 * an ImageElement built from its absolute path.
 */
package arta.board.tools;

import arta.board.BlackBoardMainClass;
import arta.board.components.BlackBoard;
import arta.board.components.ImageElement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

public class ImageButtonListener implements ActionListener {
  BlackBoard board;
  public ImageButtonListener(BlackBoard board) {
    this.board = board;
  }

  /**
   * Created once per listener, so the chooser keeps its last directory between clicks.
   */
  JFileChooser fileChooser = new JFileChooser();
  public void actionPerformed(ActionEvent e) {
	// Modal dialog parented to the shared panel; cancel or error leaves the board unchanged.
	int option = fileChooser.showOpenDialog(BlackBoardMainClass.panel);
	System.out.println("Option is"+option);
	if (option == JFileChooser.APPROVE_OPTION) {
	  if (fileChooser.getSelectedFile()!=null) {
		board.addConstantComponent(new ImageElement(fileChooser.getSelectedFile().
			getAbsolutePath())
		 );
	  }
	}
  }
}
