/*
 * Holds the result of adding a permission user: an id, a photo string and two QR code URL strings,
 * one per mobile platform.
 */
package com.torlerio.factory.data.bean.permission_set;

public class AddPermissionUserResponseBean {

    /**
     * The iOS and Android QR code URLs are separate fields, each set on its own. Either one stays
     * null until its setter runs.
     */
    private String iosQrcodeUrl;
    private String id;
    private String androidQrcodeUrl;
    private String photo;

    public String getIosQrcodeUrl() {
        return iosQrcodeUrl;
    }

    public void setIosQrcodeUrl(String iosQrcodeUrl) {
        this.iosQrcodeUrl = iosQrcodeUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAndroidQrcodeUrl() {
        return androidQrcodeUrl;
    }

    public void setAndroidQrcodeUrl(String androidQrcodeUrl) {
        this.androidQrcodeUrl = androidQrcodeUrl;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
