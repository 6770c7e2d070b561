package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * 白条 (activity.lous, activity.bigtree): the credit line and its application, the monthly bills
 * and their repayment, the loan orders, the bank pickers of the application, the CFCA fund
 * account, and the 大树 credit. Seed: ious (one line per user: the application fields, the granted
 * and used amounts, config), iousBills (status "0" 未出账, "1" 已出账, "2" 已还清), iousOrders (status
 * "1","2" 审核中, "3" 已放款, "4" 已结清; their goods order gives a bill's rows), loanBanks, cfcaAccounts,
 * cfcaTrades, bigtreeUsers (status as MyFragment reads it, "2" 可用; overdueAmount only when overdue), bigtreeLoans.
 * remindSigns (not seeded): the 提醒商家 a user sent from an order's pay page to its unsigned shop.
 * usableAmountPushes (not seeded): the shops told that a buyer's IOU line was short for their orders on a pay page.
 * 大树白条 payment (payOrder) and repayment (payIousBill) put a financing (bigtreeLoans 审核中) to the institution.
 * A repayment of a whole bill settles its orders and gives the amount back to the line.
 */
final class LousRoutes {
    private static final String LOAN = "/user/loan/remote/";
    private static final String BILL = "/loan/ious/bill/remote/";
    private static final String ORDER = "/loan/ious/order/remote/";
    private static final String BANK = "/bank/remote/";

    static void register() {
        Routes.add(LOAN + "getLoanApplyInfo.action", r -> {
            JsonObject line = r.state().find("ious", "userId", r.login().get("id"));
            return line == null ? null : withAmounts(line);
        });
        Routes.add(LOAN + "getLoanGrantAmountExplain.action", r -> withAmounts(line(r)));
        Routes.add(LOAN + "getUserServiceProtocol.action", r -> r.state().host() + "/h5/ious/service?id=" + r.need("id"));
        Routes.add(LOAN + "findLoanGrantShopPage.action", LousRoutes::grantShops);
        Routes.add(LOAN + "save.action", LousRoutes::apply);
        Routes.add(LOAN + "update.action", LousRoutes::apply);
        Routes.add(LOAN + "updateAccount.action", r -> {
            JsonObject line = line(r);
            for (String key : Arrays.asList("accountProvince", "accountCity", "bankName", "subbankName", "accountNo", "accountName")) {
                if (r.str(key) != null) {
                    line.addProperty(key, r.str(key));
                }
            }
            return true;
        });
        Routes.add(LOAN + "applyTSignAccount.action", r -> {
            // the bank sends a small amount to the account; the user types it back
            line(r).addProperty("verifyAmount", "0.37");
            return true;
        });
        Routes.add(LOAN + "verifyAmount.action", r -> {
            JsonObject line = line(r);
            if (!line.has("verifyAmount") || new BigDecimal(r.need("amount")).compareTo(money(line, "verifyAmount")) != 0) {
                return Envelope.ok(false, "验证金额不正确");
            }
            line.addProperty("ebStatus", "1");
            return true;
        });
        Routes.add("/loan/upload/remote/uploadPic.action", r -> {
            byte[] file = r.files().isEmpty() ? null : r.files().values().iterator().next();
            if (file == null) {
                throw new Fail("请选择图片");
            }
            return r.state().keepFile("loan.jpg", file);
        });
        Routes.add(BANK + "findBankAddr.action", r -> r.state().table("loanBanks"));
        Routes.add(BANK + "findBankList.action", r -> names(r.state().table("loanBanks"), null));
        Routes.add(BANK + "findSubbankList.action", r -> names(r.state().table("loanBanks"), r.str("bankName")));

        Routes.add(BILL + "billIndex.action", LousRoutes::billIndex);
        Routes.add(BILL + "findIousBillPageByCondition.action", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject bill : bills(r, r.str("status"))) {
                list.add(bill(r, bill));
            }
            JsonObject out = new JsonObject();
            out.addProperty("orderCount", list.size());
            out.add("data", list);
            return out;
        });
        Routes.add(BILL + "getIousBillById.action", r -> bill(r, billById(r, r.need("iousBillId"))));
        Routes.add(BILL + "offlinePayVerifyBill.action", LousRoutes::repay);

        Routes.add(ORDER + "findUserLoanByCondition.action", r -> {
            List<String> states = r.str("statusArray") == null ? null : Arrays.asList(r.str("statusArray").split(","));
            return r.paged(r.state().rows("iousOrders", o -> State.is(o, "userId", r.login().get("id"))
                    && (r.str("isOverdue") == null || State.is(o, "isOverdue", r.str("isOverdue")))
                    && (r.str("userRepaymentStatus") == null || State.is(o, "userRepaymentStatus", r.str("userRepaymentStatus")))
                    && (r.str("status") == null || State.is(o, "status", r.str("status")))
                    && (states == null || states.contains(o.get("status").getAsString()))));
        });
        Routes.add(ORDER + "getIousOrderVoById.action", r -> order(r, r.need("id")));
        Routes.add(ORDER + "getOrderProtocol.action", r -> r.state().host() + "/h5/ious/order-protocol?id=" + r.need("id"));
        Routes.add(ORDER + "pushRemindSign.action", r -> {
            // 提醒商家: the user asks the shop of an order on the pay page to sign; the reminder is kept for the shop
            JsonObject remind = new JsonObject();
            remind.add("orderId", OrderRoutes.mine(r, r.need("orderId")).get("id"));
            remind.add("userId", r.login().get("id"));
            remind.addProperty("created", BalanceRoutes.now());
            r.state().insert("remindSigns", remind);
            return true;
        });
        Routes.add(ORDER + "pushSupplierByUsableAmount.action", r -> {
            // the user's IOU line is short for the orders on the pay page: each order's shop is told
            for (String id : r.need("orderId").split(",")) {
                JsonObject order = OrderRoutes.mine(r, id);
                JsonObject push = new JsonObject();
                push.add("orderId", order.get("id"));
                push.add("shopId", order.get("shopId"));
                push.add("userId", r.login().get("id"));
                push.addProperty("created", BalanceRoutes.now());
                r.state().insert("usableAmountPushes", push);
            }
            return true;
        });

        Routes.add("/cfca/remote/getCfcaAccountByTypeAndUserId.action", r -> {
            for (JsonObject a : r.state().rows("cfcaAccounts", a -> State.is(a, "userId", r.login().get("id")))) {
                if (State.is(a, "type", r.need("type"))) {
                    return a;
                }
            }
            throw new Fail("未开通资金账户");
        });
        Routes.add("/cfca/remote/findCfcaTradePage.action", r -> r.paged(r.state().rows("cfcaTrades",
                t -> State.is(t, "cfcaAccountId", r.need("cfcaAccountId")))));

        Routes.add("/bigtree/user/getBigtreeUser.action", r -> {
            JsonObject user = r.state().find("bigtreeUsers", "userId", r.login().get("id"));
            if (user == null) {
                return null;
            }
            JsonObject out = user.deepCopy();
            out.addProperty("availQuotaAmount", minus(user, "quotaAmount", "useQuotaAmount"));
            return out;
        });
        Routes.add("/bigtree/order/findPageByCondition.action", r -> r.paged(r.state().rows("bigtreeLoans",
                l -> State.is(l, "userId", r.login().get("id")))));
        Routes.add("/bigtree/order/payIousBill.action", r -> {
            // 大树白条还款: the bill is put to the financial institution, which the user then signs on its web page
            JsonObject bill = bill(r, billById(r, r.need("financingNumber")));
            if (new BigDecimal(r.need("financingAmount")).compareTo(new BigDecimal(bill.get("needPaymentAmount").getAsString())) != 0) {
                throw new Fail("还款金额不正确");
            }
            return financing(r, "DS" + bill.get("iousBillId").getAsString());
        });
        Routes.add("/bigtree/order/payOrder.action", r -> {
            // 大树白条支付: the orders' total is put to the institution; they stay unpaid until it lends
            JsonObject user = r.state().find("bigtreeUsers", "userId", r.login().get("id"));
            if (user == null || !State.is(user, "status", "2")) {
                throw new Fail("大树白条未开通");
            }
            BigDecimal total = PayRoutes.sum(PayRoutes.unpaid(r, r.need("financingNumber")), "totalAmount");
            BigDecimal amount = new BigDecimal(r.need("financingAmount"));
            if (amount.compareTo(total) != 0) {
                throw new Fail("支付金额不正确");
            }
            if (new BigDecimal(minus(user, "quotaAmount", "useQuotaAmount")).compareTo(amount) < 0) {
                throw new Fail("大树白条可用额度不足");
            }
            return financing(r, "DS" + r.need("financingNumber").replace(" ", ""));
        });
        Routes.add("/bigtree/user/getLoginUrl.action", r -> r.state().host() + "/h5/bigtree/login?userId=" + r.login().get("id"));
    }

    /**
     * The 大树 credit in the user's counts (getUserIndexCount): the big-tree user's status ("-2"
     * 立即开通 for a user without one), its free quota and, when it has one, its overdue amount.
     */
    static void counts(Req r, JsonObject user, JsonObject count) {
        JsonObject tree = r.state().find("bigtreeUsers", "userId", user.get("id"));
        count.addProperty("bigtreeStatus", tree == null ? "-2" : tree.get("status").getAsString());
        if (tree != null) {
            count.addProperty("availQuotaAmount", minus(tree, "quotaAmount", "useQuotaAmount"));
        }
        if (tree != null && tree.has("overdueAmount")) {
            count.add("overdueAmount", tree.get("overdueAmount"));
        }
    }

    /** A financing put to the 大树 institution for the user: 审核中 until it lends, with no plan yet. */
    private static boolean financing(Req r, String number) {
        JsonObject loan = new JsonObject();
        loan.add("userId", r.login().get("id"));
        loan.addProperty("financingNumber", number);
        loan.addProperty("financingAmount", r.need("financingAmount"));
        loan.addProperty("loanStatus", "审核中");
        loan.add("loanPlanList", new JsonArray());
        r.state().table("bigtreeLoans").add(loan);
        return true;
    }

    private static JsonObject line(Req r) {
        JsonObject line = r.state().find("ious", "userId", r.login().get("id"));
        if (line == null) {
            throw new Fail("未申请白条");
        }
        return line;
    }

    static BigDecimal money(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.getAsString());
    }

    private static String minus(JsonObject row, String total, String used) {
        return money(row, total).subtract(money(row, used)).setScale(2).toPlainString();
    }

    /** The line with the amounts still free: 可借 and per kind (通用, 专享, 定向). */
    private static JsonObject withAmounts(JsonObject line) {
        JsonObject out = line.deepCopy();
        out.addProperty("canAmount", minus(line, "grantAmount", "useAmount"));
        out.addProperty("canOrdinaryGrantAmount", minus(line, "ordinaryGrantAmount", "useOrdinaryGrantAmount"));
        out.addProperty("canEspeciallyGrantAmount", minus(line, "especiallyGrantAmount", "useEspeciallyGrantAmount"));
        out.addProperty("canDirectedAmount", minus(line, "directedAmount", "useDirectedAmount"));
        out.remove("verifyAmount");
        return out;
    }

    /** 特约商家 (signed shops) or the shops of the line's directed credit. */
    private static Object grantShops(Req r) {
        JsonObject line = line(r);
        boolean grant = "TYPE_GRANT".equals(r.need("type"));
        JsonArray directed = line.has("directedShopIds") ? line.getAsJsonArray("directedShopIds") : new JsonArray();
        return r.paged(r.state().rows("shops", s -> {
            JsonObject attrs = r.state().find("shopAttrs", "shopId", s.get("id"));
            return grant ? attrs != null && State.is(attrs, "isSign", "1") : directed.contains(s.get("id"));
        }).stream().map(s -> {
            JsonObject out = s.deepCopy();
            JsonObject attrs = r.state().find("shopAttrs", "shopId", s.get("id"));
            if (attrs != null && attrs.has("specificationsName")) {
                out.add("specificationsName", attrs.get("specificationsName"));
            }
            return out;
        }).collect(java.util.stream.Collectors.toList()));
    }

    /** A new or corrected application: it waits for review (status "1" 申请中). */
    private static Object apply(Req r) {
        for (String key : Arrays.asList("idPhotoFront", "idPhotoBack", "idPhotoHand", "licensePhoto", "userName", "mobile", "enterpriseName")) {
            r.need(key);
        }
        JsonObject line = r.state().find("ious", "userId", r.login().get("id"));
        if (line == null) {
            line = r.state().insert("ious", new JsonObject());
            line.add("userId", r.login().get("id"));
            line.addProperty("grantAmount", "0.00");
        }
        for (java.util.Map.Entry<String, String> e : r.params().entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("status")) {
                line.addProperty(e.getKey(), e.getValue());
            }
        }
        line.addProperty("status", "1");
        line.addProperty("statusValue", "申请中");
        line.addProperty("iousStatus", "1");
        return true;
    }

    private static JsonArray names(JsonArray provinces, String bankName) {
        JsonArray out = new JsonArray();
        for (JsonElement p : provinces) {
            JsonObject banks = p.getAsJsonObject().getAsJsonObject("banks");
            for (String bank : banks.keySet()) {
                if (bankName == null) {
                    out.add(bank);
                } else if (bank.equals(bankName)) {
                    out.addAll(banks.getAsJsonArray(bank));
                }
            }
        }
        return out;
    }

    private static List<JsonObject> bills(Req r, String status) {
        return r.state().rows("iousBills", b -> State.is(b, "userId", r.login().get("id")) && (status == null || State.is(b, "status", status)));
    }

    private static JsonObject billById(Req r, String id) {
        for (JsonObject b : bills(r, null)) {
            if (State.is(b, "id", id)) {
                return b;
            }
        }
        throw new Fail("账单不存在");
    }

    /** A bill's orders; loans paid out since (no bill yet) go on the bill still to come. */
    private static List<JsonObject> billOrders(Req r, JsonObject row) {
        boolean coming = State.is(row, "status", "0");
        return r.state().rows("iousOrders", o -> State.is(o, "billId", row.get("id"))
                || coming && !o.has("billId") && State.is(o, "userId", r.login().get("id")) && State.is(o, "status", "3"));
    }

    /** A bill as the screens read it: what is still to pay, its orders, repayments and where to pay. */
    private static JsonObject bill(Req r, JsonObject row) {
        JsonObject out = row.deepCopy();
        JsonArray orders = new JsonArray();
        BigDecimal loan = money(row, "loanAmount");
        BigDecimal interest = money(row, "interest");
        for (JsonObject o : billOrders(r, row)) {
            JsonObject joined = o.deepCopy();
            JsonObject goodsOrder = r.state().find("orders", "id", o.get("orderId").getAsString());
            for (String key : Arrays.asList("specificationsName", "count", "unit")) {
                if (goodsOrder != null && goodsOrder.has(key)) {
                    joined.add(key, goodsOrder.get(key));
                }
            }
            orders.add(joined);
            if (!o.has("billId")) {
                loan = loan.add(money(o, "loanAmount"));
                interest = interest.add(money(o, "interest"));
            }
        }
        out.addProperty("loanAmount", loan.setScale(2).toPlainString());
        out.addProperty("interest", interest.setScale(2).toPlainString());
        BigDecimal total = loan.add(interest).add(money(row, "overdueAmount"));
        out.addProperty("iousBillId", row.get("id").getAsString());
        out.addProperty("billId", row.get("id").getAsString());
        out.addProperty("billAmount", total.setScale(2).toPlainString());
        out.addProperty("needPaymentAmount", total.subtract(money(row, "alreadyRepaymentAmount")).setScale(2).toPlainString());
        out.addProperty("statusValue", "2".equals(row.get("status").getAsString()) ? "已还清" : "1".equals(row.get("status").getAsString()) ? "待还款" : "未出账");
        out.add("iousOrderList", orders);
        out.addProperty("orderCount", orders.size());
        out.add("iousBillRefundList", row.has("refunds") ? row.get("refunds") : new JsonArray());
        out.remove("refunds");
        JsonObject card = r.state().record("systemBankCard");
        out.add("repaymentBankAccountName", card.get("bankCardName"));
        out.add("repaymentBankAccountNumber", card.get("bankCardNumber"));
        out.add("repaymentBankDeposit", card.get("bankCardAddress"));
        JsonObject line = line(r);
        for (String key : Arrays.asList("cfcaAccount", "cfcaAccountId", "cfcaStatus", "cfcaType")) {
            out.add(key, line.get(key));
        }
        return out;
    }

    private static Object billIndex(Req r) {
        JsonObject line = withAmounts(line(r));
        JsonObject out = new JsonObject();
        for (String key : Arrays.asList("grantAmount", "canAmount", "canEspeciallyGrantAmount", "useAmount", "cfcaAccount", "cfcaType", "cfcaStatus", "cfcaAccountId", "config")) {
            out.add(key, line.get(key));
        }
        List<JsonObject> issued = bills(r, "1");
        List<JsonObject> coming = bills(r, "0");
        out.addProperty("billCount", issued.size());
        if (!issued.isEmpty()) {
            out.add("iousBillAlready", bill(r, issued.get(0)));
            out.add("needPaymentAmount", out.getAsJsonObject("iousBillAlready").get("needPaymentAmount"));
        }
        if (!coming.isEmpty()) {
            out.add("iousBill", bill(r, coming.get(0)));
        }
        return out;
    }

    /**
     * 线下还款: the transfer is booked on the bill; when the bill is paid off it is settled, its
     * orders end and the line gets the loan amount back.
     */
    private static Object repay(Req r) {
        JsonObject row = billById(r, r.need("iousBillId"));
        BigDecimal amount = new BigDecimal(r.need("repaymentAmount"));
        BigDecimal need = new BigDecimal(bill(r, row).get("needPaymentAmount").getAsString());
        if (amount.signum() <= 0 || amount.compareTo(need) > 0) {
            throw new Fail("还款金额不正确");
        }
        row.addProperty("alreadyRepaymentAmount", money(row, "alreadyRepaymentAmount").add(amount).setScale(2).toPlainString());
        if (!row.has("refunds")) {
            row.add("refunds", new JsonArray());
        }
        JsonObject refund = new JsonObject();
        refund.addProperty("iousBillRefundId", row.getAsJsonArray("refunds").size() + 1);
        refund.addProperty("repaymentAmount", amount.setScale(2).toPlainString());
        refund.addProperty("repaymentStatus", "1");
        // 1 未出账单, 2 月账单, 3 逾期账单: the bill the transfer was for
        refund.addProperty("repaymentAgo", State.is(row, "status", "0") ? "1" : State.is(row, "isOverdue", "1") ? "3" : "2");
        refund.addProperty("repaymentTime", java.time.LocalDate.now().toString());
        row.getAsJsonArray("refunds").add(refund);
        if (amount.compareTo(need) == 0) {
            BigDecimal loan = new BigDecimal(bill(r, row).get("loanAmount").getAsString());
            List<JsonObject> orders = billOrders(r, row);
            row.addProperty("status", "2");
            JsonObject line = line(r);
            line.addProperty("useAmount", money(line, "useAmount").subtract(loan).setScale(2).toPlainString());
            line.addProperty("useOrdinaryGrantAmount", money(line, "useOrdinaryGrantAmount").subtract(loan).max(BigDecimal.ZERO).setScale(2).toPlainString());
            for (JsonObject o : orders) {
                o.add("billId", row.get("id"));
                o.addProperty("status", "4");
                o.addProperty("statusValue", "已结清");
                o.addProperty("userRepaymentStatus", "2");
                o.addProperty("userRepaymentStatusValue", "已还款");
            }
        }
        return true;
    }

    private static JsonObject order(Req r, String id) {
        for (JsonObject o : r.state().rows("iousOrders", o -> State.is(o, "userId", r.login().get("id")))) {
            if (State.is(o, "id", id)) {
                JsonObject out = o.deepCopy();
                for (String key : Arrays.asList("payAnotherFlag", "overdueDay", "isOverdue", "overdueAmount")) {
                    if (!out.has(key)) {
                        out.addProperty(key, "0");
                    }
                }
                BigDecimal stay = money(o, "loanAmount").add(money(o, "interest"));
                boolean paid = "2".equals(o.get("userRepaymentStatus").getAsString());
                out.addProperty("userStayRepaymentAmount", (paid ? BigDecimal.ZERO : stay).setScale(2).toPlainString());
                out.addProperty("userRepaymentAmount", (paid ? stay : BigDecimal.ZERO).setScale(2).toPlainString());
                out.addProperty("iousOrderProtocolName", "借款协议");
                return out;
            }
        }
        throw new Fail("贷款单不存在");
    }
}
