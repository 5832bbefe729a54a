/*
 * Shows a list of image URLs as swipeable pages in a full-width, centred dialog, with a one-based
 * "current/total" counter and dismissal when the pager or its container is tapped. onCreate
 * inflates and installs the layout through setContentView(). setViewBehavior runs initView before
 * initData, because initData uses the pager and counter views that initView looks up. The counter
 * is rebuilt from currentPosition each time a page is selected.
 */
package com.torlerio.factory.library.imagebrowser;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.view.dialog.BaseDialog;
import com.vondear.rxtool.RxDeviceTool;

import java.util.List;

public class ImageViewerDialog extends BaseDialog {
    private TextView mTvImageCount;
    /**
     * Starts as the index passed by the caller and is overwritten with each selected page, so the
     * counter follows the swipes.
     */
    private int currentPosition;
    private Context context;
    private List<String>Urls;
    private RelativeLayout rl_container;
    private String userId;

    private OnSetLimitListener onSetLimitListener;
    private String creditLimit;
    private PhotoViewPager mViewPager;
    private MyImageAdapter adapter;

    /**
     * Only stores the arguments; the list is kept as the same reference, and no views exist until
     * onCreate inflates the layout.
     */
    public ImageViewerDialog(Context context,List<String>Urls,int currentPosition) {
        super(context);
        this.context=context;
        this.Urls=Urls;
        this.currentPosition=currentPosition;
    }

    @Override
    public View setContentView(){
        View view = LayoutInflater.from(getContext()).inflate(generateContentViewId(),null);
        getWindow().setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();

        // Multiplying by 5 and then dividing by 5 leaves the full screen width, e.g. 1080 * 5 / 5
        // = 1080 pixels, while the height wraps the content.
        params.width = RxDeviceTool.getScreenWidth(getContext())*5/5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        // Lets the back key close the dialog as well as the tap listeners.
        setCancelable(true);

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
    }

    /**
     * Needs the layout already installed by setContentView(); the casts and the listener call
     * assume each id exists in activity_photo_view.
     */
    public void initView() {
        mViewPager= (PhotoViewPager) findViewById(R.id.view_pager_photo);
        // 查看图片总数
        mTvImageCount= (TextView) findViewById(R.id.tv_image_count);

        rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        // A tap on the container around the pager closes the dialog.
        rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void initData() {
        adapter=new MyImageAdapter(Urls,context,this);
        mViewPager.setAdapter(adapter);
        // Passing false jumps straight to the starting page without a scroll animation.
        mViewPager.setCurrentItem(currentPosition,false);
        // currentPosition+1 is added as numbers before the string join, so starting at index 2 of
        // five URLs shows "3/5".
        mTvImageCount.setText(currentPosition+1+"/"+Urls.size());
        //设置viewpager滑动监听
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition=position;
                mTvImageCount.setText(currentPosition+1+"/"+Urls.size());
            }
        });
        // 外面的区域点击空白部分消失
        mViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Casts the bound object to String, so any other type throws ClassCastException; it returns
     * this so calls can be chained.
     */
    @Override
    public BaseDialog bindData(Object bean) {
        userId= (String) bean;
        return this;
    }

    @Override
    public void setViewBehavior(View contentView) {
        initView();
        initData();
    }

    public void setOnUpdateRemarkListener(OnSetLimitListener onSetLimitListener){
        this.onSetLimitListener = onSetLimitListener;
    }


    @Override
    public int generateContentViewId() {
        return R.layout.activity_photo_view;
    }

    public interface OnSetLimitListener{
        void onSuccess(String creditLimit);
        void onFailed(String msg);
    }
}
