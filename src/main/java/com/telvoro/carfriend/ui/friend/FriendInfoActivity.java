/*
 * Shows another member's profile page: a collapsing header with avatar, distance, online state,
 * hobby and follow toggle, a list of that member's posts, and bottom buttons for chat, video call
 * or a friend request. initData reads the intent extras and builds the toolbar, the post adapter
 * and its header view, then loads the first page of posts. The member record is loaded separately
 * through loadMemberInfo and drawn by bindMemberInfo, which stores it in memberBean. The follow,
 * tip and bottom-button helpers read memberBean, and page is shared by both loaders and reset to 1
 * whenever a child screen returns RESULT_OK.
 */
package com.telvoro.carfriend.ui.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.jaren.lib.view.LikeView;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLLinearLayout;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.ImageWatcherHelper;
import com.util.NumberUtils;
import com.util.PermissionUtils;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.FriendDynamicListViewHolder;
import com.telvoro.carfriend.c2c.bean.AppBarStateChangeListener;
import com.telvoro.carfriend.entity.friend.FriendInfoBean;
import com.telvoro.carfriend.entity.friend.FriendSettingRepBean;
import com.telvoro.carfriend.entity.friend.MemberHomeBean;
import com.telvoro.carfriend.entity.home.DynamicInfoBean;
import com.telvoro.carfriend.entity.mine.BannerBean;
import com.telvoro.carfriend.event.UpdateDynamicEvent;
import com.telvoro.carfriend.im.ui.VideoCallActivity;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.discover.circle.CircleDetailActivity;
import com.telvoro.carfriend.ui.home.dynamic.DynamicDetailActivity;
import com.telvoro.carfriend.ui.mine.userinfo.MyDetailActivity;
import com.telvoro.carfriend.ui.mine.userinfo.SelfVideoActivity;
import com.telvoro.maplib.MapUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import rx_activity_result2.ActivityResultStarter;
import rx_activity_result2.BaseResult;

import unnamed.ChatHelper;
import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.MediaSelector;

