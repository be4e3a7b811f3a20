// Stand-in for the app's websocket backend (the ws_gateway that V3/Home/Index hands out), which can't
// be had here: a Java-WebSocket 1.3.9 WebSocketServer on 127.0.0.1. It answers the app's bind message
// ({"header":{"type":"bind","access_token":...}}) with a bind header whose message is "success" (or
// "invalid token" for an empty token), answers the text "ping" with a pong header, keeps every text it
// received in order (take), and push(text) sends a message to the connected clients. BackendServer
// starts it and hands its address out for "{ws}" in its JSON.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class WsServer extends WebSocketServer {
    private static WsServer instance;

    private final CountDownLatch started = new CountDownLatch(1);
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private volatile boolean answerPings = true;

    private WsServer() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    /** The one server of this process, started on first use. */
    public static synchronized WsServer get() {
        if (instance == null) {
            instance = new WsServer();
            instance.start();
            try {
                if (!instance.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("websocket server did not start");
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** The server's address, e.g. ws://127.0.0.1:40124 */
    public String address() {
        return "ws://127.0.0.1:" + getPort();
    }

    /** The next text a client sent, waiting up to millis of real time; null if none came. */
    public String take(long millis) throws InterruptedException {
        return received.poll(millis, TimeUnit.MILLISECONDS);
    }

    /** Sends text to every connected client. */
    public void push(String text) {
        broadcast(text);
    }

    /** Whether "ping" gets an answer (a server that stops answering: false). */
    public void answerPings(boolean answer) {
        answerPings = answer;
    }

    /** Closes every connection from the server's side. */
    public void drop() {
        for (WebSocket conn : getConnections()) conn.close();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        received.add(message);
        if (message.equals("ping")) {
            if (answerPings) conn.send("{\"header\":{\"type\":\"pong\"}}");
            return;
        }
        try {
            JsonObject header = JsonParser.parseString(message).getAsJsonObject().getAsJsonObject("header");
            if (header != null && header.has("type") && "bind".equals(header.get("type").getAsString())) {
                boolean token = header.has("access_token") && !header.get("access_token").getAsString().isEmpty();
                conn.send("{\"header\":{\"type\":\"bind\",\"message\":\"" + (token ? "success" : "invalid token") + "\",\"msg_id\":\"\"},\"body\":{}}");
            }
        } catch (RuntimeException e) {
            // not JSON: kept, not answered
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
    }
}
