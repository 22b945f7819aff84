/*
 * Manages a list of document categories, either the user's own or a group's, depending on whether
 * a group_id extra is present. Select mode is opened through createSelectIntent: tapping marks one
 * category, and the right toolbar button returns its id. Otherwise the screen starts in normal
 * mode, where tapping a row offers edit or delete and the right button switches to sort mode. In
 * sort mode rows are dragged into order, and pressing the button again saves that order. Each
 * successful create, edit, delete or sort calls setResult(RESULT_OK) so the caller can refresh,
 * and loadData reads through a cache keyed by user and group.
 */
package com.telvoro.carfriend.ui.group.archive;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.ListActivity;
import com.google.gson.Gson;
import com.util.AppUtils;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.view.dialog.EditDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.CategoryBean;
import com.telvoro.carfriend.entity.group.UserCategoryBean;
import com.telvoro.carfriend.popup.SingleSelectionPopup;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.TextInputFilter;

public class ClassifyManageActivity extends ListActivity<CategoryBean> {

    /**
     * This is set only from the "selected" extra and never changes. When true, the right button
     * finishes the screen, so sortMode is never toggled.
     */
    private boolean selectMode;
    /**
     * An empty or null value makes every request use the personal endpoints instead of the group
     * ones.
     */
    private String groupId;//车友圈id
    /**
     * This is flipped by the right button outside select mode. The drag callback and
     * CategoryViewHolder read it on every call, so a change applies to later drags and rebinds.
     */
    private boolean sortMode = false;
    @BindView(R.id.newClassify)
    Button newClassify;
    @BindView(R.id.tip)
    TextView tip;
    /**
     * This is created once by attachDragHelper and kept. Because getMovementFlags checks sortMode
     * each time, leaving sort mode stops dragging without detaching the helper.
     */
    ItemTouchHelper.Callback touchCallback;
    /**
     * This starts from the extra, with 0 when the extra is absent, and is overwritten by
     * selectCategory. While it is 0, pressing the right button finishes without setting a result.
     */
    private int categoryId;
    /**
     * The same Intent is kept so the chosen id can be written onto it and sent back as the result.
     */
    private Intent intent;

    public static Intent createIntent(Context context, String groupId) {
        Intent intent = new Intent(context, ClassifyManageActivity.class);
        intent.putExtra("group_id", groupId);
        return intent;
    }

    public static Intent createSelectIntent(Context context, int categoryId, String groupId) {
        Intent intent = new Intent(context, ClassifyManageActivity.class);
        intent.putExtra("selected", true);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("group_id", groupId);
        return intent;
    }

    @Override
    protected void initViews() {
        intent = getIntent();
        selectMode = intent.getBooleanExtra("selected", false);
        categoryId = intent.getIntExtra("categoryId", 0);
        groupId = intent.getStringExtra("group_id");
        setTitle("管理分类");
        updateToolbar();
        setListener((view, titleType, menuTag) -> onToolbarAction(view, titleType, menuTag));
    }

    private void onToolbarAction(View v, int titleType, String menuTag) {
        //1：左侧按钮；3：右侧按钮
        if (titleType == 1) {
            finish();
        }
        if (titleType == 3) {
            if (selectMode) {
                if (categoryId != 0) {
                    // Example: opened with categoryId 5, the user taps the row with id 8, so the
                    // result carries 8. Opened with 0 and nothing tapped, no result is set and the
                    // caller sees the default cancel.
                    intent.putExtra("categoryId", categoryId);
                    setResult(RESULT_OK, intent);
                }
                finish();
            } else {
                // The save runs before the flip, so it sends the order dragged while sort mode was
                // on; entering sort mode only flips the flag and redraws the toolbar.
                if (sortMode) {
                    saveSort();
                }
                sortMode = !sortMode;
                updateToolbar();
            }
        }
    }

