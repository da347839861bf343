package com.selviro.zd.server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.selviro.zd.server.activity.LoginActivity;
import com.selviro.zd.server.activity.MainActivity;
import com.selviro.zd.server.utils.ActivityCollectorUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/** Base of the job tests: the stand-in server runs for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /** The seeded shop owner (backend/seed.json). */
    public static final String OWNER_PHONE = "13800000001";
    public static final String OWNER_PASSWORD = "123456";

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
        // the chat stand-in keeps its state for the whole JVM: each test starts with none, and
        // without the listeners of the screens earlier tests left open
        Field listeners = EMChatManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(EMClient.getInstance().chatManager())).clear();
        // nor with their screens open (they would still take the app's events)
        ActivityCollectorUtils.finishAll();
        if (EMClient.getInstance().getCurrentUser() == null) return;
        for (EMConversation c : new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values())) {
            EMClient.getInstance().chatManager().deleteConversation(c.conversationId(), true);
        }
        for (String id : EMClient.getInstance().contactManager().getBlackListFromServer()) {
            EMClient.getInstance().contactManager().removeUserFromBlackList(id);
        }
    }

    @After
    public void stopServer() {
        // runs what a last click left due (ButterKnife turns clicks back on in a posted task)
        AppRun.idle();
        server.stop();
    }

    /** Logs in on the login screen and answers the screen it leads to. */
    protected Activity logIn(String phone, String password) throws Exception {
        Activity login = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_name)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pass)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        AppRun.settle();
        return AppRun.next(login);
    }

    /** The seeded owner's main screen. */
    protected MainActivity mainScreen() throws Exception {
        Activity main = logIn(OWNER_PHONE, OWNER_PASSWORD);
        assertTrue(main instanceof MainActivity);
        AppRun.settle();
        // the user looks at the home page a moment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (MainActivity) main;
    }
}
