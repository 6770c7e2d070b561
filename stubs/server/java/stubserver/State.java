package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The server's data, in memory: the top-level fields of seed.json (arrays are tables of rows,
 * objects are single records), plus the tokens handed out at login, the SMS codes sent and the
 * files uploaded. "{host}" in the seed becomes this server's address.
 */
public final class State {
    private final JsonObject data;
    private final String host;
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Last SMS code sent, by mobile. */
    final Map<String, String> codes = new HashMap<>();

    private State(JsonObject data, String host) {
        this.data = data;
        this.host = host;
    }

    static State load(String host) throws IOException {
        String text;
        try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
            text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json")));
        }
        return new State(JsonParser.parseString(text.replace("{host}", host)).getAsJsonObject(), host);
    }

    /** This server's address, e.g. http://127.0.0.1:8080. */
    public String host() {
        return host;
    }

    /** The rows of a table (an array in the seed); an unknown table starts empty. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A single record of the seed (an object), e.g. "apk"; an unknown one starts empty. */
    public JsonObject record(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    public List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** First row whose field equals value as text, or null. */
    public JsonObject find(String table, String field, Object value) {
        List<JsonObject> found = rows(table, row -> is(row, field, value));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row, giving it the next id when it has none; returns it. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            long max = 0;
            for (JsonElement e : table(table)) {
                JsonElement id = e.getAsJsonObject().get("id");
                if (id != null && id.isJsonPrimitive()) {
                    max = Math.max(max, id.getAsLong());
                }
            }
            row.addProperty("id", max + 1);
        }
        table(table).add(row);
        return row;
    }

    /** Removes the rows whose field equals value; returns how many. */
    public int delete(String table, String field, Object value) {
        int n = 0;
        for (JsonObject row : rows(table, row -> is(row, field, value))) {
            table(table).remove(row);
            n++;
        }
        return n;
    }

    public static boolean is(JsonObject row, String field, Object value) {
        JsonElement v = row.get(field);
        return v != null && !v.isJsonNull() && value != null
                && (v.isJsonPrimitive() ? v.getAsString() : v.toString()).equals(String.valueOf(value));
    }

    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsLong());
        return token;
    }

    public JsonObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    public void dropToken(String token) {
        tokens.remove(token);
    }

    /** The SMS code last sent to a mobile (what the user would read on the phone), or null. */
    public String codeSentTo(String mobile) {
        return codes.get(mobile);
    }

    /** Keeps an uploaded file and returns the address it is served from. */
    public String keepFile(String name, byte[] bytes) {
        String key = UUID.randomUUID().toString().replace("-", "").substring(0, 12) + "-" + name;
        files.put(key, bytes);
        return host + "/files/" + key;
    }

    byte[] file(String key) {
        return files.get(key);
    }
}
