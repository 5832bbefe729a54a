/*
 * Response that lists the parameter names available to a note. Each name is wrapped in a Param so
 * it can feed a multi-item list adapter.
 */
package com.torlerio.factory.data.bean.msg_market;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class GetMsgParamListResponseBean {
    private List<GetMsgParamListResponseBean.Param> noteParams;

    public List<GetMsgParamListResponseBean.Param> getNoteParams() {
        return noteParams;
    }

    public void setNoteParams(List<GetMsgParamListResponseBean.Param> noteParams) {
        this.noteParams = noteParams;
    }

    /**
     * A single parameter name with a view type. getItemType yields 0 unless setItemType sets
     * another value.
     */
    public static class Param implements MultiItemEntity {
        private String paramName;
        private int itemType;

        public String getParamName() {
            return paramName;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
