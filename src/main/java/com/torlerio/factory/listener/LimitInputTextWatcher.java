package com.torlerio.factory.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps only Chinese characters, letters, digits and the middle dot "·" (used in transliterated
 * names) in an EditText, removing anything else as it is typed or pasted.
 */
public class LimitInputTextWatcher implements TextWatcher {

    private static final String NOT_ALLOWED = "[^a-zA-Z0-9\u4E00-\u9FA5\u00B7]";

    private final EditText editText;

    public LimitInputTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String cleaned = text.replaceAll(NOT_ALLOWED, "");
        if (!cleaned.equals(text)) {
            editText.removeTextChangedListener(this);
            s.replace(0, s.length(), cleaned);
            editText.setSelection(s.length());
            editText.addTextChangedListener(this);
        }
    }
}
