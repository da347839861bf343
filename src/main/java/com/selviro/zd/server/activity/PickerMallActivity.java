/*
 * Lets the user choose a mall from four tabbed lists, or type a name, and returns the choice to
 * the caller. The home, foreign and transfer lists are read from bundled JSON files, and the
 * recent list is built from a server reply. Every tab change or search rebuilds the shared malls
 * name list from one source list and gives it to the adapter, so a tapped position indexes that
 * same source list. A tapped item returns its MallDto under "malls"; the button returns the typed
 * text under "Str".
 */
package com.selviro.zd.server.activity;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selviro.zd.server.R;
import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.MallDto;
import com.selviro.zd.server.dto.ShopScopeDto;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.GetJsonDataUtil;
import com.selviro.zd.server.utils.LogUtils;
import com.selviro.zd.server.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class PickerMallActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rb_recent)
    RadioButton rbRecent;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_foreign)
    RadioButton rbForeign;
    @BindView(R.id.rb_transfer)
    RadioButton rbTransfer;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.radio_edi)
    EditText radioEdi;
    @BindView(R.id.pickermall_btn)
    TextView pickermall_btn;
    /**
     * mAdapter displays malls; each refresh clears malls, refills it with names in source order
     * and passes it back through setNewData.
     */
    private MallAdapter mAdapter;
    private ArrayList<String> malls = new ArrayList<>();
    ArrayList<MallDto> homeMalls = new ArrayList<>();
    ArrayList<MallDto> foreignMalls = new ArrayList<>();
    ArrayList<MallDto> transferMalls = new ArrayList<>();
    /**
     * Filled only by addRecentMalls from the server reply.
     */
    ArrayList<MallDto> recentMalls = new ArrayList<>();
    ArrayList<MallDto> allMalls = new ArrayList<>();
    private ArrayList<ShopScopeDto> scopeDtos;
    String id;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_picker_mall;
    }

    @Override
    public void initUI() {
        super.initUI();
        initTitle();
        // setAdapter must run first because initEmptyView and every list refresh use mAdapter.
        setAdapter();
        parseJson();
        addListener();
        initEmptyView();
        loadRecentMall();



      radioEdi.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

          String text = charSequence.toString();
          // Searches on every change, deletions included; see search for what happens when the box
          // is empty.
          search(text);

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
      });


        pickermall_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               String name= radioEdi.getText().toString();
               // An empty box does nothing; otherwise the typed text itself is returned and the
               // screen closes.
               if(!StringUtils.isEmpty(name)) {
                   Intent intent = new Intent();
                   intent.putExtra("Str", name);
                   setResult(RESULT_OK, intent);
                   finish();
               }
            }
        });

    }

  /**
   * Tries home, foreign, then transfer, and stops at the first list with a match. Clearing the box
   * gives the query "", which String.contains always matches, so the home tab opens whenever it
   * has entries. With no match anywhere, the recent list is shown.
   */
  private void search(String query) {

    if (!showListIfMatched(query, homeMalls, rbHome)) {
      if (!showListIfMatched(query, foreignMalls, rbForeign)) {
        if (!showListIfMatched(query, transferMalls, rbTransfer)) {
          malls.clear();
          for (MallDto mallDto : recentMalls) {
            malls.add(mallDto.getName());
          }
          mAdapter.setNewData(malls);
          rbRecent.setChecked(true);
        }
      }
    }
  }


  /**
   * Every match refills malls and scrolls, so the last matching index wins: for names "A mall",
   * "B", "A plaza" and the query "A", the view ends at position 2. When this changes the tab,
   * checking rb also fires the group's listener, which rebuilds malls from the same list. Returns
   * true if at least one name matched.
   */
  private boolean showListIfMatched(String query, ArrayList<MallDto> mallDtos, RadioButton rb) {
    boolean matched = false;
    for (int i = 0; i < mallDtos.size(); i++) {
      MallDto dto = mallDtos.get(i);
      if (dto.getName().contains(query)) {
        malls.clear();
        for (MallDto mallDto : mallDtos) {
          malls.add(mallDto.getName());
        }
        mAdapter.setNewData(malls);
        recyclerView.scrollToPosition(i);
        rb.setChecked(true);
        matched = true;

      }
    }
    return matched;
  }


  private void initTitle() {
        showTitle(R.string.picker_mall_text);
        titleBar.back();
    }

    private void parseJson() {
        String homeJson = new GetJsonDataUtil().getJson(this, "home.json");
        String foreignJson = new GetJsonDataUtil().getJson(this, "foreign.json");
        String transferJson = new GetJsonDataUtil().getJson(this, "transfer.json");
        homeMalls = parseData(homeJson);
        foreignMalls = parseData(foreignJson);
        transferMalls = parseData(transferJson);

    }

    private void initEmptyView() {
        // Inflated against the list's parent so its layout params apply; the adapter shows it
        // while malls is empty.
        View view = getLayoutInflater().inflate(R.layout.mall_empty_layout, (ViewGroup) recyclerView.getParent(), false);
        mAdapter.setEmptyView(view);
    }

    private void loadRecentMall() {
        // Requests the shop scopes for id; a null reply leaves recentMalls empty.
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().findOrdersShopScope(getToken(), id), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // The reply is cast without a check, so the call must yield an ArrayList of
                // ShopScopeDto.
                scopeDtos = (ArrayList<ShopScopeDto>) o;
                if (scopeDtos != null) {
                    addRecentMalls();

                }
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }

    /**
     * Each scope becomes a MallDto whose code is the scope and whose name is its remark. Entries
     * with an empty remark are skipped, and repeats are dropped through MallDto's equals. The
     * recent names are then shown.
     */
    private void addRecentMalls() {
        for (int i = 0; i < scopeDtos.size(); i++) {
            ShopScopeDto shopScopeDto = scopeDtos.get(i);
            MallDto mallDto = new MallDto();
            mallDto.setCode(shopScopeDto.getShopScope());
            mallDto.setName(shopScopeDto.getRemark());
            if (!StringUtils.isEmpty(mallDto.getName())) {
                if (!recentMalls.contains(mallDto)) {
                    recentMalls.add(mallDto);
                }
            }

        }
        malls.clear();
        for (MallDto mallDto : recentMalls) {
            malls.add(mallDto.getName());
        }
        mAdapter.setNewData(malls);
    }

    private void setAdapter() {
        // Created once and bound to the malls list itself, so later changes to malls reach it.
        if (mAdapter == null) {
            mAdapter = new MallAdapter(malls);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    private void addListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Each tab refills malls from its own list in order, which keeps positions aligned
                // for onItemClick.
                switch (checkedId) {
                    case R.id.rb_recent:
                        malls.clear();
                        for (MallDto mallDto : recentMalls) {
                            malls.add(mallDto.getName());
                        }
                        mAdapter.setNewData(malls);
                        break;
                    case R.id.rb_home:
                        malls.clear();
                        for (MallDto mallDto : homeMalls) {
                            malls.add(mallDto.getName());
                        }
                        mAdapter.setNewData(malls);
                        break;
                    case R.id.rb_foreign:
                        malls.clear();
                        for (MallDto mallDto : foreignMalls) {
                            malls.add(mallDto.getName());
                        }
                        mAdapter.setNewData(malls);
                        break;
                    case R.id.rb_transfer:
                        malls.clear();
                        for (MallDto mallDto : transferMalls) {
                            malls.add(mallDto.getName());
                        }
                        mAdapter.setNewData(malls);
                        break;
                }
            }
        });
    }

    /**
     * Parses a JSON array of objects into MallDto entries one at a time. Any error is logged, and
     * the entries parsed before it are returned, so a broken file yields a short or empty list.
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the checked tab's source list, which is the order malls was filled in;
        // the first checked button in this chain decides. If none is checked, the intent carries
        // no mall but RESULT_OK is still set.
        Intent intent = new Intent();
        if (rbForeign.isChecked()) {
            intent.putExtra("malls", foreignMalls.get(position));
        } else if (rbTransfer.isChecked()) {
            intent.putExtra("malls", transferMalls.get(position));
        } else if (rbHome.isChecked()) {
            intent.putExtra("malls", homeMalls.get(position));
        } else if (rbRecent.isChecked()) {
            intent.putExtra("malls", recentMalls.get(position));
        }
        setResult(RESULT_OK, intent);
        finish();

    }
}
