/*
 * Shows the outcome of a car verification: a success or failure icon, plus a title and message
 * read from the launch intent extras. A failure also reveals a retry button. Retry finishes with
 * RESULT_OK and hands back the launch intent. Back finishes without setting a result.
 */
package com.telvoro.carfriend.ui.mine.authen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.noober.background.view.BLTextView;
import com.telvoro.carfriend.R;

public class AuthCarResultActivity extends BaseActivity {
    /**
     * Any type other than RESULT_TYPE_SUCCESS is treated as a failure in initData.
     */
    public static final int RESULT_TYPE_FAIL=1;
    public static final int RESULT_TYPE_SUCCESS=0;

    private static final String KEY_MSG="msg";
    private static final String KEY_TYPE="type";
    private static final String KEY_TITLE="title";

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.msg)
    TextView tvMsg;
    @BindView(R.id.tv_retry)
    BLTextView tvRetry;
    @BindView(R.id.tv_back)
    BLTextView tvBack;

    /**
     * Puts type, title and message into the extras that initData reads back under the same keys.
     */
    public static Intent getStartIntent(Context context,int type,String title,String msg){
        Intent intent=new Intent(context,AuthCarResultActivity.class);
        intent.putExtra(KEY_TYPE,type);
        intent.putExtra(KEY_TITLE,title);
        intent.putExtra(KEY_MSG,msg);
        return intent;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_car_result_activity);
        setTitle(R.string.auth_car_auth);
    }

    @Override
    protected void initData() {
        // A missing type extra defaults to success, and only the failure branch makes the retry
        // button visible.
        int type=getIntent().getIntExtra(KEY_TYPE,RESULT_TYPE_SUCCESS);
        if(type==RESULT_TYPE_SUCCESS){
            img.setImageResource(R.drawable.common_sucess);
        }else {
            img.setImageResource(R.drawable.common_fail);
            tvRetry.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(getIntent().getStringExtra(KEY_TITLE));
        tvMsg.setText(getIntent().getStringExtra(KEY_MSG));
    }

    @OnClick({R.id.tv_back, R.id.tv_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_retry:
                // RESULT_OK tells the caller the user wants to retry; the car list uses it to
                // reopen verification.
                setResult(RESULT_OK,getIntent());
                finish();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }
}
