/*
 * Feeds up to four order image URLs into an AdapterView and loads each into a recycled image view.
 * A tap opens ImageViewerDialog at the tapped index. getCount caps the cells at four, but the
 * dialog receives the whole list, so images past the fourth can still be browsed there.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torlerio.factory.R;
import com.torlerio.factory.library.imagebrowser.ImageViewerDialog;
import com.torlerio.factory.utils.GlideUtils;

import java.util.List;

class OrderPicAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> pics;

    public OrderPicAdapter(Context context, List<String> pics) {
        mContext = context;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        if (pics == null) {
            return 0;
        }
        // Example: six URLs give 4 cells, and three give 3.
        return pics.size() > 4 ? 4 : pics.size();
    }

    /**
     * getItem and getItemId return null and 0; getView reads pics by position directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // The holder caches the ImageView on the row, so recycled views skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.just_imgview, parent, false);
            holder.imageView = (ImageView) view.findViewById(R.id.image_view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Glide.with(mContext)
                .load(pics.get(position))
                .apply(GlideUtils.GlideOptionNormal(R.mipmap.no_pic, R.mipmap.no_pic))
                .into(holder.imageView);
        // A new listener is set on each bind, so a recycled view opens the dialog at its current
        // position, not the one it was first built for.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //side pic click
                new ImageViewerDialog(mContext,pics,position).show();
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
