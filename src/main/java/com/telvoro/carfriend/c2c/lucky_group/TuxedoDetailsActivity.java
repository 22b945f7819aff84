/*
 * Shows four record pages in a ViewPager under a hand-built row of four tabs. start() passes the
 * initial tab index. initData creates one TuxedoRecordFragment per status, in the order -1, 0, 1,
 * 2. Tab clicks and page swipes both go through selectTab, which restyles the tab row and moves
 * the pager, so the two stay in step. The activity is registered on the event bus: onEvent
 * rewrites a tab title with the total that the page of the matching status posts after loading its
 * first page.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.adapter.FragmentAdapter;
import com.base.BaseActivity;
import com.base.Presenter;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LuckyGroupEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuxedoDetailsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout tab1Layout;
    private TextView title1Text;
    private View line1View;
    private LinearLayout tab2Layout;
    private TextView title2Text;
    private View line2View;
    private LinearLayout tab3Layout;
    private TextView title3Text;
    private LinearLayout tab4Layout;
    private TextView title4Text;
    private View line4View;
    private ViewPager viewPager;
    private View line3View;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * selection is the page index, 0 to 3. It is read in initData, with 0 as the default.
     */
    public static void start(Activity activity, int selection) {
        Intent intent = new Intent(activity, TuxedoDetailsActivity.class);
        intent.putExtra("tab", selection);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuxedo_details);
        setTitle("参团记录");
    }

    @Override
    protected void initData() {
        {
            bindViews();
            // Registration happens before the pages are created, so onEvent is already subscribed
            // when the pages post their totals.
            registerEventBus();

            int selection = getIntent().getIntExtra("tab", 0);
            // The page order fixes the mapping: page i shows status i - 1. This matches onEvent,
            // which sends status -1 to title1 through status 2 to title4. Reordering these lines
            // requires changing both switches.
            fragments.add(TuxedoRecordFragment.newInstance(-1));
            fragments.add(TuxedoRecordFragment.newInstance(0));
            fragments.add(TuxedoRecordFragment.newInstance(1));
            fragments.add(TuxedoRecordFragment.newInstance(2));

            FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            // A limit of 3 keeps all four pages attached at once, so switching tabs does not
            // destroy and recreate a page.
            viewPager.setOffscreenPageLimit(fragments.size() - 1);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Swipes go through selectTab, just as tab clicks do, so the highlighted tab
                    // follows the page.
                    selectTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Tab styling follows the page actually shown, since onPageSelected does not fire
            // for page 0. ViewPager clamps an out-of-range selection into 0 to 3.
            viewPager.setCurrentItem(selection);
            selectTab(viewPager.getCurrentItem());
        }
    }

    private void bindViews() {
        tab1Layout = findViewById(R.id.tab1);
        title1Text = findViewById(R.id.title1);
        line1View = findViewById(R.id.line1);
        tab2Layout = findViewById(R.id.tab2);
        title2Text = findViewById(R.id.title2);
        line2View = findViewById(R.id.line2);
        tab3Layout = findViewById(R.id.tab3);
        title3Text = findViewById(R.id.title3);
        line3View = findViewById(R.id.line3);
        tab4Layout = findViewById(R.id.tab4);
        title4Text = findViewById(R.id.title4);
        line4View = findViewById(R.id.line4);
        viewPager = findViewById(R.id.mViewPager);
        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);
        tab4Layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab view maps to its page index: tab1 to 0 through tab4 to 3.
        switch (v.getId()) {
            case R.id.tab1:
                selectTab(0);
                break;
            case R.id.tab2:
                selectTab(1);
                break;
            case R.id.tab3:
                selectTab(2);
                break;

            case R.id.tab4:
                selectTab(3);
                break;

        }
    }

    /**
     * Puts every tab into the unselected look: grey 13sp text and hidden underline. This lets
     * selectTab style just one tab afterwards.
     */
    private void resetTabStyles() {
        title1Text.setTextSize(13);
        title2Text.setTextSize(13);
        title3Text.setTextSize(13);
        title4Text.setTextSize(13);
        title1Text.setTextColor(0xFF9C9C9C);
        title2Text.setTextColor(0xFF9C9C9C);
        title3Text.setTextColor(0xFF9C9C9C);
        title4Text.setTextColor(0xFF9C9C9C);
        line1View.setVisibility(View.GONE);
        line2View.setVisibility(View.GONE);
        line3View.setVisibility(View.GONE);
        line4View.setVisibility(View.GONE);
    }

    /**
     * The order is reset, move the pager, then highlight. An index outside 0 to 3 matches no case
     * and leaves all tabs looking unselected.
     */
    private void selectTab(int index) {
        resetTabStyles();
        viewPager.setCurrentItem(index);
        switch (index) {
            case 0:
                title1Text.setTextColor(Color.BLACK);
                title1Text.setTextSize(17);
                line1View.setVisibility(View.VISIBLE);
                break;
            case 1:
                title2Text.setTextColor(Color.BLACK);
                title2Text.setTextSize(17);
                line2View.setVisibility(View.VISIBLE);
                break;
            case 2:
                title3Text.setTextColor(Color.BLACK);
                title3Text.setTextSize(17);
                line3View.setVisibility(View.VISIBLE);
                break;
            case 3:
                title4Text.setTextColor(Color.BLACK);
                title4Text.setTextSize(17);
                line4View.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs on the main thread because it changes views. The event type is the page status, and the
     * total fills that tab's title, so type -1 with total 5 gives "全部(5)". Unknown types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LuckyGroupEvent event) {
        switch (event.getType()) {
            case -1:
                title1Text.setText(String.format("全部(%d)", event.getTotal()));
                break;
            case 0:
                title2Text.setText(String.format("参团中(%d)", event.getTotal()));
                break;
            case 1:
                title3Text.setText(String.format("已抢到(%d)", event.getTotal()));
                break;
            case 2:
                title4Text.setText(String.format("未抢到(%d)", event.getTotal()));
                break;
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
