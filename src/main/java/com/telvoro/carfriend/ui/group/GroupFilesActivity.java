/*
 * Lists the file messages stored locally for one group conversation, filters them by a keyword
 * typed into a search box, and lets the user open each file. initData reads the group id, sets up
 * the search hint, gives the adapter and a section decoration the same fileList, then runs an
 * empty search that keeps every message. Each search refills that shared list in place and
 * notifies the adapter, so the decoration always reads the data the adapter shows. The decoration
 * reserves space above each item that starts a new section, paints the section title there, and
 * keeps the current section's title pinned at the top while scrolling.
 */
package com.telvoro.carfriend.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.citypicker.adapter.decoration.DividerItemDecoration;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.easeui.ui.EaseShowNormalFileActivity;
import com.hyphenate.easeui.utils.EaseCompat;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.TextFormater;
import com.hyphenate.util.UriUtils;
import com.util.AppUtils;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupFileMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 群文件
 */
public class GroupFilesActivity extends BaseActivity {
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    /**
     * The id comes from the easeui library's resources rather than this app's R, so the layout
     * must use that library id.
     */
    @BindView(com.hyphenate.easeui.R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Conversation id looked up in the chat client on every search; it comes from the "groupId"
     * extra.
     */
    private String groupId;
    private GroupFilesAdapter adapter;
    /**
     * The one list instance shared by the adapter and SectionDecoration; it is only ever cleared
     * and refilled, never replaced, or both would keep showing the old list.
     */
    private List<GroupFileMessage> fileList=new ArrayList<>();
    private List<GroupFileMessage> filteredList=new ArrayList<>();
    /**
     * 最大搜索条数
     */
    private int maxCount=10000;

    /**
     * The "groupId" key must match the key read back in initData.
     */
    public static Intent createIntent(Context context, String groupId){
        Intent intent=new Intent(context,GroupFilesActivity.class);
        intent.putExtra("groupId",groupId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_files);
        setTitle("群文件");
    }

    @Override
    public Presenter initPresenter() {
        // No presenter; the screen calls the chat client directly.
        return null;
    }

    @Override
    protected void initData() {
        // groupId must be set before searchFiles runs, because the search uses it to find the
        // conversation.
        groupId=getIntent().getStringExtra("groupId");
        initSearchBox();
        // The adapter must exist before the first search, which calls
        // adapter.notifyDataSetChanged.
        initRecyclerView();
        // An empty keyword keeps every message, because any string contains "".
        searchFiles("");
    }

    private void initSearchBox(){
        // The leading spaces leave room for the icon: the span replaces only the first character,
        // so the hint reads as icon, two spaces, text.
        SpannableString spannableString=new SpannableString("   快速搜索");
        Drawable drawable=getResources().getDrawable(R.drawable.ic_search_gray);
        drawable.setBounds(0,0, AppUtils.dp2px(mContext,12),AppUtils.dp2px(mContext,12));
        ImageSpan span=new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(span,0,1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(spannableString);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String keyword=s.toString().trim();
                searchFiles(keyword);
            }
        });
    }

    private void initRecyclerView(){
        adapter=new GroupFilesAdapter(R.layout.item_group_files_layout,fileList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SectionDecoration(mContext,fileList));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext));
        recyclerView.setAdapter(adapter);
    }

    private void searchFiles(String keyword){
        // Loads up to maxCount FILE messages from the local database starting at timestamp 0 in
        // the DOWN direction, then reverses the returned order before filtering.
        EMConversation conversation=EMClient.getInstance().chatManager().getConversation(groupId);
        List<EMMessage> messages=conversation.searchMsgFromDB(EMMessage.Type.FILE,0,maxCount,"", EMConversation.EMSearchDirection.DOWN);
        Collections.reverse(messages);
        fileList.clear();
        for(EMMessage message:messages){
            String msgLocalName=message.getStringAttribute("name",null);
            EMNormalFileMessageBody body=(EMNormalFileMessageBody)message.getBody();
            // A message is kept if either its "name" attribute or its file name contains the
            // keyword; for example "pdf" keeps a message whose file name is "report.pdf" even if
            // the name attribute is absent. The match is case-sensitive.
            if((msgLocalName!=null&&msgLocalName.contains(keyword))||body.getFileName().contains(keyword)){
                fileList.add(new GroupFileMessage(message));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private class GroupFilesAdapter extends BaseQuickAdapter<GroupFileMessage, BaseViewHolder>{

        public GroupFilesAdapter(int layoutResId, @Nullable List<GroupFileMessage> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupFileMessage item) {
            ImageView civIcon=helper.getView(R.id.civ_icon);
            ImageView ivFileType=helper.getView(R.id.iv_file_type);
            TextView tvDownloadStatus=helper.getView(R.id.tv_download_status);
            RelativeLayout rlContent=helper.getView(R.id.rl_file_content);
            EMMessage emMessage=item.getEmMessage();
            String emMsgHeadImage=emMessage.getStringAttribute("head_img",null);
            String emMsgLocalName=emMessage.getStringAttribute("name",null);
            helper.setText(R.id.tv_name,emMsgLocalName);
            GlideUtils.loadImageWithPlaceholder(mContext,emMsgHeadImage,R.drawable.ic_default_img,civIcon);
            helper.setText(R.id.tv_create_time, DateUtil.formatDate(new Date(emMessage.getMsgTime()),new SimpleDateFormat("yyyy-MM-dd")));
            final EMNormalFileMessageBody fileMessageBody=(EMNormalFileMessageBody)emMessage.getBody();
            if(fileMessageBody!=null){
                String filePath=fileMessageBody.getLocalUrl();
                helper.setText(R.id.tv_file_name,fileMessageBody.getFileName());
                helper.setText(R.id.tv_file_type_size,TextFormater.getDataSize(fileMessageBody.getFileSize()));

                // Download status is written only for received messages; sent messages leave the
                // view's text untouched.
                if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
                    if (new File(filePath).exists()) {
                        tvDownloadStatus.setText(R.string.Have_downloaded);
                    } else {
                        tvDownloadStatus.setText(R.string.Did_not_download);
                    }
                }
            }
            rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(fileMessageBody==null){
                        return;
                    }
                    File file;
                    Uri uri = fileMessageBody.getLocalUri();
                    String filePath = UriUtils.getFilePath(mContext, uri);
                    if (TextUtils.isEmpty(filePath)) {
                        file = null;
                    }else{
                        file=new File(filePath);
                    }
                    if (file != null && file.exists()) {
                        // Casts mContext to Activity, so this requires the adapter's context to be
                        // an Activity.
                        EaseCompat.openFile(file, (Activity) mContext);
                    } else {
                        if (UriUtils.isFileExistByUri(mContext, uri)) {
                            EaseCompat.openFile(mContext, uri);
                        } else {
                            Intent intent = new Intent(mContext, EaseShowNormalFileActivity.class);
                            intent.putExtra("msg", emMessage);
                            mContext.startActivity(intent);
                        }
                    }
                    // ack msg read
                    if (emMessage.direct() == EMMessage.Direct.RECEIVE && !emMessage.isAcked() && emMessage.getChatType() == EMMessage.ChatType.Chat) {
                        try {
                            EMClient.getInstance().chatManager().ackMessageRead(emMessage.getFrom(), emMessage.getMsgId());
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    /**
    * 分组标题栏，顶部标题悬浮
    */
    private class SectionDecoration extends RecyclerView.ItemDecoration{
        //区别分割线颜色
        private int dividerColor=Color.parseColor("#EDEDED");
        //分割栏高度
        private int sectionHeight;
        //字体大小
        private int textSize;
        private int textColorRes=R.color.grey580;
        private Rect textBounds;
        private Paint backgroundPaint;
        private TextPaint textPaint;
        /**
         * The same list the adapter shows, so headers follow each search without re-creating the
         * decoration.
         */
        private List<GroupFileMessage> messages;

        public SectionDecoration(Context context,List<GroupFileMessage> messages){
            this.messages=messages;
            this.sectionHeight=AppUtils.dp2px(context,30);
            this.textSize=AppUtils.dp2px(context,13);
            this.backgroundPaint= new Paint(Paint.ANTI_ALIAS_FLAG);
            this.backgroundPaint.setColor(dividerColor);
            this.textPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setTextSize(textSize);
            this.textPaint.setColor(ContextCompat.getColor(context,textColorRes));
            this.textBounds=new Rect();
        }

        /**
         * 设置每一个section的偏移量
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if(messages==null||messages.isEmpty()){
                return;
            }
            if(position> messages.size()-1||position<0){
                return;
            }
            if(position==0){
                //如果是第一个item偏移，则第一个item前方预留空间+指定的高度
                outRect.set(0,sectionHeight,0,0);
            }else{
                // A null neighbour skips the header, leaving the row without reserved space.
                if(messages.get(position)==null||messages.get(position-1)==null){
                    return;
                }
                //当目前item的section与前一个item的section不一致
                if(messages.get(position).getSection()!=null&&
                        !messages.get(position).getSection().equals(messages.get(position-1).getSection())){
                    //第一个项位置预留高度+指定的高度
                    outRect.set(0, sectionHeight, 0, 0);
                }
            }
        }

        /**
         * 为可见的item绘制section标题栏
         */
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            //当前RecyclerView左边的距离
            final int left = parent.getPaddingLeft();
            //当前RecyclerView右边的距离
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();
            int position;
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                //当前可见item的位置
                position = params.getViewLayoutPosition();
                if(messages==null||messages.isEmpty()){
                    // An empty list ends drawing for all children at once, unlike the out-of-range
                    // check below, which skips only one child.
                    return;
                }
                if(position> messages.size()-1||position<0){
                    continue;
                }
                if (position == 0) {
                    drawSectionHeader(c, left, right, child, params, position);
                } else {
                    if(messages.get(position)==null||messages.get(position-1)==null){
                        continue;
                    }
                    //当目前item的section与前一个item的section不一致
                    if (messages.get(position).getSection()!=null&&
                            !messages.get(position).getSection().equals(messages.get(position-1).getSection())) {
                        drawSectionHeader(c, left, right, child, params, position);
                    }
                }
            }
        }

        /**
         * The bar spans from sectionHeight above the child's top margin down to that margin. The
         * text baseline sits sectionHeight/2 - textHeight/2 above it: with sectionHeight 90px and
         * text 30px high, the baseline is 30px above, so the text fills 60px to 30px above,
         * centred in the bar.
         */
        private void drawSectionHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
            c.drawRect(left, child.getTop() - params.topMargin - sectionHeight,
                    right, child.getTop() - params.topMargin, backgroundPaint);
            if(messages.get(position)==null){
                return;
            }
            textPaint.getTextBounds(messages.get(position).getSection(),0,messages.get(position).getSection().length(),textBounds);
            //这个position 对应的是数据列表位置
            c.drawText(messages.get(position).getSection(),
                    child.getPaddingLeft(),
                    child.getTop() - params.topMargin - (sectionHeight / 2 - textBounds.height() / 2),
                    textPaint);
        }

        /**
         * 在顶部绘制悬浮的分割栏
         */
        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            LinearLayoutManager layoutManager = (LinearLayoutManager)parent.getLayoutManager();
            //获取顶部可见View的位置
            int nowPosition = layoutManager.findFirstVisibleItemPosition();

            if(nowPosition<0){
                return;
            }
            if(messages==null||messages.isEmpty()){
                return;
            }
            if(messages.get(nowPosition)==null){
                return;
            }
            String section = messages.get(nowPosition).getSection();

            //获得当前悬浮的item view
            View child = parent.findViewHolderForLayoutPosition(nowPosition).itemView;
            // Records whether c.save() ran, so c.restore() is called only to match it.
            boolean flag = false;
            if (nowPosition + 1 < messages.size() && section != null && !section.equals(messages.get(nowPosition + 1).getSection())) {//当前最顶部的section和后面一个section不同
                if (child.getHeight() + child.getTop() < sectionHeight) {
                    c.save();
                    flag = true;
                    //下一个section即将顶上来，悬浮栏随之上移
                    c.translate(0, child.getHeight() + child.getTop() - sectionHeight);
                }
            }
            //画最顶部的section
            c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                    parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + sectionHeight, backgroundPaint);

            textPaint.getTextBounds(section,0,section.length(),textBounds);
            c.drawText(section,
                    child.getPaddingLeft(),
                    parent.getPaddingTop() + sectionHeight - (sectionHeight / 2 - textBounds.height() / 2),
                    textPaint);

            if (flag)
                c.restore();//移动画布到原来的位置
        }

    }
}
