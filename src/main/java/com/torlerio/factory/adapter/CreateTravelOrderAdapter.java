/*
 * Binds a three-kind list for building a travel order: kind 0 rows get no binding, kind 1 rows
 * hold length, width and count fields, and kind 2 rows register delete-all and add-size clicks.
 * For kind 1 rows, convert fills the three EditTexts from the item's CreateTravelOrderBean, then
 * attaches one LengthTextWatcher per field and a KeyBoardTouchListener using the shared
 * KeyboardView. Each watcher writes edits back into the bean at the position captured at bind
 * time. Clicks on ll_delete_size, tv_delete_all and tv_add_size go to the adapter's child-click
 * handling.
 */
package com.torlerio.factory.adapter;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.CreateTravelOrderBean;
import com.torlerio.factory.listener.KeyBoardTouchListener;

import java.util.List;

/**
 * Maps item types 0, 1 and 2 to their three row layouts; every item in the data list is cast to
 * CreateTravelOrderBean.
 */
public class CreateTravelOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    /**
     * Custom keyboard shared by every kind 1 row; each touch listener is given this same view.
     */
    private KeyboardView mKeyboard;
    public CreateTravelOrderAdapter(List data, KeyboardView mKeyboard) {
        super(data);
        this.mKeyboard = mKeyboard;
        addItemType(0,R.layout.item_rcv_create_travel_order_one);
        addItemType(1,R.layout.item_rcv_create_travel_order_two);
        addItemType(2,R.layout.item_rcv_create_travel_order_three);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {

        final CreateTravelOrderBean createTravelOrderBean = (CreateTravelOrderBean) item;
        // Saved into each new watcher, which later looks up the bean at this index through
        // getData().
        int position = helper.getLayoutPosition();

        final EditText et_size_length = ((EditText) helper.getView(R.id.et_size_length));
        final EditText et_size_width = ((EditText) helper.getView(R.id.et_size_width));
        final EditText et_size_num = ((EditText) helper.getView(R.id.et_size_num));

        if(item.getItemType() == 0){

        }else if(item.getItemType() == 1){

            // Detach the watchers of a recycled view before rebinding it
            if (et_size_length.getTag() instanceof LengthTextWatcher) {
                et_size_length.removeTextChangedListener(((LengthTextWatcher) et_size_length.getTag()));
                et_size_width.removeTextChangedListener(((LengthTextWatcher) et_size_width.getTag()));
                et_size_num.removeTextChangedListener(((LengthTextWatcher) et_size_num.getTag()));

                et_size_length.setOnTouchListener( null);
                et_size_width.setOnTouchListener( null);
                et_size_num.setOnTouchListener( null);
            }
            // The old watchers are detached first, so this setText does not write the new row's
            // values into the previous row's bean. Appending "" turns the bean values into text.
            et_size_length.setText(createTravelOrderBean.getLength()+"");
            et_size_width.setText(createTravelOrderBean.getWidth()+"");
            et_size_num.setText(createTravelOrderBean.getSizeCount()+"");


            LengthTextWatcher lengthTextWatcher = new LengthTextWatcher(position,LengthTextWatcher.TYPE_WATCHER_LENGTH);
            LengthTextWatcher widthTextWatcher = new LengthTextWatcher(position,LengthTextWatcher.TYPE_WATCHER_WIDTH);
            LengthTextWatcher sizecountTextWatcher = new LengthTextWatcher(position,LengthTextWatcher.TYPE_WATCHER_SIZE_COUNT);

            et_size_length.addTextChangedListener(lengthTextWatcher);
            et_size_width.addTextChangedListener(widthTextWatcher);
            et_size_num.addTextChangedListener(sizecountTextWatcher);

            et_size_length.setOnTouchListener( new KeyBoardTouchListener(et_size_length,mKeyboard));
            et_size_width.setOnTouchListener( new KeyBoardTouchListener(et_size_width,mKeyboard));
            et_size_num.setOnTouchListener( new KeyBoardTouchListener(et_size_num,mKeyboard));


            // The tags let the next bind of this recycled view find and remove these watchers.
            et_size_length.setTag(lengthTextWatcher);
            et_size_width.setTag(widthTextWatcher);
            et_size_num.setTag(sizecountTextWatcher);

            Log.d("tag","cpt_item="+createTravelOrderBean.getLength()+"cpt_postion="+position);

            helper.addOnClickListener(R.id.ll_delete_size);

        }else if(item.getItemType() == 2){
            helper.addOnClickListener(R.id.tv_delete_all);
            helper.addOnClickListener(R.id.tv_add_size);

        }

    }

    /**
     * Syncs one field of a kind 1 row back into its bean, with type choosing which setter is
     * called.
     */
    private class LengthTextWatcher implements TextWatcher {

        public static final int TYPE_WATCHER_LENGTH = 0;
        public static final int TYPE_WATCHER_WIDTH = 1;
        public static final int TYPE_WATCHER_SIZE_COUNT = 2;

        private int position;
        private int type;
        public LengthTextWatcher(int position,int type){
            this.position = position;
            this.type = type;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Runs after every edit, including the setText done while binding, so the bean gets
            // back the value it just supplied.
            CreateTravelOrderBean createTravelOrderBean = (CreateTravelOrderBean) getData().get(position);

            if(type == TYPE_WATCHER_LENGTH){

                createTravelOrderBean.setLength(s.toString());

            }else if(type == TYPE_WATCHER_WIDTH){

                createTravelOrderBean.setWidth(s.toString());

            }else if(type == TYPE_WATCHER_SIZE_COUNT){
                // An empty field leaves the stored count unchanged, so clearing the field keeps
                // the previous count; length and width are stored as text, even when empty.
                if (s.length() > 0) {
                    createTravelOrderBean.setSizeCount(Integer.parseInt(s.toString()));
                }
            }
        }
    }


}
