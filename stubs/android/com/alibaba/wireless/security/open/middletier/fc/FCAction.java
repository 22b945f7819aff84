// Stand-in for Alibaba security's flow-control actions.
package com.alibaba.wireless.security.open.middletier.fc;

public class FCAction {
    public enum FCMainAction {
    }
}
