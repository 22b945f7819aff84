/*
 * Each init call replaces the single static instance, built from the application context, or from
 * the given context when that is null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public abstract class AppContext {
    @SuppressLint("StaticFieldLeak")
    private static AppContext instance;

    public static void init(Context context){
        Context appCtx = context.getApplicationContext();
        Context ctx = appCtx != null ? appCtx : context;
        instance = new DefaultAppContext(ctx);
    }

}
