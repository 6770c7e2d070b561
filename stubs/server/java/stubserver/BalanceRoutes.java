/*
 * Registers the wallet handlers on Routes and keeps wallet data as JSON rows in the shared State
 * tables accounts, bankCards and trades, each matched to the user from r.login(). account()
 * creates the account row on first use. The handlers that touch cards or money (saving a card,
 * deleting a card, withdrawing, annulling) run checkPassword before any change. Request amounts
 * are rounded half-up to two decimals, and balances are stored as two-decimal strings re-read
 * through BigDecimal on each change, so spend and addBalance move useBalance and totalBalance
 * together. tradId and the LS serial number are taken from the id the trade row has after
 * State.insert.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

/**
 * 钱包 (MyBalancePageActivity and the activity.balance screens): the account, the pay password,
 * bank cards, recharge, withdrawal and the trade details. The pay password is kept as the app
 * sets it (md5 of the plain text); a payment sends md5(mobile + that), which is checked here.
 * Trade types: 1 充值, 2 支出, 3 提现, 4 退款. A withdrawal (status "0" 审核中) lowers the balance at
 * once; annulling it ("4" 已撤销) gives it back. Alipay and WeChat recharges are never paid.
 */
final class BalanceRoutes {
    private static final String ACCOUNT = "/user/account/remote/";

    static void register() {
        Routes.add(ACCOUNT + "getUserAccountByUserId.action", r -> view(account(r)));
        Routes.add(ACCOUNT + "checkPayPassword.action", r -> passwordRight(r, account(r)));
        Routes.add(ACCOUNT + "setPassword.action", BalanceRoutes::setPassword);
        Routes.add(ACCOUNT + "findByUserId.action", r -> r.state().rows("bankCards", c -> State.is(c, "userId", r.login().get("id"))));
        Routes.add(ACCOUNT + "updateBankCard.action", BalanceRoutes::saveBankCard);
        Routes.add(ACCOUNT + "delBankCard.action", BalanceRoutes::deleteBankCard);
        Routes.add(ACCOUNT + "tradDetailPageBy.action", BalanceRoutes::trades);
        Routes.add(ACCOUNT + "tradDetail.action", r -> trade(r, r.need("id")));
        Routes.add("/user/withdrawal/remote/withdrawal.action", BalanceRoutes::withdraw);
        Routes.add("/user/withdrawal/remote/annulWithdrawal.action", BalanceRoutes::annulWithdrawal);
        Routes.add("/user/recharge/remote/rechargeAlipay.action", r -> unpaidAlipay(r, "充值"));
        Routes.add("/user/recharge/remote/rechargeWeixin.action", BalanceRoutes::unpaidWeixin);
    }

    /** The logged-in user's account; a user who has none yet gets an empty one, without a pay password. */
    static JsonObject account(Req r) {
        JsonObject user = r.login();
        JsonObject account = r.state().find("accounts", "userId", user.get("id"));
        if (account == null) {
            account = new JsonObject();
            account.add("userId", user.get("id"));
            account.addProperty("totalBalance", "0.00");
            account.addProperty("useBalance", "0.00");
            account.addProperty("isPassword", false);
            r.state().insert("accounts", account);
        }
        return account;
    }

    private static JsonObject view(JsonObject account) {
        JsonObject out = account.deepCopy();
        out.remove("payPassword");
        return out;
    }

    static boolean passwordRight(Req r, JsonObject account) {
        String kept = account.has("payPassword") ? account.get("payPassword").getAsString() : null;
        return kept != null && md5(r.login().get("mobile").getAsString() + kept).equals(r.need("payPassword"));
    }

    /** A wrong pay password is refused with the error envelope. */
    static void checkPassword(Req r, JsonObject account) {
        if (!account.has("payPassword")) {
            throw new Fail("请先设置支付密码");
        }
        if (!passwordRight(r, account)) {
            throw new Fail("支付密码错误");
        }
    }

    /** Lowers the usable and total balance by amount; not enough balance is refused. */
    static String spend(JsonObject account, BigDecimal amount) {
        BigDecimal use = money(account, "useBalance");
        if (amount.signum() <= 0 || use.compareTo(amount) < 0) {
            throw new Fail(amount.signum() <= 0 ? "金额须大于0" : "余额不足");
        }
        return addBalance(account, amount.negate());
    }

    static String addBalance(JsonObject account, BigDecimal amount) {
        String use = money(account, "useBalance").add(amount).setScale(2).toPlainString();
        account.addProperty("useBalance", use);
        account.addProperty("totalBalance", money(account, "totalBalance").add(amount).setScale(2).toPlainString());
        return use;
    }

