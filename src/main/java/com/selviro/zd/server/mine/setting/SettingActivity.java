/*
 * Settings screen with two rows, each opening one further screen. initUI sets up the status view,
 * the title and the back button, and makes this activity the click listener of both rows. onClick
 * picks the target screen by the id of the tapped view.
 */
package com.selviro.zd.server.mine.setting;

import android.view.View;

import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;

/**
 * Settings, opened from Mine: one row changes the login password (UpdateLoginPwdActivity), the
 * other sets the watermark image (WatermarkSettingActivity).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initUI() {
        super.initUI();
        showStatusView();
        showTitle("设置");
        titleBar.back();
        getView(R.id.ll_setting_login_pwd).setOnClickListener(this);
        getView(R.id.ll_setting_watermark).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two rows registered in initUI send clicks here, and any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.ll_setting_login_pwd:
                showActivity(UpdateLoginPwdActivity.class);
                break;
            case R.id.ll_setting_watermark:
                showActivity(WatermarkSettingActivity.class);
                break;
        }
    }
}
