/*
 * Loads a goods item's stored parameters (a JSON array) into two parallel lists of names and
 * values, shows them in a vertical list, and lets the user add, edit or delete entries through an
 * EdiShopTxt dialog. The lists names and values are shared state: the adapter, the dialog
 * callbacks and parametersJson all work on the same index positions. On the confirm click the
 * lists are turned back into JSON and sent with addGoods. Only when that call succeeds does the
 * activity return RESULT_OK to its caller and close.
 */
package com.selviro.zd.server.goods;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.EdiShopTxt;
import com.selviro.zd.server.adapter.AddShopTxtAdapter;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.OneGoodsDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加商品参数
 */

public class AddShopTxtActivity extends BaseActivity {

    /**
     * Goods being edited, taken from getValue(); its id, shop id, ft ids and second category id
     * are reused unchanged in the save request.
     */
    private OneGoodsDto oneGoodsDto;
    /**
     * names and values run in parallel: index i in both is one parameter, and every add, set and
     * remove below touches both lists at the same index.
     */
    List<String> names = new ArrayList<String>();
    List<String> values = new ArrayList<String>();
    @BindView(R.id.addshoptxt_rv)
    RecyclerView addshoptxtRv;
    @BindView(R.id.addshoptxt_btn)
    Button addshoptxtBtn;
    Integer goodsState;//商品新旧状态
    Integer sales;//销量
    private AddShopTxtAdapter adapter;
    @Override
    public void initUI() {
        super.initUI();
        showStatusView();
        showTitle(R.string.activity_add_shop_txt);
        titleBar.back();
        TextView tvConfirm = getView(R.id.tv_confirm);
        tvConfirm.setText(R.string.save_text);
        tvConfirm.setVisibility(View.VISIBLE);
        // readParameters must run before setAddshoptxtRv so the adapter is built over lists that
        // already hold the stored parameters.
        oneGoodsDto= (OneGoodsDto) getValue();
        readParameters();
        setAddshoptxtRv();

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // parametersJson() is evaluated at click time, so the request carries every add,
                // edit and delete made so far; the other text fields are sent as empty strings.
                HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addGoods(
                        getToken(), oneGoodsDto.getId(), oneGoodsDto.getShopId(), oneGoodsDto.getFtIds(), "",
                        goodsState, sales, "",
                        "", "", parametersJson(), oneGoodsDto.getCategorySecondId(),"","","","")
                        , new LoadingSubscriber<Object>(AddShopTxtActivity.this) {
                            @Override
                            protected void _onNext(Object o) {
                                // Reached only on a successful reply: the caller gets RESULT_OK
                                // with an empty intent, and the screen closes.
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
            }
        });
    }

    private void setAddshoptxtRv() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AddShopTxtActivity.this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addshoptxtRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        addshoptxtRv.setLayoutManager(mLayoutManager);
            // The null check builds and attaches the adapter only once, even if this method runs
            // again.
            if (adapter == null) {//显示
                adapter = new AddShopTxtAdapter(AddShopTxtActivity.this, names,  values);
                addshoptxtRv.setAdapter(adapter);
            }
            adapter.setItemOnClick(new AddShopTxtAdapter.OnItemOnClick() {
                @Override
                public void onEdit(final int pos, String name, String value) {
                    // The dialog is prefilled from the lists at pos rather than from the
                    // callback's name and value arguments.
                    new EdiShopTxt(AddShopTxtActivity.this, R.style.dialog, names.get(pos),
                            values.get(pos), new EdiShopTxt.OnItemListen() {
                        @Override
                        public void onConfirm(String name, String value) {
                            // set replaces the entry in place at the same index in both lists, so
                            // order and size are unchanged.
                            names.set(pos, name);
                            values.set(pos, value);
                            adapter.notifyDataSetChanged();
                        }
                    }).show();
                }

                @Override
                public void onDelete(int pos) {
                    // remove(int) drops by index in both lists and shifts later items down;
                    // deleting pos 1 of three entries moves the old third entry to index 1.
                    names.remove(pos);
                    values.remove(pos);
                    adapter.notifyDataSetChanged();
                }

            });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_add_shop_txt;
    }

    /**
     * Parses a string such as [{"Parameter":"Color","parameter":"Red"}]: the name comes from key
     * "Parameter" and the value from "parameter". A null goods object or null string leaves both
     * lists empty. A JSONException stops the loop at the failing entry, and entries added before
     * it are kept.
     */
    private void readParameters() {
        if (oneGoodsDto != null) {
            String parameters =oneGoodsDto.getParameters();
            if (parameters != null) {
                try {
                    JSONArray array = new JSONArray(parameters);
                    for (int i = 0; i <array.length(); i++) {
                        JSONObject jsonObject=array.getJSONObject(i);
                        names.add(jsonObject.getString("Parameter"));
                        values.add(jsonObject.getString("parameter"));
                    }
                    // Logs both list sizes after a full parse.
                    Log.e("==========",names.size()+"==="+values.size());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
    /**
     * Reverse of readParameters: writes one object per index with the same two keys, so saved data
     * reads back the same way. Empty lists give "[]".
     */
    private String parametersJson() {
        JSONArray jsonArray=new JSONArray();
        for (int i = 0; i < names.size(); i++) {
            try {
                JSONObject parameter=new JSONObject();
                parameter.put("Parameter",names.get(i));
                parameter.put("parameter",values.get(i));
                jsonArray.put(parameter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String jsonString=jsonArray.toString();
        Log.e("===========",jsonArray.toString());
        return jsonString;
    }
    /**
     * The add button opens a blank dialog; on confirm the new pair is appended to the end of both
     * lists and the list is refreshed.
     */
    @OnClick(R.id.addshoptxt_btn)
    public void onViewClicked() {

        EdiShopTxt ediShopTxt=new EdiShopTxt(AddShopTxtActivity.this, R.style.dialog, "",
                "", new EdiShopTxt.OnItemListen() {
            @Override
            public void onConfirm(String name, String value) {
                names.add(name);
                values.add(value);
                adapter.notifyDataSetChanged();
            }
        });
        ediShopTxt.show();
    }

}
