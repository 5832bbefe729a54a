// Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn.api.UICustomization): look of
// the service chat screen; here the two avatars.
package com.qiyukf.unicorn.api;

public class UICustomization {
    /** Image url of the service side's avatar. */
    public String leftAvatar;
    /** Image url of the user's own avatar. */
    public String rightAvatar;
}
