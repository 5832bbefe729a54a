/*
 * Holds two inline CSS style blocks for formatting HTML content, and the fixed addresses of H5
 * pages the app opens or shares. Every member is a compile-time String constant, so nothing here
 * holds state. Many addresses end in "?", "?id=", "?orderid=" or "?nu=". Callers append the query
 * or identifier directly, because no separator is added here.
 */
package com.torlerio.factory.constants;

public class H5URLConstants {
    /**
     * Resets all padding and margins and makes ordinary images full-width, centred blocks with no
     * gap. Images carrying a data-w-e attribute stay inline but never grow wider than their
     * container. Tables fill the full width with fixed columns and bordered, centred cells.
     */
    public static final String WEB_STYLE_PRODUCT_DETAIL = "<style>*{padding:0;margin:0;}\n" +
            "img[data-w-e]{display: inline-block; max-width: 100%; height: auto;width: auto;margin:0}img{display:block; width: 100%; height: auto;margin:0px auto}\n" +
            "table{ width: 100%; table-layout:fixed;}table tr td,table tr th{ border:1px solid #ccc;text-align: center;padding:6px 0;  color: #333333  }\n</style>";
    /**
     * Uses the same image and table rules as the product-detail style. It also forces 10px text, a
     * white background and dark text on every element, and gives block images a 15px top and
     * bottom margin.
     */
    public static final String WEB_STYLE_COMMON = "<style>*{font-size: 10px;background: #ffffff;color: #333333;padding:0;margin:0;}\n" +
            "img[data-w-e]{display: inline-block; max-width: 100%; height: auto;width: auto;margin:0}img{display:block; width: 100%; height: auto;margin:15px auto}\n" +
            "table{ width: 100%; table-layout:fixed;}table tr td,table tr th{ border:1px solid #ccc;text-align: center;padding:6px 0;  color: #333333  }\n" +
            "</style>";




    public static final String URL_H5_ABOUT_US = "https://www.factory-app.example/privacy.html";
    /**
     * Ends in "?id=", so the id is concatenated straight on; an id of 42 gives this address
     * followed by 42.
     */
    public static final String URL_H5_INVITE_URL = "https://h5.factory-app.example/download/?id=";

    public static final String URL_H5_SMS_SMART="https://h5.factory-app.example/smsbuy/pages/smart/smart";
    public static final String URL_H5_SMS_PACKATE_BOARD="https://h5.factory-app.example/smsbuy/pages/board/board";
    public static final String URL_H5_SMS_PACKATE_CHARGE="https://h5.factory-app.example/smsbuy/pages/topup/topup";

    public static final String URL_H5_FOCATORY_DOWNLOAD_URL = "https://h5.factory-app.example/download/factory?id=";
    public static final String URL_H5_FACTORY_INDEX_PACAKGE_UPDATE = "https://h5.factory-app.example/upgrade/pages/right/right";


    public static final String URL_H5_GET_CUSTOMER_HELPER = "https://h5.factory-app.example/assistant/pages/index/index";
    public static final String URL_H5_GET_CUSTOMER_HELPER_BOARD = "https://h5.factory-app.example/assistant/pages/board/board";



    /**
     * Ends in "?", so callers append the whole query string, such as "a=1&b=2", themselves.
     */
    public static final String URL_H5_TRAVEL_ORDER_PAY_URL = "https://h5.factory-app.example/wxshare/topay/?";

    public static final String URL_H5_ORDER_DETAIL_SHARE_URL= "https://h5.factory-app.example/wxshare/orderdetail/?orderid=";

    /**
     * 推广订单微信端分享
     */
    public static final String URL_H5_SHARE_WEIXIN_GOODS_DETAIL = "https://h5.factory-app.example/wxshare/goodsdetail/?";

    /**
     * 定制报表详情
     */
    public static final String URL_H5_MONTH_REPORT_DETAIL = "https://h5.factory-app.example/factory/report/?";
    /**
     * 微信分享的定制报表详情
     */
    public static final String URL_H5_MONTH_REPORT_SHARE_DETAIL = "https://h5.factory-app.example/wxshare/report/?";
    /***
     * 黑名单
     */
    public static final String URL_H5_BLACK_LIST = "https://h5.factory-app.example/blacklist/pages/index/index";
    public static final String URL_H5_BLACK_GUIDE = "https://h5.factory-app.example/blacklist/pages/brochure/brochure";



    //厂家商品库
    public static final String URL_H5_FACTORY_PRODUCT_SET="https://h5.factory-app.example/factory/";


    //订单详情的url
    public static final String URL_H5_ORDER_DETAIL="https://h5.factory-app.example/factory/order-detail";

    public static final String URL_H5_GROUP_MESSAGE_DETAIL="https://h5.factory-app.example/essay/detail?id=";

    /**
     * External parcel-tracking page; the tracking number is appended right after "nu=".
     */
    public static final String URL_H5_DELIVERY_QUERY = "https://m.kuaidi100.com/result.jsp?nu=";

    public static final String URL_H5_PUBLISH_ARTICLE="https://h5.factory-app.example/essay/create";

}
