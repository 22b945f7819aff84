// Stand-in for Xiaomi push's service: no Xiaomi push connection here; jobs run on a worker thread.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XMPushService extends Service {
    /** Job: a task with a type and a description. */
    public abstract static class else_ {
        public else_(int type) {
        }

        public abstract void do__3();

        public abstract String if__3();
    }

    /** executeJob */
    public void do__19(else_ job) {
        new Thread(job::do__3).start();
    }

    /** getCurrentConnection: there is none here. */
    public <T> T case__2() {
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
