/*
 * Shows a paged list of comments for one news item. newInstance stores the news id in the
 * arguments, and initViews reads it back and requests the first page. loadData repeats the request
 * with the inherited page and pageSize counters. Each response list goes to the inherited
 * postData, and CommentViewHolder draws each row from the item_news_user_com layout.
 */
package com.telvoro.carfriend.ui.discover.news;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.ListFragment;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.news.UserCommentBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;

/**
 * 新闻评论
 */
public class NewsDetailsComFragment extends ListFragment {

    private String newsId;

    public static NewsDetailsComFragment newInstance(String id) {
        NewsDetailsComFragment fragment = new NewsDetailsComFragment();
        Bundle args = new Bundle();
        args.putString("newsId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

        // The id is read from the bundle written by newInstance, so the fragment is meant to be
        // created through that factory.
        newsId = getArguments().getString("newsId");

        setAutoLoadMore();
        loadComments(newsId);
    }

    @Override
    protected void loadData() {
        loadComments(newsId);
    }

    /**
     * Setting the inherited page counter back to 1 before loading makes the request ask for the
     * first page again.
     */
    protected void reloadComments() {
        page = 1;
        loadData();
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(parent);
    }

    private void loadComments(String newsId) {
        // Paging values are sent as strings; for example page 2 with pageSize 10 produces page=2
        // and limit=10 alongside the id.
        GetRequest request = EasyHttp.get("news/v1/news_comment_page")
                .params("id", newsId)
                .params("page", page + "")
                .params("limit", pageSize + "");
        addDisposable(request.execute(new HttpCallback<List<UserCommentBean>>() {
            @Override
            public void onSuccess(List<UserCommentBean> t) {
                // The second argument is the text handed to postData along with the list, used for
                // the case of no comments.
                postData(t, "暂无评论！");
            }

            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(activity, e.getMessage());
            }
        }));
    }

    class CommentViewHolder extends BaseViewHolder<UserCommentBean> {

        ImageView avatarView;

        public CommentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_news_user_com);
            avatarView = (ImageView) getView(R.id.avatar);
        }

        @Override
        public void setData(UserCommentBean t) {
            super.setData(t);
            // The avatar goes through GlideUtils as a thumbnail into the ImageView cached by the
            // constructor, so no lookup is repeated per row.
            setText(R.id.nickName, t.getNickname());
            Context con = getContext();
            GlideUtils.loadThumbnail(con, t.getAvatar(), avatarView);
            setText(R.id.comment, t.getComment());
            setText(R.id.create_time, t.getCreate_time());
        }
    }

}
