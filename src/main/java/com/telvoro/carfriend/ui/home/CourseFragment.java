/*
 * Shows a paged list of videos fetched from Urls.ApiPaths.videoPath and lets the user open one
 * from its row. loadData asks for the page set by the inherited page and pageSize fields. It
 * passes the result to postData, or the error message to showError. VideoViewHolder binds each
 * DataBean to a row. Tapping a row's view button either shows OpenVipHintPopup or calls
 * videoViewPath with the item id. On success it raises the shown learner count and starts
 * VideoPlayActivity with the response.
 */
package com.telvoro.carfriend.ui.home;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Urls;
import com.base.ListFragment;
import com.util.GlideUtils;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.VideoPlayActivity;
import com.telvoro.carfriend.entity.home.VideoListBean;
import com.telvoro.carfriend.popup.OpenVipHintPopup;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.GetRequest;

public class CourseFragment extends ListFragment<VideoListBean.DataBean> {

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        tryLazyLoad();
        setAutoLoadMore();
        refreshView.setBackgroundColor(Color.parseColor("#F8F8F8"));
    }

    @Override
    protected void loadData() {
        // page and pageSize are sent as strings; for example, page 2 with pageSize 10 gives page=2
        // and page_size=10 on the query.
        GetRequest request = EasyHttp.get(Urls.ApiPaths.videoPath)
                .params("page", page + "")
                .params("page_size", pageSize + "");
        // The request's return value goes to addDisposable, so the fragment holds it alongside its
        // other requests.
        addDisposable(request.execute(new HttpCallback<VideoListBean>() {
            @Override
            public void onError(ApiException e) {
                showError(e.getMessage());
            }

            @Override
            public void onSuccess(VideoListBean bean) {
                // bean.getData() is the list for the requested page; the fixed text is the second
                // argument postData takes with it.
                postData(bean.getData(), "暂无课程");
            }
        }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(parent, R.layout.item_learning_video_layout);
    }

    private class VideoViewHolder extends BaseViewHolder<VideoListBean.DataBean> {
        /**
         * These initializers run after super(parent, res) returns, so getView can already find the
         * row's child views.
         */
        private ImageView ivVideoCover = (ImageView) getView(R.id.iv_video_cover);
        private ImageView ivVideoType = (ImageView) getView(R.id.iv_video_type);
        private TextView tvViewVideo = (TextView) getView(R.id.tv_view_video);

        public VideoViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }
        @Override
        public void setData(final VideoListBean.DataBean data) {
            super.setData(data);

            GlideUtils.loadRoundedImage(activity, data.getCover(), ivVideoCover);
            // Type 0 gets the free badge; any other value, including 1, gets the VIP badge.
            if (data.getType() == 0) {
                ivVideoType.setImageResource(R.drawable.ic_video_free);
            } else {
                ivVideoType.setImageResource(R.drawable.ic_video_vip);
            }

            setText(R.id.tv_video_title, data.getTitle());
            setText(R.id.tv_video_content, data.getDesc());
            setText(R.id.tv_learned_num, data.getView() + "人已学习");

            tvViewVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is dropped whenever ClickGuard.isAllowed() returns false.
                    if (!ClickGuard.isAllowed()) {
                        return;
                    }
                    // agent_id is converted with NumberUtils.toInt, and the popup shows only when
                    // agentId is 0 or less and the video type is 1. For example, agent_id "0" on a
                    // type-1 video opens the popup, while the same user on a type-0 video goes on
                    // to the request.
                    int agentId = NumberUtils.toInt(UserManager.getInstance().getUserInfo().getAgent_id());
                    if (agentId <= 0 && data.getType() == 1) {
                        new OpenVipHintPopup(activity, "").show();
                    } else {
                        // Both callbacks dismiss this dialog, so it closes on success and on
                        // error.
                        showLoadingDialog("");
                        GetRequest request = EasyHttp.get(Urls.ApiPaths.videoViewPath)
                                .params("id", data.getId());
                        addDisposable(request.execute(new HttpCallback<Object>(){
                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                XToastHelper.showError(activity, e.getMessage());
                            }

                            @Override
                            public void onSuccess(Object o) {
                                dismissLoadingDialog();
                                // Only the bound DataBean and its label change, without reloading
                                // the page: a shown count of 41 becomes 42.
                                data.setView(data.getView() + 1);
                                VideoViewHolder.this.setText(R.id.tv_learned_num, data.getView() + "人已学习");
                                // onSuccess expects the response as a String and passes it
                                // unchanged to VideoPlayActivity.start.
                                VideoPlayActivity.start(activity, (String) o);
                            }
                        }));
                    }
                }
            });
        }
    }
}
