package com.valdetix.zmd.lous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.LousPwdInputActivity;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.activity.SheetPayChooseActivity;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.activity.bigtree.BigTreeHomeActivity;
import com.valdetix.zmd.activity.lous.ApplyBankPageActivity;
import com.valdetix.zmd.activity.lous.ApplyFailActivity;
import com.valdetix.zmd.activity.lous.ApplyLousPageActivity;
import com.valdetix.zmd.activity.lous.ApplySuccessActivity;
import com.valdetix.zmd.activity.lous.FundAccountActivity;
import com.valdetix.zmd.activity.lous.FundDetailListActivity;
import com.valdetix.zmd.activity.lous.IousAllBillActivity;
import com.valdetix.zmd.activity.lous.IousBillDetailActivity;
import com.valdetix.zmd.activity.lous.IousHomePageActivity;
import com.valdetix.zmd.activity.lous.LoanDetailActivity;
import com.valdetix.zmd.activity.lous.LousAmoutActivity;
import com.valdetix.zmd.activity.lous.LousApplyingActivity;
import com.valdetix.zmd.activity.lous.LousBillPageActivity;
import com.valdetix.zmd.activity.lous.LousCreditActivity;
import com.valdetix.zmd.activity.lous.LousInfoActivity;
import com.valdetix.zmd.activity.lous.ShowApplyInfoActivity;
import com.valdetix.zmd.activity.lous.UnderLineRepaymentActivity;
import com.valdetix.zmd.orders.OrderScreenTest;
import com.valdetix.zmd.pay.PayTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import stubserver.ShopServer;

