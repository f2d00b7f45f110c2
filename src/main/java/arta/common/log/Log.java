/*
 * Reports exceptions by printing their stack trace to standard error.
 */
package arta.common.log;

public class Log {
	
	public static void writeLog(Exception exc){
		exc.printStackTrace();
	}

}
