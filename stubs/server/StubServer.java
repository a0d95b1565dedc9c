// Stand-in for the app's server (which cannot be had): speaks the app's request protocol on 127.0.0.1.
package com.calnotia.chargingshow.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request protocol, as the app's BaseRepository and EncryptUtil write it:
 * <ul>
 * <li>headers token, rct, rcs = AES("_" + rct + "_" + package, AES key), reqID, reqTag, versionType,
 * reqVersion, platform, type, version, screenHeight, screenWidth;</li>
 * <li>a body, when there is one, sent as the form field "param": AES(json, key) where key is the
 * last 16 characters of aes = AES("#" + package + "#" + uid + "#" + millis + "#" + 0..999, AES key),
 * and reqID = MD5(param + "###" + json).</li>
 * </ul>
 * aes itself travels only RSA-encrypted (reqTag) under the original server's public key, whose
 * private half this stand-in does not have. So the server finds aes the way the app made it: from
 * the package, the user's uid, the millis at or shortly before rct and the 0..999 nonce, taking the
 * candidate whose decrypted body matches reqID.
 * <p>
 * Replies are the app's ApiResult: {"code": 1, "message": ..., "data": ...}; any other code is a
 * refusal the app shows as an error. The answers come from {@link StubState}.
 */
public final class StubServer {
    /** How far before rct the app may have made aes (it builds the body in between). */
    private static final long AES_WINDOW_MS = 5000;

    private static HttpServer server;
    private static ExecutorService executor;
    private static StubServer running;

    private final Gson gson = new Gson();
    private final StubState state;
    private final String aesKey;
    private final String packageName;

    private StubServer(StubState state) {
        this.state = state;
        this.aesKey = state.aesKey();
        this.packageName = state.packageName();
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 takes any free port) with the data file named by the
     * system property chargingshow.stubData, else stubs/server/seed.json, and returns its base URL.
     */
    public static String start(int port) throws IOException {
        return start(port, System.getProperty("chargingshow.stubData", "stubs/server/seed.json"));
    }

    public static synchronized String start(int port, String dataFile) throws IOException {
        stop();
        StubServer stub = new StubServer(StubState.load(dataFile));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", stub::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        stub.state.setBaseUrl(baseUrl);
        running = stub;
        return baseUrl;
    }

