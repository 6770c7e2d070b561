package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * The information tab (资讯): news and 米斗 news, roll and ad banners, the six classify tags,
 * books and their pictures, videos and their views, brand sets and their styles, collecting
 * styles (with a label), the user's collected styles and the information VIP check.
 * VIP lists answer everyone; isLook tells whether the user may open an item: only a user with a
 * row in newsVips is VIP (the seeded user is not).
 * Tables: news, appNews, rolls, infoAds, classifyTags, books, bookPics, videos, videoViews,
 * brandSets, styles, styleNeeds, newsVips, newsGoods (goods shown with a news item), lookOvers.
 */
final class InfoRoutes {
    static void register() {
        Routes.add("/user/newsvip/remote/checkNewsVip.action", r -> isVip(r, r.login()));
        Routes.add("/news/app/remote/findPageByCondition.do", r -> r.paged(r.state().rows("appNews", x -> true)));
        Routes.add("/news/remote/findPageByCondition", r -> r.paged(looked(r, news(r, "0"))));
        Routes.add("/news/remote/findVipNewsInformationByCondition.action", r -> r.paged(looked(r, news(r, "1"))));
        Routes.add("/news/remote/getNewsInformationById", r -> looked(r, List.of(row(r, "news", r.need("id")))).get(0));
        Routes.add("/news/remote/praise.do", InfoRoutes::praise);
        Routes.add("/roll/remote/findPageByCondition", r -> r.paged(r.state().rows("rolls", x -> true)));
        Routes.add("/advertising/manage/remote/findPageByCondition.do",
                r -> r.paged(r.state().rows("infoAds", a -> State.is(a, "site", r.str("site", "1")))));
        Routes.add("/tag/classify/remote/getSixClassifyTag", r -> r.state().table("classifyTags"));
        Routes.add("/book/remote/findPageByCondition", r -> r.paged(r.state().rows("books", vip("0"))));
        Routes.add("/book/remote/findVipBookByCondition.action", r -> r.paged(r.state().rows("books", vip("1"))));
        Routes.add("/book/remote/findBookPicVoByBookId",
                r -> r.paged(r.state().rows("bookPics", p -> State.is(p, "bookId", r.need("bookId")))));
        Routes.add("/video/remote/findPageByCondition", r -> r.paged(r.state().rows("videos", vip("0"))));
        Routes.add("/video/remote/findVipVideoByCondition.action", r -> r.paged(r.state().rows("videos", vip("1"))));
        Routes.add("/video/remote/saveVideoView.action", InfoRoutes::videoView);
        Routes.add("/subscription/news/classify/remote/findPageByCondition", r -> r.paged(brandSets(r, "0")));
        Routes.add("/subscription/news/classify/remote/findVipSubscriptionNewsClassifyByCondition.action",
                r -> r.paged(brandSets(r, "1")));
        Routes.add("/subscription/news/classify/remote/getSubscriptionNewsClassifyVoById", r -> row(r, "brandSets", r.need("id")));
        Routes.add("/subscription/news/remote/findPageByCondition", r -> r.paged(styles(r, "0")));
        Routes.add("/subscription/news/remote/findVipSubscriptionNewsByCondition.action", r -> r.paged(styles(r, "1")));
        Routes.add("/subscription/news/remote/getSubscriptionNewsIds", InfoRoutes::styleIds);
        Routes.add("/subscription/news/remote/getSubscriptionNewsVoById", r -> collected(r, row(r, "styles", r.need("id"))));
        Routes.add("/subscription/news/remote/findPageByNewsInformationId", r -> r.state().rows("styles",
                s -> State.is(s, "newsInformationId", r.need("newsInformationId"))).stream().map(s -> flat(r, s)).toList());
        Routes.add("/product/remote/findPageByNewsInformationId", r -> r.paged(r.state().rows("newsGoods",
                g -> State.is(g, "newsInformationId", r.need("newsInformationId"))).stream()
                .map(g -> goods(r, r.state().find("goods", "id", g.get("goodsId").getAsString()))).toList()));
        Routes.add("/subscription/need/remote/save.action", InfoRoutes::collectStyle);
        Routes.add("/subscription/need/remote/deleteBySubscriptionNewsId.action",
                r -> r.state().table("styleNeeds").remove(need(r, r.login(), r.need("subscriptionNewsId"))));
        Routes.add("/subscription/need/remote/findPageByCondition.action", InfoRoutes::myStyles);
        Routes.add("/subscription/need/remote/findSubscriptionNewsLabelByUserId.action", InfoRoutes::myLabels);
        Routes.add("/subscription/need/remote/lookOver.action", InfoRoutes::lookOver);
    }

