/*
 * Chooses a mouse cursor: a crosshair for types 1, 2, 11 and 21, otherwise the default cursor.
 */
package arta.board.view;

import java.awt.Color;
import java.awt.Cursor;

public class CursorManager {

	public static Cursor getCursor(int type, int size, Color color){
		if(type == 2 || type == 1 || 
			type == 21 || type == 11){
			return new Cursor(Cursor.CROSSHAIR_CURSOR);
		}else{
			return Cursor.getDefaultCursor();
		}
	}
}
