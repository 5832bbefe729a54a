/*
 * Builds a horizontal bottom tab bar from resource arrays of titles, normal icons and focused
 * icons, with one equal-width item per title, and switches which item is highlighted. The
 * constructor reads the arrays and two required text colors in initAttrs, then init inflates each
 * item through createIndicator and tags it with its position. A click goes to onClick, which acts
 * only when a listener is set: it calls setIndicator to swap colors and icons, then notifies the
 * listener. Tabs 3 and 4 instead open the login screen while the stored login flag is false. The
 * current position and the last built bar live in static fields shared by every instance.
 */
package com.torlerio.factory.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlerio.factory.LoginForThisPhoneActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.utils.SharePrefUtils;

import q.rorbin.badgeview.QBadgeView;

public class FragmentIndicator extends LinearLayout implements View.OnClickListener {
    /**
     * Static, so all instances share one selection. Each constructor resets it to 0, and it is the
     * index that setIndicator unhighlights before moving.
     */
    public static int mCurIndicator = 0;
    public static FragmentIndicator instance = null;
    public OnIndicateListener mOnIndicateListener;

    /**
     * Set to the previous selection on every setIndicator call, and -1 until the first one.
     */
    private int lastCurIndicator = -1;

    private Context context;

    // Icon未选中和选中id集
    private int[] mNormalIconDrawableIds;
    private int[] mFocusedIconDrawableIds;
    // 每个 view item 的title
    private CharSequence[] mTitles;
    // 每一个view item(组成：icon+title)
    private View[] mIndicators;
    // 选中和未选中的颜色
    private int color_tv_normal;
    private int color_tv_focused;

    //Badge系列，先建立一个顶部的view，然后把整个view传递过来，setView就可以了
    private QBadgeView msgBadgeView;

    private int icon_resource_list_normal_res_id;
    private int icon_resource_list_focused_res_id;
    private int title_name_resource_list_res_id;

    private int iv_resource_id;
    private int tv_resource_id;

    /**
     * Keeps the most recently built indicator in instance and returns it.
     */
    public FragmentIndicator setFragmentIndicator() {
        instance = this;
        return instance;
    }

    public FragmentIndicator(Context context) {
        this(context, null);
        this.context = context;
    }

    /**
     * The resource array ids and child view ids are set before initAttrs and init because both
     * read these fields; calling those two first would leave the ids at 0.
     */
    public FragmentIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        icon_resource_list_normal_res_id = R.array.fragment_indicator_icon_resource_ids_normal;
        icon_resource_list_focused_res_id = R.array.fragment_indicator_icon_resource_ids_focused;
        title_name_resource_list_res_id = R.array.fragment_indicator_titles_resource_ids;

        iv_resource_id = R.id.iv_indicator_post;
        tv_resource_id = R.id.tv_indicator_name;

