/*
 * Binds one feed post into a list row: a date header cut from the creation-time string, a media
 * grid of images plus at most one video, expandable text, topic chips, counters and an optional
 * delete icon. setData wires every click; content, share and delete taps report the holder's
 * position to DynamicActionListener, while like and share taps send a request whose success
 * mutates the same bean in place and rewrites the row's counters. For posts whose type is not 2, a
 * successful like or share also posts an UpdateDynamicEvent on the default EventBus. showDelete
 * must be set before setData to affect that bind, whereas actionListener is read only when a click
 * happens.
 */
package com.telvoro.carfriend.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Urls;
import com.google.gson.Gson;
import com.util.XToastHelper;
import com.view.MessagePicturesLayout;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.VideoPlayActivity;
import com.telvoro.carfriend.entity.home.DynamicInfoBean;
import com.telvoro.carfriend.entity.home.TopicBean;
import com.telvoro.carfriend.event.UpdateDynamicEvent;
import com.telvoro.carfriend.ui.home.dynamic.TopicDetailActivity;
import com.telvoro.carfriend.view.circle.ExpandTextView;
import com.telvoro.carfriend.view.circle.TopicListView;
import com.zhouyou.http.EasyHttp;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class FriendDynamicListViewHolder extends BaseViewHolder<DynamicInfoBean> {

    /**
     * Supplied by the constructor and used only by the image-tap callback, which opens the viewer
     * on the full URL list at the tapped index.
     */
    private byc.imagewatcher.WatcherHelper imageWatcher;

    private MessagePicturesLayout picturesLayout;
    private ExpandTextView contentText;
    private TopicListView topicList;
    private LinearLayout likeLayout;
    private ImageView likeIcon;
    private LinearLayout shareLayout;
    private ImageView deleteIcon;

    /**
     * Read only inside setData, so changing it has no effect on a row until that row is bound
     * again.
     */
    private boolean showDelete;

    private Activity activity;

    /**
     * May be null; each use checks it at click time, so a listener set after binding still
     * receives later clicks.
     */
    private DynamicActionListener actionListener;

    /**
     * The cast assumes getContext() returns an Activity; any other Context throws ClassCastException
     * here.
     */
    public FriendDynamicListViewHolder(ViewGroup parent, byc.imagewatcher.WatcherHelper imageWatcher) {
        super(parent, R.layout.item_friend_dynamic_list);
        this.imageWatcher = imageWatcher;
        picturesLayout = (MessagePicturesLayout) getView(R.id.mPicturesLayout);
        contentText = (ExpandTextView) getView(R.id.tv_content);
        topicList = (TopicListView) getView(R.id.tv_topic_list);
        likeLayout = (LinearLayout) getView(R.id.ll_like);
        likeIcon = (ImageView) getView(R.id.iv_like);
        shareLayout = (LinearLayout) getView(R.id.ll_share);
        deleteIcon = (ImageView) getView(R.id.iv_delete);
        activity = (Activity) getContext();
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setActionListener(DynamicActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void setData(final DynamicInfoBean bean) {
        super.setData(bean);

        // The substrings expect at least 10 characters, with the year at 0–4, the month at 5–7 and
        // the day at 8–10; a non-empty but shorter string throws StringIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(bean.getCreate_time())) {
            setVisible(R.id.titleLl, true);
            setText(R.id.day, bean.getCreate_time().substring(8, 10));
            setText(R.id.month, bean.getCreate_time().substring(5, 7) + "月");
            setText(R.id.year, bean.getCreate_time().substring(0, 4) + "年");
        } else {
            setVisible(R.id.titleLl, false);
        }

        // The video fields hold untyped JSON. A List value counts as "no video", so when
        // getVideo() is a List, getDynamic_video() is not read either. A null getVideo() is not a
        // List, so the second clause then reduces to a dynamic_video null check.
        final List<MessagePicturesLayout.VideoUriBean> videoUrlList = new ArrayList<>();
        if ((bean.getVideo() instanceof List) == false && bean.getVideo() != null
                || (bean.getVideo() instanceof List) == false && bean.getDynamic_video() != null) {

            // Serialising to JSON and back turns whatever object Gson produced for the field into
            // a DynamicVideoBean. getVideo() wins when it is a non-List, non-null value; otherwise
            // getDynamic_video() is used.
            DynamicInfoBean.DynamicVideoBean dynamicVideoBean = new Gson().fromJson(new Gson().toJson((bean.getVideo() instanceof List) == false && bean.getVideo() != null ? bean.getVideo() : bean.getDynamic_video()), DynamicInfoBean.DynamicVideoBean.class);
            if (dynamicVideoBean != null) {
                videoUrlList.add(new MessagePicturesLayout.VideoUriBean(dynamicVideoBean.getVideo_icon(), dynamicVideoBean.getVideo()));
            }
        }
        // Both image lists are merged in order, empty entries are skipped and each name goes
        // through Urls.getImageUrl. For example, images ["a", ""] and dynamic_images ["b"] give
        // two URIs.
        List<Uri> thumbUrlList = new ArrayList<>();
        if (bean.getImages() != null && bean.getImages().size() > 0) {
            for (String image : bean.getImages()) {
                if (TextUtils.isEmpty(image)) {
                    continue;
                }
                thumbUrlList.add(Uri.parse(Urls.getImageUrl(image)));
            }
        }
        if (bean.getDynamic_images() != null && bean.getDynamic_images().size() > 0) {
            for (String image : bean.getDynamic_images()) {
                if (TextUtils.isEmpty(image)) {
                    continue;
                }
                thumbUrlList.add(Uri.parse(Urls.getImageUrl(image)));
            }
        }
        if (thumbUrlList.size() == 0 && videoUrlList.size() == 0) {
            picturesLayout.setVisibility(View.GONE);
        } else {
            // The same URI list is passed for thumbnails and for full-size images.
            picturesLayout.setMedia(thumbUrlList, thumbUrlList, videoUrlList);
            picturesLayout.setCallback(new MessagePicturesLayout.ItemClickCallback() {
                @Override
                public void onImagesClick(ImageView mImageView, SparseArray<ImageView> imageList, List<Uri> urlList) {
                    // Stays 0 when the tapped view is not found among imageList's keys 0..size-1,
                    // so the viewer then opens on the first image.
                    int index = 0;
                    for (int i = 0; i < imageList.size(); i++) {
                        if (mImageView == imageList.get(i)) {
                            index = i;
                            break;
                        }
                    }
                    imageWatcher.show(urlList, index);
                }

                @Override
                public void onVideoClick(ImageView mImageView, MessagePicturesLayout.VideoUriBean videoBean) {
                    // The player is started only for a non-empty URL; a missing cover is passed on
                    // as null.
                    if (!TextUtils.isEmpty(videoBean.getUrl().toString())) {
                        VideoPlayActivity.startWithTransition(activity, videoBean.getUrl().toString(), videoBean.getCover() == null ? null : videoBean.getCover().toString(), mImageView);
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(bean.getContent())) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(bean.getContent());
            contentText.setOnTextViewClickListener(new ExpandTextView.TextClickListener() {
                @Override
                public void onTextViewClick() {
                    if (actionListener != null) {
                        // getRealPosition() is evaluated on the tap rather than captured at bind
                        // time.
                        actionListener.onContentClick(FriendDynamicListViewHolder.this.getRealPosition());
                    }
                }
            });
        } else {
            contentText.setVisibility(View.GONE);
        }

        // Hidden first so that only the branches below can show it; otherwise a reused row would
        // keep the previous post's topics.
        topicList.setVisibility(View.GONE);

        // A non-null label takes priority, and getTopic() is not consulted in that case. If the
        // label is a List or gives no entries, no topics are shown.
        if (bean.getLabel() != null) {
            if (bean.getLabel() instanceof List == false) {
                // The JSON round trip reads the label as a map whose keys become topic ids and
                // whose values become titles. For example, {"7":"Road trip"} yields one TopicBean
                // with id "7".
                Map<String, String> labelMap = new Gson().fromJson(new Gson().toJson(bean.getLabel()), Map.class);
                if (labelMap != null) {
                    final List<TopicBean> topics = new ArrayList<>();
                    for (String id : labelMap.keySet()) {
                        TopicBean topic = new TopicBean();
                        topic.setId(id);
                        topic.setTopic_title(labelMap.get(id));
                        topics.add(topic);
                    }
                    if (!topics.isEmpty()) {
                        topicList.setVisibility(View.VISIBLE);
                        topicList.setData(topics);
                        topicList.setOnItemClickListener(new TopicListView.OnItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                // topics is the list built during this bind, so the position
                                // indexes the same entries that the chip view shows.
                                activity.startActivity(TopicDetailActivity.createIntent(activity, topics.get(position).getId()));
                            }
                        });
                    }
                }
            }
        } else if (bean.getTopic() != null && !bean.getTopic().isEmpty()) {
            topicList.setVisibility(View.VISIBLE);
            topicList.setData(bean.getTopic());
            topicList.setOnItemClickListener(new TopicListView.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // bean.getTopic() is read again on the tap, so it indexes the bean's list as
                    // it is at click time.
                    activity.startActivity(TopicDetailActivity.createIntent(activity, bean.getTopic().get(position).getId()));
                }
            });
        }

        setText(R.id.tv_comment_num, bean.getComment_num() + "");
        setText(R.id.tv_like_num, bean.getLike_num() + "");
        updateLikeIcon(bean.getIs_like() == 1);

        // Type 2 posts hide sharing and toggle likes with a JSON PUT to a separate endpoint.
        // Unlike the other branch, they post no UpdateDynamicEvent afterwards.
        if (bean.getType() == 2) {
            shareLayout.setVisibility(View.GONE);
            likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> postMap = new HashMap<>();
                    // getDynamic_id() is preferred, and getId() is used only when it is empty; the
                    // other two requests apply the same rule.
                    postMap.put("id", TextUtils.isEmpty(bean.getDynamic_id()) ? bean.getId() : bean.getDynamic_id());
                    EasyHttp.put("friend/v1/moment/like/toggle")
                            .setJson(new Gson().toJson(postMap))
                            .execute(new HttpCallback<Object>() {
                                @Override
                                public void onFailure(ApiException e) {
                                    XToastHelper.showError(activity, e.getMessage());
                                }

                                @Override
                                public void onSuccess(Object o) {
                                    // The bean changes only after the server reports success.
                                    // is_like is flipped first and the count is then derived from
                                    // the new value: is_like 0 with like_num 5 becomes 1 with 6,
                                    // and a second tap returns to 0 with 5.
                                    bean.setIs_like(bean.getIs_like() == 1 ? 0 : 1);
                                    bean.setLike_num(bean.getIs_like() == 1 ? bean.getLike_num() + 1 : bean.getLike_num() - 1);
                                    FriendDynamicListViewHolder.this.setText(R.id.tv_like_num, bean.getLike_num() + "");
                                    updateLikeIcon(bean.getIs_like() == 1);
                                }
                            });
                }
            });
        } else {
            likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EasyHttp.post("square/v1/like_dynamic").addParam("dynamic_id", TextUtils.isEmpty(bean.getDynamic_id()) ? bean.getId() : bean.getDynamic_id()).execute(new HttpCallback<Object>() {
                        @Override
                        public void onFailure(ApiException e) {
                            XToastHelper.showError(activity, e.getMessage());
                        }

                        @Override
                        public void onSuccess(Object o) {
                            // Same success-only toggle as the type 2 branch, and the bean is
                            // mutated in place so a later rebind shows the new state.
                            bean.setIs_like(bean.getIs_like() == 1 ? 0 : 1);
                            bean.setLike_num(bean.getIs_like() == 1 ? bean.getLike_num() + 1 : bean.getLike_num() - 1);
                            FriendDynamicListViewHolder.this.setText(R.id.tv_like_num, bean.getLike_num() + "");
                            updateLikeIcon(bean.getIs_like() == 1);

                            // Sent after the row is updated so that listeners receive the counts
                            // that are now displayed.
                            postUpdateEvent(bean);
                        }
                    });
                }
            });
            // The share count is written only for non-type-2 posts, whose share layout is made
            // visible here.
            shareLayout.setVisibility(View.VISIBLE);
            setText(R.id.tv_share_num, bean.getForwarding_num() + "");
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EasyHttp.post("square/v1/forwarding_dynamic").addParam("dynamic_id", TextUtils.isEmpty(bean.getDynamic_id()) ? bean.getId() : bean.getDynamic_id()).execute(new HttpCallback<Object>() {
                        @Override
                        public void onFailure(ApiException e) {
                            XToastHelper.showError(activity, e.getMessage());
                        }

                        @Override
                        public void onSuccess(Object o) {
                            // The count rises by one only on success. The listener is then told
                            // the current position, and the event follows with the new count.
                            bean.setForwarding_num(bean.getForwarding_num() + 1);
                            FriendDynamicListViewHolder.this.setText(R.id.tv_share_num, bean.getForwarding_num() + "");
                            if (actionListener != null) {
                                actionListener.onShareClick(FriendDynamicListViewHolder.this.getRealPosition());
                            }
                            postUpdateEvent(bean);
                        }
                    });
                }
            });
        }

        // The listener is looked up on each tap, so a tap with no listener set does nothing.
        if (showDelete) {
            deleteIcon.setVisibility(View.VISIBLE);
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onDeleteClick(FriendDynamicListViewHolder.this.getRealPosition());
                    }
                }
            });
        } else {
            deleteIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the pressed or default like drawable; it is called both on bind and after each
     * successful toggle.
     */
    private void updateLikeIcon(boolean isLike) {
        if (isLike) {
            likeIcon.setImageResource(R.drawable.ic_like_p);
        } else {
            likeIcon.setImageResource(R.drawable.ic_like_d);
        }
    }

    /**
     * Copies the bean's current counters and like state into a new event. The id comes from
     * getDynamic_id() alone, with no fallback to getId() as the requests use.
     */
    private void postUpdateEvent(DynamicInfoBean bean) {
        UpdateDynamicEvent updateDynamicEvent = new UpdateDynamicEvent();
        updateDynamicEvent.setId(bean.getDynamic_id());
        updateDynamicEvent.setCommentNum(bean.getComment_num());
        updateDynamicEvent.setIsLike(bean.getIs_like());
        updateDynamicEvent.setLikeNum(bean.getLike_num());
        updateDynamicEvent.setShareNum(bean.getForwarding_num());
        EventBus.getDefault().post(updateDynamicEvent);
    }

    /**
     * Hands image release to the media grid; the holder itself keeps no other image state.
     */
    public void recycle() {
        if (picturesLayout != null) {
            picturesLayout.recycleImages();
        }
    }

    /**
     * Every callback gets getRealPosition() read at click time, not the value at bind time.
     */
    public interface DynamicActionListener {
        void onContentClick(int pos);

        void onShareClick(int pos);

        void onDeleteClick(int pos);
    }

}
