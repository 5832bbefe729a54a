/*
 * Builds a full-width drop-down popup holding three vertical lists, each filled at construction
 * with five items sharing one name, with the first item of each list marked as selected. Taps on
 * the confirm and cancel buttons both go to a single listener supplied by the caller, which tells
 * them apart by the view passed in. The constructor inflates the layout, sizes the window, then
 * fills the lists, in that order. On dismissal the host activity's window alpha is put back to 1.
 */
package com.torlerio.factory.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.PopupSearchCategoryListAdapter;
import com.torlerio.factory.data.bean.shop_mall.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class SearchCategoryPopWindow extends PopupWindow {

    private Context context;
    private View tv_confrim;

    private View tv_cancel;

    /**
     * Receives both confirm and cancel taps. The wrappers call it without a null check, so it must
     * be set before either button can be tapped.
     */
    private View.OnClickListener onClickListener;
    private RecyclerView rcv_category_one;
    private RecyclerView rcv_category_two;
    private RecyclerView rcv_category_three;
    private PopupSearchCategoryListAdapter categoryOneAdapter;
    private PopupSearchCategoryListAdapter categoryTwoAdapter;
    private PopupSearchCategoryListAdapter categoryThreeAdapter;
    private LinearLayoutManager categoryOneManager;
    private LinearLayoutManager categoryTwoManager;
    private LinearLayoutManager categoryThreeManager;
    /**
     * 0：恢复操作；1：删除操作
     */
    private int operateType;

    /**
     * Values for operateType. The class only stores and returns that value, so its meaning is up
     * to the caller.
     */
    public static final int OPERATION_TYPE_RESUME = 0;
    public static final int OPERATION_TYPE_DELETE = 1;

    public SearchCategoryPopWindow(Context context){
        super(context);
        this.context = context;
        initalize();
    }

    private void initalize() {
        // Inflated with a null parent, so the root layout's size params are dropped and the window
        // size comes from initWindow instead.
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_search_category, null);
        tv_confrim = inflate.findViewById(R.id.tv_confrim);
        tv_cancel = inflate.findViewById(R.id.tv_cancel);
        rcv_category_one = (RecyclerView) inflate.findViewById(R.id.rcv_category_one);
        rcv_category_two = (RecyclerView) inflate.findViewById(R.id.rcv_category_two);
        rcv_category_three = (RecyclerView) inflate.findViewById(R.id.rcv_category_three);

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
        // The content view is attached before initWindow sizes the window. The lists are filled
        // only after that, and they only need the RecyclerViews found above.
        setContentView(inflate);
        initWindow();

        initCategoryOneList();
        initCategoryTwoList();
        initCategoryThreeList();
    }

    /**
     * Builds five items with the same name and sets i == 0 as selected, so row 0 shows as chosen
     * and rows 1 to 4 do not. Each list gets its own adapter and its own LinearLayoutManager,
     * which is vertical by default.
     */
    private void initCategoryOneList() {
        List<CategoryItem> categoryItems = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            CategoryItem categoryItem = new CategoryItem();
            categoryItem.setName("切割机配件");
            if (i == 0) {
                categoryItem.setSelected(true);
            }
            categoryItems.add(categoryItem);
        }
        categoryOneAdapter = new PopupSearchCategoryListAdapter(context,categoryItems);
        categoryOneManager = new LinearLayoutManager(context);
        rcv_category_one.setLayoutManager(categoryOneManager);

        rcv_category_one.setAdapter(categoryOneAdapter);
    }
    /**
     * Same pattern as the first list, with a different repeated name. Five rows, and only row 0 is
     * selected.
     */
    private void initCategoryTwoList() {
        List<CategoryItem> categoryItems = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            CategoryItem categoryItem = new CategoryItem();
            categoryItem.setName("双片切割机");
            if (i == 0) {
                categoryItem.setSelected(true);
            }
            categoryItems.add(categoryItem);
        }
        categoryTwoAdapter = new PopupSearchCategoryListAdapter(context,categoryItems);
        categoryTwoManager = new LinearLayoutManager(context);
        rcv_category_two.setLayoutManager(categoryTwoManager);
        rcv_category_two.setAdapter(categoryTwoAdapter);
    }
    /**
     * Same pattern again for the third list. Five rows, and only row 0 is selected.
     */
    private void initCategoryThreeList() {
        List<CategoryItem> categoryItems = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            CategoryItem categoryItem = new CategoryItem();
            categoryItem.setName("切刀");
            if (i == 0) {
                categoryItem.setSelected(true);
            }
            categoryItems.add(categoryItem);
        }
        categoryThreeAdapter = new PopupSearchCategoryListAdapter(context,categoryItems);
        categoryThreeManager = new LinearLayoutManager(context);
        rcv_category_three.setLayoutManager(categoryThreeManager);
        rcv_category_three.setAdapter(categoryThreeAdapter);
    }

    /**
     * Sizes the popup to the full screen width, for example 1080 px wide on a 1080 px screen, and
     * lets its height follow the content. It also makes the popup focusable and dismissable by an
     * outside tap, and gives it a fully transparent background.
     */
    private void initWindow() {
        //获取屏幕的宽度
        int width = context.getResources().getDisplayMetrics().widthPixels;

        //设置弹出窗体的宽
        this.setWidth(width);
        //设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Casts the constructor's context to Activity, so this popup must be built with an
                // Activity, or dismissal throws ClassCastException.
                backgroundAlpha((Activity)context,1f);
            }
        });
    }

    /**
     *设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(Activity activity,float bgAlpha)
    {
        // Reads the window's current attributes, sets alpha, adds the dim-behind flag and writes
        // the attributes back. Changing lp alone has no effect until setAttributes runs. For
        // example, 0.5f renders the activity half transparent until dismissal resets it to 1f.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public void showAtBottom(View anchor) {
        // Opens directly below the anchor with its left edge aligned to the anchor and no offset.
        showAsDropDown(anchor, 0, 0);
    }


    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }
}
