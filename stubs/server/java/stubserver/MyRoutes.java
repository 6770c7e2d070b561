package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The My tab and what it opens (MyFragment, MyInfoActivity, AddAddressActivity, CouponListActivity,
 * FeedBackActivity, the message lists, NormalWebViewActivity's account page). Messages are one
 * table, "pushMessages", by type: 0 system (for everyone), 1 order, 2 supply (a user's); reading a
 * user's list marks its messages read. A saved address takes the names of its codes from "regions".
 */
final class MyRoutes {
    /** The coupon type each order type takes (CouponListActivity.isTypeApplicable); coupon type 0 fits every order. */
    private static final Map<String, String> COUPON_TYPES = Map.of("0", "1", "3", "2", "4", "3");

    static void register() {
        Routes.add("/user/remote/getUserVoById.do", r -> userView(r.login()));
        Routes.add("/user/remote/updateUser.action", MyRoutes::updateUser);
        Routes.add("/user/remote/uploadHeadIcon.action", MyRoutes::uploadHeadIcon);
        Routes.add("/user/remote/getUserCount.action", r -> r.state().table("users").size());
        Routes.add("/user/remote/getUserIndexCount.action", MyRoutes::indexCount);
        Routes.add("/user/address/remote/updateUserAddressByUserId.action", MyRoutes::saveAddress);
        Routes.add("/user/discount/coupon/remote/findPageByCondition.action", MyRoutes::coupons);
        Routes.add("/push/message/remote/findSystemPageByCondition", r -> r.paged(messages(r, "0", null)));
        Routes.add("/push/message/remote/findPageByCondition.action", MyRoutes::readMessages);
        Routes.add("/push/message/remote/getHomePushMessageVoByUserId.action", MyRoutes::homeMessages);
        Routes.add("/user/account/remote/getAccountUrl.action", r -> r.state().host() + "/h5/account?userId=" + r.login().get("id").getAsString());
        Routes.add("/feedback/remote/save.action", MyRoutes::feedback);
    }

    /** The user as UserInfoModel reads it (name and picture under the app's names). */
    static JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.add("name", user.has("name") ? user.get("name") : user.get("nickName"));
        view.add("imgUrl", user.has("imgUrl") ? user.get("imgUrl") : user.get("headIcon"));
        return view;
    }

    private static Object updateUser(Req r) {
        JsonObject user = r.login();
        if (r.str("name") != null) {
            user.addProperty("name", r.str("name"));
        }
        if (r.str("imgUrl") != null) {
            user.addProperty("imgUrl", r.str("imgUrl"));
        }
        return Envelope.ok(userView(user), "修改成功");
    }

    /** The picture part is kept; the answer is its address, which updateUser then stores. */
    private static Object uploadHeadIcon(Req r) {
        r.login();
        if (r.files().isEmpty()) {
            throw new Fail("请选择图片");
        }
        String part = r.files().keySet().iterator().next();
        String name = r.fileName(part) == null ? "head.jpg" : r.fileName(part);
        return r.state().keepFile(name, r.file(part));
    }

    private static Object indexCount(Req r) {
        JsonObject user = r.login();
        JsonObject count = new JsonObject();
        count.addProperty("discountCouponCount", String.valueOf(r.state().rows("coupons", c -> State.is(c, "userId", user.get("id")) && State.is(c, "status", "0")).size()));
        count.addProperty("messageUnreadCount", String.valueOf(unread(r, user, "1") + unread(r, user, "2")));
        MdqRoutes.counts(r, user, count);
        LousRoutes.counts(r, user, count);
        return count;
    }

    /** The address of that id, else (id 0) the user's address, is changed; a user without one gets it added. */
    private static Object saveAddress(Req r) {
        JsonObject user = r.login();
        String id = r.str("id", "0");
        JsonObject address = r.state().find("addresses", id.equals("0") ? "userId" : "id", id.equals("0") ? user.get("id") : id);
        if (address == null) {
            address = new JsonObject();
            address.add("userId", user.get("id"));
            r.state().insert("addresses", address);
        } else if (!State.is(address, "userId", user.get("id"))) {
            throw new Fail("地址不存在");
        }
        for (String field : new String[]{"factoryName", "consignee", "provinceCode", "cityCode", "districtCode", "consigneeAddr", "consigneePhone"}) {
            if (r.str(field) != null) {
                address.addProperty(field, r.str(field));
            }
        }
        List<String> area = new ArrayList<>(); // the names of the saved codes, as the address shows them
        for (String code : new String[]{"provinceCode", "cityCode", "districtCode"}) {
            JsonObject region = r.state().find("regions", "code", r.str(code));
            if (region != null) {
                area.add(region.get("name").getAsString());
            }
        }
        if (!area.isEmpty()) {
            address.addProperty("area", String.join(" ", area));
        }
        return Envelope.ok(address, "保存成功");
    }

    /**
     * A user's coupons, by isUse (1: usable now) and, with an amount, by whether it meets each
     * coupon's condition; the order types limit them to coupons for those orders (type 0 fits all).
     */
    private static Object coupons(Req r) {
        JsonObject user = r.login();
        String isUse = r.str("isUse", "");
        String amount = r.str("amount", "");
        String types = r.str("types", "");
        List<JsonObject> rows = r.state().rows("coupons", c -> State.is(c, "userId", user.get("id"))
                && (types.isEmpty() || State.is(c, "type", "0") || (',' + types.replace("\"", "") + ',').contains(',' + c.get("type").getAsString() + ','))
                && (isUse.isEmpty() || State.is(c, "status", isUse.equals("1") ? "0" : "3")));
        markUsable(rows, amount);
        return r.paged(rows);
    }

    /**
     * A checkout's coupons (automaticSelection): the user's unused ones for the order's type, less
     * those held by the checkout's other orders (discardIds), marked by its amount; the usable one
     * of the highest face value is picked for it: it carries the order's amount as "order".
     */
    static Object checkoutCoupons(Req r) {
        JsonObject user = r.login();
        JsonObject body = r.json().getAsJsonObject();
        JsonObject order = body.getAsJsonObject("order");
        String type = COUPON_TYPES.get(order.get("type").getAsString());
        List<String> discarded = new ArrayList<>();
        for (JsonElement id : body.has("discardIds") ? body.getAsJsonArray("discardIds") : new JsonArray()) {
            discarded.add(id.getAsString());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.state().rows("coupons", c -> State.is(c, "userId", user.get("id"))
                && State.is(c, "status", "0") && (State.is(c, "type", "0") || State.is(c, "type", type))
                && !discarded.contains(c.get("id").getAsString()))) {
            rows.add(c.deepCopy());
        }
        markUsable(rows, order.get("totalAmount").getAsString());
        rows.stream().filter(c -> State.is(c, "isUse", "1"))
                .max(Comparator.comparing(c -> new BigDecimal(c.get("faceValue").getAsString())))
                .ifPresent(c -> c.add("order", order.get("totalAmount")));
        return rows;
    }

    /** isUse "1" for an unused coupon whose condition the amount (if any) meets. */
    private static void markUsable(List<JsonObject> rows, String amount) {
        for (JsonObject c : rows) {
            boolean usable = State.is(c, "status", "0") && (amount.isEmpty()
                    || Double.parseDouble(amount) >= Double.parseDouble(c.get("useCondition").getAsString()));
            c.addProperty("isUse", usable ? "1" : "0");
        }
    }

    private static List<JsonObject> messages(Req r, String type, JsonObject user) {
        List<JsonObject> rows = r.state().rows("pushMessages", m -> State.is(m, "type", type)
                && (user == null || State.is(m, "userId", user.get("id"))));
        rows.sort((a, b) -> b.get("created").getAsString().compareTo(a.get("created").getAsString()));
        return rows;
    }

    private static int unread(Req r, JsonObject user, String type) {
        int n = 0;
        for (JsonObject m : messages(r, type, user)) {
            JsonElement read = m.get("read");
            n += read != null && read.getAsBoolean() ? 0 : 1;
        }
        return n;
    }

    /** A page of the user's order (type 1) or supply (type 2) messages; what it shows is read. */
    private static Object readMessages(Req r) {
        JsonObject page = r.paged(messages(r, r.need("type"), r.login()));
        for (JsonElement m : page.getAsJsonArray("data")) {
            m.getAsJsonObject().addProperty("read", true);
        }
        return page;
    }

    /** The message hub: the newest text of each kind and the unread counts. */
    private static Object homeMessages(Req r) {
        JsonObject user = r.login();
        JsonObject home = new JsonObject();
        List<JsonObject> system = messages(r, "0", null);
        List<JsonObject> order = messages(r, "1", user);
        List<JsonObject> supply = messages(r, "2", user);
        home.addProperty("systemContent", system.isEmpty() ? "" : system.get(0).get("content").getAsString());
        home.addProperty("orderContent", order.isEmpty() ? "" : order.get(0).get("content").getAsString());
        home.addProperty("supplycontent", supply.isEmpty() ? "" : supply.get(0).get("content").getAsString());
        home.addProperty("systemMsgUnread", "0");
        home.addProperty("orderMsgUnread", String.valueOf(unread(r, user, "1")));
        home.addProperty("supplyMsgUnread", String.valueOf(unread(r, user, "2")));
        return home;
    }

    private static Object feedback(Req r) {
        JsonObject row = new JsonObject();
        row.add("userId", r.login().get("id"));
        row.addProperty("content", r.need("content"));
        row.addProperty("created", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        r.state().insert("feedbacks", row);
        return Envelope.ok(null, "感谢您的反馈");
    }
}
