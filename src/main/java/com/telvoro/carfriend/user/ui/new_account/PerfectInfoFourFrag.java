/*
 * Fourth step of profile completion: shows hobby options in a grid and lets exactly one be chosen.
 * On confirm it stores that option's id in the host's submitParams as hobby_id and moves to page
 * 4. Options are loaded in lazyLoad rather than initViews. The grid's click handler keeps the
 * selected flags, selectedHobby and the confirm button's look in step.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseFragment;
import com.base.Presenter;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.home.HobbyBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HobbyAdapter;
import unnamed.HttpCallback;

public class PerfectInfoFourFrag extends BaseFragment {
    @BindView(R.id.gv_want_do)
    GridView gvWantTo;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private List<HobbyBean> hobbies = new ArrayList<>();
    private HobbyAdapter hobbyAdapter;
    /**
     * Null until the user taps an option; while it stays null, the confirm handler stops with a
     * warning.
     */
    private HobbyBean selectedHobby;

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_perfect_info_four;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        hobbyAdapter = new HobbyAdapter(activity, hobbies);
        gvWantTo.setAdapter(hobbyAdapter);
        gvWantTo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<HobbyBean> lis = hobbies;
                int len = hobbies.size();
                // Marks the tapped entry selected and clears all others, so only one option is
                // marked; for example, tapping position 2 of 5 leaves only index 2 selected.
                for (int i = 0; i < len; i++) {
                    lis.get(i).setSelected(i == position);
                }
                selectedHobby = hobbies.get(position);
                hobbyAdapter.notifyDataSetChanged();
                // Enables and colors the button; nothing in this fragment disables it again.
                updateConfirmButton(true);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back goes to page 2, the previous step.
            case R.id.iv_back:
                ((PerfectInfoActivity) getActivity()).setPage(2);
                break;
            case R.id.tv_confirm:
                if (!ClickGuard.canClick()) {
                    return;
                }

                // Guards against confirming before any option was tapped.
                if (selectedHobby == null) {
                    XToastHelper.showWarning(activity, "请选择一个选项");
                    return;
                }

                ((PerfectInfoActivity) getActivity()).submitParams.put("hobby_id", selectedHobby.getId());
                ((PerfectInfoActivity) getActivity()).setPage(4);
                break;
        }
    }

    /**
     * Rounded blue or grey background, with the enabled state following the color.
     */
    private void updateConfirmButton(boolean isEnable) {
        Drawable drawable;
        if (isEnable) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(activity, 20.0F))
                    .setSolidColor(0xFF1676FE)
                    .build();
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(activity, 20.0F))
                    .setSolidColor(0xFFDCE2E6)
                    .build();
        }
        tvConfirm.setBackground(drawable);
        tvConfirm.setEnabled(isEnable);
    }

    /**
     * Hobby options load here, so the grid stays empty until the lazy load runs.
     */
    @Override
    protected void lazyLoad() {
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // With CACHEANDREMOTEDISTINCT the cached list under this key is delivered first and the
        // network is still queried, so onSuccess can run twice. Clearing before addAll keeps the
        // second delivery from duplicating entries.
        addDisposable(EasyHttp.get("member/v1/member_hobby/hooby/list")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT).cacheKey("member/v1/member_hobby/hooby/list")
                .execute(new HttpCallback<List<HobbyBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(activity, e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<HobbyBean> hobbyBeans) {
                        hobbies.clear();
                        hobbies.addAll(hobbyBeans);
                        hobbyAdapter.notifyDataSetChanged();
                    }
                }));
    }
}
