/*
 * Supplies the square thumbnails for the order-picture grid from a list of image addresses.
 * getView reuses rows through a holder stored in the view tag, sizes each image from the screen
 * width, and loads it with Glide. Tapping a thumbnail opens an image viewer dialog over the whole
 * list, starting at that picture.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torlerio.factory.R;
import com.torlerio.factory.library.imagebrowser.ImageViewerDialog;
import com.torlerio.factory.utils.GlideUtils;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxImageTool;

import java.util.List;

class OrderDetailPicAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> pics;

    public OrderDetailPicAdapter(Context context,List<String> pics){
        this.mContext=context;
        this.pics=pics;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid instead of failing.
        return pics == null ? 0 : pics.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId carry no data; getView reads pics directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row only when none is recycled, storing the holder in the tag so later calls
        // skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_order_detail_imgview, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast requires the image's parent in the row layout to be a FrameLayout.
        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
        // Height and width are set equal, giving square cells, and integer division floors the
        // result. On a 1080 px screen at density 3, dp2px(20) is 60 and dp2px(15) is 45, so (1080
        // − (480 − 180)) / 4 = 195 px.
        imageParams.height = imageParams.width = (RxDeviceTool.getScreenWidth(mContext) - (RxImageTool.dp2px(20) * 8 - RxImageTool.dp2px(15) * 4)) / 4;
        holder.imageView.setLayoutParams(imageParams);
        Glide.with(mContext).load(pics.get(position))
                .apply(GlideUtils.GlideOptionCenterCropNormal(R.mipmap.no_pic, R.mipmap.no_pic))
                .into(holder.imageView);
        // The listener is replaced on every bind, so a recycled view opens the viewer at its
        // current position, with the full list passed along with that index.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageViewerDialog dialog = new ImageViewerDialog(mContext, pics, position);
                dialog.show();
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;

    }
}
