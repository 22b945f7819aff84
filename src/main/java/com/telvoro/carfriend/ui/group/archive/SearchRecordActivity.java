/*
 * Search screen over the archive records of the user or of one group: it fetches the full list,
 * filters it in memory as the keyword changes, and shows matches in RecordViewHolder rows.
 * Categories are fetched on their own and used to label rows. A tap opens the record editor, or in
 * select mode posts the archive to a group through "group/v1/change" and returns RESULT_OK. The
 * records field holds the full list, while the adapter shows the current filtered subset.
 */
package com.telvoro.carfriend.ui.group.archive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.base.ListActivity;
import com.google.gson.Gson;
import com.util.AppUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.ArchhiveListBean;
import com.telvoro.carfriend.entity.group.CategoryBean;
import com.telvoro.carfriend.entity.group.UserCategoryBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class SearchRecordActivity extends ListActivity<ArchhiveListBean> {

    @BindView(R.id.et_keyword)
    EditText etKeyword;

    /**
     * Unfiltered source list for the keyword filter; it is null until the intent or the network
     * supplies it.
     */
    private List<ArchhiveListBean> records;

    /**
     * Labels for rows; it is replaced when loadUserCategories answers.
     */
    private List<CategoryBean> categories;

    private String groupId;

    private boolean isAdmin;

    private boolean selectMode;

    /**
     * Passes a preloaded list and its categories so results can show before the fetch returns;
     * note that the group id goes under "group_id".
     */
    public static Intent createIntent(Context context, List<ArchhiveListBean> list,
                                      List<CategoryBean> categories, String groupId, boolean isAdmin) {
        Intent intent = new Intent(context, SearchRecordActivity.class);
        intent.putExtra("selected", true);
        intent.putExtra("list",(ArrayList)list);
        intent.putExtra("categoryList", (ArrayList)categories);
        intent.putExtra("group_id", groupId);
        intent.putExtra("isAdmin", isAdmin);
        return intent;
    }

    /**
     * Select intents put the id under "groupId", which initViews does not read, so here groupId
     * stays null, the personal endpoint is used and admin rights are forced on; the "groupId"
     * extra is read only when an item is picked.
     */
    public static Intent createSelectIntent(Context context, String groupId, boolean groupSelect) {
        Intent intent = new Intent(context, SearchRecordActivity.class);
        intent.putExtra("selected", true);
        intent.putExtra("groupId", groupId);
        intent.putExtra("select", groupSelect);
        return intent;
    }

    @Override
    protected void initViews() {
        initSearchBox();
        groupId = getIntent().getStringExtra("group_id");
        isAdmin = getIntent().getBooleanExtra("isAdmin", false);
        // A personal search (no group) always gets the admin menu.
        if (TextUtils.isEmpty(groupId)) isAdmin = true;
        selectMode = getIntent().getBooleanExtra("select", false);
        if (TextUtils.isEmpty(groupId)) {
            setTitle("搜索记录");
        } else {
            setTitle("搜索群精华");
        }
        records = (ArrayList<ArchhiveListBean>) getIntent().getSerializableExtra("list");
        categories = (ArrayList<CategoryBean>) getIntent().getSerializableExtra("categoryList");
        // Records are fetched even if the intent supplied a list; the reply then replaces it.
        loadRecords();
        loadUserCategories();
    }

    @Override
    protected void loadData() {
        if (records != null) {
            postData(records, "");
        }
        // Registers onRecordClick as the row click handler through addItemDecoration.
        addItemDecoration(position -> onRecordClick(position));
    }

    private void onRecordClick(int position) {
        if (selectMode) {
            Map<String, String> param = new HashMap<>();
            // The position indexes adapter.getAllData(), which holds the filtered list being
            // shown, so it matches the row that was tapped.
            param.put("archive_id", "" + adapter.getAllData().get(position).getArchive_id());
            param.put("group_id", getIntent().getStringExtra("groupId"));
            addDisposable(EasyHttp.post("group/v1/change")
                    .upJson(new Gson().toJson(param))
                    .execute(new HttpCallback<ArchhiveListBean>() {
                        @Override
                        public void onError(ApiException e) {
                            XToastHelper.showError(mContext, e.getMessage());
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onSuccess(ArchhiveListBean o) {
                            dismissLoadingDialog();
                            // RESULT_OK tells the caller that the archive was attached, and finish
                            // hands control back.
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }));
        } else {
            // Mode 3 opens the editor from search.
            startActivity(RecordActivity.createEditIntent(mContext, adapter.getAllData().get(position), 3, groupId));
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the categories reference at creation time, along with the shared
        // adapter and this activity.
        return new RecordViewHolder(parent, mContext, groupId, isAdmin, adapter, categories);
    }

    private void initSearchBox() {
        // The three leading spaces leave room for the icon, which replaces the first character.
        SpannableString spannableString = new SpannableString("   快速搜索");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        // The icon is 12dp square, converted to pixels for this screen's density.
        drawable.setBounds(0, 0, AppUtils.dp2px(mContext, 12.0F), AppUtils.dp2px(mContext, 12.0F));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(spannableString);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // records are not loaded yet
                if (records == null) {
                    return;
                }
                // Matching is a case-sensitive substring test on the trimmed title; an empty key
                // matches every title, so clearing the box restores the full list.
                String key = editable.toString().trim();
                List<ArchhiveListBean> searchList = new ArrayList<>();
                for (ArchhiveListBean bean : records) {
                    if (bean.getTitle().contains(key)) {
                        searchList.add(bean);
                    }
                }
                postData(searchList, "");
            }
        });
    }

    private void loadRecords() {
        // Same endpoint split as the rows: no group id means personal records.
        addDisposable(EasyHttp.get(TextUtils.isEmpty(groupId)? "group/v1/archive_list" : "group/v1/archiveGrouplist")
                .params("group_id", groupId)
                .execute(new HttpCallback<List<ArchhiveListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(List<ArchhiveListBean> o) {
                        dismissLoadingDialog();
                        // The fresh list replaces the source and is posted whole, which also drops
                        // any filter currently shown.
                        records = o;
                        postData(records, "");
                    }
                }));
    }

    private void loadUserCategories() {
        // Only this request opens the loading dialog; both of its callbacks close it.
        showLoadingDialog("");
        addDisposable(EasyHttp.get("group/v1/getUserCategory")
                .cacheKey("group/v1/getUserCategory" + UserManager.getInstance().getUserInfo().getUid() + groupId)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<UserCategoryBean>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(UserCategoryBean bean) {
                        dismissLoadingDialog();
                        categories = bean.getCategory();
                        // A null category list becomes empty, so row labels fall back to the
                        // default name.
                        if (categories == null) categories = new ArrayList<>();
                        // Redraws the rows so that category names are looked up again.
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_record;
    }
}
