/*
 * Creates a walk-in glass order, or edits an existing one, from a form with delivery name, phone,
 * address, total amount and remark plus an AddGlassAdapter list of glass products, each holding
 * size rows. initData loads the factory's glass catalogue and craft prices into chooseGlassBeans,
 * which the product picker popup and the price calculation both read. Size digits are typed on a
 * custom keypad popup opened by a ShowKeyBoradEvent from the EventBus. A separate popup edits a
 * row's hole and edge counts and up to two photos, which are uploaded one by one into
 * imageUploadURL. Submitting validates the rows, rebuilds walkOrderGoodsList through
 * getOrderGlassInfo and then posts the JSON request in createOrUpdateWalkOrder, so those two calls
 * must keep that order.
 */
package com.torlerio.factory.ui.order;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.HistoryAddressActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.AddGlassAdapter;
import com.torlerio.factory.adapter.AddGlassContentAdapter;
import com.torlerio.factory.adapter.ChooseGlassContentAdapter;
import com.torlerio.factory.adapter.ChooseGlassTitleAdapter;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.ChooseGlassBean;
import com.torlerio.factory.data.bean.CreateOrUpdtaeWalkOrderBean;
import com.torlerio.factory.data.bean.GlassSize;
import com.torlerio.factory.data.bean.OrderDetailResponse;
import com.torlerio.factory.data.bean.ReqCreatOrder;
import com.torlerio.factory.data.bean.event.DeleteAllGlassSizeEvent;
import com.torlerio.factory.data.bean.event.GetAllGlassInfoEvent;
import com.torlerio.factory.data.bean.event.ShowKeyBoradEvent;
import com.torlerio.factory.data.bean.event.UpdateOrderByAddEvent;
import com.torlerio.factory.data.remote.ApiService;
import com.torlerio.factory.library.imagebrowser.ImageViewerDialog;
import com.torlerio.factory.utils.FileHelper;
import com.torlerio.factory.utils.Glide4Engine;
import com.torlerio.factory.utils.PermissionUtils;
import com.torlerio.factory.view.HeaderView;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fills the BaseActivity hooks initView, initData and initPresenter and supplies the layout
 * through generateContentLayoutId. getFactoryId and getUserId_2 come from the base class. Popups
 * are shown one at a time against headerView and share working state through the fields below.
 */
public class CreateTravelOrderActivity extends BaseActivity {

