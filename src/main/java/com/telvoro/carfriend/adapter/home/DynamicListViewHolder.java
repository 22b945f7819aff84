/*
 * Binds one feed post (DynamicInfoBean) into a row and wires up its taps. setData branches on the
 * type given at construction: type 2 fills a compact cover card (cover, text, car, distance), and
 * every other type fills a full post with author details, text, topics, media and
 * like/comment/forward counts. For full posts, setupMedia picks the media view: a banner for type
 * 0, a single image or multi-image grid for type 1, and a horizontal list for any other type. Like
 * and forward taps post to the server and, only on success, change the bound bean in place and
 * refresh this row's counters. A successful forward is also handed to the optional
 * OnForwardListener, and recycle clears image loads when the row is discarded.
 */
package com.telvoro.carfriend.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.easeui.widget.EaseImageView;
import com.util.AppUtils;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.VideoPlayActivity;
import com.telvoro.carfriend.entity.home.DynamicInfoBean;
import com.telvoro.carfriend.ui.home.dynamic.DynamicDetailActivity;
import com.telvoro.carfriend.ui.home.dynamic.TopicDetailActivity;
import com.telvoro.carfriend.view.circle.ExpandTextView;
import com.telvoro.carfriend.view.circle.MultiImageView;
import com.telvoro.carfriend.view.circle.TopicListView;
import com.telvoro.maplib.MapUtils;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ChatUiHelper;
import unnamed.HttpCallback;
import unnamed.ApiException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ClickGuard;

public class DynamicListViewHolder extends BaseViewHolder<DynamicInfoBean> {
    private Activity activity;
    /**
     * Layout mode chosen by the creator and never changed afterwards; setData and setupMedia
     * compare it with 0, 1, 2 and 3.
     */
    private int type;

    private ImageView avatar;
    private ImageView vipIcon;
    private ImageView uploadVideoIcon;
    private ImageView brandLogo;
    private LinearLayout addressTimeLayout;
    private TextView addressView;
    private ExpandTextView contentView;
    private TopicListView topicListView;
    private FrameLayout mediaLayout;
    private ImageView oneImage;
    private ImageView playIcon;
    private Banner banner;
    private MultiImageView multiImageView;
    private RecyclerView recyclerView;
    private LinearLayout likeLayout;
    private ImageView likeIcon;
    private LinearLayout shareLayout;
    /**
     * May be null, in which case previewImages ignores image taps.
     */
    private byc.imagewatcher.WatcherHelper imageWatcher;
    private ImageView coverImage;
    private TextView dynamicContent;
    private LinearLayout carLayout;

    /**
     * Stays null until setForwardListener is called; forwardDynamic checks for null before calling
     * it.
     */
    private OnForwardListener forwardListener;

    /**
     * Looks up every child view once. Because the holder is rebound to other posts, setData sets
     * visibility in both branches of most checks.
     */
    public DynamicListViewHolder(ViewGroup parent, int res, byc.imagewatcher.WatcherHelper imageWatcher, int type) {
        super(parent, res);
        // Throws ClassCastException unless getContext() returns an Activity. The activity is needed to
        // start screens and show toasts.
        this.activity = (Activity) getContext();
        this.imageWatcher = imageWatcher;
        this.type = type;
        avatar = (ImageView) getView(R.id.iv_avatar);
        vipIcon = (ImageView) getView(R.id.iv_vip);
        uploadVideoIcon = (ImageView) getView(R.id.iv_upload_video);
        brandLogo = (ImageView) getView(R.id.iv_brand);
        addressTimeLayout = (LinearLayout) getView(R.id.ll_address_time);
        addressView = (TextView) getView(R.id.tv_address);
        contentView = (ExpandTextView) getView(R.id.tv_content);
        topicListView = (TopicListView) getView(R.id.tv_topic_list);
        mediaLayout = (FrameLayout) getView(R.id.fl_media);
        oneImage = (ImageView) getView(R.id.iv_one_image);
        playIcon = (ImageView) getView(R.id.iv_play);
        banner = (Banner) getView(R.id.banner);
        multiImageView = (MultiImageView) getView(R.id.multiImageView);
        recyclerView = (RecyclerView) getView(com.hyphenate.easeui.R.id.recyclerView);
        likeLayout = (LinearLayout) getView(R.id.ll_like);
        likeIcon = (ImageView) getView(R.id.iv_like);
        shareLayout = (LinearLayout) getView(R.id.ll_share);
        coverImage = (ImageView) getView(R.id.iv_cover);
        dynamicContent = (TextView) getView(R.id.tv_dynamic_content);
        carLayout = (LinearLayout) getView(R.id.ll_car);
    }

