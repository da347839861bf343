/*
 * Shows shipment tracking for a refund's order: order number, consignee, tracking number, carrier
 * name and a list of tracking events. initUI starts the tracking request in loadData before
 * setAdapter creates mAdapter. This works because the response is observed on the main thread and
 * so cannot arrive until initUI has returned. The carrier name is looked up by shipper code in
 * three bundled JSON lists. The update button opens UpdateLogisticsActivity with request code
 * 1024; when it returns OK, this screen also returns OK and closes.
 */
package com.selviro.zd.server.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.LogisticsDto;
import com.selviro.zd.server.dto.MallDto;
import com.selviro.zd.server.dto.RefundDto;
import com.selviro.zd.server.dto.ShopsOrderDto;
import com.selviro.zd.server.dto.TracesDto;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.utils.GetJsonDataUtil;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReturnLogisticsDetailActivity extends BaseActivity {
  @BindView(R.id.tv_deal_num) TextView tvDealNum;

  @BindView(R.id.tv_consignee_info) TextView tvConsigneeInfo;

  @BindView(R.id.tv_log_company) TextView tvLogCompany;

  @BindView(R.id.tv_num) TextView tvLogNum;

  @BindView(R.id.ll_company) LinearLayout llCompany;

  @BindView(R.id.recycler_view) RecyclerView recyclerView;

  @BindView(R.id.tv_update_log) TextView tvUpdateLog;

  /**
   * Starts as an empty list given to the adapter and is replaced by the list from the response.
   */
  private List<TracesDto> traces = new ArrayList<>();

  private LogisticsDetailAdapter mAdapter;

  String logisticCode;

  String shipperCode;

  private String logisticsId;

  private ShopsOrderDto managerDto;

  LogisticsDto logisticsDto;

  /**
   * Raw JSON text of the three bundled carrier lists. It is kept beside the parsed lists because
   * initLogistic checks it with contains before scanning.
   */
  private String homeMallData;
  private String foreignMallData;
  private String transferMallData;

  ArrayList<MallDto> homeMalls = new ArrayList<>();

  ArrayList<MallDto> foreignMalls = new ArrayList<>();

  ArrayList<MallDto> transferMalls = new ArrayList<>();

  private String companyName;

  /**
   * loadData reads the bound views and the order, and initLogistic needs the shipperCode that
   * loadData sets, so these calls must stay in this order.
   */
  @Override
  public void initUI() {
    super.initUI();
    initTitle();
    loadData();
    setAdapter();
    initLogistic();
  }

  private void initTitle() {
    showTitle(R.string.logistics_detail_text);
    titleBar.back();
  }

  private void loadData() {
    // The object passed by the opening screen is cast to RefundDto; if it or its order is null,
    // only the title and the carrier lookup run.
    RefundDto dto = (RefundDto) getValue();

    if (dto != null) {
      managerDto = dto.getOrder();
    }

    if (managerDto != null) {
      logisticsId = managerDto.getLogisticsId(); //快递单号
      shipperCode = managerDto.getShipperCode(); //物流公司code

      tvDealNum.setText(getString(R.string.deal_table_num_text) + "\t" + StringUtils.getNotNULLString(managerDto.getOrderNo()));
      tvConsigneeInfo.setText(getString(R.string.consignee_text)
          + StringUtils.getNotNULLString(
          managerDto.getName() + "\t" + managerDto.getPhone() + "\t" + managerDto.getProvince() + "\t" + managerDto.getAddr()));
      tvLogNum.setText(logisticsId);

      // The request is made only when both the carrier code and the tracking number are present.
      if (!StringUtils.isEmpty(shipperCode) && !StringUtils.isEmpty(logisticsId)) {
        HttpClient.Builder.getServer()
            .logisticsTracking(getToken(), shipperCode, logisticsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<LogisticsDto>() {
              @Override public void onCompleted() {

              }

              // A failed request only shows a toast; the list stays as it was.
              @Override public void onError(Throwable e) {
                ToastTool.showNormalShort(ReturnLogisticsDetailActivity.this, R.string.request_data_failure_text);
              }

              @Override public void onNext(LogisticsDto response) {
                logisticsDto = response;

                traces = logisticsDto.getTraces();

                // An empty trace list triggers a second attempt that parses the logistic code
                // field as a JSON array of traces.
                if (traces == null || traces.size() == 0) {
                  // fall back to traces delivered as JSON in the logistic code field
                  try {
                    Type typeToken = new TypeToken<List<TracesDto>>() {
                    }.getType();
                    // A parse failure is swallowed; traces may then be null and is replaced with
                    // an empty list below.
                    traces = new Gson().fromJson(logisticsDto.getLogisticCode(), typeToken);
                  } catch (Exception e) {
                  }
                  if (traces == null) {
                    traces = new ArrayList<>();
                  }

                  // Reversed in place, so the last event in the response appears at the top of the
                  // list.
                  Collections.reverse(traces);
                  mAdapter.setNewData(traces);
                } else {
                  Collections.reverse(traces);
                  mAdapter.setNewData(traces);
                }

                logisticsDto.getState();
              }
            });
      }
    }
  }

  private void setAdapter() {
    mAdapter = new LogisticsDetailAdapter(traces);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(mAdapter);
  }

  @Override protected int setContentLayout() {
    return R.layout.activity_return_logistics_detail;
  }

  /**
   * 1024 is the request code that onActivityResult matches.
   */
  @OnClick(R.id.tv_update_log) public void onViewClicked() {
    showActivity(UpdateLogisticsActivity.class, managerDto, 1024);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Passes the OK result back to the caller, so a successful update also closes this screen.
    if (resultCode == RESULT_OK && requestCode == 1024) {
      setResult(RESULT_OK);
      finish();
    }
  }

  /**
   * A later list overrides an earlier one, and within a list the last match wins. The contains
   * check on the raw text skips lists that cannot match. The endsWith test also matches longer
   * codes: shipperCode "SF" matches both "SF" and "XSF".
   */
  private void initLogistic() {
    homeMallData = new GetJsonDataUtil().getJson(this, "home.json");//获取本地json
    foreignMallData = new GetJsonDataUtil().getJson(this, "foreign.json");//获取本地json
    transferMallData = new GetJsonDataUtil().getJson(this, "transfer.json");//获取本地json

    homeMalls = parseData(homeMallData);
    foreignMalls = parseData(foreignMallData);
    transferMalls = parseData(transferMallData);

    //     获取对应物流公司的companyName
    if (!StringUtils.isEmpty(shipperCode)) {
      if (!StringUtils.isEmpty(homeMallData) && homeMallData.contains(shipperCode)) {
        for (MallDto dto : homeMalls) {
          if (dto.getCode().endsWith(shipperCode)) {
            companyName = dto.getName();
          }
        }
      }
      if (!StringUtils.isEmpty(foreignMallData) && foreignMallData.contains(shipperCode)) {
        for (MallDto dto : foreignMalls) {
          if (dto.getCode().endsWith(shipperCode)) {
            companyName = dto.getName();
          }
        }
      }
      if (!StringUtils.isEmpty(transferMallData) && transferMallData.contains(shipperCode)) {
        for (MallDto dto : transferMalls) {
          if (dto.getCode().endsWith(shipperCode)) {
            companyName = dto.getName();
          }
        }
      }
    }

    // companyName stays null when nothing matched, and the view then shows no text.
    tvLogCompany.setText(companyName);
  }

  /**
   * Parses a JSON array text into MallDto objects one element at a time. Any exception is logged,
   * and the entries parsed before it are returned. Invalid input therefore yields an empty or
   * partial list, never an exception.
   */
  public ArrayList<MallDto> parseData(String result) {//Gson 解析
    ArrayList<MallDto> detail = new ArrayList<>();
    try {
      JSONArray data = new JSONArray(result);
      Gson gson = new Gson();
      for (int i = 0; i < data.length(); i++) {
        // An element that is not a JSON object gives null from optJSONObject, and the resulting
        // exception ends the loop through the catch.
        MallDto entity = gson.fromJson(data.optJSONObject(i).toString(), MallDto.class);
        detail.add(entity);
      }
    } catch (Exception e) {
      e.printStackTrace();
      LogUtils.e("解析出错");
    }
    return detail;
  }
}
