// Stand-in for BadgeView (q.rorbin.badgeview.QBadgeView), which Maven Central does not serve.
// The app only keeps it as a field type; this is a small view drawing a red badge with a number.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class QBadgeView extends View {

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBadgeNumber;
    private String mBadgeText;

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mBadgePaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(11 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows this number (a dot for a negative number, nothing for 0, "99+" above 99). */
    public QBadgeView setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        if (badgeNumber < 0) {
            mBadgeText = "";
        } else if (badgeNumber > 99) {
            mBadgeText = "99+";
        } else if (badgeNumber > 0) {
            mBadgeText = String.valueOf(badgeNumber);
        } else {
            mBadgeText = null;
        }
        requestLayout();
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    public QBadgeView setBadgeText(String badgeText) {
        mBadgeText = badgeText;
        requestLayout();
        invalidate();
        return this;
    }

    public String getBadgeText() {
        return mBadgeText;
    }

    /**
     * The animate flag is ignored and the badge just clears its text; the library's QBadgeView can
     * play a disappear animation when it is true.
     */
    public void hide(boolean animate) {
        setBadgeText(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // This stub sizes itself to the badge, where the library's badge binds to a target view
        // and draws over it.
        int height = mBadgeText == null ? 0 : (int) ((mBadgeText.isEmpty() ? 8 : 16) * density);
        int width = mBadgeText == null ? 0
                : Math.max(height, (int) (mTextPaint.measureText(mBadgeText) + 8 * density));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeText == null) {
            return;
        }
        float h = getHeight();
        RectF rect = new RectF(0, 0, getWidth(), h);
        canvas.drawRoundRect(rect, h / 2, h / 2, mBadgePaint);
        if (!mBadgeText.isEmpty()) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(mBadgeText, getWidth() / 2f, h / 2f - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }
}
