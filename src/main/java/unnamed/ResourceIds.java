/*
 * Each getter resolves one fixed resource name, of type layout or id, through
 * Resources.getIdentifier and repeats that lookup on every call.
 */
package unnamed;

import android.content.Context;

/**
 * Ids of the push notification layouts and their views, looked up by name in the app's resources
 * (0 when the app has none).
 */
final class ResourceIds {
    private static int get(Context context, String name, String type) {
        // The package comes from context.getPackageName(), so names resolve against the running
        // app's package; renaming a layout or view id there silently turns the result into 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    static int getLayoutId(Context context) {
        return get(context, "push_expandable_notification", "layout");
    }

    static int getBigTextLayoutId(Context context) {
        return get(context, "push_big_text_notification", "layout");
    }

    static int getTitleId(Context context) {
        return get(context, "push_title", "id");
    }

    static int getContentId(Context context) {
        return get(context, "push_content", "id");
    }

    static int getTimeId(Context context) {
        return get(context, "push_time", "id");
    }

    static int getLargeIconId(Context context) {
        return get(context, "push_large_icon", "id");
    }

    static int getExpandableImageId(Context context) {
        return get(context, "push_expandable_image", "id");
    }

    static int getExpandableTextId(Context context) {
        return get(context, "push_expandable_text", "id");
    }
}
