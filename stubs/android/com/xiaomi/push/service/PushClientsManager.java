// Stand-in for Xiaomi push's client manager: bind states and a client's status listeners.
package com.xiaomi.push.service;

public class PushClientsManager {
    public enum ClientStatus {
        unbind, binding, binded
    }

    public static class ClientLoginInfo {
        public String userId;
        public String chid;

        public interface ClientStatusListener {
            void onChange(ClientStatus oldState, ClientStatus newState, int reason);
        }

        /** addClientStatusListener: no Xiaomi connection here, so the bind state never changes. */
        public void addClientStatusListener(ClientStatusListener listener) {
        }

        public void removeClientStatusListener(ClientStatusListener listener) {
        }
    }
}