    /** A goods row as a goods list reads it: its plain fields, and whether the user collected it. */
    private static JsonObject goods(Req r, JsonObject goods) {
        JsonObject c = new JsonObject();
        goods.entrySet().stream().filter(e -> e.getValue().isJsonPrimitive()).forEach(e -> c.add(e.getKey(), e.getValue()));
        JsonObject user = user(r);
        JsonObject collect = user == null ? null : r.state().rows("collects", x -> State.is(x, "userId", user.get("id").getAsString())
                && State.is(x, "collectId", goods.get("id").getAsString()) && State.is(x, "type", "1")).stream().findFirst().orElse(null);
        c.addProperty("isCollect", collect != null ? "1" : "0");
        c.addProperty("collectId", collect != null ? collect.get("id").getAsString() : "");
        return c;
    }

    static boolean isVip(Req r, JsonObject user) {
        return user != null && r.state().find("newsVips", "userId", user.get("id").getAsString()) != null;
    }

    /** The user of the token, or of the userId the screen sends. */
    private static JsonObject user(Req r) {
        JsonObject user = r.user();
        return user != null || r.str("userId", null) == null ? user : r.state().find("users", "id", r.str("userId"));
    }

    private static Predicate<JsonObject> vip(String isVip) {
        return row -> State.is(row, "isVip", isVip);
    }

    private static JsonObject row(Req r, String table, String id) {
        JsonObject row = r.state().find(table, "id", id);
        if (row == null) {
            throw new Fail("内容不存在");
        }
        return row;
    }

    /** News of one kind (isVip "0" or "1"), by trend and a keyword in the title. */
    private static List<JsonObject> news(Req r, String isVip) {
        String trend = r.str("trend", null);
        String keyword = r.str("keyword", "");
        return r.state().rows("news", n -> State.is(n, "isVip", isVip) && (trend == null || State.is(n, "trend", trend))
                && n.get("title").getAsString().contains(keyword));
    }

    /** Copies with isLook: "1" for normal news and for a VIP user, else "0". */
    static List<JsonObject> looked(Req r, List<JsonObject> rows) {
        boolean vip = isVip(r, user(r));
        return rows.stream().map(n -> {
            JsonObject c = n.deepCopy();
            c.addProperty("isLook", vip || State.is(n, "isVip", "0") ? "1" : "0");
            return c;
        }).toList();
    }

    private static Object praise(Req r) {
        JsonObject news = row(r, "news", r.need("id"));
        news.addProperty("praise", news.get("praise").getAsInt() + 1);
        return news.get("praise").getAsInt();
    }

    private static Object videoView(Req r) {
        JsonObject video = row(r, "videos", r.need("videoId"));
        video.addProperty("viewCount", video.get("viewCount").getAsInt() + 1);
        JsonObject view = new JsonObject();
        view.addProperty("videoId", r.need("videoId"));
        JsonObject user = user(r);
        view.addProperty("userId", user == null ? "" : user.get("id").getAsString());
        return r.state().insert("videoViews", view);
    }

    private static List<JsonObject> brandSets(Req r, String isVip) {
        String title = r.str("title", "");
        String foreign = r.str("isForeign", null);
        return r.state().rows("brandSets", b -> State.is(b, "isVip", isVip) && b.get("title").getAsString().contains(title)
                && (foreign == null || State.is(b, "isForeign", foreign)));
    }

    /** Styles of one kind, by brand set, classify tags (comma list) and trend; with isCollect. */
    private static List<JsonObject> styles(Req r, String isVip) {
        String classifyId = r.str("classifyId", null);
        String trend = r.str("trend", null);
        List<String> tags = r.str("classifyTagIds", null) == null ? null : Arrays.asList(r.str("classifyTagIds").split(","));
        return r.state().rows("styles", s -> State.is(s, "isVip", isVip)
                && (classifyId == null || State.is(s, "classifyId", classifyId))
                && (trend == null || State.is(s, "trend", trend))
                && (tags == null || tags.contains(s.get("classifyTagId").getAsString())))
                .stream().map(s -> collected(r, s)).toList();
    }

    private static Object styleIds(Req r) {
        JsonArray ids = new JsonArray();
        for (JsonObject s : styles(r, "1".equals(r.str("isVip")) ? "1" : "0")) {
            ids.add(s.get("id").getAsInt());
        }
        return ids;
    }

    /** The user's collect of a style, or null. */
    private static JsonObject need(Req r, JsonObject user, String styleId) {
        return user == null ? null : r.state().rows("styleNeeds", n -> State.is(n, "userId", user.get("id").getAsString())
                && State.is(n, "subscriptionNewsId", styleId)).stream().findFirst().orElse(null);
    }

    private static JsonObject need(Req r, JsonObject style) {
        return need(r, user(r), style.get("id").getAsString());
    }

    /** A copy with isCollect, and select on the label the user follows. */
    private static JsonObject collected(Req r, JsonObject style) {
        JsonObject c = style.deepCopy();
        JsonObject need = need(r, style);
        c.addProperty("isCollect", need != null ? "1" : "0");
        for (JsonElement l : c.getAsJsonArray("subscriptionNewsLabelVos")) {
            l.getAsJsonObject().addProperty("select", need != null && State.is(need, "subscriptionNewsLabelId",
                    l.getAsJsonObject().get("id").getAsString()));
        }
        return c;
    }

