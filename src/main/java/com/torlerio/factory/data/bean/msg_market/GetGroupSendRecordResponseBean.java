/*
 * Response for a page of group-send records: a count plus the list of messages on that page, each
 * message a row for a multi-item list adapter. The count is stored apart from the list, so nothing
 * ties it to list.size(). A count of 25 with a list of 10 items is a valid state.
 */
package com.torlerio.factory.data.bean.msg_market;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GetGroupSendRecordResponseBean {
    private int count;
    /**
     * Null until set. The getter hands back this same list object, so edits made through it change
     * the bean.
     */
    private List<GetGroupSendRecordResponseBean.GroupMessage> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<GetGroupSendRecordResponseBean.GroupMessage> getList() {
        return list;
    }

    public void setList(List<GetGroupSendRecordResponseBean.GroupMessage> list) {
        this.list = list;
    }

    /**
     * One sent message: title, plain-text content, image URL, creation date and id, each a String,
     * plus the adapter view type, which is 0 unless set.
     */
    public static class GroupMessage implements MultiItemEntity {
        private String createDate;
        private String id;
        private String imgUrl;
        private int itemType;
        private String messageTitle;
        private String pureContent;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getPureContent() {
            return pureContent;
        }

        public void setPureContent(String pureContent) {
            this.pureContent = pureContent;
        }
    }
}
