/*
 * Defines the numeric message code RECTANGLE with value 1.
 */
package arta.common.messages;

public class MessageConstants {

	public static final int RECTANGLE = 1;

}
