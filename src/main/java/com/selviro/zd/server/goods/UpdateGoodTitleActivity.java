/*
 * Edits the title of one goods item. initUI shows the passed goods' current title with its length
 * and keeps the length counter in step as the user types. On confirm it sends the new title
 * through addGoods. On success it shows a toast, returns the title under "title" with RESULT_OK
 * and closes.
 */
package com.selviro.zd.server.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.OneGoodsDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

public class UpdateGoodTitleActivity extends BaseActivity {

    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.num)
    TextView num;
    private String title;
    private OneGoodsDto oneGoodsDto;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_update_good_title;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    Integer goodsState;
    Integer sales;

    @Override
    public void initUI() {
        showStatusView();
        showTitle(R.string.update_title);
        titleBar.back();
        TextView tvConfirm = getView(R.id.tv_confirm);
        tvConfirm.setText("确定");
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected with a toast and no request is sent; when oneGoodsDto is
                // null, the click does nothing after the check.
                title = etNickname.getText().toString();
                if (StringUtils.isEmpty(title)) {
                    ToastTool.showNormalShort(UpdateGoodTitleActivity.this, R.string.please_enter_title_text);
                    return;
                }

                LogUtils.e("title:" + title);
                if (oneGoodsDto != null) {
                    HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                            .addGoods(getToken(), oneGoodsDto.getId(), oneGoodsDto.getShopId(), "", title, goodsState, sales, "", "", "", "", oneGoodsDto.getCategorySecondId(), "", "", "", ""), new LoadingSubscriber(UpdateGoodTitleActivity.this) {
                        @Override
                        protected void _onNext(Object o) {
                            Intent intent = new Intent();
                            intent.putExtra("title", title);
                            updateToast(intent);
                        }
                    }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
                }
            }
        });


        // The click handler above reads oneGoodsDto only at click time, so assigning it after the
        // listener is set is enough.
        oneGoodsDto = (OneGoodsDto) getValue();
        if (oneGoodsDto != null && !TextUtils.isEmpty(oneGoodsDto.getTitle())) {
            etNickname.setText(StringUtils.getNotNULLString(oneGoodsDto.getTitle()));
            // Set here because the watcher is attached only below and does not see this setText;
            // for example, the title "Green tea" shows 9.
            num.setText(oneGoodsDto.getTitle().length()+"");
        }


        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character of the whole text after each edit, spaces included.
                num.setText(s.toString().length()+"");
            }
        });


    }


    /**
     * The result is set before finish so the caller receives the new title.
     */
    private void updateToast(Intent intent) {
        ToastTool.showNormalShort(this, R.string.update_suc);
        setResult(RESULT_OK, intent);
        finish();
    }
}
