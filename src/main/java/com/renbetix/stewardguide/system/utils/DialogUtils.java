/*
 * Creates the app's dialogs and popup windows through static methods. Each method inflates a
 * layout, wraps it in a Dialog or PopupWindow, fills the views from its arguments and wires clicks
 * so the caller's listener interface receives the choice. Many bottom sheets share
 * createDialogBase for full-width sizing, and the numeric editors share cleanEditText to clear
 * inputs, hide the keyboard and dismiss. No state is kept here. Adapters, maps, lists and entities
 * passed in are changed in place, such as postMap and listPost in clientPopup, inventoryMap in the
 * stock dialogs and CreateOrderEntity in the price dialogs. Methods returning a PopupWindow leave
 * showing it to the caller, while most Dialog methods return a dialog that is already showing.
 */
package com.renbetix.stewardguide.system.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarView;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.card.adapter.CustomerCardDealScreenAdapter;
import com.renbetix.stewardguide.card.listener.OnCustomerCardDealScreenListener;
import com.renbetix.stewardguide.card.listener.OnMinProgramCodeListener;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.customer.adapter.CustomerMakeBtnListAdapter;
import com.renbetix.stewardguide.customer.adapter.CustomerProfessionChildAdapter;
import com.renbetix.stewardguide.customer.adapter.SearchOrderCustomerAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerProfessionEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.customer.listener.CustomerProfessionAdapterListener;
import com.renbetix.stewardguide.customer.listener.OnCustomerMakeBtnListener;
import com.renbetix.stewardguide.customer.listener.OnUpdateWeChatCardListener;
import com.renbetix.stewardguide.customer.listener.SearchCustomerListener;
import com.renbetix.stewardguide.goods.activity.TimeSortActivity;
import com.renbetix.stewardguide.goods.adapter.GoodsInventoryAdapter;
import com.renbetix.stewardguide.goods.adapter.ScreenRuleAdapter;
import com.renbetix.stewardguide.goods.entity.AddBaseGoodsVO;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.goods.entity.GoodsPicVO;
import com.renbetix.stewardguide.goods.entity.GoodsSpecInfoVO;
import com.renbetix.stewardguide.goods.entity.ScreenVO;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.goods.listener.AddGoodsPicListener;
import com.renbetix.stewardguide.goods.listener.AddSpecInfoListener;
import com.renbetix.stewardguide.goods.listener.DeleteOrCompileSpecTitleListener;
import com.renbetix.stewardguide.goods.utils.StartActivity;
import com.renbetix.stewardguide.info.fragment.InfoDetailFragment;
import com.renbetix.stewardguide.invalid.StoreScreeAdapter;
import com.renbetix.stewardguide.listener.CleanMapListener;
import com.renbetix.stewardguide.listener.CreateOrderListener;
import com.renbetix.stewardguide.listener.OnAffirmListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.listener.OnButtonDialogListener;
import com.renbetix.stewardguide.listener.OnCalendarAffirmListener;
import com.renbetix.stewardguide.listener.OnCalendarShowListener;
import com.renbetix.stewardguide.listener.OnCameraListener;
import com.renbetix.stewardguide.listener.OnCaptureListener;
import com.renbetix.stewardguide.listener.OnClassifyListener;
import com.renbetix.stewardguide.listener.OnClassifyTouchListener;
import com.renbetix.stewardguide.listener.OnDevelopClientTagListener;
import com.renbetix.stewardguide.listener.OnHoldClassifyListener;
import com.renbetix.stewardguide.listener.OnLogisticsAffirmListener;
import com.renbetix.stewardguide.listener.OnOrderCodeListener;
import com.renbetix.stewardguide.listener.OnPhotoOrContactListener;
import com.renbetix.stewardguide.listener.OnRefundListener;
import com.renbetix.stewardguide.listener.OnUpDataActivityListener;
import com.renbetix.stewardguide.listener.PushWorkListener;
import com.renbetix.stewardguide.listener.TalkPushListener;
import com.renbetix.stewardguide.listener.TicketModifiedNumberListener;
import com.renbetix.stewardguide.login.Utils.MainPopupWindow;
import com.renbetix.stewardguide.login.Utils.PrivacyAgreementClick;
import com.renbetix.stewardguide.login.Utils.UpdateManager;
import com.renbetix.stewardguide.login.activity.LoginHomePageActivity;
import com.renbetix.stewardguide.login.adapter.MainClassifyListAdapter;
import com.renbetix.stewardguide.login.entity.ApplyStoreRecordVO;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.login.entity.TSTypeVO;
import com.renbetix.stewardguide.login.entity.TaskCountEntity;
import com.renbetix.stewardguide.login.listener.OnStartInfoActListener;
import com.renbetix.stewardguide.maintain.activity.MaintainActivity;
import com.renbetix.stewardguide.my.listener.OnChooseMonthListener;
import com.renbetix.stewardguide.order.activity.CreateOrderActivity;
import com.renbetix.stewardguide.order.adapter.InventoryOneAdapter;
import com.renbetix.stewardguide.order.adapter.InventoryOneToModifyAdapter;
import com.renbetix.stewardguide.order.adapter.LogisticsAdapter;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.InventoryMapVO;
import com.renbetix.stewardguide.order.entity.LogisticsVO;
import com.renbetix.stewardguide.order.entity.OrderDetailGoods;
import com.renbetix.stewardguide.order.entity.OrderListEntity;
import com.renbetix.stewardguide.order.listener.OnOrderOperationBtnListener;
import com.renbetix.stewardguide.order.listener.OnOrderVisitListener;
import com.renbetix.stewardguide.order.listener.OnUpdateSpecNumberListener;
import com.renbetix.stewardguide.promotion.activity.PromotionListActivity;
import com.renbetix.stewardguide.system.encryption.RandomNum;
import com.renbetix.stewardguide.talk.adapter.HoldClassifyAdapter;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;
import com.renbetix.stewardguide.talk.listener.CopyTalkListener;
import com.renbetix.stewardguide.targetProject.listener.OnChooseWeChatCardDialogListener;
import com.renbetix.stewardguide.ticket.activity.ChooseStoreListActivity;
import com.renbetix.stewardguide.ticket.activity.TicketCenterActivity;
import com.renbetix.stewardguide.ticket.adapter.TicketOrderAdapter;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.listener.TicketScopeListener;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.views.CircleImageView;
import com.renbetix.stewardguide.views.ClearEditText;
import com.renbetix.stewardguide.views.MaxListView;
import com.renbetix.stewardguide.views.MyViewPager;
import com.renbetix.stewardguide.views.RoundProgressBar;
import com.renbetix.stewardguide.weChatCard.listener.DeleteWeChatCardListener;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.Call;

/**
 * The class has no fields. All dialog state lives in the closures of the anonymous listeners and
 * in the objects the caller passes, so two dialogs from the same method never share anything
 * through this class.
 */
public class DialogUtils {

