package com.torlerio.factory.view.tag_edittext;

/**
 * One object (tag) inserted into a TEditText: its text and the marks around it, e.g. "[" + "name"
 * + "]".
 */
public class TObject {
    private String objectText;
    private String objectLeftRule = "";
    private String objectRightRule = "";

    public String getObjectText() {
        return objectText;
    }

    public void setObjectText(String objectText) {
        this.objectText = objectText;
    }

    public String getObjectLeftRule() {
        return objectLeftRule;
    }

    public void setObjectLeftRule(String objectLeftRule) {
        this.objectLeftRule = objectLeftRule == null ? "" : objectLeftRule;
    }

    public String getObjectRightRule() {
        return objectRightRule;
    }

    public void setObjectRightRule(String objectRightRule) {
        this.objectRightRule = objectRightRule == null ? "" : objectRightRule;
    }

    /**
     * The text as it stands in the edit box, marks included.
     */
    public String getFullText() {
        return objectLeftRule + (objectText == null ? "" : objectText) + objectRightRule;
    }
}
