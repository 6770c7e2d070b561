/*
 * Exercises the login page and the pay password retrieval against a stub shop server started fresh
 * for each test, with nobody logged in. Logins go through the real form: the test reads back the
 * SMS code the stub recorded for the number and types it in. It then checks the saved token
 * against the stub's users. The retrieval test skips the form and writes a stub-issued token, the
 * user id and the mobile straight into the app's stores.
 */
package com.valdetix.zmd.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valdetix.zmd.R;
import com.valdetix.zmd.TestApp;
import com.valdetix.zmd.activity.LoginActivity;
import com.valdetix.zmd.activity.my.RetrievePasswordActivity1;
import com.valdetix.zmd.activity.my.RetrievePasswordActivity2;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.EncryptUtil;
import com.valdetix.zmd.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.qqtheme.framework.widget.WheelView;
import stubserver.ShopServer;

/** Login by SMS code, also with another dial prefix, and the pay password retrieved in two steps. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Unlike the pay tests, no login happens here, so each test starts logged out.
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        TestApp.stopServer();
    }

    /** The My tab of a user not logged in, 登录 tapped. */
    private static LoginActivity login() {
        // Opens the My tab and taps its 登录, returning the LoginActivity that tap starts.
        return TestApp.tapInto(TestApp.myTab(), R.id.login_tv, LoginActivity.class);
    }

    @Test
    public void codeLoginKeepsTheTokenAndCloses() {
        LoginActivity login = login();
        loginWithTheCodeSent(login, "13800000000");
        // The token the page saved must be one the stub issued for the seeded user's number, and
        // the stored userId must be that user's id.
        String token = SpUtils.get(login, "token", "").toString();
        assertEquals("13800000000", server.state().userByToken(token).get("mobile").getAsString());
        assertEquals("1", SpUtils.get(login, "userId", ""));
    }

    @Test
    public void smsCodeLoginWithAnotherDialPrefixMakesANewUser() {
        LoginActivity login = login();
        TestApp.waitFor(() -> {
            // The click is repeated inside waitFor until the prefix picker's dialog is showing.
            login.findViewById(R.id.choose_country_code_ll).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        // Runs pending main-thread work so the wheel's rows are laid out before a row's height is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        WheelView wheel = TestApp.find(picker.getWindow().getDecorView(), WheelView.class);
        wheel.scrollTo(0, ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getLayoutParams().height); // one row down: 中国香港
        // A release event ends the scroll, and idling a second lets the wheel's posted work run
        // before 确定 is tapped.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        click(picker.getWindow().getDecorView(), "确定");
        assertEquals("+852", text(login, R.id.choose_country_code_tv));

        loginWithTheCodeSent(login, "51234567");
        JsonObject user = server.state().find("users", "mobile", "51234567");
        // Worked: the picker shows +852, while the new user's row at the stub records the prefix
        // as 00852.
        assertEquals("00852", user.get("mobilePrefix").getAsString());
        assertEquals(user, server.state().userByToken(SpUtils.get(login, "token", "").toString()));
    }

    @Test
    public void loginIsRefusedForABadNumberOrWithoutTheAgreement() {
        LoginActivity login = login();
        // Seven digits, so the number is refused even with the agreement ticked.
        fill(login, "1380000", "123456", true);
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // A valid number with the agreement unticked is refused with a notice beginning 尊敬的用户.
        fill(login, "13800000000", "123456", false);
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("尊敬的用户"));
        // Lets a second of main-thread work run before checking that the page stayed open and no
        // token was saved.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(login.isFinishing());
        assertEquals("", SpUtils.get(login, "token", ""));
    }

    /** A wrong code typed: the server's refusal shows, no loading dialog stays over the form, and the page stays. */
    @Test
    public void loginWithAWrongCodeSaysSo() {
        // Set before the page opens so the request shows its loading dialog, which the check below
        // expects to be closed.
        TestApp.online();
        LoginActivity login = login();
        // No code was requested, so 123456 is not one the stub sent.
        fill(login, "13800000000", "123456", true);
        login.findViewById(R.id.login_btn).performClick();
        TestApp.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    /** Nothing in the app starts the pay password retrieval's step 1; opened as a class-name jump would. */
    @Test
    public void retrievePayPasswordByCodeThenNewPasswordTwice() {
        // Step 1 sends its code to 13800000000, the mobile loginSeededUser stores, without a
        // number typed in.
        loginSeededUser();
        RetrievePasswordActivity1 step1 = Robolectric.buildActivity(RetrievePasswordActivity1.class).setup().get();
        step1.findViewById(R.id.getCode_tv).performClick();
        TestApp.waitFor(() -> server.state().codeSentTo("13800000000") != null);
        ((EditText) step1.findViewById(R.id.code_et)).setText("000000");
        // A wrong code comes first, and the refusal must leave step 1 open for the right one.
        step1.findViewById(R.id.next_btn).performClick();
        TestApp.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) step1.findViewById(R.id.code_et)).setText(server.state().codeSentTo("13800000000"));
        step1.findViewById(R.id.next_btn).performClick();
        TestApp.waitFor(step1::isFinishing);
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(RetrievePasswordActivity2.class.getName(), next.getComponent().getClassName());

        // Built from the intent step 1 started, so step 2 gets whatever extras step 1 passed on.
        RetrievePasswordActivity2 step2 = Robolectric.buildActivity(RetrievePasswordActivity2.class, next).setup().get();
        // The content root holds the password view and its own number pad, whose keys are found by
        // their digit labels.
        View pad = step2.findViewById(android.R.id.content);
        type(pad, "135790");
        type(pad, "135791");
        // Two different six-digit entries bring the mismatch notice, and the matching pair typed
        // after it is accepted.
        assertTrue(TestApp.screenText(step2).contains("两次输入的密码不一致"));
        type(pad, "135790");
        type(pad, "135790");
        click(pad, "确定");
        TestApp.waitFor(step2::isFinishing);
        JsonObject account = server.state().find("accounts", "userId", 1);
        // The account's stored payPassword is compared with EncryptUtil's encryption of the same
        // digits.
        assertEquals(EncryptUtil.encrypt("135790"), account.get("payPassword").getAsString());
    }

    /**
     * Logs in without the form by storing a token the stub issues for user 1, that user's id, and
     * its mobile in AppConstants.
     */
    private void loginSeededUser() {
        JsonObject user = server.state().find("users", "id", 1);
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", server.state().issueToken(user));
        SpUtils.put(RuntimeEnvironment.getApplication(), "userId", "1");
        AppConstants.mobile = "13800000000";
    }

    /** 获取验证码, then the code the server sent typed in, and 登录. */
    private void loginWithTheCodeSent(LoginActivity login, String mobile) {
        fill(login, mobile, "", true);
        login.findViewById(R.id.getCode_tv).performClick();
        // The stub records the code sent to the number; the test waits for it, then types that
        // code.
        TestApp.waitFor(() -> server.state().codeSentTo(mobile) != null);
        ((EditText) login.findViewById(R.id.code_et)).setText(server.state().codeSentTo(mobile));
        login.findViewById(R.id.login_btn).performClick();
        TestApp.waitFor(login::isFinishing);
    }

    /**
     * Sets all three fields every time, so each call replaces whatever a previous call typed or
     * ticked.
     */
    private static void fill(LoginActivity login, String mobile, String code, boolean agree) {
        ((EditText) login.findViewById(R.id.phone_number_et)).setText(mobile);
        ((EditText) login.findViewById(R.id.code_et)).setText(code);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(agree);
    }

    private static String text(LoginActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the digits on the password view's own number pad. */
    private static void type(View root, String digits) {
        for (char digit : digits.toCharArray()) {
            click(root, String.valueOf(digit));
        }
    }

    private static void click(View root, String label) {
        View view = TestApp.clickableText(root, label);
        // The label is the failure message, so a missing key names itself.
        assertNotNull(label, view);
        view.performClick();
    }
}
