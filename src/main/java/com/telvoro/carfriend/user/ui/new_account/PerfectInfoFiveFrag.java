/*
 * Final step of profile completion: the user builds up to ten interest tags, picked from a
 * server-fetched recommendation list or typed into a popup, and the whole collected profile is
 * then submitted through a LoginPresenter. The two tag lists are shared state. selectedTags starts
 * with a non-removable custom placeholder entry that opens the popup, and each recommended entry's
 * isAdd flag tracks whether its title is currently selected. Every add or remove path edits both
 * lists, refreshes both adapters and ends in updateSelectedCount. The presenter's reply comes back
 * through showMessage or showError, which move to the UI thread before acting.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseFragment;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.noober.background.drawable.DrawableCreator;
import com.util.ActivityStack;
import com.util.AppUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.AddTagListAdapter;
import com.telvoro.carfriend.adapter.RecommendTagListAdapter;
import com.telvoro.carfriend.entity.home.TopicBean;
import com.telvoro.carfriend.popup.EditTextPopup;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatUiHelper;
import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.LoginContract;
import unnamed.LoginPresenter;

public class PerfectInfoFiveFrag extends BaseFragment implements LoginContract.LoginView {

    @BindView(R.id.tv_selected_num)
    TextView tvSelectedNum;
    @BindView(R.id.rcv_selected_tag)
    RecyclerView rcvSelectedTag;
    @BindView(R.id.rcv_recommend_tag)
    RecyclerView rcvRecommendTag;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Titles fetched by loadTagList; an entry's isAdd flag marks it as already selected, which
     * turns a tap on it into a no-op.
     */
    private List<TopicBean> recommendTags = new ArrayList<>();
    /**
     * Index 0 holds the custom placeholder added in initViews, so the real tag count is size() - 1
     * and the limit checks use 11 to mean ten tags.
     */
    private List<TopicBean> selectedTags = new ArrayList<>();
    private RecommendTagListAdapter recommendAdapter;
    private AddTagListAdapter selectedAdapter;

    @Override
    public Presenter initPresenter() {
        return tryLazyLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_perfect_info_five;
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the presenter with this fragment as its LoginView, so submit results arrive in
     * showMessage and showError.
     */
    public LoginPresenter tryLazyLoad() {
        return new LoginPresenter(this);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 初始化时就添加"自定义"按钮
        TopicBean customTag = new TopicBean();
        customTag.setTopic_title("自定义");
        customTag.setCustom(true);
        // Added before the adapter is created so the placeholder shows first; onItemChildClick
        // refuses to delete it and the confirm handler filters it out.
        selectedTags.add(customTag);
        
        // 已选中的标签列表
        selectedAdapter = new AddTagListAdapter(R.layout.item_tag_list_layout, selectedTags);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(activity);
        // Wrap mode, so tag chips flow onto new rows instead of staying on one line.
        manager.setFlexWrap(1);
        rcvSelectedTag.setLayoutManager(manager);
        rcvSelectedTag.setAdapter(selectedAdapter);
        
        // 点击"自定义"弹出输入弹窗
        selectedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 判断是否是自定义标签
                if (selectedTags.get(position).isCustom()) {
                    EditTextPopup editTextPopup = new EditTextPopup(activity, new EditTextPopup.EditListener() {
                        @Override
                        public void onConfirm(String text) {
                            // 先查看下列表中是否已经存在了
                            boolean isContains = false;
                            // Duplicate check over real tags only, by exact string equality; if
                            // the typed text is already selected, the popup result is silently
                            // dropped.
                            for (int i = 0; i < selectedTags.size(); i++) {
                                TopicBean bean = selectedTags.get(i);
                                if (!bean.isCustom()) {
                                    if (bean.getTopic_title().equals(text)) {
                                        isContains = true;
                                        break;
                                    }
                                }
                            }

                            if (!isContains) {
                                // Ten real tags plus the placeholder make 11 entries, so a full
                                // list rejects the new tag with a warning.
                                if (selectedTags.size() >= 11) {
                                    XToastHelper.showWarning(activity, "最多添加10个标签");
                                    return;
                                }
                                // Typed tags get a fresh bean without the custom flag, so they
                                // count toward the limit and can be deleted like recommended ones.
                                TopicBean bean = new TopicBean();
                                bean.setTopic_title(text);
                                selectedTags.add(bean);
                                selectedAdapter.notifyDataSetChanged();

                                // 同时在推荐列表中标记为已添加
                                for (int i = 0; i < recommendTags.size(); i++) {
                                    TopicBean b = recommendTags.get(i);
                                    if (b.getTopic_title().equals(text)) {
                                        b.setAdd(true);
                                        break;
                                    }
                                }
                                recommendAdapter.notifyDataSetChanged();
                                updateSelectedCount();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    editTextPopup.setTitle("自定义标签");
                    // Caps custom tag input at eight characters.
                    editTextPopup.setMaxLength(8);
                    editTextPopup.show();
                }
            }
        });

        // A child click on a chip is treated as a deletion request.
        selectedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 删除点击
                // 自定义标签不允许删除
                if (selectedTags.get(position).isCustom()) {
                    return;
                }

                // The title is read before removal so the matching recommended entry can be
                // unflagged afterwards. It is matched by title, not by object, because typed tags
                // are separate beans from recommended ones.
                String title = selectedTags.get(position).getTopic_title();
                selectedTags.remove(position);
                adapter.notifyDataSetChanged();

                // 推荐列表中去掉选中状态
                for (TopicBean bean : recommendTags) {
                    // Every recommended entry with that title is reset, which makes it selectable
                    // again.
                    if (title.equals(bean.getTopic_title())) {
                        bean.setAdd(false);
                    }
                }
                recommendAdapter.notifyDataSetChanged();
                
                updateSelectedCount();
            }
        });

        // 推荐列表
        recommendAdapter = new RecommendTagListAdapter(R.layout.item_tag_list_layout, recommendTags);
        FlexboxLayoutManager manager1 = new FlexboxLayoutManager(activity);
        manager1.setFlexWrap(1);
        rcvRecommendTag.setLayoutManager(manager1);
        rcvRecommendTag.setAdapter(recommendAdapter);

        // A recommended tap moves the same bean object into selectedTags, so its isAdd flag is
        // shared between both lists.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 已添加的标签不可点击
            if (recommendTags.get(position).isAdd()) return;

            // 最多添加10个标签(不含自定义)
            if (selectedTags.size() < 11) {
                // 设置为选中
                TopicBean bean = recommendTags.get(position);
                // Flagging first makes a second tap on this entry return early instead of adding a
                // duplicate.
                bean.setAdd(true);
                
                // 添加到选中列表
                selectedTags.add(bean);
                selectedAdapter.notifyDataSetChanged();
                
                // 刷新推荐列表
                adapter.notifyDataSetChanged();
                updateSelectedCount();
            } else {
                XToastHelper.showWarning(activity, "最多添加10个标签");
            }
        });

        // 加载推荐标签列表
        loadTagList();
    }

    /**
     * Derives the counter from the list size minus the placeholder. With the placeholder and three
     * tags, size is 4, the label reads (3/10) and confirm is enabled; with only the placeholder it
     * reads (0/10) and confirm is disabled.
     */
    private void updateSelectedCount() {
        // 减去自定义按钮算正式的
        tvSelectedNum.setText("(" + (selectedTags.size() - 1) + "/10)");
        // 选中数量>1时生效(因为至少有1个自定义按钮)
        updateConfirmButton(selectedTags.size() > 1);
    }

    /**
     * 加载标签列表
     */
    private void loadTagList() {
        // Fetches recommendation titles as plain strings and wraps each in a new TopicBean; the
        // request is registered through addDisposable.
        addDisposable(EasyHttp.get("member/v1/member_hobby/tag/list")
                .execute(new HttpCallback<List<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(activity, e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<String> strings) {
                        // Cleared first so a repeated load replaces the list rather than appending
                        // to it.
                        recommendTags.clear();
                        for (int i = 0; i < strings.size(); i++) {
                            TopicBean bean = new TopicBean();
                            bean.setTopic_title(strings.get(i));
                            recommendTags.add(bean);
                        }

                        recommendAdapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Handles the back arrow and the confirm button, both wired through the view binding.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back returns the host activity to page 3, one step earlier in the flow.
            case R.id.iv_back:
                // 返回
                ((PerfectInfoActivity) getActivity()).setPage(3);
                break;
            case R.id.tv_confirm:
                // ClickGuard rejects rapid repeat taps. The button is then disabled so the request
                // cannot be sent twice while it is pending, and handleError re-enables it on
                // failure.
                if (!ClickGuard.canClick()) {
                    return;
                }

                // 确定
                updateConfirmButton(false);

                // 去掉自定义按钮
                List<String> list = new ArrayList<>();
                // Copies only real tag titles, leaving out the placeholder, into the host's
                // submitParams under tag_arr, next to the values earlier pages stored there.
                for (int i = 0; i < selectedTags.size(); i++) {
                    if (!selectedTags.get(i).isCustom()) {
                        list.add(selectedTags.get(i).getTopic_title());
                    }
                }
                ((PerfectInfoActivity) getActivity()).submitParams.put("tag_arr", list);
                ((LoginContract.Presenter) presenter).submitPerfectInfo(((PerfectInfoActivity) getActivity()).submitParams);
                break;
        }
    }

    /**
     * Shared styling for the confirm button: a 20dp rounded background, blue when enabled and grey
     * when disabled, with the enabled state set to match so a grey button ignores taps.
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

    @Override
    public void showMessage(final String message) {
        // The result is handled on the UI thread because it touches views and toasts.
        getActivity().runOnUiThread(() -> handleSuccess(message));
    }

    /**
     * The activity stack is cleared first, and only then is the main activity launched.
     */
    private void handleSuccess(String message) {
        XToastHelper.showSuccess(message);
        // 跳转首页
        ActivityStack.finishAll();
        ChatUiHelper.openMainActivity(activity);
    }

    @Override
    public void showError(int i, final String err) {
        getActivity().runOnUiThread(() -> handleError(err));
    }

    private void handleError(String err) {
        // Re-enables the confirm button that onClick disabled, so the user can retry.
        updateConfirmButton(true);
        XToastHelper.showError(activity, err);
    }

    /**
     * Required by LoginContract.LoginView; no captcha is sent from this step.
     */
    @Override
    public void onCaptchaSent(String mobile) {

    }

    @Override
    public void onNeedPerfect(UserInfoBean userInfoBean) {
        // 补全信息时不处理
    }
}
