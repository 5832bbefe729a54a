/*
 * Attaches a watcher that, after every edit, rebuilds a card-number field's text as its digits
 * split into groups of four. The field's content is replaced only when the grouped form differs
 * from what is shown.
 */
package com.torlerio.factory.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextUtil {

    private EditTextUtil() {
    }

    /**
     * Formats a bank-card field while typing: digits only, grouped by four with a space
     * ("6222 0212 3456 7890"). Read the number with getText().toString().replace(" ", "").
     */
    public static void bankCardInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            // Guards against re-entry: s.replace below fires afterTextChanged again on this same
            // watcher, and the flag makes that nested call return at once.
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                // Any non-digit is dropped, including the spaces added earlier, so each pass
                // regroups from scratch.
                String digits = s.toString().replaceAll("[^0-9]", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before every fourth digit after the first: "62220212" becomes
                    // "6222 0212".
                    if (i > 0 && i % 4 == 0) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                String formatted = sb.toString();
                // Skipping the replace when the text is already grouped stops each edit from
                // triggering another rewrite.
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }
}
