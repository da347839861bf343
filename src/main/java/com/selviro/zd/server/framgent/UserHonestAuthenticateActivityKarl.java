/*
 * Runs a certification form that collects legal-person details, business-licence details, a zfb
 * account number and up to six images, then submits them in one request. Tapping an image slot
 * opens a picker with a request code from 1 to 6. onActivityResult uploads the first chosen file
 * and posts the returned URL to the handler, with that code as the message's what; the handler
 * stores the URL and local path for that slot. The text watchers and the handler both show or hide
 * each section's karlTxt indicator. The button runs audit, which checks every section, needs at
 * least three completed items, submits, marks the cached user state and closes the screen.
 */
package com.selviro.zd.server.framgent;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.photo.CommonAddPicListener;
import com.selviro.zd.server.utils.ImageLoadUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserHonestAuthenticateActivityKarl extends BaseActivity {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card_num)
    EditText etCardNum;

    @BindView(R.id.et_business_num)
    EditText etBusinessNum;
    @BindView(R.id.et_manager_range)
    EditText etManagerRange;

    @BindView(R.id.et_zfb_num)
    EditText etZfbNum;

    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    @BindView(R.id.iv_four)
    ImageView iv_four;
    @BindView(R.id.iv_five)
    ImageView iv_five;
    @BindView(R.id.iv_six)
    ImageView iv_six;

    @BindView(R.id.btn_next_step)
    Button btnNextStep;

    /**
     * Text values are refreshed from their fields by the watchers and again by legalInfo, business
     * and audit. The values sent in the request are those read at submit time.
     */
    private String legalName;
    private String identifyCardNum;
    private String businessNum;
    private String managerRange;
    private String zfbNum;
    /**
     * Server URLs returned by uploads, one per slot. Each stays null until an upload for that slot
     * returns a non-empty string; legalInfo, business and audit test them against null.
     */
    String imgUrlOne;
    String imgUrlTwo;
    String imgUrlThree;
    String imgUrlFour;
    String imgUrlFive;
    String imgUrlSix;

    @BindView(R.id.karl_txt1)
    TextView karlTxt1;
    @BindView(R.id.karl_txt3)
    TextView karlTxt3;
    @BindView(R.id.karl_txt5)
    TextView karlTxt5;
    @BindView(R.id.karl_txt6)
    TextView karlTxt6;

    @BindView(R.id.karl_txt7)
    TextView karlTxt7;


    /**
     * Local file paths of the uploaded images, used to display the pictures and to decide
     * indicator visibility. The watchers and handler check these, while validation checks the
     * server URLs above.
     */
    String imgUrlLocalOne;
    String imgUrlLocalTwo;
    String imgUrlLocalThree;
    String imgUrlLocalFour;
    String imgUrlLocalFive;
    String imgUrlLocalSix;
    /**
     * Set in the upload callback just before the handler message is sent, and read by the handler
     * when that message is handled, not when it is sent.
     */
    String localPath;

    /**
     * One watcher serves both the name and the card fields. karlTxt1 becomes visible only when
     * images 1 to 3 have local paths and both trimmed fields are non-empty. For example, with all
     * three images present and the card field blank, it stays gone.
     */
    private TextWatcher legalInfoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are re-read on every change, whichever field fired, so both cached
            // values stay current.
            legalName = etName.getText().toString().trim();
            identifyCardNum = etCardNum.getText().toString().trim();

            if (StringUtils.isEmpty(imgUrlLocalOne) || StringUtils.isEmpty(imgUrlLocalTwo) || StringUtils.isEmpty(imgUrlLocalThree) ||
                    StringUtils.isEmpty(legalName) || StringUtils.isEmpty(identifyCardNum)) {
                karlTxt1.setVisibility(View.GONE);
            }else {
                karlTxt1.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * Shared by the licence-number and scope fields. karlTxt3 needs image 4 as well as both
     * trimmed fields.
     */
    private TextWatcher businessWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            businessNum = etBusinessNum.getText().toString().trim();
            managerRange = etManagerRange.getText().toString().trim();

            if (StringUtils.isEmpty(imgUrlLocalFour) || StringUtils.isEmpty(businessNum) || StringUtils.isEmpty(managerRange)) {
                karlTxt3.setVisibility(View.GONE);
            }else {
                karlTxt3.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * karlTxt7 depends only on whether the zfb field has any text at all.
     */
    private TextWatcher zfbWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            zfbNum = etZfbNum.getText().toString();

            if (StringUtils.isEmpty(zfbNum) ) {
                karlTxt7.setVisibility(View.GONE);
            }else {
                karlTxt7.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * msg.what is the slot number (1–6), taken from the picker request code, and msg.obj is the
     * uploaded URL. Each case stores both URLs, shows the image and re-runs that section's
     * indicator check, because a new image can complete a section.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            String url = (String) msg.obj;
            switch (what) {
                case 1:
                    imgUrlOne = url;
                    imgUrlLocalOne = localPath;
                    ImageLoadUtils.displayNormal(iv_one, imgUrlLocalOne);
                    // Uses legalName and identifyCardNum as last cached by the watcher, so typed
                    // text and a later image upload together can make karlTxt1 visible.
                    if (StringUtils.isEmpty(imgUrlLocalOne) || StringUtils.isEmpty(imgUrlLocalTwo)
                            || StringUtils.isEmpty(imgUrlLocalThree) ||
                            StringUtils.isEmpty(legalName) || StringUtils.isEmpty(identifyCardNum)) {
                        karlTxt1.setVisibility(View.GONE);
                    }else {
                        karlTxt1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    imgUrlTwo = url;
                    imgUrlLocalTwo = localPath;
                    ImageLoadUtils.displayNormal(iv_two, imgUrlLocalTwo);
                    if (StringUtils.isEmpty(imgUrlLocalOne) || StringUtils.isEmpty(imgUrlLocalTwo)
                            || StringUtils.isEmpty(imgUrlLocalThree) ||
                            StringUtils.isEmpty(legalName) || StringUtils.isEmpty(identifyCardNum)) {
                        karlTxt1.setVisibility(View.GONE);
                    }else {
                        karlTxt1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    imgUrlThree = url;
                    imgUrlLocalThree = localPath;
                    ImageLoadUtils.displayNormal(iv_three, imgUrlLocalThree);
                    if (StringUtils.isEmpty(imgUrlLocalOne) || StringUtils.isEmpty(imgUrlLocalTwo)
                            || StringUtils.isEmpty(imgUrlLocalThree) ||
                            StringUtils.isEmpty(legalName) || StringUtils.isEmpty(identifyCardNum)) {
                        karlTxt1.setVisibility(View.GONE);
                    }else {
                        karlTxt1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    imgUrlFour = url;
                    imgUrlLocalFour = localPath;
                    ImageLoadUtils.displayNormal(iv_four, imgUrlLocalFour);

                    // Uses the licence values cached by businessWatcher; until those fields are
                    // edited, they have not been read here.
                    if (StringUtils.isEmpty(imgUrlLocalFour) || StringUtils.isEmpty(businessNum) || StringUtils.isEmpty(managerRange)) {
                        karlTxt3.setVisibility(View.GONE);
                    }else {
                        karlTxt3.setVisibility(View.VISIBLE);
                    }

                    break;
                case 5:
                    imgUrlFive = url;

                    imgUrlLocalFive = localPath;
                    ImageLoadUtils.displayNormal(iv_five, imgUrlLocalFive);

                    // Slots 5 and 6 stand alone: the indicator shows as soon as that slot has an
                    // image.
                    if (StringUtils.isEmpty(imgUrlLocalFive)) {
                        karlTxt5.setVisibility(View.GONE);
                    }else {
                        karlTxt5.setVisibility(View.VISIBLE);
                    }

                    break;
                case 6:
                    imgUrlSix = url;
                    imgUrlLocalSix = localPath;
                    ImageLoadUtils.displayNormal(iv_six, url);

                    if (StringUtils.isEmpty(imgUrlLocalSix)) {
                        karlTxt6.setVisibility(View.GONE);
                    }else {
                        karlTxt6.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Registers the watchers after the base UI setup. The legal and business watchers are each
     * attached to two fields, so editing either field re-checks the whole section.
     */
    @Override
    public void initUI() {
        super.initUI();
        initTitle();

        etName.addTextChangedListener(legalInfoWatcher);
        etCardNum.addTextChangedListener(legalInfoWatcher);

        etBusinessNum.addTextChangedListener(businessWatcher);
        etManagerRange.addTextChangedListener(businessWatcher);

        etZfbNum.addTextChangedListener(zfbWatcher);

    }

    private void initTitle() {
        showTitle(R.string.company_certificate_text);
        titleBar.back();
    }


    /**
     * Maps each image view to its slot number. onActivityResult passes its requestCode on as the
     * handler's slot, so this mapping pairs each view with its stored URL. The submit button runs
     * audit and returns before any picker opens.
     */
    @OnClick({R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four, R.id.iv_five, R.id.iv_six,
            R.id.btn_next_step})
    public void updateImage(View view) {
        int requestCode = 1;
        switch (view.getId()) {
            case R.id.iv_one:
                requestCode = 1;
                break;
            case R.id.iv_two:
                requestCode = 2;
                break;
            case R.id.iv_three:
                requestCode = 3;
                break;
            case R.id.iv_four:
                requestCode = 4;
                break;
            case R.id.iv_five:
                requestCode = 5;
                break;
            case R.id.iv_six:
                requestCode = 6;
                break;
            case R.id.btn_next_step:
                audit();
                return;
        }

        // The slot number is handed to the picker listener; no context view is given.
        new CommonAddPicListener(this,  null, requestCode).onAddPicClick();
    }



    /**
     * Only RESULT_OK is handled; a cancelled picker changes nothing. The first selected item is
     * uploaded as a multipart request with a plain-text token part and the file under the form
     * name "img".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // A null or empty selection shows a toast and uploads nothing.
            if (result==null||result.size()==0){
                ToastTool.showNormalShort(this, R.string.please_again_choice_photo_text);
                return;
            }
            // Made final because the subscriber callback below reads it to set localPath.
            final String path = result.get(0).getPath();
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), getToken());
            File file = new File(path);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("img", file.getName(), fileBody);
            HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().qiniuUploadFiles(body, part)
                    , new LoadingSubscriber<Object>(this) {
                        @Override
                        protected void _onNext(Object o) {
                            // The response is turned into a string. An empty string leaves the
                            // slot unchanged and sends no message.
                            String url = o.toString();
                            if (!StringUtils.isEmpty(url)) {
                                Message message = new Message();
                                message.what = requestCode;
                                message.obj = url;
                                // Written right before sendMessage so the handler can pair this
                                // path with the URL it receives.
                                localPath = path;
                                handler.sendMessage(message);
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastTool.showNormalShort(UserHonestAuthenticateActivityKarl.this, message);
                        }
                    }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
        }
    }


    // "N": nothing entered, "C": partly entered (a toast was shown), "Y": complete
    private String legalInfo() {
        // Reads the fields directly so the result does not depend on a watcher having fired.
        legalName = etName.getText().toString().trim();
        identifyCardNum = etCardNum.getText().toString().trim();

        // "N" requires both fields empty and all three URLs null. Otherwise the checks run in
        // order and the first gap gets a toast. For example, a filled name with an empty card
        // number toasts the card prompt and returns "C".
        if (StringUtils.isEmpty(legalName) && StringUtils.isEmpty(identifyCardNum) &&
                imgUrlOne == null && imgUrlTwo == null && imgUrlThree == null) {
            return "N";
        }else if (StringUtils.isEmpty(legalName)) {
            ToastTool.showNormalShort(this, R.string.please_enter_real_name_text);
            return "C";
        } else if (StringUtils.isEmpty(identifyCardNum)) {
            ToastTool.showNormalShort(this, R.string.please_enter_identity_card_text);
            return "C";
        } else if (imgUrlOne == null) {
            ToastTool.showNormalShort(this, R.string.please_update_identity_card_front_text);
            return "C";
        } else if (imgUrlTwo == null) {
            ToastTool.showNormalShort(this, R.string.please_update_identity_card_back_text);
            return "C";
        } else if (imgUrlThree == null) {
            ToastTool.showNormalShort(this, R.string.please_update_identity_card_handler_text);
            return "C";
        }

        return "Y";
    }

    // Same result codes as legalInfo()
    private String business() {
        // Same pattern for the licence section: both fields and image 4 must all be absent for
        // "N". After that, the first missing item, in the order number, scope, image, gives "C".
        businessNum = etBusinessNum.getText().toString().trim();
        managerRange = etManagerRange.getText().toString().trim();
        if (StringUtils.isEmpty(businessNum) && StringUtils.isEmpty(managerRange) && imgUrlFour == null) {
            return "N";
        } else if (StringUtils.isEmpty(businessNum)) {
            ToastTool.showNormalShort(this, R.string.please_enter_business_license_num_text);
            return "C";
        } else if (StringUtils.isEmpty(managerRange)) {
            ToastTool.showNormalShort(this, R.string.please_enter_manager_range_text);
            return "C";
        } else if (imgUrlFour == null) {
            ToastTool.showNormalShort(this, R.string.please_update_business_license_text);
            return "C";
        }
        return "Y";
    }

    // At least three completed sections are needed before submitting
    private void audit() {
        // Counts up to five completed items: the legal section, the business section, the zfb
        // number, image 5 and image 6. A "C" from either section stops audit without submitting;
        // "N" adds nothing but does not block.
        int count = 0;
        if (legalInfo().equals("Y")) {
            count++;
        }

        if (legalInfo().equals("C")) {
            return;
        }

        if (business().equals("Y")) {
            count++;
        }

        if (business().equals("C")) {
            return;
        }

        // This value is not trimmed, here or in zfbWatcher, so whitespace alone counts as filled
        // in.
        zfbNum = etZfbNum.getText().toString();
        if (!StringUtils.isEmpty(zfbNum)) {
            count++;
        }

        if (imgUrlFive != null) {
            count++;
        }


        if (imgUrlSix != null) {
            count++;
        }

        // For example, a complete legal section plus a zfb number gives 2, so the three-item
        // notice is shown. Adding image 5 makes 3, and the request is sent.
        if (count < 3) {
            ToastTool.showNormalLong(UserHonestAuthenticateActivityKarl.this, R.string.auth_explain_three_text);
            return;
        }

        // The three ID images are sent as one comma-joined string. It is null when slot 1 has no
        // URL, which after legalInfo passes only happens when the whole legal section is empty.
        // Text values from an empty section go as empty strings.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().giveAudit(getToken(),
                legalName, identifyCardNum, imgUrlOne == null ? null : imgUrlOne + "," +
                        imgUrlTwo + "," + imgUrlThree, businessNum,
                managerRange, imgUrlFour, imgUrlFive, imgUrlSix, zfbNum),
                new LoadingSubscriber<Object>(this) {
                    @Override
                    protected void _onNext(Object o) {
                        // On success, the cached user record is read from Hawk, its meState is set
                        // to 0 and it is written back under the same key before the screen closes.
                        UserInfoDto userInfoDto = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
                        userInfoDto.setMeState(0);
                        Hawk.put("com_selviro_zd_server_utils.UserInfoDto", userInfoDto);
                        finish();
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish, false);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_user_honest_authenticate_karl;
    }

}
