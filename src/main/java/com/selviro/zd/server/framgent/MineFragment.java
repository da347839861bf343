/*
 * Shows the user's shop profile and two authentication states, and routes each row tap to an
 * editing or service screen. Shop data comes from the getUserShop request, issued on creation, on
 * every resume, on UpdateMineInfoEvent or UpdateUserInfoEvent from the RxBus, and after an editing
 * screen returns RESULT_OK. The authentication labels come from a UserInfoDto cached with Hawk and
 * are refreshed on resume only. userShopDto holds the last loaded result and is passed to the
 * opened screens, so it stays null until the first load finishes.
 */
package com.selviro.zd.server.framgent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.AuditResultActivity;
import com.selviro.zd.server.activity.ChoiceLocationActivity;
import com.selviro.zd.server.activity.ShopServiceActivity;
import com.selviro.zd.server.activity.StoreServiceActivity;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.base.BaseFragment;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.dto.UserShopDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.mine.CompanyConnPhoneActivity;
import com.selviro.zd.server.mine.CompanyIntroActivity;
import com.selviro.zd.server.mine.CompanyMainBusinessActivity;
import com.selviro.zd.server.mine.MineInfoActivity;
import com.selviro.zd.server.mine.setting.SettingActivity;
import com.selviro.zd.server.mine.wallet.MineWalletActivity;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.rx.UpdateMineInfoEvent;
import com.selviro.zd.server.rx.UpdateUserInfoEvent;
import com.selviro.zd.server.utils.ImageUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import rx.functions.Action1;

