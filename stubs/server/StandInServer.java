/*
 * Stand-in for the remote services the app reaches over HTTP, on this machine only
 * (http://127.0.0.1:18080/): the bank-code website with its holidays pages (BankSitePages,
 * HolidayPages) and the app's own server: the branch search API, the remote switch, the ad config,
 * the in-house ads with their image and click report, and the privacy page. Every answer is
 * computed from the files in stubs/server/data, read and written with Gson. Tests call
 * ensureStarted(); to run it alone, from the project root (Gson on the class path):
 * java -cp target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar server.StandInServer
 *
 *   GET  /                       banks (first select); bank/<bank>/ states, .../<state>/
 *                                districts, .../<district>/ branches, .../<branch>/ the branch
 *   GET  /holidays/              years; /holidays/<year>/ states; /holidays/<year>/<state>/ list
 *   POST /api                    form fields dataType and data: JSON array of branch records
 *   GET  /enabledisable          the remote switch, as text
 *   GET  /adconfig               {"admobFullAdInterval": seconds, "enableAdMob": boolean}
 *   GET  /inhouse                the in-house ads, a JSON array
 *   GET  /inhouse.png            a file of the data folder (any name.png)
 *   POST /inhouseads.php         a click report {frompkg, topkg, date}: kept and counted by topkg
 *   GET  /inhouseads.php?topkg=X the number of reports kept for X, as text
 *   GET  /privacy                the privacy page
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18080;
    static final String ROOT = "http://" + HOST + ":" + PORT + "/";

    private static final Pattern POSTAL_CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
    private static final Pattern DATA_FILE = Pattern.compile("/([a-z0-9_-]+\\.png)");
    /** Writes nulls too, and escapes '<', '>', '&', '=' and ''', so its text can sit inside an HTML script element. */
    static final Gson GSON = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private static HttpServer server;

    /** The in-house click reports received, in order, and their count per target package. */
    private static final List<Map<String, Object>> clickReports = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, Integer> clicksByTarget = new ConcurrentHashMap<>();

    private StandInServer() {
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        if (server == null) {
            System.out.println("[stand-in] " + ROOT + " is already served; nothing started");
            return;
        }
        System.out.println("[stand-in] serving " + ROOT + " from " + dataDir().toAbsolutePath());
        // The server's threads are daemons, so this thread keeps the program running.
        new CountDownLatch(1).await();
    }

    /**
     * Starts the server once, on daemon threads. Does nothing when it already runs, or when the
     * port is already served (for example by a server started by hand).
     */
    public static synchronized void ensureStarted() {
        if (server != null || isServed()) {
            return;
        }
        final IOException[] failure = new IOException[1];
        // Threads take their daemon flag from the thread that creates them, so the server's
        // dispatcher thread is made from a daemon thread.
        Thread starter = new Thread(() -> {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
                s.createContext("/", StandInServer::handle);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stand-in-server");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
                server = s;
            } catch (IOException e) {
                failure[0] = e;
            }
        }, "stand-in-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null && !(failure[0] instanceof BindException)) {
            throw new IllegalStateException("stand-in server could not start", failure[0]);
        }
    }

    private static boolean isServed() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(HOST, PORT), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The data folder: -Dstandin.data, else stubs/server/data under the working directory or above the classes. */
    static Path dataDir() {
        String set = System.getProperty("standin.data");
        if (set != null) {
            return Paths.get(set);
        }
        Path rel = Paths.get("stubs", "server", "data");
        if (Files.isDirectory(rel)) {
            return rel;
        }
        try {
            Path at = Paths.get(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path dir = at; dir != null; dir = dir.getParent()) {
                if (Files.isDirectory(dir.resolve(rel))) {
                    return dir.resolve(rel);
                }
            }
        } catch (Exception ignored) {
            // no code source to start from: keep the working directory's path
        }
        return rel;
    }

    private static String readData(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir().resolve(name)), StandardCharsets.UTF_8);
    }

    /**
     * Objects become maps in their order, arrays lists, numbers Long or Double. Lenient reads the
     * data files, whose top comment is "//" lines; strict reads what a client sends.
     */
    private static Object parse(String text, boolean lenient) throws IOException {
        JsonReader in = new JsonReader(new StringReader(text));
        in.setLenient(lenient);
        Object value = GSON.getAdapter(Object.class).read(in);
        if (in.peek() != JsonToken.END_DOCUMENT) {
            throw new MalformedJsonException("text after the value");
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> branches() throws IOException {
        return (List<Map<String, Object>>) parse(readData("branches.json"), true);
    }

    private static Properties settings() throws IOException {
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(dataDir().resolve("settings.properties"), StandardCharsets.UTF_8)) {
            p.load(r);
        }
        return p;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        int status;
        byte[] body;
        String type = "text/plain; charset=utf-8";
        try {
            Answer a = route(method, path, ex);
            status = a.status;
            body = a.body;
            type = a.type;
        } catch (Exception e) {
            status = 500;
            body = ("server error: " + e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        System.out.println("[stand-in] " + method + " " + ex.getRequestURI() + " -> " + status + " (" + body.length + " bytes)");
    }

    @SuppressWarnings("unchecked")
    private static Answer route(String method, String path, HttpExchange ex) throws IOException {
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        if (path.equals("/api")) {
            Map<String, String> fields = new LinkedHashMap<>(query);
            if (method.equals("POST")) {
                fields.putAll(form(new String(readBody(ex), StandardCharsets.UTF_8)));
            }
            return search(fields.get("dataType"), fields.get("data"));
        }
        if (path.equals("/inhouseads.php")) {
            return method.equals("POST") ? clickReport(readBody(ex)) : clickCount(query.get("topkg"));
        }
        if (!method.equals("GET")) {
            return Answer.text(405, "method not allowed");
        }
        switch (path) {
            case "/enabledisable":
                return Answer.text(200, settings().getProperty("enabledisable", "").trim());
            case "/adconfig": {
                Properties s = settings();
                Map<String, Object> config = new LinkedHashMap<>();
                config.put("admobFullAdInterval", Long.parseLong(s.getProperty("admobFullAdInterval").trim()));
                config.put("enableAdMob", Boolean.parseBoolean(s.getProperty("enableAdMob").trim()));
                return Answer.json(GSON.toJson(config));
            }
            case "/inhouse": {
                List<Object> ads = (List<Object>) parse(readData("inhouse.json"), true);
                for (Object ad : ads) {
                    for (Map.Entry<String, Object> e : ((Map<String, Object>) ad).entrySet()) {
                        // A value naming a file of the data folder becomes that file's address here.
                        if (e.getValue() instanceof String && DATA_FILE.matcher("/" + e.getValue()).matches()
                                && Files.isRegularFile(dataDir().resolve((String) e.getValue()))) {
                            e.setValue(ROOT + e.getValue());
                        }
                    }
                }
                return Answer.json(GSON.toJson(ads));
            }
            case "/privacy":
                return Answer.html(readData("privacy.html"));
            default:
                break;
        }
        Matcher file = DATA_FILE.matcher(path);
        if (file.matches()) {
            Path png = dataDir().resolve(file.group(1));
            if (Files.isRegularFile(png)) {
                return new Answer(200, "image/png", Files.readAllBytes(png));
            }
            return Answer.text(404, "not found");
        }
        String page;
        if (path.equals("/holidays") || path.startsWith("/holidays/")) {
            page = HolidayPages.page(path, (Map<String, Object>) parse(readData("holidays.json"), true), ROOT);
        } else {
            page = BankSitePages.page(path, branches());
        }
        return page == null ? new Answer(404, "text/html; charset=utf-8",
                "<!DOCTYPE html><html><body><h1>Page not found</h1></body></html>".getBytes(StandardCharsets.UTF_8))
                : Answer.html(page);
    }

    /**
     * The search API. dataType 0: IFSC equal; 1: MICR equal, or branch name containing the text;
     * 2: city containing the text; 3: the 6-digit postal code of the address equal. IFSC and MICR
     * must equal the sent code exactly, case included; name and city matches ignore case. No match
     * gives an empty array.
     */
    private static Answer search(String dataType, String data) throws IOException {
        if (dataType == null || data == null) {
            return Answer.text(400, "dataType and data are required");
        }
        String code = data.trim();
        String text = code.toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : branches()) {
            boolean match;
            switch (dataType.trim()) {
                case "0":
                    match = code.equals(r.get("IFSC"));
                    break;
                case "1":
                    match = code.equals(r.get("MICR")) || (!text.isEmpty() && field(r, "BRANCH").contains(text));
                    break;
                case "2":
                    match = !text.isEmpty() && field(r, "CITY").contains(text);
                    break;
                case "3":
                    Matcher m = POSTAL_CODE.matcher(field(r, "ADDRESS"));
                    match = false;
                    while (m.find()) {
                        match |= m.group().equals(text);
                    }
                    break;
                default:
                    return Answer.text(400, "unknown dataType " + dataType);
            }
            if (match) {
                found.add(r);
            }
        }
        return Answer.json(GSON.toJson(found));
    }

    private static String field(Map<String, Object> r, String key) {
        Object v = r.get(key);
        return v == null ? "" : v.toString().toLowerCase(Locale.ROOT);
    }

    private static Answer clickReport(byte[] raw) {
        Object parsed;
        try {
            parsed = parse(new String(raw, StandardCharsets.UTF_8), false);
        } catch (IOException | RuntimeException e) {
            return Answer.text(400, "body is not JSON");
        }
        if (!(parsed instanceof Map) || !(((Map<?, ?>) parsed).get("topkg") instanceof String)) {
            return Answer.text(400, "topkg is required");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> report = (Map<String, Object>) parsed;
        clickReports.add(report);
        int count = clicksByTarget.merge((String) report.get("topkg"), 1, Integer::sum);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "saved");
        answer.put("topkg", report.get("topkg"));
        answer.put("count", count);
        return Answer.json(GSON.toJson(answer));
    }

    private static Answer clickCount(String topkg) {
        if (topkg == null) {
            return Answer.text(400, "topkg is required");
        }
        return Answer.text(200, String.valueOf(clicksByTarget.getOrDefault(topkg, 0)));
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return fields;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Answer text(int status, String text) {
            return new Answer(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Answer json(String json) {
            return new Answer(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        static Answer html(String html) {
            return new Answer(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }
}
