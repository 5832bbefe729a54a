/*
 * Binds the editable size rows of one glass entry: each row shows length, width and piece-count
 * fields that edit a GlassSize list in place, plus a button summarising holes, corners and
 * pictures. The fields suppress the system keyboard; gaining focus hides it and posts a
 * ShowKeyBoradEvent so a custom keyboard can appear, while every text change writes back to the
 * row's GlassSize and posts GetAllGlassInfoEvent so totals can be recomputed. Row deletion and the
 * hole/corner editor are handed to the two listener interfaces, which must be set before those
 * buttons are clicked. A row whose GlassSize carries an edit position gets its focus restored when
 * bound.
 */
package com.torlerio.factory.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.ChooseGlassBean;
import com.torlerio.factory.data.bean.GlassSize;
import com.torlerio.factory.data.bean.event.GetAllGlassInfoEvent;
import com.torlerio.factory.data.bean.event.ShowKeyBoradEvent;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddGlassContentAdapter extends RecyclerView.Adapter<AddGlassContentAdapter.ViewHolder> {
    Context context;
    /**
     * Taken from glass.getGlassSizes() in the constructor; rows write their edits into these
     * GlassSize objects, and its size is the row count.
     */
    private List<GlassSize> datas ;
    private onClickDelSize onClickDelSize;
    private onClickAddHoleEgde onClickAddHoleEgde;
    /**
     * Index of this glass, sent as the first value of every ShowKeyBoradEvent; it stays -1 only
     * until the constructor sets it.
     */
    int pos=-1;
    /**
     * Last piece count read by the count watcher or the plus/minus buttons. It is one value shared
     * by all rows, so each button click re-reads the field text before changing it.
     */
    int glassNum=1;
    /**
     * Receives the on-screen x,y of the width or count field when a row is bound with edit
     * position 2 or 3.
     */
    int[] location=new int[2];
    public void setOnClickDeleteSize(onClickDelSize onClickDelSize) {
        this.onClickDelSize = onClickDelSize;
    }

    public void setOnClickSelect(onClickAddHoleEgde onClickAddHoleEgde) {
        this.onClickAddHoleEgde = onClickAddHoleEgde;
    }
    public AddGlassContentAdapter(Context context, ChooseGlassBean.Glass glass,int pos) {
        this.context = context;
        this.datas=glass.getGlassSizes();
        this.pos=pos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(context).inflate(R.layout.adapter_add_glass_content,viewGroup,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder viewHolder, int i) {
        // Captured so the listeners created below act on the row bound now; the label shows
        // position+1, so index 0 is numbered 1.
        final  int position=i;
        viewHolder.tv_num.setText("尺寸"+(position+1));
        viewHolder.ll_delete_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDelSize.onDelete(position);
            }
        });
        // Watchers from the holder's previous binding are detached before setText. Otherwise,
        // filling a recycled holder would fire them, write this row's values into the GlassSize of
        // the row it last showed, and post GetAllGlassInfoEvent on every bind.
        viewHolder.et_size_length.removeTextChangedListener(viewHolder.lengthWatcher);
        viewHolder.et_size_width.removeTextChangedListener(viewHolder.widthWatcher);
        viewHolder.et_size_num.removeTextChangedListener(viewHolder.numWatcher);
        viewHolder.et_size_width.setText(datas.get(position).getWidth());
        // The cursor is moved to the end only for non-empty text, so the length of a null value is
        // never read.
        if (datas.get(position).getWidth()!=null&&!datas.get(position).getWidth().equals(""))
            viewHolder.et_size_width.setSelection(datas.get(position).getWidth().length());
        viewHolder.et_size_length.setText(datas.get(position).getLength());
        if (datas.get(position).getLength()!=null&&!datas.get(position).getLength().equals(""))
        viewHolder.et_size_length.setSelection(datas.get(position).getLength().length());
        viewHolder.et_size_num.setText(datas.get(position).getNum());
        if (datas.get(position).getNum()!=null&&!datas.get(position).getNum().equals(""))
        viewHolder.et_size_num.setSelection(datas.get(position).getNum().length());
        // Reapplied on every bind and again in each focus listener, so the field keeps suppressing
        // the system keyboard.
        disableShowInput(viewHolder.et_size_width);
        disableShowInput(viewHolder.et_size_length);
        disableShowInput(viewHolder.et_size_num);
        // Focus listeners are installed before the edit-position switch below, so the setFocus
        // call there also runs them and reposts the keyboard event. The third event value is the
        // same field code used by getEditPos: 1 length, 2 width, 3 count.
        viewHolder.et_size_width.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableShowInput(viewHolder.et_size_width);
                if (hasFocus){
                    /**
                     * 隐藏键盘，弹出自定义键盘
                     */
                    closeKeybord();
                    EventBus.getDefault().post(new ShowKeyBoradEvent(pos,position,2));
                    viewHolder.view_length.setBackgroundColor(context.getResources().getColor(R.color.color_f2f2f2));
                    viewHolder.view_width.setBackgroundColor(context.getResources().getColor(R.color.color0077FF));

                }else{
                    viewHolder.view_width.setBackgroundColor(context.getResources().getColor(R.color.color_f2f2f2));
                }


            }
        });
        viewHolder.et_size_length.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableShowInput(viewHolder.et_size_length);
                if (hasFocus){
                    /**
                     * 隐藏键盘，弹出自定义键盘
                     */
                    closeKeybord();
                    EventBus.getDefault().post(new ShowKeyBoradEvent(pos,position,1));
                    viewHolder.view_length.setBackgroundColor(context.getResources().getColor(R.color.color0077FF));
                    viewHolder.view_width.setBackgroundColor(context.getResources().getColor(R.color.color_f2f2f2));
                }else{
                    viewHolder.view_length.setBackgroundColor(context.getResources().getColor(R.color.color_f2f2f2));
                }

            }
        });
        // The count field has no underline of its own: gaining focus clears both the length and
        // width highlights, and losing focus changes nothing.
        viewHolder.et_size_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableShowInput(viewHolder.et_size_num);
                if (hasFocus){
                    /**
                     * 隐藏键盘，弹出自定义键盘
                     */
                    closeKeybord();
                    EventBus.getDefault().post(new ShowKeyBoradEvent(pos,position,3));
                    viewHolder.view_length.setBackgroundColor(context.getResources().getColor(R.color.color_f2f2f2));
                    viewHolder.view_width.setBackgroundColor(context.getResources().getColor(R.color.color_f2f2f2));
                }

            }
        });
        // Each watcher is stored on the holder so the next bind can remove exactly that instance.
        // It copies the field's full text into the row's GlassSize and asks for totals to be
        // recomputed.
        viewHolder.et_size_length.addTextChangedListener(viewHolder.lengthWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                datas.get(position).setLength(viewHolder.et_size_length.getText().toString());
                EventBus.getDefault().post(new GetAllGlassInfoEvent(true));
            }
        });
        viewHolder.et_size_width.addTextChangedListener(viewHolder.widthWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                datas.get(position).setWidth(viewHolder.et_size_width.getText().toString());
                EventBus.getDefault().post(new GetAllGlassInfoEvent(true));
            }
        });

        viewHolder.et_size_num.addTextChangedListener(viewHolder.numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
          // An emptied count is replaced by 1. That setText re-enters this watcher with "1", which
          // takes the else branch, so "1" is stored and the event is posted twice.
          if(TextUtils.isEmpty(viewHolder.et_size_num.getText().toString())){
              viewHolder.et_size_num.setText("1");
              viewHolder.et_size_num.setSelection(viewHolder.et_size_num.getText().length());
              glassNum=1;
          }else
          {
              glassNum=Integer.parseInt(viewHolder.et_size_num.getText().toString());
          }
                datas.get(position).setNum(viewHolder.et_size_num.getText().toString());
                EventBus.getDefault().post(new GetAllGlassInfoEvent(true));
            }
        });
        viewHolder.iv_delete_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decrement stops at 1: a count of 3 becomes 2, and a count of 1 stays 1.
                // Setting the text also fires the count watcher, which stores the value and posts
                // GetAllGlassInfoEvent before the explicit setNum below.
                glassNum=Integer.parseInt(viewHolder.et_size_num.getText().toString());
                if (glassNum>=2){
                    glassNum=glassNum-1;
                }
                viewHolder.et_size_num.setText(glassNum+"");
                viewHolder.et_size_num.setSelection(viewHolder.et_size_num.getText().length());
                datas.get(position).setNum(viewHolder.et_size_num.getText().toString());

            }
        });
        viewHolder.iv_add_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The increment has no upper bound, so 5 becomes 6; as with the minus button, the
                // setText triggers the count watcher.
                glassNum=Integer.parseInt(viewHolder.et_size_num.getText().toString());
                glassNum=glassNum+1;
                viewHolder.et_size_num.setText(glassNum+"");

                viewHolder.et_size_num.setSelection(viewHolder.et_size_num.getText().length());
                datas.get(position).setNum(viewHolder.et_size_num.getText().toString());
            }
        });
        viewHolder.ll_add_hole_edge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAddHoleEgde.addHoleEgde(position,datas.get(position));
            }
        });
        // Restores the highlighted field from the GlassSize's edit position. Any value other than
        // 1, 2 or 3 leaves focus untouched.
        switch (datas.get(position).getEditPos()){
            case 1:
                viewHolder.view_length.setBackgroundColor(context.getResources().getColor(R.color.color0077FF));
                viewHolder.view_width.setBackgroundColor(context.getResources().getColor(R.color.color_f2f2f2));
                setFocus(viewHolder.et_size_length);
                break;
            case 2:
                viewHolder.et_size_width.getLocationOnScreen(location);
                viewHolder.view_width.setBackgroundColor(context.getResources().getColor(R.color.color0077FF));
                viewHolder.view_length.setBackgroundColor(context.getResources().getColor(R.color.color_f2f2f2));
                setFocus(viewHolder.et_size_width);
                break;
            case 3:
                viewHolder.et_size_num.getLocationOnScreen(location);
                viewHolder.view_width.setBackgroundColor(context.getResources().getColor(R.color.color_f2f2f2));
                viewHolder.view_length.setBackgroundColor(context.getResources().getColor(R.color.color_f2f2f2));
                setFocus(viewHolder.et_size_num);
                break;
        }
        // The default label shows only when both counts are the string "0" and neither upload
        // picture is set. Otherwise the label joins the hole count, the corner count and a picture
        // count. For example, 2 holes, 1 corner and only getPic1 set gives hole label 2/corner
        // label 1/picture label 1.
        if (datas.get(position).getEdgeangleNum().equals("0")&&datas.get(position).getPunchholesNum().equals("0")&&TextUtils.isEmpty(datas.get(position).getUploadPic1())&&TextUtils.isEmpty(datas.get(position).getUploadPic2())){
            viewHolder.tv_add_hole_edge.setText("添加打孔/挖角");
        }else{
            String str="打孔".concat(datas.get(position).getPunchholesNum()+"/");
            str=str.concat("挖角".concat(datas.get(position).getEdgeangleNum()+"/"));
            // The picture count is 2 when getPic1 and getPic2 are both non-empty, 0 when both are
            // empty, and 1 otherwise; the last condition is always true when it is reached.
            if (!TextUtils.isEmpty(datas.get(position).getPic1())&&!TextUtils.isEmpty(datas.get(position).getPic2())){
                str=str.concat("图片2");
            }else if (TextUtils.isEmpty(datas.get(position).getPic1())&&TextUtils.isEmpty(datas.get(position).getPic2())) {
                str=str.concat("图片0");
            } else if (!TextUtils.isEmpty(datas.get(position).getPic1())||!TextUtils.isEmpty(datas.get(position).getPic2())) {
                str=str.concat("图片1");
            }
            viewHolder.tv_add_hole_edge.setText(str);
        }


    }
    /**
     * 隐藏键盘
     */
    void closeKeybord() {
        // Hides the system keyboard through the decor view's window token, which requires the
        // context to be an Activity.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏输入法
        if (imm != null) {
            imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        }
    }
    /**
     * 禁用系统软键盘
     *
     */
    public void disableShowInput(EditText editText) {
        // Calls EditText.setShowSoftInputOnFocus(false) by reflection, so focusing the field does
        // not open the system keyboard. Any failure is swallowed and the field keeps its default
        // behaviour.
        try {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(editText, false);
        } catch (Exception ignored) {
        }

    }
    /**
     * The field is made focusable in touch mode first, because requestFocus does nothing on a view
     * that cannot take focus in touch mode.
     */
    public void setFocus(EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();


    }
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the row's views plus the three watchers last attached, which onBindViewHolder removes
     * before the holder is reused.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout  ll_delete_size,ll_add_hole_edge,layout;
        TextView tv_num,tv_add_hole_edge;
        ImageView iv_delete_num,iv_add_num;
        EditText et_size_width,et_size_length,et_size_num;
        TextWatcher lengthWatcher,widthWatcher,numWatcher;
        View view_width,view_length;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        ll_delete_size=itemView.findViewById(R.id.ll_delete_size);
        tv_num=itemView.findViewById(R.id.tv_num);
        iv_add_num=itemView.findViewById(R.id.iv_add_num);
        iv_delete_num=itemView.findViewById(R.id.iv_delete_num);
        et_size_num=itemView.findViewById(R.id.et_size_num);
        ll_add_hole_edge=itemView.findViewById(R.id.ll_add_hole_edge);
        et_size_length=itemView.findViewById(R.id.et_size_length);
        et_size_width=itemView.findViewById(R.id.et_size_width);
        view_length=itemView.findViewById(R.id.view_length);
        view_width=itemView.findViewById(R.id.view_width);
        tv_add_hole_edge=itemView.findViewById(R.id.tv_add_hole_edge);
        layout=itemView.findViewById(R.id.layout);
        }
    }
    /**
     * Implemented by the owner to remove the row at the given index; this adapter does not change
     * the list itself.
     */
    public interface onClickDelSize {
        void onDelete(int posotion);
    }

    /**
     * Receives the row index and its GlassSize when the hole/corner button is pressed.
     */
    public interface onClickAddHoleEgde {
        void addHoleEgde(int posotion,GlassSize glassSize);
    }
}
