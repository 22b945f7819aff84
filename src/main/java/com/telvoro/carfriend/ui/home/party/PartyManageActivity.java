/*
 * Lists the participants of the PartyBean passed in the "PartyBean" extra and lets the current
 * user kick out anyone except themselves. A kick opens a PartyDialog, and the string it returns
 * becomes the type of the DELETE request to party/v1/kick_out_party. On success the user is
 * removed from both the local list and the adapter, so the row disappears without a reload.
 */
package com.telvoro.carfriend.ui.home.party;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.util.GlideUtils;
import com.util.ToastUtil;
import com.util.XToastHelper;
import com.view.dialog.PartyDialog;
import com.telvoro.carfriend.entity.party.PartyBean;
import com.telvoro.maplib.R;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.item.SpaceViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ChatUiHelper;
import unnamed.HttpCallback;

public class PartyManageActivity extends BaseActivity {

  /**
   * R here is the maplib module's class, so this id resolves there while the other resources use
   * the app's R.
   */
  @BindView(R.id.mRecyclerView) YCRefreshView mRecyclerView;

  /**
   * Replaced in initData by the party's own list, and kickOut removes kicked users from it.
   */
  private List<PartyBean.UsersBean> users = new ArrayList<>();
  private PartyBean party;
  private RecyclerArrayAdapter<PartyBean.UsersBean> adapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.telvoro.carfriend.R.layout.activity_party_manage);
    setTitle(com.telvoro.carfriend.R.string.party_manage);
  }

  @Override public Presenter initPresenter() {
    return null;
  }

  @Override protected void initData() {
    // A missing extra leaves party null, and the next line then fails.
    party = (PartyBean) getIntent().getSerializableExtra("PartyBean");
    users = party.getUsers();
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerView.addItemDecoration(new SpaceViewItemLine(4));
    // With null users no adapter is created and adapter stays null, which the check below guards
    // against.
    if (users != null) {
      mRecyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<PartyBean.UsersBean>(
          mContext) {
        @Override public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
          return new UserViewHolder(parent);
        }
      });
      adapter.addAll(users);

      // An empty but present list still gets an adapter and shows the empty view.
      if (users.size() == 0) {
        mRecyclerView.showEmpty(com.telvoro.carfriend.R.id.tv_content, "暂无参与人员");
      }
    }
    if (adapter != null) {
      adapter.setOnItemClickListener(PartyManageActivity::onItemClick);
    }
  }

  /**
   * Reachable only from rows, so adapter is non-null here. The request sends the party id as
   * order_id together with the group id, the user's id, the user's mobile number and the type
   * chosen in the dialog.
   */
  private void kickOut(PartyBean.UsersBean user, String type) {
    addDisposable(EasyHttp.delete("party/v1/kick_out_party")
        .params("order_id", party.getId())
        .params("group_id", party.getGroup_id())
        .params("user_id", user.getId())
        .params("mobile", user.getMobile())
        .params("type", type)
        .execute(new HttpCallback<Object>() {
          @Override public void onError(ApiException e) {
            XToastHelper.showError(e.getMessage());
          }

          // users.remove matches by equals, while the adapter removes the same object that the row
          // was bound with.
          @Override public void onSuccess(Object items) {
            ToastUtil.show(mContext, user.getNickname() + "已被踢出聚会");
            users.remove(user);
            adapter.removeItem(user);
          }
        }));
  }

  private static void onItemClick(int position) {
  }

  class UserViewHolder extends BaseViewHolder<PartyBean.UsersBean> {

    /**
     * These lookups run after super has inflated item_party_manage.
     */
    ImageView avatar = (ImageView) getView(com.telvoro.carfriend.R.id.image),
        genderIcon = (ImageView) getView(com.telvoro.carfriend.R.id.gender_ic);
    LinearLayout genderLayout = (LinearLayout) getView(com.telvoro.carfriend.R.id.gender_ll);
    TextView kickOutButton = (TextView) getView(com.telvoro.carfriend.R.id.out);

    public UserViewHolder(ViewGroup parent) {
      super(parent, com.telvoro.carfriend.R.layout.item_party_manage);
    }

    @Override public void setData(PartyBean.UsersBean data) {
      super.setData(data);
      GlideUtils.loadThumbnail(mContext, Urls.getImageUrl(data.getAvatar()), avatar);
      // Listeners are set again on every bind because holders are reused, so each click must
      // capture the current row's data.
      avatar.setOnClickListener(view -> onAvatarClick(data, view));
      setText(com.telvoro.carfriend.R.id.tv_four_age, data.getAge());
      setText(com.telvoro.carfriend.R.id.nickName, data.getNickname());
      genderIcon.setVisibility(View.VISIBLE);
      genderLayout.setVisibility(View.VISIBLE);
      // "1" and "2" choose the icon and background, and any other value hides both views.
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
          break;
      }
      // The current user cannot kick themselves out
      if (data.getId()
          .equals(com.telvoro.carfriend.singleton.UserManager.getInstance().getUserInfo().getUid())) {
        kickOutButton.setVisibility(View.GONE);
      } else {
        kickOutButton.setVisibility(View.VISIBLE);
      }
      kickOutButton.setOnClickListener(view -> onKickOutClick(data, view));
    }

    private void onAvatarClick(PartyBean.UsersBean data, View view) {
      // Opens the user's profile by id, with the fixed source code "9".
      ChatUiHelper.openFriendInfoWithSource(mContext, data.getId(), "9");
    }

    private void onKickOutClick(PartyBean.UsersBean data, View view) {
      // A new dialog is made for each tap, and its listener's string is passed on as the kick
      // type.
      PartyDialog dialog = new PartyDialog(mContext);
      dialog.setListener(s -> onKickOutConfirmed(dialog, data, s));
      dialog.show();
    }

    /**
     * The dialog is dismissed before the request starts, so a failure only shows the error toast.
     */
    private void onKickOutConfirmed(PartyDialog dialog, PartyBean.UsersBean users, String s) {
      dialog.dismiss();
      PartyManageActivity.this.kickOut(users, s);
    }
  }
}