    /**
     * Used as the content type of every photo part built in uploadFile, for PNG and JPEG files
     * alike.
     */
    private final static MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * Replaced by the factoryGlass response. Until that arrives, or if it fails,
     * showPopChooseGlass only toasts that no glass specs exist, and getOrderGlassInfo adds no hole
     * or edge fees while getCraft is null.
     */
    ChooseGlassBean chooseGlassBeans = new ChooseGlassBean();
    /**
     * In edit mode this holds the glass rows passed in the "list" extra. The same list is handed
     * to AddGlassAdapter, and showPopKeyboard later reassigns it from getAllData.
     */
    List<ChooseGlassBean.Glass> glassList = new ArrayList<>();
    /**
     * Request rows for the order. getOrderGlassInfo clears and refills this list,
     * createOrUpdateWalkOrder sends it, and checkDataEmpty treats a non-empty list as unsaved
     * input.
     */
    List<ReqCreatOrder.WalkOrderGoodsList> walkOrderGoodsList = new ArrayList<>();
    /**
     * Holds the latest snapshot of the adapter's rows. Each validation pass and getOrderGlassInfo
     * take it afresh from getAllData.
     */
    List<ChooseGlassBean.Glass> glassListData = new ArrayList<>();
    LinearLayoutManager mManager;
    private AddGlassAdapter addGlassAdapter;
    ChooseGlassContentAdapter chooseGlassContentAdapter;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    /**
     * Holds the last keypad event. glasspos and glasssizepos pick the glass and size row, and
     * editpos picks the field: 1 length, 2 width, 3 number of pieces. It stays null until the
     * first event arrives, and tv_next advances its positions in place.
     */
    ShowKeyBoradEvent event;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_add)
    EditText ed_add;
    @BindView(R.id.rl_noedit)
    RelativeLayout rl_noedit;
    @BindView(R.id.ed_totalprice)
    EditText ed_totalprice;
    @BindView(R.id.ed_remark)
    EditText ed_remark;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    /**
     * Holds the result of the last validation pass. It is true when no size row has exactly one of
     * width or length filled and no filled side equals "0".
     */
    boolean needEditInfo = false;
    /**
     * Set to false in edit mode when the order status is not -2. The amount field is then disabled
     * and tv_checkTotalPrice shows a toast instead of recalculating.
     */
    boolean craetOredit = true;
    @BindView(R.id.ll_select_address)
    LinearLayout ll_select_address;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Stays empty for a new order. createOrUpdateWalkOrder sends it as is and, only when it is
     * empty, opens the detail page of the order just created.
     */
    String orderId = "";
    String title = "";

    /**
     * Local file paths for the hole/edge popup's two photo slots. Index 0 is slot 1 and index 1 is
     * slot 2.
     */
    private List<String> imageUploadFiles = new ArrayList<>();
    /**
     * Server URLs kept at the same indexes as imageUploadFiles. uploadFiles pads this list with ""
     * so that each upload can store its URL at its file's position.
     */
    private List<String> imageUploadURL = new ArrayList<>();
    /**
     * Maps each File sent by uploadFiles to its index in imageUploadFiles, so that uploadFile's
     * response can find the slot to fill.
     */
    private Map<File, Integer> uploadIndex = new HashMap<>();

    @Override
    protected void initView() {
        // ADJUST_PAN makes the window pan instead of resize when the system keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Edit mode is chosen only when the "tofrom" extra equals "orderdetail". In that case the
        // "list" and "info" serializable extras must be present, because both are read straight
        // away.
        if ("orderdetail".equals(getIntent().getStringExtra("tofrom"))) {
            Bundle bundle = getIntent().getExtras();
            glassList = (List<ChooseGlassBean.Glass>) bundle.getSerializable("list");
            OrderDetailResponse.BaseInfo baseInfo = (OrderDetailResponse.BaseInfo) bundle.getSerializable("info");
            orderId = getIntent().getStringExtra("orderid");
            ed_name.setText(baseInfo.getDeliveryName());
            ed_phone.setText(baseInfo.getDeliveryPhone());
            ed_add.setText(baseInfo.getDeliveryAddress());
            // Prefixing "" turns the amount into text whatever numeric type getTotalAmount
            // returns.
            ed_totalprice.setText("" + baseInfo.getTotalAmount());
            // Edit mode titles the page "edit order" and relabels the submit button "save
            // changes". The else branch titles it "create order".
            title = "编辑订单";
            tv_submit.setText("保存修改");
            ed_remark.setText(baseInfo.getOrderRemark());

            Log.i("zzz", new Gson().toJson(glassList));

            /** 订单状态不为 -2 时，订单金额不可修改 */
            if (baseInfo.getOrderStatus() != -2) {
                ed_totalprice.setEnabled(false);
                tv_tips.setText("(订单金额不可修改)");
                craetOredit = false;
                // A tap on rl_noedit shows the toast that the amount cannot be changed, because
                // the disabled field itself takes no input.
                rl_noedit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showShortToast("订单金额不可修改");
                    }
                });
            }

        } else {
            title = "创建订单";
        }

        // The header back button uses the same rule as onBackPressed: it confirms through
        // showPopOnback when any input remains, and finishes at once otherwise.
        headerView.setText(R.id.header_title, title).setOnClickListener(R.id.header_left_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkDataEmpty()) {
                    /** 输入数据不为空，显示弹窗 ，确定返回 或 取消返回 */
                    showPopOnback();
                } else {
                    /** 输入数据为空直接返回 */
                    finish();
                }
            }
        });
        super.initView();
        //注册eventbus
        EventBus.getDefault().register(this);
        final RecyclerViewDecoration recyclerViewDecoration;
        mManager = new LinearLayoutManager(this);
        // 这两行代码就可以实现底部对齐
        mManager.setStackFromEnd(true);
        rcyList.setLayoutManager(mManager);
        recyclerViewDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(10));
        recyclerViewDecoration.setBottomSpace(true);
        // The adapter shares glassList. Its four callbacks open a popup each: choose a replacement
        // glass at pos, delete a glass, delete one size row, and edit holes, edges and photos for
        // one size row.
        addGlassAdapter = new AddGlassAdapter(this, glassList);
        rcyList.setAdapter(addGlassAdapter);
        addGlassAdapter.setOnClickSelect(new AddGlassAdapter.onClickSelect() {
            @Override
            public void onSelect(int pos) {
                showPopChooseGlass(pos);
            }
        });
        addGlassAdapter.setOnClickDelete(new AddGlassAdapter.onClickDel() {
            @Override
            public void onDelete(int pos) {
                showPopDeleteGlass(pos);
            }
        });
        addGlassAdapter.setOnClickDeleteSize(new AddGlassAdapter.onClickDelSize() {
            @Override
            public void onDelete(int pos1, int pos2) {
                showPopDeleteGlassSize(pos1, pos2);
            }
        });
        addGlassAdapter.setOnClickaddHoleEgde(new AddGlassAdapter.onClickAddHoleEgde() {
            @Override
            public void addHoleEgde(int pos1, int pos2, GlassSize glassSize) {
                showPopAddHoleEdge(pos1, pos2, glassSize);
            }
        });

        /** 监听手机号码变更 */
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        /** 监听订单金额变更，仅保留小数点后2位 */
        ed_totalprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts the amount to two decimals. For "12.345" the dot is at 2 and 6-1-2 = 3
                // digits follow it, so the text becomes "12.34" and the cursor moves to 5, the end
                // of that text. setText runs this watcher again, and the shorter text then passes
                // unchanged.
                String text = ed_totalprice.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    if (text.contains(".")) {
                        if (text.length() - 1 - text.indexOf(".") > 2) {
                            ed_totalprice.setText(text.subSequence(0, text.indexOf(".") + 3));
                            ed_totalprice.setSelection(text.trim().length() - 1);
                        }
                    }
                    //判断第一个字符如果是点
                    if (text.trim().substring(0).equals(".")) {
                        ed_totalprice.setText("0" + text);
                        ed_totalprice.setSelection(2);
                    }
                    // A leading zero must be followed by a dot. "05" is reset to "0" with the
                    // cursor at 1, while "0.5" is kept.
                    if (text.startsWith("0")
                            && text.trim().length() > 1) {
                        if (!text.substring(1, 2).equals(".")) {
                            ed_totalprice.setText(text.subSequence(0, 1));
                            ed_totalprice.setSelection(1);
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The catalogue request is asynchronous. Products can be picked only after it has
        // returned.
        factoryGlass();      /** 获取玻璃信息 */
    }


    @Override
    public void onBackPressed() {
        if (!checkDataEmpty()) {
            /** 输入数据不为空，显示弹窗 ，确定返回 或 取消返回 */
            showPopOnback();
        } else {
            /** 输入数据为空直接返回 */
            finish();
        }
    }


    /**
     * A single handler serves all four clickable views, and each branch compares the view id.
     */
    @OnClick({R.id.tv_checkTotalPrice, R.id.ll_add_glass, R.id.tv_submit, R.id.ll_select_address})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_submit) {
            // Runs the validation pass. Each size row's editPos is reset to 0 and its glass flag
            // cleared. A row with width and length both empty passes. A row with only one side
            // filled, or either side "0", sets its glass flag to true and stops the checks for
            // that glass. For example, width "500" with length "" fails. With no glass rows
            // nothing is checked, and submission goes ahead.
            needEditInfo = true;
            glassListData = addGlassAdapter.getAllData();
            for (ChooseGlassBean.Glass info : glassListData) {
                for (int i = 0; i < info.getGlassSizes().size(); i++) {
                    info.getGlassSizes().get(i).setEditPos(0);
                    info.setFlag(false);
                    if (TextUtils.isEmpty(info.getGlassSizes().get(i).getWidth()) && TextUtils.isEmpty(info.getGlassSizes().get(i).getLength())) {
                        info.setFlag(false);
                    } else {
                        if (info.getGlassSizes().get(i).getWidth() == null || info.getGlassSizes().get(i).getWidth().equals("") || info.getGlassSizes().get(i).getWidth().equals("0")) {
                            info.setFlag(true);
                            needEditInfo = false;
                            break;
                        }
                        if (info.getGlassSizes().get(i).getLength() == null || info.getGlassSizes().get(i).getLength().equals("") || info.getGlassSizes().get(i).getLength().equals("0")) {
                            info.setFlag(true);
                            needEditInfo = false;
                            break;
                        }
                    }
                }
            }

            // Dismissing the keypad fires its OnDismissListener, which clears popShow, restores
            // the window alpha and runs editSucccess.
            if (popKeyboard != null) {
                popKeyboard.dismiss();
            }

            if (needEditInfo) {
                addGlassAdapter.needEditInfo();
                /** 获取订单信息 */
                getOrderGlassInfo(false);
                /** 创建或变更订单 */
                createOrUpdateWalkOrder();
            } else {
                addGlassAdapter.needEditInfo();
                ToastUtils.showShortToast("请完善玻璃商品信息");
            }
        }

        if (view.getId() == R.id.ll_add_glass) {
            // The value -1 tells showPopChooseGlass to append a new glass rather than replace an
            // existing row.
            showPopChooseGlass(-1);
        }

        if (view.getId() == R.id.ll_select_address) {
            // Request code 100 is the one onActivityResult reads for the address, phone and name
            // extras.
            startActivityForResult(new Intent(this, HistoryAddressActivity.class), 100);
        }

        if (view.getId() == R.id.tv_checkTotalPrice) {
            // When craetOredit is false, the recalculation path is blocked and only the toast is
            // shown.
            if (craetOredit) {
                checkEditInfo();
            } else {
                ToastUtils.showShortToast("订单金额不可修改");
            }
        }
    }

    /** 处理地址选择和图片选择的返回结果 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 fills the delivery fields. Any other code is treated as a Matisse photo
        // result, and pickPhotoes always uses 110.
        if (requestCode == 100) {
            if (data != null) {
                String address, phone, name;
                address = data.getStringExtra("address");
                phone = data.getStringExtra("phone");
                name = data.getStringExtra("name");
                ed_add.setText(address);
                ed_phone.setText(phone);
                ed_name.setText(name);
            }
        } else {
            if (data == null) {
                return;
            }
            List<String> listpath = Matisse.obtainPathResult(data);
            // Merges newly picked paths into the slots. With no existing photo, all picked paths
            // are taken. One new path replaces slot addPicPos when two are held, or is appended
            // when one is held. Two new paths replace the whole list. For example, [a, b] with
            // addPicPos 1 and a new pick c gives [a, c].
            if (imageUploadFiles.size() == 0) {
                imageUploadFiles.addAll(listpath);
            } else if (listpath.size() == 1) {
                if (imageUploadFiles.size() > 1) {
                    imageUploadFiles.set(addPicPos, listpath.get(0));
                } else {
                    imageUploadFiles.add(listpath.get(0));
                }
            } else if (listpath.size() == 2) {
                imageUploadFiles.clear();
                imageUploadFiles.addAll(listpath);
            }
            if (listpath != null && !listpath.isEmpty()) {
                // One path shows only slot 1 with its close icon. Otherwise both slots show their
                // bitmaps and close icons. Slot 2 is made visible in both cases, so a second photo
                // can be added.
                if (imageUploadFiles.size() == 1) {
                    img1.setImageBitmap(showImage(imageUploadFiles.get(0)));
                    img_close1.setVisibility(View.VISIBLE);
                    rl_add_pic2.setVisibility(View.VISIBLE);
                } else {
                    img1.setImageBitmap(showImage(imageUploadFiles.get(0)));
                    img2.setImageBitmap(showImage(imageUploadFiles.get(1)));
                    rl_add_pic2.setVisibility(View.VISIBLE);
                    img_close1.setVisibility(View.VISIBLE);
                    img_close2.setVisibility(View.VISIBLE);
                }
                // The URL list is emptied and every file in imageUploadFiles is uploaded again.
                // Each successful upload stores its URL at its file's index.
                imageUploadURL.clear();
                //上传图片
                uploadFiles(imageUploadFiles);
            }
        }

    }

    /**
     * Holds the single keypad popup. popShow stops a second one from being created while it is
     * showing. Later events only refresh the fields that the showing popup's handlers read.
     */
    PopupWindow popKeyboard;
    boolean popShow = false;

    /**
     * Finds the glass at event.glasspos in the adapter's current data and takes its size row at
     * event.glasssizepos. If glasspos matches no index, glass keeps its previous value. The keypad
     * is one third of the screen height, so 1920 px gives 640 px.
     */
    public void showPopKeyboard() {
        glassList = addGlassAdapter.getAllData();
        int glassnum = glassList.size();
        for (int i = 0; i < glassnum; i++) {
            if (event.glasspos == i) {
                glass = glassList.get(i);
            }
        }
        // The counts glasssizenum and glassnum bound tv_next's movement. The tv_next handler keeps
        // the values from the call that built it.
        int glasssizenum = glass.getGlassSizes().size();
        glassSize = glass.getGlassSizes().get(event.glasssizepos);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels / 3;
        int popheight = height * 1;

        // A fresh keypad view is inflated on every call, but it is shown only when popShow is
        // false. Otherwise the listeners set below go onto a view that is never displayed.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_keyborad, null, false);
        TextView tv_next = view.findViewById(R.id.tv_next);
        LinearLayout ll_finish = view.findViewById(R.id.ll_finish);
        TextView tv_add_size = view.findViewById(R.id.tv_add_size);


        if (!popShow) {
            // With a transparent background and outsideTouchable set, a touch outside the popup
            // dismisses it and so runs the dismiss listener.
            popKeyboard = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, popheight, true);
            popKeyboard.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popKeyboard.setOutsideTouchable(true);
            popKeyboard.setTouchable(true);
            popShow = true;
            // Closing the keypad in any way runs validation through editSucccess, so the rows'
            // flags reflect what was typed.
            popKeyboard.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popShow = false;
                    darkenBackground(1f);
                    editSucccess();
                }
            });
            popKeyboard.showAtLocation(headerView, Gravity.BOTTOM, 0, 0);
        }

        tv_add_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends a size row to the glass under edit. The new row's focus and editing
                // still depend on the next keypad event.
                addGlassAdapter.addGlassSize(event.glasspos);
            }
        });

        // Steps through the fields. Below field 3, editpos rises and focus moves to that field of
        // the same row. At field 3 focus goes to field 1 of the next size row. After the last row
        // it goes to row 0 of the next glass, if one exists, and editSucccess runs and closes the
        // keypad. For example, with two rows, row 0 field 3 moves to row 1 field 1.
        tv_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (event.editpos < 3) {
                    event.editpos++;
                    addGlassAdapter.setFocus(event.glasspos, event.glasssizepos, event.editpos);
                } else if (event.glasssizepos < glasssizenum - 1) {
                    event.glasssizepos++;
                    addGlassAdapter.setFocus(event.glasspos, event.glasssizepos, 1);
                } else {
                    if (event.glasspos < glassnum - 1) {
                        event.glasspos++;
                        addGlassAdapter.setFocus(event.glasspos, 0, 1);
                    }
                    editSucccess();
                }
            }
        });

        ll_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popKeyboard.dismiss();
            }
        });

        // All eleven keys share numberClick, which tells them apart by view id.
        view.findViewById(R.id.btn0).setOnClickListener(numberClick);
        view.findViewById(R.id.btn1).setOnClickListener(numberClick);
        view.findViewById(R.id.btn2).setOnClickListener(numberClick);
        view.findViewById(R.id.btn3).setOnClickListener(numberClick);
        view.findViewById(R.id.btn4).setOnClickListener(numberClick);
        view.findViewById(R.id.btn5).setOnClickListener(numberClick);
        view.findViewById(R.id.btn6).setOnClickListener(numberClick);
        view.findViewById(R.id.btn7).setOnClickListener(numberClick);
        view.findViewById(R.id.btn8).setOnClickListener(numberClick);
        view.findViewById(R.id.btn9).setOnClickListener(numberClick);
        view.findViewById(R.id.btn_del).setOnClickListener(numberClick);


    }

    /**
     * Scratch values for numberClick. result is rebuilt on each press, and glassSizeInfo holds the
     * current text of the field being edited.
     */
    String result = "";
    String glassSizeInfo = "";
    /**
     * The glass and size row under edit, set by showPopKeyboard. numberClick reads the field's
     * current text from glassSize.
     */
    GlassSize glassSize = new GlassSize();
    ChooseGlassBean.Glass glass = null;
    /**
     * Reads the current text of the field chosen by editpos, appends the pressed digit or drops
     * its last character, cuts the result to 4 characters, writes it through the adapter and
     * refocuses the field. For example, length "1234" plus 5 gives "12345", which is cut back to
     * "1234". Delete on an empty field leaves "". For an editpos other than 1, 2 or 3,
     * glassSizeInfo keeps the value from the previous press.
     */
    View.OnClickListener numberClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            result = "";

            switch (event.editpos) {
                case 1:
                    glassSizeInfo = glassSize.getLength();
                    break;
                case 2:
                    glassSizeInfo = glassSize.getWidth();
                    break;
                case 3:
                    glassSizeInfo = glassSize.getNum();
                    break;
            }

            if (glassSizeInfo == null) {
                glassSizeInfo = "";
            }

            switch (v.getId()) {
                case R.id.btn0:
                    result = glassSizeInfo.concat("0");
                    break;
                case R.id.btn1:
                    result = glassSizeInfo.concat("1");
                    break;
                case R.id.btn2:
                    result = glassSizeInfo.concat("2");
                    break;
                case R.id.btn3:
                    result = glassSizeInfo.concat("3");
                    break;
                case R.id.btn4:
                    result = glassSizeInfo.concat("4");
                    break;
                case R.id.btn5:
                    result = glassSizeInfo.concat("5");
                    break;
                case R.id.btn6:
                    result = glassSizeInfo.concat("6");
                    break;
                case R.id.btn7:
                    result = glassSizeInfo.concat("7");
                    break;
                case R.id.btn8:
                    result = glassSizeInfo.concat("8");
                    break;
                case R.id.btn9:
                    result = glassSizeInfo.concat("9");
                    break;

                case R.id.btn_del:
                    if (glassSizeInfo.length() > 0) {
                        result = glassSizeInfo.substring(0, glassSizeInfo.length() - 1);
                    }
                    break;
            }
            if (result.length() >= 4) {
                result = result.substring(0, 4);
            }

            addGlassAdapter.setGlassSizeInfo(event.glasspos, event.glasssizepos, event.editpos, result);
            addGlassAdapter.setFocus(event.glasspos, event.glasssizepos, event.editpos);
        }
    };


    /**
     * Shows the catalogue picker. Group titles scroll horizontally, and the content list starts
     * with group 0's products. Picking a product creates a fresh Glass that copies the catalogue
     * fields and has a single size row with num "1" and hole and edge counts "0". For pos -1 it is
     * appended; otherwise it replaces row pos.
     */
    public void showPopChooseGlass(final int pos) {
        final List<ChooseGlassBean.GlassList> glassLists = chooseGlassBeans.getGlass();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        // Integer division runs first, so a 1920 px screen gives 1920 / 3 * 2 = 1280 px.
        int popheight = height / 3 * 2;
        View view = LayoutInflater.from(CreateTravelOrderActivity.this).inflate(R.layout.pop_choose_glass, null, false);
        RecyclerView recyclerViewTitle = view.findViewById(R.id.recyclerView_title);
        ImageView img_close = view.findViewById(R.id.img_close);
        RecyclerView recyclerView_content = view.findViewById(R.id.recyclerView_content);
        //布局管理器
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(view.getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        recyclerViewTitle.setLayoutManager(mLinearLayoutManager);

        //设置列表方向
        recyclerView_content.setLayoutManager(new LinearLayoutManager(CreateTravelOrderActivity.this));
        //创建适配器
        final ChooseGlassTitleAdapter chooseGlassTitleAdapter = new ChooseGlassTitleAdapter(CreateTravelOrderActivity.this, glassLists);
        //设置适配器

        recyclerViewTitle.setAdapter(chooseGlassTitleAdapter);

        // This check runs before the popup is shown. An empty or not yet loaded catalogue produces
        // only a toast.
        if (glassLists == null || glassLists.size() <= 0 || glassLists.get(0) == null) {
            ToastUtils.showShortToast("暂无玻璃规格信息!");
            return;
        }
        // The initial content adapter shows group 0. Its selection listener is attached near the
        // end of this method.
        chooseGlassContentAdapter = new ChooseGlassContentAdapter(CreateTravelOrderActivity.this, glassLists.get(0).getList());
        recyclerView_content.setAdapter(chooseGlassContentAdapter);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, popheight, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(false);//点击外部不可消失
        pop.setTouchable(true);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        pop.showAtLocation(headerView, Gravity.BOTTOM, 0, 0);
        darkenBackground(0.6f);
        chooseGlassTitleAdapter.setOnClickSelect(new ChooseGlassTitleAdapter.onClickSelect() {
            @Override
            public void onSelect(int index) {
                // Each tab switch replaces the content adapter, so the selection listener has to
                // be attached again to the new adapter. Rows picked after a switch start with
                // editPos 1.
                chooseGlassContentAdapter = new ChooseGlassContentAdapter(CreateTravelOrderActivity.this, glassLists.get(index).getList());
                recyclerView_content.setAdapter(chooseGlassContentAdapter);
                chooseGlassContentAdapter.setOnClickSelect(new ChooseGlassContentAdapter.onClickSelect() {
                    @Override
                    public void onSelect(ChooseGlassBean.Glass glass) {
                        ChooseGlassBean.Glass addGlass = new ChooseGlassBean.Glass();
                        addGlass.setFlag(glass.isFlag());
                        addGlass.setGlassTypeId(glass.getGlassTypeId());
                        addGlass.setGlassTypeName(glass.getGlassTypeName());
                        addGlass.setSpuMainPic(glass.getSpuMainPic());
                        addGlass.setPrice(glass.getPrice());
                        addGlass.setId(glass.getId());
                        addGlass.setSpuName(glass.getSpuName());
                        addGlass.setProductCycle(glass.getProductCycle());
                        addGlass.setSort(glass.getSort());
                        List<GlassSize> sizelist = new ArrayList<>();
                        GlassSize size = new GlassSize();
                        size.setNum("1");
                        size.setPunchholesNum("0");
                        size.setEdgeangleNum("0");
                        size.setEdgeangleNum("0");
                        size.setEditPos(1);
                        sizelist.add(size);
                        addGlass.setGlassSizes(sizelist);
                        if (pos == -1) {
                            addGlassAdapter.addGlass(addGlass);
                        } else {
                            addGlassAdapter.replaceGlass(pos, addGlass);
                        }
                        pop.dismiss();
                    }
                });
            }
        });

        chooseGlassContentAdapter.setOnClickSelect(new ChooseGlassContentAdapter.onClickSelect() {
            @Override
            public void onSelect(ChooseGlassBean.Glass glass) {
                ChooseGlassBean.Glass addGlass = new ChooseGlassBean.Glass();
                addGlass.setFlag(glass.isFlag());
                addGlass.setGlassTypeId(glass.getGlassTypeId());
                addGlass.setGlassTypeName(glass.getGlassTypeName());
                addGlass.setSpuMainPic(glass.getSpuMainPic());
                addGlass.setPrice(glass.getPrice());
                addGlass.setId(glass.getId());
                addGlass.setSpuName(glass.getSpuName());
                addGlass.setProductCycle(glass.getProductCycle());
                addGlass.setSort(glass.getSort());
                List<GlassSize> sizelist = new ArrayList<>();
                GlassSize size = new GlassSize();
                size.setNum("1");
                size.setPunchholesNum("0");
                size.setEdgeangleNum("0");
                size.setEdgeangleNum("0");
                // Rows picked from the initial group 0 list start with editPos -1.
                size.setEditPos(-1);
                sizelist.add(size);
                addGlass.setGlassSizes(sizelist);

                if (pos == -1) {
                    addGlassAdapter.addGlass(addGlass);
                } else {
                    addGlassAdapter.replaceGlass(pos, addGlass);
                }
                pop.dismiss();
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

    }

    /**
     * Subscribed without sticky, so only events posted while this activity is registered arrive
     * here. The event is stored before showPopKeyboard reads it, and the keypad is then shown or
     * refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(ShowKeyBoradEvent event) {
        this.event = event;
        Log.i("zzzzz", "x" + event.editpos);
        showPopKeyboard();
        if (addGlassAdapter.getItemCount() > 0) {
            // Row positions are read 500 ms later, after the keypad has appeared and the row views
            // have been laid out.
            rcyList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int height = dm.heightPixels;
                    int popheight = height / 3 * 2;
                    // Finds the size row's view through the outer row holder at glasspos and then
                    // its inner list at glasssizepos. If either holder is not bound, for example
                    // when the row is off screen, nothing scrolls.
                    RecyclerView.ViewHolder viewHolder = rcyList.findViewHolderForAdapterPosition(event.glasspos);
                    if (viewHolder != null) {
                        if (viewHolder instanceof AddGlassAdapter.ViewHolder) {
                            RecyclerView recyclerView = viewHolder.itemView.findViewById(R.id.recyclerView);
                            RecyclerView.ViewHolder viewHolder1 = recyclerView.findViewHolderForAdapterPosition(event.glasssizepos);
                            if (viewHolder1 != null) {
                                if (viewHolder1 instanceof AddGlassContentAdapter.ViewHolder) {
                                    AddGlassContentAdapter.ViewHolder holder = ((AddGlassContentAdapter.ViewHolder) viewHolder1);
                                    int[] location = new int[2];
                                    holder.itemView.getLocationOnScreen(location);
                                    int itemBottom = location[1] + holder.itemView.getHeight();
                                    int itemTop = location[1];
                                    int itemHeight = holder.itemView.getHeight();
                                    // Scrolls so that the row's bottom edge sits at two thirds of
                                    // the screen height, just above the keypad. For example, on a
                                    // 1920 px screen popheight is 1280, so a row ending at 1500
                                    // scrolls by 220. A row ending higher gives a negative value
                                    // and scrolls back up.
                                    int disValue = itemBottom - popheight;
                                    Log.i("zzzzz", popheight + "--glasssize---" + itemTop + "--------" + itemBottom + "----" + itemHeight + "----" + disValue);
                                    nestedScrollView.scrollBy(0, disValue);
                                }
                            }
                        }
                    }

                }
            }, 500);
        }
    }


    /**
     * Uses the same validation as submit. It first refuses an empty product list with a toast. On
     * success it recomputes the total with getOrderGlassInfo(true), which writes the amount into
     * ed_totalprice.
     */
    public void checkEditInfo() {
        needEditInfo = true;
        glassListData = addGlassAdapter.getAllData();
        if (glassListData == null || glassListData.size() == 0) {
            ToastUtils.showShortToast("未添加玻璃商品，无法计算金额");
            return;
        }
        for (ChooseGlassBean.Glass info : glassListData) {
            for (int i = 0; i < info.getGlassSizes().size(); i++) {
                info.getGlassSizes().get(i).setEditPos(0);
                info.setFlag(false);
                if (TextUtils.isEmpty(info.getGlassSizes().get(i).getWidth()) && TextUtils.isEmpty(info.getGlassSizes().get(i).getLength())) {
                    info.setFlag(false);
                } else {
                    if (info.getGlassSizes().get(i).getWidth() == null || info.getGlassSizes().get(i).getWidth().equals("") || info.getGlassSizes().get(i).getWidth().equals("0")) {
                        info.setFlag(true);
                        needEditInfo = false;
                        break;
                    }
                    if (info.getGlassSizes().get(i).getLength() == null || info.getGlassSizes().get(i).getLength().equals("") || info.getGlassSizes().get(i).getLength().equals("0")) {
                        info.setFlag(true);
                        needEditInfo = false;
                        break;
                    }
                }
            }
        }

        if (popKeyboard != null) {
            popKeyboard.dismiss();
        }

        if (needEditInfo) {
            if (glassListData == null || glassListData.size() == 0) {
                ed_totalprice.setText("");
                ed_totalprice.setFocusable(false);
            } else {
                addGlassAdapter.needEditInfo();
                /** 获取订单信息 */
                getOrderGlassInfo(true);
                ToastUtils.showShortToast("已为您自动计算玻璃金额");
            }
        } else {
            addGlassAdapter.needEditInfo();
            ToastUtils.showShortToast("请完善玻璃商品信息");
        }
    }

    /**
     * Performs the validation pass without any toast and dismisses the keypad. It runs when the
     * keypad closes, when tv_next passes the last row, and after a glass or size row is deleted.
     * With no glass rows it returns before dismissing anything.
     */
    public void editSucccess() {
        needEditInfo = true;
        glassListData = addGlassAdapter.getAllData();
        if (glassListData == null || glassListData.size() == 0) {
            return;
        }
        for (ChooseGlassBean.Glass info : glassListData) {
            for (int i = 0; i < info.getGlassSizes().size(); i++) {
                info.getGlassSizes().get(i).setEditPos(0);
                info.setFlag(false);
                if (TextUtils.isEmpty(info.getGlassSizes().get(i).getWidth()) && TextUtils.isEmpty(info.getGlassSizes().get(i).getLength())) {
                    info.setFlag(false);
                } else {
                    if (info.getGlassSizes().get(i).getWidth() == null || info.getGlassSizes().get(i).getWidth().equals("") || info.getGlassSizes().get(i).getWidth().equals("0")) {
                        info.setFlag(true);
                        needEditInfo = false;
                        break;
                    }
                    if (info.getGlassSizes().get(i).getLength() == null || info.getGlassSizes().get(i).getLength().equals("") || info.getGlassSizes().get(i).getLength().equals("0")) {
                        info.setFlag(true);
                        needEditInfo = false;
                        break;
                    }
                }
            }
        }
        if (popKeyboard != null) {
            popKeyboard.dismiss();
        }
        addGlassAdapter.needEditInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(GetAllGlassInfoEvent event) {

    }


    /**
     * Shows a centred confirmation. Confirming removes the glass at pos, posts
     * GetAllGlassInfoEvent(true) and revalidates the remaining rows, while cancelling only closes
     * the popup.
     */
    public void showPopDeleteGlass(final int pos) {
        View view = LayoutInflater.from(CreateTravelOrderActivity.this).inflate(R.layout.pop_delete_glass, null, false);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(false);//点击外部不可消失
        pop.setTouchable(true);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                addGlassAdapter.delete(pos);
                EventBus.getDefault().post(new GetAllGlassInfoEvent(true));
                editSucccess();
            }
        });
        pop.showAtLocation(headerView, Gravity.CENTER, 0, 0);
        darkenBackground(0.6f);
    }

    /**
     * Shows a centred confirmation for one size row. Confirming removes row pos_size of glass pos
     * through the adapter and revalidates.
     */
    public void showPopDeleteGlassSize(final int pos, final int pos_size) {
        View view = LayoutInflater.from(CreateTravelOrderActivity.this).inflate(R.layout.pop_delete_glasssize, null, false);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(false);//点击外部不可消失
        pop.setTouchable(true);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                addGlassAdapter.deleteGlassSize(pos, pos_size);
                editSucccess();
            }
        });
        pop.showAtLocation(headerView, Gravity.CENTER, 0, 0);
        darkenBackground(0.6f);
    }


    /**
     * Shows the leave confirmation. Confirming finishes the activity and discards unsaved input,
     * while cancelling keeps the form.
     */
    public void showPopOnback() {
        View view = LayoutInflater.from(CreateTravelOrderActivity.this).inflate(R.layout.pop_onback, null, false);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(false);//点击外部不可消失
        pop.setTouchable(true);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                finish();
            }
        });
        pop.showAtLocation(headerView, Gravity.CENTER, 0, 0);
        darkenBackground(0.6f);
    }

    /**
     * Working counts for the open hole/edge popup. They are copied into the GlassSize only when
     * the user confirms.
     */
    int glassHole = 0;
    int glassEdge = 0;

    /**
     * Edits one size row's hole and edge counts and photos. Both photo lists are replaced by new
     * lists and refilled from the row's stored paths and URLs, so each popup starts from that
     * row's saved state. The counts are parsed with Integer.parseInt, so a stored non-numeric
     * string throws NumberFormatException. The popup's image views are stored in fields, so
     * onActivityResult can update them.
     */
    public void showPopAddHoleEdge(final int pos, final int pos_size, final GlassSize glass) {
        imageUploadFiles = new ArrayList<>();
        imageUploadURL = new ArrayList<>();

        if (glass.getPunchholesNum() != null) {
            glassHole = Integer.parseInt(glass.getPunchholesNum());
        } else {
            glassHole = 0;
        }

        if (glass.getEdgeangleNum() != null) {
            glassEdge = Integer.parseInt(glass.getEdgeangleNum());
        } else {
            glassEdge = 0;
        }
        View view = LayoutInflater.from(CreateTravelOrderActivity.this).inflate(R.layout.pop_add_holeedge, null, false);
        // These views belong to the popup that is currently open. Opening another hole/edge popup
        // rebinds them.
        rl_add_pic1 = view.findViewById(R.id.rl_add_pic1);
        rl_add_pic2 = view.findViewById(R.id.rl_add_pic2);
        img1 = view.findViewById(R.id.img1);
        img2 = view.findViewById(R.id.img2);
        img_close1 = view.findViewById(R.id.img_close1);
        img_close2 = view.findViewById(R.id.img_close2);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        /** 打孔 */
        final ImageView iv_delete_num_hole = view.findViewById(R.id.iv_delete_num_hole);
        final EditText et_size_num_hole = view.findViewById(R.id.et_size_num_hole);
        ImageView iv_add_num_hole = view.findViewById(R.id.iv_add_num_hole);
        /** 磨边 */
        final ImageView iv_delete_num_edge = view.findViewById(R.id.iv_delete_num_edge);
        final EditText et_size_num_edge = view.findViewById(R.id.et_size_num_edge);
        ImageView iv_add_num_edge = view.findViewById(R.id.iv_add_num_edge);

        /** 显示订单详情时，赋值 */
        et_size_num_hole.setText(glass.getPunchholesNum());
        et_size_num_edge.setText(glass.getEdgeangleNum());

        if (!TextUtils.isEmpty(glass.getUploadPic1())) {
            imageUploadURL.add(glass.getUploadPic1());
        }
        if (!TextUtils.isEmpty(glass.getUploadPic2())) {
            imageUploadURL.add(glass.getUploadPic2());
        }
        if (!TextUtils.isEmpty(glass.getPic1())) {
            imageUploadFiles.add(glass.getPic1());
        }
        if (!TextUtils.isEmpty(glass.getPic2())) {
            imageUploadFiles.add(glass.getPic2());
        }
        // Local bitmaps are shown first. When server URLs also exist, Glide loads them into the
        // same views and they replace the bitmaps.
        if (glass.getPic1() != null && !glass.getPic1().equals("")) {
            img1.setImageBitmap(showImage(glass.getPic1()));
            img_close1.setVisibility(View.VISIBLE);
            rl_add_pic2.setVisibility(View.VISIBLE);
            if (glass.getPic2() != null && !glass.getPic2().equals("")) {
                img2.setImageBitmap(showImage(glass.getPic2()));
                img_close2.setVisibility(View.VISIBLE);
            }
        }
        if (glass.getUploadPic1() != null && !glass.getUploadPic1().equals("")) {
            Glide.with(this).load(glass.getUploadPic1()).into(img1);
            img_close1.setVisibility(View.VISIBLE);
            rl_add_pic2.setVisibility(View.VISIBLE);
            if (glass.getUploadPic2() != null && !glass.getUploadPic2().equals("")) {
                Glide.with(this).load(glass.getUploadPic2()).into(img2);
                img_close2.setVisibility(View.VISIBLE);
            }
        }
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(false);//点击外部不可消失
        pop.setTouchable(true);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        // Copies the counts and photos into glass. One file gives pic1 and the first URL, and two
        // files give both. A URL that has not been stored yet is written as "". No files clears
        // all four fields.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                glass.setPunchholesNum("" + glassHole);
                glass.setEdgeangleNum("" + glassEdge);
                if (imageUploadFiles != null && imageUploadFiles.size() > 0) {
                    if (imageUploadFiles.size() == 1) {
                        glass.setPic1(imageUploadFiles.get(0));
                        glass.setPic2("");
                        glass.setUploadPic1(imageUploadURL.size() > 0 ? imageUploadURL.get(0) : "");
                        glass.setUploadPic2("");
                    } else if (imageUploadFiles.size() == 2) {
                        glass.setPic1(imageUploadFiles.get(0));
                        glass.setPic2(imageUploadFiles.get(1));
                        glass.setUploadPic1(imageUploadURL.size() > 0 ? imageUploadURL.get(0) : "");
                        glass.setUploadPic2(imageUploadURL.size() > 1 ? imageUploadURL.get(1) : "");
                    }
                } else {
                    glass.setPic1("");
                    glass.setPic2("");
                    glass.setUploadPic1("");
                    glass.setUploadPic2("");
                }

                // The fields of glass are set at this point, but the adapter update through
                // addHoleEgdeInfo and the dismissal run 1500 ms later.
                rcyList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addGlassAdapter.addHoleEgdeInfo(pos, pos_size, glass);
                        pop.dismiss();
                    }
                }, 1500);

                Log.i("zzzz",new Gson().toJson(imageUploadURL));
                Log.i("zzzz",new Gson().toJson(glass));


            }
        });


        // Clearing the hole field resets it to "1". That setText triggers this watcher again,
        // which then parses "1", so an empty field gives 1, not 0.
        et_size_num_hole.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(et_size_num_hole.getText().toString())) {
                    et_size_num_hole.setText("1");
                    et_size_num_hole.setSelection(et_size_num_hole.getText().length());
                    glassHole = 1;
                } else {
                    glassHole = Integer.parseInt(et_size_num_hole.getText().toString());
                }
            }
        });

        /** 减少玻璃打孔个数 */
        iv_delete_num_hole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 0. The setText call triggers the watcher, which parses the same value
                // back into glassHole.
                if (glassHole >= 1) {
                    glassHole--;
                }
                et_size_num_hole.setText("" + glassHole);
                et_size_num_hole.setSelection(et_size_num_hole.getText().length());
            }
        });

        /** 增加玻璃打孔个数 */
        iv_add_num_hole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one hole with no upper limit, and the watcher parses the new text back.
                glassHole++;
                et_size_num_hole.setText("" + glassHole);
                et_size_num_hole.setSelection(et_size_num_hole.getText().length());
            }
        });

        et_size_num_edge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Works like the hole watcher: an empty edge field becomes "1" and glassEdge
                // becomes 1.
                if (TextUtils.isEmpty(et_size_num_edge.getText().toString())) {
                    et_size_num_edge.setText("1");
                    et_size_num_edge.setSelection(et_size_num_edge.getText().length());
                    glassEdge = 1;
                } else {
                    glassEdge = Integer.parseInt(et_size_num_edge.getText().toString());
                }
            }
        });

        /** 减少玻璃磨边个数 */
        iv_delete_num_edge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the edge count at 0, like the hole decrement.
                if (glassEdge >= 1) {
                    glassEdge--;
                }
                et_size_num_edge.setText("" + glassEdge);
                et_size_num_edge.setSelection(et_size_num_edge.getText().length());
            }
        });

        /** 增加玻璃磨边个数 */
        iv_add_num_edge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one edge with no upper limit, and the watcher parses the new text back.
                glassEdge++;
                et_size_num_edge.setText("" + glassEdge);
                et_size_num_edge.setSelection(et_size_num_edge.getText().length());
            }
        });

        rl_add_pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible close icon means slot 1 holds a photo, so the viewer opens at index 0
                // of imageUploadURL. Otherwise addPicPos records slot 0 and the picker opens.
                if (img_close1.getVisibility() == View.VISIBLE) {
                    new ImageViewerDialog(CreateTravelOrderActivity.this, imageUploadURL, 0).show();
                } else {
                    addPicPos = 0;
                    selectPic();
                }
            }
        });

        rl_add_pic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same rule for slot 2, with viewer index 1 and addPicPos 1.
                if (img_close2.getVisibility() == View.VISIBLE) {
                    new ImageViewerDialog(CreateTravelOrderActivity.this, imageUploadURL, 1).show();
                } else {
                    addPicPos = 1;
                    selectPic();
                }
            }
        });

        img_close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With one photo, both lists are cleared and both slots reset, and slot 2 is
                // hidden. With two, index 0 is removed from both lists, so the second photo moves
                // into slot 1 and slot 2 becomes empty.
                if (imageUploadFiles.size() == 1) {
                    imageUploadFiles.clear();
                    imageUploadURL.clear();
                    img1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_add_pic));
                    img2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_add_pic));
                    rl_add_pic1.setVisibility(View.VISIBLE);
                    rl_add_pic2.setVisibility(View.GONE);
                    img_close1.setVisibility(View.GONE);
                    img_close2.setVisibility(View.GONE);
                } else {
                    imageUploadFiles.remove(0);
                    imageUploadURL.remove(0);
                    img1.setImageBitmap(showImage(imageUploadFiles.get(0)));
                    img2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_add_pic));
                    rl_add_pic2.setVisibility(View.VISIBLE);
                    img_close1.setVisibility(View.VISIBLE);
                    img_close2.setVisibility(View.GONE);
                }

            }
        });
        img_close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the second path. The second URL is removed only if it exists, because
                // its upload may not have stored one yet.
                imageUploadFiles.remove(1);
                if (imageUploadURL.size() > 1) {
                    imageUploadURL.remove(1);
                }
                img2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_add_pic));
                rl_add_pic2.setVisibility(View.VISIBLE);
                img_close1.setVisibility(View.VISIBLE);
                img_close2.setVisibility(View.GONE);
            }
        });

        pop.showAtLocation(headerView, Gravity.CENTER, 0, 0);
        darkenBackground(0.6f);
    }

    /**
     * Decodes the file at full size through BitmapFactory.decodeFile, which returns null for a
     * file it cannot decode. In that case the ImageView shows no image.
     */
    private Bitmap showImage(String fileName) {
        return BitmapFactory.decodeFile(fileName);
    }

    RelativeLayout rl_add_pic1;
    RelativeLayout rl_add_pic2;
    ImageView img1;
    ImageView img2;
    ImageView img_close1;
    ImageView img_close2;

    //拍照或者相册选择
    public void selectPic() {
        // Limits the picker to the free slots: 2 when none are filled and 1 when one is filled.
        pickPhotoes(110, 2 - imageUploadFiles.size());
    }

    //启动相机或者相册
    public void pickPhotoes(int requestCode, int maxSelectable) {
        // Opens Matisse for JPEG and PNG images, with camera capture through the FileProvider
        // authority packageName + ".fileprovider". Originals are limited by maxOriginalSize(10).
        // The chosen paths come back in onActivityResult under requestCode.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                .maxSelectable(maxSelectable)
                .gridExpectedSize(RxImageTool.dp2px(100))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .originalEnable(true)
                .maxOriginalSize(10)
                .forResult(requestCode);
    }

    /**
     * The slot to replace when one new photo arrives while two are held. It stays -1 until a slot
     * is tapped.
     */
    int addPicPos = -1;

    //选择图片，最多2张
    public void jumpToSelectPhoto() {
        // Reached from the 1001 permission result. With 0, 1 or 2 paths held, the picker allows 2
        // minus that many photos.
        if (imageUploadFiles.size() <= 2) {
            pickPhotoes(110, 2 - imageUploadFiles.size());
        } else {
            RxToast.showToast("图片最多上传2张!");
        }
    }

    //上传图片
    public void uploadFiles(List<String> paths) {
        if (paths!=null&&paths.size()>0) {
            // Pads imageUploadURL with "" up to the number of paths, so a later set at any index
            // stays in range. For example, paths [a, b] with no URLs gives ["", ""].
            while (imageUploadURL.size() < paths.size()) {
                imageUploadURL.add("");
            }
            for (int i=0;i<paths.size();i++){
                String path=paths.get(i);
                Log.d("cpt", "uploadPic" + path);
                if (!TextUtils.isEmpty(path)) {
                    Bitmap bitmap = null;
                    try {
                        // FileHelper.decodeFile is given 2560. When it yields a bitmap, the path
                        // is swapped for the file that saveBitmapFile returns, and that file is
                        // the one uploaded.
                        bitmap = FileHelper.decodeFile(path, 2560);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        path = FileHelper.saveBitmapFile(bitmap, path).getAbsolutePath();
                    }
                    //传文件,构造表单数据
                    File file = new File(path);
                    if (file.exists()) {
                        List<File> fileList = new ArrayList<>();
                        fileList.add(file);
                        // Each file is uploaded in its own request, with its index recorded first.
                        // Responses can arrive in any order, and each one lands at its own index.
                        uploadIndex.put(file, i);
                        uploadFile(fileList);
                    } else {
                        RxToast.showToast("文件不存在！");
                    }
                }
            }
        }
    }

    //上传文件接口
    public void uploadFile(final List<File> files) {
        if (files == null) return;
        // Builds a multipart form with one "pic" part per file, named after the file. The request
        // runs on the io scheduler and its result is delivered on the main thread.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //表单类型
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody;
        if (files != null) {//多文件上传
            for (File file : files) {
                RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, file);
                builder.addFormDataPart("pic", file.getName(), fileBody);
            }
        }
        multipartBody = builder.build();//参数配置完成之后创建总的表单数据，通过方法获得表单数据。
        DataManager.getInstance().uploadFile(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        RxToast.showToast("图片上传失败！");
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNext(BaseResponse<String> result) {
                        // Only code 200 stores a URL, at the index of the uploaded file. Errors
                        // reach onError, which shows a toast and stores nothing.
                        if (result.getCode() == 200) {
                            // Looks up the index recorded for the first file. If none is found, or
                            // the index is past the list's end, the URL is appended instead.
                            Integer index = files.size() > 0 ? uploadIndex.get(files.get(0)) : null;
                            if (index != null && index < imageUploadURL.size()) {
                                imageUploadURL.set(index, result.getData());
                            } else {
                                imageUploadURL.add(result.getData());
                            }
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1001 opens the photo picker once the camera and photo permissions are granted.
            // Otherwise it shows the permission toast, both after a first refusal and after a
            // permanent one.
            case 1001:
                PermissionUtils.onRequestMorePermissionsResult(this, PermissionUtils.PERMISSION_CAMERA_PHOTOS, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        jumpToSelectPhoto();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        RxToast.showToast(getResources().getString(R.string.permission_photo_camera_alert));
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        RxToast.showToast(getResources().getString(R.string.permission_photo_camera_alert));
                    }
                });
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(DeleteAllGlassSizeEvent event) {
        // Removes the glass row at event.pos from the adapter.
        addGlassAdapter.delete(event.pos);
    }

    /**
     * Rebuilds walkOrderGoodsList from the adapter rows and sums the price. Each row's glass price
     * is price × num × width × length / 1,000,000, kept at 6 decimals with half-up rounding. For
     * example, price "50", num "2", length "1000" and width "500" give 50,000,000 / 1,000,000 =
     * 50.000000. Hole and edge fees are the count times the craft's hole or angle price, once per
     * row and not multiplied by num. Price, num and both counts are parsed with new BigDecimal, so
     * they must be numeric strings, except that an empty num counts as 0; new rows start at num
     * "1" and counts "0".
     */
    public void getOrderGlassInfo(boolean needUpdateTotalPrice) {
        glassListData = addGlassAdapter.getAllData();
        // The list is cleared first, so rows deleted from the adapter since the last call are not
        // sent.
        walkOrderGoodsList.clear();//规格列表
        ChooseGlassBean.Craft craft = chooseGlassBeans.getCraft();//加工信息
        BigDecimal totalPrice = BigDecimal.ZERO;//订单总金额
        BigDecimal totalPrice_glass = BigDecimal.ZERO;//玻璃总金额
        BigDecimal totalPrice_hole = BigDecimal.ZERO;//打孔总费用
        BigDecimal totalPrice_edge = BigDecimal.ZERO;//磨边总费用

        for (int i = 0; i < glassListData.size(); i++) {
            for (int j = 0; j < glassListData.get(i).getGlassSizes().size(); j++) {
                ReqCreatOrder.WalkOrderGoodsList item = new ReqCreatOrder.WalkOrderGoodsList();
                String glassprice = glassListData.get(i).getPrice();
                GlassSize glassSize = glassListData.get(i).getGlassSizes().get(j);
                // A row missing width or length adds no price and, because of the same check
                // below, is not added to walkOrderGoodsList.
                if (!TextUtils.isEmpty(glassSize.getWidth()) && !TextUtils.isEmpty(glassSize.getLength())) {
                    BigDecimal price_each_glass = new BigDecimal(glassprice).multiply(new BigDecimal(TextUtils.isEmpty(glassSize.getNum()) ? "0" : glassSize.getNum())).multiply(new BigDecimal(glassSize.getWidth())).multiply(new BigDecimal(glassSize.getLength())).divide(new BigDecimal(1000000), 6, BigDecimal.ROUND_HALF_UP);
                    totalPrice_glass = totalPrice_glass.add(price_each_glass);//每片玻璃金额
                    if (craft != null) {
                        totalPrice_hole = totalPrice_hole.add(new BigDecimal(glassSize.getPunchholesNum()).multiply(new BigDecimal(craft.getHolePrice())));//每片打孔金额
                        totalPrice_edge = totalPrice_edge.add(new BigDecimal(glassSize.getEdgeangleNum()).multiply(new BigDecimal(craft.getAnglePrice())));//每片磨边金额
                    }
                }
                item.setLength(glassSize.getLength()); //长
                item.setWidth(glassSize.getWidth());  //宽
                item.setHole(glassSize.getPunchholesNum());  //打孔个数
                item.setAngle(glassSize.getEdgeangleNum());  //磨边个数
                item.setBuyNum(glassSize.getNum());  //份数
                item.setGoodsId(glassListData.get(i).getId());
                // picDesc joins both URLs with a comma, or holds the one that is present. It stays
                // unset when the row has no uploaded URL.
                if (!TextUtils.isEmpty(glassSize.getUploadPic1()) && !TextUtils.isEmpty(glassSize.getUploadPic2())) {
                    item.setPicDesc(glassSize.getUploadPic1() + "," + glassSize.getUploadPic2());
                } else if (!TextUtils.isEmpty(glassSize.getUploadPic1())) {
                    item.setPicDesc(glassSize.getUploadPic1());
                    if (!TextUtils.isEmpty(glassSize.getUploadPic2())) {
                        item.setPicDesc(glassSize.getUploadPic1() + "," + glassSize.getUploadPic2());
                    }
                } else if (!TextUtils.isEmpty(glassSize.getUploadPic2())) {
                    item.setPicDesc(glassSize.getUploadPic2());
                }

                if (!TextUtils.isEmpty(glassSize.getWidth()) && !TextUtils.isEmpty(glassSize.getLength())) {
                    walkOrderGoodsList.add(item);
                }
            }
        }
        // Adds the three sums unrounded. Rounding happens only for display: 12.345 shows as
        // "12.35", 50.000000 as "50" and 12.30 as "12.3".
        totalPrice = totalPrice.add(totalPrice_glass).add(totalPrice_hole).add(totalPrice_edge);
        if (needUpdateTotalPrice) {
            ed_totalprice.setText(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        }

        // Pricing also closes the keypad, so both submit and recalculation leave it hidden.
        if (popKeyboard != null) {
            popKeyboard.dismiss();
        }
    }


    /**
     * Fills chooseGlassBeans with the catalogue and craft prices. Failures show a toast, leaving
     * the empty bean.
     */
    private void factoryGlass() {
        ApiService.Creator.newService().factoryGlass(getFactoryId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<ChooseGlassBean>>() {
                    @Override
                    public void call(BaseResponse<ChooseGlassBean> chooseGlassBeanBaseResponse) {
                        // The whole catalogue is replaced. The picker and the craft prices read
                        // whatever this response contains.
                        chooseGlassBeans = chooseGlassBeanBaseResponse.getData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShortToast("获取玻璃信息失败");
                    }
                });
    }


    private void createOrUpdateWalkOrder() {
        // The amount must be present and not zero, so "0.00" is refused like "0". The text is
        // parsed with new BigDecimal.
        if (TextUtils.isEmpty(ed_totalprice.getText().toString())) {
            ToastUtils.showShortToast("请输入订单金额");
            return;
        }

        if (new BigDecimal(ed_totalprice.getText().toString()).floatValue() == 0) {
            ToastUtils.showShortToast("订单金额不能为0");
            return;
        }

        // orderId is empty for a new order and set in edit mode, and the same request serves both.
        // walkOrderGoodsList must have been rebuilt just before this call.
        ReqCreatOrder reqCreatOrder = new ReqCreatOrder();
        reqCreatOrder.setOrderId(orderId);
        reqCreatOrder.setDeliveryName(ed_name.getText().toString());
        reqCreatOrder.setFactoryId(getFactoryId());
        reqCreatOrder.setDeliveryAddress(ed_add.getText().toString());
        reqCreatOrder.setDeliveryPhone(ed_phone.getText().toString());
        reqCreatOrder.setTotalPrice(ed_totalprice.getText().toString());
        reqCreatOrder.setOrderRemark(ed_remark.getText().toString());
        reqCreatOrder.setUserId(getUserId_2());
        reqCreatOrder.setWalkOrderGoodsList(walkOrderGoodsList);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(reqCreatOrder));
        ApiService.Creator.newService().createOrUpdateWalkOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<CreateOrUpdtaeWalkOrderBean>>() {
                    @Override
                    public void call(BaseResponse<CreateOrUpdtaeWalkOrderBean> createOrUpdtaeWalkOrderBeanBaseResponse) {
                        // Success needs non-null data. It posts UpdateOrderByAddEvent for other
                        // screens, opens the new order's detail page only when orderId is empty,
                        // and then finishes. A response without data does nothing and shows no
                        // toast.
                        if (createOrUpdtaeWalkOrderBeanBaseResponse != null && createOrUpdtaeWalkOrderBeanBaseResponse.getData() != null) {
                            EventBus.getDefault().post(new UpdateOrderByAddEvent());
                            if (com.torlerio.factory.utils.TextUtils.isEmpty(orderId)) {
                                Intent intent = new Intent(CreateTravelOrderActivity.this, TravelOrderDetailNewActivity.class);
                                intent.putExtra("id", "" + createOrUpdtaeWalkOrderBeanBaseResponse.getData().getOrderId());
                                startActivity(intent);
                            }
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network or parsing failure the form stays open with its input, and
                        // a save-failed toast is shown.
                        ToastUtils.showShortToast("订单保存失败");
                    }
                });
    }

    /**
     * Returns true only when all five text fields are empty and walkOrderGoodsList is empty. Glass
     * rows count here only after getOrderGlassInfo has copied them into that list.
     */
    private boolean checkDataEmpty() {
        String name = ed_name.getText().toString();
        String address = ed_add.getText().toString();
        String phone = ed_phone.getText().toString();
        String price = ed_totalprice.getText().toString();
        String remark = ed_remark.getText().toString();

        if (!com.torlerio.factory.utils.TextUtils.isEmpty(name)) {
            return false;
        }

        if (!com.torlerio.factory.utils.TextUtils.isEmpty(address)) {
            return false;
        }

        if (!com.torlerio.factory.utils.TextUtils.isEmpty(phone)) {
            return false;
        }

        if (!com.torlerio.factory.utils.TextUtils.isEmpty(price)) {
            return false;
        }

        if (!com.torlerio.factory.utils.TextUtils.isEmpty(remark)) {
            return false;
        }

        if (walkOrderGoodsList != null && walkOrderGoodsList.size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * Sets the activity window's alpha, 0.6 while a popup is open and 1 on dismiss, and adds
     * FLAG_DIM_BEHIND.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from delivering events to a destroyed activity.
        super.onDestroy();
        //反注册eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int generateContentLayoutId() {
        // This layout must contain every view bound with @BindView above, such as rcy_list,
        // header_view and nestedScrollView.
        return R.layout.activity_create_travel_order;
    }

    @Override
    protected void initPresenter() {

    }
}
