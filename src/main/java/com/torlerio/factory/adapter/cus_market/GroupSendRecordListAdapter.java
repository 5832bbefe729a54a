/*
 * Renders group-send history rows in two layouts chosen by each item's type: an article row and a
 * picture-only row. The article row shows a title plus either a picture or text content. Every
 * item is cast to GroupMessage, so the list must hold only that class whatever type it reports.
 * Both kinds show the creation date, and image URLs are loaded through Glide with center crop and
 * 5 dp rounded corners.
 */
package com.torlerio.factory.adapter.cus_market;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.msg_market.GetGroupSendRecordResponseBean;
import com.torlerio.factory.utils.ScreenUtil;
import com.torlerio.factory.utils.TextUtils;

import java.util.List;

public class GroupSendRecordListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private Context context;
    public static final int TYPE_ARTICEL = 1;
    public static final int TYPE_PIC = 2;
    private boolean isShowLine = false;
    private int type = -1;

    public GroupSendRecordListAdapter(Context context, List<MultiItemEntity> data, int type) {
        super(data);
        addItemType(TYPE_ARTICEL, R.layout.item_rcv_group_send_record_text_pic);
        addItemType(TYPE_PIC, R.layout.item_rcv_group_send_record_pic);
        this.type = type;
        this.context = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        GetGroupSendRecordResponseBean.GroupMessage bean = (GetGroupSendRecordResponseBean.GroupMessage) item;
        helper.setText(R.id.tv_send_time, bean.getCreateDate());
        switch (helper.getItemViewType()) {
            case TYPE_ARTICEL:
                // The title's params are changed in place and then set back, so that the new
                // margins take effect. The cast requires the title's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.tv_msg_title).getLayoutParams();
                // dip2px turns the 12 dp and 5 dp spacings into pixels for this device.
                int spaceLength = ScreenUtil.dip2px(context, 12);
                int picSpaceLength = ScreenUtil.dip2px(context, 5);
                helper.setText(R.id.tv_msg_title, bean.getMessageTitle());
                // With an image, the picture and the white spacer show while the content text and
                // the divider are removed. The title's top margin then becomes 12 dp minus 5 dp,
                // or 7 dp, which pulls it toward the picture. Without an image, the content text
                // and the divider show and the title gets 12 dp on every side. Each branch sets
                // every view and margin because recycled rows keep the previous item's state.
                if (!TextUtils.isEmpty(bean.getImgUrl())) {
                    // Glide takes the base adapter's mContext, while dip2px uses the context given
                    // to the constructor.
                    Glide.with(mContext).load(bean.getImgUrl()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(context, 5)))).into((ImageView) helper.getView(R.id.iv_msg_pic));
                    helper.setGone(R.id.tv_msg_content, false);
                    helper.setGone(R.id.iv_msg_pic, true);
                    helper.setGone(R.id.view_white_div, true);
                    helper.setGone(R.id.view_divider_line, false);
                    layoutParams.setMargins(spaceLength, spaceLength - picSpaceLength, spaceLength, spaceLength);
                    helper.getView(R.id.tv_msg_title).setLayoutParams(layoutParams);
                } else {
                    helper.setText(R.id.tv_msg_content, bean.getPureContent());
                    helper.setGone(R.id.view_divider_line, true);
                    helper.setGone(R.id.tv_msg_content, true);
                    helper.setGone(R.id.iv_msg_pic, false);
                    helper.setGone(R.id.view_white_div, false);
                    layoutParams.setMargins(spaceLength, spaceLength, spaceLength, spaceLength);
                    helper.getView(R.id.tv_msg_title).setLayoutParams(layoutParams);
                }
                break;
            case TYPE_PIC:
                // An empty URL falls back to the def_gif_bg drawable, so the picture view is still
                // given an image.
                if (!TextUtils.isEmpty(bean.getImgUrl())) {
                    Glide.with(mContext).load(bean.getImgUrl()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(context, 5)))).into((ImageView) helper.getView(R.id.iv_msg_pic));
                } else {
                    helper.setImageResource(R.id.iv_msg_pic, R.drawable.def_gif_bg);
                }
                break;
        }
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }
}
