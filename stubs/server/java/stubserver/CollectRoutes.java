package stubserver;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/**
 * Collecting (收藏) for every screen that has it: goods (type 1), shops (type 2) and news (type
 * 3); whether the user collected one; removing a collect; the user's collected news.
 * Table: collects {id, userId, collectId, type}.
 */
final class CollectRoutes {
    static void register() {
        Routes.add("/collect/remote/follow.action", CollectRoutes::follow);
        Routes.add("/collect/remote/getCollectByUserIdCollectId.action", CollectRoutes::isCollect);
        Routes.add("/collect/remote/deleteById.action", r -> r.state().table("collects").remove(
                r.state().rows("collects", c -> State.is(c, "id", r.need("id")) && State.is(c, "userId", r.login().get("id").getAsString()))
                        .stream().findFirst().orElse(null)));
        Routes.add("/collect/news/remote/selectNewsPageBy.action", CollectRoutes::news);
    }

    private static JsonObject find(Req r, JsonObject user) {
        return r.state().rows("collects", c -> State.is(c, "userId", user.get("id").getAsString())
                && State.is(c, "collectId", r.need("collectId")) && State.is(c, "type", r.need("type")))
                .stream().findFirst().orElse(null);
    }

    /** Collects once; the answer tells the collect's id. */
    private static Object follow(Req r) {
        JsonObject user = r.login();
        JsonObject row = find(r, user);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", user.get("id").getAsString());
            row.addProperty("collectId", r.need("collectId"));
            row.addProperty("type", r.need("type"));
            r.state().insert("collects", row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("isCollect", true);
        out.add("collectId", row.get("id"));
        return Envelope.ok(out, "收藏成功");
    }

    private static Object isCollect(Req r) {
        JsonObject row = find(r, r.login());
        JsonObject out = new JsonObject();
        out.addProperty("isCollect", row != null);
        out.addProperty("id", row == null ? 0 : row.get("id").getAsInt());
        return out;
    }

    /** The user's collected news, newest collect first, each with its collectId and isLook. */
    private static Object news(Req r) {
        JsonObject user = r.login();
        List<JsonObject> rows = r.state().rows("collects", c -> State.is(c, "userId", user.get("id").getAsString())
                && State.is(c, "type", "3"));
        Collections.reverse(rows);
        return r.paged(InfoRoutes.looked(r, rows.stream().map(c -> {
            JsonObject news = r.state().find("news", "id", c.get("collectId").getAsString()).deepCopy();
            news.addProperty("collectId", c.get("id").getAsString());
            return news;
        }).toList()));
    }
}
