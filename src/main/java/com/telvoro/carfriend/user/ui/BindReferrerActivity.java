/*
 * Looks up another member by phone number and binds that member as the current user's parent. A
 * query click sends a search request; on success it keeps the result in referrer and fills the
 * profile card. A bind click then requires that stored referrer, asks for confirmation and posts
 * the bind request. On success it writes the referrer into the cached user info, posts an update
 * event and closes with RESULT_OK, so binding depends on an earlier successful search on the same
 * screen.
 */
package com.telvoro.carfriend.user.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.view.ClearWriteEditText;
import com.view.dialog.ConfirmDialog;
import com.view.roundview.RoundTextView;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.LoginBean;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.carfriend.user.bean.UserMemberBean;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class BindReferrerActivity extends BaseActivity {

  @BindView(R.id.avatar)
  ImageView avatar;
  @BindView(R.id.nickName)
  TextView nickName;
  @BindView(R.id.tv_four_age)
  RoundTextView tvFourAge;
  @BindView(R.id.signature)
  TextView signature;
  @BindView(R.id.query)
  TextView query;
  @BindView(R.id.bind)
  TextView bind;
  @BindView(R.id.userLl)
  RelativeLayout userLl;
  @BindView(R.id.input)
  ClearWriteEditText input;

  /**
   * Set only by a successful search and null until then, which keeps the bind button inert.
   */
  UserMemberBean referrer;

  @Override
  public Presenter initPresenter() {
    // No presenter; this activity issues its requests directly.
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bind_referrer);
    setTitle("\u586b\u5199\u5bfc\u5e08");
  }

  @Override
  protected void initData() {

  }

  /**
   * The generated view binding forwards clicks on both ids to this method.
   */
  @OnClick({R.id.query, R.id.bind})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.query:
        // Only emptiness of the trimmed text is checked; any non-empty keyword is sent.
        if (TextUtils.isEmpty(input.getText().toString().trim())) {
          XToastHelper.showWarning(mContext,"\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
          return;
        }

        searchReferrer(input.getText().toString().trim());

        break;
      case R.id.bind:
        // Also returns without feedback when the found member has no mobile.
        if (referrer == null || TextUtils.isEmpty(referrer.getMobile())) {
          return;
        }

        ConfirmDialog dialog = new ConfirmDialog(mContext);
        dialog.setTitleText("\u7ed1\u5b9a\u5bfc\u5e08");
        dialog.setContentText("\u7ed1\u5b9a\u5bfc\u5e08\u4e3a\u4e0d\u53ef\u9006\u64cd\u4f5c\uff0c\u786e\u8ba4\u7ed1\u5b9a " + referrer.getNickname() + " \u4e3a\u60a8\u7684\u5bfc\u5e08\u5417\uff1f");
        // The handler reads referrer when the user confirms, not when the dialog opens, so a
        // search finishing in between changes whom the bind targets.
        dialog.setOnConfirmClickListener(v -> onBindConfirmed(dialog, v));
        dialog.show();

        break;
    }
  }

  private void onBindConfirmed(ConfirmDialog dialog, View v) {

    dialog.dismiss();

    // The bind request identifies the referrer by mobile only.
    bindReferrer(referrer.getMobile());

  }

  private void bindReferrer(String mobile) {
    showLoadingDialog("\u7ed1\u5b9a\u4e2d..");
    // The request subscription goes to addDisposable, as in searchReferrer.
    addDisposable(EasyHttp.post("member/v1/member/bind_parent")
        .params("mobile", mobile)
        .execute(new HttpCallback<Object>() {
          @Override
          public void onError(ApiException e) {
            dismissLoadingDialog();
            XToastHelper.showError(mContext,e.getMessage());
          }

          @Override
          public void onSuccess(Object o) {
            dismissLoadingDialog();

            // Updates the cached user object in place, then passes it back to setUserInfo.
            UserInfoBean bean = UserManager.getInstance().getUserInfo();
            bean.setRecommend_uid(referrer.getUid());
            bean.setRecommendNickname(referrer.getNickname());
            UserManager.getInstance().setUserInfo(bean);
            // The event is a plain string, so subscribers must match this exact value.
            EventBus.getDefault().post("UpdateUserInfoEvent");

            // Hands the launching intent back unchanged with RESULT_OK, so the caller can tell the
            // bind completed.
            setResult(RESULT_OK,getIntent());
            finish();
          }

        }));
  }

  private void searchReferrer(String mobile) {


    showLoadingDialog("");
    addDisposable(EasyHttp.get("member/v1/member/search")
        .params("keyword", mobile)
        .execute(new HttpCallback<LoginBean>() {
          @Override
          public void onError(ApiException e) {

            dismissLoadingDialog();

            XToastHelper.showError(mContext, e.getMessage());
          }

          @Override
          public void onSuccess(LoginBean bean) {
            dismissLoadingDialog();

            // Replaces any earlier result, so the card and any later bind refer to the most recent
            // search.
            referrer = bean.getMember();

            userLl.setVisibility(View.VISIBLE);

            GlideUtils.loadThumbnail(mContext, bean.getMember().getAvatar(), avatar);
            nickName.setText(bean.getMember().getNickname());
            signature.setText(bean.getMember().getMobile());
            // Age is appended to "" so that a String is passed rather than an int.
            tvFourAge.setText(referrer.getAge() + "");
            // Only "1" takes this branch; any other value, null included, takes the else branch.
            if ("1".equals(referrer.getSex())) {
              Drawable drawable= getResources().getDrawable(R.drawable.ic_sex_man);
              // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
              // intrinsic size first.
              drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
              tvFourAge.setCompoundDrawables(drawable,null,null,null);
              tvFourAge.getDelegate().setBackgroundColor(getResources().getColor(R.color.lightbluea400));
            } else {
              Drawable drawable= getResources().getDrawable(R.drawable.ic_sex_woman);
              drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
              tvFourAge.setCompoundDrawables(drawable,null,null,null);
              tvFourAge.getDelegate().setBackgroundColor(getResources().getColor(R.color.red400));
            }
          }
        }));
  }

}
