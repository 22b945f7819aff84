// Stand-in for Xiaomi push's client manager (scrambled boolean_): bind states and a client's status listeners.
package com.xiaomi.push.service;

public class boolean_ {
    public enum for_ {
        unbind, binding, binded
    }

    /** ClientLoginInfo */
    public static class if_ {
        public String if__3;
        public String case__2;

        public interface do_ {
            void do__3(for_ oldState, for_ newState, int reason);
        }

        /** addClientStatusListener: no Xiaomi connection here, so the bind state never changes. */
        public void do__10(do_ listener) {
        }

        /** removeClientStatusListener */
        public void if__5(do_ listener) {
        }
    }
}
