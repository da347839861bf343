/*
 * Ships an order. It shows the order number, consignee and freight template of the order passed
 * in, takes a logistics company and a waybill number that can be typed or scanned, and submits
 * them. A company returned from PickerMallActivity as a MallDto ("malls") is sent with its code
 * through the shared client's shipments call. A plain company name ("Str") is posted with OkHttp
 * to a separate endpoint. typedCompany records which kind was chosen last and selects the submit
 * path, and both paths end in finishSendOut.
 */
package com.selviro.zd.server.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.PickerMallActivity;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.MallDto;
import com.selviro.zd.server.dto.MessageDto;
import com.selviro.zd.server.dto.ShopsOrderDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.photo.CustomScanActivity;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 发货
 */

public class WriteLogisticsActivity extends BaseActivity {
    @BindView(R.id.tv_deal_num)
    TextView tvDealNum;
    @BindView(R.id.tv_consignee_info)
    TextView tvConsigneeInfo;
    @BindView(R.id.tv_choice_temp)
    TextView tvChoiceTemp;
    @BindView(R.id.tv_log_company)
    TextView tvLogCompany;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private ShopsOrderDto orderDto;

    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_scan_num)
    TextView tvScanNum;
    @BindView(R.id.et_log_num)
    EditText etLogNum;
    @BindView(R.id.iv_scan)
    ImageView ivScan;


    private MallDto mallDto;

    @Override
    public void initUI() {
        super.initUI();
        initTitle();
        loadPageData();
    }


    private void initTitle() {
        showTitle(R.string.write_logistics_text);
        titleBar.back();
    }


    private void loadPageData() {
        // getValue supplies the order the caller passed in. A null order leaves the labels unset.
        orderDto = (ShopsOrderDto) getValue();

        if (orderDto != null) {
            tvDealNum.setText(getString(R.string.order_num_text) + StringUtils.getNotNULLString(orderDto.getOrderNo()));
            tvConsigneeInfo.setText(getString(R.string.consignee_text)
                    + StringUtils.getNotNULLString(orderDto.getName()
                    + "\t" + orderDto.getPhone() + "\t" + orderDto.getProvince() + "\t" + orderDto.getAddr()));

            tvChoiceTemp.setText(getString(R.string.already_choice_text)
                    + getString(R.string.left_bracket_text) + orderDto.getFtName() + getString(R.string.right_bracket_text));
        }
    }

    private void initBarcode() {

        // Starts the ZXing scanner with CustomScanActivity as its screen and rotation unlocked.
        // The scanned text comes back through onActivityResult.
        new IntentIntegrator(this)
                .setOrientationLocked(false)
                .setCaptureActivity(CustomScanActivity.class)
                .initiateScan();
    }

    /**
     * Waybill number and shipper code of the last submit attempt.
     */
    String logisticCode;
    String shipperCode;

    @OnClick({R.id.iv_scan, R.id.ll_company, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_company:
                // Request code 1024 brings the chosen company back to onActivityResult.
                showActivity(PickerMallActivity.class, null, 1024);
                break;
            case R.id.btn_commit:
                if (typedCompany) {
                    commitManualSendOut();
                } else {
                    commitSendOut();
                }

                break;
            case R.id.ll_scan:
            case R.id.iv_scan:
                initBarcode();
                break;
        }
    }

    /**
     * 确认发货
     */
    private void commitSendOut() {

        //物流公司 物流单号 订单id

        String logName = tvLogCompany.getText().toString();
        // Both the company label and the waybill number must be non-empty; otherwise a toast asks
        // for the missing one and nothing is sent.
        if (StringUtils.isEmpty(logName)) {
            ToastTool.showNormalShort(this, R.string.please_choice_logistics_company_text);
            return;
        }

        logisticCode = etLogNum.getText().toString();

        if (StringUtils.isEmpty(logisticCode)) {
            ToastTool.showNormalShort(this, R.string.please_input_shipperCode_text);
            return;
        }

        // The shipper code comes from the company picked from the list. A plain name never reaches
        // here, because typedCompany sends it down the manual path.
        shipperCode = mallDto.getCode();


        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().shipments(getToken(), orderDto.getId(), logisticCode, shipperCode, logName)
                , new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        finishSendOut();
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }


    /**
     * Brings the OkHttp reply back to the main thread. Message 291 completes the shipment, and 292
     * shows the text in obj as a toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 291) {
                finishSendOut();
            } else if (msg.what == 292) {
                ToastTool.showNormalShort(WriteLogisticsActivity.this, (String) msg.obj);
            }
        }
    };

    /**
     * Posts the company name as remark, with the token, order id and waybill number, as an
     * asynchronous form request. OkHttp calls back on a worker thread, so results go through
     * handler instead of touching views there.
     */
    private void commitManualSendOut() {

        // Applies the same non-empty checks as the listed-company path, before any request is
        // built.
        String companyName = tvLogCompany.getText().toString();
        if (StringUtils.isEmpty(companyName)) {
            ToastTool.showNormalShort(this, R.string.please_choice_logistics_company_text);
            return;
        }
        logisticCode = etLogNum.getText().toString();

        if (StringUtils.isEmpty(logisticCode)) {
            ToastTool.showNormalShort(this, R.string.please_input_shipperCode_text);
            return;
        }


        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("token", getToken());
        builder.add("orderId", orderDto.getId());
        builder.add("logisticCode", logisticCode);
        builder.add("remark", companyName);

        Request request = new Request.Builder().url("http://203.0.113.10/example/app/shopOrder/shipmentsSd")
                .post(builder.build()).build();

        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a string and logged before
                // parsing.
                String body = response.body().string();
                Log.e("手动物流" , body);

                // Only a reply with a success code means the shipment was recorded; otherwise its
                // message is shown and the page stays open.
                MessageDto reply = null;
                try {
                    // A status outside the 2xx range is treated like an unreadable body.
                    reply = response.isSuccessful() ? new Gson().fromJson(body, MessageDto.class) : null;
                } catch (JsonParseException e) {
                    // a body that is no reply counts as a failure
                }
                // Either "0" or "0000" counts as success.
                if (reply != null && ("0".equals(reply.getCode()) || "0000".equals(reply.getCode()))) {
                    handler.sendEmptyMessage(291);
                } else {
                    // A failure shows the server's message, or a generic failure text when there
                    // is no reply to read.
                    handler.obtainMessage(292, reply != null ? StringUtils.getNotNULLString(reply.getMsg())
                            : getString(R.string.request_failure_text)).sendToTarget();
                }
            }
        });


    }


    /**
     * Returns RESULT_OK so the caller reloads its list (WaitPayFragment does this for request
     * 1024), then closes.
     */
    private void finishSendOut() {
        ToastTool.showNormalShort(this, R.string.confirm_send_out_successful_text);
        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected int setContentLayout() {
        return R.layout.activity_write_logistics;
    }


    /**
     * True when the last company came back as a plain name, false when it came back as a MallDto;
     * false until a company is chosen.
     */
    private boolean typedCompany = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner. A
        // cancelled scan has null contents and leaves the waybill field unchanged.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null) {
            //处理扫描结果（在界面上显示）
            if (result.getContents() != null) {

                etLogNum.setText(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);


            // Both checks use the picker's request code 1024; whichever extra is present sets the
            // label and the submit path.
            if (requestCode == 1024 && data != null && data.hasExtra("malls")) {
                typedCompany = false;
                mallDto = (MallDto) data.getSerializableExtra("malls");
                if (mallDto != null) {
                    tvLogCompany.setText(mallDto.getName());
                }
            }

            if (requestCode == 1024 && data != null && data.hasExtra("Str")) {

                typedCompany = true;
                tvLogCompany.setText(data.getStringExtra("Str"));
            }
        }

    }


}
