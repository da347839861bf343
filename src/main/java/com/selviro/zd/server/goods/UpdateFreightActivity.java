/*
 * Lets the user pick freight templates for one goods item and saves the choice. onCreate reads the
 * goods passed in, splits its stored template ids into freightList, and fetches that shop's
 * templates when the goods has a shop id. chooseData then marks the templates already linked
 * before the adapter shows them. Row taps flip a template's select flag. Leaving by the back arrow
 * or by system back runs addGoods, which sends the selected ids as one comma-joined string and
 * returns the template list as the activity result. freightTemplateDtos is shared by the adapter,
 * the tap handler and addGoods.
 */
package com.selviro.zd.server.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selviro.zd.server.R;
import com.selviro.zd.server.adapter.UpdateFreightAdapter;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.FreightTemplateDto;
import com.selviro.zd.server.dto.OneGoodsDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.ToastTool;

import java.util.ArrayList;
import java.util.List;

public class UpdateFreightActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler_select_list_view)
    RecyclerView mRecyclerView;
    private Integer page;
    private Integer rows;
    /**
     * Holds the templates on screen; it is replaced by the fetched list, the same object the
     * adapter shows and addGoods reads.
     */
    private ArrayList<FreightTemplateDto> freightTemplateDtos = new ArrayList<>();
    private String title;
    private OneGoodsDto goods;
    UpdateFreightAdapter adapter;
    /**
     * Template ids already linked to the goods, kept as strings and used to preselect rows.
     */
    private ArrayList<String> freightList = new ArrayList<>();
    private String freight;
    private String[] idParts;


    @Override
    protected int setContentLayout() {
        return R.layout.activity_update_freight_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(R.string.freight_template_title_text);
        ImageView back = getView(R.id.iv_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addGoods();
            }
        });
        goods = (OneGoodsDto) getValue();

        // For example, ftIds "3,7" gives freightList ["3","7"], and a single id such as "5" is
        // added whole. With no goods or empty ids, nothing is preselected.
        if (goods!=null&&!TextUtils.isEmpty(goods.getFtIds())){
            String ids = goods.getFtIds();
            if (ids.contains(",")){
                idParts = ids.split(",");
                for (int j = 0; j < idParts.length; j++) {
                    freightList.add(idParts[j]);
                }

            }else {
                freightList.add(goods.getFtIds());
            }
        }

        if (goods != null && goods.getShopId() != null) {
            // The response handler uses adapter, which is only assigned below, so this relies on
            // the result arriving after onCreate returns.
            getFreight();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UpdateFreightAdapter(freightTemplateDtos);
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    private void getFreight() {
        // page and rows are passed as they stand, and the subscription is tied to the DESTROY
        // lifecycle event through lifeCyclePublish.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().getFreight(getToken(), page, rows, "", goods.getShopId()), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // The fetched list replaces the field so that onItemClick and addGoods work on the
                // same templates and select flags the adapter shows.
                freightTemplateDtos = (ArrayList<FreightTemplateDto>) o;
                adapter.setNewData(chooseData(freightTemplateDtos, freightList));
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);

    }

    /**
     * Marks each template whose id, as text, equals any id in list, and returns the same list
     * object rather than a copy. Unmatched templates keep whatever flag they arrived with, and
     * null or empty data comes back unchanged. For example, ids 3, 5 and 7 with list ["3","7"]
     * select 3 and 7.
     */
    private List<FreightTemplateDto> chooseData(ArrayList<FreightTemplateDto> data, ArrayList<String> list) {

        if (data == null || data.size() == 0) {
            return data;
        }

        if (list != null && list.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (data.get(i).getId().toString().equals(list.get(j).toString())) {
                        data.get(i).setSelect(true);
                    }
                }
            }
        }

        return data;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's checkbox is toggled first and its new state copied into the data; the
        // row is then redrawn so it binds from the stored flag.
        CheckBox checkBox = view.findViewById(R.id.freight_select_icon_cb);
        checkBox.toggle();
        if (checkBox.isChecked()){
            freightTemplateDtos.get(position).setSelect(true);
        }else {
            freightTemplateDtos.get(position).setSelect(false);
        }
        adapter.notifyItemChanged(position);
    }



    Integer goodsState;
    Integer sales;

    private void addGoods() {
        // Joins the ids of selected templates with commas, so selecting 3 and 7 gives "3,7". Null
        // entries and null flags count as unselected.
        StringBuilder ids = new StringBuilder();
        if (freightTemplateDtos != null && freightTemplateDtos.size() > 0) {
            for (int i = 0; i < freightTemplateDtos.size(); i++) {
                if (freightTemplateDtos.get(i) != null && freightTemplateDtos.get(i).getSelect() != null && freightTemplateDtos.get(i).getSelect()) {
                    if (ids.length()>0){
                        ids.append(",");
                    }
                    ids.append(freightTemplateDtos.get(i).getId());
                }
            }
        }
        Log.e("------","------"+ids.toString());
        // With nothing selected, no request is sent; a toast says no freight template was chosen
        // and the activity closes without setting a result.
        if (!TextUtils.isEmpty(ids.toString())){
            HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer()
                    .addGoods(getToken(), goods.getId(), goods.getShopId(), ids.toString(), "", goodsState, sales, "", "", "", "", goods.getCategorySecondId(), "", "", "", ""), new LoadingSubscriber(this) {
                @Override
                protected void _onNext(Object o) {
                    Intent intent = new Intent();
                    // The whole list is returned, selected or not, so the caller reads the select
                    // flags itself.
                    intent.putExtra("freightTemplate", freightTemplateDtos);
                    finishWithResult(intent);
                }
            }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
        }else {
            ToastTool.showNormalShort(UpdateFreightActivity.this,"您还没选择运费模板");
            finish();
        }
    }



    private void finishWithResult(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never closes the screen directly; addGoods decides whether
        // to save first.
        addGoods();

    }
}
