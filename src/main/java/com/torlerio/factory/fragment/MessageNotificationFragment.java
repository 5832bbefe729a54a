/*
 * Loads the bill notices page by page through GetMsgNoticeListPresenter: request() writes pageNo
 * into the shared request bean and starts the presenter, which answers through getMsgNoticeList or
 * onFailed. Page 1 replaces the list, later pages append, and haveMore decides whether a load-more
 * scroll asks for another page. A failed page request steps pageNo back so that page is asked for
 * again. After the first non-empty result a single mark-all-read call is sent, and its answer in
 * setMsgHasRead switches the adapter to the read state.
 */
package com.torlerio.factory.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.BillNoticeListAdapter;
import com.torlerio.factory.data.bean.MsgNoticeBean;
import com.torlerio.factory.data.bean.MsgNoticeRequestBean;
import com.torlerio.factory.data.bean.NoticeMsgItem;
import com.torlerio.factory.presenter.GetMsgNoticeListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer message list of CustomerMessageActivity: the factory's bill notices (customer payments,
 * repayments, overdue bills, promotion purchases), newest first, with pull-to-refresh and
 * load-more while the server reports more. Once the first page is shown, all of them are marked
 * read on the server and the unread marks disappear.
 */
public class MessageNotificationFragment extends BaseFragment<GetMsgNoticeListPresenter.ViewModel> implements GetMsgNoticeListPresenter.ViewModel {
    /**
     * Notice type of the customer bill messages.
     */
    private static final String NOTICE_TYPE_BILL = "1";

    private RecyclerView rcyList;
    private SwipeRefreshLayout swipeLayout;
    private BillNoticeListAdapter adapter;
    /**
     * The adapter shares this list, so it is changed in place and never replaced.
     */
    private final List<NoticeMsgItem> noticeList = new ArrayList<>();
    private MsgNoticeRequestBean requestBean;
    /**
     * 1-based number of the last requested page.
     */
    private int pageNo = 1;
    private boolean haveMore = false;
    /**
     * Limits the mark-all-read call to once per fragment instance, even across refreshes.
     */
    private boolean markedRead = false;

    @Override
    protected int generateContentViewID() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    protected void initPresenter() {
        initLoadSir("暂无消息", -1);
        presenter = new GetMsgNoticeListPresenter(getActivity());
        presenter.setViewModel(this);
        requestBean = new MsgNoticeRequestBean();
        // The factory id and type are set once; each request only changes the page number.
        requestBean.setSalerId(getFactoryId());
        requestBean.setType(NOTICE_TYPE_BILL);
    }

    @Override
    protected void init() {
        rcyList = (RecyclerView) getContentView().findViewById(R.id.rcy_list);
        swipeLayout = (SwipeRefreshLayout) getContentView().findViewById(R.id.swipeLayout);
        rcyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BillNoticeListAdapter(R.layout.item_rcv_bill_notice, noticeList);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When the server reported no more pages, the footer ends without a request.
                if (!haveMore) {
                    adapter.loadMoreEnd();
                } else {
                    // Incremented before the request; onFailed steps it back.
                    pageNo++;
                    request();
                }
            }
        }, rcyList);
        rcyList.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1 so the answer replaces the list.
                pageNo = 1;
                request();
            }
        });
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        pageNo = 1;
        request();
    }

    private void request() {
        // The page number is sent as text, e.g. "3".
        requestBean.setPageNumber(pageNo + "");
        ((GetMsgNoticeListPresenter) presenter).setRequestBean(requestBean);
        presenter.start();
    }

    @Override
    public void onStartLoad() {
        // The full loading view appears only on an empty first load; refresh and load-more show
        // their own indicators.
        if (pageNo == 1 && noticeList.isEmpty()) {
            showLoading();
        }
    }

    @Override
    public void getMsgNoticeList(MsgNoticeBean bean) {
        setLoaded(true);
        swipeLayout.setRefreshing(false);
        // A missing answer or a missing message list counts as an empty page.
        List<NoticeMsgItem> page = bean == null || bean.getMessage() == null ? new ArrayList<NoticeMsgItem>() : bean.getMessage();
        haveMore = bean != null && bean.getHaveMore() == 1;
        // Page 1 replaces the list; a page 2 of 10 items after 20 shown leaves 30.
        if (pageNo == 1) {
            noticeList.clear();
        }
        noticeList.addAll(page);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        if (noticeList.isEmpty()) {
            showEmpty();
        } else {
            showSuccess();
            // Sent only once at least one notice is shown.
            if (!markedRead) {
                markedRead = true;
                ((GetMsgNoticeListPresenter) presenter).setMsgNoticeAllHasRead(getFactoryId(), NOTICE_TYPE_BILL);
            }
        }
    }

    @Override
    public void setMsgHasRead(String s) {
        // The answer text is not used.
        adapter.setAllRead(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(boolean isShowToast, String msg) {
        swipeLayout.setRefreshing(false);
        // A failed page 3 leaves pageNo at 2, so the next load-more asks for page 3 again.
        if (pageNo > 1) {
            pageNo--;
        }
        adapter.loadMoreFail();
        // Items already shown stay; the error view covers only an empty list.
        if (noticeList.isEmpty()) {
            showError();
        }
        if (isShowToast) {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    protected void reLoad() {
        // A retry from the error view starts again at page 1.
        pageNo = 1;
        request();
    }
}
