/*
 * Fills AboutLuckyActivity's three view fields from a source view and clears them again. The
 * constructor looks up each id as a required view of the expected type. unbind nulls the fields
 * and works once; a second call throws IllegalStateException.
 */
package com.telvoro.carfriend.ui.pool;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.telvoro.maplib.R;

public class AboutLuckyActivity_ViewBinding implements Unbinder {
	private AboutLuckyActivity target;

	@UiThread
	public AboutLuckyActivity_ViewBinding(AboutLuckyActivity target, View source) {
		this.target = target;

		// The title bar id resolves through the imported com.telvoro.maplib.R. The other two ids
		// use this app's R, matching the @BindView ids.
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
		target.desc = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.desc, "field 'desc'", TextView.class);
		target.rootView = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.rootView, "field 'rootView'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AboutLuckyActivity target = this.target;
		// The target field doubles as the "still bound" flag, so it is cleared before the activity
		// fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.desc = null;
		target.rootView = null;
	}
}
