/*
 * Response for one template type: its type name and the note templates under it, each a Template
 * holding a title, content and adapter view type. Only Template is Serializable, so a single
 * template can go through Java serialization on its own while the outer response cannot.
 */
package com.torlerio.factory.data.bean.msg_market;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class GetMsgTemplateResponseBean {
    /**
     * Null until set, and returned by reference rather than copied.
     */
    private List<GetMsgTemplateResponseBean.Template> templateList;
    private String typeName;

    public List<GetMsgTemplateResponseBean.Template> getTemplateList() {
        return templateList;
    }

    public void setTemplateList(List<GetMsgTemplateResponseBean.Template> templateList) {
        this.templateList = templateList;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Default Java serialization covers all three fields, because they are String and int.
     */
    public static class Template implements MultiItemEntity, Serializable {
        private String noteContent;
        private String noteTitle;
        private int itemType;

        public String getNoteContent() {
            return noteContent;
        }

        public void setNoteContent(String noteContent) {
            this.noteContent = noteContent;
        }

        public String getNoteTitle() {
            return noteTitle;
        }

        public void setNoteTitle(String noteTitle) {
            this.noteTitle = noteTitle;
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
