package stubserver;

import static stubserver.OrderRoutes.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Find material (找料) and its advance orders: the monthly quota, picture upload, submitting an
 * order (it takes one of the month's finds), the order list and detail, cancel / find again /
 * stop matching, the suppliers' matches (choose one, reject one), and the evaluation.
 * Tables: advanceOrders, advanceMatches (matchType "2": the platform's own match, sent as a system
 * match; its supplier's note in "note"), advanceEvaluates; record advanceQuota {totalCount,
 * freeUrgentCount: free urgent finds a month}. A waiting order (status "0" 待匹配) waits
 * {@link #WAIT_DAYS} days from being placed; its detail counts down what is left.
 */
final class FindRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** How long a placed order waits to be matched: ZOrderDetail.applyRefund, "在订单30内，并且没有配货成功的". */
    private static final int WAIT_DAYS = 30;

    static void register() {
        Routes.add("/advance/remote/getAdvanceOrderCount.action", FindRoutes::quota);
        Routes.add("/advance/remote/checkAvailableCount.action", r -> available(r, r.login()) > 0);
        Routes.add("/advance/remote/getConfig.action", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("freeCount", String.valueOf(freeUrgent(r, r.login())));
            return out;
        });
        // The file server base (PICURL + "advance/remote/"): taken as an action under any base.
        Routes.add("uploadAdvancePic.action", FindRoutes::upload);
        Routes.add("/advance/remote/save.action", FindRoutes::save);
        Routes.add("/advance/remote/getOrderList.action", FindRoutes::list);
        Routes.add("/advance/remote/getOrderDetail.action", r -> detail(r, own(r, r.need("advanceOrderId"))));
        Routes.add("/advance/remote/cancel.action", FindRoutes::cancel);
        Routes.add("/advance/remote/stopMatch.action", r -> status(own(r, r.need("advanceOrderId")), "2", "已停止匹配"));
        Routes.add("/advance/remote/saveById.action", FindRoutes::findAgain);
        Routes.add("/advance/order/match/remote/getAdvanceOrderMatchVoById.action", r -> match(r, r.need("id")));
        Routes.add("/advance/order/match/remote/selectProduct.action", FindRoutes::select);
        Routes.add("/advance/order/match/remote/updateMatchStatusByFail.action", FindRoutes::reject);
        Routes.add("/advance/order/evaluate/remote/save.action", FindRoutes::evaluate);
        Routes.add("/advance/order/evaluate/remote/getAdvanceOrderEvaluateVoByAdvanceOrderId.action",
                r -> found(r.state().find("advanceEvaluates", "advanceOrderId", own(r, r.need("advanceOrderId")).get("id").getAsString()), "暂无评价"));
    }

    private static int total(Req r) {
        JsonElement t = r.state().record("advanceQuota").get("totalCount");
        return t == null ? 0 : t.getAsInt();
    }

    /** Orders the user placed this month (the month's finds used). */
    private static int used(Req r, JsonObject user) {
        String month = LocalDateTime.now().format(TIME).substring(0, 7);
        return r.state().rows("advanceOrders", o -> State.is(o, "userId", user.get("id").getAsString())
                && o.get("created").getAsString().startsWith(month)).size();
    }

    private static int available(Req r, JsonObject user) {
        return Math.max(0, total(r) - used(r, user));
    }

    /** Free urgent finds left this month: the quota less the user's orders made urgent for free. */
    private static int freeUrgent(Req r, JsonObject user) {
        String month = LocalDateTime.now().format(TIME).substring(0, 7);
        JsonElement free = r.state().record("advanceQuota").get("freeUrgentCount");
        return Math.max(0, (free == null ? 0 : free.getAsInt()) - r.state().rows("advanceOrders", o -> State.is(o, "userId", user.get("id").getAsString())
                && State.is(o, "urgentPaymentMethod", "免费") && o.get("created").getAsString().startsWith(month)).size());
    }

    private static Object quota(Req r) {
        JsonObject user = r.login();
        JsonObject out = new JsonObject();
        out.addProperty("totalCount", String.valueOf(total(r)));
        out.addProperty("useCount", String.valueOf(used(r, user)));
        out.addProperty("availableCount", String.valueOf(available(r, user)));
        return out;
    }

    /** Keeps the picture; the data is its path on the file server (the app sends paths back). */
    private static Object upload(Req r) {
        r.login();
        if (r.files().isEmpty()) {
            throw new Fail("请选择图片");
        }
        String part = r.files().keySet().iterator().next();
        String url = r.state().keepFile(String.valueOf(r.fileName(part)), r.file(part));
        return url.substring(r.state().host().length());
    }

    private static Object save(Req r) {
        JsonObject user = r.login();
        if (r.json() == null || !r.json().isJsonObject()) {
            throw new Fail("参数错误");
        }
        JsonObject body = r.json().getAsJsonObject();
        JsonArray pics = body.has("userPics") ? body.getAsJsonArray("userPics") : new JsonArray();
        JsonArray specs = body.has("advanceSpecifications") ? body.getAsJsonArray("advanceSpecifications") : new JsonArray();
        if (pics.size() == 0 || specs.size() == 0) {
            throw new Fail("请上传图片并填写规格");
        }
        if (Double.parseDouble(r.str("count", "0")) <= 0) {
            throw new Fail("采购数量须大于0");
        }
        if (available(r, user) <= 0) {
            throw new Fail("可用找版次数已用完");
        }
        boolean urgent = "1".equals(r.str("isUrgent")), free = urgent && freeUrgent(r, user) > 0;
        JsonObject order = body.deepCopy();
        // the receiver sent (GoodsReceiptInfoActivity) is kept as the order's own fields
        JsonElement to = order.remove("consignee");
        if (to != null && to.isJsonObject()) {
            to.getAsJsonObject().entrySet().forEach(e -> order.add(e.getKey(), e.getValue()));
        }
        order.addProperty("isUrgent", free ? "1" : "0");
        if (free) {
            order.addProperty("urgentPaymentMethod", "免费");
        } else if (urgent) {
            order.addProperty("urgentAmount", r.state().record("urgentFee").get("amount").getAsString());
        }
        newOrder(r, user, order);
        order.addProperty("specificationsName", specs.get(0).getAsJsonObject().get("specificationName").getAsString());
        List<String> labels = new ArrayList<>();
        for (int i = 1; i < specs.size(); i++) {
            JsonObject s = specs.get(i).getAsJsonObject();
            String value = s.get("specificationName").getAsString() + s.get("specificationVal").getAsString();
            labels.add(s.get("specificationLabel").getAsString() + ":" + value);
        }
        order.addProperty("productSpecification", String.join(" ", labels));
        JsonObject out = new JsonObject();
        out.addProperty("advanceOrderId", order.get("id").getAsString());
        // 2: the urgent fee is to be paid (PayFindBanUrgentActivity)
        out.addProperty("status", urgent && !free ? "2" : "1");
        if (urgent && !free) {
            out.addProperty("amount", order.get("urgentAmount").getAsString());
        }
        return Envelope.ok(out, "提交成功");
    }

    /** A new order of the user in status 1 (匹配中) from the fields given. */
    private static JsonObject newOrder(Req r, JsonObject user, JsonObject order) {
        order.remove("id");
        order.addProperty("userId", user.get("id").getAsString());
        order.addProperty("created", LocalDateTime.now().format(TIME));
        order.addProperty("status", "1");
        order.addProperty("statusValue", "匹配中");
        order.addProperty("matchNumber", "0");
        order.addProperty("isEvaluation", "0");
        order.addProperty("userMatchSuccess", "0");
        if (!order.has("similar")) {
            order.addProperty("similar", "0");
        }
        r.state().insert("advanceOrders", order);
        order.addProperty("code", String.format("ZB%08d", order.get("id").getAsLong()));
        return order;
    }

    private static JsonObject own(Req r, String id) {
        JsonObject user = r.login();
        JsonObject order = r.state().find("advanceOrders", "id", id);
        if (order == null || !State.is(order, "userId", user.get("id").getAsString())) {
            throw new Fail("订单不存在");
        }
        return order;
    }

    /** The list row / detail of an order: first picture as full address, its matches. */
    private static JsonObject view(Req r, JsonObject order) {
        JsonObject out = order.deepCopy();
        JsonArray pics = new JsonArray();
        for (JsonElement p : order.has("userPics") ? order.getAsJsonArray("userPics") : new JsonArray()) {
            pics.add(p.getAsString().startsWith("http") ? p.getAsString() : r.state().host() + p.getAsString());
        }
        out.add("userPics", pics);
        out.addProperty("pic", pics.size() > 0 ? pics.get(0).getAsString() : "");
        out.addProperty("count", order.has("count") ? order.get("count").getAsString() : "");
        return out;
    }

    /**
     * The detail: its matches (the platform's as system matches), its specification lines (the
     * type, then each "label:value"), where it came from, and the receiver (the one it was placed
     * with, else the user's address; the region as the address book names it).
     */
    private static Object detail(Req r, JsonObject order) {
        JsonObject out = view(r, order);
        JsonArray matchs = new JsonArray();
        JsonArray sysmatchs = new JsonArray();
        for (JsonObject m : r.state().rows("advanceMatches", m -> State.is(m, "advanceOrderId", order.get("id").getAsString()))) {
            (State.is(m, "matchType", "2") ? sysmatchs : matchs).add(m);
        }
        out.add("matchs", matchs);
        out.add("sysmatchs", sysmatchs);
        JsonArray specs = new JsonArray();
        specs.add(text(order, "specificationsName"));
        for (String line : text(order, "productSpecification").split(" ")) {
            if (!line.isEmpty()) {
                specs.add(line);
            }
        }
        out.add("specifications", specs);
        out.addProperty("sourceValue", State.is(order, "source", "3") ? "资讯" : "找料");
        JsonObject address = r.state().find("addresses", "userId", order.get("userId").getAsString());
        JsonObject to = order.has("consignee") || address == null ? order : address;
        out.addProperty("consignee", text(to, "consignee"));
        out.addProperty("consigneePhone", text(to, "consigneePhone"));
        out.addProperty("fullAddress", (address == null ? "" : text(address, "area") + " ") + text(to, "consigneeAddr"));
        if (State.is(order, "status", "0")) {
            long left = Duration.between(LocalDateTime.now(), LocalDateTime.parse(text(order, "created"), TIME).plusDays(WAIT_DAYS)).getSeconds();
            out.addProperty("createdCountdown", String.valueOf(Math.max(0, left)));
        }
        return out;
    }

    private static Object list(Req r) {
        JsonObject user = r.login();
        List<String> statuses = Arrays.asList(r.str("statusList", "").split(",\\s*"));
        String spec = r.str("specificationId", "");
        String wd = r.str("wd", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : r.state().rows("advanceOrders", o -> State.is(o, "userId", user.get("id").getAsString()))) {
            boolean status = statuses.get(0).isEmpty() || statuses.contains(o.get("status").getAsString());
            boolean word = (o.get("code") + " " + o.get("specificationsName") + " " + o.get("productSpecification")).contains(wd);
            if (status && word && (spec.isEmpty() || State.is(o, "specificationsId", spec))) {
                rows.add(0, view(r, o));
            }
        }
        return r.paged(rows);
    }

    private static Object status(JsonObject order, String status, String value) {
        order.addProperty("status", status);
        order.addProperty("statusValue", value);
        return null;
    }

    /**
     * 取消订单: closed with its reason (canceldCode, a dictionary value), note and time. The
     * 取消订单 form (ApplyRefundActivity) sends a note and offers the cancel_code_value reasons; the
     * find order's reason dialog (NewOrderDetailActivity) sends the code alone, of
     * advance_order_cancel_code_value.
     */
    private static Object cancel(Req r) {
        JsonObject order = own(r, r.need("id"));
        String code = r.str("canceldCode", "");
        String key = r.str("canceldNote") != null ? "cancel_code_value" : "advance_order_cancel_code_value";
        JsonObject reason = r.state().rows("dictionary", d -> State.is(d, "key", key) && State.is(d, "value", code))
                .stream().findFirst().orElse(new JsonObject());
        order.addProperty("canceldCode", code);
        order.addProperty("cancelCodeRemark", text(reason, "name"));
        order.addProperty("cancelRemark", r.str("canceldNote", ""));
        order.addProperty("cancelDate", LocalDateTime.now().format(TIME));
        return status(order, "4", "已取消");
    }

    /** 再次找版: a new order like the old one (with the new note); data is its id. */
    private static Object findAgain(Req r) {
        JsonObject old = own(r, r.need("id"));
        if (available(r, r.login()) <= 0) {
            throw new Fail("可用找版次数已用完");
        }
        JsonObject copy = old.deepCopy();
        for (String closed : new String[]{"canceldCode", "cancelCodeRemark", "cancelRemark", "cancelDate"}) {
            copy.remove(closed);
        }
        copy.addProperty("note", r.str("note", ""));
        return newOrder(r, r.login(), copy).get("id").getAsInt();
    }

    private static JsonObject ownMatch(Req r, String id) {
        JsonObject m = r.state().find("advanceMatches", "id", id);
        if (m == null) {
            throw new Fail("匹配不存在");
        }
        own(r, m.get("advanceOrderId").getAsString());
        return m;
    }

    private static Object match(Req r, String id) {
        JsonObject m = ownMatch(r, id).deepCopy();
        JsonArray pics = new JsonArray();
        for (JsonElement p : m.has("pics") ? m.getAsJsonArray("pics") : new JsonArray()) {
            pics.add(p.getAsString().startsWith("http") ? p.getAsString() : r.state().host() + p.getAsString());
        }
        m.add("advanceOrderMatchImgs", pics);
        // the app's match statuses: 1 offered (choose it), 3 chosen (order a sheet / batch), 2 set aside
        m.addProperty("advanceOrderMatchStatus", State.is(m, "status", "0") ? "1" : State.is(m, "status", "1") ? "3" : "2");
        m.addProperty("advanceOrderStatus", own(r, m.get("advanceOrderId").getAsString()).get("status").getAsString());
        m.addProperty("userMatchSuccess", m.has("userMatchSuccess") ? m.get("userMatchSuccess").getAsString() : "0");
        m.addProperty("shopId", m.has("shopId") ? m.get("shopId").getAsString() : "1");
        JsonObject goods = r.state().find("goods", "id", text(m, "productId"));
        m.addProperty("productCode", goods == null ? "" : text(goods, "code"));
        m.addProperty("supplierNote", text(m, "note"));
        return m;
    }

    /** 选择此匹配: the match is chosen and the order waits for the user's sample/batch order. */
    private static Object select(Req r) {
        JsonObject m = ownMatch(r, r.need("id"));
        JsonObject order = own(r, m.get("advanceOrderId").getAsString());
        if (!State.is(order, "status", "1")) {
            throw new Fail("订单当前状态不能选择匹配");
        }
        m.addProperty("status", "1");
        status(order, "3", "已选匹配");
        order.addProperty("matchStatusValue", m.get("supplierName").getAsString());
        return null;
    }

    /** 需重匹配: the reasons (a JSON array of {unableMatchValue, advanceOrderId}) set the order's matches aside; it is matched again. */
    private static Object reject(Req r) {
        if (r.json() == null || !r.json().isJsonArray() || r.json().getAsJsonArray().size() == 0) {
            throw new Fail("请选择原因");
        }
        JsonArray reasons = r.json().getAsJsonArray();
        JsonObject order = own(r, reasons.get(0).getAsJsonObject().get("advanceOrderId").getAsString());
        for (JsonObject m : r.state().rows("advanceMatches", m -> State.is(m, "advanceOrderId", order.get("id").getAsString()))) {
            m.addProperty("status", "2");
        }
        order.add("unableMatchReasons", reasons);
        order.addProperty("matchNumber", "0");
        return status(order, "1", "匹配中");
    }

    private static Object evaluate(Req r) {
        JsonObject order = own(r, r.need("advanceOrderId"));
        if (!State.is(order, "isEvaluation", "0")) {
            throw new Fail("该订单已评价");
        }
        JsonObject e = new JsonObject();
        e.addProperty("advanceOrderId", order.get("id").getAsString());
        e.addProperty("level", r.need("level"));
        e.addProperty("content", r.str("content", ""));
        JsonArray labels = new JsonArray();
        for (String l : r.str("labelNote", "").split("、")) {
            if (!l.isEmpty()) {
                labels.add(l);
            }
        }
        e.add("labelNotes", labels);
        r.state().insert("advanceEvaluates", e);
        order.addProperty("isEvaluation", "1");
        return Envelope.ok(null, "评价成功");
    }

    /**
     * An order's form (findFormVoByCondition, by the order's id): the batch order form (orderForms),
     * led, for a find order whose match offers colour cards (isColorCard "1"), by the colours of the
     * matched goods (lableCode color), the colours its 色卡 page offers.
     */
    static Object form(Req r) {
        JsonArray form = new JsonArray();
        for (JsonObject m : r.state().rows("advanceMatches", m -> State.is(m, "advanceOrderId", r.str("id")) && State.is(m, "isColorCard", "1"))) {
            JsonObject color = new JsonObject();
            color.addProperty("lableCode", "color");
            color.addProperty("lableName", "颜色");
            color.addProperty("type", "2");
            color.add("opts", r.state().find("goods", "id", text(m, "productId")).get("specifications"));
            form.add(color);
        }
        form.addAll(r.state().table("orderForms"));
        return form;
    }

    private static Object found(JsonObject row, String message) {
        if (row == null) {
            throw new Fail(message);
        }
        return row;
    }
}
