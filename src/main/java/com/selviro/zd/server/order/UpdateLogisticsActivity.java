/*
 * Shows an order's shipping details and lets the user change its logistics company and tracking
 * number before sending them to the server. initUI fills the screen from the order, then resolves
 * the order's existing carrier code to a display name using three bundled JSON carrier lists. A
 * picker screen or a barcode scan can replace the company or the number, and both results come
 * back through onActivityResult. commitSendOut checks the inputs, posts the shipment update, and
 * closes with RESULT_OK on success.
 */
package com.selviro.zd.server.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.PickerMallActivity;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.MallDto;
import com.selviro.zd.server.dto.ShopsOrderDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.photo.CustomScanActivity;
import com.selviro.zd.server.utils.GetJsonDataUtil;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 修改物流信息
 * */
public class UpdateLogisticsActivity extends BaseActivity {

	/**
	 * 交易号
	 */
	@BindView(R.id.tv_deal_num)
	TextView tvDealNum;

	/**
	 * 订单编号
	 */
	@BindView(R.id.tv_order_num)
	TextView tvOrderNum;

	/**
	 * 收货人信息
	 */
	@BindView(R.id.tv_consignee_info)
	TextView tvConsigneeInfo;

	/**
	 * 已选择的模板
	 */
	@BindView(R.id.tv_choice_temp)
	TextView tvChoiceTemp;

	/**
	 * 选择物流公司
	 */
	@BindView(R.id.tv_log_company)
	TextView tvLogCompany;

	/**
	 * 选择物流公司
	 */
	@BindView(R.id.ll_company)
	LinearLayout llCompany;

	/**
	 * 扫一扫
	 */
	@BindView(R.id.tv_scan_num)
	TextView tvScanNum;

	/**
	 * 二维码
	 */
	@BindView(R.id.iv_scan)
	ImageView ivScan;

	/**
	 * 填写物流单号
	 */
	@BindView(R.id.et_log_num)
	EditText etLogNum;

	/**
	 * 确认修改
	 */
	@BindView(R.id.btn_commit)
	Button btnCommit;

	private OptionsPickerView logisticsOps;

	/**
	 * Tracking number taken from the order; it pre-fills the number field.
	 */
	private String logisticsId;

	/**
	 * Carrier code sent with the update; it starts as the order's code and is replaced by the
	 * picked carrier's code when one is chosen.
	 */
	String shipperCode;

	/**
	 * Carrier chosen in the picker screen; it stays null until that screen returns one.
	 */
	private MallDto mallDto;

	private ShopsOrderDto orderDto;

	private String result;

	private String companyName;

	List<String> logisticList = new ArrayList<>();

	private String homeMallData;

	private String transferMallData;

	private String foreignMallData;

	ArrayList<MallDto> homeMalls = new ArrayList<>();
	ArrayList<MallDto> foreignMalls = new ArrayList<>();
	ArrayList<MallDto> transferMalls = new ArrayList<>();


	String logisticCode;

	/**
	 * loadPageData must run before initLogistic, because initLogistic reads the shipperCode that
	 * loadPageData sets; reversed, no company name would be found.
	 */
	@Override
	public void initUI() {
		super.initUI();
		initTitle();
		loadPageData();
		initLogistic();
	}

	private void initTitle() {
		showTitle(R.string.update_logistics_text);
		titleBar.back();
	}

	private void loadPageData(){
		// If no order is attached, every label keeps its layout text and shipperCode stays null.
		orderDto = (ShopsOrderDto) getValue();
		if(orderDto != null){
			tvDealNum.setText(getString(R.string.order_num_text) + StringUtils.getNotNULLString(orderDto.getOrderNo()));
			tvConsigneeInfo.setText(getString(R.string.consignee_text) +
					StringUtils.getNotNULLString(orderDto.getName() +
							"\t" + orderDto.getPhone() +
							"\t" + orderDto.getProvince() +
							"\t" + orderDto.getAddr()));
			tvChoiceTemp.setText(getString(R.string.already_choice_text) + getString(R.string.left_bracket_text)
					+ orderDto.getFtName() + getString(R.string.right_bracket_text));

			logisticsId = orderDto.getLogisticsId();
			shipperCode = orderDto.getShipperCode();

			// Pre-filling with the current number means confirming without edits resends the same
			// number.
			etLogNum.setText(logisticsId);
			btnCommit.setText(R.string.confirm_update_text);

		}
	}

	@Override
	protected int setContentLayout() {
		return R.layout.activity_write_logistics;
	}

