package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The shop tab (商城): home blocks, shops and goods lists with their filters, goods and shop
 * detail, shop goods by shop category, promotions and their orders, search tags, hot cities,
 * customer service, and the user's collected goods and shops (collects of CollectRoutes).
 * Tables: shops and goods (shared), goodsAttrs and shopAttrs (filter fields), styleGoods (an information style's goods), shopClassifies,
 * shopHomeBlocks, shopBanners, shopAds, activities, hotAreas, hotSearchTags,
 * serviceUsers; specifications and classifies are MainRoutes' trees.
 */
final class ShopRoutes {
    static void register() {
        Routes.add("/home/remote/findPageByCondition.do", r -> r.paged(r.state().rows("shopBanners", b -> true)));
        Routes.add("/home/remote/findPushProduct.do", r -> r.paged(newest(goods(r, g -> true))));
        Routes.add("/home/remote/findProductUpdateNumber", ShopRoutes::updateNumbers);
        Routes.add("/home/remote/selectRecommNewsInfoPageBy.do", r -> r.paged(news(r, "")));
        Routes.add("/news/remote/selectPageByCondition", r -> r.paged(news(r, r.str("keyword", ""))));
        Routes.add("/advertising/manage/remote/findAdvertisingVoByStore.do", ShopRoutes::ads);
        Routes.add("/act/remote/findActivity.do", r -> r.state().table("activities"));
        Routes.add("/act/remote/findActivityProduct.do", ShopRoutes::activity);
        Routes.add("/act/remote/getProductById.do", ShopRoutes::actProduct);
        Routes.add("/act/remote/saveOrder.action", ShopRoutes::actOrder);
        Routes.add("/shop/remote/selectPageBy.do", r -> r.paged(shops(r, shopFilter(r))));
        Routes.add("/shop/remote/selectRecommShopPageBy.action", r -> r.paged(shops(r, s -> true)));
        Routes.add("/shop/remote/getShopDetailById.do", ShopRoutes::shopDetail);
        Routes.add("/shop/remote/checkShopExhibitionHallById", ShopRoutes::checkHall);
        Routes.add("/supplier/remote/getSupplierVoById", ShopRoutes::supplier);
        Routes.add("/shop/home/remote/selectPageBy", r -> r.paged(r.state().rows("shopHomeBlocks",
                b -> State.is(b, "shopId", r.need("shopId")))));
        Routes.add("/shop/classify/remote/listShopClassify", r -> r.paged(r.state().rows("shopClassifies",
                c -> State.is(c, "shopId", r.need("shopId")))));
        Routes.add("/shop/product/remote/selectPageBy", r -> r.paged(sorted(r, goods(r, shopGoods(r)))));
        Routes.add("/shop/product/remote/selectPageBy.do", r -> r.paged(goods(r,
                g -> r.str("shopId", "").isEmpty() || State.is(g, "shopId", r.str("shopId")))));
        Routes.add("/product/remote/selectOverallPageBy.do", r -> r.paged(sorted(r, goods(r, overallFilter(r)))));
        Routes.add("/product/remote/selectRecommProductPageBy.action", r -> r.paged(goods(r, g -> true)));
        Routes.add("/product/remote/getProductDetailById.do", r -> detail(r, goodsById(r, r.need("id"))));
        Routes.add("/form/getFormVoByCondition.action", ShopRoutes::form);
        Routes.add("/area/remote/hotArea.do", r -> r.state().table("hotAreas"));
        Routes.add("/tag/classify/remote/findHotSearchTag", r -> r.state().table("hotSearchTags"));
        Routes.add("/service/user/remote/findPageByCondition", r -> r.paged(r.state().rows("serviceUsers", u -> true)));
        Routes.add("/collect/product/remote/selectProductPageBy.action", r -> r.paged(collected(r, "1")));
        Routes.add("/collect/shop/remote/selectShopPageBy.action", r -> r.paged(collected(r, "2")));
    }

    private static JsonObject attrs(Req r, String table, String key, JsonElement id) {
        JsonObject a = r.state().find(table, key, id.getAsString());
        return a == null ? new JsonObject() : a;
    }

    private static String text(JsonObject o, String field, String fallback) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? fallback : v.getAsString();
    }

    private static boolean anyIn(JsonObject attrs, String field, String ids) {
        if (ids == null || ids.isEmpty()) {
            return true;
        }
        JsonArray have = attrs.has(field) ? attrs.getAsJsonArray(field) : new JsonArray();
        for (String id : ids.split(",")) {
            for (JsonElement h : have) {
                if (h.getAsString().equals(id.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject goodsById(Req r, String id) {
        JsonObject g = r.state().find("goods", "id", id);
        if (g == null) {
            throw new Fail("商品不存在");
        }
        return g;
    }

    /** A goods row as the lists show it (GoodsModel.DataBean). */
    private static JsonObject goodsRow(Req r, JsonObject g) {
        JsonObject a = attrs(r, "goodsAttrs", "goodsId", g.get("id"));
        JsonObject row = new JsonObject();
        for (String f : new String[]{"id", "name", "batchPrice", "sheetPrice", "cityName", "shopName", "styleImg", "unit"}) {
            row.addProperty(f, text(g, f, ""));
        }
        List<String> specs = new ArrayList<>();
        if (g.has("specifications") && g.get("specifications").isJsonArray()) {
            g.getAsJsonArray("specifications").forEach(s -> specs.add(text(s.getAsJsonObject(), "name", "")));
        }
        row.addProperty("specifications", String.join(" ", specs));
        row.addProperty("ious", text(a, "ious", "0"));
        row.addProperty("virtualSaleNum", text(a, "saleNum", "0"));
        row.addProperty("visitCount", text(a, "saleNum", "0"));
        return row;
    }

    private static List<JsonObject> goods(Req r, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.state().rows("goods", filter)) {
            out.add(goodsRow(r, g));
        }
        return out;
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    /** The sort bars' codes: 21 and 22 by sales (most, fewest first), 31 newest first, otherwise (10 综合) as listed. */
    private static List<JsonObject> sorted(Req r, List<JsonObject> rows) {
        int sort = r.num("sort", 0);
        Comparator<JsonObject> bySales = Comparator.comparingDouble(g -> Double.parseDouble(text(g, "virtualSaleNum", "0")));
        if (sort == 21) {
            rows.sort(bySales.reversed());
        } else if (sort == 22) {
            rows.sort(bySales);
        } else if (sort == 31) {
            newest(rows);
        }
        return rows;
    }

    /** ShopGridFragment: name, specification and tag ids (any of), city, IOU-only; a style's goods (styleGoods). */
    private static Predicate<JsonObject> overallFilter(Req r) {
        String name = r.str("name", "");
        return g -> {
            JsonObject a = attrs(r, "goodsAttrs", "goodsId", g.get("id"));
            return (text(g, "name", "").contains(name) || text(g, "shopName", "").contains(name))
                    && anyIn(a, "specIds", r.str("specificationIds", ""))
                    && anyIn(a, "tagIds", r.str("classifyTagIds", ""))
                    && (r.str("cityCode", "").isEmpty() || State.is(a, "cityCode", r.str("cityCode")))
                    && (!"1".equals(r.str("isIousProduct")) || State.is(a, "ious", "1"))
                    && (r.str("subscriptionNewsId", "").isEmpty() || !r.state().rows("styleGoods", s -> State.is(s, "goodsId", g.get("id"))
                            && State.is(s, "subscriptionNewsId", r.str("subscriptionNewsId"))).isEmpty());
        };
    }

    /** One shop's goods: its category, or the private ones (dictProductTypeId 3), and a name. */
    private static Predicate<JsonObject> shopGoods(Req r) {
        String shopId = r.need("shopId");
        String name = r.str("name", "");
        boolean hall = "3".equals(r.str("dictProductTypeId"));
        return g -> {
            JsonObject a = attrs(r, "goodsAttrs", "goodsId", g.get("id"));
            return State.is(g, "shopId", shopId) && text(g, "name", "").contains(name)
                    && hall == State.is(a, "exhibitionHall", "1")
                    && (r.str("shopClassifyId", "").isEmpty() || State.is(a, "shopClassifyId", r.str("shopClassifyId")));
        };
    }

    private static JsonObject detail(Req r, JsonObject g) {
        JsonObject a = attrs(r, "goodsAttrs", "goodsId", g.get("id"));
        JsonObject shop = attrs(r, "shopAttrs", "shopId", g.get("shopId"));
        JsonObject d = goodsRow(r, g);
        d.addProperty("productId", text(g, "id", ""));
        d.addProperty("code", text(g, "code", ""));
        d.addProperty("shopId", text(g, "shopId", ""));
        d.addProperty("supplierName", text(shop, "supplierName", text(g, "shopName", "")));
        d.addProperty("inventory", text(g, "inventory", "0"));
        d.addProperty("setNum", "1");
        d.addProperty("batchNum", "100");
        d.addProperty("sheetCompletionDays", text(a, "sheetCompletionDays", ""));
        d.addProperty("batchCompletionDays", text(a, "batchCompletionDays", ""));
        d.addProperty("saleNum", text(a, "saleNum", "0"));
        d.addProperty("state", "1");
        d.addProperty("dictProductTypeId", State.is(a, "exhibitionHall", "1") ? "3" : "1");
        d.addProperty("isColorCard", "1");
        d.addProperty("sheetIsIous", text(a, "ious", "0"));
        d.addProperty("batchIsIous", text(a, "ious", "0"));
        d.addProperty("searchTag", "");
        d.addProperty("specificationsId", a.has("specIds") ? a.getAsJsonArray("specIds").get(0).getAsString() : "");
        d.addProperty("detail", "<p>" + text(g, "name", "") + "</p>");
        d.addProperty("shareUrl", r.state().host() + "/files/goods" + text(g, "id", "") + ".html");
        JsonArray imgs = new JsonArray();
        String img = text(g, "productImgs", text(g, "styleImg", ""));
        if (!img.isEmpty()) {
            imgs.add(img);
        }
        d.add("productImgs", imgs);
        d.add("detailImgs", new JsonArray());
        JsonArray specs = new JsonArray();
        JsonObject spec = new JsonObject();
        spec.addProperty("specificationName", "颜色");
        spec.addProperty("specificationLabel", "");
        spec.addProperty("specificationVal", text(goodsRow(r, g), "specifications", ""));
        specs.add(spec);
        d.add("specificationsList", specs);
        return d;
    }

    /** The goods' colours as the order dialog's form: its specifications with their prices. */
    private static Object form(Req r) {
        JsonObject g = goodsById(r, r.need("productId"));
        JsonArray opts = new JsonArray();
        g.getAsJsonArray("specifications").forEach(e -> {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", text(s, "id", ""));
            o.addProperty("name", text(s, "name", ""));
            o.addProperty("value", text(s, "name", ""));
            o.addProperty("code", text(s, "id", ""));
            o.addProperty("sheetPrice", text(g, "sheetPrice", ""));
            o.addProperty("batchPrice", text(s, "price", text(g, "batchPrice", "")));
            opts.add(o);
        });
        JsonObject color = new JsonObject();
        color.addProperty("lableCode", "color");
        color.addProperty("lableName", "颜色");
        color.addProperty("type", "3");
        color.addProperty("mustInfo", true);
        color.add("opts", opts);
        JsonArray data = new JsonArray();
        data.add(color);
        return data;
    }

    /** Counts of goods per top specification, for the category grid's "new" badges. */
    private static Object updateNumbers(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.state().table("specifications")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            JsonObject n = new JsonObject();
            n.addProperty("id", id);
            n.addProperty("number", "" + r.state().rows("goodsAttrs", a -> anyIn(a, "specIds", id)).size());
            out.add(n);
        }
        return out;
    }

    private static List<JsonObject> news(Req r, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : r.state().rows("news", n -> text(n, "title", "").contains(keyword))) {
            JsonObject row = n.deepCopy();
            row.addProperty("isLook", State.is(n, "isVip", "1") ? "0" : "1");
            out.add(row);
        }
        return out;
    }

    /** Ads grouped by site ("2": the banner below the category grid). */
    private static Object ads(Req r) {
        JsonArray out = new JsonArray();
        for (String site : new String[]{"1", "2"}) {
            JsonObject group = new JsonObject();
            group.addProperty("site", site);
            JsonArray list = new JsonArray();
            r.state().rows("shopAds", a -> State.is(a, "site", site)).forEach(list::add);
            group.add("list", list);
            out.add(group);
        }
        return out;
    }

    private static JsonObject activityById(Req r, String id) {
        JsonObject act = r.state().find("activities", "id", id);
        if (act == null) {
            throw new Fail("活动不存在");
        }
        return act;
    }

    private static Object activity(Req r) {
        JsonObject act = activityById(r, r.need("id"));
        JsonObject head = new JsonObject();
        for (String f : new String[]{"id", "name", "homePic", "activityState"}) {
            head.addProperty(f, text(act, f, ""));
        }
        head.addProperty("shareUrl", r.state().host() + "/files/act" + text(act, "id", "") + ".html");
        JsonArray products = new JsonArray();
        act.getAsJsonArray("products").forEach(e -> {
            JsonObject p = e.getAsJsonObject();
            JsonObject g = goodsById(r, p.get("goodsId").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("productId", text(p, "productId", ""));
            row.addProperty("name", text(g, "name", ""));
            row.addProperty("styleImg", text(g, "styleImg", ""));
            row.addProperty("unit", text(g, "unit", ""));
            row.addProperty("nowPrice", text(p, "nowPrice", ""));
            row.addProperty("marketPrice", text(p, "marketPrice", ""));
            products.add(row);
        });
        JsonObject out = new JsonObject();
        out.add("activity", head);
        out.add("productList", products);
        return out;
    }

    private static JsonObject actEntry(JsonObject act, String productId) {
        for (JsonElement e : act.getAsJsonArray("products")) {
            if (State.is(e.getAsJsonObject(), "productId", productId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail("活动商品不存在");
    }

    private static Object actProduct(Req r) {
        JsonObject act = activityById(r, r.need("activityId"));
        JsonObject p = actEntry(act, r.need("productId"));
        JsonObject d = detail(r, goodsById(r, p.get("goodsId").getAsString()));
        d.addProperty("productId", text(p, "productId", ""));
        d.addProperty("activityId", text(act, "id", ""));
        d.addProperty("activityState", text(act, "activityState", "1"));
        d.addProperty("nowPrice", text(p, "nowPrice", ""));
        d.addProperty("marketPrice", text(p, "marketPrice", ""));
        d.addProperty("inventory", text(p, "stock", "0"));
        d.addProperty("shareActivityProductUrl", text(d, "shareUrl", ""));
        return d;
    }

    /** 抢购 (a JSON body with productOrder and consignee): an order at the promotion's price (activityType "1"), its count off the promotion's stock; answers the order's id. */
    private static Object actOrder(Req r) {
        JsonObject in = r.json().getAsJsonObject();
        JsonObject act = activityById(r, r.need("activityId"));
        JsonObject p = actEntry(act, text(in.getAsJsonObject("productOrder"), "productId", ""));
        int count = r.num("count", 0);
        if (count <= 0) {
            throw new Fail("请输入数量");
        }
        if (count > p.get("stock").getAsInt()) {
            throw new Fail("库存不足");
        }
        JsonObject order = OrderRoutes.saveOrder(r, in, new BigDecimal(p.get("nowPrice").getAsString()));
        order.addProperty("activityType", "1");
        order.addProperty("activityId", text(act, "id", ""));
        p.addProperty("stock", p.get("stock").getAsInt() - count);
        return order.get("id");
    }

    /** A shop row of the lists (ShopModel.DataBean), with up to four of its goods. */
    private static JsonObject shopRow(Req r, JsonObject s) {
        JsonObject a = attrs(r, "shopAttrs", "shopId", s.get("id"));
        JsonObject row = new JsonObject();
        row.add("id", s.get("id"));
        for (String f : new String[]{"name", "about", "backgroundImg", "level"}) {
            row.addProperty(f, text(s, f, ""));
        }
        row.addProperty("isSign", text(a, "isSign", "0"));
        row.addProperty("specificationsName", text(a, "specificationsName", ""));
        List<JsonObject> goods = goods(r, g -> State.is(g, "shopId", s.get("id").getAsString()));
        row.addProperty("upframeNum", "" + goods.size());
        row.addProperty("saleNum", "" + goods.stream().mapToInt(g -> Integer.parseInt(text(g, "virtualSaleNum", "0"))).sum());
        row.addProperty("collectNum", "" + r.state().rows("collects",
                c -> State.is(c, "type", "2") && State.is(c, "collectId", s.get("id").getAsString())).size());
        JsonArray list = new JsonArray();
        goods.stream().limit(4).forEach(list::add);
        row.add("productList", list);
        return row;
    }

    private static List<JsonObject> shops(Req r, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : r.state().rows("shops", filter)) {
            out.add(shopRow(r, s));
        }
        return out;
    }

    /** ShopListFragment: name, city and signed-only. */
    private static Predicate<JsonObject> shopFilter(Req r) {
        String name = r.str("name", "");
        return s -> {
            JsonObject a = attrs(r, "shopAttrs", "shopId", s.get("id"));
            return text(s, "name", "").contains(name)
                    && (r.str("cityCode", "").isEmpty() || State.is(a, "cityCode", r.str("cityCode")))
                    && (r.str("isSign", "").isEmpty() || State.is(a, "isSign", r.str("isSign")));
        };
    }

    private static Object shopDetail(Req r) {
        JsonObject s = r.state().find("shops", "id", r.need("id"));
        if (s == null) {
            throw new Fail("店铺不存在");
        }
        JsonObject a = attrs(r, "shopAttrs", "shopId", s.get("id"));
        JsonObject d = new JsonObject();
        for (String f : new String[]{"name", "about", "backgroundImg", "level"}) {
            d.addProperty(f, text(s, f, ""));
        }
        d.addProperty("phone", text(s, "mobile", ""));
        d.addProperty("regionalAddress", text(s, "cityName", ""));
        d.addProperty("detailAdrress", text(s, "address", ""));
        d.addProperty("contacts", text(a, "contacts", ""));
        d.addProperty("specificationsName", text(a, "specificationsName", ""));
        d.addProperty("exhibitionHallType", text(a, "exhibitionHallType", "0"));
        d.addProperty("supplierId", text(a, "supplierId", ""));
        d.addProperty("especially", "0");
        d.addProperty("vip", "0");
        d.addProperty("shareUrl", r.state().host() + "/files/shop" + text(s, "id", "") + ".html");
        return d;
    }

    /** 私密展厅: the shop's hall password opens its private goods. */
    private static Object checkHall(Req r) {
        JsonObject a = r.state().find("shopAttrs", "shopId", r.need("id"));
        if (a == null || !State.is(a, "hallPwd", r.need("pwd"))) {
            throw new Fail("密码错误");
        }
        return null;
    }

    private static Object supplier(Req r) {
        JsonObject a = r.state().find("shopAttrs", "supplierId", r.need("id"));
        if (a == null) {
            throw new Fail("供应商不存在");
        }
        JsonObject out = new JsonObject();
        out.addProperty("name", text(a, "supplierName", ""));
        out.addProperty("isOrderShield", "0");
        out.addProperty("isShopOrderShield", "0");
        return out;
    }

    /** The user's collected goods (type 1) or shops (type 2), newest first, each with its collectId. */
    private static List<JsonObject> collected(Req r, String type) {
        String userId = r.login().get("id").getAsString();
        List<JsonObject> rows = r.state().rows("collects", c -> State.is(c, "userId", userId) && State.is(c, "type", type));
        Collections.reverse(rows);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) {
            JsonObject item = r.state().find(type.equals("1") ? "goods" : "shops", "id", c.get("collectId").getAsString());
            if (item != null) {
                JsonObject row = type.equals("1") ? goodsRow(r, item) : shopRow(r, item);
                row.addProperty("collectId", c.get("id").getAsString());
                row.addProperty("isCollect", "1");
                out.add(row);
            }
        }
        return out;
    }

    private ShopRoutes() {
    }
}
