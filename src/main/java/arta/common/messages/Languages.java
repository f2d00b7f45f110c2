/*
 * Language codes that select a column when loading messages.
 */
package arta.common.messages;

public class Languages {
	
	public static final int RUSSIAN = 0;
	public static final int KAZAKH = 1;
	public static final int ENGLISH = 2;

}
