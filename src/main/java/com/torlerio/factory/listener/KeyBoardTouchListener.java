/*
 * Swaps the system soft keyboard for a custom KeyboardView when an EditText is touched. It first
 * stops the system input method from popping up, by reflection on newer API levels or by briefly
 * clearing the input type on older ones. It then forwards the touch to the field so the cursor
 * still moves, and shows the custom keyboard bound to that field.
 */
package com.torlerio.factory.listener;

import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.torlerio.factory.library.keybord.KeyBoardUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * desc  :  自定义键盘touch事件监听器
 */
public class KeyBoardTouchListener implements View.OnTouchListener  {

    /**
     * EditText控件
     */
    private EditText editText;
    /**
     * KeyboardView控件
     */
    private KeyboardView mKeyboard;

    public KeyBoardTouchListener(EditText editText, KeyboardView mKeyboard) {
        this.editText = editText;
        this.mKeyboard = mKeyboard;
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touched view is cast rather than the editText field being used, so attaching this
        // listener to anything but an EditText throws ClassCastException.
        EditText edittext = (EditText) v;
        //得到调用该事件控件原本的input_type
        int inputType = edittext.getInputType();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                //通过反射禁止获取焦点时弹出系统软键盘
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(false);
                method.invoke(edittext, false);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            //低版本通过临时清空input_type禁用系统软键盘
            edittext.setInputType(InputType.TYPE_NULL);
            // Restoring the saved type at once leaves the field's input type as it was before the
            // touch.
            edittext.setInputType(inputType);
        }
        // A new KeyBoardUtil is built on every touch, each time bound to the touched field.
        KeyBoardUtil keyBoardUtil = new KeyBoardUtil(mKeyboard, edittext);
        edittext.onTouchEvent(event);
        keyBoardUtil.showKeyboard();
        // Returning true consumes the event, so the view's default touch handling does not run
        // again; the field has already received the event through onTouchEvent above.
        return true;
    }
}
