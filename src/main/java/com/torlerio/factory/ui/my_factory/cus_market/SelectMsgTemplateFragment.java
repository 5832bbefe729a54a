/*
 * Shows a fixed list of message templates and hands the tapped one back to the hosting activity.
 * newInstance stores the list in the arguments, and init reads it back, builds the adapter and
 * disables pull-to-refresh because nothing is fetched. A tap packs the chosen template into a
 * result intent under KEY_OBJECT_ONE and finishes the host activity, so the template reaches
 * whichever screen started that activity for a result.
 */
package com.torlerio.factory.ui.my_factory.cus_market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.cus_market.SelectMsgTemplageListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.MsgNoticeRequestBean;
import com.torlerio.factory.data.bean.msg_market.GetMsgTemplateResponseBean;
import com.torlerio.factory.fragment.BaseFragment;
import com.torlerio.factory.presenter.GetMsgNoticeListPresenter;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//选择模板 fragment
public class SelectMsgTemplateFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private View emptyView;
    ArrayList<GetMsgTemplateResponseBean.Template> templateList;
    private SelectMsgTemplageListAdapter selectMsgTemplageListAdapter;

    private GetMsgTemplateResponseBean.Template selectedItem;

    private int pageNo = 1;  //默认第一页
    private int totalRecordCount;   //总记录数.
    private int unreadCount;  //未读数.

    private GetMsgNoticeListPresenter getMsgNoticeListPresenter;

    private MsgNoticeRequestBean msgNoticeRequestBean;
    private String TAG = getClass().getSimpleName();

    /**
     * Use this factory rather than the constructor. init reads the list from the "list" argument,
     * and without arguments getArguments() returns null there.
     */
    public static SelectMsgTemplateFragment newInstance(List<GetMsgTemplateResponseBean.Template> templates){
        Bundle args = new Bundle();
        // The cast needs a Serializable list, such as an ArrayList; another List type fails here
        // with ClassCastException.
        args.putSerializable("list", (Serializable) templates);
        SelectMsgTemplateFragment fragment = new SelectMsgTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_select_msg_template;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void init() {
        // The key must match the one newInstance uses. The cast back to ArrayList holds when the
        // list passed in was an ArrayList.
        templateList = (ArrayList<GetMsgTemplateResponseBean.Template>) getArguments().getSerializable("list");
        emptyView = View.inflate(getActivity(), R.layout.layout_empty, null);
        // Refresh is switched off because the list comes only from the arguments and there is
        // nothing to reload.
        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(false);
        rcyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // dip2px(0f) gives a zero-pixel gap, so items sit flush against one another.
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(0f));
        decoration.setBottomSpace(true);
        rcyList.addItemDecoration(decoration);
        selectMsgTemplageListAdapter = new SelectMsgTemplageListAdapter(templateList);
        selectMsgTemplageListAdapter.setOnItemClickListener(this);
        rcyList.setAdapter(selectMsgTemplageListAdapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void reLoad() {
        presenter.start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's own data, which is the list read from the arguments.
        selectedItem = selectMsgTemplageListAdapter.getData().get(position);
        // getActivity() is null once the fragment is detached, and then the tap is ignored.
        if(getActivity() != null){
            // The intent names EditSendMsgActivity but is never started here; it serves only as
            // the result data.
            Intent intent=new Intent(getActivity(),EditSendMsgActivity.class);
            Bundle bundle= new Bundle();
            bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, selectedItem);
            intent.putExtras(bundle);
            // RESULT_OK with the template lets the caller tell a selection apart from a plain back
            // press.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
