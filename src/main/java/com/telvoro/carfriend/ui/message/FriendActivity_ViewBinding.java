/*
 * Binds FriendActivity's views and header click handlers to a layout, and clears them later. The
 * constructor looks up each required id in source and assigns the view to the activity's field. It
 * routes clicks on four shortcut rows to target.onClick through debouncing listeners, keeping
 * those rows so unbind can detach them. unbind nulls every field and listener and may run only
 * once.
 */
package com.telvoro.carfriend.ui.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.citypicker.view.SideIndexBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.carfriend.R;

public class FriendActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private FriendActivity target;

    private View viewNewFriend;
    private View viewMineGroup;
    private View viewMineTag;
    private View viewMineExport;

    @UiThread
    public FriendActivity_ViewBinding(final FriendActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type, so the layout must contain all seven views.
        target.etSearchFriend = Utils.findRequiredViewAsType(source, R.id.et_search_friend, "field 'etSearchFriend'", EditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // This id comes from the maplib module's R class, so the layout must give the list that
        // id.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
        target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'sideIndexBar'", SideIndexBar.class);
        target.tvFriendUnread = Utils.findRequiredViewAsType(source, R.id.tv_friend_unread, "field 'tvFriendUnread'", TextView.class);
        target.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_new_friend, "method 'onClick'");
        viewNewFriend = view;
        // The debouncing listener briefly ignores rapid repeat clicks, in addition to the
        // ClickGuard check inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_group, "method 'onClick'");
        viewMineGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_tag, "method 'onClick'");
        viewMineTag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_export, "method 'onClick'");
        viewMineExport = view;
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
        FriendActivity target = this.target;
        // A second call throws instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearchFriend = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.cpOverlay = null;
        target.sideIndexBar = null;
        target.tvFriendUnread = null;
        target.tvFriendNum = null;

        // Listeners are removed before the references are dropped, so the rows stop calling into
        // the activity.
        viewNewFriend.setOnClickListener(null);
        viewNewFriend = null;
        viewMineGroup.setOnClickListener(null);
        viewMineGroup = null;
        viewMineTag.setOnClickListener(null);
        viewMineTag = null;
        viewMineExport.setOnClickListener(null);
        viewMineExport = null;
    }
}
