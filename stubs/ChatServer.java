/*
 * A stand-in for the LMS web application's chat servlet, which the board posts its elements to
 * (DataSender) and polls every two seconds (DataGetter). It is not the LMS: it keeps each room's
 * log in memory, so that boards on this machine can share a room.
 *
 *     java -cp "target/lib/*" stubs/ChatServer.java [port]
 *
 * It listens on 127.0.0.1 (port 8080 when none is given). Lines "enable ROOM" and "disable ROOM"
 * typed on its standard input stand for the teacher granting or withdrawing the students' boards.
 */

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatServer {

    /** Each room's log, in order: a String is an element's XML or a control word, a byte[] an image. */
    static final Map<String, List<Object>> rooms = new HashMap<>();
    /** How much of its room's log each person has had, by "room/person". */
    static final Map<String, Integer> sent = new HashMap<>();
    static final XStream xStream = new XStream(new DomDriver());

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Thread console = new Thread(ChatServer::readConsole);
        console.setDaemon(true);
        console.start();
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("chat servlet stand-in on http://localhost:" + port + "/");
            while (true) {
                try (Socket socket = server.accept()) {
                    serve(socket);
                } catch (IOException exc) {
                    exc.printStackTrace();
                }
            }
        }
    }

    static void readConsole() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                String[] words = line.trim().split("\\s+");
                if (words.length == 2 && (words[0].equals("enable") || words[0].equals("disable"))) {
                    append(words[1], words[0]);
                } else if (!line.isBlank()) {
                    System.out.println("type: enable ROOM, or disable ROOM");
                }
            }
        } catch (IOException exc) {
            exc.printStackTrace();
        }
    }

    /** Reads one request and writes the whole response at once, as a servlet container does. */
    static void serve(Socket socket) throws IOException {
        InputStream in = new BufferedInputStream(socket.getInputStream());
        String target = readLine(in).split(" ")[1];
        int length = 0;
        for (String header; !(header = readLine(in)).isEmpty(); ) {
            if (header.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(header.substring(15).trim());
            }
        }
        byte[] body = in.readNBytes(length);
        Map<String, String> query = new HashMap<>();
        int mark = target.indexOf('?');
        for (String pair : target.substring(mark + 1).split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
        }
        String path = mark < 0 ? target : target.substring(0, mark);
        String status = "200 OK";
        byte[] answer = new byte[0];
        String option = query.getOrDefault("option", "");
        String room = query.getOrDefault("roomID", "0");
        if (!path.endsWith("chat")) {
            status = "404 Not Found";
        } else if (option.equals("4")) {
            append(room, new String(body, StandardCharsets.UTF_8));
        } else if (option.equals("6")) {
            append(room, body);
        } else if (option.equals("5")) {
            answer = next(room, query.getOrDefault("personID", "0"));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(("HTTP/1.1 " + status + "\r\nContent-Length: " + answer.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(answer);
        socket.getOutputStream().write(out.toByteArray());
    }

    static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                throw new IOException("request ended early");
            }
            line.append((char) c);
        }
        return line.toString().trim();
    }

    static synchronized void append(String room, Object entry) {
        rooms.computeIfAbsent(room, r -> new ArrayList<>()).add(entry);
    }

    /**
     * The next part of the room's log that this person has not had: a run of texts as one element
     * list, or one image alone, each behind the 20-byte header DataGetter reads.
     */
    static synchronized byte[] next(String room, String person) {
        List<Object> log = rooms.computeIfAbsent(room, r -> new ArrayList<>());
        String key = room + "/" + person;
        int from = sent.getOrDefault(key, 0);
        if (from == log.size()) {
            return response("no data", new byte[0]);
        }
        if (log.get(from) instanceof byte[]) {
            byte[] image = (byte[]) log.get(from);
            sent.put(key, from + 1);
            return response("Image" + image.length, image);
        }
        ArrayList<String> texts = new ArrayList<>();
        int to = from;
        while (to < log.size() && log.get(to) instanceof String) {
            texts.add((String) log.get(to++));
        }
        sent.put(key, to);
        return response("Elements List", xStream.toXML(texts).getBytes(StandardCharsets.UTF_8));
    }

    static byte[] response(String header, byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(String.format("%-20s", header).getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(body);
        return out.toByteArray();
    }
}
