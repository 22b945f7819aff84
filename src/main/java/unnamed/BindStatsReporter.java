package unnamed;

import com.xiaomi.push.service.ErrorCode;
import com.xiaomi.push.service.XMPushService;

class BindStatsReporter implements com.xiaomi.push.service.boolean_.if_.do_ {
    private ConnectionConfig connection;
    private int errorCode;
    private boolean hasState;
    private com.xiaomi.push.service.boolean_.if_ listener;
    private XMPushService service;
    private com.xiaomi.push.service.boolean_.for_ state;

    BindStatsReporter(XMPushService service, com.xiaomi.push.service.boolean_.if_ listener) {
        hasState = false;
        this.service = service;
        state = com.xiaomi.push.service.boolean_.for_.binding;
        this.listener = listener;
    }

    final void reportBindStats() {
        registerListener();
        if (hasState) {
            if (errorCode != 11) {
                StatsPacket statsPacket = ConnectionManager.getInstance().newStatsPacket();
                if (state == com.xiaomi.push.service.boolean_.for_.binded) {
                    statsPacket.errorCode = ErrorCode.BIND_SUCCESS.getCode();
                } else if (state == com.xiaomi.push.service.boolean_.for_.unbind) {
                    if (errorCode == 17) {
                        statsPacket.errorCode = ErrorCode.BIND_TCP_READ_TIMEOUT.getCode();
                    } else if (errorCode == 21) {
                        statsPacket.errorCode = ErrorCode.BIND_TIMEOUT.getCode();
                    } else {
                        try {
                            ErrorMapper.ErrorResult mapBindError = ErrorMapper.mapBindError(ConnectionManager.getErrorTracker().getLastException());
                            statsPacket.errorCode = mapBindError.code.getCode();
                            statsPacket.setErrorMessage(mapBindError.message);
                        } catch (NullPointerException e) {
                            statsPacket = null;
                        }
                    }
                }
                if (statsPacket != null) {
                    statsPacket.setConnectionInfo(connection.getConnectionInfo());
                    statsPacket.setChannelInfo(listener.if__3);
                    statsPacket.kind = 1;
                    try {
                        statsPacket.setState((byte) Integer.parseInt(listener.case__2));
                    } catch (NumberFormatException e2) {
                    }
                    ConnectionManager.getInstance().submit(statsPacket);
                }
            }
        }
    }

    private void registerListener() {
        listener.if__5(this);
    }

    void attachListener() {
        listener.do__10(this);
        connection = service.case__2();
    }

    @Override
    public void do__3(com.xiaomi.push.service.boolean_.for_ oldState, com.xiaomi.push.service.boolean_.for_ newState, int errorCode) {
        if (!hasState && oldState == com.xiaomi.push.service.boolean_.for_.binding) {
            state = newState;
            this.errorCode = errorCode;
            hasState = true;
        }
        service.do__19(new BindStatsJob(this, 4));
    }
}
