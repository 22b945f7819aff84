/*
 * Lets the user choose at most one topic, either picked from a recommended list loaded from the
 * server or created by typing a title, and returns the choice to the caller. The selected and
 * recommended lists are shared between the activity and two adapters. Every change is made to the
 * list first and then shown by notifying the adapter. Each recommended entry carries an isAdd flag
 * that mirrors whether its id is currently selected: it is set when the entry is picked or already
 * matches a selected id, and cleared when that topic is removed. The selection arrives and leaves
 * through the intent extra "topicList", so a caller can pass its previous choice in and get the
 * edited one back.
 */
package com.telvoro.carfriend.ui.home.dynamic;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.home.TopicBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class AddTopicActivity extends BaseActivity {
    @BindView(R.id.et_topic)
    EditText etTopic;
    @BindView(R.id.tv_add_topic)
    TextView tvAddTopic;
    @BindView(R.id.rcv_selected_topic)
    RecyclerView rcvSelectedTopic;
    @BindView(R.id.rcv_recommend_topic)
    RecyclerView rcvRecommendTopic;
    private RecommendTopicAdapter recommendAdapter;
    private SelectedTopicAdapter selectedAdapter;
    /**
     * Replaced wholesale on every successful recommendation load; the RecommendTopicAdapter wraps
     * this same list object, so it must be cleared and refilled, never reassigned.
     */
    private List<TopicBean> recommendTopics = new ArrayList<>();
    /**
     * Reassigned in initData to the list passed in by the caller, before any adapter is built, so
     * both adapters and all listeners see that one list.
     */
    private List<TopicBean> selectedTopics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_topic);
        setTitle("添加话题");
        setRightTitle("保存");
        // Only actions 1 and 3 are handled, and both are behind ClickGuard. Action 1 finishes
        // without setting a result. Action 3 returns the current selection with RESULT_OK.
        setListener(new CommonTitleBar.OnTitleBarActionListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (ClickGuard.canClick()) {
                    if (action == 1) {
                        finish();
                    } else if (action == 3) {
                        Intent intent = new Intent();
                        // The list travels as a Serializable extra under the same key that
                        // initData reads, so a selection can make a round trip through this
                        // screen.
                        intent.putExtra("topicList", (java.io.Serializable) selectedTopics);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // A missing extra gives null, which is replaced by an empty list so that the size checks
        // and adapters below never see null.
        selectedTopics = (List<TopicBean>) getIntent().getSerializableExtra("topicList");
        if (selectedTopics == null) {
            selectedTopics = new ArrayList<>();
        }
        selectedAdapter = new SelectedTopicAdapter(R.layout.item_tag_list_layout, selectedTopics);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexWrap(1);
        rcvSelectedTopic.setLayoutManager(flexboxLayoutManager);
        rcvSelectedTopic.setAdapter(selectedAdapter);
        // Fires only for the delete icon registered in SelectedTopicAdapter.convert. It removes
        // the topic and then clears isAdd on any recommended entry with the same id, so that entry
        // turns dark again and can be picked once more.
        selectedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String topicId = selectedTopics.get(position).getId();
                selectedTopics.remove(position);
                adapter.notifyDataSetChanged();
                for (TopicBean temp : recommendTopics) {
                    if (topicId.equals(temp.getId())) {
                        temp.setAdd(false);
                    }
                }
                recommendAdapter.notifyDataSetChanged();
            }
        });

        recommendAdapter = new RecommendTopicAdapter(R.layout.item_tag_list_layout, recommendTopics);
        FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager1.setFlexWrap(1);
        rcvRecommendTopic.setLayoutManager(flexboxLayoutManager1);
        rcvRecommendTopic.setAdapter(recommendAdapter);
        // A picked recommended bean is put into selectedTopics as the same object, so setting its
        // isAdd flag changes how it looks in both lists at once.
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断是否被添加
                TopicBean bean = recommendTopics.get(position);
                // Already-selected entries are ignored silently, so tapping one twice cannot add a
                // duplicate.
                if (bean.isAdd()) {
                    return;
                }
                // The limit is one topic: for example, with one topic already selected, size is 1
                // and the tap only shows the warning toast.
                if (selectedTopics.size() < 1) {
                    TopicBean temp = recommendTopics.get(position);
                    temp.setAdd(true);
                    selectedTopics.add(temp);
                    selectedAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                }else{
                    XToastHelper.showWarning(mContext,"最多添加1个广场话题" );
                }
            }
        });

        loadRecommendTopics();

        etTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The add button is enabled only for non-blank input: "  abc " trims to "abc" and
                // enables it, while "   " trims to empty and disables it.
                String input = s.toString().trim();
                updateSubmitButton(!TextUtils.isEmpty(input));
            }
        });

        tvAddTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.canClick()) {
                    return;
                }
                // Creating a topic obeys the same one-topic limit as picking a recommended one,
                // and the check runs before any request is sent.
                if (selectedTopics.size() >= 1) {
                    XToastHelper.showWarning(mContext,"最多添加1个广场话题" );
                    return;
                }
                showLoadingDialog("");
                // The request is registered through addDisposable, and the dialog is dismissed in
                // both the success and error callbacks so it cannot stay on screen.
                addDisposable(EasyHttp.post("square/v1/save_topic")
                        .params("topic_title", etTopic.getText().toString().trim())
                        .execute(new HttpCallback<TopicBean>() {
                            @Override
                            public void onSuccess(TopicBean data) {
                                dismissLoadingDialog();
                                // A returned topic whose id is "1" is refused with a warning and
                                // not added; any other returned bean is appended to the selection
                                // as the server sent it.
                                if ("1".equals(data.getId())) {
                                    XToastHelper.showWarning(mContext, "您不能发布新人报道的动态哦！");
                                } else {
                                    selectedTopics.add(data);
                                    selectedAdapter.notifyDataSetChanged();
                                    // Clearing the input fires the text watcher with empty text,
                                    // which disables the add button again.
                                    etTopic.setText("");
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                XToastHelper.showError(mContext, e.getMessage());
                            }
                        }));
            }
        });
    }

    /**
     * Switches the add button between a grey and a blue rounded background (15dp corners) and sets
     * its enabled state to match, so the look and the clickability cannot disagree.
     */
    private void updateSubmitButton(boolean isEnable) {
        if (!isEnable) {
            Drawable background = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 15f))
                    .setSolidColor(Color.parseColor("#DCE2E6"))//没有按下状态
                    .build();
            tvAddTopic.setBackground(background);
            tvAddTopic.setEnabled(false);
        } else {
            Drawable background = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 15f))
                    .setSolidColor(Color.parseColor("#1676FE"))//没有按下状态
                    .build();
            tvAddTopic.setBackground(background);
            tvAddTopic.setEnabled(true);
        }
    }

    /**
     * Renders the chosen topics with the delete icon visible. addOnClickListener on that icon is
     * what routes its taps to the item-child listener set up in initData.
     */
    private class SelectedTopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

        public SelectedTopicAdapter(int layoutResId, @Nullable List<TopicBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicBean item) {
            LinearLayout llTagView = (LinearLayout) helper.getView(R.id.ll_tag_view);
            TextView tvTagName = (TextView) helper.getView(R.id.tv_tag_name);
            ImageView ivDelete = (ImageView) helper.getView(R.id.iv_delete);
            ivDelete.setVisibility(View.VISIBLE);
            tvTagName.setText(item.getTopic_title());
            helper.addOnClickListener(R.id.iv_delete);
        }
    }

    /**
     * Renders the recommended topics as outlined tags with no delete icon; a tap on the whole item
     * goes to the item-click listener in initData.
     */
    private class RecommendTopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

        public RecommendTopicAdapter(int layoutResId, @Nullable List<TopicBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicBean item) {
            LinearLayout llTagView = helper.getView(R.id.ll_tag_view);
            TextView tvTagName = (TextView) helper.getView(R.id.tv_tag_name);
            ImageView ivDelete = (ImageView) helper.getView(R.id.iv_delete);
            llTagView.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 15f))
                    .setStrokeWidth(AppUtils.dp2px(mContext, 1f))
                    .setStrokeColor(Color.parseColor("#E8E8E8"))
                    .build());
            tvTagName.setText(item.getTopic_title());
            // Grey text marks an entry that is already selected; dark text marks one that can
            // still be picked.
            if (item.isAdd()) {
                tvTagName.setTextColor(0xFFC9C9C9);
            } else {
                tvTagName.setTextColor(0xFF363636);
            }
            ivDelete.setVisibility(View.GONE);


        }
    }

    /**
     * Fetches the recommended topics and marks any whose id is already selected. It runs once from
     * initData after both adapters exist, because its callback notifies recommendAdapter.
     */
    private void loadRecommendTopics() {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("square/v1/recommend_topic")
                .params("type", "0")
                .cacheKey("square/v1/recommend_topic0")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<TopicBean>>() {
                    @Override
                    public void onSuccess(List<TopicBean> data) {
                        dismissLoadingDialog();
                        // Clearing before addAll keeps a second delivery from doubling the list;
                        // it also resets the list to freshly loaded beans before the isAdd flags
                        // are reapplied.
                        recommendTopics.clear();
                        recommendTopics.addAll(data);

                        // Ids are collected first so each recommended bean needs only one contains
                        // check: selected ids ["5"] with recommended ids ["3","5","7"] marks only
                        // "5" as added.
                        List<String> idList = new ArrayList<>();
                        for (TopicBean selectedBean : selectedTopics) {
                            idList.add(selectedBean.getId());
                        }
                        for (TopicBean recommendBean : recommendTopics) {
                            if (idList.contains(recommendBean.getId())) {
                                recommendBean.setAdd(true);
                            }
                        }
                        recommendAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(e.getMessage());
                    }
                }));
    }
}