	@OnClick({R.id.ll_company, R.id.iv_scan, R.id.btn_commit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_company:
				//选择物流公司
				showActivity(PickerMallActivity.class, null, 1024);
				break;
			case R.id.iv_scan:
				//物流扫一扫
				initBarcode();
				break;
			case R.id.btn_commit:
				//确认修改
				commitSendOut();
				break;
		}
	}


	private void initBarcode() {
		// The scan result returns through onActivityResult, where it overwrites the number field.
		new IntentIntegrator(this)
				.setOrientationLocked(false)
				.setCaptureActivity(CustomScanActivity.class)
				.initiateScan();

	}

	/**
	 * 确认修改物流信息
	 */
	private void commitSendOut() {
		// The label also counts when it was filled by initLogistic from the order's own carrier,
		// so the user need not pick again.
		String logisticsCompany = tvLogCompany.getText().toString();
		if(StringUtils.isEmpty(logisticsCompany)){
			ToastTool.showNormalShort(this, R.string.please_choice_logistics_company_text);
			return;
		}

		logisticCode = etLogNum.getText().toString();
		if (StringUtils.isEmpty(logisticCode)) {
			ToastTool.showNormalShort(this, R.string.please_input_shipperCode_text);
			return;
		}

		// 未重新选择物流公司时沿用订单原有的快递公司编码
		if (mallDto != null) {
			shipperCode = mallDto.getCode();
		}

		// Tying the call to DESTROY lets the subscription end if the activity is destroyed before
		// the reply arrives.
		HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().
				shipments(getToken(), orderDto.getId(), logisticCode, shipperCode, logisticsCompany), new LoadingSubscriber<Object>(this) {
			@Override
			protected void _onNext(Object o) {
				ToastTool.showNormalShort(UpdateLogisticsActivity.this, R.string.confirm_send_out_successful_text);
				// RESULT_OK lets the calling screen know the shipment data changed.
				setResult(RESULT_OK);
				finish();
			}
		}, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
	}




	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ZXing returns non-null only for its own scan request code, so any other result falls
		// through to the else branch.
		IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
		if(scanResult != null){
			// Null contents means the scan was cancelled, and the typed number is kept.
			if(scanResult.getContents() != null) {
				etLogNum.setText(scanResult.getContents());
			}
		}else {
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
				case 1024:
					// With no data, for example when the picker is backed out of, the previous
					// choice stays.
					if (data == null) {
						break;
					}
					mallDto = (MallDto) data.getSerializableExtra("malls");
					if (mallDto != null) {
						tvLogCompany.setText(mallDto.getName());
					}
					break;
			}
		}
	}

	/**
	 * Resolves the order's carrier code into a name for the company label.
	 */
	private void initLogistic() {
		homeMallData = new GetJsonDataUtil().getJson(this, "home.json");
		foreignMallData = new GetJsonDataUtil().getJson(this, "foreign.json");
		transferMallData = new GetJsonDataUtil().getJson(this, "transfer.json");

		homeMalls = parseData(homeMallData); //用Gson 转成实体
		foreignMalls = parseData(foreignMallData); //用Gson 转成实体
		transferMalls = parseData(transferMallData); //用Gson 转成实体

        if(!StringUtils.isEmpty(shipperCode)) {
            // The raw-text contains check skips a list that cannot match; each match inside a list
            // is made on endsWith.
            if (!StringUtils.isEmpty(homeMallData) && homeMallData.contains(shipperCode)) {
                for (MallDto data : homeMalls) {
                    if (data.getCode().endsWith(shipperCode)) {
                        companyName = data.getName();
                    }
                }
            }

            // Lists are searched in order home, foreign, transfer, and a later match overwrites an
            // earlier one. Within a list the last match also wins, so a code of "XSF" would match
            // shipperCode "SF" too.
            if (!StringUtils.isEmpty(foreignMallData) && foreignMallData.contains(shipperCode)) {
                for (MallDto data : foreignMalls) {
                    if (data.getCode().endsWith(shipperCode)) {
                        companyName = data.getName();
                    }
                }
            }

            if (!StringUtils.isEmpty(transferMallData) && transferMallData.contains(shipperCode)) {
                for (MallDto data : transferMalls) {
                    if (data.getCode().endsWith(shipperCode)) {
                        companyName = data.getName();
                    }
                }
            }
        }
		// If nothing matched, companyName is null and the label shows empty, so commitSendOut asks
		// for a company.
		tvLogCompany.setText(companyName);
	}

	/**
	 * Turns a JSON array string into MallDto objects one element at a time.
	 */
	public ArrayList<MallDto> parseData(String result) {//Gson 解析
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
