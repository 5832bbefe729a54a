/*
 * Binds the order-detail activity's views. It looks up each widget under the given root by
 * resource id, casts it and stores it in the activity's fields. For eight of the widgets it also
 * installs a debounced click listener that forwards to the activity's single onViewClicked(View)
 * handler, so that handler must tell clicks apart by the view it receives. The clickable widgets
 * are also kept in this class's own fields so that unbind can detach their listeners later.
 * Construction must run on the UI thread after the activity's layout exists, and unbind works only
 * once.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlerio.factory.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopMallOrderDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bindings. Both constructors set it, and unbind sets it to null,
     * which is how a repeated unbind call is detected.
     */
    private ShopMallOrderDetailNewActivity target;

    /**
     * References to the eight clickable views, held only so unbind can clear their listeners. For
     * back, copy_public_transfer and ll_toCustomerService, these fields are the only references to
     * the found view, because the activity gets no field for them.
     */
    private View view7f090214;
    private View view7f0900bf;
    private View view7f080725;
    private View view7f0904bc;
    private View view7f0902e8;
    private View view7f080583;
    private View view7f0905a5;
    private View view7f080031;

    @UiThread
    public ShopMallOrderDetailNewActivity_ViewBinding(ShopMallOrderDetailNewActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set; otherwise every required lookup below fails with an exception.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopMallOrderDetailNewActivity_ViewBinding(final ShopMallOrderDetailNewActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable widget: it is found once, then cast into its
        // activity field, saved for unbind and given a listener.
        View view;
        // Each findRequiredViewAsType throws if the id is absent under source or the view is not
        // of the given class. The quoted text only names the field in that error message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rcv_list = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcv_list'", RecyclerView.class);
        target.srlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'srlRefreshLayout'", SmartRefreshLayout.class);
        target.tv_take_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_title, "field 'tv_take_goods_title'", TextView.class);
        target.tv_take_goods_des = Utils.findRequiredViewAsType(source, R.id.tv_take_goods_des, "field 'tv_take_goods_des'", TextView.class);
        // Lookup and cast are split so the same untyped View can both fill the typed field and
        // receive the click listener below.
        view = Utils.findRequiredView(source, R.id.rl_devilery_info, "field 'rl_devilery_info' and method 'onViewClicked'");
        target.rl_devilery_info = Utils.castView(view, R.id.rl_devilery_info, "field 'rl_devilery_info'", RelativeLayout.class);
        view7f090214 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click has
        // finished being handled, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view routes to this same handler, passing the clicked view as
                // p0; the activity must switch on its id.
                target.onViewClicked(p0);
            }
        });
        // Views without a handler are only looked up and cast; they get no listener and no field
        // in this class.
        target.iv_divery_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_divery_right_arrow, "field 'iv_divery_right_arrow'", ImageView.class);
        target.tv_no_devilery_info = Utils.findRequiredViewAsType(source, R.id.tv_no_devilery_info, "field 'tv_no_devilery_info'", TextView.class);
        target.tv_contact_person_name = Utils.findRequiredViewAsType(source, R.id.tv_contact_person_name, "field 'tv_contact_person_name'", TextView.class);
        target.tv_contact_person_phone = Utils.findRequiredViewAsType(source, R.id.tv_contact_person_phone, "field 'tv_contact_person_phone'", TextView.class);
        target.tv_contact_person_address = Utils.findRequiredViewAsType(source, R.id.tv_contact_person_address, "field 'tv_contact_person_address'", TextView.class);
        target.ll_public_transfer = Utils.findRequiredViewAsType(source, R.id.ll_public_transfer, "field 'll_public_transfer'", LinearLayout.class);
        target.tv_public_bank_account = Utils.findRequiredViewAsType(source, R.id.tv_public_bank_account, "field 'tv_public_bank_account'", TextView.class);
        target.tv_public_account_name = Utils.findRequiredViewAsType(source, R.id.tv_public_account_name, "field 'tv_public_account_name'", TextView.class);
        target.tv_public_open_account_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_public_open_account_bank_name, "field 'tv_public_open_account_bank_name'", TextView.class);
        target.ll_bottom_order_time = Utils.findRequiredViewAsType(source, R.id.ll_bottom_order_time, "field 'll_bottom_order_time'", LinearLayout.class);
        target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_alert_send_goods, "field 'tv_alert_send_goods' and method 'onViewClicked'");
        target.tv_alert_send_goods = Utils.castView(view, R.id.tv_alert_send_goods, "field 'tv_alert_send_goods'", TextView.class);
        view7f0904bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confrim_receive, "field 'tv_confrim_receive' and method 'onViewClicked'");
        target.tv_confrim_receive = Utils.castView(view, R.id.tv_confrim_receive, "field 'tv_confrim_receive'", TextView.class);
        view7f0902e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy_again, "field 'tv_buy_again' and method 'onViewClicked'");
        target.tv_buy_again = Utils.castView(view, R.id.tv_buy_again, "field 'tv_buy_again'", TextView.class);
        view7f080583 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_apply_sale_out, "field 'll_apply_sale_out' and method 'onViewClicked'");
        target.ll_apply_sale_out = Utils.castView(view, R.id.ll_apply_sale_out, "field 'll_apply_sale_out'", LinearLayout.class);
        view7f0905a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back, copy and customer service views are bound for clicks only. Their lookups name
        // just the method in the error text because no activity field is set.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f0900bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_public_transfer, "method 'onViewClicked'");
        view7f080725 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_toCustomerService, "method 'onViewClicked'");
        view7f080031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before clearing, so a second
        // call reaches the IllegalStateException instead of clearing twice.
        ShopMallOrderDetailNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view so they no longer stay reachable
        // through the activity once the layout is discarded.
        target.tv_title = null;
        target.rcv_list = null;
        target.srlRefreshLayout = null;
        target.tv_take_goods_title = null;
        target.tv_take_goods_des = null;
        target.rl_devilery_info = null;
        target.iv_divery_right_arrow = null;
        target.tv_no_devilery_info = null;
        target.tv_contact_person_name = null;
        target.tv_contact_person_phone = null;
        target.tv_contact_person_address = null;
        target.ll_public_transfer = null;
        target.tv_public_bank_account = null;
        target.tv_public_account_name = null;
        target.tv_public_open_account_bank_name = null;
        target.ll_bottom_order_time = null;
        target.tv_order_num = null;
        target.tv_create_time = null;
        target.tv_pay_time = null;
        target.tv_alert_send_goods = null;
        target.tv_confrim_receive = null;
        target.tv_buy_again = null;
        target.ll_apply_sale_out = null;

        // Each anonymous listener captures the activity as target. Removing the listeners before
        // dropping the references stops later clicks from reaching an activity whose bindings are
        // cleared.
        view7f090214.setOnClickListener(null);
        view7f090214 = null;
        view7f0904bc.setOnClickListener(null);
        view7f0904bc = null;
        view7f0902e8.setOnClickListener(null);
        view7f0902e8 = null;
        view7f080583.setOnClickListener(null);
        view7f080583 = null;
        view7f0905a5.setOnClickListener(null);
        view7f0905a5 = null;
        view7f0900bf.setOnClickListener(null);
        view7f0900bf = null;
        view7f080725.setOnClickListener(null);
        view7f080725 = null;
        view7f080031.setOnClickListener(null);
        view7f080031 = null;
    }
}
