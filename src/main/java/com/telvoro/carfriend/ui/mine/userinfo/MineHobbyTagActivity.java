/*
 * Lets the user pick up to ten hobby tags, starting from a JSON string array passed in the intent
 * and returning the chosen list as the activity result. selectedTopics always holds a custom-entry
 * item at index 0 that cannot be removed, followed by the chosen tags, which is why counts
 * subtract one and the cap is checked against 11. Tags are added by typing in a popup or by
 * tapping the recommended list loaded from the server. Each change keeps the recommended items'
 * added flags, the count label and the confirm button in step.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.noober.background.drawable.DrawableCreator;
import com.util.XToastHelper;
import com.util.AppUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.AddTagListAdapter;
import com.telvoro.carfriend.adapter.RecommendTagListAdapter;
import com.telvoro.carfriend.entity.home.TopicBean;
import com.telvoro.carfriend.popup.EditTextPopup;
import com.zhouyou.http.EasyHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ClickGuard;

/**
 * 兴趣爱好标签
 */
public class MineHobbyTagActivity extends BaseActivity {

  @BindView(com.telvoro.maplib.R.id.titleBar)
  CommonTitleBar titleBar;
  @BindView(R.id.tv_selected_num)
  TextView tvSelectedNum;
  @BindView(R.id.rcv_selected_tag)
  RecyclerView rcvSelectedTag;
  @BindView(R.id.rcv_recommend_tag)
  RecyclerView rcvRecommendTag;
  @BindView(R.id.tv_confirm)
  TextView tvConfirm;

  private AddTagListAdapter selectedTagAdapter;
  private RecommendTagListAdapter recommendTagAdapter;
  /**
   * Server-suggested tags; an item's add flag marks that its title is also in selectedTopics.
   */
  private List<TopicBean> recommendTopics = new ArrayList<>();
  /**
   * Index 0 is the custom-entry item, and the rest are the chosen tags in the order they were
   * added. Items picked from the recommended list are the same objects as in recommendTopics.
   */
  private List<TopicBean> selectedTopics = new ArrayList<>();
  private List<String> selectedTags;

  /**
   * hobbyTagJson is expected to be a JSON array of strings, such as ["running","music"], which
   * initData decodes into selectedTags.
   */
  public static Intent createIntent(Context context, String hobbyTagJson) {
    Intent intent = new Intent(context, MineHobbyTagActivity.class);
    intent.putExtra("hobbyTagJson", hobbyTagJson);
    return intent;
  }

  @Override
  protected int showToolBarType() {
    return CUSTOM_TITLE;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mine_hobby_tag);

    titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
      @Override
      public void onClicked(View v, int action, String extra) {
        // Action code 2 closes the screen without calling setResult, so the caller receives
        // RESULT_CANCELED and no tag list.
        if (action == 2) {
          finish();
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
    String hobbyTagJson = getIntent().getStringExtra("hobbyTagJson");
    selectedTags = new Gson().fromJson(hobbyTagJson, new TypeToken<List<String>>() {
    }.getType());

    // 第一项固定为"自定义"入口
    TopicBean customBean = new TopicBean();
    customBean.setTopic_title("自定义");
    customBean.setCustom(true);
    selectedTopics.add(customBean);
    // Gson returns null for a missing extra, in which case only the custom item is present.
    if (selectedTags != null) {
      for (int i = 0; i < selectedTags.size(); i++) {
        TopicBean topicBean = new TopicBean();
        topicBean.setTopic_title(selectedTags.get(i));
        selectedTopics.add(topicBean);
      }
    }

    selectedTagAdapter = new AddTagListAdapter(R.layout.item_tag_list_layout, selectedTopics);
    FlexboxLayoutManager selectedLayoutManager = new FlexboxLayoutManager(mContext);
    // Flex wrap mode 1 lets the tags flow onto new rows instead of staying on one line.
    selectedLayoutManager.setFlexWrap(1);
    rcvSelectedTag.setLayoutManager(selectedLayoutManager);
    rcvSelectedTag.setAdapter(selectedTagAdapter);

    selectedTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the custom-entry item opens the input popup; taps on ordinary tags do nothing here.
        if (selectedTopics.get(position).isCustom()) {
          // 自定义
          EditTextPopup popup = new EditTextPopup(mContext, new EditTextPopup.EditListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String inputStr) {
              // Duplicates are found by exact title, skipping the custom item; a duplicate is
              // dropped silently with no toast.
              boolean isExist = false;
              for (int i = 0; i < selectedTopics.size(); i++) {
                if (selectedTopics.get(i).isCustom()) {
                  continue;
                }
                if (selectedTopics.get(i).getTopic_title().equals(inputStr)) {
                  isExist = true;
                  break;
                }
              }
              // Eleven items means the custom item plus ten tags, which is the limit; the cap is
              // checked only for titles that are not already present.
              if (!isExist && selectedTopics.size() >= 11) {
                XToastHelper.showWarning(mContext, "最多添加10个标签");
                return;
              }
              if (!isExist) {
                TopicBean topicBean = new TopicBean();
                topicBean.setTopic_title(inputStr);
                selectedTopics.add(topicBean);
                selectedTagAdapter.notifyDataSetChanged();
                // If the typed title matches a recommended tag, that tag is flagged as added so it
                // cannot be tapped in a second time.
                for (int i = 0; i < recommendTopics.size(); i++) {
                  if (recommendTopics.get(i).getTopic_title().equals(inputStr)) {
                    recommendTopics.get(i).setAdd(true);
                    break;
                  }
                }
                recommendTagAdapter.notifyDataSetChanged();
                updateSelectedCount();
              }
            }
          });
          popup.setTitle("自定义标签");
          popup.setMaxLength(8);
          popup.show();
        }
      }
    });

    selectedTagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The custom item cannot be removed, which keeps it at index 0 for the count and cap
        // arithmetic.
        if (selectedTopics.get(position).isCustom()) {
          return;
        }
        String topicName = selectedTopics.get(position).getTopic_title();
        selectedTopics.remove(position);
        adapter.notifyDataSetChanged();

        // Clears the add flag on every recommended tag with the removed title, so it can be picked
        // again.
        for (TopicBean topicBean : recommendTopics) {
          if (topicName.equals(topicBean.getTopic_title())) {
            topicBean.setAdd(false);
          }
        }
        recommendTagAdapter.notifyDataSetChanged();
        updateSelectedCount();
      }
    });

    // This adapter must exist before loadTagList runs, because the success callback notifies it.
    recommendTagAdapter = new RecommendTagListAdapter(R.layout.item_tag_list_layout, recommendTopics);
    FlexboxLayoutManager tuijianLayoutManager = new FlexboxLayoutManager(mContext);
    tuijianLayoutManager.setFlexWrap(1);
    rcvRecommendTag.setLayoutManager(tuijianLayoutManager);
    rcvRecommendTag.setAdapter(recommendTagAdapter);
    recommendTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tags already flagged as added are ignored, which prevents duplicates coming from the
        // recommended list.
        if (recommendTopics.get(position).isAdd()) {
          return;
        }
        // 包含"自定义"项，最多10个标签
        if (selectedTopics.size() < 11) {
          // The recommended object itself is added rather than a copy, so both lists share it.
          TopicBean topicBean = recommendTopics.get(position);
          topicBean.setAdd(true);
          selectedTopics.add(topicBean);
          selectedTagAdapter.notifyDataSetChanged();
          adapter.notifyDataSetChanged();
          updateSelectedCount();
        } else {
          XToastHelper.showWarning(mContext, "最多添加10个标签");
        }
      }
    });
    loadTagList();
    // The count is set right away from the launch tags while the list loads; for example, three
    // tags give (3/10) and an enabled confirm button.
    updateSelectedCount();
  }

  /**
   * Fetches the recommended tag titles through a request registered with addDisposable. An error
   * only shows a toast and leaves the list as it was.
   */
  private void loadTagList() {
    addDisposable(EasyHttp.get("member/v1/member_hobby/tag/list")
            .execute(new HttpCallback<List<String>>() {
              @Override
              public void onError(ApiException e) {
                XToastHelper.showError(mContext, e.getMessage());
              }

              @Override
              public void onSuccess(List<String> stringList) {
                // The list is rebuilt on each response. Tags in the current selection are
                // flagged as already added.
                recommendTopics.clear();
                for (int i = 0; i < stringList.size(); i++) {
                  TopicBean topicBean = new TopicBean();
                  topicBean.setTopic_title(stringList.get(i));
                  if (isTopicSelected(stringList.get(i))) {
                    topicBean.setAdd(true);
                  }
                  recommendTopics.add(topicBean);
                }
                recommendTagAdapter.notifyDataSetChanged();
              }
            }));
  }

  /**
   * Matches by exact title and skips the custom item, so server tags that were already chosen at
   * launch or typed in start out flagged.
   */
  private boolean isTopicSelected(String title) {
    for (TopicBean topicBean : selectedTopics) {
      if (!topicBean.isCustom() && title.equals(topicBean.getTopic_title())) {
        return true;
      }
    }
    return false;
  }

  private void updateSelectedCount() {
    // The shown count leaves out the custom item: a selectedTopics size of 4 reads (3/10), and
    // confirm is enabled once at least one real tag exists.
    tvSelectedNum.setText("(" + (selectedTopics.size() - 1) + "/10)");
    updateConfirmButton(selectedTopics.size() > 1);
  }

  /**
   * Switches between a blue rounded background when enabled and a grey one when disabled, both
   * with 20dp corners, and sets the enabled state to match, so an empty selection cannot be
   * confirmed.
   */
  private void updateConfirmButton(boolean canExit) {
    Drawable drawable;
    if (canExit) {
      drawable = new DrawableCreator.Builder()
              .setCornersRadius(AppUtils.dp2px(mContext, 20.0F))
              .setSolidColor(0xFF1676FE)
              .build();
    } else {
      drawable = new DrawableCreator.Builder()
              .setCornersRadius(AppUtils.dp2px(mContext, 20.0F))
              .setSolidColor(0xFFDCE2E6)
              .build();
    }
    tvConfirm.setBackground(drawable);
    tvConfirm.setEnabled(canExit);
  }

  @OnClick({R.id.tv_confirm})
  public void onClick(View view) {
    if (view.getId() == R.id.tv_confirm) {
      // When ClickGuard.check returns false, the tap is ignored.
      if (!ClickGuard.check()) {
        return;
      }
      // Collects the titles in selection order, leaving out the custom item.
      List<String> tagName = new ArrayList<>();
      for (int i = 0; i < selectedTopics.size(); i++) {
        if (selectedTopics.get(i).isCustom()) {
          continue;
        }
        tagName.add(selectedTopics.get(i).getTopic_title());
      }
      Intent intent = new Intent();
      // The ArrayList is passed as a Serializable under the key hobbyTagArr for the caller to read
      // back.
      intent.putExtra("hobbyTagArr", (Serializable) tagName);
      setResult(RESULT_OK, intent);
      finish();
    }
  }
}
