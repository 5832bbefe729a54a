/*
 * Lets the user edit one customer's tags using two flexbox lists: selectedTagsList holds the tags
 * the customer will carry and allTagList holds the remaining tags. initView reads the customer id
 * and the customer's current tag names from the intent, then fetches every tag, and tags whose
 * names match are moved into the selected list. Taps move tags between the two lists, and the add
 * dialog creates name-only tags that are also tracked in newAddTagList. Saving sends the ids of
 * the selected tags plus the names of the new tags to SaveCustomerDetailTagPresenter and closes
 * the screen on success.
 */
package com.torlerio.factory.ui.my_factory.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.my_factory.customer.SetCustomerDetailTagAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.my_factory.customer.GetCustomerTagRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.GetCustomerTagResponseBean;
import com.torlerio.factory.data.bean.my_factory.customer.SaveCustomerDetailTagRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.SaveCustomerDetailTagResponseBean;
import com.torlerio.factory.presenter.my_factory.customer.GetCustomerTagPresenter;
import com.torlerio.factory.presenter.my_factory.customer.SaveCustomerDetailTagPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.SetCustomerDetailTagDialog;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EditCustomerDetailTagActivity extends BaseActivity implements SaveCustomerDetailTagPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcy_current_tags)
    RecyclerView rcy_current_tags;
    @BindView(R.id.rcy_all_tags)
    RecyclerView rcy_all_tags;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_add_tag)
    LinearLayout ll_add_tag;

    private SetCustomerDetailTagAdapter setCustomerDetailTagAdapter;
    private SetCustomerDetailTagAdapter allTagAdapter;
    /**
     * Kept as an ArrayList, which is Serializable, so it can go into a Bundle with putSerializable
     * when SelectCustomerActivity is opened.
     */
    ArrayList<GetCustomerTagResponseBean.CustomerTag> selectedTagsList = new ArrayList<>();
    private List<GetCustomerTagResponseBean.CustomerTag> allTagList = new ArrayList<>();
    /**
     * Holds tags made in the add dialog that have no id yet. Their names are sent separately from
     * the ids when saving.
     */
    private List<GetCustomerTagResponseBean.CustomerTag> newAddTagList = new ArrayList<>();

    private SaveCustomerDetailTagRequestBean requestBean;
    private String tagNames;   //详情传过来到tag名字
    private String customerId;  //客户id
    private String[] tagNameArr; //标签名字描述数组
    public final static int PAGE_TYPE_SAVE = 0;
    public final static int PAGE_TYPE_EDIT = 1;
    public final static int CODE_REQUEST_ADD_USERS = 1001;

    @Override
    protected void initView() {
        if (getIntent().getExtras() != null) {
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
            tagNames = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
            customerId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);
            if (!TextUtils.isEmpty(tagNames)) {
                // The split pattern matches the literal separator "@*@". For example, "A@*@B"
                // gives ["A", "B"]. If no names were passed, tagNameArr stays null and nothing is
                // preselected.
                tagNameArr = tagNames.split("@\\*@");
            }
        }
        tv_title.setText("编辑客户标签");
        tv_right.setText("保存");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (selectedTagsList == null) {
            selectedTagsList = new ArrayList<>();
        }
        setCustomerDetailTagAdapter = new SetCustomerDetailTagAdapter(selectedTagsList);
        allTagAdapter = new SetCustomerDetailTagAdapter(allTagList);

        // Vertical scrolling is turned off for both lists. Tags wrap left to right into new rows
        // instead of scrolling inside the list.
        FlexboxLayoutManager currentLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        FlexboxLayoutManager allLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcy_current_tags.setLayoutManager(currentLayoutManager);
        rcy_all_tags.setLayoutManager(allLayoutManager);

        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcy_current_tags.addItemDecoration(recyclerViewDecoration);
        // The same listeners are attached to both adapters. onItemChildClick tells them apart by
        // the clicked child's id.
        setCustomerDetailTagAdapter.setOnItemChildClickListener(this);
        setCustomerDetailTagAdapter.setOnItemClickListener(this);
        allTagAdapter.setOnItemChildClickListener(this);
        allTagAdapter.setOnItemClickListener(this);
        rcy_current_tags.setAdapter(setCustomerDetailTagAdapter);
        rcy_all_tags.setAdapter(allTagAdapter);

        // The full tag list is fetched only here, once per screen creation. allTagList is appended
        // to, not replaced, when the result arrives.
        requestAllUserTag();  //申请所有标签
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only the save presenter is kept in presenter. The fetch presenter is made inside
     * requestAllUserTag with its own callbacks, so onStartLoad, onSuccess and onFailed below
     * belong to saving only.
     */
    @Override
    protected void initPresenter() {  //保存客户标签申请
        presenter = new SaveCustomerDetailTagPresenter(this);
        presenter.setViewModel(this);
    }


    @OnClick({R.id.tv_right, R.id.ll_add_tag})
    public void onViewClicked(View view) {
        Intent intent = null;
        if (view.getId() == R.id.tv_right) {
            requestSubmitTag();
        } else if (view.getId() == R.id.ll_add_tag) {
            showSetTagDialog();
        } else if (view.getId() == R.id.tv_add_user) {
            //跳转添加客户界面
            intent = new Intent(this, SelectCustomerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, SelectCustomerActivity.PAGE_TYPE_ADD);
            bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, selectedTagsList);
            intent.putExtras(bundle);
            startActivityForResult(intent, CODE_REQUEST_ADD_USERS);
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete_tag:  //删除标签操作
                // The branch depends on the child id, not on the adapter argument. iv_delete_tag
                // positions are read against the selected list, and ll_tag_all positions are read
                // against the full list.
                GetCustomerTagResponseBean.CustomerTag thisTag = setCustomerDetailTagAdapter.getData().remove(position);
                setCustomerDetailTagAdapter.notifyDataSetChanged();
                // A tag with an id goes back to the full list with type 0. A tag without an id was
                // made in the dialog, so it is dropped from newAddTagList and leaves both visible
                // lists.
                if (!TextUtils.isEmpty(thisTag.getId())) { //处理原来带有的标签
                    thisTag.setType(0); //设置为0 所有标签列表
                    allTagList.add(thisTag);
                    allTagAdapter.notifyDataSetChanged();
                } else { //处理新增标签
                    newAddTagList.remove(thisTag);
                }
                break;
            case R.id.ll_tag_all:  //添加到已选标签
                // The tag is moved, not copied, so it appears in only one of the two lists at a
                // time. Type 1 marks it as selected.
                GetCustomerTagResponseBean.CustomerTag thisAllTag = allTagAdapter.getData().remove(position);
                thisAllTag.setType(1);
                selectedTagsList.add(thisAllTag);
                allTagAdapter.notifyDataSetChanged();
                setCustomerDetailTagAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onStartLoad() {
        DialogUtil.showLoading(this);
    }

    /**
     * The save button is enabled again before the screen finishes, matching the disable done in
     * requestSubmitTag.
     */
    @Override
    public void onSuccess(SaveCustomerDetailTagResponseBean responseBean) {
        tv_right.setEnabled(true);
        DialogUtil.dimissLoading();
        ToastUtils.showShortToast("编辑成功!");
        finish();
    }

    /**
     * On failure the screen stays open with the user's edits, and the button is enabled again so
     * the save can be retried.
     */
    @Override
    public void onFailed(boolean isFactoryError, String errorString) {
        tv_right.setEnabled(true);
        DialogUtil.dimissLoading();
        ToastUtils.showShortToast("编辑失败!");
    }

    private void requestSubmitTag() {
        StringBuilder stringBuilder = new StringBuilder();
        // New tag names are joined with "@*@" and no separator follows the last name. For example,
        // names X and Y give "X@*@Y", and an empty list gives "".
        for (int i = 0; i < newAddTagList.size(); i++) {
            if (i == (newAddTagList.size() - 1)) {
                stringBuilder.append(newAddTagList.get(i).getTagName());
            } else {
                stringBuilder.append(newAddTagList.get(i).getTagName() + "@*@");
            }
        }

        StringBuilder stringBuilder2 = new StringBuilder();
        // Ids of selected tags that have one are joined with commas. For example, ids 3 and 7 become "3,7".
        for (int i = 0; i < selectedTagsList.size(); i++) {
            String tagId = selectedTagsList.get(i).getId();
            // Tags created in the dialog have only a name, so they are skipped here. They are sent
            // in the new-name string instead.
            if (TextUtils.isEmpty(tagId)) {
                continue;
            }
            if (stringBuilder2.length() > 0) {
                stringBuilder2.append(",");
            }
            stringBuilder2.append(tagId);
        }
        // The button stays disabled until onSuccess or onFailed. This prevents a second save
        // request while one is in flight.
        tv_right.setEnabled(false);
        requestBean = new SaveCustomerDetailTagRequestBean();
        requestBean.setFactoryId(getFactoryId());
        requestBean.setMemId(customerId);
        requestBean.setNewTagNames(stringBuilder.toString());//新建的这个直接是字符串
        requestBean.setTagIds(stringBuilder2.toString());//需要逗号分隔  标签ids
        ((SaveCustomerDetailTagPresenter) presenter).setRequestBean(requestBean);
        ((SaveCustomerDetailTagPresenter) presenter).start();
    }

    /**
     * Matching uses exact, case-sensitive tag names. For each passed name, every tag in the
     * fetched list with that name moves to the selected list, so selected order follows the order
     * in tagNameArr.
     */
    private void requestAllUserTag() {
        GetCustomerTagPresenter getCustomerTagPresenter = new GetCustomerTagPresenter(this);
        GetCustomerTagRequestBean requestBean = new GetCustomerTagRequestBean();
        requestBean.setSalerId(getFactoryId());
        getCustomerTagPresenter.setRequestBean(requestBean);
        getCustomerTagPresenter.setViewModel(new GetCustomerTagPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                showLoading();
            }

            @Override
            public void onSuccess(GetCustomerTagResponseBean responseBean) {
                showSuccess();
                // A null response or null list leaves both lists empty and untouched. No
                // preselection happens then.
                if (responseBean != null && responseBean.getList() != null) {
                    allTagList.addAll(responseBean.getList());

                    //处理已经具有的标签
                    if (tagNameArr != null) {
                        for (int i = 0; i < tagNameArr.length; i++) {
                            // The iterator's remove lets a matched tag be taken out of allTagList
                            // during the scan without a ConcurrentModificationException.
                            Iterator<GetCustomerTagResponseBean.CustomerTag> it = allTagList.iterator();
                            while (it.hasNext()) {
                                GetCustomerTagResponseBean.CustomerTag thisTag = it.next();
                                if (tagNameArr[i].equals(thisTag.getTagName())) {
                                    thisTag.setType(1);
                                    selectedTagsList.add(thisTag);
                                    it.remove();
                                }
                            }
                        }
                    }

                    setCustomerDetailTagAdapter.notifyDataSetChanged();
                    allTagAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(boolean isFactoryError, String errorString) {
                showError();
            }
        });
        getCustomerTagPresenter.start();
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_edit_customer_detail_tag;
    }

    public void showSetTagDialog() {
        // A new dialog is built on each tap. Its listener works directly on the two tag lists and
        // the new-tag list.
        final SetCustomerDetailTagDialog setCustomerTagDialog = new SetCustomerDetailTagDialog(this);

        setCustomerTagDialog.setSetCustomerTagListener(new SetCustomerDetailTagDialog.SetCustomerTagListener() {

            @Override
            public void onFinishSet(View v, String name) {
                // The tag gets only a name and no id. Because of this, deleting it takes the
                // new-tag path and saving sends it by name.
                GetCustomerTagResponseBean.CustomerTag custmerTag = new GetCustomerTagResponseBean.CustomerTag();
                custmerTag.setTagName(name);
                // A name that is already in the full list or the selected list is refused. For
                // example, typing "B" while B is selected shows a toast and keeps the dialog open.
                boolean isExist = false;
                for (int i = 0; i < allTagList.size(); i++) {
                    if (name.equals(allTagList.get(i).getTagName())) {
                        isExist = true;
                        break;
                    }
                }
                //所有已经选中的标签列表
                for (int i = 0; i < selectedTagsList.size(); i++) {
                    if (name.equals(selectedTagsList.get(i).getTagName())) {
                        isExist = true;
                        break;
                    }
                }

                if (isExist) {
                    ToastUtils.showShortToast("标签已存在!");
                    return;
                }
                // Only a unique name reaches this point. It is added to both the selected list and
                // newAddTagList, and then the dialog closes.
                custmerTag.setType(1);
                selectedTagsList.add(custmerTag);
                newAddTagList.add(custmerTag);
                setCustomerDetailTagAdapter.notifyDataSetChanged();
                setCustomerTagDialog.dismiss();
            }
        });

        setCustomerTagDialog.show();
    }
}
