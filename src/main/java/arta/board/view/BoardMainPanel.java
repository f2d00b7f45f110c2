/*
 * Builds a drawing view with a scrollable board in the center and a fixed-size left column holding
 * the tool, color and scale panels. The constructor creates the board first, then a component
 * shared by the board and the color and scale panels, wires the board and color panel to it, and
 * only then lays everything out. setEnabled pushes one flag to every child panel and to the
 * board's own enabled field.
 */
package arta.board.view;

import arta.board.color.ColorPanel;
import arta.board.components.BlackBoard;
import arta.board.components.NewComponent;
import arta.board.scale.ScalePanel;
import arta.board.tools.ToolsPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class BoardMainPanel extends JPanel{

	ToolsPanel tools;
	ScalePanel scalePanel = new ScalePanel();
	ColorPanel colorPanel = new ColorPanel();
	
	public BlackBoard blackBoard;
	public NewComponent component;

	public BoardMainPanel(int width, int height){
		blackBoard = new BlackBoard(width, height);
		component = new NewComponent(blackBoard, scalePanel, colorPanel);
		tools = new ToolsPanel(component, blackBoard);
		// The board is initialised only after the component exists, because init takes that
		// component.
		blackBoard.init(component);
		colorPanel.init();
		init();
	}
	

	public void init(){
		this.setLayout(new BorderLayout());

		this.add(new JScrollPane(blackBoard), BorderLayout.CENTER);
		
		JPanel leftPanel = new JPanel(null);
		// Absolute bounds stack the panels: tools from y 0 to 132, colors from 132 to 162, scale
		// from 162 downward.
		tools.setBounds(0, 0, 52, 132);
		colorPanel.setBounds(0, 132, 52, 30);
		scalePanel.setBounds(0, 162, 100, 200);

		leftPanel.add(colorPanel);
		leftPanel.add(tools);
		leftPanel.add(scalePanel);
		leftPanel.setPreferredSize(new Dimension(56, 300));

		this.add(leftPanel, BorderLayout.WEST);
	}

	/**
	 * Tracked separately so isEnabled() reports the last value given to setEnabled; it starts as
	 * false.
	 */
	boolean isEnabled = false;
    public boolean isEnabled(){
        return isEnabled;
	}
	
	public void setEnabled(boolean isEnable){
		tools.setEnabled(isEnable);
		scalePanel.setEnabled(isEnable);
		colorPanel.setEnabled(isEnable);

		blackBoard.enabled = isEnable;

		isEnabled = isEnable;
		super.setEnabled(isEnable);
	}
}
