/*
 * Edits one goods item: it loads the item by the id of the GoodsDto handed in, shows its images,
 * title, price, sales, state, category, freight templates, coupon and member flags and
 * specifications, and saves changes one field at a time. getNet stores the reply in oneGoodsDto,
 * and setData copies it into the views and into the three image lists that the grids and
 * onAddPicClick share. Edits either open other screens, whose results come back through
 * onActivityResult, or call addGoods directly. Each success ends in getNet, so the views and
 * oneGoodsDto follow the server. getClassification builds the parallel lists that the two-level
 * category picker indexes into.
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selviro.zd.server.R;
import com.selviro.zd.server.activity.EditorPhotoActivity;
import com.selviro.zd.server.adapter.GoodsSpecificationAdapter;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.FreightTemplateDto;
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
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;
import com.selviro.zd.server.widget.SpacesItemDecoration;
import com.selviro.zd.server.widget.wheel2.OptionPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 编辑商品
 */
public class EditorGoodsActivity2 extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, GridImageAdapter2.onAddPicClickListener {
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    /**
     * Goods handed in by the caller through getValue. Only its id is read here, by getNet and
     * changeGoodsState, so it must be non-null before onCreate calls getNet.
     */
    GoodsDto goods = null;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sales)
    TextView tvSales;

    @BindView(R.id.rv_rv1)
    RecyclerView rvRv1;
    @BindView(R.id.rv_rv2)
    RecyclerView rvRv2;


    //-----------------------------确定商品------------------------
    @BindView(R.id.shop_state_tv)
    TextView shop_state_tv;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_freight_temp)
    TextView tvFreightTemp;
    @BindView(R.id.tv_coupons)
    TextView tvCoupons;
    /**
     * 商品规格
     */
    @BindView(R.id.rv_sales)
    RecyclerView rvSales;
    @BindView(R.id.rl_coupons)
    RelativeLayout rlCoupons;
    @BindView(R.id.rl_freight)
    RelativeLayout rlFreight;
    @BindView(R.id.is_yes_cb)
    CheckBox is_yes_cb;
    @BindView(R.id.is_no_cb)
    CheckBox is_no_cb;
    @BindView(R.id.rl_classify)
    RelativeLayout rlClassify;

    /**
     * 商品内容
     */
    @BindView(R.id.rl_contxt)
    RelativeLayout rlContxt;

    //------------------------------------------------------------
    private Integer page;
    private Integer rows;
    Integer goodsState, sales;
    /**
     * Latest item from getOneGoods, replaced on each reload. It is null until the first reply
     * arrives, and the addGoods paths skip their call while it is null.
     */
    OneGoodsDto oneGoodsDto;

    GoodsSpecificationAdapter goodsSpecificationAdapter;
    /**
     * Image grids for the carousel, trial and description pictures. The numbers 1, 2 and 3 given
     * to their constructors come back as the type in onAddPicClick.
     */
    private GridImageAdapter2 photoAdapter;
    private GridImageAdapter2 photoAdapter1;
    private GridImageAdapter2 photoAdapter2;

    /**
     * Backing list given to the specification adapter at setup. setData later hands the server's
     * list to the adapter through setNewData.
     */
    private ArrayList<GoodsSpecificationDto> goodsSpeList = new ArrayList<>();
    /**
     * 商品分类对象一级集合
     */
    private ArrayList<GoodsClassificationOneDto> goodsClassificationDtos = new ArrayList<>();
    /**
     * 商品分类------------二
     */
    private ArrayList<ArrayList<GoodsClassificationTwoDto>> goodsClassificationTwoDtos = new ArrayList<>();
    /**
     * 商品分类------------一
     */
    final ArrayList<String> goodsClassificationStrs = new ArrayList<String>();

    /**
     * Scratch list rebuilt for each first-level category in getClassification, then added to
     * goodsClassificationTwoStrs.
     */
    ArrayList<String> goodsTempClassificationStrs = null;
    /**
     * 商品分类------------二
     */
    final ArrayList<ArrayList<String>> goodsClassificationTwoStrs = new ArrayList<ArrayList<String>>();
    private OptionsPickerView pickerView;
    private String title;

    /**
     * Carousel image paths. setData replaces this field with a new list, so it must pass the list
     * to the adapter again each time.
     */
    private List<String> selectList = new ArrayList<>();

    /**
     * Trial image paths. setData clears and refills this list in place, and onAddPicClick
     * serializes it for type 2.
     */
    private List<String> img1 = new ArrayList<>();

    /**
     * Description image paths. setData clears and refills this list in place, and onAddPicClick
     * serializes it for type 3.
     */
    private List<String> img2 = new ArrayList<>();

    @Override
    protected int setContentLayout() {
        return R.layout.activity_editor_goods;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getValue supplies the goods passed by the caller, and getNet below reads its id.
        goods = (GoodsDto) getValue();
        showStatusView();
        initTitle();
        /*商品规格*/
        setGoodsSpecificationAdapter();
        // setData uses photoAdapter, photoAdapter1 and photoAdapter2, which the calls below
        // create, so they must exist before this reply is handled.
        getNet();
        getClassification();
        /**
         * 商品轮播图
         */
        setGoodsAdapter();
        /**
         * 商品试用图
         */
        setGoodsAdapter1();

        /**
         * 商品描述图
         */
        setGoodsAdapter2();

    }

    private void initTitle() {
        showTitle(R.string.edit_goods_text);
        titleBar.back();
        // Created once and reused. The category click resets its data and listener every time it
        // opens.
        pickerView = new OptionsPickerView<>(this);
    }


    /**
     * 商品轮播图
     */
    private void setGoodsAdapter() {
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhoto.setHasFixedSize(true);
        rvPhoto.addItemDecoration(new SpacesItemDecoration(20));
        rvPhoto.setBackgroundColor(getResources().getColor(R.color.white));
        // Three columns with a cap of six images. Adapter type 1 tells onAddPicClick to send
        // selectList.
        photoAdapter = new GridImageAdapter2(this, this, 1);
        photoAdapter.setList(selectList);
        photoAdapter.setSelectMax(6);
        rvPhoto.setAdapter(photoAdapter);

    }

    /**
     * 商品试用图
     */
    private void setGoodsAdapter1() {
        rvRv1.setLayoutManager(new GridLayoutManager(this, 3));
        rvRv1.setHasFixedSize(true);
        rvRv1.addItemDecoration(new SpacesItemDecoration(20));
        rvRv1.setBackgroundColor(getResources().getColor(R.color.white));
        // Type 2 makes onAddPicClick send img1.
        photoAdapter1 = new GridImageAdapter2(this, this, 2);
        photoAdapter1.setList(img1);
        photoAdapter1.setSelectMax(6);
        rvRv1.setAdapter(photoAdapter1);
    }


    /**
     * 商品描述图
     */
    private void setGoodsAdapter2() {
        rvRv2.setLayoutManager(new GridLayoutManager(this, 3));
        rvRv2.setHasFixedSize(true);
        rvRv2.addItemDecoration(new SpacesItemDecoration(20));
        rvRv2.setBackgroundColor(getResources().getColor(R.color.white));
        // Type 3 makes onAddPicClick send img2.
        photoAdapter2 = new GridImageAdapter2(this, this, 3);
        photoAdapter2.setList(img2);
        photoAdapter2.setSelectMax(6);
        rvRv2.setAdapter(photoAdapter2);
    }

    //商品规格
    private void setGoodsSpecificationAdapter() {
        rvSales.setLayoutManager(new LinearLayoutManager(this));
        goodsSpecificationAdapter = new GoodsSpecificationAdapter(goodsSpeList);
        goodsSpecificationAdapter.openLoadAnimation();
        rvSales.setAdapter(goodsSpecificationAdapter);
        rvSales.addItemDecoration(new SpacesItemDecoration(2));
        // Row taps reach onItemClick, which opens the spec editor under request 10.
        goodsSpecificationAdapter.setOnItemClickListener(this);
    }


    /**
     * @param adapter
     * @param view
     * @param position 点击商品规格
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped spec goes to the editor. A result with a non-empty deleteSpec extra triggers
        // a reload in onActivityResult.
        GoodsSpecificationDto goodsSpe = (GoodsSpecificationDto) adapter.getItem(position);
        showActivity(EditorGoodsSpecificationActivity2.class, goodsSpe, 10);
    }

    // 添加规格 (android:onClick of tv_add_spec); the new spec comes back as request 8
    public void addSpecification(View view) {
        showActivity(AddSpecificationsActivity.class, oneGoodsDto, 8);
    }

    private void setData() {
        // Everything below needs a loaded item; without one, the views keep their current content.
        if (oneGoodsDto != null) {

            // Clearing first stops a reload from appending to the previous images, since these
            // lists are refilled in place.
            img1.clear();
            img2.clear();
            photoAdapter1.notifyDataSetChanged();
            photoAdapter2.notifyDataSetChanged();

            String tryImages = oneGoodsDto.getTryImages();
            if (!StringUtils.isEmpty(tryImages)) {
                // Comma-separated paths, one grid cell each; for example "a.jpg,b.jpg" gives two
                // cells.
                String[] split = tryImages.split(",");
                for (String s : split) {
                    img1.add(s);
                }
                photoAdapter1.setList(img1);
                photoAdapter1.notifyDataSetChanged();

            }

            String imageDescribe = oneGoodsDto.getImageDescribe();
            if (!StringUtils.isEmpty(imageDescribe)) {
                String[] split = imageDescribe.split(",");
                for (String s : split) {
                    img2.add(s);
                }
                photoAdapter2.setList(img2);
                photoAdapter2.notifyDataSetChanged();

            }
            if (!StringUtils.isEmpty(oneGoodsDto.getImageUrl())) {

                String imageUrl = oneGoodsDto.getImageUrl();


                // A fresh list replaces the one the adapter holds, so the setList call below must
                // run for the grid to see it.
                selectList = new ArrayList<>();
                if (imageUrl.contains(",")) {
                    List<String> strings = Arrays.asList(imageUrl.split(","));
                    if (strings != null) {
                        if (strings.get(strings.size() - 1).equals(","))
                            strings.remove(strings.size() - 1);
                    }

                    // Only the first six paths are kept, matching setSelectMax(6): "a,b,c,d,e,f,g"
                    // shows a to f, while "a,b" shows both.
                    if (strings != null && strings.size() != 0) {
                        //超过6以上，取六不取余
                        if (strings.size() > 6) {
                            selectList.add(strings.get(0));
                            selectList.add(strings.get(1));
                            selectList.add(strings.get(2));
                            selectList.add(strings.get(3));
                            selectList.add(strings.get(4));
                            selectList.add(strings.get(5));
                        } else {
                            for (int i = 0; i < strings.size(); i++) {
                                selectList.add(strings.get(i));
                            }
                        }
                    }

                } else {
                    // A value with no comma is treated as a single image.
                    selectList.add(imageUrl);
                }

                photoAdapter.setList(selectList);
                photoAdapter.notifyDataSetChanged();

            }
            tvTitle2.setText(TextUtils.isEmpty(oneGoodsDto.getTitle()) ? "" : oneGoodsDto.getTitle());
            tvPrice.setText(TextUtils.isEmpty(oneGoodsDto.getGoodsPrice() + "") ? "" : oneGoodsDto.getGoodsPrice() + "");
            tvSales.setText(TextUtils.isEmpty(oneGoodsDto.getSales() + "") ? "" : oneGoodsDto.getSales() + "");

            // Goods state 0 shows as on sale, 1 shows as delisted, and every other value shows
            // as deleted. changeGoodsState sends 1, which matches the delisted label.
            shop_state_tv.setText(oneGoodsDto.getGoodsState().equals(0) ? "出售中" : oneGoodsDto.getGoodsState().equals(1) ? "下架" : "已删除");
            // Only the second-level category name is shown. The picker below writes the same label
            // after a save.
            tvClassify.setText(TextUtils.isEmpty(oneGoodsDto.getCategorySecondName()) ? "" : oneGoodsDto.getCategorySecondName());


            if (oneGoodsDto.getFtList() != null && oneGoodsDto.getFtList().size() > 0) {
                // Joins template names with commas and skips null entries without adding a
                // separator, so [T1, null, T2] gives "T1,T2". A null or empty name still adds its
                // separator, so [T1, "", T2] gives "T1,,T2".
                StringBuilder sbTemp = new StringBuilder();
                for (int i = 0; i < oneGoodsDto.getFtList().size(); i++) {
                    if (oneGoodsDto.getFtList() == null || oneGoodsDto.getFtList().get(i) == null) {
                        continue;
                    }
                    if (sbTemp.length() > 0) {
                        sbTemp.append(",");
                    }

                    sbTemp.append(TextUtils.isEmpty(oneGoodsDto.getFtList().get(i).getName()) ? "" : oneGoodsDto.getFtList().get(i).getName());
                }
                tvFreightTemp.setText(sbTemp.toString());
            }
            // Only "N" reads as no coupon; every other value shows as using coupons.
            tvCoupons.setText(oneGoodsDto.getIsUseCoupon().equals("N") ? "无优惠券" : "使用优惠券");
            // An empty member flag leaves both boxes as they were. "N" ticks no and any other
            // value ticks yes, so after a non-empty flag exactly one box is ticked.
            if (!TextUtils.isEmpty(oneGoodsDto.getIsMenber())) {
                if (oneGoodsDto.getIsMenber().equals("N")) {
                    is_yes_cb.setChecked(false);
                    is_no_cb.setChecked(true);
                } else {
                    is_yes_cb.setChecked(true);
                    is_no_cb.setChecked(false);
                }
            }

            // An empty spec list returns early, so the adapter keeps the rows from the previous
            // load.
            if (oneGoodsDto == null || oneGoodsDto.getGsfList().size() == 0) {
                return;
            }
            goodsSpecificationAdapter.setNewData(oneGoodsDto.getGsfList());
        }
    }

    /**
     * 获取网络数据
     */
    private void getNet() {


        // Every edit path calls this again after it succeeds, so it runs many times on one screen,
        // and setData must stay safe to repeat.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getOneGoods(getToken(), goods.getId()), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                oneGoodsDto = (OneGoodsDto) o;

                setData();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

    }

    private void getClassification() {

        // Called once, from onCreate. The lists below are only ever appended to, so a second call
        // would add duplicate picker entries.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getCategory(getToken(), page, rows), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                ArrayList<GoodsClassificationOneDto> datas = (ArrayList<GoodsClassificationOneDto>) o;
                // This keeps every first-level entry, including ones with no sub-categories, so
                // its indexes can differ from the picker lists.
                goodsClassificationDtos.addAll(datas);

                // Entries whose cslist is null are left out here, and the loop below skips the
                // same entries, so index i names one category in goodsClassificationStrs,
                // goodsClassificationTwoDtos and goodsClassificationTwoStrs. For example, A with
                // two subs, B with null and C with one sub give names [A, C] and sub lists [[a1,
                // a2], [c1]].
                for (GoodsClassificationOneDto oneGoodDto : datas) {
                    if (oneGoodDto.getCslist() != null) {
                        goodsClassificationTwoDtos.add(oneGoodDto.getCslist());

                        goodsClassificationStrs.add(oneGoodDto.getName());
                    }

                }

                // Failures here are only printed; the lists keep whatever entries were added
                // before the failure.
                try {
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).getCslist() == null) {
                            continue;
                        }
                        goodsTempClassificationStrs = new ArrayList<>();
                        for (int j = 0; j < datas.get(i).getCslist().size(); j++) {
                            goodsTempClassificationStrs.add(datas.get(i).getCslist().get(j).getCategorySecondName());

                        }
                        goodsClassificationTwoStrs.add(goodsTempClassificationStrs);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

    }


    /**
     * Message 1 starts changeGoodsState. Returning false lets the Handler's own handleMessage run
     * as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                changeGoodsState();
            }
            return false;
        }
    });

    /**
     * 下架商品
     */
    private void changeGoodsState() {
        // Sends state 1 for the handed-in goods id. On success it shows a toast and closes the
        // screen.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().changeGoodsState(getToken(), goods.getId(), 1), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                ToastTool.showNormalShort(EditorGoodsActivity2.this, "下架成功");
                finish();
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }


    @TargetApi(Build.VERSION_CODES.M)
    @OnClick({R.id.is_yes_ll, R.id.rl_contxt, R.id.rl_freight, R.id.tv_edit, R.id.rl_classify, R.id.rl_coupons, R.id.is_no_ll})
    public void onViewClicked(View view) {

        // Each screen gets oneGoodsDto, which may still be null before the first load. The request
        // code selects the onActivityResult branch: 21 for content, 7 for freight and 6 for title.
        switch (view.getId()) {
            case R.id.rl_contxt: {
                //商品内容
                showActivity(AddShopTxtActivity.class, oneGoodsDto, 21);

                break;
            }
            case R.id.rl_freight: {
                showActivity(UpdateFreightActivity.class, oneGoodsDto, 7);
                break;
            }
            case R.id.tv_edit: {
                showActivity(UpdateGoodTitleActivity.class, oneGoodsDto, 6);
                break;
            }
            case R.id.rl_classify: {
                if (null != pickerView) {
                    // Both lists come from getClassification and share indexes, so options1 and
                    // option2 select the matching entry in goodsClassificationTwoDtos.
                    pickerView.setPicker(goodsClassificationStrs, goodsClassificationTwoStrs, true);
                    pickerView.setCyclic(false);
                    // The selection resets to the first entries and the listener is replaced on
                    // every open, so no earlier choice carries over.
                    pickerView.setSelectOptions(0, 0, 0);
                    pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            //返回的分别是三个级别的选中位置
                            /**
                             * 分类二级
                             */
                            if (goodsClassificationTwoDtos.get(options1) == null || goodsClassificationTwoDtos.get(options1).get(option2) == null || goodsClassificationTwoDtos.get(options1).get(option2).getId() == null) {
                                return;
                            }
                            String classifyTwoId = goodsClassificationTwoDtos.get(options1).get(option2).getId();
                            if (oneGoodsDto != null) {
                                // Sets only the id, shop id, goodsState, sales and the new
                                // second-level id; every other text field goes as an empty string.
                                HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addGoods(getToken(), oneGoodsDto.getId(), oneGoodsDto.getShopId(), "", "", goodsState, sales, "", "", "", "", classifyTwoId, "", "", "", ""), new LoadingSubscriber(EditorGoodsActivity2.this) {
                                    @Override
                                    protected void _onNext(Object o) {
                                        // The label updates to the picked name at once, and getNet
                                        // then reloads oneGoodsDto so later saves send the new
                                        // category id.
                                        tvClassify.setText(goodsClassificationTwoStrs.get(options1).get(option2));
                                        getNet();
                                    }
                                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
                            }

                        }
                    });

                }
                pickerView.show();


                break;

            }

            case R.id.rl_coupons: {
                // Items come from the coupon string array, and the label of the chosen item is
                // what gets mapped to the flag.
                String[] couponItems = getResources().getStringArray(R.array.coupon);
                OptionPicker picker = new OptionPicker(this, couponItems);
                picker.setOffset(1);
                picker.setSelectedIndex(0);
                picker.setTextSize(20);
                picker.setTextColor(getResources().getColor(R.color.black_one_color));
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {

                        // Only the label "无优惠券" maps to "N"; any other item sends "Y".
                        String useCoupon = item.equals("无优惠券") ? "N" : "Y";
                        if (oneGoodsDto != null) {


                            // Passes the current category id along with the coupon flag. The label
                            // changes only after the call succeeds.
                            HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addGoods(getToken(), oneGoodsDto.getId(), oneGoodsDto.getShopId(), "", "", goodsState, sales, "", "", "", "", oneGoodsDto.getCategorySecondId(), useCoupon, "", "", ""), new LoadingSubscriber(EditorGoodsActivity2.this) {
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
            }
            case R.id.is_yes_ll: {
                if (oneGoodsDto != null) {


                    // Same call with "Y" in the slot after the coupon flag, plus the current
                    // category id. The boxes are ticked only after the server succeeds.
                    HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addGoods(getToken(), oneGoodsDto.getId(), oneGoodsDto.getShopId(), "", "", goodsState, sales, "", "", "", "", oneGoodsDto.getCategorySecondId(), "", "Y", "", ""), new LoadingSubscriber(EditorGoodsActivity2.this) {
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
            case R.id.is_no_ll: {
                if (oneGoodsDto != null) {

                    // Mirror of the yes branch, sending "N".
                    HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().addGoods(getToken(), oneGoodsDto.getId(), oneGoodsDto.getShopId(), "", "", goodsState, sales, "", "", "", "", oneGoodsDto.getCategorySecondId(), "", "N", "", ""), new LoadingSubscriber(EditorGoodsActivity2.this) {
                        @Override
                        protected void _onNext(Object o) {
                            is_yes_cb.setChecked(false);
                            is_no_cb.setChecked(true);
                            getNet();
                        }
                    }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
                }
                break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and request 2 stop here. Every branch below except 666 and 21 reads
        // data.getExtras(), so those screens must return extras with RESULT_OK.
        if (resultCode != RESULT_OK || requestCode == 2) return;
        switch (requestCode) {
            case 10: {
                //删除商品规格返回
                String deleteSpec = data.getExtras().getString("deleteSpec");
                // Reloads only when the editor sends a non-empty deleteSpec.
                if (!TextUtils.isEmpty(deleteSpec)) {
                    getNet();
                }

                break;
            }
            case 666: {
                getNet();
                break;
            }
            case 21: {
                getNet();
                break;
            }
            case 6: {
                // The label shows the new title at once; the reload keeps oneGoodsDto current, so
                // later saves do not send the old values back.
                String title2 = data.getExtras().getString("title");
                tvTitle2.setText(TextUtils.isEmpty(title2) ? "" : title2);
                getNet();
                break;
            }
            case 8: {
                //添加商品规格
                String mSpecifications = data.getExtras().getString("mSpecifications");
                // Reloads only when the add screen returns a non-empty mSpecifications extra.
                if (!TextUtils.isEmpty(mSpecifications)) {
                    getNet();
                }
                break;
            }
            case 7: {
                //编辑物流
                ArrayList<FreightTemplateDto> freightTemplate = (ArrayList<FreightTemplateDto>) data.getExtras().getSerializable("freightTemplate");
                // Either a non-empty template list or a non-empty mSpecifications extra triggers a
                // reload; when both are present, getNet runs twice.
                if (freightTemplate != null && freightTemplate.size() > 0) {
                    getNet();
                }
                String mSpecifications = data.getExtras().getString("mSpecifications");
                if (!TextUtils.isEmpty(mSpecifications)) {
                    getNet();
                }
                break;
            }


        }
    }

    @Override
    public void onAddPicClick(int type) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        LogUtils.e("oneGoodsDto:" + new Gson().toJson(oneGoodsDto));
        // Picks the list that matches the grid's type and sends it as JSON under value, along with
        // the type. An unknown type sends only oneGoodsDto.
        switch (type) {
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

        // The whole item goes along as JSON, null before the first load, so the photo screen gets
        // the current state of all fields.
        bundle.putString("oneGoodsDto", new Gson().toJson(oneGoodsDto));

        intent.putExtras(bundle);
        intent.setClass(this, EditorPhotoActivity.class);
        // Request 666 makes onActivityResult reload the item, which refills all three grids from
        // the server.
        startActivityForResult(intent, 666);
    }
}