public class FriendInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.photoBg)
    ImageView photoBg;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toChat)
    BLLinearLayout toChat;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.titleLl)
    RelativeLayout titleLl;
    @BindView(R.id.chatLl)
    LinearLayout chatLl;
    @BindView(R.id.addFriend)
    BLLinearLayout addFriend;
    @BindView(R.id.more)
    ImageView more;

    /**
     * Viewer that shows the avatar and post images full screen. It is passed to every row holder
     * and to the header, and onBackPressed asks it first.
     */
    private byc.imagewatcher.WatcherHelper imageWatcher;
    /**
     * Header row added to the post adapter. It receives the post count on page 1 and the whole
     * member record from bindMemberInfo.
     */
    private FriendHeadView headView;
    /**
     * Last member record loaded. It stays null until the first successful loadMemberInfo, and the
     * click handlers that need it check it or run only after bindMemberInfo has set their
     * listeners.
     */
    private MemberHomeBean memberBean;
    /**
     * Id of the member shown. It starts from the "uid" extra and is overwritten with the server id
     * in bindMemberInfo, and every request, the own-profile check and the chat contact lookup use
     * it.
     */
    private String uid;
    /**
     * Next page of posts to request, starting at 1. showDynamics advances it only after a full
     * page, and page 1 also decides when the list is cleared and when the loading dialog appears.
     */
    private int page = 1;
    /**
     * Page size sent to the server. A page with at least this many posts is taken to mean more may
     * follow.
     */
    private int perPage = 10;
    private RecyclerArrayAdapter<DynamicInfoBean> dynamicAdapter;
    @BindView(R.id.titlePhoto)
    ImageView titlePhoto;
    @BindView(R.id.titleNickName)
    TextView titleNickName;

    @BindView(R.id.location_iv)
    ImageView location_iv;

    @BindView(R.id.ping_id)
    TextView ping_id;

    @BindView(R.id.like_iv)
    LikeView like_iv;

    @BindView(R.id.like_tv)
    TextView like_tv;

    @BindView(R.id.rule_tips)
    TextView ruleTips;

    @BindView(R.id.tv_personal_age)
    TextView tvPersonalAge;
    @BindView(R.id.index_play)
    ImageView index_play;
    @BindView(R.id.hobby_icon)
    ImageView hobbyIcon;

    @BindView(R.id.hobby_name)
    TextView hobbyName;

    @BindView(R.id.addIv)
    ImageView addIv;
    @BindView(R.id.addTv)
    TextView addTv;
    /**
     * Read from the "canAddfriend" extra, which defaults to true. When false, the add-friend
     * button shows a warning instead of opening the request screen.
     */
    private boolean canAddFriend;
    /**
     * Caller's "from" extra, passed on unchanged to the friend-request screen.
     */
    private String from;

    /**
     * Returns no presenter, because this screen makes its requests directly through EasyHttp.
     */
    @Override
    public Presenter initPresenter() {
        return null;
    }

    /**
     * Plain launch without a shared-element transition. canAddFriend then falls back to its
     * default of true.
     */
    public static void start(Context context, String uid, String from) {
        Intent intent = new Intent(context, FriendInfoActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Launch used when friend requests may be forbidden. It always sets the "from" extra to "4"
     * next to the flag.
     */
    public static void startWithCanAddFriend(Context context, String uid, boolean canAddfriend) {
        Intent intent = new Intent(context, FriendInfoActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("canAddfriend", canAddfriend);
        intent.putExtra("from", "4");
        context.startActivity(intent);
    }

    /**
     * Launch with a shared-element animation of the avatar and nickname. The two transition name
     * strings must match the ones initData assigns, or the views will not animate between screens.
     * The avatar and nickname extras let the header show before the network reply arrives.
     */
    public static void startWithTransition(Activity activity, String uid, String from, ImageView photo, TextView nickname, String avatar, String nickName) {
        Intent intent = new Intent(activity, FriendInfoActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("from", from);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickName", nickName);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                new Pair<View, String>(photo, "friendDetail:header:image"),
                new Pair<View, String>(nickname, "friendDetail:header:text"));
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_info);
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    /**
     * Runs the setup in order. It reads the extras and bails out on a missing id, shows any
     * preloaded avatar, wires the collapsing toolbar and the post adapter, records the profile
     * view, then registers for events and requests post page 1.
     */
    @Override
    protected void initData() {
        uid = getIntent().getStringExtra("uid");
        canAddFriend = getIntent().getBooleanExtra("canAddfriend", true);
        from = getIntent().getStringExtra("from");

        // Without an id no request can be built, so the screen shows a toast and closes before any
        // view or listener is set up.
        if (TextUtils.isEmpty(uid)) {
            Toast.makeText(mContext, "用户id不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        String avatar = getIntent().getStringExtra("avatar");
        String nickname = getIntent().getStringExtra("nickName");
        // Both extras are present only when the caller used startWithTransition. The header is
        // filled at once, and the transition names are set so the animation has target views.
        if (!TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(nickname)) {
            GlideUtils.loadThumbnail(mContext, avatar, photo);
            GlideUtils.loadImageWithSize(mContext, avatar, photoBg, 800);
            nickName.setText(nickname);
            ViewCompat.setTransitionName(photo, "friendDetail:header:image");
            ViewCompat.setTransitionName(nickName, "friendDetail:header:text");
        }

        toolbar.setTitle("");

        // Created before the adapter, because each row holder built in OnCreateViewHolder is given
        // this viewer.
        imageWatcher = ImageWatcherHelper.showImageWatcher(this);
        // Swaps the header by collapse state. Expanded and in-between states hide the small title
        // avatar and name and use white icons for the image background. Fully collapsed shows the
        // title avatar and name with dark icons.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    titlePhoto.setVisibility(View.GONE);
                    titleNickName.setVisibility(View.GONE);
                    more.setImageResource(R.mipmap.chwl_more_w);
                    toolbar.setNavigationIcon(R.drawable.head_back_white);
                    //展开状态
                } else if (state == State.COLLAPSED) {
                    titlePhoto.setVisibility(View.VISIBLE);
                    titleNickName.setVisibility(View.VISIBLE);
                    toolbar.setNavigationIcon(R.drawable.head_back);
                    more.setImageResource(R.mipmap.chwl_more_b);
                    //折叠状态
                } else {
                    titlePhoto.setVisibility(View.GONE);
                    titleNickName.setVisibility(View.GONE);
                    toolbar.setNavigationIcon(R.drawable.head_back_white);
                    more.setImageResource(R.mipmap.chwl_more_w);
                    //中间状态
                }
            }
        });
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row holder gets action callbacks that resolve the clicked post by its position in
        // the adapter's data list. Share hands the post to MediaSelector, content opens it like a
        // row click, and delete does nothing here.
        dynamicAdapter = new RecyclerArrayAdapter<DynamicInfoBean>(mContext) {
            @Override
            public void onViewRecycled(@NonNull BaseViewHolder arg0) {
                // FriendDynamicListViewHolder has nothing to release (no release() member)
                super.onViewRecycled(arg0);
            }


            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                FriendDynamicListViewHolder viewHolder = new FriendDynamicListViewHolder(parent, imageWatcher);
                viewHolder.setActionListener(new FriendDynamicListViewHolder.DynamicActionListener() {
                    @Override
                    public void onShareClick(int position) {
                        MediaSelector.shareDynamic((BaseActivity) getContext(), dynamicAdapter.getAllData().get(position));
                    }

                    @Override
                    public void onContentClick(int position) {
                        openDynamic(position);
                    }

                    @Override
                    public void onDeleteClick(int position) {
                    }

                });
                return viewHolder;
            }

        };
        mRecyclerView.setAdapter(dynamicAdapter);
        // The header is created with refreshMemberInfo as its callback. In this class, that
        // callback and the child-screen result handlers are the only paths that start
        // loadMemberInfo.
        dynamicAdapter.addHeader(headView = new FriendHeadView(mContext, this::refreshMemberInfo));
        dynamicAdapter.setOnItemClickListener(this::onDynamicClick);

        // A view is recorded only when the profile is not the signed-in user's own. The reply and
        // any error are ignored.
        if (!uid.equals(UserManager.getInstance().getUserInfo().getUid())) {
            HttpRequest markViewRequest = EasyHttp.post(Urls.ApiPaths.markViewPath)
                    .addParam("be_view_member_id", uid);
            addDisposable(markViewRequest.execute(new HttpCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                }

                @Override
                public void onError(ApiException e) {
                }
            }));
        }
        // Registered before posts load, so UpdateDynamicEvent and FriendInfoBean events reach the
        // handlers below.
        registerEventBus();
        loadDynamics(uid);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void refreshMemberInfo() {
        loadMemberInfo(uid);
    }

    private void onDynamicClick(int position) {
        openDynamic(position);
    }

    /**
     * Opens a post by its type. Type 0 opens the post detail screen directly. Type 2 opens the
     * circle detail screen and listens for its result. Any other type does nothing.
     */
    private void openDynamic(int position) {

        if (dynamicAdapter.getAllData().get(position).getType() == 0) {
            Intent intent = new Intent(mContext, DynamicDetailActivity.class);
            intent.putExtra("dynamicId", dynamicAdapter.getAllData().get(position).getDynamic_id());
            startActivity(intent);
        } else if (dynamicAdapter.getAllData().get(position).getType() == 2) {
            addDisposable(ActivityResultStarter.on(mContext)
                    .startIntent(CircleDetailActivity.createIntent(mContext, dynamicAdapter.getAllData().get(position).getDynamic_id()))
                    .subscribe(this::onCircleDetailResult));
        }

    }

    /**
     * On RESULT_OK it resets paging and reloads the member record. The next loadDynamics call then
     * requests page 1 and clears the list.
     */
    private void onCircleDetailResult(BaseResult result) throws Exception {
        if (result.getResultCode() == Activity.RESULT_OK) {
            page = 1;
            loadMemberInfo(uid);
        }
    }

    /**
     * The loading dialog appears only when page is 1 and no avatar extra was passed. With that
     * extra, the header already shows content from the transition launch. Both success and error
     * dismiss the dialog.
     */
    private void loadMemberInfo(String uid) {
        if (page == 1) {
            if (TextUtils.isEmpty(getIntent().getStringExtra("avatar"))) {
                showLoadingDialog("");
            }
        }
        // The cache key includes the member id, so each profile has its own cached reply under
        // EasyHttp's cache-and-remote mode.
        GetRequest dynamicRequest = EasyHttp.get(Urls.ApiPaths.memberHomePath)
                .cacheKey(Urls.ApiPaths.memberHomePath + uid)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .addParam("be_view_member_id", uid);

        addDisposable(dynamicRequest.execute(new HttpCallback<MemberHomeBean>() {
            @Override
            public void onSuccess(MemberHomeBean result) {
                dismissLoadingDialog();
                memberBean = result;
                bindMemberInfo(memberBean);
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                XToastHelper.showError(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Requests the current page of the member's posts with the page and perPage values as string
     * parameters. Errors only show a toast, and page is left unchanged so the same page can be
     * asked for again.
     */
    private void loadDynamics(String uid) {

        GetRequest dynamicRequest = EasyHttp.get(Urls.ApiPaths.memberHomeDynamicPath)
                .addParam("be_view_member_id", uid)
                .addParam("page", page + "")
                .addParam("perPage", perPage + "");

        addDisposable(dynamicRequest.execute(new HttpCallback<MemberHomeBean.DynamicBean>() {
            @Override
            public void onSuccess(MemberHomeBean.DynamicBean result) {
                // The total post count is pushed to the header only on the first page, because
                // later pages carry the same total.
                if (page == 1) {
                    headView.setDynamicNum(result.getCount() + "");
                }
                showDynamics(result);
            }

            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(mContext, e.getMessage());
            }
        }));
    }

    /**
     * On page 1 it clears the adapter so a reload replaces the old list instead of appending to
     * it. A null reply or null data list leaves the adapter as it is.
     */
    private void showDynamics(MemberHomeBean.DynamicBean result) {
        if (page == 1) {
            dynamicAdapter.clear();
        }
        if (result != null && result.getData() != null) {
            dynamicAdapter.addAll(result.getData());
            // A full page keeps paging open. Example with perPage 10: page 1 returns 10 posts, so
            // page becomes 2 and the load-more footer calls loadNextPage. Page 2 then returns 4
            // posts, and with 14 posts shown, stopMore ends paging.
            if (result.getData().size() >= perPage) {
                page++;
                dynamicAdapter.setMore(R.layout.view_more, this::loadNextPage);
                dynamicAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.SimpleNoMoreListener() {
                    @Override
                    public void onNoMoreShow() {
                        dynamicAdapter.stopMore();
                    }

                    @Override
                    public void onNoMoreClick() {

                    }

                });
            } else {
                // A short page ends paging only when the list already holds at least perPage
                // posts. A first page of, say, 4 posts never set a load-more footer, so there is
                // nothing to stop.
                if (dynamicAdapter.getAllData().size() >= perPage) {
                    dynamicAdapter.stopMore();
                }
            }
        }
    }

    private void loadNextPage() {
        loadDynamics(uid);
    }

    /**
     * Draws the whole member record into the header, follow toggle, bottom bar and tips.
     * memberBean must already hold this record, because updateBottomButtons and updateTips read it
     * directly. It runs again after every reload and every FriendInfoBean event.
     */
    private void bindMemberInfo(MemberHomeBean bean) {
        // Takes the id from the server record, so later requests and own-profile checks use the
        // server's value.
        uid = bean.getInfo().getId();

        // The distance text comes from the member's coordinates. The online or offline marker is
        // appended to it, and the marker also sets the text colour and the pin icon.
        distance.setText(MapUtils.distanceFromStrings(bean.getInfo().getLatitude(), bean.getInfo().getLongitude()));

        if (bean.getInfo().getIs_online() == 1) {
            distance.setTextColor(ContextCompat.getColor(mContext, R.color.green400));
            distance.append("•在线");
            location_iv.setImageResource(R.mipmap.location_green);
        } else {
            distance.setTextColor(ContextCompat.getColor(mContext, R.color.grey550));
            distance.append("•离线");
            location_iv.setImageResource(R.mipmap.location_grey);
        }

        // The play badge on the avatar shows only when the member has a self video. onAvatarClick
        // makes the same check to choose between the video and the image viewer.
        if (!TextUtils.isEmpty(bean.getBanner().getSelf_video())) {
            index_play.setVisibility(View.VISIBLE);
        } else {
            index_play.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getBanner().getBg_img())){
            GlideUtils.loadImageWithSize(mContext, bean.getBanner().getBg_img(), photoBg, 800);
        }

        GlideUtils.loadThumbnail(mContext, Urls.getImageUrl(bean.getInfo().getAvatar()), photo);
        GlideUtils.loadThumbnail(mContext, Urls.getImageUrl(bean.getInfo().getAvatar()), titlePhoto);
        // The listener captures this bean, so a later bindMemberInfo replaces it with one that
        // uses the newer record.
        photo.setOnClickListener(view -> onAvatarClick(bean, view));

        //爱好图片
        GlideUtils.loadImage(mContext, bean.getHobby().getHobby_active_image_url(), hobbyIcon);

        //爱好 名称
        hobbyName.setText(bean.getHobby().getLong_hobby_name());

        // Appends the member number to a fixed label. Age goes into its own badge, which is styled
        // by sex below.
        ping_id.setText("车友号：" + bean.getInfo().getPing_id());
        tvPersonalAge.setText(bean.getInfo().getAge());

        //性别样式
        DrawableCreator.Builder mBuilder = new DrawableCreator.Builder();
        // One builder makes a pill background with a 15dp corner radius. A sex value of "1" gets
        // the man icon and a blue fill. Every other value, including null, gets the woman icon and
        // a red fill.
        mBuilder.setCornersRadius(AppUtils.dp2px(mContext, 15.0F));
        if ("1".equals(bean.getInfo().getSex())) {

            Drawable mDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_sex_man);
            mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
            tvPersonalAge.setCompoundDrawables(mDrawable, null, null, null);

            mBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.lightbluea400));
            tvPersonalAge.setBackground(mBuilder.build());
        } else {

            Drawable mDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_sex_woman);
            mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
            tvPersonalAge.setCompoundDrawables(mDrawable, null, null, null);

            mBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.red400));
            tvPersonalAge.setBackground(mBuilder.build());
        }

        //是否是好友
        if (bean.getInfo().getIs_friend() == 1) {
            // For friends, the nickname gets a small edit icon on its left and opens the settings
            // screen. Non-friends get the icon cleared, though a listener set by an earlier bind
            // stays in place.
            Drawable rightDrawable = getResources().getDrawable(R.mipmap.writetjr_w);
            rightDrawable.setBounds(0, 0, AppUtils.dp2px(mContext, 14.0F), AppUtils.dp2px(mContext, 14.0F));
            nickName.setCompoundDrawables(rightDrawable, null, null, null);
            nickName.setOnClickListener(this::onNicknameClick);

            // With a remark name, the large name shows "remark(nickname)" and the collapsed title
            // shows only the remark. Without one, both show the nickname.
            if (TextUtils.isEmpty(bean.getInfo().getRemark_name())) {
                nickName.setText(bean.getInfo().getNickname());
                titleNickName.setText(bean.getInfo().getNickname());
            } else {
                nickName.setText(bean.getInfo().getRemark_name() + "(" + bean.getInfo().getNickname() + ")");
                titleNickName.setText(bean.getInfo().getRemark_name());
            }
        } else {

            nickName.setCompoundDrawables(null, null, null, null);
            nickName.setText(bean.getInfo().getNickname());
            titleNickName.setText(bean.getInfo().getNickname());
        }

        // Sets the toggle without animation, because this is a refresh of stored state and not a
        // user tap.
        updateFollowState(bean, false);

        like_iv.setOnClickListener(view -> onFollowClick(bean, view));
        // Chosen after memberBean is set, because the non-friend branch reads
        // memberBean.getApply().
        updateBottomButtons(bean.getInfo().getIs_friend(), bean.getFriend_setting_rep());

        updateTips(bean.getInfo().getTips());

        more.setOnClickListener(this::onMoreClick);
        headView.bindData(memberBean, imageWatcher);

        // The chat contact sync reads the stored contacts and may save to them, so it runs on a
        // new background thread instead of the UI thread.
        new Thread(() -> syncEaseUser(bean)).start();
    }

    /**
     * Plays the self video when there is one. Otherwise it opens the avatar URL in the image
     * viewer, starting the zoom from the header photo at index 0.
     */
    private void onAvatarClick(MemberHomeBean bean, View view) {
        if (!TextUtils.isEmpty(bean.getBanner().getSelf_video())) {
            playSelfVideo(bean.getBanner().getSelf_video(), Urls.getImageUrl(bean.getInfo().getAvatar()));
        } else {
            List<Uri> list = new ArrayList<>();
            list.add(Uri.parse(Urls.getImageUrl(bean.getInfo().getAvatar())));
            SparseArray<ImageView> fromlist = new SparseArray<>();
            fromlist.put(0, photo);
            imageWatcher.show(photo, fromlist, list);
        }
    }

    /**
     * Opens the data settings screen for this member, with ClickGuard blocking quick repeat taps.
     * A RESULT_OK reply reloads the record so a changed remark name appears.
     */
    private void onNicknameClick(View view) {
        if (!ClickGuard.canClick()) return;
        if (memberBean != null) {
            addDisposable(ActivityResultStarter.on(mContext)
                    .startIntent(DataSettingActivity.createIntent(mContext, memberBean.getInfo()))
                    .subscribe(this::onSettingResult));
        }
    }


    /**
     * On RESULT_OK it resets paging to 1 and reloads the member record, as the circle detail
     * handler does.
     */
    private void onSettingResult(BaseResult result) throws Exception {
        if (result.getResultCode() == Activity.RESULT_OK) {
            page = 1;
            loadMemberInfo(uid);
        }
    }

    /**
     * Toggles the heart at once for feedback, then passes the follow state the bean held before
     * the tap to toggleFollow.
     */
    private void onFollowClick(MemberHomeBean bean, View view) {
        if (!ClickGuard.canClick()) return;
        like_iv.toggle();
        toggleFollow(bean.getInfo().getIs_follow());
    }

    /**
     * Opens the same data settings screen as the nickname tap, from the toolbar's more button.
     */
    private void onMoreClick(View view) {
        if (!ClickGuard.canClick()) return;
        if (memberBean != null) {
            addDisposable(ActivityResultStarter.on(mContext)
                    .startIntent(DataSettingActivity.createIntent(mContext, memberBean.getInfo()))
                    .subscribe(this::onMoreSettingResult));
        }
    }

    private void onMoreSettingResult(BaseResult result) throws Exception {
        if (result.getResultCode() == Activity.RESULT_OK) {
            page = 1;
            loadMemberInfo(uid);
        }
    }

    /**
     * Keeps the chat library's contact for this uid in step with the profile. A missing contact is
     * created and saved. An existing one is saved again only when the nickname or avatar differs,
     * or when a non-empty remark name differs from the stored one.
     */
    private void syncEaseUser(MemberHomeBean bean) {
        EaseUser contact = ChatHelper.getInstance().getContacts().get(uid);
        if (contact == null) {
            contact = new EaseUser(uid);
            contact.setNickname(bean.getInfo().getNickname());
            contact.setAvatar(Urls.getImageUrl(bean.getInfo().getAvatar()));
            contact.setRemark_name(bean.getInfo().getRemark_name());
            ChatHelper.getInstance().saveContact(contact);
        } else {
            if (!contact.getNickname().equals(bean.getInfo().getNickname())
                    || !contact.getAvatar().equals(bean.getInfo().getAvatar())
                    || (!TextUtils.isEmpty(bean.getInfo().getRemark_name())
                    && !bean.getInfo().getRemark_name().equals(contact.getRemark_name()))) {
                contact.setNickname(bean.getInfo().getNickname());
                contact.setAvatar(Urls.getImageUrl(bean.getInfo().getAvatar()));
                contact.setRemark_name(bean.getInfo().getRemark_name());
                ChatHelper.getInstance().saveContact(contact);
            }
        }
    }

    /**
     * 播放自拍视频
     */
    private void playSelfVideo(String videoUrl, String avatar) {
        // Before playing another member's self video, this checks whether the signed-in user has
        // uploaded one, reading their banner from cache first. Without one, a dialog offers to go
        // to the user's own detail page to record it. With one, the video screen opens from the
        // header photo.
        addDisposable(EasyHttp.get(Urls.ApiPaths.homeBannerPath)
                .cacheKey(Urls.ApiPaths.homeBannerPath + UserManager.getInstance().getUserInfo().getUid())
                .cacheMode(CacheMode.FIRSTCACHE)
                .execute(new HttpCallback<BannerBean>() {
                    @Override
                    public void onSuccess(BannerBean result) {
                        if (TextUtils.isEmpty(result.getSelf_video())) {
                            ConfirmDialog myDialog = new ConfirmDialog(mContext);
                            myDialog.setTitleText("您还没有上传自拍");
                            myDialog.setContentText("基于公平原则，需要上传了自拍才能查看对方的视频");
                            myDialog.setConfirmText("拍摄");
                            myDialog.setOnConfirmClickListener(view -> onShootClick(myDialog, view));
                            myDialog.show();
                        } else {
                            SelfVideoActivity.launch(mContext, videoUrl, avatar, photo);
                        }
                    }

                    private void onShootClick(ConfirmDialog myDialog, View view) {
                        myDialog.dismiss();
                        readyGo(MyDetailActivity.class);
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }
                }));
    }

    /**
     * Sets the heart and its label from is_follow, where only the value 1 counts as followed. The
     * anim flag chooses between an animated change and an instant one.
     */
    private void updateFollowState(MemberHomeBean bean, boolean anim) {
        if (!anim) {
            like_iv.setCheckedWithoutAnimator(bean.getInfo().getIs_follow() == 1);

        } else {
            like_iv.setChecked(bean.getInfo().getIs_follow() == 1);

        }
        like_tv.setText(bean.getInfo().getIs_follow() == 1 ? "已关注" : "关注");
    }

    /**
     * Updates the follow state before the request is sent. Example: is_follow 1 with flower_num
     * "12" becomes 0 and "11", and the view updates at once. If the request fails, the error
     * branch puts back 1 and "12" and redraws without animation.
     */
    private void toggleFollow(int isFollow) {
        if (isFollow == 1) {
            memberBean.getInfo().setIs_follow(0);
            memberBean.getInfo().setFlower_num("" + (NumberUtils.parseInt(memberBean.getInfo().getFlower_num()) - 1));
        } else {
            memberBean.getInfo().setIs_follow(1);
            memberBean.getInfo().setFlower_num("" + (NumberUtils.parseInt(memberBean.getInfo().getFlower_num()) + 1));
        }
        updateFollowState(memberBean, true);

        // The reply is ignored on success, because the local state already shows the new value.
        HttpRequest request = EasyHttp.post("square/v1/follow_member")
                .addParam("follow_member_id", memberBean.getInfo().getId());
        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(mContext, e.getMessage());
                if (isFollow == 1) {
                    memberBean.getInfo().setIs_follow(1);
                    memberBean.getInfo().setFlower_num("" + (NumberUtils.parseInt(memberBean.getInfo().getFlower_num()) + 1));
                } else {
                    memberBean.getInfo().setIs_follow(0);
                    memberBean.getInfo().setFlower_num("" + (NumberUtils.parseInt(memberBean.getInfo().getFlower_num()) - 1));
                }
                updateFollowState(memberBean, false);
            }
        }));
    }


    /**
     * On the user's own profile, the more button, tips and follow controls are hidden, and the
     * method returns before reading memberBean. For others, the tip text shows only when it is
     * non-empty and the auth bio value is 0 or less.
     */
    private void updateTips(String tips) {
        if (UserManager.getInstance().getUserInfo().getUid().equals(uid)) {
            more.setVisibility(View.GONE);
            ruleTips.setVisibility(View.GONE);
            like_iv.setVisibility(View.GONE);
            like_tv.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(tips)) {
            ruleTips.setVisibility(View.GONE);
            return;
        } else {
            if (memberBean.getAuth().getBio() > 0) {
                ruleTips.setVisibility(View.GONE);
            } else {
                ruleTips.setVisibility(View.VISIBLE);
                ruleTips.setText(tips);
            }
        }
    }

    /**
     * Chooses the bottom bar. It is hidden on the user's own profile. Friends get chat plus a
     * white voice and video call button. Strangers get a chat button that respects their privacy
     * setting. The second button is either a grey tip button when the apply record's limit is
     * above 0, or a blue gradient add-friend button.
     */
    private void updateBottomButtons(int isFriend, FriendSettingRepBean friendSettingRepBean) {
        if (UserManager.getInstance().getUserInfo().getUid().equals(uid)) {
            chatLl.setVisibility(View.GONE);
        } else {
            chatLl.setVisibility(View.VISIBLE);
            if (isFriend == 1) {
                toChat.setOnClickListener(this::onChatClick);

                Drawable drawable = new DrawableCreator.Builder()
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.white))
                        .setCornersRadius(AppUtils.dp2px(mContext, 24.0F))
                        .build();
                addIv.setImageResource(R.mipmap.chwl_video);
                addTv.setText("语音视频");
                addTv.setTextColor(0xff2F82F4);
                addFriend.setBackground(drawable);
                addFriend.setOnClickListener(this::onVideoCallClick);
            } else {
                toChat.setOnClickListener(view -> onMessageClick(friendSettingRepBean, view));

                // A missing apply record is treated as no limit, so the add-friend button is
                // shown.
                if (memberBean.getApply() != null && memberBean.getApply().getIs_limit() > 0) {
                    Drawable drawable = new DrawableCreator.Builder()
                            .setCornersRadius(AppUtils.dp2px(mContext, 24.0F))
                            .setSolidColor(ContextCompat.getColor(mContext, R.color.grey500))
                            .setGradientAngle(0)
                            .build();
                    addFriend.setBackground(drawable);
                    addFriend.setOnClickListener(this::onApplyTipClick);
                } else {
                    Drawable drawable = new DrawableCreator.Builder()
                            .setCornersRadius(AppUtils.dp2px(mContext, 24.0F))
                            .setGradientColor(Color.parseColor("#489CFF"), Color.parseColor("#1676FE"))
                            .setGradientAngle(0)
                            .build();
                    addIv.setImageResource(R.mipmap.chwl_addfriends);
                    addTv.setText("添加好友");
                    addTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    addFriend.setBackground(drawable);
                    addFriend.setOnClickListener(this::onAddFriendClick);
                }


            }
        }
    }

    /**
     * Opens the chat screen for this member with their nickname and full avatar URL, with
     * ClickGuard blocking quick repeat taps.
     */
    private void onChatClick(View view) {
        if (!ClickGuard.canClick()) return;
        ChatUiHelper.openChatUi(mContext, memberBean.getInfo().getId(),
                memberBean.getInfo().getNickname(), Urls.getImageUrl(memberBean.getInfo().getAvatar()), false);
    }

    private void onVideoCallClick(View view) {
        if (!ClickGuard.canClick()) return;
        startVideoCall(memberBean.getInfo().getId());
    }

    private void onMessageClick(FriendSettingRepBean setting, View view) {
        if (!ClickGuard.canClick()) return;
        // Stranger chat opens only when the setting exists and its ban flag is 0. A null setting
        // counts as banned and shows the warning.
        if (setting != null && setting.getIs_ban_stranger_chat() == 0) {
            ChatUiHelper.openChatByTarget(mContext, memberBean.getInfo().getId(),
                    memberBean.getInfo().getNickname(), Urls.getImageUrl(memberBean.getInfo().getAvatar()));
        } else {
            XToastHelper.showWarning(mContext, "对方已禁止陌生人聊天，请先添加TA为好友");
        }
    }

    /**
     * Shows the server's tip explaining why a request cannot be sent. An empty tip shows nothing.
     */
    private void onApplyTipClick(View view) {
        if (!ClickGuard.canClick()) return;
        if (!TextUtils.isEmpty(memberBean.getApply().getTip())) {
            XToastHelper.showWarning(mContext, memberBean.getApply().getTip());
        }
    }

    /**
     * Opens the friend-request screen with this member's id, nickname and the launch source. When
     * the launch flag forbade requests, it shows a warning instead.
     */
    private void onAddFriendClick(View view) {
        if (!ClickGuard.canClick()) return;
        if (canAddFriend) {
            startActivity(AddFriendApplyActivity.createIntent(mContext,
                    memberBean.getInfo().getId(), memberBean.getInfo().getNickname(), from));
        } else {
            XToastHelper.showWarning(mContext, "该群禁止成员互加好友");
        }
    }

    /**
     * Replaces the info part of the stored record with the event's data and redraws the whole page
     * from it.
     */
    @Subscribe
    public void onUserInfoEvent(FriendInfoBean friend) {
        memberBean.setInfo(friend);
        bindMemberInfo(memberBean);
    }

    @Subscribe
    public void onUpdateDynamicEvent(UpdateDynamicEvent event) {
        // Finds every loaded post whose id matches the event. A delete removes it from the
        // adapter. Otherwise the comment, like and share counts and the like flag are copied in
        // and the list is redrawn.
        for (int i = 0; i < dynamicAdapter.getAllData().size(); i++) {
            DynamicInfoBean bean = dynamicAdapter.getAllData().get(i);
            if (bean.getDynamic_id().equals(event.getId())) {
                if (event.isDeleteDynamic()) {
                    dynamicAdapter.remove(i);
                } else {
                    bean.setComment_num(event.getCommentNum());
                    bean.setIs_like(event.getIsLike());
                    bean.setLike_num(event.getLikeNum());
                    bean.setForwarding_num(event.getShareNum());
                    dynamicAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A call starts only while the chat client is connected. Otherwise a toast is shown and no
     * permission is requested.
     */
    protected void startVideoCall(String toUsername) {
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(mContext, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            //如没有拨打视频的权限，那么申请权限
            PermissionUtils.requestPermissionsWithCallback(mContext, (granted) -> {
                // Starts an outgoing call to the given user name once the permission callback
                // runs. The callback does not read its granted argument.
                startActivity(new Intent(mContext, VideoCallActivity.class).putExtra("username", toUsername)
                        .putExtra("isComingCall", false));
            }, "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
        }
    }

    @Override
    public void onBackPressed() {
        // The page closes only when imageWatcher is set and handleBackPressed returns false. Otherwise the
        // press is left to the image viewer.
        if (imageWatcher != null && !imageWatcher.handleBackPressed()) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears Glide's memory cache as the screen closes, dropping the large header and post
        // images it loaded.
        Glide.get(mContext).clearMemory();
        super.onDestroy();
    }

}
