/*
 * Service job that calls reportBindStats on its BindStatsReporter when processed; the int is
 * passed unchanged to the Job constructor.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

class BindStatsJob extends XMPushService.Job {
    final BindStatsReporter owner;

    BindStatsJob(BindStatsReporter bindStatsReporter, int i) {
        super(i);
        owner = bindStatsReporter;
    }

    @Override
    public void process() {
        owner.reportBindStats();
    }

    @Override
    public String getDesc() {
        return "Handling bind stats";
    }
}
