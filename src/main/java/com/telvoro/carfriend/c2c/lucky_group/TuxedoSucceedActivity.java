/*
 * Shows the result after joining a group, using an LGroupBean passed in through the intent.
 * createIntent stores the bean as a Serializable extra under KEY_DATA. initData reads it back and
 * then calls initViews, which builds the two messages from it. The three buttons close the screen,
 * share the group's share info, or open TuxedoDetailsActivity and close this screen.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.bean.ShareInfoBean;
import com.noober.background.view.BLTextView;
import com.util.NumberUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LGroupBean;

import unnamed.ClickGuard;
import unnamed.ShareHelper;

public class TuxedoSucceedActivity extends BaseActivity implements View.OnClickListener {

    private static final String KEY_DATA = "LuckGroupData";
    private LGroupBean groupBean;
    private ImageView backButton;
    private ImageView imageView;
    private TextView msgText;
    private TextView msg2Text;
    private BLTextView inviteButton;
    private BLTextView recordButton;

    public static Intent createIntent(Context context, LGroupBean data) {
        Intent intent = new Intent(context, TuxedoSucceedActivity.class);
        intent.putExtra(KEY_DATA, data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuxedo_succeed);
    }

    @Override
    protected void initData() {
        // This must run before initViews, which reads groupBean for its text. It relies on the
        // extra having been set by createIntent.
        groupBean = (LGroupBean) getIntent().getSerializableExtra(KEY_DATA);

        initViews();
    }

    private void initViews() {
        backButton = findViewById(R.id.back);
        imageView = findViewById(R.id.image);
        msgText = findViewById(R.id.msg);
        msg2Text = findViewById(R.id.msg2);

        inviteButton = findViewById(R.id.invite);
        recordButton = findViewById(R.id.record);

        backButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);

        // Fills in the group's lower_lottery_num; 5 gives "参团满5人成团开抢".
        msgText.setText(String.format("参团满%s人成团开抢", "" + groupBean.getLower_lottery_num()));
        // Subtracts 1 from remind_join_num. A value of "3" gives lack 2 and shows "当前还差2人". A
        // value of "1" or less hides the line.
        int lack = NumberUtils.toInt(groupBean.getRemind_join_num()) -  1;
        if (lack > 0) {
            msg2Text.setText(String.format("当前还差%d人", lack));
        } else {
            msg2Text.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Uses ClickGuard.check(300); when it returns false, the click is ignored.
        if(!ClickGuard.check(300)){
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.invite:
                share();
                break;
            case R.id.record:
                readyGo(TuxedoDetailsActivity.class);
                // Finishing after starting the records screen removes this screen from the back
                // stack.
                finish();
                break;
        }
    }

    private void share() {
        ShareInfoBean shareInfo = groupBean.getShare_info();
        // Does nothing when the group has no share info. The share image path is first turned into
        // a URL with Urls.getImageUrl.
        if (shareInfo != null)
            ShareHelper.share(mContext,
                    shareInfo.getShare_title(), shareInfo.getShare_desc(),
                    Urls.getImageUrl(shareInfo.getShare_img()), shareInfo.getShare_url());
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
