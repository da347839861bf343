/*
 * Shows the logistics of one order passed in by the caller. It fills the header from that order
 * and asks the server for tracking by shipper code and waybill number. The traces are shown newest
 * first. If the reply has no traces, a JSON list is parsed from its logisticCode instead. The
 * update button opens UpdateLogisticsActivity. When that screen returns OK, this screen returns OK
 * too and closes, so the opener can reload. initLogistic reads three asset lists to find the
 * company name for the shipper code.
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
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogisticsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_deal_num)
    TextView tvDealNum;
    @BindView(R.id.tv_consignee_info)
    TextView tvConsigneeInfo;
    @BindView(R.id.tv_num)
    TextView tvLogNum;
    @BindView(R.id.tv_update_log)
    TextView tvUpdateLog;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Starts as an empty list, so the adapter shows no rows until the tracking reply arrives.
     */
    private List<TracesDto> traces = new ArrayList<>();
    private LogisticsDetailAdapter mAdapter;
    /**
     * The order from the caller. It fills the header and is handed to the update screen.
     */
    private ShopsOrderDto managerDto;
    String logisticCode;
    LogisticsDto logisticsDto;
    String shipperCode;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    private String homeMallData;
    private String foreignMallData;
    private String transferMallData;
    ArrayList<MallDto> homeMalls = new ArrayList<>();
    ArrayList<MallDto> foreignMalls = new ArrayList<>();
    ArrayList<MallDto> transferMalls = new ArrayList<>();
    private String companyName;
    private String logisticsId;
    @BindView(R.id.tv_log_company)
    TextView tvLogCompany;

    @Override
    public void initUI() {
        super.initUI();
        // loadData runs before initLogistic because it sets shipperCode, which the lookup needs.
        // The tracking reply is delivered on the main thread after initUI returns, by which time
        // setAdapter has made mAdapter.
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
        // With no order passed, the texts keep their layout defaults and no request is sent.
        managerDto = (ShopsOrderDto) getValue();
        if (managerDto != null) {
            String logisticName = managerDto.getLogisticName();
            tvLogCompany.setText(logisticName==null?"":logisticName);
            logisticsId = managerDto.getLogisticsId();
            shipperCode = managerDto.getShipperCode();
            tvDealNum.setText(getString(R.string.deal_table_num_text) + "\t" + StringUtils.getNotNULLString(managerDto.getOrderNo()));
            tvConsigneeInfo.setText(getString(R.string.consignee_text) + StringUtils.getNotNULLString(managerDto.getName() + "\t"
                    + managerDto.getPhone() + "\t" + managerDto.getProvince() + "\t" + managerDto.getAddr()));
            tvLogNum.setText(logisticsId);
            // Tracking needs both the shipper code and the waybill number. Without either, the
            // list stays empty.
            if (!StringUtils.isEmpty(shipperCode) && !StringUtils.isEmpty(logisticsId)) {

                HttpClient.Builder.getServer().logisticsTracking(getToken(), shipperCode,
                        logisticsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<LogisticsDto>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request only shows a toast; the list keeps its rows.
                                ToastTool.showNormalShort(LogisticsDetailActivity.this, R.string.request_data_failure_text);
                            }

                            @Override
                            public void onNext(LogisticsDto response) {
                                logisticsDto = response;
                                traces = logisticsDto.getTraces();
                                if (traces == null || traces!=null&&traces.size()==0) {
                                    // 没有轨迹时从 logisticCode 中解析
                                    try {
                                        Type listType = new TypeToken<List<TracesDto>>() {
                                        }.getType();
                                        Gson gson = new Gson();
                                        // If parsing throws, traces keeps the null or empty value
                                        // from the reply, and the adapter is given that.
                                        traces = gson.fromJson(logisticsDto.getLogisticCode(), listType);
                                    } catch (Exception e) {
                                    }
                                    if (traces != null) {
                                        // Reverses in place so the last trace is shown first: [A,
                                        // B, C] is shown as C, B, A.
                                        Collections.reverse(traces);
                                    }
                                    mAdapter.setNewData(traces);
                                } else {
                                    Collections.reverse(traces);
                                    mAdapter.setNewData(traces);
                                }

                                String state = logisticsDto.getState();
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

    @Override
    protected int setContentLayout() {
        return R.layout.activity_logistics_detail;
    }

    @OnClick(R.id.tv_update_log)
    public void onViewClicked() {
        // 1024 is the request code onActivityResult checks.
        showActivity(UpdateLogisticsActivity.class, managerDto, 1024);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1024) {
                // Passes OK back to the opener. AlreadyMailFragment opened this screen with code
                // 123 and reloads its list on OK.
                setResult(RESULT_OK);
                finish();

            }
        }

    }

    private void initLogistic() {
        // The three asset files are read and parsed on every start of this screen.
        homeMallData = new GetJsonDataUtil().getJson(this, "home.json");
        foreignMallData = new GetJsonDataUtil().getJson(this, "foreign.json");
        transferMallData = new GetJsonDataUtil().getJson(this, "transfer.json");
        homeMalls= parseData(homeMallData);
        foreignMalls= parseData(foreignMallData);
        transferMalls= parseData(transferMallData);
        // An empty shipper code stops here: the lists are parsed, but no name is looked up.
        if(StringUtils.isEmpty(shipperCode)){
            return;
        }
        if (!StringUtils.isEmpty(homeMallData)) {
            // contains is a quick text check on the raw JSON; an exact code match in the parsed
            // list sets the name.
            if (homeMallData.contains(shipperCode)) {
                for (Iterator<MallDto> iterator = homeMalls.iterator(); iterator.hasNext(); ) {
                    MallDto homeMall = iterator.next();
                    if (homeMall.getCode().equals(shipperCode)) {
                        companyName = homeMall.getName();
                    }
                }
            }
        }
        // Later lists overwrite earlier matches. A code found in both the home and transfer lists
        // ends with the transfer name.
        if (!StringUtils.isEmpty(foreignMallData)) {
            if (foreignMallData.contains(shipperCode)) {
                for (Iterator<MallDto> iterator = foreignMalls.iterator(); iterator.hasNext(); ) {
                    MallDto foreignMall = iterator.next();
                    if (foreignMall.getCode().equals(shipperCode)) {
                        companyName = foreignMall.getName();


                    }
                }
            }
        }

        if (!StringUtils.isEmpty(transferMallData)) {
            if (transferMallData.contains(shipperCode)) {
                for (Iterator<MallDto> iterator = transferMalls.iterator(); iterator.hasNext(); ) {
                    MallDto transferMall = iterator.next();
                    if (transferMall.getCode().equals(shipperCode)) {
                        companyName = transferMall.getName();

                    }
                }
            }
        }


    }

    /**
     * 解析数据 并且放到数据中
     */
    public ArrayList<MallDto> parseData(String result) {
        // Any exception, such as null or malformed text, stops parsing and returns the entries
        // parsed so far. It is empty if the array itself could not be read.
        ArrayList<MallDto> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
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
