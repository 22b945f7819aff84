package unnamed;

import com.xiaomi.push.service.XMPushService;

class BindStatsJob extends XMPushService.else_ {
    final BindStatsReporter owner;

    BindStatsJob(BindStatsReporter bindStatsReporter, int i) {
        super(i);
        owner = bindStatsReporter;
    }

    @Override
    public void do__3() {
        owner.reportBindStats();
    }

    @Override
    public String if__3() {
        return "Handling bind stats";
    }
}
