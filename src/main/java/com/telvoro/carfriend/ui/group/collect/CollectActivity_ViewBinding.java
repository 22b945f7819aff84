/*
 * Binds CollectActivity's views: the constructor looks up the list view and ten clickable views in
 * the given root view and sends each click to target.onViewClicked. Each clickable view is kept in
 * its own field so unbind can detach its listener later. The binding holds the activity until
 * unbind, which clears every reference and can run only once; a second call throws.
 */
package com.telvoro.carfriend.ui.group.collect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.maplib.R;

import org.calravio.ycrefreshviewlib.YCRefreshView;

public class CollectActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that null to detect a repeated call.
   */
  private CollectActivity target;

  /**
   * The click views below are kept only so unbind can remove their listeners and drop the
   * references.
   */
  private View viewLlCreate;

  private View viewLlSearch;

  private View viewText;

  private View viewImage;

  private View viewVideo;

  private View viewVoice;

  private View viewRecord;

  private View viewTextBiji;

  private View viewLocation;

  private View viewFile;

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view is not a
    // YCRefreshView, so a layout mismatch shows up here instead of later as a null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
    // Every clickable view follows the same three steps: a required lookup that throws if the id
    // is absent, storing the view in its field, and attaching a listener that forwards the clicked
    // view to onViewClicked, where the view id picks the action.
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.ll_create, "method 'onViewClicked'");
    viewLlCreate = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // click's re-enable has run on the main thread, and that flag is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.ll_search, "method 'onViewClicked'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.text, "method 'onViewClicked'");
    viewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.image, "method 'onViewClicked'");
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.video, "method 'onViewClicked'");
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.voice, "method 'onViewClicked'");
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.record, "method 'onViewClicked'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.text_biji, "method 'onViewClicked'");
    viewTextBiji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.location, "method 'onViewClicked'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tenth and last clickable view; any id added to onViewClicked's @OnClick list needs the
    // same lookup and listener here, plus clearing in unbind.
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.file, "method 'onViewClicked'");
    viewFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the activity stays reachable for nulling
    // mRecyclerView.
    CollectActivity target = this.target;
    // Blocks a second unbind, which would otherwise fail on the view fields already set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Each listener is removed before its field is nulled, so the views stop holding the listeners
    // that capture target.
    viewLlCreate.setOnClickListener(null);
    viewLlCreate = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewText.setOnClickListener(null);
    viewText = null;
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewTextBiji.setOnClickListener(null);
    viewTextBiji = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewFile.setOnClickListener(null);
    viewFile = null;
  }
}
