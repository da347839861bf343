/*
 * Drives the account screens against the backend server that ServerTest starts for each test:
 * register, log in, password reset, the first shop profile, the main shell, session expiry and the
 * agreement page. Each test starts a screen with AppRun, types into fields by id and clicks. It
 * then calls AppRun.settle when the server is involved, or AppRun.idle when the app only checks
 * locally, before asserting on toasts, started screens or server records. Some tests edit a server
 * record before the app reads it, such as removing the owner's shop, to steer which screen a login
 * leads to.
 */
package com.selviro.zd.server.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.AppRun;
import com.selviro.zd.server.R;
import com.selviro.zd.server.ServerTest;
import com.selviro.zd.server.framgent.GoodsFragment;
import com.selviro.zd.server.framgent.HomeFragment;
import com.selviro.zd.server.framgent.MessageFragment;
import com.selviro.zd.server.framgent.MineFragment;
import com.selviro.zd.server.framgent.OrderManagerFragment;
import com.selviro.zd.server.mine.setting.SettingActivity;
import com.selviro.zd.server.utils.Md5AES;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class AccountJobsTest extends ServerTest {

    /**
     * Replaces the field's whole text, so a second call overwrites the first, as et_sms does below
     * with a wrong code and then the real one; the view under id must be an EditText or the cast
     * throws.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** S2: a new phone, the code the server sent, a password → the shop profile screen. */
    @Test
    public void registerWithTheSentCodeLeadsToTheShopProfile() throws Exception {
        Activity login = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.tv_register).performClick();
        Activity register = AppRun.next(login);
        type(register, R.id.et_phone, "13712345678");
        register.findViewById(R.id.tv_get).performClick();
        AppRun.settle();
        // The sent code is read back from the server's records, so the test never depends on which
        // code was generated; assertNotNull fails if the tv_get request never reached the server.
        String code = server.smsCode("13712345678", "1");
        assertNotNull(code);
        type(register, R.id.et_pwd, "abcdef");

        // Picks a code sure to differ from the sent one: if the server sent 000000 the test types
        // 111111, otherwise 000000, so the refused-code path runs whatever code came out.
        type(register, R.id.et_sms, code.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // No screen may start after the refusal; getNextStartedActivity also takes the intent off
        // the queue, so the later next(register) can only see a screen started by the correct
        // code.
        assertNull(shadowOf(register).getNextStartedActivity());

        type(register, R.id.et_sms, code);
        register.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        assertTrue(AppRun.next(register) instanceof PerfectServiceInfoActivity);
        // The stored password must equal Md5AES.encryption of the typed text, so the check
        // compares against that function's output and not against the plain text.
        assertEquals(Md5AES.encryption("abcdef"), server.find("users", "mobile", "13712345678").get("password").getAsString());
    }

    /** S3: the app's own checks, the server's refusal, then the main screen. */
    @Test
    public void logInChecksThePhoneAndPasswordThenOpensTheMainScreen() throws Exception {
        Activity login = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.login_button).performClick();
        // Both fields are empty here and the app refuses before any call, so idle is enough and no
        // server reply is awaited.
        AppRun.idle();
        assertEquals(login.getString(R.string.please_enter_phone_text), ShadowToast.getTextOfLatestToast());
        // A seven-digit number fails the app's format check, again before any request, hence idle
        // rather than settle.
        type(login, R.id.login_name, "1380000");
        type(login, R.id.login_pass, OWNER_PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        AppRun.idle();
        assertEquals(login.getString(R.string.please_enter_phone_format_text), ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_name, OWNER_PHONE);
        type(login, R.id.login_pass, "wrong1");
        login.findViewById(R.id.login_button).performClick();
        // This time the request reaches the server, which refuses the wrong password, so settle
        // must let the reply arrive before the toast is read.
        AppRun.settle();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_pass, OWNER_PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        AppRun.settle();
        assertTrue(AppRun.next(login) instanceof MainActivity);
    }

    /** S3: a user with no shop is sent to the shop profile screen. */
    @Test
    public void logInWithoutAShopOpensTheShopProfile() throws Exception {
        JsonObject user = server.find("users", "mobile", OWNER_PHONE);
        // The server returns this same object on later lookups, so changing it here changes what
        // the login reply says: no shop flag and no shopId, and the next screen is the shop
        // profile.
        user.addProperty("isHaveShop", "N");
        user.remove("shopId");
        assertTrue(logIn(OWNER_PHONE, OWNER_PASSWORD) instanceof PerfectServiceInfoActivity);
    }

    /** S1 (later launch) and S3 (saved details): welcome → login → main, with no typing. */
    @Test
    public void aLaterLaunchGoesThroughWelcomeAndLogsInByItself() throws Exception {
        // A first login saves the owner's details; the following launch then needs no typing.
        mainScreen();
        Activity loading = AppRun.launch();
        Activity welcome = AppRun.next(loading);
        assertTrue(welcome instanceof WelcomeActivity);
        // Welcome moves on through delayed work on the main looper; advancing the looper's clock
        // two seconds runs it without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity login = AppRun.next(welcome);
        assertTrue(login instanceof LoginActivity);
        // settle lets the automatic login call and its reply finish before the main screen is
        // looked for.
        AppRun.settle();
        assertTrue(AppRun.next(login) instanceof MainActivity);
    }

    /** S4: a new password set by SMS code; the old one no longer logs in, the new one does. */
    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        Activity login = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.tv_forget_password).performClick();
        Activity forget = AppRun.next(login);
        type(forget, R.id.et_phone, OWNER_PHONE);
        forget.findViewById(R.id.tv_get).performClick();
        AppRun.settle();
        type(forget, R.id.et_sms, server.smsCode(OWNER_PHONE, "3"));
        type(forget, R.id.et_pwd, "newpass1");
        forget.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        // A successful reset closes the screen, so isFinishing is the sign the server accepted the
        // code.
        assertTrue(forget.isFinishing());

        assertTrue(logIn(OWNER_PHONE, "newpass1") instanceof MainActivity);
        // A fresh login screen is used for the old password, which the server must now refuse with
        // the same toast as any wrong password.
        Activity again = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(again, R.id.login_name, OWNER_PHONE);
        type(again, R.id.login_pass, OWNER_PASSWORD);
        again.findViewById(R.id.login_button).performClick();
        AppRun.settle();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    /** S5: shop image picked and uploaded, fields filled → the shop exists, main screen opens. */
    @Test
    public void firstShopProfileCreatesTheShop() throws Exception {
        // Same shop removal as above, so login lands on the profile screen where the shop is
        // created.
        JsonObject user = server.find("users", "mobile", OWNER_PHONE);
        user.addProperty("isHaveShop", "N");
        user.remove("shopId");
        Activity profile = logIn(OWNER_PHONE, OWNER_PASSWORD);
        android.support.v7.widget.RecyclerView grid = profile.findViewById(R.id.recycler_view);
        // The first grid cell's image opens a picker for result; pick answers it with one small
        // PNG written to the cache dir, and settle lets the upload finish.
        grid.getChildAt(0).findViewById(R.id.iv_grid_img).performClick();
        AppRun.pick(profile, AppRun.image("shop.png"));
        AppRun.settle();
        type(profile, R.id.et_name, "新开布店");
        type(profile, R.id.et_phone, "13800000009");
        type(profile, R.id.et_intro, "各类面料");
        type(profile, R.id.et_product, "棉布");
        type(profile, R.id.et_address, "杭州市西湖区文三路1号");
        profile.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();

        assertTrue(AppRun.next(profile) instanceof MainActivity);
        // user is the record the server keeps, so the shopId the server set on creation is read
        // straight from it to find the new shop.
        JsonObject shop = server.find("shops", "id", user.get("shopId").getAsString());
        assertEquals("新开布店", shop.get("shopName").getAsString());
        assertTrue(shop.get("avatar").getAsString().startsWith("http://images.example/"));
    }

    /** S6: five tabs switch; push id sent; chat logged in; a newer version is offered. */
    @Test
    public void mainShellSwitchesTabsAndRegistersPushChatAndVersionCheck() throws Exception {
        // Raising the server's version name before start-up makes the version check find a newer
        // version and show a dialog.
        server.data.getAsJsonObject("version").addProperty("versionName", "2.0");
        MainActivity main = mainScreen();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        Class<?>[] pages = {HomeFragment.class, GoodsFragment.class, OrderManagerFragment.class, MessageFragment.class, MineFragment.class};
        // Tab index i must show pages[i]; the fragment is looked up by the current tab's tag, so a
        // wrong order of tabs fails the isInstance check.
        for (int i = 0; i < pages.length; i++) {
            tabs.setCurrentTab(i);
            AppRun.settle();
            assertTrue(pages[i].isInstance(main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag())));
        }
        // home is left while its refresh still runs
        tabs.setCurrentTab(0);
        // Only idle, not settle, runs before leaving home, so its refresh is still in flight when
        // tab 1 opens; the asserts that follow must still pass.
        AppRun.idle();
        tabs.setCurrentTab(1);
        AppRun.settle();
        assertEquals(JPushInterface.getRegistrationID(main), server.find("users", "mobile", OWNER_PHONE).get("pushId").getAsString());
        assertEquals("1", EMClient.getInstance().getCurrentUser());
        boolean offered = false;
        // Every dialog shown so far is searched, since the version offer may not be the latest
        // one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            offered |= AppRun.texts(dialog.getWindow().getDecorView()).contains("发现新版本 2.0");
        }
        assertTrue(offered);
    }

    /** S6: with no network at start-up the main screen opens; the push id waits for the next start. */
    @Test
    public void mainShellStartsWithoutNetwork() throws Exception {
        mainScreen();
        // The server stops after a first login, so the second start has saved details but every
        // call fails.
        server.stop();
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions on the test thread are collected instead of ending the test; the
        // handler is reset in finally even if start throws.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            AppRun.settle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // Comparing the list's text with [] makes a failure print the collected exceptions.
        assertEquals("[]", crashes.toString());
    }

    /** S7: after the same user logs in elsewhere, the next call clears storage and opens login. */
    @Test
    public void sessionExpiryLogsOut() throws Exception {
        MainActivity main = mainScreen();
        // Settings is opened over main, so two screens are open when the session ends.
        AppRun.start(new Intent(main, SettingActivity.class));
        // a login elsewhere gives the user a new token
        server.find("users", "mobile", OWNER_PHONE).addProperty("token", "elsewhere");
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        AppRun.settle();
        // The saved user info key is gone from Hawk storage after the refused call.
        assertFalse(Hawk.contains("com_selviro_zd_server_utils.UserInfoDto"));
        assertTrue(main.isFinishing());
        assertTrue(AppRun.next(main) instanceof LoginActivity);
        // one login screen, though two screens were open
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** S8: the register screen's agreement link shows the bundled page. */
    @Test
    public void agreementLinkShowsTheBundledPage() throws Exception {
        // The register screen is started directly, without the login screen before it.
        Activity register = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        register.findViewById(R.id.tv_agree).performClick();
        Activity page = AppRun.next(register);
        assertTrue(page instanceof WebViewActivity);
        assertTrue(AppRun.texts(page).contains(page.getString(R.string.userful_protocol_text)));
        WebView web = page.findViewById(R.id.web_view);
        // The page is loaded from the app's bundled assets, checked through the web view's last
        // loaded URL.
        assertEquals("file:///android_asset/web/user_agrment.html", shadowOf(web).getLastLoadedUrl());
    }
}
