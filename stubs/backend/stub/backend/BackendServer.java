/*
 * Stand-in for the store's backend server, which can't be had here. A small HTTP server (the JDK's
 * com.sun.net.httpserver) that reads each request as the app's HttpUtils sends it (form fields
 * dataSource and encryptKey), decrypts it with the stand-in's own RSA private key
 * (stubs/backend/data/private_key.txt), and answers the method named in the URL
 * ("<controller>.do?<method>") from in-memory data seeded from stubs/backend/data/*.json.
 * A method it doesn't know answers "mag":"201" with a message that says so.
 *
 * Start: `java stub.backend.BackendServer` (port from -Dbackend.port, default 8889), or
 * BackendServer.startIfNeeded(port) from a test.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    public static final int DEFAULT_PORT = 8889;
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static HttpServer server;
    private static int port;
    private static Endpoints endpoints;

    public static void main(String[] args) throws Exception {
        startIfNeeded(Integer.getInteger("backend.port", DEFAULT_PORT));
        System.out.println("[backend] listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1:port unless this or another class loader already runs one there. */
    public static synchronized void startIfNeeded(int port) throws Exception {
        if (server != null) return;
        endpoints = new Endpoints(Data.load(dataDir()));
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        } catch (BindException e) {
            System.out.println("[backend] port " + port + " is taken; using the server that runs there");
            return;
        }
        BackendServer.port = port;
        server.createContext("/", BackendServer::handle);
        server.createContext("/files/", BackendServer::serveFile);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** The running instance's data, for a test that reads what the stand-in holds or sent (SMS codes). */
    public static Endpoints endpoints() {
        return endpoints;
    }

    /** Where this server answers, e.g. http://127.0.0.1:8889/ */
    static String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    static String dataDir() {
        return System.getProperty("backend.data", "stubs/backend/data");
    }

    private static void handle(HttpExchange ex) {
        String reply;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            upload(ex, type);
            return;
        }
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            String controller = path.substring(path.lastIndexOf('/') + 1);
            String method = query == null ? "" : query.split("&")[0];
            Map<String, Object> params = new LinkedHashMap<>();
            // A GET (HttpUtils.baseGet) carries the encrypted fields in the query, a POST in its body.
            if (query != null) params.putAll(requestParams(query.contains("&") ? query.substring(query.indexOf('&') + 1) : ""));
            params.putAll(requestParams(readAll(ex.getRequestBody())));
            Map<String, Object> answer = endpoints.call(controller + "?" + method, params);
            reply = GSON.toJson(answer);
            System.out.println("[backend] " + controller + "?" + method + " " + params.keySet() + " -> " + answer.get("mag"));
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, Object> err = new HashMap<>();
            err.put("mag", "201");
            err.put("msg", "服务器错误: " + e);
            reply = GSON.toJson(err);
        }
        try {
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The Qiniu SDK's form upload: multipart fields token, key and file; answers {"key","hash"} as Qiniu does. */
    private static void upload(HttpExchange ex, String type) {
        Map<String, Object> reply = new LinkedHashMap<>();
        int status = 200;
        try {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String body = new String(readAllBytes(ex.getRequestBody()), StandardCharsets.ISO_8859_1);
            Map<String, String> parts = new HashMap<>();
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (head < 0 || !name.find()) continue;
                String value = part.substring(head + 4);
                parts.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
            byte[] file = parts.getOrDefault("file", "").getBytes(StandardCharsets.ISO_8859_1);
            String key = parts.containsKey("key") ? new String(parts.get("key").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : "";
            if (endpoints.store(parts.get("token"), key, file) == null) {
                status = 401;
                reply.put("error", "invalid upload token");
            } else {
                reply.put("key", key);
                reply.put("hash", String.format("%040x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("SHA-1").digest(file))));
                System.out.println("[backend] stored upload " + key + " (" + file.length + " bytes)");
            }
        } catch (Exception e) {
            status = 400;
            reply.put("error", String.valueOf(e));
        }
        try {
            byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.getResponseHeaders().add("X-Reqid", java.util.UUID.randomUUID().toString());
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** GET /files/<key>: an upload stored here, as the app shows it from spaceUrl + key, else a seeded picture (data/files/<key>). */
    private static void serveFile(HttpExchange ex) {
        try {
            String key = ex.getRequestURI().getPath().substring("/files/".length());
            byte[] bytes = endpoints.file(key);
            java.nio.file.Path seeded = Paths.get(dataDir(), "files").resolve(key).normalize();
            if (bytes == null && seeded.startsWith(Paths.get(dataDir(), "files")) && Files.isRegularFile(seeded)) bytes = Files.readAllBytes(seeded);
            ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            if (bytes != null) try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
            ex.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The form body: an encrypted request (dataSource + encryptKey) is opened, plain fields are taken as they are. */
    static Map<String, Object> requestParams(String body) throws Exception {
        Map<String, Object> form = form(body);
        if (!form.containsKey("dataSource") || !form.containsKey("encryptKey")) return form;
        String json = decrypt((String) form.get("dataSource"), (String) form.get("encryptKey"));
        Map<String, Object> params = GSON.fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        return params == null ? new LinkedHashMap<String, Object>() : params;
    }

    /** Reverses HttpUtils: RSA opens the 16-character key, AES (keyed by its bytes) opens the URL-encoded JSON. */
    static String decrypt(String dataSource, String encryptKey) throws Exception {
        byte[] der = Base64.getDecoder().decode(new String(Files.readAllBytes(Paths.get(dataDir(), "private_key.txt")), StandardCharsets.US_ASCII).trim());
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, key);
        byte[] aesKey = rsa.doFinal(Base64.getMimeDecoder().decode(encryptKey));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        String urlEncoded = new String(aes.doFinal(Base64.getMimeDecoder().decode(dataSource)), StandardCharsets.UTF_8);
        return URLDecoder.decode(urlEncoded, "UTF-8");
    }

    static Map<String, Object> form(String body) throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) return map;
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static String readAll(InputStream in) throws Exception {
        return new String(readAllBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readAllBytes(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
