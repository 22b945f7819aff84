/*
 * Shows one party's details and lets the current user join it, quit it, dismiss it, manage it or
 * share it. The data comes either as a PartyBean extra, which is drawn at once, or from
 * party/v1/rendezvous_info, looked up by party id or by group id. showParty fills every view and
 * sets menuState, and onPrepareOptionsMenu reads that state to choose which toolbar actions
 * appear. Joining, quitting and dismissing each wait for a confirmation dialog, then call the
 * server; on success they post a "PartyCreate" EventBus event and close the screen. Sharing uses
 * either ShareHelper or a friend/group picker whose result sends a custom chat message to each
 * chosen chat.
 */
package com.telvoro.carfriend.ui.home.party;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.bean.ShareInfoBean;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseGroup;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.util.PermissionUtils;
import com.util.ToastUtil;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.view.dialog.ScaleImageDialog;
import com.view.dialog.SheetDialog;
import com.view.dialog.SureDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.entity.party.PartyBean;
import com.telvoro.carfriend.entity.party.PaymentType;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.friend.select.SelectFriendGroupActivity;
import com.telvoro.maplib.RouteActivity;
import com.zhouyou.http.EasyHttp;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.item.SpaceViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ChatHelper;
import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ShareHelper;
import unnamed.GetRequest;

