/*
 * Connects SubsidyMainFragment's view fields and its onViewClicked handler to the views of an
 * inflated layout, and undoes that link on unbind. The constructor finds each required view by id
 * under source, casts it to the field's type and assigns it. The three clickable views, serchLl,
 * back and xyqb, also get a DebouncingOnClickListener that forwards to onViewClicked, and are kept
 * in fields so unbind can detach them. unbind nulls the fragment's view fields and these
 * listeners; a second call throws IllegalStateException.
 */
package com.telvoro.carfriend.c2c.subsidy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.DragFloatLayout;
import com.telvoro.carfriend.R;

public class SubsidyMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the bindings as already cleared.
   */
  private SubsidyMainFragment target;

  /**
   * Each of these three view fields is kept only so unbind can remove its click listener.
   */
  private View serchLlView;

  private View backView;

  private View xyqbView;

  @UiThread
  public SubsidyMainFragment_ViewBinding(final SubsidyMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string names the
    // field and method in that error.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.serchLl, "field 'serchLl' and method 'onViewClicked'");
    target.serchLl = butterknife.internal.Utils.castView(view, R.id.serchLl, "field 'serchLl'", LinearLayout.class);
    serchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.titleLl, "field 'titleLl'", RelativeLayout.class);
    target.shopImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    target.shopName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = butterknife.internal.Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.shopDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.shop_desc, "field 'shopDesc'", TextView.class);
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xygLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.xygLl, "field 'xygLl'", DragFloatLayout.class);
    target.xygIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.xygIv, "field 'xygIv'", ImageView.class);
    target.xygTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.xygTv, "field 'xygTv'", TextView.class);
    // xyqb has no field in the fragment, so only its click is bound.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.xyqb, "method 'onViewClicked'");
    xyqbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsidyMainFragment target = this.target;
    // Reads and clears target first, so a second call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serchLl = null;
    target.refreshLayout = null;
    target.titleLl = null;
    target.shopImg = null;
    target.shopName = null;
    target.back = null;
    target.shopDesc = null;
    target.recyclerView = null;
    target.xygLl = null;
    target.xygIv = null;
    target.xygTv = null;

    // Removing the listeners stops a later tap on a reused view from reaching the unbound
    // fragment.
    serchLlView.setOnClickListener(null);
    serchLlView = null;
    backView.setOnClickListener(null);
    backView = null;
    xyqbView.setOnClickListener(null);
    xyqbView = null;
  }
}
