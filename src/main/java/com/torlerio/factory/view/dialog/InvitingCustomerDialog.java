/*
 * Presents a cancelable invite dialog with a factory's name, invite code, logo and a QR code for
 * an invite link, plus a grid of three share targets. The constructor builds the grid entries and
 * bindData stores the InviteCustomerResponseBean. setViewBehavior builds the link from factoryId,
 * writes it back into that bean and draws the QR code. onItemClick reads the link from the bean to
 * share it through ShareUtils or to copy it, then dismisses the dialog, and umShareListener
 * reports the share outcome. setFactoryId and bindData therefore have to be called before
 * setViewBehavior runs.
 */
package com.torlerio.factory.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.GvShareAdapter;
import com.torlerio.factory.data.bean.CommonBean;
import com.torlerio.factory.data.bean.InviteCustomerResponseBean;
import com.torlerio.factory.utils.ImageUtil;
import com.torlerio.factory.utils.ShareUtils;
import com.torlerio.factory.view.RoundImageView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxfeature.tool.RxQRCode;
import com.vondear.rxtool.RxClipboardTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class InvitingCustomerDialog extends BaseDialog implements AdapterView.OnItemClickListener {
    private GvShareAdapter gvShareAdapter;
    private List<CommonBean> commonBeans = new ArrayList<>();
    private DialogItemClickListener onDialogItemClickListener;
    private InviteCustomerResponseBean data;
    private String factoryId;
    private Activity activity;


    public InvitingCustomerDialog(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        // Filling the list in the constructor means the adapter built later in setViewBehavior
        // sees all three entries.
        initGirdData();
    }

    /**
     * onItemClick switches on each entry's type: 1 shares to SHARE_MEDIA.WEIXIN, 2 shares to
     * SHARE_MEDIA.WEIXIN_CIRCLE, and 3 copies the link.
     */
    private void initGirdData() {
        CommonBean commonBeanWeiXin = new CommonBean();
        commonBeanWeiXin.setName(context.getString(R.string.we_chat));
        commonBeanWeiXin.setResourse(R.mipmap.we_chat);
        commonBeanWeiXin.setType(1);
        commonBeanWeiXin.setLayoutType(1);
        commonBeans.add(commonBeanWeiXin);

        CommonBean commonBeanWeiXinFriend = new CommonBean();
        commonBeanWeiXinFriend.setName(context.getString(R.string.we_chat_friends));
        commonBeanWeiXinFriend.setResourse(R.mipmap.we_chat_friends);
        commonBeanWeiXinFriend.setType(2);
        commonBeanWeiXinFriend.setLayoutType(1);
        commonBeans.add(commonBeanWeiXinFriend);

        CommonBean commonBCopylink = new CommonBean();
        commonBCopylink.setName(context.getString(R.string.copy_link));
        commonBCopylink.setResourse(R.mipmap.copy_link);
        commonBCopylink.setType(3);
        commonBCopylink.setLayoutType(1);
        commonBeans.add(commonBCopylink);
    }

    @Override
    public View setContentView() {
        View view = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = RxDeviceTool.getScreenWidth(getContext()) * 4 / 5;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        setCancelable(true);
        return view;
    }

    @Override
    public BaseDialog bindData(Object object) {
        // The cast is unchecked, so an object of another type throws ClassCastException. A null is
        // accepted and leaves the header and QR code unfilled.
        this.data = (InviteCustomerResponseBean) object;
        return this;
    }

    @Override
    public void setViewBehavior(View view) {
        view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ImageView qr_code = view.findViewById(R.id.qr_code);
        RoundImageView iconView = view.findViewById(R.id.factory_icon);
        TextView factory_name = view.findViewById(R.id.factory_name);
        ImageView ivCodeView = view.findViewById(R.id.qr_code);
        TextView inviteCodeView = view.findViewById(R.id.tv_invite_code);
        GridView gvShare = view.findViewById(R.id.gv_share);
        //分享邀请信息
        if (data != null) {
            // The link is the fixed invite prefix plus factoryId as it stands at this moment, so
            // setFactoryId must come first. A null id is concatenated as the text "null".
            String inviteUrl ="https://invite.example/download/?id=" + factoryId;
            // Storing the link on the bean is how onItemClick later gets it for copying and
            // sharing.
            data.setInviteUrl(inviteUrl);
            factory_name.setText(data.getFactoryName());
            inviteCodeView.setText(data.getInviteCode());
            //加载图片
            Glide.with(getContext()).load(data.getLogo())
                    .into(iconView);
            // The QR code encodes the same link, so the scanned code and the shared link match.
            RxQRCode.createQRCode(inviteUrl,ivCodeView);
        }

        // The adapter is created once and reused if this method runs again.
        if (gvShareAdapter == null) {
            gvShareAdapter = new GvShareAdapter(getContext(), commonBeans);
        }
        gvShare.setAdapter(gvShareAdapter);
        gvShare.setOnItemClickListener(this);
    }

    public interface DialogItemClickListener {
        void onConfirm();
    }

    public DialogItemClickListener getOnDialogItemClickListener() {
        return onDialogItemClickListener;
    }

    public void setOnDialogItemClickListener(DialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }


    @Override
    public int generateContentViewId() {
        return R.layout.dialog_intvite_cus;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GvShareAdapter gvShareAdapter = (GvShareAdapter) parent.getAdapter();
        CommonBean commonBean = gvShareAdapter.getItem(position);
        // Title and description are built only when data exists. The share branches below also
        // require data, so these nulls never reach ShareUtils.
        String shareTitle = data == null ? null : context.getString(R.string.invite_join) + data.getFactoryName();
        String shareDesc = data == null ? null : "邀请您成为" + data.getFactoryName() + "会员客户，点我进入";
        // Example: tapping the third entry (type 3) with data bound copies the link plus a join
        // message naming the factory and shows a success toast. Without data it only shows a
        // failure toast.
        if (commonBean.getType() == 3) {
            //添加copy功能
            if (data != null) {
                String copyText = data.getInviteUrl() + " 点此链接加入" + data.getFactoryName()
                        + "，成为我厂会员用户。";
                RxClipboardTool.copyText(getContext(), copyText);
                RxToast.success("复制链接成功");
            } else {
                RxToast.success("链接为空,复制失败");
            }
        } else if (commonBean.getType() == 2 && data != null) {
            ShareUtils.shareWXLinkByType(activity, data.getInviteUrl(), shareTitle, shareDesc, data.getLogo(),
                    SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener);
        } else if (commonBean.getType() == 1 && data != null) {
            ShareUtils.shareWXLinkByType(activity, data.getInviteUrl(), shareTitle, shareDesc, data.getLogo(),
                    SHARE_MEDIA.WEIXIN, umShareListener);
        }
        // Every item tap closes the dialog, whether or not a share or copy happened.
        dismiss();
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    @Override
    public void onBackPressed() {
        setBackEnable(true);
        super.onBackPressed();
    }


    /**
     * This listener is passed to both ShareUtils calls in onItemClick. A result calls
     * ImageUtil.clearShareFile, errors and cancels each show a toast, and onStart does nothing.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ImageUtil.clearShareFile();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            RxToast.showToast("分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            RxToast.showToast("分享取消!");
        }
    };
}
