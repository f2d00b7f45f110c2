/*
 * Holds one shared constant, the double-click threshold.
 */
package arta.common;

public class Constants {

	public static final long DOUBLE_CLICK = 500000000L;
	
}
