/*
 * One node in a tag-and-customer listing. Tag fields (name, id, user count, child list, open flag)
 * and customer fields (name, member id, photo, credit, debt, order amount, order time, tag names)
 * share this one class. The type field decides which layout a multi-item adapter uses. compareTo
 * orders nodes by tag name, so a list of them can be sorted with Collections.sort.
 */
package com.torlerio.factory.data.bean.my_factory.customer;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class CustomerTagMainUserItem implements MultiItemEntity, Comparable<CustomerTagMainUserItem> {
    /**
     * Children are of this same class, so nodes can nest to any depth. The list is null until set.
     */
    private List<CustomerTagMainUserItem> childList;
    private String id;
    /**
     * A per-node flag that starts false. Nothing in this class reads it.
     */
    private boolean open;
    private String tagName;
    private int type;
    private String userCount;
    private String credit;
    private String customerName;
    private String debt;
    private String memId;
    private String orderAmount;
    private String orderTime;
    private String photo;
    private String tagNames;

    /**
     * Compares by tagName, with null treated as "". Null-named nodes therefore sort together with
     * empty names ahead of the rest: null against "A" gives "".compareTo("A"), which is negative.
     * String.compareTo goes by char values, so "B" sorts before "a". The argument must not be
     * null, or reading o.tagName throws NullPointerException. Two nodes with equal names compare
     * as 0 even when their ids differ.
     */
    @Override
    public int compareTo(CustomerTagMainUserItem o) {
        String a = tagName == null ? "" : tagName;
        String b = o.tagName == null ? "" : o.tagName;
        return a.compareTo(b);
    }

    public List<CustomerTagMainUserItem> getChildList() {
        return childList;
    }

    public void setChildList(List<CustomerTagMainUserItem> childList) {
        this.childList = childList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDebt() {
        return debt;
    }

    public void setDebt(String debt) {
        this.debt = debt;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTagNames() {
        return tagNames;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
