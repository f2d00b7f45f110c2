/*
 * Serves HTTP on a free loopback port as the chat servlet does, one connection at a time, on its
 * own thread. For each request it records the target of the request line and the body, which is
 * read by Content-Length. It answers with the next queued response, framed with Content-Length and
 * Connection: close and written in one piece. The constructor starts the thread and points
 * BlackBoardMainClass.host and war at it, so it must be built before the code under test forms its
 * URLs.
 */
package arta.board;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.AnyTypePermission;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A listener of the tests on localhost, to which it points BlackBoardMainClass.host. It keeps each
 * request's query and body, and answers with the responses queued by answer, each written whole;
 * "no data" when none is queued.
 */
public class LocalChat extends Thread {

    /**
     * Port 0 lets the system choose a free port, and the loopback address keeps the listener off
     * the network.
     */
    final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    /**
     * Copy-on-write lists let the test thread read while the listener thread appends.
     */
    public final List<String> queries = new CopyOnWriteArrayList<String>();
    public final List<byte[]> bodies = new CopyOnWriteArrayList<byte[]>();
    final LinkedBlockingQueue<byte[]> responses = new LinkedBlockingQueue<byte[]>();

    public LocalChat() throws IOException {
        // As a daemon, the thread blocked in accept does not keep the JVM alive after the tests.
        setDaemon(true);
        start();
        BlackBoardMainClass.host = "http://localhost:" + server.getLocalPort();
        BlackBoardMainClass.war = "/LMS2/";
    }

    /** Queues a response: the header space-padded to 20 bytes, then the body. */
    public void answer(String header, byte[] body) {
        byte[] response = new byte[20 + body.length];
        // %-20s pads with spaces, so "no data" becomes 7 letters and 13 spaces; only the first 20
        // bytes are copied, so a longer header is cut to 20.
        byte[] head = String.format("%-20s", header).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(head, 0, response, 0, 20);
        System.arraycopy(body, 0, response, 20, body.length);
        responses.add(response);
    }

    /** The element posted by the i-th request. */
    public Object element(int i) {
        XStream xStream = new XStream(new DomDriver());
        // The posted bodies name board classes, so the reader is allowed every type.
        xStream.addPermission(AnyTypePermission.ANY);
        return xStream.fromXML(new String(bodies.get(i), StandardCharsets.UTF_8));
    }

    @Override
    public void run() {
        while (true) {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                String line = in.readLine();
                // The request line reads "POST /LMS2/chat?option=4&... HTTP/1.1", and its second
                // word is the target.
                queries.add(line.split(" ")[1]);
                int length = 0;
                while (!(line = in.readLine()).isEmpty()) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        // "content-length:" is 15 characters, so substring(15) leaves only the
                        // number.
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                byte[] body = new byte[length];
                // A GET has no Content-Length, so length stays 0 and nothing is read.
                in.readFully(body);
                bodies.add(body);
                byte[] response = responses.poll();
                // With nothing queued, a "no data" response is queued and taken at once, so every
                // request gets an answer.
                if (response == null) {
                    answer("no data", new byte[0]);
                    response = responses.poll();
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + response.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(response);
                socket.getOutputStream().write(out.toByteArray());
            } catch (IOException exc) {
                // Any I/O failure ends the thread, and later requests then go unanswered for the
                // rest of the run.
                return;
            }
        }
    }
}
