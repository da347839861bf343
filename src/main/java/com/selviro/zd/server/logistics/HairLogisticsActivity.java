/*
 * Form for shipping one order through a cooperation logistics company. onCreate shows the order
 * passed in through getValue and starts fetching the user's companies, which preselects one for
 * the company label. The user can replace that company through CooperationLogisticsActivity, and
 * the choice comes back through onActivityResult. The confirm button runs valid, which needs the
 * sender's name, phone and address plus a chosen company, and only then calls addGoods. addGoods
 * submits order, recipient, sender and company data, shows a toast on success and closes the
 * screen.
 */
package com.selviro.zd.server.logistics;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.ShopsOrderDto;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.util.ArrayList;

public class HairLogisticsActivity extends BaseActivity {

  @BindView(R.id.tv_order_num)
  TextView tvOrderNum;
  @BindView(R.id.tv_order_time)
  TextView tvOrderTime;
  @BindView(R.id.tv_consignee_info)
  TextView tvConsigneeInfo;
  @BindView(R.id.tv_leave_msg)
  TextView tvLeaveMsg;
  @BindView(R.id.tv_cooperation_logistics)
  TextView tv_cooperation_logistics;
  @BindView(R.id.et_name)
  EditText et_name;
  @BindView(R.id.et_address_phone)
  EditText et_address_phone;
  @BindView(R.id.et_address_details)
  EditText et_address_details;
  ShopsOrderDto orderDto;
  LogisticsDTO logisticsDTO;

  @Override
  protected int setContentLayout() {
    return R.layout.activity_order_cooperation;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showStatusView();
    initTitle();
    // The fetch callback reads only logisticsDTO and the company label, never orderDto, so
    // starting it before orderDto is assigned does not matter.
    loadNet();
    // The extra must be a non-null ShopsOrderDto, since showUI dereferences it at once.
    orderDto = (ShopsOrderDto) getValue();
    showUI();
  }

  private void initTitle() {
    showTitle(R.string.order_logistics_text);
    titleBar.back();
  }

  private void showUI() {
    orderDto.getGoods();
    orderDto.getUserDto();
    orderDto.getGoodsSpecification();
    orderDto.getGoodsColor();

    // The consignee line is the label followed by name, phone, province and address, separated by
    // tabs.
    tvConsigneeInfo.setText(
        getString(R.string.consignee_text) + StringUtils.getNotNULLString(orderDto.getName() + "\t" + orderDto.getPhone() + "\t" + orderDto.getProvince() + "\t" + orderDto.getAddr()));
    // An empty remark shows the null_text string after the label instead of a blank.
    if (StringUtils.isEmpty(orderDto.getRemark())) {
      tvLeaveMsg.setText(getString(R.string.leave_msg_text) + "\t" + getString(R.string.null_text));
    } else {
      tvLeaveMsg.setText(getString(R.string.leave_msg_text) + "\t" + StringUtils.getNotNULLString(orderDto.getRemark()));
    }
    tvOrderNum.setText(getString(R.string.deal_table_num_text) + "\t" + StringUtils.getNotNULLString(orderDto.getOrderNo()));
    tvOrderTime.setText(getString(R.string.orders_time_text) + "\t" + StringUtils.getNotNULLString(orderDto.getOrdertime()));
  }

  private void loadNet() {
    UserInfoDto userInfoDto = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
    HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().findCooperationLogistics(getToken(), userInfoDto.getId()), new LoadingSubscriber(this) {

      @Override
      protected void _onNext(Object o) {
        ArrayList<LogisticsDTO> logisticsDTOS = (ArrayList<LogisticsDTO>) o;
        // the first company is used unless one is marked as default
        if (logisticsDTOS != null && logisticsDTOS.size() > 0) {
          logisticsDTO = logisticsDTOS.get(0);
          // The loop never breaks, so the last "Y" entry wins: for [A "N", B "Y", C "Y"] the
          // selection is C, and with no "Y" it stays A.
          for (LogisticsDTO d : logisticsDTOS) {
            if (d.getTacitly() != null && "Y".equals(d.getTacitly())) {
              logisticsDTO = d;
            }
          }
        }
        // With an empty or null list logisticsDTO is left as it was, and initLogistics then leaves
        // the label alone if it is still null.
        initLogistics();
      }


    }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
  }

