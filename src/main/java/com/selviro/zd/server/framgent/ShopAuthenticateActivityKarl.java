/*
 * Runs a personal-verification screen that collects a legal name, an ID-card number and three
 * uploaded photos (front, back and a handheld shot), then submits them for audit. Tapping an image
 * starts a picker through CommonAddPicListener, the picked file returns in onActivityResult and is
 * handed to updateImg, and updateImgSuccess records the uploaded URL and shows it. The next-step
 * button runs verifyInput, which leads to audit only when every check passes. The three URL fields
 * are the state shared between the upload callbacks and the submit path.
 */
package com.selviro.zd.server.framgent;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.ImgUpdateActivity;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.photo.CommonAddPicListener;
import com.selviro.zd.server.utils.ImageLoadUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.util.List;

public class ShopAuthenticateActivityKarl extends ImgUpdateActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_back_img)
    ImageView ivBack;
    @BindView(R.id.iv_handler)
    ImageView ivHandler;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;

    /**
     * Each constant is used as the picker request code and again as the imgType for updateImg, so
     * onActivityResult and updateImgSuccess route on the same value.
     */
    private static final int frontSign = 2;
    private static final int backSign = 3;
    private static final int handlerSign = 4;
    /**
     * The three image URLs stay null until an upload for that slot succeeds, and verifyInput
     * refuses to submit while any of them is empty.
     */
    private String legalName, identityCardNum, frontImg, backImg, handlerImg;

    @Override
    public void initUI() {
        super.initUI();
        initTitle();
    }

    private void initTitle() {
        showTitle(R.string.personal_certificate_text);
        titleBar.back();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, an empty result or an unknown request code does nothing. When several
        // items come back, only the first item's path is uploaded.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            if (null == mediaList || mediaList.size() == 0) {
                return;
            }
            String path = mediaList.get(0).getPath();
            switch (requestCode) {
                case frontSign:
                    updateImg(path, frontSign);
                    break;
                case backSign:
                    updateImg(path, backSign);
                    break;
                case handlerSign:
                    updateImg(path, handlerSign);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void updateImgSuccess(String imgUrl, int imgType, String path) {
        // The parent handler runs first. A repeat upload for a slot overwrites the earlier URL,
        // and an unknown imgType leaves all fields unchanged.
        super.updateImgSuccess(imgUrl, imgType, path);
        switch (imgType) {
            case frontSign:
                frontImg = imgUrl;
                ImageLoadUtils.displayNormal(ivFront, imgUrl);
                break;
            case backSign:
                backImg = imgUrl;
                ImageLoadUtils.displayNormal(ivBack, imgUrl);
                break;
            case handlerSign:
                handlerImg = imgUrl;
                ImageLoadUtils.displayNormal(ivHandler, imgUrl);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_front, R.id.btn_next_step, R.id.iv_back_img, R.id.iv_handler})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_front:
                // The request code passed here is what comes back as requestCode in
                // onActivityResult.
                new CommonAddPicListener(this, null, frontSign).onAddPicClick();
                break;
            case R.id.iv_back_img:
                new CommonAddPicListener(this, null, backSign).onAddPicClick();
                break;
            case R.id.iv_handler:
                new CommonAddPicListener(this, null, handlerSign).onAddPicClick();
                break;
            case R.id.btn_next_step:
                verifyInput();
                break;
            default:
                break;
        }
    }

    private void verifyInput() {
        // The name and ID number are read again on each tap, so audit always sends the current
        // text. The checks run in a fixed order and stop at the first failure with its own toast.
        // For example, with a name typed and the ID number empty, only
        // please_enter_identity_card_text is shown and the photos are not checked.
        legalName = etName.getText().toString();
        if (StringUtils.isEmpty(legalName)) {
            ToastTool.showNormalShort(this, R.string.please_enter_real_name_text);
            return;
        }
        identityCardNum = etCardNum.getText().toString();
        if (StringUtils.isEmpty(identityCardNum)) {
            ToastTool.showNormalShort(this, R.string.please_enter_identity_card_text);
            return;
        }
        // The number must pass StringUtils.is18ByteIdCardComplex in addition to being non-empty.
        if (!StringUtils.is18ByteIdCardComplex(identityCardNum)) {
            ToastTool.showNormalShort(this, R.string.please_enter_identity_card_format_text);
            return;
        }
        if (StringUtils.isEmpty(frontImg)) {
            ToastTool.showNormalShort(this, R.string.please_choice_front_photo_text);
            return;
        }
        if (StringUtils.isEmpty(backImg)) {
            ToastTool.showNormalShort(this, R.string.please_choice_back_photo_text);
            return;
        }
        if (StringUtils.isEmpty(handlerImg)) {
            ToastTool.showNormalShort(this, R.string.please_choice_handler_photo_text);
            return;
        }
        audit();
    }

    private void audit() {
        // The URLs are joined in front, back, handheld order, so uploads "a", "b" and "c" are sent
        // as "a,b,c".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(frontImg + "," + backImg + "," + handlerImg);
        // ActivityLifeCycleEvent.DESTROY and lifeCyclePublish are passed with the request so
        // HttpUtils can tie the call to this activity's lifecycle. LoadingSubscriber receives this
        // activity.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().giveAuditOne(getToken(), legalName, identityCardNum, stringBuffer.toString()), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // The response body is ignored. The cached user is read under this key, its state
                // is set to "Y", it is written back under the same key, and then the screen
                // closes.
                final UserInfoDto userInfoDto = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
                userInfoDto.setState("Y");
                Hawk.put("com_selviro_zd_server_utils.UserInfoDto", userInfoDto);
                ShopAuthenticateActivityKarl.this.finish();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish, false);
    }

    @Override
    protected int setContentLayout() {
        // The ids used by the bindings below must exist in this layout.
        return R.layout.activity_shop_authenticate_karl;
    }

}
