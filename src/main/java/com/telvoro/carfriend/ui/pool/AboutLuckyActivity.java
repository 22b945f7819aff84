/*
 * Shows a text page whose description, optional title and optional background drawable arrive as
 * Intent extras built by createIntent. onCreate sets the layout, and initData reads the extras
 * back into the bound views, so createIntent and initData must use the same keys "desc", "title"
 * and "bgRes". The title bar's listener closes the page on its back action.
 */
package com.telvoro.carfriend.ui.pool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.telvoro.carfriend.R;

/**
 * function: 规则、说明
 */
public class AboutLuckyActivity extends BaseActivity{

    /**
     * The title bar id comes from com.telvoro.maplib.R, not this app's R; the binding class must
     * use the same one.
     */
    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold the titleBar, desc and rootView ids, because the binding looks each
        // one up as a required view.
        setContentView(R.layout.activity_about_lucky);
    }

    /**
     * Packs the three extras that initData reads back. A null or empty title, or a bgRes of 0,
     * leaves the layout's own title and background in place.
     */
    public static Intent createIntent(Activity activity, String title, String desc,
                                      @DrawableRes int bgRes) {
        Intent intent = new Intent(activity, AboutLuckyActivity.class);
        intent.putExtra("desc", desc);
        intent.putExtra("title", title);
        intent.putExtra("bgRes", bgRes);
        return intent;
    }

    @Override
    protected void initData() {
        // initData dereferences the bound fields, so the views must already be bound when it runs.
        titleBar.setListener((v, action, extra) -> onTitleBarAction(v, action, extra));

        Intent intent = getIntent();

        desc.setText(intent.getStringExtra("desc"));

        String title = intent.getStringExtra("title");
        // Missing and empty titles both fall through and keep the title bar's existing text.
        if (!TextUtils.isEmpty(title)){
            titleBar.getCenterTextView().setText(title);
        }

        // 0 is the default when the extra is absent, and it means "no background", since 0 is
        // never a valid resource id.
        int bgRes = intent.getIntExtra("bgRes", 0);
        if (bgRes != 0){
            rootView.setBackgroundResource(bgRes);
        }
    }

    private void onTitleBarAction(View v, int action, String extra) {
        // action 2: the title bar's back button
        switch (action){
            case 2:
                finish();
                break;
        }
    }

    @Override
    protected int showToolBarType() {
        return CUSTOM_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        // No presenter: the page only reads its extras.
        return null;
    }
}
