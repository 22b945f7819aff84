/*
 * Shows a paged list of like, reply and notice messages about the user's dynamic posts, and lets
 * the user clear them all. initViews reads the type extra, marks the dynamic-message IM
 * conversation as read, and wires paging and row taps. loadData fetches each page from
 * comment_like for messageType and passes it to postData. Once a page has rows, it arms a
 * right-title action that asks for confirmation and then calls clearAllMessages.
 * DynamicMessageHolder binds each row, choosing a text or image layout by dynamic type and the
 * message styling by action type, and CenterImageSpan draws the inline like icon centred on the
 * text line.
 */
package com.telvoro.carfriend.ui.discover.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.ListActivity;
import com.base.Presenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.circle.DynamicNoticeBean;
import com.telvoro.carfriend.ui.home.dynamic.DynamicDetailActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.calravio.ycrefreshviewlib.item.DividerViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickGuard;
import unnamed.ApiException;
import unnamed.HttpCallback;

public class DynamicMessageActivity extends ListActivity<DynamicNoticeBean.ListBean> {
    /**
     * Message category from the "type" extra, defaulting to 0; it is sent as the type parameter to
     * both endpoints and decides which screen a row tap opens.
     */
    private int messageType=0;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        messageType=getIntent().getIntExtra("type",0);
        setTitle("");
        // A conversation that is not found is skipped, so nothing is marked read and no event is
        // posted.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(EaseConstant.SYSMSG.dynamicmsg.id);
        if (conversation!=null){
            conversation.markAllMessagesAsRead();
            // Posts the plain string "ReceiveImMessage" on the default EventBus, reaching
            // subscribers of String events, once the system conversation has been marked read.
            EventBus.getDefault().post("ReceiveImMessage");
        }
        initRefreshListener();
        //加载更多
        setAutoLoadMore();
        //设置分割线
        refreshView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#EEEEEE"), 1,
                AppUtils.dp2px(mContext, 60.0F), 0));
        // Row taps arrive as item positions and are routed to openItemDetail.
        addItemDecoration(i->openItemDetail(i));
    }

    /**
     * Type 0 opens DynamicDetailActivity with the row's dynamic id, and any type other than 0 or 1
     * starts CircleDetailActivity for a result with request code 101. Taps that ClickGuard refuses
     * return at once.
     */
    private void openItemDetail(int i) {
        if (!ClickGuard.isAllowed()) return;
        // The position indexes the base class's items list, so it must fall within the rows loaded
        // so far.
        DynamicNoticeBean.ListBean listBean = items.get(i);
        if (messageType==0){//查看动态
            Intent intent=new Intent(mContext,DynamicDetailActivity.class);
            intent.putExtra("dynamicId", listBean.getDynamic_id());
            startActivity(intent);
        }else if (messageType==1){//其他消息提示

        }else {
            startActivityForResult(CircleDetailActivity.createIntent(mContext, listBean.getDynamic_id()), 101);
        }
    }

    @Override
    protected void loadData() {
        // One page is requested with the base list's page and pageSize counters plus the current
        // messageType, all sent as strings.
        addDisposable(EasyHttp.get("member/v1/member_about/comment_like")
           .params("page",page+"").params("per_page",pageSize+"")
           .params("type", messageType+"")
           .execute(new HttpCallback<DynamicNoticeBean>() {
               @Override
               public void onError(ApiException e) {
                   // A failure is both toasted and shown as the list's empty-state text.
                   XToastHelper.showError(e.getMessage());
                   showEmpty(e.getMessage());
               }

               @Override
               public void onSuccess(DynamicNoticeBean bean) {
                   // The data goes to postData even when null or empty, leaving paging and empty
                   // handling to the base list.
                   postData(bean.getData(),"");
                   // The clear action is wired only after a page returns rows; this callback never
                   // removes a listener that was set earlier.
                   if (bean.getData()!=null && !bean.getData().isEmpty()){
                       setRightTitle("");
                       getRightView().setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               // Confirmation comes first: clearAllMessages runs only from the
                               // confirm button, after the dialog is dismissed.
                               ConfirmDialog dialog=new ConfirmDialog(mContext);
                               dialog.setTitleText("");
                               dialog.setContentText("清空所有消息？");
                               dialog.setOnConfirmClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       dialog.dismiss();
                                       clearAllMessages();
                                   }
                               });
                               dialog.show();
                           }
                       });
                   }
               }
           }));

    }
    /**
     * Sends a PUT to clear_tips for the current messageType. Only on success is the local list
     * emptied, so a failed request leaves the rows visible and shows an error toast.
     */
    private void clearAllMessages(){
        addDisposable(EasyHttp.put("member/v1/member_about/clear_tips")
           .params("type",messageType+"").execute(new HttpCallback<Object>() {
               @Override
               public void onError(ApiException e) {
                   XToastHelper.showError(e.getMessage());
               }

               @Override
               public void onSuccess(Object o) {
                   setRightTitle("");
                   // The adapter is emptied and then an empty list is posted, so the base list
                   // moves to its empty state instead of keeping stale rows.
                   adapter.removeAll();
                   postData(new ArrayList<>(),"");
               }
           }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        return new DynamicMessageHolder(viewGroup,R.layout.item_dynamic_message);
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    /**
     * Binds one notice row. The constructor caches its views, and setData sets the visibility of
     * the image, play and content views in both layout branches, because holders are reused across
     * rows.
     */
    private class DynamicMessageHolder extends BaseViewHolder<DynamicNoticeBean.ListBean>{
        ImageView avatarView,dynamicImageView,playView;
        TextView messageView;
        TextView contentView;
        public DynamicMessageHolder(ViewGroup viewGroup, int resId) {
            super(viewGroup, resId);
            avatarView=(ImageView) getView(R.id.iv_user_img);
            messageView=(TextView) getView(R.id.tv_message);
            dynamicImageView=(ImageView) getView(R.id.iv_dynamic_img);
            playView=(ImageView) getView(R.id.iv_play);
            contentView=(TextView) getView(R.id.tv_content);
        }

        @Override
        public void setData(DynamicNoticeBean.ListBean listBean) {
            super.setData(listBean);
            // Dynamic type 3 is shown as text content. Every other type shows the cover image,
            // with the play overlay shown for any type except 1.
            if(listBean.getDynamic_type()==3){
                dynamicImageView.setVisibility(View.GONE);
                playView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(listBean.getContent());
            }else{
                dynamicImageView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                if(listBean.getDynamic_type()==1){
                    playView.setVisibility(View.GONE);
                }else{
                    playView.setVisibility(View.VISIBLE);
                }
                GlideUtils.loadImage(mContext,listBean.getImage(),dynamicImageView);
            }

            GlideUtils.loadRoundedImage(mContext,listBean.getAction_avatar(),avatarView);
            setText(R.id.tv_user_nickname, listBean.getAction_nickname());
            // create_time is parsed and rendered as a relative time.
            setText(R.id.tv_create_time,DateUtil.getRelativeTime(DateUtil.parseDate(listBean.getCreate_time())));
            // Action type 1 is a like: characters 0 to 6 are coloured blue, and the like icon is
            // drawn on the next character through CenterImageSpan, over a white background.
            if (listBean.getAction_type()==1){//点赞
                Drawable drawable = new DrawableCreator.Builder()
                        .setSolidColor(Color.WHITE)
                        .build();
                SpannableStringBuilder spanString = new SpannableStringBuilder("");
                int start=0,end=6;
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#1676FE")), start, end,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spanString.setSpan(new CenterImageSpan(mContext, R.drawable.ic_like1), end,
                        end + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                messageView.setBackground(drawable);
                messageView.setText(spanString);
            }else if(listBean.getAction_type()==0){//回复
                if (listBean.getIs_delete()==0){
                    Drawable drawable = new DrawableCreator.Builder()
                            .setSolidColor(Color.WHITE)
                            .build();
                    // A parent_id other than "0" marks a reply to another comment. The blue span
                    // starts at offset 3 and grows with the nickname length; for example, a
                    // 4-character nickname colours offsets 3 to 7.
                    if(!"0".equals(listBean.getParent_id())){
                        String str=""+listBean.getBe_nickname()+""+listBean.getContent_del();
                        SpannableStringBuilder spanString = new SpannableStringBuilder(str);
                        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#1676FE")), 3,
                                3+listBean.getBe_nickname().length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        messageView.setBackground(drawable);
                        messageView.setText(spanString);
                    }else{
                        String str=listBean.getContent_del();
                        messageView.setBackground(drawable);
                        messageView.setText(str);
                    }
                }else{
                    Drawable drawable = new DrawableCreator.Builder()
                            .setSolidColor(0xffc9c9c9)
                            .build();
                    messageView.setBackground(drawable);
                    messageView.setText(listBean.getContent_del());
                }
            }else if (listBean.getAction_type()==2){//通知
                Drawable drawable = new DrawableCreator.Builder()
                        .setSolidColor(Color.WHITE)
                        .build();
                messageView.setBackground(drawable);
                messageView.setText(listBean.getContent_del());
            }
        }
    }
    /**
     * Image span that centres its drawable vertically on the text line instead of aligning it to
     * the baseline.
     */
    public class CenterImageSpan extends ImageSpan {
        public CenterImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            //获得文字的字体属性参数对象
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            //文字中心高度
            int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
            //画布保存位置
            canvas.save();
            //直接进行画布翻译
            canvas.translate(x, transY);
            //绘制
            drawable.draw(canvas);
            //恢复位置
            canvas.restore();
        }
    }
}
