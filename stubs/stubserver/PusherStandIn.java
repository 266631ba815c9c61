/*
 * Stands in for Pusher's WebSocket service (see StubServer): the client protocol as far as the app
 * uses it. It sends pusher:connection_established with a socket id, accepts pusher:subscribe to a
 * private channel only with the auth that channels/authorize signed for that socket and channel,
 * answers pusher:ping, relays client-* events to the channel's other subscribers and lets the
 * backend push events to a channel. Event data is sent as a JSON string, as Pusher does.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pusher.java_websocket.WebSocket;
import com.pusher.java_websocket.exceptions.WebsocketNotConnectedException;
import com.pusher.java_websocket.handshake.ClientHandshake;
import com.pusher.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class PusherStandIn extends WebSocketServer {

    private final Map<WebSocket, String> socketIds = new HashMap<>();
    private final Map<String, Set<WebSocket>> channels = new HashMap<>();
    private int nextSocket = 1;

    PusherStandIn(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String socketId;
        synchronized (channels) {
            socketId = (nextSocket++) + "." + (100000 + (int) (Math.random() * 900000));
            socketIds.put(conn, socketId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("socket_id", socketId);
        data.addProperty("activity_timeout", 120);
        conn.send(event("pusher:connection_established", null, data.toString()));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (channels) {
            socketIds.remove(conn);
            for (Set<WebSocket> members : channels.values())
                members.remove(conn);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        synchronized (channels) {
            handle(conn, message);
        }
    }

    private void handle(WebSocket conn, String message) {
        JsonObject msg = JsonParser.parseString(message).getAsJsonObject();
        String name = msg.get("event").getAsString();
        JsonElement data = msg.get("data");
        if (data != null && data.isJsonPrimitive())
            data = JsonParser.parseString(data.getAsString());
        if (name.equals("pusher:ping")) {
            conn.send(event("pusher:pong", null, "{}"));
        } else if (name.equals("pusher:subscribe")) {
            String channel = data.getAsJsonObject().get("channel").getAsString();
            JsonElement auth = data.getAsJsonObject().get("auth");
            String expected = StubServer.PUSHER_KEY + ":" + StubServer.sign(socketIds.get(conn) + ":" + channel);
            if (channel.startsWith("private-") && auth != null && auth.getAsString().equals(expected)) {
                channels.computeIfAbsent(channel, k -> new HashSet<>()).add(conn);
                conn.send(event("pusher_internal:subscription_succeeded", channel, "{}"));
            } else {
                JsonObject error = new JsonObject();
                error.addProperty("message", "Invalid signature for channel " + channel);
                error.addProperty("code", 4009);
                JsonObject out = new JsonObject();
                out.addProperty("event", "pusher:error");
                out.add("data", error);
                conn.send(out.toString());
            }
        } else if (name.startsWith("client-")) {
            String channel = msg.get("channel").getAsString();
            Set<WebSocket> members = channels.get(channel);
            if (members == null || !members.contains(conn))
                return;
            String out = event(name, channel, data == null ? "{}" : data.toString());
            for (WebSocket other : members)
                if (other != conn)
                    send(other, out);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[stub pusher] " + ex);
    }

    /** Sends the event to every subscriber of the channel. */
    void trigger(String channel, String name, String jsonData) {
        synchronized (channels) {
            Set<WebSocket> members = channels.get(channel);
            if (members == null)
                return;
            String out = event(name, channel, jsonData);
            for (WebSocket conn : members)
                send(conn, out);
        }
    }

    /** A socket that has closed, but whose onClose has not run yet, is passed over. */
    private static void send(WebSocket conn, String out) {
        try {
            conn.send(out);
        } catch (WebsocketNotConnectedException ignored) {
        }
    }

    private static String event(String name, String channel, String jsonData) {
        JsonObject out = new JsonObject();
        out.addProperty("event", name);
        if (channel != null)
            out.addProperty("channel", channel);
        out.addProperty("data", jsonData);
        return out.toString();
    }
}