        // Resets the shared static selection, so building a second bar discards the first bar's
        // position. No item is drawn focused until setIndicator is called.
        mCurIndicator = 0;
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.color.colorTrasparent);
        initAttrs(attrs);
        init();
        setFragmentIndicator();
    }


    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.FragmentIndicator);

        mTitles = getResources().getStringArray(title_name_resource_list_res_id);
        // 将 IconResId 赋值到 mxxxIconID中
        mNormalIconDrawableIds = getResIdArray(icon_resource_list_normal_res_id);
        mFocusedIconDrawableIds = getResIdArray(icon_resource_list_focused_res_id);

        // Index 1 of the FragmentIndicator styleable is read as the normal text color and index 0
        // as the focused one. The -1 default never survives, because the hasValue check below
        // rejects either missing attribute.
        color_tv_normal = ta.getColor(1, -1);
        color_tv_focused = ta.getColor(0, -1);

        // A missing attribute is detected with hasValue(), so any color, opaque white included,
        // is accepted.
        if (!ta.hasValue(1) || !ta.hasValue(0))
            throw new IllegalArgumentException(
                    "FragmentIndicator Init Error - TextView color is null");

        // All three arrays must have the same length because init and the status setters index
        // them with one shared position; for example, five titles with four focused icons throws
        // here.
        if (mTitles.length != mNormalIconDrawableIds.length
                || mNormalIconDrawableIds.length != mFocusedIconDrawableIds.length)
            throw new IllegalArgumentException(
                    "FragmentIndicator Init Error - Titles's length is not equals Icon's length!");
        ta.recycle();
    }

    // 初始化
    public void init() {
        // 开始构建 各个“···”中的 item项
        mIndicators = new View[mTitles.length];
        for (int i = 0; i < mIndicators.length; i++) {
            // Each item starts with its normal icon and the normal text color.
            mIndicators[i] = createIndicator(mNormalIconDrawableIds[i],
                    mTitles[i].toString(), i);
            // Color.alpha(0) evaluates to 0, a fully transparent color.
            mIndicators[i].setBackgroundColor(Color.alpha(0));// 未被选中的indicator
            // The tag holds the item's position as an Integer, which onClick unboxes to pick its
            // branch.
            mIndicators[i].setTag(i);// 设置indicator Position
            mIndicators[i].setOnClickListener(this);
        }
        for (int j = 0; j < mIndicators.length; j++) {
            addView(mIndicators[j]);
        }
    }

    private View createIndicator(int i, String string, int pos) {
        LinearLayout ll_container = new LinearLayout(getContext());
        // Width 0 with weight 1.0 splits the bar evenly, so with five items each takes a fifth of
        // the width.
        ll_container.setLayoutParams(
                new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));

        LinearLayout ll_content =
                (LinearLayout) View.inflate(getContext(), R.layout.fragment_indicator_item, null);
        ll_content.setLayoutParams(
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ll_content.setOrientation(LinearLayout.VERTICAL);

        ImageView iv = (ImageView) ll_content.findViewById(iv_resource_id);
        // Here i is a drawable resource id, not a position.
        iv.setImageResource(i);

        TextView tv = (TextView) ll_content.findViewById(tv_resource_id);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv.setText(string);
        tv.setTextColor(color_tv_normal);

        ll_container.addView(ll_content);
        return ll_container;
    }

    public void setIndicator(int Index) {
        // The outgoing item is unhighlighted before the new one is highlighted, so when Index
        // equals the current position that item still ends up focused. Index is not range-checked,
        // and a value outside 0 to the item count minus one throws from the array access.
        mIndicators[mCurIndicator].setBackgroundColor(Color.alpha(0));

        setChildStatusNormal(mCurIndicator);
        setChildStatusFocused(Index);

        lastCurIndicator = mCurIndicator;
        mCurIndicator = Index;
    }


    /**
     * The parameter shadows the static field of the same name and may be any valid position, not
     * only the current one.
     */
    private void setChildStatusNormal(int mCurIndicator) {
        TextView tv = ((TextView) (mIndicators[mCurIndicator]
                .findViewById(tv_resource_id)));
        tv.setTextColor(color_tv_normal);
        ImageView iv = ((ImageView) (mIndicators[mCurIndicator]
                .findViewById(iv_resource_id)));
        iv.setImageResource(mNormalIconDrawableIds[mCurIndicator]);
    }


    private void setChildStatusFocused(int mCurIndicator) {
        TextView tv = ((TextView) (mIndicators[mCurIndicator]
                .findViewById(tv_resource_id)));
        tv.setTextColor(color_tv_focused);
        ImageView iv = ((ImageView) (mIndicators[mCurIndicator]
                .findViewById(iv_resource_id)));
        iv.setImageResource(mFocusedIconDrawableIds[mCurIndicator]);
    }


    // 获取图片表单方法
    public int[] getResIdArray(int Id) {
        // Entries that are not resource references become -1. An array of five drawables yields
        // five ids in their declared order.
        TypedArray ta = getResources().obtainTypedArray(Id);
        int len = ta.length();
        int resIds[] = new int[len];
        for (int i = 0; i < len; i++) {
            resIds[i] = ta.getResourceId(i, -1);
        }
        ta.recycle();
        return resIds;
    }


    /**
     * @函数描述 显示或隐藏text view数字
     * @参数说明 boolean sho 参数：指定是显示还是影藏，index 参数：是第几个按钮的数字  参数：must
     */
    public void setNoticePointVisibility(boolean sho, int index) {
        // Out-of-range positions are logged and ignored instead of throwing.
        if (index < 0 || index >= mIndicators.length) {
            Log.d("FragmentIndicator", "setNoticePointVisibility: error  index >= mIndicators.length");
            return;
        }
        mIndicators[index].findViewById(R.id.iv_notice_point).setVisibility(View.VISIBLE);
        if (sho == true) {
            mIndicators[index].findViewById(R.id.iv_notice_point).setVisibility(View.VISIBLE);
        } else {
            mIndicators[index].findViewById(R.id.iv_notice_point).setVisibility(View.INVISIBLE);
        }
    }


    /**
     * @函数描述 设置点上面的数字
     * @参数说明 第一个参数：是第几个按钮的数字   参数：must
     */
    public void setNoticePointCount(int index, int i) {
        if (index < 0 || index >= mIndicators.length) {
            Log.d("FragmentIndicator", "setNoticePointVisibility: error  index >= mIndicators.length");
            return;
        }
        TextView textView = ((TextView) (mIndicators[index]
                .findViewById(R.id.iv_notice_point)));
        // The count is turned into a String first because TextView.setText with an int argument
        // would treat it as a string resource id; for example, 12 becomes the text "12".
        textView.setText("" + i);
    }

    /**
     * @接口说明 里面的position从0开始
     */
    public interface OnIndicateListener {
        /**
         * Called after the highlight has moved, with the clicked item container and its zero-based
         * position.
         */
        public void onIndicate(View v, int position);
    }

    public void setOnIndicateListener(OnIndicateListener mOnIndicateListener) {
        this.mOnIndicateListener = mOnIndicateListener;

    }

    @Override
    public void onClick(View v) {

        // With no listener set, clicks change nothing, not even the highlight.
        if (mOnIndicateListener != null) {

            int position = (Integer) v.getTag();
            // Positions without a case, such as 5 or more, are ignored.
            switch (position) {
                // Position 0 has no same-tab guard, so tapping it again reapplies the highlight
                // and notifies the listener each time.
                case 0:
                    Log.e("tag", "onClick: " + position);
                    setIndicator(position);
                    mOnIndicateListener.onIndicate(v, position);
                    break;
                case 1:
                    // Positions 1 and 2 act only when they are not already selected.
                    if (mCurIndicator != 1) {
                        Log.e("tag", "onClick: " + position);
                        setIndicator(position);
                        mOnIndicateListener.onIndicate(v, position);
                    }
                    break;
                case 2:
                    if (mCurIndicator != 2) {
                        Log.e("tag", "onClick: " + position);
                        setIndicator(position);
                        mOnIndicateListener.onIndicate(v, position);
                    }
                    break;
                case 3:

                    // While the stored login flag is false, the tap opens
                    // LoginForThisPhoneActivity with the need-login page type and leaves the
                    // selection and the listener untouched.
                    if (!SharePrefUtils.getBoolean(PreferenceConstants.KEY_LOGIN_STATUS)) {
                        if (context != null) {
                            Bundle mBundle = new Bundle();
                            mBundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, LoginForThisPhoneActivity.TYPE_FROM_NEED_LOGIN_PAGE);
                            Intent intent = new Intent(context,
                                    LoginForThisPhoneActivity.class);
                            intent.putExtras(mBundle);
                            context.startActivity(intent);
                        }
                        break;
                    }

                    if (mCurIndicator != 3) {
                        setIndicator(position);
                        mOnIndicateListener.onIndicate(v, position);
                    }
                    break;
                case 4:
                    // Same login gate and same-tab guard as position 3.
                    if (!SharePrefUtils.getBoolean(PreferenceConstants.KEY_LOGIN_STATUS)) {
                        if (context != null) {
                            Bundle mBundle = new Bundle();
                            mBundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, LoginForThisPhoneActivity.TYPE_FROM_NEED_LOGIN_PAGE);
                            Intent intent = new Intent(context,
                                    LoginForThisPhoneActivity.class);
                            intent.putExtras(mBundle);
                            context.startActivity(intent);
                        }
                        break;
                    }

                    if (mCurIndicator != 4) {
                        setIndicator(position);
                        mOnIndicateListener.onIndicate(v, position);
                    }
                    break;
            }
        }

    }

    /**
     * The badge view is only stored and returned here; nothing in this class attaches or draws it.
     */
    public QBadgeView getMsgBadgeView() {
        return msgBadgeView;
    }

    public void setMsgBadgeView(QBadgeView msgBadgeView) {
        this.msgBadgeView = msgBadgeView;
    }
}
