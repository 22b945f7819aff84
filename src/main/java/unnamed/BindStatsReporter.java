/*
 * Reports the outcome of one client bind as a stats packet. attachListener subscribes to the
 * client's status changes and captures the current connection. The first onChange that leaves the
 * binding state records the new status and error code, and each onChange queues a BindStatsJob.
 * That job calls reportBindStats, which unsubscribes, turns the recorded outcome into an error
 * code and submits the packet through ConnectionManager.
 */
package unnamed;

import com.xiaomi.push.service.ErrorCode;
import com.xiaomi.push.service.XMPushService;

class BindStatsReporter implements com.xiaomi.push.service.PushClientsManager.ClientLoginInfo.ClientStatusListener {
    private ConnectionConfig connection;
    private int errorCode;
    private boolean hasState;
    private com.xiaomi.push.service.PushClientsManager.ClientLoginInfo listener;
    private XMPushService service;
    private com.xiaomi.push.service.PushClientsManager.ClientStatus state;

    BindStatsReporter(XMPushService service, com.xiaomi.push.service.PushClientsManager.ClientLoginInfo listener) {
        hasState = false;
        this.service = service;
        state = com.xiaomi.push.service.PushClientsManager.ClientStatus.binding;
        this.listener = listener;
    }

    final void reportBindStats() {
        registerListener();
        if (hasState) {
            // A recorded error code of 11 sends no packet at all.
            if (errorCode != 11) {
                StatsPacket statsPacket = ConnectionManager.getInstance().newStatsPacket();
                if (state == com.xiaomi.push.service.PushClientsManager.ClientStatus.binded) {
                    statsPacket.errorCode = ErrorCode.BIND_SUCCESS.getCode();
                } else if (state == com.xiaomi.push.service.PushClientsManager.ClientStatus.unbind) {
                    // For unbind, codes 17 and 21 map to fixed timeout codes, and any other code
                    // is explained from the error tracker's last exception.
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
                // States other than binded and unbind still send a packet, with its error code
                // left as newStatsPacket set it.
                if (statsPacket != null) {
                    statsPacket.setConnectionInfo(connection.getConnectionInfo());
                    statsPacket.setChannelInfo(listener.userId);
                    statsPacket.kind = 1;
                    try {
                        // A chid that is not a number leaves the state unset, and larger values
                        // are cut to a byte, so 300 becomes 44.
                        statsPacket.setState((byte) Integer.parseInt(listener.chid));
                    } catch (NumberFormatException e2) {
                    }
                    ConnectionManager.getInstance().submit(statsPacket);
                }
            }
        }
    }

    private void registerListener() {
        listener.removeClientStatusListener(this);
    }

    void attachListener() {
        listener.addClientStatusListener(this);
        connection = service.getCurrentConnection();
    }

    @Override
    public void onChange(com.xiaomi.push.service.PushClientsManager.ClientStatus oldState, com.xiaomi.push.service.PushClientsManager.ClientStatus newState, int errorCode) {
        // Only the first transition out of binding is recorded, but every call still schedules a
        // job.
        if (!hasState && oldState == com.xiaomi.push.service.PushClientsManager.ClientStatus.binding) {
            state = newState;
            this.errorCode = errorCode;
            hasState = true;
        }
        service.executeJob(new BindStatsJob(this, 4));
    }
}
