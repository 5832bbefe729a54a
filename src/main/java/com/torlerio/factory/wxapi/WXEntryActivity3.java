/*
 * Uses the social library's WeChat callback activity as it is, adding nothing of its own.
 */
package com.torlerio.factory.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity3 extends WXCallbackActivity{

}
