/*
 * Binds the rows for choosing phone contacts to import as customers. There are four types: default
 * and already-imported rows share one layout, while the header and footer have their own layouts
 * and receive no data. Default rows show a selection icon that reflects isSelected.
 * Already-imported rows hide that icon and show an imported label instead. The icon only changes
 * when a row is bound again after isSelected changes.
 */
package com.torlerio.factory.adapter.my_factory.customer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.my_factory.ContactCustomerItemBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

public class ImportContactCustomerListAdapter extends BaseMultiItemQuickAdapter<ContactCustomerItemBean, BaseViewHolder> {
    public static final int TYPE_DEFALT = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_HAVE_IMPORT = 2;
    public static final int TYPE_FOOTER = 3;

    public ImportContactCustomerListAdapter(@Nullable List<ContactCustomerItemBean> data) {
        super(data);
        addItemType(TYPE_DEFALT, R.layout.item_rcv_import_contact_customer);
        addItemType(TYPE_HEADER, R.layout.item_rcv_import_contact_customer_header);
        addItemType(TYPE_HAVE_IMPORT, R.layout.item_rcv_import_contact_customer);
        addItemType(TYPE_FOOTER, R.layout.item_rcv_import_contact_customer_footer);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ContactCustomerItemBean item) {
        if (helper.getItemViewType() == TYPE_DEFALT) {
            // setGone(true) shows a view and false hides it. Default rows show the select flag and
            // hide the imported label, and already-imported rows do the opposite.
            helper.setGone(R.id.iv_item_select_flag, true);
            helper.setGone(R.id.tv_have_import, false);
            if (item.isSelected()){
                helper.setImageResource(R.id.iv_item_select_flag, R.mipmap.icon_contact_person_s);
            }else {
                helper.setImageResource(R.id.iv_item_select_flag, R.mipmap.icon_contact_person_u);
            }
        } else if (helper.getItemViewType() == TYPE_HAVE_IMPORT) {
            helper.setGone(R.id.iv_item_select_flag, false);
            helper.setGone(R.id.tv_have_import, true);
        }
        // Name, phone and avatar are bound only for the two contact types. Header and footer rows
        // skip this because their layouts are different.
        if (helper.getItemViewType() == TYPE_DEFALT || helper.getItemViewType() == TYPE_HAVE_IMPORT) {
            helper.setText(R.id.tv_contact_title, item.getUsername());
            helper.setText(R.id.tv_contact_sub_title, item.getPhone());
            // If there is an avatar URL, it is loaded cropped to a circle with the default avatar
            // as fallback. Otherwise the default is set directly.
            if (!TextUtils.isEmpty(item.getAvatars())) {
                Glide.with(mContext).load(item.getAvatars()).apply(GlideUtils.GlideOptionCircle(R.mipmap.icon_contact_default_avatar,
                        R.mipmap.icon_contact_default_avatar)).into((ImageView) helper.getView(R.id.iv_contact_item_logo));
            } else {
                helper.setImageResource(R.id.iv_contact_item_logo, R.mipmap.icon_contact_default_avatar);
            }
        }

    }

}
