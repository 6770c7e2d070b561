package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单 (MyOrderActivity and the sheet, batch and quick order screens, 代付, and the urgent /
 * match / refund actions of an advance order). Orders are the "orders" rows (PayRoutes makes the
 * ones with a colour and pays them); a row's "status" moves along the steps below; a row without
 * one reads as unpaid ("4" 待付款, "51" 待付定金 for a batch order) until its payStatus says paid.
 * Batch: 51 → (offline 52) → 53 生产中 … 58 待验货 → 54 待付尾款 (offline 55) / 59 返工中;
 * sample: 3 待确认 → 4 → 5 待发货 → 6 已发货 → 20 已完成; quick: 4 → 20; 99 已关闭.
 * A 代付 request ("payAnothers") asks another user, by mobile, to pay an order; it is 已支付 once the order is paid.
 * Seed: orderCategories (the tabs per category), orderTags (reasons by tagType), systemBankCard, urgentFee,
 * orderForms (the batch order form), batchDeposit (amountLimit: a batch order above it may pay a 30% deposit first),
 * preOrders (预购: a style and the label wanted).
 * The older screens (OrderDetailActivity, OrderDetailTempActivity) read an advance order with its
 * matches and the sample ordered of a match (see legacyStatus).
 */
final class OrderRoutes {
    private static final String ORDER = "/order/remote/";
    private static final String ADVANCE = "/advance/remote/";
    private static final String ANOTHER = "/order/pay/another/remote/";
    private static final String[][] NAMES = {{"3", "待确认"}, {"4", "待付款"}, {"5", "待发货"}, {"6", "已发货"},
            {"20", "已完成"}, {"40", "询价中"}, {"51", "待付定金"}, {"52", "定金确认中"}, {"53", "生产中"}, {"54", "待付尾款"},
            {"55", "尾款确认中"}, {"58", "待验货"}, {"59", "返工中"}, {"99", "已关闭"}};

    static void register() {
        Routes.add(ADVANCE + "findCategoryInfo.do", r -> r.state().table("orderCategories"));
        Routes.add(ORDER + "findOrderPageBy.action", OrderRoutes::list);
        Routes.add(ORDER + "batchPaymentOrderInfo.action", OrderRoutes::batchPaymentInfo);
        Routes.add(ORDER + "updateOrder2Pay.action", OrderRoutes::confirmQuote);
        Routes.add(ORDER + "updateOrder2Inquiry.action", r -> move(r, mine(r, r.need("id")), "42", "40"));
        Routes.add(ORDER + "updateOrder2Completed.action", r -> move(r, mine(r, r.need("id")), "6", "20"));
        Routes.add(ORDER + "cancelOfflinePayment.action", r -> move(r, mine(r, r.need("id")), "52", "51", "55", "54"));
        Routes.add(ORDER + "updateOrder2EarnestPayment.action", r -> move(r, mine(r, r.need("id")), "51", "52"));
        Routes.add(ORDER + "updateOrder2RetainagePayment.action", r -> move(r, mine(r, r.need("id")), "54", "55"));
        Routes.add(ORDER + "updateOrder2RetainageWaitPay.action", r -> move(r, mine(r, r.need("id")), "58", "54"));
        Routes.add(ORDER + "updateOrder2PlatformProcessing.action", r -> abnormal(r, "58", "59"));
        Routes.add(ORDER + "updateOrder2Abnormal.action", r -> abnormal(r, null, null));
        Routes.add(ORDER + "updateOrder2Canceled.action", OrderRoutes::cancel);
        Routes.add(ORDER + "updateOrderEarnest.action", OrderRoutes::earnest);
        Routes.add(ORDER + "updateOrderConsigneeAddr.action", OrderRoutes::consignee);
        Routes.add(ORDER + "saveOrderEvaluate.action", OrderRoutes::evaluate);
        Routes.add(ORDER + "findOrderInspection.do", r -> found(mine(r, r.need("id")).get("inspection"), "暂无验货单"));
        Routes.add(ORDER + "orderRefund.action", OrderRoutes::refund);
        Routes.add(ORDER + "revokeOrderRefund.action", OrderRoutes::revokeRefund);
        Routes.add("/dict/remote/getSystemBankCardVo.do", r -> r.state().record("systemBankCard"));
        Routes.add("/form/findFormVoByCondition.action", FindRoutes::form);
        Routes.add("/tag/order/remote/getConfig.do", OrderRoutes::tags);
        Routes.add(ANOTHER + "save.action", OrderRoutes::askAnother);
        Routes.add(ANOTHER + "findPageByCondition.action", OrderRoutes::askedOfMe);
        Routes.add(ADVANCE + "orderUrgent.action", OrderRoutes::urgent);
        Routes.add(ADVANCE + "successMatch.action", OrderRoutes::successMatch);
        Routes.add(ADVANCE + "failMatch.action", OrderRoutes::failMatch);
        Routes.add(ADVANCE + "update2Canceled.action", OrderRoutes::cancelAdvance);
        Routes.add(ADVANCE + "applyRefund.action", OrderRoutes::applyRefund);
        Routes.add(ADVANCE + "cancelRefund.action", OrderRoutes::cancelRefund);
        Routes.add("/advance/order/match/remote/updateMatchStatus.action", r -> set(match(r, r.need("id")), "status", r.need("matchStatus")));
        Routes.add("/advance/order/match/remote/deleteByUser.action", r -> r.state().delete("advanceMatches", "id", match(r, r.need("id")).get("id").getAsString()) > 0);
        Routes.add("/order/detail.do", r -> legacy(r, x -> legacyDetail(x, advance(x, x.need("orderId")))));
        Routes.add("/order/cancelOrder.do", r -> legacy(r, OrderRoutes::closeAdvance));
        Routes.add("/order/gotoAttention.do", r -> legacy(r, x -> set(rematch(x, advance(x, x.need("orderId"))), "attention", "1")));
        Routes.add("/order/rematch.do", r -> legacy(r, x -> rematch(x, advance(x, x.need("orderId")))));
        Routes.add("/order/receive.do", r -> legacy(r, x -> move(x, sample(x, advance(x, x.need("orderId"))), "6", "20")));
        Routes.add("/manorder/updateOrderEarnest.do", OrderRoutes::earnest);
        Routes.add("/manorder/updateOrderExpressName.do", r -> legacy(r, x -> set(mine(x, x.need("orderId")), "expressName", x.need("expressName"))));
        Routes.add("/manorder/createPOrder.do", r -> saveOrder(r, fromMatch(r, "4", r.need("collationRecordId"), r.str("khNote", "")), null).get("id").getAsLong());
        Routes.add(ADVANCE + "saveSampleOrder.action", OrderRoutes::saveSample);
        Routes.add(ADVANCE + "findAdvanceOrderBy.action", r -> tempDetail(r, advance(r, r.need("id"))));
        Routes.add(ADVANCE + "update2MatchingRight.action", OrderRoutes::matchRight);
        Routes.add(ADVANCE + "update2MatchingTwo.action", OrderRoutes::matchWrong);
        Routes.add(ADVANCE + "saveOrderEvaluate.action", OrderRoutes::evaluateAdvance);
        Routes.add("/pre/order/remote/findPageByCondition.action", OrderRoutes::preOrders);
        Routes.add("/pre/order/remote/batchDelete.action", OrderRoutes::deletePreOrders);
    }

