/*
 * Login screen that checks the phone and password, sends them to the shop login call and stores
 * the result with Hawk. On start it fills the fields from a saved LoginInfo and logs in by itself
 * when those values pass verifyInput and a saved UserInfoDto exists. verifyInput writes the
 * trimmed phone and raw password into fields that login then sends, so login must only run after
 * verifyInput returns true.
 */
package com.selviro.zd.server.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.bean.LoginInfo;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.map.BaseMapActivity;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.Md5AES;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

/**
 * 登陆界面的Activity
 */
public class LoginActivity extends BaseMapActivity{

    String loginDevice;
    @BindView(R.id.login_name)
    EditText loginName;
    @BindView(R.id.login_pass)
    EditText loginPass;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    /**
     * Filled by verifyInput; login sends these values, not whatever is on screen at that moment.
     */
    private String phone;
    private String pwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showStatusView();
        showTitle(R.string.zd_service_text);

        initData();
    }


    private void initData() {
        if (Hawk.contains("com_selviro_zd_server_utils.LoginInfo")){
            LoginInfo loginInfo = Hawk.get("com_selviro_zd_server_utils.LoginInfo");
            if (loginInfo != null){
                loginName.setText(StringUtils.getNotNULLString(loginInfo.getLoginName()));
                loginPass.setText(StringUtils.getNotNULLString(loginInfo.getLoginPswd()));
                // Auto-login goes through verifyInput, so saved values that fail a check show the
                // same toast as a manual attempt and no request is sent.
                if (verifyInput() && Hawk.contains("com_selviro_zd_server_utils.UserInfoDto") && Hawk.get("com_selviro_zd_server_utils.UserInfoDto") != null){
                    login();
                }
            }
        }
    }


    @Override
    protected int setContentLayout() {
        return R.layout.activity_login;
    }



    /**
     * Each case matches one view id; only the login button validates before acting, the other two
     * just open a screen.
     */
    @OnClick({R.id.login_button, R.id.tv_register, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_button:
                if (verifyInput()) {
                    login();
                }
                break;
            case R.id.tv_register:
                showActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget_password:
                showActivity(ForgetPwdActivity.class);
                break;
        }
    }

    /**
     * 登陆
     */
    private void login() {
        loginDevice ="Phone";
        // The password goes through Md5AES.encryption before sending, and toSubscribe also
        // receives the DESTROY event and the inherited lifeCyclePublish along with the subscriber.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().shopLogin(phone,Md5AES.encryption(pwd),loginDevice),new LoadingSubscriber(LoginActivity.this) {
            @Override
            protected void _onNext(Object o) {
                UserInfoDto data = (UserInfoDto) o;
                //保存首次登陆的状态
                Hawk.put("com.selviro.zd.server.utils.Constants_First_login_state",true);
                //保存登录信息
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.setLoginName(phone);
                loginInfo.setLoginPswd(pwd);
                // The saved password is pwd as typed, since only the value sent to the server went
                // through Md5AES.encryption; initData puts it back into the field on the next
                // start.
                Hawk.put("com_selviro_zd_server_utils.LoginInfo",loginInfo);
                //保存用户信息
                Hawk.put("com_selviro_zd_server_utils.UserInfoDto",data);

                LogUtils.e("是否包含了登录信息"+Hawk.contains("com_selviro_zd_server_utils.LoginInfo"));
                LogUtils.e("是否包含了用户信息"+Hawk.contains("com_selviro_zd_server_utils.UserInfoDto"));

                // A null or empty IsHaveShop value is handled like any value other than "N": the
                // main screen opens and this activity finishes. With "N" the shop-details screen
                // opens and this activity stays in the back stack.
                if (!StringUtils.isEmpty(data.getIsHaveShop())){
                    //是否填写了店铺信息
                    if (data.getIsHaveShop().equals("N")){
                        //跳转到完善店铺信息
                        showActivity(PerfectServiceInfoActivity.class);
                    }else {
                        //跳转到主页
                        showActivity(MainActivity.class);
                        LoginActivity.this.finish();
                    }
                }else {
                    //跳转到主页
                    showActivity(MainActivity.class);
                    LoginActivity.this.finish();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtils.e("onCompleted");
            }

        }, ActivityLifeCycleEvent.DESTROY,lifeCyclePublish);
    }



    /**
     * 验证输入
     */
    private boolean verifyInput() {
        // The phone is trimmed but the password is kept exactly as typed, so leading or trailing
        // spaces count as part of it.
        phone = loginName.getText().toString().trim();
        pwd = loginPass.getText().toString();

        // Checks stop at the first failure, so at most one toast shows: empty phone, then phone
        // format, then empty password.
        if (StringUtils.isEmpty(phone)){
            ToastTool.showNormalShort(LoginActivity.this,R.string.please_enter_phone_text);
            return false;
        }
        if (!StringUtils.isPhone(phone)){
            ToastTool.showNormalShort(LoginActivity.this,R.string.please_enter_phone_format_text);
            return false;
        }
        if (StringUtils.isEmpty(pwd)){
            ToastTool.showNormalShort(LoginActivity.this,R.string.please_enter_pwd_text);
            return false;
        }
        return true;
    }

}
