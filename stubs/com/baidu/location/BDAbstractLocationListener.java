// Stand-in for the Baidu location SDK (com.baidu.location.BDAbstractLocationListener): receives
// location results and diagnostics from a LocationClient.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    /** Why locating failed: locType of the result, a diagnostic type and its text. */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
