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

    private void openNewsDetail(int i) {
        Intent intent=new Intent(mContext,NewsDetailsActivity.class);
        intent.putExtra("newsId",((UserCommentBean) adapter.long__2().get(i)).getNews_id());
        startActivity(intent);
    }

    @Override
    protected void loadData() {
        addDisposable(EasyHttp.if__6("news/v1/news_user_comment")
                .if__5("page",page+"")
                .if__5("limit",pageSize+"")
                .execute(new HttpCallback<BaseListBean<UserCommentBean>>() {
                    @Override
                    public void onError(ApiException e) {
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
            imageView=(ImageView) do__3(R.id.image);
        }

        @Override
        public void do__8(UserCommentBean userCommentBean) {
            super.do__8(userCommentBean);
            do__5(R.id.comment,userCommentBean.getComment());
            do__5(R.id.create_time,userCommentBean.getCreate_time());
            do__5(R.id.title,userCommentBean.getTitle());
            do__5(R.id.source,userCommentBean.getSource());
            do__5(R.id.pubDate,userCommentBean.getComment_num()+"");
            if (!TextUtils.isEmpty(userCommentBean.getImg_url())){
                imageView.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundedImage(mContext,userCommentBean.getImg_url(),imageView);
            }else{
                imageView.setVisibility(View.GONE);
            }
        }
    }
}
