/*
 * Runs the screen that builds and submits a pre-sale order from a cart list, order number and
 * creation time passed in the launching Intent. The items appear in two list views that share one
 * list: a read-only one and an edit one, switched by `tag`. calculateAllPrice totals quantity,
 * price and fare. Address and added goods come back from other activities through
 * onActivityResult. The spec dialog (attribute, Click, pinJieText, queryCommoditySum) shares
 * standardMap, numList, specId, specInfo and sum before mergeList folds the item in. checkOrder
 * validates and routes to sendOrder, which posts the order and then hands it to chat, shares a pay
 * link or shows a QR image.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.order.activity.MyAddressActivity;

import com.renbetix.stewardguide.order.activity.CompileOrAddAddressActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.FlowLayout;
import com.renbetix.stewardguide.views.ListViewForScrollView;
import com.renbetix.stewardguide.views.MyScrollView;
import com.renbetix.stewardguide.adapter.ReplaceBuyOrderAdapter;
import com.renbetix.stewardguide.adapter.ReplaceBuyOrderAdapter1;
import com.renbetix.stewardguide.bean.CalculateVO;
import com.renbetix.stewardguide.bean.SizeNumVO;
import com.renbetix.stewardguide.order.entity.TAddressEntity;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.bean.TSpecHeadersEntity;
import com.renbetix.stewardguide.utils.CalculateUtils;
import com.renbetix.stewardguide.utils.ChatPushUtils;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.QRCodeUtil;
import com.renbetix.stewardguide.utils.SaveList;
import com.renbetix.stewardguide.utils.StandardUtils;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.Gson;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 创建预售订单
 */
