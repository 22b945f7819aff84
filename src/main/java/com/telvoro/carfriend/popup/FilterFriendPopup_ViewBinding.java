/*
 * Binds the filter popup's views and clicks to FilterFriendPopup. The constructor looks up each
 * required view in source and stores eleven of them into the target's fields. It also attaches
 * click listeners to eleven views, and each listener forwards to the single target.onClick(v), so
 * that method must tell the buttons apart from the view it receives. The private *View fields keep
 * the clicked views only so unbind can detach their listeners. unbind may run once, and afterwards
 * the target's bound view fields are null.
 */
package com.telvoro.carfriend.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.view.MyGridView;
import com.telvoro.carfriend.R;

  public class FilterFriendPopup_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is also the flag that makes a second unbind throw.
     */
    private FilterFriendPopup target;

    /**
     * Each of these fields holds a view whose click listener was set, so unbind can remove it.
     * ivCloseDialogView and tvConfirmView have no matching field on the target.
     */
    private View llWomenView;

    private View llManView;

    private View llAllSexView;

    private View tvRealNameAllView;

    private View tvRealNameYesView;

    private View tvRealNameNoView;

    private View tvAllAuthView;

    private View tvHasCarView;

    private View tvNoCarView;

    private View ivCloseDialogView;

    private View tvConfirmView;

    /**
     * Must run on the main thread. findRequiredView throws IllegalStateException with the
     * description text in its message when the layout lacks that id, so a renamed id fails here at
     * construction rather than on a later click.
     */
    @UiThread
    public FilterFriendPopup_ViewBinding(FilterFriendPopup target, View source) {
      this.target = target;

      View view;
      // The description string only feeds error messages, and castView also fails if the found
      // view is not a LinearLayout.
      view = Utils.findRequiredView(source, R.id.ll_women, "field 'llWomen' and method 'onClick'");
      target.llWomen = Utils.castView(view, R.id.ll_women, "field 'llWomen'", LinearLayout.class);
      llWomenView = view;
      // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
      // after the last one. Its enabled flag is shared by all such listeners, so two options
      // tapped in the same instant deliver only the first.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.ll_man, "field 'llMan' and method 'onClick'");
      target.llMan = Utils.castView(view, R.id.ll_man, "field 'llMan'", LinearLayout.class);
      llManView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.ll_all_sex, "field 'llAllSex' and method 'onClick'");
      target.llAllSex = Utils.castView(view, R.id.ll_all_sex, "field 'llAllSex'", LinearLayout.class);
      llAllSexView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tv_real_name_all, "field 'tvRealNameAll' and method 'onClick'");
      target.tvRealNameAll = Utils.castView(view, R.id.tv_real_name_all, "field 'tvRealNameAll'", TextView.class);
      tvRealNameAllView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tv_real_name_yes, "field 'tvRealNameYes' and method 'onClick'");
      target.tvRealNameYes = Utils.castView(view, R.id.tv_real_name_yes, "field 'tvRealNameYes'", TextView.class);
      tvRealNameYesView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tv_real_name_no, "field 'tvRealNameNo' and method 'onClick'");
      target.tvRealNameNo = Utils.castView(view, R.id.tv_real_name_no, "field 'tvRealNameNo'", TextView.class);
      tvRealNameNoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tv_all_auth, "field 'tvAllAuth' and method 'onClick'");
      target.tvAllAuth = Utils.castView(view, R.id.tv_all_auth, "field 'tvAllAuth'", TextView.class);
      tvAllAuthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tv_has_car, "field 'tvHasCar' and method 'onClick'");
      target.tvHasCar = Utils.castView(view, R.id.tv_has_car, "field 'tvHasCar'", TextView.class);
      tvHasCarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tv_no_car, "field 'tvNoCar' and method 'onClick'");
      target.tvNoCar = Utils.castView(view, R.id.tv_no_car, "field 'tvNoCar'", TextView.class);
      tvNoCarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The age range bar and hobby grid are found and cast in one call and get no listener here.
      target.sbRangeAge = Utils.findRequiredViewAsType(source, R.id.sb_range_age, "field 'sbRangeAge'", RangeSeekBar.class);
      target.gvHobby = Utils.findRequiredViewAsType(source, R.id.gv_hobby, "field 'gvHobby'", MyGridView.class);
      // The close icon and confirm button are bound for clicks only and the popup holds no field
      // for them, so its onClick must identify them from the passed view.
      view = Utils.findRequiredView(source, R.id.iv_close_dialog, "method 'onClick'");
      ivCloseDialogView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
      tvConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    @CallSuper
    public void unbind() {
      // Copying target to a local and nulling the field first makes a second unbind throw instead
      // of clearing an already cleared popup.
      FilterFriendPopup target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Clearing these fields stops the popup from holding the view tree, so any later access to
      // them from the popup sees null.
      target.llWomen = null;
      target.llMan = null;
      target.llAllSex = null;
      target.tvRealNameAll = null;
      target.tvRealNameYes = null;
      target.tvRealNameNo = null;
      target.tvAllAuth = null;
      target.tvHasCar = null;
      target.tvNoCar = null;
      target.sbRangeAge = null;
      target.gvHobby = null;

      // Each anonymous listener captures target, so removing the listeners breaks the chain from
      // the views back to the popup.
      llWomenView.setOnClickListener(null);
      llWomenView = null;
      llManView.setOnClickListener(null);
      llManView = null;
      llAllSexView.setOnClickListener(null);
      llAllSexView = null;
      tvRealNameAllView.setOnClickListener(null);
      tvRealNameAllView = null;
      tvRealNameYesView.setOnClickListener(null);
      tvRealNameYesView = null;
      tvRealNameNoView.setOnClickListener(null);
      tvRealNameNoView = null;
      tvAllAuthView.setOnClickListener(null);
      tvAllAuthView = null;
      tvHasCarView.setOnClickListener(null);
      tvHasCarView = null;
      tvNoCarView.setOnClickListener(null);
      tvNoCarView = null;
      ivCloseDialogView.setOnClickListener(null);
      ivCloseDialogView = null;
      tvConfirmView.setOnClickListener(null);
      tvConfirmView = null;
    }
  }
