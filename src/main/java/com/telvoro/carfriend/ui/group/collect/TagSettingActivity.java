/*
 * Edits up to three tags for one collected item passed in the intent. flCurrentTag holds tag chips
 * marked "HaveInput", plus at most one trailing input chip marked "Input". flAllTag lists every
 * tag the user has used before, and tapping one adds it. llAllTag's visibility acts as a mode
 * flag: it is hidden while the input chip holds text, and the toolbar button then reads "确定"
 * (confirm) and turns the typed text into a chip. Otherwise the button reads "完成" (done) and saves
 * the chips into the item's tag field. It also stores the merged tag list per user, posts the item
 * on the event bus and finishes.
 */
package com.telvoro.carfriend.ui.group.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.CollectDao;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 标签设置界面
 */
public class TagSettingActivity extends BaseActivity {

    /**
     * This prefix plus the user's uid forms the preference key; CollectSearchActivity reads the
     * same key.
     */
    public static String ALL_TAG_KEY_PREFIX = "COLLECT_ALL_TAG";
    @BindView(R.id.fl_current_tag)
    FlexboxLayout flCurrentTag;
    @BindView(R.id.ll_all_tag)
    LinearLayout llAllTag;
    @BindView(R.id.fl_all_tag)
    FlexboxLayout flAllTag;


