/*
 * Bottom tab bar that builds one icon-and-title tab for each entry in three array resources,
 * highlights the selected tab and reports tab clicks to a listener. The constructor loads the
 * colors and arrays in initAttrs before init builds the tab views, because init reads those
 * arrays. The selected index lives in the static mCurIndicator, which every instance shares. A
 * click that changes the selection recolors the old and new tabs through setIndicator, then calls
 * OnIndicateListener. The static instance field points at the bar most recently built or attached.
 * Each tab also has a notice point whose visibility and text can be set by index.
 */
package com.torlerio.factory.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlerio.factory.R;

import q.rorbin.badgeview.QBadgeView;

public class ManagerIndicator extends LinearLayout implements View.OnClickListener{
	
    /**
     * Static, so all bars share one selected index. Each constructor resets it to 0.
     */
    public static int mCurIndicator = 0;
    /**
     * Set when a bar is built or attached, and cleared on detach only by the bar it refers to.
     */
    public static ManagerIndicator instance;

    private CharSequence[] mTitles;
    private int[] mNormalIconDrawableIds;
    private int[] mFocusedIconDrawableIds;
    private int color_tv_normal;
    private int color_tv_focused;
    
    private View[] mIndicators;
    public OnIndicateListener mOnIndicateListener;
    private int lastCurIndicator = -1;
    private Context context;
    /**
     * These three arrays are read in initAttrs, and their lengths must match or construction
     * throws.
     */
    private int icon_resource_list_normal_res_id = R.array.manager_indicator_icon_resource_ids_normal;
    private int icon_resource_list_focused_res_id = R.array.manager_indicator_icon_resource_ids_focused;
    private int title_name_resource_list_res_id = R.array.manager_indicator_titles_resource_ids;
    /**
     * Ids looked up inside each inflated tab item, both when the tab is built and when it is
     * recolored.
     */
    private int iv_resource_id = R.id.iv_indicator_post;
    private int tv_resource_id = R.id.tv_indicator_name;

    private QBadgeView msgBadgeView;

