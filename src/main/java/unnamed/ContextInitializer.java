package unnamed;

import android.content.Context;

/**
 * Receives the application context.
 */
public interface ContextInitializer {
    /**
     * Implementations get the context exactly as the caller passes it.
     */
    void initWithContext(Context context);
}
