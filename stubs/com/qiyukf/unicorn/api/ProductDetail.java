// Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn.api.ProductDetail): a goods or
// order card shown to the service staff when a consultation opens.
package com.qiyukf.unicorn.api;

public class ProductDetail {

    private final String url;
    private final String title;
    private final String desc;
    private final String picture;
    private final String note;
    private final boolean alwaysSend;
    private final int show;

    private ProductDetail(Builder builder) {
        url = builder.url;
        title = builder.title;
        desc = builder.desc;
        picture = builder.picture;
        note = builder.note;
        alwaysSend = builder.alwaysSend;
        show = builder.show;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPicture() {
        return picture;
    }

    public String getNote() {
        return note;
    }

    public boolean isAlwaysSend() {
        return alwaysSend;
    }

    public int getShow() {
        return show;
    }

    public static class Builder {
        private String url;
        private String title;
        private String desc;
        private String picture;
        private String note;
        private boolean alwaysSend;
        private int show;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setPicture(String picture) {
            this.picture = picture;
            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        /** Send the card every time the consultation opens, not only the first time. */
        public Builder setAlwaysSend(boolean alwaysSend) {
            this.alwaysSend = alwaysSend;
            return this;
        }

        /** 1: show the card to the user as well. */
        public Builder setShow(int show) {
            this.show = show;
            return this;
        }

        public ProductDetail create() {
            return new ProductDetail(this);
        }

        public ProductDetail build() {
            return new ProductDetail(this);
        }
    }
}
