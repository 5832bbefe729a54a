// Stand-in for Chuanglan Shanyan one-key login (com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    /** Result of opening the auth page; 1000: the page is shown. */
    void getOpenLoginAuthStatus(int code, String result);
}
