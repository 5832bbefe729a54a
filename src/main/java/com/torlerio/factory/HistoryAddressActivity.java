/*
 * Shows the factory's past delivery addresses in a list and hands the one the user taps back to
 * the screen that opened it. initPresenter sets up the header, adapter and list, then requests a
 * page of addresses. The request runs on an IO thread, and its result replaces the adapter data on
 * the main thread. Tapping a row puts that row's address, name and phone into the result intent
 * with code 100 and closes the screen.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.adapter.HistoryAddressListAdapter;
import com.torlerio.factory.data.bean.AddressList;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.HistoryAddressBean;
import com.torlerio.factory.data.remote.ApiService;
import com.torlerio.factory.view.HeaderView;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HistoryAddressActivity extends BaseActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Page number sent with each request, starting at 1; the response handler also uses it to
     * choose how the adapter data is replaced.
     */
    int page = 1;
    /**
     * List handed to the adapter when it is built; the response handler later reassigns this field
     * to the fetched list.
     */
    List<AddressList> addressLists = new ArrayList<>();

    HistoryAddressListAdapter historyAddressListAdapter;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_history_address;
    }

    @Override
    protected void initPresenter() {
        headerView.setText(R.id.header_title, getString(R.string.select_address))
                .setOnClickListener(R.id.header_left_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        // The adapter is built before the list is configured and before the request, so the
        // response handler always finds it non-null.
        historyAddressListAdapter = new HistoryAddressListAdapter(R.layout.adapter_historyaddress, addressLists);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewDecoration spaceDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(0));
        spaceDecoration.setBottomSpace(true);
        recyclerView.addItemDecoration(spaceDecoration);
        recyclerView.setAdapter(historyAddressListAdapter);

        // The response is delivered on the main thread, which is busy running this method, so the
        // item listener below is in place before any data can arrive.
        getHistoryAddress();
        historyAddressListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so the position matches what is on screen
                // even after a reload has replaced the list.
                AddressList addressList = historyAddressListAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("address", addressList.getDeliveryAddress());
                intent.putExtra("name", addressList.getDeliveryName());
                intent.putExtra("phone", addressList.getDeliveryPhone());
                // The caller receives result code 100 with the extras "address", "name" and
                // "phone"; it sees them only if it started this activity for a result.
                setResult(100, intent);
                finish();
            }
        });
    }


    public void getHistoryAddress() {
        // Asks for up to 20 records of the current page for this factory; page and page size are
        // sent as strings.
        ApiService.Creator.newService().historyAddress(getFactoryId(), page + "", "20")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<HistoryAddressBean>>() {
                    @Override
                    public void call(BaseResponse<HistoryAddressBean> response) {

                        addressLists = response.getData().getList();
                        // On page 1 the adapter keeps its own list object and refills it; on other
                        // pages setNewData swaps in the fetched list. Either way the notify call
                        // below refreshes the view.
                        if(page == 1){
                            historyAddressListAdapter.getData().clear();
                            historyAddressListAdapter.getData().addAll(addressLists);
                        }else {
                            historyAddressListAdapter.setNewData(addressLists);
                        }
                        historyAddressListAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request only shows a short toast, and the list keeps whatever
                        // it showed before.
                        Toast.makeText(HistoryAddressActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
