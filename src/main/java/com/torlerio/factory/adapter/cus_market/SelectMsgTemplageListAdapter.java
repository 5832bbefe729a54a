/*
 * Lists message templates, each with a numbered title and a body whose bracketed placeholders are
 * colored through Html.fromHtml. Only the row at layout position 0 shows the divider line.
 */
package com.torlerio.factory.adapter.cus_market;

import android.support.annotation.NonNull;
import android.text.Html;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.msg_market.GetMsgTemplateResponseBean;

import java.util.List;

public class SelectMsgTemplageListAdapter extends BaseMultiItemQuickAdapter<GetMsgTemplateResponseBean.Template, BaseViewHolder> {

    public SelectMsgTemplageListAdapter(List<GetMsgTemplateResponseBean.Template> data) {
        super(data);
        addItemType(0, R.layout.item_rcv_select_msg_templage);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetMsgTemplateResponseBean.Template item) {
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.view_divider_line, true);
        } else {
            helper.setGone(R.id.view_divider_line, false);
        }
        // The number is the layout position, so the first row shows the prefix, then 0, two spaces
        // and the title.
        helper.setText(R.id.tv_name, "文案" + helper.getLayoutPosition() + "  " + item.getNoteTitle());
        // "Hi [name]" becomes "Hi <font color=\"#3178F1\">[name</font>]". The opening bracket and
        // the name are therefore colored, but the closing bracket is not.
        helper.setText(R.id.tv_content, Html.fromHtml(item.getNoteContent().replace("[", "<font color=\"#3178F1\">[").replace("]", "</font>]")));
    }
}
