/*
 * Binds a TopicDetailActivity to its inflated layout. Each annotated view field of the activity is
 * looked up by id and cast to its declared type, and five of those views also get a debouncing
 * listener that forwards to the activity's onClick. The constructor must run on the UI thread
 * before the activity uses any bound field, because initViews and the click handlers read them
 * directly. unbind reverses this in one pass: it nulls every bound field, detaches the five
 * listeners, and refuses a second call.
 */
package com.telvoro.carfriend.ui.home.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.telvoro.carfriend.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  private View viewSendDynamic;

  private View viewLatest;

  private View viewNearby;

  private View viewHot;

  private View viewFilterSex;

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted description names the field in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.ivTopicCover = Utils.findRequiredViewAsType(source, R.id.iv_topic_cover, "field 'ivTopicCover'", ImageView.class);
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
    // For a view that is both a field and a click target, one lookup serves both roles:
    // findRequiredView fetches it, castView types it for the field, and the raw view is kept so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_send_dynamic, "field 'ivSendDynamic' and method 'onClick'");
    target.ivSendDynamic = Utils.castView(view, R.id.iv_send_dynamic, "field 'ivSendDynamic'", ImageView.class);
    viewSendDynamic = view;
    // The activity's onClick also checks ClickGuard, so a click passes two filters before any
    // handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_latest, "field 'tvLatest' and method 'onClick'");
    target.tvLatest = Utils.castView(view, R.id.tv_latest, "field 'tvLatest'", TextView.class);
    viewLatest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nearby, "field 'tvNearBy' and method 'onClick'");
    target.tvNearBy = Utils.castView(view, R.id.tv_nearby, "field 'tvNearBy'", TextView.class);
    viewNearby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onClick'");
    target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
    viewHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter_sex, "field 'ivFilterSex' and method 'onClick'");
    target.ivFilterSex = Utils.castView(view, R.id.iv_filter_sex, "field 'ivFilterSex'", ImageView.class);
    viewFilterSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  /**
   * Marked CallSuper because the class is not final: a subclass binding must call up so these
   * fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before nulling the field lets the method clear the activity's
    // view fields after this binding is already marked as released.
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.titleBar = null;
    target.ivTopicCover = null;
    target.tvTopicName = null;
    target.tvTopicContent = null;
    target.ivSendDynamic = null;
    target.llFilter = null;
    target.tvLatest = null;
    target.tvNearBy = null;
    target.tvHot = null;
    target.ivFilterSex = null;
    target.llNoData = null;

    // Detaching the listeners drops their references to the activity, which each anonymous
    // listener captured as the final target.
    viewSendDynamic.setOnClickListener(null);
    viewSendDynamic = null;
    viewLatest.setOnClickListener(null);
    viewLatest = null;
    viewNearby.setOnClickListener(null);
    viewNearby = null;
    viewHot.setOnClickListener(null);
    viewHot = null;
    viewFilterSex.setOnClickListener(null);
    viewFilterSex = null;
  }
}
