/*
 * Stand-in for the transport live-position socket (socket.io 1.x over engine.io protocol 3, the
 * long-polling transport only, which socket.io-client 0.6.0 opens with). The app listens to one
 * event, its school's node_key, and emits none; so this server only connects the client and hands
 * it the GPS feed (tr_gps_feed of data-transport.json), one report a poll, as the event of the
 * vehicle's school: ["<node_key>", "{\"<vehicle_id>\":{lat,lng,vno,last_datetime,loc_addr,stats}}"].
 * Each report also moves the vehicle's record, so a later getLiveData shows where it is.
 * SchoolServer serves it under /socket.io/ on its http port, which the home status reply's
 * socket_url names.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TransportSocket {

    /** One connected client: packets waiting for its next poll, and how much of the feed it has had. */
    private static class Session {
        final LinkedBlockingQueue<String> out = new LinkedBlockingQueue<>();
        int fed;
    }

    private final SchoolServer db;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    public TransportSocket(SchoolServer db) {
        this.db = db;
    }

    void serve(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
        String sid = query.replaceAll("^(?:.*&)?sid=([^&]*).*$|^.*$", "$1");
        Session session = sessions.get(sid);
        StringBuilder reply = new StringBuilder();
        if (sid.isEmpty()) {
            // A new client: the engine.io open packet, then socket.io's connect of namespace "/".
            sid = UUID.randomUUID().toString();
            sessions.put(sid, new Session());
            frame(reply, "0{\"sid\":\"" + sid + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":60000}");
            frame(reply, "40");
        } else if (session == null) {
            frame(reply, "1");
        } else if (ex.getRequestMethod().equals("POST")) {
            // The client posts its packets in the binary payload form: 0, the length's digits, 255, the text.
            byte[] body = readAll(ex.getRequestBody());
            for (int i = 0; i < body.length; ) {
                int len = 0;
                for (i++; (body[i] & 0xff) != 255; i++) {
                    len = len * 10 + body[i];
                }
                String packet = new String(body, i + 1, len, StandardCharsets.UTF_8);
                i += len + 1;
                if (packet.equals("2")) {
                    session.out.add("3");
                } else if (packet.equals("1")) {
                    sessions.remove(sid);
                }
            }
            reply.append("ok");
        } else {
            String packet = session.out.poll();
            if (packet == null) {
                packet = nextReport(session);
            }
            try {
                packet = packet != null ? packet : session.out.poll(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            frame(reply, packet == null ? "6" : packet);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The session's next GPS report as a socket.io event packet, or null when it has had them all. */
    private String nextReport(Session session) {
        synchronized (db) {
            JsonArray feed = db.table("tr_gps_feed");
            if (session.fed >= feed.size()) {
                return null;
            }
            JsonObject report = feed.get(session.fed++).getAsJsonObject();
            JsonObject vehicle = db.where("tr_vehicles", "vehicle_id", SchoolServer.str(report, "vehicle_id"))
                    .get(0).getAsJsonObject();
            vehicle.add("lat", report.get("lat"));
            vehicle.add("lng", report.get("lng"));
            vehicle.add("upd_tim", report.get("last_datetime"));
            vehicle.add("loc_addr", report.get("loc_addr"));
            vehicle.add("route_sta", report.get("stats"));
            JsonObject position = report.deepCopy();
            position.remove("vehicle_id");
            position.add("vno", vehicle.get("vno"));
            JsonObject message = new JsonObject();
            message.add(SchoolServer.str(report, "vehicle_id"), position);
            JsonArray event = new JsonArray();
            event.add(SchoolServer.str(db.where("tr_schools", "sch_id", SchoolServer.str(vehicle, "sch_id"))
                    .get(0).getAsJsonObject(), "node_key"));
            event.add(message.toString());
            return "42" + event;
        }
    }

    /** One packet in the text payload form: its length, ':', the packet. */
    private static void frame(StringBuilder payload, String packet) {
        payload.append(packet.length()).append(':').append(packet);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
