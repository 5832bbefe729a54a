/*
 * Renders message-send records in one layout, casting each item to MsgSendRecordItemBean. Each row
 * shows the time, the delivery counts, a record number of at least four digits and the message
 * text. The send status decides whether the counts or a failure alert are shown. The first-row
 * divider logic runs only after setShowLine(true).
 */
package com.torlerio.factory.adapter.cus_market;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.msg_market.MsgSendRecordItemBean;

import java.util.List;

public class SendMsgRecordListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_DEFAULT = 0;
    private boolean isShowLine = false;
    private int type = -1;

    public SendMsgRecordListAdapter(List<MultiItemEntity> data, int type) {
        super(data);
        addItemType(TYPE_DEFAULT, R.layout.item_rcv_send_msg_record);
        this.type = type;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        MsgSendRecordItemBean bean = (MsgSendRecordItemBean) item;
        // When the flag is false, the divider's visibility is left as the layout or the recycled
        // row had it.
        if (isShowLine) {
            if (helper.getLayoutPosition() == 0) {
                helper.setGone(R.id.view_divider_line, true);
            } else {
                helper.setGone(R.id.view_divider_line, false);
            }
        }
        // Status 1 shows the counts and hides the failure alert. Any other value hides the counts
        // and shows the alert.
        if (bean.getSendStatus() == 1) {
            helper.setGone(R.id.tv_send_status, true);
            helper.setGone(R.id.ll_send_fail_alert, false);
        } else {
            helper.setGone(R.id.tv_send_status, false);
            helper.setGone(R.id.ll_send_fail_alert, true);
        }
        helper.setText(R.id.tv_send_time, bean.getCreateDate());
        helper.setText(R.id.tv_send_status, "已发送" + bean.getTotalSendOkNum() + "人/共" + bean.getTotalSendNum() + "条");
        // Ids shorter than four characters are parsed and zero-padded, so "7" becomes "0007" and
        // "42" becomes "0042". Longer ids such as "12345" pass through unchanged. A short id that
        // is not a number makes parseInt throw NumberFormatException.
        helper.setText(R.id.tv_msg_num, "" + (bean.getId().length() < 4 ? String.format("%04d", Integer.parseInt(bean.getId())) : bean.getId()));
        helper.setText(R.id.tv_send_content, bean.getNoteContent());
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }
}
