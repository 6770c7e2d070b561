package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车, 下单, 支付 (ShoppingCartListFragment, ShoppingOrderPageActivity, ShoppingPayPageActivity,
 * ShopBuySheet/BatchActivity, Sheet/BatchPayChooseActivity, ActPayActivity, CodePayActivity,
 * ServiceChargeActivity). Cart lines ("carts") point at a goods row and one of its
 * specifications; an order ("orders") keeps its unit price (offerPrice), count, totalAmount and
 * payStatus "0" 待付款 / "1" 已付款. Paying by balance checks the pay password, lowers the balance,
 * marks the order paid and adds a 支出 trade; Alipay and WeChat answer what their SDKs would be
 * handed and leave the order unpaid. 白条 (LousPwdInputActivity) pays orders on the user's
 * approved credit line ("ious", see LousRoutes): the line's used amount grows and an "iousOrders"
 * loan is kept per order.
 */
final class PayRoutes {
    private static final String CART = "/cart/remote/";
    private static final String ORDER = "/order/remote/";
    private static final String RECHARGE = "/user/recharge/remote/";
    private static final String IOUS = "/loan/ious/order/remote/";

    static void register() {
        Routes.add(CART + "selectUserCart.action", PayRoutes::cart);
        Routes.add(CART + "addCart.action", PayRoutes::addCart);
        Routes.add(CART + "updateCartProductCount.action", PayRoutes::updateCount);
        Routes.add(CART + "deleteCart.action", r -> removeCartLines(r, r.need("cartIdList")) > 0);
        Routes.add(CART + "collect.action", PayRoutes::collect);
        Routes.add(ORDER + "saveOrder.action", r -> saveOrder(r, r.json().getAsJsonObject()).get("id").getAsLong());
        Routes.add(ORDER + "batchSaveOrder.action", PayRoutes::batchSaveOrder);
        Routes.add(ORDER + "findOrderBy.action", r -> OrderRoutes.detail(r, r.need("id")));
        Routes.add(ORDER + "updateOrderExpressName.action", PayRoutes::updateExpressName);
        Routes.add("/user/address/remote/findUserAddressVoByUserId.action", r -> r.state().rows("addresses", a -> State.is(a, "userId", r.login().get("id"))));
        Routes.add("/user/discount/coupon/remote/automaticSelection.action", MyRoutes::checkoutCoupons);
        Routes.add("/supplier/remote/getSupplierVoById.action", r -> r.state().find("shops", "id", r.need("id")));
        Routes.add(RECHARGE + "payPlatform.action", PayRoutes::payPlatform);
        Routes.add(RECHARGE + "batchPaymentOrderByPlatform.action", PayRoutes::batchPayPlatform);
        Routes.add(RECHARGE + "payAlipay.action", r -> BalanceRoutes.unpaidAlipay(r, "订单"));
        Routes.add(RECHARGE + "batchPaymentOrderByAlipay.action", r -> BalanceRoutes.unpaidAlipay(r, "订单"));
        Routes.add(RECHARGE + "payWeixin.action", BalanceRoutes::unpaidWeixin);
        Routes.add(RECHARGE + "batchPaymentOrderByWeixin.action", BalanceRoutes::unpaidWeixin);
        Routes.add(IOUS + "getIousOrderPaymentInfo.action", r -> iousPayInfo(r, r.need("orderId")));
        Routes.add(IOUS + "getIousOrderPaymentInfoByOrderIds.action", r -> iousPayInfo(r, r.need("orderIdList")));
        Routes.add(IOUS + "applyIousOrder.action", r -> payByIous(r, r.need("orderId")));
        Routes.add(IOUS + "batchApplyIousOrder.action", r -> payByIous(r, r.need("orderIdList")));
        Routes.add("/user/loan/remote/saveAgreementStatus.action", r -> set(iousLine(r), "agreementStatus", "2"));
        Routes.add("/pay/remote/payPlatform.action", PayRoutes::payServiceCharge);
        Routes.add("/pay/remote/alipayPaySign.action", r -> BalanceRoutes.unpaidAlipay(r, "服务费"));
        Routes.add("/pay/remote/weixinPaySign.action", BalanceRoutes::unpaidWeixin);
    }

