/*
 * Shows a two-column grid of goods fetched page by page from selectSgList, with three filter
 * headers (progress, type, aging), a keyword search box and pull-to-refresh. initUI wires the
 * drawables, both adapters and the listeners, then loads the first page. Clicking a header fills
 * the shared subDtos list with that header's options and opens a dropdown. Picking an option maps
 * the shown text to a request value in searchType, type or attribute, then reloads. Every load
 * goes through loadNet, which reads the current page, filter fields and title when it is called,
 * so those fields must be set first. Tapping a grid item opens the detail screen, and a RESULT_OK
 * return reloads page 0.
 */
package com.selviro.zd.server.framgent;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.FindGoodsDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own grid item click listener and pull-to-refresh listener, so onItemClick and
 * onRefresh below are the entry points for those events.
 */
public class BargainActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_left)
    ImageView ivBack;
    @BindView(R.id.et_tips)
    EditText etTips;
    @BindView(R.id.iv_fork)
    ImageView ivFork;
    @BindView(R.id.tv_schedule)
    TextView tvSchedule;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_aging)
    TextView tvAging;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_subhead)
    LinearLayout llSubHead;
    @BindView(R.id.recycler_sub_content)
    RecyclerView rvSubContent;
    @BindView(R.id.ll_subContent)
    LinearLayout llSubContent;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.sub_empty_view)
    View subEmptyView;


    private FindGoodsAdapter mAdapter;
    private PopupAdapter mSubAdapter;
    /**
     * Options of whichever filter header is open. It is cleared and refilled by addScheduleData,
     * addTypeData or addAgingData, and the dropdown click handler reads it by position, so it must
     * match what the dropdown shows.
     */
    private ArrayList<String> subDtos = new ArrayList<>();
    /**
     * Items shown in the grid; replaced by the page-0 response and read by position in
     * onItemClick.
     */
    private ArrayList<FindGoodsDto> dtos = new ArrayList<>();
    private Drawable blueDraw;       //蓝色三角形
    private Drawable grayDraw;       //灰色倒三角形

    //type选择筛选条件，有才传。
    String type;
    //aging
    Integer attribute;


    String id;
    /**
     * Zero-based page sent with each request. It is reset to 0 before a refresh and after
     * returning from detail, and stepped back when a later page fails; rows is the page size, 20.
     */
    int page = 0;
    int rows = 20;
    /**
     * Progress filter sent to the server; it starts as RUNNING, so the first load asks only for
     * running items, and null means no progress filter.
     */
    String searchType = "RUNNING";

    String userId;
    /**
     * 标示筛选条件条件
     */
    private ArrayList<Integer> pitchList = new ArrayList<>();
    /**
     * These maps turn the option text shown in the dropdown into the value sent with the request.
     * Each is filled once, the first time its dropdown opens, so the keys are localized strings
     * and the all-option is never a key.
     */
    private HashMap<String, String> scheduleMap = new HashMap<>();
    private Map<String, String> typeMap = new HashMap<>();
    private HashMap<String, Integer> agingMap = new HashMap<>();

    //关键字
    String tips;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_bargain;
    }

    @Override
    public void initUI() {
        // Order matters here: the drawables must exist before any isSelect call, the adapters
        // before loadNet delivers data, and loadNet runs last with the default RUNNING filter.
        super.initUI();
        initDrawable();
        initSubAdapter();
        initAdapter();
        addListener();
        initRefresh();
        loadNet();
    }

    private void initRefresh() {
        // Spinner color of the pull-to-refresh indicator.
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(this);
    }

    @OnClick({R.id.iv_left, R.id.iv_fork, R.id.tv_schedule, R.id.tv_type, R.id.tv_aging, R.id.sub_empty_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:        //返回键
                finish();
                break;
            case R.id.iv_fork:       //清空搜索
                // Clears the box and both keyword fields; nothing reloads here, so the grid keeps
                // the last search result until the next load.
                etTips.setText(null);
                tips = null;
                title = null;
                break;
            case R.id.tv_schedule:       //进度条件
                // isDisplay runs first so the dropdown opens or closes before the options are
                // filled; the options are refilled even when the click closes the panel.
                isDisplay(view);
                addScheduleData();
                break;
            case R.id.tv_type:          //type条件
                isDisplay(view);
                addTypeData();
                break;
            case R.id.tv_aging:            //时效条件
                isDisplay(view);
                addAgingData();
                break;
            case R.id.sub_empty_view:               //点击遮罩，重置筛选条件
                // Tapping the mask closes the dropdown, restores the header labels and clears all
                // three filters, including the RUNNING default; the grid is not reloaded until the
                // next load.
                recyclerView.setAlpha(1);
                tvSchedule.setText(R.string.schedule_text);
                tvType.setText(R.string.type_text);
                tvAging.setText(R.string.aging_text);
                llSubContent.setVisibility(View.GONE);
                isSelect(tvSchedule, false);
                isSelect(tvType, false);
                isSelect(tvAging, false);
                searchType = null;
                type = null;
                attribute = null;
                break;
        }
    }


    /**
     * 筛选条件列表打开或关闭(打开时列表半透明).
     */
    private void isDisplay(View view) {
        // pitchList holds at most one id, the header whose dropdown is open. Empty means open for
        // this header; the same header again closes and clears it; another header moves the open
        // state, e.g. open tv_type then click tv_aging leaves [tv_aging] and the panel stays
        // visible.
        if (pitchList.size() == 0) {
            // isSelect runs before the id is added, so with an empty list it styles only this
            // header.
            isSelect(view, true);
            pitchList.add(view.getId());
            llSubContent.setVisibility(View.VISIBLE);
            recyclerView.setAlpha(0.3f);
        } else {
            // Unhighlight first; the switch branch highlights again below once pitchList holds the
            // new id.
            isSelect(view, false);
            if (pitchList.get(0) == view.getId()) {
                llSubContent.setVisibility(View.GONE);
                recyclerView.setAlpha(1);
                pitchList.remove(0);
            } else {
                llSubContent.setVisibility(View.VISIBLE);
                recyclerView.setAlpha(0.3f);
                pitchList.remove(0);
                pitchList.add(view.getId());
                isSelect(view, true);
            }
        }
    }

    /**
     * 切换筛选标题的选中样式.
     */
    private void isSelect(View view, boolean select) {
        TextView textView = (TextView) view;
        // With a header open, every header except pitchList[0] is reset to gray, and then the
        // given view is styled by select.
        if (pitchList.size() != 0) {
            int id = pitchList.get(0);
            if (id != R.id.tv_schedule) {
                tvSchedule.setTextColor(getResources().getColor(R.color.black_three_code));
                tvSchedule.setCompoundDrawables(null, null, grayDraw, null);
            }
            if (id != R.id.tv_type) {
                tvType.setTextColor(getResources().getColor(R.color.black_three_code));
                tvType.setCompoundDrawables(null, null, grayDraw, null);
            }
            if (id != R.id.tv_aging) {
                tvAging.setTextColor(getResources().getColor(R.color.black_three_code));
                tvAging.setCompoundDrawables(null, null, grayDraw, null);
            }
        }
        textView.setTextColor(getResources().getColor(select ? R.color.blue : R.color.black_three_code));
        if (select) {
            textView.setCompoundDrawables(null, null, blueDraw, null);
        } else {
            textView.setCompoundDrawables(null, null, grayDraw, null);
        }
    }

    /**
     * 初始化筛选标题的指示图标
     */
    private void initDrawable() {
        blueDraw = getResources().getDrawable(R.mipmap.icon_blue_top);
        // setCompoundDrawables uses the drawable's own bounds, so bounds are set here from the
        // minimum size; without them the arrows would not be drawn.
        blueDraw.setBounds(0, 0, blueDraw.getMinimumWidth(), blueDraw.getMinimumHeight());
        grayDraw = getResources().getDrawable(R.mipmap.icon_bottom);
        grayDraw.setBounds(0, 0, grayDraw.getMinimumWidth(), grayDraw.getMinimumHeight());
    }

    private void initSubAdapter() {
        if (mSubAdapter == null) {
            mSubAdapter = new PopupAdapter(subDtos);
        }
        rvSubContent.setBackgroundColor(getResources().getColor(R.color.white));
        rvSubContent.setHasFixedSize(true);
        rvSubContent.setLayoutManager(new LinearLayoutManager(this));
        rvSubContent.setAdapter(mSubAdapter);
        mSubAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hides the panel, then handles the choice by the open header in pitchList[0]. A
                // progress choice clears type and attribute; a type or aging choice clears the
                // other of those two but keeps searchType.
                llSubContent.setVisibility(View.GONE);
                String condition = subDtos.get(position);//选中的条件
                switch (pitchList.get(0)) {
                    case R.id.tv_schedule:
                        tvSchedule.setText(condition);
                        // This branch styles the header directly instead of calling isDisplay, so
                        // pitchList keeps the tv_schedule id.
                        isSelect(tvSchedule, false);
                        tvType.setText(R.string.type_text);
                        tvAging.setText(R.string.aging_text);
                        type = null;
                        attribute = null;
                        // The all-option is never a map key, so it sets searchType to null and
                        // drops the progress filter; the running label maps to RUNNING.
                        if (scheduleMap.containsKey(condition)) {
                            searchType = scheduleMap.get(condition);
                        } else {
                            searchType = null;
                        }
                        loadNet();
                        break;
                    case R.id.tv_type:
                        tvType.setText(condition);
                        tvSchedule.setText(R.string.schedule_text);
                        tvAging.setText(R.string.aging_text);
                        attribute = null;
                        if (typeMap.containsKey(condition)) {
                            type = typeMap.get(condition);
                        } else {
                            type = null;
                        }
                        // The id in pitchList equals tv_type here, so isDisplay takes its close
                        // branch and empties pitchList.
                        isDisplay(tvType);
                        loadNet();
                        break;
                    case R.id.tv_aging:
                        tvSchedule.setText(R.string.schedule_text);
                        tvType.setText(R.string.type_text);
                        tvAging.setText(condition);
                        type = null;
                        if (agingMap.containsKey(condition)) {
                            attribute = agingMap.get(condition);
                        } else {
                            attribute = null;
                        }
                        isDisplay(tvAging);
                        loadNet();
                        break;
                }
            }
        });
    }

    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new FindGoodsAdapter(dtos);
        }
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));       //设置为两列
        recyclerView.setAdapter(mAdapter);
        // Grid clicks go to onItemClick below.
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 点击进度条件
     */
    private void addScheduleData() {
        // Options are rebuilt on each open. The map is filled from this same list on first use, so
        // indexes 1 and 2 line up with the labels shown, and index 0, the all-option, stays
        // unmapped.
        subDtos.clear();
        subDtos.add(getString(R.string.all_text));
        subDtos.add(getString(R.string.going_text));
        subDtos.add(getString(R.string.already_finish_text));
        mSubAdapter.setNewData(subDtos);
        if (scheduleMap.size() == 0) {
            scheduleMap.put(subDtos.get(1), "RUNNING");
            scheduleMap.put(subDtos.get(2), "FINISH");
        }
    }

    /**
     * 点击type
     */
    private void addTypeData() {
        subDtos.clear();
        subDtos.add(getString(R.string.all_text));
        subDtos.add(getString(R.string.fabric_type_text));
        subDtos.add(getString(R.string.hardware_type_text));
        subDtos.add(getString(R.string.color_type_text));
        subDtos.add(getString(R.string.other_text));
        mSubAdapter.setNewData(subDtos);
        if (typeMap.size() == 0) {
            // Index 0 is the all-option and stays unmapped, so choosing it sets type to null.
            typeMap.put(subDtos.get(1), "FABRIC");
            typeMap.put(subDtos.get(2), "HARDWARE");
            typeMap.put(subDtos.get(3), "COLOR");
            typeMap.put(subDtos.get(4), "OTHER");
        }
    }

    /**
     * 点击时效
     */
    private void addAgingData() {
        subDtos.clear();
        subDtos.add(getString(R.string.all_text));
        subDtos.add(getString(R.string.need_cash_commodity_text));
        subDtos.add(getString(R.string.receiving_custom_made_text));
        mSubAdapter.setNewData(subDtos);
        if (agingMap.size() == 0) {
            // Aging options map to the integer attribute values 1 and 2; the all-option has no
            // entry, so choosing it sets attribute to null.
            agingMap.put(subDtos.get(1), 1);
            agingMap.put(subDtos.get(2), 2);
        }
    }


    /**
     * 获取数据
     */
    private void loadNet() {
        // Restores full opacity, since an open dropdown dims the grid.
        recyclerView.setAlpha(1);
        // The arguments are evaluated now, so the values of page, searchType, type, attribute and
        // title at this moment form the request; later changes to those fields do not affect it.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().selectSgList(getToken(), page, rows, id, searchType, type, attribute, title),
                new LoadingSubscriber(BargainActivity.this) {
                    @Override
                    protected void _onNext(Object data) {
                        ArrayList<FindGoodsDto> goods = (ArrayList<FindGoodsDto>) data;
                        // A null response ends load-more and leaves the list as it was.
                        if (goods == null) {                                //后台无数据返回
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        // Page 0 replaces the list; an empty first page empties it.
                        if (page == 0) {
                            // The response list replaces dtos, which onItemClick indexes by
                            // position; an empty list returns early and skips loadMoreComplete.
                            dtos = goods;
                            mAdapter.setNewData(dtos);
                            //无处理
                            if (dtos == null || dtos.size() == 0) {
                                return;
                            }
                            mAdapter.loadMoreComplete();
                        } else {
                            if (goods != null && goods.size() != 0) {
                                // Later pages are appended; an empty later page changes nothing
                                // and does not signal completion.
                                mAdapter.addData(goods);
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        // Steps page back so a retry asks for the same page again; page 0 stays at
                        // 0.
                        if (page > 0) {
                            page--;
                        }
                        mAdapter.loadMoreFail();
                    }
                }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * Item点击跳转详情
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the item to the detail screen as JSON under the key value; request code 11 is
        // matched in onActivityResult.
        FindGoodsDto findGoodsDto = dtos.get(position);
        Intent intent = new Intent(this, OfferGoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("value", new Gson().toJson(findGoodsDto));
        intent.putExtras(bundle);
        startActivityForResult(intent, 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from request 11 reloads, starting again from page 0 with the
        // current filters.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                    page = 0;
                    loadNet();
                    break;
            }
        }
    }


    /****************************************************  搜索  **********************************************************/
    /**
     * 关键词搜索
     */
    String title;

    private void addListener() {
        etTips.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. A blank box shows a toast and
                // returns true, which consumes the action. Otherwise the keyboard is hidden, the
                // keyword is put in title for exactly one loadNet call, and false is returned.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    tips = etTips.getText().toString();
                    if (!StringUtils.isEmpty(tips)) {
                        InputMethodManager ipt = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (ipt.isActive())
                            ipt.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        title = tips;
                        loadNet();
                        //网络搜索完之后，恢复title的值
                        title = null;
                    } else {
                        ToastTool.showNormalShort(BargainActivity.this, R.string.please_enter_search_condition_text);
                        return true;
                    }
                }
                return false;
            }
        });
    }


    /****************************************************  下拉刷新  **********************************************************/
    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The reload is posted 10 ms later on the grid view. The spinner is stopped right after
        // loadNet is called, not when the response arrives.
        if (recyclerView != null) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 0;
                    loadNet();
                    if (swipeLayout != null) {
                        swipeLayout.setRefreshing(false);
                    }
                }
            }, 10);
        }
    }
}
