/*
 * Searches the locally stored messages of one conversation for a keyword and lists the matches in
 * a RecyclerView. Each row shows the sender's avatar, nickname and message time, and colours the
 * first occurrence of the keyword. The search button stays disabled with a grey background until
 * the field has text. An optional "keyword" extra fills the field and runs the search as soon as
 * the screen opens. Both the query and the highlighting read the shared keyword field, so they
 * always use the most recent search term.
 */
package com.telvoro.carfriend.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.view.ClearWriteEditText;
import com.telvoro.carfriend.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ClickGuard;

public class SearchChatRecordActivity extends BaseActivity {

    @BindView(R.id.et_search)
    ClearWriteEditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Upper bound on how many matches searchMsgFromDB may return per search.
     */
    private int searchLimit = 10000;
    private ChatRecordAdapter adapter;
    private String chatId;
    /**
     * Overwritten in initData by the "keyword" extra, which is null when the screen is opened
     * through newIntent.
     */
    private String keyword = "";
    /**
     * Backs the adapter directly; searchMessages replaces its contents in place and then notifies
     * the adapter.
     */
    private List<EMMessage> messages = new ArrayList<>();

    @Override
    public Presenter initPresenter() {
        return null;
    }

    public static Intent newIntent(Context context, String chatId) {
        Intent intent = new Intent(context, SearchChatRecordActivity.class);
        intent.putExtra("chatId", chatId);
        return intent;
    }

    /**
     * Same as newIntent, but also supplies a keyword that initData searches for immediately.
     */
    public static Intent newIntentWithKeyword(Context context, String chatId, String keyword) {
        Intent intent = new Intent(context, SearchChatRecordActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("keyword", keyword);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_chat_record);
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void initData() {
        chatId = getIntent().getStringExtra("chatId");
        keyword = getIntent().getStringExtra("keyword");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Drawable drawable;
                if (TextUtils.isEmpty(editable.toString())) {
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(AppUtils.dp2px(mContext, 4.0F))
                            .setSolidColor(0xFFD3D3D3)
                            .build();
                    tvSearch.setEnabled(false);
                } else {
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(AppUtils.dp2px(mContext, 4.0F))
                            .setGradientColor(0xFFB99AFF, 0xFF2BA5FF)
                            .setGradientAngle(0)
                            .build();
                    tvSearch.setEnabled(true);
                }
                tvSearch.setBackground(drawable);
            }
        });
        // setText fires the watcher even for empty text, so the button starts grey and disabled
        // before the user types.
        etSearch.setText("");

        adapter = new ChatRecordAdapter(R.layout.item_chat_record_layout, messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        if (keyword != null) {
            // Filling the field also runs the watcher and enables the button; the search then runs
            // with the keyword taken from the extra.
            etSearch.setText(keyword);
            searchMessages();
        }
    }

    /**
     * Binds each matched EMMessage, looking up its sender's profile from the message's from id.
     */
    private class ChatRecordAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> {

        public ChatRecordAdapter(int layoutResId, @Nullable List<EMMessage> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EMMessage item) {
            EaseUser userInfo = EaseUserUtils.getUserInfo(item.getFrom());
            ImageView imageView = (ImageView) helper.getView(R.id.iv_user_head);
            TextView textView = (TextView) helper.getView(R.id.tv_content);
            GlideUtils.loadRoundedImageWithPlaceholder(mContext, userInfo.getAvatar(), R.drawable.ic_default_img, imageView);
            helper.setText(R.id.tv_nickname, userInfo.getNickname());
            if (item.getBody() instanceof EMTextMessageBody) {
                String message = ((EMTextMessageBody) item.getBody()).getMessage();
                // Colours only the first occurrence of the keyword. For example, "hello world"
                // with the keyword "world" gives indexOf 6, so characters 6 to 11 are coloured.
                if (message.indexOf(keyword) != -1) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1676FE"));
                    SpannableStringBuilder styleBuilder = new SpannableStringBuilder(message);
                    styleBuilder.setSpan(colorSpan, message.indexOf(keyword), message.indexOf(keyword) + keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    textView.setText(styleBuilder);
                } else {
                    // Text without the keyword is shown with emoji codes converted to images;
                    // non-text bodies leave tv_content unchanged.
                    textView.setText(EaseSmileUtils.getSmiledText(mContext, message), TextView.BufferType.SPANNABLE);
                }
            }
            // The message timestamp, in milliseconds, is wrapped in a Date and formatted by
            // DateUtil.
            helper.setText(R.id.tv_create_time, DateUtil.formatDate(new Date(item.getMsgTime())));
        }
    }

    private void searchMessages() {
        // Queries the conversation's local database from timestamp 0 in the DOWN direction, capped
        // at searchLimit results.
        List<EMMessage> searchConversations = EMClient.getInstance().chatManager().getConversation(chatId)
                .searchMsgFromDB(keyword, 0, searchLimit, "", EMConversation.EMSearchDirection.DOWN);
        messages.clear();
        messages.addAll(searchConversations);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        if (!ClickGuard.canClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // The trimmed field text becomes the keyword used both for the query and for the
                // highlighting in convert.
                keyword = etSearch.getText().toString().trim();
                searchMessages();
                break;
            default:
                break;
        }
    }
}
