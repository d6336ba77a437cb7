// Stand-in for the app's own servers (not available here): the /ws/chat?serial= WebSocket that relays chat frames between users.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Text frames {type, userid, data}. sendMessage goes to data.target_id's sockets, sendTeamMessage to
 * the other members of data.teamId (collection team_members{team_id,user_id}); both are stored in
 * "messages" and reach the readers as type sendMessage. updateAroundLocation / updateUserCity update
 * the sender's user record, updatemMsgStatus marks messages from data.userid to the sender read.
 * Nothing else is answered. /ws/chat?serial= is the app's socket, /ws/im?token= the IM's (the
 * RongCloud stand-in, signed in with the user's rongCloudToken).
 */
class WebSocketRelay {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final Store store;
    private final Map<Integer, List<Conn>> open = new LinkedHashMap<>();

    WebSocketRelay(Store store) {
        this.store = store;
    }

    static class Conn {
        final OutputStream out;
        final Socket socket;

        Conn(OutputStream out, Socket socket) {
            this.out = out;
            this.socket = socket;
        }

        synchronized void send(int opcode, byte[] payload) throws IOException {
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) {
                    out.write((int) ((long) payload.length >> (8 * i)) & 0xff);
                }
            }
            out.write(payload);
            out.flush();
        }
    }

    void session(StubServer.Request r, InputStream in, OutputStream out, Socket socket) throws IOException {
        Map<String, Object> user = r.path.equals("ws/chat") ? r.user()
                : r.path.equals("ws/im") ? store.userBy("rongCloudToken", r.param("token")) : null;
        if (user == null) {
            String msg = r.path.equals("ws/chat") ? "unknown serial" : r.path.equals("ws/im") ? "unknown token" : "no socket at /" + r.path;
            out.write(("HTTP/1.1 403 Forbidden\r\nContent-Length: " + msg.length() + "\r\nConnection: close\r\n\r\n" + msg)
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            socket.close();
            return;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((r.header("sec-websocket-key") + GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        int userId = ((Number) user.get("id")).intValue();
        Conn conn = new Conn(out, socket);
        synchronized (open) {
            List<Conn> l = open.get(userId);
            if (l == null) {
                l = new ArrayList<>();
                open.put(userId, l);
            }
            l.add(conn);
        }
        try {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) {
                    break;
                }
                int opcode = b0 & 0x0f;
                long len = b1 & 0x7f;
                if (len == 126) {
                    len = (in.read() << 8) | in.read();
                } else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) {
                        len = (len << 8) | in.read();
                    }
                }
                byte[] mask = new byte[4];
                boolean masked = (b1 & 0x80) != 0;
                if (masked) {
                    readFully(in, mask);
                }
                byte[] payload = new byte[(int) len];
                readFully(in, payload);
                if (masked) {
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] ^= mask[i % 4];
                    }
                }
                if (opcode == 8) {
                    conn.send(8, payload);
                    break;
                } else if (opcode == 9) {
                    conn.send(10, payload);
                } else if (opcode == 1 || opcode == 0) {
                    message.write(payload);
                    if ((b0 & 0x80) != 0) {
                        frame(userId, new String(message.toByteArray(), StandardCharsets.UTF_8));
                        message.reset();
                    }
                }
            }
        } finally {
            synchronized (open) {
                open.get(userId).remove(conn);
            }
            socket.close();
        }
    }

    private static void readFully(InputStream in, byte[] b) throws IOException {
        int off = 0;
        while (off < b.length) {
            int k = in.read(b, off, b.length - off);
            if (k < 0) {
                throw new IOException("frame cut short");
            }
            off += k;
        }
    }

    /** One text frame from userId (the socket's session, not the frame's own userid). */
    void frame(int userId, String text) {
        JsonObject f;
        try {
            JsonElement e = JsonParser.parseString(text.trim());
            if (!e.isJsonObject()) {
                return;
            }
            f = e.getAsJsonObject();
        } catch (Exception e) {
            return;
        }
        String type = f.has("type") ? f.get("type").getAsString() : "";
        JsonObject data = f.has("data") && f.get("data").isJsonObject() ? f.getAsJsonObject("data") : new JsonObject();
        Map<String, Object> me = store.user(userId);
        if (me == null) {
            return;
        }
        if (type.equals("sendMessage") || type.equals("sendTeamMessage")) {
            boolean team = type.equals("sendTeamMessage");
            String target = str(data, team ? "teamId" : "target_id");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", userId);
            m.put(team ? "team_id" : "target_id", target);
            m.put("content", str(data, "content"));
            m.put("flag", str(data, "flag"));
            m.put("send_time", Store.now());
            m.put("read", false);
            store.add("messages", m);
            f.addProperty("userid", userId);
            data.addProperty("user_id", userId);
            data.addProperty("id", ((Number) m.get("id")).intValue());
            data.addProperty("send_time", (String) m.get("send_time"));
            data.addProperty("username", String.valueOf(me.get("name")));
            if (me.get("avatar_path") != null) {
                data.addProperty("avatar_path", String.valueOf(me.get("avatar_path")));
            }
            f.add("data", data);
            // pushed to the readers as sendMessage, a club's with its teamId
            f.addProperty("type", "sendMessage");
            List<Object> to = new ArrayList<>();
            if (team) {
                for (Map<String, Object> member : store.find("team_members", "team_id", target)) {
                    if (!Store.same(member.get("user_id"), userId)) {
                        to.add(member.get("user_id"));
                    }
                }
            } else {
                to.add(target);
            }
            for (Object id : to) {
                deliver(id, StubServer.GSON.toJson(f));
            }
        } else if (type.equals("updateAroundLocation")) {
            me.put("latitude", Store.num(str(data, "latitude")));
            me.put("longitude", Store.num(str(data, "longitude")));
            me.put("location_time", Store.now());
        } else if (type.equals("updateUserCity")) {
            for (String k : data.keySet()) {
                me.put(k.equals("cityname") ? "city" : k, str(data, k));
            }
        } else if (type.equals("updatemMsgStatus")) {
            for (Map<String, Object> m : store.find("messages", "target_id", userId)) {
                if (Store.same(m.get("user_id"), str(data, "userid"))) {
                    m.put("read", true);
                }
            }
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private void deliver(Object userId, String text) {
        List<Conn> to;
        synchronized (open) {
            int id;
            try {
                id = (int) Double.parseDouble(String.valueOf(userId));
            } catch (NumberFormatException e) {
                return;
            }
            List<Conn> l = open.get(id);
            to = l == null ? new ArrayList<>() : new ArrayList<>(l);
        }
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        for (Conn c : to) {
            try {
                c.send(1, b);
            } catch (IOException ignored) {
                // the reader side closes it
            }
        }
    }

    void closeAll() {
        synchronized (open) {
            for (List<Conn> l : open.values()) {
                for (Conn c : l) {
                    try {
                        c.socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
