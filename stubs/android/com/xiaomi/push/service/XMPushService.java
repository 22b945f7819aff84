// Stand-in for Xiaomi push's service: no Xiaomi push connection here; jobs run on a worker thread.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XMPushService extends Service {
    /** Job: a task with a type and a description. */
    public abstract static class Job {
        public Job(int type) {
        }

        public abstract void process();

        public abstract String getDesc();
    }

    public void executeJob(Job job) {
        new Thread(job::process).start();
    }

    /** getCurrentConnection: there is none here. */
    public <T> T getCurrentConnection() {
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
