/*
 * Backend stand-in: the app's servers (the municipal portal of ApiInterface, the service API of
 * ApiInterfaceTwo, the booking API of ApiInterfaceNew and the two SOAP tax services of
 * webservice/) can't be had here. This small HTTP server on 127.0.0.1 does their work from the
 * data file it ships (data/backend-data.json), keeping what the app posts in memory. Tests and
 * the start run it in-process and point the app's URL settings at it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vmax.com.khammam.retrofit_service.Api_Constants;
import vmax.com.khammam.retrofit_service_new.Api_ConstantsNew;
import vmax.com.khammam.retrofit_service_three.Api_Constantsthree;
import vmax.com.khammam.retrofit_servicetwo.Api_Constantstwo;
import vmax.com.khammam.webservice.PTINSoapService;
import vmax.com.khammam.webservice.SoapService;

public final class Backend {
    private static Backend running;

    /** The shipped data, and what the app has posted since the start. */
    final JsonObject data;
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    private final Accounts accounts;
    /** Photos the app uploaded, served back under /portal/uploads/. */
    final Map<String, byte[]> uploads = new HashMap<>();
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final AtomicInteger inFlight = new AtomicInteger();
    /** Paths that answer with a server error, as a failing portal would; a test fills it. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();

    /** One request: its path below the API's root and its query, form or multipart fields. */
    public static final class Request {
        public final String path;
        public final Map<String, String> fields = new HashMap<>();
        /** The file parts of a multipart request, by part name. */
        public final Map<String, byte[]> files = new HashMap<>();
        public final byte[] body;

        Request(String path, byte[] body) {
            this.path = path;
            this.body = body;
        }

        public String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }
    }

    /**
     * Starts the stand-in once for this JVM and points the app's URL settings at it.
     */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            running = new Backend();
        }
        String root = running.root();
        Api_Constants.Base_URL = root + "portal/";
        Api_Constantstwo.Base_URL_Two = root + "service/";
        Api_ConstantsNew.Base_URL_NEW = root + "booking/";
        Api_Constantsthree.Base_URL_three = root + "village/";
        PTINSoapService.ServiceUrl = root + "soap/ptin";
        SoapService.ServiceUrl = root + "soap/cdma";
        return running;
    }

    private Backend() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Portal.register(this);
        accounts = new Accounts(this);
        Grievances.register(this);
        Info.register(this);
        Bookings.register(this);
        Soap.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The code last sent to a user by login_otp.php or register_user.php. */
    public String code(String userId) {
        return accounts.code(userId);
    }

    String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    void route(String path, Function<Request, Object> endpoint) {
        routes.put(path, endpoint);
    }

    /** A table of the data, as the endpoints keep it. */
    public JsonArray table(String name) {
        return data.getAsJsonArray(name);
    }

    /** How many requests the stand-in is answering now. */
    public int inFlight() {
        return inFlight.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        Request request = new Request(exchange.getRequestURI().getPath(), body);
        parseForm(exchange.getRequestURI().getRawQuery(), request.fields);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.fields);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        }
        Function<Request, Object> endpoint = routes.get(request.path);
        int status = 200;
        String reply;
        byte[] upload = request.path.startsWith("/portal/uploads/") ? uploads.get(request.path.substring(16)) : null;
        if (upload != null) {
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, upload.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(upload);
            }
            return;
        } else if (failing.contains(request.path)) {
            status = 500;
            reply = "{\"message\":\"server error\"}";
        } else if (endpoint == null) {
            status = 404;
            reply = "{\"message\":\"no such endpoint: " + request.path + "\"}";
        } else {
            Object result = endpoint.apply(request);
            reply = result instanceof String ? (String) result : gson.toJson((JsonElement) result);
            // the data file names its pictures relative to the portal: answer them as this server's
            reply = reply.replace("\"photos/", "\"" + root() + "portal/photos/");
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                reply.startsWith("<") ? "text/xml; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Each part: headers, a blank line, then its bytes up to the next boundary line. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                request.files.put(name.group(1), bytes);
            } else {
                request.fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