    /** The user's order; another user's one only when it was asked of this user to pay (代付). */
    static JsonObject mine(Req r, String id) {
        JsonObject user = r.login();
        JsonObject order = r.state().find("orders", "id", id.trim());
        if (order == null || !State.is(order, "userId", user.get("id"))
                && r.state().rows("payAnothers", a -> State.is(a, "orderId", id.trim()) && State.is(a, "payUserPhone", user.get("mobile").getAsString())).isEmpty()) {
            throw new Fail("订单不存在");
        }
        boolean paid = "1".equals(text(order, "payStatus"));
        if (!order.has("status") || paid && Arrays.asList("4", "51").contains(text(order, "status"))) {
            String type = text(order, "type");
            status(order, paid ? ("4".equals(type) ? "53" : "5".equals(type) ? "20" : "5") : "4".equals(type) ? "51" : "4");
            if ("5".equals(type)) {
                order.addProperty("refundStatus", "0");
            }
            for (JsonObject a : paid ? r.state().rows("payAnothers", a -> State.is(a, "orderId", id.trim())) : new ArrayList<JsonObject>()) {
                a.addProperty("status", 2);
                a.addProperty("statusValue", "已支付");
            }
        }
        if (!order.has("specificationsId")) {
            specification(r, order);
        }
        return order;
    }

    /** The order's kind of material (面料 ...): its advance order's, else its goods' first specification. */
    private static void specification(Req r, JsonObject order) {
        JsonObject kind = r.state().find("advanceOrders", "id", text(order, "advanceOrderId"));
        if (kind == null) {
            JsonObject attrs = r.state().find("goodsAttrs", "goodsId", text(order, "productId"));
            JsonObject spec = attrs == null ? null : r.state().find("specifications", "id", attrs.getAsJsonArray("specIds").get(0).getAsString());
            kind = new JsonObject();
            kind.addProperty("specificationsId", spec == null ? "" : text(spec, "id"));
            kind.addProperty("specificationsName", spec == null ? "" : text(spec, "name"));
        }
        order.addProperty("specificationsId", text(kind, "specificationsId"));
        if (!order.has("specificationsName")) {
            order.addProperty("specificationsName", text(kind, "specificationsName"));
        }
    }

    /** findOrderBy.action: the order as the detail screens read it, its goods and supplier filled in. */
    static JsonObject detail(Req r, String id) {
        JsonObject order = mine(r, id);
        JsonObject out = order.deepCopy();
        JsonObject goods = r.state().find("goods", "id", text(order, "productId"));
        JsonObject shop = r.state().find("shops", "id", text(order, "shopId"));
        JsonObject product = out.has("productOrder") ? out.getAsJsonObject("productOrder") : new JsonObject();
        product.addProperty("productId", text(order, "productId"));
        product.addProperty("productName", text(order, "productName"));
        product.addProperty("styleImg", text(order, "productImg"));
        for (String f : new String[]{"sheetPrice", "batchPrice"}) {
            if (!product.has(f)) {
                product.addProperty(f, goods != null ? text(goods, f) : text(order, "offerPrice"));
            }
        }
        product.addProperty("productCode", goods != null ? text(goods, "code") : "");
        if (!product.has("productPrice")) {
            product.addProperty("productPrice", text(order, "offerPrice"));
        }
        JsonObject supplier = new JsonObject();
        supplier.addProperty("id", text(order, "shopId"));
        supplier.addProperty("name", shop != null ? text(shop, "name") : text(order, "supplierName"));
        supplier.addProperty("phone", shop != null ? text(shop, "mobile") : "");
        product.add("supplier", supplier);
        if (!product.has("productPrice")) {
            product.addProperty("productPrice", text(order, "offerPrice"));
        }
        if (!product.has("orderProductImgs") && !text(order, "productImg").isEmpty()) {
            JsonObject img = new JsonObject();
            img.addProperty("imgUrl", text(order, "productImg"));
            product.add("orderProductImgs", new JsonArray());
            product.getAsJsonArray("orderProductImgs").add(img);
        }
        out.add("productOrder", product);
        out.add("orderSpecificationVos", specs(order, "orderSpecificationVos"));
        if (!out.has("paymentWay") && order.has("payType")) {
            out.addProperty("paymentWay", text(order, "payType"));
        }
        if (!out.has("orderConsignee") && out.has("consignee") && out.get("consignee").isJsonObject()) {
            out.add("orderConsignee", out.get("consignee"));
        }
        if (!out.has("procureFormVos") && State.is(order, "type", "4")) {
            JsonObject transport = new JsonObject();
            transport.addProperty("label", "transportType");
            transport.addProperty("name", "运输方式");
            transport.addProperty("value", "物流");
            out.add("procureFormVos", new JsonArray());
            out.getAsJsonArray("procureFormVos").add(transport);
        }
        for (String f : new String[]{"payAnotherList", "procureFormVos", "userPics", "deliveryList", "orderSpecificationVos"}) {
            if (!out.has(f)) {
                out.add(f, new JsonArray());
            }
        }
        for (String[] d : new String[][]{{"isDirect", "0"}, {"activityType", "0"}, {"buyWay", "0"}}) {
            if (!out.has(d[0])) {
                out.addProperty(d[0], d[1]);
            }
        }
        for (JsonObject terms : payTerms(r, order)) {
            for (String f : terms.keySet()) {
                if (!out.has(f)) {
                    out.add(f, terms.get(f));
                }
            }
        }
        return out;
    }

