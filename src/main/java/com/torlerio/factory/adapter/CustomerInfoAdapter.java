/*
 * RecyclerView adapter for a customer's addresses, with one row marked as selected. Tapping a row
 * moves the mark, redraws the list and reports that address's coordinates to OnClickSelect. The
 * see-map text reports the coordinates as strings, plus the address name, to OnclickSeeMap. Both
 * listeners are called without a null check, so they must be set before a row can be tapped.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CustomerInfo;

import java.util.ArrayList;
import java.util.List;

public class CustomerInfoAdapter extends RecyclerView.Adapter<CustomerInfoAdapter.ViewHolder> {
    private OnClickSelect onClickSelect;

    public void setOnClickSelect(OnClickSelect onClickSelect) {
        this.onClickSelect = onClickSelect;
    }

    private List<CustomerInfo.Address> datas = new ArrayList<>();
    Context context;
    /**
     * The field initializers run before this body, so the given selectpos overrides the default 0
     * and the given list replaces the empty ArrayList.
     */
    public CustomerInfoAdapter(Context context, List<CustomerInfo.Address> datas,int selectpos) {
        this.context = context;
        this.datas = datas;
        this.selectPos = selectpos;
    }
    int selectPos =0;
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_customer_info, viewGroup, false);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,final int position) {
        // Labels are numbered from 1, so position 0 with name X shows "地址1:X".
        holder.tv_address.setText("地址" + (position + 1)+":"+datas.get(position).getAddressName());
        if(selectPos == position){
            holder.img.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the check image's space, so selected and unselected rows keep the
            // same layout.
            holder.img.setVisibility(View.INVISIBLE);
        }
        holder.tv_seemap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Coordinates are turned into strings by appending "".
                onclickSeeMap.onSeemap(datas.get(position).getLat()+"",datas.get(position).getLon()+"",datas.get(position).getAddressName());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPos = position;
                // Rebinding every row clears the old mark, leaving only the tapped row's image
                // visible.
                notifyDataSetChanged();
                onClickSelect.onSelect(datas.get(position).getLat(),datas.get(position).getLon());
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    private OnclickSeeMap onclickSeeMap;

    public void setSeeMap(OnclickSeeMap onclickSeeMap) {
        this.onclickSeeMap = onclickSeeMap;
    }

    public interface OnclickSeeMap {
        void onSeemap(String lat, String lon, String addressName);
    }

    public interface OnClickSelect{
        void onSelect(double lat,double lon);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_address;
        TextView tv_seemap;
        ImageView img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_seemap = (TextView) itemView.findViewById(R.id.tv_seemap);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
