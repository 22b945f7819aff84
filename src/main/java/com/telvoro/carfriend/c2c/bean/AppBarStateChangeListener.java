/*
 * Maps each AppBarLayout offset callback to EXPANDED, COLLAPSED or IDLE, stores the result, and
 * calls the subclass hook only when it differs from the stored state.
 */
package com.telvoro.carfriend.c2c.bean;

import com.google.android.material.appbar.AppBarLayout;

/** Turns AppBarLayout offsets into expanded / collapsed / in-between states, reported once per change. */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    private State current = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 is tested first. With a scroll range of 300, offset -300 gives COLLAPSED and
        // offset -150 gives IDLE.
        State state = verticalOffset == 0 ? State.EXPANDED
                : Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED : State.IDLE;
        if (state != current) {
            current = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
