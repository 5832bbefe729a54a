/*
 * Shows a full-width filter popup whose content area is capped at two thirds of the screen height
 * and holds a wrapping flex list of attribute items. The constructor only builds the window, and
 * the caller must then pass the data through initCategoryOneList, which shows either the list or
 * an empty-state message. Tapping an item of type 0 toggles its selected flag, and
 * resetSelectStatus clears those flags. Confirm, cancel and reset taps all go to one
 * caller-supplied listener. Tapping the outer area dismisses the popup, and dismissal restores the
 * host activity's window alpha to 1.
 */
package com.torlerio.factory.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.PopupSearchFilterSelectListAdapter;
import com.torlerio.factory.data.bean.shop_mall.AttributeItem;

import java.util.List;

public class SearchFilterSelectPopWindow extends PopupWindow {

    private Context context;
    private View tv_confrim;

    private View tv_cancel;

    /**
     * Receives the confirm, cancel and reset taps, told apart by the view passed in. It must be
     * set before any of those views is tapped, because the wrappers call it without a null check.
     */
    private View.OnClickListener onClickListener;
    private RecyclerView rcv_category_one;
    private PopupSearchFilterSelectListAdapter categoryOneAdapter;
    private FlexboxLayoutManager categoryOneManager;
    /**
     * 0：恢复操作；1：删除操作
     */
    private int operateType;

    public static final int OPERATION_TYPE_RESUME = 0;
    public static final int OPERATION_TYPE_DELETE = 1;
    private View ll_reset_filter_condition;
    private RelativeLayout rl_content_container;
    /**
     * Outer full-size layout, where a tap dismisses the popup. ll_filter_select is the inner panel
     * inside it.
     */
    private LinearLayout ll_all_container;
    private LinearLayout ll_filter_select;
    private LinearLayout ll_empty_container;

    public SearchFilterSelectPopWindow(Context context){
        super(context);
        this.context = context;
        initalize();
    }

    private void initalize() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_filter_select, null);
        tv_confrim = inflate.findViewById(R.id.tv_confrim);
        tv_cancel = inflate.findViewById(R.id.tv_cancel);
        ll_reset_filter_condition = inflate.findViewById(R.id.ll_reset_filter_condition);
        rcv_category_one = (RecyclerView) inflate.findViewById(R.id.rcv_category_one);
        rl_content_container = (RelativeLayout) inflate.findViewById(R.id.rl_content_container);
        ll_all_container = (LinearLayout) inflate.findViewById(R.id.ll_all_container);
        ll_filter_select = (LinearLayout) inflate.findViewById(R.id.ll_filter_select);
        tv_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
            }
        });
        ll_reset_filter_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
            }
        });
        // Outside touches are turned off in initWindow, so tapping this outer area is how the user
        // closes the popup.
        ll_all_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //拦截点击，避免触发外层的关闭
        ll_filter_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // The empty state is prepared hidden, showing text only with the image gone.
        // initCategoryOneList decides later whether it appears.
        ll_empty_container = (LinearLayout) inflate.findViewById(R.id.ll_empty_container);
        TextView tv_empty = (TextView) inflate.findViewById(R.id.tv_empty);
        ImageView iv_empty = (ImageView) inflate.findViewById(R.id.iv_empty);
        iv_empty.setVisibility(View.GONE);
        tv_empty.setText("无可筛选的条件");
        ll_empty_container.setVisibility(View.GONE);

        //设置最大显示高度 2/3
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_content_container.getLayoutParams();
        // Multiplies before dividing so integer math keeps the fraction. For example, 1920 * 2 / 3
        // = 1280, and 1000 * 2 / 3 = 666, whereas 2 / 3 alone would be 0.
        layoutParams.height=ScreenUtils.getScreenHeight()*2/3;
        layoutParams.width= ScreenUtils.getScreenWidth();
        rl_content_container.setLayoutParams(layoutParams);

        setContentView(inflate);
        initWindow();
    }

    /**
     * Must be called after construction to show data. Each call builds a new adapter and layout
     * manager, replacing the earlier ones. The flex manager lays items out in rows, left to right,
     * wrapping to a new row when one fills.
     */
    public void initCategoryOneList(List<AttributeItem> attrs) {

        categoryOneAdapter = new PopupSearchFilterSelectListAdapter(context,attrs);
        categoryOneManager = new FlexboxLayoutManager(context,FlexDirection.ROW,FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                //重写该方法返回true，表示允许布局在垂直方向滚动；返回false则不允许；
                return true;
            }
        };
        rcv_category_one.setLayoutManager(categoryOneManager);
        rcv_category_one.setAdapter(categoryOneAdapter);

        categoryOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ad, View view, int i) {
                // Only items of type 0 are toggled, and taps on any other type do nothing.
                // notifyDataSetChanged redraws every row so the flipped flag shows.
                if(categoryOneAdapter.getData().get(i).getType()==0){
                    if( categoryOneAdapter.getData().get(i).isSelected()){
                        categoryOneAdapter.getData().get(i).setSelected(false);
                    }else{
                        categoryOneAdapter.getData().get(i).setSelected(true);
                    }
                    categoryOneAdapter.notifyDataSetChanged();
                }

            }
        });
        // A null or empty list shows the empty message and hides the RecyclerView. Otherwise the
        // reverse happens.
        if (categoryOneAdapter.getData()!=null&&categoryOneAdapter.getData().size()>0) {

            ll_empty_container.setVisibility(View.GONE);
            rcv_category_one.setVisibility(View.VISIBLE);
        }else {
            ll_empty_container.setVisibility(View.VISIBLE);
            rcv_category_one.setVisibility(View.GONE);
        }
    }

    private void initWindow() {
        //获取屏幕的宽度
        int width = context.getResources().getDisplayMetrics().widthPixels;

        //设置弹出窗体的宽
        this.setWidth(width);
        //设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        // Outside touches do not dismiss this popup, so closing relies on the outer-area tap or on
        // a call to dismiss from the caller.
        this.setOutsideTouchable(false);
        this.update();

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x33000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Casts the context to Activity, so this popup must be constructed with an
                // Activity for dismissal to work.
                backgroundAlpha((Activity)context,1f);
            }
        });
    }

    /**
     *设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(Activity activity,float bgAlpha)
    {
        // Writes alpha into a copy of the window attributes and applies it with setAttributes.
        // Without that call the change has no effect.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public void showAtBottom(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }


    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Clears the selected flag on type 0 items only and leaves other types as they are. Before
     * initCategoryOneList has run, the adapter is null and this does nothing.
     */
    public void resetSelectStatus() {
        if (categoryOneAdapter!=null) {
            for (AttributeItem attr: categoryOneAdapter.getData()) {
                if (attr.getType()==0) {
                    attr.setSelected(false);
                }

            }
            categoryOneAdapter.notifyDataSetChanged();
        }
    }
    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public PopupSearchFilterSelectListAdapter getCategoryOneAdapter() {
        return categoryOneAdapter;
    }

    /**
     * Only replaces the stored reference, which the getter and resetSelectStatus then use. The
     * RecyclerView and its item-click handler stay as initCategoryOneList set them.
     */
    public void setCategoryOneAdapter(PopupSearchFilterSelectListAdapter categoryOneAdapter) {
        this.categoryOneAdapter = categoryOneAdapter;
    }
}
