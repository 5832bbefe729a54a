/*
 * Lets the user compose an SMS, pick recipients and insert bracketed parameter tags, then opens a
 * preview screen with the finished text. Recipients and the template come back through
 * onActivityResult and replace the current list or editor text. Parameter names are loaded once by
 * requestPramList into the flexbox list built in initMsgParamList, which must exist before that
 * request's callback writes into its adapter. On submit, the text gets the download-link
 * placeholder swapped for a factory URL and the factory name prepended.
 */
package com.torlerio.factory.ui.my_factory.cus_market;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.google.gson.Gson;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.cus_market.MsgParamListAdapter;
import com.torlerio.factory.adapter.my_factory.customer.SaveEditCustomerTagListAdapter;
import com.torlerio.factory.callback.LoadingCallback;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.CustomerResponse;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.GetContactShowUrlBean;
import com.torlerio.factory.data.bean.GetContactUrlBean;
import com.torlerio.factory.data.bean.msg_market.GetMsgParamListRequestBean;
import com.torlerio.factory.data.bean.msg_market.GetMsgParamListResponseBean;
import com.torlerio.factory.data.bean.msg_market.GetMsgTemplateResponseBean;
import com.torlerio.factory.data.bean.my_factory.customer.SaveEditCustomerTagRequestBean;
import com.torlerio.factory.listener.SoftKeyBoardListener;
import com.torlerio.factory.presenter.GetContactPresenter;
import com.torlerio.factory.presenter.my_factory.msg_market.GetParmListPresenter;
import com.torlerio.factory.ui.my_factory.customer.SelectCustomerActivity;
import com.torlerio.factory.utils.LogUtil;
import com.torlerio.factory.utils.RegularExpresstionUtil;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.tag_edittext.TEditText;
import com.torlerio.factory.view.tag_edittext.TObject;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click handler for both lists and for the tag editor; onItemChildClick tells the
 * lists apart by the clicked child view id.
 */
