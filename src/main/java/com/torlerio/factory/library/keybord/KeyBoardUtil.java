/*
 * Binds a KeyboardView to one EditText. The constructor loads the key layout and listener once.
 * showKeyboard and hideKeyboard only switch visibility. Each key press edits the EditText's
 * Editable directly at its current selection, so typing works without the system input method.
 */
package com.torlerio.factory.library.keybord;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.torlerio.factory.R;

/**
 * Drives an in-app number pad (res/xml/keyboard_number) on a KeyboardView for one EditText:
 * digits and "." are inserted at the cursor, delete removes the selection or the character before
 * the cursor, done hides the pad.
 */
public class KeyBoardUtil {

    private final KeyboardView keyboardView;
    private final EditText editText;

    public KeyBoardUtil(KeyboardView keyboardView, EditText editText) {
        this.keyboardView = keyboardView;
        this.editText = editText;
        Keyboard keyboard = new Keyboard(editText.getContext(), R.xml.keyboard_number);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        // Turns off the magnified key popup shown above a pressed key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(actionListener);
    }

    public void showKeyboard() {
        if (keyboardView.getVisibility() != View.VISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    public void hideKeyboard() {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    private final KeyboardView.OnKeyboardActionListener actionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // The selection can be -1 when the field has no cursor, so start is clamped to 0. end
            // is clamped to at least start, so a missing or reversed end becomes an empty range at
            // the cursor.
            int start = Math.max(0, editText.getSelectionStart());
            int end = Math.max(start, editText.getSelectionEnd());
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // A selected range is deleted whole. Otherwise one character before the cursor
                // goes: "12.5" with the cursor at 4 becomes "12.". At position 0 nothing changes.
                if (end > start) {
                    editable.delete(start, end);
                } else if (start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
            } else {
                // Any other key code is taken as a character code, so a key with code 46 types
                // ".". replace also overwrites a selected range.
                editable.replace(start, end, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };
}
