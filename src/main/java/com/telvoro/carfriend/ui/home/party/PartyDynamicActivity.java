/*
 * Reads a member id from the "memberID" extra, shows that member's dynamic list in a fragment and
 * lets the image viewer handle back presses first.
 */
package com.telvoro.carfriend.ui.home.party;

import android.os.Bundle;

import byc.imagewatcher.BaseImageWatcherHelper;

import com.base.BaseActivity;
import com.base.Presenter;
import com.util.ImageWatcherHelper;
import com.telvoro.carfriend.R;

/**
 * Hosts PartyDynamicFragment and supplies the image viewer to it through BaseImageWatcherHelper.Provider.
 */
public class PartyDynamicActivity extends BaseActivity implements BaseImageWatcherHelper.Provider {

    private String memberId;
    private BaseImageWatcherHelper imageWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_dynamic);
        setTitle(R.string.party_dynamic);
    }

    @Override
    protected void initData() {
        memberId = getIntent().getStringExtra("memberID");
        imageWatcher = ImageWatcherHelper.showImageWatcher(mContext);
        // The fragment is added only when the container is empty, so a recreated activity whose
        // FragmentManager restored the fragment does not get a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.content, PartyDynamicFragment.newInstance(memberId)).commit();
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    public BaseImageWatcherHelper getImageWatcher() {
        return imageWatcher;
    }

    @Override
    public void onBackPressed() {
        // When handleBackPressed returns true, the viewer has consumed the press and the activity
        // stays open; otherwise normal back handling runs.
        if (!imageWatcher.handleBackPressed())
            super.onBackPressed();
    }
}
