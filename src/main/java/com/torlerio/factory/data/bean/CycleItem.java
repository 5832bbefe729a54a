/*
 * Plain holder for one rotating banner item with its name, media address, display time, media type
 * and cover picture.
 */
package com.torlerio.factory.data.bean;

public class CycleItem {

    private String bannerName;

    private String mediaUrl;
    //图片播放的时间
    private int playTime;
    //媒体类型，1图片, 2视屏
    private int mediaType;
    //视屏第一帧图片，媒体类型为视屏使用
    private String videoPicUrl;

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }


    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }
}