/** 白条: the IOU home, its amounts and credit lists, repayment, fund account, 大树白条. */
@RunWith(RobolectricTestRunner.class)
public class LousTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.login(server);
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void waitForText(Activity activity, String text) {
        TestApp.waitFor(() -> TestApp.screenText(activity).contains(text));
    }

    /** The IOU home (白条首页), as the My tab's 白条 entry opens it, with the line loaded. */
    private static IousHomePageActivity home() {
        IousHomePageActivity home = open(IousHomePageActivity.class, new Intent());
        waitForText(home, "¥44000.00");
        return home;
    }

    /** Clicks the list row (the nearest clickable parent) that shows the text. */
    private static void clickRow(View view, String text) {
        View found = find(view, text);
        while (!found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 待还款 lists the loan orders; one opens its detail. */
    @Test
    public void loanOrdersAndDetail() {
        loanDetail();
    }

    /** 白条 home → 逾期列表 → 待还款 → loan JK20261002: its detail, loaded. */
    private static LoanDetailActivity loanDetail() {
        LousInfoActivity info = tapInto(home(), "逾期列表", LousInfoActivity.class);
        ((ViewPager) info.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitForText(info, "JK20261002");
        clickRow(info.getWindow().getDecorView(), "JK20261002");
        LoanDetailActivity detail = TestApp.next(info, LoanDetailActivity.class);
        waitForText(detail, "¥2020.00");
        return detail;
    }

    /** 已逾期 with more than a page (10) of loan orders: scrolled down, the loans of the next page show too. */
    @Test
    public void overdueLoansPastTheFirstPageShowWhenScrolled() {
        LousInfoActivity info = overdueLoans();
        ViewGroup list = info.findViewById(R.id.rv_load_more);
        waitForText(info, "JK20261201");
        OrderScreenTest.scrollTo(list, "JK20261212");
    }

    /** On a screen that the first page doesn't fill, the next page comes without a scroll. */
    @Test
    @Config(qualifiers = "h3000dp")
    public void overdueLoansPastAFirstPageThatFitsTheScreenShow() {
        waitForText(overdueLoans(), "JK20261212");
    }

    /** 12 overdue loans more than the first page holds; 白条 home → 逾期列表. */
    private LousInfoActivity overdueLoans() {
        for (int n = 1; n <= 12; n++) {
            JsonObject loan = server.state().find("iousOrders", "id", 3).deepCopy();
            loan.remove("id");
            loan.addProperty("code", String.format("JK202612%02d", n));
            loan.addProperty("isOverdue", "1");
            server.state().insert("iousOrders", loan);
        }
        return tapInto(home(), "逾期列表", LousInfoActivity.class);
    }

    /** A loan order paid with a transfer voucher opens its detail; the voucher opens full screen. */
    @Test
    public void loanDetailShowsTheTransferVoucher() {
        server.state().find("iousOrders", "id", 2).addProperty("payPhoto", server.state().host() + "/files/goods1.png");
        LoanDetailActivity detail = loanDetail();
        Intent voucher = TestApp.tapUntil(detail, R.id.transfer_voucher_iv, ViewPagerActivity.class);
        assertTrue(voucher.getStringExtra("imgs").contains("goods1.png"));
    }

    /** 白条 home → 全部账单 → the November bill, loaded; a controller, to come back to it. */
    private static ActivityController<LousBillPageActivity> bill() {
        IousAllBillActivity bills = tapInto(home(), "全部账单", IousAllBillActivity.class);
        waitForText(bills, "5050.00");
        clickRow(bills.getWindow().getDecorView(), "5050.00");
        ActivityController<LousBillPageActivity> bill = Robolectric.buildActivity(LousBillPageActivity.class,
                shadowOf(bills).getNextStartedActivity()).setup();
        waitForText(bill.get(), "共2笔");
        return bill;
    }

    /** The issued bill opens with its two loans, each with its goods order's material and count. */
    @Test
    public void billsAndBillPage() {
        LousBillPageActivity bill = bill().get();
        waitForText(bill, "面料.2米");
        waitForText(bill, "面料.500米");
    }

    /** The bill repaid offline shows the repayment when the user is back; it opens its detail. */
    @Test
    public void repaidBillShowsItsRepayment() {
        repaidOffline();
        ActivityController<LousBillPageActivity> bill = bill();
        UnderLineRepaymentActivity repay = tapInto(bill.get(), "申请还款", UnderLineRepaymentActivity.class);
        bill.pause();
        TestApp.tapText(repay, "提交");
        TestApp.waitFor(repay::isFinishing);
        bill.resume();
        waitForText(bill.get(), "月账单线下还款");
        ((ListView) bill.get().findViewById(R.id.no_list_view)).performItemClick(null, 0, 0);
        waitForText(TestApp.next(bill.get(), IousBillDetailActivity.class), "¥5050.00");
    }

    /** The latest dialog's view of that id, once such a dialog shows. */
    private static View dialogView(int id) {
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** 大树白条还款 of the bill: pay password, 签署, 继续; the financing is put and its page opens. */
    @Test
    public void billIsPaidWithTheBigTreeCredit() {
        LousBillPageActivity bill = bill().get();
        dialog(bill, "大树白条还款");
        PayTestSupport.typePassword("123456");
        dialogView(R.id.second_tv).performClick();
        dialogView(R.id.confirm_tv).performClick();
        TestApp.waitFor(() -> shadowOf(bill).peekNextStartedActivity() != null);
        assertTrue(shadowOf(bill).getNextStartedActivity().getStringExtra("url").contains("/h5/bigtree/login"));
        assertEquals("DS1", server.state().table("bigtreeLoans").get(1).getAsJsonObject().get("financingNumber").getAsString());
    }

    /** Taps the word once the latest dialog shows it. */
    private static void tapInDialog(String word) {
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestApp.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(word));
        TestApp.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word);
    }

    /** 大树白条 on 支付订单 of order 102: pay password, 签署, 继续; its financing is put (the order stays unpaid) and the institution's page opens. */
    @Test
    public void orderIsPaidWithTheBigTreeCredit() {
        SheetPayChooseActivity choose = TestApp.payFromDetail("102", SheetPayChooseActivity.class).get();
        waitForText(choose, "可用额度：￥16000.00");
        PayTestSupport.waitForPayMethods(choose);
        TestApp.tapText(choose, "大树白条");
        // one tap: each tap of 支付 opens its own pad, and a second pad could come after 签署
        TestApp.tapText(choose, "支付");
        TestApp.waitFor(PayTestSupport::padShown);
        PayTestSupport.typePassword("123456");
        tapInDialog("签署");
        tapInDialog("继续");
        TestApp.waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
        Intent web = shadowOf(choose).getNextStartedActivity();
        assertEquals(NormalWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("/h5/bigtree/login"));
        assertEquals("审核中", server.state().find("bigtreeLoans", "financingNumber", "DS102").get("loanStatus").getAsString());
        assertEquals("0", server.state().find("orders", "id", 102).get("payStatus").getAsString());
    }

    /** 白条 on 支付订单 of the sample order when the line's free amount is short of it: 白条可用额度不足, and its shop is told. */
    @Test
    public void shortIouLineIsPushedToTheShop() {
        server.state().find("ious", "userId", 1).addProperty("useAmount", "49900.00");
        SheetPayChooseActivity choose = TestApp.payFromDetail("1", SheetPayChooseActivity.class).get();
        waitForText(choose, "可用额度¥100.00");
        waitForText(choose, "可用¥1000.00"); // the pay password's state has come
        TestApp.tapText(choose, "白条");
        assertEquals("白条可用额度不足", ShadowToast.getTextOfLatestToast());
        TestApp.waitFor(() -> server.state().find("usableAmountPushes", "orderId", 1) != null);
        assertEquals("2", server.state().find("usableAmountPushes", "orderId", 1).get("shopId").getAsString());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks one photo file in the grid's picker. */
    private static void pickPhoto(Activity form, int gridId, File photo) {
        AdapterView<?> grid = form.findViewById(gridId);
        grid.performItemClick(null, 0, 0);
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
    }

    /** Taps what shows the word until it opens a new dialog (its list may still be loading); returns its root. */
    private static View dialog(Activity activity, String word) {
        Dialog before = ShadowDialog.getLatestDialog();
        TestApp.waitFor(() -> {
            TestApp.tapText(activity, word);
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest != before && latest.isShowing();
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps what shows the word (its data loaded) and builds the screen it starts. */
    private static <T extends Activity> T tapInto(Activity from, String word, Class<T> screen) {
        TestApp.tapText(from, word);
        return TestApp.next(from, screen);
    }

    /** Picks the city, then the first bank and the first branch the server lists. */
    private static void pickBank(Activity form) {
        clickRow(dialog(form, "开户城市"), "保存");
        ((ListView) find(dialog(form, "开户银行"), ListView.class)).performItemClick(null, 0, 0);
        ((ListView) find(dialog(form, "银行支行"), ListView.class)).performItemClick(null, 0, 0);
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A refused application is corrected and sent again with its photos; it waits for review. (The pay screens
     * take 白条 natively only for an approved, activated line, so their 查看申请失败原因 branch can't be taken.)
     */
    @Test
    public void refusedApplicationIsSentAgain() throws IOException {
        JsonObject line = server.state().find("ious", "userId", 1);
        line.addProperty("status", "3");
        line.addProperty("applyFailRemark", "营业执照不清晰");
        ApplyFailActivity fail = open(ApplyFailActivity.class, new Intent());
        waitForText(fail, "营业执照不清晰");
        ApplyLousPageActivity form = tapInto(fail, "再次提交", ApplyLousPageActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = File.createTempFile("photo", ".jpg");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        for (int grid : new int[]{R.id.ID_positive_grid, R.id.ID_back_grid, R.id.ID_by_hand_grid, R.id.business_license_grid}) {
            pickPhoto(form, grid, photo);
        }
        pickBank(form);
        type(form, R.id.legal_name_et, "王经理");
        type(form, R.id.legal_phone_et, "13800000000");
        type(form, R.id.legal_ID_et, "11010519491231002X");
        type(form, R.id.company_name_et, "柯桥新丰布业有限公司");
        type(form, R.id.company_phone_et, "0575-81234567");
        type(form, R.id.license_no_et, "91330600000000000X");
        type(form, R.id.account_number_et, "6216600000000000099");
        type(form, R.id.bank_mobile_et, "13800000000");
        TestApp.tapText(form, "阅读并同意");
        TestApp.tapText(form, "提交申请");
        TestApp.waitFor(form::isFinishing);
        TestApp.next(form, LousApplyingActivity.class);
        assertEquals("1", line.get("status").getAsString());
        assertEquals("中国银行", line.get("bankName").getAsString());
        assertTrue(line.get("licensePhoto").getAsString().contains("/files/"));
    }

    /** An approved line is opened by typing back the amount the bank sent; a wrong one is refused (opened directly, as the refused application above). */
    @Test
    public void approvedLineOpensWithTheVerifiedAmount() {
        JsonObject line = server.state().find("ious", "userId", 1);
        line.addProperty("ebStatus", "0");
        ApplySuccessActivity success = open(ApplySuccessActivity.class, new Intent());
        TestApp.tapText(success, "获取开户验证金额");
        TestApp.waitFor(() -> line.has("verifyAmount"));
        TestApp.tapText(success, "同意");
        type(success, R.id.verification_code_et, "0.10");
        TestApp.tapText(success, "提交");
        TestApp.waitFor(() -> "验证金额不正确".equals(ShadowToast.getTextOfLatestToast()));
        type(success, R.id.verification_code_et, line.get("verifyAmount").getAsString());
        TestApp.tapText(success, "提交");
        TestApp.waitFor(success::isFinishing);
        assertEquals("1", line.get("ebStatus").getAsString());
        TestApp.next(success, IousHomePageActivity.class);
    }

    /** An order paid with 白条 by a line without its bank account: 下一步 asks for it; it is picked and saved. */
    @Test
    public void bankAccountIsSaved() {
        server.state().find("ious", "userId", 1).remove("accountNo");
        SheetPayChooseActivity choose = TestApp.payFromDetail("1", SheetPayChooseActivity.class).get();
        waitForText(choose, "可用额度¥44000.00");
        choose.findViewById(R.id.choose_lous_ll).performClick();
        choose.findViewById(R.id.pay_tv).performClick();
        LousPwdInputActivity pay = TestApp.next(choose, LousPwdInputActivity.class);
        waitForText(pay, "借款协议");
        ApplyBankPageActivity bank = TestApp.tapInto(pay, R.id.next_tv, ApplyBankPageActivity.class);
        assertEquals("柯桥新丰布业有限公司", bank.getIntent().getStringExtra("enterpriseName"));
        pickBank(bank);
        type(bank, R.id.account_number_et, "6216600000000000123");
        TestApp.tapText(bank, "提交");
        TestApp.waitFor(bank::isFinishing);
        assertEquals("6216600000000000123", server.state().find("ious", "userId", 1).get("accountNo").getAsString());
    }

    /** The home shows what is free of the line; 额度 lists the kinds; 专享 lists the signed shops. */
    @Test
    public void homeAmountsAndGrantShops() {
        LousAmoutActivity amounts = tapInto(home(), "可用信用额度", LousAmoutActivity.class);
        waitForText(amounts, "¥29000.00");
        LousCreditActivity credit = TestApp.tapInto(amounts, R.id.tv_grant_detail, LousCreditActivity.class);
        waitForText(credit, "柯桥纺织");
        assertTrue(TestApp.screenText(credit).contains("￥10000.00"));
    }

    /** A line without a depository account (cfcaStatus 1 hides 提交): its bills are repaid offline. */
    private void repaidOffline() {
        server.state().find("ious", "userId", 1).addProperty("cfcaStatus", "0");
    }

    /** An offline repayment of the issued bill settles it and frees the line. */
    @Test
    public void offlineRepaymentFreesTheLine() {
        repaidOffline();
        UnderLineRepaymentActivity repay = tapInto(home(), "还款", UnderLineRepaymentActivity.class);
        assertEquals("¥5050.00", ((TextView) repay.findViewById(R.id.total_amount_tv)).getText().toString());
        TestApp.tapText(repay, "提交");
        TestApp.waitFor(repay::isFinishing);
        JsonObject bill = server.state().find("iousBills", "id", 1);
        assertEquals("2", bill.get("status").getAsString());
        waitForText(open(IousHomePageActivity.class, new Intent()), "¥49000.00");
    }

    /** The application as the server keeps it (nothing in the app starts this screen). */
    @Test
    public void applyInfoShowsTheApplication() {
        ShowApplyInfoActivity info = open(ShowApplyInfoActivity.class, new Intent());
        waitForText(info, "法人姓名 : 王经理");
    }

    /** The fund account shows the e-account and leads to its trade details. */
    @Test
    public void fundAccountAndDetails() {
        FundAccountActivity account = tapInto(home(), "资金账户", FundAccountActivity.class);
        waitForText(account, "6236880000000001");
        FundDetailListActivity details = TestApp.tapInto(account, R.id.tv_fund_detail, FundDetailListActivity.class);
        waitForText(details, "+3000.00");
    }

    /** The My tab shows the free 大树白条 credit; its entry opens the big-tree home with the loans and their plans. */
    @Test
    public void bigTreeHomeShowsCreditAndLoans() {
        FragmentActivity my = TestApp.myTab();
        waitForText(my, "布料采购");
        waitForText(my, "可用：￥16000.00");
        BigTreeHomeActivity bigTree = TestApp.tapInto(my, R.id.layout_bigTree, BigTreeHomeActivity.class);
        waitForText(bigTree, "¥16000.00");
        waitForText(bigTree, "DS2026110001");
    }
}
