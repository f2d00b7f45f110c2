/*
 * Polls the chat servlet once for the current room and applies what comes back to the board and to
 * the shared BlackBoardMainClass.panel. The response starts with a fixed-length text header that
 * picks the branch. An empty marker ends the poll. A list marker is followed by an XStream XML
 * list whose items are enable or disable commands or serialized elements. An "Image" prefix is
 * followed by raw image bytes, read to the end of the stream.
 */
package arta.board.exchange;

import arta.board.BlackBoardMainClass;
import arta.board.components.BlackBoard;
import arta.board.components.ImageElement;
import arta.board.components.PaintableElement;
import arta.common.log.Log;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * This classs gets data from server after request
 */
public class DataGetter {
	/**
	 * ARRAY_LIST_HEADER and EMPTY_HEADER are padded with spaces to exactly this length so they can
	 * be compared with equals; IMAGE_DATA_HEADER is only a prefix, and the rest of the header
	 * holds size text.
	 */
	public static int RESPONSE_HEADER_LENGTH = 20;
	public static final String IMAGE_DATA_HEADER = "Image";
	public static final String ARRAY_LIST_HEADER = "Elements List       ";
	public static final String EMPTY_HEADER = "no data             ";

	/**
	 * Built once when the class is initialised, so it holds the BlackBoardMainClass values as they
	 * were at that moment. The name is URL-encoded, so spaces and "&" stay inside its value.
	 */
	public static  String USER_INFO = "&roleID="+BlackBoardMainClass.ROLE_ID +
						  "&personID="+BlackBoardMainClass.USER_ID+  "&" +
						  "name="+URLEncoder.encode(String.valueOf(BlackBoardMainClass.NAME), StandardCharsets.UTF_8) + "&lang="+ BlackBoardMainClass.LANG;