public class CreateBeforehandOrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView iv_share;
    private RelativeLayout rl;
    private RelativeLayout ll;
    private TextView compile;
    private ListViewForScrollView listview;
    private ListViewForScrollView listview1;
    /**
     * Adapter for the read-only list; both adapters are built over the same `list` instance in
     * setAdapter.
     */
    public ReplaceBuyOrderAdapter adapter;
    /**
     * Adapter for the edit list, shown while `tag` is true.
     */
    public ReplaceBuyOrderAdapter1 adapter1;
    private RelativeLayout rl02;
    private MyScrollView scrollView;
    private RelativeLayout mRelativeLayout;
    public TextView freight_money;
    private TextView all_order_money;
    private TextView order_number;
    private TextView alipay_number;
    private TextView create_time;
    private TextView copy;
    private TextView send_order;
    private TextView creat_code;
    private FrameLayout add_commodity;
    private TextView clientName;
    private TextView clientPhone;
    private TextView address;
    /**
     * Order lines; replaced by the Intent extra in init, appended to by addList and shrunk by
     * mergeList.
     */
    private List<TGoodsCartEntity> list = new ArrayList<>();
    /**
     * True while the edit list is showing; calculateAllPrice uses it to decide which adapter to
     * refresh.
     */
    private boolean tag = false;
    /**
     * Per-goodsId quantity and money totals, rebuilt on every calculateAllPrice call.
     */
    private Map<String, CalculateVO> map = new LinkedHashMap<>();
    private String orderNumber;
    private String creatTime;
    /**
     * Stock count from the latest spec or stock request, read by the spec dialog's inventory label
     * and affirm check.
     */
    private BigDecimal sum;
    /**
     * Totals from the last calculateAllPrice run; sendOrder puts allNumber and allPrice in the
     * share text.
     */
    private BigDecimal allNumber;
    private BigDecimal allPrice;
    private BigDecimal allFare;
    /**
     * Inventory label of the currently open spec dialog, updated by queryCommoditySum.
     */
    private TextView inventory;
    /**
     * Label in the spec dialog that shows the joined selection text.
     */
    private TextView tv;
    /**
     * Currently highlighted option in spec rows one to three, reset to the unselected style when
     * another option in the same row is tapped.
     */
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    /**
     * Comma-joined selected option values, written by pinJieText and copied onto the item on
     * affirm.
     */
    private String specInfo;
    /**
     * Spec id returned by the stock query; cleared before each query so affirm waits for a fresh
     * value.
     */
    private String specId;
    /**
     * Channel-choice dialog created by creatCodeDialog and dismissed by closeDialog.
     */
    Dialog dialog;
    /**
     * Starts true and is set false in sendOrder once an order result other than "0" arrives;
     * nothing in this class sets it back.
     */
    public boolean click = true;
    private EditText msg;
    private String orderMessage;
    private TAddressEntity entity;
    /**
     * Send mode code: "1" send directly, "2" share, "3" QR or first dialog button, "4" second
     * dialog button.
     */
    private String sendType = "";
    /**
     * Intent extra; when it equals "type", a successful direct send goes to a chat push instead of
     * the contacts screen.
     */
    private String type;
    private String url;
    private LayoutInflater inflater;
    ImageView image;
    /**
     * QR image dialog, built once in showImg and reused afterwards.
     */
    Dialog dialog1;
    /**
     * Set by creatCodeDialog ("1" share, "2" QR) and read by sendOrder to pick the post-success
     * action.
     */
    private String dialogType = "";
    /**
     * Target file for the generated QR image, set by saveCode.
     */
    private File file;
    /**
     * Option lists for spec rows one to three, filled by getOrderCommodity and laid out by
     * attribute.
     */
    List<SizeNumVO> list1;
    List<SizeNumVO> list2;
    List<SizeNumVO> list3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run first because updataAddress and setListener use the views it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_beforehand_order);
        // Registers this instance with the app's activity task manager under its class name.
        MyApplication.activityTaskManager.putActivity("CreateBeforehandOrderActivity", CreateBeforehandOrderActivity.this);
        init();//初始化
        updataAddress();//更新收货地址
        setListener();//初始化监听器
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the address card and dismisses any open code dialogs each time the screen
        // becomes visible.
        updataAddress();
        closeDialog();
    }

    private void init() {
        inflater = LayoutInflater.from(this);
        // The extra may be absent, which leaves list null until changeList replaces it with an
        // empty list.
        list = (List<TGoodsCartEntity>) getIntent().getSerializableExtra("list");
        type = getIntent().getStringExtra("type");
        orderNumber = getIntent().getStringExtra("orderNumber");
        // orderNumber and creatTime are shown by fillView and sent unchanged as orderNo and
        // orderTime in sendOrder.
        creatTime = getIntent().getStringExtra("creatTime");

        back = (ImageView) findViewById(R.id.back);
        iv_share = (TextView) findViewById(R.id.iv_share);
        rl = (RelativeLayout) findViewById(R.id.rl);
        ll = (RelativeLayout) findViewById(R.id.ll);
        compile = (TextView) findViewById(R.id.compile);
        listview = (ListViewForScrollView) findViewById(R.id.listview);
        listview1 = (ListViewForScrollView) findViewById(R.id.listview1);

        msg = (EditText) findViewById(R.id.msg);
        rl02 = (RelativeLayout) findViewById(R.id.rl02);
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.mRelativeLayout);
        freight_money = (TextView) findViewById(R.id.freight_money);
        all_order_money = (TextView) findViewById(R.id.all_order_money);
        order_number = (TextView) findViewById(R.id.order_number);
        alipay_number = (TextView) findViewById(R.id.alipay_number);
        //隐藏该字段的显示
        alipay_number.setVisibility(View.GONE);
        create_time = (TextView) findViewById(R.id.create_time);
        copy = (TextView) findViewById(R.id.copy);
        send_order = (TextView) findViewById(R.id.send_order);
        creat_code = (TextView) findViewById(R.id.creat_code);
        add_commodity = (FrameLayout) findViewById(R.id.mFrameLayout);
        clientName = (TextView) findViewById(R.id.clientName);
        clientPhone = (TextView) findViewById(R.id.clientPhone);
        address = (TextView) findViewById(R.id.address);
        // Keeps the scroll view from taking focus.
        scrollView.setFocusable(false);
        scrollView.setFocusableInTouchMode(false);
        // Runs last, after every view it touches has been found.
        changeList();
    }

    //list发生改变
    private void changeList() {
        // Normalises a missing list so later size checks and the adapters never see null.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Adapters are always created, even for an empty list, so later notifyDataSetChanged calls
        // have a target.
        setAdapter();
        // Header text and totals are filled only when there are items; with an empty list those
        // views keep their layout state.
        if (list.size() > 0) {
            fillView();
            calculateAllPrice();
        }
    }

    public void calculateAllPrice() {

        // Groups lines by goodsId, summing quantity and price times quantity. For example, two
        // lines of the same goods at 10 with quantities 2 and 1 give number 3 and money 30.
        map.clear();
        for (int j = 0; j < list.size(); j++) {
            // A new object is built on every pass but stored only when the goodsId is not yet in
            // the map.
            CalculateVO calculateVo = new CalculateVO();
            TGoodsCartEntity bean = list.get(j);
            CalculateVO calculateVO = map.get(bean.getGoodsId());
            BigDecimal money = bean.getCurrentPrice().multiply(bean.getQuantity());
            if (calculateVO != null) {
                calculateVO.setNumber(bean.getQuantity().add(calculateVO.getNumber()));
                calculateVO.setMoney(money.add(calculateVO.getMoney()));
            } else {
                calculateVo.setNumber(bean.getQuantity());
                calculateVo.setMoney(money);
                map.put(bean.getGoodsId(), calculateVo);
            }
        }

        // Receives the lines and the per-goods totals; the fare values read in the loop below are
        // taken after this call returns.
        CalculateUtils.calculateCommodityFreight(list, map);
        // Refreshes only the list that is currently visible.
        if (tag) {
            adapter1.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
        BigDecimal dFare;
        allPrice = BigDecimal.ZERO;
        allFare = BigDecimal.ZERO;
        allNumber = BigDecimal.ZERO;
        for (int i = 0; i < list.size(); i++) {
            TGoodsCartEntity vo = list.get(i);
            // Fare counts only when guideFareType is empty or "1"; any other type, or a null fare,
            // adds zero.
            if (Utility.isEmpty(vo.getGuideFareType()) || vo.getGuideFareType().equals("1")) {
                if (vo.getFare() == null) {
                    dFare = BigDecimal.ZERO;
                } else {
                    dFare = vo.getFare();
                }
            } else {
                dFare = BigDecimal.ZERO;
            }
            allNumber = allNumber.add(vo.getQuantity());
            allFare = allFare.add(dFare);
            // Each line adds price times quantity plus its counted fare, and the running total is
            // rounded half-up to two decimals at every step. For example, price 19.99, quantity 3
            // and fare 5 add 64.97.
            allPrice = allPrice.add(vo.getCurrentPrice().multiply(vo.getQuantity()).add(dFare)).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        // Shows "0元" whenever Utility.isEmpty treats the fare total as empty.
        if (Utility.isEmpty(allFare)) {
            freight_money.setText("0元");
        } else {
            freight_money.setText(allFare + "元");
        }
        // The grand-total label is hidden whenever Utility.isEmpty treats the total as empty.
        if (Utility.isEmpty(allPrice)) {
            all_order_money.setVisibility(View.GONE);
        } else {
            all_order_money.setVisibility(View.VISIBLE);
            all_order_money.setText(allPrice + "元");
        }

    }

    public void fillView() {
        // Each header line is hidden when its Intent value is empty and shown with its label
        // otherwise.
        if (Utility.isEmpty(orderNumber)) {
            order_number.setVisibility(View.GONE);
        } else {
            order_number.setVisibility(View.VISIBLE);
            order_number.setText("订单编号：" + orderNumber);
        }

        if (Utility.isEmpty(creatTime)) {
            create_time.setVisibility(View.GONE);
        } else {
            create_time.setVisibility(View.VISIBLE);
            create_time.setText("创建时间：" + creatTime);
        }
    }

    private void setAdapter() {
        // Both adapters hold the same list, so additions and merges appear in either view after a
        // refresh.
        adapter = new ReplaceBuyOrderAdapter(this, list);
        adapter1 = new ReplaceBuyOrderAdapter1(this, list);
        listview.setAdapter(adapter);
        listview1.setAdapter(adapter1);
        // The edit list starts hidden; compile switches which list is visible.
        listview1.setVisibility(View.GONE);
    }

    private void setListener() {
        back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        rl.setOnClickListener(this);
        ll.setOnClickListener(this);
        compile.setOnClickListener(this);
        copy.setOnClickListener(this);
        send_order.setOnClickListener(this);
        creat_code.setOnClickListener(this);
        add_commodity.setOnClickListener(this);

        // Tapping any row of the read-only list enters edit mode with the same arguments as the
        // edit button.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                compile("完成", true, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
            }
        });

    }

    /**
     * Arguments in order are the button text, the edit flag, then visibility for the edit list,
     * the read-only list, rl02, the send button, the QR button and the share button.
     */
    private void compile(String text, boolean flag, int listView1, int listView2, int relavtive, int sendorder, int creatcode, int mShare) {
        compile.setText(text);
        tag = flag;
        listview1.setVisibility(listView1);
        listview.setVisibility(listView2);
        rl02.setVisibility(relavtive);
        send_order.setVisibility(sendorder);
        creat_code.setVisibility(creatcode);
        iv_share.setVisibility(mShare);
    }

    @Override
    public void onClick(View v) {
        // Cleared on every click so an earlier share or QR mode cannot leak into a later send.
        dialogType = "";
        // Captured before any branch runs, because checkOrder and sendOrder both read
        // orderMessage.
        orderMessage = msg.getText().toString().trim();
        switch (v.getId()) {

            case R.id.back:
                closeActivity();
                break;
            case R.id.rl:
            case R.id.ll:
                getAddress();
                break;
            case R.id.compile:
                if (!tag) {
                    compile("完成", true, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                    adapter1.notifyDataSetChanged();
                } else {
                    compile("编辑", false, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.mFrameLayout:
                // Drops any registered ReplaceBuyActivity before starting a new one; its chosen
                // goods return with ORDER_ADD_COMMODITY_RESULT.
                MyApplication.activityTaskManager.removeActivity("ReplaceBuyActivity");
                Intent intent1 = new Intent(this, ReplaceBuyActivity.class);
                intent1.putExtra("type", Urls.ORDER_ADD_COMMODITY);
                startActivityForResult(intent1, Urls.ORDER_ADD_COMMODITY_REQUEST);
                break;
            case R.id.copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the label text as shown, which includes the "订单编号：" prefix added in
                // fillView.
                cm.setText(order_number.getText().toString().trim());
                showToast("复制订单号成功");
                break;
            case R.id.send_order:
                // The three send buttons differ only in the sendType they set before the shared
                // validation in checkOrder.
                sendType = "1";
                checkOrder();
                break;
            case R.id.creat_code:
                sendType = "3";
                checkOrder();
                break;
            case R.id.iv_share:
                sendType = "2";
                checkOrder();
                break;
        }
    }

    //生成二维码
    public void creatCodeDialog() {
        // The dialog is shown before its window content is replaced with the inflated layout.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_code, null);
        dialog = new AlertDialog.Builder(this, R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView weixin = (TextView) layout.findViewById(R.id.weixin);
        TextView zhifubao = (TextView) layout.findViewById(R.id.zhifubao);

        // From the share button, the two choices are relabeled as WeChat and QQ and dialogType
        // becomes "1". From the QR button, the layout labels stay and dialogType becomes "2".
        if (sendType.equals("2")) {
            weixin.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_wx, 0, 0);
            zhifubao.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_qq, 0, 0);
            weixin.setText("微信");
            zhifubao.setText("QQ");
            dialogType = "1";
        } else if (sendType.equals("3")) {
            dialogType = "2";
        }

        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first button always posts with sendType "3" and the second with "4".
                // dialogType chooses share or QR, and sendType chooses the share target. For
                // example, share then QQ posts "4" with dialogType "1".
                sendType = "3";
                sendOrder();
                dialog.dismiss();
            }
        });
        zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendType = "4";
                sendOrder();
                dialog.dismiss();
            }
        });

    }

    private void showImg(String url) {

        // The dialog, its image view and the output file are set up only on the first call; later
        // calls reuse them.
        if (dialog1 == null) {
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_codeimg_old, null);
            dialog1 = new AlertDialog.Builder(this, R.style.dialog).create();
            dialog1.show();
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.getWindow().setContentView(layout);
            image = (ImageView) layout.findViewById(R.id.image);
            saveCode();
        }
        // Each call shows the dialog again and regenerates the QR image for the new url.
        if (image != null) {
            dialog1.show();
            creatCode(url, image);
        }
    }

    //关闭创建二维码弹窗
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialog1 != null && dialog1.isShowing()) {
            dialog1.dismiss();
        }
    }


    private void creatCode(final String url, final ImageView image) {
        // A fresh single-thread executor runs each encoding job off the UI thread.
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.execute(new Runnable() {
            @Override
            public void run() {
                // Writes a 100×100 QR image for url to the file from saveCode, with null as the
                // fourth argument.
                final boolean success = QRCodeUtil.createQRImage(url, 100, 100, null, file.getPath());
                // The view is updated only when encoding reports success; otherwise it keeps its
                // previous bitmap.
                if (success) {
                    // Views may only be touched on the main thread, so decoding and setting the
                    // bitmap are posted back to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                        }
                    });
                }
            }
        });
    }

    public void saveCode() {
        // Uses a "code" folder at the external storage root; a failed mkdir is not checked.
        File newFolder = new File(Environment.getExternalStorageDirectory(), "code");
        if (!newFolder.exists()) {
            newFolder.mkdir();
        }
        // A fixed name, so each generated code overwrites the previous image.
        String fileName = "pay.jpg";
        file = new File(newFolder, fileName);
    }

    private void checkOrder() {
        //判断商品规格是否为空
        boolean send;
        // One line without a specId blocks sending for the whole order.
        send = true;
        for (int i = 0; i < list.size(); i++) {
            TGoodsCartEntity vo = list.get(i);
            if (Utility.isEmpty(vo.getSpecId())) {
                send = false;
                break;
            }
        }
        //跳转前，订单中有商品没有选择属性
        if (!send) {
            showToast("请继续选择规格");
            // Switches to edit mode so the user can open the spec picker on the lines that lack a
            // spec.
            compile("完成", true, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
        } else {
            // An address and an emoji-free message are required before any send path runs.
            if (entity == null) {
                showToast("请选择收货地址");
            } else if (StringUtils.containsEmoji(orderMessage)) {
                showToast("买家留言不能存在表情");
            } else {
                int select;
                // Maps "1" to a direct post and "2" to "4" to the channel dialog; any other value
                // gives -1 and does nothing. onClick only ever sets "1", "2" or "3" before calling
                // here.
                switch (sendType) {
                    case "1":
                        select = 0;
                        break;
                    case "2":
                        select = 1;
                        break;
                    case "3":
                        select = 2;
                        break;
                    case "4":
                        select = 3;
                        break;
                    default:
                        select = -1;
                }
                switch (select) {
                    case 0:
                        sendOrder();
                        break;
                    case 1:
                    case 2:
                    case 3:
                        creatCodeDialog();
                        break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code rather than the request code, so both child screens report
        // back here.
        if (resultCode == Urls.ORDER_ADD_COMMODITY_RESULT) {
            // This local list shadows the field; addList appends its items to the field list.
            List<TGoodsCartEntity> list = (List<TGoodsCartEntity>) data.getSerializableExtra("list");
            addList(list);
        } else if (resultCode == Urls.ORDER_ADD_ADDRESS_RESULT) {
            entity = (TAddressEntity) data.getSerializableExtra("address");
            updataAddress();
        }
    }

    //添加订单中的商品
    private void addList(List<TGoodsCartEntity> list1) {
        // A null result is ignored; otherwise the items are appended to the shared list, then
        // totals and the visible adapter are refreshed.
        if (list1 != null) {
            for (int i = 0; i < list1.size(); i++) {
                list.add(list1.get(i));
            }
            calculateAllPrice();
        }
    }

    //更新收货地址
    private void updataAddress() {
        // rl is the empty-address prompt and ll the filled address card; only one is visible, and
        // both open getAddress.
        if (entity == null) {
            rl.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
        } else {
            rl.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);

            clientName.setText(entity.getName());
            clientPhone.setText(entity.getPhoneNo());
            address.setText(entity.getAddress());
        }
    }

    //获取收货地址
    private void getAddress() {
        // The progress indicator is closed in both the success and failure callbacks.
        showProgress();
        RequestParams params = HttpUtils.getInstances(this);
        onPost("http://api.shop.example:8889/tAddressController.do?listFixedAddress", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                // A non-200 status or null body closes the progress indicator without any message.
                if (statusCode == 200) {
                    if (response != null) {
                        List<TAddressEntity> list = new ArrayList<>();
                        list.addAll(JsonParse.getAddress(response));
                        // With saved addresses, the user picks one in MyAddressActivity; with
                        // none, CompileOrAddAddressActivity opens to add one. Both return through
                        // onActivityResult with ORDER_ADD_ADDRESS_RESULT.
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(CreateBeforehandOrderActivity.this, MyAddressActivity.class);
                            intent.putExtra("list", (Serializable) list);
                            startActivityForResult(intent, Urls.ORDER_ADD_ADDRESS_REQUEST);
                        } else {
                            Intent intent = new Intent(CreateBeforehandOrderActivity.this, CompileOrAddAddressActivity.class);
                            intent.putExtra("list", (Serializable) list);
                            startActivityForResult(intent, Urls.ORDER_ADD_ADDRESS_REQUEST);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                closeProgress();
                showToast(getResources().getString(R.string.network));
            }
        });
    }

    /**
     * Positions to remove after a merge; it holds at most one entry per mergeList call.
     */
    List<Integer> deleteList;

    //合并到集合(合并到规格编号相同中去)
    private void mergeList(int position) {
        deleteList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TGoodsCartEntity vo = list.get(i);
            // Stops at the first matching line; with no match, nothing is removed and the item
            // keeps its new spec.
            if (i != position && !Utility.isEmpty(vo.getSpecId()) && specId.equals(vo.getSpecId())) {
                if (!Utility.isEmpty(vo.getSum())) {
                    // When quantity already equals stock, nothing is added, but the duplicate line
                    // is still removed.
                    if (vo.getSum().compareTo(vo.getQuantity()) > 0) {
                        vo.setQuantity(vo.getQuantity().add(BigDecimal.ONE));
                        // Fare grows by the per-unit farePre only when a positive fare is already
                        // present.
                        if (!Utility.isEmpty(vo.getFare()) && vo.getFare().compareTo(BigDecimal.ZERO) > 0) {
                            vo.setFare(vo.getFare().add(vo.getFarePre()));
                        }
                    }
                }
                deleteList.add(position);
                break;
            }
        }
        for (int i = 0; i < deleteList.size(); i++) {
            int index = deleteList.get(i);
            // index is an int, so this removes by position rather than by object.
            list.remove(index);
        }
        calculateAllPrice();
    }

    //请求商品的规格，新增商品之后
    public void getOrderCommodity(String goodsId, final TGoodsCartEntity bean, final int position) {
        // Fetches spec headers, option lists and stock for goodsId, then opens the spec dialog for
        // bean.
        showProgress();
        RequestParams params = HttpUtils.getInstances(this);
        params.put("goodsId", goodsId);
        onPost("http://api.shop.example:8889/tOrderInfoController.do?getGoodsSize", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                if (statusCode == 200 && response != null) {
                    String loginStaus = response.optString("loginStaus");
                    // An account-removed status shows its dialog, but parsing still continues
                    // below.
                    if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                        showAccountRemovedDialog();
                    }
                    // Read from the response string.
                    sum = new BigDecimal(response.optString("sum"));
                    TSpecHeadersEntity vo = JsonParse.getAttributeName(response);
                    // Row one options are always read. Row two is read only when headerTwo is
                    // non-empty, and row three only when headerThree is non-null.
                    list1 = JsonParse.getAttribute(response.optJSONArray("oneVoList"));
                    if (vo != null && !Utility.isEmpty(vo.getHeaderTwo())) {
                        list2 = JsonParse.getAttribute(response.optJSONArray("twoVoList"));
                    }
                    if (vo != null && vo.getHeaderThree() != null) {
                        list3 = JsonParse.getAttribute(response.optJSONArray("threevoList"));
                    }
                    if (vo != null && bean != null && list1 != null) {
                        // The line is reset to quantity one, and its fare to the per-unit farePre,
                        // or zero if it had no fare, before the spec is chosen.
                        bean.setQuantity(BigDecimal.ONE);
                        if (bean.getFare().compareTo(BigDecimal.ZERO) > 0) {
                            bean.setFare(bean.getFarePre());
                        } else {
                            bean.setFare(BigDecimal.ZERO);
                        }
                        calculateAllPrice();
                        attribute(vo, bean, position);
                    }
                } else {
                    showToast(getResources().getString(R.string.network));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                closeProgress();
                showToast(getResources().getString(R.string.network));
            }
        });
    }

    //根据商品编号查询商品库存
    public void queryCommoditySum(TSpecHeadersEntity vo, final TGoodsCartEntity bean) {
        // Cleared first so the dialog's affirm rejects until this response supplies a fresh
        // specId.
        specId = "";
        RequestParams params = HttpUtils.getInstances(this);
        params.put("goodsId", bean.getGoodsId());
        // Each spec header name is sent as a parameter key with the value the user selected for
        // that row.
        params.put(vo.getHeaderOne(), standardMap.get(vo.getHeaderOne()));
        params.put(vo.getHeaderTwo(), standardMap.get(vo.getHeaderTwo()));
        params.put(vo.getHeaderThree(), standardMap.get(vo.getHeaderThree()));
        onPost("http://api.shop.example:8889/tOrderInfoController.do?getGoodsSum", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (statusCode == 200) {
                    if (response != null) {
                        String loginStaus = response.optString("loginStaus");
                        if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                            showAccountRemovedDialog();
                        }
                        // sum is overwritten, so the affirm check always sees the stock of the
                        // latest selection.
                        sum = new BigDecimal(response.optString("sum"));
                        specId = response.optString("specId");
                        // The inventory label updates even when stock is zero.
                        inventory.setText("库存" + String.valueOf(sum) + "件");
                        // Stock is copied onto the line only when positive; zero only shows a
                        // toast.
                        if (!Utility.isEmpty(sum) && sum.compareTo(BigDecimal.ZERO) > 0) {
                            bean.setSum(sum);
                        } else {
                            showToast("您选择的商品库存为0,请重新选择");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                showToast(getResources().getString(R.string.network));

            }
        });
    }


    //创建订单
    private void sendOrder() {
        showProgress();
        RequestParams params = HttpUtils.getInstances(this);
        // The address and the whole line list are sent as Gson JSON alongside the send mode and
        // the order header values.
        params.put("sendType", sendType);//发送类型
        params.put("orderNo", orderNumber);//订单编号
        params.put("orderTime", creatTime);//订单时间
        params.put("orderMessage", orderMessage);//订单留言
        params.put("addressJson", new Gson().toJson(entity));//收货人信息
        params.put("orderDetailJson", new Gson().toJson(list));//要生成的订单
        onPost("http://api.shop.example:8889/tOrderInfoController.do?saveOrder1", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                if (statusCode == 200 && response != null) {
                    String loginStaus = response.optString("loginStaus");
                    if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                        showAccountRemovedDialog();
                    }
                    String orderId = response.optString("orderId");//订单ID
                    String result = response.optString("result");//请求结果
                    // "0" shows the server message, "2" reports the order as already paid, and "1"
                    // continues with the chosen send mode.
                    if (result.equals("0")) {
                        showToast(response.optString("msg"));
                    } else if (result.equals("2")) {
                        showToast("订单已支付，请重新生成订单");
                    } else if (result.equals("1")) {
                        // The new orderId is saved in preferences before any follow-up action.
                        PreferenceUtils.setPrefString(getApplicationContext(), "orderId", orderId);
                        // A direct send copies the lines into SaveList's order list, then notifies
                        // chat or opens the contacts screen with the orderId.
                        if (sendType.equals("1")) {
                            SaveList.getOrderList().clear();
                            SaveList.getOrderList().addAll(list);
                            if (!Utility.isEmpty(type) && type.equals("type")) {
                                //发送聊天通知
                                ChatPushUtils.sendOrder(CreateBeforehandOrderActivity.this, PreferenceUtils.getPrefString(CreateBeforehandOrderActivity.this, "im", ""), PreferenceUtils.getPrefString(CreateBeforehandOrderActivity.this, "name", ""));

                            } else {
                                Intent it = new Intent(CreateBeforehandOrderActivity.this, ContactsListActivity.class);
                                it.putExtra("type1", "pay");
                                it.putExtra("type", "顾客");
                                it.putExtra("orderId", orderId);
                                startActivity(it,CreateBeforehandOrderActivity.this);
                            }
                        } else {
                            switch (dialogType) {
                                case "1"://微信|qq二维码分享
                                    // The pay link carries the orderId and the stored shopkeeper
                                    // id.
                                    url = "http://api.shop.example:8889/tOrderInfoController.do?orderToPay&orderId=" + orderId + "&retailerId=" + PreferenceUtils.getPrefString(getApplicationContext(), "shopkeeper", "");
                                    // The first line's picture and the totals from the last
                                    // calculateAllPrice run fill the share card.
                                    TGoodsCartEntity vo = list.get(0);
                                    // "3" shares to WeChat and "4" to QQ, matching the dialog
                                    // buttons.
                                    if (sendType.equals("3")) {
                                        showShare(Wechat.NAME, null, "订单信息", url
                                                , vo.getPicOne(), "商品数量：" + String.valueOf(allNumber) + "件  订单金额：¥" + String.valueOf(allPrice));
                                    } else if (sendType.equals("4")) {
                                        showShare(QQ.NAME, null, "订单信息", url, vo.getPicOne(), "商品数量：" + String.valueOf(allNumber) + "件  订单金额：¥" + String.valueOf(allPrice));

                                    }
                                    // After sharing, the send button is disabled and greyed.
                                    send_order.setEnabled(false);
                                    send_order.setBackgroundColor(Color.rgb(136, 136, 136));
                                    break;
                                case "2"://生成二维码
                                    send_order.setEnabled(false);
                                    send_order.setBackgroundColor(Color.rgb(136, 136, 136));
                                    // The QR content comes from the server's payUrl, not from a
                                    // locally built link.
                                    String url = response.optString("payUrl");//订单二维码地址
                                    showImg(url);
                                    break;
                            }
                        }
                    }
                    // Every result except "0" locks the order: the edit toggle is hidden and the
                    // address card, add-goods area and list are disabled.
                    if (!result.equals("0")) {
                        compile.setVisibility(View.GONE);
                        ll.setEnabled(false);
                        add_commodity.setEnabled(false);
                        listview.setEnabled(false);
                        click = false;
                    }
                } else {
                    showToast(getResources().getString(R.string.network));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                closeProgress();
                showToast(getResources().getString(R.string.network));
            }
        });
    }


    /**
     * Selected option per spec header name, in the order the rows were first picked.
     */
    private Map<String, String> standardMap;
    /**
     * One entry per visible spec row; only its size is used, as the count of required selections.
     */
    private List<Boolean> numList;


    //选择规格
    public void attribute(final TSpecHeadersEntity vo, final TGoodsCartEntity bean, final int position) {
        // Both are recreated on every open, so selections from an earlier dialog do not count.
        standardMap = new LinkedHashMap<>();
        numList = new ArrayList<>();
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_choose_standard_old, null);
        // This local dialog shadows the dialog field, so closeDialog does not dismiss it.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        if (dialog != null) {
            dialog.show();
            dialog.getWindow().setContentView(layout);
        }

        ImageView back = (ImageView) layout.findViewById(R.id.back);
        ImageView commodity = (ImageView) layout.findViewById(R.id.commodity);
        Button affirm = (Button) layout.findViewById(R.id.affirm);
        TextView commodity_name = (TextView) layout.findViewById(R.id.commodity_name);
        TextView commodity_money = (TextView) layout.findViewById(R.id.commodity_money);
        // inventory and tv are kept in fields so Click and queryCommoditySum can update this
        // dialog.
        inventory = (TextView) layout.findViewById(R.id.inventory);
        tv = (TextView) layout.findViewById(R.id.tv);
        TextView attribute01 = (TextView) layout.findViewById(R.id.attribute01);
        TextView attribute02 = (TextView) layout.findViewById(R.id.attribute02);
        TextView attribute03 = (TextView) layout.findViewById(R.id.attribute03);
        FlowLayout flowLayout01 = (FlowLayout) layout.findViewById(R.id.flowLayout01);
        FlowLayout flowLayout02 = (FlowLayout) layout.findViewById(R.id.flowLayout02);
        FlowLayout flowLayout03 = (FlowLayout) layout.findViewById(R.id.flowLayout03);
        RelativeLayout rl06 = (RelativeLayout) layout.findViewById(R.id.rl06);
        RelativeLayout rl05 = (RelativeLayout) layout.findViewById(R.id.rl05);

        commodity_name.setText(bean.getGoodsName());
        commodity_money.setText(bean.getCurrentPrice() + "");
        // Shows the stock from getOrderCommodity until a full selection triggers
        // queryCommoditySum.
        inventory.setText("库存" + sum + "件");
        ImageLoader.getInstance().displayImage(bean.getPicOne(), commodity);
        //设置第一行的值
        attribute01.setText(vo.getHeaderOne());
        StandardUtils.LayoutStandardView(this, list1, flowLayout01);
        Click(flowLayout01, bean, vo);
        // Row one always counts as a required selection; rows two and three count only when their
        // header is present.
        numList.add(true);
        //如果存在第二、三行的标题则显示出来，否则隐藏
        if (!TextUtils.isEmpty(vo.getHeaderTwo())) {
            rl05.setVisibility(View.VISIBLE);
            attribute02.setText(vo.getHeaderTwo());
            StandardUtils.LayoutStandardView(this, list2, flowLayout02);
            //添加点击事件
            Click(flowLayout02, bean, vo);
            numList.add(true);
        } else {
            rl05.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(vo.getHeaderThree())) {
            rl06.setVisibility(View.VISIBLE);
            attribute03.setText(vo.getHeaderThree());
            StandardUtils.LayoutStandardView(this, list3, flowLayout03);
            Click(flowLayout03, bean, vo);
            numList.add(true);
        } else {
            rl06.setVisibility(View.GONE);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every shown row needs a choice. For example, with two headers and only the first
                // picked, the map has size 1 against 2 and affirm is refused.
                if (standardMap.size() != numList.size()) {
                    showToast("请继续选择商品规格");
                } else {
                    // sum reflects the latest stock query.
                    if (sum.compareTo(BigDecimal.ZERO) <= 0) {
                        showToast("亲,规格库存为0,请重新选择规格");
                    } else {
                        // specId stays empty until queryCommoditySum responds for the full
                        // selection.
                        if (Utility.isEmpty(specId)) {
                            showToast("请继续选择规格");
                        } else {
                            bean.setSpecInfo(specInfo);
                            bean.setSpecId(specId);
                            // mergeList may remove this line and recomputes the totals, so the
                            // edit adapter is refreshed after it.
                            mergeList(position);
                            dialog.cancel();
                            adapter1.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    //单击事件
    private void Click(final FlowLayout flowLayout, final TGoodsCartEntity bean, final TSpecHeadersEntity vo) {

        // Every child of the flow layout is treated as a TextView option.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            final TextView text = (TextView) flowLayout.getChildAt(i);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv.setVisibility(View.VISIBLE);
                    // The flow layout's id decides which header key the tapped value is stored
                    // under.
                    switch (flowLayout.getId()) {
                        case R.id.flowLayout01:
                            standardMap.put(vo.getHeaderOne(), text.getText().toString().trim());
                            if (tv1 != null) {
                                tv1.setBackgroundResource(R.drawable.standard_selector2);
                                tv1.setTextColor(Color.rgb(61, 58, 57));
                            }
                            tv1 = text;
                            break;
                        case R.id.flowLayout02:
                            standardMap.put(vo.getHeaderTwo(), text.getText().toString().trim());
                            if (tv2 != null) {
                                tv2.setBackgroundResource(R.drawable.standard_selector2);
                                tv2.setTextColor(Color.rgb(61, 58, 57));
                            }
                            tv2 = text;
                            break;
                        case R.id.flowLayout03:
                            standardMap.put(vo.getHeaderThree(), text.getText().toString().trim());
                            if (tv3 != null) {
                                tv3.setBackgroundResource(R.drawable.standard_selector2);
                                tv3.setTextColor(Color.rgb(61, 58, 57));
                            }
                            tv3 = text;
                            break;
                    }
                    // The tapped option gets the selected style; the previous choice in the same
                    // row was reset just above.
                    text.setBackgroundResource(R.drawable.frame_standard_c6);
                    text.setTextColor(Color.rgb(255, 255, 255));
                    // Rebuilds the visible summary after each tap.
                    pinJieText(tv);
                    // Once every row has a choice, each further tap queries stock again for the
                    // new combination.
                    if (standardMap.size() == numList.size()) {
                        queryCommoditySum(vo, bean);
                    }
                }
            });
        }
    }

    //拼接文本
    private void pinJieText(TextView tv) {
        // Joins the selected values in map order. For example, "Red" and "XL" build ",Red,XL", and
        // deleting the first character gives "Red,XL".
        StringBuilder str = new StringBuilder();
        tv.setVisibility(View.VISIBLE);
        List<String> list = new ArrayList<>(standardMap.values());
        for (int i = 0; i < list.size(); i++) {
            str.append("," + list.get(i));
        }
        // With no selection, the label text and specInfo are left unchanged.
        if (str.length() > 0) {
            str.deleteCharAt(0);
            tv.setText(str);
            specInfo = str.toString();//规格信息
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the base close step after the default back handling.
        closeActivity();
    }
}