    /**
     * The item is null when the intent has no "collectDao" extra; the done button then saves only
     * the tag list.
     */
    private CollectDao dao;
    private UserInfoBean userInfo;
    /**
     * Kept newest first, because new names are inserted at index 0.
     */
    private List<String> allTags;
    private TextView doneText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_setting);
        setTitle("标签设置");

        View llRight = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        doneText = llRight.findViewById(R.id.text);
        doneText.setText("完成");
        toolbar.setRightView(llRight);
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A visible all-tags panel means the input chip is empty, so the button means
                // "done". A hidden panel means text is being typed.
                if (llAllTag.getVisibility() == View.VISIBLE) {//此时没有正在输入的标签
                    /**
                     * 1. 分析当前已经设置的标签，如果AllTags中没有，那么就保存到AllTags中
                     * 2. 把当前页的标签组合成字段设置到当前dao中
                     */
                    StringBuffer sb = new StringBuffer();
                    // Only chips marked "HaveInput" are counted, so the input chip is skipped.
                    // Duplicates are dropped here; for example, chips a, a, b save as "a、b".
                    List<String> currentTags = new ArrayList<>();
                    for (int index = 0; index < flCurrentTag.getChildCount(); index++) {
                        View childAt = flCurrentTag.getChildAt(index);
                        TextView tvTagName = childAt.findViewById(R.id.tv_tag_name);
                        String tag = (String) childAt.getTag();
                        String name = tvTagName.getText().toString();
                        if ("HaveInput".equals(tag)) {
                            if (!currentTags.contains(name)) {
                                currentTags.add(name);
                            }
                            if (!allTags.contains(name)) {
                                // Unknown names go to the front; for example, [x] plus a new tag y
                                // gives [y, x].
                                allTags.add(0, name);
                            }
                        }
                    }
                    // Joined with "、", for example ["a","b"] becomes "a、b". With no tags the
                    // result is "". initData splits on the same character, so typed names have
                    // "、" removed before they become tags.
                    for (String name : currentTags) {
                        sb.append(name + "、");
                    }
                    // Removes the trailing "、" that the loop leaves behind. The check skips the
                    // removal when there are no tags.
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    if (dao != null) {
                        dao.setTag(sb.toString());
                        // The condition selects the stored row by this item's timestamp, the same
                        // key onCollectDao matches on.
                        dao.saveOrUpdate("timestamp = ?", dao.getTimestamp() + "");
                    }
                    // Written on every done press, even when there is no item to tag.
                    SpUtils.putValue(mContext, ALL_TAG_KEY_PREFIX + userInfo.getUid(), new Gson().toJson(allTags));
                    if (dao != null) {
                        // Posted after saving, so the list screen receives the item with its new
                        // tag already set.
                        EventBus.getDefault().post(dao);
                    }
                    finish();
                } else {
                    //此时应该把最后一个tag变为真正的tag
                    int index = flCurrentTag.getChildCount() - 1;
                    View childAt = flCurrentTag.getChildAt(index);
                    EditText editText = childAt.findViewById(R.id.et_input_tag);
                    // "、" is stripped because it is the separator for the saved tag field.
                    final String name = editText.getText().toString().replace("、", "").trim();
                    if (!TextUtils.isEmpty(name)) {
                        // The new chip goes just before the input chip. Example: a, b, input
                        // becomes a, b, c, input (four children), and removeViewAt(3) then drops
                        // the input chip, leaving the three-tag limit.
                        flCurrentTag.addView(createTagView(name), flCurrentTag.getChildCount() - 1);
                        editText.setText("");
                        if (flCurrentTag.getChildCount() > 3) {
                            flCurrentTag.removeViewAt(3);
                        }
                        llAllTag.setVisibility(View.VISIBLE);
                        doneText.setText("完成");
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Read as a Serializable extra; the value is null when the extra is absent.
        dao = (CollectDao) getIntent().getSerializableExtra("collectDao");
        userInfo = UserManager.getInstance().getUserInfo();
        String json = (String) SpUtils.getValue(mContext, ALL_TAG_KEY_PREFIX + userInfo.getUid(), "");
        allTags = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        if (allTags == null) {
            allTags = new ArrayList<>();
        }
        flAllTag.removeAllViews();
        for (final String tag : allTags) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_collect_tag, flAllTag, false);
            final TextView tvTagName = view.findViewById(R.id.tv_tag_name);
            tvTagName.setVisibility(View.VISIBLE);
            tvTagName.setText(tag);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With three children, a third chip marked "HaveInput" means the limit is
                    // reached. Otherwise the third child is the input chip, which is replaced, so
                    // a, b, input becomes a, b, tag.
                    if (flCurrentTag.getChildCount() == 3) {
                        View inputTag = flCurrentTag.getChildAt(2);
                        String inputTagState = (String) inputTag.getTag();
                        if ("HaveInput".equals(inputTagState)) {
                            XToastHelper.showError("最多添加3个标签");
                        } else {
                            flCurrentTag.removeViewAt(2);
                            flCurrentTag.addView(createTagView(tag));
                        }
                    } else {
                        // With fewer than three children the tag goes first, so the input chip
                        // stays last. Picking a tag that is already shown adds a second chip; the
                        // done step keeps only one copy.
                        flCurrentTag.addView(createTagView(tag), 0);
                    }
                }
            });
            flAllTag.addView(view);
        }
        flCurrentTag.removeAllViews();
        // With no tags there is only the input chip.
        if (dao == null || TextUtils.isEmpty(dao.getTag())) {
            flCurrentTag.addView(createInputTagView());
        } else {
            // Splits on the same separator the done button joins with. For example, "a、b" gives
            // chips a and b plus an input chip, since fewer than three are shown.
            String[] tags = dao.getTag().split("、");
            for (String tag : tags) {
                flCurrentTag.addView(createTagView(tag));
            }
            if (tags.length < 3) {
                flCurrentTag.addView(createInputTagView());
            }
        }
    }

    //创建输入tag的view
    private View createInputTagView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_collect_tag, flCurrentTag, false);
        final EditText inputView = view.findViewById(R.id.et_input_tag);
        inputView.setVisibility(View.VISIBLE);
        inputView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey runs for both key-down and key-up. The text is cleared on the first event,
                // so the second one finds it empty and only consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String name = inputView.getText().toString().replace("、", "").trim();
                    if (!TextUtils.isEmpty(name)) {
                        flCurrentTag.addView(createTagView(name), flCurrentTag.getChildCount() - 1);
                        inputView.setText("");
                        // This trims to three chips in the same way as the done button's typing
                        // branch.
                        if (flCurrentTag.getChildCount() > 3) {
                            flCurrentTag.removeViewAt(3);
                        }
                        llAllTag.setVisibility(View.VISIBLE);
                        doneText.setText("完成");
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Switches mode: any text hides the all-tags panel and relabels the button "确定".
                // Empty text restores the panel and "完成".
                if (!TextUtils.isEmpty(s)) {
                    llAllTag.setVisibility(View.GONE);
                    doneText.setText("确定");
                } else {
                    llAllTag.setVisibility(View.VISIBLE);
                    doneText.setText("完成");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The "Input" mark keeps this chip out of the saved tags and lets the click logic tell it
        // apart from a tag.
        view.setTag("Input");
        return view;
    }

    private View createTagView(String tag) {
        View tagView = LayoutInflater.from(mContext).inflate(R.layout.item_my_collect_tag, flCurrentTag, false);
        final TextView tvTagName = tagView.findViewById(R.id.tv_tag_name);
        ImageView tvDeleteTag = tagView.findViewById(R.id.tv_delete_tag);
        tvTagName.setVisibility(View.VISIBLE);
        tvDeleteTag.setVisibility(View.VISIBLE);
        tvTagName.setText(tag);
        tvDeleteTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a delete, an input chip is restored if none is left. For example, deleting
                // b from a, b, c leaves a, c, whose last child is a tag, so an input chip is
                // appended.
                flCurrentTag.removeView(tagView);
                if (flCurrentTag.getChildCount() == 0) {
                    flCurrentTag.addView(createInputTagView());
                } else {
                    View view2 = flCurrentTag.getChildAt(flCurrentTag.getChildCount() - 1);
                    String tag = (String) view2.getTag();
                    if ("HaveInput".equals(tag)) {//最后的位置是标签，添加一个输入框
                        flCurrentTag.addView(createInputTagView());
                    }
                }
            }
        });
        // The done button, the tag picker and delete all read this mark.
        tagView.setTag("HaveInput");
        return tagView;
    }


    /**
     * The item is passed as a Serializable extra. Edits reach the list screen through the posted
     * event, matched by timestamp.
     */
    public static Intent createIntent(Context context, CollectDao dao) {
        Intent intent = new Intent(context, TagSettingActivity.class);
        intent.putExtra("collectDao", dao);
        return intent;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
