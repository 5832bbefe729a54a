package com.torlerio.factory.data.bean.shop_mall;

/** The goods of a category with their attribute filters: the same answer as the home category's. */
public class SearchProductByCateIdResponseBean extends HomeCategoryProductResponseBean {
}
