// Stand-in for MobTech MobSDK (com.mob.MobSDK): records the user's privacy-policy answer locally.
// MobTech's server is not reachable from here, so a given callback hears onFailure.
package com.mob;

public class MobSDK {

    private static Boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onFailure(new IllegalStateException("MobTech server not reachable"));
        }
    }
}
