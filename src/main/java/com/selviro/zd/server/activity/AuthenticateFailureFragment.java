/*
 * Failure panel hosted by AuditResultActivity. Once the host activity is created, it reads the
 * cached UserInfoDto from Hawk and shows its reason. The resubmit button opens
 * AuthenticateServerActivity and finishes the host, so back does not return to the result screen.
 */
package com.selviro.zd.server.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseFragment;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.utils.StringUtils;

// 服务者认证失败
public class AuthenticateFailureFragment extends BaseFragment {

    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.btn_again_submit)
    Button btnAgainSubmit;

    @OnClick(R.id.btn_again_submit)
    public void onViewClicked() {
        showActivity(AuthenticateServerActivity.class);
        getActivity().finish();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_authenticate_failure;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If nothing is stored under this key, the reason view keeps whatever text the layout
        // gives it.
        UserInfoDto userInfoDto = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
        if (userInfoDto != null) {
            tvReason.setText(StringUtils.getNotNULLString(userInfoDto.getReason()));
        }
    }
}
