/*
 * Defines the Intent extra keys shared between screens, each formed by concatenating
 * BASE_INTENT_KEY with a suffix so every key carries the same app prefix.
 */
package com.torlerio.factory.constants;

public class IntentKeyConstant {

    /**
     * Keys are this prefix with the suffix glued on, no separator, e.g.
     * "com.torlerio.factory.intent.keyKEY_SHOW_SHARE".
     */
    public static final String BASE_INTENT_KEY = "com.torlerio.factory.intent.key";

    public static final String KEY_SHOW_SHARE= BASE_INTENT_KEY + "KEY_SHOW_SHARE";
    /**
     * Its suffix lacks the "KEY_" part, so the full key is
     * "com.torlerio.factory.intent.keyCOMMON_ID". Sender and receiver must both use this constant
     * rather than retype the string.
     */
    public static final String KEY_COMMON_ID= BASE_INTENT_KEY + "COMMON_ID";
    public static final String KEY_OBJECT_ONE= BASE_INTENT_KEY + "KEY_OBJECT_ONE";
    public static final String KEY_OBJECT_TWO= BASE_INTENT_KEY + "KEY_OBJECT_TWO";
    public static final String KEY_OBJECT_THREE= BASE_INTENT_KEY + "KEY_OBJECT_THREE";
    public static final String KEY_OBJECT_FOUR= BASE_INTENT_KEY + "KEY_OBJECT_FOUR";
    public static final String KEY_PAGE_TYPE= BASE_INTENT_KEY + "KEY_PAGE_TYPE";
    // 第二个页面类型
    public static final String KEY_PAGE_TWO_TYPE= BASE_INTENT_KEY + "KEY_PAGE_TWO_TYPE";


}
