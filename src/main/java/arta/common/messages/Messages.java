/*
 * Loads localized strings from resources/messages.txt into a static map keyed by the code as text,
 * and serves them with optional {name} substitution. Until checkMesages has run, or for an unknown
 * code, getMessage returns the code itself, so 5 gives "5". The map is shared and never cleared,
 * so loading a second language overwrites only the codes it contains.
 */
package arta.common.messages;

import arta.common.log.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class Messages {
	
	static HashMap messages = new HashMap();
	public static int CURRENT_LANGUAGE = 0;
	
	public static String getMessage(int messageCode){
		return getMessage(messageCode, null);
	}
	
	public static String getMessage(int messageCode, Properties prop){
		// Keys are stored as strings, so the int code is turned into text before lookup.
		String msg = (String)messages.get(messageCode+"");
		if(msg == null){
			msg = messageCode+"";
		}

		if(prop != null){
			msg = replace(msg, prop);
		}
		
		return msg;

	}	

	//replace {name} placeholders with values from the properties
	private static String replace(String msg, Properties prop){
		int start = -1;
		StringBuffer str = new StringBuffer(msg);
		// Each pass replaces the first {name} with its property, or with an empty string if the
		// property is absent; for example, "Hi {n}" with n=Bob becomes "Hi Bob".
		while((start = str.indexOf("{")) >= 0){
			int end = str.indexOf("}");
			String templ = str.substring(start+1, end);
			String value = prop.getProperty(templ);
			if(value == null) value = "";
			str.delete(start, end+1);
			str.insert(start, value);
		}
		return str.toString();
	}	
	
	
	public static void checkMesages(int lang){

		InputStream fileReader = null;
		try{	
			fileReader = Messages.class.getClassLoader().getResourceAsStream("resources/messages.txt");

			byte[] b = fileReader.readAllBytes();
			String str = new String(b, "utf8");

			// Drops a leading byte-order mark, which decodes as a character above 65000.
			if(str.charAt(0) > 65000){
				str = str.substring(1);
			}

			while(true){

				// Records read as code|russian|kazakh|english_ with CRLF between them, and parsing
				// stops when no underscore remains after the first character.
				if(str.indexOf("_") > 0){

					if(str.substring(0, 2).equals("\r\n")) str = str.substring(2, str.length());

					String code = str.substring(0, str.indexOf("|"));
					str = str.substring(str.indexOf("|")+1, str.length());
					String russian = str.substring(0, str.indexOf("|"));
					str = str.substring(str.indexOf("|")+1, str.length());
					String kazakh = str.substring(0, str.indexOf("|"));
					str = str.substring(str.indexOf("|")+1, str.length());
					String english = str.substring(0, str.indexOf("_"));
					str = str.substring(str.indexOf("_")+1, str.length());

					if(lang == Languages.RUSSIAN){
						messages.put(code, russian);
					}else if(lang == Languages.ENGLISH){
						messages.put(code, english);
					}else if(lang == Languages.KAZAKH){
						messages.put(code, kazakh);
					}

				}else break;
			}

		}catch(Exception exc){
			Log.writeLog(exc);
		}finally{
			if(fileReader != null){
				try{
					fileReader.close();
				}catch(Exception exc){
					Log.writeLog(exc);
				}
			}
		}

	}
}
