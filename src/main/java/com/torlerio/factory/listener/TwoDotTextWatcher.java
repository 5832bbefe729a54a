/*
 * Watches a money field. It keeps at most two decimals and removes a minus sign. When bound to an
 * EditText, it also rejects amounts above a balance by dropping the last character and showing a
 * toast. Only afterTextChanged does any work.
 */
package com.torlerio.factory.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.blankj.utilcode.utils.ToastUtils;

public class TwoDotTextWatcher implements TextWatcher {

    private String previoisContent;
    private double leftMoney; //账户余额
    private EditText editText;

    public double getLeftMoney() {
        return leftMoney;
    }

    public void setLeftMoney(double leftMoney) {
        this.leftMoney = leftMoney;
    }

    public TwoDotTextWatcher(double leftMoney, EditText editText) {
        this.leftMoney = leftMoney;
        this.editText = editText;
    }

    public TwoDotTextWatcher() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int index, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence b, int from, int state, int l) {

    }


    //第一个是要改变后的内容
    @Override
    public void afterTextChanged(Editable etb) {
        String s = etb.toString().trim();

        //删除“.”后面超过2位后的数据
        if (s.indexOf(".") >= 0 && s.length() - s.indexOf(".") - 1 > 2) {
            // Example: "12.345" has its dot at index 2, and 6 - 2 - 1 = 3 is more than 2, so index
            // 5 is deleted, leaving "12.34"; each call removes only one character.
            etb.delete((s.indexOf(".")) + 3, (s.indexOf(".")) + 4);
        }

        //删除"-"号
        if (s.indexOf("-") >= 0) {
            etb.delete(s.indexOf("-"), (s.indexOf("-")) + 1);
        }

        // The balance check runs only when built with the two-argument constructor; with the
        // no-argument one, editText stays null and only the formatting above applies.
        if (editText != null) {
            try {
                String price = etb.toString();
                // Empty or non-numeric text such as "." throws NumberFormatException here, which
                // the catch below only logs.
                double total = Double.parseDouble(price);
                if (total > leftMoney) {
                    // Example: with a balance of 50, typing "56" gives 56 > 50, so the last
                    // character is removed and "5" remains.
                    etb.delete((etb.toString().length() - 1), etb.toString().length());
                    ToastUtils.showShortToast("输入金额不能大于余额");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            previoisContent = etb.toString();
        }

    }
}
