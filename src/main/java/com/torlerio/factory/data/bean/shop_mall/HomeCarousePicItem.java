/*
 * Holds one carousel entry as four string fields: a background picture, a jump type, an H5 type
 * and a jump URL. Each is stored and returned as given, with no parsing or checks, so any of them
 * is null until set.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class HomeCarousePicItem {
    private String bgPic;
    private String h5Type;
    private String jumpType;
    private String jumpUrl;

    public String getBgPic() {
        return bgPic;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public String getH5Type() {
        return h5Type;
    }

    public void setH5Type(String h5Type) {
        this.h5Type = h5Type;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
