/*
 * Builds the ShanYan one-tap login page configuration from resources in the given context. It
 * loads three drawables and creates three TextViews placed by top margins inside a RelativeLayout.
 * These are passed to ShanYanUIConfig.Builder with fixed offsets, sizes, colors and two privacy
 * agreement entries. Only the third TextView gets a click callback, and that callback opens
 * LoginForOtherPhoneActivity. Each call returns a new config holding new views that belong to the
 * context passed in.
 */
package com.torlerio.factory.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.torlerio.factory.LoginForOtherPhoneActivity;
import com.torlerio.factory.R;

/**
 * 配置授权页参数
 */
public class ConfigUtils {
    /**
     * The dialog theme takes its width and height from AbScreenUtils for the screen, with zero x
     * and y offsets, so the page is sized to the screen rather than shown as a small popup. The
     * same screen width also sets the login button width further down.
     */
    public static ShanYanUIConfig getEConfig(Context context) {
        Drawable imgDrawable = context.getResources().getDrawable(R.mipmap.icon_login_logo_white);     //logo图标
        Drawable loginDrawable = context.getResources().getDrawable(R.drawable.shanyan_demo_auth_bt_cus_e);   //登录按钮背景图
        Drawable dialogBgDrawable = context.getResources().getDrawable(R.drawable.shanyan_demo_dialog_bg_one);//授权页背景图

        /** 协议链接 **/
        String agreementAUrl = "https://api.253.com/api_doc/yin-si-zheng-ce/wei-hu-wang-luo-an-quan-sheng-ming.html";// 协议A
        String agreementBUrl = "https://api.253.com/api_doc/yin-si-zheng-ce/ge-ren-xin-xi-bao-hu-sheng-ming.html";// 协议B

        /** 协议名称 **/
        String agreementAName = "《用户协议》";
        // Each name and URL pair goes to setAppPrivacyOne or setAppPrivacyTwo. setPrivacyText
        // later puts them after its prefix text, joined by the separators 、 and 和.
        String agreementBName = "《隐私政策》";

        /** 自定义view **/
        TextView tv1 = new TextView(context);
        tv1.setText("玻商汇采");
        tv1.setTextColor(context.getResources().getColor(R.color.colorffffff));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        RelativeLayout.LayoutParams tv1lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top margins in dp stack the views vertically: the title sits at 130 dp and the subtitle
        // 40 dp lower at 170 dp. CENTER_HORIZONTAL centers each view, so changing one margin moves
        // only that view.
        tv1lp.setMargins(0, AbScreenUtils.dp2px(context, 130), 0, 0);
        tv1lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv1.setLayoutParams(tv1lp);

        TextView tv2 = new TextView(context);
        tv2.setText("万家玻企集采平台");
        tv2.setTextColor(context.getResources().getColor(R.color.colorffffff));
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams tv2lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv2lp.setMargins(0, AbScreenUtils.dp2px(context, 170), 0, 0);
        tv2lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv2.setLayoutParams(tv2lp);

        TextView tv = new TextView(context);//其它号码登录入口
        tv.setText("其它号码登录");
        tv.setTextColor(context.getResources().getColor(R.color.colorffffff));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams tvlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 445 dp margin places this entry lower than the 330 and 380 offsets the builder gives
        // the number field and login button. Keep these values in step when moving any of them.
        tvlp.setMargins(0, AbScreenUtils.dp2px(context, 445), 0, 0);
        tvlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv.setLayoutParams(tvlp);

        // The login button width is the screen width minus 120; for example, a screen width of 360
        // gives a button 240 wide.
        return new ShanYanUIConfig.Builder()
                .setDialogTheme(true, AbScreenUtils.getScreenWidth(context, true), AbScreenUtils.getScreenHeight(context, true), 0, 0, false)  //设置授权页弹窗样式(居中,宽度，高度，x轴偏移量，y轴偏移量，是否有下边距)
                .setAuthBGImgPath(dialogBgDrawable)

                // 设置导航栏
                .setAuthNavHidden(true) //隐藏导航栏
                .setNavReturnBtnHeight(15) //设置导航栏返回按钮高度

                // 设置logo
                .setLogoImgPath(imgDrawable) //设置logo图标
                .setLogoOffsetY(60) //logo的y偏移
                .setLogoWidth(65) //logo宽度
                .setLogoHeight(65) //logo高度

                //  设置手机号码字段
                .setCheckBoxHidden(true)  //隐藏checkBox
                .setNumFieldOffsetY(330) // 设置号码栏y偏移
                .setNumberColor(Color.parseColor("#ffffff")) //设置字体颜色
                .setNumberBold(true) //设置字粗
                .setNumberSize(21) //设置字大小

                //设置slogan
                .setSloganOffsetY(0) //设置slogan的y偏移
                .setSloganTextSize(13) //设置字体大小

                //登录按钮
                .setLogBtnOffsetY(380) //设置登录按钮的y偏移
                .setLogBtnWidth(AbScreenUtils.getScreenWidth(context, true) - 120) //设置按钮宽度
                .setLogBtnText("本机号码一键登录") //设置按钮上显示的文字
                .setLogBtnTextSize(17) //设置按钮上字体的大小
                .setLogBtnImgPath(loginDrawable) //"本机号码一键登录"按钮的背景图


                //自定义view
                .addCustomView(tv1, false, false, null)
                .addCustomView(tv2, false, false, null)
                .addCustomView(tv, true, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // FLAG_ACTIVITY_NEW_TASK is added because the callback's context is not
                        // guaranteed to be an Activity. Android refuses to start an activity from
                        // a non-Activity context without this flag.
                        context.startActivity(new Intent(context,LoginForOtherPhoneActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                })

                //隐私协议
                .setPrivacyOffsetX(20) // 设置协议栏x偏移
                .setcheckBoxOffsetXY(0, 0) //设置复选框checkbox的xy坐标
                .setPrivacyOffsetBottomY(20) //协议栏距离底部的偏移
                .setPrivacyOffsetGravityLeft(true) //底部协议往左边布局
                .setPrivacyTextSize(13) //设置协议文字字号
                .setOperatorPrivacyAtLast(true) //将运营商协议放到最后
                .setPrivacySmhHidden(true) //协议去掉书名号
                .setAppPrivacyColor(Color.parseColor("#FFFFFF"), Color.parseColor("#628ECD")) //隐私条款名称颜色，基色，协议颜色
                .setAppPrivacyOne(agreementAName, agreementAUrl) //设置开发者隐私条款1名称和URL(名称，url)
                .setAppPrivacyTwo(agreementBName, agreementBUrl) //设置开发者隐私条款2名称和URL(名称, url)
                .setPrivacyText("同意以下内容：玻商汇采APP", "、", "和", "", "") // 自定义协议名称前后符号
                .build();
    }
}
