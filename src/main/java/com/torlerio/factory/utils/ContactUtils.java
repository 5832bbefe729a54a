/*
 * Two independent static helpers. One reads every phone-number row from the Android contacts
 * provider into ContactCustomerItemBean objects. The other inserts a delimiter into a string at
 * fixed group lengths.
 */
package com.torlerio.factory.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.torlerio.factory.data.bean.my_factory.ContactCustomerItemBean;

import java.util.ArrayList;
import java.util.List;

public class ContactUtils {

    // 查询通讯录时返回的列
    private static final String[] CONTACTOR_ION = {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            "phonebook_label"
    };
    /**
     * This provider column is also listed in the projection. Reading it by name depends on it
     * being queried there, since an absent column has no index.
     */
    private static final String PHONE_BOOK_LABEL = "phonebook_label";


    /**
     * 读取通讯录中的全部联系人，按 sort_key 排序
     */
    public static List<ContactCustomerItemBean> getAllContacts(Context context) {
        List<ContactCustomerItemBean> beanList = new ArrayList<>();
        Uri uri = ContactsContract.CommonDataKinds.Contactables.CONTENT_URI;
        String sortOder = "sort_key";
        // Rows are filtered to the phone MIME type, so a contact with two numbers yields two
        // beans, and rows are sorted by sort_key. The query needs the contacts read permission.
        Cursor cursor = context.getContentResolver().query(uri, CONTACTOR_ION,
                ContactsContract.Data.MIMETYPE + "=?",
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE},
                sortOder);
        // A null cursor gives back an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {

                ContactCustomerItemBean contactCustomerItemBean = new ContactCustomerItemBean();

                String username = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String phone = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Rows without a number are skipped before any field is set, and the bean created
                // for them is simply dropped.
                if (phone == null) {
                    continue;
                }
                String phonebook_label = cursor.getString(cursor
                        .getColumnIndex(PHONE_BOOK_LABEL));
                contactCustomerItemBean.setUsername(username);
                contactCustomerItemBean.setFirstChar(phonebook_label);
                // Spaces are removed, so a stored number like 138 1234 5678 becomes 13812345678.
                contactCustomerItemBean.setPhone(phone.replace(" ", ""));
                beanList.add(contactCustomerItemBean);
            }
            cursor.close();
        }
        return beanList;
    }


    /**
     * 按首段长度和后续段长度插入分隔符；位置不对的分隔符会被删除并重新开始
     */
    public static String separateString(String source, int firstSplitLength, int otherSplitLength, char delimiter) {
        // Example with firstSplitLength 3, otherSplitLength 4 and delimiter ' ' on 13812345678. A
        // space is inserted at index 3, and the next target is 3+4+1=8, giving 138 1234 5678. No
        // delimiter is ever added after the last character.
        StringBuilder builder = new StringBuilder(source);
        int addLength = 0;
        for (int i = 0; i < builder.length(); i++) {
            if (i == firstSplitLength + otherSplitLength * addLength + addLength) {
                if (delimiter != builder.charAt(i)) {
                    builder.insert(i, delimiter);
                }
                addLength++;
            } else {
                // A delimiter at any other position is deleted and the scan restarts from index 0
                // with the group count reset, so stray delimiters in the input never survive.
                if (delimiter == builder.charAt(i)) {
                    builder.deleteCharAt(i);
                    addLength = 0;
                    i = -1;
                }
            }
        }
        return builder.toString();
    }


}
