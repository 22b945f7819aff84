/*
 * Shows a paged list of articles on top of ListFragment. loadData requests one page using the
 * inherited page and pageSize and hands the items to postData, with "暂无文章" as the empty text; an
 * error message goes to showEmpty instead. A tap reads the user's agent_id as a member level: a
 * type 1 article opens a membership popup when the level is 0 or below, and every other case opens
 * ArticleDetailActivity. ArticleViewHolder draws each row.
 */
package com.telvoro.carfriend.ui.home;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Urls;
import com.base.ListFragment;
import com.util.GlideUtils;
import com.util.NumberUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.home.ArticleListBean;
import com.telvoro.carfriend.popup.OpenVipHintPopup;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.RequestException;

public class ArticleFragment extends ListFragment<ArticleListBean.DataBean> {

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        tryLazyLoad();
        setAutoLoadMore();
        refreshView.setBackgroundColor(Color.parseColor("#F8F8F8"));

        addItemDecoration(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap that ClickGuard does not allow returns before the item is looked up.
                if(!ClickGuard.isClickAllowed()){
                    return;
                }
                ArticleListBean.DataBean dataBean = items.get(position);

                // agent_id is read as a number. For example, "0" with a type 1 article shows the
                // popup, while "2" or any type 0 article opens the detail screen.
                int vipLevel = NumberUtils.parseInt(UserManager.getInstance().getUserInfo().getAgent_id());
                if(vipLevel <= 0 && dataBean.getType() == 1){
                    new OpenVipHintPopup(activity, "本文为会员专享内容，请您先开通会员再阅读~").show();
                }else{
                    startActivity(ArticleDetailActivity.createIntent(activity, dataBean.getTitle(), dataBean.getId()));
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Both paging values are sent as strings; this endpoint names the size "page_size".
        HttpRequest getRequest = EasyHttp.get(Urls.ApiPaths.articleApiPath)
                .params("page", page + "")
                .params("page_size", pageSize + "");
        addDisposable(getRequest.execute(new HttpCallback<ArticleListBean>() {
            @Override
            public void onSuccess(ArticleListBean bean) {
                postData(bean.getData(), "暂无文章");
            }

            @Override
            public void onError(RequestException e) {
                // The error text is shown in the list's empty state, not as a toast.
                showEmpty(e.getMessage());
            }
        }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(parent, R.layout.item_article_list_layout);
    }

    private class ArticleViewHolder extends BaseViewHolder<ArticleListBean.DataBean> {

        ImageView coverView;
        ImageView videoTypeView;

        /**
         * Child views are looked up once per holder and reused on every setData call.
         */
        public ArticleViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
            coverView = (ImageView) getView(R.id.iv_cover);
            videoTypeView = (ImageView) getView(R.id.iv_video_type);
        }

        @Override
        public void setData(ArticleListBean.DataBean bean) {
            super.setData(bean);
            setText(R.id.tv_title, bean.getTitle());
            setText(R.id.tv_content, bean.getPre_content());
            setText(R.id.tv_topic, "#"+bean.getName());
            // For example, a view count of 12 shows as "12人已读".
            setText(R.id.tv_view, bean.getView() + "人已读");

            GlideUtils.loadRoundedImage(activity, bean.getCover(), coverView);
            // Type 0 gets the free icon and any other type the VIP icon, the same rule the detail
            // screen's recommendations use.
            if(bean.getType() == 0){
                videoTypeView.setImageResource(R.drawable.ic_video_free);
            }else{
                videoTypeView.setImageResource(R.drawable.ic_video_vip);
            }
        }
    }

}
