/*
 * Shows an awarded amount of points. The constructor finds the views and then fills them according
 * to signType. Tapping the root layout closes the popup with a scale animation.
 */
package com.telvoro.carfriend.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

/** 显示积分获取成功的popup */
public class IntegralObtainPopup extends BasePopupWindow {
  private ImageView typeImage;
  private TextView typeText;
  private TextView numText;
  private TextView msgText;
  private TextView descText;

  @Override
  public View onCreateContentView() {
    return createPopupById(R.layout.popup_integral_obtain);
  }

  /**
   * signType 1 fills the daily check-in texts with the sign_xx image, and 2 fills the
   * watched-video texts with sign_silver. Any other value leaves the layout's own texts until
   * setContent is called. integral is shown as given.
   */
  public IntegralObtainPopup(Context context, int signType, String integral) {
    super(context);
    initViews();
    if (1 == signType) {
      setContent("——    你已连续签到1天    ——",
		"本日签到获得", integral, "超级积分", R.mipmap.sign_xx);
    } else if (2 == signType) {
      setContent("——    已观看1个视频    ——",
		"恭喜成功获得", integral, "原始积分", R.mipmap.sign_silver);
    }
  }

  /**
   * Must be called after initViews, because the text and image fields are null before it runs.
   */
  public void setContent(String desc, String msg, String num,
			 String type, @DrawableRes int imageRes)
  {
    descText.setText(desc);
    msgText.setText(msg);
    numText.setText(num);
    typeText.setText(type);
    typeImage.setImageResource(imageRes);
  }

  private void initViews() {
    typeImage = (ImageView) findViewById(R.id.typeIv);
    descText = (TextView) findViewById(R.id.desc);
    msgText = (TextView) findViewById(R.id.msg);
    numText = (TextView) findViewById(R.id.num);
    typeText = (TextView) findViewById(R.id.typeTv);
    findViewById(R.id.ll_root).setOnClickListener(this::onRootClick);
  }

  private void onRootClick(View v) {
    dismiss();
  }

  @Override
  protected Animation onCreateDismissAnimation() {
    // Passing false requests the outgoing form of BasePopupWindow's default scale animation.
    return getDefaultScaleAnimation(false);
  }
}
