/*
 * Shows a paged list of party dynamic entries for one member, fetched from the
 * "party/v1/rendezvous_dynamic" endpoint and drawn by an inner view holder. The member id goes
 * into the fragment arguments in newInstance and is read back in initViews. When the host is
 * PartyDynamicActivity, loading starts at once; otherwise it starts through lazyLoad. The shared
 * page counter and evaluateList track what has been loaded: a refresh resets page to 1, each
 * non-empty response advances it, and a full page turns on load-more. Each row can open the
 * evaluation screen or show its media, and its author can delete it after a confirmation.
 */
package com.telvoro.carfriend.ui.home.party;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import byc.imagewatcher.BaseImageWatcherHelper;

import com.Urls;
import com.base.BaseFragment;
import com.base.Presenter;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.view.MessagePicturesLayout;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.VideoPlayActivity;
import com.telvoro.carfriend.entity.party.PartyEvaluateBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.maplib.R;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PartyDynamicFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;

    /**
     * Created in initViews. It is cleared and refilled when page 1 arrives, and appended to for
     * later pages.
     */
    private RecyclerArrayAdapter<PartyEvaluateBean.ActivityJudgeOfBean> adapter;

    /**
     * Sent as the "user_id" query parameter on every list request.
     */
    private String memberId;
    /**
     * Holds every loaded item and backs the empty-state check. Page 1 assigns the response list
     * itself, so later pages are appended into that same list object.
     */
    private List<PartyEvaluateBean.ActivityJudgeOfBean> evaluateList;

    /**
     * Set only when the host activity implements ImageWatcherProvider; image clicks in rows are
     * forwarded to it.
     */
    private BaseImageWatcherHelper imageWatcher;

    /**
     * 1-based page to request next. It is reset to 1 on refresh and advances only after a
     * non-empty response, so a retry after an empty page asks for the same page again.
     */
    private int page = 1;
    /**
     * Sent as "limit", and also the threshold for deciding whether another page may exist.
     */
    private int pageSize = 20;

    /**
     * The "memberID" key written here must match the key initViews reads back.
     */
    public static PartyDynamicFragment newInstance(String memberID){
        PartyDynamicFragment fragment = new PartyDynamicFragment();

        Bundle args = new Bundle();
        args.putString("memberID",memberID);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // getArguments() is expected to be non-null, which holds when the fragment is created
        // through newInstance.
        memberId = getArguments().getString("memberID");

        if (getActivity() instanceof BaseImageWatcherHelper.ImageWatcherProvider) {
            imageWatcher = ((BaseImageWatcherHelper.ImageWatcherProvider) getActivity()).getImageWatcher();
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is assigned inside this call, so the field is set before any request
        // callback can use it.
        mRecyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<PartyEvaluateBean.ActivityJudgeOfBean>(activity) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PartyDynamicViewHolder(parent);
            }
        });
        // Only a PartyDynamicActivity host loads immediately and gets pull-to-refresh. Other hosts
        // get no request here and rely on lazyLoad.
        if (activity instanceof PartyDynamicActivity) {
            tryLazyLoad();
        mRecyclerView.setRefreshListener(this::onRefresh);
    } else {
        // embedded in another page: add the fixed header view with its logo and title hidden
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated with no parent, so the layout root's own layout params are not applied.
                View headerView = LayoutInflater.from(activity).inflate(com.telvoro.carfriend.R.layout.act_app_personal_details_fixed_view, null);
                ImageView mBack = (ImageView) headerView.findViewById(com.telvoro.carfriend.R.id.iv_person_skill_logo);
                TextView mTitle = (TextView) headerView.findViewById(com.telvoro.carfriend.R.id.title);
                mBack.setVisibility(View.INVISIBLE);
                mTitle.setVisibility(View.INVISIBLE);
                return headerView;
            }
            @Override
            public void onBindView(View headerView) {
            }
        });
    }
    }

    @Override
    protected int getLayoutId() {
        return com.telvoro.carfriend.R.layout.fragment_recycleview;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    /**
     * Setting page to 1 makes onSuccess replace evaluateList and clear the adapter instead of
     * appending.
     */
    private void onRefresh(RefreshLayout refreshEvent) {
        page = 1;
        tryLazyLoad();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {
        tryLazyLoad();
    }

    /**
     * Sends the current page and pageSize as string parameters; for example, page 2 sends
     * page=2&limit=20. The call is registered through addDisposable on the base fragment.
     */
    private void tryLazyLoad() {
        addDisposable(EasyHttp.get("party/v1/rendezvous_dynamic")
        .params("user_id", memberId)
        .params("page", page + "")
        .params("limit", pageSize + "")
        .execute(new HttpCallback<List<PartyEvaluateBean.ActivityJudgeOfBean>>() {
            @Override
            public void onError(ApiException e) {
                mRecyclerView.showRecycler();
                if (mRecyclerView != null) {
                    mRecyclerView.showEmpty(com.telvoro.carfriend.R.id.tv_content, e.getMessage());
                }
                XToastHelper.showError(e.getMessage());
            }

            @Override
            public void onSuccess(List<PartyEvaluateBean.ActivityJudgeOfBean> data) {
                mRecyclerView.showRecycler();

                // The first page replaces all earlier rows, which keeps duplicates out after a
                // refresh.
                if (page == 1) {
                    evaluateList = data;
                    adapter.clear();
                } else {
                    evaluateList.addAll(data);
                }
                adapter.addAll(data);
                // The empty state follows the accumulated list, so an empty later page does not
                // hide rows that were already loaded.
                if (evaluateList.size() == 0) {
                    mRecyclerView.showEmpty(com.telvoro.carfriend.R.id.tv_content, "暂无聚会动态");
                }

                // Example: a first page of 20 items moves page to 2 and turns on load-more. A
                // first page of 7 items also moves page to 2, but only the resume branch below is
                // set.
                if (data.size() > 0) {
                    page++;
                }

                // a full page means more may follow; otherwise loading more just resumes the footer
                if (data.size() >= pageSize) {
                    // loadMore calls tryLazyLoad again, and that call uses the page value already
                    // advanced above.
                    adapter.setMore(com.telvoro.carfriend.R.layout.view_more, this::loadMore);
                    // When the no-more view appears, resumeMore puts the footer back into its
                    // loading state.
                    adapter.setNoMore(com.telvoro.carfriend.R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
                        @Override
                        public void onNoMoreShow() {
                            adapter.resumeMore();
                        }

                        @Override
                        public void onNoMoreClick() {

                        }
                    });
                } else {
                    // With fewer than pageSize items, reaching the end only resumes the footer and
                    // sends no request.
                    adapter.setMore(com.telvoro.carfriend.R.layout.view_more, this::resumeMore);
                }
            }

            private void loadMore() {
                tryLazyLoad();
            }

            private void resumeMore() {
                adapter.resumeMore();
            }
        }));
    }

    /**
     * Confirming the dialog calls deleteComment with this same bean.
     */
    private void showDeleteDialog(PartyEvaluateBean.ActivityJudgeOfBean bean) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setContentText("删除后不可恢复，确定删除？");
        dialog.setOnConfirmClickListener(v -> deleteComment(dialog, bean, v));
        dialog.show();
    }

    /**
     * The dialog is dismissed before the request is sent, so it closes whether the delete succeeds
     * or fails.
     */
    private void deleteComment(ConfirmDialog dialog, PartyEvaluateBean.ActivityJudgeOfBean bean, View v) {
        dialog.dismiss();

        addDisposable(EasyHttp.delete("party/v1/rendezvous_del_comment")
                .params("order_id", bean.getOrder_id())
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        XToastHelper.showSuccess("删除成功");
                        // The same bean instance is removed from both collections, which keeps the
                        // empty-state check on evaluateList in step with what the adapter shows.
                        evaluateList.remove(bean);
                        adapter.remove(bean);
                    }
                }));
    }

    /**
     * Renders one entry from the item_party_activity layout. The field initializers run after
     * super(...) has inflated the layout, so getView can find the child views.
     */
    class PartyDynamicViewHolder extends BaseViewHolder<PartyEvaluateBean.ActivityJudgeOfBean> {
        ImageView avatarView = (ImageView) getView(com.telvoro.carfriend.R.id.image);
        ImageView genderIcon = (ImageView) getView(com.telvoro.carfriend.R.id.gender_ic);
        LinearLayout genderLayout = (LinearLayout) getView(com.telvoro.carfriend.R.id.gender_ll);
        MessagePicturesLayout picturesLayout = (MessagePicturesLayout) getView(com.telvoro.carfriend.R.id.l_pictures);
        TextView tableView = (TextView) getView(com.telvoro.carfriend.R.id.table);
        TextView deleteView = (TextView) getView(com.telvoro.carfriend.R.id.delete);

        public PartyDynamicViewHolder(ViewGroup parent) {
            super(parent, com.telvoro.carfriend.R.layout.item_party_activity);
        }

        @Override
        public void setData(PartyEvaluateBean.ActivityJudgeOfBean data) {
            super.setData(data);

            // only the author may delete the entry
            boolean isOwner = UserManager.getInstance().getUserInfo().getUid().equals(data.getUser_id());
            // The delete view is hidden for everyone except the author, whose uid must equal the
            // entry's user_id.
            setVisible(com.telvoro.carfriend.R.id.delete, isOwner);
            // Listeners are set again on every bind because recycled holders move to other items;
            // each new listener replaces the old one.
            deleteView.setOnClickListener(v -> onDeleteClick(data, v));

            setVisible(com.telvoro.carfriend.R.id.table_ll, true);
            // Example: a table value of "A3" is shown as "#A3>".
            setText(com.telvoro.carfriend.R.id.table, "#" + data.getTable() + ">");

            GlideUtils.loadThumbnailWithPlaceholder(activity, Urls.getImageUrl(data.getAvatar()), com.telvoro.carfriend.R.drawable.ic_default_avatar, avatarView);

            avatarView.setOnClickListener(PartyDynamicViewHolder::onAvatarClick);
            tableView.setOnClickListener(v1 -> onCommentClick(data, v1));

            setText(com.telvoro.carfriend.R.id.tv_four_age, data.getAge());
            setText(com.telvoro.carfriend.R.id.nickName, data.getNickname());
            // Both views are made visible again first, because a recycled holder may have hidden
            // them for an earlier item.
            genderIcon.setVisibility(View.VISIBLE);
            genderLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getSex())) {
                // "1" selects the man icon on a blue background and "2" the woman icon on a red
                // one. Any other non-empty value hides the gender views.
                switch (data.getSex()) {
                    case "1":
                        genderIcon.setImageResource(com.telvoro.carfriend.R.drawable.ic_sex_man);
                        genderLayout.setBackgroundResource(com.telvoro.carfriend.R.drawable.shape_round_blue);
                        break;
                    case "2":
                        genderIcon.setImageResource(com.telvoro.carfriend.R.drawable.ic_sex_woman);
                        genderLayout.setBackgroundResource(com.telvoro.carfriend.R.drawable.shape_round_red);
                        break;
                    default:
                        genderIcon.setVisibility(View.GONE);
                        genderLayout.setVisibility(View.GONE);
                }
            } else {
                genderIcon.setVisibility(View.GONE);
                genderLayout.setVisibility(View.GONE);
            }
            setVisible(com.telvoro.carfriend.R.id.writing, !TextUtils.isEmpty(data.getWriting()));
            setText(com.telvoro.carfriend.R.id.writing, TextUtils.isEmpty(data.getWriting()) ? "" : data.getWriting());
            // create_time is in seconds
            setText(com.telvoro.carfriend.R.id.time, DateUtil.friendlyTime(DateUtil.toDate(Long.valueOf(data.getCreate_time()) * 1000)));

            // Any exception in the media section is only printed, and the rest of the section is
            // skipped.
            try {
                // Because && binds tighter than ||, the media area is shown when the image list is
                // non-empty or a video URL is present.
                if (data.getImage() != null && data.getImage().size() != 0 || !TextUtils.isEmpty(data.getVdo_url())) {
                    this.picturesLayout.setVisibility(View.VISIBLE);

                    // This stays null when the entry has no image list, and empty image strings
                    // are skipped. The same list is passed as both image arguments of setMedia.
                    List<Uri> imageBeans = null;
                    if (data.getImage() != null) {
                        imageBeans = new ArrayList<>();
                        for (String image : data.getImage()) {
                            if (!TextUtils.isEmpty(image))
                                imageBeans.add(Uri.parse(Urls.getImageUrl(image)));
                        }
                    }
                    // At most one video is attached: the entry's single cover and URL pair.
                    List<MessagePicturesLayout.VideoUriBean> videoBeans = null;
                    if (!TextUtils.isEmpty(data.getVdo_url())) {
                        videoBeans = new ArrayList<>();
                        videoBeans.add(new MessagePicturesLayout.VideoUriBean(data.getVdo_img(), data.getVdo_url()));
                    }

                    this.picturesLayout.setMedia(imageBeans, imageBeans, videoBeans);

                    this.picturesLayout.setCallback(new MessagePicturesLayout.ItemClickCallback() {
                        @Override
                        public void onImagesClick(ImageView imageView, SparseArray<ImageView> imageViews, List<Uri> index) {
                            imageWatcher.show(imageView, imageViews, index);
                        }

                        @Override
                        public void onVideoClick(ImageView view, MessagePicturesLayout.VideoUriBean item) {
                            // Playback starts only when the URL is non-empty, and the cover is
                            // passed as null when the item has none.
                            if (!TextUtils.isEmpty(item.getUrl().toString())) {
                                VideoPlayActivity.startWithTransition(activity, item.getUrl().toString(), item.getCover() == null ? null : item.getCover().toString(), view);
                            }
                        }
                    });
                } else {
                    this.picturesLayout.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private static void onAvatarClick(View v) {
        }

        private void onDeleteClick(PartyEvaluateBean.ActivityJudgeOfBean data, View v) {
            showDeleteDialog(data);
        }

        /**
         * The entry's order_id is passed to PartyEvaluateActivity under the extra key "partyId".
         */
        private void onCommentClick(PartyEvaluateBean.ActivityJudgeOfBean data, View v) {
            Intent intent = new Intent(activity, PartyEvaluateActivity.class);
            intent.putExtra("partyId", data.getOrder_id());
            startActivity(intent);
        }
    }

}
