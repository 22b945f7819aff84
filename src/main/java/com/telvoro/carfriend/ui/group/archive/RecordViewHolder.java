/*
 * Binds one archive record row: it loads the cover image, title, time and category name, sets the
 * pay, lock and export badges, and gives admins an overflow menu. The menu choices open editor or
 * category-picker screens through RxActivityResult, store a pinned id, or call the server to
 * delete the record or change its category. Results are reported back by removing or updating the
 * row in the shared adapter and by posting string events on EventBus. The holder shares the
 * adapter, the category list and the activity's disposables with its owner.
 */
package com.telvoro.carfriend.ui.group.archive;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseActivity;
import com.google.gson.Gson;
import com.util.GlideUtils;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.Menu;
import com.telvoro.carfriend.entity.group.ArchhiveListBean;
import com.telvoro.carfriend.entity.group.CategoryBean;
import com.telvoro.carfriend.popup.SingleSelectionPopup;
import com.view.dialog.ConfirmDialog;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class RecordViewHolder extends BaseViewHolder<ArchhiveListBean> {

    /**
     * Cover image, loaded as a rounded image with R.mipmap.exportbg as the placeholder.
     */
    ImageView headImageView;

    /**
     * Overflow button; it only gets a click listener when the holder was built for an admin.
     */
    ImageView dotView;

    /**
     * Owning adapter, used to remove a row after a delete and to redraw a row after a category
     * change.
     */
    protected RecyclerArrayAdapter<ArchhiveListBean> adapter;

    /**
     * Empty or null for personal records and set for group records; this picks the endpoints and
     * the menu entries.
     */
    private String groupId;

    private List<CategoryBean> categories;

    private boolean admin;

    private BaseActivity activity;

    /**
     * All collaborators come from the owner, which builds one holder per row, so groupId, admin
     * and categories stay fixed for the life of the holder.
     */
    public RecordViewHolder(ViewGroup parent,
                            BaseActivity activity,
                            String groupId,
                            boolean isAdmin,
                            RecyclerArrayAdapter<ArchhiveListBean> adapter,
                            List<CategoryBean> categories) {
        super(parent, R.layout.item_derived_record);
        this.activity = activity;
        this.groupId = groupId;
        this.adapter = adapter;
        this.categories = categories;
        admin = isAdmin;

        headImageView = (ImageView) getView(R.id.image);
        dotView = (ImageView) getView(R.id.dot);
    }

    /**
     * Linear search of the category list by id, returning the first match; a null list or an id
     * with no match (for example 0) falls back to the "最新" label.
     */
    private String getCategoryName(int id) {
        if (categories != null) {
            for (CategoryBean categoryBean : categories) {
                if (id == categoryBean.getId()) {
                    return categoryBean.getName();
                }
            }
        }
        return "最新";
    }

    @Override
    public void setData(ArchhiveListBean bean) {
        super.setData(bean);

        GlideUtils.loadRoundedImageWithPlaceholder(getContext(), bean.getHead_image(), R.mipmap.exportbg, headImageView);
        setText(R.id.name, bean.getTitle());
        setText(R.id.time, bean.getCreate_time());
        setText(R.id.categoryName, getCategoryName(bean.getCategory_id()));

        // Paid wins: when pay is 1 the lock stays hidden whatever publicX is; otherwise publicX 1
        // shows the lock, and any other pair of values hides both badges.
        if (bean.getPay() == 1) {
            setVisible(R.id.pay, true);
            setVisible(R.id.lock, false);
        } else {
            if (bean.getPublicX() == 1) {
                setVisible(R.id.pay, false);
                setVisible(R.id.lock, true);
            } else {
                setVisible(R.id.pay, false);
                setVisible(R.id.lock, false);
            }
        }
        setVisible(R.id.jzzz, bean.getExport() == 1);

        if (admin) {
            // The lambda captures the bean for this bind, so the menu always acts on the record
            // last bound here.
            dotView.setOnClickListener(view -> showItemMenu(bean, view));
        }
    }

    private void showItemMenu(ArchhiveListBean bean, View view) {
        List<Menu> menus = new ArrayList<>();
        menus.add(Menu.EDIT_TITLE);
        // Content editing is offered only for personal records (no group id).
        if (TextUtils.isEmpty(groupId)) {
            menus.add(Menu.EDIT_CONTENT);
        }
        menus.add(Menu.TAG);
        menus.add(Menu.TOP);
        menus.add(Menu.DELETE);
        new SingleSelectionPopup<Menu>(activity).setItems(menus, new SingleSelectionPopup.ItemCallback<Menu>() {
            @Override
            public void bindItemView(TextView tv, Menu menu) {
                tv.setText(menu.name);
            }

            @Override
            public void onItemChosen(Menu menu, int position) {
                // The switch uses menu.id, not the position, so leaving EDIT_CONTENT out of the
                // list does not shift the later cases.
                switch (menu.id) {
                    case 0:
                        // The subscription is added to the activity's disposables so it is cleared
                        // with the activity; the list is only told to refresh when the editor
                        // returns RESULT_OK.
                        activity.addDisposable(RxActivityResult.on(activity).startIntent(
                                DerivedSetingActivity.createBeanIntent(activity, bean, groupId)
                        ).subscribe(activityResult -> refreshAfterNew(activityResult)));
                        break;
                    case 1:
                        //编辑内容
                        activity.startActivity(RecordActivity.createEditIntent(activity, bean, 2, groupId));
                        break;
                    case 2:
                        // The picker starts from the record's current category; its answer goes to
                        // onCategoryResult.
                        activity.addDisposable(RxActivityResult.on(activity).startIntent(
                                ClassifyManageActivity.createSelectIntent(activity, bean.getCategory_id(), groupId)
                        ).subscribe(activityResult -> onCategoryResult(bean, activityResult)));
                        break;
                    case 3:
                        //置顶
                        SpUtils.putValue(getContext(), "ArchhiveTop" , bean.getId());
                        EventBus.getDefault().post("updateList");
                        break;
                    case 4:
                        ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.setContentText("确定要删除该条文档吗？");
                        // Deleting waits for the confirm click; on failure the dialog stays open
                        // so the user can retry.
                        dialog.setOnConfirmClickListener(view -> deleteRecord(bean, dialog, view));
                        dialog.show();
                        break;
                }
            }

            private void refreshAfterNew(Result activityResult) throws Exception {
                if (activityResult.resultCode() == Activity.RESULT_OK) {
                    EventBus.getDefault().post("updateArchhiveListFomeNew");
                }
            }

            private void onCategoryResult(ArchhiveListBean bean, Result activityResult) throws Exception {
                if (activityResult.resultCode() == Activity.RESULT_OK) {
                    // A missing "categoryId" extra reads as 0 and is ignored, as is picking the
                    // category the record already has, so no request is sent for a no-op.
                    int resultId = activityResult.data().getIntExtra("categoryId", 0);
                    if (resultId != 0 && resultId != bean.getCategory_id()) {
                        // getRealPosition is read when the result arrives, so it is the row's
                        // position at that moment.
                        updateCategory(bean, resultId, getRealPosition());
                    }
                }
            }

            private void deleteRecord(ArchhiveListBean bean, ConfirmDialog dialog, View view) {
                // The personal or group endpoint is chosen by whether groupId is empty; group_id
                // is sent in both cases.
                activity.addDisposable(EasyHttp.delete(TextUtils.isEmpty(groupId)? "group/v1/archive" : "group/v1/archiveGroup")
                        .params("title_id", "" + bean.getId())
                        .params("archive_id", "" + bean.getArchive_id())
                        .params("group_id", groupId)
                        .execute(new HttpCallback<Object>() {
                            @Override
                            public void onError(ApiException e) {
                                XToastHelper.showError(activity, e.getMessage());
                                activity.dismissLoadingDialog();
                            }

                            @Override
                            public void onSuccess(Object o) {
                                activity.dismissLoadingDialog();
                                dialog.dismiss();
                                // The row is removed only after the server confirms, so a failed
                                // delete leaves the list unchanged.
                                adapter.remove(bean);
                            }
                        }));
            }
        });
    }

    /**
     * Optimistic update: the row is redrawn with the new category before the request, and onError
     * puts the old one back; for example moving from category 3 to 5 shows 5 at once, and a
     * failure restores 3 at the same position.
     */
    private void updateCategory(ArchhiveListBean bean, int categoryId, int realPosition) {
        Map<String, String> param = new HashMap<>();
        param.put("title_id", "" + bean.getId());
        param.put("category_id", "" + categoryId);
        // group_id is sent only for group records, which also use the essence endpoint below.
        if (!TextUtils.isEmpty(groupId)) {
            param.put("group_id", groupId);
        }
        int oldCategoryId = bean.getCategory_id();
        bean.setCategory_id(categoryId);
        adapter.update(bean, realPosition);
        activity.addDisposable(EasyHttp.post(TextUtils.isEmpty(groupId) ?
                "group/v1/upArchiveCategory" : "group/v1/upEssenceCategory")
                .upJson(new Gson().toJson(param))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        bean.setCategory_id(oldCategoryId);
                        adapter.update(bean, realPosition);
                        XToastHelper.showError(activity, e.getMessage());
                        activity.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        activity.dismissLoadingDialog();
                        // On success the owner is asked to reload, which replaces the local change
                        // with server data.
                        EventBus.getDefault().post("updateList");
                    }
                }));
    }
}
