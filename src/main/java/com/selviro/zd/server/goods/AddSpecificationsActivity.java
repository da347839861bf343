/*
 * Asks the user for a specification text for one goods item and posts it as a form with OkHttp. A
 * reply with code "0" sends the text back to the caller with RESULT_OK. Flow: confirm click, then
 * an empty-text check, then an async request; the callback parses the JSON body into MessageDto
 * and either shows a toast on the UI thread or finishes with the result.
 */
package com.selviro.zd.server.goods;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.MessageDto;
import com.selviro.zd.server.dto.OneGoodsDto;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加规格
 */

public class AddSpecificationsActivity extends BaseActivity {

    @BindView(R.id.et_specifications)
    EditText etSpecifications;
    private OneGoodsDto oneGoodsDto;
    /**
     * Text read at click time; the response callback reads it again to put it in the result
     * intent.
     */
    private String mSpecifications;

    @Override
    public void initUI() {
        showStatusView();
        showTitle(R.string.add_specifications_text);
        titleBar.back();
        TextView tvConfirm = getView(R.id.tv_confirm);
        tvConfirm.setText("保存");
        tvConfirm.setVisibility(View.VISIBLE);
        oneGoodsDto = (OneGoodsDto) getValue();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpecifications = etSpecifications.getText().toString();
                // Empty input shows a toast and sends no request.
                if (StringUtils.isEmpty(mSpecifications)) {
                    ToastTool.showNormalShort(AddSpecificationsActivity.this,R.string.please_enter_specifications_text);
                    return;
                }
                // Without a goods object no request is made and no message is shown.
                if (oneGoodsDto != null) {
                    OkHttpClient mOkHttpClient = new OkHttpClient();
                    FormBody.Builder builder = new FormBody.Builder();
                    // Form fields: token, an empty id, size set to the entered text, and goodsId
                    // from the goods object.
                    builder.add("token", getToken());
                    builder.add("id",  "");
                    builder.add("size", mSpecifications);
                    builder.add("goodsId", oneGoodsDto.getId());
                    final Request request = new Request.Builder()
                            .url("http://203.0.113.10/app-server/app/category/addGoodsSpecification")
                            .post(builder.build())
                            .build();
                    Call call = mOkHttpClient.newCall(request);
                    // enqueue runs the call asynchronously, and OkHttp invokes these callbacks on
                    // a background thread, so UI work below goes through runOnUiThread.
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            request.body().toString();
                            MessageDto reply = null;
                            try {
                                // The body is read once as a string; a JsonParseException leaves
                                // reply null, which the next check treats as a failure.
                                reply = new Gson().fromJson(response.body().string(), MessageDto.class);
                            } catch (JsonParseException e) {
                            }
                            // Success requires code exactly "0". Otherwise the toast shows the
                            // server's msg, or the request-failure string when there is no reply
                            // or no msg.
                            if (reply == null || !"0".equals(reply.getCode())) {
                                final String msg = reply != null && reply.getMsg() != null ? reply.getMsg() : getString(R.string.request_failure_text);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastTool.showNormalShort(AddSpecificationsActivity.this, msg);
                                    }
                                });
                                return;
                            }
                            Intent intent = new Intent();
                            // The result extra under key "mSpecifications" carries the entered
                            // text back to the caller.
                            intent.putExtra("mSpecifications", mSpecifications);
                            finishWithResult(intent);
                        }
                    });
                }
            }
        });
    }

    private void finishWithResult(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_add_good_specifications;
    }
}
