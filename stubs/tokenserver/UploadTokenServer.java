/*
 * Stand-in for the vendor's upload-token server (NetUtils.GET_QINIU_TOKEN_URL), which cannot be had
 * here. It answers GET /message/image/uploadtoken?product=&source=&saveKey= in the JSON that
 * BaseResponse reads, with a Qiniu upload token for saveKey made by the Qiniu SDK from this server's
 * own access and secret key. A request without saveKey or without the app's access_token header gets
 * a non-200 code and a message. It listens on 127.0.0.1 on a free port.
 */
package tokenserver;

import com.alibaba.fastjson.JSONObject;
import com.qiniu.util.Auth;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class UploadTokenServer {

    public static final String PATH = "/message/image/uploadtoken";

    private final Auth auth;
    private final HttpServer server;

    public UploadTokenServer(String accessKey, String secretKey) throws IOException {
        auth = Auth.create(accessKey, secretKey);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** The address to set as NetUtils.GET_QINIU_TOKEN_URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        String accessToken = exchange.getRequestHeaders().getFirst("access_token");
        String saveKey = query.get("saveKey");
        JSONObject body = new JSONObject();
        if (accessToken == null || accessToken.isEmpty()) {
            body.put("code", 401);
            body.put("msg", "缺少access_token");
        } else if (saveKey == null || saveKey.isEmpty()) {
            body.put("code", 400);
            body.put("msg", "缺少saveKey");
        } else {
            body.put("code", 200);
            body.put("msg", "ok");
            // The bucket is the requesting product; the token lets the app upload to that key alone.
            body.put("result", auth.uploadToken(query.get("product"), saveKey));
        }
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in until stopped, with the keys that qiniu.accessKey and qiniu.secretKey give. */
    public static void main(String[] args) throws IOException {
        System.out.println(new UploadTokenServer(System.getProperty("qiniu.accessKey", "local-access-key"),
                System.getProperty("qiniu.secretKey", "local-secret-key")).url());
    }
}
