package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 米斗签 (MdqPayActivity, MdqRecordActivity, MdqRefundCalendarActivity) and 豆金 (MyDouJinActivity,
 * DouJinDetailActivity). A user's 米斗签 line is a "signLines" row (signUsableAmount); signing an
 * order pays it, lowers the line and the shop's shares (shopAttrs signNumber) and adds a "signOrders"
 * row (amount, deadline = the 结款日 30 days on, status "0" 待结款 / "1" 已结款). The 结款日历 groups
 * the unsettled rows by deadline and shop; a deadline before today is 超期. 豆金: "goldLines" (the
 * amounts MyFragment shows) and "goldOrders" (each one for an order in "orders"). Paying orders by
 * 豆金 (the pay pages) moves their total from goldUsableAmount to goldUseAmount, pays them and adds
 * a "goldOrders" row per order (interest 1%, 待还款, repaid 30 days on).
 */
final class MdqRoutes {
    private static final String SIGN = "/sign/order/remote/";
    private static final String GOLD = "/gold/order/remote/";

    static void register() {
        Routes.add(SIGN + "signOrderPay.action", MdqRoutes::signPay);
        Routes.add(SIGN + "findSignOrderPage.action", MdqRoutes::records);
        Routes.add(SIGN + "findRefundCalendar.action", MdqRoutes::calendar);
        Routes.add(GOLD + "findGoldOrderPage.action", r -> r.paged(desc(r.state().rows("goldOrders", g -> State.is(g, "userId", r.login().get("id"))))));
        Routes.add(GOLD + "getGoldOrderDetailById.action", MdqRoutes::goldDetail);
        Routes.add(GOLD + "batchApplyGoldOrder.action", MdqRoutes::goldPay);
    }

    /** getUserIndexCount: the 米斗签 and 豆金 amounts of the user's page. */
    static void counts(Req r, JsonObject user, JsonObject count) {
        JsonObject sign = r.state().find("signLines", "userId", user.get("id"));
        count.addProperty("signUsableAmount", sign == null ? "0.00" : sign.get("signUsableAmount").getAsString());
        BigDecimal overdue = BigDecimal.ZERO;
        for (JsonObject s : unsettled(r, user)) {
            overdue = overdue(s) ? overdue.add(BalanceRoutes.money(s, "amount")) : overdue;
        }
        count.addProperty("signOverdueAmount", overdue.setScale(2).toPlainString());
        JsonObject gold = r.state().find("goldLines", "userId", user.get("id"));
        count.addProperty("goldStatus", gold == null ? "0" : gold.get("goldStatus").getAsString());
        for (String f : new String[]{"goldAmount", "goldUseAmount", "goldUsableAmount"}) {
            count.addProperty(f, gold == null ? "0.00" : gold.get(f).getAsString());
        }
    }

    /** The order's amount is signed for: it is paid, and settled on the deadline. */
    private static Object signPay(Req r) {
        JsonObject user = r.login();
        JsonObject order = OrderRoutes.mine(r, r.need("orderId"));
        if (!State.is(order, "payStatus", "0")) {
            throw new Fail("订单已支付");
        }
        JsonObject line = r.state().find("signLines", "userId", user.get("id"));
        if (line == null) {
            throw new Fail("未开通米斗签");
        }
        JsonObject shop = r.state().find("shopAttrs", "shopId", order.get("shopId").getAsString());
        int shares = shop == null || !shop.has("signNumber") ? 0 : shop.get("signNumber").getAsInt();
        if (shares <= 0) {
            throw new Fail("米斗签份数不足");
        }
        BigDecimal amount = BalanceRoutes.money(order, "totalAmount");
        BigDecimal usable = BalanceRoutes.money(line, "signUsableAmount");
        if (usable.compareTo(amount) < 0) {
            throw new Fail("米斗签可用额度不足");
        }
        line.addProperty("signUsableAmount", usable.subtract(amount).setScale(2).toPlainString());
        shop.addProperty("signNumber", String.valueOf(shares - 1));
        PayRoutes.markPaid(order, "米斗签");
        JsonObject sign = new JsonObject();
        sign.add("userId", user.get("id"));
        sign.add("orderId", order.get("id"));
        sign.addProperty("amount", amount.setScale(2).toPlainString());
        sign.addProperty("created", BalanceRoutes.now());
        sign.addProperty("deadline", LocalDate.now().plusDays(30).toString());
        sign.addProperty("status", "0");
        r.state().insert("signOrders", sign);
        return true;
    }

    /** 签单记录: each signed order as the order screens read it, with the signing's amount, time, deadline and state. */
    private static Object records(Req r) {
        JsonObject user = r.login();
        JsonObject page = r.paged(desc(r.state().rows("signOrders", s -> State.is(s, "userId", user.get("id")))));
        JsonArray data = new JsonArray();
        for (com.google.gson.JsonElement e : page.getAsJsonArray("data")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject order = OrderRoutes.detail(r, s.get("orderId").getAsString());
            order.add("totalAmount", s.get("amount"));
            order.add("created", s.get("created"));
            order.add("signOrderDeadlineRepaymentTime", s.get("deadline"));
            order.addProperty("statusValue", State.is(s, "status", "1") ? "已结款" : overdue(s) ? "已超期" : "待结款");
            data.add(order);
        }
        page.add("data", data);
        return page;
    }

