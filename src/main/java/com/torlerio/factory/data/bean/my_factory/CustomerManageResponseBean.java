/*
 * Holds a customer list and reorders it in place by credit, order time or order amount. sortList
 * picks a comparator from the field name and the direction, then hands it to Collections.sort, so
 * the list that getList returns is the one that changes. The sort is stable, so items with equal
 * keys keep their earlier order.
 */
package com.torlerio.factory.data.bean.my_factory;

import com.torlerio.factory.utils.TimeUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CustomerManageResponseBean {

    private List<CustomerManageListItem> list;


    public List<CustomerManageListItem> getList() {
        return list;
    }

    public void setList(List<CustomerManageListItem> list) {
        this.list = list;
    }

    /**
     * A null list is left alone, and any field other than the three names matched below leaves the
     * order unchanged. Any direction other than exactly "asc" sorts descending. Both strings have
     * equals called on them, so they must be non-null.
     */
    public void sortList(String sortField, final String directionStr) {
        if (list != null) {
            if (sortField.equals("credit")) {
                Collections.sort(list, new Comparator<CustomerManageListItem>() {
                    @Override
                    public int compare(CustomerManageListItem o1, CustomerManageListItem o2) {
                        if (directionStr.equals("asc")) {// 正序 //
                            // Example: credits 3 and 5 in ascending order give 3 - 5 = -2, so 3
                            // comes first; descending swaps the operands.
                            return (int) (o1.getCompareCreditNum() - o2.getCompareCreditNum());
                        } else { // 倒序 //
                            return (int) (o2.getCompareCreditNum() - o1.getCompareCreditNum());
                        }
                    }
                });
            } else if (sortField.equals("orderTime")) {
                Collections.sort(list, new Comparator<CustomerManageListItem>() {
                    @Override
                    public int compare(CustomerManageListItem o1, CustomerManageListItem o2) {
                        // A time that parses to no date stays at 0, so in ascending order that
                        // item comes before items with later times.
                        long l = 0;
                        long l2 = 0;
                        Date endTime1 = TimeUtil.getMillStrToDate(o1.getOrderTime(), "yyyy-MM-dd");
                        Date endTime2 = TimeUtil.getMillStrToDate(o2.getOrderTime(), "yyyy-MM-dd");
                        if (endTime1 != null)
                            l = endTime1.getTime();
                        if (endTime2 != null)
                            l2 = endTime2.getTime();

                        if (directionStr.equals("asc")) {// 正序 //
                            return Long.compare(l, l2);
                        } else { // 倒序 //
                            return Long.compare(l2, l);
                        }

                    }
                });
            } else if (sortField.equals("orderAmount")) {
                Collections.sort(list, new Comparator<CustomerManageListItem>() {
                    @Override
                    public int compare(CustomerManageListItem o1, CustomerManageListItem o2) {
                        if (directionStr.equals("asc")) {// 正序 //
                            // Amounts are parsed as doubles, so "3" sorts before "12.5" in
                            // ascending order, where string order would put "12.5" first. A null
                            // or non-numeric amount throws out of Collections.sort.
                            return Double.compare(Double.parseDouble(o1.getOrderAmount()), Double.parseDouble(o2.getOrderAmount()));
                        } else { // 倒序 //
                            return Double.compare(Double.parseDouble(o2.getOrderAmount()), Double.parseDouble(o1.getOrderAmount()));
                        }
                    }
                });
            }
        }
    }
}
