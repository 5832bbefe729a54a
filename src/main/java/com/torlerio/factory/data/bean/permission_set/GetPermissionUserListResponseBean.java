/*
 * Wraps a list of User records in jsonList. Each User carries account, nickname, password, photo
 * and download url strings plus an item type. User implements MultiItemEntity so a multi-type list
 * adapter can take the records directly, and Serializable so one User can be written out by Java
 * serialization.
 */
package com.torlerio.factory.data.bean.permission_set;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class GetPermissionUserListResponseBean {
    /**
     * Null until setJsonList runs, so callers must check before iterating; the list is kept by
     * reference, not copied.
     */
    private List<GetPermissionUserListResponseBean.User> jsonList;

    public List<GetPermissionUserListResponseBean.User> getJsonList() {
        return jsonList;
    }

    public void setJsonList(List<GetPermissionUserListResponseBean.User> jsonList) {
        this.jsonList = jsonList;
    }

    /**
     * Every field is a String or an int, both serializable, so a User serializes with no extra
     * code.
     */
    public static class User implements MultiItemEntity, Serializable {
        private String account;
        private String downloadUrl;
        private String id;
        private String nickName;
        private String password;
        private String photo;
        private int itemType;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * The adapter reads this to choose a row layout; it returns whatever setItemType stored, 0
         * if never set.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
