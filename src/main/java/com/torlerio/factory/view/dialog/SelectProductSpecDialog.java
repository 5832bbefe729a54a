/*
 * Shows a full-width dialog for picking a product's specification and quantity. The bound product
 * detail supplies spec groups, each with selectable options, and a list of price entries keyed by
 * comma-separated option ids. initView wires the widgets, loads the image and quantity, then
 * initCategoryOneList preselects a price entry, flattens the groups into one header-plus-options
 * list and enables only options that some price entry can still reach. Each option click updates
 * selectSpecList (read by getSelectIds and getSelectNames), refreshes prices and the minimum
 * order, and reports the price index to DialogItemClickListener. bindData, setOperateType and the
 * listener must be set before the dialog is first shown.
 */
package com.torlerio.factory.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.SelectProductSpecListAdapter;
import com.torlerio.factory.data.bean.shop_mall.ProductDetailInfoResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.LogUtil;
import com.torlerio.factory.utils.NumberUtil;
import com.vondear.rxtool.RxDeviceTool;

import java.util.ArrayList;
import java.util.List;

public class SelectProductSpecDialog extends BaseDialog {

    public static final int OPERATION_TYPE_RESUME = 0;
    public static final int OPERATION_TYPE_DELETE = 1;
    /**
     * Chooses the confirm label: 0 shows the add-to-cart text and any other value shows the
     * buy-now text. It is read in initView, so it must be set before the first show.
     */
    private int operateType = 0;
    private View dialogView;
    private RelativeLayout rl_all_container;
    private LinearLayout ll_category_list;
    private RelativeLayout rl_content_container;
    private RelativeLayout rl_market_price;
    private LinearLayout ll_vip_price;
    private TextView tv_product_price;
    private TextView tv_activity_unit;
    private TextView tv_market_price;
    private TextView tv_vip_price;
    private ImageView iv_product_image;

    private RecyclerView rcv_category_one;
    private SelectProductSpecListAdapter categoryOneAdapter;
    private FlexboxLayoutManager categoryOneManager;
    private TextView tv_confrim;
    private ImageView iv_cancel;
    private EditText et_product_num;
    private TextView tv_start_buy_count;
    private TextView tv_select_spec;
    private ImageView iv_product_add;
    private ImageView iv_product_reduce;

    private Context context;
    private View.OnClickListener onClickListener;
    private ProductDetailInfoResponseBean productDetailInfo;
    /**
     * Quantity parsed from et_product_num. It is clamped up to the current minOrderNum by
     * updateBuyCount and reset to that minimum by updateStartBuyCount.
     */
    public long buyCount;
    public int selecteIndex;
    /**
     * Index into getGoodsPriceList() of the entry whose prices are displayed. It is set by
     * initCategoryOneList and by option clicks, and passed to onItemClick.
     */
    public int selectPriceIndex;

    private StringBuilder selectIds = new StringBuilder();
    private StringBuilder selectSpecNames = new StringBuilder();
    /**
     * Option ids of the preselected price entry; element i is the id chosen for spec group i.
     */
    private String[] selectSpecNameArr;
    private String[] selectIdArr;
    /**
     * One slot per spec group, in group order. A slot holds either the chosen option or a
     * placeholder carrying only the group's attribName. getSelectIds, getSelectNames and
     * getHasPlaceHodlerFlag read it.
     */
    private List<ProductDetailInfoResponseBean.SpecInfo> selectSpecList;

    public SelectProductSpecDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null root, so the window size is set by hand below rather than taken
        // from the layout.
        dialogView = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        setContentView(dialogView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Multiplying by 5 and dividing by 5 leaves the full screen width, for example 1080 * 5 /
        // 5 = 1080.
        params.width = RxDeviceTool.getScreenWidth(getContext()) * 5 / 5;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        setCancelable(true);
        // initView reads productDetailInfo and operateType. onCreate runs on the first show, so
        // bindData and setOperateType have to be called before that.
        initView(dialogView);
    }

