/*
 * Edits the colors of one goods specification: it loads the spec's colors into a list, adds or
 * edits colors through a dialog screen, deletes single colors, and deletes the spec itself. The
 * spec returned by getValue supplies the goods id and spec id for every request, so it is read in
 * onCreate before getNet runs. A row tap records the tapped color and index in goodColor and
 * mPosition, which later network callbacks use to remove or replace the right row. Color deletion
 * is confirmed through a Handler keyed by msg.what, and dialog-screen results return through
 * onActivityResult under request codes 11 for an edit and 12 for an add.
 */
package com.selviro.zd.server.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.EditSpecDialogActivity;
import com.selviro.zd.server.adapter.EditGoodsSpecificationAdapter;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.bean.SpecColorBean;
import com.selviro.zd.server.dto.GoodsColorDto;
import com.selviro.zd.server.dto.GoodsSpecificationDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.rx.RxBus;
import com.selviro.zd.server.rx.UpdateSpecEvent;
import com.selviro.zd.server.utils.DialogUtils;
import com.selviro.zd.server.utils.ToastTool;
import com.selviro.zd.server.widget.SpacesItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class EditorGoodsSpecificationActivity2 extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.rv_goods_spec)
    RecyclerView rvGoodsSpec;

    /**
     * Rows shown by the list. getNet replaces this reference with the server's list and hands that
     * list to the adapter with setNewData, so appends in addGoodsColor land in the list the
     * adapter shows.
     */
    ArrayList<GoodsColorDto> goodsColorDtos = new ArrayList<>();
    /**
     * Filled only by getGoodsSpecs, and null until that method runs and gets an answer.
     */
    ArrayList<GoodsSpecificationDto> goodsSpecificationDtos;
    /**
     * The spec being edited; its getGoodsId and getId feed every request.
     */
    GoodsSpecificationDto goodsSpecificationDto;
    private EditGoodsSpecificationAdapter goodsSpecificationAdapter;
    /**
     * Color picked by the last row tap, or null after the add button; deleteColor sends its id.
     */
    GoodsColorDto goodColor;
    /**
     * Row index of the last tapped color. The delete and update callbacks read it only when their
     * response arrives, so they use whatever value it holds then.
     */
    int mPosition;
    private OptionsPickerView pickerView;
    private ArrayList<String> units = new ArrayList<>();

    @Override
    protected int setContentLayout() {
        return R.layout.activity_editor_goods_spec;

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showTitle(R.string.edit_spec);
        initPickerUnit();
        titleBar.back();
        // The adapter must exist before getNet's callback calls setNewData on it.
        setGoodsSpecificationAdapter();

        // The value is cast to GoodsSpecificationDto; any other type throws ClassCastException
        // here.
        goodsSpecificationDto = (GoodsSpecificationDto) getValue();

        getNet();

    }

    /**
     * Copies each string of R.array.unit into units and gives them to the picker, which does not
     * wrap around and starts on the first unit.
     */
    private void initPickerUnit() {
        //数据初始化
        pickerView = new OptionsPickerView(this);
        for (String unit : Arrays.asList(getResources().getStringArray(R.array.unit))) {
            units.add(unit);
        }
        pickerView.setPicker(units);
        pickerView.setCyclic(false);
        pickerView.setSelectOptions(0);

    }