    private void attachDragHelper() {
        // The null check means the helper is attached to the RecyclerView once, however many times
        // sort mode is entered.
        if (touchCallback == null) {
            //拖动监听回调
            touchCallback = new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                    //禁用、启用拖动
                    if (sortMode) {
                        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//上下拖动
                        return makeMovementFlags(dragFlags, 0);
                    } else {
                        return 0;
                    }
                }

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                    // ItemTouchHelper calls onMove each time the dragged row passes a neighbour.
                    // Swapping in items keeps the backing list in on-screen order, which saveSort
                    // later reads; dragging row 0 down two places swaps (0,1) and then (1,2).
                    int fromPosition = viewHolder.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    Collections.swap(items, fromPosition, toPosition);
                    adapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                    int position = viewHolder.getAdapterPosition();
                    adapter.notifyItemRemoved(position);
                    adapter.remove(position);
                }
            };
            new ItemTouchHelper(touchCallback).attachToRecyclerView(refreshView.getRecyclerView());
        }
    }

    /**
     * Select mode takes precedence over sortMode. Each branch sets the right button's text and
     * icon for its mode and passes its own tap handler to addItemDecoration.
     */
    private void updateToolbar() {
        if (selectMode) {
            toolbar.getRightTextView().setText("完成");
            toolbar.getRightTextView().setTextColor(ContextCompat.getColor(mContext, R.color.indigoa400));
            Drawable drawable = getResources().getDrawable(R.mipmap.setclassok);
            // The bounds are set by hand because setCompoundDrawables draws nothing for a drawable
            // without bounds; 18dp is converted to pixels for the current screen.
            drawable.setBounds(0, 0, AppUtils.dp2px(mContext, 18.0F), AppUtils.dp2px(mContext, 18.0F));//设置边界
            toolbar.getRightTextView().setCompoundDrawables(drawable, null, null, null);//画在左边
            addItemDecoration(pos -> selectCategory(pos));
            tip.setVisibility(View.GONE);
        } else if (sortMode) {
            toolbar.getRightTextView().setText("完成");
            toolbar.getRightTextView().setTextColor(ContextCompat.getColor(mContext, R.color.indigoa400));
            Drawable drawable = getResources().getDrawable(R.mipmap.setclassok);
            drawable.setBounds(0, 0, AppUtils.dp2px(mContext, 18.0F), AppUtils.dp2px(mContext, 18.0F));//设置边界
            toolbar.getRightTextView().setCompoundDrawables(drawable, null, null, null);//画在左边
            newClassify.setVisibility(View.GONE);
            tip.setVisibility(View.VISIBLE);
            attachDragHelper();
            addItemDecoration(pos -> ignoreItemClick(pos));
            // Rebinding every row makes each holder read the new sortMode and show its sort icon.
            adapter.notifyDataSetChanged();
        } else {
            toolbar.getRightTextView().setText("排序");
            toolbar.getRightTextView().setTextColor(ContextCompat.getColor(mContext, R.color.indigoa400));
            Drawable drawable = getResources().getDrawable(R.mipmap.orderclass);
            drawable.setBounds(0, 0, AppUtils.dp2px(mContext, 18.0F), AppUtils.dp2px(mContext, 18.0F));//设置边界
            toolbar.getRightTextView().setCompoundDrawables(drawable, null, null, null);//画在左边
            newClassify.setVisibility(View.VISIBLE);
            tip.setVisibility(View.GONE);
            addItemDecoration(pos -> showCategoryMenu(pos));
        }
    }

    /**
     * All flags are cleared before one is set, so at most one row shows as selected. The chosen id
     * is kept in categoryId for the right button to return.
     */
    private void selectCategory(int pos) {
        for (CategoryBean item : adapter.getAllData()) {
            item.setSelected(false);
        }
        adapter.getAllData().get(pos).setSelected(true);
        categoryId = adapter.getAllData().get(pos).getId();
        adapter.notifyDataSetChanged();
    }

    /**
     * position is captured by the edit and delete handlers below and is looked up again in the
     * adapter only when the user confirms the dialog.
     */
    private void showCategoryMenu(int position) {
        //弹出分类的菜单
        List<String> categorys = new ArrayList<>();
        categorys.add("修改");
        categorys.add("删除");
        SingleSelectionPopup<String> singleSelectionPopup = new SingleSelectionPopup<>(mContext);
        singleSelectionPopup.setItems(categorys, new SingleSelectionPopup.ItemCallback<String>() {
            @Override
            public void bindItemView(TextView textView, String item) {
                textView.setText(item);
            }

            @Override
            public void onItemChosen(String item, int pos) {
                switch (pos) {
                    case 0://修改分类
                        EditDialog editDialog = new EditDialog(mContext);
                        editDialog.setTitle("修改分类");
                        editDialog.getEditText().setSingleLine();
                        // The name is capped at 6 characters, and TextInputFilter is applied ahead
                        // of the length filter.
                        editDialog.getEditText().setFilters(new InputFilter[]{new TextInputFilter(), new InputFilter.LengthFilter(6)});
                        editDialog.setSureClickListener(v -> {
                            editCategory(editDialog, position, v);
                        });
                        editDialog.setCancelClickListener((View v) -> dismissEditDialog(editDialog, v));
                        editDialog.show();
                        break;
                    case 1://删除分类
                        ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                        confirmDialog.setContentText("确定删除该分类吗？");
                        confirmDialog.setOnConfirmClickListener(v -> {
                            deleteCategory(position, confirmDialog, v);
                        });
                        confirmDialog.show();
                        break;
                }
            }

            private void editCategory(EditDialog editDialog, int position, View v) {
                // The name is trimmed but not checked here, so an empty name is sent as is.
                String name = editDialog.getEditText().getText().toString().trim();
                showLoadingDialog("修改中..");
                Map<String, String> map = new HashMap<>();
                map.put("name", name);
                map.put("category_id", "" + adapter.getAllData().get(position).getId());
                if (!TextUtils.isEmpty(groupId)) {
                    map.put("group_id", groupId);
                }
                // The JSON body always has name and category_id, plus group_id when a group is
                // set; the same check picks the personal or group endpoint.
                addDisposable(EasyHttp.put(TextUtils.isEmpty(groupId) ? "group/v1/editCategory" : "group/v1/editGroupCategory")
                        .upJson(new Gson().toJson(map))
                        .execute(new HttpCallback<Object>() {
                            @Override
                            public void onError(ApiException e) {
                                XToastHelper.showError(mContext, e.getMessage());
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onSuccess(Object object) {
                                // The dialog is dismissed only on success, so after an error it
                                // stays open with the typed name for another try.
                                editDialog.dismiss();
                                dismissLoadingDialog();
                                // The list is reloaded from the server instead of being patched
                                // locally. setResult tells the caller that categories changed even
                                // if the user later backs out.
                                loadData();//重新加载列表数据
                                setResult(RESULT_OK, getIntent());
                            }
                        }));
            }

            private static void dismissEditDialog(EditDialog editDialog, View v) {
                editDialog.dismiss();
            }

            private void deleteCategory(int position, ConfirmDialog confirmDialog, View v) {
                showLoadingDialog("删除中.");
                // The URL is built by hand. Example: with rows (id 10, sort 1), (id 11, sort 2),
                // (id 12, sort 3), deleting id 11 gives
                // "group/v1/delCategory?category_id=11&sort[]=1&sort[]=3".
                StringBuilder url = new StringBuilder();
                url.append(TextUtils.isEmpty(groupId) ? "group/v1/delCategory" : "group/v1/delGroupCategory");
                // This local hides the activity's categoryId field, which the delete leaves
                // unchanged.
                int categoryId = adapter.getAllData().get(position).getId();//要删除的分类id
                url.append("?category_id=" + categoryId);
                if (!TextUtils.isEmpty(groupId)) {
                    url.append("&group_id=" + groupId);
                }
                // sortXml joins the remaining sort values, and below it is only checked for being
                // empty.
                String sortXml = "";
                for (CategoryBean item : adapter.getAllData()) {
                    if (item.getId() != categoryId) {
                        sortXml += item.getSort();
                        url.append("&sort[]=" + item.getSort());
                    }
                }
                // When nothing else remains, a single sort[]=1 is sent so the parameter is never
                // missing. The key passed to EasyHttp.removeCache is the same string loadData uses.
                if (TextUtils.isEmpty(sortXml)) {
                    url.append("&sort[]=" + 1);
                    // The cache entry is removed before the request is sent, so it is gone even if
                    // the delete then fails.
                    EasyHttp.removeCache("group/v1/getUserCategory" + UserManager.getInstance().getUserInfo().getUid() + (TextUtils.isEmpty(groupId) ? "" : "_" + groupId));
                }
                addDisposable(EasyHttp.delete(url.toString())
                        .execute(new HttpCallback<Object>() {
                            @Override
                            public void onSuccess(Object arg) {
                                // The row is dropped locally at once, and the reload below then
                                // replaces the whole list with the server's copy.
                                adapter.remove(position);
                                confirmDialog.dismiss();
                                dismissLoadingDialog();
                                loadData();//重新加载列表数据
                                setResult(RESULT_OK, getIntent());
                            }

                            @Override
                            public void onError(ApiException e) {
                                // On failure the confirm dialog stays open and the row stays in
                                // the list.
                                XToastHelper.showError(mContext, e.getMessage());
                                dismissLoadingDialog();
                            }
                        }));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_manage;
    }

    @Override
    protected void loadData() {
        showLoadingDialog("");
        // Example: uid 42 with group "7" uses cache key "group/v1/getUserCategory42_7", and with
        // no group it uses "group/v1/getUserCategory42". The key keeps the getUserCategory prefix
        // even for the group endpoint, and deleteCategory builds the same string to clear it.
        addDisposable(EasyHttp.get(TextUtils.isEmpty(groupId) ? "group/v1/getUserCategory" : "group/v1/getUserGroupCategory")
                .params("group_id", groupId)
                .cacheKey("group/v1/getUserCategory" + UserManager.getInstance().getUserInfo().getUid() + (TextUtils.isEmpty(groupId) ? "" : "_" + groupId))
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<UserCategoryBean>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(UserCategoryBean userCategoryBean) {
                        dismissLoadingDialog();
                        String[] sorts = null;
                        if (userCategoryBean.getSort() != null) {
                            // sort is a comma-separated list matched to the categories by index.
                            // Example: "3,1,2" with categories A, B, C gives A=3, B=1, C=2, and
                            // CityComparator then orders them.
                            sorts = userCategoryBean.getSort().split(",");
                            List<CategoryBean> categories = userCategoryBean.getCategory();
                            for (int i = 0; i < categories.size(); i++) {
                                try {
                                    // When sorts has fewer entries than there are categories, the
                                    // index past its end throws and is swallowed, so that category
                                    // keeps the sort it came with.
                                    categories.get(i).setSort(NumberUtils.toInt(sorts[i]));
                                } catch (Exception e) {

                                }
                            }
                            Collections.sort(categories, new CategoryBean.CityComparator());
                            postData(categories, "您未创建分类！");
                        } else {
                            // A null sort string discards any categories in the response and shows
                            // the empty-list message.
                            postData(new ArrayList<>(), "您未创建分类！");
                        }
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ClassifyManageActivity.CategoryViewHolder(parent);
    }

    @OnClick(R.id.newClassify)
    public void onViewClicked() {
        // Taps that ClickGuard refuses are dropped, so quick repeats do not open stacked create
        // dialogs.
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        showCreateDialog();
    }

    private void showCreateDialog() {
        EditDialog editDialog = new EditDialog(mContext);
        editDialog.setTitle("创建分类");
        editDialog.getEditText().setSingleLine();
        // The same filters as the edit dialog apply, so names are capped at 6 characters.
        editDialog.getEditText().setFilters(new InputFilter[]{new TextInputFilter(), new InputFilter.LengthFilter(6)});
        editDialog.setSureClickListener(v -> {
            createCategory(editDialog, v);
        });
        editDialog.setCancelClickListener((View v) -> dismissDialog(editDialog, v));
        editDialog.show();
    }

    private void createCategory(EditDialog editDialog, View v) {
        String name = editDialog.getEditText().getText().toString().trim();
        showLoadingDialog("创建中..");
        // Unlike edit, this posts form parameters, and group_id is passed even when groupId is
        // null or empty.
        addDisposable(EasyHttp.post(TextUtils.isEmpty(groupId) ? "group/v1/createCategory" : "group/v1/createGroupCategory")
                .params("name", name)
                .params("group_id", groupId)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // The dialog closes only on success; on error the typed name stays for
                        // another try.
                        editDialog.dismiss();
                        dismissLoadingDialog();
                        loadData();//重新加载列表数据
                        setResult(RESULT_OK, getIntent());
                    }
                }));
    }

    private static void dismissDialog(EditDialog editDialog, View v) {
        editDialog.dismiss();
    }

    /**
     * Nothing is sent for an empty list. Example: after dragging, rows with ids 12, 10, 11 send
     * {"sort":["12","10","11"]}. This call sends ids, while deleteCategory sends sort values.
     */
    private void saveSort() {
        if (items == null || items.size() == 0) {
            return;
        }
        showLoadingDialog("");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ids.add("" + items.get(i).getId());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("sort", ids);
        if (!TextUtils.isEmpty(groupId)) {
            map.put("group_id", groupId);
        }
        addDisposable(EasyHttp.put(TextUtils.isEmpty(groupId) ? "group/v1/upCategorySort" : "group/v1/upGroupCategorySort")
                .upJson(new Gson().toJson(map))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object stringResponse) {
                        dismissLoadingDialog();
                        // No reload follows, because the local order already matches what was
                        // sent.
                        setResult(RESULT_OK, getIntent());
                    }
                }));
    }

    //排序模式下点击条目无操作
    private static void ignoreItemClick(int pos) {

    }

    /**
     * This is an inner class, so every bind reads the activity's current selectMode and sortMode.
     */
    class CategoryViewHolder extends BaseViewHolder<CategoryBean> {
        /**
         * These initializers run after the super constructor has inflated item_category, so
         * getView can find both icons.
         */
        ImageView selectedIcon = (ImageView) getView(R.id.ivSelected);
        ImageView sortIcon = (ImageView) getView(R.id.ivSort);

        public CategoryViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_category);
        }

        @Override
        public void setData(CategoryBean bean) {
            super.setData(bean);
            setText(R.id.text, bean.getName());
            if (selectMode) {
                selectedIcon.setVisibility(View.VISIBLE);
                if (bean.isSelected()) {
                    selectedIcon.setImageResource(R.drawable.ic_select1);
                } else {
                    selectedIcon.setImageResource(R.drawable.ic_select0);
                }
            } else {
                selectedIcon.setVisibility(View.GONE);
            }
            if (sortMode) {
                sortIcon.setVisibility(View.VISIBLE);
            } else {
                sortIcon.setVisibility(View.GONE);
            }
        }
    }
}
