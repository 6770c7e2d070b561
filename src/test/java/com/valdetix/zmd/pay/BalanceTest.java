package com.valdetix.zmd.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.balance.AccountSecurityPageActivity;
import com.valdetix.zmd.activity.balance.AddBankCardActivity;
import com.valdetix.zmd.activity.balance.BalanceDetailActivity;
import com.valdetix.zmd.activity.balance.MyBalancePageActivity;
import com.valdetix.zmd.activity.balance.MyBankCardListActivity;
import com.valdetix.zmd.activity.balance.PayDetailActivity;
import com.valdetix.zmd.activity.balance.RechargeActivity;
import com.valdetix.zmd.activity.balance.RechargeDetailActivity;
import com.valdetix.zmd.activity.balance.RefundActivity;
import com.valdetix.zmd.activity.balance.SetPayPwdActivity;
import com.valdetix.zmd.activity.balance.SureWithDragActivity;
import com.valdetix.zmd.activity.balance.WithDragActivity;
import com.valdetix.zmd.activity.balance.WithDragDetailActivity;
import com.valdetix.zmd.util.EncryptUtil;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.DialogPasswordView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

/** 钱包: balance, recharge, withdrawal, details, bank cards, pay password. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        PayTestSupport.login(server);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps what shows the word and builds the screen it starts. */
    private static <T extends Activity> T tapInto(Activity from, String word, Class<T> screen) {
        TestApp.tapText(from, word);
        return TestApp.next(from, screen);
    }

    /** The wallet, as the My tab's 余额 opens it, once it shows the balance. */
    private static MyBalancePageActivity wallet(String balance) {
        MyBalancePageActivity wallet = tapInto(TestApp.myTab(), "余额", MyBalancePageActivity.class);
        TestApp.waitFor(() -> balance.contentEquals(((TextView) wallet.findViewById(R.id.total_balance_tv)).getText()));
        return wallet;
    }

    private String useBalance() {
        return PayTestSupport.account(server).get("useBalance").getAsString();
    }

    /** A WeChat recharge with no WeChat client ends unpaid. */
    @Test
    public void weChatRechargeEndsUnpaid() {
        RechargeActivity recharge = tapInto(wallet("1000.00"), "充值", RechargeActivity.class);
        ((EditText) recharge.findViewById(R.id.recharge_et)).setText("50");
        TestApp.tapText(recharge, "微信");
        recharge.findViewById(R.id.sure_recharge_btn).performClick();
        assertEquals("未检测到微信客户端，调用失败", ShadowToast.getTextOfLatestToast());
        assertEquals("1000.00", useBalance());
    }

    /** A digit typed before an amount that has decimals keeps its dot, so the amount is not ten times more. */
    @Test
    public void digitTypedBeforeTheAmountKeepsItsDecimals() {
        RechargeActivity recharge = tapInto(wallet("1000.00"), "充值", RechargeActivity.class);
        EditText amount = recharge.findViewById(R.id.recharge_et);
        amount.setText("123456.78");
        amount.getText().insert(0, "1");
        assertEquals("1123456.78", amount.getText().toString());
    }

    /** A bound card of the bank 其他 opens the withdrawal confirmation with that card. */
    @Test
    public void cardOfAnOtherBankOpensTheWithdrawal() {
        JsonObject card = new JsonObject();
        card.addProperty("userId", 1);
        card.addProperty("bankCardHolder", "王经理");
        card.addProperty("bankCardNumber", "6222020000009999");
        card.addProperty("bankCardType", "其他");
        card.addProperty("bankCardAddress", "柯桥支行");
        server.state().insert("bankCards", card).addProperty("bankCardId", card.get("id").getAsLong());
        SureWithDragActivity confirm = TestApp.tapInto(wallet("1000.00"), R.id.withDrag_ll, SureWithDragActivity.class);
        assertEquals("其他", ((TextView) confirm.findViewById(R.id.bank_name_tv)).getText().toString());
    }

    /**
     * The wallet shows the balance; with no card, 提现 → 添加银行卡 (bank from the picker,
     * saved with the pay password) → the confirmation with that card → amount → pay password.
     */
    private MyBalancePageActivity withdraw(String password) {
        MyBalancePageActivity wallet = wallet("1000.00");
        WithDragActivity noCard = tapInto(wallet, "提现", WithDragActivity.class);
        AddBankCardActivity add = tapInto(noCard, "添加银行卡", AddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.bank_card_person_name_et)).setText("王经理");
        ((EditText) add.findViewById(R.id.bank_card_number_et)).setText("6222020000001234");
        TestApp.tapText(add, "选择银行");
        PayTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((EditText) add.findViewById(R.id.bank_branch_et)).setText("柯桥支行");
        add.findViewById(R.id.next_btn).performClick();
        PayTestSupport.typePassword("123456");
        TestApp.waitFor(add::isFinishing);
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals("中国工商银行", server.state().find("bankCards", "userId", 1).get("bankCardType").getAsString());
        SureWithDragActivity confirm = open(SureWithDragActivity.class, next);
        ((EditText) confirm.findViewById(R.id.with_drag_et)).setText("100");
        confirm.findViewById(R.id.sure_with_drag_btn).performClick();
        PayTestSupport.typePassword(password);
        return wallet;
    }

    /** A withdrawal lowers the balance at once and is listed in the details. */
    @Test
    public void withdrawalLowersTheBalanceAndShowsInTheDetails() {
        MyBalancePageActivity wallet = withdraw("123456");
        TestApp.waitFor(() -> "900.00".equals(useBalance()));
        BalanceDetailActivity details = tapInto(wallet, "明细", BalanceDetailActivity.class);
        TestApp.waitFor(() -> TestApp.screenText(details).contains("-100.00"));
        assertTrue(TestApp.screenText(details).contains("提现"));
    }

    /** A wrong pay password is refused and the balance stays. */
    @Test
    public void wrongPayPasswordIsRefused() {
        withdraw("111111");
        TestApp.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1000.00", useBalance());
    }

    /** A pending withdrawal opened from the details is annulled, which gives the money back. */
    @Test
    public void annulledWithdrawalGivesTheMoneyBack() {
        MyBalancePageActivity wallet = withdraw("123456");
        TestApp.waitFor(() -> "900.00".equals(useBalance()));
        BalanceDetailActivity details = tapInto(wallet, "明细", BalanceDetailActivity.class);
        ViewGroup list = details.findViewById(R.id.rv_load_more);
        TestApp.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(WithDragDetailActivity.class.getName(), next.getComponent().getClassName());
        WithDragDetailActivity detail = open(WithDragDetailActivity.class, next);
        TestApp.waitFor(() -> detail.findViewById(R.id.revoke_btn).isShown());
        detail.findViewById(R.id.revoke_btn).performClick();
        PayTestSupport.typePassword("123456");
        TestApp.waitFor(() -> "1000.00".equals(useBalance()));
        TestApp.waitFor(() -> TestApp.screenText(detail).contains("已撤销"));
    }

    /** A card added from the card list (with the pay password) shows in the list. */
    @Test
    public void addedBankCardShowsInTheList() {
        MyBankCardListActivity cards = tapInto(wallet("1000.00"), "我的银行卡", MyBankCardListActivity.class);
        AddBankCardActivity add = tapInto(cards, "添加银行卡", AddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.bank_card_person_name_et)).setText("王经理");
        ((EditText) add.findViewById(R.id.bank_card_number_et)).setText("6222020000005678");
        ((TextView) add.findViewById(R.id.bank_card_type_tv)).setText("招商银行");
        ((EditText) add.findViewById(R.id.bank_branch_et)).setText("柯桥支行");
        add.findViewById(R.id.next_btn).performClick();
        PayTestSupport.typePassword("123456");
        TestApp.waitFor(add::isFinishing);
        TestApp.waitFor(() -> TestApp.screenText(cards).contains("招商银行"));
    }

    /** A user with no pay password: wallet → 账户安全 → 设置支付密码, typed twice and confirmed. */
    @Test
    public void userWithoutPayPasswordSetsItFromTheWallet() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", server.state().issueToken(server.state().find("users", "id", 2)));
        SpUtils.put(RuntimeEnvironment.getApplication(), "userId", "2");
        MyBalancePageActivity wallet = wallet("0.00");
        AccountSecurityPageActivity security = tapInto(wallet, "账户安全", AccountSecurityPageActivity.class);
        SetPayPwdActivity set = tapInto(security, "设置支付密码", SetPayPwdActivity.class);
        DialogPasswordView pad = PayTestSupport.find(set.getWindow().getDecorView());
        PayTestSupport.typePassword(pad, "654321");
        PayTestSupport.typePassword(pad, "654321");
        PayTestSupport.tap(pad, "确定");
        TestApp.waitFor(set::isFinishing);
        assertEquals(EncryptUtil.encrypt("654321"), server.state().find("accounts", "userId", 2).get("payPassword").getAsString());
        TestApp.waitFor(() -> wallet.findViewById(R.id.account_security_ll).getVisibility() == View.GONE);
    }

    /** A trade of user 1 as the server keeps it: type 2 支出 or 4 退款, of the amount, on an order. */
    private void addTrade(String type, String tradType, String amount) {
        JsonObject trade = new JsonObject();
        trade.addProperty("userId", 1);
        trade.addProperty("type", type);
        trade.addProperty("tradType", tradType);
        trade.addProperty("tradStatus", "交易成功");
        trade.addProperty("status", "0");
        trade.addProperty("tradAmount", amount);
        trade.addProperty("tradCurrentBalance", "1000.00");
        trade.addProperty("created", "2026-12-02 10:00:00");
        trade.addProperty("source", "1");
        trade.addProperty("title", "全棉平纹布");
        trade.addProperty("orderCode", "DD2000001");
        trade.addProperty("applyRefundAmount", amount);
        server.state().insert("trades", trade);
        trade.addProperty("tradId", trade.get("id").getAsString());
        trade.addProperty("serialNumber", "LS" + (100000 + trade.get("id").getAsLong()));
    }

    /** On a device that is online: 明细, the row that shows the trade type tapped, and the detail screen it opens, once it shows the amount. */
    private static <T extends Activity> T tradeDetail(String tradType, Class<T> screen, String amount) {
        TestApp.online();
        BalanceDetailActivity details = tapInto(wallet("1000.00"), "明细", BalanceDetailActivity.class);
        ViewGroup list = details.findViewById(R.id.rv_load_more);
        TestApp.waitFor(() -> TestApp.screenText(list).contains(tradType));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestApp.screenText(list.getChildAt(i)).contains(tradType)) {
                list.getChildAt(i).performClick();
            }
        }
        T detail = TestApp.next(details, screen);
        TestApp.waitFor(() -> TestApp.screenText(detail).contains(amount));
        return detail;
    }

    /** The seeded recharge opened from the details: once it shows, no loading dialog is left over it. */
    @Test
    public void rechargeDetailShowsWithoutALoadingDialogLeftOver() {
        tradeDetail("充值", RechargeDetailActivity.class, "+1000.00");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A refund opened from the details: once it shows, no loading dialog is left over it. */
    @Test
    public void refundDetailShowsWithoutALoadingDialogLeftOver() {
        addTrade("4", "退款", "30.00");
        tradeDetail("退款", RefundActivity.class, "+30.00");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A payment opened from the details: once it shows, no loading dialog is left over it. */
    @Test
    public void paymentDetailShowsWithoutALoadingDialogLeftOver() {
        addTrade("2", "支出", "60.00");
        tradeDetail("支出", PayDetailActivity.class, "-60.00");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