public class EditSendMsgActivity extends BaseActivity implements GetContactPresenter.ViewModel, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Request codes checked in onActivityResult to tell the recipient picker's result from the
     * template picker's.
     */
    public static final int CODE_REQUEST_ADD_USERS = 1001;
    public static final int CODE_REQUEST_SELECT_TEMPLATE = 1002;
    /**
     * The recipient count label and the submit check read selectedUserList, while edits go through
     * saveEditCustomerTagListAdapter.getData(). Both must refer to the same list.
     */
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list; //传递过来的用户
    @BindView(R.id.rcy_all_params)
    RecyclerView rcy_all_params;
    private SaveEditCustomerTagListAdapter saveEditCustomerTagListAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_user_count)
    TextView tv_user_count;
    @BindView(R.id.et_tag)
    TEditText et_tag;
    /**
     * Passed as a Serializable extra both to the recipient picker, as the current selection, and
     * to the preview screen.
     */
    ArrayList<CustomerResponse.ResultListBean> selectedUserList = new ArrayList<>();
    /**
     * Read from the launching extras and forwarded unchanged to the preview; stays 0 when the
     * activity is started without extras.
     */
    private int noteType;
    private DataBean selectedDataBean;
    private GetMsgTemplateResponseBean.Template selectedItem;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_input_tag)
    LinearLayout ll_input_tag;
    @BindView(R.id.ll_confirm)
    LinearLayout ll_confirm;

    private MsgParamListAdapter msgParamListAdapter;
    /**
     * Backing list for msgParamListAdapter; requestPramList replaces its contents through
     * getData().
     */
    private List<GetMsgParamListResponseBean.Param> paramList = new ArrayList<>();

    private SaveEditCustomerTagRequestBean requestBean;

    /**
     * Holds the last chosen template text after each closing bracket has been given a trailing
     * space.
     */
    String templateNote = "";

    /**
     * Non-greedy so each bracketed span matches on its own: in "[a] and [b]" it yields "[a]" and
     * "[b]", not one span "[a] and [b]".
     */
    public static final String DEF_REGEX = "(\\[.+?\\])";
    public static final int PAGE_TYPE_SAVE = 0; //编辑模式为添加
    public static final int PAGE_TYPE_EDIT = 1; //编辑模式为编辑

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_edit_send_msg;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        tv_title.setText("编辑发送内容");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without extras both values keep their defaults, so noteType is 0.
        if (getIntent().getExtras() != null){
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
            noteType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_OBJECT_ONE);
        }
        saveEditCustomerTagListAdapter = new SaveEditCustomerTagListAdapter(this, selectedUserList);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        rcy_list.setLayoutManager(linearLayoutManager1);
        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(1f));
        rcy_list.addItemDecoration(recyclerViewDecoration); //添加分割线
        saveEditCustomerTagListAdapter.setOnItemChildClickListener(this);
        saveEditCustomerTagListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(saveEditCustomerTagListAdapter);

        initMsgParamList();

        // The label starts at the initial size, normally 0 because the list is empty at this
        // point; later changes update it from the adapter's data.
        if (selectedUserList != null){ //有选中标签的集合
            tv_user_count.setText("收件人" + "(" + selectedUserList.size() + ")");
        }


        //监听软键盘变化
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // While the keyboard is up only the tag input bar shows; the confirm bar returns
                // when it hides.
                ll_input_tag.setVisibility(View.VISIBLE);
                ll_confirm.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                ll_input_tag.setVisibility(View.GONE);
                ll_confirm.setVisibility(View.VISIBLE);
                // Clears any bottom padding added while the keyboard was open so the bar does not
                // keep the keyboard's height.
                ll_input_tag.setPadding(0, 0, 0, 0);
            }
        });


        et_tag.setOnClickListener(this);

        View decorView = getWindow().getDecorView();
        View contentView = findViewById(R.id.ll_input_tag);
    }

    private void initMsgParamList(){
        msgParamListAdapter = new MsgParamListAdapter(paramList);
        // Lays tags out in rows that wrap; vertical scrolling is turned off so the tag list does
        // not scroll on its own inside the page.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcy_all_params.setLayoutManager(layoutManager);
        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(1f));
        rcy_all_params.addItemDecoration(recyclerViewDecoration); //添加分割线
        msgParamListAdapter.setOnItemChildClickListener(this);
        msgParamListAdapter.setOnItemClickListener(this);
        rcy_all_params.setAdapter(msgParamListAdapter);

    }

    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView){
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Padding grows by the area hidden at the bottom: screen height 1920 with a
                // visible frame ending at 1100 gives a 820 px bottom padding, and 0 when nothing
                // is covered.
                Rect r = new Rect();
                //获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                // 键盘弹出时设置底部内边距，收起时还原

                if (heightDifference != 0){
                    // Padding is only set when it changes, because setPadding requests a new
                    // layout, which fires this listener again.
                    if (contentView.getPaddingBottom() != heightDifference) {
                        contentView.setPadding(0,0, 0, heightDifference);
                    }
                }else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0,0, 0, 0);
                    }
                }


            }
        };
    }


    @Override
    protected void initData() {
        super.initData();
        // Fills the parameter list; its callback uses msgParamListAdapter, so initMsgParamList
        // must already have run.
        requestPramList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_submit, R.id.tv_add_user, R.id.ll_select_template})
    public void onViewClicked(View view) {
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.tv_submit:
                // Whitespace-only input trims to empty and is rejected by the next check.
                String text = et_tag.getText().toString().trim(); //单目发送内容
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShortToast("请输入短信内容!");
                    return;
                }
                if (selectedUserList == null || selectedUserList.size() <= 0){
                    ToastUtils.showShortToast("请选择收件人!");
                    return;
                }
                // Without factory info the text goes to the preview unchanged, with no link
                // replacement and no name prefix.
                if (SharePrefUtils.getFactoryInfo() != null && SharePrefUtils.getFactoryInfo().getFactory() != null){
                    String url = SharePrefUtils.getFactoryInfo().getFactory().getUserH5shareShorturl(); //分享短信短链
                    //1.先替换掉模板中设置的下载链接

                    String newUrl = "";

                    // An empty short link falls back to a download address ending in the factory
                    // id.
                    if (!TextUtils.isEmpty(url)){
                        newUrl = url;
                    }else {
                        newUrl = "https://app.example/download/?id=" + getFactoryId();
                    }

                    // Every occurrence of the placeholder is replaced; with no placeholder the
                    // text is left as it is.
                    text = text.replace("[下载链接]", newUrl);

                    //2.再在内容前面加上【厂名】
                    text = "【"  + SharePrefUtils.getFactoryInfo().getFactory().getFactoryName() + "】"  + text;

                }
                intent = new Intent(this, PreviewMsgActivity.class);
                bundle = new Bundle();
                bundle.putString(IntentKeyConstant.KEY_OBJECT_ONE, text);
                // The preview is started without a result, so nothing it does comes back here.
                bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_TWO, selectedUserList);
                bundle.putInt(IntentKeyConstant.KEY_OBJECT_THREE, noteType);
                break;
            case R.id.tv_add_user:
                intent = new Intent(this, SelectCustomerActivity.class);
                bundle = new Bundle();
                bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, SelectCustomerActivity.PAGE_TYPE_SELECT_FROM_EDIT_SEND_MSG); //跳转到选择用户界面(多选)
                bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, selectedUserList);
                intent.putExtras(bundle);
                // Returns early because the extras are already attached and the screen must start
                // for a result, not through the plain startActivity below.
                startActivityForResult(intent, CODE_REQUEST_ADD_USERS);
                return;
            case R.id.ll_select_template:
                intent = new Intent(this, SelectMsgTemplateActivity.class);
                startActivityForResult(intent, CODE_REQUEST_SELECT_TEMPLATE);
                return;
        }
        if (intent != null) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete_item:
                // Removes the recipient at the clicked position and recounts from the adapter's
                // data.
                saveEditCustomerTagListAdapter.getData().remove(position);
                saveEditCustomerTagListAdapter.notifyDataSetChanged();
                tv_user_count.setText("收件人" + "(" + saveEditCustomerTagListAdapter.getData().size() + ")");
                break;

            case R.id.tv_param_name:
                // Takes the parameter at the clicked position and inserts it into the editor as an
                // object wrapped in square brackets.
                String paramName = msgParamListAdapter.getData().get(position).getParamName().toString();

                TObject object = new TObject();
                object.setObjectLeftRule("["); //setObjectLeftRule和setObjectRightRule是用来标识出你所要识别的对象（如#话题#）
                object.setObjectRightRule("]");
                object.setObjectText(paramName);
                et_tag.setObject(object);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; on RESULT_OK the returned Intent is read
        // without a null check.
        if (resultCode == RESULT_OK) {// 操作成功
            if (requestCode == CODE_REQUEST_ADD_USERS) {
                if (data.getExtras() != null) {
                    ArrayList<CustomerResponse.ResultListBean> userResultListBean = (ArrayList<CustomerResponse.ResultListBean>) data.getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
                    if (userResultListBean != null) {
                        // The returned selection replaces the whole recipient list instead of
                        // being appended; a null list leaves it untouched.
                        saveEditCustomerTagListAdapter.getData().clear();
                        saveEditCustomerTagListAdapter.getData().addAll(userResultListBean);
                        saveEditCustomerTagListAdapter.notifyDataSetChanged();
                        tv_user_count.setText("收件人" + "(" + saveEditCustomerTagListAdapter.getData().size() + ")");
                    }
                }
            }else if (requestCode == CODE_REQUEST_SELECT_TEMPLATE){ //选择到了模板
                if (data.getExtras() != null) {
                    selectedItem = (GetMsgTemplateResponseBean.Template) data.getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
                    if (selectedItem != null){ //选中了模板
                        templateNote = selectedItem.getNoteContent();
                        // Registers every bracketed span of the template as an editor object
                        // before the text is set, using the text as it was before the spaces are
                        // added.
                        addObjecToEdit(templateNote, DEF_REGEX);
                        // Example: "[name]hello" becomes "[name] hello".
                        templateNote = templateNote.replace("]","] ");
                        //单目发送内容
                        et_tag.setText(templateNote);
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(GetContactUrlBean data) {

    }

    @Override
    public void onShowUrlSuccess(GetContactShowUrlBean data) {

    }

    @Override
    public void onStartLoad() {
        loadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void onFailed(boolean isShowErrorLayer, String message) {
        // Hides the loading layer before showing the failure message.
        loadService.showSuccess();
        RxToast.showToast(message);
    }

    @Override
    public void onClick(View v) {
        // When the editor reports a deleted span, the text is reset to its previous value and the
        // flag is cleared so the next click does not do it again.
        if (et_tag.isDeleteSpan()) {
            et_tag.setText(et_tag.getPreviousText());
            et_tag.setDeleteSpan(false);
        }
    }


    /**
     * 请求短信参数列表
     */
    private void requestPramList() {
        // A new presenter with an empty request bean is made per call; failures and loading are
        // not shown to the user.
        GetParmListPresenter presenter = new GetParmListPresenter(this);
        GetMsgParamListRequestBean requestBean = new GetMsgParamListRequestBean();
        presenter.setRequestBean(requestBean);
        presenter.setViewModel(new GetParmListPresenter.ViewModel() {
            @Override
            public void onSuccess(GetMsgParamListResponseBean bean) {
                // A null parameter list leaves the current tags in place.
                if (bean.getNoteParams() != null){
                    msgParamListAdapter.getData().clear();
                    msgParamListAdapter.getData().addAll(bean.getNoteParams());
                    msgParamListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(boolean isShowErrorLayer, String message) {

            }

            @Override
            public void onStartLoad() {

            }
        });
        presenter.start();


    }


    /**
     * 对象分配到输入框
     *
     * @param mUrl
     * @param regex
     */
    public void addObjecToEdit(String mUrl, String regex) {
        // Each returned span has both brackets stripped and is added as an object with "[" and "]"
        // rules, so "[name]" is stored as "name".
        List<String> list = RegularExpresstionUtil.getAllSatisfyStr(mUrl, regex);
        LogUtil.d("cpt", "cpt_reg = " + new Gson().toJson(list));

        for (int i = 0; i < list.size(); i++) {
            TObject object = new TObject();
            object.setObjectLeftRule("["); //setObjectLeftRule和setObjectRightRule是用来标识出你所要识别的对象（如#话题#）
            object.setObjectRightRule("]");
            object.setObjectText(list.get(i).replace("[", "").replace("]", ""));
            et_tag.setObject(object);
        }
    }


}
