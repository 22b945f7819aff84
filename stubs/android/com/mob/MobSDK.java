// Stand-in for MobSDK: records nothing, there is no Mob service here.
package com.mob;

public class MobSDK {
    public interface OperationCallback<T> {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
    }
}