    /**
     * What the pay screens read of an order the seed or its maker left without: 白条 (the goods' or the
     * match's ious; iousDirected on a shop of the user's directed line), 米斗签 (signOrder on a signed shop
     * for a user with a line, signNumber the shop's shares left) and, for a batch order, the deposit: 30%
     * (cents floored) above amountLimit.
     */
    private static List<JsonObject> payTerms(Req r, JsonObject order) {
        JsonObject goods = r.state().find("goodsAttrs", "goodsId", text(order, "productId"));
        JsonObject m = r.state().find("advanceMatches", "id", text(order, "advanceOrderMatchId"));
        JsonObject line = r.state().find("ious", "userId", r.login().get("id"));
        boolean batch = State.is(order, "type", "4");
        String ious = order.has("ious") ? text(order, "ious") : m != null ? text(m, batch ? "batchIous" : "sheetIous") : goods != null ? text(goods, "ious") : "0";
        JsonObject credit = new JsonObject();
        credit.addProperty("ious", "1".equals(ious) ? "1" : "0");
        credit.addProperty("iousErrorDescription", "1".equals(ious) ? "" : "该商品不支持白条支付");
        boolean directed = false;
        for (JsonElement shop : line != null && line.has("directedShopIds") ? line.getAsJsonArray("directedShopIds") : new JsonArray()) {
            directed |= shop.getAsString().equals(text(order, "shopId"));
        }
        credit.addProperty("iousDirected", directed ? "1" : "0");
        credit.addProperty("directedUsableAmount", line == null ? "0.00"
                : BalanceRoutes.money(line, "directedAmount").subtract(BalanceRoutes.money(line, "useDirectedAmount")).setScale(2).toPlainString());
        JsonObject shop = r.state().find("shopAttrs", "shopId", text(order, "shopId"));
        JsonObject signLine = r.state().find("signLines", "userId", r.login().get("id"));
        JsonObject sign = new JsonObject();
        sign.addProperty("isSign", shop != null && State.is(shop, "isSign", "1") ? "1" : "0");
        sign.addProperty("signOrder", signLine != null && State.is(sign, "isSign", "1") ? "1" : "0");
        sign.addProperty("signUsableAmount", signLine != null ? text(signLine, "signUsableAmount") : "0.00");
        sign.addProperty("signNumber", shop != null ? text(shop, "signNumber") : "");
        JsonObject deposit = new JsonObject();
        if (batch) {
            BigDecimal total = BalanceRoutes.money(order, "totalAmount");
            BigDecimal limit = BalanceRoutes.money(r.state().record("batchDeposit"), "amountLimit");
            BigDecimal first = total.compareTo(limit) > 0 ? total.multiply(new BigDecimal("0.30")).setScale(2, RoundingMode.FLOOR) : total;
            deposit.addProperty("amountLimit", limit.toPlainString());
            deposit.addProperty("firstMoney", first.toPlainString());
            deposit.addProperty("lastMoney", total.subtract(first).toPlainString());
        }
        return Arrays.asList(credit, sign, deposit);
    }

    /**
     * An order that names no colour (PayRoutes takes those): again from an earlier order
     * (sheetOrderId / batchOrderId), from a supplier's match (advanceOrderProductId), or a quick order of a goods
     * (productOrder.productId) at the amount agreed (totalAmount) or at the unit price given (a promotion's).
     * type "3" sample, "4" batch, "5" quick. The materials sent (orderSpecifications) are the order's.
     */
    static JsonObject saveOrder(Req r, JsonObject in, BigDecimal unitPrice) {
        JsonObject user = r.login();
        String type = in.has("type") ? in.get("type").getAsString() : "3";
        BigDecimal count;
        try {
            count = new BigDecimal(in.get("count").getAsString());
        } catch (RuntimeException e) {
            throw new Fail("请输入数量");
        }
        if (count.signum() <= 0) {
            throw new Fail("数量须大于0");
        }
        JsonObject order = new JsonObject();
        BigDecimal price;
        String from = text(in, "sheetOrderId").isEmpty() ? text(in, "batchOrderId") : text(in, "sheetOrderId");
        if (!from.isEmpty()) {
            JsonObject sheet = mine(r, from);
            for (String f : new String[]{"shopId", "supplierName", "productId", "productName", "productImg", "unit",
                    "specificationsName", "productSpecification", "orderConsignee", "productOrder"}) {
                if (sheet.has(f)) {
                    order.add(f, sheet.get(f).deepCopy());
                }
            }
            JsonObject goods = r.state().find("goods", "id", text(sheet, "productId"));
            price = goods != null ? BalanceRoutes.money(goods, "4".equals(type) ? "batchPrice" : "sheetPrice") : BalanceRoutes.money(sheet, "offerPrice");
        } else if (!text(in, "advanceOrderProductId").isEmpty()) {
            JsonObject m = match(r, in.get("advanceOrderProductId").getAsString());
            order.addProperty("advanceOrderId", text(m, "advanceOrderId"));
            order.addProperty("advanceOrderMatchId", text(m, "id"));
            order.addProperty("supplierName", text(m, "supplierName"));
            order.addProperty("productId", text(m, "productId"));
            order.addProperty("unit", text(m, "unit"));
            JsonObject advance = advance(r, text(m, "advanceOrderId"));
            order.addProperty("specificationsName", text(advance, "specificationsName"));
            order.addProperty("productSpecification", text(advance, "productSpecification"));
            JsonObject terms = new JsonObject();
            for (String f : new String[]{"sheetPrice", "batchPrice", "batchNum", "batchCompletionDays", "sheetCompletionDays"}) {
                terms.addProperty(f, text(m, f));
            }
            terms.addProperty("setNum", text(m, "sheetNum"));
            order.add("productOrder", terms);
            price = BalanceRoutes.money(m, "4".equals(type) ? "batchPrice" : "sheetPrice");
        } else {
            JsonObject goods = r.state().find("goods", "id", in.getAsJsonObject("productOrder").get("productId").getAsString());
            if (goods == null) {
                throw new Fail("商品不存在");
            }
            order.addProperty("shopId", text(goods, "shopId"));
            order.addProperty("supplierName", text(goods, "shopName"));
            order.addProperty("productId", text(goods, "id"));
            order.addProperty("productName", text(goods, "name"));
            order.addProperty("productImg", text(goods, "styleImg"));
            order.addProperty("unit", text(goods, "unit"));
            price = unitPrice;
        }
        BigDecimal total = price == null ? BalanceRoutes.amount(r, "totalAmount") : price.multiply(count).setScale(2, RoundingMode.HALF_UP);
        if (total.signum() <= 0) {
            throw new Fail("价格不能为0");
        }
        order.addProperty("userId", user.get("id").getAsLong());
        order.addProperty("type", type);
        order.addProperty("source", in.has("source") ? in.get("source").getAsString() : "1");
        order.addProperty("count", count.stripTrailingZeros().toPlainString());
        order.addProperty("offerPrice", (price != null ? price : total.divide(count, 2, RoundingMode.HALF_UP)).setScale(2).toPlainString());
        order.addProperty("totalAmount", total.setScale(2).toPlainString());
        order.addProperty("needPaymentAmount", total.setScale(2).toPlainString());
        order.addProperty("payStatus", "0");
        order.addProperty("note", in.has("note") ? in.get("note").getAsString() : "");
        order.addProperty("created", BalanceRoutes.now());
        if (in.has("consignee") && in.get("consignee").isJsonObject()) {
            order.add("orderConsignee", address(in.getAsJsonObject("consignee")));
        }
        if (in.has("procureForms") && in.get("procureForms").isJsonArray()) {
            order.add("procureFormVos", in.get("procureForms"));
        }
        if (in.has("orderSpecifications") && in.get("orderSpecifications").isJsonArray()) {
            order.add("orderSpecificationVos", in.get("orderSpecifications"));
        }
        r.state().insert("orders", order);
        order.addProperty("code", "DD" + (10000 + order.get("id").getAsLong()));
        order.addProperty("consigneeId", order.get("id").getAsString());
        status(order, "4".equals(type) ? "51" : "4");
        return order;
    }

