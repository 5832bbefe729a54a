/*
 * Shows CycleItem media in a full-screen pager under a two-tab bar, where tab 0 is for the video
 * and tab 1 is for pictures, with a page counter and a save button for picture pages. bindData
 * supplies the list and setViewBehavior builds the tabs, the adapter and the listeners from it,
 * starting at the constructor's position. Page changes and tab selections drive each other: a new
 * page selects the tab that matches its mediaType, and a tab selection moves the pager only when
 * the current page does not match. A saved picture is fetched through Glide as a Bitmap and
 * written as a PNG.
 */
package com.torlerio.factory.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.BannerViewForFullAdapter;
import com.torlerio.factory.data.bean.CycleItem;
import com.vondear.rxtool.RxDeviceTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoAndPicDialog extends BaseDialog {

    Activity mActivity;
    /**
     * Media items, replaced by bindData. The list starts empty, so the size checks see zero items
     * instead of null until data is bound. mediaType 1 marks a video and any other value marks a
     * picture.
     */
    private List<CycleItem> list = new ArrayList<>();
    ViewPager mViewPager;
    TabLayout tabLayout;
    RelativeLayout rel_pic;
    TextView tv_position, tv_save_pic;
    /**
     * Index of the current page. It is set by the second constructor as the start page and updated
     * on every page change. It is also read by the save button and the tab logic as an index into
     * list, so it must be in range whenever list is not empty.
     */
    int position;
    BannerViewForFullAdapter mAdapter;
    /**
     * The handlers rely on index order: index 0 is the video tab and index 1 is the picture tab.
     */
    String[] tabBartitles = {"视频", "图片",};


    public VideoAndPicDialog(Context context) {
        super(context);
        // The context is cast, so it must be an Activity or construction throws
        // ClassCastException.
        mActivity = (Activity) context;
    }

    public VideoAndPicDialog(Context context, int position) {
        super(context);
        mActivity = (Activity) context;
        this.position = position;
    }

    @Override
    public View setContentView() {
        View root = LayoutInflater.from(getContext()).inflate(generateContentViewId(), null);
        getWindow().setContentView(root);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is taken from the screen and height matches the parent, so the dialog covers the
        // whole window.
        lp.width = RxDeviceTool.getScreenWidth(getContext());
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        setCancelable(true);
        return root;
    }

    @Override
    public void cancel() {
        // Back key and outside touch close through cancel, so playback is stopped here as well.
        Jzvd.releaseAllVideos();
        super.cancel();
    }

    @Override
    public BaseDialog bindData(Object data) {
        // Unchecked cast: only the List type is checked here, and the elements are first checked
        // when they are read as CycleItem.
        list = (List<CycleItem>) data;
        return this;
    }

    @Override
    public void setViewBehavior(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        RelativeLayout cancel = view.findViewById(R.id.cancel);
        mViewPager = view.findViewById(R.id.vp_imagevideo_banner);
        rel_pic = view.findViewById(R.id.rel_pic);
        tv_position = view.findViewById(R.id.tv_position);
        tv_save_pic = view.findViewById(R.id.tv_save_pic);

        // The tab bar is built before the pager has an adapter. Its initial selection reads
        // list.get(position) only and does not move the pager.
        initTabBar();

        mViewPager.setOffscreenPageLimit(0);
        mAdapter = new BannerViewForFullAdapter(mActivity, list);
        mViewPager.setAdapter(mAdapter);
        // The start page is set before the page listener is registered, so onPageSelected does not
        // run for it. The updateBottom call further down fills the counter for that page instead.
        mViewPager.setCurrentItem(position);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                position = i;
                updateBottom(position);
                //mediaType 1 为视频，否则为图片
                if (list != null && list.size() > 0) {
                    // Selecting a tab that is not already selected runs onTabSelected. The picture
                    // tab keeps a shown picture page, and the video tab goes to page 0, where the
                    // only video sits.
                    if (list.get(position).getMediaType() == 1) {
                        tabLayout.getTabAt(0).select();
                        updateText(tabLayout.getTabAt(0), true);
                    } else {
                        tabLayout.getTabAt(1).select();
                        updateText(tabLayout.getTabAt(1), true);
                    }
                } else {
                    tabLayout.getTabAt(0).select();
                    updateText(tabLayout.getTabAt(0), true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        updateBottom(position);//更新页数

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss does not pass through the cancel override, so this button stops playback
                // itself before closing.
                Jzvd.releaseAllVideos();
                dismiss();
            }
        });

        tv_save_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The URL is read from the page shown at click time. savePic runs once Glide
                // delivers the bitmap, and nothing happens if the load fails.
                Glide.with(context).asBitmap().load(list.get(position).getMediaUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        savePic(bitmap);
                    }
                });

            }
        });
    }





    private void initTabBar() {
        // Clearing first keeps repeated calls from adding a second pair of tabs.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabBartitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabBartitles[i]).setTag(i));
        }
        for (int i = 0; i < tabBartitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i, tabBartitles[i]));
                tab.setTag(i);
            }
        }

        // This selection happens before the listener is added further down. Only the indicator is
        // updated, and the pager stays at the start page.
        if (list != null && list.size() > 0) {
            if (list.get(position).getMediaType() == 1) {
                tabLayout.getTabAt(0).select();
                updateText(tabLayout.getTabAt(0), true);
            } else {
                tabLayout.getTabAt(1).select();
                updateText(tabLayout.getTabAt(1), true);
            }
        } else {
            tabLayout.getTabAt(0).select();
            updateText(tabLayout.getTabAt(0), true);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only page 0 is checked for a video, so a video is found only when it is the
                // first item.
                if (tab.getPosition() == 0) {
                    if (list != null) {
                        if (list.size() > 0 && list.get(0).getMediaType() == 1) {
                            mViewPager.setCurrentItem(0);
                            updateText(tab, true);
                        } else {
                            ToastUtils.showLongToast("暂无视频");
                            if (list.size() > 0) {
                                // Keep the picture tab selected for the shown picture page.
                                tabLayout.getTabAt(1).select();
                            }
                        }
                    } else {
                        ToastUtils.showLongToast("暂无视频");
                    }
                } else {
                    if (list != null && list.size() > 0) {
                        // With a leading video, pictures start at page 1 and exist only when size
                        // > 1. Without one they start at page 0. A picture page already shown is kept.
                        if (list.get(mViewPager.getCurrentItem()).getMediaType() != 1) {
                            updateText(tab, true);
                        } else if (list.get(0).getMediaType() == 1) {
                            if (list.size() > 1) {
                                mViewPager.setCurrentItem(1);
                                updateText(tab, true);
                            } else {
                                ToastUtils.showLongToast("暂无图片");
                            }
                        } else {
                            mViewPager.setCurrentItem(0);
                            updateText(tab, true);
                        }
                    } else {
                        ToastUtils.showLongToast("暂无图片");
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Hides the underline of the tab that lost selection. The newly selected tab is
                // underlined by the selection paths above.
                updateText(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Inflates one tab's custom view with white title text. The view is tagged with its index,
     * like the tab itself.
     */
    private View getTabView(int pos, String title) {
        View v = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
        v.setTag(pos);
        TextView txtTitle = (TextView) v.findViewById(R.id.title);
        txtTitle.setTextColor(context.getResources().getColor(R.color.withe));
        txtTitle.setText(title);
        return v;
    }

    private void updateText(TabLayout.Tab tab, boolean isSelected) {
        // Does nothing when there is no tab or custom view. The tab_item layout must contain both
        // the title and the view_bottom_line views.
        if (tab != null && tab.getCustomView() != null) {
            Log.e("updateText", "updateText---1");
            TextView view = tab.getCustomView().findViewById(R.id.title);
            View viewViewById = tab.getCustomView().findViewById(R.id.view_bottom_line);
            viewViewById.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            view.setText(tab.getText());
        }
        Log.e("updateText", "updateText---2");

    }

    /**
     * Updates the counter for the page at position. Pictures are numbered from 1 over the picture
     * pages only, and the counter is hidden on a video page or when there are no items.
     */
    private void updateBottom(int position) {

        if (list != null && list.size() > 0) {
            if (list.get(0).getMediaType() == 1) {
                if (list.get(position).getMediaType() == 1) {

                    rel_pic.setVisibility(View.GONE);

                } else {
                    rel_pic.setVisibility(View.VISIBLE);
                    int a = list.size() - 1;

                    // With a leading video, pictures start at page 1. For example, page 1 of a
                    // 4-item list shows "1/3".
                    tv_position.setText(position + "/" + a);

                }


            } else {
                rel_pic.setVisibility(View.VISIBLE);
                int a = list.size();

                // Without a video, pages count from 0. For example, page 0 of a 4-item list shows
                // "1/4".
                tv_position.setText(position + 1 + "/" + a);

            }

        } else {
            rel_pic.setVisibility(View.GONE);

        }

    }

    public String savePic(Bitmap bitmap) {
        // The name carries the time to the second, so two saves within the same second write to
        // the same file.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss",
                Locale.US);
        // The folder is the Pictures directory under the external storage root.
        File sdRoot = Environment.getExternalStorageDirectory();
        String dir = "/Pictures/";

        // The Pictures folder is created, with any missing parents, before the stream is opened.
        File picDir = new File(sdRoot.getAbsolutePath() + dir);
        if (!picDir.isDirectory()) {
            try {
                picDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        String fileName = sdRoot.getAbsolutePath() + dir + dateFormat.format(new Date())
                + "_order.png";
        File file = new File(fileName);




        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Android ignores the quality argument for PNG. On success, a media-scanner broadcast
            // for the file lets gallery apps list it.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                ToastUtils.showLongToast("保存成功");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                context.sendBroadcast(intent);

            } else {
                ToastUtils.showLongToast("保存失败");
            }
            // The stream is flushed and closed after compress whether or not compression
            // succeeded.
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            // A failure toast is shown; the file name is returned anyway.
            e.printStackTrace();
            ToastUtils.showLongToast("保存失败");
        } catch (IOException e) {
            // A failure in flush or close is only logged, with no toast shown.
            e.printStackTrace();
        }
        return fileName;
    }


    @Override
    public int generateContentViewId() {
        // The layout must provide every view id that setViewBehavior looks up.
        return R.layout.dialog_videoandpic;
    }

}