    /** How often the app reported operateType (1 shown, 2 clicked) for the ad adId. */
    public static synchronized int adActions(String adId, int operateType) {
        return running == null ? 0 : running.state.adActions(adId, operateType);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** java StubServer [port [dataFile]]: serves until the process ends. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        String url = args.length > 1 ? start(port, args[1]) : start(port);
        System.out.println("Stub server at " + url);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] raw = exchange.getRequestBody().readAllBytes();
            JsonObject reply;
            if (path.startsWith("/files/")) {
                byte[] file = state.file(path.substring("/files/".length()));
                if (file == null) {
                    send(exchange, 404, "no such file");
                } else {
                    exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    exchange.sendResponseHeaders(200, file.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(file);
                    }
                }
                return;
            }
            if (StubState.OPEN_PATHS.contains(path)) {
                reply = state.answer(path, null, null, new JsonObject());
            } else {
                Headers headers = exchange.getRequestHeaders();
                String refusal = checkHeaders(headers);
                if (refusal != null) {
                    send(exchange, 403, refusal);
                    return;
                }
                String token = headers.getFirst("token");
                StubState.User user = state.userByToken(token);
                JsonElement body = readBody(raw, headers, user);
                if (body == null) {
                    send(exchange, 400, "body does not match reqID");
                    return;
                }
                JsonObject params = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
                // A GET's @Query values join the body's.
                String form = exchange.getRequestURI().getRawQuery();
                for (String pair : (form == null ? "" : form).split("&")) {
                    int eq = pair.indexOf('=');
                    String name = eq > 0 ? URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8) : "";
                    if (!name.isEmpty() && !params.has(name)) {
                        params.addProperty(name, URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
                reply = state.answer(path, user, headers.getFirst("version"), params);
            }
            if (reply == null) {
                send(exchange, 404, "no such path");
            } else {
                send(exchange, 200, gson.toJson(reply));
            }
        } catch (RuntimeException | GeneralSecurityException e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    /** Returns why the headers are refused, or null when they are the app's. */
    private String checkHeaders(Headers headers) throws GeneralSecurityException {
        for (String name : new String[]{"token", "rct", "rcs", "reqTag", "version", "screenHeight", "screenWidth"}) {
            if (headers.getFirst(name) == null) return "missing header " + name;
        }
        if (!"2".equals(headers.getFirst("versionType")) || !"2".equals(headers.getFirst("reqVersion"))
                || !"2".equals(headers.getFirst("platform")) || !"1".equals(headers.getFirst("type"))) {
            return "unknown client";
        }
        String rcs = aesDecrypt(headers.getFirst("rcs"), aesKey);
        if (!("_" + headers.getFirst("rct") + "_" + packageName).equals(rcs)) return "rcs does not match rct";
        return null;
    }

    /**
     * The decrypted JSON body, JsonNull when the request has none, or null when no candidate aes
     * opens it.
     */
    private JsonElement readBody(byte[] raw, Headers headers, StubState.User user) throws GeneralSecurityException {
        String param = formField(new String(raw, StandardCharsets.UTF_8), "param");
        if (param == null || param.isEmpty()) return com.google.gson.JsonNull.INSTANCE;
        String reqId = headers.getFirst("reqID");
        if (reqId == null) return null;
        byte[] cipherText = Base64.getDecoder().decode(param);
        if (cipherText.length == 0 || cipherText.length % 16 != 0) return null;

        long rct = Long.parseLong(headers.getFirst("rct"));
        // A known token gives the uid; an app without one has -1, or a uid kept from seeded users.
        List<Integer> uids = new ArrayList<>();
        if (user != null) {
            uids.add(user.uid);
        } else {
            uids.add(-1);
            uids.addAll(state.knownUids());
        }

        Cipher aesMaker = cipher(Cipher.ENCRYPT_MODE, "AES/CBC/PKCS5Padding", aesKey);
        Cipher block = Cipher.getInstance("AES/ECB/NoPadding");
        byte[] firstBlock = new byte[16];
        System.arraycopy(cipherText, 0, firstBlock, 0, 16);
        for (int uid : uids) {
            String prefix = "#" + packageName + "#" + uid + "#";
            for (long millis = rct; millis >= rct - AES_WINDOW_MS; millis--) {
                String stem = prefix + millis + "#";
                for (int nonce = 0; nonce < 1000; nonce++) {
                    byte[] aes = aesMaker.doFinal((stem + nonce).getBytes(StandardCharsets.UTF_8));
                    String aesText = Base64.getEncoder().encodeToString(aes);
                    byte[] bodyKey = aesText.substring(aesText.length() - 16).getBytes(StandardCharsets.UTF_8);
                    // CBC's first block is ECB's XOR the IV (the key here): a JSON body starts with { or n.
                    block.init(Cipher.DECRYPT_MODE, new SecretKeySpec(bodyKey, "AES"));
                    byte first = (byte) (block.doFinal(firstBlock)[0] ^ bodyKey[0]);
                    if (first != '{' && first != 'n') continue;
                    String json;
                    try {
                        json = aesDecrypt(param, new String(bodyKey, StandardCharsets.UTF_8));
                    } catch (GeneralSecurityException e) {
                        continue;
                    }
                    if (md5(param + "###" + json).equals(reqId)) return JsonParser.parseString(json);
                }
            }
        }
        return null;
    }

    private static String formField(String form, String name) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** AES/CBC/PKCS5Padding with the key's UTF-8 bytes as key and IV, as the app's AESCipher. */
    private static Cipher cipher(int mode, String transformation, String key) throws GeneralSecurityException {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(transformation);
        byte[] iv = new byte[16];
        System.arraycopy(keyBytes, 0, iv, 0, 16);
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    private static String aesDecrypt(String base64, String key) throws GeneralSecurityException {
        byte[] plain = cipher(Cipher.DECRYPT_MODE, "AES/CBC/PKCS5Padding", key).doFinal(Base64.getDecoder().decode(base64));
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static String md5(String text) throws GeneralSecurityException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
