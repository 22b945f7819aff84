/*
 * Extends Notification.Builder so callers can use one builder across API levels. The addExtras and
 * setCustomContentView overrides go through compat methods that check the SDK version before
 * calling the parent. The class also sets the color from a color string and looks up resource ids
 * by name. build() runs the beforeBuild hook first, so subclasses can make last changes before the
 * parent assembles the Notification.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.util.Map;

@SuppressLint("NewApi")
public class NotificationBuilderCompat extends Notification.Builder {
    private Context context;

    public NotificationBuilderCompat(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Notification.Builder addExtras(Bundle extras) {
        return addExtrasCompat(extras);
    }

    @Override
    public Notification build() {
        beforeBuild();
        return super.build();
    }

    /**
     * Returns 0 for an empty name without a lookup; getIdentifier itself also returns 0 when no
     * resource matches.
     */
    public int getResourceId(Resources res, String str, String str2, String str3) {
        return !TextUtils.isEmpty(str) ? res.getIdentifier(str, str2, str3) : 0;
    }

    public NotificationBuilderCompat addExtrasCompat(Bundle bundle) {
        // Below KITKAT_WATCH the extras are ignored, but this builder is still returned so call
        // chains keep working.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            super.addExtras(bundle);
        }
        return this;
    }

    public NotificationBuilderCompat setCustomContentViewCompat(RemoteViews remoteViews) {
        // Calls the parent methods directly, so the setCustomContentView override below cannot
        // recurse back into this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.setCustomContentView(remoteViews);
        } else {
            super.setContent(remoteViews);
        }
        return this;
    }

    @Override
    public Notification.Builder setCustomContentView(RemoteViews contentView) {
        return setCustomContentViewCompat(contentView);
    }

    public NotificationBuilderCompat setExtraMap(Map<String, String> extraMap) {
        return this;
    }

    /**
     * For example, "#FF0000" is parsed to an int and applied by reflection, while a string
     * parseColor rejects is caught and logged, leaving the color unset.
     */
    public NotificationBuilderCompat setColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                ReflectUtils.invokeMethod(this, "setColor", Color.parseColor(color));
            } catch (Exception e) {
                Logger.error("fail to set color. " + e);
            }
        }
        return this;
    }

    protected void beforeBuild() {
    }

    protected Context getContext() {
        return this.context;
    }

    public final int getIdByName(String idName) {
        return getResourceId(getContext().getResources(), idName, "id", getContext().getPackageName());
    }
}
