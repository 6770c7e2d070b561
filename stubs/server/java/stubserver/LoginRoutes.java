package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * Login by mobile and SMS code (LoginActivity, RetrievePasswordActivity1), the token, logout,
 * the dial-code list and the new pay password (RetrievePasswordActivity2). With no SMS gateway,
 * the code sent comes back in the answer's data.
 */
final class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        Routes.add("/login/remote/sendCode.do", LoginRoutes::sendCode);
        Routes.add("/login/remote/sendCode", LoginRoutes::sendCode);
        Routes.add("/login/remote/checkVerifyCode", LoginRoutes::checkVerifyCode);
        Routes.add("/login/remote/login.do", LoginRoutes::login);
        Routes.add("/login/remote/logOut", LoginRoutes::logOut);
        Routes.add("findAllCountryMobilePrefix", r -> r.state().table("countries"));
        Routes.add("/user/account/remote/updatePassword.action", LoginRoutes::updatePayPassword);
    }

    /** RetrievePasswordActivity2: the user's new pay password (as the app encrypts it) replaces the old one. */
    private static Object updatePayPassword(Req r) {
        JsonObject account = r.state().find("accounts", "userId", r.need("userId"));
        if (account == null) {
            throw new Fail("账户不存在");
        }
        account.addProperty("payPassword", r.need("password"));
        account.addProperty("isPassword", true);
        return null;
    }

    private static Object sendCode(Req r) {
        String mobile = r.need("mobile");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        r.state().codes.put(mobile, code);
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile);
        data.addProperty("code", code);
        return Envelope.ok(data, "验证码已发送");
    }

    private static Object checkVerifyCode(Req r) {
        if (!r.need("code").equals(r.state().codes.get(r.need("mobile")))) {
            throw new Fail("验证码错误");
        }
        return null;
    }

    /** A mobile logs in with the code sent to it; a new one becomes a user. */
    private static Object login(Req r) {
        State state = r.state();
        String mobile = r.need("mobile");
        String code = r.need("code");
        JsonObject user = state.find("users", "mobile", mobile);
        if (!code.equals(state.codes.get(mobile))) {
            throw new Fail("验证码错误");
        }
        state.codes.remove(mobile);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("mobile", mobile);
            user.addProperty("mobilePrefix", r.str("mobilePrefix", "0086"));
            user.addProperty("nickName", mobile);
            state.insert("users", user);
        }
        JsonObject data = user.deepCopy();
        data.addProperty("token", state.issueToken(user));
        return Envelope.ok(data, "登录成功");
    }

    private static Object logOut(Req r) {
        r.state().dropToken(r.header("token"));
        r.state().dropToken(r.str("token"));
        return null;
    }
}
