/*
 * Routes view creation through an optional ViewCreator. The constructor stores the creator and
 * installs a Factory2 on API 11 and later, or a Factory otherwise, and both delegate to
 * createCustomView. A null from that method, whether because no creator is set or because it
 * threw, lets LayoutInflater fall back to default inflation.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

final class CustomLayoutInflater extends LayoutInflater {

    public interface ViewCreator {
        /**
         * @see LayoutInflater.Factory#onCreateView(String, Context, AttributeSet)
         * @see android.view.LayoutInflater.Factory2#onCreateView(View, String, Context, AttributeSet)
         */
        View createView(View parent, String name, Context context, AttributeSet attrs) throws ClassNotFoundException;
    }
    private ViewCreator viewCreator;

    protected CustomLayoutInflater(Context context) {
        this(context, null);
    }

    protected CustomLayoutInflater(Context context, ViewCreator viewCreator) {
        super(context);
        setViewCreator(viewCreator);
        installViewCreator();
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        return null;
    }

    /**
     * The installed factory reads viewCreator on every call, so a creator set after construction
     * applies to later inflations.
     */
    public void setViewCreator(ViewCreator viewCreator) {
        this.viewCreator = viewCreator;
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    private void installViewCreator() {
        boolean installed = false;

        // setFactory2 can throw, for example when a factory is already set. The catch then leaves
        // installed false so that the Factory branch below runs.
        if(supportsFactory2()) {
            try {
                final Factory2 factory = new Factory2() {

                    @Override
                    public View onCreateView(View parent, String name,
                            Context context, AttributeSet attrs) {
                        return createCustomView(parent, name, context, attrs);
                    }

                    @Override
                    public View onCreateView(String name, Context context,
                            AttributeSet attrs) {
                        // Returning null here leaves these parentless requests to default
                        // inflation.
                        return null;
                    }
                };
                setFactory2(factory);
                installed = true;
            } catch(Throwable e) {
                // Ignore error and assume creator is not supported
            }
        }

        if(!installed) {
            setFactory(new Factory() {

                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {
                    // The plain Factory gives no parent view, so the creator receives null for it.
                    return createCustomView(null, name, context, attrs);
                }
            });
        }
    }

    private View createCustomView(View parent, String name, Context context, AttributeSet attrs) {
        // Return null so the default inflation is used if no creator has been set
        if(viewCreator == null)
            return null;

        // Ask the view creator to create a view, and return null if it fails
        try {
            return viewCreator.createView(parent, name, context, attrs);
        } catch(Throwable e) {
            // Print error and return null
            e.printStackTrace();
            return null;
        }
    }

    /**
     * HONEYCOMB is API level 11, where Factory2 and setFactory2 first appeared.
     */
    private static boolean supportsFactory2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
