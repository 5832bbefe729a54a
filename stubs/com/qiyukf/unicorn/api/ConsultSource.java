// Stand-in for NetEase Qiyu customer service (com.qiyukf.unicorn.api.ConsultSource): where a
// consultation was started from (page uri, title, extra), with an optional goods card.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String sourceUri;
    public final String sourceTitle;
    public final String custom;
    public ProductDetail productDetail;

    public ConsultSource(String sourceUri, String sourceTitle, String custom) {
        this.sourceUri = sourceUri;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