    @Override
    public void setData(DynamicInfoBean info) {
        super.setData(info);
        GlideUtils.loadThumbnail(getContext(), info.getAvatar(), avatar);
        // Listeners are reassigned on every bind so each lambda captures the current post, not one
        // from an earlier bind.
        avatar.setOnClickListener(v -> onAvatarClick(info, v));
        setText(R.id.tv_nickname, info.getNickname());

        // Type 2 is the compact card; the VIP badge, sex/age line, time, topics and like/forward
        // controls are not touched in this branch.
        if (type == 2) {
            if (info.getDynamic_video() != null) {
                // the video arrives untyped; a Gson round-trip turns it into a typed bean
                DynamicInfoBean.DynamicVideoBean video = new Gson().fromJson(new Gson().toJson(info.getDynamic_video()), DynamicInfoBean.DynamicVideoBean.class);
                GlideUtils.loadRoundedImage(getContext(), video.getVideo_icon(), coverImage);
                playIcon.setVisibility(View.VISIBLE);
                // Taps refused by ClickGuard are dropped. startWithTransition is used with
                // oneImage when that field is non-null, otherwise a plain start.
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.allowClick(300L)) return;
                        if (oneImage != null) {
                            VideoPlayActivity.startWithTransition(activity, video.getVideo(), video.getVideo_icon(), oneImage);
                        } else {
                            VideoPlayActivity.start(activity, video.getVideo());
                        }
                    }
                });
            } else {
                // Without a video, the first image URL becomes the cover; with no images at all
                // the bundled caricon drawable is used.
                List<String> imageUrls = info.getDynamic_images();
                playIcon.setVisibility(View.GONE);
                if (imageUrls != null && !imageUrls.isEmpty()) {
                    GlideUtils.loadRoundedImage(getContext(), imageUrls.get(0), coverImage);
                } else {
                    GlideUtils.loadRoundedImage(getContext(), R.drawable.caricon, coverImage);
                }
            }

            RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
            // Cover height is half of the screen width minus 10dp, both converted by dp2px. For
            // example, if the width converts to 720 and 10dp to 20, the height is (720 - 20) / 2 =
            // 350, and integer division drops any half pixel.
            coverParams.height = (AppUtils.dp2px(getContext(), AppUtils.getScreenWidthDp(getContext())) - AppUtils.dp2px(getContext(), 10.0F)) / 2;
            coverImage.setLayoutParams(coverParams);

            if (!TextUtils.isEmpty(info.getDynamic_content())) {
                dynamicContent.setText(info.getDynamic_content());
                dynamicContent.setVisibility(View.VISIBLE);
            } else {
                dynamicContent.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(info.getModel_name())) {
                carLayout.setVisibility(View.GONE);
            } else {
                carLayout.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(getContext(), info.getModel_logo(), brandLogo);
                // Brand and model are joined with no separator.
                setText(R.id.tv_car_name, info.getBrand_name() + info.getModel_name());
            }

            setText(R.id.tv_distance, MapUtils.distanceFromStrings(info.getLatitude(), info.getLongitude()));
        } else {
            // The VIP badge shows only when agent_id converts to a number above zero.
            if (NumberUtils.toInt(info.getAgent_id()) > 0) {
                vipIcon.setVisibility(View.VISIBLE);
            } else {
                vipIcon.setVisibility(View.GONE);
            }
            if (info.getHas_self_video() == 1) {
                uploadVideoIcon.setVisibility(View.VISIBLE);
            } else {
                uploadVideoIcon.setVisibility(View.GONE);
            }
            // Builds the sex·age[·car] line, where sex 1 gives 男 and any other value gives 女. For
            // example, sex 1, age 25, brand "B" and model "M" give "男·25·BM"; without a model name
            // it is "男·25" and the car row is hidden.
            StringBuffer sbInfo = new StringBuffer();
            if (info.getSex() == 1) {
                sbInfo.append("男·");
            } else {
                sbInfo.append("女·");
            }
            sbInfo.append(""+info.getAge());

            if (TextUtils.isEmpty(info.getModel_name())) {
                carLayout.setVisibility(View.GONE);
            } else {
                carLayout.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(getContext(), info.getModel_logo(), brandLogo);
                sbInfo.append("·" + info.getBrand_name() + info.getModel_name());
            }
            setText(R.id.tv_sex_age, sbInfo.toString());

            // Type 0 hides the address/time row, type 1 shows the time but hides the address, and
            // type 3 shows both. Type 2 never reaches here, and any other value keeps whatever
            // visibility the reused view last had.
            if (type == 0) {
                addressTimeLayout.setVisibility(View.GONE);
            } else if (type == 1) {
                addressTimeLayout.setVisibility(View.VISIBLE);
                addressView.setVisibility(View.GONE);
            } else if (type == 3) {
                addressTimeLayout.setVisibility(View.VISIBLE);
                addressView.setVisibility(View.VISIBLE);
            }

            // The text is built and set for every type, even where its view is hidden: two leading
            // spaces, then 未知 for an empty address, or address·distance otherwise.
            StringBuffer buffer = new StringBuffer();
            if (TextUtils.isEmpty(info.getAddress())) {
                buffer.append("  未知");
            } else {
                buffer.append("  " + info.getAddress() + "·" + MapUtils.distanceFromStrings(info.getLatitude(), info.getLongitude()));
            }
            setText(R.id.tv_address, buffer.toString());
            // create_time is parsed and then rendered as a time relative to now by DateUtil.
            setText(R.id.tv_create_time, DateUtil.relativeTime(DateUtil.parseDate(info.getCreate_time())));

            if (!TextUtils.isEmpty(info.getDynamic_content())) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(info.getDynamic_content());
                // Tapping the expandable text opens the detail screen, with the whole bean passed
                // as the "dynamicInfo" extra.
                contentView.setOnTextViewClickListener(() -> openDetail(info));
            } else {
                contentView.setVisibility(View.GONE);
            }


            // The topic row shows only for a non-empty topic list; openTopic uses the tapped
            // position as an index into that same list.
            if (info.getTopic() == null || info.getTopic().isEmpty()) {
                topicListView.setVisibility(View.GONE);
            } else {
                topicListView.setVisibility(View.VISIBLE);
                topicListView.setData(info.getTopic());
                topicListView.setOnItemClickListener(position -> openTopic(info, position));
            }

            // Only dynamic_type 1 carries media. Any other value hides the media frame and skips
            // setupMedia, so its child views keep their last bind's state but stay hidden.
            if (info.getDynamic_type() == 1) {
                mediaLayout.setVisibility(View.VISIBLE);
                setupMedia(info);
            } else {
                mediaLayout.setVisibility(View.GONE);
            }

            // Counters are drawn from the bean as it stands; likeDynamic and forwardDynamic later
            // update both the bean and these same views.
            updateLikeIcon(info.getIs_like());
            setText(R.id.tv_like_num, "" + info.getLike_num());
            setText(R.id.tv_comment_num, "" + info.getComment_num());
            setText(R.id.tv_share_num, "" + info.getForwarding_num());

            likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeDynamic(info);
                }
            });

            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forwardDynamic(info);
                }
            });
        }


    }

    /**
     * Opens the author's profile, handing ChatUiHelper the member id, the fixed "7" argument, and
     * the avatar and nickname views along with their values.
     */
    private void onAvatarClick(DynamicInfoBean info, View v) {
        if (!ClickGuard.allowClick(300L)) return;
        ChatUiHelper.openFriendInfoWithViews(activity, info.getMember_id(), "7", avatar, (TextView) getView(R.id.tv_nickname), info.getAvatar(), info.getNickname());
    }

    private void openDetail(DynamicInfoBean info) {
        if (!ClickGuard.allowClick(300L)) return;
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("dynamicInfo", info);
        activity.startActivity(intent);
    }

    private void openTopic(DynamicInfoBean info, int position) {
        if (!ClickGuard.allowClick(300L)) return;
        // position comes from TopicListView and is used directly as an index into info.getTopic().
        activity.startActivity(TopicDetailActivity.createIntent(activity, info.getTopic().get(position).getId()));
    }


    /**
     * Local state changes only after the server accepts the request. On error a toast shows the
     * message and the bean is left untouched.
     */
    private void likeDynamic(DynamicInfoBean info) {
        if (!ClickGuard.allowClick(300L)) return;
        EasyHttp.post("square/v1/like_dynamic")
                .params("dynamic_id", info.getId())
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(activity, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // 0-没点赞 1-点赞了
                        info.setIs_like(info.getIs_like() == 1 ? 0 : 1);
                        // The count follows the new state: is_like 0 with like_num 5 becomes
                        // is_like 1 with like_num 6, and a second tap gives 0 and 5. Since the
                        // bean is changed in place, a later setData with the same bean shows the
                        // updated state.
                        info.setLike_num(info.getIs_like() == 1 ? info.getLike_num() + 1 : info.getLike_num() - 1);
                        DynamicListViewHolder.this.setText(R.id.tv_like_num, "" + info.getLike_num());
                        updateLikeIcon(info.getIs_like());
                    }
                });
    }

    /**
     * Any state other than 1 shows the unliked icon.
     */
    private void updateLikeIcon(int state) {
        if (state == 1) {// 0-没点赞 1-点赞了
            likeIcon.setImageResource(R.drawable.ic_like_p);
        } else {
            likeIcon.setImageResource(R.drawable.ic_like_d);
        }
    }

    private void forwardDynamic(DynamicInfoBean info) {
        if (!ClickGuard.allowClick(300L)) return;
        EasyHttp.post("square/v1/forwarding_dynamic")
                .params("dynamic_id", info.getId())
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(activity, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // The forward count only ever increments, once per successful request; the
                        // listener runs after the counter view has been updated.
                        info.setForwarding_num(info.getForwarding_num() + 1);
                        DynamicListViewHolder.this.setText(R.id.tv_share_num, "" + info.getForwarding_num());

                        if (forwardListener != null) {
                            forwardListener.onForward(info);
                        }
                    }
                });
    }


    private void setupMedia(DynamicInfoBean info) {
        // imagesList starts empty so that it is non-null when a video exists; without a video it
        // becomes the bean's own image list.
        List<String> imagesList = new ArrayList<>();
        DynamicInfoBean.DynamicVideoBean video = null;

        if (info.getDynamic_video() != null) {
            video = new Gson().fromJson(new Gson().toJson(info.getDynamic_video()), DynamicInfoBean.DynamicVideoBean.class);
        } else {
            imagesList = info.getDynamic_images();
        }

        if (video != null) {
            playIcon.setVisibility(View.VISIBLE);
            // Anonymous classes can capture only effectively final locals. Since video and
            // imagesList are reassigned in this method, final copies are taken here and before the
            // other listeners.
            DynamicInfoBean.DynamicVideoBean finalVideo = video;
            playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.allowClick(300L)) return;
                    VideoPlayActivity.start(activity, finalVideo.getVideo());
                }
            });

            // a video is shown through its cover image
            imagesList = new ArrayList<>();
            // From here on, a video post is a one-item list holding its cover URL. The click
            // handlers check video to choose playback over image preview.
            imagesList.add(video.getVideo_icon());
        } else {
            playIcon.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mediaLayout.getLayoutParams();
        // Type 0 shows a full-width banner whose frame height equals the screen width converted by
        // dp2px, making it square. The play icon is hidden, so banner taps start the video
        // instead.
        if (type == 0) {
            oneImage.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            multiImageView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            layoutParams.height = AppUtils.dp2px(getContext(), AppUtils.getScreenWidthDp(getContext()));
            mediaLayout.setLayoutParams(layoutParams);

            setupBanner(video, imagesList);
        } else if (type == 1) {
            banner.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            // One item (a single image or a video cover) gets a square oneImage. Two or more, or
            // an empty list, go to multiImageView, whose height is reset to WRAP_CONTENT.
            if (imagesList.size() == 1) {
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) oneImage.getLayoutParams();
                layoutParams1.height = AppUtils.dp2px(getContext(), AppUtils.getScreenWidthDp(getContext()));
                oneImage.setLayoutParams(layoutParams1);

                oneImage.setVisibility(View.VISIBLE);
                multiImageView.setVisibility(View.GONE);

                DynamicInfoBean.DynamicVideoBean finalVideo1 = video;
                List<String> finalImagesList = imagesList;
                oneImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no video, a tap opens the watcher at index 0; otherwise the tap
                        // plays the video.
                        if (finalVideo1 == null) {
                            previewImages(0, finalImagesList);
                        } else {
                            VideoPlayActivity.start(getContext(), finalVideo1.getVideo());
                        }
                    }
                });


                String imageUrl1 = imagesList.get(0);

                // ask the OSS image service for a 300px-wide thumbnail
                if (imageUrl1.contains("img.media-host.example")) {
                    imageUrl1 = imageUrl1 + "?x-oss-process=image/resize,w_300";
                }

                Glide.with(getContext())
                        .load(imageUrl1)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(oneImage);
            } else {
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) multiImageView.getLayoutParams();
                layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                multiImageView.setLayoutParams(layoutParams1);

                multiImageView.setVisibility(View.VISIBLE);
                // Uses the bean's list directly; this equals imagesList here, because a video
                // always yields a one-item list and takes the branch above.
                multiImageView.setList(info.getDynamic_images());

                oneImage.setVisibility(View.GONE);

                List<String> finalImagesList1 = imagesList;
                multiImageView.setOnItemClickListener((view, position) -> onImageClick(finalImagesList1, view, position));
            }
        } else {
            // Any type other than 0 and 1, such as 3, uses the horizontal image list.
            oneImage.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
            multiImageView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            setupRecycler(video, imagesList);
        }
    }

    private void onImageClick(List<String> infoList, View view, int position) {
        previewImages(position, infoList);
    }

    private void setupBanner(DynamicInfoBean.DynamicVideoBean video, List<String> items) {
        // A new banner adapter is built on each bind. OnBannerClick receives the clicked item's
        // URL string as data.
        IBannerAdapter adapter = new IBannerAdapter(getContext(), items);
        adapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                handleClick((String) data, position);
            }

            public void handleClick(String topicBean, int position) {
                // The topicBean argument is the clicked URL and is not read; video alone decides
                // between preview and playback.
                if (video == null) {
                    previewImages(position, items);
                } else {
                    VideoPlayActivity.start(DynamicListViewHolder.this.getContext(), video.getVideo());
                }
            }
        });
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setAdapter(adapter);
        banner.setVisibility(View.VISIBLE);
    }

    /**
     * Converts each URL string with Uri.parse and opens the watcher at position. Nothing happens
     * when no watcher was supplied.
     */
    private void previewImages(int position, List<String> images) {
        if (imageWatcher != null) {
            List<Uri> infoList = new ArrayList<>();
            for (String imageUrl : images) {
                infoList.add(Uri.parse(imageUrl));
            }
            imageWatcher.show(infoList, position);
        }
    }

    private void setupRecycler(DynamicInfoBean.DynamicVideoBean video, List<String> imageUrls) {
        // A fresh adapter and a horizontal layout manager are installed on each bind, replacing
        // the previous post's.
        DynamicImageAdapter adapter = new DynamicImageAdapter(imageUrls);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (video == null) {
                    previewImages(i, imageUrls);
                } else {
                    VideoPlayActivity.start(DynamicListViewHolder.this.getContext(), video.getVideo());
                }
            }
        });
    }

    public void setForwardListener(OnForwardListener listener) {
        this.forwardListener = listener;
    }

    /**
     * Clears Glide requests on the single image and the avatar, so a late load cannot land in a
     * reused view, and releases multiImageView. The cover, brand and banner images are not cleared
     * here.
     */
    public void recycle() {
        if (oneImage != null) {
            Glide.with(getContext()).clear(oneImage);
        }
        if (avatar != null) {
            Glide.with(getContext()).clear(avatar);
        }
        if (multiImageView != null) {
            multiImageView.release();
        }
    }

    /**
     * An inner class so it can use the outer holder's getContext() for Glide.
     */
    private class DynamicImageAdapter extends BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> {

        public DynamicImageAdapter(@Nullable List<String> data) {
            super(R.layout.item_dynamic_image_layout, data);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, String item) {
            EaseImageView imageView = helper.getView(R.id.iv_dynamic_img);

            String imageUrl = item;

            // Same resize query as the single-image path: only URLs containing that host get the
            // suffix, and others load unchanged.
            if (imageUrl.contains("img.media-host.example")) {
                imageUrl = imageUrl + "?x-oss-process=image/resize,w_300";
            }

            Glide.with(DynamicListViewHolder.this.getContext())
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    /**
     * Called after a forward succeeds, with the bean already carrying its incremented count.
     */
    public interface OnForwardListener {
        void onForward(DynamicInfoBean dynamicInfoBean);
    }
}