public class PartyInfoActivity extends BaseActivity {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.table)
    TextView table;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.startim)
    TextView startime;
    @BindView(R.id.stoptime)
    TextView stoptime;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.credit)
    TextView credit;
    @BindView(R.id.registered_number)
    TextView registeredNumber;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.user_defined)
    TextView userDefined;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.mImageRecyclerView)
    RecyclerView mImageRecyclerView;
    @BindView(R.id.apply)
    Button apply;
    @BindView(R.id.group)
    TextView group;
    @BindView(R.id.title)
    TextView title;

    /**
     * Both adapters are built again on every showParty call, so they always wrap the lists of the
     * party shown last.
     */
    private RecyclerArrayAdapter<PartyBean.UsersBean> userAdapter;
    private RecyclerArrayAdapter<String> imageAdapter;
    /**
     * Sent with every server request. It comes from the link, from an extra or from the fetched
     * bean, because showParty overwrites it with the bean's own id.
     */
    private String partyId;
    /**
     * Member list of the party shown last. onGroupClicked scans it, and onUserClicked uses the
     * click position as an index into it.
     */
    private List<PartyBean.UsersBean> users;
    /**
     * Starts at 3 and is set only in showParty, where later checks override earlier ones.
     */
    private int menuState = 3;//1 发起人 2  报名 3 未参与 4 过期
    /**
     * Null until an extra or a fetch supplies it. The manage, address and group handlers check it
     * before use.
     */
    private PartyBean party;
    private List<String> imageUrls;
    /**
     * Read only from the launching intent. When true, the apply button is hidden as soon as
     * initData runs.
     */
    private boolean isTakePart;
    /**
     * Fallback lookup key for the fetch, used only when partyId is empty. 0 means no group id was
     * passed.
     */
    private int groupId;

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_innfo);
        title.setText(R.string.party_info);
        // Clearing the toolbar's own title leaves only the layout's title TextView showing text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.head_back);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        // Toolbar menu taps are routed to onToolbarMenuItemClick.
        toolbar.setOnMenuItemClickListener(this::onToolbarMenuItemClick);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void onBackClicked(View it) {
        finish();
    }

    /**
     * Returns true for every item, so each tap counts as handled, even for an id with no case.
     */
    private boolean onToolbarMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.help:
                ScaleImageDialog imageDialog = new ScaleImageDialog(mContext);
                imageDialog.setImageResId(R.drawable.ic_explain);
                imageDialog.show();
                break;
            // Opens the manage screen with request code 111, so a RESULT_OK there makes
            // onActivityResult fetch the party again. Does nothing while party is still null.
            case R.id.manage:
                if (party != null) {
                    Intent intent = new Intent(mContext, PartyManageActivity.class);
                    intent.putExtra("PartyBean", party);
                    startActivityForResult(intent, 111);
                }
                break;
            // Dismissing and quitting reach the server only from the dialog's confirm button;
            // cancelling changes nothing.
            case R.id.dismiss:
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                confirmDialog.setContentText("解散聚会将扣除一定信誉，确定解散吗？");
                confirmDialog.setOnConfirmClickListener(it -> onDismissConfirmed(confirmDialog, it));
                confirmDialog.show();
                break;
            case R.id.out:
                ConfirmDialog outDialog = new ConfirmDialog(mContext);
                outDialog.setContentText("退出聚会将扣除一定信誉，确定退出？");
                outDialog.setOnConfirmClickListener(it -> onQuitConfirmed(outDialog, it));
                outDialog.show();
                break;
            // Both share entries open the same picker under request code 88. The chosen friends
            // and groups come back in onActivityResult.
            case R.id.share_chat:
            case R.id.share_group:
                startActivityForResult(new Intent(mContext, SelectFriendGroupActivity.class), 88);
                break;
        }
        return true;
    }

    private void onDismissConfirmed(ConfirmDialog confirmDialog, View v) {
        confirmDialog.dismiss();
        dismissParty();
    }

    private void onQuitConfirmed(ConfirmDialog confirmDialog, View v) {
        confirmDialog.dismiss();
        returnParty();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_party_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after showParty calls invalidateOptionsMenu. Any value outside 1 to 4 keeps the
        // visibility the menu was inflated with, and share and help are never changed here.
        switch (menuState) {
            case 1:
                menu.findItem(R.id.manage).setVisible(true);
                menu.findItem(R.id.dismiss).setVisible(true);
                menu.findItem(R.id.out).setVisible(false);
                break;
            case 2:
                menu.findItem(R.id.manage).setVisible(false);
                menu.findItem(R.id.dismiss).setVisible(false);
                menu.findItem(R.id.out).setVisible(true);
                break;
            case 3:
            case 4:
                menu.findItem(R.id.manage).setVisible(false);
                menu.findItem(R.id.dismiss).setVisible(false);
                menu.findItem(R.id.out).setVisible(false);
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // The overflow menu hides item icons by default. For a MenuBuilder, its
        // setOptionalIconsVisible method is called through reflection to show them. Any failure is
        // only printed, and the menu still opens.
        if (menu != null) {
            String menuName = menu.getClass().getSimpleName();
            if (menuName.equalsIgnoreCase("MenuBuilder")) {
                try {
                    Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    method.setAccessible(true);
                    method.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Builds one payload and sends it with the ChatRowParty type to every chosen friend as a
        // one-to-one chat and to every chosen group as a group chat.
        if (requestCode == 88 && resultCode == Activity.RESULT_OK && data != null) {
            Map<String, String> map = new HashMap<>();
            map.put("id", party.getId());
            map.put("title", party.getTable());
            map.put("type", party.getCategory_name());
            map.put("location", party.getAddress());
            // start_time holds seconds, so multiplying by 1000 gives milliseconds: 1,500 seconds
            // becomes 1,500,000 ms.
            map.put("time", DateUtil.friendlyTime(DateUtil.toDate(Long.valueOf(party.getStart_time()) * 1000)));
            // The people count is the size of the member list, not the num field shown on screen.
            map.put("people_num", party.getUsers().size() + "");
            map.put("banner", party.getBanner());
            map.put("PartyMsg", "1");
            List<FriendBean> friends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            for (FriendBean friend : friends) {
                ChatHelper.getInstance().sendCustomMessage("ChatRowParty", map, friend.getFriend_member_id(), EMMessage.ChatType.Chat);
            }
            List<GroupInfoBean> groups = (List<GroupInfoBean>) data.getSerializableExtra("selectedGroups");
            for (GroupInfoBean groupInfo : groups) {
                ChatHelper.getInstance().sendCustomMessage("ChatRowParty", map, groupInfo.getGroupid(), EMMessage.ChatType.GroupChat);
            }
            ToastUtil.show(mContext, "分享成功");
        } else if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            fetchRendezvousInfo();
        }
    }

    @Override
    protected void initData() {
        // Asks for location at start. A tap on the address asks again through a callback before
        // the route opens.
        PermissionUtils.requestPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Uri data = getIntent().getData();
        // A link carries only partyId, so on this path groupId stays 0 and isTakePart stays false.
        if (data != null) {
            partyId = data.getQueryParameter("partyId");
        } else {
            party = (PartyBean) getIntent().getSerializableExtra("PartyInfo");
            partyId = getIntent().getStringExtra("partyId");
            groupId = getIntent().getIntExtra("groupId", 0);
            isTakePart = getIntent().getBooleanExtra("isTakePart", false);
            // Draws the passed bean at once; showParty ignores null. The fetch below may then
            // replace it.
            showParty(party);
        }
        // fetchRendezvousInfo prefers partyId over groupId. With neither, only the extra is shown
        // and no request is made.
        if (!TextUtils.isEmpty(partyId) || groupId != 0) {
            fetchRendezvousInfo();
        }
        address.setOnClickListener(this::onAddressClicked);

        // showParty also hides this button when the current user is in the member list.
        if (isTakePart) {
            apply.setVisibility(View.GONE);
        }
    }

    private void onAddressClicked(View it) {
        PermissionUtils.requestPermissionsWithCallback(this, this::openRoute, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void openRoute(Object o) {
        // The route opens only once a party is loaded, using its coordinates and address text.
        if (party != null) {
            RouteActivity.start(mContext, Double.valueOf(party.getLatitude()), Double.valueOf(party.getLongitude()), party.getAddress());
        }
    }

    @OnClick(R.id.group)
    public void onGroupClicked() {
        // ClickGuard drops rapid repeat taps.
        if (!ClickGuard.isClickAllowed())
            return;
        if (party != null) {
            // This local hides the field of the same name. Membership is checked again against the
            // loaded list, comparing ids as strings made by appending the numeric uid to an empty
            // string.
            boolean isTakePart = false;
            if (users != null) for (PartyBean.UsersBean user : users) {
                if (user.getId().equals(UserManager.getInstance().getUserInfo().getUid() + "")) {
                    isTakePart = true;
                    break;
                }
            }
            if (isTakePart) {
                // Opens the conversation keyed by the party's chat group id.
                ChatUiHelper.openSingleChat(mContext, party.getGroupid(), "");
            } else {
                ToastUtil.show(mContext, "参加聚会的人才能进入聚会群");
            }
        }
    }

    @OnClick(R.id.apply)
    public void onViewClicked() {
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
        confirmDialog.setContentText("报名成功后，可以进入聚会俱乐部，不可以随意退出聚会，退出聚会将扣除一定信誉");
        confirmDialog.setConfirmText("确认参与");
        confirmDialog.setOnConfirmClickListener(it -> onParticipateConfirmed(confirmDialog, it));
        confirmDialog.show();
    }

    private void onParticipateConfirmed(ConfirmDialog confirmDialog, View v) {
        confirmDialog.dismiss();
        participateParty();
    }

    /**
     * Sends {"id": partyId} as a JSON PUT body.
     */
    private void participateParty() {
        showLoadingDialog("");
        Map<String, String> params = new HashMap<>();
        params.put("id", partyId);
        addDisposable(EasyHttp
                .put("party/v1/participate_party")
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // The server message is shown twice, as a toast and in a dialog whose
                        // button only closes it.
                        dismissLoadingDialog();
                        ToastUtil.show(mContext, e.getMessage());
                        SureDialog sureDialog = new SureDialog(mContext);
                        sureDialog.setContentText(e.getMessage());
                        sureDialog.setOnConfirmClickListener(it -> onErrorConfirmed(sureDialog, it));
                        sureDialog.show();
                    }

                    private void onErrorConfirmed(SureDialog sureDialog, View it) {
                        sureDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        dismissLoadingDialog();
                        // Saves the party's chat group locally, marked as a party group with the
                        // banner as avatar, before the success dialog appears.
                        EaseGroup group = new EaseGroup(party.getGroupid());
                        group.setServerGroupId(party.getGroup_id());
                        group.setGroupName(party.getTable());
                        group.setAvatar(party.getBanner());
                        group.setMember_id(party.getUser_id());
                        group.setParty(true);
                        ChatHelper.getInstance().saveGroup(group);
                        ToastUtil.show(mContext, "报名成功");
                        SureDialog sureDialog = new SureDialog(mContext, true, this::onSuccessDismiss);
                        sureDialog.setTitleText("报名成功");
                        // Builds the dialog text from the category, the title and the start time,
                        // converted from seconds as elsewhere.
                        sureDialog.setContentText("您报名参加" + party.getCategory_name() + "聚会活动\n" + party.getCategory_name() + "•" + party.getTable() + "\n聚会开始时间:\n" + DateUtil.friendlyTime(DateUtil.toDate(Long.valueOf(party.getStart_time()) * 1000)));
                        sureDialog.setOnConfirmClickListener(it -> onSuccessConfirmed(sureDialog, it));
                        sureDialog.show();
                    }

                    // The dismiss listener and the confirm button both post PartyCreate and
                    // finish, so the screen closes whichever way the dialog goes away.
                    private void onSuccessDismiss(DialogInterface di) {
                        di.dismiss();
                        EventBus.getDefault().post("PartyCreate");
                        finish();
                    }

                    private void onSuccessConfirmed(SureDialog sureDialog, View it) {
                        sureDialog.dismiss();
                        EventBus.getDefault().post("PartyCreate");
                        finish();
                    }
                }));
    }

    private void fetchRendezvousInfo() {
        // Sends id when partyId is set; otherwise it sends group_id when groupId is nonzero.
        GetRequest request = EasyHttp
                .get("party/v1/rendezvous_info");
        if (!TextUtils.isEmpty(partyId)) {
            request.params("id", partyId);
        } else {
            if (groupId != 0) {
                request.params("group_id", groupId + "");
            }
        }
        addDisposable(request.execute(new HttpCallback<PartyBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(PartyBean res) {
                        // The field is replaced even when the result is null. A null body is taken
                        // as an expired party and closes the screen.
                        party = res;
                        if (party != null) {
                            // The chat group is saved only when it has an id. Here the avatar is
                            // the head image, while participateParty uses the banner.
                            if (!TextUtils.isEmpty(party.getGroupid())) {
                                EaseGroup group = new EaseGroup(party.getGroupid());
                                group.setServerGroupId(party.getGroup_id());
                                group.setAvatar(party.getHead());
                                group.setGroupName(party.getTable());
                                ChatHelper.getInstance().saveGroup(group);
                            }
                            showParty(res);
                        } else {
                            ToastUtil.show(mContext, "活动已过期");
                            finish();
                        }
                    }
                }));
    }

    /**
     * This call sends the party id under the order_id parameter, while returnParty sends it as id.
     * Both post PartyCreate and close the screen on success.
     */
    private void dismissParty() {
        addDisposable(EasyHttp
                .delete("party/v1/dismiss_party")
                .params("order_id", partyId)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.show(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.show(mContext, "解散聚会成功");
                        EventBus.getDefault().post("PartyCreate");
                        finish();
                    }
                }));
    }

    private void returnParty() {
        addDisposable(EasyHttp
                .delete("party/v1/return_party")
                .params("id", partyId)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        XToastHelper.showSuccess(mContext, "退出聚会成功");
                        EventBus.getDefault().post("PartyCreate");
                        finish();
                    }
                }));
    }

    private void showParty(PartyBean it) {
        if (it != null) {
            // Takes the bean's id so later requests use it, even when the screen was opened by
            // group id.
            partyId = it.getId();
            table.setText(it.getCategory_name() + "•" + it.getTable());
            address.setText(it.getAddress());
            ShareInfoBean shareInfo = it.getShare_info();
            // The share icon appears only when the bean has share info. Its tap passes that info
            // to ShareHelper.
            if (shareInfo == null) {
                share.setVisibility(View.GONE);
            } else {
                share.setVisibility(View.VISIBLE);
                share.setOnClickListener(v -> shareParty(shareInfo, v));
            }
            // Start and end times are in seconds and are turned into milliseconds before they are
            // formatted.
            startime.setText(DateUtil.friendlyTime(DateUtil.toDate(Long.valueOf(it.getStart_time()) * 1000)));
            stoptime.setText(DateUtil.friendlyTime(DateUtil.toDate(Long.valueOf(it.getEnd_time()) * 1000)));
            number.setText(it.getMen() + "男" + it.getWoman() + "女");
            type.setText(PaymentType.getType(it.getType()));
            credit.setText(it.getCredit() + "信誉值以上");
            // Shows num over number, e.g. num 3 and number 10 read "3/10".
            registeredNumber.setText(it.getNum() + "/" + it.getNumber());
            users = it.getUsers();
            // showParty can run twice, first for the extra and then for the fetch. The spacing
            // decoration is added only once so gaps do not double, while the layout manager and
            // adapter are simply replaced.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(new SpaceViewItemLine(4));
            }
            if (users != null) {
                mRecyclerView.setAdapter(userAdapter = new RecyclerArrayAdapter<PartyBean.UsersBean>(mContext, users) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new PartyUserHolder(parent);
                    }
                });
                // A matching member id sets state 2 and hides the apply button.
                for (PartyBean.UsersBean user : users) {
                    if (user.getId().equals(UserManager.getInstance().getUserInfo().getUid() + "")) {
                        menuState = 2;
                        apply.setVisibility(View.GONE);
                        break;
                    }
                }
                userAdapter.setOnItemClickListener(this::onUserClicked);
            }
            // These checks run in order and the last match wins: organizer (1) overrides member
            // (2), and a start time at or before now (4) overrides both. For example, an organizer
            // whose party began a minute ago gets 4, so manage and dismiss stay hidden.
            if (it.getUser_id().equals(UserManager.getInstance().getUserInfo().getUid() + "")) {
                menuState = 1;
            }
            if ((Long.valueOf(it.getStart_time()) * 1000) <= System.currentTimeMillis()) {
                menuState = 4;
            }
            // Makes the system call onPrepareOptionsMenu again so the new state takes effect.
            invalidateOptionsMenu();
            userDefined.setText(it.getUser_defined());
            // A missing description is shown as an empty string.
            content.setText(TextUtils.isEmpty(it.getContent()) ? "" : it.getContent());
            GlideUtils.loadImageWithSize(mContext, Urls.getImageUrl(it.getBanner()), backImage, 360);
            // The same list backs the image adapter and saveImage, so a long-press position
            // indexes it directly.
            imageUrls = it.getImage();
            mImageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mImageRecyclerView.setAdapter(imageAdapter = new RecyclerArrayAdapter<String>(mContext, imageUrls) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new PartyImageHolder(parent);
                }
            });
            imageAdapter.setOnItemLongClickListener(this::onImageLongClicked);
        }
    }

    private void shareParty(ShareInfoBean shareInfo, View v) {
        ShareHelper.share(mContext,
                shareInfo.getShare_title(),
                shareInfo.getShare_desc(),
                Urls.getImageUrl(shareInfo.getShare_img()),
                shareInfo.getShare_url());
    }

    /**
     * it is the adapter position in users. A fixed source value is passed along with the member
     * id.
     */
    private void onUserClicked(int it) {
        ChatUiHelper.openFriendInfoWithSource(mContext, users.get(it).getId(), "9");
    }

    /**
     * Returns true so the long press is consumed. The sheet's only item saves the pressed image.
     */
    private boolean onImageLongClicked(int it) {
        new SheetDialog.Builder(mContext)
                .addItem("保存到手机", (di, i) -> saveImage(it, di, i))
                .create()
                .show();
        return true;
    }

    private void saveImage(int it, DialogInterface di, int which) {
        di.dismiss();
        // The stored path is turned into a full URL with Urls.getImageUrl before it is parsed and
        // saved.
        GlideUtils.saveImageFromUri(mContext, Uri.parse(Urls.getImageUrl(imageUrls.get(it))));
    }

    /**
     * Inner, not static, so the holders can use the activity's mContext for Glide.
     */
    class PartyImageHolder extends BaseViewHolder<String> {
        ImageView imageView;

        public PartyImageHolder(ViewGroup parent) {
            super(parent, R.layout.item_image_match);
            imageView = (ImageView) getView(R.id.imageView);
        }

        @Override
        public void setData(String item) {
            // Loads each image at size 800, larger than the 360 used for the banner.
            GlideUtils.loadImageWithSize(mContext, Urls.getImageUrl(item), imageView, 800);
        }
    }

    class PartyUserHolder extends BaseViewHolder<PartyBean.UsersBean> {

        ImageView avatarView;
        ImageView sexView;

        public PartyUserHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_users);
            avatarView = (ImageView) getView(R.id.image);
            sexView = (ImageView) getView(R.id.sex);
        }

        @Override
        public void setData(PartyBean.UsersBean item) {
            super.setData(item);
            GlideUtils.loadThumbnail(mContext, Urls.getImageUrl(item.getAvatar()), avatarView);
            // Holders are reused, so every branch sets visibility. "1" and "2" show the male or
            // female icon; any other value hides an icon left over from an earlier row.
            switch (item.getSex()) {
                case "1":
                    sexView.setVisibility(View.VISIBLE);
                    GlideUtils.loadThumbnail(mContext, R.drawable.sex_m, sexView);
                    break;
                case "2":
                    GlideUtils.loadThumbnail(mContext, R.drawable.sex_w, sexView);
                    sexView.setVisibility(View.VISIBLE);
                    break;
                default:
                    sexView.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
