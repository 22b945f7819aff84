/*
 * Lists the current user's news comments page by page from news_user_comment and opens the
 * commented article when a row is tapped. loadData sends the base list's page and pageSize as page
 * and limit and hands the returned list to postData. CommentViewHolder fills each row, and
 * openNewsDetail starts NewsDetailsActivity with the row's news id in the "newsId" extra, which
 * that activity reads.
 */
package com.telvoro.carfriend.ui.discover.news;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.ListActivity;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.news.UserCommentBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.BaseListBean;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class NewMyCommentActivity extends ListActivity<UserCommentBean> {


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setTitle("");
        addItemDecoration(i->openNewsDetail(i));
        setAutoLoadMore();
    }

    /**
     * The row is read from the adapter's full data list by position, so the position must match
     * the adapter's order.
     */
    private void openNewsDetail(int i) {
        Intent intent=new Intent(mContext,NewsDetailsActivity.class);
        intent.putExtra("newsId",adapter.getAllData().get(i).getNews_id());
        startActivity(intent);
    }

    @Override
    protected void loadData() {
        addDisposable(EasyHttp.get("news/v1/news_user_comment")
                .params("page",page+"")
                .params("limit",pageSize+"")
                .execute(new HttpCallback<BaseListBean<UserCommentBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Errors are only toasted; postData is not called, so the list is left as
                        // it was.
                        XToastHelper.showError(mContext,e.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseListBean<UserCommentBean> userCommentBeanBaseListBean) {
                        postData(userCommentBeanBaseListBean.getList(),"");
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        return new CommentViewHolder(viewGroup);
    }

    class CommentViewHolder extends BaseViewHolder<UserCommentBean>{
        ImageView imageView;
        public CommentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_news_my_com);
            imageView=(ImageView) getView(R.id.image);
        }

        @Override
        public void setData(UserCommentBean userCommentBean) {
            super.setData(userCommentBean);
            setText(R.id.comment,userCommentBean.getComment());
            setText(R.id.create_time,userCommentBean.getCreate_time());
            setText(R.id.title,userCommentBean.getTitle());
            setText(R.id.source,userCommentBean.getSource());
            // The pubDate view is filled with the comment count.
            setText(R.id.pubDate,userCommentBean.getComment_num()+"");
            // The thumbnail is hidden when img_url is null or empty, so a reused holder does not
            // keep showing the previous row's image.
            if (!TextUtils.isEmpty(userCommentBean.getImg_url())){
                imageView.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundedImage(mContext,userCommentBean.getImg_url(),imageView);
            }else{
                imageView.setVisibility(View.GONE);
            }
        }
    }
}
