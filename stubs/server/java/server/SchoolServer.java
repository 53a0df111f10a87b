/*
 * Stand-in for the school's server (it cannot be had): plain Java on the JDK's HttpServer and
 * HttpsServer. The app posts form field "data" (a JSON request with "api_name") to .../api/mwapi.php;
 * each api_name has a handler in one of the modules below. Replies are built from the records in
 * data.json beside this folder and from the request; what the app posts is kept in memory, so a
 * later read shows it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SchoolServer {

    /** One api_name's handler: returns res_data ("S"), null ("N"), or throws Failure ("E"). */
    public interface Api {
        JsonElement handle(JsonObject req, SchoolServer db) throws Exception;
    }

    /** An "E" reply with its err_desc. */
    public static class Failure extends Exception {
        public Failure(String desc) {
            super(desc);
        }
    }

    public final JsonObject data;
    /** Files of the last multipart request, by part name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The file names of those parts. */
    private final Map<String, String> fileNames = new HashMap<>();
    /** Uploaded files that the modules kept, and their types, by the path that serves them. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    public final List<JsonObject> requests = new ArrayList<>();
    private final Map<String, Api> apis = new HashMap<>();
    private final List<com.sun.net.httpserver.HttpServer> servers = new ArrayList<>();

    public SchoolServer(File... dataFiles) throws IOException {
        data = new JsonObject();
        for (File dataFile : dataFiles) {
            try (InputStreamReader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(in).getAsJsonObject().entrySet()) {
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
        StartApis.register(apis);
        NoticeboardApis.register(apis);
        ComposeApis.register(apis);
        StatusApis.register(apis);
        ClassroomApis.register(apis);
        DirectoryApis.register(apis);
        LoungeApis.register(apis);
        TransportApis.register(apis);
        FeeApis.register(apis);
        TimetableApis.register(apis);
        DocumentApis.register(apis);
        FeedbackApis.register(apis);
    }

    /** Starts on the given ports of 127.0.0.1; https uses the PKCS12 key store (password "changeit"). */
    public SchoolServer start(int httpPort, int httpsPort, File keyStore) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::serve);
        http.createContext("/socket.io/", new TransportSocket(this)::serve);
        http.createContext("/files/", this::file);
        http.createContext("/uploads/", this::file);
        http.createContext("/cam/", this::file);
        // a report's file (getReportDownload's tmp_url) and a feedback message's PDF
        http.createContext("/reports/", ex -> document(ex, "cr_reports", "rep_file", "rep_pdf"));
        http.createContext("/feedback/", ex -> document(ex, "fb_files", "file", "pdf"));
        // the socket's long polls wait for the feed: each exchange has its own thread
        http.setExecutor(Executors.newCachedThreadPool());
        servers.add(http);
        if (keyStore != null) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore)) {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            // Builds the JDK's TLS tables now, before a host such as Robolectric puts a security
            // provider first that cannot make them.
            ssl.createSSLEngine();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", this::serve);
            servers.add(https);
        }
        for (HttpServer s : servers) {
            s.start();
        }
        return this;
    }

    public void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        servers.clear();
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = new HashMap<>();
        synchronized (this) {
            files.clear();
            fileNames.clear();
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), form);
            } else {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            String reply = answer(form.get("data"));
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    /**
     * Keeps the file that the request uploaded in the part: the address serves it from then on,
     * with the type of its file name. Returns the address.
     */
    public synchronized String keep(String address, String part) {
        String path = URI.create(address).getPath();
        uploads.put(path, files.get(part));
        String type = URLConnection.guessContentTypeFromName(fileNames.get(part));
        uploadTypes.put(path, type == null ? "application/octet-stream" : type);
        return address;
    }

    /**
     * A file that the app uploaded, or else a picture that a record links to (.jpg or .png), which
     * the school's store would hold: drawn here in a colour of its name. Other files are not found.
     */
    private void file(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type;
        synchronized (this) {
            out = uploads.get(path);
            type = uploadTypes.get(path);
        }
        if (out == null && path.toLowerCase().matches(".*\\.(jpe?g|png)")) {
            BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            g.setColor(new Color(path.toLowerCase().hashCode() & 0xffffff));
            g.fillRect(0, 0, 400, 300);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            out = png.toByteArray();
            type = "image/png";
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Serves the PDF text kept in the record of the table whose nameKey is the path's last part. */
    private void document(HttpExchange ex, String table, String nameKey, String contentKey) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonArray found;
        synchronized (this) {
            found = where(table, nameKey, path.substring(path.indexOf('/', 1) + 1));
        }
        byte[] out = found.size() == 0 ? new byte[0]
                : str(found.get(0).getAsJsonObject(), contentKey).getBytes(StandardCharsets.ISO_8859_1);
        ex.getResponseHeaders().set("Content-Type", "application/pdf");
        ex.sendResponseHeaders(out.length == 0 ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The reply to one request's JSON text. */
    public String answer(String json) {
        JsonObject reply = new JsonObject();
        try {
            JsonObject req = new JsonParser().parse(json == null ? "{}" : json).getAsJsonObject();
            requests.add(req);
            Api api = apis.get(str(req, "api_name"));
            if (api == null) {
                throw new Failure("Unknown api: " + str(req, "api_name"));
            }
            JsonElement res = api.handle(req, this);
            reply.addProperty("res_stat", res == null ? "N" : "S");
            reply.add("res_data", res == null ? new JsonObject() : res);
        } catch (Exception e) {
            JsonObject err = new JsonObject();
            err.addProperty("err_desc", e instanceof Failure ? e.getMessage() : "Bad request: " + e);
            reply.addProperty("res_stat", "E");
            reply.add("res_data", err);
        }
        return new Gson().toJson(reply);
    }

    // ---- helpers for the modules ----

    /** A request field as text ("" when absent). */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The records kept under data.json's top-level key (made empty when absent). */
    public JsonArray table(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** The records of a table whose fields equal the given key/value pairs. */
    public JsonArray where(String table, String... keyValues) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = true;
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                ok &= str(o, keyValues[i]).equals(keyValues[i + 1]);
            }
            if (ok) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first record matching, or a Failure with the given description. */
    public JsonObject find(String table, String failure, String... keyValues) throws Failure {
        JsonArray all = where(table, keyValues);
        if (all.size() == 0) {
            throw new Failure(failure);
        }
        return all.get(0).getAsJsonObject();
    }

    /** The installation the request's inst_key names, or a Failure. */
    public JsonObject installation(JsonObject req) throws Failure {
        return find("installations", "Invalid installation key", "inst_key", str(req, "inst_key"));
    }

    /** One page of an array: page is 1-based, size items a page. */
    public static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** A new id, one more than the largest id_key in the table. */
    public String nextId(String table, String idKey) {
        long max = 0;
        for (JsonElement e : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), idKey)));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers do not count
            }
        }
        return String.valueOf(max + 1);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void parseMultipart(byte[] body, String boundary, Map<String, String> form) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            int n = headers.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            int f = headers.indexOf("filename=\"");
            if (f >= 0) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                fileNames.put(name, headers.substring(f + 10, headers.indexOf('"', f + 10)));
            } else {
                form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Runs the stand-in on ports 80 and 443: args are the data file and the key store. */
    public static void main(String[] args) throws Exception {
        new SchoolServer(new File(args[0])).start(80, 443, new File(args[1]));
        System.out.println("School server stand-in on 127.0.0.1:80 and :443");
    }
}