	/**
	 * Returns nothing; any failure is logged and the poll simply ends, so a caller can invoke it
	 * repeatedly without handling errors.
	 */
	public static void getData(BlackBoard board) {
	   InputStream in = null;
	   try {
		   // USER_INFO starts with "&", so it appends further query parameters after roomID.
		   URL url = new URL(BlackBoardMainClass.host
							 + BlackBoardMainClass.war
							 +"chat?option=5&roomID="+BlackBoardMainClass.roomID
							 + USER_INFO
							 );
		   URLConnection con = url.openConnection();
		   con.connect();
		   in = con.getInputStream();
		   // Returns without reading when the stream reports no bytes ready.
		   if (in.available()<=0) {
			 return;
		   }

		   byte[] header = new byte[RESPONSE_HEADER_LENGTH];
		   // Reads until the header is full; a response shorter than it ends the poll.
		   int read = in.readNBytes(header,0,RESPONSE_HEADER_LENGTH);
		   if (read != RESPONSE_HEADER_LENGTH) {
			 return;
		   }
		   String headerStr = new String(header);
		   System.out.println(headerStr);
		   if (headerStr.equals(EMPTY_HEADER)) {
			 return;
		   }

		   if (headerStr.equals(ARRAY_LIST_HEADER)) {
				XStream xStream = createXStream();
				Object o = xStream.fromXML(in);
				// Only an ArrayList root is handled; any other decoded type falls through to the
				// return below without touching the board.
				if (o instanceof ArrayList) {
					ArrayList<String> elements = (ArrayList)o;

					// Each item is either the literal "enable", the literal "disable", or an XML
					// string for one element, decoded with the same restricted XStream.
					for (int i=0; i<elements.size();i++) {
							if (elements.get(i).equals("enable")){
								if (!BlackBoardMainClass.panel.isEnabled()) {
									BlackBoardMainClass.panel.setEnabled(true);
									System.out.println("ENABLED");
								}

							 } else
								 if (elements.get(i).equals("disable")){
								   // Disable takes effect only when roleID is 1; for other roles a
								   // "disable" item leaves the panel as it is.
								   if (BlackBoardMainClass.roleID==1 &&
									   BlackBoardMainClass.panel.isEnabled()) {
									 BlackBoardMainClass.panel.setEnabled(false);
									 BlackBoardMainClass.panel.component.removeComponent();
									 System.out.println("DISABLED");
								   }
								 } else {
								// A failed decode of one item is swallowed so the remaining items
								// are still applied; decoded objects that are not PaintableElement
								// are dropped.
								try {
									Object element = xStream.fromXML(elements.get(i));
									if (element instanceof PaintableElement) {
										board.addNewConstantComponent( (PaintableElement)element) ;
									}
								}
								catch (Exception e) {
								}
							}
						}
					}
				 return;
		   }


		   // The header is always 20 characters here, so taking the first five is in range; e.g.
		   // "Image  2348         " leaves "  2348         " for extractSize.
		   if (headerStr.substring(0,IMAGE_DATA_HEADER.length()).equals(IMAGE_DATA_HEADER)) {
			 headerStr = headerStr.substring(IMAGE_DATA_HEADER.length(), headerStr.length());
			 if (headerStr.length() > 0) {
				 int bufferSize = 1024;
				 byte[] buffer = new byte[bufferSize];
				 int readImage = 0;
				 ArrayList<byte[]> imageItems = new ArrayList<byte[]>();
				 int imageSize = 0;

				 int totalLength = extractSize(headerStr);
				 // Reads 1024-byte chunks until read returns -1 or 0, copying each one out because
				 // the buffer is reused on the next pass.
				 while ( (readImage = in.read(buffer,0,bufferSize))>0) {
					 byte[] tmp = new byte[readImage];
					 System.arraycopy(buffer,0,tmp,0,readImage);
					 imageItems.add( tmp );
					 imageSize+= readImage;
				 }

				 if (imageItems.size()>0) {
					 // Joins the chunks in arrival order, e.g. 1024 + 1024 + 300 bytes give a
					 // 2348-byte array.
					 byte[] fullImage = new byte[imageSize];
					 int copyPosition = 0;
					 for (int i=0; i<imageItems.size(); i++) {
						 System.arraycopy(imageItems.get(i),0,fullImage,copyPosition,imageItems.get(i).length);
						 copyPosition+= imageItems.get(i).length;
					 }
					 // ImageIcon decodes the bytes in any format Swing supports; the result is
					 // added to the board as an ImageElement.
					 ImageIcon imageIcon = new ImageIcon(fullImage);
					 ImageElement element = new ImageElement(imageIcon.getImage());
					 board.addNewConstantComponent(element);
				 }


			 }
		   }
		   return;

	   } catch(Exception exc) {
		 // Network, parse and decode errors all end up here and are logged, not rethrown.
		 Log.writeLog(exc);
		 return;
	   } finally  {
		 // Runs on every exit path, including the early returns, and closes the response.
		 System.out.println("FINALLY !! USER_INFO = "+USER_INFO);
		 if (in != null) {
		   try {
			 in.close();
		   } catch (Exception exc) {
			 Log.writeLog(exc);
		   }
		 }
	   }
	}

	/**
	 * NONE clears all permissions first. The later calls then admit only nulls, primitives,
	 * arrays, String, ArrayList, List (the type XStream gives a list's root element),
	 * PaintableElement subtypes and the listed packages.
	 */
	private static XStream createXStream() {
	  // A fresh instance is built for each list response, and the same instance decodes both the
	  // outer list and each inner element string.
	  XStream xStream = new XStream(new DomDriver());
	  xStream.addPermission(NoTypePermission.NONE);
	  xStream.addPermission(NullPermission.NULL);
	  xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
	  xStream.addPermission(ArrayTypePermission.ARRAYS);
	  xStream.allowTypes(new Class[] {String.class, ArrayList.class, List.class});
	  xStream.allowTypeHierarchy(PaintableElement.class);
	  xStream.allowTypesByWildcard(new String[] {"arta.board.components.**", "java.awt.**"});
	  return xStream;
	}

	/**
	 * Strips leading and then trailing spaces one character at a time, then parses the rest as an
	 * int; "  4096   " gives 4096, while empty or non-numeric text gives 0.
	 */
	private static int extractSize(String s) {
	  while ( (s.length()>0) && (s.substring(0,1).equals(" "))) {
		s = s.substring(1,s.length());
	  }

	  while ( (s.length()>0) && (s.substring(s.length()-1, s.length()).equals(" "))){
		s = s.substring(0,s.length()-1);
	  }

	  int number = 0;
	  try  {
		 number = new Integer(s).intValue();
	  } catch (Exception exc ) {
		number = 0;
	  }

	  return number;
	}

}
