/*
 * Holds customer tag groups and turns them into display rows. getAllList builds one
 * CustomerTagMainUserItem per group, in group order, copying the group's id, name, child list and
 * user count into it.
 */
package com.torlerio.factory.data.bean.my_factory.customer;

import java.util.ArrayList;
import java.util.List;

public class CustomerTagMainResponseBean {

    private List<CustomerTagMainList> list;

    public List<CustomerTagMainList> getList() {
        return list;
    }

    public void setList(List<CustomerTagMainList> list) {
        this.list = list;
    }

    /**
     * A new list is built on each call, so rows returned by an earlier call are not updated
     * afterwards. When the group list is null, the result is an empty list rather than null.
     */
    public List<CustomerTagMainUserItem> getAllList() {

        List<CustomerTagMainUserItem> list = new ArrayList<>();
        if (this.list != null) {
            for (int i = 0; i < this.list.size(); i++) {
                CustomerTagMainList list1 = this.list.get(i);
                CustomerTagMainUserItem item = new CustomerTagMainUserItem();
                // 标签分组项，子项只在展开时加入
                item.setType(0);
                item.setId(list1.getId());
                item.setTagName(list1.getTagName());
                item.setChildList(list1.getList());
                item.setUserCount(list1.getUserCount());
                item.setOpen(false);
                list.add(item);
                if (item.isOpen()) {
                    list.addAll(list1.getList());
                }
            }
        }

        return list;
    }
}
