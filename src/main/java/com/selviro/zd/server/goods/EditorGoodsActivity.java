/*
 * Shows one goods item for editing, or for putting it on sale when the intent extra "type" is 1,
 * and pushes each field change to the server. onCreate reads the passed GoodsDto, fetches the full
 * OneGoodsDto with getNet, and setData copies it into the views and the three image grids;
 * getClassification fills the lists behind the two-level category picker. Field edits work in one
 * of two ways. Some open a sub-activity whose request code onActivityResult matches before calling
 * getNet again. Others call the addGoods service with only one field filled, then refresh on
 * success. The title-bar button goes through a confirmation dialog, which posts a message code to
 * handler to change the state or submit the goods.
 */
package com.selviro.zd.server.goods;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.EditorPhotoActivity;
import com.selviro.zd.server.adapter.GoodsSpecificationAdapter;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.GetGoods;
import com.selviro.zd.server.dto.GoodsClassificationOneDto;
import com.selviro.zd.server.dto.GoodsClassificationTwoDto;
import com.selviro.zd.server.dto.GoodsDto;
import com.selviro.zd.server.dto.GoodsSpecificationDto;
import com.selviro.zd.server.dto.OneGoodsDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.photo.GridImageAdapter2;
import com.selviro.zd.server.utils.DialogUtils;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;
import com.selviro.zd.server.widget.SpacesItemDecoration;
import com.selviro.zd.server.widget.wheel2.OptionPicker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Serves as the click listener for the specification list and receives add-picture clicks from all
 * three image grids, which pass their own type tag back.
 */