    /**
     * 老板排序
     */
    @SuppressLint("ClickableViewAccessibility")
    public static PopupWindow oldGoodsSortPop(final BaseActivity activity, final OnClassifyListener listener, final OnClassifyTouchListener listener1, final List<TSTypeVO> tsList, final boolean flag) {
        //获取布局
        final View popupView = LayoutInflater.from(activity).inflate(R.layout.dilaog_ticket, null);
        // Full width with content height, so the list below an anchor takes only as much room as
        // its rows need.
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // With focusable and outside-touchable both set, a non-null background drawable lets a
        // touch outside the popup or the back key dismiss it on older platform versions as well as
        // newer ones.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The interceptor sees every touch on the popup. When flag is false the caller is
                // told through classifyTouch. Returning false lets the touch go on to normal
                // handling, so list clicks and outside dismissal still work.
                if (!flag) {
                    listener1.classifyTouch();
                }
                return false;
            }
        });
        ListView mListView = (ListView) popupView.findViewById(R.id.mListView);
        final StoreScreeAdapter adapter = new StoreScreeAdapter(activity, tsList);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses first, then records the tapped row in the adapter, so the highlight is
                // already in place the next time the caller shows this popup.
                popupWindow.dismiss();
                TSTypeVO vo = tsList.get(position);
                adapter.setIndex(position);
                // A row whose type name is the time-sort label starts TimeSortActivity for a
                // result with request code 1012 instead of reporting a code, so the host's
                // onActivityResult must handle 1012. Every other row passes its typecode to
                // listener.classify.
                if (vo.getTypename().equals("时间排序")) {
                    Intent intent = new Intent(activity, TimeSortActivity.class);
                    activity.startActivityForResult(intent, 1012);
                } else {
                    listener.classify(vo.getTypecode());
                }
            }
        });
        return popupWindow;
    }


    /**
     * Shows a one-button notice whose button also closes the activity.
     */
    public static void cancelDialog(final BaseActivity activity, String title) {
        // Returns without showing anything when activity is null, because both the inflater and
        // the dialog builder need it.
        if (activity == null) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_generals, null);
        //初始化视图
        final Dialog dialogs = new AlertDialog.Builder(activity).create();
        // Not cancelable, so neither the back key nor an outside touch closes it. The button,
        // which also ends the activity, is the only way out.
        dialogs.setCancelable(false);
        dialogs.show();

        // For an AlertDialog, a content view set after show() replaces the layout that AlertDialog
        // installs when it is first shown. That is why show() comes before setContentView
        // throughout this class.
        Window window = dialogs.getWindow();
        //设置布局
        window.setContentView(view);
        TextView button1 = (TextView) window.findViewById(R.id.tv_button1);
        TextView textTitle = (TextView) window.findViewById(R.id.text_title);
        textTitle.setText(title);
        button1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before closeActivity, so its window is not still
                // attached when the activity finishes.
                dialogs.dismiss();
                activity.closeActivity();
            }
        });

    }

    /**
     * Non-cancelable logout notice. Its single button runs the same sequence as hintUserExprice
     * with toLogin set: Api.backLogin, then closeData, then LoginHomePageActivity.
     */
    public static void removeLoginDialog(final Context context, String title) {
        if (context == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_generals, null);

        final Dialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(view);

        TextView button1 = (TextView) dialog.getWindow().findViewById(R.id.tv_button1);
        TextView textTitle = (TextView) dialog.getWindow().findViewById(R.id.text_title);
        // Before the button is wired, JsonSaveFile rewrites the cover.text cache file with the
        // JSON object it currently holds.
        JsonSaveFile file = new JsonSaveFile(MyApplication.getContext(), "cover.text");
        file.writeCache(file.getJsonObject());
        textTitle.setText(title);
        button1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The order is fixed: backLogin first, then closeData clears permissions,
                // preferences and caches, and only then does the same context start the login
                // screen.
                Api.backLogin(context);

                closeData(context);

                //进入登录界面
                Intent intent = new Intent(context, LoginHomePageActivity.class);
                context.startActivity(intent);
            }
        });

    }

    /**
     * 新品预览
     */
    public static Dialog newCommodityHint(final Context context, final String listSize) {
        // Non-cancelable full-height notice, returned already showing. The title is listSize, and
        // concatenating with an empty string shows a null listSize as the text null instead of
        // throwing.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_general_video, null);
        //初始化视图
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(view);
        TextView centerButton = (TextView) dialog.getWindow().findViewById(R.id.dialog_center_btn);
        TextView textTitle = (TextView) dialog.getWindow().findViewById(R.id.text_title);
        // Only the title is filled from the argument. The rest of the notice text comes from the
        // layout.
        textTitle.setText(listSize + "");
        centerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Builds but does not show the explanation dialog, so the caller must call show() on the
     * result. It has a single dismiss button and cannot be closed with the back key.
     */
    public static Dialog centurieInfoDialog(final Context context, String stewardType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_centurice_info, null);
        //初始化视图
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        //设置点击其他区域是否取消
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);    //必须要加无颜色的背景,因为默认的有样式
        dialog.getWindow().setContentView(view);
        //找到对应控件
        TextView centerButton = (TextView) view.findViewById(R.id.dialog_center_btn);
        TextView title = (TextView) view.findViewById(R.id.text_title);
        TextView content = (TextView) view.findViewById(R.id.text_content);

        // Values "1" and "2" each set a matching title and body. Any other value leaves the
        // layout's own texts, and a null stewardType throws NullPointerException, because
        // switching on a null String does.
        switch (stewardType) {
            case "1":
                title.setText("什么是百人团？");
                content.setText("让你至少拥有100个高复购的顾客" +
                        ",\n成就自己的生意圈");
                break;
            case "2":
                title.setText("什么是极速开单？");
                content.setText("填写金额和件数就可以开单，收款后\n" +
                        "需要及时补充顾客信息");
                break;
        }

        centerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Overload without a tool-box entity. It passes null, which selects the ordinary share layout
     * and leaves the friends and QR rows to be governed by type alone.
     */
    public static Dialog showDialogShare(final Context context, final BaseActivity activity, final FragmentActivity my_activity, final PushWorkListener listener, final String type, final TTicketInfoVO tTicketInfoVO, final GoodsDetailVO detailVO) {
        return showDialogShare(context, activity, my_activity, listener, type, tTicketInfoVO, detailVO, null);
    }

    /**
     * The tool-box layout is used only when toolBoxEntity is non-null and its maintain type is 1
     * or 2. activity is preferred over my_activity both for inflation and as the dialog's context,
     * so at least one of them must be non-null.
     */
    public static Dialog showDialogShare(final Context context, final BaseActivity activity, final FragmentActivity my_activity, final PushWorkListener listener, final String type, final TTicketInfoVO tTicketInfoVO, final GoodsDetailVO detailVO, final ToolBoxEntity toolBoxEntity) {

        //获取布局
        View view = LayoutInflater.from(activity != null ? activity : my_activity).inflate(toolBoxEntity != null && (toolBoxEntity.getToolBoxMaintainType() == 1 || toolBoxEntity.getToolBoxMaintainType() == 2) ? R.layout.dialog_photo_push_tool_box_old : R.layout.dialog_photo_push_old, null);

        final Dialog dialog;
        if (activity != null) {
            dialog = new Dialog(activity, R.style.FullHeightDialog);
        } else {
            dialog = new Dialog(my_activity, R.style.FullHeightDialog);
        }
        Window window = dialog.getWindow();
        // Bottom gravity, the dialogStyle animation, zero decor padding and MATCH_PARENT width
        // turn the dialog into a full-width bottom sheet. This is the same window setup
        // createDialogBase applies.
        window.setGravity(Gravity.BOTTOM);
        //设置弹出动画
        window.setWindowAnimations(R.style.dialogStyle);
        //设置对话框大小
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.getWindow().setContentView(view);
        dialog.show();
        dialog.getWindow().setContentView(view);
        QMUITabSegment tabLayout = (QMUITabSegment) view.findViewById(R.id.tabLayout);
        MyViewPager mViewPager = (MyViewPager) view.findViewById(R.id.mViewPager);
        LinearLayout mLinearLayoutQr = (LinearLayout) view.findViewById(R.id.mLinearLayout_code);     //二维码海报
        ImageView ivWeWork = (ImageView) view.findViewById(R.id.iv_weWork);
        ImageView ivWeChat = (ImageView) view.findViewById(R.id.iv_weChat);

        LinearLayout mLinearLayoutFriends = (LinearLayout) view.findViewById(R.id.mLinearLayout_friends);
        ImageView ivFriends = (ImageView) view.findViewById(R.id.iv_friends);
        TextView tvFriends = (TextView) view.findViewById(R.id.tv_friends);

        ImageView ivQQ = (ImageView) view.findViewById(R.id.iv_qq);
        ImageView shareQr = (ImageView) view.findViewById(R.id.iv_code);
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        ImageView iv_Video = (ImageView) view.findViewById(R.id.iv_video);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        LinearLayout linearLayout_img = (LinearLayout) view.findViewById(R.id.mLinearLayout_img);
        LinearLayout linearLayout_video = (LinearLayout) view.findViewById(R.id.mLinearLayout_video);
        // type adjusts the row of share targets. "2" reveals the QR poster entry, "3" relabels the
        // friends entry as SMS with the message icon, "4" hides QQ and friends, "7" reveals the
        // image entry, and "6" reveals both image and video. Other values keep the layout
        // defaults, and a null type throws NullPointerException at the switch.
        switch (type) {
            case "2":
                mLinearLayoutQr.setVisibility(View.VISIBLE);
                break;
            case "3":
                tvFriends.setText("短信");
                ivFriends.setImageResource(R.mipmap.img_msg);
                break;
            case "4":
                ivQQ.setVisibility(View.GONE);
                mLinearLayoutFriends.setVisibility(View.GONE);
                break;
            case "7":
                linearLayout_img.setVisibility(View.VISIBLE);
                break;
            case "6":
                linearLayout_img.setVisibility(View.VISIBLE);
                linearLayout_video.setVisibility(View.VISIBLE);
                break;
        }
        // A tool-box entity wins over type: friends and QR are hidden even when type "2" has just
        // made QR visible.
        if (toolBoxEntity != null) {
            mLinearLayoutFriends.setVisibility(View.GONE);
            mLinearLayoutQr.setVisibility(View.GONE);
        }
        // Each target reports a fixed code to listener.WorkListener together with the dialog, and
        // this method never dismisses on a click, so the listener decides when to close. The codes
        // are 8 work chat, 1 chat, 2 friends or SMS, 3 QQ, 5 QR, 6 image and 7 video. Cancel sends
        // 4 with null ticket and goods.
        final Dialog finalDialog = dialog;
        ivWeWork.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.WorkListener(finalDialog, 8, tTicketInfoVO, detailVO);
            }
        });
        ivWeChat.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.WorkListener(finalDialog, 1, tTicketInfoVO, detailVO);
            }
        });

        ivFriends.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.WorkListener(finalDialog, 2, tTicketInfoVO, detailVO);
            }
        });
        ivQQ.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.WorkListener(finalDialog, 3, tTicketInfoVO, detailVO);
            }
        });
        shareQr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.WorkListener(finalDialog, 5, tTicketInfoVO, detailVO);
            }
        });

        iv_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.WorkListener(finalDialog, 6, tTicketInfoVO, detailVO);
            }
        });
        iv_Video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.WorkListener(finalDialog, 7, tTicketInfoVO, detailVO);
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.WorkListener(finalDialog, 4, null, null);
            }
        });
        // When the entity has a nickname, StringUtils.copy receives it together with the context
        // as soon as the sheet is set up, before any target is tapped.
        if (toolBoxEntity != null && Utility.isNotEmpty(toolBoxEntity.getNickname())) {
            StringUtils.copy(toolBoxEntity.getNickname(), context);
        }
        return null;
    }

    /**
     * Bottom sheet with two option rows and a cancel row, labelled title1, title2 and title3. Each
     * callback receives type back, so one listener can serve several callers and tell them apart.
     */
    public static void showButtonDialog(Context context, final OnButtonDialogListener listener, String title1, String title2, String title3, final String type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_photoorvideo, null);
        // Built from AlertDialog with the Theme_Light_Dialog style, then given the same
        // bottom-sheet window setup as showDialogShare.
        final Dialog takePhotoDialog = new AlertDialog.Builder(context, R.style.Theme_Light_Dialog).create();

        Window window = takePhotoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置弹出动画
        window.setWindowAnimations(R.style.dialogStyle);
        //设置对话框大小
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        takePhotoDialog.getWindow().setContentView(layout);
        takePhotoDialog.show();
        takePhotoDialog.getWindow().setContentView(layout);
        TextView tv_video = (TextView) layout.findViewById(R.id.tv_video);
        TextView tv_photo = (TextView) layout.findViewById(R.id.tv_photo);
        TextView tv_text = (TextView) layout.findViewById(R.id.tv_text);
        TextView cancel = (TextView) layout.findViewById(R.id.tv_cancel);
        tv_video.setText(title1);
        tv_photo.setText(title2);
        cancel.setText(title3);
        // Type "3" hides the first option and type "1" reveals the extra text row. Both checks
        // call equals on type, so a null type throws NullPointerException here.
        if (type.equals("3")) {
            tv_video.setVisibility(View.GONE);
        }
        if (type.equals("1")) {
            tv_text.setVisibility(View.VISIBLE);
        }
        tv_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍视频
                listener.onDialogButton1(type);
                // In all three rows the listener runs before dismiss, so any new activity or
                // dialog the listener opens starts while this sheet is still up.
                takePhotoDialog.dismiss();
            }
        });
        tv_photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //从相册中选择相片
                listener.onDialogButton2(type);
                takePhotoDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogCancel(type);
                takePhotoDialog.dismiss();
            }
        });
    }

    /**
     * 注销时清空权限,个人设置,缓存
     */
    public static void closeData(Context context) {
        // Logout cleanup in a fixed order: the app-wide permission set, the default shared
        // preferences, Glide's disk cache in the background, Glide's memory cache on the calling
        // thread, and finally the ACache store obtained from context.
        ACache mCache = ACache.get(context);

        //清除权限
        MyApplication.getPermissionSet().clear();

        //清空个人设置
        PreferenceUtils.clearPreference(context, PreferenceManager.getDefaultSharedPreferences(context));

        // Glide requires its disk cache to be cleared off the main thread, so a new single-thread
        // executor runs it. closeData returns without waiting, so the disk clear may still be
        // running when the login screen opens.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Glide.get(MyApplication.getContext()).clearDiskCache();
            }
        });
        // Glide requires clearMemory to run on the main thread, so closeData must be called from
        // the UI thread, as the click handlers in this class do.
        Glide.get(MyApplication.getContext()).clearMemory();
        mCache.clear();

    }

    /**
     * 拍照
     */
    public static Dialog getPhoto(final BaseActivity activity, final OnCameraListener listener) {
        // Inflates with the application context, but the dialog itself is an AlertDialog built
        // from activity and is returned already showing.
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getContext());
        View layout = inflater.inflate(
                R.layout.dialog_camera, null);
        final Dialog mDialog = new AlertDialog.Builder(activity).create();
        mDialog.show();
        mDialog.getWindow().setContentView(layout);
        TextView mCamera = (TextView) layout.findViewById(R.id.camera);                 //拍照
        TextView mPhoto = (TextView) layout.findViewById(R.id.photo);               //从相册中选择
        TextView mCancel = (TextView) layout.findViewById(R.id.cancel);             //取消
        // The camera and album rows call the listener first and then dismiss.
        mCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照
                listener.camera();
                mDialog.dismiss();
            }
        });
        mPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //从相册中选择相片
                listener.photo();
                mDialog.dismiss();
            }
        });
        mCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(): any OnCancelListener the caller sets on the
                // returned dialog runs before it closes. The camera and album rows do not trigger
                // that listener.
                mDialog.cancel();
            }
        });
        return mDialog;
    }

    /*
     * 当退出或退出登录时的提示
     */
    public static Dialog hintConfirm(Context context, String title, String subTitle, final String btn2, final String tag, final OnAffirmOrCancelListener listener) {
        // Non-cancelable single-button prompt on the hint-cancel layout. When Utility.isEmpty
        // reports the title empty, the title view is hidden.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_cancel, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(view);
        TextView textTitle = (TextView) dialog.getWindow().findViewById(R.id.text_title);
        TextView textSubTitle = (TextView) dialog.getWindow().findViewById(R.id.text_sub_title);
        TextView tvButton2 = (TextView) dialog.getWindow().findViewById(R.id.tv_button2);
        // Concatenating with an empty string shows a null label as the text null instead of
        // failing.
        tvButton2.setText(btn2 + "");
        // A subtitle appears only when one is given. Otherwise the subtitle view keeps whatever
        // visibility the layout declares.
        if (Utility.isEmpty(title)) {
            textTitle.setVisibility(View.GONE);
        } else {
            textTitle.setText(title + "");
        }

        if (!Utility.isEmpty(subTitle)) {
            textSubTitle.setText(subTitle);
            textSubTitle.setVisibility(View.VISIBLE);
        }
        // The single button dismisses, then hands tag back unchanged so callers can tell their
        // prompts apart.
        tvButton2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogButton2(tag);
            }
        });
        return dialog;
    }

    /*
     * 当退出或退出登录时的提示
     */
    public static Dialog hintCancel(Context context, String title, String subTitle, final String btn1, final String btn2, final String tag, final OnAffirmOrCancelListener listener) {
        // Same title rules as hintConfirm, but with two buttons that both dismiss before reporting
        // tag.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_cancel, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(view);
        TextView textTitle = (TextView) dialog.getWindow().findViewById(R.id.text_title);
        TextView textSubTitle = (TextView) dialog.getWindow().findViewById(R.id.text_sub_title);
        TextView tvButton1 = (TextView) dialog.getWindow().findViewById(R.id.tv_button1);
        TextView tvButton2 = (TextView) dialog.getWindow().findViewById(R.id.tv_button2);
        // Both labels go through string concatenation, so a null btn1 or btn2 is shown as the word
        // null.
        tvButton1.setText(btn1 + "");
        tvButton2.setText(btn2 + "");
        if (Utility.isEmpty(title)) {
            textTitle.setVisibility(View.GONE);
        } else {
            textTitle.setText(title + "");
        }

        if (!Utility.isEmpty(subTitle)) {
            textSubTitle.setText(subTitle);
            textSubTitle.setVisibility(View.VISIBLE);
        }
        // tv_button1 reports through onDialogButton1 and tv_button2 through onDialogButton2. A
        // listener tells the two choices apart by the method called and tells its prompts apart by
        // tag.
        tvButton1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogButton1(tag);
            }
        });
        tvButton2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogButton2(tag);
            }
        });
        return dialog;
    }

    /**
     * Expiry notice returned already showing. When toLogin is true its button runs the same logout
     * path as removeLoginDialog. When false the button only dismisses.
     */
    public static Dialog hintUserExprice(final Context context, final boolean toLogin) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_expire, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        // Any exception thrown while configuring or showing is printed, and the dialog object is
        // still returned in whatever state it reached, possibly not showing.
        try {
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            dialog.getWindow().setContentView(view);
            TextView tv_btn = (TextView) view.findViewById(R.id.tv_btn);
            tv_btn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (toLogin) {
                        Api.backLogin(context);

                        closeData(context);

                        //进入登录界面
                        Intent intent = new Intent(context, LoginHomePageActivity.class);
                        context.startActivity(intent);
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    /*
     * 当退货时的提示
     */
    public static void refundHint(final Context context, final OrderListEntity orderListEntity, final OrderDetailGoods detailGoods, final OnRefundListener listener) {
        // Reuses the hint-cancel layout with a fixed question asking whether the goods were
        // received, and yes/no labels. Nothing is returned; the dialog is held only by its own
        // listeners.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_cancel, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(view);

        TextView textTitle = (TextView) dialog.getWindow().findViewById(R.id.text_title);

        TextView tvButton1 = (TextView) dialog.getWindow().findViewById(R.id.tv_button1);
        TextView tvButton2 = (TextView) dialog.getWindow().findViewById(R.id.tv_button2);
        textTitle.setText("请确认是否收到货？");
        tvButton1.setText("是");
        tvButton2.setText("否");

        tvButton1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Yes passes both the order and the goods line to onRefund before dismissing. No
                // only dismisses; the listener is not told.
                listener.onRefund(orderListEntity, detailGoods);
                dialog.dismiss();
            }
        });
        tvButton2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

    }

    /**
     * 产品图片封面
     */
    public static void getCoverDialog(final Activity activity, View view, boolean isCancelable, String mPrefString, final String pre) {
        // The cover is shown only when the stored flag is empty or "0". A click on the view stores
        // "1" under the key pre, so a later call that passes that stored value in mPrefString
        // shows nothing.
        if (Utility.isEmpty(mPrefString) || mPrefString.equals("0")) {
            final Dialog dialog = new Dialog(activity, R.style.CoverDialog);
            dialog.setCancelable(isCancelable);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Both dimensions MATCH_PARENT make the dialog cover the screen, and an alpha of 0.6
            // makes the whole window 60% opaque over the screen below.
            lp.alpha = 0.6f;
            window.setAttributes(lp);
            window.setContentView(view);
            // Without a view there is no click target, so the flag is never written and the dialog
            // closes only through the back key, and only when isCancelable is true.
            if (null != view) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null != dialog) {
                            //保存点击过为1
                            PreferenceUtils.setPrefString(activity, pre, "1");
                            dialog.dismiss();
                        }

                    }
                });
            }
        }
    }

    /**
     * 添加、导入电话了
     */
    public static void addMobilePhone(final BaseActivity activity, final OnAffirmListener listener, int size) {
        // The message shows the caller's size, for example 批量导入选中的3个手机联系人 for 3. Confirm hands the
        // open dialog to listener.onAffirm without dismissing it, so the caller closes it. The
        // close icon only dismisses.
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getContext());
        LinearLayout mLinearLayout = (LinearLayout) inflater.inflate(R.layout.dialog_add_mobilephone, null);
        final Dialog mDialog = new AlertDialog.Builder(activity).create();
        mDialog.show();
        mDialog.getWindow().setContentView(mLinearLayout);

        TextView tvNumber = (TextView) mLinearLayout.findViewById(R.id.tv_number);
        TextView tv_affirm = (TextView) mLinearLayout.findViewById(R.id.tv_affirm);
        ImageView img_close = (ImageView) mLinearLayout.findViewById(R.id.img_close);

        tvNumber.setText("批量导入选中的" + size + "个手机联系人");
        tv_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAffirm(mDialog);
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mDialog) {
                    mDialog.dismiss();
                }
            }
        });

    }

    /**
     * 提交物流信息对话框
     */
    public static void updateLogisticsNo(final BaseActivity activity, final OnLogisticsAffirmListener listener) {
        // Plain Dialog with the title bar removed, shown before its content is set, for entering a
        // tracking number.
        LayoutInflater inflater = LayoutInflater.from(activity);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_logistics,
                null);
        final Dialog mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.show();
        mDialog.getWindow().setContentView(layout);
        final ClearEditText logisticsNum = (ClearEditText) layout.findViewById(R.id.logisticsNum);  //物流信息
        TextView mSubmit = (TextView) layout.findViewById(R.id.submit);//提交

        // Submit trims the input. Empty input gives a toast and the dialog stays open. Otherwise
        // the dialog closes and onLogisticsAffirm receives an empty string as the first argument
        // and the number as the second.
        mSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = logisticsNum.getText().toString().trim();
                if (Utility.isEmpty(num)) {
                    activity.showToast("请输入物流单号");
                } else {
                    mDialog.dismiss();
                    listener.onLogisticsAffirm("", num);
                }
            }
        });
        // Clearing FLAG_ALT_FOCUSABLE_IM when the field is tapped lets the input method interact
        // with this window so the soft keyboard can open for the field.
        logisticsNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        });
    }

    /**
     * Payment-code dialog built from AlertDialog with the dialog style, returned already showing.
     * The caller's mInflater is used for inflation, and the dialog's context comes from mContext.
     */
    public static Dialog orderCode(Context mContext, LayoutInflater mInflater, OnOrderCodeListener listener) {
        RelativeLayout mLinearLayout = (RelativeLayout) mInflater.inflate(R.layout.dialog_codeimg, null);
        final Dialog codeDialog = new AlertDialog.Builder(mContext, R.style.dialog).create();
        codeDialog.show();
        // Outside touches no longer close it. setCancelable is left at its default, so the back
        // key still does.
        codeDialog.setCanceledOnTouchOutside(false);
        codeDialog.getWindow().setContentView(mLinearLayout);
        ImageView payAlipayImg = (ImageView) mLinearLayout.findViewById(R.id.payAlipayImg);
        ImageView iv_close = (ImageView) mLinearLayout.findViewById(R.id.iv_close);
        // The listener fills the code image synchronously while the dialog is being built. It
        // receives null for the amount view, unlike newOrderCode.
        listener.orderCode(payAlipayImg, null);
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                codeDialog.dismiss();
            }
        });
        return codeDialog;
    }

    /**
     * 新的订单Code
     */
    public static Dialog newOrderCode(Context mContext, LayoutInflater mInflater, OnOrderCodeListener listener) {
        // Bottom-sheet version of orderCode built through createDialogBase. Outside touches are
        // disabled the same way.
        View mLinearLayout = mInflater.inflate(R.layout.dialog_order_code, null);
        final Dialog dialog = DialogUtils.createDialogBase(mContext, mLinearLayout, Gravity.BOTTOM, 0, true);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setContentView(mLinearLayout);
        ImageView payAlipayImg = (ImageView) mLinearLayout.findViewById(R.id.iv_order_code);
        TextView amount = (TextView) mLinearLayout.findViewById(R.id.tv_pay_amount);
        ImageView iv_close = (ImageView) mLinearLayout.findViewById(R.id.iv_close);
        // Here the listener receives both the code image and the amount TextView to fill.
        listener.orderCode(payAlipayImg, amount);
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * 资讯评论
     */
    public static void infoComment(final FragmentActivity activity, final InfoDetailFragment mFragment, LayoutInflater inflater, final String nid) {
        // Comment box for the news item nid, in a plain Dialog without a title bar.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_comment,
                null);
        final Dialog mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.show();
        mDialog.getWindow().setContentView(layout);
        final EditText mComment = (EditText) layout.findViewById(R.id.comment);  //评论
        TextView mSubmit = (TextView) layout.findViewById(R.id.submit);//提交

        // Submit trims the text. Empty text shows a toast through the fragment and keeps the box
        // open.
        mSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = mComment.getText().toString().trim();
                if (!Utility.isEmpty(comment)) {
                    // The comment is URL-encoded as UTF-8, and the encoded form goes both to
                    // mFragment.getListener and to Api.submitComment. Any exception during
                    // encoding or submission is printed, and the box is cancelled either way.
                    try {
                        String encode = URLEncoder.encode(comment, "UTF-8");
                        Api.submitComment(mFragment, mFragment.getListener(encode), nid, encode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mDialog.cancel();
                } else {
                    mFragment.showToast("评论的内容不能为空喔");
                }
            }
        });
    }

    /**
     * 全部分类对话框
     */
    public static PopupWindow holdClassifyDialog(BaseFragment fragment, LayoutInflater mInflater,
                                                 final OnHoldClassifyListener listener, final List<TalkWordsVO> list, int width) {
        // Width is the caller's width less 40dp, converted by the fragment's dp2px, and the height
        // fills the parent. The constructor's true argument makes it focusable, so the back key
        // reaches it.
        View popu = mInflater.inflate(R.layout.popupwindow_hold_talk, null, false);
        PopupWindow classifyPop = new PopupWindow(popu, width - fragment.dp2px(40),
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        TextView talkName = (TextView) popu.findViewById(R.id.tv_title);
        ListView mListView = (ListView) popu.findViewById(R.id.listView);
        talkName.setText("全部");
        classifyPop.setAnimationStyle(R.anim.pop_right_anim);
        classifyPop.setFocusable(true);
        classifyPop.setBackgroundDrawable(new BitmapDrawable());
        classifyPop.setOutsideTouchable(true);
        // Without a list no adapter is set. The list is then empty and only the title entry
        // labelled all can be tapped.
        if (list != null) {
            HoldClassifyAdapter mAdapter = new HoldClassifyAdapter(mInflater, list, R.layout.talk_child_item1, "", null, 0);
            mListView.setAdapter(mAdapter);
        }
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row reports the id of its TalkWordsVO and then dismisses. The title row
                // dismisses first and reports an empty string in place of an id.
                TalkWordsVO mEntity = list.get(position);

                listener.holdClassify(mEntity.getId());
                classifyPop.dismiss();
            }
        });
        talkName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                classifyPop.dismiss();
                listener.holdClassify("");
            }
        });
        return classifyPop;
    }

    /**
     * Right-side filter panel. addView builds one ScreenRuleAdapter block per ScreenVO and appends
     * each adapter to adapterList. Reset restores each block's default. Affirm writes the
     * selections into postMap, and for type "1" into listPost, then calls listener.affirm.
     */
    public static PopupWindow clientPopup(Context context, LayoutInflater mInflater, List<ScreenRuleAdapter> adapterList,
                                          List<ScreenVO> list, final List<Map<String, Object>> listPost,
                                          Map<String, Object> postMap, int width, int height,
                                          OnDevelopClientTagListener listener, OnCalendarShowListener calendarListener,
                                          String type) {
        View popup = mInflater.inflate(R.layout.popupwindow_right, null, false);
        // Size is the caller's width less 40dp and height less 20dp, using this class's dp2px with
        // the application's display metrics.
        final PopupWindow popupWindow = new PopupWindow(popup, width - dp2px(40),
                height - dp2px(20), true);

        LinearLayout mLinearLayout = (LinearLayout) popup.findViewById(R.id.mLinearLayout);
        RelativeLayout mRelativeLayout_time = (RelativeLayout) popup.findViewById(R.id.mRelativeLayout_time);

        TextView reset = (TextView) popup.findViewById(R.id.tv_reset);                  //重置
        TextView affirm = (TextView) popup.findViewById(R.id.tv_affirm);                //确定

        final TextView tv_start_time = (TextView) popup.findViewById(R.id.tv_start_time);
        final TextView tv_end_time = (TextView) popup.findViewById(R.id.tv_end_time);

        // When a calendar listener is given, it first fills the start and end fields and the time
        // row through resetTime. The same call is repeated on reset.
        if (calendarListener != null) {
            calendarListener.resetTime(tv_start_time, tv_end_time, mRelativeLayout_time);
        }
        // adapterList is appended to, not cleared. Affirm reads list.get(i) for adapter index i,
        // so adapter positions match ScreenVO positions only when the caller passes an empty
        // adapterList and every ScreenVO produces a view.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                addView(context, list.get(i), mInflater, mLinearLayout, adapterList, i, type);
            }
        }
        popupWindow.setAnimationStyle(R.anim.pop_right_anim);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset empties each adapter's map and choose_map, copies the ScreenVO's saved
                // default back into its default value, and puts that default into postMap under
                // the condition key.
                if (adapterList != null && adapterList.size() > 0) {
                    for (ScreenRuleAdapter adapter : adapterList) {
                        if (adapter != null) {
                            adapter.map.clear();
                            adapter.choose_map.clear();
                            postMap.clear();
                            if (adapter.vo != null) {
                                ScreenVO vo = adapter.vo;
                                vo.setDefaultVal(vo.getSaveDefaultVal());
                                postMap.put(vo.getCondtionKey(), vo.getDefaultVal());
                            }
                            // notifyDataSetInvalidated makes each block redraw from its cleared
                            // selection state.
                            adapter.notifyDataSetInvalidated();
                        }
                    }
                }
                if (calendarListener != null) {
                    calendarListener.resetTime(tv_start_time, tv_end_time, mRelativeLayout_time);
                }
            }
        });

        //确定
        affirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String starTime = tv_start_time.getText().toString();
                String endTime = tv_end_time.getText().toString();

                // The time rule: both fields empty or both filled passes, and exactly one filled
                // posts event "001" asking for a time. When both are filled and the end parses
                // earlier than the start, event "001" carries the order error and the panel stays
                // open.
                if (Utility.isEmpty(starTime) && Utility.isEmpty(endTime) || (Utility.isNotEmpty(starTime) && Utility.isNotEmpty(endTime))) {
                    long star = TimeUtil.stringToLong(starTime);
                    long end = TimeUtil.stringToLong(endTime);
                    if (end < star) {
                        EventBusUtil.sendEvent(new Event<>("001", "开始时间大于结束时间,请重新选择"));
                        return;
                    }
                    if (adapterList != null && adapterList.size() > 0) {
                        // Type "1" rebuilds listPost from scratch, and each condition key maps to
                        // the list of chosen values. Type "2" instead maps each key to one
                        // comma-joined string.
                        if (type.equals("1")) {
                            listPost.clear();
                        }
                        postMap.clear();
                        StringBuilder chooseValue = new StringBuilder();
                        for (int i = 0; i < adapterList.size(); i++) {
                            ScreenVO mEntity = list.get(i);

                            ScreenRuleAdapter adapter = adapterList.get(i);
                            if (adapter != null && adapter.choose_map != null && adapter.choose_map.size() > 0) {
                                // Values are taken in choose_map's iteration order. An adapter
                                // with no choice adds nothing under its key, so that key is absent
                                // from postMap.
                                List<String> condValueList = new ArrayList<>(adapter.choose_map.values());
                                switch (type) {
                                    case "1":
                                        postMap.put(mEntity.getCondtionKey(), condValueList);
                                        break;
                                    case "2":
                                        // The builder is reset for each block. Example: choices a,
                                        // empty and b append ",a,b", the empty value is skipped,
                                        // the leading comma is removed, and the key maps to "a,b".
                                        chooseValue.delete(0, chooseValue.length());
                                        for (String str : condValueList) {
                                            if (!Utility.isEmpty(str)) {

                                                chooseValue.append("," + str);
                                            }
                                        }
                                        if (chooseValue.length() > 0) {
                                            chooseValue.deleteCharAt(0);
                                        }
                                        postMap.put(mEntity.getCondtionKey(), chooseValue.toString());
                                        break;
                                }
                            }
                        }
                        if (type.equals("1")) {
                            // listPost receives the postMap object itself rather than a copy, so
                            // later changes the caller makes to postMap also show through
                            // listPost.
                            listPost.add(postMap);
                        }
                        listener.affirm();
                        popupWindow.dismiss();

                    } else {
                        // An empty adapterList means no block was built. This is reported as
                        // noChoose and the panel stays open.
                        listener.noChoose();
                    }
                } else {
                    EventBusUtil.sendEvent(new Event<>("001", "请选择时间"));
                }
            }
        });
        // The start and end fields ask the calendar listener for a date with "1" and "2"
        // respectively, passing the field the picked date should fill.
        tv_start_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarListener.showCalendar("1", tv_start_time);
            }
        });
        tv_end_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarListener.showCalendar("2", tv_end_time);

            }
        });
        return popupWindow;
    }

    /**
     * CreatListUtils builds one filter block and its adapter for the ScreenVO at index i. The
     * block goes into the layout and the adapter into lists only when a view was produced. A null
     * layout adds nothing.
     */
    private static void addView(Context context, ScreenVO v, LayoutInflater mInflater, LinearLayout layout, List<ScreenRuleAdapter> lists, int i, String type) {
        if (layout != null) {
            CreatListUtils creatList = new CreatListUtils(context, mInflater, v, i, type);
            if (creatList.getView() != null) {
                layout.addView(creatList.getView());
                lists.add(creatList.getAdapter());
            }
        }
    }


    /*
     * 扫码成功
     */
    public static Dialog captureSuccessHint(final Context context, final String code, final OnCaptureListener listener) {
        // Non-cancelable result dialog for a scanned code, returned already showing, with the code
        // shown in its text view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_capture, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(view);

        final TextView tv_goods_code = (TextView) view.findViewById(R.id.tv_goods_code);
        TextView tvButton1 = (TextView) view.findViewById(R.id.tv_button1);
        TextView tvButton2 = (TextView) view.findViewById(R.id.tv_button2);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        tv_goods_code.setText(code);
        // Continue hands the code TextView to onContinue and the second button calls
        // onCreateOrder, each before dismissing. Close dismisses first and then calls onClose.
        tvButton1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onContinue(tv_goods_code);
                dialog.dismiss();
            }
        });
        tvButton2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onCreateOrder();
                dialog.dismiss();
            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClose();
            }
        });
        return dialog;
    }

    /**
     * 订单的时候选择小票数量
     */
    public static void ticketNumber(final Dialog ticketDialog, final Context context, final int maxNum, final TTicketInfoVO ticketInfoVO, final TicketModifiedNumberListener listener, String conTitle, String conOkStr) {
        // Ticket quantity picker bounded 1..maxNum. The dialog never writes the number itself.
        // Minus and plus call onSubtract and onAdd with the number and hint views, and the
        // listener updates them; this code only gates those calls on the current text and toggles
        // the icons.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ticket_number, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(view);

        TextView mType = (TextView) view.findViewById(R.id.tv_title);
        RelativeLayout mRelativeLayout_minus = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_minus);
        RelativeLayout mRelativeLayout_plus = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_plus);
        final TextView tvNumber = (TextView) view.findViewById(R.id.tv_ticket_number);
        TextView tvNumberHint = (TextView) view.findViewById(R.id.tv_hint);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_affirm);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        final ImageView ivJian = (ImageView) view.findViewById(R.id.minus);
        final ImageView ivJia = (ImageView) view.findViewById(R.id.plus);
        if (Utility.isNotEmpty(conTitle)) {
            mType.setText(conTitle);
        }
        if (Utility.isNotEmpty(conOkStr)) {
            tvTitle.setText(conOkStr);
        }
        tvNumberHint.setText("最多" + maxNum + "张");
        // When opened from ticketDialog the count starts at maxNum. When standalone it starts at
        // 1, and with maxNum 1 both icons are disabled because no change is possible.
        if (ticketDialog != null) {
            tvNumber.setText(maxNum + "");
        } else {
            tvNumber.setText("1");
            if (maxNum == 1) {
                ivJian.setEnabled(false);
                ivJia.setEnabled(false);
            }
        }

        // maxNum is passed to the listener before any click handler is attached.
        listener.getTicketMaxNumber(maxNum);
        mRelativeLayout_minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard reads the view's text, so the listener must keep it an integer string.
                // Example with maxNum 3 and the view showing 2: onSubtract is called, plus is
                // re-enabled, and the local copy drops to 1, which disables the minus icon.
                int number = Integer.parseInt(tvNumber.getText().toString());
                if (number > 1) {
                    listener.onSubtract(tvNumber, tvNumberHint);
                    if (!ivJia.isEnabled()) {
                        ivJia.setEnabled(true);
                    }
                    number--;
                    if (number == 1) {
                        ivJian.setEnabled(false);
                    }
                }
            }
        });
        mRelativeLayout_plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(tvNumber.getText().toString());
                // Mirror of minus. Example with maxNum 3 and the view showing 2: onAdd is called,
                // minus is re-enabled, and the local copy reaches 3, which disables plus.
                if (number < maxNum) {
                    listener.onAdd(tvNumber, tvNumberHint);

                    if (!ivJian.isEnabled()) {
                        ivJian.setEnabled(true);
                    }
                    number++;
                    if (number == maxNum) {
                        ivJia.setEnabled(false);
                    }
                }

            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                dialog.dismiss();
            }
        });
        // Confirm parses the shown count and passes it with the ticket to onAffirm, then closes
        // the parent ticketDialog when there is one, and finally this dialog, so both sheets close
        // together.
        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String ticketNum = tvNumber.getText().toString();
                if (!Utility.isEmpty(ticketNum)) {
                    listener.onAffirm(ticketInfoVO, Integer.parseInt(ticketNum));
                    if (ticketDialog != null) {
                        ticketDialog.dismiss();
                    }
                    dialog.dismiss();

                }

            }
        });

    }


    /**
     * 商品时间排序
     */
    public static PopupWindow goodsSort(final BaseActivity activity, LayoutInflater mInflater, final OnClassifyListener listener, final TextView tv_sort,
                                        Map<String, String> timeSortDate, String selectText, CleanMapListener mCleanMapListener) {
        //获取布局
        View popView = mInflater.inflate(R.layout.dialog_goods_time_sort, null, false);
        //设置布局
        final PopupWindow timePop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A null adapter is set only when timeSortDate is non-null. Otherwise the list keeps no
        // adapter at all.
        ListView mListView = (ListView) popView.findViewById(R.id.mListView);
        if (timeSortDate != null) {
            mListView.setAdapter(null);
        }

        timePop.setAnimationStyle(R.anim.pop_right_anim);
        timePop.setFocusable(true);
        // 设置点击外部是否关闭
        timePop.setBackgroundDrawable(new BitmapDrawable());
        timePop.setOutsideTouchable(true);
        // On any dismissal the sort label goes back to the color23 colour and the triangle icon on
        // its right, so the host need not reset it.
        timePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_sort.setTextColor(activity.getResources().getColor(R.color.color23));
                tv_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.customer_screen_triangle_button, 0);
            }
        });
        return timePop;
    }

    /*
     * 日历
     */
    public static Dialog calendarDialog(final Context context, LayoutInflater mInflater, Calendar calendar, OnCalendarAffirmListener affirmListener) {
        // Date picker in a plain Dialog without a title bar. The header texts come from
        // updateTime, the grid cells from a CaledarAdapter, and picks are filtered before they
        // reach affirmListener.
        RelativeLayout layout = (RelativeLayout) mInflater.inflate(
                R.layout.dialog_calendar, null);
        final Dialog calendarDialog = new Dialog(context);
        calendarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        calendarDialog.show();
        calendarDialog.getWindow().setContentView(layout);

        TextView mTvYear = (TextView) layout.findViewById(R.id.tv_year);        //年
        TextView mTvMonth = (TextView) layout.findViewById(R.id.tv_month);      //月
        TextView mTvChooseYearMonth = (TextView) layout.findViewById(R.id.tv_choose_year_month);

        ImageView mIvLeft = (ImageView) layout.findViewById(R.id.iv_left);
        ImageView mIvRight = (ImageView) layout.findViewById(R.id.iv_right);

        final CalendarDateView mCalendarDateView = (CalendarDateView) layout.findViewById(R.id.calendarDateView);
        TextView mTvCancel = (TextView) layout.findViewById(R.id.tv_cancel);        //取消
        TextView mTvAffirm = (TextView) layout.findViewById(R.id.tv_affirm);        //确定

        // The header starts at the caller's calendar. Calendar.MONTH counts from 0, so January
        // arrives as 0 and is shown as 1.
        updateTime(mTvYear, mTvMonth, mTvChooseYearMonth, calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.WEEK_OF_MONTH));

        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                // convertView is reused when the calendar supplies one. Days with mothFlag not 0
                // are drawn grey (0xff9299a1) and the rest dark (0xff444444), and the secondary
                // text view is hidden.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_calendar, null);
                }
                TextView textView = (TextView) convertView.findViewById(R.id.chinaText);
                TextView text = (TextView) convertView.findViewById(R.id.text);
                text.setText(bean.day + "");
                if (bean.mothFlag != 0) {
                    text.setTextColor(0xff9299a1);
                } else {
                    text.setTextColor(0xff444444);
                }
                textView.setVisibility(View.GONE);
                return convertView;
            }
        });
        //点击日历值
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, CalendarBean bean) {
                // The tapped day is turned into a year-month-day string for TimeUtil. A result of
                // 0 is treated as unparsable and the tap is ignored.
                long time = TimeUtil.stringToLong(bean.year + "-" + bean.moth + "-" + bean.day);
                if (time != 0) {
                    boolean flag = false;                   //false可以修改并且提交,true不可以修改不可以提交
                    // In PromotionListActivity any date is accepted. Elsewhere a date later than
                    // the current time triggers errorToast and is not applied. An accepted date
                    // updates the header and reaches affirmTime with flag false.
                    if (context instanceof PromotionListActivity) {
                        flag = false;
                    } else {
                        if (time > System.currentTimeMillis()) {
                            affirmListener.errorToast();
                            flag = true;
                        } else {
                            flag = false;
                        }
                    }

                    if (!flag) {
                        updateTime(mTvYear, mTvMonth, mTvChooseYearMonth, bean.year, bean.moth, bean.day, bean.week);
                        //选择日期的接口回调
                        affirmListener.affirmTime(bean, flag);
                    }
                }
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarDialog.dismiss();
            }
        });
        mTvAffirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends affirmTime(null, true), while per-date picks send a bean and
                // false, so the listener can tell a confirmation from a selection.
                affirmListener.affirmTime(null, true);
                calendarDialog.dismiss();
            }
        });
        mIvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows move the calendar pager one item back or forward, without animation.
                int mes = mCalendarDateView.getCurrentItem();
                mCalendarDateView.setCurrentItem(mes - 1, false);
            }
        });
        mIvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int mes = mCalendarDateView.getCurrentItem();
                mCalendarDateView.setCurrentItem(mes + 1, false);
            }
        });

        return calendarDialog;
    }


    /**
     * Writes the three header texts: the year followed by 年, then month, day and the text
     * TimeUtil.getWeek returns for week, then TimeUtil.getMonth for month followed by 月 and the
     * year.
     */
    private static void updateTime(TextView mTvYear, TextView mTvMonth, TextView mTvChooseYearMonth, int year, int month, int day, int week) {
        mTvYear.setText(year + "年");
        mTvMonth.setText(month + "月" + day + "日" + TimeUtil.getWeek(week + ""));
        mTvChooseYearMonth.setText(TimeUtil.getMonth(month) + "月" + " " + year);
    }

    /**
     * 商品列表的提示框
     */
    public static Dialog goodsListHint(Context context, final BaseActivity activity, LayoutInflater mInflater,
                                       String title, String title1, String title2, final String mKey,
                                       final OnUpDataActivityListener listener, boolean isSort) {
        // Two-button prompt for the goods list, returned already showing and not cancelable. mKey
        // decides what the first button does.
        View view = mInflater.inflate(R.layout.dialog_hint_cancel, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(view);

        TextView tvTitle = (TextView) dialog.getWindow().findViewById(R.id.text_title);
        TextView tvButton1 = (TextView) dialog.getWindow().findViewById(R.id.tv_button1);
        TextView tvButton2 = (TextView) dialog.getWindow().findViewById(R.id.tv_button2);
        tvTitle.setText(title);
        tvButton1.setText(title1);
        tvButton2.setText(title2);

        // The HOT key or isSort hides the first button, leaving only the second, which only
        // dismisses. A null mKey throws NullPointerException at equals.
        if (mKey.equals("HOT") || isSort) {
            tvButton1.setVisibility(View.GONE);
        }
        tvButton1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // SAL and ATR send the listener to all goods, and NEW and ALL to the OFF_PUB list.
                // PUB shares text through ShareUtils for the given package name. Other keys only
                // dismiss, and a null listener skips the update.
                switch (mKey) {
                    case "SAL":                 //待销售
                    case "ATR":
                        if (listener != null) {
                            listener.upDataAct(Urls.TYPE_TO_GOODS, "ALL", "全部商品");
                        }
                        break;
                    case "NEW":                      //新品
                    case "ALL":
                        if (listener != null) {
                            listener.upDataAct(Urls.TYPE_TO_GOODS, "OFF_PUB", "上架商品");
                        }
                        break;
                    case "PUB":                 //上架商品分享
                        ShareUtils.shareTexts(activity, "com.tencent.mm");
                        break;
                }
            }
        });
        tvButton2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * 下载图片时的弹框
     */
    public static Dialog showDownloadDialog(final BaseActivity activity, LayoutInflater mInflater, String url) {
        // Non-cancelable progress dialog that downloads url with OkHttpUtils into
        // ImageUtils.photoDic() and closes on either completion or error.
        View loadingView = mInflater.inflate(R.layout.dialog_generals_down, null);
        final Dialog mDownloadDialog = new AlertDialog.Builder(activity, R.style.CustomDialog).create();
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.cancel();
        mDownloadDialog.show();
        mDownloadDialog.getWindow().setContentView(loadingView);

        final RoundProgressBar mProgress = (RoundProgressBar) loadingView.findViewById(R.id.roundProgressBar);
        mProgress.setTextColor(Color.rgb(198, 156, 109));
        // The file name is the current time in milliseconds, then a 10-character random string,
        // then .png, so repeated saves of the same url get separate files.
        OkHttpUtils.get().url(url).build().execute(
                new FileCallBack(ImageUtils.photoDic().getPath(), System.currentTimeMillis() + RandomNum.createRandomString(10) + ".png") {

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // Progress arrives as a fraction and is scaled to a whole percent by
                        // truncation. For example 0.437 becomes 43. Zero is skipped.
                        if (progress > 0) {
                            int pro = (int) (progress * 100);
                            mProgress.setProgress(pro);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDownloadDialog.dismiss();
                        activity.showToast("保存失败");
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        mDownloadDialog.dismiss();
                        try {
                            // On success the file is inserted into the MediaStore image collection
                            // and a media-scanner broadcast is sent for it, then a success toast
                            // is shown. A FileNotFoundException is printed and no toast is shown.
                            MediaStore.Images.Media.insertImage(activity.getContentResolver(), response.getAbsolutePath(), response.getName(), null);
                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(response)));
                            activity.showToast("保存成功");                                //保存图片至相册
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });


        return mDownloadDialog;
    }


    /**
     * 商品话术推送对话框
     */
    public static Dialog goodsTalkEditDialog(final BaseActivity activity, final TalkWordsVO data, final
    TalkPushListener listener) {
        // Edit-and-push sheet for one talk entry, built on createDialogBase and already showing.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_goods_talk_dialog, null);
        final Dialog dialog = DialogUtils.createDialogBase(activity, view, Gravity.BOTTOM, 0, true);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView tv_push = (TextView) view.findViewById(R.id.tv_push);
        final EditText et_msg = (EditText) view.findViewById(R.id.et_msg);
        final TextView tv_msg_number = (TextView) view.findViewById(R.id.tv_msg_number);
        // talkPushView gives the listener the field and counter to prefill before the watcher
        // below is attached, so prefilled text does not pass through the watcher.
        listener.talkPushView(et_msg, tv_msg_number);
        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows characters left out of 70. For example, 25 characters show
                // 剩余45字. Text longer than 70 blanks the counter.
                int size = s.toString().length();
                if (size <= 70) {
                    tv_msg_number.setText("剩余" + (Utility.isEmpty(s.toString()) ? 70 : (70 - s.toString().length())) + "字");
                } else {
                    tv_msg_number.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.closeInputMethod();
            }
        });

        tv_push.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Push writes the trimmed text into data, reports it with code 2, hides the
                // keyboard, clears the field and dismisses. Empty text only shows a toast.
                String msg = et_msg.getText().toString().trim();
                if (!Utility.isEmpty(msg)) {
                    data.setContent(msg);
                    listener.talkPushListener(data, 2);
                    activity.closeInputMethod();
                    et_msg.setText("");
                    dialog.dismiss();
                } else {
                    activity.showToast("请输入需要推送的话术");
                }
            }
        });
        // Hiding the keyboard on every dismissal also covers closing by the back key or an outside
        // touch, which the buttons' own calls do not reach.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.closeInputMethod();
            }
        });
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE opens the keyboard as soon as the sheet's window gets
        // focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        return dialog;
    }

    /**
     * 选择某件商品并且修改折扣与单价的对话框
     */
    public static Dialog orderDiscountDialog(final BaseActivity activity, final CreateOrderListener listener, final CreateOrderEntity ceEntity) {
        // Editor for one order line's price or discount. A typed price takes precedence, and the
        // discount field is read only when the price field is empty.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_order_discount, null);
        final Dialog dialog = DialogUtils.createDialogBase(activity, view, Gravity.BOTTOM, 0, true);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);              //关闭
        ImageView iv_goods_pic = (ImageView) view.findViewById(R.id.iv_goods_pic);
        TextView tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
        TextView tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
        TextView tv_lowest_price = (TextView) view.findViewById(R.id.tv_lowest_price);
        TextView tv_lowest_discount = (TextView) view.findViewById(R.id.tv_lowest_discount);

        final EditText et_goods_price_make = (EditText) view.findViewById(R.id.et_goods_price_make);         //改价--元
        final EditText et_discount_decimal = (EditText) view.findViewById(R.id.et_discount_decimal);         //改价--折
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);                                             //取消
        TextView tv_affirm = (TextView) view.findViewById(R.id.tv_affirm);                                            //确定
        final TextView tv_unit = (TextView) view.findViewById(R.id.tv_unit);
        //商品图片
        ImageUtils.setImageUrl(ceEntity.getSmallPic(), iv_goods_pic, R.mipmap.default_small);
        tv_goods_name.setText(ceEntity.getGoodsName());
        tv_goods_price.setText("¥" + ceEntity.getCurrentPrice());
        //最低价格
        tv_lowest_price.setText("最低" + ceEntity.getLowestPrice() + "元");
        //最低折扣
        tv_lowest_discount.setText("最低" + ceEntity.getDiscount() + "折");
        //原价,默认是原价
        et_goods_price_make.setHint(ceEntity.getOriginalPrice() + "");
        //关闭
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanEditText(et_goods_price_make, et_discount_decimal, dialog, activity);
            }
        });

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanEditText(et_goods_price_make, et_discount_decimal, dialog, activity);
            }
        });
        // The listener receives the price label, both inputs, the unit view and the entity, and
        // may tie the two fields together as the user types.
        listener.modifyPrice(tv_goods_price, et_goods_price_make, et_discount_decimal, tv_unit, ceEntity);

        tv_affirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read trimmed. A price of just a dot is ignored and the dialog
                // stays open.
                String price = et_goods_price_make.getText().toString().trim();
                String discount = et_discount_decimal.getText().toString().trim();
                if (Utility.isNotEmpty(price)) {
                    if (Utility.isEmpty(price) || price.equals(".")) {

                    } else {
                        if (ceEntity == null) {
                            return;
                        }
                        //修改商品单价,改为当前单价
                        BigDecimal priceB = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP);
                        // The price is rounded half-up to 2 places and must lie between the lowest
                        // and the original price, both inclusive. Example: original 200, lowest
                        // 120, input 150 gives a current price of 150.00 and a discount of 150.00
                        // × 10 / 200 = 7.5 at one decimal place, with discount type "3".
                        if (priceB.compareTo(ceEntity.getLowestPrice()) < 0) {
                            activity.showToast("商品价格已低于最低销售价，请重新输入价格");
                        } else if (priceB.compareTo(ceEntity.getOriginalPrice()) > 0) {
                            activity.showToast("商品价格已高于原价，请重新输入价格");
                        } else {
                            ceEntity.setCurrentPrice(priceB);
                            ceEntity.setCurrentDiscount(priceB.multiply(BigDecimal.valueOf(10)).divide(ceEntity.getOriginalPrice(), 1, BigDecimal.ROUND_HALF_UP));
                            //设置折扣类型:1,打折订单中的全部商品,2,打折选中的某件商品,3,手动修改选中的某件商品的价格
                            ceEntity.setDiscountType("3");
                            // Only a CreateOrderActivity host recalculates order totals here.
                            // Other hosts get only the updated entity.
                            if (activity instanceof CreateOrderActivity) {
                                ((CreateOrderActivity) activity).calculateAllPrice();
                            }
                            cleanEditText(et_goods_price_make, et_discount_decimal, dialog, activity);
                        }

                    }
                } else {
                    // An empty price with an empty or dot-only discount does nothing and keeps the
                    // dialog open.
                    if (Utility.isNotEmpty(discount) && !".".equals(discount)) {
                        //折扣
                        BigDecimal discountB = BigDecimal.valueOf(Double.parseDouble(discount.toString())).divide(BigDecimal.TEN);
                        // The input is divided by ten. Input 75 becomes 7.5, which must not exceed
                        // 10 (input 100) and must not be below the entity's lowest discount. A
                        // valid value goes to affirmDiscount with type "2" for this single line.
                        if (discountB.compareTo(BigDecimal.TEN) > 0) {
                            activity.showToast("不能超过100%");
                        } else if (ceEntity.getDiscount().compareTo(discountB) > 0) {
                            activity.showToast("不能小于最低折扣");
                        } else {
                            //单一商品折扣
                            listener.affirmDiscount("2", discountB, ceEntity);
                            // A null price field makes cleanEditText clear only the discount input
                            // before hiding the keyboard and dismissing.
                            cleanEditText(null, et_discount_decimal, dialog, activity);
                        }
                    }
                }

            }
        });

        //对话框消失时清空输入
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal clears both fields. The null dialog makes cleanEditText skip
                // dismiss, since the dialog is already closing.
                cleanEditText(et_goods_price_make, et_discount_decimal, null, activity);

            }
        });
        //弹出时显示软键盘
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        return dialog;
    }

    /**
     * Whole-order discount sheet. It uses the same divide-by-ten conversion and bounds as the
     * per-line branch, checks against lowest_discount and reports type "1" with no entity.
     * Example: input 85 becomes 8.5, which is accepted when lowest_discount is 8.
     */
    public static Dialog discountDialog(final BaseActivity activity, final CreateOrderListener listener, final BigDecimal lowest_discount) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_all_order_discount, null);
        final Dialog dialog = DialogUtils.createDialogBase(activity, view, Gravity.BOTTOM, 0, true);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);              //关闭
        TextView tv_lowest_discount = (TextView) view.findViewById(R.id.tv_lowest_discount);    //最低折扣
        final EditText et_discount_decimal = (EditText) view.findViewById(R.id.et_discount_decimal);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_affirm = (TextView) view.findViewById(R.id.tv_affirm);

        tv_lowest_discount.setText("最低" + lowest_discount + "折");
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanEditText(null, et_discount_decimal, dialog, activity);
            }
        });

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanEditText(null, et_discount_decimal, dialog, activity);
            }
        });
        tv_affirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String discount = et_discount_decimal.getText().toString().trim();
                if (Utility.isNotEmpty(discount) && !".".equals(discount)) {
                    //折扣
                    BigDecimal discountB = BigDecimal.valueOf(Double.parseDouble(discount.toString())).divide(BigDecimal.TEN);
                    // A dot or empty input skips both checks and leaves the sheet open without a
                    // toast.
                    if (discountB.compareTo(BigDecimal.TEN) > 0) {
                        activity.showToast("不能超过100%");
                    } else if (lowest_discount.compareTo(discountB) > 0) {
                        activity.showToast("不能小于最低折扣");
                    } else {
                        //整单折扣
                        listener.affirmDiscount("1", discountB, null);
                        cleanEditText(null, et_discount_decimal, dialog, activity);
                    }
                }

            }
        });
        //对话框消失时清空输入
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cleanEditText(null, et_discount_decimal, null, activity);

            }
        });
        //弹出时显示软键盘
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        return dialog;
    }

    /**
     * Shared closing step. It clears whichever fields are non-null and moves focus to the price
     * field when present. It then hides the keyboard through activity, so activity must be
     * non-null, and dismisses only when a dialog is given, which lets onDismiss handlers call it
     * without dismissing again.
     */
    private static void cleanEditText(EditText et_goods_price_make, EditText et_discount_decimal, Dialog dialog, BaseActivity activity) {
        if (et_goods_price_make != null) {
            et_goods_price_make.setText("");
            et_goods_price_make.requestFocus();
        }
        if (et_discount_decimal != null) {
            et_discount_decimal.setText("");
        }
        activity.closeInputMethod();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Common bottom-sheet factory: FullHeightDialog style, dialogStyle animation, full width,
     * content height and the given gravity. window_margin goes straight to setPadding in pixels on
     * all four sides; 12 gives the inset sheets. With isShow false the dialog is returned unshown
     * but with its content view already set.
     */
    public static Dialog createDialogBase(Context context, View view, int gravity, int window_margin, boolean isShow) {
        Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogStyle);
        // 设置边距
        window.getDecorView().setPadding(window_margin, window_margin, window_margin, window_margin);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        window.setAttributes(lp);
        if (isShow) {
            dialog.show();
        }
        dialog.getWindow().setContentView(view);
        return dialog;
    }

    /**
     * 小票
     */
    public static Dialog ticketDialog(final BaseActivity activity, final List<TTicketInfoVO> allTicket
            , List<CreateOrderEntity> orderEntity, BigDecimal allSalesPrice, BigDecimal allNumber, TicketModifiedNumberListener listener, TTicketInfoVO cooperationTtikcetInfo) {
        // Ticket chooser for an order. The adapter holds at most one selection, both in
        // selectTicket and as the only key in map. Confirm either opens ticketNumber for
        // cooperation tickets, reports a count of 1 for other tickets, or reports null with 0 when
        // nothing is selected.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_order_ticket, null);
        final Dialog dialog = DialogUtils.createDialogBase(activity, view, Gravity.BOTTOM, 0, true);
        TextView tv_affirm = (TextView) view.findViewById(R.id.tv_affirm);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);      //关闭
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        final TicketOrderAdapter adapter = new TicketOrderAdapter(activity, allTicket);

        // A preselected cooperation ticket is marked before the adapter is attached, so the first
        // draw already shows it chosen.
        if (cooperationTtikcetInfo != null) {
            adapter.selectTicket = cooperationTtikcetInfo;
            adapter.map.put(cooperationTtikcetInfo.getTicketId(), true);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TicketOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                final TTicketInfoVO ticketInfoVO = allTicket.get(pos);
                // Tapping an unselected ticket clears any other selection and selects it. Tapping
                // the selected ticket deselects it, leaving map empty and selectTicket null.
                if (adapter.map.get(ticketInfoVO.getTicketId()) == null) {
                    if (adapter.map.size() > 0) {
                        adapter.map.clear();
                        adapter.selectTicket = null;
                    }
                    adapter.selectTicket = ticketInfoVO;
                    adapter.map.put(ticketInfoVO.getTicketId(), true);
                } else {
                    adapter.selectTicket = null;
                    adapter.map.remove(ticketInfoVO.getTicketId());
                }
                adapter.notifyDataSetChanged();
            }
        });


        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.closeInputMethod();
            }
        });
        tv_affirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final TTicketInfoVO ticketInfoVO = adapter.selectTicket;
                //判断是否选择小票
                if (ticketInfoVO != null) {
                    // Type "2" tickets need a quantity. The cap is how many times the ticket's
                    // threshold, getLeastMoney, fits into the qualifying total, then limited by
                    // sheetLimit.
                    if (ticketInfoVO.getType().equals("2")) {        //合作小票
                        //计算最大数量
                        String usingRange = Utility.isEmpty(ticketInfoVO.getUsingRange()) ? "" : ticketInfoVO.getUsingRange();
                        int maxNumber = 0;
                        // Range "1" uses the whole order: the amount when useType is "1", the
                        // piece count when it is "2". Example: total 350 with a threshold of 100
                        // gives 3 under ROUND_DOWN, and a sheetLimit of 2 then lowers it to 2.
                        switch (usingRange) {
                            case "1":                                        //不限
                                if (!Utility.isEmpty(allSalesPrice) && !Utility.isEmpty(allNumber)) {
                                    //判断使用门槛为件数还是金额
                                    switch (ticketInfoVO.getUseType()) {
                                        case "1":
                                            maxNumber = allSalesPrice.divide(ticketInfoVO.getLeastMoney(), 0, BigDecimal.ROUND_DOWN).intValue();
                                            break;
                                        case "2":
                                            maxNumber = allNumber.divide(ticketInfoVO.getLeastMoney(), 0, BigDecimal.ROUND_DOWN).intValue();
                                            break;
                                    }
                                }

                                break;
                            // Range "2" uses only the goods matching the ticket's brand or goods
                            // ids, summed by CalculateUtils, with index 0 for the amount and 1 for
                            // the count. Integer parts are divided, so 259.9 over 100 becomes 259
                            // / 100 = 2.
                            case "2":
                                BigDecimal[] allSalesPriceOrNumbers = CalculateUtils.getMeetPirceOrNumber(orderEntity, ticketInfoVO.getBrandIds(), ticketInfoVO.getGoodsIds());
                                //判断使用门槛为件数还是金额
                                switch (ticketInfoVO.getUseType()) {
                                    case "1":
                                        maxNumber = allSalesPriceOrNumbers[0].intValue() / ticketInfoVO.getLeastMoney().intValue();
                                        break;
                                    case "2":
                                        maxNumber = allSalesPriceOrNumbers[1].intValue() / ticketInfoVO.getLeastMoney().intValue();
                                        break;
                                }
                                break;
                        }
                        // An unmatched range or useType leaves maxNumber at 0, and ticketNumber is
                        // still opened with that cap.
                        if (maxNumber > ticketInfoVO.getSheetLimit()) {
                            maxNumber = ticketInfoVO.getSheetLimit();
                        }
                        // This dialog is passed on so that the quantity dialog's confirm closes
                        // both sheets.
                        ticketNumber(dialog, activity, maxNumber, ticketInfoVO, listener, "", "");
                    } else {
                        // Non-cooperation tickets skip the quantity step and report exactly one
                        // sheet.
                        listener.onAffirm(ticketInfoVO, 1);
                        dialog.dismiss();
                    }
                } else {
                    listener.onAffirm(ticketInfoVO, 0);
                    dialog.dismiss();
                }


            }
        });

        return dialog;
    }


    /**
     * 订单快速搜索顾客
     */
    public static PopupWindow searchCustomerPop(final BaseActivity activity, LayoutInflater inflater, final List<TFocusCustomerVO> list, final SearchCustomerListener listener, SearchOrderCustomerAdapter adapter) {
        // Dropdown of matched customers using the adapter the caller supplies. Focusable is never
        // set, so it stays non-focusable and the caller's input field keeps the keyboard while it
        // shows.
        View layout = inflater.inflate(R.layout.popu_goods_detail_type, null);
        //设置布局中的View
        final PopupWindow pop = new PopupWindow(layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //控制popuWindow点击屏幕其他地方消失
        pop.setOutsideTouchable(true);
        //设置背景
        pop.setBackgroundDrawable(new BitmapDrawable());
        // MaxListView caps the list height at 176dp and scrolls beyond that.
        MaxListView mListView = (MaxListView) layout.findViewById(R.id.mListView);
        mListView.setListViewHeight(dp2px(176));
        mListView.setAdapter(adapter);
        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Because the popup is not focusable and is outside-touchable, taps outside arrive
                // here as ACTION_OUTSIDE. They close the popup and are consumed.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pop.dismiss();
                    return true;
                }
                return false;
            }
        });
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index list, so list must match the adapter's rows. With a null
                // listener a tap does nothing and the popup stays open.
                TFocusCustomerVO focusCustomerVO = list.get(position);
                if (listener != null) {
                    listener.searchCustomerSuccess(focusCustomerVO);
                    pop.dismiss();
                }
            }
        });
        return pop;

    }

    /**
     * Quantity editor for one spec row of an order, in a plain Dialog without a title bar.
     */
    public static void compileNumDialog(final CreateOrderActivity activity, final InventoryOneAdapter oneSpecAdapter, LayoutInflater inflater, final InventoryMapVO bean, final List<InventoryMapVO> list, final CreateOrderEntity createEntity, String specOne, final Map<String, InventoryMapVO> mapStringList, int selectPos) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_compile_number, null);
        final Dialog mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.show();
        mDialog.getWindow().setContentView(layout);
        final EditText mValue = (EditText) layout.findViewById(R.id.et_number);         //数值
        TextView mCancel = (TextView) layout.findViewById(R.id.tv_cancel);                  //取消
        TextView mAffirm = (TextView) layout.findViewById(R.id.tv_affirm);                  //确定

        // bean's quantity is prefilled only when it is positive, with the cursor at the end and
        // the text selected on focus.
        if (bean.getQuantity().compareTo(BigDecimal.ZERO) > 0) {
            mValue.setText(bean.getQuantity() + "");
            mValue.setSelection(mValue.getText().length());
            mValue.setSelectAllOnFocus(true);
        }

        mAffirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast. Text that is not a number makes new BigDecimal
                // throw.
                if (Utility.isEmpty(mValue.getText().toString().trim())) {
                    activity.showToast("输入的数量必须大于0喔");
                } else {
                    BigDecimal mV = new BigDecimal(mValue.getText().toString().trim());
                    // When bean.num holds a stock figure, an entry above it is refused with a
                    // toast. When bean.num is empty any number is accepted.
                    if (!Utility.isEmpty(bean.getNum()) && (Utility.isEmpty(bean.getNum()) || (mV.compareTo(BigDecimal.valueOf(Double.parseDouble(bean.getNum()))) > 0))) {
                        if (mV.compareTo(BigDecimal.ZERO) == 0) {
                            activity.showToast("输入的数量必须大于0喔");
                        } else {
                            activity.showToast("不能超过库存喔");
                        }
                    } else {
                        // On acceptance the order is: store the value, let the adapter recompute
                        // the entity's quantity from list, refresh the spec count for specOne at
                        // selectPos, recalculate the order totals, redraw, and close.
                        bean.setQuantity(mV);
                        oneSpecAdapter.calculationGoodsQuantity(list, createEntity);
                        activity.updateSpecNumber(specOne, createEntity, mapStringList, selectPos);
                        activity.calculateAllPrice();
                        oneSpecAdapter.notifyDataSetChanged();
                        mDialog.dismiss();
                    }
                }
            }
        });
        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                activity.closeInputMethod();
            }
        });

        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.closeInputMethod();
            }
        });

    }

    /**
     * Converts dp to pixels with the application's display metrics, truncating the fraction. For
     * example, 40dp on a density-3 screen gives 120.
     */
    public static int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, MyApplication.getContext().getResources().getDisplayMetrics());
    }

    /**
     * 选择联系人和发布信息
     */
    public static Dialog photoOrContact(final BaseActivity activity, String type, final OnPhotoOrContactListener listener, String customerType) {
        // Inset bottom sheet (12px padding) with up to four option rows. Rows one to three call
        // onBtn1, onBtn2 and onBtn3, then dismiss.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_photo_or_contact_type_dialog, null);
        final Dialog dialog = createDialogBase(activity, view, Gravity.BOTTOM, 12, true);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);                                 //取消
        TextView tv_btn1 = (TextView) view.findViewById(R.id.tv_btn1);             //第一个按钮
        TextView tv_btn2 = (TextView) view.findViewById(R.id.tv_btn2);             //第二个按钮
        TextView tv_btn3 = (TextView) view.findViewById(R.id.tv_btn3);             //第三个按钮
        final TextView tv_btn4 = (TextView) view.findViewById(R.id.tv_btn4);             //第四个按钮
        final View line02 = view.findViewById(R.id.line02);             //线
        final View line03 = view.findViewById(R.id.line03);             //线

        // Types "1" and "4" hide the third row and its divider, and "4" also relabels the rows for
        // video and album. "2" relabels for choosing customers. "3" relabels for contact actions
        // and shows the fourth row unless customerType is "C". A null type throws at the switch.
        switch (type) {
            case "1":
                tv_btn3.setVisibility(View.GONE);
                line02.setVisibility(View.GONE);
                break;
            case "2":
                //添加顾客
                tv_btn1.setText("选择交易顾客");
                tv_btn2.setText("选择待发展顾客");
                tv_btn3.setText("添加新顾客");
                break;
            case "3":
                tv_btn1.setText("拨打电话");
                tv_btn2.setText("发短信");
                tv_btn3.setText("撩客");
                if (Utility.isEmpty(customerType) || (!customerType.equals("C"))) {
                    tv_btn4.setText("更新卡片");
                    tv_btn4.setVisibility(View.VISIBLE);
                    line03.setVisibility(View.VISIBLE);
                }
                break;
            case "4":
                //录制视频
                tv_btn3.setVisibility(View.GONE);
                line02.setVisibility(View.GONE);
                tv_btn1.setText("录视频");
                tv_btn2.setText("我的相册");
                break;
        }
        tv_btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBtn1();
                dialog.dismiss();
            }
        });
        tv_btn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBtn2();
                dialog.dismiss();
            }
        });
        tv_btn3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBtn3();
                dialog.dismiss();
            }
        });

        tv_btn4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The fourth row bypasses listener and reaches the host activity, and only when
                // that activity implements OnUpdateWeChatCardListener.
                if (activity instanceof OnUpdateWeChatCardListener) {
                    ((OnUpdateWeChatCardListener) activity).updateWeChatCardListener();
                }
            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 删除微信卡片
     */
    public static Dialog deleteWeChatCard(final FragmentActivity activity, final DeleteWeChatCardListener listener) {
        // Inset confirmation sheet. Delete calls the listener and then dismisses. Cancel only
        // dismisses.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_we_chat_card, null);
        final Dialog dialog = createDialogBase(activity, view, Gravity.BOTTOM, 12, true);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);                                     //取消
        TextView tv_btn1 = (TextView) view.findViewById(R.id.tv_btn1);             //删除

        tv_btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleteWeChatCard();
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 推广好礼,老板端
     */
    public static PopupWindow sharePromotion(final BaseActivity activity, final PushWorkListener listener, final ToolBoxEntity toolBoxEntity) {
        // Share bar as a PopupWindow. The tool-box layout is used when the entity has a maintain
        // type, and in that case the friends and download entries are hidden further down.
        View view = LayoutInflater.from(activity).inflate(toolBoxEntity != null &&
                        Utility.isNotEmpty(toolBoxEntity.getToolBoxMaintainType()) ? R.layout.dialog_share_promotion_tool_box :
                R.layout.dialog_share_promotion, null);
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Neither focusable nor outside-touchable, so touches outside go through to the screen
        // below and the bar stays up until cancel closes it.
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        view.findViewById(R.id.layout).setAlpha((float) 0.7);                 //弹框背景透明度70%
        LinearLayout mLinearLayoutFriends = (LinearLayout) view.findViewById(R.id.mLinearLayout_friends);   //朋友圈
        ImageView ivWeWork = (ImageView) view.findViewById(R.id.iv_weWork);
        ImageView ivWeChat = (ImageView) view.findViewById(R.id.iv_weChat);
        ImageView ivFriends = (ImageView) view.findViewById(R.id.iv_friends);
        LinearLayout mLinearLayoutDown = (LinearLayout) view.findViewById(R.id.mLinearLayout_download);       //保存图片
        ImageView ivDown = (ImageView) view.findViewById(R.id.iv_download);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // Cancel is the only entry that dismisses the popup; it then reports code 4. The others
        // report 8 work chat, 0 chat, 1 friends and 3 save image, each with a null dialog. Note
        // that these codes differ from showDialogShare, where chat is 1 and friends 2.
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                //取消
                listener.WorkListener(null, 4, null, null);
            }

        });
        ivWeWork.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.WorkListener(null, 8, null, null);
            }

        });
        ivWeChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.WorkListener(null, 0, null, null);
            }

        });

        ivFriends.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.WorkListener(null, 1, null, null);
            }
        });

        ivDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存图片
                listener.WorkListener(null, 3, null, null);
            }
        });
        if (toolBoxEntity != null && Utility.isNotEmpty(toolBoxEntity.getToolBoxMaintainType())) {
            mLinearLayoutFriends.setVisibility(View.GONE);
            mLinearLayoutDown.setVisibility(View.GONE);
        }
        return popupWindow;
    }


    /**
     * 添加分类或添加二级规格
     *
     * @param hint          文案提示
     * @param setHint       输入框提示
     * @param specTitleText 规格
     */
    public static Dialog addClassify(Context context, final DeleteOrCompileSpecTitleListener listener, final AddSpecInfoListener addSpecInfoListener,
                                     String hint, String setHint, String specTitleText) {
        // Single-field dialog for a category or second-level spec name, returned already showing.
        // With specTitleText empty it adds; with text it edits.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_classify, null);
        final Dialog mDialog = new Dialog(context, R.style.FullHeightDialog);
        mDialog.show();
        mDialog.getWindow().setContentView(view);
        final EditText et_child_classify = (EditText) view.findViewById(R.id.et_child_classify);         //子分类
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);              //取消
        TextView tv_affirm = (TextView) view.findViewById(R.id.tv_affirm);              //确定
        TextView tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        if (!Utility.isEmpty(hint)) {
            tv_hint.setText(hint);
        }

        if (!Utility.isEmpty(setHint)) {
            et_child_classify.setHint(setHint);
        }
        // In edit mode the field is prefilled and the whole text is selected, so typing replaces
        // it.
        if (!Utility.isEmpty(specTitleText)) {
            et_child_classify.setText(specTitleText);
            et_child_classify.setSelection(0, specTitleText.length());
        }

        tv_affirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_child_classify.getText().toString().trim();
                if (!Utility.isEmpty(content)) {
                    // When adding, addSpecInfoListener takes precedence over
                    // listener.addSpecTitle. Edits go to compileSuccess. If the needed listener is
                    // null, the dialog still closes.
                    if (Utility.isEmpty(specTitleText)) {
                        if (addSpecInfoListener != null) {
                            addSpecInfoListener.addSpecInfo(content);
                        } else if (listener != null) {
                            listener.addSpecTitle(content);
                        }
                    } else if (listener != null) {
                        listener.compileSuccess(content);
                    }
                    mDialog.dismiss();
                    // The field is cleared after dismissal, so showing the returned dialog again
                    // starts empty.
                    et_child_classify.setText("");
                } else {
                    ToastUtils.showToast("输入的内容不能为空");
                }
            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        return mDialog;
    }

    /**
     * 入库数量
     */
    public static Dialog addInventory(final BaseActivity activity, AddBaseGoodsVO vo, final List<GoodsSpecInfoVO> mList, List<GoodsPicVO> specPicList, final AddGoodsPicListener listener) {
        // Stock-in sheet. The adapter tracks per-spec additions in inventoryMap and a running
        // total, and keeps the three count labels it receives up to date.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_add_inventory, null);
        final Dialog dialog = createDialogBase(activity, view, Gravity.BOTTOM, 0, true);
        ImageView iv_goods_pic = (ImageView) view.findViewById(R.id.iv_goods_pic);         //图片
        TextView tv_now_inventory = (TextView) view.findViewById(R.id.tv_now_inventory);  //现有库存
        TextView tv_new_inventory = (TextView) view.findViewById(R.id.tv_new_inventory);  //本次入库
        TextView tv_inventory_total = (TextView) view.findViewById(R.id.tv_inventory_total); //总库存
        TextView tv_close = (TextView) view.findViewById(R.id.tv_cancel);                   //取消
        TextView tv_affirm = (TextView) view.findViewById(R.id.tv_affirm);                   //确认
        ListView mListView = (ListView) view.findViewById(R.id.mListView);

        tv_now_inventory.setText("现有库存(件)：" + vo.getGoodsStock());
        tv_new_inventory.setText("本次入库(件)：" + 0);
        tv_inventory_total.setText("总库存(件)：" + vo.getGoodsStock());
        // The first spec picture becomes the thumbnail, loaded from its URL or otherwise from its
        // local file.
        if (specPicList != null && specPicList.size() > 0) {
            GoodsPicVO picVO = specPicList.get(0);
            if (!Utility.isEmpty(picVO.getUrl())) {
                ImageUtils.setImageUrl(picVO.getUrl(), iv_goods_pic, R.mipmap.default_small);
            } else {
                ImageUtils.setImageFile(picVO.getGoodsPicFile(), iv_goods_pic, R.mipmap.default_small);
            }
        }
        final GoodsInventoryAdapter adapter = new GoodsInventoryAdapter(activity, mList, vo, tv_now_inventory, tv_new_inventory, tv_inventory_total);
        mListView.setAdapter(adapter);
        tv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_affirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm copies map entry i into spec i's addStore, so positions missing from the
                // map get null. It then reports adapter.total, clears the map and dismisses.
                Map<Integer, BigDecimal> map = adapter.inventoryMap;
                if (map != null) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setAddStore(map.get(i));
                    }
                    //监听返回数据
                    listener.addInventory(adapter.total);
                }
                adapter.inventoryMap.clear();
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Edits one position of inventoryMap in place. A missing entry prefills the text null, because
     * it is concatenated to an empty string.
     */
    public static void compileInventoryNumDialog(final BaseActivity activity, final Map<Integer, BigDecimal> inventoryMap, final int position, final GoodsInventoryAdapter adapter) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(
                R.layout.dialog_compile_number, null);
        final Dialog mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.show();
        mDialog.getWindow().setContentView(layout);
        final EditText etNumber = (EditText) layout.findViewById(R.id.et_number);         //数值
        TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);                  //取消
        TextView tvAffirm = (TextView) layout.findViewById(R.id.tv_affirm);                  //确定
        etNumber.setText("" + inventoryMap.get(position));
        etNumber.setSelection(etNumber.getText().length());
        etNumber.setSelectAllOnFocus(true);
        tvAffirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = etNumber.getText().toString().trim();
                if (!Utility.isEmpty(num)) {
                    // The number is written into the shared map. The adapter redraws and store()
                    // recomputes from it. Non-numeric text makes new BigDecimal throw; only empty
                    // text is checked.
                    BigDecimal value = new BigDecimal(num);
                    inventoryMap.put(position, value);
                    adapter.notifyDataSetChanged();
                    adapter.store();
                    mDialog.dismiss();
                } else {
                    activity.showToast("输入的内容不能为空");
                }
            }
        });

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                activity.closeInputMethod();
            }
        });
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.closeInputMethod();
            }
        });

    }

    /**
     * 更改适用范围,选择部分商品
     */
    public static Dialog ticketScopeDialog(final BaseActivity activity, final TicketScopeListener listener, final String mType) {
        // Scope chooser. mType "1" is about goods, and "2" relabels both rows for stores.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ticket_scope, null);
        final Dialog dialog = createDialogBase(activity, view, Gravity.BOTTOM, 0, true);
        TextView tv_all_goods = (TextView) view.findViewById(R.id.tv_all_goods);           //全部商品
        TextView tv_part_goods = (TextView) view.findViewById(R.id.tv_part_goods);         //部分商品
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // A null mType throws NullPointerException here, before any listener is wired.
        if (mType.equals("2")) {
            tv_all_goods.setText("全部店铺");
            tv_part_goods.setText("选择部分店铺");
        }
        tv_all_goods.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.allGoods(mType);
            }
        });
        tv_part_goods.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The part row opens the goods list in choose mode 9 with request code 1028 for
                // type "1". Otherwise it opens ChooseStoreListActivity with 1029, so the host's
                // onActivityResult handles both codes.
                if (mType.equals("1")) {
                    StartGoodsListEntity goodsListEntity = new StartGoodsListEntity();
                    goodsListEntity.setUrl(Urls.TYPE_TO_GOODS);
                    goodsListEntity.setGoodsModelCode("ALL");
                    goodsListEntity.setChooseGoods("9");
                    StartActivity.startGoodsManageForResult(activity, goodsListEntity, 1028);
                } else {
                    Intent intent = new Intent(activity, ChooseStoreListActivity.class);
                    activity.startActivityForResult(intent, 1029);
                }

            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * 加入中心店
     */
    public static Dialog joinStore(Context context, final OnAffirmOrCancelListener listener, final ApplyStoreRecordVO vo) {
        // Non-cancelable invitation prompt showing the store name and image. Button one reports an
        // empty id and button two the store's id, each before dismissing.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invite_jion, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(view);
        ImageView iv_store_img = (ImageView) dialog.getWindow().findViewById(R.id.iv_store_img);
        TextView tv_store_name = (TextView) dialog.getWindow().findViewById(R.id.tv_store_name);
        TextView tv_button1 = (TextView) dialog.getWindow().findViewById(R.id.tv_button1);
        TextView tv_button2 = (TextView) dialog.getWindow().findViewById(R.id.tv_button2);
        tv_store_name.setText(vo.getStoreName());
        ImageUtils.setImageUrl(vo.getStoreImage(), iv_store_img, R.mipmap.default_info);
        tv_button1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onDialogButton1("");
                dialog.dismiss();
            }
        });
        tv_button2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onDialogButton2(vo.getStoreId());
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Non-cancelable confirmation showing the store name and image, returned already showing. Its
     * one button only dismisses.
     */
    public static Dialog joinSuccess(Context context, String storeName, String storeImage) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_join_success, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(view);
        ImageView iv_store_img = (ImageView) dialog.getWindow().findViewById(R.id.iv_store_img);
        TextView tv_store_name = (TextView) dialog.getWindow().findViewById(R.id.tv_store_name);
        TextView tv_button = (TextView) dialog.getWindow().findViewById(R.id.tv_button);

        tv_store_name.setText(storeName);
        ImageUtils.setImageUrl(storeImage, iv_store_img, R.mipmap.default_info);
        tv_button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Dropdown of classifyName entries. A tap builds a StartGoodsListEntity from classifyName and
     * mKey at the same index, so both arrays need the same length, and then dismisses.
     */
    public static MainPopupWindow mainClassifyPop(Context context, LayoutInflater mInflater, final String[] classifyName, final String[] mKey) {
        View view = mInflater.inflate(R.layout.popu_main_classify_list, null, false);
        final MainPopupWindow popupWindow = new MainPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        ListView mListView = (ListView) view.findViewById(R.id.mListView);
        MainClassifyListAdapter adapter = new MainClassifyListAdapter(mInflater, classifyName);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StartGoodsListEntity entity = new StartGoodsListEntity();
                entity.setName(classifyName[position]);
                entity.setGoodsModelCode(mKey[position]);
                entity.setUrl(Urls.TYPE_TO_GOODS);
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }

    /**
     * 选择规格
     */
    public static Dialog orderSpecDialog(final CreateOrderActivity activity, final CreateOrderEntity ceEntity, List<InventoryMapVO> infoMapVOs, boolean mOneSpec,
                                         final CreateOrderListener listener, BigDecimal allNumber, BigDecimal allPrice, BigDecimal allAmount, List<TextView> numberViews) {
        // numberViews is emptied and refilled with one count view per first-level tab, in tab
        // order, so updateSpecNumber can address them by index.
        numberViews.clear();
        // Spec rows are indexed by their spec-info key. When two rows share a key, the later one
        // overwrites the earlier.
        final Map<String, InventoryMapVO> mapStringList = new HashMap<>();
        for (InventoryMapVO bean : infoMapVOs) {
            mapStringList.put(bean.getSpecInfo(), bean);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_order_spec, null);
        final Dialog dialog = createDialogBase(activity, view, Gravity.BOTTOM, 0, true);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);                      //关闭
        ImageView iv_goods_pic = (ImageView) view.findViewById(R.id.iv_goods_pic);
        TextView tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
        TextView tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
        TextView tv_goods_original_price = (TextView) view.findViewById(R.id.tv_goods_original_price);

        RelativeLayout mRelativeLayout = (RelativeLayout) view.findViewById(R.id.mRelativeLayout);
        ListView mListView = (ListView) view.findViewById(R.id.mListView);
        final TextView tv_goods_number = (TextView) view.findViewById(R.id.tv_goods_number);           //总共
        final TextView tv_goods_amount = (TextView) view.findViewById(R.id.tv_goods_amount);           //总数
        TextView tv_affirm = (TextView) view.findViewById(R.id.tv_affirm);                                               //确定
        RelativeLayout mRelativeLayout_modify_price = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_modify_price);

        // The header totals start from the caller's figures, with the amount equal to allPrice
        // plus allAmount, for example 100 + 20 = 120. The listener may then overwrite both labels.
        tv_goods_number.setText(allNumber + "");
        tv_goods_amount.setText(allPrice.add(allAmount) + "");
        //更新规格上的数字
        listener.updateInventoryDialog(tv_goods_number, tv_goods_amount);

        ImageUtils.setImageUrl(ceEntity.getSmallPic(), iv_goods_pic, R.mipmap.default_small);
        tv_goods_name.setText(ceEntity.getGoodsName());
        tv_goods_price.setText("¥" + ceEntity.getCurrentPrice());
        tv_goods_original_price.setText("¥" + ceEntity.getOriginalPrice());
        tv_goods_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_goods_original_price.getPaint().setAntiAlias(true);//抗锯齿

        //最多显示4项,超出则显示滑动按钮
        final TabLayout mTabLayout = (TabLayout) view.findViewById(R.id.mTabLayout);
        RelativeLayout mRelativeLayout_left = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_left);
        RelativeLayout mRelativeLayout_right = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_right);
        // With two spec levels, the first-level values become tabs, with arrows shown beyond 4,
        // and the list shows second-level values for the selected tab. With one level the list
        // shows first-level values directly.
        if (mOneSpec) {
            //有两层规格时,显示颜色,默认选中第一种颜色
            mRelativeLayout.setVisibility(View.VISIBLE);
            List<String> colorList = ceEntity.getSpecOneList();
            if (colorList != null) {
                if (colorList.size() > 4) {
                    mRelativeLayout_left.setVisibility(View.VISIBLE);
                    mRelativeLayout_right.setVisibility(View.VISIBLE);
                }
                for (String colorStr : colorList) {
                    TabLayout.Tab mTab = mTabLayout.newTab();
                    View mView = View.inflate(activity, R.layout.item_spec_tab, null);
                    TextView tv_spec_name = (TextView) mView.findViewById(R.id.tv_spec_name);
                    TextView tv_number = (TextView) mView.findViewById(R.id.tv_number);
                    numberViews.add(tv_number);
                    tv_spec_name.setText(colorStr);
                    mTab.setCustomView(mView);
                    mTabLayout.addTab(mTab);
                }

                //获取每个规格数值
                for (int i = 0; i < colorList.size(); i++) {
                    activity.updateSpecNumber(colorList.get(i), ceEntity, mapStringList, i);
                }

                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }
        final List<String> finalList = mOneSpec ? ceEntity.getSpecTwoList() : ceEntity.getSpecOneList();
        final InventoryOneAdapter oneSpecAdapter = new InventoryOneAdapter(activity, infoMapVOs, finalList, ceEntity, mapStringList);
        // The adapter starts on the first first-level value at index 0, matching the tab that
        // TabLayout selects first.
        if (mOneSpec) {
            //选中一层
            oneSpecAdapter.setSpecOne(ceEntity.getSpecOneList() != null ? ceEntity.getSpecOneList().get(0) : "", 0);
        }
        mListView.setAdapter(oneSpecAdapter);
        //最后一个位置
        final int allPosition = mTabLayout.getTabCount() - 1;
        mRelativeLayout_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int postion = mTabLayout.getSelectedTabPosition();
                if (postion > 0) {
                    mTabLayout.getTabAt(postion - 1).select();
                }
            }
        });
        mRelativeLayout_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int postion = mTabLayout.getSelectedTabPosition();
                if (postion < allPosition) {
                    mTabLayout.getTabAt(postion + 1).select();
                }
            }
        });
        // Selecting a tab, by touch or through the arrows, switches the adapter's first-level
        // value and redraws the list.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int postion = tab.getPosition();
                String s1 = ceEntity.getSpecOneList().get(postion);   //大类颜色
                oneSpecAdapter.setSpecOne(s1, postion);
                oneSpecAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm only closes the sheet. The quantities have already been changed in the shared
        // InventoryMapVO objects.
        tv_affirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // Modify price hands the entity to createGoodsMakeDialog and then closes this sheet.
        mRelativeLayout_modify_price.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.createGoodsMakeDialog(ceEntity);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 删除或改价
     */
    public static Dialog deleteOrModify(Context context, final int selectPosition,
                                        final CreateOrderListener listener, final CreateOrderEntity ceEntity) {
        // Cancelable two-choice dialog for an order line. Modify opens the price dialog through
        // the listener, and delete reports selectPosition; each dismisses afterwards.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_or_modify, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(view);
        TextView tv_modify_price = (TextView) view.findViewById(R.id.tv_modify_price);//修改价格
        TextView tv_delete_goods = (TextView) view.findViewById(R.id.tv_delete_goods);//删除商品

        tv_modify_price.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //改价打折
                listener.createGoodsMakeDialog(ceEntity);
                dialog.dismiss();
            }
        });

        tv_delete_goods.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                listener.deleteList(selectPosition);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 在编辑视频的时候弹出
     * 视频裁剪中
     */
    public static Dialog videoTailorHint(Context context) {
        // Non-cancelable busy notice with no button, so the caller must dismiss the returned
        // dialog when the work ends.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tailor_being, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(view);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.cancel();
            }
        });
        dialog.show();

        return dialog;
    }

    /**
     * Push permission prompt. Both close and confirm store the current millisecond time under
     * pushSetTime, and confirm then opens settings through startSet.
     */
    public static Dialog showPushPermission(final Context context, final BaseActivity activity) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_push_permission, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(view);

        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        TextView tv_affirm = (TextView) view.findViewById(R.id.tv_affirm);

        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time is stored before dismissing, as a string of epoch milliseconds.
                PreferenceUtils.setPrefString(context, "pushSetTime", System.currentTimeMillis() + "");
                dialog.dismiss();
            }
        });
        tv_affirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PreferenceUtils.setPrefString(context, "pushSetTime", System.currentTimeMillis() + "");
                startSet(activity);
            }
        });
        return dialog;
    }

    /**
     * 跳转系统设置应用
     */
    public static void startSet(BaseActivity activity) {
        // Opens the general system settings screen with ACTION_SETTINGS through the given
        // activity.
        if (Build.VERSION.SDK_INT >= 1) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else if (Build.VERSION.SDK_INT >= 21) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * Copy bubble for one talk row. Copy dismisses and then reports position.
     */
    public static PopupWindow copyTalk(LayoutInflater inflater, final CopyTalkListener listener,  final int position) {
        View popupView = inflater.inflate(R.layout.popu_talk_copy, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        TextView tv_copy = (TextView) popupView.findViewById(R.id.tv_copy);

        // Outside taps arrive as ACTION_OUTSIDE, close the bubble and are consumed, so they do not
        // reach the row underneath.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        tv_copy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                listener.copyTalk(position);
            }
        });
        return popupWindow;
    }

    /**
     * 运营任务
     */
    public static Dialog taskInfo(int resId, String title, Context context, BaseActivity activity,
                                  int taskType, OnStartInfoActListener listener, String content,
                                  String complete, TaskCountEntity entity) {
        // Cancelable task detail dialog. The icon, name, description and action text come from the
        // arguments. The go button dismisses and hands taskType, both hosts, the listener and
        // entity to StartActivity.startTask.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_info, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(view);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        CircleImageView iv_task_icon = (CircleImageView) view.findViewById(R.id.iv_task_icon);
        TextView tv_task_name = (TextView) view.findViewById(R.id.tv_task_name);
        TextView tv_task_info = (TextView) view.findViewById(R.id.tv_task_info);
        TextView tv_task_operate = (TextView) view.findViewById(R.id.tv_task_operate);
        TextView tv_to_complete = (TextView) view.findViewById(R.id.tv_to_complete);

        iv_task_icon.setImageResource(resId);

        // The go button is disabled only when executable is set and false. An unset value leaves
        // it enabled.
        if (Utility.isNotEmpty(entity.getExecutable()) && !entity.getExecutable()) {
            tv_to_complete.setEnabled(false);
        }

        tv_task_name.setText(title);
        tv_task_info.setText(content);
        tv_task_operate.setText(complete);

        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_to_complete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StartActivity.startTask(taskType, activity, context, listener, entity);

            }
        });
        return dialog;
    }

    /**
     * 任务推送类型
     */
    public static Dialog taskPushContentType(Context context, BaseActivity activity, OnStartInfoActListener listener) {
        // Cancelable menu of push content types. Each row dismisses first and then opens its
        // target.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_push_content_type, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(view);
        TextView tv_task_goods = (TextView) view.findViewById(R.id.tv_task_goods);
        TextView tv_task_news = (TextView) view.findViewById(R.id.tv_task_news);
        TextView tv_task_activity = (TextView) view.findViewById(R.id.tv_task_activity);
        TextView tv_task_ticket = (TextView) view.findViewById(R.id.tv_task_ticket);
        TextView tv_task_greeting_card = (TextView) view.findViewById(R.id.tv_task_greeting_card);

        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The targets are: goods opens all goods, news goes to the info center through the
        // listener, activity opens promotions with a name and the PRO code, ticket opens the
        // ticket center, and greeting card opens MaintainActivity.
        tv_task_goods.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StartGoodsListEntity pushEntity = new StartGoodsListEntity();
                pushEntity.setGoodsModelCode("ALL");
                pushEntity.setName("全部");
                pushEntity.setUrl(Urls.TYPE_TO_GOODS);
                StartActivity.startGoodsList(activity, pushEntity);
            }
        });
        tv_task_news.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onStartInfoCenter();
            }
        });
        tv_task_activity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(activity, PromotionListActivity.class);
                intent.putExtra("name", "活动中心");
                intent.putExtra("goodsModelCode", "PRO");
                activity.startActivity(intent, activity);
            }
        });
        tv_task_ticket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(activity, TicketCenterActivity.class);
                activity.startActivity(intent, activity);
            }
        });
        tv_task_greeting_card.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(activity, MaintainActivity.class);
                activity.startActivity(intent, activity);
            }
        });
        return dialog;
    }

    /**
     * 按月查询的月份,三个购买按钮
     */
    public static MainPopupWindow goldTime(final OnChooseMonthListener listener, LayoutInflater inflater, String[] title) {
        // Three-choice popup. title must hold at least three labels, and taps dismiss and then
        // report 0, 1 or 2.
        View view = inflater.inflate(R.layout.popu_gold_time_list, null, false);
        final MainPopupWindow popupWindow = new MainPopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        TextView tv_01 = (TextView) view.findViewById(R.id.tv_01);
        TextView tv_02 = (TextView) view.findViewById(R.id.tv_02);
        TextView tv_03 = (TextView) view.findViewById(R.id.tv_03);
        tv_01.setText(title[0]);
        tv_02.setText(title[1]);
        tv_03.setText(title[2]);

        tv_01.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                listener.chooseMonth(0);
            }
        });

        tv_02.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                listener.chooseMonth(1);
            }
        });

        tv_03.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                listener.chooseMonth(2);
            }
        });

        return popupWindow;
    }


    /**
     * Builds the upgrade dialog without showing it, so the caller calls show(). It is not
     * cancelable.
     */
    public static Dialog appUpgrade(Context context, final FragmentActivity activity, String upgradeInfo, String url) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_upgrade, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setContentView(view);
        TextView tv_upgrade_info = (TextView) view.findViewById(R.id.tv_upgrade_info);
        TextView tv_upgrade = (TextView) view.findViewById(R.id.tv_upgrade);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        tv_upgrade_info.setText(upgradeInfo);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Upgrade dismisses and then asks UpdateManager for url to show its download dialog with
        // argument "1".
        tv_upgrade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UpdateManager updateManager = new UpdateManager(activity, url, "");
                updateManager.showDownloadDialog("1");

            }
        });
        return dialog;
    }

    /**
     * Trial-account notice. As in hintUserExprice, any exception during setup is printed and the
     * dialog is still returned.
     */
    public static Dialog experienceAccountHint(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_experience_account, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        try {
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            dialog.getWindow().setContentView(view);
            TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView contact = (TextView) view.findViewById(R.id.tv_contact);
            cancel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            contact.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // ACTION_DIAL only opens the dialer with the fixed number filled in, so no
                    // call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "0000-00000000"));
                    context.startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }


    /**
     * 贺卡文字,编辑弹框
     */
    public static Dialog greetingCardTextEditDialog(final BaseActivity activity, String content) {
        // Greeting-card text editor, prefilled with content and the cursor at the end.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_greeting_card_text_edit, null);
        final Dialog dialog = DialogUtils.createDialogBase(activity, view, Gravity.BOTTOM, 0, true);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_affirm = (TextView) view.findViewById(R.id.tv_affirm);
        final EditText et_talk = (EditText) view.findViewById(R.id.et_talk);
        final TextView tv_talk_number = (TextView) view.findViewById(R.id.tv_talk_number);
        if (Utility.isNotEmpty(content)) {
            et_talk.setText(content);
            et_talk.setSelection(content.length());
        }
        // The counter reads length/70, for example 12/70 for 12 characters, or 0/70 when empty.
        tv_talk_number.setText(Utility.isNotEmpty(content) ? (content.length() + "/70") : "0/70");

        et_talk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter updates only up to 70 characters. Beyond that it keeps its last
                // value.
                if (s.toString().length() <= 70) {
                    tv_talk_number.setText(Utility.isNotEmpty(s.toString()) ? (s.toString().length() + "/70") : "0/70");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //取消
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.closeInputMethod();
            }
        });
        tv_affirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String info = et_talk.getText().toString().trim();
                if (Utility.isNotEmpty(info)) {
                    activity.closeInputMethod();
                    // Confirm sends the trimmed text, under the key content in a new map, through
                    // EventBus as event "006" rather than a listener, so any subscriber to that
                    // code receives it.
                    Map<String, Object> map = HttpUtils.getNewMap();
                    map.put("content", info);
                    EventBusUtil.sendEvent(new Event<>("006", map));
                    dialog.dismiss();
                } else {
                    activity.showToast("请输入文字内容");
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.closeInputMethod();
            }
        });
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        return dialog;
    }


    /**
     * 话术编辑
     */
    public static Dialog visitTalkEditDialog(final BaseActivity activity, String type, final OnOrderVisitListener listener) {
        // Reuses the goods talk layout with a 140 counter, and the listener prefills it according
        // to type.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_goods_talk_dialog, null);
        final Dialog dialog = DialogUtils.createDialogBase(activity, view, Gravity.BOTTOM, 0, true);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView tv_push = (TextView) view.findViewById(R.id.tv_push);

        final EditText et_msg = (EditText) view.findViewById(R.id.et_msg);
        final TextView tv_msg_number = (TextView) view.findViewById(R.id.tv_msg_number);
        listener.updateDialogView(et_msg, tv_msg_number, type);

        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text shows 0/140, but other text counts its untrimmed length.
                // For example, " ab " shows 4/140.
                if (Utility.isEmpty(s.toString().trim())) {
                    tv_msg_number.setText("0/140");
                } else {
                    tv_msg_number.setText(s.toString().length() + "/140");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.closeInputMethod();
            }
        });

        tv_push.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = et_msg.getText().toString().trim();
                if (!Utility.isEmpty(msg)) {
                    listener.talkPush(msg);
                    et_msg.setText("");
                    dialog.dismiss();
                } else {
                    activity.showToast("请输入需要推送的话术");
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.closeInputMethod();
            }
        });
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        return dialog;
    }

    /**
     * 顾客职业,选择器
     */
    public static Dialog customerProfessionDialog(BaseActivity activity, List<CustomerProfessionEntity> list, List<CustomerProfessionEntity> childList,
                                                  CustomerProfessionAdapterListener listener) {
        // Two profession lists, one for the second level and one for the third. Both adapters go
        // to the listener, which wires their clicks. The sheet has no buttons of its own.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_customer_profession, null);
        final Dialog dialog = DialogUtils.createDialogBase(activity, view, Gravity.BOTTOM, 0, true);
        RecyclerView mRecyclerViewTwo = (RecyclerView) view.findViewById(R.id.mRecyclerView_two);
        RecyclerView mRecyclerViewThree = (RecyclerView) view.findViewById(R.id.mRecyclerView_three);

        CustomerProfessionChildAdapter adapter = new CustomerProfessionChildAdapter();
        adapter.setList(list);

        mRecyclerViewTwo.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerViewTwo.setAdapter(adapter);

        CustomerProfessionChildAdapter adapterChild = new CustomerProfessionChildAdapter();
        adapterChild.setList(childList);

        mRecyclerViewThree.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerViewThree.setAdapter(adapterChild);

        // The adapters are already attached to their lists when the listener receives them, so
        // refilling them updates the open sheet.
        listener.getAdapter(adapter, adapterChild);

        return dialog;
    }

    /**
     * Popup with withdraw and pay-offline actions for bean. Each dismisses and then reports the
     * order, and outside taps close it.
     */
    public static PopupWindow orderCancel(Context context, final OrderListEntity bean, final OnOrderOperationBtnListener onOrderOperationListener) {
        View view = View.inflate(context, R.layout.popu_order_cancel_detail, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        TextView tv_order_cancel = (TextView) view.findViewById(R.id.tv_order_cancel);      //撤回订单
        TextView tv_pay_type_offline = (TextView) view.findViewById(R.id.tv_pay_type_offline);      //线下支付

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        tv_order_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onOrderOperationListener.cancelOrder(bean);
            }
        });
        tv_pay_type_offline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onOrderOperationListener.onPayOffline(bean);
            }
        });
        return popupWindow;
    }


    /**
     * 卡片小程序二维码
     */
    public static Dialog minProgramCode(BaseActivity activity, final OnMinProgramCodeListener listener) {
        //创建对话框
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_card_min_program_code, null);
        // Code sheet filled by listener.getDialogView with the amount, gift and code views.
        final Dialog dialog = createDialogBase(activity, view, Gravity.BOTTOM, 0, true);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);           //关闭
        //金额
        TextView tv_pay_amount = (TextView) view.findViewById(R.id.tv_pay_amount);
        //赠送
        TextView tv_give = (TextView) view.findViewById(R.id.tv_give);
        //二维码
        ImageView iv_code = (ImageView) view.findViewById(R.id.iv_code);

        listener.getDialogView(tv_pay_amount, tv_give, iv_code);

        tvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Every dismissal, whether by close, back key or outside tap, reports
        // onDialogDismissListener.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDialogDismissListener();
            }
        });

        return dialog;
    }

    /**
     * Grid filter popup. No click handling is set here; the popup and listener are passed to the
     * adapter with the title and key arrays and selectPos.
     */
    public static MainPopupWindow cardDealScreenPop(Context context, LayoutInflater inflater, String[] titleArray, String[] keyArray, int selectPos, final OnCustomerCardDealScreenListener listener) {
        View view = inflater.inflate(R.layout.popu_customer_card_deal_screen_list, null, false);
        final MainPopupWindow popupWindow = new MainPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        GridView mGridView = (GridView) view.findViewById(R.id.mGridView);
        mGridView.setAdapter(new CustomerCardDealScreenAdapter(context, titleArray, keyArray, selectPos, popupWindow, listener));

        return popupWindow;
    }

    /**
     * Overload using the layout without a hint.
     */
    public static Dialog customerMakeBtnDialog(BaseActivity activity, List<String> list, OnCustomerMakeBtnListener listener) {
        return customerMakeBtnDialog(activity, list, listener, false);
    }


    /**
     * Inset sheet listing action labels, with the hint layout when showHint is true.
     */
    public static Dialog customerMakeBtnDialog(BaseActivity activity, List<String> list, OnCustomerMakeBtnListener listener, boolean showHint) {
        //创建对话框
        View view = LayoutInflater.from(activity).inflate(showHint ? R.layout.dialog_customer_make_btn_dialog_by_hint : R.layout.dialog_customer_make_btn_dialog, null);
        final Dialog dialog = createDialogBase(activity, view, Gravity.BOTTOM, 12, true);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);           //取消
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(activity, R.color.colorE8, R.dimen.divider_0_3));


        CustomerMakeBtnListAdapter adapter = new CustomerMakeBtnListAdapter();
        adapter.setList(list);

        mRecyclerView.setAdapter(adapter);

        listener.getDialogAdapter(adapter);

        // A tap reports the position without dismissing, so closing is left to the listener, which
        // receives the adapter before any tap.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                listener.customerMakeBtn(position);
            }
        });

        tv_cancel.setOnClickListener(new OnClickListener() { //取消
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * 修改订单商品规格
     */
    public static Dialog modifyOrderGoodsSpec(final BaseActivity activity, final CreateOrderEntity ceEntity, List<InventoryMapVO> infoMapVOs, boolean mOneSpec, List<TextView> numberViews, final OnUpdateSpecNumberListener listener) {
        // Variant of orderSpecDialog for changing specs on an existing order line. It uses a
        // RecyclerView and OnUpdateSpecNumberListener where orderSpecDialog uses the activity.
        numberViews.clear();
        // As in orderSpecDialog, a duplicate spec-info key keeps the later row.
        final Map<String, InventoryMapVO> mapStringList = new HashMap<>();
        for (InventoryMapVO bean : infoMapVOs) {
            mapStringList.put(bean.getSpecInfo(), bean);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_modify_order_goods_spec, null);
        final Dialog dialog = createDialogBase(activity, view, Gravity.BOTTOM, 0, true);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);                      //关闭
        ImageView iv_goods_pic = (ImageView) view.findViewById(R.id.iv_goods_pic);
        TextView tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
        TextView tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
        TextView tv_goods_original_price = (TextView) view.findViewById(R.id.tv_goods_original_price);

        RelativeLayout mRelativeLayout = (RelativeLayout) view.findViewById(R.id.mRelativeLayout);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        final TextView tv_goods_number = (TextView) view.findViewById(R.id.tv_goods_number);           //总共

        TextView tv_affirm = (TextView) view.findViewById(R.id.tv_affirm);                                               //确定

        //商品图片
        ImageUtils.setImageUrl(ceEntity.getSmallPic(), iv_goods_pic, R.mipmap.default_small);
        // The name label appends the goods code. The price shown is the activity price when it is
        // set and non-zero, and the current price otherwise.
        tv_goods_name.setText(ceEntity.getGoodsName() + " " + ceEntity.getGoodsCode());
        //商品价格, 优惠价格 > 商品价格
        tv_goods_price.setText("¥" + (Utility.isEmpty(ceEntity.getActPrice()) || ceEntity.getActPrice().compareTo(BigDecimal.ZERO) == 0 ? ceEntity.getCurrentPrice() : ceEntity.getActPrice()));
        //原价
        tv_goods_original_price.setText("¥" + ceEntity.getOriginalPrice());
        listener.upDateView(tv_goods_number, tv_affirm);
        // The progress line: quantity 5 with 3 selected reads 本款商品共5件，已选3件，还需添加2件. The remainder
        // part is dropped once the selection reaches the quantity.
        tv_goods_number.setText("本款商品共" + ceEntity.getQuantity() + "件，已选" + ceEntity.getSelectQuantity() + "件"
                + (ceEntity.getQuantity().compareTo(ceEntity.getSelectQuantity()) > 0
                ? ("，还需添加" + ceEntity.getQuantity().subtract(ceEntity.getSelectQuantity()) + "件") : ""));

        //原商品金额
        if (Utility.isNotEmpty(ceEntity.getActPrice()) && ceEntity.getActPrice().compareTo(BigDecimal.ZERO) > 0) {
            // The original price is struck through only when an activity price above zero exists.
            tv_goods_original_price.setVisibility(View.VISIBLE);
            tv_goods_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_goods_original_price.getPaint().setAntiAlias(true);//抗锯齿
        }

        //最多显示4项,超出则显示滑动按钮
        final TabLayout mTabLayout = (TabLayout) view.findViewById(R.id.mTabLayout);
        RelativeLayout mRelativeLayout_left = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_left);
        RelativeLayout mRelativeLayout_right = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_right);
        if (mOneSpec) {
            //有两层规格时,显示颜色,默认选中第一种颜色
            mRelativeLayout.setVisibility(View.VISIBLE);
            List<String> colorList = ceEntity.getSpecOneList();
            if (colorList != null) {
                if (colorList.size() > 4) {
                    mRelativeLayout_left.setVisibility(View.VISIBLE);
                    mRelativeLayout_right.setVisibility(View.VISIBLE);
                }
                for (String colorStr : colorList) {
                    TabLayout.Tab mTab = mTabLayout.newTab();
                    View mView = View.inflate(activity, R.layout.item_spec_tab, null);
                    TextView tv_spec_name = (TextView) mView.findViewById(R.id.tv_spec_name);
                    TextView tv_number = (TextView) mView.findViewById(R.id.tv_number);
                    numberViews.add(tv_number);
                    tv_spec_name.setText(colorStr);
                    mTab.setCustomView(mView);
                    mTabLayout.addTab(mTab);
                }

                //获取每个规格数值
                for (int i = 0; i < colorList.size(); i++) {
                    // Counts for every tab are computed through the listener, with the tab index
                    // used to address numberViews.
                    listener.updateSpecNumber(colorList.get(i), ceEntity, mapStringList, i);
                }

                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }
        final List<String> finalList = mOneSpec ? ceEntity.getSpecTwoList() : ceEntity.getSpecOneList();
        final InventoryOneToModifyAdapter oneSpecAdapter = new InventoryOneToModifyAdapter(activity, listener, infoMapVOs, finalList, ceEntity, mapStringList);
        // setList passes the same level list that the constructor already received.
        oneSpecAdapter.setList(mOneSpec ? ceEntity.getSpecTwoList() : ceEntity.getSpecOneList());
        if (mOneSpec) {
            //选中一层
            oneSpecAdapter.setSpecOne(ceEntity.getSpecOneList() != null ? ceEntity.getSpecOneList().get(0) : "", 0);
        }

        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(activity, R.color.colorE8, R.dimen.divider_0_3));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(oneSpecAdapter);
        //最后一个位置
        final int allPosition = mTabLayout.getTabCount() - 1;
        //大类
        mRelativeLayout_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int postion = mTabLayout.getSelectedTabPosition();
                if (postion > 0) {
                    mTabLayout.getTabAt(postion - 1).select();
                }
            }
        });
        mRelativeLayout_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int postion = mTabLayout.getSelectedTabPosition();
                if (postion < allPosition) {
                    mTabLayout.getTabAt(postion + 1).select();
                }
            }
        });
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int postion = tab.getPosition();
                String s1 = ceEntity.getSpecOneList().get(postion);   //大类颜色
                oneSpecAdapter.setSpecOne(s1, postion);
                oneSpecAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_affirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss. listener.affirm receives the entity and closes the
                // sheet if it chooses.
                listener.affirm(ceEntity);
            }
        });
        return dialog;
    }


    /**
     * 物流对话框
     */
    public static Dialog getOrderLogisticsInfo(Context context,
                                               List<LogisticsVO> logisticsList,
                                               String goodsName,
                                               String goodsImg,
                                               String expressCompany,
                                               String expressNo,
                                               String expressTelnumber,
                                               String state) {
        // Cancelable tracking dialog, returned already showing.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_logistics, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(view);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);  //关闭
        ImageView iv_goods_pic = (ImageView) view.findViewById(R.id.iv_goods_pic);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
        TextView tv_express_company = (TextView) view.findViewById(R.id.tv_express_company);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);

        // The title reads signed for when state is "3" and in transit otherwise, including when
        // state is empty.
        tv_title.setText(Utility.isNotEmpty(state) && state.equals("3") ? "已签收" : "运输中");
        tv_goods_name.setText(goodsName);

        tv_express_company.setText(expressCompany + ":" + expressNo);
        //商品图片
        ImageUtils.setImageUrlCir(context, goodsImg, iv_goods_pic, R.mipmap.default_small, 3.0F);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(context, R.color.white, 0));

        // The adapter receives the tracking entries together with the contact number and state.
        mRecyclerView.setAdapter(new LogisticsAdapter(context, logisticsList, expressTelnumber, state));

        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * 话术编辑
     */
    public static Dialog talkEditDialog(BaseFragment fragment, final TalkWordsVO data, final
    TalkPushListener listener) {
        // Fragment version of goodsTalkEditDialog. fragment.getActivity() must be non-null when
        // this is called, and the fragment hides the keyboard and shows toasts.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_talk_dialog, null);
        final Dialog dialog = DialogUtils.createDialogBase(fragment.getActivity(), view, Gravity.BOTTOM, 0, true);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView tv_push = (TextView) view.findViewById(R.id.tv_push);

        final EditText et_msg = (EditText) view.findViewById(R.id.et_msg);
        final TextView tv_msg_number = (TextView) view.findViewById(R.id.tv_msg_number);
        // The listener prefills the field and counter before the watcher is attached.
        listener.talkPushView(et_msg, tv_msg_number);
        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter reads length/140, for example 30/140. Text longer than 140 blanks
                // it.
                if (s.toString().length() <= 140) {
                    tv_msg_number.setText((Utility.isEmpty(s.toString()) ? 0 : s.toString().length()) + "/140");
                } else {
                    tv_msg_number.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                fragment.closeInputMethod();
            }
        });

        tv_push.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = et_msg.getText().toString().trim();
                if (!Utility.isEmpty(msg)) {
                    data.setContent(msg);
                    listener.talkPushListener(data, 2);
                    fragment.closeInputMethod();
                    et_msg.setText("");
                    dialog.dismiss();
                } else {
                    fragment.showToast("请输入需要推送的话术");
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                fragment.closeInputMethod();
            }
        });
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        return dialog;
    }

    /**
     * 回访信息提示
     */
    public static Dialog visitInfoDialog(Context context, String text) {
        // Non-cancelable one-button notice. Unlike most builders here, the content is set before
        // show(), which comes last.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_visit_info, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setContentView(view);
        TextView centerButton = (TextView) view.findViewById(R.id.dialog_center_btn);
        TextView textTitle = (TextView) view.findViewById(R.id.text_content);
        textTitle.setText(text);

        centerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        return dialog;
    }

    /**
     * 选择微信卡片,使用滑动控件
     */
    public static Dialog chooseWxChatCard(final BaseActivity activity, OnChooseWeChatCardDialogListener listener) {
        // Hands the swipe layout, its RecyclerView and the title to the listener, which loads and
        // binds the cards. Close only dismisses.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_project_choose_we_chat_card, null);
        final Dialog dialog = DialogUtils.createDialogBase(activity, view, Gravity.BOTTOM, 0, true);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);      //关闭
        SwipeToLoadLayout mSwipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        listener.getDialogChildView(mSwipeToLoadLayout, mRecyclerView, tv_title);

        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * 隐私协议
     */
    public static Dialog privacyAgreementDialog(final Context context) {
        // Non-cancelable consent gate, returned already showing.
        View agreementView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_agreement, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setContentView(agreementView);
        TextView tv_agreement = (TextView) agreementView.findViewById(R.id.tv_content);
        TextView tv_cancel = (TextView) agreementView.findViewById(R.id.tv_cancel);
        final TextView tv_affirm = (TextView) agreementView.findViewById(R.id.tv_affirm);
        String txt = tv_agreement.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(txt);
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color23)), txt.length() - 12, txt.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(style);
        Spannable spn = new SpannableString(txt);

        // The clickable span covers the characters from 12 before the end to 6 before the end of
        // the layout's text. For a 30-character text that is positions 18 to 24, so the text must
        // be at least 12 characters long.
        spn.setSpan(new PrivacyAgreementClick(context), txt.length() - 12, txt.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(spn);
        // LinkMovementMethod routes taps to the clickable span, and the transparent highlight
        // hides the press colour.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement.setHighlightColor(Color.TRANSPARENT);

        tv_affirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree stores "Y" under the key "N" and closes the dialog.
                PreferenceUtils.setPrefString(context, "N", "Y");
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Decline closes the dialog and then every activity through ActivityTaskManager.
                ActivityTaskManager.closeAllActivity();
            }
        });

        return dialog;
    }

}
