/*
 * Connects GroupManageActivity to its layout. The constructor looks up each id in source, checks
 * its type, and stores it in the matching field of target. Each clickable view is also kept in a
 * view field and given a listener that forwards the click to onViewClicked. tvVerify and limit get
 * a field but no listener, and sign_silence_ll gets a listener but no field. unbind undoes all of
 * this: it clears the target fields, detaches every listener, and drops the stored views. Calling
 * it a second time throws.
 */
package com.telvoro.carfriend.ui.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class GroupManageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already cleared.
     */
    private GroupManageActivity target;

    /**
     * References to the clickable views, kept only so that unbind can remove their listeners.
     */
    private View view2131296375;
    private View view2131296987;
    private View view2131296475;
    private View view2131296419;
    private View view2131296472;
    private View view2131296474;
    private View view2131296477;
    private View view2131298095;
    private View view2131297917;

    @UiThread
    public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn before its reference is copied into its own
        // field.
        View view;
        // findRequiredView fails with the given description if the id is missing from source, so a
        // layout without this view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.admin_set_ll, "field 'llAdminSet' and method 'onViewClicked'");
        // castView checks that the found view is a LinearLayout before assigning it to the field.
        target.llAdminSet = Utils.castView(view, R.id.admin_set_ll, "field 'llAdminSet'", LinearLayout.class);
        view2131296375 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards the view to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_verify_ll, "field 'llGroupVerify' and method 'onViewClicked'");
        target.llGroupVerify = Utils.castView(view, R.id.group_verify_ll, "field 'llGroupVerify'", LinearLayout.class);
        view2131296987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up and type-checked in one call; no listener is attached because the activity
        // only reads and sets this view's text.
        target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ban_invite, "field 'banInvite' and method 'onViewClicked'");
        target.banInvite = Utils.castView(view, R.id.ban_invite, "field 'banInvite'", Switch.class);
        view2131296475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_silence, "field 'allSilence' and method 'onViewClicked'");
        target.allSilence = Utils.castView(view, R.id.all_silence, "field 'allSilence'", Switch.class);
        view2131296419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ban_add_friends, "field 'banAddFriends' and method 'onViewClicked'");
        target.banAddFriends = Utils.castView(view, R.id.ban_add_friends, "field 'banAddFriends'", Switch.class);
        view2131296472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ban_export_chat, "field 'banExportChat' and method 'onViewClicked'");
        target.banExportChat = Utils.castView(view, R.id.ban_export_chat, "field 'banExportChat'", Switch.class);
        view2131296474 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ban_modify_group_nick, "field 'banModifyGroupNick' and method 'onViewClicked'");
        target.banModifyGroupNick = Utils.castView(view, R.id.ban_modify_group_nick, "field 'banModifyGroupNick'", Switch.class);
        view2131296477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.screenshots_prompt, "field 'screenshotsPrompt' and method 'onViewClicked'");
        target.screenshotsPrompt = Utils.castView(view, R.id.screenshots_prompt, "field 'screenshotsPrompt'", Switch.class);
        view2131298095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.read_remind, "field 'readRemind' and method 'onViewClicked'");
        target.readRemind = Utils.castView(view, R.id.read_remind, "field 'readRemind'", Switch.class);
        view2131297917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Gets no click listener here; the activity attaches its own seek-bar listener in
        // initData.
        target.limit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limit'", SeekBar.class);
        // Bound only for its click, so no field on target receives this view.
        view = Utils.findRequiredView(source, R.id.sign_silence_ll, "method 'onViewClicked'");
        // Stored in the field declared at the end of the class, so unbind can detach its listener
        // like the others.
        view2131298185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this implementation.
     */
    @CallSuper
    @Override
    public void unbind() {
        GroupManageActivity target = this.target;
        // Guards against a second call, which would otherwise reach the null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown, so any later call hits the guard above.
        this.target = null;

        // Nulls every field set in the constructor, so the activity no longer holds the views.
        target.llAdminSet = null;
        target.llGroupVerify = null;
        target.tvVerify = null;
        target.banInvite = null;
        target.allSilence = null;
        target.banAddFriends = null;
        target.banExportChat = null;
        target.banModifyGroupNick = null;
        target.screenshotsPrompt = null;
        target.readRemind = null;
        target.limit = null;

        // Each stored view loses its listener, which held a reference to target, before the view
        // reference itself is dropped.
        view2131296375.setOnClickListener(null);
        view2131296375 = null;
        view2131296987.setOnClickListener(null);
        view2131296987 = null;
        view2131296475.setOnClickListener(null);
        view2131296475 = null;
        view2131296419.setOnClickListener(null);
        view2131296419 = null;
        view2131296472.setOnClickListener(null);
        view2131296472 = null;
        view2131296474.setOnClickListener(null);
        view2131296474 = null;
        view2131296477.setOnClickListener(null);
        view2131296477 = null;
        view2131298095.setOnClickListener(null);
        view2131298095 = null;
        view2131297917.setOnClickListener(null);
        view2131297917 = null;
        view2131298185.setOnClickListener(null);
        view2131298185 = null;
    }

    /**
     * Holds the sign_silence_ll view; it plays the same role as the view fields at the top of the
     * class.
     */
    private View view2131298185;
}
