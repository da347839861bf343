/*
 * Collects a merchant's legal name, ID card number and three photos (card front, card back and a
 * handheld photo) and submits them for review. Each photo has its own one-item picker grid,
 * selection list and sign. The picker result returns to onActivityResult under that sign, which
 * replaces the list, refreshes the grid and uploads the first path through the inherited
 * updateImg. The next-step button runs verifyInput, which stops at the first missing or malformed
 * entry. Only after every check passes does it call audit, which sends the three image URLs and,
 * on success, marks the cached user info and closes the screen.
 */
package com.selviro.zd.server.framgent;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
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
import com.selviro.zd.server.photo.FullyGridLayoutManager;
import com.selviro.zd.server.photo.GridImageAdapter3;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家认证
 */
public class ShopAuthenticateActivity extends ImgUpdateActivity {
    /**
     * Each sign is both the request code matched in onActivityResult and the type handed to
     * updateImg, so the three values must stay distinct.
     */
    private static final int frontSign = 2;
    private static final int backSign = 3;
    private static final int handlerSign = 4;

    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.et_card_num) EditText etCardNum;
    @BindView(R.id.iv_add_front) ImageView ivAddFront;
    @BindView(R.id.recycler_front) RecyclerView recyclerFront;
    @BindView(R.id.iv_front) ImageView ivFront;
    @BindView(R.id.iv_add_back) ImageView ivAddBack;
    @BindView(R.id.recycler_back) RecyclerView recyclerBack;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.iv_add_handler) ImageView ivAddHandler;
    @BindView(R.id.recycler_handler) RecyclerView recyclerHandler;
    @BindView(R.id.iv_handler) ImageView ivHandler;
    @BindView(R.id.btn_next_step) Button btnNextStep;

    private GridImageAdapter3 frontImgAdapter;
    /**
     * Item last tapped in any of the three grids. Its media type and path drive the preview.
     */
    private LocalMedia media;
    private String legalName;
    private String identityCardNum;
    /*上传实体*/
    private List<LocalMedia> frontImgSelectList = new ArrayList<>();
    private GridImageAdapter3 backImgAdapter;
    private List<LocalMedia> backImgSelectList = new ArrayList<>();
    private GridImageAdapter3 handlerAdapter;
    private List<LocalMedia> handlerImgSelectList = new ArrayList<>();
    /**
     * Uploaded image URLs for the three photos. verifyInput requires each one, audit joins them,
     * and errorView matches a path against them.
     */
    private String frontImg;
    private String backImg;
    private String handlerImg;


    @Override protected int setContentLayout() {
        return R.layout.activity_shop_authenticate;
    }


    /**
     * initAdapter runs here so the three adapters exist before onActivityResult dereferences them.
     */
    @Override public void initUI() {
        super.initUI();
        initTitle();
        initAdapter();
    }

    private void initTitle(){
        showTitle(R.string.personal_certificate_text);
        titleBar.back();
    }

    private void initAdapter(){
    	initHandler();
    	initFront();
    	initBack();
    }

  /**
   * Only RESULT_OK results are handled, so a cancelled picker leaves the earlier selection and URL
   * unchanged. Each branch replaces its list with the picker's result and uploads only the first
   * entry, matching the one-item limit set on each adapter.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        /*图片*/
        case frontSign:
          frontImgSelectList = PictureSelector.obtainMultipleResult(data);
          frontImgAdapter.setList(frontImgSelectList);
          frontImgAdapter.notifyDataSetChanged();
          if (frontImgSelectList != null && frontImgSelectList.size() != 0) {
            updateImg(frontImgSelectList.get(0).getPath(), frontSign);
          }
          break;
        case backSign:
          backImgSelectList = PictureSelector.obtainMultipleResult(data);
          backImgAdapter.setList(backImgSelectList);
          backImgAdapter.notifyDataSetChanged();
          if (backImgSelectList != null && backImgSelectList.size() != 0) {
            updateImg(backImgSelectList.get(0).getPath(), backSign);
          }
          break;
        case handlerSign:
          handlerImgSelectList = PictureSelector.obtainMultipleResult(data);
          handlerAdapter.setList(handlerImgSelectList);
          handlerAdapter.notifyDataSetChanged();
          if (handlerImgSelectList != null && handlerImgSelectList.size() != 0) {
            updateImg(handlerImgSelectList.get(0).getPath(), handlerSign);
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * Only delegates to ImgUpdateActivity, so the upload result is handled there.
   */
  @Override
  public void updateImgSuccess(String imgUrl, int imgType, String path) {
    super.updateImgSuccess(imgUrl, imgType, path);
  }

  /**
   * Clears the selection whose stored URL equals path, checking handler, then front, then back. An
   * unmatched path changes nothing. path must not be null, because equals is called on it.
   */
  private void errorView(String path) {
    if (path.equals(handlerImg)) {
      handlerImgSelectList = new ArrayList<>();
      handlerAdapter.setList(handlerImgSelectList);
      handlerAdapter.notifyDataSetChanged();
    } else if (path.equals(frontImg)) {
      frontImgSelectList = new ArrayList<>();
      frontImgAdapter.setList(new ArrayList<LocalMedia>());
      frontImgAdapter.notifyDataSetChanged();
    } else if (path.equals(backImg)) {
      backImgSelectList = new ArrayList<>();
      backImgAdapter.setList(new ArrayList<LocalMedia>());
      backImgAdapter.notifyDataSetChanged();
    }
  }
    /*手持图片*/
    private void initHandler(){
        // One-item grid: setSelectMax(1) keeps a single photo. CommonAddPicListener receives this
        // list and handlerSign, which is the code that onActivityResult matches for this grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, 1, false);
        recyclerHandler.setLayoutManager(manager);
        handlerAdapter = new GridImageAdapter3(this, new CommonAddPicListener(this,handlerImgSelectList, handlerSign));
        handlerAdapter.setList(handlerImgSelectList);
        handlerAdapter.setSelectMax(1);
        recyclerHandler.setAdapter(handlerAdapter);
        handlerAdapter.setOnItemClickListener(new GridImageAdapter3.OnItemClickListener() {
            // Previews the tapped item by media kind. An image opens the list preview starting at
            // position, while video and audio play the single path.
            @Override public void onItemClick(int position, View v) {
                if (handlerImgSelectList != null && handlerImgSelectList.size() != 0) {
                    media = handlerImgSelectList.get(position);
                }
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureSelector.create(ShopAuthenticateActivity.this).externalPicturePreview(position, handlerImgSelectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(ShopAuthenticateActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(ShopAuthenticateActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });

    }
    /*正面*/
    private void initFront(){

        // Same setup as initHandler, for the card front, using frontImgSelectList and frontSign.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, 1, false);
        recyclerFront.setLayoutManager(manager);
        frontImgAdapter = new GridImageAdapter3(this, new CommonAddPicListener(this,frontImgSelectList, frontSign));
        frontImgAdapter.setList(frontImgSelectList);
        frontImgAdapter.setSelectMax(1);
        recyclerFront.setAdapter(frontImgAdapter);
        frontImgAdapter.setOnItemClickListener(new GridImageAdapter3.OnItemClickListener() {
            @Override public void onItemClick(int position, View v) {
                if (frontImgSelectList != null && frontImgSelectList.size() != 0) {
                    media = frontImgSelectList.get(position);
                }
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureSelector.create(ShopAuthenticateActivity.this).externalPicturePreview(position, frontImgSelectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(ShopAuthenticateActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(ShopAuthenticateActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }
    /*反面*/
    private void initBack(){
        // Same setup as initHandler, for the card back, using backImgSelectList and backSign.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, 1, false);
        recyclerBack.setLayoutManager(manager);
        backImgAdapter = new GridImageAdapter3(this, new CommonAddPicListener(this,backImgSelectList, backSign));
        backImgAdapter.setList(backImgSelectList);
        backImgAdapter.setSelectMax(1);
        recyclerBack.setAdapter(backImgAdapter);
        backImgAdapter.setOnItemClickListener(new GridImageAdapter3.OnItemClickListener() {
            @Override public void onItemClick(int position, View v) {
                if (backImgSelectList != null && backImgSelectList.size() != 0) {
                    media = backImgSelectList.get(position);
                }
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureSelector.create(ShopAuthenticateActivity.this).externalPicturePreview(position, backImgSelectList);
                        break;
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(ShopAuthenticateActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(ShopAuthenticateActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }


  /**
   * Only the next-step button is bound here, and the id check routes it to validation.
   */
  @OnClick(R.id.btn_next_step) public void onViewClicked(View view) {
    if (view.getId() == R.id.btn_next_step) {
      verifyInput();
    }
  }

  /**
   * Checks run in form order, and the first failure shows its toast and returns. The order is:
   * name present, ID number present, ID number accepted by is18ByteIdCardComplex, then each photo.
   * legalName and identityCardNum are stored here for audit to send.
   */
  private void verifyInput() {
    /*真实姓名*/
    legalName = etName.getText().toString();
    if (StringUtils.isEmpty(legalName)) {
      ToastTool.showNormalShort(this, R.string.please_enter_real_name_text);
      return;
    }
    /*身份证号码*/
    identityCardNum = etCardNum.getText().toString();
    if (StringUtils.isEmpty(identityCardNum)) {
      ToastTool.showNormalShort(this, R.string.please_enter_identity_card_text);
      return;
    }
    if (!StringUtils.is18ByteIdCardComplex(identityCardNum)) {
      ToastTool.showNormalShort(this, R.string.please_enter_identity_card_format_text);
      return;
    }
    /*验证身份证正面*/
    if (StringUtils.isEmpty(frontImg)) {
      ToastTool.showNormalShort(this, R.string.please_choice_front_photo_text);
      return;
    } else if (frontImgSelectList.size() == 0) {
      ToastTool.showNormalShort(this, R.string.please_choice_front_photo_text);
      return;
    }
    /*验证身份证反面*/
    if (StringUtils.isEmpty(backImg)) {
      ToastTool.showNormalShort(this, R.string.please_choice_back_photo_text);
      return;
    } else if (backImgSelectList.size() == 0) {
      ToastTool.showNormalShort(this, R.string.please_choice_back_photo_text);
      return;
    }
    /*手持照片*/
    if (StringUtils.isEmpty(handlerImg)) {
      ToastTool.showNormalShort(this, R.string.please_choice_handler_photo_text);
      return;
    } else if (handlerImgSelectList.size() == 0) {
      ToastTool.showNormalShort(this, R.string.please_choice_handler_photo_text);
      return;
    }
    /*进行认证*/
    audit();
  }

  /**
   * Sends the three URLs as one comma-separated string in front, back, handler order, for example
   * "f,b,h". On success it loads the UserInfoDto cached in Hawk, sets its state to "Y", stores it
   * back under the same key and finishes. A UserInfoDto must already be cached under that key, or
   * setState fails.
   */
  private void audit() {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(frontImg + "," + backImg+","+handlerImg);
    HttpUtils.getInstance()
        .toSubscribe(HttpClient.Builder.getServer()
            .giveAuditOne(getToken(),legalName, identityCardNum, stringBuffer.toString()),
            new LoadingSubscriber(this) {
          @Override protected void _onNext(Object o) {
            /*更新认证状态并关闭页面*/
              UserInfoDto userInfoDto = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
              userInfoDto.setState("Y");
              Hawk.put("com_selviro_zd_server_utils.UserInfoDto",userInfoDto);
            finish();
          }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish,false);
  }
}