    /** The user's cart grouped by shop, each line with its goods, colour and count. */
    private static Object cart(Req r) {
        State state = r.state();
        JsonArray shops = new JsonArray();
        for (JsonObject line : state.rows("carts", c -> State.is(c, "userId", r.login().get("id")))) {
            JsonObject goods = state.find("goods", "id", line.get("productId").getAsString());
            JsonObject spec = spec(goods, line.get("colorId").getAsString());
            JsonObject shop = null;
            for (JsonElement e : shops) {
                if (State.is(e.getAsJsonObject(), "shopId", goods.get("shopId").getAsString())) {
                    shop = e.getAsJsonObject();
                }
            }
            if (shop == null) {
                shop = new JsonObject();
                shop.addProperty("shopId", goods.get("shopId").getAsString());
                shop.addProperty("supplierName", goods.get("shopName").getAsString());
                shop.add("list", new JsonArray());
                shops.add(shop);
            }
            JsonObject item = new JsonObject();
            item.addProperty("cartId", line.get("id").getAsString());
            item.addProperty("colorId", spec.get("id").getAsString());
            item.addProperty("colorPriceId", spec.get("id").getAsString());
            item.addProperty("productColor", spec.get("name").getAsString());
            item.addProperty("productId", goods.get("id").getAsString());
            item.addProperty("productName", goods.get("name").getAsString());
            item.addProperty("productImg", goods.get("styleImg").getAsString());
            item.addProperty("productSpecificationsId", spec.get("id").getAsString());
            item.addProperty("sheetPrice", goods.get("sheetPrice").getAsString());
            item.addProperty("sheetNum", "1");
            item.addProperty("shopId", goods.get("shopId").getAsString());
            item.addProperty("supplierName", goods.get("shopName").getAsString());
            item.addProperty("unit", goods.get("unit").getAsString());
            JsonObject count = new JsonObject();
            count.addProperty("specifications", line.get("specifications").getAsString());
            count.addProperty("count", line.get("count").getAsString());
            JsonArray counts = new JsonArray();
            counts.add(count);
            item.add("list", counts);
            shop.getAsJsonArray("list").add(item);
        }
        return shops;
    }

    /** The goods' specification (colour) with this id or name; an unknown one is refused. */
    private static JsonObject spec(JsonObject goods, String colorId) {
        if (goods == null) {
            throw new Fail("商品不存在");
        }
        for (JsonElement e : goods.getAsJsonArray("specifications")) {
            JsonObject spec = e.getAsJsonObject();
            if (State.is(spec, "id", colorId) || State.is(spec, "name", colorId)) {
                return spec;
            }
        }
        throw new Fail("颜色不存在");
    }

    /** Body: [{productId, productColorId, values: [{specifications, count}]}]; a line already in the cart adds up. */
    private static Object addCart(Req r) {
        State state = r.state();
        long userId = r.login().get("id").getAsLong();
        for (JsonElement e : r.json().getAsJsonArray()) {
            JsonObject entry = e.getAsJsonObject();
            String productId = entry.get("productId").getAsString();
            String colorId = spec(state.find("goods", "id", productId), entry.get("productColorId").getAsString()).get("id").getAsString();
            for (JsonElement v : entry.getAsJsonArray("values")) {
                String specifications = v.getAsJsonObject().get("specifications").getAsString();
                BigDecimal count = new BigDecimal(v.getAsJsonObject().get("count").getAsString());
                List<JsonObject> same = state.rows("carts", c -> State.is(c, "userId", userId) && State.is(c, "productId", productId)
                        && State.is(c, "colorId", colorId) && State.is(c, "specifications", specifications));
                if (!same.isEmpty()) {
                    same.get(0).addProperty("count", BalanceRoutes.money(same.get(0), "count").add(count).toPlainString());
                } else {
                    JsonObject line = new JsonObject();
                    line.addProperty("userId", userId);
                    line.addProperty("productId", Long.parseLong(productId));
                    line.addProperty("colorId", colorId);
                    line.addProperty("specifications", specifications);
                    line.addProperty("count", count.toPlainString());
                    state.insert("carts", line);
                }
            }
        }
        return true;
    }

    private static Object updateCount(Req r) {
        JsonObject line = cartLine(r, r.need("shopCartId"));
        BigDecimal count = BalanceRoutes.amount(r, "count");
        if (count.signum() <= 0) {
            throw new Fail("数量须大于0");
        }
        line.addProperty("count", count.stripTrailingZeros().toPlainString());
        return true;
    }

    private static JsonObject cartLine(Req r, String id) {
        JsonObject line = r.state().find("carts", "id", id.trim());
        if (line == null || !State.is(line, "userId", r.login().get("id"))) {
            throw new Fail("购物车商品不存在");
        }
        return line;
    }

