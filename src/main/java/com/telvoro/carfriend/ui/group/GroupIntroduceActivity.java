/*
 * Lets the user edit a group's introduction: createIntent packs a GroupInfoBean into the
 * "groupInfo" extra, initData reads it back to prefill the input, and a toolbar action submits the
 * trimmed text. The submission sends the whole group map, with "desc" replaced, through a PUT to
 * group/v1/modifyGroup. On success it returns the new text to the caller as the "content" extra
 * with RESULT_OK.
 */
package com.telvoro.carfriend.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.util.XToastHelper;
import com.view.LimitCountEditTextView;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.Map;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

/**
 * 群簡介
 */
public class GroupIntroduceActivity extends BaseActivity {
  @BindView(R.id.input)
  LimitCountEditTextView input;

  private GroupInfoBean groupInfo;

  /**
   * Callers should start this activity for a result, since the edited text only comes back through
   * setResult.
   */
  public static Intent createIntent(Context context, GroupInfoBean groupInfo) {
    Intent intent = new Intent(context, GroupIntroduceActivity.class);
    intent.putExtra("groupInfo", groupInfo);
    return intent;
  }

  @Override
  public Presenter initPresenter() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_introduce);
    setTitle(R.string.group_introduce);
    // A small text view inflated from layout_text serves as the toolbar's right-hand submit
    // action.
    View view = LinearLayout.inflate(mContext, R.layout.layout_text, null);
    TextView text = view.findViewById(R.id.text);
    text.setText("修改");
    toolbar.setRightView(view);
    view.setOnClickListener(this::submitIntroduce);
  }

  private void submitIntroduce(View view) {
    if(!ClickGuard.canClick()) {
      return;
    }
    String content = input.getText().toString().trim();
    // Empty or whitespace-only input is rejected with a warning, and no request is sent.
    if (TextUtils.isEmpty(content)) {
      XToastHelper.showWarning(mContext, getString(R.string.please_fill_in_group_introduce));
      return;
    }
    Map<String, Object> map = groupInfo.objectToMap();
    // If the text equals the current description, nothing is sent and the screen stays open.
    if(!content.equals(groupInfo.getDesc())) {
      map.put("desc", content);
      addDisposable(EasyHttp.put("group/v1/modifyGroup")
              .setJsonBody(new Gson().toJson(map))
              .execute(new HttpCallback<Object>() {
                @Override
                public void onError(ApiException e) {
                  XToastHelper.showError(mContext, e.getMessage());
                  dismissLoadingDialog();
                }

                @Override
                public void onSuccess(Object bean) {
                  dismissLoadingDialog();
                  // The launching intent is reused as the result, so the caller gets back its
                  // original groupInfo extra alongside content.
                  Intent intent = getIntent();
                  intent.putExtra("content", content);
                  setResult(RESULT_OK, intent);
                  finish();
                }

              }));
    }

  }

  @Override
  protected void initData() {

    // A missing "groupInfo" extra leaves groupInfo null and the next line throws; submitIntroduce
    // also relies on this having run.
    groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
    input.setText(groupInfo.getDesc());
  }

}