/**
 * 获取当前规格 相关颜色
 * */
    private void getNet() {
        // Sends the goods id and spec id; the response replaces goodsColorDtos as a whole rather
        // than merging into it.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getGoodsColor(getToken(), goodsSpecificationDto.getGoodsId(), goodsSpecificationDto.getId(), ""),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        goodsColorDtos = (ArrayList<GoodsColorDto>) o;
                        goodsSpecificationAdapter.setNewData(goodsColorDtos);
                    }
                }
                , ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

    }
  /**
 * 获取 规格
 * */
    private void getGoodsSpecs() {
        // Asks for every spec of the goods item by goods id and keeps the whole list in
        // goodsSpecificationDtos.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getGoodsSpecification(getToken(), goodsSpecificationDto.getGoodsId(), ""),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        goodsSpecificationDtos = (ArrayList<GoodsSpecificationDto>) o;
                    }
                }
                , ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

    }

    /**
     * Vertical list; registering this activity as the child-click listener routes the edit and
     * delete buttons inside rows to onItemChildClick.
     */
    private void setGoodsSpecificationAdapter() {
        rvGoodsSpec.setLayoutManager(new LinearLayoutManager(this));
        goodsSpecificationAdapter = new EditGoodsSpecificationAdapter(goodsColorDtos);
        goodsSpecificationAdapter.openLoadAnimation();
        rvGoodsSpec.setAdapter(goodsSpecificationAdapter);
        rvGoodsSpec.addItemDecoration(new SpacesItemDecoration(2));
        goodsSpecificationAdapter.setOnItemChildClickListener(this);

    }

    @OnClick({R.id.add_color_btn, R.id.delete_spec_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.add_color_btn://添加颜色
                // An add involves no row, so the previously tapped color is cleared; request code
                // 12 marks the result as an add in onActivityResult.
                goodColor = null;
                showActivity(EditSpecDialogActivity.class, null, 12);

                break;
            case R.id.delete_spec_tv: {
                // Deletes the spec straight away, with no confirmation dialog and no check of how
                // many specs the goods has.
                deleteSpec();
            }
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The color and index are stored before the switch so the asynchronous delete or update
        // can find them afterwards.
        goodColor = (GoodsColorDto) adapter.getItem(position);
        mPosition = position;
        switch (view.getId()) {
            case R.id.edit_goods_tv: //编辑商品
                // The tapped color is handed to the dialog screen as its input; request code 11
                // marks the result as an edit.
                showActivity(EditSpecDialogActivity.class, (Serializable) adapter.getItem(position), 11);
                break;

            case R.id.delete_goods_tv://删除颜色
                // Code 9 is passed with the handler; the handler's case 9 then deletes goodColor.
                DialogUtils.warmTipsDialog(this, 9, handler, getString(R.string.confirm_del_spec_text));

                break;
        }

    }

    /**
     * Only codes 9 and 15 act: 9 deletes the stored color and 15 changes the goods state; every
     * other code is ignored. Returning false lets Handler.handleMessage run too, which does
     * nothing for a plain Handler.
     */
    private android.os.Handler handler = new android.os.Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 9: {//删除颜色
                    deleteColor();
                }
                break;
                case 15: {
                    changeGoodsState();
                }
                break;

                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as leaving the dialog screen with back, changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                    // UpdateSpecEvent is posted for every successful edit result, even when no
                    // bean came back and no update request is sent.
                    RxBus.getDefault().send(new UpdateSpecEvent());

                    // Without a "bean" extra nothing is sent to the server.
                    if (data.hasExtra("bean")) {
                        SpecColorBean colorBean = (SpecColorBean) data.getSerializableExtra("bean");
                        addGoodsColor(colorBean, 1);
                    }
                    break;
                case 12:            //添加颜色
                    if (data.hasExtra("bean")) {
                        SpecColorBean colorBean = (SpecColorBean) data.getSerializableExtra("bean");
                        addGoodsColor(colorBean, 0);

                    }

                    break;
            }
        }
    }

    //删除颜色
    private void deleteColor() {
        // Does nothing when no color is stored or it has no id, e.g. right after the add button
        // cleared goodColor.
        if (goodColor != null && goodColor.getId() != null) {
            HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().delGoodsColor(getToken(), goodColor.getId())
                    , new LoadingSubscriber(this) {
                        @Override
                        protected void _onNext(Object o) {
                            // Removes the row at the index recorded by the tap, not a row matched
                            // by id.
                            goodsSpecificationAdapter.remove(mPosition);
                            Log.e("--------", "执行了");
                        }
                    }
                    , ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
        }
    }


    //颜色规格/修改价格
    private void addGoodsColor(SpecColorBean colorBean, int isUpdate) {
        // isUpdate 0 means add and sends an empty id; 1 means update and sends the bean's own id.
        String id = isUpdate == 0 ? "" : colorBean.getId();
        // Price and count come as strings and are parsed before the request is built; a value that
        // does not parse throws NumberFormatException and no request is made, e.g. num "3" becomes
        // 3 but "3.5" throws.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addGoodsColor(getToken(), id, goodsSpecificationDto.getId(),
                Double.valueOf(colorBean.getPrice()), Integer.valueOf(colorBean.getNum()),
                colorBean.getUnit(), colorBean.getColor(), colorBean.getColorImage(), isUpdate,
                goodsSpecificationDto.getGoodsId())
                , new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {

                        // An add appends the returned color and resets the adapter with the list
                        // so the new row appears; an update puts the returned color at mPosition
                        // in place of the old row.
                        if (isUpdate == 0) {
                            goodsColorDtos.add((GoodsColorDto) o);
                            goodsSpecificationAdapter.setNewData(goodsColorDtos);

                        }
                        if (isUpdate == 1) {
                            goodsSpecificationAdapter.setData(mPosition, (GoodsColorDto) o);
                        }

                    }
                }
                , ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

    }

    //下架产品
    private void changeGoodsState() {
        // Sends state 1 for this goods id; on a response it shows the success string as a toast
        // and closes with the "xiajia" extra.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().changeGoodsState(getToken(), goodsSpecificationDto.getGoodsId(), 1),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastTool.showNormalShort(EditorGoodsSpecificationActivity2.this, R.string.sold_out_successful_text);
                        Intent intent = new Intent();
                        intent.putExtra("xiajia", "xiajia");
                        finishWithResult(intent);
                    }
                }
                , ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    //删除规格
    private void deleteSpec() {
        // Sends nothing when the spec is null or its id is null or empty; on a response it closes
        // with the "deleteSpec" extra.
        if (goodsSpecificationDto != null && !TextUtils.isEmpty(goodsSpecificationDto.getId())) {
            HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().delGoodsSpecification(getToken(), goodsSpecificationDto.getId())
                    , new LoadingSubscriber(EditorGoodsSpecificationActivity2.this) {
                        @Override
                        protected void _onNext(Object o) {
                            Intent intent = new Intent();
                            intent.putExtra("deleteSpec", "deleteSpec");
                            finishWithResult(intent);
                        }
                    }
                    , ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

        }

    }


    /**
     * Returns RESULT_OK with the extras and closes the screen.
     */
    private void finishWithResult(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }


}