    /** The consignee as sent, with the province, city and district names of its regionalAddress ("浙江省 绍兴市 柯桥区"). */
    static JsonObject address(JsonObject consignee) {
        String[] names = text(consignee, "regionalAddress").trim().split("\\s+");
        String[] fields = {"provinceName", "cityName", "districtName"};
        for (int i = 0; i < fields.length; i++) {
            consignee.addProperty(fields[i], i < names.length ? names[i] : "");
        }
        return consignee;
    }

    static String text(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static void status(JsonObject order, String status) {
        order.addProperty("status", status);
        for (String[] n : NAMES) {
            if (n[0].equals(status)) {
                order.addProperty("statusValue", n[1]);
            }
        }
        order.addProperty("modified", BalanceRoutes.now());
    }

    /** Pairs of (from, to): the order moves from the first status of a pair to its second. */
    private static Object move(Req r, JsonObject order, String... steps) {
        for (int i = 0; i < steps.length; i += 2) {
            if (State.is(order, "status", steps[i])) {
                status(order, steps[i + 1]);
                return true;
            }
        }
        throw new Fail("订单当前状态不能进行此操作");
    }

    private static Object found(JsonElement e, String message) {
        if (e == null || e.isJsonNull()) {
            throw new Fail(message);
        }
        return e;
    }

    private static Object set(JsonObject row, String field, String value) {
        row.addProperty(field, value);
        return true;
    }

    /** 确认报价: a quoted order is to be paid (a batch order first its deposit). */
    private static Object confirmQuote(Req r) {
        JsonObject order = mine(r, r.need("id"));
        return move(r, order, "3", State.is(order, "type", "4") ? "51" : "4");
    }

    /** typeList "3,7", statusList "4,51" (none: all), wd (code or goods), page, size. */
    private static Object list(Req r) {
        JsonObject user = r.login();
        List<String> types = Arrays.asList(r.str("typeList", "").split(",\\s*"));
        List<String> statuses = Arrays.asList(r.str("statusList", "").split(",\\s*"));
        String wd = r.str("wd", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : r.state().rows("orders", o -> State.is(o, "userId", user.get("id")))) {
            mine(r, o.get("id").getAsString());
            if ((types.get(0).isEmpty() || types.contains(text(o, "type")))
                    && (statuses.get(0).isEmpty() || statuses.contains(text(o, "status")))
                    && (wd.isEmpty() || text(o, "code").contains(wd) || text(o, "productName").contains(wd))) {
                JsonObject row = o.deepCopy();
                row.addProperty("userPic", row.has("userPic") ? text(row, "userPic") : text(row, "productImg"));
                rows.add(0, row);
            }
        }
        return r.paged(rows);
    }

    /** ids "12,15": unpaid orders paid together on ShoppingPayPageActivity. */
    private static Object batchPaymentInfo(Req r) {
        JsonArray ids = new JsonArray();
        JsonArray ordinary = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (String id : r.need("ids").split(",")) {
            JsonObject order = mine(r, id);
            if (!State.is(order, "status", "4") && !State.is(order, "status", "51") && !State.is(order, "status", "54")) {
                throw new Fail("订单" + text(order, "code") + "不是待付款");
            }
            ids.add(order.get("id").getAsString());
            JsonObject base = new JsonObject();
            base.addProperty("amount", text(order, "totalAmount"));
            base.addProperty("code", text(order, "code"));
            ordinary.add(base);
            total = total.add(BalanceRoutes.money(order, "totalAmount"));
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

    /** 反馈异常 (type 0, reasons optional) or an inspection sent back for rework (a reason needed): body {orderId, remark, abnormalTags}. */
    private static Object abnormal(Req r, String from, String to) {
        JsonObject body = r.json() != null && r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
        JsonObject order = mine(r, body.has("orderId") ? body.get("orderId").getAsString() : r.need("orderId"));
        JsonElement tags = body.has("abnormalTags") ? body.get("abnormalTags") : new JsonArray();
        if (from != null) {
            if (!tags.isJsonArray() || tags.getAsJsonArray().size() == 0) {
                throw new Fail("需要填写处理意见才能返工哦");
            }
            move(r, order, from, to);
        }
        order.add("abnormalTags", tags);
        order.addProperty("abnormalRemark", body.has("remark") ? body.get("remark").getAsString() : "");
        return true;
    }

    /** 取消订单 before it is paid: the reason (canceldCode, a dictionary value) closes it. */
    private static Object cancel(Req r) {
        JsonObject order = mine(r, r.need("id"));
        if (!Arrays.asList("3", "4", "40", "42", "51").contains(text(order, "status"))) {
            throw new Fail("订单当前状态不能取消");
        }
        order.addProperty("canceldCode", r.str("canceldCode", ""));
        order.addProperty("canceldName", reasonName(r, order, r.str("canceldCode", "")));
        order.addProperty("canceldNote", r.str("canceldNote", ""));
        status(order, "99");
        return true;
    }

    /** The name of a cancel reason: the dictionary row of the order kind's cancel codes. */
    private static String reasonName(Req r, JsonObject order, String code) {
        String key = (State.is(order, "type", "4") ? "batch" : "sheet") + "_order_cancel_code_value";
        JsonObject row = r.state().rows("dictionary", d -> State.is(d, "key", key) && State.is(d, "value", code))
                .stream().findFirst().orElse(new JsonObject());
        return text(row, "name");
    }

    /** tagType "01" rework, "99" cancel, "88" match error, "00" abnormal: [{tagInfos}]. */
    private static Object tags(Req r) {
        JsonObject group = new JsonObject();
        group.add("tagInfos", (JsonElement) found(r.state().record("orderTags").get(r.need("tagType")), "没有这类标签"));
        JsonArray out = new JsonArray();
        out.add(group);
        return out;
    }

    /** ratio "1": a 30% deposit (cents floored), "0": the whole amount now. */
    private static Object earnest(Req r) {
        JsonObject order = mine(r, r.need("orderId"));
        BigDecimal total = BalanceRoutes.money(order, "totalAmount");
        BigDecimal first = "1".equals(r.str("ratio")) ? total.multiply(new BigDecimal("0.30")).setScale(2, RoundingMode.FLOOR) : total;
        order.addProperty("ratio", r.str("ratio", "0"));
        order.addProperty("firstMoney", first.toPlainString());
        order.addProperty("lastMoney", total.subtract(first).toPlainString());
        JsonObject out = new JsonObject();
        out.addProperty("firstMoney", first.toPlainString());
        return out;
    }

    /** id is the order's consigneeId; the address changes while the order is not shipped. */
    private static Object consignee(Req r) {
        JsonObject user = r.login();
        List<JsonObject> orders = r.state().rows("orders", o -> State.is(o, "consigneeId", r.need("id")) && State.is(o, "userId", user.get("id")));
        if (orders.isEmpty()) {
            throw new Fail("订单不存在");
        }
        JsonObject order = mine(r, orders.get(0).get("id").getAsString());
        if (Arrays.asList("6", "20", "99").contains(text(order, "status"))) {
            throw new Fail("订单已发货，不能修改收货信息");
        }
        JsonObject c = order.has("orderConsignee") ? order.getAsJsonObject("orderConsignee") : new JsonObject();
        for (String f : new String[]{"consignee", "consigneePhone", "consigneeAddr", "provinceCode", "cityCode", "districtCode"}) {
            c.addProperty(f, r.need(f));
        }
        order.add("orderConsignee", c);
        return true;
    }

    private static Object evaluate(Req r) {
        JsonObject order = mine(r, r.need("orderId"));
        if (!State.is(order, "status", "20") || State.is(order, "havaEvaluate", true)) {
            throw new Fail("该订单不能评价");
        }
        JsonObject e = new JsonObject();
        for (String f : new String[]{"qualityScore", "completionDayScore", "responseScore", "serviceScore", "expressScore", "explainNote"}) {
            e.addProperty(f, r.str(f, ""));
        }
        order.add("evaluate", e);
        order.addProperty("havaEvaluate", true);
        return true;
    }

    /** 快捷订单 refund: at most what was paid, one request at a time. */
    private static Object refund(Req r) {
        JsonObject order = mine(r, r.need("id"));
        if (!State.is(order, "status", "20") || !State.is(order, "refundStatus", "0")) {
            throw new Fail("该订单不能申请退款");
        }
        BigDecimal money = BalanceRoutes.amount(r, "refundMoney");
        if (money.compareTo(BalanceRoutes.money(order, "totalAmount")) > 0) {
            throw new Fail("退款金额不能大于支付金额");
        }
        order.addProperty("refundMoney", money.toPlainString());
        order.addProperty("refundReason", r.need("refundReason"));
        order.addProperty("refundStatus", "1");
        return true;
    }

    private static Object revokeRefund(Req r) {
        JsonObject order = mine(r, r.need("id"));
        if (!State.is(order, "refundStatus", "1")) {
            throw new Fail("退款已处理，不能撤销");
        }
        order.addProperty("refundStatus", "0");
        return true;
    }

    /** Asks the user with this mobile to pay the order (a 代付 request). */
    private static Object askAnother(Req r) {
        JsonObject user = r.login();
        JsonObject order = mine(r, r.need("orderId"));
        String phone = r.need("phone");
        if (phone.equals(text(user, "mobile"))) {
            throw new Fail("不能邀请自己代付");
        }
        if (!Arrays.asList("4", "51", "54").contains(text(order, "status"))) {
            throw new Fail("订单不是待付款");
        }
        JsonObject a = new JsonObject();
        a.addProperty("orderId", order.get("id").getAsInt());
        a.addProperty("userId", user.get("id").getAsLong());
        a.addProperty("userphone", text(user, "mobile"));
        a.addProperty("factoryName", text(user, "companyName"));
        a.addProperty("payUserPhone", phone);
        a.addProperty("status", 1);
        a.addProperty("statusValue", "待支付");
        a.addProperty("amount", text(order, "totalAmount"));
        a.addProperty("fundValue", State.is(order, "status", "54") ? "尾款" : State.is(order, "status", "51") ? "定金" : "全款");
        a.addProperty("orderType", text(order, "type"));
        a.addProperty("source", text(order, "source"));
        a.addProperty("code", text(order, "code"));
        a.addProperty("pic", text(order, "productImg"));
        a.addProperty("specificationsName", text(order, "specificationsName"));
        a.addProperty("unit", text(order, "unit"));
        a.addProperty("count", text(order, "count"));
        a.addProperty("modified", BalanceRoutes.now());
        r.state().insert("payAnothers", a);
        if (!order.has("payAnotherList")) {
            order.add("payAnotherList", new JsonArray());
        }
        order.getAsJsonArray("payAnotherList").add(a);
        return true;
    }

    /** The 代付 requests made of this user; status 0 = all. */
    private static Object askedOfMe(Req r) {
        String mobile = text(r.login(), "mobile");
        int status = r.num("status", 0);
        List<JsonObject> rows = r.state().rows("payAnothers", a -> State.is(a, "payUserPhone", mobile)
                && (status == 0 || State.is(a, "status", status)));
        return r.paged(rows);
    }

    private static JsonObject advance(Req r, String id) {
        JsonObject order = r.state().find("advanceOrders", "id", id);
        if (order == null || !State.is(order, "userId", r.login().get("id").getAsString())) {
            throw new Fail("订单不存在");
        }
        return order;
    }

    private static JsonObject match(Req r, String id) {
        JsonObject m = r.state().find("advanceMatches", "id", id);
        if (m == null) {
            throw new Fail("匹配不存在");
        }
        advance(r, m.get("advanceOrderId").getAsString());
        return m;
    }

    /** 加急找版: a not yet urgent order waiting for matches gets the urgent fee to pay (status "2"). */
    private static Object urgent(Req r) {
        JsonObject order = advance(r, r.need("advanceOrderId"));
        JsonObject out = new JsonObject();
        out.addProperty("advanceOrderId", order.get("id").getAsString());
        if (State.is(order, "isUrgent", "1")) {
            out.addProperty("status", "1");
            return out;
        }
        if (!State.is(order, "status", "0")) {
            throw new Fail("订单当前状态不能加急");
        }
        order.addProperty("urgentAmount", r.state().record("urgentFee").get("amount").getAsString());
        out.addProperty("status", "2");
        out.addProperty("amount", text(order, "urgentAmount"));
        return out;
    }

    /** The urgent fee of an advance order (orderId) from the balance (PayRoutes checked the password). */
    static Object payUrgentFee(Req r, JsonObject account, BigDecimal amount) {
        JsonObject order = advance(r, r.need("orderId"));
        if (!order.has("urgentAmount") || State.is(order, "isUrgent", "1")) {
            throw new Fail("订单不需要支付加急费");
        }
        if (amount.compareTo(BalanceRoutes.money(order, "urgentAmount")) != 0) {
            throw new Fail("金额错误");
        }
        JsonObject trade = BalanceRoutes.addTrade(r, "2", "支出", "交易成功", amount, BalanceRoutes.spend(account, amount));
        trade.addProperty("title", "加急费");
        trade.addProperty("orderCode", text(order, "code"));
        order.addProperty("isUrgent", "1");
        order.addProperty("urgentPaymentMethod", "余额");
        return true;
    }

    /** 匹配正确: the user confirms the urgent order's matches, which may then be ordered. */
    private static Object successMatch(Req r) {
        JsonObject order = advance(r, r.need("advanceOrderId"));
        order.addProperty("userMatchSuccess", "1");
        for (JsonObject m : r.state().rows("advanceMatches", m -> State.is(m, "advanceOrderId", order.get("id").getAsString()))) {
            m.addProperty("userMatchSuccess", "1");
        }
        return true;
    }

    /** 匹配错误 (or cancelling an urgent order still waiting): the urgent fee goes back to the balance. */
    private static Object failMatch(Req r) {
        JsonObject order = advance(r, r.need("advanceOrderId"));
        if (State.is(order, "isUrgent", "1") && State.is(order, "status", "0")) {
            if (order.has("urgentAmount")) {
                BalanceRoutes.addBalance(BalanceRoutes.account(r), BalanceRoutes.money(order, "urgentAmount"));
            }
            order.addProperty("status", "4");
            order.addProperty("statusValue", "已取消");
            return true;
        }
        order.addProperty("userMatchSuccess", "2");
        return true;
    }

    private static Object cancelAdvance(Req r) {
        JsonObject order = advance(r, r.need("id"));
        if (State.is(order, "status", "4")) {
            throw new Fail("订单已取消");
        }
        order.addProperty("canceldCode", r.str("canceldCode", ""));
        order.addProperty("canceldNote", r.str("canceldNote", ""));
        order.addProperty("status", "4");
        order.addProperty("statusValue", "已取消");
        return true;
    }

    private static Object applyRefund(Req r) {
        JsonObject order = advance(r, r.need("advanceOrderId"));
        if (!State.is(order, "applyRefund", "1") || State.is(order, "refundStatus", "1")) {
            throw new Fail("该订单不能申请退款");
        }
        order.addProperty("refundTag", r.need("refundTag"));
        order.addProperty("refundRemark", r.str("refundRemark", ""));
        order.addProperty("refundStatus", "1");
        order.addProperty("applyRefund", "0");
        return true;
    }

    /** A refund still being looked at is withdrawn; the order may ask again. */
    private static Object cancelRefund(Req r) {
        JsonObject order = advance(r, r.need("advanceOrderId"));
        if (!State.is(order, "refundStatus", "1")) {
            throw new Fail("没有待处理的退款");
        }
        order.addProperty("refundStatus", "0");
        order.addProperty("applyRefund", "1");
        return true;
    }

    /**
     * The older order service (/order/*.do, OrderDetailActivity and PayChooseActivity) answers
     * {"code":1,"message","data"}; a refusal is code 0 with its message, a lost login code -3.
     */
    private static Envelope legacy(Req r, Routes.Handler handler) throws Exception {
        JsonObject out = new JsonObject();
        try {
            out.add("data", Envelope.GSON.toJsonTree(handler.handle(r)));
            out.addProperty("code", 1);
            out.addProperty("message", "操作成功");
        } catch (Fail f) {
            out.addProperty("code", f.status == 401 ? -3 : 0);
            out.addProperty("message", f.getMessage());
        }
        return Envelope.raw("application/json;charset=UTF-8", Envelope.GSON.toJson(out).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The matches of an advance order not set aside (status "2"), in the order they came. */
    private static List<JsonObject> candidates(Req r, JsonObject order) {
        return r.state().rows("advanceMatches", m -> State.is(m, "advanceOrderId", text(order, "id")) && !State.is(m, "status", "2"));
    }

    /** The sample order (type "3", not closed) placed for one of the order's matches, or null. */
    private static JsonObject sample(Req r, JsonObject order) {
        for (JsonObject m : candidates(r, order)) {
            for (JsonObject o : r.state().rows("orders", o -> State.is(o, "advanceOrderMatchId", text(m, "id")) && State.is(o, "type", "3"))) {
                if (!State.is(mine(r, text(o, "id")), "status", "99")) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * An advance order's status as the older screens (OrderDetailActivity, OrderDetailTempActivity)
     * read it: 1 匹配中, 2 stopped, 3 matched (right / wrong / sample), then by the match's sample
     * order 13 to pay, 5 to ship, 6 shipped, 12 received (right / wrong); 14 a match chosen,
     * 20 done, 99 closed.
     */
    private static String legacyStatus(Req r, JsonObject order) {
        String status = text(order, "status");
        if (Arrays.asList("2", "4", "5").contains(status)) {
            return new String[]{"2", "99", "20"}[Arrays.asList("2", "4", "5").indexOf(status)];
        }
        List<JsonObject> matches = candidates(r, order);
        if (matches.stream().anyMatch(m -> State.is(m, "status", "1"))) {
            return "14";
        }
        JsonObject sample = matches.isEmpty() ? null : sample(r, order);
        List<String> steps = Arrays.asList("4", "5", "6", "20");
        return matches.isEmpty() ? "1" : sample == null ? "3" : new String[]{"13", "5", "6", "12"}[steps.indexOf(text(sample, "status"))];
    }

    private static String legacyName(String status) {
        String[][] names = {{"1", "匹配中"}, {"2", "已停止匹配"}, {"3", "待确认"}, {"5", "待发货"}, {"6", "已发货"}, {"12", "待确认"},
                {"13", "待付款"}, {"14", "匹配正确"}, {"20", "已完成"}, {"99", "已关闭"}};
        return Arrays.stream(names).filter(n -> n[0].equals(status)).findFirst().get()[1];
    }

    /** Picture paths as full addresses. */
    private static JsonArray urls(Req r, JsonElement paths) {
        JsonArray out = new JsonArray();
        for (JsonElement p : paths == null ? new JsonArray() : paths.getAsJsonArray()) {
            out.add(p.getAsString().startsWith("http") ? p.getAsString() : r.state().host() + p.getAsString());
        }
        return out;
    }

    /** The specification rows of an order: those it was sent with, else its kind and its "label:value" pairs. */
    private static JsonArray specs(JsonObject order, String field) {
        if (order.has(field)) {
            return order.getAsJsonArray(field);
        }
        JsonArray out = new JsonArray();
        if (!text(order, "specificationsName").isEmpty()) {
            JsonObject kind = new JsonObject();
            kind.addProperty("specificationName", text(order, "specificationsName"));
            out.add(kind);
        }
        for (String pair : text(order, "productSpecification").split(" ")) {
            if (pair.contains(":")) {
                JsonObject row = new JsonObject();
                row.addProperty("specificationLabel", pair.split(":")[0]);
                row.addProperty("specificationVal", pair.split(":")[1]);
                out.add(row);
            }
        }
        return out;
    }

    /** The user's first address as an order consignee (names from its area "省 市 区"). */
    private static JsonObject address(Req r) {
        JsonObject a = r.state().find("addresses", "userId", r.login().get("id").getAsString());
        JsonObject c = new JsonObject();
        String[] area = a == null ? new String[0] : text(a, "area").split(" ");
        String[] names = {"provinceName", "cityName", "districtName"};
        for (int i = 0; i < Math.min(area.length, names.length); i++) {
            c.addProperty(names[i], area[i]);
        }
        for (String f : new String[]{"consignee", "consigneePhone", "consigneeAddr"}) {
            c.addProperty(f, a == null ? "" : text(a, f));
        }
        return c;
    }

    /** /order/detail.do: an advance order in the older fields, its matches as sample one and two (subOrderList). */
    private static JsonObject legacyDetail(Req r, JsonObject order) {
        String status = legacyStatus(r, order);
        JsonObject out = new JsonObject();
        out.addProperty("status", Integer.parseInt(status));
        out.addProperty("statusText", legacyName(status));
        out.addProperty("orderType", text(order, "specificationsId"));
        out.addProperty("orderNo", text(order, "code"));
        out.addProperty("buyTime", text(order, "created"));
        out.addProperty("count", text(order, "count") + text(order, "unit"));
        out.addProperty("unit", text(order, "unit"));
        out.addProperty("consigneeMsg", text(order, "note"));
        JsonObject c = address(r);
        out.addProperty("consigneeText", String.join(" ", text(c, "consignee"), text(c, "consigneePhone"), text(c, "provinceName"),
                text(c, "cityName"), text(c, "districtName"), text(c, "consigneeAddr")));
        out.add("userPiclist", urls(r, order.get("userPics")));
        JsonArray ware = new JsonArray();
        for (JsonElement s : specs(order, "advanceSpecifications")) {
            JsonObject row = s.getAsJsonObject();
            ware.add(row.has("specificationLabel") && !text(row, "specificationLabel").isEmpty()
                    ? text(row, "specificationLabel") + " : " + text(row, "specificationVal") : text(row, "specificationName"));
        }
        out.add("wareInfoArray", ware);
        List<JsonObject> matches = candidates(r, order);
        JsonObject sample = sample(r, order);
        JsonArray subs = new JsonArray();
        for (int i = 0; i < Math.min(2, matches.size()); i++) {
            JsonObject m = matches.get(i);
            out.add(i == 0 ? "manPiclist" : "manPiclist2", urls(r, m.get("pics")));
            JsonObject sub = new JsonObject();
            for (String[] f : new String[][]{{"sheetPrice", "sheetPrice"}, {"batchPrice", "batchPrice"}, {"days", "sheetCompletionDays"}}) {
                if (!text(m, f[1]).isEmpty()) {
                    sub.addProperty(f[0], text(m, f[1]));
                }
            }
            if (sample != null && State.is(sample, "advanceOrderMatchId", text(m, "id"))) {
                sub.addProperty("subOrderid", text(sample, "id"));
                sub.addProperty("subOrderNo", text(sample, "code"));
                sub.addProperty("expressText", text(sample, "expressName"));
                sub.addProperty("count", text(sample, "count"));
                sub.addProperty("totalAmount", text(sample, "totalAmount"));
                out.addProperty("expressText", text(sample, "expressName"));
            }
            subs.add(sub);
        }
        if (!matches.isEmpty()) {
            out.addProperty("sheetPrice", text(matches.get(0), "sheetPrice"));
            out.addProperty("submitPrice", text(matches.get(0), "sheetPrice"));
            out.addProperty("submitCount", text(matches.get(0), "sheetNum"));
        }
        out.add("subOrderList", subs);
        return out;
    }

    /** findAdvanceOrderBy.action (OrderDetailTempActivity): the OrderDetail, its matches as orderProductVos (recordNo 1, 2). */
    private static JsonObject tempDetail(Req r, JsonObject order) {
        JsonObject out = order.deepCopy();
        String status = legacyStatus(r, order);
        out.addProperty("status", status);
        out.addProperty("statusValue", legacyName(status));
        out.add("userPics", urls(r, order.get("userPics")));
        out.add("advanceSpecifications", specs(order, "advanceSpecifications"));
        out.add("orderConsignee", address(r));
        out.addProperty("havaEvaluate", State.is(order, "isEvaluation", "1"));
        JsonObject sample = sample(r, order);
        JsonArray products = new JsonArray();
        for (JsonObject m : candidates(r, order)) {
            JsonObject p = new JsonObject();
            p.addProperty("id", text(m, "id"));
            p.addProperty("recordNo", String.valueOf(products.size() + 1));
            for (String[] f : new String[][]{{"sheetPrice", "sheetPrice"}, {"batchPrice", "batchPrice"}, {"completionDays", "sheetCompletionDays"},
                    {"setNum", "sheetNum"}, {"batchNum", "batchNum"}}) {
                p.addProperty(f[0], text(m, f[1]));
            }
            p.addProperty("similar", text(order, "similar"));
            JsonObject supplier = new JsonObject();
            supplier.addProperty("note", text(m, "note"));
            p.add("supplier", supplier);
            JsonArray imgs = new JsonArray();
            for (JsonElement u : urls(r, m.get("pics"))) {
                JsonObject img = new JsonObject();
                img.add("imgUrl", u);
                imgs.add(img);
            }
            p.add("orderProductImgVos", imgs);
            if (sample != null && State.is(sample, "advanceOrderMatchId", text(m, "id"))) {
                JsonObject vo = new JsonObject();
                for (String[] f : new String[][]{{"id", "id"}, {"code", "code"}, {"count", "count"}, {"created", "created"},
                        {"expressName", "expressName"}, {"price", "offerPrice"}, {"totalAmount", "totalAmount"}}) {
                    vo.addProperty(f[0], text(sample, f[1]));
                }
                p.add("sampleOrderVo", vo);
            }
            products.add(p);
        }
        out.add("orderProductVos", products);
        return out;
    }

    /** 取消订单 of an advance order not yet matched to the user's liking: it is closed. */
    private static Object closeAdvance(Req r) {
        JsonObject order = advance(r, r.need("orderId"));
        if (!Arrays.asList("1", "3").contains(legacyStatus(r, order))) {
            throw new Fail("订单当前状态不能取消");
        }
        order.addProperty("status", "4");
        order.addProperty("statusValue", "已取消");
        return true;
    }

    /** 再次匹配 (or 匹配错误): the offered matches are set aside and the order is matched again. */
    private static JsonObject rematch(Req r, JsonObject order) {
        if (!Arrays.asList("3", "12").contains(legacyStatus(r, order))) {
            throw new Fail("订单当前状态不能重新匹配");
        }
        for (JsonObject m : candidates(r, order)) {
            m.addProperty("status", "2");
        }
        order.addProperty("status", "1");
        order.addProperty("statusValue", "匹配中");
        order.addProperty("matchNumber", "0");
        return order;
    }

    /** 匹配正确: the first offered match is chosen; the order waits for the user's sample or batch order. */
    private static Object matchRight(Req r) {
        JsonObject order = advance(r, r.need("id"));
        if (!Arrays.asList("3", "12").contains(legacyStatus(r, order))) {
            throw new Fail("订单当前状态不能确认匹配");
        }
        JsonObject m = candidates(r, order).get(0);
        m.addProperty("status", "1");
        order.addProperty("status", "3");
        order.addProperty("statusValue", "已选匹配");
        order.addProperty("matchStatusValue", text(m, "supplierName"));
        return true;
    }

    /** 匹配错误 with its reason (errMatchCode, a tag of type "88") and note: matched again. */
    private static Object matchWrong(Req r) {
        JsonObject order = rematch(r, advance(r, r.need("id")));
        String code = r.str("errMatchCode", "");
        for (JsonElement t : r.state().record("orderTags").getAsJsonArray("88")) {
            if (State.is(t.getAsJsonObject(), "tagCode", code)) {
                order.addProperty("errMatchName", text(t.getAsJsonObject(), "tagName"));
            }
        }
        order.addProperty("errMatchCode", code);
        order.addProperty("errMatchNote", r.str("errMatchNote", ""));
        return true;
    }

    /** The order a match is bought by (type "3" sample, "4" batch). */
    private static JsonObject fromMatch(Req r, String type, String matchId, String note) {
        JsonObject in = new JsonObject();
        in.addProperty("type", type);
        in.addProperty("source", "0");
        in.addProperty("advanceOrderProductId", matchId);
        in.addProperty("count", r.str("count", ""));
        in.addProperty("note", note);
        return in;
    }

    /** 订购样品 (OrderSampleActivity): a sample order of the match, sent by the courier chosen. */
    private static Object saveSample(Req r) {
        JsonObject order = saveOrder(r, fromMatch(r, "3", r.need("advanceOrderProductId"), ""), null);
        order.addProperty("expressName", r.need("expressName"));
        JsonObject out = new JsonObject();
        for (String[] f : new String[][]{{"id", "id"}, {"code", "code"}, {"price", "offerPrice"}, {"totalAmount", "totalAmount"}, {"created", "created"}}) {
            out.addProperty(f[0], text(order, f[1]));
        }
        return out;
    }

    /** 服务评价 (ServiceEvaluateFindBanActivity) of an advance order whose match was chosen, once. */
    private static Object evaluateAdvance(Req r) {
        JsonObject order = advance(r, r.need("orderId"));
        if (!"14".equals(legacyStatus(r, order)) || State.is(order, "isEvaluation", "1")) {
            throw new Fail("该订单不能评价");
        }
        JsonObject e = new JsonObject();
        for (String f : new String[]{"responseScore", "matchVelocityScore", "matchDegreeScore", "serviceScore", "explainNote"}) {
            e.addProperty(f, r.str(f, ""));
        }
        order.add("evaluate", e);
        order.addProperty("isEvaluation", "1");
        return true;
    }

    /**
     * 预购 (ProOrderManagerActivity): the user's "preOrders" (a style and the label wanted) as the
     * list reads them; label (the red dot) until the pre-order's news was looked over.
     */
    private static Object preOrders(Req r) {
        String user = r.login().get("id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : r.state().rows("preOrders", p -> State.is(p, "userId", user))) {
            JsonObject style = r.state().find("styles", "id", text(p, "subscriptionNewsId"));
            JsonObject row = p.deepCopy();
            for (String f : new String[]{"title", "classifyTitle", "supplyTotal"}) {
                row.addProperty(f, text(style, f));
            }
            row.addProperty("picUrl", text(style, "littlePic"));
            for (JsonElement l : style.getAsJsonArray("subscriptionNewsLabelVos")) {
                if (State.is(l.getAsJsonObject(), "id", text(p, "subscriptionNewsLabelId"))) {
                    row.addProperty("subscriptionLabelName", text(l.getAsJsonObject(), "subscriptionLabelName"));
                }
            }
            row.addProperty("label", r.state().rows("lookOvers", l -> State.is(l, "preOrderId", text(p, "id"))).isEmpty());
            rows.add(row);
        }
        return r.paged(rows);
    }

    /** ids "3,7": the user's pre-orders are deleted. */
    private static Object deletePreOrders(Req r) {
        String user = r.login().get("id").getAsString();
        List<String> ids = Arrays.asList(r.need("ids").split(",\\s*"));
        for (String id : ids) {
            JsonObject p = r.state().find("preOrders", "id", id);
            if (p == null || !State.is(p, "userId", user)) {
                throw new Fail("预购不存在");
            }
        }
        ids.forEach(id -> r.state().delete("preOrders", "id", id));
        return true;
    }
}
