/*
 * write() builds the JSON with a Gson that keeps nulls unless raw bytes were set. It then sends
 * the body with the set HTTP code, 200 by default. An empty body goes out with length -1, which
 * HttpExchange takes as no body.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The answer the app parses (ShopResponse): {"status":200,"message":"...","data":...}; an error
 * carries another status and the message. A handler returns its data, or an Envelope when it
 * sets the message itself or sends raw bytes (files).
 */
public final class Envelope {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final int status;
    private final String message;
    private final Object data;
    private String contentType = "application/json;charset=UTF-8";
    private byte[] bytes;
    private int httpCode = 200;

    private Envelope(int status, String message, Object data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public static Envelope ok(Object data) {
        return ok(data, "操作成功");
    }

    public static Envelope ok(Object data, String message) {
        return new Envelope(200, message, data);
    }

    public static Envelope error(int status, String message) {
        return new Envelope(status, message, null);
    }

    /** Bytes sent as they are, outside the envelope. */
    public static Envelope raw(String contentType, byte[] bytes) {
        Envelope e = new Envelope(200, null, null);
        e.contentType = contentType;
        e.bytes = bytes;
        return e;
    }

    Envelope httpCode(int code) {
        httpCode = code;
        return this;
    }

    void write(HttpExchange exchange) throws IOException {
        byte[] body = bytes;
        if (body == null) {
            JsonObject json = new JsonObject();
            json.addProperty("status", status);
            json.addProperty("message", message);
            json.add("data", GSON.toJsonTree(data));
            body = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(httpCode, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