    /** 结款日历: the unsettled signings by deadline (earliest first), each day's total and its shops. */
    private static Object calendar(Req r) {
        Map<String, JsonObject> days = new LinkedHashMap<>();
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        List<JsonObject> open = unsettled(r, r.login());
        open.sort(Comparator.comparing(s -> s.get("deadline").getAsString()));
        for (JsonObject s : open) {
            String deadline = s.get("deadline").getAsString();
            JsonObject day = days.get(deadline);
            if (day == null) {
                day = new JsonObject();
                day.addProperty("userDeadlineRepaymentTime", deadline);
                day.addProperty("overDue", overdue(s));
                day.addProperty("signRepaidAmount", "0.00");
                day.add("signOrderSupplierList", new JsonArray());
                days.put(deadline, day);
            }
            add(day, BalanceRoutes.money(s, "amount"));
            String supplier = OrderRoutes.detail(r, s.get("orderId").getAsString())
                    .getAsJsonObject("productOrder").getAsJsonObject("supplier").get("name").getAsString();
            JsonObject shop = shops.get(deadline + "/" + supplier);
            if (shop == null) {
                shop = new JsonObject();
                shop.addProperty("supplierName", supplier);
                shop.addProperty("signRepaidAmount", "0.00");
                day.getAsJsonArray("signOrderSupplierList").add(shop);
                shops.put(deadline + "/" + supplier, shop);
            }
            add(shop, BalanceRoutes.money(s, "amount"));
        }
        JsonArray out = new JsonArray();
        days.values().forEach(out::add);
        return out;
    }

    /** orderIdList "12" or "12,34": the orders' total (as the pay pages compare it) is paid from the open 豆金 line. */
    private static Object goldPay(Req r) {
        JsonObject user = r.login();
        List<JsonObject> orders = PayRoutes.unpaid(r, r.need("orderIdList"));
        JsonObject line = r.state().find("goldLines", "userId", user.get("id"));
        if (line == null || !State.is(line, "goldStatus", "1")) {
            throw new Fail("未开通豆金");
        }
        BigDecimal total = PayRoutes.sum(orders, "totalAmount");
        BigDecimal usable = BalanceRoutes.money(line, "goldUsableAmount");
        if (usable.compareTo(total) < 0) {
            throw new Fail("豆金可用额度不足");
        }
        line.addProperty("goldUsableAmount", usable.subtract(total).setScale(2).toPlainString());
        line.addProperty("goldUseAmount", BalanceRoutes.money(line, "goldUseAmount").add(total).setScale(2).toPlainString());
        for (JsonObject order : orders) {
            BigDecimal amount = BalanceRoutes.money(order, "totalAmount");
            PayRoutes.markPaid(order, "豆金");
            JsonObject gold = new JsonObject();
            gold.add("userId", user.get("id"));
            gold.add("orderId", order.get("id"));
            gold.addProperty("amount", amount.setScale(2).toPlainString());
            gold.addProperty("interest", amount.movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            gold.addProperty("statusValue", "待还款");
            gold.addProperty("created", BalanceRoutes.now());
            gold.addProperty("payTime", BalanceRoutes.now());
            gold.addProperty("lastRepaymentTime", LocalDate.now().plusDays(30).toString());
            r.state().insert("goldOrders", gold);
            gold.addProperty("orderCode", "JD" + (10000 + gold.get("id").getAsLong()));
        }
        return true;
    }

    private static Object goldDetail(Req r) {
        JsonObject gold = r.state().find("goldOrders", "id", r.need("id"));
        if (gold == null || !State.is(gold, "userId", r.login().get("id"))) {
            throw new Fail("订单不存在");
        }
        JsonObject out = gold.deepCopy();
        out.add("order", OrderRoutes.detail(r, gold.get("orderId").getAsString()));
        return out;
    }

    private static List<JsonObject> unsettled(Req r, JsonObject user) {
        return r.state().rows("signOrders", s -> State.is(s, "userId", user.get("id")) && State.is(s, "status", "0"));
    }

    private static boolean overdue(JsonObject sign) {
        return State.is(sign, "status", "0") && LocalDate.parse(sign.get("deadline").getAsString()).isBefore(LocalDate.now());
    }

    private static void add(JsonObject row, BigDecimal amount) {
        row.addProperty("signRepaidAmount", BalanceRoutes.money(row, "signRepaidAmount").add(amount).setScale(2).toPlainString());
    }

    /** Newest first. */
    private static List<JsonObject> desc(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject s) -> s.get("created").getAsString()).reversed());
        return rows;
    }
}
