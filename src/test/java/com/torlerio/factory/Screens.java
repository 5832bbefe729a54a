package com.torlerio.factory;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Test helper: what a screen shows, as its texts and as a PNG. */
public final class Screens {
    private Screens() {
    }

    /** Texts of the shown TextViews (buttons and edit fields too) under a view, in tree order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Lays the view out at a phone's size, draws it and writes target/screens/NAME.png. */
    public static File screenshot(View root, String name) throws Exception {
        int width = 1080;
        int height = 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Asserts that a tab's count badge (num) is shown with a size beside its title (on the title's
     * row, past its text) and inside the tab bar, which clips what lies below.
     */
    public static void assertBadgeBesideTitle(View tab) {
        TextView title = tab.findViewById(R.id.title);
        TextView badge = tab.findViewById(R.id.num);
        int[] at = new int[2];
        int[] titleAt = new int[2];
        int[] barAt = new int[2];
        badge.getLocationOnScreen(at);
        title.getLocationOnScreen(titleAt);
        View bar = (View) tab.getParent();
        bar.getLocationOnScreen(barAt);
        float textEnd = titleAt[0] + title.getTotalPaddingLeft() + title.getLayout().getLineWidth(0);
        String where = "badge '" + badge.getText() + "' at " + at[0] + "," + at[1] + " size " + badge.getWidth() + "x"
                + badge.getHeight() + ", title text to " + textEnd + " on " + titleAt[1] + "+" + title.getHeight();
        if (!(badge.isShown() && badge.getWidth() > 0 && badge.getHeight() > 0 && at[0] >= textEnd
                && at[1] < titleAt[1] + title.getHeight() && at[1] + badge.getHeight() <= barAt[1] + bar.getHeight())) {
            throw new AssertionError(where);
        }
    }

    /** Runs the main looper until nothing is due, including delayed messages up to the given time. */
    public static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
