// Stand-in for vivo push's command handler base, which is not served: runs one received command against the app's callback.
package unnamed;

import android.content.Context;

abstract class PushCommand implements Runnable {
    Context context;
    PushMessageCallback listener;
    private final com.vivo.push.BaseCommand command;

    PushCommand(com.vivo.push.BaseCommand command) {
        this.command = command;
    }

    final void setTarget(Context context, PushMessageCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run() {
        handle(command);
    }

    protected abstract void handle(com.vivo.push.BaseCommand command);
}
