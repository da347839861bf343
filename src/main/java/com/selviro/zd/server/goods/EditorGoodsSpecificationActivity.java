/*
 * Lets a user manage the colors of one goods specification: it loads that spec's colors into a
 * list, adds or edits colors through a dialog screen, deletes colors, and either deletes the spec
 * or changes the goods state. The spec returned by getValue supplies the goods id and spec id that
 * every server request uses. A row tap records the tapped color and its index in goodColor and
 * mPosition, and the later network callbacks read those fields to remove or replace the right row.
 * Dialog confirmations come back as Handler messages whose what code selects the action, while
 * dialog-screen results arrive in onActivityResult under request codes 11 and 12.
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

public class EditorGoodsSpecificationActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.rv_goods_spec)
    RecyclerView rvGoodsSpec;

    /**
     * Rows shown by the list. getNet replaces this reference with the server's list and gives that
     * list to the adapter through setNewData, so later appends in addGoodsColor go into the list
     * the adapter shows.
     */
    ArrayList<GoodsColorDto> goodsColorDtos = new ArrayList<>();
    /**
     * Null until getGoodsSpecs answers. The delete-spec button treats null the same as a single
     * spec.
     */
    ArrayList<GoodsSpecificationDto> goodsSpecificationDtos;
    /**
     * The spec being edited, read once in onCreate; its getGoodsId and getId feed every request,
     * so it must be set before getNet and getGoodsSpecs run.
     */
    GoodsSpecificationDto goodsSpecificationDto;
    private EditGoodsSpecificationAdapter goodsSpecificationAdapter;
    /**
     * Color picked by the last row tap, or null after the add button; deleteColor sends its id.
     */
    GoodsColorDto goodColor;
    /**
     * Row index of the last tapped color. The delete and update callbacks read it only when their
     * response arrives, so they use whatever value it holds at that moment.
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
        titleBar.back();
        initPickerUnit();
        // The adapter must exist before getNet's callback calls setNewData on it.
        setGoodsSpecificationAdapter();

        // The value is cast to GoodsSpecificationDto; any other type throws ClassCastException
        // here.
        goodsSpecificationDto = (GoodsSpecificationDto) getValue();

        // Two independent requests: the colors fill the list, while the spec list only decides how
        // the delete-spec button behaves.
        getNet();
        getGoodsSpecs();

    }


    private void getNet() {
        // Asks for the colors of this goods id and spec id; the response replaces goodsColorDtos
        // as a whole rather than merging into it.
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

    private void getGoodsSpecs() {
        // Asks for every spec of the same goods item; onViewClick uses only the size of the
        // result.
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
            //删除规格
            case R.id.delete_spec_tv: {
                // The spec is deleted at once only when there are at least two specs, e.g. size 2
                // deletes. With size 1 the tip dialog gets code 15 and the handler, whose case 15
                // calls changeGoodsState instead of deleting the spec.
                if (goodsSpecificationDtos != null && goodsSpecificationDtos.size() > 1) {
                    deleteSpec();
                } else {
                    DialogUtils.warmTipsDialog(this, 15, handler, getString(R.string.delete_spec_desc_text));

                }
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

            case R.id.delete_goods_tv:
                // Code 9 is passed with the handler; the handler's case 9 then deletes goodColor.
                DialogUtils.warmTipsDialog(this, 9, handler, getString(R.string.confirm_del_spec_text));

                break;
        }

    }

    /**
     * Maps msg.what to an action: 9 deletes the stored color, 11 updates and 12 adds from the
     * SpecColorBean in msg.obj, 15 changes the goods state, and other codes are ignored. Returning
     * false lets Handler.handleMessage run too, which does nothing for a plain Handler. The
     * handler uses the looper of the thread that constructs the activity.
     */
    private android.os.Handler handler = new android.os.Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 9: {//删除颜色
                    deleteColor();
                }
                break;
                case 11: {   //编辑商品商品属性
                    // msg.obj must hold a SpecColorBean; any other object throws
                    // ClassCastException.
                    SpecColorBean colorBean = (SpecColorBean) msg.obj;
                    addGoodsColor(colorBean, 1);
                }
                break;
                case 12: {//添加颜色
                    SpecColorBean colorBean = (SpecColorBean) msg.obj;
                    addGoodsColor(colorBean, 0);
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
        // Sends state 1 for this goods id; on a response it shows a short toast and closes with
        // the "xiajia" extra, unlike deleteSpec, which uses "deleteSpec".
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().changeGoodsState(getToken(), goodsSpecificationDto.getGoodsId(), 1),
                new LoadingSubscriber(this) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastTool.showNormalShort(EditorGoodsSpecificationActivity.this, "下架成功");
                        Intent intent = new Intent();
                        intent.putExtra("xiajia", "xiajia");
                        finishWithResult(intent);
                    }
                }
                , ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

    }

    private void deleteSpec() {
        // Sends nothing when the spec is null or its id is null or empty; on a response it closes
        // with the "deleteSpec" extra.
        if (goodsSpecificationDto != null && !TextUtils.isEmpty(goodsSpecificationDto.getId())) {
            HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().delGoodsSpecification(getToken(), goodsSpecificationDto.getId())
                    , new LoadingSubscriber(EditorGoodsSpecificationActivity.this) {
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
     * Returns RESULT_OK with the given extras and closes the screen.
     */
    private void finishWithResult(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }


}