    /** cartIdList "3,7": the user's lines with those ids leave the cart. */
    private static int removeCartLines(Req r, String ids) {
        int n = 0;
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                cartLine(r, id);
                n += r.state().delete("carts", "id", id.trim());
            }
        }
        return n;
    }

    /** The lines' goods go to the user's collection (关注); the cart keeps them. */
    private static Object collect(Req r) {
        for (String id : r.need("cartIdList").split(",")) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", r.login().get("id").getAsLong());
            row.addProperty("productId", cartLine(r, id).get("productId").getAsLong());
            r.state().insert("collections", row);
        }
        return true;
    }

    /**
     * One order from the app's order JSON (ShopBuySheetActivity, ShoppingOrderPageActivity):
     * productOrder {shopId, productId}, colorPriceId, count, unit, type, consignee, note.
     */
    private static JsonObject saveOrder(Req r, JsonObject in) {
        String color = in.has("colorPriceId") ? in.get("colorPriceId").getAsString() : formColor(in);
        if (color == null) {
            return OrderRoutes.saveOrder(r, in, null);
        }
        State state = r.state();
        JsonObject user = r.login();
        JsonObject goods = state.find("goods", "id", in.getAsJsonObject("productOrder").get("productId").getAsString());
        JsonObject spec = spec(goods, color);
        BigDecimal count;
        try {
            count = new BigDecimal(in.get("count").getAsString());
        } catch (RuntimeException e) {
            throw new Fail("请输入数量");
        }
        if (count.signum() <= 0) {
            throw new Fail("数量须大于0");
        }
        String type = in.has("type") ? in.get("type").getAsString() : "3";
        BigDecimal price = new BigDecimal(goods.get("3".equals(type) ? "sheetPrice" : "batchPrice").getAsString());
        JsonObject order = new JsonObject();
        order.addProperty("userId", user.get("id").getAsLong());
        order.addProperty("type", type);
        order.addProperty("source", in.has("source") ? in.get("source").getAsString() : "1");
        order.addProperty("shopId", goods.get("shopId").getAsString());
        order.addProperty("supplierName", goods.get("shopName").getAsString());
        order.addProperty("productId", goods.get("id").getAsString());
        order.addProperty("productName", goods.get("name").getAsString());
        order.addProperty("productImg", goods.get("styleImg").getAsString());
        order.addProperty("colorPriceId", spec.get("id").getAsString());
        order.addProperty("color", spec.get("name").getAsString());
        order.addProperty("unit", goods.get("unit").getAsString());
        order.addProperty("count", count.stripTrailingZeros().toPlainString());
        order.addProperty("offerPrice", price.setScale(2).toPlainString());
        order.addProperty("totalAmount", price.multiply(count).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        order.addProperty("needPaymentAmount", order.get("totalAmount").getAsString());
        order.addProperty("payStatus", "0");
        order.addProperty("expressName", in.has("expressName") ? in.get("expressName").getAsString() : "快递");
        order.addProperty("note", in.has("note") ? in.get("note").getAsString() : "");
        if (in.has("consignee")) {
            order.add("consignee", OrderRoutes.address(in.getAsJsonObject("consignee")));
        }
        order.addProperty("created", BalanceRoutes.now());
        state.insert("orders", order);
        order.addProperty("code", "DD" + (10000 + order.get("id").getAsLong()));
        return order;
    }

    /** A new batch order of a goods (ShopBuyBatchActivity) names its colour in its form's "color" row only. */
    private static String formColor(JsonObject in) {
        if (!in.has("procureForms") || in.has("batchOrderId") || in.has("sheetOrderId")) {
            return null;
        }
        for (JsonElement e : in.getAsJsonArray("procureForms")) {
            if (State.is(e.getAsJsonObject(), "label", "color") && e.getAsJsonObject().has("code")) {
                return e.getAsJsonObject().get("code").getAsString();
            }
        }
        return null;
    }

    /** Body: one order JSON per cart row; the rows ordered leave the cart. */
    private static Object batchSaveOrder(Req r) {
        JsonArray ids = new JsonArray();
        JsonArray ordinary = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : r.json().getAsJsonArray()) {
            JsonObject order = saveOrder(r, e.getAsJsonObject());
            if (e.getAsJsonObject().has("cartId")) {
                removeCartLines(r, e.getAsJsonObject().get("cartId").getAsString());
            }
            ids.add(order.get("id").getAsString());
            JsonObject base = new JsonObject();
            base.addProperty("amount", order.get("totalAmount").getAsString());
            base.addProperty("code", order.get("code").getAsString());
            ordinary.add(base);
            total = total.add(BalanceRoutes.money(order, "totalAmount"));
        }
        if (ids.size() == 0) {
            throw new Fail("请选择商品");
        }
        JsonObject data = new JsonObject();
        data.add("orderIdList", ids);
        data.add("ordinaryArray", ordinary);
        data.addProperty("ordinaryTotal", total.toPlainString());
        data.addProperty("totalAmount", total.toPlainString());
        data.addProperty("discountAmount", "0.00");
        data.addProperty("needPaymentAmount", total.toPlainString());
        return data;
    }

    private static JsonObject order(Req r, String id) {
        JsonObject order = r.state().find("orders", "id", id.trim());
        if (order == null || !State.is(order, "userId", r.login().get("id"))) {
            throw new Fail("订单不存在");
        }
        return order;
    }

    private static Object updateExpressName(Req r) {
        order(r, r.need("id")).addProperty("expressName", r.need("expressName"));
        return true;
    }

    /** Marks the order paid by balance and keeps the 支出 trade. */
    private static void paid(Req r, JsonObject order, BigDecimal amount, String balance) {
        markPaid(order, "余额");
        JsonObject trade = BalanceRoutes.addTrade(r, "2", "支出", "交易成功", amount, balance);
        trade.addProperty("title", order.get("productName").getAsString());
        trade.addProperty("orderCode", order.get("code").getAsString());
    }

    /** The order is paid now, by the given way (余额, 白条, 米斗签, 豆金). */
    static void markPaid(JsonObject order, String payType) {
        order.addProperty("payStatus", "1");
        order.addProperty("payType", payType);
        order.addProperty("payTime", BalanceRoutes.now());
    }

    /**
     * Balance payment of one order (orderId, amount) or, from a scanned code, to a shop
     * (source "2", supplierId, amount).
     */
    private static Object payPlatform(Req r) {
        JsonObject account = BalanceRoutes.account(r);
        BalanceRoutes.checkPassword(r, account);
        BigDecimal amount = BalanceRoutes.amount(r, "amount");
        if ("2".equals(r.str("paymentType"))) {
            return OrderRoutes.payUrgentFee(r, account, amount);
        }
        if ("2".equals(r.str("source"))) {
            JsonObject shop = r.state().find("shops", "id", r.need("supplierId"));
            if (shop == null) {
                throw new Fail("商家不存在");
            }
            JsonObject trade = BalanceRoutes.addTrade(r, "2", "支出", "交易成功", amount, BalanceRoutes.spend(account, amount));
            trade.addProperty("source", "2");
            trade.addProperty("title", shop.get("name").getAsString());
            trade.addProperty("code", "FK" + (100000 + trade.get("id").getAsLong()));
            return true;
        }
        JsonObject order = order(r, r.need("orderId"));
        if (!State.is(order, "payStatus", "0")) {
            throw new Fail("订单已支付");
        }
        paid(r, order, amount, BalanceRoutes.spend(account, amount));
        return true;
    }

    /** orderIdList "12,34": all the orders are paid together from the balance. */
    private static Object batchPayPlatform(Req r) {
        JsonObject account = BalanceRoutes.account(r);
        BalanceRoutes.checkPassword(r, account);
        List<JsonObject> orders = unpaid(r, r.need("orderIdList"));
        BigDecimal total = sum(orders, "needPaymentAmount");
        BalanceRoutes.spend(account, total);
        BigDecimal balance = BalanceRoutes.money(account, "useBalance").add(total);
        for (JsonObject order : orders) {
            BigDecimal amount = BalanceRoutes.money(order, "needPaymentAmount");
            balance = balance.subtract(amount);
            paid(r, order, amount, balance.setScale(2).toPlainString());
        }
        return true;
    }

    /** ServiceChargeActivity: the order's service charge from the balance. */
    private static Object payServiceCharge(Req r) {
        JsonObject account = BalanceRoutes.account(r);
        BalanceRoutes.checkPassword(r, account);
        JsonObject order = order(r, r.need("orderId"));
        if (State.is(order, "serviceChargePaid", true)) {
            throw new Fail("服务费已支付");
        }
        BigDecimal charge = BalanceRoutes.money(order, "serviceCharge");
        JsonObject trade = BalanceRoutes.addTrade(r, "2", "支出", "交易成功", charge, BalanceRoutes.spend(account, charge));
        trade.addProperty("title", "服务费");
        trade.addProperty("orderCode", order.get("code").getAsString());
        order.addProperty("serviceChargePaid", true);
        return true;
    }

    /** Unpaid orders of the user from "12,34". */
    static List<JsonObject> unpaid(Req r, String ids) {
        List<JsonObject> orders = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject order = order(r, id);
            if (!State.is(order, "payStatus", "0")) {
                throw new Fail("订单已支付");
            }
            orders.add(order);
        }
        return orders;
    }

    /**
     * The orders' amounts of that field summed: needPaymentAmount (what is due), or totalAmount,
     * which the pay pages check 豆金 and 大树白条 against.
     */
    static BigDecimal sum(List<JsonObject> orders, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            total = total.add(BalanceRoutes.money(order, field));
        }
        return total;
    }

    private static JsonObject iousLine(Req r) {
        JsonObject line = r.state().find("ious", "userId", r.login().get("id"));
        if (line == null) {
            throw new Fail("未申请白条");
        }
        return line;
    }

    private static Object set(JsonObject row, String field, String value) {
        row.addProperty(field, value);
        return true;
    }

    /** What a 白条 payment of the orders borrows (no interest, repaid within 30 days) and its agreements. */
    private static Object iousPayInfo(Req r, String ids) {
        String total = sum(unpaid(r, ids), "needPaymentAmount").setScale(2).toPlainString();
        JsonObject info = new JsonObject();
        info.addProperty("orderId", ids);
        info.addProperty("loanAmount", total);
        info.addProperty("loanDay", "30");
        info.addProperty("interest", "0.00");
        info.addProperty("discountInterest", "0");
        info.addProperty("repaymentAmount", total);
        JsonObject bill = new JsonObject();
        bill.addProperty("lastRepaymentTime", java.time.LocalDate.now().plusDays(30).toString());
        info.add("iousBill", bill);
        JsonObject config = new JsonObject();
        for (String[] a : new String[][]{{"salesAgreement", "借款协议", "sales"}, {"paymentAgreement", "还款协议", "payment"}}) {
            JsonObject agreement = new JsonObject();
            agreement.addProperty("name", a[1]);
            agreement.addProperty("jump", r.state().host() + "/h5/ious/" + a[2] + "-agreement");
            config.add(a[0], agreement);
        }
        info.add("config", config);
        return info;
    }

    /** type "1" 通用额度, "2" 定向额度: the orders are paid on credit if the line allows. */
    private static Object payByIous(Req r, String ids) {
        JsonObject line = iousLine(r);
        if (!State.is(line, "status", "2")) {
            throw new Fail("白条未开通");
        }
        List<JsonObject> orders = unpaid(r, ids);
        BigDecimal total = sum(orders, "needPaymentAmount");
        String[] used = "2".equals(r.str("type")) ? new String[]{"directedAmount", "useDirectedAmount"}
                : new String[]{"ordinaryGrantAmount", "useOrdinaryGrantAmount"};
        if (BalanceRoutes.money(line, used[0]).subtract(BalanceRoutes.money(line, used[1])).compareTo(total) < 0
                || BalanceRoutes.money(line, "grantAmount").subtract(BalanceRoutes.money(line, "useAmount")).compareTo(total) < 0) {
            throw new Fail("白条可用额度不足");
        }
        line.addProperty(used[1], BalanceRoutes.money(line, used[1]).add(total).setScale(2).toPlainString());
        line.addProperty("useAmount", BalanceRoutes.money(line, "useAmount").add(total).setScale(2).toPlainString());
        for (JsonObject order : orders) {
            markPaid(order, "白条");
            JsonObject loan = new JsonObject();
            loan.addProperty("userId", r.login().get("id").getAsLong());
            loan.addProperty("orderId", order.get("id").getAsString());
            loan.addProperty("orderType", order.get("type").getAsString());
            loan.addProperty("loanAmount", order.get("needPaymentAmount").getAsString());
            loan.addProperty("interest", "0.00");
            loan.addProperty("status", "3");
            loan.addProperty("statusValue", "已放款");
            loan.addProperty("userRepaymentStatus", "1");
            loan.addProperty("userRepaymentStatusValue", "待还款");
            loan.addProperty("isOverdue", "0");
            loan.addProperty("userDeadlineRepaymentTime", java.time.LocalDate.now().plusDays(30).toString());
            loan.addProperty("created", BalanceRoutes.now());
            r.state().insert("iousOrders", loan);
            loan.addProperty("code", "JK" + (20260000 + loan.get("id").getAsLong()));
        }
        return true;
    }
}
