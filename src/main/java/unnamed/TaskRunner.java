/*
 * Recycles Glide resources and moves the work to the main looper when recycling would nest.
 * dispatch recycles at once unless the caller marks the call as reentrant or a recycle is already
 * running. In those cases it posts message 1, and MainThreadCallback recycles the resource later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.bumptech.glide.load.engine.Resource;

class TaskRunner {
  private final Handler mainHandler =
      new Handler(Looper.getMainLooper(), new MainThreadCallback());
  private boolean isRecycling;

  synchronized void dispatch(Resource<?> resource, boolean reentranted) {
    // Because dispatch is synchronized, isRecycling can only be true here for a call made from
    // inside resource.recycle() on the same thread.
    if (isRecycling || reentranted) {
      mainHandler.obtainMessage(1, resource)
          .sendToTarget();
    } else {
      isRecycling = true;
      resource.recycle();
      isRecycling = false;
    }
  }

  private static final class MainThreadCallback implements Handler.Callback {

    MainThreadCallback() {
    }

    @Override
    public boolean handleMessage(Message message) {
      if (message.what == 1) {
        Resource<?> resource = (Resource<?>) message.obj;
        resource.recycle();
        return true;
      }

      // Returning false for any other message lets the handler deal with it itself.
      return false;
    }
  }
}