  /**
   * Reached only after valid(), which ensures logisticsDTO is non-null.
   */
  private void addGoods() {
    UserInfoDto userInfoDto = Hawk.get("com_selviro_zd_server_utils.UserInfoDto");
    // Goods text is title + "X" + count, e.g. a count of 2 gives "ShirtX2". The sender text joins
    // the three inputs, each followed by a tab, and the chosen company's id is sent last.
    HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
        .addAndUpTransportGoods(getToken(), orderDto.getOrderNo(), orderDto.getCreateTime(), userInfoDto.getMobile(), userInfoDto.getNickName(), orderDto.getGoods().getTitle() + "X" + orderDto.getCount(),
            orderDto.getName() + "\t" + orderDto.getPhone() + "\t" + orderDto.getProvince() + "\t" + orderDto.getAddr(),
            StringUtils.getNotNULLString(et_name.getText().toString()) + "\t" + StringUtils.getNotNULLString(et_address_phone.getText().toString()) + "\t" + StringUtils.getNotNULLString(et_address_details.getText().toString()) + "\t", StringUtils.getNotNULLString(orderDto.getRemark()),
            null, "0",
            userInfoDto.getId(), orderDto.getId(), orderDto.getGoods().getCategoryName(), orderDto.getGoods().getImageUrl(), logisticsDTO.getId()),
        new LoadingSubscriber(this) {
          @Override
          protected void _onNext(Object o) {
            // Only the success path finishes the activity, so a failed request leaves the form
            // open for another try.
            ToastTool.showNormalShort(HairLogisticsActivity.this, R.string.wait_logistics_success_text);
            finish();
          }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
  }

  @OnClick({R.id.btn_config, R.id.rl_cooperation_logistics})
  void click(View view) {

    switch (view.getId()) {
      case R.id.btn_config:
        // Submission happens only when every field check and the company check pass.
        if (valid()) {
          addGoods();
        }
        break;
      case R.id.rl_cooperation_logistics:
        Intent intent = new Intent(this, CooperationLogisticsActivity.class);
        // Request code 100 pairs with the picker's result code 100 in onActivityResult.
        startActivityForResult(intent, 100);
        break;
    }

  }

  /**
   * Checks run in order name, phone, address, company, and the first one that fails shows its own
   * toast and returns false.
   */
  private boolean valid() {
    if (StringUtils.isEmpty(et_name.getText())) {
      ToastTool.showNormalShort(this, R.string.please_enter_real_name_text);
      return false;
    }
    if (StringUtils.isEmpty(et_address_phone.getText())) {
      ToastTool.showNormalShort(this, R.string.please_select_addresser_phone_text);
      return false;

    }
    if (StringUtils.isEmpty(et_address_details.getText())) {
      ToastTool.showNormalShort(this, R.string.please_select_address_details_text);
      return false;

    }
    if (logisticsDTO == null) {
      ToastTool.showNormalShort(this, R.string.please_select_logistics_text);
      return false;
    }
    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Leaving the picker without tapping a row gives a different result code and no data, so the
    // current company is kept.
    if (requestCode == 100 && resultCode == 100) {
      logisticsDTO = (LogisticsDTO) data.getSerializableExtra("value");
      initLogistics();
    }
  }

  private void initLogistics() {
    // A null selection leaves the label as laid out, e.g. when the fetch returned no companies.
    if (logisticsDTO != null) {
      tv_cooperation_logistics.setText(StringUtils.getNotNULLString(logisticsDTO.getCompanyName()));
    }
  }

}