    public ManagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // A new bar starts with tab 0 as current, although every tab is first drawn in the normal
        // state.
        mCurIndicator = 0;
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.colorTrasparent);
        // initAttrs must run first because init sizes and fills the tabs from the arrays and
        // colors it loads.
        initAttrs(attrs);
        init();
        setFragmentIndicator();
    }

    public ManagerIndicator(Context context) {
    	this(context, null);
    	this.context = context;
	}
    
    /**
     * The most recently built or attached bar is stored and returned.
     */
    public ManagerIndicator setFragmentIndicator() {
        instance = this;

        return instance;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        instance = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The check keeps a detaching older bar from clearing the handle to a newer one.
        if (instance == this) {
            instance = null;
        }
    }
    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FragmentIndicator);
        mTitles = getResources().getStringArray(title_name_resource_list_res_id);
        mNormalIconDrawableIds = getResIdArray(icon_resource_list_normal_res_id);
		mFocusedIconDrawableIds = getResIdArray(icon_resource_list_focused_res_id);
        // Colors are read by their index in the FragmentIndicator styleable, and -1 marks an
        // attribute that was not set.
        color_tv_normal = ta.getColor(1, -1);
        color_tv_focused = ta.getColor(0, -1);
        ta.recycle();
        // Both text colors are required, so a missing one fails construction instead of drawing
        // uncolored tabs.
        if(color_tv_normal == -1 || color_tv_focused == -1){
            throw new IllegalArgumentException("FragmentIndicator Init Error - TextView color is null");
        }
        // Titles, normal icons and focused icons must have equal lengths, because init indexes all
        // three with the same i.
        if (mTitles.length != mNormalIconDrawableIds.length || mNormalIconDrawableIds.length != mFocusedIconDrawableIds.length) {
            throw new IllegalArgumentException("FragmentIndicator Init Error - Titles's length is not equals Icon's length!");
        }
    }
    public void init() {
        mIndicators = new View[mTitles.length];

        for (int i = 0; i < mIndicators.length; i++) {
            // Every tab starts with its normal icon and normal text color.
            mIndicators[i] = createIndicator(mNormalIconDrawableIds[i], mTitles[i].toString(), i);
            mIndicators[i].setBackgroundColor(Color.alpha(0));
            // The tag is the tab's index, which onClick reads back to tell which tab was hit.
            mIndicators[i].setTag(i);
            mIndicators[i].setOnClickListener(this);
        }
        for (int i = 0; i < mIndicators.length; i++) {
            addView(mIndicators[i]);
        }
    }

    private View createIndicator(int iconNormalResId, String whichNativeFragment, int i) {
        LinearLayout vg = new LinearLayout(getContext());
        // Width 0 with weight 1 gives each tab an equal share of the bar. For example, five tabs
        // on a 1000px bar get 200px each.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        vg.setLayoutParams(layoutParams);
        // The item is inflated without a parent, so its layout params are set by hand. The cast
        // below requires its root to be a LinearLayout.
        View indicator = View.inflate(getContext(), R.layout.manger_indicator_item, null);
        LayoutParams params = new LayoutParams(      LayoutParams.MATCH_PARENT,   LayoutParams.MATCH_PARENT);
        indicator.setLayoutParams(params);
        
        LinearLayout customerField=(LinearLayout)indicator;
        customerField.setOrientation(LinearLayout.VERTICAL);
        
        ImageView postView=(ImageView)indicator.findViewById(iv_resource_id);
        postView.setImageResource(iconNormalResId);
        TextView nativeView = (TextView) indicator.findViewById(tv_resource_id);
        Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        nativeView.setTypeface(typeface);
        nativeView.setText(whichNativeFragment);
        nativeView.setTextColor(color_tv_normal);
       
        vg.addView(indicator);
        
        // The wrapper is returned, so mIndicators holds the wrappers, and later findViewById calls
        // search down into the item.
        return vg;
    }

    /**
     * The old tab is reset before mCurIndicator is overwritten, because setChildStatusNormal reads
     * it. position is not range-checked and must be a valid tab index.
     */
    public void setIndicator(int position) {
    	mIndicators[mCurIndicator].setBackgroundColor(Color.alpha(0));
    	setChildStatusNormal(mCurIndicator);
    	setChildStatusFocused(position);
        // Records the previously selected tab, for example 0 after a switch from tab 0 to tab 2.
        lastCurIndicator = mCurIndicator;
        mCurIndicator = position;
    }
    
    
    /**
     * Called only with the current index, so the text and the icon it resets belong to the same
     * tab.
     */
    private void setChildStatusNormal(int position){
    	((TextView)mIndicators[mCurIndicator].findViewById(tv_resource_id)).setTextColor(color_tv_normal);
    	((ImageView)mIndicators[mCurIndicator].findViewById(iv_resource_id)).setImageResource(mNormalIconDrawableIds[position]);
    }
    
    private void setChildStatusFocused(int position){
    	((TextView)mIndicators[position].findViewById(tv_resource_id)).setTextColor(color_tv_focused);
		((ImageView)mIndicators[position].findViewById(iv_resource_id)).setImageResource(mFocusedIconDrawableIds[position]);
    }

    /**
     * Collects each array entry's resource id, or -1 for an entry that is not a resource
     * reference. For example, an array of five drawables yields five ids.
     */
    public int[] getResIdArray(int res){
		// 数组资源的Id
		int[] iconResIds;
		TypedArray ta = getResources().obtainTypedArray(res);
		iconResIds = new int[ta.length()];
		// 根据TypedArray对象获得数组中每一个资源的Id
		for(int i=0; i<iconResIds.length; i++){
			iconResIds[i] = ta.getResourceId(i, -1);
		}
		return iconResIds;
	}

    /**
     * 设置通知灯
     * @param isVisible
     */
    public void setNoticePointVisibility(boolean isVisible, int index) {
        // An out-of-range index is logged and ignored instead of throwing.
        if(index <0 || index >= mIndicators.length){
            Log.d("FragmentIndicator", "setNoticePointVisibility: error"+" " +" index >= mIndicators.length");
            return;
        }

        mIndicators[index].findViewById(R.id.iv_notice_point).setVisibility(View.VISIBLE);

        if (isVisible) {
            mIndicators[index].findViewById(R.id.iv_notice_point).setVisibility(View.VISIBLE);
        } else {
            mIndicators[index].findViewById(R.id.iv_notice_point).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The count is shown as its decimal text, for example 3 becomes "3".
     */
    public void setNoticePointCount(int index, int showUnReadNum){
        if(index <0 || index >= mIndicators.length){
            Log.d("FragmentIndicator", "setNoticePointVisibility: error"+" " +" index >= mIndicators.length");
            return;
        }

        ((TextView)mIndicators[index].findViewById(R.id.iv_notice_point)).setText(showUnReadNum+"");
    }

    /**
     * 监听器
     * @param onIndicateListener
     */
    public void setOnIndicateListener(OnIndicateListener onIndicateListener) {
        this.mOnIndicateListener = onIndicateListener;
    }

    public interface OnIndicateListener {
        public void onIndicate(View v, int which);
    }

    @Override
    public void onClick(View v) {
        if (null != mOnIndicateListener) {
            int index = (Integer) v.getTag();
            // Only indexes 0 to 4 are handled, and clicking the already-selected tab does nothing.
            // Without a listener, a click does not change the selection at all.
            switch (index){
                case  0:
                    if (mCurIndicator != 0) {
                        Log.e("tag", "onClick: " + index);
                        setIndicator(0);
                        mOnIndicateListener.onIndicate(v, 0);
                    }
                    break;
                case  1:
                    if (mCurIndicator != 1) {
                        Log.e("tag", "onClick: " + index);
                        setIndicator(1);
                        mOnIndicateListener.onIndicate(v, 1);
                    }
                    break;
                case  2:
                    if (mCurIndicator != 2) {
                        Log.e("tag", "onClick: " + index);
                        setIndicator(2);
                        mOnIndicateListener.onIndicate(v, 2);
                    }
                    break;
                case  3:
                    if (mCurIndicator != 3) {
                        setIndicator(3);
                        mOnIndicateListener.onIndicate(v, 3);
                    }
                    break;
                case  4:
                    if (mCurIndicator != 4) {
                        setIndicator(4);
                        mOnIndicateListener.onIndicate(v, 4);
                    }
                    break;
            }
        }
    }
    
    /**
     * The badge view is only stored here; this class neither creates nor attaches it.
     */
    public QBadgeView getMsgBadgeView() {
        return msgBadgeView;
    }

    public void setMsgBadgeView(QBadgeView msgBadgeView) {
        this.msgBadgeView = msgBadgeView;
    }
}
