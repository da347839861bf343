/*
 * Edits the shop nickname: initUI prefills the field from the UserShopDto passed in, and the
 * confirm button sends the new name with the token and current avatar. On success it shows a
 * toast, posts UpdateMineInfoEvent, and finishes with RESULT_OK, which MineInfoActivity uses to
 * refetch the profile.
 */
package com.selviro.zd.server.mine;

import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.UserShopDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.rx.UpdateMineInfoEvent;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

public class UpdateNickNameActivity extends BaseActivity {

    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * May be null if no value was passed; then the field starts empty and a null avatar is sent.
     */
    private UserShopDto userShopDto;
    private String nickName;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_update_nickname;
    }

    @Override
    public void initUI() {
        showStatusView();
        showTitle(R.string.setting_nickname_text);
        titleBar.back();
        userShopDto = (UserShopDto) getValue();

        if (userShopDto != null) {
            etNickname.setText(StringUtils.getNotNULLString(userShopDto.getNickName()));
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        nickName = etNickname.getText().toString();
        // An empty name is rejected locally with a toast, and no request is made.
        if (StringUtils.isEmpty(nickName)) {
            ToastTool.showNormalShort(this, R.string.please_enter_nickname_text);
            return;
        }
        // The current avatar (none without shop data) is sent along with the new nickname. The first
        // and last arguments are empty strings.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().updateInfo(getToken(), "", nickName, userShopDto == null ? null : userShopDto.getAvatar(), ""), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                updateToast();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    private void updateToast() {
        ToastTool.showNormalShort(this, R.string.update_shop_success_text);
        RxBus.getDefault().send(new UpdateMineInfoEvent());
        // 返回上一页
        setResult(RESULT_OK);
        finish();
    }
}