    @Override
    public BaseDialog bindData(Object viewBindCache) {
        // Casts without a check, so passing anything other than a ProductDetailInfoResponseBean
        // throws ClassCastException. The same bean object is later changed in place when
        // minOrderNum is overwritten per price entry.
        this.productDetailInfo = (ProductDetailInfoResponseBean) viewBindCache;
        return this;
    }

    @Override
    public View setContentView() {
        // Returns null until onCreate has inflated the layout.
        return dialogView;
    }

    @Override
    public void setViewBehavior(View contentView) {
        // Applies the same label rule as initView, so a later operateType change can be shown.
        if (operateType == 0) {
            tv_confrim.setText("立即加入购物车");
        } else {
            tv_confrim.setText("立即购买");
        }
    }

    public void initView(final View dialogView) {
        rl_all_container = dialogView.findViewById(R.id.rl_all_container);
        ll_category_list = dialogView.findViewById(R.id.ll_category_list);
        tv_confrim = dialogView.findViewById(R.id.tv_confrim);
        iv_cancel = dialogView.findViewById(R.id.iv_close_dialog);
        et_product_num = dialogView.findViewById(R.id.et_product_num);
        tv_start_buy_count = dialogView.findViewById(R.id.tv_start_buy_count);
        tv_select_spec = dialogView.findViewById(R.id.tv_select_spec);
        rcv_category_one = dialogView.findViewById(R.id.rcv_category_one);
        iv_product_image = dialogView.findViewById(R.id.iv_product_image);
        tv_product_price = dialogView.findViewById(R.id.tv_product_price);
        iv_product_add = dialogView.findViewById(R.id.iv_product_add);
        iv_product_reduce = dialogView.findViewById(R.id.iv_product_reduce);
        rl_content_container = dialogView.findViewById(R.id.rl_content_container);
        tv_market_price = dialogView.findViewById(R.id.tv_market_price);
        rl_market_price = dialogView.findViewById(R.id.rl_market_price);
        ll_vip_price = dialogView.findViewById(R.id.ll_vip_price);
        tv_vip_price = dialogView.findViewById(R.id.tv_vip_price);
        tv_activity_unit = dialogView.findViewById(R.id.tv_activity_unit);

        if (operateType == 0) {
            tv_confrim.setText("立即加入购物车");
        } else {
            tv_confrim.setText("立即购买");
        }
        // A tap on the outer container dismisses the dialog, giving tap-outside-to-close behavior.
        rl_all_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The empty listener makes the inner list clickable, so it consumes taps inside the
        // content and they do not reach rl_all_container, which would dismiss the dialog.
        ll_category_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamps the typed quantity first, so a blank or too-small entry becomes
                // minOrderNum before the checks below.
                updateBuyCount();
                if (buyCount < productDetailInfo.getGoodsDetailInfo().getMinOrderNum()) {
                    return;
                }
                // Nothing happens on confirm unless a listener is set.
                if (null != onDialogItemClickListener) {
                    boolean isMatchPrice = false;
                    if (null != productDetailInfo.getGoodsPriceList() && productDetailInfo.getGoodsPriceList().size() > 0) {
                        String selectedIds = getSelectIds();
                        for (int i = 0; i < productDetailInfo.getGoodsPriceList().size(); i++) {
                            // Requires an exact match of the whole id string: "3,7" matches
                            // attrIds "3,7" but not "3,7,9".
                            if (productDetailInfo.getGoodsPriceList().get(i).getAttrIds().equals(selectedIds)) {
                                isMatchPrice = true;
                            }
                        }
                    }
                    if (!isMatchPrice) {
                        // Without an exact match, the first unfilled group's name is shown in the
                        // prompt. If every slot is filled, a generic prompt is shown when the id
                        // count differs from the number of groups.
                        String specPlaceHolder = getHasPlaceHodlerFlag();
                        if (!TextUtils.isEmpty(specPlaceHolder)) {
                            ToastUtils.showShortToast("请选择" + specPlaceHolder + "参数!");
                            return;
                        } else {
                            if (getSelectIds().split(",").length != productDetailInfo.getSpecInfos().size()) {
                                ToastUtils.showShortToast("请选择商品参数!");
                                return;
                            }
                        }
                    }

                    // Reports the selecteIndex field, not selectPriceIndex.
                    onDialogItemClickListener.onConfrim(selecteIndex);
                }

            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_product_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = et_product_num.getText().toString();
                // A blank field counts as 0, so one tap yields 1. There is no upper bound.
                buyCount = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
                buyCount++;
                et_product_num.setText("" + buyCount);
            }
        });
        iv_product_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = et_product_num.getText().toString();
                buyCount = TextUtils.isEmpty(text) ? 0 : Long.parseLong(text);
                // Stops at the minimum: with minOrderNum 5 and the field at 5, a tap only shows
                // the toast and the count stays 5.
                if (buyCount <= productDetailInfo.getGoodsDetailInfo().getMinOrderNum()) {
                    ToastUtils.showShortToast("最小起订量是" + productDetailInfo.getGoodsDetailInfo().getMinOrderNum());
                    return;
                }
                buyCount--;
                et_product_num.setText("" + buyCount);
            }
        });
        et_product_num.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Only the exact text "0" is handled here; other values are clamped when focus
                // leaves or on confirm. Resetting the text re-enters this watcher with the
                // minimum, which is not "0", so it does not loop. If the minimum is 0, the branch
                // is skipped.
                if ("0".equals(s.toString())) {
                    buyCount = 0;
                    if (buyCount < productDetailInfo.getGoodsDetailInfo().getMinOrderNum()) {
                        ToastUtils.showShortToast("最小起订量是" + productDetailInfo.getGoodsDetailInfo().getMinOrderNum());
                        et_product_num.setText("" + productDetailInfo.getGoodsDetailInfo().getMinOrderNum());
                        // Puts the cursor after the restored digits so further typing appends.
                        et_product_num.setSelection(et_product_num.getText().toString().length());
                    }
                }
            }
        });
        et_product_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field is when a typed value below the minimum gets corrected.
                if (!hasFocus) {
                    updateBuyCount();
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_content_container.getLayoutParams();
        // The content panel takes two thirds of the screen height, for example 1920 * 2 / 3 =
        // 1280.
        layoutParams.height = ScreenUtils.getScreenHeight() * 2 / 3;
        layoutParams.width = ScreenUtils.getScreenWidth();
        rl_content_container.setLayoutParams(layoutParams);


        if (null != productDetailInfo && null != productDetailInfo.getGoodsDetailInfo()) {
            String shopImgUrl = productDetailInfo.getGoodsDetailInfo().getDetailPic();
            if (!TextUtils.isEmpty(shopImgUrl)) {
                // detailPic may hold several comma-separated URLs; only the first is shown. An
                // empty value passes "" and the default image ids are supplied.
                String[] shopUrlArr = shopImgUrl.split(",");
                shopImgUrl = shopUrlArr[0];
            } else {
                shopImgUrl = "";
            }
            GlideUtils.loadImagae(context, iv_product_image, shopImgUrl, R.mipmap.default_shop_mall, R.mipmap.default_shop_mall);
            updateStartBuyCount();
            //初始化数量
            buyCount = productDetailInfo.getGoodsDetailInfo().getMinOrderNum();
            et_product_num.setText("" + buyCount);
        }

        //初始化类别
        initCategoryOneList();
    }

    private void updateStartBuyCount() {
        if (null != productDetailInfo && null != productDetailInfo.getGoodsDetailInfo()) {
            // The "N个起订" hint appears only when the minimum exceeds 1, for example "(10个起订)".
            if (productDetailInfo.getGoodsDetailInfo().getMinOrderNum() > 1) {
                tv_start_buy_count.setText("(" + productDetailInfo.getGoodsDetailInfo().getMinOrderNum() + "个起订)");
                tv_start_buy_count.setVisibility(View.VISIBLE);
            } else {
                tv_start_buy_count.setVisibility(View.GONE);
            }
            //初始化数量
            buyCount = productDetailInfo.getGoodsDetailInfo().getMinOrderNum();
            et_product_num.setText("" + buyCount);
        }

    }

    private void updateBuyCount() {
        String text = et_product_num.getText().toString();
        if (TextUtils.isEmpty(text)) {
            buyCount = 0;
        } else {
            // Long.parseLong throws on text that is not a whole number.
            buyCount = Long.parseLong(text);
        }
        // Raises a low count to the minimum and writes it back to the field. For example, with
        // minOrderNum 3 and text "1", buyCount becomes 3 and the field shows "3".
        if (buyCount < productDetailInfo.getGoodsDetailInfo().getMinOrderNum()) {
            ToastUtils.showShortToast("最小起订量是" + productDetailInfo.getGoodsDetailInfo().getMinOrderNum());
            et_product_num.setText("" + productDetailInfo.getGoodsDetailInfo().getMinOrderNum());
            buyCount = productDetailInfo.getGoodsDetailInfo().getMinOrderNum();
        }
    }

    private FlexboxLayoutManager initFlexLayoutManager() {
        // row direction, wrapping
        return new FlexboxLayoutManager(context, 0, 1) {

            @Override
            public boolean canScrollVertically() {
                // Reports vertical scrolling as allowed so the wrapped chips can scroll inside the
                // fixed-height panel.
                return true;
            }
        };
    }

    private void initCategoryOneList() {
        /**
         * 默认选中第一批
         */
        if (null != productDetailInfo.getGoodsPriceList() && productDetailInfo.getGoodsPriceList().size() > 0) {
            // Falls back to entry 0 when no entry matches the base prices below.
            selectPriceIndex = 0;
            double basicPrice = 0;
            if (!TextUtils.isEmpty(productDetailInfo.getGoodsDetailInfo().getPriceMin())) {
                // priceMin is a string; blank means a base price of 0.
                basicPrice = Double.parseDouble(productDetailInfo.getGoodsDetailInfo().getPriceMin());
            }
            double basicMarketPrice = productDetailInfo.getGoodsDetailInfo().getMarketPrice();
            double basicMemberPrice = productDetailInfo.getGoodsDetailInfo().getMemPrice();

            for (int i = 0; i < productDetailInfo.getGoodsPriceList().size(); i++) {
                ProductDetailInfoResponseBean.SpecPriceInfo specPriceInfo = productDetailInfo.getGoodsPriceList().get(i);
                // Exact double comparison. For example, priceMin "12.5" with entries priced 15 and
                // 12.5 at the same market price selects index 1. When memPrice is above 0 it must
                // match too; otherwise price and market price alone decide.
                if (specPriceInfo.getPrice() == basicPrice && specPriceInfo.getMarketPrice() == basicMarketPrice) {
                    if (basicMemberPrice > 0) {
                        if (basicMemberPrice == specPriceInfo.getMemPrice()) {
                            selectPriceIndex = i;
                            break;
                        }
                    } else {
                        selectPriceIndex = i;
                        break;
                    }
                }
            }
            //初始化选中id
            selectIdArr = productDetailInfo.getGoodsPriceList().get(selectPriceIndex).getAttrIds().split(",");

            double defaultPrice = productDetailInfo.getGoodsPriceList().get(selectPriceIndex).getPrice();
            double defalutMarketPrice = productDetailInfo.getGoodsPriceList().get(selectPriceIndex).getMarketPrice();
            double defalutMemberPrice = productDetailInfo.getGoodsPriceList().get(selectPriceIndex).getMemPrice();

            tv_product_price.setText(NumberUtil.subZeroAndDot("" + defaultPrice));
            tv_market_price.setText("¥" + NumberUtil.subZeroAndDot("" + defalutMarketPrice)
                    + "/" + productDetailInfo.getGoodsDetailInfo().getUnit());
            tv_activity_unit.setText("/" + productDetailInfo.getGoodsDetailInfo().getUnit());
            // The member price row shows only when memPrice is positive and not above the price.
            // INVISIBLE keeps its space in the layout, while the market price row below uses GONE.
            if (defalutMemberPrice > 0 && defalutMemberPrice <= defaultPrice) {
                ll_vip_price.setVisibility(View.VISIBLE);
                tv_vip_price.setText("¥" + NumberUtil.subZeroAndDot("" + defalutMemberPrice));
            } else {
                ll_vip_price.setVisibility(View.INVISIBLE);
            }
            if (defalutMarketPrice > 0) {
                rl_market_price.setVisibility(View.VISIBLE);
            } else {
                rl_market_price.setVisibility(View.GONE);
            }
            //根据不同价格更新最小动量
            productDetailInfo.getGoodsDetailInfo().setMinOrderNum(productDetailInfo.getGoodsPriceList().get(selectPriceIndex).getMinOrderNum());
            updateBuyCount();
            updateStartBuyCount();
        }
        // Flat adapter list: each group's header (type 1) followed directly by its options, in
        // group order.
        List<ProductDetailInfoResponseBean.SpecInfo> specInfoList = new ArrayList<>();
        if (null != productDetailInfo && null != productDetailInfo.getSpecInfos()) {
            selectSpecList = new ArrayList<>();
            //初始化选中集合
            for (int i = 0; i < productDetailInfo.getSpecInfos().size(); i++) {
                ProductDetailInfoResponseBean.SpecInfo specProductInfo = new ProductDetailInfoResponseBean.SpecInfo();
                // Starts every group as a placeholder so unfilled groups are recognizable before
                // any preselection replaces them.
                specProductInfo.setPlaceHolder(true);
                specProductInfo.setAttribName(productDetailInfo.getSpecInfos().get(i).getAttribName());
                selectSpecList.add(specProductInfo);
            }
            for (int i = 0; i < productDetailInfo.getSpecInfos().size(); i++) {
                ProductDetailInfoResponseBean.SpecInfo header = productDetailInfo.getSpecInfos().get(i);
                // Marks the row as a header. The click handler acts only on type 0 rows.
                header.setType(1);
                specInfoList.add(header);
                List<ProductDetailInfoResponseBean.SpecInfo> itemList = header.getSpecList();
                if (null != itemList && itemList.size() > 0) {
                    for (int j = 0; j < itemList.size(); j++) {
                        // Stores the group index on each option so a click can find its slot in
                        // selectSpecList.
                        itemList.get(j).setParentPosition(i);
                    }
                }
                for (int j = 0; j < header.getSpecList().size(); j++) {
                    if (selectIdArr != null && selectIdArr.length > i) {
                        if (selectIdArr[i].equals(header.getSpecList().get(j).getId())) {
                            header.getSpecList().get(j).setSelected(true);
                            //构建选中属性列表
                            selectSpecList.remove(i);
                            selectSpecList.add(i, header.getSpecList().get(j));
                            // The header is already appended, so specInfoList.size() is the
                            // header's index + 1. Adding j gives the option's adapter position: a
                            // header at 4 with j = 2 gives 7.
                            header.setSelectPosition(specInfoList.size() + j);
                            break;
                        } else {
                            header.getSpecList().get(j).setSelected(false);
                        }
                    }
                }
                // The first group has no earlier choice to depend on. An option is enabled when
                // some price entry's first id equals its id; the break keeps true once found. If
                // no entry matches, the last write leaves it false.
                if (i == 0) {
                    for (int j = 0; j < header.getSpecList().size(); j++) {
                        for (int k = 0; k < productDetailInfo.getGoodsPriceList().size(); k++) {
                            if (productDetailInfo.getGoodsPriceList().get(k).getAttrIds().split(",")[0].equals(header.getSpecList().get(j).getId())) {
                                header.getSpecList().get(j).setEnabled(true);
                                break;
                            }
                            header.getSpecList().get(j).setEnabled(false);
                        }
                    }
                }
                //判断下一个是否可选中
                if ((i + 1) < productDetailInfo.getSpecInfos().size()) {
                    List<ProductDetailInfoResponseBean.SpecInfo> nextHeaderList = productDetailInfo.getSpecInfos().get(i + 1).getSpecList();
                    for (int m = 0; m < nextHeaderList.size(); m++) {
                        boolean isExistPriceList = false;
                        for (int k = 0; k < productDetailInfo.getGoodsPriceList().size(); k++) {
                            String selectIds = getSelectIds();
                            selectIds = selectIds + "," + nextHeaderList.get(m).getId();
                            if (beginsWithIds(productDetailInfo.getGoodsPriceList().get(k).getAttrIds(), selectIds)) {
                                isExistPriceList = true;
                                break;
                            }
                        }
                        nextHeaderList.get(m).setEnabled(isExistPriceList);
                    }
                }
                // Appends this group's options right after its header.
                specInfoList.addAll(specInfoList.size(), header.getSpecList());
            }
        }
        tv_select_spec.setText(null != selectSpecList ? getSelectNames() : "");
        categoryOneAdapter = new SelectProductSpecListAdapter(context, specInfoList);
        categoryOneManager = initFlexLayoutManager();
        rcv_category_one.setLayoutManager(categoryOneManager);
        rcv_category_one.setAdapter(categoryOneAdapter);
        // Clicks are ignored until a listener is set, and also on headers and disabled options.
        categoryOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null != onDialogItemClickListener && null != productDetailInfo) {
                    ProductDetailInfoResponseBean.SpecInfo itemList = categoryOneAdapter.getData().get(position);
                    int itemType = itemList.getType();
                    if (itemType == 0) {
                        if (null != productDetailInfo && null != productDetailInfo.getSpecInfos()) {
                            if (itemList.isEnabled()) {
                                ProductDetailInfoResponseBean.SpecInfo headerItem = productDetailInfo.getSpecInfos().get(itemList.getParentPosition());
                                if (selectSpecList.size() > itemList.getParentPosition()) {
                                    // Frees the group's slot and clears the previous option's
                                    // selected flag, or the placeholder's.
                                    selectSpecList.remove(itemList.getParentPosition()).setSelected(false);
                                }
                                itemList.setSelected(true);
                                selectSpecList.add(itemList.getParentPosition(), itemList);
                                // Drops every choice after the clicked group and refills those
                                // slots with placeholders below. Changing an earlier group
                                // therefore resets the later ones.
                                selectSpecList.removeAll(selectSpecList.subList(itemList.getParentPosition() + 1, selectSpecList.size()));
                                for (int m = selectSpecList.size(); m < productDetailInfo.getSpecInfos().size(); m++) {
                                    ProductDetailInfoResponseBean.SpecInfo specProductInfo = new ProductDetailInfoResponseBean.SpecInfo();
                                    specProductInfo.setPlaceHolder(true);
                                    specProductInfo.setAttribName(productDetailInfo.getSpecInfos().get(m).getAttribName());
                                    selectSpecList.add(specProductInfo);
                                }
                                // A partial selection is auto-completed. For example, with groups
                                // color and size, picking color "3" gives "3" (one id for two
                                // groups), so size options are re-enabled and the first entry
                                // beginning "3," (say "3,7") supplies the size.
                                if (getSelectIds().split(",").length != productDetailInfo.getSpecInfos().size()) {
                                    updateListEnable(itemList.getParentPosition(), getSelectIds());
                                    //动态更新选中索引
                                    for (int m = 0; m < productDetailInfo.getGoodsPriceList().size(); m++) {
                                        String selectIds = getSelectIds();
                                        if (beginsWithIds(productDetailInfo.getGoodsPriceList().get(m).getAttrIds(), selectIds)) {
                                            selectPriceIndex = m;
                                            LogUtil.d("cpt", "cpt_selectPriceIndex = " + selectPriceIndex);
                                            break;
                                        }
                                    }
                                    if (null != specInfoList && specInfoList.size() > 0 && null != productDetailInfo.getGoodsPriceList()) {
                                        // Rebuilds selectSpecList from the chosen entry's ids by
                                        // finding each matching option in the flat list and
                                        // marking it selected. Each slot then holds a real option
                                        // in group order.
                                        String[] selectedSpecArr = productDetailInfo.getGoodsPriceList().get(selectPriceIndex).getAttrIds().split(",");
                                        selectSpecList.clear();
                                        for (int m = 0; m < selectedSpecArr.length; m++) {
                                            for (int k = 0; k < specInfoList.size(); k++) {
                                                if (!TextUtils.isEmpty(selectedSpecArr[m]) && null != specInfoList.get(k)) {
                                                    if (selectedSpecArr[m].equals(specInfoList.get(k).getId())) {
                                                        specInfoList.get(k).setSelected(true);
                                                        selectSpecList.add(specInfoList.get(k));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    //选中索引
                                    for (int m = 0; m < productDetailInfo.getGoodsPriceList().size(); m++) {
                                        if (getSelectIds().equals(productDetailInfo.getGoodsPriceList().get(m).getAttrIds())) {
                                            selectPriceIndex = m;
                                        }
                                    }
                                }
                                //初始化选中价格
                                double defaultPrice = productDetailInfo.getGoodsPriceList().get(selectPriceIndex).getPrice();
                                double defalutMarketPrice = productDetailInfo.getGoodsPriceList().get(selectPriceIndex).getMarketPrice();
                                double defalutMemberPrice = productDetailInfo.getGoodsPriceList().get(selectPriceIndex).getMemPrice();
                                tv_product_price.setText(NumberUtil.subZeroAndDot("" + defaultPrice));
                                tv_market_price.setText("¥" + NumberUtil.subZeroAndDot("" + defalutMarketPrice) +
                                        "/" + productDetailInfo.getGoodsDetailInfo().getUnit());
                                tv_activity_unit.setText("/" + productDetailInfo.getGoodsDetailInfo().getUnit());
                                if (defalutMemberPrice > 0 && defalutMemberPrice <= defaultPrice) {
                                    ll_vip_price.setVisibility(View.VISIBLE);
                                    tv_vip_price.setText("¥" + NumberUtil.subZeroAndDot("" + defalutMemberPrice));
                                } else {
                                    ll_vip_price.setVisibility(View.INVISIBLE);
                                }
                                if (defalutMarketPrice > 0) {
                                    rl_market_price.setVisibility(View.VISIBLE);
                                } else {
                                    rl_market_price.setVisibility(View.GONE);
                                }


                                // Shows the option values joined by "*", for example "Red*XL".
                                tv_select_spec.setText(getSelectNames());
                                //更新选中字样
                                categoryOneAdapter.notifyDataSetChanged();
                                //根据不同价格更新最小动量
                                SelectProductSpecDialog.this.productDetailInfo.getGoodsDetailInfo().setMinOrderNum(
                                        SelectProductSpecDialog.this.productDetailInfo.getGoodsPriceList().get(selectPriceIndex).getMinOrderNum());
                                // The minimum was just replaced for this entry. updateBuyCount
                                // raises the quantity if needed, then updateStartBuyCount
                                // refreshes the hint and resets the quantity.
                                updateBuyCount();
                                updateStartBuyCount();
                                // The listener is told after the display has been refreshed.
                                onDialogItemClickListener.onItemClick(selectPriceIndex);
                            }
                        }

                    }
                }
            }
        });
    }

    public String getSelectIds() {
        StringBuilder selectedArr = new StringBuilder();
        for (int i = 0; i < selectSpecList.size(); i++) {
            // Placeholders are skipped, but a separator is still written after any non-last
            // option. For example, [3, placeholder, 9] gives "3,9" and [3, placeholder] gives "3,"
            // before the trim below.
            if (!selectSpecList.get(i).isPlaceHolder()) {
                if (i == selectSpecList.size() - 1) {
                    selectedArr.append(selectSpecList.get(i).getId());
                } else {
                    selectedArr.append(selectSpecList.get(i).getId() + ",");
                }
            }

        }
        String selectStr = selectedArr.toString();
        // Removes a trailing comma left when the last slots are placeholders, turning "3," into
        // "3".
        if (!TextUtils.isEmpty(selectStr) && ",".equals(selectStr.substring(selectStr.length() - 1))) {
            selectedArr.deleteCharAt(selectedArr.toString().length() - 1);
        }
        LogUtil.d("cpt", "cpt_spec=" + selectedArr.toString());
        return selectedArr.toString();
    }

    public String getHasPlaceHodlerFlag() {
        StringBuilder placeHolder = new StringBuilder();

        for (int i = 0; i < selectSpecList.size(); i++) {
            if (selectSpecList.get(i).isPlaceHolder()) {
                // Returns the first unfilled group's attribName, or "" when every slot holds an
                // option.
                return selectSpecList.get(i).getAttribName();
            }
        }
        return "";
    }

    /**
     * Clears selection in the group after currPosition. Each of its options is enabled only if
     * some attrIds begins with the ids currSelectIds + ",id". The method recurses into deeper groups
     * once for each matching entry. Example: currSelectIds "3" and option 7 check for "3,7".
     */
    public void updateListEnable(int currPosition, String currSelectIds) {
        if ((currPosition + 1) < productDetailInfo.getSpecInfos().size()) {
            List<ProductDetailInfoResponseBean.SpecInfo> nextHeaderList = productDetailInfo.getSpecInfos().get(currPosition + 1).getSpecList();
            for (int m = 0; m < nextHeaderList.size(); m++) {
                // Clears selection in the next group; the click handler re-marks the chosen
                // options afterwards from the selected price entry.
                nextHeaderList.get(m).setSelected(false);
                boolean isExistPriceList = false;
                for (int k = 0; k < productDetailInfo.getGoodsPriceList().size(); k++) {
                    String selectIds = currSelectIds + "," + nextHeaderList.get(m).getId();
                    if (beginsWithIds(productDetailInfo.getGoodsPriceList().get(k).getAttrIds(), selectIds)) {
                        isExistPriceList = true;
                        updateListEnable(currPosition + 1, selectIds);
                    }
                }
                if (isExistPriceList) {
                    nextHeaderList.get(m).setEnabled(true);
                } else {
                    nextHeaderList.get(m).setEnabled(false);
                }

            }
        }
    }

    /**
     * Whether the comma-separated attrIds begin with the whole ids in ids: "3,7" begins "3,7" and
     * "3,7,9", not "3,71".
     */
    private static boolean beginsWithIds(String attrIds, String ids) {
        return (attrIds + ",").startsWith(ids + ",");
    }

    public String getSelectNames() {
        StringBuilder selectedArr = new StringBuilder();
        for (int i = 0; i < selectSpecList.size(); i++) {
            if (!selectSpecList.get(i).isPlaceHolder()) {
                // Uses the same slot and separator rules as getSelectIds, with "*" between values.
                if (i == selectSpecList.size() - 1) {
                    selectedArr.append(selectSpecList.get(i).getAttribValue());
                } else {
                    selectedArr.append(selectSpecList.get(i).getAttribValue() + "*");
                }
            }

        }
        String selectStr = selectedArr.toString();
        // Removes a trailing "*" left by trailing placeholders, for example "Red*" becomes "Red".
        if (!TextUtils.isEmpty(selectStr) && "*".equals(selectStr.substring(selectStr.length() - 1))) {
            selectedArr.deleteCharAt(selectedArr.toString().length() - 1);
        }
        LogUtil.d("cpt_spec", "cpt_spec=" + selectedArr.toString());
        return selectedArr.toString();
    }

    private DialogItemClickListener onDialogItemClickListener;


    public DialogItemClickListener getOnDialogItemClickListener() {
        return onDialogItemClickListener;
    }

    public void setOnDialogItemClickListener(DialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    public long getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public int getSelectPriceIndex() {
        return selectPriceIndex;
    }

    public void setSelectPriceIndex(int selectPriceIndex) {
        this.selectPriceIndex = selectPriceIndex;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    /**
     * onItemClick fires after each accepted option click with selectPriceIndex. onConfrim fires
     * after confirm passes the quantity and spec checks.
     */
    public interface DialogItemClickListener {
        public void onItemClick(int selectePriceIndex);

        public void onConfrim(int selectePriceIndex);
    }

    public TextView getTv_confrim() {
        return tv_confrim;
    }

    public void setTv_confrim(TextView tv_confrim) {
        this.tv_confrim = tv_confrim;
    }

    @Override
    public int generateContentViewId() {
        // Inflated by onCreate as the dialog's content.
        return R.layout.dialog_select_product_spec;
    }


}
