/*
 * Holds one glass piece's entry. Length, width, count, edge-angle and punched-hole counts, and
 * four picture fields are all kept as strings, and editPos is an int. Every member is a plain
 * getter or setter, so no value is parsed, checked or derived here.
 */
package com.torlerio.factory.data.bean;

public class GlassSize {
    /**
     * edgeangleNum, num and punchholesNum are text, so "3", "03" and "" are all kept as given.
     * Callers must parse them before counting.
     */
    private String edgeangleNum;
    /**
     * The only int field, defaulting to 0. It is stored as given and is not tied to any list index
     * here.
     */
    private int editPos;
    /**
     * Length and width are strings, so any area must be computed by the caller after parsing. For
     * example, length "1200" and width "800" give 960000 in the same squared unit.
     */
    private String length;
    private String num;
    /**
     * pic1 and pic2 are stored separately from uploadPic1 and uploadPic2. Setting one of a pair
     * never updates its partner.
     */
    private String pic1;
    private String pic2;
    private String punchholesNum;
    private String uploadPic1;
    private String uploadPic2;
    private String width;

    public String getEdgeangleNum() {
        return edgeangleNum;
    }

    public void setEdgeangleNum(String edgeangleNum) {
        this.edgeangleNum = edgeangleNum;
    }

    public int getEditPos() {
        return editPos;
    }

    public void setEditPos(int editPos) {
        this.editPos = editPos;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPunchholesNum() {
        return punchholesNum;
    }

    public void setPunchholesNum(String punchholesNum) {
        this.punchholesNum = punchholesNum;
    }

    public String getUploadPic1() {
        return uploadPic1;
    }

    public void setUploadPic1(String uploadPic1) {
        this.uploadPic1 = uploadPic1;
    }

    public String getUploadPic2() {
        return uploadPic2;
    }

    public void setUploadPic2(String uploadPic2) {
        this.uploadPic2 = uploadPic2;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
