/*
 * A screen that searches places by keyword around a starting location and returns the chosen one
 * to the caller. start() passes an AMapLocation extra, and initData reads it to set the search
 * center and city code, then wires up the editor. Each text change requests input tips, which fill
 * the drop-down through TipAdapter. Choosing a tip, pressing the search key or tapping confirm
 * resets pageNum to 1 and calls searchPoi. Results fill a paged list, and tapping a row puts the
 * PoiItem into the launching intent and finishes with RESULT_OK.
 */
package com.telvoro.maplib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.base.BaseActivity;
import com.base.Presenter;
import com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.item.SpaceViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickGuard;

/**
 * 搜索附近地址附近位置
 */

public class SearchAddressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts at the passed location and moves to any tip the user picks; searchPoi uses it as the
     * center of the search circle.
     */
    private LatLonPoint searchCenter;
    private AutoCompleteTextView searchEdit;
    private RelativeLayout tableLayout;
    private ImageView backIcon;
    private YCRefreshView recyclerView;
    private RecyclerArrayAdapter adapter;
    private ArrayList<PoiItem> poiItems;
    private TextView confirmText;

    // 当前所在城市
    private String cityCode = "" ;
    private PoiSearch poiSearch;
    private PoiSearch.Query query ;
    /**
     * The page searchPoi requests next: reset to 1 for each new search and advanced after each
     * page that returns items.
     */
    private int pageNum = 1 ;
    /**
     * The launching intent, reused to carry the chosen PoiItem back to the caller.
     */
    private Intent intent;
    private AMapLocation location;

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address2);
        // Opens the keyboard on entry and pans the window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void initViews() {
        tableLayout = findViewById(R.id.table_ll);
        backIcon = findViewById(R.id.ivBack);
        confirmText = findViewById(R.id.tvConfirm);
        searchEdit = (AutoCompleteTextView) findViewById(R.id.etSearch);
        recyclerView = (YCRefreshView) findViewById(R.id.recyclerView);
        backIcon.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    /**
     * The caller gets the choice in onActivityResult under this requestCode, as the "PoiItem"
     * extra.
     */
    public static void start(Activity mActivity, AMapLocation location, int requestCode){
        Intent intent = new Intent(mActivity, SearchAddressActivity.class);
        intent.putExtra("aMapLocation", location);
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        initViews();
        intent = getIntent();
        // Null when started without the extra; the center then stays null and cityCode empty, so
        // searches are neither bounded nor limited to a city.
        location = intent.getParcelableExtra("aMapLocation");
        if (location != null) {
            searchCenter = new LatLonPoint(location.getLatitude(), location.getLongitude());
            cityCode = location.getCityCode();
        }

        initRecyclerView();
        // Every IME action is routed to onSearchAction, which consumes it.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> SearchAddressActivity.this.onSearchAction(v, actionId, event));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires for programmatic changes, such as the setText in onTipSelected, so
                // picking a tip triggers another tips request.
                requestTips(s.toString(), cityCode);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                ToastUtil.show(mContext, "搜索地点不能为空");
            } else {
                hideKeyboard(searchEdit);
                pageNum = 1 ;
                searchPoi(searchEdit.getText().toString().trim());
            }
        }
        // Returns true for every action, not only search, so the editor's default handling never
        // runs.
        return true;
    }

    // 请求输入提示
    private void requestTips(String keyword, String cityName) {
        // An empty keyword, e.g. after the field is cleared, sends no request.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        InputtipsQuery inputquery = new InputtipsQuery(keyword, cityName);
        if (!TextUtils.isEmpty(cityName)) {
            // Tips are limited to the city only when a city is known.
            inputquery.setCityLimit(true);
        }
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener((tipList, rCode) -> this.onTipsResult(tipList, rCode));
        inputTips.requestInputtipsAsyn();
    }

    private void onTipsResult(List tipList, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            ArrayList<Tip> list = new ArrayList<>();
            for (Tip tip :(List<Tip>) tipList) {
                // Tips without a POI id or point are dropped, because onTipSelected reads
                // getPoint() from the chosen tip.
                if (!TextUtils.isEmpty(tip.getPoiID()) && tip.getPoint() != null) {
                    list.add(tip);
                }
            }
            // Each response replaces the drop-down adapter, and the click listener captures this
            // same filtered list, so a position indexes the rows actually shown.
            searchEdit.setAdapter(new TipAdapter(list));
            searchEdit.setOnItemClickListener((parent, view, position, id) -> this.onTipSelected(list, parent, view, position, id));
        }
    }

    private void onTipSelected(ArrayList<Tip> list, AdapterView parent, View view, int position, long id) {
        searchEdit.setText(list.get(position).getName());
        // Moving the center to the tip keeps the follow-up search bounded around the place the
        // user picked.
        searchCenter = new LatLonPoint(list.get(position).getPoint().getLatitude(), list.get(position).getPoint().getLongitude());
        hideKeyboard(searchEdit);
        pageNum = 1 ;
        searchPoi(searchEdit.getText().toString().trim());
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpaceViewItemLine(4));
        // Each POI row is built by PoiViewHolder.
        adapter = new RecyclerArrayAdapter<PoiItem>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PoiViewHolder(parent);
            }
        };
        recyclerView.setAdapterWithProgress(adapter);
        // Shows a prompt until the first search returns.
        recyclerView.showEmpty(R.id.tv_content, "请输入搜索地点");
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored whenever ClickGuard.isFastClick returns false.
        if (!ClickGuard.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ivBack) {
            hideKeyboard(v);
            finish();
        } else if (id == R.id.tvConfirm) {
            if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                ToastUtil.show(mContext, "搜索地点不能为空");
            } else {
                hideKeyboard(v);
                pageNum = 1 ;
                searchPoi(searchEdit.getText().toString().trim());
            }
        }
    }

    class PoiViewHolder extends BaseViewHolder<PoiItem> {
        ImageView iconCheck;

        public PoiViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.layout_address_list_item);
            iconCheck = (ImageView) getView(R.id.ivCheck);
        }

        @Override
        public void setData(PoiItem object) {
            super.setData(object);
            setText(R.id.tvPoiName, object.getTitle());
            setText(R.id.tvPoiAddress, object.getSnippet());
            // The check icon is always hidden on this screen.
            iconCheck.setVisibility(View.GONE);
            itemView.setOnClickListener(v -> PoiViewHolder.this.onItemClick(object, v));
        }

        private void onItemClick(PoiItem object, View v) {
            // The chosen item is added to the launching intent, so the returned intent still
            // carries the original "aMapLocation" extra as well.
            intent.putExtra("PoiItem", object);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 搜索
     */
    private void searchPoi( final String keyWord ) {

        // An empty type string leaves the category open; the page is taken from pageNum as it
        // stands when the query is built.
        query = new PoiSearch.Query(keyWord, "", cityCode);
        // 设置每页最多返回多少条poiitem
        query.setPageSize(20);
        // 设置查询页码
        query.setPageNum(pageNum);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {

                if ( i == AMapException.CODE_AMAP_SUCCESS ) {

                    // Page 1 clears the list and replaces poiItems, while later pages append to
                    // it, so the size check below counts every page loaded so far.
                    if (pageNum == 1) {
                        adapter.clear();
                        poiItems = poiResult.getPois();
                    } else {
                        poiItems.addAll(poiResult.getPois());
                    }
                    if ( poiItems.size() == 0 ) {
                        recyclerView.showEmpty(R.id.tv_content, "没有搜索结果");
                    } else {
                        adapter.addAll(poiResult.getPois());
                        // pageNum advances only after a non-empty page, so requestNextPage asks
                        // for the following page.
                        if (poiResult.getPois().size() > 0)
                            pageNum++;
                        // A load-more footer is installed only when a page brings at least 10
                        // items (page size is 20), e.g. 20 items allow page 2 on scroll, while 7
                        // add no footer.
                        if (poiResult.getPois().size() >= 10) {
                            adapter.setMore(R.layout.view_more, () -> requestNextPage(keyWord));

                            adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
                                @Override
                                public void onNoMoreShow() {

                                }
                                @Override
                                public void onNoMoreClick() {
                                    // Tapping the no-more footer resumes loading, which asks for
                                    // the next page again.
                                    adapter.resumeMore();
                                }
                            });
                        }
                    }
                } else {
                    // A failed request shows the same message as an empty result.
                    recyclerView.showEmpty(R.id.tv_content, "没有搜索结果");
                }

                }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
            private void requestNextPage(String keyWord) {
                // Reuses the original keyword; the page comes from the pageNum already advanced in
                // onPoiSearched.
                searchPoi(keyWord);
            }
        });
        if (searchCenter != null) {
            // Limits the search to a 50000-metre circle around the center; without a center, no
            // bound is set.
            poiSearch.setBound( new PoiSearch.SearchBound(searchCenter, 50000, true) );
        }
        poiSearch.searchPOIAsyn();
    }


    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm =
                (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view must be attached for the keyboard to
            // close.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
