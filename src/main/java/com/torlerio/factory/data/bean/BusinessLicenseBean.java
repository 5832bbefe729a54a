/*
 * Describes one license image: a local File and/or an image URL, with a numeric type and its
 * display name. It has plain getters and setters, and nothing ties the type to typeName or the
 * file to the URL.
 */
package com.torlerio.factory.data.bean;

import java.io.File;

public class BusinessLicenseBean {
    private File file;
    private String imgUrl;
    private int type;
    private String typeName;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
