/*
 * Shows a car-brand list grouped under letter headers, with a side index bar for jumping to a
 * letter. initData sets up the index bar and the RecyclerView, then fetches brands over HTTP.
 * showBrands buckets each brand by the first letter of its pinyin, or "#" when that is not a Latin
 * letter. It flattens the buckets into header rows (type 1) and brand rows (type 2) in the index
 * bar's letter order. Tapping a brand opens CarModelActivity for a result. A successful result is
 * passed straight back as this activity's own result, and the activity then closes.
 */
package com.telvoro.carfriend.ui.mine.authen;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.citypicker.view.SideIndexBar;
import com.util.GlideUtils;
import com.util.PinyinHelper;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.car.BrandModelBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class CarBrandActivity extends BaseActivity {

    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.cp_overlay)
    TextView cpOverlay;

    @BindView(R.id.cp_side_index_bar)
    SideIndexBar sideIndexBar;

    private LinearLayoutManager layoutManager;
    private RecyclerArrayAdapter<BaseMultiItemEntity> adapter;

    /**
     * The flat row list: header rows hold the letter String as data, brand rows hold a
     * BrandModelBean. getViewType and scrollToLetter index this list, while onBrandClicked reads
     * adapter.getAllData(). Both must hold the same sequence, which showBrands keeps by filling
     * items and then calling adapter.addAll(items).
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_car_brand_activity);
        setTitle(R.string.auth_car_brand_list);
    }

    @Override
    protected void initData() {
        initSideIndexBar();
        initRecyclerView();
        loadBrandList();
    }

    private void initSideIndexBar() {
        sideIndexBar.setNavigationBarHeight(1);
        // The position reported by the index bar is ignored; scrolling is driven only by the
        // letter.
        sideIndexBar.setOnIndexChangedListener((letter, position) -> scrollToLetter(letter, position));
        sideIndexBar.setOverlayTextView(cpOverlay);
    }

    /**
     * Scans for the first header row whose String data equals the letter. Brand rows are skipped
     * by the instanceof check. If no brand falls under that letter, the index stays -1 and nothing
     * scrolls.
     */
    private void scrollToLetter(String letter, int position) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).data instanceof String) {
                if (((String) items.get(i).data).equals(letter)) {
                    index = i;
                    break;
                }
            }
        }
        if (index == -1) {
            return;
        }
        // Offset 0 puts the header row at the top edge of the list.
        layoutManager.scrollToPositionWithOffset(index, 0);
    }

    private void initRecyclerView() {
        adapter = new RecyclerArrayAdapter<BaseMultiItemEntity>(mContext, items) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Type 1 is a letter header and type 2 is a brand row, matching the itemType
                // values that showBrands assigns.
                if (viewType == 1) {
                    return new LetterViewHolder(parent);
                } else if (viewType == 2) {
                    return new BrandViewHolder(parent);
                }
                return null;
            }

            @Override
            public int getViewType(int position) {
                return items.get(position).itemType;
            }
        };

        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> onBrandClicked(position));
    }

    private void onBrandClicked(int position) {
        Object dataObj = adapter.getAllData().get(position).data;
        // Header rows also carry a position, so this check keeps taps on a letter from opening the
        // model screen.
        if (dataObj instanceof BrandModelBean) {
            if (!ClickGuard.isAllowed()) {
                return;
            }
                BrandModelBean data = (BrandModelBean) adapter.getAllData().get(position).data;
            // The subscription is registered through addDisposable, so the pending result is tied
            // to this activity's disposables. The chosen model comes back in the result's data
            // intent.
            addDisposable(
                    RxActivityResult.on(mContext)
                            .startIntent(CarModelActivity.newIntent(mContext, data))
                            .subscribe(result -> onCarModelResult(result)));
        }
    }

    private void onCarModelResult(Result result) throws Exception {
        // Any other result code, such as a cancel from the model screen, leaves the brand list
        // open for another pick.
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK, result.data());
            finish();
        }
    }

    private void loadBrandList() {
        // The cache key equals the request path. Under CACHEANDREMOTEDISTINCT, onSuccess can run
        // for cached data and again for a differing remote list. showBrands clears both lists
        // first, so a second delivery replaces the rows rather than appending to them.
        addDisposable(EasyHttp.get("car/v1/brand/list")
                .cacheKey("car/v1/brand/list")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<BrandModelBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<BrandModelBean> data) {
                        showBrands(data);
                    }
                }));
    }

    private void showBrands(List<BrandModelBean> data) {
        items.clear();
        adapter.clear();
        Map<String, List<BrandModelBean>> map = new HashMap<>();
        for (BrandModelBean campaignsBean : data) {
            String name = campaignsBean.getName();
            String pinyin = PinyinHelper.toPinyin(mContext, name);
            // Only the first pinyin character is kept. For example, a pinyin result of "baoma" is
            // cut to "b", matches the single-letter pattern and is keyed "B". A result starting
            // with a digit, or an empty one, fails the match and is keyed "#".
            if (pinyin.length() > 1) {
                pinyin = pinyin.substring(0, 1);
            }
            Pattern pattern = Pattern.compile("[a-zA-Z]"); //  定义正则表达式
            Matcher matcher = pattern.matcher(pinyin); //  matcher是全匹配
            String s;
            if (matcher.matches()) { // pinyin字符串全部由字母组成即条件成立
                s = pinyin.toUpperCase();
            } else {
                s = "#";
            }
            List<BrandModelBean> l = null;
            // Brands with the same key are appended to one shared bucket in the order the server
            // sent them.
            if (map.get(s) != null) {
                l = map.get(s);
            } else {
                l = new ArrayList<>();
            }
            l.add(campaignsBean);
            map.put(s, l);
        }
        // Headers follow the order of SideIndexBar.DEFAULT_INDEX_ITEMS, not the map's order.
        // Letters with no brands get no header, and a bucket whose key is not in that array is
        // never shown.
        for (int i = 0; i < SideIndexBar.DEFAULT_INDEX_ITEMS.length; i++) {
            String letter = SideIndexBar.DEFAULT_INDEX_ITEMS[i];
            List<BrandModelBean> list = map.get(letter);
            if (list == null) {
                continue;
            }
            items.add(new BaseMultiItemEntity(letter, 1));
            for (Object item : list) {
                if (item instanceof BrandModelBean) {
                    items.add(new BaseMultiItemEntity((BrandModelBean)item, 2));
                }
            }
        }
        adapter.addAll(items);
    }

    @Nullable
    @Override
    public Presenter initPresenter() {
        return null;
    }

    static class BrandViewHolder extends BaseViewHolder<BaseMultiItemEntity> {

        ImageView logoView;

        public BrandViewHolder(ViewGroup parent) {
            super(parent, R.layout.auth_car_brand_item);
            logoView = (ImageView)getView(R.id.iv_img);
        }

        @Override
        public void setData(BaseMultiItemEntity item) {
            // The logo is loaded through GlideUtils with rounded corners, and the name is set from
            // the same bean.
            GlideUtils.loadRoundedImage(getContext(), ((BrandModelBean)item.data).getLogo(), logoView);
            setText(R.id.tv_name, ((BrandModelBean)item.data).getName());
        }
    }

    static class LetterViewHolder extends BaseViewHolder<BaseMultiItemEntity> {
        public LetterViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sort_title);
        }

        @Override
        public void setData(BaseMultiItemEntity data) {
            // The header's data is the letter String itself, so toString yields the displayed
            // letter.
            setText(R.id.tv_letter, data.data.toString());
            setTextColor(R.id.tv_letter, ContextCompat.getColor(getContext(), R.color.main_blue));
        }

    }

}
