/*
 * Binds one button to a fixed tool code and hands that code to NewComponent.refresh on every
 * click.
 */
package arta.board.tools;

import arta.board.components.NewComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ToolButtonListener implements ActionListener {
    NewComponent component;
    int type ;

    public ToolButtonListener(NewComponent component, int type) {
		this.component = component;
		this.type = type;
    }

	public void actionPerformed(ActionEvent e) {
		component.refresh(type);
	}
}
