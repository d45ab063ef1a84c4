// Stand-in for the realtime server (Pusher's hosted channels) that LoginService and WorkerClass connect to: a WebSocket
// server on localhost speaking the Pusher protocol (version 7) far enough for the app's client: connection_established
// with a socket id, subscribe and unsubscribe of public channels, ping and pong, and events sent to a channel's
// subscribers. Built on Java-WebSocket's server.
package realtime;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class PusherStandIn extends WebSocketServer {
    private final Map<WebSocket, Set<String>> subscriptions = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final AtomicLong sockets = new AtomicLong();

    /** Port 0 takes a free port. */
    public PusherStandIn(int port) {
        super(new InetSocketAddress("localhost", port));
        setReuseAddr(true);
    }

    /** Starts and waits until the server listens. */
    public PusherStandIn begin() throws InterruptedException {
        start();
        started.await();
        return this;
    }

    /** The channels that some client is subscribed to now. */
    public Set<String> channels() {
        Set<String> all = ConcurrentHashMap.newKeySet();
        subscriptions.values().forEach(all::addAll);
        return all;
    }

    /** Sends the event to each client subscribed to the channel; data is the event's payload as a string. */
    public void send(String channel, String event, String data) {
        subscriptions.forEach((conn, channels) -> {
            if (channels.contains(channel)) conn.send(message(event, channel, data));
        });
    }

    private static String message(String event, String channel, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("event", event);
        if (channel != null) o.addProperty("channel", channel);
        o.addProperty("data", data);
        return o.toString();
    }

    @Override public void onStart() { started.countDown(); }

    @Override public void onOpen(WebSocket conn, ClientHandshake handshake) {
        subscriptions.put(conn, ConcurrentHashMap.newKeySet());
        long id = sockets.incrementAndGet();
        conn.send(message("pusher:connection_established", null,
                "{\"socket_id\":\"" + id + "." + (1000 + id) + "\",\"activity_timeout\":120}"));
    }

    @Override public void onMessage(WebSocket conn, String text) {
        JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
        String event = msg.get("event").getAsString();
        JsonObject data = msg.has("data") && msg.get("data").isJsonObject() ? msg.getAsJsonObject("data") : new JsonObject();
        String channel = data.has("channel") ? data.get("channel").getAsString() : null;
        Set<String> channels = subscriptions.get(conn);
        switch (event) {
            case "pusher:ping": conn.send(message("pusher:pong", null, "{}")); break;
            // Any channel name is accepted without an auth signature, whereas Pusher requires one
            // for private- and presence- channels.
            case "pusher:subscribe":
                if (channel == null) break;
                channels.add(channel);
                conn.send(message("pusher_internal:subscription_succeeded", channel, "{}"));
                break;
            case "pusher:unsubscribe": if (channel != null) channels.remove(channel); break;
            // Client events (client-...) are dropped here; Pusher relays them to other subscribers
            // of private and presence channels.
            default: break;
        }
    }

    @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { subscriptions.remove(conn); }

    @Override public void onError(WebSocket conn, Exception ex) { ex.printStackTrace(); }

    /** Arguments: [port, default 6001]. The app's client reads realtime.host, realtime.port and realtime.tls. */
    public static void main(String[] args) throws InterruptedException {
        PusherStandIn s = new PusherStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 6001).begin();
        System.out.println("Realtime stand-in on ws://localhost:" + s.getPort());
    }
}
