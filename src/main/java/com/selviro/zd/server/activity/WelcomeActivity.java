package com.selviro.zd.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.selviro.zd.server.R;

/**
 * Start screen of every launch after the first (LoadingActivity opens it once the guide has been
 * seen). It shows the welcome page for a moment and then goes on to LoginActivity, which logs in
 * by itself with the saved details.
 */
public class WelcomeActivity extends FragmentActivity {

    /**
     * How long the welcome page stays, in milliseconds.
     */
    private static final long DELAY = 1500;

    private Handler handler = new Handler();

    private Runnable enterLogin = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        handler.postDelayed(enterLogin, DELAY);
    }

    @Override
    protected void onDestroy() {
        // Leaving early (back key) must not open the login screen afterwards.
        handler.removeCallbacks(enterLogin);
        super.onDestroy();
    }
}
