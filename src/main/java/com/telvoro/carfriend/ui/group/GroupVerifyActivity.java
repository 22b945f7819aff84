/*
 * Edits how users may join a group: with no verification, with a manager's approval, or by paying
 * a price. initData fills the radio group and the price field from the GroupInfoBean in the
 * intent. The radio listener keeps allowType in step with the selection. The toolbar's confirm
 * button checks the input, writes the choice into groupInfo and sends it through modifyGroup. On
 * success the bean is posted on EventBus and the screen closes, and on failure the old allow and
 * price are put back.
 */
package com.telvoro.carfriend.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.PostRequest;

public class GroupVerifyActivity extends BaseActivity {
  @BindView(R.id.number)
  EditText number;
  @BindView(R.id.tip)
  TextView tip;
  @BindView(R.id.vervify_type)
  RadioGroup vervifyType;
  @BindView(R.id.no_verify)
  RadioButton noVerify;
  @BindView(R.id.manage_verify)
  RadioButton manageVerify;
  @BindView(R.id.pay_verify)
  RadioButton payVerify;
  private GroupInfoBean groupInfo;
  /**
   * Join mode: 1 is manager approval, 2 is no verification and 4 is paid. initData overwrites this
   * value from groupInfo.
   */
  private int allowType = 1;
  /**
   * Copy of groupInfo's allow and price, taken just before they are changed; only modifyGroup's
   * error path reads it.
   */
  private int savedAllow;
  private String savedPrice;

  public static Intent newIntent(Context context, GroupInfoBean groupInfo) {
    Intent intent = new Intent(context, GroupVerifyActivity.class);
    intent.putExtra("groupInfo", groupInfo);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_verify);
    setTitle("进群验证");
    View view = LinearLayout.inflate(mContext, R.layout.layout_text, null);
    TextView tvConfirm = view.findViewById(R.id.text);
    tvConfirm.setText("确定");
    tvConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The text is put into two-decimal form first so it compares equal to the stored price;
        // for example, "5" and "5.0" both become "5.00".
        String modPrice = formatPrice(number.getText().toString().trim());
        if (allowType == 4) {
          double dprice = NumberUtils.parseDouble(modPrice);
          // An empty field also formats to "0.00", so leaving the price blank in paid mode is
          // rejected here too.
          if (dprice == 0) {
            XToastHelper.showError("付费进群价格必须大于0");
            return;
          }
        }
        // If the mode is the same and, in paid mode, the formatted price is the same too, the
        // screen closes without a request. A price typed while another mode is selected is
        // ignored.
        if (allowType == groupInfo.getAllow() && (allowType != 4 || modPrice.equals(groupInfo.getPrice()))) {
          finish();
        } else {
          // groupInfo is changed before the request. If the request fails, the previous values
          // are restored while the screen stays open.
          savedAllow = groupInfo.getAllow();
          savedPrice = groupInfo.getPrice();
          groupInfo.setAllow(allowType);
          if (allowType == 4) {
            groupInfo.setPrice(modPrice);
          } else {
            // Non-paid modes always send the price as "0.00".
            groupInfo.setPrice("0.00");
          }
          modifyGroup(groupInfo.objectToMap());
        }
      }
    });

    toolbar.setRightView(view);
  }

  /**
   * Splits on the dot and pads the fraction to two digits: "12" gives "12.00", "12.5" gives
   * "12.50" and "12.50" is returned unchanged. Empty input, and a fraction of three or more digits
   * such as "1.234", fall through to "0.00".
   */
  private String formatPrice(String price) {
    if (!TextUtils.isEmpty(price)) {
      String[] split = price.split("\\.");
      if (split.length == 0) {
        return price + ".00";
      } else if (split.length == 1) {
        return split[0] + ".00";
      } else {
        if (split[1].length() == 1) {
          return price + "0";
        } else if (split[1].length() == 2) {
          return price;
        }
      }
    }
    return "0.00";
  }

  @Override
  protected void initData() {
    groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
    allowType = groupInfo.getAllow();
    // An allow value other than 1, 2 or 4 leaves no button checked, and allowType keeps that
    // value.
    switch (allowType) {
      case 1:
        vervifyType.check(R.id.manage_verify);
        number.setEnabled(false);
        break;
      case 2:
        vervifyType.check(R.id.no_verify);
        number.setEnabled(false);
        break;
      case 4:
        vervifyType.check(R.id.pay_verify);
        number.setEnabled(true);
        number.setText(groupInfo.getPrice());
        break;
    }
    // The listener is attached after the initial check, so filling in the radio group does not
    // trigger it; allowType is already set from groupInfo above.
    vervifyType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.manage_verify:
            allowType = 1;
            number.setEnabled(false);
            break;
          case R.id.no_verify:
            allowType = 2;
            number.setEnabled(false);
            break;
          case R.id.pay_verify:
            allowType = 4;
            number.setEnabled(true);
            break;
        }
      }
    });

  }


  private void modifyGroup(Map<String, Object> params) {
    showLoadingDialog("");
    // The change is sent as a PUT whose JSON body is the whole groupInfo map, not only the changed
    // fields.
    PostRequest request = EasyHttp.put("group/v1/modifyGroup").upJson(new Gson().toJson(params));
    addDisposable(request.execute(new HttpCallback<Object>() {
      @Override
      public void onError(ApiException e) {
        dismissLoadingDialog();
        groupInfo.setAllow(savedAllow);
        groupInfo.setPrice(savedPrice);
        XToastHelper.showError(mContext, e.getMessage());
      }

      @Override
      public void onSuccess(Object o) {
        dismissLoadingDialog();
        // Subscribers for GroupInfoBean receive the object with the new allow and price.
        EventBus.getDefault().post(groupInfo);
        finish();
      }
    }));
  }

  @Override
  public Presenter initPresenter() {
    return null;
  }
}
