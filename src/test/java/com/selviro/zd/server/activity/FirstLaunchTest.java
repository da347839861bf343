/*
 * Follows the first launch of a fresh install: loading, the guide pager, privacy policy, user
 * agreement, then login. The class does not extend ServerTest, so it starts no backend server and
 * resets no chat state. Each step clicks a control and takes the screen it started through
 * AppRun.next.
 */
package com.selviro.zd.server.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selviro.zd.server.AppRun;
import com.selviro.zd.server.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    /** S1: first launch → guide (4 pages, start on the last) → privacy → agreement → login. */
    @Test
    public void firstLaunchLeadsThroughGuidePrivacyAndAgreementToLogin() throws Exception {
        Activity loading = AppRun.launch();
        assertTrue(loading instanceof LoadingActivity);
        Activity splash = AppRun.next(loading);
        assertTrue(splash instanceof SplashActivity);

        ViewPager pager = splash.findViewById(R.id.guide_viewpager);
        View start = splash.findViewById(R.id.guide_btn_start);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, start.getVisibility());
        // The start button stays hidden until the last of the four pages, index 3; idle lets the
        // page change take effect before the button is checked.
        pager.setCurrentItem(3);
        AppRun.idle();
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        Activity privacy = AppRun.next(splash);
        assertTrue(privacy instanceof PrivacyPolicyActivity);
        assertTrue(AppRun.texts(privacy).contains("隐私政策"));
        privacy.findViewById(R.id.tv_confirm).performClick();

        Activity agreement = AppRun.next(privacy);
        assertTrue(agreement instanceof UserFulProtocolActivity);
        agreement.findViewById(R.id.tv_confirm).performClick();

        Activity login = AppRun.next(agreement);
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.findViewById(R.id.login_name).isShown());
    }
}
