/*
 * Renders a confirm-order list in which each package is a header row, then its product rows, then
 * a footer row with the package subtotal, freight and a remark box. Rows are grouped by supplier:
 * the caller supplies productMap, keyed by supplier saler name. Footer totals look up the group of
 * the row just above the footer in that map. Remarks typed into a footer are written back into
 * that footer's item, so the caller can read them from the data list after editing.
 */
package com.torlerio.factory.adapter.shop_mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.shop_mall.HomeProductItem;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.SharePrefUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfrimOrderListAdapter extends BaseMultiItemQuickAdapter<HomeProductItem, BaseViewHolder> {
    private Context context;
    public static final int TYPE_ITEM_ONE = 0;
    public static final int TYPE_ITEM_HEADER = 1;
    public static final int TYPE_ITEM_FOOTER = 2;
    /**
     * Maps a supplier name to that supplier's rows. It must be set through setProductMap before
     * any footer row binds, because the per-index totals call productMap.get directly.
     */
    Map<String, ArrayList<HomeProductItem>> productMap;

    public ConfrimOrderListAdapter(Context context, @Nullable List<HomeProductItem> newsList) {
        super(newsList);
        addItemType(TYPE_ITEM_ONE, R.layout.item_rcv_comfirm_order_list);
        addItemType(TYPE_ITEM_HEADER, R.layout.item_rcv_confirm_order_list_header);
        addItemType(TYPE_ITEM_FOOTER, R.layout.item_rcv_confirm_order_list_footer);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeProductItem item) {
        // Read on every bind, so a change to the stored member status shows on the next bind of a
        // row.
        String memberStatus = SharePrefUtils.getString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS");
        if (helper.getItemViewType() == TYPE_ITEM_HEADER) {
            helper.setText(R.id.tv_header, "包裹" + item.getPacakgeNum() + ":");
            if (!TextUtils.isEmpty(item.getSupplierSalerBrandName())) {
                helper.setText(R.id.tv_supply_name, item.getSupplierSalerBrandName());
                // In this helper, setGone(id, true) makes the view visible and false makes it
                // gone. An empty brand name therefore removes the label instead of leaving a blank
                // gap.
                helper.setGone(R.id.tv_supply_name, true);
            } else {
                helper.setGone(R.id.tv_supply_name, false);
            }
            helper.setText(R.id.tv_pre_send_date, "(今日下单预计" + item.getPreSendDate() + "发货）");
        } else if (helper.getItemViewType() == TYPE_ITEM_FOOTER) {
            // The footer passes the position one before its own layout position, i.e. the row
            // directly above it. That row's supplier name selects the group in productMap.
            double totalPrice = getTotalPriceByIndex(helper.getLayoutPosition() - 1);
            helper.setText(R.id.tv_total_count, "小计：");
            // The subtotal is rounded to two places with ROUND_HALF_UP through getFormatNum before
            // display. For example, rows of 2.5 × 3 and 1.2 × 2 in one group give 9.9.
            helper.setText(R.id.tv_total_money, "¥" + NumberUtil.subZeroAndDot(NumberUtil.getFormatNum(totalPrice + "", 2, BigDecimal.ROUND_HALF_UP) + ""));
            // Freight is the plain double sum from getTotalFareByIndex, shown without rounding.
            helper.setText(R.id.tv_freight_money, "¥" + getTotalFareByIndex(helper.getLayoutPosition() - 1));
            EditText editText = helper.getView(R.id.et_remark);
            // A recycled EditText still carries the watcher from the row it last showed. Removing
            // it stops edits here from also being written into that earlier item.
            if (editText.getTag() instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {//输入后执行此操作
                    // Typing updates the bound item's remark directly; no notify call is needed
                    // because the text is already on screen.
                    item.setRemark(s.toString());
                }
            };
            editText.addTextChangedListener(watcher);
            // The watcher is kept in the view's tag so the next bind of this view can find and
            // detach it.
            editText.setTag(watcher);
            // The text is set after the watcher is attached, so this call also fires
            // afterTextChanged and writes the shown text back into the item.
            editText.setText(item.getRemark());
        } else if (helper.getItemViewType() == TYPE_ITEM_ONE) {
            double price = item.getPrice();
            if (!com.torlerio.factory.utils.TextUtils.isEmpty(item.getMainPic())) {
                Glide.with(mContext).load(item.getMainPic())
                        .apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall, R.mipmap.default_shop_mall))
                        .into((ImageView) helper.getView(R.id.iv_product_image));
            } else {
                // Clearing cancels any Glide request still pending for this recycled view, so a
                // late image from an earlier row cannot replace the default.
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_product_image));
                helper.setImageResource(R.id.iv_product_image, R.mipmap.default_shop_mall);
            }
            helper.setText(R.id.tv_product_name, item.getGoodsName());
            helper.setText(R.id.tv_product_specs, item.getAttrVal());
            // A non-empty stored status counts as a member and shows the VIP price block; the
            // price text is the same in both branches.
            if (!com.torlerio.factory.utils.TextUtils.isEmpty(memberStatus)) {//是会员
                helper.setGone(R.id.ll_vip_price, true);
                helper.setText(R.id.tv_product_price, "¥" + NumberUtil.subZeroAndDot(price + ""));
            } else {//不是会员
                helper.setText(R.id.tv_product_price, "¥" + NumberUtil.subZeroAndDot(price + ""));
                helper.setGone(R.id.ll_vip_price, false);
            }
            helper.setText(R.id.tv_product_unit, "/" + item.getUnit());
            // For example, goodsNum 3 with unit "箱" gives "数量: 3箱".
            helper.setText(R.id.tv_product_count, "数量: " + item.getGoodsNum() + item.getUnit());
        }
    }

    /**
     * Sums price × goodsNum over every product row in the whole list, skipping headers and
     * footers. For example, rows (2.5, 3) and (1.2, 2) give 7.5 + 2.4 = 9.9. Each BigDecimal is
     * built from a double price, so the sum carries the doubles' binary values until doubleValue.
     */
    public double getTotalPrice() {
        BigDecimal totalPrice = new BigDecimal(0);
        for (int i = 0; i < getData().size(); i++) {
            HomeProductItem item = getData().get(i);
            if (item.getItemType() == TYPE_ITEM_ONE) {
                totalPrice = totalPrice.add(new BigDecimal(item.getPrice()).multiply(new BigDecimal(item.getGoodsNum())));
            }
        }
        return totalPrice.doubleValue();
    }

    /**
     * Returns the subtotal of the supplier group that the row at position belongs to. Position 0
     * and out-of-range positions return 0, as do rows with no supplier name or with a name missing
     * from productMap. Non-product rows inside the group's list are skipped.
     */
    public double getTotalPriceByIndex(int position) {
        BigDecimal totalPrice = new BigDecimal(0);
        if (position > 0 && position < getData().size()) {
            HomeProductItem item = getData().get(position);
            String supplierSalerName = item.getSupplierSalerName();
            if (!com.torlerio.factory.utils.TextUtils.isEmpty(supplierSalerName)) {
                List<HomeProductItem> tempList = productMap.get(supplierSalerName);
                if (tempList != null) {
                    for (int i = 0; i < tempList.size(); i++) {
                        HomeProductItem product = tempList.get(i);
                        if (product.getItemType() == TYPE_ITEM_ONE) {
                            double price = product.getPrice();
                            totalPrice = totalPrice.add(new BigDecimal(price).multiply(new BigDecimal(product.getGoodsNum())));
                        }
                    }
                }
            }
        }
        return totalPrice.doubleValue();
    }

    /**
     * Uses the same lookup as getTotalPriceByIndex but adds goodsNum, so it returns the piece
     * count of the row's supplier group. It returns 0 in the same edge cases.
     */
    public int getTotalNumByIndex(int position) {
        int totalNum = 0;
        if (position > 0 && position < getData().size()) {
            HomeProductItem item = getData().get(position);
            String supplierSalerName = item.getSupplierSalerName();
            if (!com.torlerio.factory.utils.TextUtils.isEmpty(supplierSalerName)) {
                List<HomeProductItem> tempList = productMap.get(supplierSalerName);
                if (tempList != null) {
                    for (int i = 0; i < tempList.size(); i++) {
                        HomeProductItem product = tempList.get(i);
                        if (product.getItemType() == TYPE_ITEM_ONE) {
                            totalNum += product.getGoodsNum();
                        }
                    }
                }
            }
        }
        return totalNum;
    }

    /**
     * Uses the same lookup, summing each product row's fare as a plain double; for example, fares
     * 5.0 and 3.0 give 8.0.
     */
    public double getTotalFareByIndex(int position) {
        double totalFare = 0;
        if (position > 0 && position < getData().size()) {
            HomeProductItem item = getData().get(position);
            String supplierSalerName = item.getSupplierSalerName();
            if (!com.torlerio.factory.utils.TextUtils.isEmpty(supplierSalerName)) {
                List<HomeProductItem> tempList = productMap.get(supplierSalerName);
                if (tempList != null) {
                    for (int i = 0; i < tempList.size(); i++) {
                        HomeProductItem product = tempList.get(i);
                        if (product.getItemType() == TYPE_ITEM_ONE) {
                            totalFare += product.getFare();
                        }
                    }
                }
            }
        }
        return totalFare;
    }

    public Map<String, ArrayList<HomeProductItem>> getProductMap() {
        return productMap;
    }

    /**
     * Only the reference is replaced. Footers already on screen keep their old totals until they
     * are bound again.
     */
    public void setProductMap(Map<String, ArrayList<HomeProductItem>> productMap) {
        this.productMap = productMap;
    }
}
