// Stand-in for Youdao's OCR and log service (openapi.youdao.com), for the stand-in SDK's requests.
// Run: mvn -o exec:java -Dexec.args=8089, then start the app with -Dyoudao.host=http://127.0.0.1:8089.
package com.youdao.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.youdao.sdk.app.EncryptHelper;
import com.youdao.sdk.ydtranslate.TranslateSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class YouDaoServer {
    /** The batchLog of the last accepted /log request. */
    public static volatile String lastBatch;
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("YouDaoServer listening on http://127.0.0.1:" + port);
    }

    /**
     * Listens on 127.0.0.1 (port 0 picks a free one) and returns the bound port.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        // Unlike openapi.youdao.com, which is reached over HTTPS, this server speaks plain HTTP
        // and listens only on the loopback address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", YouDaoServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String reply;
        try {
            Map<String, String> params = decrypt(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (path.equals("/log")) {
                try {
                    new JSONArray(params.get("batchLog"));
                    lastBatch = params.get("batchLog");
                    reply = "{\"errorCode\":\"0\"}";
                } catch (Exception e) {
                    status = 400;
                    reply = "{\"errorCode\":\"109\"}";
                }
            } else if (path.equals("/ocrapi") || path.equals("/ocr_structure") || path.equals("/ocr_table")) {
                reply = ocr(path, params).toString();
            } else {
                status = 404;
                reply = "{}";
            }
        } catch (Exception e) {
            status = 500;
            reply = "{}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The parameters inside the form's s and et, or null when they do not decrypt.
     */
    private static Map<String, String> decrypt(String form) {
        try {
            Map<String, String> outer = parse(form);
            return parse(EncryptHelper.decryptV1(outer.get("s"), outer.get("et")));
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /**
     * Checks the request as the service does, then describes the image: its size, plus the
     * structureType (ocr_structure) or the table type and docType (ocr_table) asked for.
     */
    private static JSONObject ocr(String path, Map<String, String> p) throws Exception {
        if (p == null) {
            return error(201);
        }
        String appKey = p.get("appKey");
        if (appKey == null || appKey.isEmpty()) {
            return error(108);
        }
        // Empty values are not sent, so a missing image was signed as "".
        String img = p.getOrDefault(path.equals("/ocrapi") ? "img" : "q", "");
        String signType = p.get("signType");
        // Unlike the service, whose v3 signature also hashes the app secret, this check recomputes
        // the digest from the request's own fields through TranslateSdk, so no secret is needed to
        // pass it.
        String sign = "v1".equals(signType)
                ? new TranslateSdk().sign(null, appKey, img, p.get("salt"), "", signType)
                : new TranslateSdk().signNew(null, appKey, img, p.get("salt"), p.get("curtime"), signType);
        if (!sign.equals(p.get("sign"))) {
            return error(202);
        }
        if (img.isEmpty()) {
            return error(13004);
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(img)));
        } catch (IllegalArgumentException | IOException e) {
            image = null;
        }
        if (image == null) {
            return error(13002);
        }
        // Unlike the service's OCR, which returns the recognised text, this reply holds only the
        // image's width and height plus the types the request asked for.
        JSONObject result = new JSONObject().put("width", image.getWidth()).put("height", image.getHeight());
        if (path.equals("/ocr_structure")) {
            result.put("structureType", p.get("structureType"));
        } else if (path.equals("/ocr_table")) {
            result.put("type", p.get("type")).put("docType", p.get("docType"));
        }
        return new JSONObject().put("errorCode", "0").put("Result", result);
    }

    private static JSONObject error(int code) throws Exception {
        return new JSONObject().put("errorCode", code);
    }
}