    /** A related style as the side sheet reads it: first picture, title, time, isCollect 0/1. */
    private static JsonObject flat(Req r, JsonObject style) {
        JsonObject c = new JsonObject();
        c.add("id", style.get("id"));
        c.add("title", style.get("title"));
        c.add("releaseTime", style.get("releaseTime"));
        c.add("picUrl", style.getAsJsonArray("subscriptionNewsPicUrls").get(0).getAsJsonObject().get("picUrl"));
        c.addProperty("isCollect", need(r, style) != null ? 1 : 0);
        return c;
    }

    /** The style with this label id. */
    private static JsonObject styleOfLabel(Req r, String labelId) {
        return r.state().rows("styles", s -> labelName(s, labelId) != null).stream().findFirst()
                .orElseThrow(() -> new Fail("标签不存在"));
    }

    /**
     * Collects a style (label "0": none) or follows one of its labels (the style is then found by
     * the label when not sent); a new label replaces the old one, the same label again cancels.
     * Answers true.
     */
    private static Object collectStyle(Req r) {
        JsonObject user = r.login();
        String labelId = r.str("subscriptionNewsLabelId", "0");
        JsonObject style = r.str("subscriptionNewsId", null) != null ? row(r, "styles", r.need("subscriptionNewsId"))
                : styleOfLabel(r, r.need("subscriptionNewsLabelId"));
        JsonObject old = need(r, user, style.get("id").getAsString());
        r.state().table("styleNeeds").remove(old);
        if (old != null && !labelId.equals("0") && State.is(old, "subscriptionNewsLabelId", labelId)) {
            return true;
        }
        JsonObject need = new JsonObject();
        need.addProperty("userId", user.get("id").getAsString());
        need.addProperty("subscriptionNewsId", style.get("id").getAsString());
        need.addProperty("subscriptionNewsLabelId", labelId);
        need.addProperty("created", style.get("created").getAsString());
        r.state().insert("styleNeeds", need);
        return true;
    }

    private static String labelName(JsonObject style, String labelId) {
        for (JsonElement l : style.getAsJsonArray("subscriptionNewsLabelVos")) {
            if (State.is(l.getAsJsonObject(), "id", labelId)) {
                return l.getAsJsonObject().get("subscriptionLabelName").getAsString();
            }
        }
        return null;
    }

    /** The user's collected styles, by label ids (comma list) and status "1" (has suppliers). */
    private static Object myStyles(Req r) {
        JsonObject user = r.login();
        List<String> labels = r.str("labelIds", null) == null ? null : Arrays.asList(r.str("labelIds").split(","));
        boolean supplied = "1".equals(r.str("status"));
        List<JsonObject> out = r.state().rows("styleNeeds", n -> State.is(n, "userId", user.get("id").getAsString())
                && (labels == null || labels.contains(n.get("subscriptionNewsLabelId").getAsString()))).stream().map(n -> {
            JsonObject style = r.state().find("styles", "id", n.get("subscriptionNewsId").getAsString());
            JsonObject c = new JsonObject();
            c.add("id", n.get("id"));
            c.add("subscriptionNewsId", n.get("subscriptionNewsId"));
            c.add("subscriptionNewsLabelId", n.get("subscriptionNewsLabelId"));
            c.addProperty("subscriptionLabelName", labelName(style, n.get("subscriptionNewsLabelId").getAsString()));
            c.addProperty("label", c.get("subscriptionLabelName").isJsonPrimitive());
            c.add("title", style.get("title"));
            c.add("classifyTitle", style.get("classifyTitle"));
            c.add("supplyTotal", style.get("supplyTotal"));
            c.add("created", n.get("created"));
            c.add("picUrl", style.getAsJsonArray("subscriptionNewsPicUrls").get(0).getAsJsonObject().get("picUrl"));
            return c;
        }).filter(c -> !supplied || c.get("supplyTotal").getAsInt() > 0).toList();
        return r.paged(out);
    }

    /** Marks a pre-order's news as read by the user. */
    private static Object lookOver(Req r) {
        JsonObject look = new JsonObject();
        look.addProperty("preOrderId", r.need("id"));
        look.addProperty("userId", r.login().get("id").getAsString());
        return r.state().insert("lookOvers", look);
    }

    /** The labels of the user's collected styles, once each. */
    private static Object myLabels(Req r) {
        JsonObject user = r.login();
        JsonArray out = new JsonArray();
        for (JsonObject n : r.state().rows("styleNeeds", x -> State.is(x, "userId", user.get("id").getAsString()))) {
            String id = n.get("subscriptionNewsLabelId").getAsString();
            String name = labelName(r.state().find("styles", "id", n.get("subscriptionNewsId").getAsString()), id);
            boolean seen = false;
            for (JsonElement e : out) {
                seen |= State.is(e.getAsJsonObject(), "subscriptionLabelId", id);
            }
            if (name != null && !seen) {
                JsonObject label = new JsonObject();
                label.addProperty("subscriptionLabelId", id);
                label.addProperty("subscriptionLabelName", name);
                out.add(label);
            }
        }
        return out;
    }
}
