/*
 * Holds the detail of one repair entry as six strings: a collect flag, two pictures, a name, a
 * phone and a service address. Everything is stored and returned as given.
 */
package com.torlerio.factory.data.bean.shop_mall;

public class RepairManDetailResponseBean {
    /**
     * A string, not a boolean, so callers must compare its text rather than test it directly; it
     * is null until set.
     */
    private String isCollect;
    private String detailPic;
    private String mainPic;
    private String name;
    private String phone;
    private String serviceAddress;

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getDetailPic() {
        return detailPic;
    }

    public void setDetailPic(String detailPic) {
        this.detailPic = detailPic;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }
}
