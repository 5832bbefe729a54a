// Stand-in for Chuanglan Shanyan one-key login (com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    /** Result of the login on the auth page; 1000: result is JSON holding the token. */
    void getOneKeyLoginStatus(int code, String result);
}
