/*
 * Lists the users under a permission as rows with nickname, account and a circular avatar loaded
 * by Glide. Every item uses the single type 0 layout and is cast to
 * GetPermissionUserListResponseBean.User. The divider is hidden for the row at layout position 0
 * and shown on all others.
 */
package com.torlerio.factory.adapter.permission_set;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.permission_set.GetPermissionUserListResponseBean;
import com.torlerio.factory.utils.GlideUtils;

import java.util.List;

public class PermissionUserListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private boolean isShowLine = false;
    public static final int TYPE_DEFAULT = 0;

    private int type = -1;

    public PermissionUserListAdapter(List<MultiItemEntity> data, int type) {
        super(data);
        addItemType(TYPE_DEFAULT, R.layout.item_rcv_permission_user_list);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {

        // Both branches set visibility, so a recycled row at another position gets its divider
        // back.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.view_divider_line, false);
        } else {
            helper.setGone(R.id.view_divider_line, true);
        }

        GetPermissionUserListResponseBean.User bean = (GetPermissionUserListResponseBean.User) item;
        helper.setText(R.id.tv_user_name, bean.getNickName());
        helper.setText(R.id.tv_user_account, bean.getAccount());
        // The same drawable serves as placeholder and error image, so a failed photo load shows
        // the default round avatar.
        Glide.with(mContext).load(bean.getPhoto()).apply(GlideUtils.GlideOptionCircle(R.drawable.circle_avatar_user_360, R.drawable.circle_avatar_user_360)).into((ImageView) helper.getView(R.id.iv_icon_user));

    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }
}
