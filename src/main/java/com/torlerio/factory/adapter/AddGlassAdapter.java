/*
 * Shows a list of Glass cards, each with a name, a main picture and a nested list of GlassSize
 * rows drawn by AddGlassContentAdapter. Every mutator edits the caller's list in place and then
 * calls notifyDataSetChanged, so all rows are rebound after any change. Clicks on a card or on its
 * nested rows are passed out through four callback interfaces, with the card position added. Those
 * callbacks must be set before the user can click. Each size's editPos marks which field has
 * focus: 0 for none, and type codes 1 length, 2 width and 3 count. setFocus and addGlassSize leave
 * at most one size with a nonzero editPos.
 */
package com.torlerio.factory.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.ChooseGlassBean.Glass;
import com.torlerio.factory.data.bean.GlassSize;
import com.torlerio.factory.data.bean.event.DeleteAllGlassSizeEvent;
import com.torlerio.factory.data.bean.event.GetAllGlassInfoEvent;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddGlassAdapter extends RecyclerView.Adapter<AddGlassAdapter.ViewHolder> {
    Context context;
    /**
     * The starting empty list is replaced by the constructor's argument.
     */
    private List<Glass> datas = new ArrayList<>();


    public void setOnClickDelete(onClickDel onClickDelete) {
        this.onClickDel = onClickDelete;
    }

    public void setOnClickDeleteSize(onClickDelSize onClickDeleteSize) {
        this.onClickDelSize = onClickDeleteSize;
    }

    public void setOnClickSelect(onClickSelect onClickSelect) {
        this.onClickSelect = onClickSelect;
    }

    public void setOnClickaddHoleEgde(onClickAddHoleEgde onClickaddHoleEgde) {
        this.onClickAddHoleEgde = onClickaddHoleEgde;
    }

    private onClickDel onClickDel;
    private onClickDelSize onClickDelSize;
    private onClickSelect onClickSelect;
    private onClickAddHoleEgde onClickAddHoleEgde;

    public AddGlassAdapter(Context context, List<Glass> datas) {
        this.context = context;
        // The caller's list reference is kept, so changes made here also show in the caller's list
        // and through getAllData.
        this.datas = datas;
    }

    public void addGlass(Glass glass) {
        datas.add(glass);
        notifyDataSetChanged();
    }

    public void replaceGlass(int position, Glass glass) {
        datas.set(position, glass);
        notifyDataSetChanged();
    }

    /**
     * 添加孔位或磨边
     */
    public void addHoleEgdeInfo(int pos, int sizePos, GlassSize size) {
        // Replaces the size at sizePos in card pos; both indexes must be in range or the list
        // throws.
        datas.get(pos).getGlassSizes().set(sizePos, size);
        notifyDataSetChanged();
    }

    public interface onClickSelect {
        void onSelect(int position);
    }

    public interface onClickDel {
        void onDelete(int position);
    }

    public interface onClickDelSize {
        void onDelete(int position, int positionSize);
    }

    public interface onClickAddHoleEgde {
        void addHoleEgde(int pos, int sizePos, GlassSize size);
    }

    public List<Glass> getAllData() {
        return datas;
    }


    public void delete(int position) {
        datas.remove(position);
        notifyDataSetChanged();
    }

    public void deleteGlassSize(int pos, int sizePos) {
        // After the removal, an empty card triggers DeleteAllGlassSizeEvent(pos) so a subscriber
        // can react to a card with no sizes. Otherwise GetAllGlassInfoEvent(true) is posted.
        datas.get(pos).getGlassSizes().remove(sizePos);
        //如果已经删除了全部尺寸
        if (datas.get(pos).getGlassSizes().size() == 0 || datas.get(pos).getGlassSizes() == null) {
            EventBus.getDefault().post(new DeleteAllGlassSizeEvent(pos));
        } else {
            EventBus.getDefault().post(new GetAllGlassInfoEvent(true));
        }

        notifyDataSetChanged();
    }

    public void addGlassSize(int position) {
        // Clears focus on every size of every card so that the new row is the only focused one.
        for (int i = 0; i < datas.size(); i++) {
            for (int j = 0; j < datas.get(i).getGlassSizes().size(); j++) {
                datas.get(i).getGlassSizes().get(j).setEditPos(0);
            }
        }
        // New row defaults: count "1", holes and edges "0", empty length and width, and focus on
        // length (editPos 1).
        GlassSize size = new GlassSize();
        size.setNum("1");
        size.setPunchholesNum("0");
        size.setEdgeangleNum("0");
        size.setWidth("");
        size.setEditPos(1);//默认长度
        size.setLength("");
        datas.get(position).getGlassSizes().add(size);
        notifyDataSetChanged();
    }

    public void setFocus(int pos, int sizePos, int type) {
        for (int i = 0; i < datas.size(); i++) {
            for (int j = 0; j < datas.get(i).getGlassSizes().size(); j++) {
                datas.get(i).getGlassSizes().get(j).setEditPos(0);
            }
        }
        // type becomes the editPos directly. For example, setFocus(0, 2, 2) focuses the width of
        // the third size of the first card.
        datas.get(pos).getGlassSizes().get(sizePos).setEditPos(type);
        notifyDataSetChanged();
    }

    public void setGlassSizeInfo(int pos, int sizePos, int type, String value) {
        for (int i = 0; i < datas.size(); i++) {
            for (int j = 0; j < datas.get(i).getGlassSizes().size(); j++) {
                // type picks the field to write: 1 length, 2 width, 3 count; any other value
                // changes nothing but still triggers a refresh.
                if (type == 1) {//长
                    datas.get(pos).getGlassSizes().get(sizePos).setLength(value);
                } else if (type == 2) {//宽
                    datas.get(pos).getGlassSizes().get(sizePos).setWidth(value);
                } else if (type == 3) {//数量
                    // An emptied count field is stored as "1" rather than "".
                    if (TextUtils.isEmpty(value)) {
                        value = "1";
                    }
                    datas.get(pos).getGlassSizes().get(sizePos).setNum(value);
                }
            }
        }

        notifyDataSetChanged();
    }


    /**
     * 需要用户填写
     */
    public void needEditInfo() {
        // Clears focus on every size so that no input field is marked as being edited.
        for (Glass bean : datas) {
            for (int i = 0; i < bean.getGlassSizes().size(); i++) {
                bean.getGlassSizes().get(i).setEditPos(0);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A flagged card gets the red-outlined background and shows its edit area; an unflagged
        // one hides it.
        if (datas.get(position).isFlag()) {
            holder.ll_bg.setBackground(context.getResources().getDrawable(R.drawable.corner_bg_white_redline_5));
            holder.rl_edit.setVisibility(View.VISIBLE);

        } else {
            holder.ll_bg.setBackground(context.getResources().getDrawable(R.drawable.corner_bg_white_5));
            holder.rl_edit.setVisibility(View.GONE);
        }

        holder.tv_name.setText(datas.get(position).getSpuName());


        // Listeners are recreated on each bind and capture this position. Every change calls
        // notifyDataSetChanged, so rows are rebound and the captured positions stay current.
        holder.ll_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSelect.onSelect(position);
            }
        });

        holder.tv_delete_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickDel.onDelete(position);
            }
        });

        Glide.with(context).load(datas.get(position).getSpuMainPic()).into(holder.profile);

        // The nested list gets a fresh layout manager and content adapter on each bind, built from
        // this card and its index.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final AddGlassContentAdapter adapter = new AddGlassContentAdapter(context, datas.get(position), position);
        holder.recyclerView.setAdapter(adapter);
        holder.tv_add_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addGlassSize(position);
            }
        });

        // The content adapter reports only the size index; the card position is put in front
        // before the call goes out.
        adapter.setOnClickSelect(new AddGlassContentAdapter.onClickAddHoleEgde() {
            @Override
            public void addHoleEgde(int sizePos, GlassSize glassSize) {
                onClickAddHoleEgde.addHoleEgde(position, sizePos, glassSize);
            }
        });
        adapter.setOnClickDeleteSize(new AddGlassContentAdapter.onClickDelSize() {
            @Override
            public void onDelete(int positionSize) {

                onClickDelSize.onDelete(position, positionSize);

            }
        });

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_add_glass, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up each row's views once, when the holder is created, so binds do no findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        LinearLayout ll_right_btn;
        TextView tv_delete_all;
        RecyclerView recyclerView;
        TextView tv_add_size;
        RoundImageView profile;
        LinearLayout ll_bg;
        RelativeLayout rl_edit;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_right_btn = itemView.findViewById(R.id.ll_right_btn);
            tv_delete_all = itemView.findViewById(R.id.tv_delete_all);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            tv_add_size = itemView.findViewById(R.id.tv_add_size);
            profile = itemView.findViewById(R.id.profile);
            ll_bg = itemView.findViewById(R.id.ll_bg);
            rl_edit = itemView.findViewById(R.id.rl_edit);
        }
    }
}
