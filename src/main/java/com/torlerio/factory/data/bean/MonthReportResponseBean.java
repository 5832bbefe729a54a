/*
 * Holds one page of month reports: count as an int and a list of MonthReportItem rows. Each row
 * implements MultiItemEntity from BaseRecyclerViewAdapterHelper, so a multi-type adapter reads the
 * row's view type through getItemType.
 */
package com.torlerio.factory.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class MonthReportResponseBean {
    /**
     * count defaults to 0 and is stored apart from list, so nothing ties it to list.size().
     */
    private int count;
    private List<MonthReportResponseBean.MonthReportItem> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MonthReportResponseBean.MonthReportItem> getList() {
        return list;
    }

    public void setList(List<MonthReportResponseBean.MonthReportItem> list) {
        this.list = list;
    }

    /**
     * One row with bgPic, id, monthName and turnover as strings, plus a settable view type.
     */
    public static class MonthReportItem implements MultiItemEntity {
        private String bgPic;
        private String id;
        private String monthName;
        private String turnover;
        /**
         * Starts at -1, the same type the top-level ListBean returns for its date header.
         * setItemType changes it per row, and getItemType returns whatever was last set.
         */
        private int itemType = -1;

        public String getBgPic() {
            return bgPic;
        }

        public void setBgPic(String bgPic) {
            this.bgPic = bgPic;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMonthName() {
            return monthName;
        }

        public void setMonthName(String monthName) {
            this.monthName = monthName;
        }

        public String getTurnover() {
            return turnover;
        }

        public void setTurnover(String turnover) {
            this.turnover = turnover;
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