    /** Adds a trade of the logged-in user; the caller fills title, orderCode and the like. */
    static JsonObject addTrade(Req r, String type, String tradType, String tradStatus, BigDecimal amount, String balance) {
        JsonObject trade = new JsonObject();
        trade.addProperty("userId", r.login().get("id").getAsLong());
        trade.addProperty("type", type);
        trade.addProperty("tradType", tradType);
        trade.addProperty("tradStatus", tradStatus);
        trade.addProperty("status", "0");
        trade.addProperty("tradAmount", amount.setScale(2).toPlainString());
        trade.addProperty("tradCurrentBalance", balance);
        trade.addProperty("created", now());
        trade.addProperty("modified", now());
        trade.addProperty("source", "1");
        r.state().insert("trades", trade);
        trade.addProperty("tradId", trade.get("id").getAsString());
        trade.addProperty("serialNumber", "LS" + (100000 + trade.get("id").getAsLong()));
        return trade;
    }

    static BigDecimal money(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? new BigDecimal(row.get(field).getAsString()) : BigDecimal.ZERO;
    }

    static BigDecimal amount(Req r, String field) {
        try {
            return new BigDecimal(r.need(field)).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            throw new Fail("金额错误");
        }
    }

    /** What the Alipay SDK would be handed; no one ever pays it here. */
    static Object unpaidAlipay(Req r, String subject) {
        r.login();
        return "app_id=stand-in&biz_content=" + subject + "&sign=unpaid";
    }

    /** The WeChat pay request fields; WeChat is never reached, so the order stays unpaid. */
    static Object unpaidWeixin(Req r) {
        r.login();
        JsonObject data = new JsonObject();
        for (String f : new String[]{"appid", "partnerid", "prepayid", "package_", "timestamp", "sign", "noncestr"}) {
            data.addProperty(f, f.equals("package_") ? "Sign=WXPay" : "stand-in");
        }
        return data;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object setPassword(Req r) {
        JsonObject account = account(r);
        account.addProperty("payPassword", r.need("password"));
        account.addProperty("isPassword", true);
        return null;
    }

    private static Object saveBankCard(Req r) {
        JsonObject account = account(r);
        checkPassword(r, account);
        JsonObject card = r.str("id", null) == null ? null : r.state().find("bankCards", "bankCardId", r.str("id"));
        if (card == null) {
            card = new JsonObject();
            card.addProperty("userId", r.login().get("id").getAsLong());
            r.state().insert("bankCards", card);
            card.addProperty("bankCardId", card.get("id").getAsLong());
        }
        for (String f : new String[]{"bankCardHolder", "bankCardNumber", "bankCardType"}) {
            card.addProperty(f, r.need(f));
        }
        card.addProperty("bankCardAddress", r.str("bankCardAddress", ""));
        return card.get("bankCardId").getAsLong();
    }

    private static Object deleteBankCard(Req r) {
        checkPassword(r, account(r));
        return r.state().delete("bankCards", "bankCardId", r.need("bankCardId")) > 0;
    }

    private static Object trades(Req r) {
        String type = r.str("type", null);
        List<JsonObject> rows = r.state().rows("trades", t -> State.is(t, "userId", r.login().get("id"))
                && (type == null || State.is(t, "type", type)));
        Collections.reverse(rows);
        return r.paged(rows);
    }

    private static Object trade(Req r, String id) {
        JsonObject trade = r.state().find("trades", "tradId", id);
        if (trade == null || !State.is(trade, "userId", r.login().get("id"))) {
            throw new Fail("记录不存在");
        }
        return trade;
    }

    private static Object withdraw(Req r) {
        JsonObject account = account(r);
        checkPassword(r, account);
        JsonObject card = r.state().find("bankCards", "bankCardId", r.need("bankCardId"));
        if (card == null) {
            throw new Fail("请先绑定银行卡");
        }
        BigDecimal amount = amount(r, "amount");
        JsonObject trade = addTrade(r, "3", "提现", "审核中", amount, spend(account, amount));
        String number = card.get("bankCardNumber").getAsString();
        trade.addProperty("bankCardInfo", card.get("bankCardType").getAsString() + "(" + number.substring(Math.max(0, number.length() - 4)) + ")");
        trade.addProperty("title", "提现");
        return true;
    }

    private static Object annulWithdrawal(Req r) {
        JsonObject account = account(r);
        checkPassword(r, account);
        JsonObject trade = (JsonObject) trade(r, r.need("tradId"));
        if (!State.is(trade, "type", "3") || !State.is(trade, "status", "0")) {
            throw new Fail("该提现不能撤销");
        }
        addBalance(account, money(trade, "tradAmount"));
        trade.addProperty("status", "4");
        trade.addProperty("tradStatus", "已撤销");
        trade.addProperty("modified", now());
        return true;
    }
}
