package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The dictionary every area reads by key (service phone, cancel reasons, evaluation levels...):
 * the rows of the seed's "dictionary" table whose "key" is asked for, in the order they stand.
 * Add rows for a new key to the seed, not a second handler.
 */
final class DictRoutes {
    static void register() {
        Routes.add("/dict/remote/findDictionaryVoByKey.do", DictRoutes::byKey);
        Routes.add("/dict/remote/findDictionaryVoByKey", DictRoutes::byKey);
    }

    private static Object byKey(Req r) {
        String key = r.need("key");
        JsonArray out = new JsonArray();
        for (JsonObject row : r.state().rows("dictionary", d -> State.is(d, "key", key))) {
            out.add(row);
        }
        return out;
    }
}
