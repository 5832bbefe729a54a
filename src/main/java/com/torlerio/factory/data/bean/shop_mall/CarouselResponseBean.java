/*
 * Wraps a status code, a message and a list of HomeCarousePicItem entries; the list is null until
 * setData runs and is stored as given, so callers should check it before use.
 */
package com.torlerio.factory.data.bean.shop_mall;

import java.util.List;

public class CarouselResponseBean {
    private int code;
    private List<HomeCarousePicItem> data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<HomeCarousePicItem> getData() {
        return data;
    }

    public void setData(List<HomeCarousePicItem> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
