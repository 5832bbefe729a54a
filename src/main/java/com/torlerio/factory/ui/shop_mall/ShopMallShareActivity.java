/*
 * Builds a product card from goods-detail JSON passed in the launching intent, then lets the user
 * save that card as a PNG in external storage or share it as an image to the WEIXIN target.
 * initView parses the JSON with Gson and decides between member and non-member pricing from the
 * stored factory info and preferences. It then fills the large first picture, a grid of the
 * remaining pictures, the text fields and at most one horizontal price list. Both the save and
 * share buttons draw rel_save_pic into a bitmap with getBitmapByView and shrink it through
 * compressImage at click time. Share outcomes come back to umShareListener as toasts, and
 * onActivityResult hands activity results on to UMShareAPI.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.ProductDetilMerberPriceAdapter;
import com.torlerio.factory.adapter.shop_mall.ProductDetilNonMerberPriceAdapter;
import com.torlerio.factory.adapter.shop_mall.ShopMallSharePicAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.shop_mall.GetGoodsDetailResponseBean;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.ShareUtils;
import com.torlerio.factory.utils.TimeUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShopMallShareActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;//滚动控件
    /**
     * Root of the card that gets captured: whatever is drawn inside it, at its laid-out width and
     * height, becomes the saved and shared image.
     */
    @BindView(R.id.rel_save_pic)
    RelativeLayout rel_save_pic;//保存的页面

    @BindView(R.id.iv_pic)
    ImageView iv_pic;//图片

    @BindView(R.id.rcv_product_pic)
    RecyclerView rcv_product_pic;//商品的更多图片

    @BindView(R.id.rel_price_bg)
    RelativeLayout rel_price_bg;//价格的背景

    @BindView(R.id.ll_vip_top)
    LinearLayout ll_vip_top;//vip用户

    @BindView(R.id.rcv_product_memberprice)
    RecyclerView rcv_product_memberprice;//商品会员价格

    @BindView(R.id.rcv_product_nonmemberprice)
    RecyclerView rcv_product_nonmemberprice;//商品非会员价格

    @BindView(R.id.tv_product_name)
    TextView tv_product_name;//商品的名称

    @BindView(R.id.tv_product_specs)
    TextView tv_product_specs;//商品的规格

    @BindView(R.id.tv_product_describe)
    TextView tv_product_describe;//商品的描述
    /**
     * Raw JSON from the KEY_OBJECT_ONE extra; it is only read inside initView.
     */
    String infoStr = null;

    /**
     * Stays null when the extra is missing or empty or the JSON fails to parse, and in that case
     * initView fills no product views at all.
     */
    GetGoodsDetailResponseBean mGetGoodsDetailResponseBean;
    ProductDetilMerberPriceAdapter mProductDetilMerberPriceAdapter;
    ProductDetilNonMerberPriceAdapter mProductDetilNonMerberPriceAdapter;
    ShopMallSharePicAdapter mShopMallSharePicAdapter;

    /**
     * These list instances are handed to the price adapters once, then cleared and refilled in
     * place, so the adapters keep the same reference and only need notifyDataSetChanged.
     */
    List<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsMemberPriceListBean> mGoodsMemberPriceList=new ArrayList<>();
    List<GetGoodsDetailResponseBean.GoodsDetailDataBean.GoodsNonMemberPriceListBean> mGoodsNonMemberPriceList=new ArrayList<>();

    /**
     * Null whenever the expiry check says the membership has lapsed or throws; a value that
     * com.torlerio.factory.utils.TextUtils.isEmpty reports as empty selects the non-member price
     * list.
     */
    String vipStatus=null;//是否是vip

    /**
     * Comma-separated picture URLs from the goods entity: the first entry goes to iv_pic and the
     * rest to the grid.
     */
    String detailPicStr=null;//商品的详情图片
    /**
     * 图片列表
     */
    GridLayoutManager productManager=null;//商品详情图片
    /**
     * Fixed-size list backed by the split array from Arrays.asList; the grid adapter receives
     * subList(1, size), a view over the same list.
     */
    List<String> picList=null;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_product_detail_share;
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Does all loading in one pass. It parses the JSON, works out vipStatus, then fills the
     * pictures, name, specs, description and at most one of the two price lists.
     */
    @Override
    protected void initView() {

        tv_title.setText("图片分享");
        // Without extras only the title is set and every product view keeps its layout defaults.
        if(getIntent().getExtras()!=null){
            infoStr = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
            try {
                // Any exception from Gson leaves the bean null, which skips every product step
                // below instead of crashing.
                if (!TextUtils.isEmpty(infoStr)) {
                    mGetGoodsDetailResponseBean = new Gson().fromJson(infoStr, GetGoodsDetailResponseBean.class);
                }


            }catch (Exception e){
                mGetGoodsDetailResponseBean=null;
            }

            // A non-empty expire date is checked with TimeUtil.isVip, and only a current
            // membership reads the stored status. An empty expire date reads the stored status
            // with no check. A lapsed date or an exception from the check leaves vipStatus null.
            FactoryInfoBean factoryInfoBean = SharePrefUtils.getFactoryInfo();
            if(!TextUtils.isEmpty(factoryInfoBean.getExpireDate())){
                try {
                    if(TimeUtil.isVip(factoryInfoBean.getExpireDate())){
                        vipStatus= SharePrefUtils.getString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS");
                    }else {
                        vipStatus=null;
                    }
                }catch (Exception e){
                    vipStatus=null;
                }


            }else {
                vipStatus=SharePrefUtils.getString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS");
            }

            if(mGetGoodsDetailResponseBean!=null){
                // The chained getters are dereferenced without checks, so the parsed JSON must
                // contain data and its goods entity.
                detailPicStr= mGetGoodsDetailResponseBean.getData().getGoodsEntity().getDetailPic();//商品详情图片
                Log.e("detailPicStr","detailPicStr="+ detailPicStr);
                if (detailPicStr!=null){
                    // split drops trailing empty items; for example "a.jpg,b.jpg,c.jpg" gives
                    // three entries: iv_pic loads a.jpg, and b.jpg and c.jpg go to the grid, which
                    // gets two columns.
                    picList = Arrays.asList(detailPicStr.split(","));
                    Log.e("detailPicStr","picList="+ new Gson().toJson(picList));
                    // Glide loads the image asynchronously, so a capture taken before it arrives
                    // shows whatever iv_pic holds at that moment.
                    Glide.with(this)
                            .load(picList.get(0))
                            .apply(GlideUtils.GlideOptionNormal(R.mipmap.default_shop_mall,R.mipmap.default_shop_mall))
                            .into(iv_pic);

                    // The span count follows the total image count, including the first: 2 gives 1
                    // column, 3 gives 2, 4 gives 3, 5 gives 2, and 6 or more give 3.
                    if (picList.size() == 2) {
                        productManager = new GridLayoutManager(this, 1);
                    } else if (picList.size() == 3) {
                        productManager = new GridLayoutManager(this, 2);
                    }else if (picList.size() == 4) {
                        productManager = new GridLayoutManager(this, 3);
                    }else if (picList.size() == 5) {
                        productManager = new GridLayoutManager(this, 2);
                    }else if (picList.size() > 5) {
                        productManager = new GridLayoutManager(this, 3);
                    }
                    // The grid skips the first picture. With a single entry the sublist is empty,
                    // and none of the size cases above assigns productManager.
                    mShopMallSharePicAdapter=new ShopMallSharePicAdapter(this,R.layout.item_share_list,picList.subList(1,picList.size()));
                    rcv_product_pic.setLayoutManager(productManager);
                    rcv_product_pic.setAdapter(mShopMallSharePicAdapter);
                }
                tv_product_name.setText(mGetGoodsDetailResponseBean.getData().getGoodsEntity().getGoodsName());
                tv_product_specs.setText(mGetGoodsDetailResponseBean.getData().getGoodsEntity().getSpecValue());
                // The description shows only for a non-null, non-empty assessment, and CRLF pairs
                // are turned into plain newlines before display; otherwise the view is removed
                // from layout with GONE.
                if(mGetGoodsDetailResponseBean.getData().getGoodsEntity().getProfessionalAssessment()!=null&&mGetGoodsDetailResponseBean.getData().getGoodsEntity().getProfessionalAssessment().length()>0){
                    tv_product_describe.setVisibility(View.VISIBLE);
                    tv_product_describe.setText(mGetGoodsDetailResponseBean.getData().getGoodsEntity().getProfessionalAssessment().replaceAll("\r\n","\n"));
                }else {
                    tv_product_describe.setVisibility(View.GONE);
                }

                Log.e("vipStatus","vipStatus-----"+vipStatus);
                // Member prices need both a non-empty vipStatus and a non-null member list. A
                // member whose goods have no member list falls back to the non-member list, the
                // same as a non-member.
                if (!com.torlerio.factory.utils.TextUtils.isEmpty(vipStatus)) {
                    if(mGetGoodsDetailResponseBean.getData().getGoodsMemberPriceList()!=null){
                        // The adapter is attached before its list is filled, and the
                        // notifyDataSetChanged at the end redraws it with the final items. Nested
                        // scrolling is turned off so the outer NestedScrollView does the vertical
                        // scrolling.
                        LinearLayoutManager merberSpecsManager=new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
                        mProductDetilMerberPriceAdapter=new ProductDetilMerberPriceAdapter(this,mGoodsMemberPriceList);
                        rcv_product_memberprice.setLayoutManager(merberSpecsManager);
                        rcv_product_memberprice.setNestedScrollingEnabled(false);//禁止滑动
                        rcv_product_memberprice.setAdapter(mProductDetilMerberPriceAdapter);
                        // The member background drawable and a visible ll_vip_top mark the member
                        // card, while the non-member branches use the stroked drawable and hide
                        // ll_vip_top.
                        rel_price_bg.setBackgroundResource(R.drawable.bg_corner_5_solid_343434_top_half);
                        ll_vip_top.setVisibility(View.VISIBLE);
                        mGoodsMemberPriceList.clear();
                        mGoodsMemberPriceList.addAll(mGetGoodsDetailResponseBean.getData().getGoodsMemberPriceList());
                        // The item type depends on the count: with two or more prices every item
                        // gets type 0, and a single price gets type 1. Each item also takes the
                        // goods unit. For example, three tiers give three type-0 items and one
                        // tier gives one type-1 item.
                        if(mGoodsMemberPriceList.size()>1){
                            for (int i=0;i<mGoodsMemberPriceList.size();i++){
                                mGoodsMemberPriceList.get(i).setMultiItemType(0);
                                mGoodsMemberPriceList.get(i).setUnit(mGetGoodsDetailResponseBean.getData().getGoodsEntity().getUnit());
                            }
                        }else {
                            for (int i=0;i<mGoodsMemberPriceList.size();i++){
                                mGoodsMemberPriceList.get(i).setMultiItemType(1);
                                mGoodsMemberPriceList.get(i).setUnit(mGetGoodsDetailResponseBean.getData().getGoodsEntity().getUnit());
                            }
                        }
                        mProductDetilMerberPriceAdapter.notifyDataSetChanged();
                    }else {
                        // Reached when a member's goods have no member price list; the setup
                        // matches the plain non-member branch.
                        if(mGetGoodsDetailResponseBean.getData().getGoodsNonMemberPriceList()!=null){
                            LinearLayoutManager noMerberSpecsManager=new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
                            mProductDetilNonMerberPriceAdapter=new ProductDetilNonMerberPriceAdapter(this,mGoodsNonMemberPriceList);
                            rcv_product_nonmemberprice.setLayoutManager(noMerberSpecsManager);
                            rcv_product_nonmemberprice.setNestedScrollingEnabled(false);//禁止滑动
                            rcv_product_nonmemberprice.setAdapter(mProductDetilNonMerberPriceAdapter);
                            rel_price_bg.setBackgroundResource(R.drawable.bg_corner_5_solid_ffffff_stroke_05_top_half);
                            ll_vip_top.setVisibility(View.GONE);
                            mGoodsNonMemberPriceList.clear();
                            mGoodsNonMemberPriceList.addAll(mGetGoodsDetailResponseBean.getData().getGoodsNonMemberPriceList());
                            if(mGoodsNonMemberPriceList.size()>1){
                                for (int i=0;i<mGoodsNonMemberPriceList.size();i++){
                                    mGoodsNonMemberPriceList.get(i).setMultiItemType(0);
                                    mGoodsNonMemberPriceList.get(i).setUnit(mGetGoodsDetailResponseBean.getData().getGoodsEntity().getUnit());
                                }
                            }else {
                                for (int i=0;i<mGoodsNonMemberPriceList.size();i++){
                                    mGoodsNonMemberPriceList.get(i).setMultiItemType(1);
                                    mGoodsNonMemberPriceList.get(i).setUnit(mGetGoodsDetailResponseBean.getData().getGoodsEntity().getUnit());
                                }
                            }
                            mProductDetilNonMerberPriceAdapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    // Non-member path. If this list is null too, neither price RecyclerView gets
                    // an adapter, and rel_price_bg and ll_vip_top keep their layout settings.
                    if(mGetGoodsDetailResponseBean.getData().getGoodsNonMemberPriceList()!=null){
                        LinearLayoutManager noMerberSpecsManager=new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
                        mProductDetilNonMerberPriceAdapter=new ProductDetilNonMerberPriceAdapter(this,mGoodsNonMemberPriceList);
                        rcv_product_nonmemberprice.setLayoutManager(noMerberSpecsManager);
                        rcv_product_nonmemberprice.setNestedScrollingEnabled(false);//禁止滑动
                        rcv_product_nonmemberprice.setAdapter(mProductDetilNonMerberPriceAdapter);
                        rel_price_bg.setBackgroundResource(R.drawable.bg_corner_5_solid_ffffff_stroke_05_top_half);
                        ll_vip_top.setVisibility(View.GONE);
                        mGoodsNonMemberPriceList.clear();
                        mGoodsNonMemberPriceList.addAll(mGetGoodsDetailResponseBean.getData().getGoodsNonMemberPriceList());
                        // Uses the same count rule as the member list: two or more items get type
                        // 0, and a single item gets type 1.
                        if(mGoodsNonMemberPriceList.size()>1){
                            for (int i=0;i<mGoodsNonMemberPriceList.size();i++){
                                mGoodsNonMemberPriceList.get(i).setMultiItemType(0);
                                mGoodsNonMemberPriceList.get(i).setUnit(mGetGoodsDetailResponseBean.getData().getGoodsEntity().getUnit());
                            }
                        }else {
                            for (int i=0;i<mGoodsNonMemberPriceList.size();i++){
                                mGoodsNonMemberPriceList.get(i).setMultiItemType(1);
                                mGoodsNonMemberPriceList.get(i).setUnit(mGetGoodsDetailResponseBean.getData().getGoodsEntity().getUnit());
                            }
                        }
                        mProductDetilNonMerberPriceAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Save and share each capture rel_save_pic again at click time, so the image reflects the card
     * as it is then, including pictures loaded since initView.
     */
    @OnClick({R.id.back,R.id.tv_save,R.id.tv_share_to_weixin})
    public void onViewClicked(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_save:
                // Save flow: draw the card, squeeze it as JPEG to about 100 KB, then write the
                // decoded result out as PNG through savePic. The returned path is not used here.
                savePic(compressImage(getBitmapByView(rel_save_pic)));
                break;
            case R.id.tv_share_to_weixin:
                // Share flow: the same capture and compression, handed to ShareUtils together with
                // the icon_share_ad_img resource id and umShareListener for the WEIXIN target.
                ShareUtils.shareWXImagePicByType(ShopMallShareActivity.this, R.mipmap.icon_share_ad_img, ShopMallShareActivity.this.compressImage(ShopMallShareActivity.this.getBitmapByView(ShopMallShareActivity.this.rel_save_pic)), SHARE_MEDIA.WEIXIN,umShareListener);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 将View对象转换为Bitmap
     * @param view
     * @return
     */
    public  Bitmap getBitmapByView(RelativeLayout view) {
        int h =0;
        //得到总体高度 h -- 显示的高度
        h = view.getHeight();
        // RGB_565 has no alpha channel, so a solid white fill is painted on the view first. The
        // view keeps that white background after the capture.
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        Bitmap bitmap = Bitmap.createBitmap( view.getWidth(), h,Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    /**
     * 压缩图片
     * @param bitmap
     * @return
     */
    public  Bitmap compressImage(Bitmap bitmap) {
        // Re-encodes as JPEG until the result is no longer over 100 KB by integer division, so
        // anything up to 103423 bytes passes. The loop's first pass repeats quality 100, then
        // tries 90, 80 and so on. For example, a 300 KB capture is tried at 100, 100, 90, 80…
        // until it fits, or down to quality 0 at most. The bytes are decoded back to a Bitmap, so
        // callers get JPEG-degraded pixels.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        // Decoding the final JPEG bytes yields a new Bitmap, and the input bitmap is left
        // untouched.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return newBitmap;
    }

    /**
     * 保存
     * @param bitmap
     * @return
     */
    public  String savePic(Bitmap bitmap){
        //获取时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);

        // Everything lands under the external storage root; if the file cannot be opened there,
        // the FileNotFoundException below shows the failure toast.
        File fileDir = Environment.getExternalStorageDirectory();
        // The Pictures folder is created, with any missing parents, before the stream is opened.
        File picDir = new File(fileDir.getAbsolutePath() + "/Pictures/");
        if(!picDir.isDirectory()){
            try {
                picDir.mkdirs();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        String path = fileDir.getAbsolutePath() + "/Pictures/"+formatter.format(new Date()) +"_order.png";

        File file=new File(path);

        try {
            FileOutputStream outputStream = new FileOutputStream(file);

            //Bitmap类中提供了compress()方法做保存图片的处理。它有四个参数。
            //format指定生成图片的格式为PNG，quality指定图片质量为90，如果为0表示让编码器选择最大压缩比例进行压缩，对于PNG这种无损压缩方式来说，该属性无效。stream输出流。
            if(bitmap.compress(Bitmap.CompressFormat.PNG,90,outputStream)){
                ToastUtils.showLongToast("保存成功");//保存成功
                //通知图库更新
                Intent intent = new Intent();
                // The media scanner broadcast, sent only when compress reports success, lets
                // gallery apps pick up the new file.
                intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                this.sendBroadcast(intent);
            }else{
                ToastUtils.showLongToast("保存失败");//保存失败
            }
            // Flush and close run whether compress succeeded or not, but they are skipped when an
            // exception is thrown before them. Other IOExceptions are only printed, with no toast.
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showLongToast("保存失败");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The path is returned even when opening or writing the file failed.
        return path;
    }


    /**
     * 保存
     * @param bitmap
     * @return
     */
    public  File savePicFile(Bitmap bitmap){
        //获取时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);

        File fileDir = Environment.getExternalStorageDirectory();
        // The Pictures folder is created, with any missing parents, before the stream is opened.
        File picDir = new File(fileDir.getAbsolutePath() + "/Pictures/");
        if(!picDir.isDirectory()){
            try {
                picDir.mkdirs();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        String path = fileDir.getAbsolutePath() + "/Pictures/"+formatter.format(new Date()) +"_order.png";

        File file=new File(path);

        try {
            FileOutputStream outputStream = new FileOutputStream(file);

            //Bitmap类中提供了compress()方法做保存图片的处理。它有四个参数。
            //format指定生成图片的格式为PNG，quality指定图片质量为90，如果为0表示让编码器选择最大压缩比例进行压缩，对于PNG这种无损压缩方式来说，该属性无效。stream输出流。
            if(bitmap.compress(Bitmap.CompressFormat.PNG,90,outputStream)){
                ToastUtils.showLongToast("保存成功");//保存成功
                //通知图库更新
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                this.sendBroadcast(intent);
            }else{
                ToastUtils.showLongToast("保存失败");//保存失败
            }
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showLongToast("保存失败");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return fileDir;
    }


    /**
     * Passed to ShareUtils on the share click. Success, error and cancel each show a long toast,
     * and onStart does nothing.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            ToastUtils.showLongToast("分享成功" + "!");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showLongToast("分享失败!");

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showLongToast("分享取消!");

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to UMShareAPI after BaseActivity has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