public class EditorGoodsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, GridImageAdapter2.onAddPicClickListener {
    @BindView(R.id.shop_state_tv)
    TextView shop_state_tv;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.rv_sales)
    RecyclerView rvSales;
    @BindView(R.id.rl_classify)
    RelativeLayout rlClassify;
    @BindView(R.id.tv_freight_temp)
    TextView tvFreightTemp;
    @BindView(R.id.rl_freight)
    RelativeLayout rlFreight;
    @BindView(R.id.rl_coupons)
    RelativeLayout rlCoupons;
    @BindView(R.id.tv_coupons)
    TextView tvCoupons;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.rv_rv1)
    RecyclerView rvRv1;
    @BindView(R.id.rv_rv2)
    RecyclerView rvRv2;
    @BindView(R.id.rl_contxt)
    RelativeLayout rlContxt;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.is_yes_cb)
    CheckBox is_yes_cb;
    @BindView(R.id.is_no_cb)
    CheckBox is_no_cb;

    /**
     * Item passed in through getValue(); only its id is used, by getNet, changeGoodsState and
     * addGoods, so it must not be null when the activity starts.
     */
    GoodsDto goods = null;
    /**
     * Latest copy loaded from the server; null until the first getNet response, which is why the
     * edit handlers check it first.
     */
    OneGoodsDto oneGoodsDto;
    GoodsSpecificationAdapter goodsSpecificationAdapter;
    private OptionsPickerView pickerView;
    private GridImageAdapter2 photoAdapter;
    private GridImageAdapter2 photoAdapter1;
    private GridImageAdapter2 photoAdapter2;

    /**
     * Backs goodsSpecificationAdapter; setData swaps in the server's list through setNewData.
     */
    private ArrayList<GoodsSpecificationDto> goodsSpeList = new ArrayList<>();
    /**
     * The next four category lists share one index i per top-level category.
     * goodsClassificationStrs[i] holds its name, goodsClassificationTwoDtos[i] its second-level
     * DTOs, and goodsClassificationTwoStrs[i] their names. The picker's option indices point into
     * all of them.
     */
    private ArrayList<GoodsClassificationOneDto> goodsClassificationDtos = new ArrayList<>();
    private ArrayList<ArrayList<GoodsClassificationTwoDto>> goodsClassificationTwoDtos = new ArrayList<>();
    final ArrayList<String> goodsClassificationStrs = new ArrayList<>();
    ArrayList<String> goodsTempClassificationStrs = null;
    final ArrayList<ArrayList<String>> goodsClassificationTwoStrs = new ArrayList<>();

    /**
     * 1 selects add mode in onCreate; any other value selects edit mode.
     */
    private int type = 0;
    /**
     * Image URLs for the three grids: selectList feeds the main grid (type 1), img1 the second
     * (type 2) and img2 the third (type 3); onAddPicClick sends the matching one to the photo
     * editor.
     */
    private List<String> selectList = new ArrayList<>();
    private List<String> img1 = new ArrayList<>();
    private List<String> img2 = new ArrayList<>();
    private List<String> imgList = new ArrayList<>();
    Integer goodsState;
    Integer sales;
    private Integer page;
    private Integer rows;
    private String title;


    @Override
    protected int setContentLayout() {
        return R.layout.activity_editor_goods;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getNet needs goods.getId(), so the passed value must be a GoodsDto.
        goods = (GoodsDto) getValue();

        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            initAddTitle();
        } else {
            initTitle();
        }
        showStatusView();
        setGoodsSpecificationAdapter();
        // The request runs asynchronously, and its result goes to setData, which uses the image
        // adapters. These are created a few lines below, in the same onCreate call.
        getNet();
        getClassification();
        setGoodsAdapter();
        setGoodsAdapter1();
        setGoodsAdapter2();
    }

    /**
     * Builds the main image grid with three columns and at most six images. Tag 1 comes back as
     * pickType in onAddPicClick, so each grid opens the editor with its own list.
     */
    private void setGoodsAdapter() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvPhoto.setLayoutManager(manager);
        //让RecyclerView保持固定的大小
        rvPhoto.setHasFixedSize(true);
        rvPhoto.addItemDecoration(new SpacesItemDecoration(20));
        rvPhoto.setBackgroundColor(getResources().getColor(R.color.white));
        //用来标记传输的类型
        photoAdapter = new GridImageAdapter2(this, this, 1);
        photoAdapter.setList(selectList);
        photoAdapter.setSelectMax(6);
        rvPhoto.setAdapter(photoAdapter);
    }

    /**
     * Same as setGoodsAdapter, but for the img1 grid with tag 2.
     */
    private void setGoodsAdapter1() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvRv1.setLayoutManager(manager);
        //让RecyclerView保持固定的大小
        rvRv1.setHasFixedSize(true);
        rvRv1.addItemDecoration(new SpacesItemDecoration(20));
        rvRv1.setBackgroundColor(getResources().getColor(R.color.white));
        //用来标记传输的类型
        photoAdapter1 = new GridImageAdapter2(this, this, 2);
        photoAdapter1.setList(img1);
        photoAdapter1.setSelectMax(6);
        rvRv1.setAdapter(photoAdapter1);
    }

    /**
     * Same as setGoodsAdapter, but for the img2 grid with tag 3.
     */
    private void setGoodsAdapter2() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvRv2.setLayoutManager(manager);
        //让RecyclerView保持固定的大小
        rvRv2.setHasFixedSize(true);
        rvRv2.addItemDecoration(new SpacesItemDecoration(20));
        rvRv2.setBackgroundColor(getResources().getColor(R.color.white));
        //用来标记传输的类型
        photoAdapter2 = new GridImageAdapter2(this, this, 3);
        photoAdapter2.setList(img2);
        photoAdapter2.setSelectMax(6);
        rvRv2.setAdapter(photoAdapter2);
    }

    /**
     * Edit-mode title bar. The confirm button shows the sold-out label, and its dialog posts what
     * = 1 to handler, which runs changeGoodsState.
     */
    private void initTitle() {
        showTitle(R.string.edit_goods_text);
        showTitle(R.string.add_shop_text);
        titleBar.back();
        TextView tvConfirm = getView(R.id.tv_confirm);
        tvConfirm.setText(R.string.sold_out_text);
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.warmTipsDialog(EditorGoodsActivity.this, 1, handler, "");
            }
        });
        pickerView = new OptionsPickerView<>(this);
    }


    /**
     * Add-mode title bar. The confirm dialog asks whether to put the item on sale and posts what =
     * 111, which runs addGoods.
     */
    private void initAddTitle() {
        showTitle(R.string.add_shop_text);
        titleBar.back();
        TextView tvConfirm = getView(R.id.tv_confirm);
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.warmTipsDialog(EditorGoodsActivity.this, 111, handler, "确定要上架该商品吗?");
            }
        });
        pickerView = new OptionsPickerView<>(this);
    }

    private void setGoodsSpecificationAdapter() {
        rvSales.setLayoutManager(new LinearLayoutManager(this));
        goodsSpecificationAdapter = new GoodsSpecificationAdapter(goodsSpeList);
        goodsSpecificationAdapter.openLoadAnimation();
        rvSales.setAdapter(goodsSpecificationAdapter);
        rvSales.addItemDecoration(new SpacesItemDecoration(2));
        goodsSpecificationAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the specification editor for the tapped row under request 10; onActivityResult
        // then reloads or finishes based on the extras it returns.
        showActivity(EditorGoodsSpecificationActivity.class, (GoodsSpecificationDto) adapter.getItem(position), 10);

    }

    // 添加规格 (android:onClick of tv_add_spec); the new spec comes back as request 8
    public void addSpecification(View view) {
        showActivity(AddSpecificationsActivity.class, oneGoodsDto, 8);
    }

    /**
     * Copies oneGoodsDto into every view. It runs after each getNet, so it must rebuild lists
     * instead of appending to them.
     */
    private void setData() {
        if (oneGoodsDto != null) {
            // Emptying img1 and img2 first stops a repeated load from adding the same URLs again.
            img1.clear();
            img2.clear();
            photoAdapter1.notifyDataSetChanged();
            photoAdapter2.notifyDataSetChanged();
            String tryImg = oneGoodsDto.getTryImages();
            if (!StringUtils.isEmpty(tryImg)) {
                // Comma-separated URLs become one list entry each, e.g. "a.jpg,b.jpg" gives img1 =
                // [a.jpg, b.jpg].
                String[] urls = tryImg.split(",");
                for (int i = 0; i < urls.length; i++) {
                    img1.add(urls[i]);

                }
                photoAdapter1.setList(img1);
                photoAdapter1.notifyDataSetChanged();
            }

            String imgDes = oneGoodsDto.getImageDescribe();
            if (!StringUtils.isEmpty(imgDes)) {
                String[] urls = imgDes.split(",");
                for (int i = 0; i < urls.length; i++) {
                    img2.add(urls[i]);

                }
                photoAdapter2.setList(img2);
                photoAdapter2.notifyDataSetChanged();
            }

            if (!StringUtils.isEmpty(oneGoodsDto.getImageUrl())) {
                String url = oneGoodsDto.getImageUrl();
                String arr[] = null;
                // selectList is replaced by a new list, so the adapter has to be handed it again
                // with setList below; onAddPicClick reads this field.
                selectList = new ArrayList<>();
                if (url.contains(",")) {
                    arr = url.split(",");
                    List<String> list = Arrays.asList(arr);
                    if (list != null) {
                        if (list.get(list.size() - 1).equals(",")) {
                            list.remove(list.size() - 1);
                        }
                    }
                    if (list != null && list.size() != 0) {
                        // Keeps at most six images to match setSelectMax(6). For example, eight
                        // comma-separated URLs keep the first six, and three keep all three.
                        if (list.size() > 6) {
                            selectList.add(list.get(0));
                            selectList.add(list.get(1));
                            selectList.add(list.get(2));
                            selectList.add(list.get(3));
                            selectList.add(list.get(4));
                            selectList.add(list.get(5));
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                selectList.add(list.get(i));
                            }
                        }
                    }
                } else {
                    // With no comma, the whole string counts as one URL.
                    selectList.add(url);
                }

                photoAdapter.setList(selectList);
                photoAdapter.notifyDataSetChanged();
            }


            tvTitle2.setText(TextUtils.isEmpty(oneGoodsDto.getTitle()) ? "" : oneGoodsDto.getTitle());
            tvPrice.setText(TextUtils.isEmpty(oneGoodsDto.getGoodsPrice() + "") ? "" : (oneGoodsDto.getGoodsPrice() + ""));
            tvSales.setText(TextUtils.isEmpty(oneGoodsDto.getSales() + "") ? "" : (oneGoodsDto.getSales() + ""));
            // State 0 shows the on-sale label, 1 the sold-out label, and any other value the
            // deleted label.
            shop_state_tv.setText(oneGoodsDto.getGoodsState().equals(0) ? R.string.sell_goods_text : (oneGoodsDto.getGoodsState().equals(1) ? R.string.sold_out_text : R.string.already_delete_text));
            tvClassify.setText(TextUtils.isEmpty(oneGoodsDto.getCategorySecondName()) ? "" : oneGoodsDto.getCategorySecondName());
            // Joins the freight template names with commas and skips null entries; a null name
            // adds an empty string. For example, entries A, null, B give "A,B".
            if (oneGoodsDto.getFtList() != null) {
                if (oneGoodsDto.getFtList().size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < oneGoodsDto.getFtList().size(); i++) {
                        if (oneGoodsDto.getFtList() != null && oneGoodsDto.getFtList().get(i) != null) {
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(TextUtils.isEmpty(oneGoodsDto.getFtList().get(i).getName()) ? "" : oneGoodsDto.getFtList().get(i).getName());

                        }
                    }
                    tvFreightTemp.setText(builder.toString());
                }
            }
            // "N" shows the no-coupon label; any other value shows the usable-coupon label.
            tvCoupons.setText(oneGoodsDto.getIsUseCoupon().equals("N") ? R.string.no_coupon_text : R.string.userful_coupon_text);
            // "N" ticks the no box, any other non-empty value ticks the yes box, and an empty
            // value leaves both boxes as they were.
            if (!TextUtils.isEmpty(oneGoodsDto.getIsMenber())) {
                if (oneGoodsDto.getIsMenber().equals("N")) {
                    is_yes_cb.setChecked(false);
                    is_no_cb.setChecked(true);
                } else {
                    is_yes_cb.setChecked(true);
                    is_no_cb.setChecked(false);
                }
            }
            // The specification list is only replaced when the server sends rows, so an empty list
            // leaves the previous rows on screen.
            if (oneGoodsDto != null && oneGoodsDto.getGsfList().size() != 0) {
                goodsSpecificationAdapter.setNewData(oneGoodsDto.getGsfList());

            }
        }
    }

    /**
     * Loads the full item for goods.getId() and renders it. Every successful edit calls this
     * again, so the screen always shows what the server now holds.
     */
    private void getNet() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getOneGoods(getToken(),
                goods.getId()), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                oneGoodsDto = (OneGoodsDto) o;
                setData();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

    }

    /**
     * Loads the category tree and fills the parallel lists that the picker reads. It is called
     * once from onCreate, and results are appended, so a second call would duplicate entries.
     */
    private void getClassification() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getCategory(getToken(), page, rows), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // Each top-level category adds its second-level list and its name at the same
                // index.
                goodsClassificationDtos.addAll((ArrayList<GoodsClassificationOneDto>) o);
                for (GoodsClassificationOneDto goodsBean : goodsClassificationDtos) {
                    goodsClassificationTwoDtos.add(goodsBean.getCslist());
                    goodsClassificationStrs.add(goodsBean.getName());
                }
                //遍历所有的一级分类
                for (int i = 0; i < goodsClassificationDtos.size(); i++) {
                    goodsTempClassificationStrs = new ArrayList<>();
                    //遍历一级分类中所有二级分类
                    for (int j = 0, len = goodsClassificationDtos.get(i).getCslist() == null ? 0 : goodsClassificationDtos.get(i).getCslist().size(); j < len; j++) {
                        goodsTempClassificationStrs.add(goodsClassificationTwoDtos.get(i).get(j).getCategorySecondName());
                    }
                    goodsClassificationTwoStrs.add(goodsTempClassificationStrs);
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * Sends state 1 for this item, the value the sold-out button is meant for. On success it shows
     * a toast and closes the screen.
     */
    private void changeGoodsState() {
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().changeGoodsState(getToken(), goods.getId(), 1), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                ToastTool.showNormalShort(EditorGoodsActivity.this, "下架成功");
                finish();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * Posts the token and goods id as a form straight through OkHttp, outside the HttpUtils
     * subscriber path used elsewhere.
     */
    private void addGoods() {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token", getToken());
        builder.add("id", goods.getId());
        Request request = new Request.Builder().url("http://203.0.113.10/shop/app/category/changeGoods").post(builder.build()).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this callback on a background thread, which is why the toast below
                // is posted with runOnUiThread.
                String body = response.body().string();
                Log.e("上传商品", body);
                GetGoods getGoods = null;
                // A body that is not valid JSON leaves getGoods null, which leads to the generic
                // failure message.
                try {
                    getGoods = new Gson().fromJson(body, GetGoods.class);
                } catch (JsonParseException e) {
                }
                // Code "0" means success and closes the screen. Otherwise the server's msg is
                // shown, or the request-failure string if there is none.
                if (getGoods != null && "0".equals(getGoods.getCode())) {
                    finish();
                } else {
                    final String msg = getGoods != null && getGoods.getMsg() != null ? getGoods.getMsg() : getString(R.string.request_failure_text);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastTool.showNormalShort(EditorGoodsActivity.this, msg);
                        }
                    });
                }
            }
        });

    }

    /**
     * Receives the what codes that DialogUtils confirmation dialogs post: 1 runs changeGoodsState,
     * 111 runs addGoods, and 13 is accepted but does nothing. It returns false, so the message
     * counts as not handled here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    changeGoodsState();
                    break;
                case 13:
                    break;
                case 111:
                    addGoods();
                    break;
            }
            return false;
        }
    });

    @TargetApi(Build.VERSION_CODES.M)
    @OnClick({R.id.tv_edit, R.id.rl_classify, R.id.rl_freight, R.id.rl_coupons, R.id.rl_contxt, R.id.is_no_ll, R.id.is_yes_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // Each sub-activity gets the current oneGoodsDto and a request code that
                // onActivityResult uses to decide whether to reload: 6 for the title, 7 for
                // freight, 21 for rich text.
                showActivity(UpdateGoodTitleActivity.class, oneGoodsDto, 6);
                break;
            case R.id.rl_classify:
                if (pickerView != null && goodsClassificationStrs != null && goodsClassificationTwoStrs != null) {
                    // The picker shows top-level names in the first wheel and the matching child
                    // names in the second, linked by the parallel lists built in
                    // getClassification.
                    pickerView.setPicker(goodsClassificationStrs, goodsClassificationTwoStrs, true);
                    pickerView.setCyclic(false);
                    pickerView.setSelectOptions(0, 0, 0);
                    pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(final int options1, final int option2, int options3) {
                            // The chosen indices are looked up in goodsClassificationTwoDtos. Only
                            // that child's id is sent, and every other text field in the addGoods
                            // call is left empty.
                            if (goodsClassificationTwoDtos.get(options1) != null && goodsClassificationTwoDtos.get(options1).get(option2) != null && goodsClassificationTwoDtos.get(options1).get(option2).getId() != null) {
                                String id = goodsClassificationTwoDtos.get(options1).get(option2).getId();
                                if (oneGoodsDto != null) {
                                    HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                                            .addGoods(getToken(), oneGoodsDto.getId(), oneGoodsDto.getShopId(),
                                                    "", "", goodsState, sales, "",
                                                    "", "", "", id, "", "",
                                                    "", ""),
                                            new LoadingSubscriber(EditorGoodsActivity.this) {
                                                @Override
                                                protected void _onNext(Object o) {
                                                    // The label is taken from the same indices in the
                                                    // name lists, then getNet reloads the item so the
                                                    // screen matches the server.
                                                    tvClassify.setText(goodsClassificationTwoStrs.get(options1).get(option2));
                                                    getNet();
                                                }
                                            }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
                                }
                            }
                        }
                    });
                }

                // The picker is created in both title setups, so it exists when this runs.
                pickerView.show();
                break;
            case R.id.rl_freight:
                showActivity(UpdateFreightActivity.class, oneGoodsDto, 7);
                break;
            case R.id.rl_coupons:
                String[] couponItems = getResources().getStringArray(R.array.coupon);
                // Options come from the coupon string array; the initial selection is index 0.
                OptionPicker picker = new OptionPicker(this, couponItems);
                picker.setOffset(1); // 偏移量
                picker.setSelectedIndex(0); // 初始化选中
                picker.setTextSize(20);
                picker.setTextColor(getResources().getColor(R.color.black_one_color));
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, final String item) {
                        String check = "";
                        // The item equal to this literal label is sent as "N"; any other item is
                        // sent as "Y".
                        if (item.equals("无优惠券")) {
                            check = "N";
                        } else {
                            check = "Y";
                        }
                        if (oneGoodsDto != null) {
                            // Sends the item's current second-level category id together with the
                            // new coupon flag, so that call does not send an empty category.
                            HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                                            .addGoods(getToken(), oneGoodsDto.getId(), oneGoodsDto.getShopId(),
                                                    "", "", goodsState, sales, "",
                                                    "", "", "", oneGoodsDto.getCategorySecondId(), check, "",
                                                    "", ""),
                                    new LoadingSubscriber(EditorGoodsActivity.this) {
                                        @Override
                                        protected void _onNext(Object o) {
                                            tvCoupons.setText(item);
                                            getNet();
                                        }
                                    }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
                        }

                    }

                });
                picker.show();
                break;
            case R.id.rl_contxt:
                //富文本
                showActivity(AddShopTxtActivity.class, oneGoodsDto, 21);
                break;
            // The member option rows each send a single "N" or "Y" flag. The check boxes change
            // only after the server accepts, and getNet then reloads.
            case R.id.is_no_ll:
                if (oneGoodsDto != null) {
                    HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                                    .addGoods(getToken(), oneGoodsDto.getId(), oneGoodsDto.getShopId(),
                                            "", "", goodsState, sales, "",
                                            "", "", "", oneGoodsDto.getCategorySecondId(), "", "N",
                                            "", ""),
                            new LoadingSubscriber(EditorGoodsActivity.this) {
                                @Override
                                protected void _onNext(Object o) {
                                    is_yes_cb.setChecked(false);
                                    is_no_cb.setChecked(true);
                                    getNet();
                                }
                            }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
                }

                break;
            case R.id.is_yes_ll:
                if (oneGoodsDto != null) {
                    HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                                    .addGoods(getToken(), oneGoodsDto.getId(), oneGoodsDto.getShopId(),
                                            "", "", goodsState, sales, "",
                                            "", "", "", oneGoodsDto.getCategorySecondId(), "", "Y",
                                            "", ""),
                            new LoadingSubscriber(EditorGoodsActivity.this) {
                                @Override
                                protected void _onNext(Object o) {
                                    is_yes_cb.setChecked(true);
                                    is_no_cb.setChecked(false);
                                    getNet();
                                }
                            }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed sub-activity changes nothing, so no request code is checked for
        // it.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 2:
                break;
            case 6:
                // Shows the returned title at once; getNet then loads the stored version.
                String title = data.getExtras().getString("title");
                tvTitle2.setText(TextUtils.isEmpty(title) ? "" : title);
                getNet();
                break;
            case 7:
                ArrayList list;
                // Reloads if a freight template list came back. It also reloads if mSpecifications
                // is non-empty, so both cases together reload twice.
                list = (ArrayList) data.getExtras().getSerializable("freightTemplate");
                if (list != null && list.size() > 0) {
                    getNet();
                }
                if (!TextUtils.isEmpty(data.getExtras().getString("mSpecifications"))) {
                    getNet();
                }
                break;
            case 10:
                // Each extra is read inside its own try, so an error reading deleteSpec does not
                // stop the xiajia check, which closes this screen.
                try {
                    if (!TextUtils.isEmpty(data.getExtras().getString("deleteSpec"))) {
                        getNet();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (!TextUtils.isEmpty(data.getExtras().getString("xiajia"))) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Request 8 comes from addSpecification; a non-empty mSpecifications means a
            // specification was added, so the list is reloaded.
            case 8:
                if (!TextUtils.isEmpty(data.getExtras().getString("mSpecifications"))) {
                    getNet();
                }
                break;
            case 21://富文本编辑器
                getNet();
                break;
            // Returning from EditorPhotoActivity reloads the item, so all three grids are rebuilt
            // from the server's URLs.
            case 666:
                getNet();
                break;
            case 14:
                break;
        }
    }

    @Override
    public void onAddPicClick(int pickType) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        LogUtils.e("oneGoodsDto:" + new Gson().toJson(oneGoodsDto));
        switch (pickType) {
            case 1:
                LogUtils.e("imgs:" + new Gson().toJson(selectList));
                bundle.putString("value", new Gson().toJson(selectList));
                bundle.putInt("type", 1);
                break;
            case 2:
                LogUtils.e("imgs:" + new Gson().toJson(img1));
                bundle.putString("value", new Gson().toJson(img1));
                bundle.putInt("type", 2);
                break;
            case 3:
                LogUtils.e("imgs:" + new Gson().toJson(img2));
                bundle.putString("value", new Gson().toJson(img2));
                bundle.putInt("type", 3);
                break;
        }
        bundle.putString("oneGoodsDto", new Gson().toJson(oneGoodsDto));
        intent.putExtras(bundle);
        intent.setClass(this, EditorPhotoActivity.class);
        startActivityForResult(intent, 666);
    }
}
