/*
 * Edit box that keeps a list of inserted objects and highlights each place where one occurs. After
 * every text change a watcher removes all foreground colour spans and colours each occurrence of
 * every known object's full text again. A backspace can arrive as a key event (onKeyDown,
 * sendKeyEvent) or as a one-character deleteSurroundingText from a soft keyboard. Every one of
 * these goes through handleBackspace, which uses deleteSpan to tell a first press (select the
 * object) from a second (delete it). The shown code only adds objects to the list, so text typed
 * to match a known object is coloured too.
 */
package com.torlerio.factory.view.tag_edittext;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit box that holds objects (tags such as "[name]") among plain text. setObject inserts an
 * object at the cursor; objects are drawn in colour. A backspace right after an object first
 * selects the whole object (isDeleteSpan() becomes true and getPreviousText() keeps the text from
 * before); a second backspace deletes it as one piece.
 */
public class TEditText extends AppCompatEditText {
    private static final int OBJECT_COLOR = Color.parseColor("#0153E1");

    /**
     * Known objects, unique by full text as checked in containsObject. Both recolour and the
     * backspace handling search the whole text for these strings.
     */
    private final List<TObject> objects = new ArrayList<>();
    /**
     * Set by a backspace that selects an object. Any other backspace, or a new insertion, clears
     * it.
     */
    private boolean deleteSpan = false;
    /**
     * Starts as an empty string, so getPreviousText returns an empty string until an object has
     * been selected for deletion.
     */
    private String previousText = "";
    /**
     * True only while recolour runs; afterTextChanged skips its own recolour during that time, so
     * recolour calls cannot nest.
     */
    private boolean recolouring = false;

    public TEditText(Context context) {
        this(context, null);
    }

    public TEditText(Context context, AttributeSet attrs) {
        // Passing the AppCompat editTextStyle attribute gives the view the normal edit text look
        // when it is inflated from XML.
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public TEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!recolouring) {
                    recolour(s);
                }
            }
        });
    }

    /**
     * Inserts the object at the cursor (replacing any selection).
     */
    public void setObject(TObject object) {
        // A null object, or one with no object text, is ignored and nothing is inserted.
        if (object == null || object.getObjectText() == null) {
            return;
        }
        // Objects with the same full text are stored once, so recolour searches for each string
        // only once.
        if (!containsObject(object)) {
            objects.add(object);
        }
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        // The selection offsets are -1 when there is no cursor, so they are clamped to 0. With no
        // cursor, the object goes in at the start.
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        // A selection made backwards has its start after its end; swapping gives replace a valid
        // range.
        if (start > end) {
            int t = start;
            start = end;
            end = t;
        }
        String full = object.getFullText();
        // replace fires the text watcher, so the new object is coloured straight away.
        editable.replace(start, end, full);
        // The cursor goes just past the inserted text; e.g. "[abc]" inserted at offset 4 puts the
        // cursor at 9. min keeps the cursor within the text length.
        setSelection(Math.min(start + full.length(), editable.length()));
        // A new insertion cancels any delete that was waiting for a second press.
        deleteSpan = false;
    }

    private boolean containsObject(TObject object) {
        for (TObject o : objects) {
            if (o.getFullText().equals(object.getFullText())) {
                return true;
            }
        }
        return false;
    }

    private void recolour(Editable s) {
        recolouring = true;
        // Every ForegroundColorSpan is removed, including any added from outside, so the only
        // colour left in the box comes from objects.
        ForegroundColorSpan[] old = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        for (ForegroundColorSpan span : old) {
            s.removeSpan(span);
        }
        String text = s.toString();
        for (TObject object : objects) {
            String full = object.getFullText();
            if (full.isEmpty()) {
                continue;
            }
            // Steps past each match, so "[a][a]" gets two spans and overlapping matches are not
            // coloured twice.
            int index = text.indexOf(full);
            while (index >= 0) {
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of an object out of its
                // colour.
                s.setSpan(new ForegroundColorSpan(OBJECT_COLOR), index, index + full.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(full, index + full.length());
            }
        }
        recolouring = false;
    }

    /**
     * Range [start, end) of the object that ends exactly at the given offset, or null.
     */
    private int[] objectEndingAt(int offset) {
        String text = getText() == null ? "" : getText().toString();
        for (TObject object : objects) {
            String full = object.getFullText();
            // For offset 7 and the full text "[ab]" (4 characters), this checks whether the text
            // from 3 to 7 is "[ab]". The first object in list order that matches wins.
            int start = offset - full.length();
            if (!full.isEmpty() && start >= 0 && text.startsWith(full, start)) {
                return new int[]{start, offset};
            }
        }
        return null;
    }

    /**
     * @return true when the backspace was handled here (object selected or deleted)
     */
    private boolean handleBackspace() {
        int selStart = getSelectionStart();
        int selEnd = getSelectionEnd();
        // Second press: the object is deleted in one piece only when the selection is still
        // exactly the object the first press selected. Otherwise the checks below run.
        if (deleteSpan && selStart != selEnd) {
            int[] range = objectEndingAt(selEnd);
            if (range != null && range[0] == selStart) {
                deleteSpan = false;
                getText().delete(selStart, selEnd);
                return true;
            }
        }
        // First press with a plain cursor right after an object: the whole object is selected
        // instead of one character being deleted, and the text is saved first.
        if (selStart == selEnd) {
            int[] range = objectEndingAt(selStart);
            if (range != null) {
                previousText = getText().toString();
                deleteSpan = true;
                setSelection(range[0], range[1]);
                return true;
            }
        }
        // Every other case clears the flag and returns false, so the normal one-character deletion
        // happens.
        deleteSpan = false;
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles hardware and emulated key presses; returning true consumes the key so no
        // character is deleted.
        if (keyCode == KeyEvent.KEYCODE_DEL && handleBackspace()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        if (target == null) {
            return null;
        }
        // Some soft keyboards delete through the input connection instead of sending key events,
        // so the connection is wrapped to catch those deletes too.
        return new InputConnectionWrapper(target, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                        && handleBackspace()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a delete of one character before the cursor counts as a backspace; larger
                // deletes pass through unchanged.
                if (beforeLength == 1 && afterLength == 0 && handleBackspace()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    public boolean isDeleteSpan() {
        return deleteSpan;
    }

    public void setDeleteSpan(boolean deleteSpan) {
        this.deleteSpan = deleteSpan;
    }

    /**
     * The text as it was before the last object got selected for deletion.
     */
    public String getPreviousText() {
        return previousText;
    }

    public void setText(String text) {
        // Setting the text fires the watcher, so known objects in the new text are coloured.
        super.setText(text);
        if (getText() != null) {
            // Puts the cursor after the new text, so typing continues at the end.
            setSelection(getText().length());
        }
    }
}
