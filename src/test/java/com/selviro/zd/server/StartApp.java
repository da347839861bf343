package com.selviro.zd.server;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * Starts the app as Android does, under Robolectric, against the stand-in backend server, and
 * prints what the first screen shows.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        Activity screen = AppRun.launch();
        while (screen.isFinishing()) screen = AppRun.next(screen);
        System.out.println("== " + screen.getClass().getSimpleName() + " ==\n" + AppRun.texts(screen));
    }
}
