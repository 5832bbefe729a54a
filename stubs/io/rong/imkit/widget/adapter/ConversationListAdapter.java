// Stand-in for RongCloud IMKit (io.rong.imkit.widget.adapter.ConversationListAdapter): a list
// adapter of conversation rows (portrait, title, preview). Subclasses adjust newView/bindView.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.UserInfo;

public class ConversationListAdapter extends BaseAdapter {

    private final Context context;
    private final List<UIConversation> items = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void add(UIConversation conversation) {
        items.add(conversation);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    /** A row: the portrait (id rc_left in the app's ids) beside the title over the preview. */
    protected View newView(Context context, int position, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        ImageView portrait = new ImageView(context);
        int leftId = context.getResources().getIdentifier("rc_left", "id", context.getPackageName());
        if (leftId != 0) {
            portrait.setId(leftId);
        }
        row.addView(portrait);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(new TextView(context));
        texts.addView(new TextView(context));
        row.addView(texts);
        return row;
    }

    protected void bindView(View view, int position, UIConversation data) {
        if (data == null) {
            return;
        }
        LinearLayout texts = (LinearLayout) ((LinearLayout) view).getChildAt(1);
        UserInfo info = RongIM.getInstance().getUserInfo(data.getConversationTargetId());
        String title = info == null ? data.getConversationTargetId() : info.getName();
        ((TextView) texts.getChildAt(0)).setText(title);
        ((TextView) texts.getChildAt(1)).setText(data.getConversationContent());
    }
}
