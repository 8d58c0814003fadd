/*
 * Runs an HTTP server on the loopback address, with a cached pool of daemon threads, over data
 * loaded from a seed file for a given "today"; serve routes each request. Paths under /images/ and
 * /files/ are answered from state.files, with a content type taken from the extension, and the
 * directions path goes to api.directions with its decoded query. Any other path resolves a Bearer
 * token to a user through state.tokens and gets 401 when there is none and the path is not
 * anonymous. It gets 405 when its method disagrees with the GETS list. Its body is then read as a
 * form, a multipart body or a JSON object (400 if that fails) and goes to api.handle, where a null
 * reply becomes 404. Each use of state happens while holding the state object's lock, so requests
 * on different pool threads never interleave on it, and a RuntimeException becomes a 500 JSON
 * reply before the exchange is closed.
 */
package podserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the POD REST server, which can't be had here: a small working replacement that
 * serves the endpoints the app calls (api/ApiEndpointInterface) under its root ("/token",
 * "/api/Account/*", "/api/POD/*"), the Directions lookup the app sends to maps.googleapis.com
 * ("/maps/api/directions/json") and the uploaded images and generated run sheets ("/images/*",
 * "/files/*"). Its data starts from seed.json beside it (PodState) and its rules are in PodApi.
 * The app reaches it when the "pod.server.url" setting (read by api/RetroUtils) holds its address.
 *
 * On its own, from the project root: mvn -q test-compile exec:java -Dexec.mainClass=podserver.PodServer
 * -Dexec.classpathScope=test [-Dexec.arguments=PORT]; -Dpod.today=yyyy-MM-dd fixes its "today" (else the
 * real date). Tests call start(0, today) for a free port, read state() and stop() it.
 */
public final class PodServer {

    public static final Path SEED = Paths.get("stubs", "pod-server", "seed.json");

    private static final List<String> GETS = Arrays.asList("/api/Account/GetMainFeatures", "/api/POD/GetRunVehivle",
            "/api/POD/GetDeliveryDays", "/api/POD/GetAllDrivers");

    private final HttpServer http;
    private final ExecutorService executor;
    private final PodState state;
    private final PodApi api;
    private final String baseUrl;
    private final Gson gson = new Gson();

    private PodServer(int port, LocalDate today, Path seed) throws IOException {
        state = PodState.load(seed, today);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        api = new PodApi(state, System.getProperty("pod.publicUrl", baseUrl), "https://pod-api.example");
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "pod-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", exchange -> {
            try {
                serve(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, new PodApi.Reply(500, PodApi.map("Message", "An error has occurred.", "ExceptionMessage", e.toString())));
            } finally {
                exchange.close();
            }
        });
        http.start();
    }

    /** Starts the stand-in on this machine (port 0 = a free one) with the seed beside it. */
    public static PodServer start(int port, LocalDate today) throws IOException {
        return new PodServer(port, today, SEED);
    }

    /** The address to give the app's "pod.server.url" setting, e.g. "http://127.0.0.1:41234". */
    public String baseUrl() {
        return baseUrl;
    }

    /** The server's data, for tests to read between requests. */
    public PodState state() {
        return state;
    }

    public LocalDate today() {
        return state.today;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        String today = System.getProperty("pod.today");
        PodServer server = new PodServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                today == null ? LocalDate.now() : LocalDate.parse(today), Paths.get(System.getProperty("pod.seed", SEED.toString())));
        System.out.println("POD server stand-in on " + server.baseUrl() + " (today " + server.today() + "); run the app with -Dpod.server.url="
                + server.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        if (method.equals("GET") && (path.startsWith("/images/") || path.startsWith("/files/"))) {
            byte[] file;
            synchronized (state) {
                file = state.files.get(path.substring(1));
            }
            String type = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                    : "application/octet-stream";
            send(ex, file == null ? new PodApi.Reply(404, PodApi.map("Message", "Not found.")) : new PodApi.Reply(200, null, file, type));
            return;
        }
        if (method.equals("GET") && path.equals("/maps/api/directions/json")) {
            synchronized (state) {
                send(ex, api.directions(form(ex.getRequestURI().getRawQuery())));
            }
            return;
        }

        PodApi.Req r = new PodApi.Req();
        r.path = path;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) r.token = auth.substring(7).trim();
        synchronized (state) {
            Integer userId = r.token == null ? null : state.tokens.get(r.token);
            r.user = userId == null ? null : state.user(userId);
        }
        if (r.user == null && !PodApi.isAnonymous(path)) {
            send(ex, new PodApi.Reply(401, PodApi.map("Message", "Authorization has been denied for this request.")));
            return;
        }
        if (GETS.contains(path) != method.equals("GET")) {
            send(ex, new PodApi.Reply(405, PodApi.map("Message", "The requested resource does not support http method '" + method + "'.")));
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        try {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                r.fields.putAll(form(new String(body, StandardCharsets.UTF_8)));
            } else if (type.startsWith("multipart/form-data")) {
                multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
            } else if (body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (!json.isJsonObject()) throw new JsonSyntaxException("not an object");
                r.json = json.getAsJsonObject();
            }
        } catch (JsonSyntaxException | IllegalArgumentException e) {
            send(ex, new PodApi.Reply(400, PodApi.map("Message", "The request is invalid.")));
            return;
        }
        PodApi.Reply reply;
        synchronized (state) {
            reply = api.handle(r);
        }
        send(ex, reply != null ? reply : new PodApi.Reply(404, PodApi.map("Message", "No HTTP resource was found that matches the request URI '" + path + "'.")));
    }

    private void send(HttpExchange ex, PodApi.Reply reply) throws IOException {
        byte[] out = reply.bytes != null ? reply.bytes : gson.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.bytes != null ? reply.contentType : "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> m = new HashMap<>();
        if (text == null || text.isEmpty()) return m;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                m.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    /** Splits a multipart body by its boundary; each part's own Content-Type is ignored. */
    private static void multipart(byte[] body, String contentType, PodApi.Req r) {
        String boundary = null;
        for (String param : contentType.split(";"))
            if (param.trim().toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = param.trim().substring(9).replace("\"", "");
        if (boundary == null) throw new IllegalArgumentException("no boundary");
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            start += 2;
            int next = indexOf(data, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) throw new IllegalArgumentException("bad part");
            String headers = new String(data, start, headerEnd - start, StandardCharsets.ISO_8859_1);
            byte[] content = Arrays.copyOfRange(data, headerEnd + 4, next);
            String name = param(headers, "name");
            if (name != null && param(headers, "filename") != null) {
                r.files.put(name, content);
            } else if (name != null) {
                r.fields.put(name, new String(content, StandardCharsets.UTF_8).trim());
            }
            at = next;
        }
    }

    private static String param(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) continue;
            for (String p : line.substring(line.indexOf(':') + 1).split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
