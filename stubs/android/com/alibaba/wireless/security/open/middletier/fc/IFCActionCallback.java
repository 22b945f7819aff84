// Stand-in for Alibaba security's flow-control callback.
package com.alibaba.wireless.security.open.middletier.fc;

import java.util.HashMap;

public interface IFCActionCallback {
    void onPreAction(long delayTime, boolean limited);

    void onAction(long responseCode, FCAction.FCMainAction action, long delayTime, HashMap args);
}
