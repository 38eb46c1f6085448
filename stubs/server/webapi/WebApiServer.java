// Stand-in for the app's web API (hosts tricks-api.example, tricks-feed.example, magictricks.example,
// api.example): serves on 127.0.0.1 port 80 (http) and 443 (https) what the app's fetch tasks request,
// each answer computed from stubs/server/webapi/data.json and the request's query.
package webapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Builds one shared instance that loads data.json and a PKCS12 keystore named by the
 * test.server.keystore system property, then serves HTTP and HTTPS on loopback through the same
 * handler. The handler splits the query on "&" and "=" without URL-decoding and asks answer for
 * bytes: null gives a bodiless 404, and anything else gives a 200 typed as PNG or JSON by the path
 * suffix. /images/<word>.png returns a generated one-colour PNG. The three service paths return
 * videos chosen by level and pid. Four feed paths answer only when level is "0" and wrap their
 * rows under "Feeds". Quiz questions and options both come from the same "questions" array, so
 * their QuizQuestionID values match. start and stop are synchronized on the class and guard the
 * single running instance; main starts it and then blocks forever.
 */
public class WebApiServer {
    private static WebApiServer running;
    private final JSONObject data;
    private final HttpServer http;
    private final HttpsServer https;

    private WebApiServer() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/webapi/data.json")), StandardCharsets.UTF_8));
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("test.server.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", this::handle);
        https.createContext("/", this::handle);
        http.start();
        https.start();
    }

    /** Starts the server, or returns the one already running. */
    public static synchronized WebApiServer start() {
        if (running == null) {
            try {
                running = new WebApiServer();
            } catch (Exception e) {
                throw new IllegalStateException("web API stand-in did not start", e);
            }
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.https.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("web API stand-in on 127.0.0.1:80 and :443");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        byte[] body;
        try {
            body = answer(path, query);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to a GET of path with that query, or null for 404. */
    private byte[] answer(String path, Map<String, String> query) throws IOException, JSONException {
        String level = query.getOrDefault("level", "");
        byte[] body = null;
        if (path.matches("/images/\\w+\\.png")) {
            body = png(path.substring(8, path.length() - 4));
        } else if (path.equals("/MagicTricksMobile/themagictrickservice.php")
                || path.equals("/mobile/LifeHacks/themagictrickservice.php")
                || path.equals("/mobile/MagicTricksMobile/themagictrickservice.php")) {
            body = videos(level, query.get("pid"));
        } else if (level.equals("0")) {
            switch (path) {
                case "/MagicTricksMobile/categories.php":
                    body = feeds(data.getJSONArray("categories"));
                    break;
                case "/MagicTricksMobile/questions.php":
                    body = feeds(questions());
                    break;
                case "/MagicTricksMobile/quizoptions.php":
                    body = feeds(options());
                    break;
                case "/MagicTricksMobile2/offlinetricks.php":
                    body = feeds(data.getJSONArray("offlinetricks"));
                    break;
            }
        }
        return body;
    }

    /** level 2: all videos; 55: how many there are; 66: the pid newest (data.json lists them oldest first). */
    private byte[] videos(String level, String pid) throws JSONException {
        JSONArray all = data.getJSONArray("videos");
        JSONArray countries = new JSONArray();
        if (level.equals("2")) {
            countries = all;
        } else if (level.equals("55")) {
            countries.put(new JSONObject().put("title", String.valueOf(all.length())));
        } else if (level.equals("66") && pid != null && pid.matches("\\d+")) {
            for (int i = Math.max(0, all.length() - Integer.parseInt(pid)); i < all.length(); i++) {
                countries.put(all.get(i));
            }
        } else {
            return null;
        }
        return new JSONObject().put("countries", countries).toString().getBytes(StandardCharsets.UTF_8);
    }

    private JSONArray questions() throws JSONException {
        JSONArray questions = data.getJSONArray("questions");
        JSONArray result = new JSONArray();
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            result.put(new JSONObject().put("QuizQuestionID", q.getString("QuizQuestionID")).put("Question", q.getString("Question")));
        }
        return result;
    }

    /** One row per option of every question; CorrectOne is "1" on the option at the question's "correct" index. */
    private JSONArray options() throws JSONException {
        JSONArray questions = data.getJSONArray("questions");
        JSONArray result = new JSONArray();
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            JSONArray options = q.getJSONArray("options");
            for (int j = 0; j < options.length(); j++) {
                result.put(new JSONObject().put("QuizQuestionID", q.getString("QuizQuestionID"))
                        .put("Option1", options.getString(j)).put("CorrectOne", j == q.getInt("correct") ? "1" : "0"));
            }
        }
        return result;
    }

    private static byte[] feeds(JSONArray rows) throws JSONException {
        return new JSONObject().put("Feeds", rows).toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A 32x32 PNG in one colour taken from the name's hash. */
    private static byte[] png(String name) throws IOException {
        int size = 32, rgb = (name.hashCode() * 0x9E3779B1) >>> 8;
        byte[] pixels = new byte[size * (1 + size * 3)];
        for (int y = 0, p = 0; y < size; y++) {
            pixels[p++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                pixels[p++] = (byte) (rgb >> 16);
                pixels[p++] = (byte) (rgb >> 8);
                pixels[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(pixels);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        out.write(ByteBuffer.allocate(4).putInt(content.length).array());
        out.write(typeBytes);
        out.write(content);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