/**
 * 个人中心 Fragment
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tv_honest)
    TextView tvHonest;
    @BindView(R.id.ll_honest)
    LinearLayout llHonest;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_company_name)
    LinearLayout llCompanyName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_conn_phone)
    LinearLayout llConnPhone;
    @BindView(R.id.tv_locate)
    TextView tvLocate;
    @BindView(R.id.ll_company_locate)
    LinearLayout llCompanyLocate;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.ll_company_intro)
    LinearLayout llCompanyIntro;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.ll_main_business)
    LinearLayout llMainBusiness;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.ll_bargain)
    LinearLayout llBargain;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    private BaseActivity baseActivity;
    private UserShopDto userShopDto;
    /**
     * Read from Hawk in initAuth and also used by the ll_state and ll_honest branches, so those
     * branches see the value from the last resume.
     */
    UserInfoDto userInfoDto;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_mine;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before loadShopData and registerRx, which both use it.
        baseActivity = (BaseActivity) getActivity();
        // This fragment binds its own views against mView before any of them is touched below.
        ButterKnife.bind(this, mView);
        loadShopData();
        registerRx();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again each time the page returns to the foreground, so on first display a second
        // request follows the one from onActivityCreated.
        loadShopData();
        initAuth();
    }

    private void initAuth() {
        userInfoDto = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
        // When nothing is stored under this key, the labels keep their current text.
        if (userInfoDto != null) {
            // State "Y" reads as authenticated, "C" as in progress and anything else as not
            // authenticated. meState 2 is authenticated, 0 is in progress, and any other value
            // gets the integrity label. Example: state "C" with meState 1 shows in progress and
            // the integrity label.
            tvState.setText(userInfoDto.getState().equals("Y") ? getString(R.string.already_authentic_text)
                    : (userInfoDto.getState().equals("C") ? getString(R.string.authentic_underway_text) : getString(R.string.no_authentic_text)));
            tvHonest.setText(userInfoDto.getMeState() == 2 ? getString(R.string.already_authentic_text)
                    : (userInfoDto.getMeState() == 0 ? getString(R.string.authentic_underway_text) : getString(R.string.under_integrity_text)));
        }
    }

    /**
     * 获取网点信息
     */
    private void loadShopData() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getUserShop(baseActivity.getToken()),
                new LoadingSubscriber(baseActivity) {
                    @Override
                    protected void _onNext(Object o) {
                        userShopDto = (UserShopDto) o;
                        updateUI(userShopDto);
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * 刷新UI
     */
    private void updateUI(UserShopDto dto) {
        if (dto != null) {
            tvIntro.setText(StringUtils.getNotNULLString(dto.getShopIntro()));
            tvBusiness.setText(StringUtils.getNotNULLString(dto.getProducts()));
            tvPhone.setText(StringUtils.getNotNULLString(dto.getPhone()));
            tvLocate.setText(StringUtils.getNotNULLString(dto.getCityName()));
            tvNickname.setText(StringUtils.getNotNULLString(dto.getNickName()));
            // An empty avatar URL skips loading, leaving whatever image the view already shows.
            if (!StringUtils.isEmpty(dto.getAvatar())){
                ImageUtils.loadHead(baseActivity, dto.getAvatar(), ivAvatar);
            }
            tvName.setText(StringUtils.getNotNULLString(dto.getShopName()));
        }

    }

    private void registerRx() {
        // The subscription is registered through the host activity's addSubscription rather than
        // one owned by this fragment.
        baseActivity.addSubscription(RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                // Either event reloads shop data; the cached authentication labels are not re-read
                // here.
                if (obj instanceof UpdateMineInfoEvent || obj instanceof UpdateUserInfoEvent) {
                    loadShopData();
                }
            }
        }));
    }

    @OnClick({R.id.iv_avatar, R.id.tv_nickname, R.id.ll_company_name, R.id.tv_phone, R.id.ll_conn_phone, R.id.tv_locate, R.id.ll_company_locate,
            R.id.tv_intro, R.id.ll_company_intro, R.id.tv_business, R.id.ll_main_business, R.id.ll_wallet, R.id.ll_bargain,R.id.ll_store,R.id.ll_service,R.id.ll_setting,R.id.ll_state,R.id.ll_honest})
    public void onViewClicked(View view) {
        // A text view and its row share a helper, so tapping either opens the same screen.
        // userShopDto is passed as loaded, which is null if the first response has not arrived.
        switch (view.getId()) {
            case R.id.ll_setting:
                showActivity(SettingActivity.class,userShopDto);
                break;
            case R.id.ll_service:
                showActivity(ShopServiceActivity.class);
                break;
            case R.id.ll_store:
                showActivity(StoreServiceActivity.class);
                break;
            case R.id.iv_avatar:
                go2UserInfo();
                break;
            case R.id.tv_nickname:
                go2UserInfo();
                break;
            case R.id.ll_company_name:
                // 3 is the request code that onActivityResult answers with a reload, the same one
                // the go2 helpers use.
                showActivity(UpdateShopsNameActivity.class, userShopDto, 3);
                break;
            case R.id.tv_phone:
                go2Phone();
                break;
            case R.id.ll_conn_phone:
                go2Phone();
                break;
            case R.id.tv_locate:
                go2Locate();
                break;
            case R.id.ll_company_locate:
                go2Locate();
                break;
            case R.id.tv_intro:
                go2Intro();
                break;
            case R.id.ll_company_intro:
                go2Intro();
                break;
            case R.id.tv_business:
                go2Business();
                break;
            case R.id.ll_main_business:
                go2Business();
                break;
            case R.id.ll_wallet:
                showActivity(MineWalletActivity.class, null);
                break;
            case R.id.ll_bargain:
                showActivity(SupplyMaterialActivity.class);
                break;
            case R.id.ll_state:
                // Only state "Y" stops here with a toast. Any other state, or no cached info,
                // opens authentication with request code 666.
                if (userInfoDto != null && userInfoDto.getState().equals("Y")) {
                    ToastTool.showNormalShort(baseActivity, R.string.already_authentic_text);
                    return;
                }
                showActivity(ShopAuthenticateActivityKarl.class, null, 666);
                break;
            case R.id.ll_honest:
                // Mirrors initAuth: meState 2 is already authenticated and 0 is in progress. A
                // failed audit (a reason stored) opens its result page; any other value, or no
                // cached info, opens the integrity screen.
                if (userInfoDto != null && userInfoDto.getMeState() == 2) {
                    ToastTool.showNormalShort(baseActivity, R.string.already_authentic_text);
                    return;
                }
                if (userInfoDto != null && userInfoDto.getMeState() == 0) {
                    ToastTool.showNormalShort(baseActivity, R.string.authentic_underway_text);
                    return;
                }
                if (userInfoDto != null && !StringUtils.isEmpty(userInfoDto.getReason())) {
                    // Started with plain startActivity, so returning from it does not reach
                    // onActivityResult.
                    startActivity(new Intent(baseActivity, AuditResultActivity.class).putExtra("authenticateFailure", "authenticateFailure"));
                    return;
                }
                showActivity(UserHonestAuthenticateActivityKarl.class);
                break;
        }
    }

    private void go2UserInfo() {
        showActivity(MineInfoActivity.class, userShopDto, 3);
    }

    private void go2Phone() {
        showActivity(CompanyConnPhoneActivity.class, userShopDto, 3);
    }

    private void go2Intro() {
        showActivity(CompanyIntroActivity.class, userShopDto, 3);
    }

    private void go2Business() {
        showActivity(CompanyMainBusinessActivity.class, userShopDto, 3);
    }

    private void go2Locate() {
        // 66 is the location request code, handled in onActivityResult together with 666.
        showActivity(ChoiceLocationActivity.class, userShopDto, 66);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and request codes other than 3, 66 and 666, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Every handled code reloads the same shop data; the separate cases only group
                // which screens return here.
                case 3:
                    loadShopData();
                    break;
                case 66:
                case 666:
                    loadShopData();
                    break;
            }
        }
    }
}
