package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request as a handler sees it: the path, the parameters from the query, a form body, the
 * top-level fields of a JSON body or the text parts of a multipart upload (all as text), the
 * JSON body itself, the uploaded files, the headers and the user its token belongs to.
 */
public final class Req {
    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("[;\\s]filename=\"([^\"]*)\"");

    private final HttpExchange exchange;
    private final State state;
    private final String path;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileNames = new HashMap<>();
    private JsonElement json;

    Req(HttpExchange exchange, State state) throws IOException {
        this.exchange = exchange;
        this.state = state;
        // "//advance/remote/x" (a base URL ending in a slash plus a path starting with one) parses as a
        // URI with authority "advance": put the authority back in front of the path.
        java.net.URI uri = exchange.getRequestURI();
        String authority = uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "";
        this.path = (authority + uri.getPath()).replaceAll("/{2,}", "/");
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String rawType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String type = rawType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.contains("json") && body.length > 0) {
            json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } else if (type.startsWith("multipart/")) {
            String boundary = rawType.substring(type.indexOf("boundary=") + 9).split(";")[0].trim();
            parseMultipart(body, boundary.replace("\"", ""));
        }
    }

    public String path() {
        return path;
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public State state() {
        return state;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A parameter, or null when it was not sent. */
    public String str(String name) {
        return params.get(name);
    }

    public String str(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public int num(String name, int fallback) {
        String v = str(name, null);
        try {
            return v == null ? fallback : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail("参数错误: " + name);
        }
    }

    /** A parameter that must be sent and not empty; else the error envelope. */
    public String need(String name) {
        String v = str(name, null);
        if (v == null || v.trim().isEmpty() || v.equals("null")) {
            throw new Fail("缺少参数: " + name);
        }
        return v;
    }

    public Map<String, String> params() {
        return params;
    }

    /** The JSON body (postBody), or null. */
    public JsonElement json() {
        return json;
    }

    /** An uploaded file by part name, or null. */
    public byte[] file(String part) {
        return files.get(part);
    }

    public String fileName(String part) {
        return fileNames.get(part);
    }

    public Map<String, byte[]> files() {
        return files;
    }

    /** The user whose token the request carries (header "token", else parameter "token"), or null. */
    public JsonObject user() {
        String token = header("token");
        JsonObject user = state.userByToken(token);
        return user != null ? user : state.userByToken(str("token"));
    }

    /** The logged-in user; without one the error envelope (status 401). */
    public JsonObject login() {
        JsonObject user = user();
        if (user == null) {
            throw new Fail(401, "请先登录");
        }
        return user;
    }

    /** One page of rows by the "page" (from 1) and "size" parameters: {total, page, size, data}. */
    public JsonObject paged(List<JsonObject> rows) {
        int page = Math.max(1, num("page", 1));
        int size = Math.max(1, num("size", 10));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            data.add(rows.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", rows.size());
        out.addProperty("page", page);
        out.addProperty("size", size);
        out.add("data", data);
        return out;
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = NAME.matcher(head);
            Matcher fileName = FILENAME.matcher(head);
            if (name.find()) {
                if (fileName.find()) {
                    files.put(name.group(1), content);
                    fileNames.put(name.group(1), fileName.group(1));
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
