/*
 * Shows the signed-in user's cars as a refreshable list and sorts the pinned car (is_top 1) to the
 * front. The list comes from a cache-then-network request keyed by user id. Tapping a row opens a
 * popup menu that can verify, preview, pin, edit or delete that car. Pin and delete change the
 * local items list and adapter in place. The menu choices that open another screen, and the add
 * button, call loadData again with page reset to 1 when that screen returns RESULT_OK. loadData
 * also fetches colour options, and the add button does nothing until they have arrived.
 */
package com.telvoro.carfriend.ui.mine.authen;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.ListActivity;
import com.bean.MenuBean;
import com.milelia.SinglePickersPopup;
import com.util.AppUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.CarViewHolder;
import com.telvoro.carfriend.entity.car.CarBean;
import com.telvoro.carfriend.entity.car.CarListBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.friend.CarInfoActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class AuthCarListActivity extends ListActivity<CarBean> {

    /**
     * Colour options from loadCarOptions, handed to the add-car screen; null until that request
     * succeeds.
     */
    private ArrayList<String> colors;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.auth_car_list);
        initRefreshListener();
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.common_add_black);
        drawable.setBounds(0,0, AppUtils.dp2px(mContext,19),AppUtils.dp2px(mContext,19));
        getRightView().setCompoundDrawables(drawable,null,null,null);
        getRightView().setText("添加");
        getRightView().setOnClickListener(this::onAddCarClick);
        // Gives every row 15dp left, right and bottom margins, and only the row at adapter
        // position 0 a 15dp top margin, so the gap between rows stays 15dp instead of doubling.
        refreshView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = AppUtils.dp2px(mContext, 15);
                outRect.right = AppUtils.dp2px(mContext, 15);
                outRect.bottom = AppUtils.dp2px(mContext, 15);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = AppUtils.dp2px(mContext, 15);
                }
            }
        });
        // Hands showCarMenu, which takes an adapter position, to the base list.
        addItemDecoration(this::showCarMenu);
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new CarViewHolder(parent);
    }

    @Override
    protected void loadData() {
        // Colour options are fetched again on every load, including reloads after add, edit or
        // verify, so colors may be replaced between loads.
        loadCarOptions();
        // The cache key ends with the user id so one user's cached list is not shown to another;
        // in this EasyHttp cache mode onSuccess can run once from cache and again from the network
        // when the data differs.
        addDisposable(EasyHttp.get("car/v1/love/list")
                .cacheKey("car/v1/love/list" + UserManager.getInstance().getUserInfo().getUid())
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<CarBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<CarBean> carBeans) {
                        // The whole list arrives in one response, so paging restarts at 1.
                        page = 1;
                        // Descending comparator on is_top puts a pinned car (1) before unpinned
                        // ones (0): server order [0,1,0] becomes [1,0,0], and because
                        // Collections.sort is stable the unpinned cars keep their server order.
                        Collections.sort(carBeans, (o1, o2) -> o2.getIs_top() - o1.getIs_top());
                        // The second argument is the empty-state text shown when the list has no
                        // cars.
                        postData(carBeans, "暂无认证车辆");
                    }
                }));
    }

    private void onAddCarClick(View v) {
        // The tap continues only when ClickGuard.isFastClick() returns true; otherwise it is
        // dropped.
        if (!ClickGuard.isFastClick()) {
            return;
        }
        // The add screen needs the colour list, so the tap is silently ignored while it is null or
        // empty.
        if (colors != null && colors.size() > 0) {
            addDisposable(RxActivityResult.on(mContext)
                    .startIntent(AddCarActivity.newIntentForList(mContext, colors))
                    .subscribe(this::onAddCarResult));
        }
    }

    /**
     * Reloads from page 1 only on RESULT_OK; a cancelled add leaves the list as it is.
     */
    private void onAddCarResult(Result activityResult) throws Exception {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            page = 1;
            loadData();
        }
    }

    /**
     * Builds a five-entry menu whose ids 1 to 5 match the switch cases below; the delete entry is
     * coloured red.
     */
    private void showCarMenu(int position) {
        SinglePickersPopup pickers = new SinglePickersPopup(mContext);
        List<MenuBean> list = new ArrayList<>();
        list.add(new MenuBean(0, "认证车辆", 1));
        list.add(new MenuBean(0, "预览", 2));
        list.add(new MenuBean(0, "置顶展示", 3));
        list.add(new MenuBean(0, getString(R.string.auth_edit_car), 4));
        list.add(new MenuBean(0, "删除", 5, ContextCompat.getColor(mContext, R.color.red400)));
        // Dispatches on the MenuBean id rather than the tapped index, so reordering the entries
        // does not change their actions.
        pickers.setItems(list, (bean, index) -> {
            switch (bean.getId()) {
                case 1:
                    //认证
                    switch (adapter.getItem(position).getCheck_status()) {
                        case 0:
                            //未认证
                            addDisposable(RxActivityResult.on(mContext)
                                    .startIntent(AuthCarActivity.newIntent(mContext, adapter.getItem(position)))
                                    .subscribe(this::onAuthCarResult));
                            break;
                        case 1:
                            //认证审核中
                            XToastHelper.showWarning("认证审核中,请耐心等待");
                            break;
                        case 2:
                            //已认证
                            XToastHelper.showSuccess("已认证");
                            break;
                        case 3:
                            //认证失败
                            addDisposable(RxActivityResult.on(mContext)
                                    .startIntent(AuthCarResultActivity.getStartIntent(mContext,AuthCarResultActivity.RESULT_TYPE_FAIL,"认证不通过",adapter.getItem(position).getCheck_reason()))
                                    .subscribe(result->{
                                        onAuthFailedResult(position,result);
                                    })
                            );
                            break;
                    }
                break;
                case 2:
                    //预览
                    CarInfoActivity.start(mContext, adapter.getItem(position));
                    break;
                case 3:
                    //置顶
                    showLoadingDialog("");
                    addDisposable(EasyHttp.put("car/v1/love/top")
                            .params("id", adapter.getItem(position).getId())
                            .execute(new HttpCallback<Object>() {
                                @Override
                                public void onError(ApiException e) {
                                    XToastHelper.showError(e.getMessage());
                                    dismissLoadingDialog();
                                }

                                @Override
                                public void onSuccess(Object o) {
                                    dismissLoadingDialog();
                                    // Mirrors the server locally with one pinned car: every flag
                                    // is cleared before the chosen one is set.
                                    for (CarBean bean : items) {
                                        bean.setIs_top(0);
                                    }
                                    // position is the index before re-sorting; for items
                                    // [A(1),B(0),C(0)], pinning position 2 gives [A0,B0,C1], and
                                    // sorting yields [C,A,B].
                                    items.get(position).setIs_top(1);
                                    Collections.sort(items, (o1, o2) -> o2.getIs_top() - o1.getIs_top());
                                    // The adapter is cleared and refilled from items, so it
                                    // matches the re-sorted order.
                                    adapter.clear();
                                    adapter.setNewData(items);
                                }
                            }));
                    break;
                case 4:
                    //编辑
                    addDisposable(RxActivityResult.on(mContext)
                            .startIntent(AddCarActivity.newIntentForCar(mContext, adapter.getItem(position)))
                            .subscribe(this::onEditCarResult));
                    break;
                case 5:
                    //删除
                    addDisposable(EasyHttp.delete("car/v1/love")
                            .params("id", items.get(position).getId())
                            .execute(new HttpCallback<Object>() {
                                @Override
                                public void onError(ApiException e) {
                                    XToastHelper.showError(e.getMessage());
                                }

                                @Override
                                public void onSuccess(Object o) {
                                    items.remove(position);
                                    adapter.remove(position);
                                }
                            }));
                    break;
            }
        });
    }

    /**
     * Reloads only when the verification screen reports RESULT_OK.
     */
    private void onAuthCarResult(Result activityResult) throws Exception {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            page = 1;
            loadData();
        }
    }

    /**
     * The failure screen returns RESULT_OK only from its retry button; then this reopens
     * verification for the same car and chains to onReauthResult.
     */
    private void onAuthFailedResult(int position, Result result)throws Exception{
        if(result.getResultCode()==Activity.RESULT_OK){
            addDisposable(RxActivityResult.on(mContext)
                    .startIntent(AuthCarActivity.newIntent(mContext, adapter.getItem(position)))
                    .subscribe(this::onReauthResult));
        }
    }

    /**
     * Reloads after a successful re-verification.
     */
    private void onReauthResult(Result result)throws Exception{
        if(result.getResultCode()==Activity.RESULT_OK){
            page = 1;
            loadData();
        }
    }

    /**
     * Reloads after a successful edit so changed fields and order show up.
     */
    private void onEditCarResult(Result activityResult) throws Exception {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            page = 1;
            loadData();
        }
    }

    /**
     * Stores the colour list on success; on error it shows a toast and leaves colors unchanged,
     * which keeps the add button inert if it was still null.
     */
    private void loadCarOptions() {
        addDisposable(EasyHttp.get("car/v1/love/options")
                .cacheKey("car/v1/love/list")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<CarListBean>() {

                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(CarListBean bean) {
                        colors = bean.getColor();
                    }
                }));
    }
}
