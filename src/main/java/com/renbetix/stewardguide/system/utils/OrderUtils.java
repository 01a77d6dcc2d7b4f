/*
 * Static helpers behind order screens and sharing. They pick and fire order-card buttons by order
 * status, open order, refund and customer screens, send SMS, and share text, images, video and
 * links through a social-share layer or the WeWork API. Most share paths save a pending record as
 * JSON under the single preference key "temporary_share_data" and rely on the static Urls.pushType
 * code. shareRecord or shareRecordToMaintain then arm MyApplication's share flag, and a later call
 * of the same pair runs dispose. dispose sends the saved record to the endpoint chosen by pushType
 * and clears the code, so only the most recent saved share is ever submitted.
 */
package com.renbetix.stewardguide.system.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.base.ShareWeWorkEntity;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.customer.entity.CustomerInfoEntity;
import com.renbetix.stewardguide.customer.entity.FixedPersonVO;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnRefundListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.entity.MaintainRecordVO;
import com.renbetix.stewardguide.order.activity.CreateOrderActivity;
import com.renbetix.stewardguide.order.activity.ModifyOrderActivity;
import com.renbetix.stewardguide.order.activity.RefundPlanDetailActivity;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.OrderCodeVO;
import com.renbetix.stewardguide.order.entity.OrderDetailEntity;
import com.renbetix.stewardguide.order.entity.OrderInfoVO;
import com.renbetix.stewardguide.order.entity.OrderListEntity;
import com.renbetix.stewardguide.order.entity.OrderOperationBtnEntity;
import com.renbetix.stewardguide.order.entity.ShareOrderEntity;
import com.renbetix.stewardguide.order.listener.OnAgainCreateOrderListener;
import com.renbetix.stewardguide.order.listener.OnOrderOperationBtnListener;
import com.renbetix.stewardguide.statistics.entity.ShareCountVO;
import com.renbetix.stewardguide.system.encryption.RandomNum;
import com.renbetix.stewardguide.system.share.ResourcesManager;
import com.renbetix.stewardguide.system.share.ShareTypeManager;
import com.renbetix.stewardguide.talk.entity.GoodsTalkPushVO;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.entity.TicketGiftVO;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.mob.MobSDK;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaImage;
import com.tencent.wework.api.model.WWMediaLink;
import com.tencent.wework.api.model.WWMediaMessage;
import com.tencent.wework.api.model.WWMediaText;
import com.tencent.wework.api.model.WWMediaVideo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OrderUtils {
    /**
     * Adds the fragment into the container view whose id is ram. The two strings are put into its
     * arguments Bundle under "value" and "addOrder", and the arguments are set before the add so
     * the fragment can read them once attached. commit() is not immediate; the fragment is
     * attached when the manager runs pending transactions.
     */
    public static void addFragment(BaseActivity self, BaseFragment fragment, int ram, String value, String addOrder) {
        FragmentManager fm = self.getSupportFragmentManager(); //拿到fragment管理者
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        bundle.putString("addOrder", addOrder);
        fragment.setArguments(bundle);
        ft.add(ram, fragment);
        ft.show(fragment);
        ft.commit();

    }

    /**
     * Saves a goods share as a ShareCountVO tagged with type "1", with the goods id and name and
     * the current epoch milliseconds as a string. It overwrites whatever an earlier share left
     * under "temporary_share_data", and dispose later submits it when Urls.pushType selects the
     * statistics branch.
     */
    public static void saveGoodsShareData(GoodsVO mGoodsVO, String pushType) {
        ShareCountVO shareCountVO = new ShareCountVO();
        shareCountVO.setId(mGoodsVO.getId());
        shareCountVO.setType("1");
        shareCountVO.setPushType(pushType);
        shareCountVO.setTitle(mGoodsVO.getGoodsName());
        shareCountVO.setPushTimeStamp(System.currentTimeMillis() + "");
        PreferenceUtils.setPrefString(MyApplication.getContext(), "temporary_share_data", JsonUtilComm.objectToJson(shareCountVO));
    }

    /**
     * Fills the title, url, image url and text on the ResourcesManager instance first, then builds
     * a ShareTypeManager for the platform name and calls shareShow(type). Callers in this class
     * pass type 1 for text-only shares and 2 or 9 for images.
     */
    public static void showShare(String paltform, String title, String url, String imgUrl, String words, Object self, int type) {
        ResourcesManager.getInstace(MobSDK.getContext()).setTitle(title);
        ResourcesManager.getInstace(MobSDK.getContext()).setUrl(url);
        ResourcesManager.getInstace(MobSDK.getContext()).setImageUrl(imgUrl);
        ResourcesManager.getInstace(MobSDK.getContext()).setText(words);
        new ShareTypeManager(self, paltform).shareShow(type);
    }

    /**
     * Sets only the image path before showing the share. The title, url and text set by an earlier
     * showShare are not reset here.
     */
    public static void showShareFile(String paltform, String file, Object self, int type) {
        ResourcesManager.getInstace(MobSDK.getContext()).setImagePath(file);
        new ShareTypeManager(self, paltform).shareShow(type);
    }

    /**
     * Shares the talk words' content as a WeWork text message; the dialog, if any, is dismissed
     * right after the send or the not-installed toast.
     */
    public static void shareGoodsTalkWeWork(Dialog dialog, Object self, TalkWordsVO mTalkWordsVO) {
        WWMediaText textObj = new WWMediaText(mTalkWordsVO.getContent());
        setShareWeWorkConfig(self, textObj);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Wraps a local video path in a WWMediaVideo with a fixed display file name and sends it
     * through the shared WeWork setup.
     */
    public static void shareVideoWeWork(Dialog dialog, Object self, String file) {
        WWMediaVideo videoObj = new WWMediaVideo();
        videoObj.fileName = "视频分享";
        videoObj.filePath = file;
        setShareWeWorkConfig(self, videoObj);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Image URLs must be downloaded first, because shareImgWeWork sends a local file path; getFile
     * does the download and then calls it.
     */
    public static void shareImgUrlWeWork(Dialog dialog, Object self, String imgUrl) {
        getFile(dialog, self, imgUrl);
    }

    //分享图片
    public static void shareImgWeWork(Dialog dialog, Object self, String file) {
        // Sends a local image file to WeWork under a fixed display name, then dismisses the dialog
        // when one is given.
        WWMediaImage imageObj = new WWMediaImage();
        imageObj.fileName = "图片分享";
        imageObj.filePath = file;
        setShareWeWorkConfig(self, imageObj);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Downloads postUrl into the app photo directory under a name made of the current
     * milliseconds, a 10-character random string and ".png". On success the saved file's path is
     * passed to shareImgWeWork, which also dismisses the dialog. On failure nothing is shared and
     * the dialog stays open.
     */
    public static void getFile(Dialog dialog, Object self, String postUrl) {
        String file_dir;
        file_dir = ImageUtils.photoDic().getPath();
        OkHttpUtils.get()
                .url(postUrl)
                .build()
                .execute(new FileCallBack(file_dir, System.currentTimeMillis() + RandomNum.createRandomString(10) + ".png")
                {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(File response, int id) {
                        if (response != null) {
                            OrderUtils.shareImgWeWork(dialog, self, response.getPath());
                        }
                    }
                });
    }

    /**
     * Shares a web page link card titled "退款详情" with the given thumbnail and description, then
     * dismisses the dialog.
     */
    public static void shareRefundOrderWeWork(Dialog dialog, Object self, String thumbUrl, String webpageUrl, String description) {
        WWMediaLink linkObj = new WWMediaLink();
        linkObj.thumbUrl = thumbUrl;
        linkObj.webpageUrl = webpageUrl;
        linkObj.title = "退款详情";
        linkObj.description = description;
        setShareWeWorkConfig(self, linkObj);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Each WeWork send goes through here. The media object gets the app package, name, id and
     * agent id from a new ShareWeWorkEntity, and the API is created from the application context.
     * If WeWork is not detected, a toast is shown when self is a BaseActivity or BaseFragment; for
     * any other self nothing happens.
     */
    private static void setShareWeWorkConfig(Object self, WWMediaMessage.WWMediaObject mediaObject) {
        ShareWeWorkEntity mShareWeWorkEntity = new ShareWeWorkEntity();
        mediaObject.appPkg = mShareWeWorkEntity.getAppPkg();
        mediaObject.appName = mShareWeWorkEntity.getAppName();
        mediaObject.appId = mShareWeWorkEntity.getAppId();
        mediaObject.agentId = mShareWeWorkEntity.getAgentId();
        IWWAPI iwwapi = WWAPIFactory.createWWAPI(MyApplication.getContext());
        if (isInstallWeWork(iwwapi)) {
            iwwapi.sendMessage(mediaObject);
        } else {
            if (self instanceof BaseActivity) {
                ((BaseActivity) self).showToast("请安装企业微信");
            } else if (self instanceof BaseFragment) {
                ((BaseFragment) self).showToast("请安装企业微信");
            }
        }
    }

    /**
     * Returns true at once when the API reports WeWork as installed and its API as supported.
     * Otherwise it scans the installed packages for the name "com.tencent.wework", ignoring case.
     * So a present but API-unsupported WeWork still counts as installed.
     */
    private static boolean isInstallWeWork(IWWAPI iwwapi) {
        if (!iwwapi.isWWAppInstalled() || !iwwapi.isWWAppSupportAPI()) {
            List<PackageInfo> packageInfos = MyApplication.getContext().getPackageManager().getInstalledPackages(0);
            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    if (packageInfos.get(i).packageName.equalsIgnoreCase("com.tencent.wework")) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * When activity is non-null it supplies both the Intent context and the launcher. Otherwise
     * fragmentActivity builds the Intent and fragment launches it, so both must then be non-null.
     */
    public static void toCreateOrder(BaseActivity activity, BaseFragment fragment, FragmentActivity fragmentActivity, List<CreateOrderEntity> list) {
        Intent intent;
        if (activity != null) {
            intent = new Intent(activity, CreateOrderActivity.class);
        } else {
            intent = new Intent(fragmentActivity, CreateOrderActivity.class);
        }
        // The cast to Serializable throws ClassCastException if the list implementation is not
        // Serializable, and its elements must be serializable too for the extra to be written.
        intent.putExtra("list", (Serializable) list);
        if (activity != null) {
            activity.startActivity(intent, activity);
        } else {
            fragment.startActivity(intent, fragmentActivity);
        }
    }

    /**
     * Maps the chosen dialog row to a share platform: 0 gives Wechat, 1 WechatMoments and 2 QQ,
     * and any other value gives an empty platform name. The pdfUrl is handed over as an image path
     * with share type 2.
     */
    public static void sharePosterMethod(Object self, Dialog dialog, int item, String pdfUrl) {
        String title;
        switch (item) {
            case 0:
                title = Wechat.NAME;
                break;
            case 1:
                title = WechatMoments.NAME;
                break;
            case 2:
                title = QQ.NAME;
                break;
            default:
                title = "";
                break;
        }
        showShareFile(title, pdfUrl, self, 2);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Same record shape as the goods save, but type "2", with the news id and title; it replaces
     * any pending record under the shared key.
     */
    public static void saveInfoShareData(TNewsEntity mTNewsEntity, String pushType) {
        ShareCountVO shareCountVO = new ShareCountVO();
        shareCountVO.setId(mTNewsEntity.getId());
        shareCountVO.setType("2");
        shareCountVO.setPushType(pushType);
        shareCountVO.setTitle(mTNewsEntity.getTitle());
        shareCountVO.setPushTimeStamp(System.currentTimeMillis() + "");
        PreferenceUtils.setPrefString(MyApplication.getContext(), "temporary_share_data", JsonUtilComm.objectToJson(shareCountVO));
    }

    /**
     * Order shares are stored with type "6" and an empty title, since only the order id is known
     * here.
     */
    public static void saveOrderShareData(String orderId, String pushType) {
        ShareCountVO shareCountVO = new ShareCountVO();
        shareCountVO.setId(orderId);
        shareCountVO.setType("6");
        shareCountVO.setPushType(pushType);
        shareCountVO.setTitle("");
        shareCountVO.setPushTimeStamp(System.currentTimeMillis() + "");
        PreferenceUtils.setPrefString(MyApplication.getContext(), "temporary_share_data", JsonUtilComm.objectToJson(shareCountVO));
    }

    //多个号码发短信
    public static void sendSMS(Context mContext, String mobile, List<String> moribleList, String words) {
        // Builds the recipient string. With a non-empty list, each number gets ";" appended and
        // the last one is cut off, so ["a","b"] gives "a;b;" and then "a;b". Without a list, the
        // single mobile is used if non-empty, else "". The list wins whenever it has entries, even
        // if mobile is also set.
        String smsToUri = "";
        if (moribleList != null && moribleList.size() > 0) {
            String number = "";
            for (String moble : moribleList) {
                number = number + moble + ";";
            }
            smsToUri = number.substring(0, number.length() - 1);
        } else {
            if (Utility.isNotEmpty(mobile)) {
                smsToUri = mobile;
            } else {
                smsToUri = "";
            }
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // Uri.encode also percent-encodes the ";" separators, so the joined numbers travel as one
        // opaque recipient part of the smsto: URI.
        intent.setData(Uri.parse("smsto:" + Uri.encode(smsToUri)));
        // A null or empty message becomes "" so the SMS app opens with an empty body.
        intent.putExtra("sms_body", Utility.isEmpty(words) ? "" : words);
        mContext.startActivity(intent);
    }

    /**
     * Urls.pushType is set to "8" before the record is saved and the share starts. That way a
     * later dispose routes the saved GoodsTalkPushVO to Api.goodsTalkPush. With a null item
     * nothing is saved or shared, and only the dialog is dismissed.
     */
    public static void shareGoodsTalkMethod(Object self, Dialog dialog, TalkWordsVO item, String goodsId, String title, String pushType) {
        if (item != null) {
            Urls.pushType = "8";
            saveGoodsTalkData(item, goodsId, pushType);
            showShare(title, "", "", "", item.getContent(), self, 1);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Stores a GoodsTalkPushVO, not a ShareCountVO, under the same preference key; it must match
     * what the "8" branch of dispose sends.
     */
    public static void saveGoodsTalkData(TalkWordsVO mTalkWordsVO, String goodsId, String pushType) {
        GoodsTalkPushVO goodsTalkPushVO = new GoodsTalkPushVO();
        goodsTalkPushVO.setWordsId(mTalkWordsVO.getId());
        goodsTalkPushVO.setContent(mTalkWordsVO.getContent());
        goodsTalkPushVO.setGoodsId(goodsId);
        goodsTalkPushVO.setPushType(pushType);
        PreferenceUtils.setPrefString(MyApplication.getContext(), "temporary_share_data", JsonUtilComm.objectToJson(goodsTalkPushVO));
    }

    /**
     * The extras keys differ from the parameter names: applyStatus goes under "refundStatus",
     * refundNO under "refundNo" and strAmount under "refundAmount".
     */
    public static void strRefundDetailAct(Context mContext, String refundId, String applyStatus, String refundNO, String strAmount, String imgUrl) {
        Intent intent = new Intent(mContext, RefundPlanDetailActivity.class);
        intent.putExtra("refundId", refundId);
        intent.putExtra("refundNo", refundNO);
        intent.putExtra("refundStatus", applyStatus);
        intent.putExtra("refundAmount", strAmount);
        intent.putExtra("imgUrl", imgUrl);
        mContext.startActivity(intent);
    }

    /**
     * Sets the label and visibility of all four order-card buttons in one call, so each status
     * branch in newSetOrderBtn fully defines the card's button row.
     */
    private static void setOrderBtnVis(final TextView leftBtn,
                                       final TextView middleBtn,
                                       final TextView rightBtn,
                                       final TextView newBtn,
                                       String strLeft,
                                       String strMiddle,
                                       String strRight,
                                       String strNew,
                                       int leftVis,
                                       int middleVis,
                                       int rightVis,
                                       int newVis) {
        leftBtn.setText("" + strLeft);
        middleBtn.setText("" + strMiddle);
        rightBtn.setText(strRight);
        newBtn.setText(strNew);
        leftBtn.setVisibility(leftVis);
        middleBtn.setVisibility(middleVis);
        rightBtn.setVisibility(rightVis);
        newBtn.setVisibility(newVis);
    }

    /**
     * 点击 订单按钮
     *
     * @param entity
     * @param btnPosition
     */
    public static void orderBtnList(Context context, OnRefundListener mRefundListener,
                                    OnOrderOperationBtnListener mOrderOperationBtnListener,
                                    OnAgainCreateOrderListener mOnAgainCreateOrderListener,
                                    OrderListEntity entity,
                                    String btnPosition) {
        // List cards pass their OrderListEntity through, so the listeners receive the clicked
        // order.
        newClickOrderBtn(entity.getDeliveryType(),
                entity.getOrderStatus(),
                btnPosition,
                context,
                entity,
                mRefundListener, mOrderOperationBtnListener,
                mOnAgainCreateOrderListener);
    }

    /**
     * 点击 订单按钮
     *
     * @param btnPosition
     */
    public static void orderBtnDetail(Context context,
                                      OnRefundListener mRefundListener, OnOrderOperationBtnListener mOrderOperationBtnListener,
                                      OnAgainCreateOrderListener mOnAgainCreateOrderListener,
                                      OrderDetailEntity entity,
                                      String btnPosition) {
        // The detail path passes null as the entity, so every listener and the refund dialog get
        // null. In status "1" the "new" button therefore always takes the againCreateOrder branch,
        // because the orderType check needs a non-null entity.
        newClickOrderBtn(entity.getDeliveryType(),
                entity.getOrderStatus(),
                btnPosition,
                context,
                null,
                mRefundListener, mOrderOperationBtnListener,
                mOnAgainCreateOrderListener);
    }

    /**
     * 新版订单点击按钮
     *
     * @param deliveryType
     * @param orderStatus
     * @param btnPosition
     * @param entity
     * @param mRefundListener
     * @param mOrderOperationBtnListener
     */
    private static void newClickOrderBtn(String deliveryType, String orderStatus, String btnPosition, Context context, OrderListEntity entity, OnRefundListener mRefundListener, OnOrderOperationBtnListener mOrderOperationBtnListener, OnAgainCreateOrderListener mOnAgainCreateOrderListener) {
        // Dispatches a button click to a listener by orderStatus and btnPosition. btnPosition must
        // be non-null, since equals is called on it. An empty status or a status other than "1" to
        // "4" does nothing. Only the listener for the chosen branch must be non-null.
        if (!Utility.isEmpty(orderStatus)) {
            switch (orderStatus) {
//                1 待付款 2 待送货 3 运输中 4 已完成 9 已取消
                case "1"://待付款
                    if (btnPosition.equals("right")) {
                        mOrderOperationBtnListener.onShareOrder(entity);
                    } else if (btnPosition.equals("left")) {
                        mOrderOperationBtnListener.createOrderPayCode(entity);
                    } else if (btnPosition.equals("new")) {
                        // An unpaid order of type "2" gets a cancel on the "new" button; any other
                        // unpaid order is reopened through againCreateOrder.
                        if (entity != null && "2".equals(entity.getOrderType())) {
                            mOrderOperationBtnListener.cancelOrder(entity);
                        } else {
                            mOnAgainCreateOrderListener.againCreateOrder(entity);
                        }
                    } else if (btnPosition.equals("four")) {
                        mOrderOperationBtnListener.cancelOrder(entity);
                    }
                    break;
                case "2"://待送货
                // Statuses "2" and "4" share this branch, so the inner status check decides the
                // right button. For "2" the shipments callback runs only when deliveryType is
                // non-empty and not "1"; for "4" the logistics callback runs.
                case "4":
                    if (btnPosition.equals("right")) {
                        if (orderStatus.equals("2")) {
                            if (Utility.isNotEmpty(deliveryType) && !deliveryType.equals("1")) {
                                mOrderOperationBtnListener.onShipments(entity);
                            }
                        } else if (orderStatus.equals("3") || orderStatus.equals("4")) {
                            mOrderOperationBtnListener.onLogistics(entity);
                        }
                    } else if (btnPosition.equals("left")) {
                        // The refund prompt is a dialog that gets the refund listener to call
                        // back; it receives the entity, which is null on the detail path.
                        DialogUtils.refundHint(context, entity, null, mRefundListener);
                    } else if (btnPosition.equals("new")) {
                        mOrderOperationBtnListener.onModifyOrder(entity);
                    }
                    break;
                case "3"://运输中
                    if (btnPosition.equals("right")) {
                        mOrderOperationBtnListener.orderDelivery(entity);
                    } else if (btnPosition.equals("left")) {
                        // orderStatus is "3" in this branch, so only the logistics callback can
                        // fire for the left button.
                        if (orderStatus.equals("2")) {
                            mOrderOperationBtnListener.onShipments(entity);
                        } else if (orderStatus.equals("3") || orderStatus.equals("4")) {
                            mOrderOperationBtnListener.onLogistics(entity);
                        }
                    } else if (btnPosition.equals("new")) {
                        DialogUtils.refundHint(context, entity, null, mRefundListener);
                    }
                    break;
            }
        }
    }

    /**
     * Sets the four buttons for an order card from its status, using deliveryType and orderType to
     * pick variants. An empty status is treated as a refund row, showing only a "退款详情" button.
     * Statuses "8" and "9" hide all four buttons. Any other status leaves the buttons exactly as
     * they were, which matters when a view is reused for another order.
     */
    public static void newSetOrderBtn(String orderStatus, String deliveryType, String orderType, TextView leftContent, TextView middleContent, TextView rightContent, TextView newContent) {
        if (!Utility.isEmpty(orderStatus)) {
            switch (orderStatus) {
//                1 待付款 2 待送货 3 运输中 4 已完成 9 已取消
                case "1"://待付款
                    // Type "2" unpaid orders offer cancel in the right slot and keep the fourth
                    // button hidden; other unpaid orders offer re-create and show the fourth
                    // button with an empty label.
                    if (Utility.isNotEmpty(orderType) && orderType.equals("2")) {
                        setOrderBtnVis(leftContent, middleContent, rightContent, newContent, "推送订单", "付款码", "取消订单", "", View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                    } else {
                        setOrderBtnVis(leftContent, middleContent, rightContent, newContent, "推送订单", "付款码", "重新开单", "", View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                    }
                    break;
                case "2"://待送货
                    // Delivery type "1" hides the ship button; all other delivery types, including
                    // an empty one, show it.
                    if (Utility.isNotEmpty(deliveryType) && deliveryType.equals("1")) {
                        setOrderBtnVis(leftContent, middleContent, rightContent, newContent, "", "退整单", "修改订单", "", View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
                    } else {
                        setOrderBtnVis(leftContent, middleContent, rightContent, newContent, "发货", "退整单", "修改订单", "", View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                    }
                    break;
                case "3"://运输中
                    // Delivery type "0" drops the logistics button while in transit, since there
                    // is nothing to track.
                    if (Utility.isNotEmpty(deliveryType) && deliveryType.equals("0")) {
                        setOrderBtnVis(leftContent, middleContent, rightContent, newContent, "确认收货", "", "退整单", "", View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
                    } else {
                        setOrderBtnVis(leftContent, middleContent, rightContent, newContent, "确认收货", "查看物流", "退整单", "", View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                    }
                    break;
                case "4":
                    // For completed orders only the whole-order refund remains, plus the logistics
                    // button unless delivery type is "0".
                    if (Utility.isNotEmpty(deliveryType) && deliveryType.equals("0")) {
                        setOrderBtnVis(leftContent, middleContent, rightContent, newContent, "", "退整单", "", "", View.GONE, View.VISIBLE, View.GONE, View.GONE);
                    } else {
                        setOrderBtnVis(leftContent, middleContent, rightContent, newContent, "查看物流", "退整单", "", "", View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
                    }
                    break;
                case "8":
                case "9"://已取消
                    setOrderBtnVis(leftContent, middleContent, rightContent, newContent, "", "", "", "", View.GONE, View.GONE, View.GONE, View.GONE);
                    break;
            }
        } else {
            setOrderBtnVis(leftContent, middleContent, rightContent, newContent, "退款详情", "", "", "", View.VISIBLE, View.GONE, View.GONE, View.GONE);
        }
    }

    /**
     * Ticket shares are stored with type "5" under the ticket's id and name.
     */
    public static void saveTicketShareData(TTicketInfoVO currentTicket, String pushType) {
        ShareCountVO shareCountVO = new ShareCountVO();
        shareCountVO.setId(currentTicket.getTicketId());
        shareCountVO.setType("5");
        shareCountVO.setPushType(pushType);
        shareCountVO.setTitle(currentTicket.getTicketName());
        shareCountVO.setPushTimeStamp(System.currentTimeMillis() + "");
        PreferenceUtils.setPrefString(MyApplication.getContext(), "temporary_share_data", JsonUtilComm.objectToJson(shareCountVO));
    }

    /**
     * Ticket gifts reuse type "5" but take the gift id and goods name, so the stored record looks
     * like a ticket share.
     */
    public static void saveTicketGiftShareData(TicketGiftVO gift, String pushType) {
        ShareCountVO shareCountVO = new ShareCountVO();
        shareCountVO.setId(gift.getId());
        shareCountVO.setType("5");
        shareCountVO.setPushType(pushType);
        shareCountVO.setTitle(gift.getGoodsName());
        shareCountVO.setPushTimeStamp(System.currentTimeMillis() + "");
        PreferenceUtils.setPrefString(MyApplication.getContext(), "temporary_share_data", JsonUtilComm.objectToJson(shareCountVO));
    }

    /**
     * Always shares to Wechat as text (type 1). It neither saves a pending record nor sets
     * Urls.pushType, so dispose reports nothing for this share.
     */
    public static void shareWxTalkMethod(Object self, Dialog dialog, String talk) {
        String title = Wechat.NAME;
        showShare(title, "", "", "", talk, self, 1);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * visitType "3" sets Urls.pushType to "10" and "5" sets "12"; any other value leaves the
     * current pushType as it is. visitType must be non-null, since it is switched on. The
     * maintenance record is saved before the share starts, so it is already stored when dispose
     * sends it.
     */
    public static void sharePicMaintianMethod(Object self,
                                              Dialog dialog,
                                              String title,
                                              List<FixedPersonVO> fixedPersonList,
                                              String path,
                                              String visitType,
                                              String content,
                                              String title2,
                                              String orderId,
                                              String contentId, final String recordType, String customerId, String orderType) {
        switch (visitType) {
            case "3":
                Urls.pushType = "10";
                break;
            case "5":
                Urls.pushType = "12";
                break;
        }
        // The arguments shift position here. path becomes the record content, content becomes its
        // title, title2 its subTitle and contentId its visitStatus. The phone is "" and
        // contentType is fixed to "2".
        saveMaintainsShareData(
                "",
                fixedPersonList,
                path,
                visitType, content,
                title2,
                orderId,
                contentId,
                recordType,
                customerId,
                "2", orderType);
        if (!Utility.isEmpty(path)) {
            // The extension is found by the last dot and compared ignoring case. "x.GIF" goes to
            // share type 9 and any other extension to type 2. A path with no dot, or an empty
            // path, shares nothing, but the record is still saved and the dialog still dismissed.
            int index = path.lastIndexOf(".");
            if (index != -1) {
                String typeFile = path.substring(index);
                if (typeFile.equalsIgnoreCase(".gif")) {
                    showShare(title, "", "", path, "", self, 9);
                } else {
                    showShare(title, "", "", path, "", self, 2);
                }
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * With fixed persons, one record is built per person from that person's phone and customer id,
     * while the shared fields come from the parameters. The ids are joined with commas: ids A and
     * B build ",A,B", which becomes "A,B" once the leading comma is removed. With a null or empty
     * list, one record is built from phoneNo and customerId and "" is returned. Either way the
     * whole list is stored as a JSON array under "temporary_share_data".
     */
    public static String saveMaintainsShareData(String phoneNo, List<FixedPersonVO> fixedPersonList, String photo, String visitType, String title, String subTitle, String orderId, String visitStatus, String recordType, String customerId, String contentType, String orderType) {
        String temporary_share_data = "temporary_share_data";
        List<MaintainRecordVO> maintainRecordVOList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        if (fixedPersonList != null && fixedPersonList.size() > 0) {
            for (FixedPersonVO mFixedPersonVO : fixedPersonList) {
                MaintainRecordVO maintainRecordVO = maintainsOne(
                        mFixedPersonVO.getPhoneNo(),
                        photo,
                        visitType,
                        title,
                        subTitle,
                        orderId,
                        visitStatus,
                        recordType,
                        mFixedPersonVO.getCustomerId(),
                        contentType, orderType);
                maintainRecordVOList.add(maintainRecordVO);
                stringBuilder.append("," + mFixedPersonVO.getCustomerId());
            }
            if (stringBuilder.length() > 0)
                stringBuilder.deleteCharAt(0);
        } else {
            MaintainRecordVO maintainRecordVO = maintainsOne(
                    phoneNo,
                    photo,
                    visitType,
                    title,
                    subTitle,
                    orderId,
                    visitStatus,
                    recordType,
                    customerId,
                    contentType, orderType);
            maintainRecordVOList.add(maintainRecordVO);
        }
        PreferenceUtils.setPrefString(MyApplication.getContext(), temporary_share_data, JsonUtilComm.objectToJson(maintainRecordVOList));
        return stringBuilder.toString();
    }

    /**
     * Copies the parameters one to one onto a new MaintainRecordVO; the photo value goes into the
     * content field and recordType into type.
     */
    private static MaintainRecordVO maintainsOne(String phoneNo, String photo, String visitType, String title, String subTitle, String orderId, String visitStatus, String recordType, String customerId, String contentType, String orderType) {
        MaintainRecordVO mMaintainRecordVO = new MaintainRecordVO();
        mMaintainRecordVO.setPhoneNo(phoneNo);
        mMaintainRecordVO.setContent(photo);
        mMaintainRecordVO.setTitle(title);
        mMaintainRecordVO.setSubTitle(subTitle);
        mMaintainRecordVO.setVisitType(visitType);
        mMaintainRecordVO.setType(recordType);
        mMaintainRecordVO.setOrderId(orderId);
        mMaintainRecordVO.setVisitStatus(visitStatus);
        mMaintainRecordVO.setCustomerId(customerId);
        mMaintainRecordVO.setContentType(contentType);
        mMaintainRecordVO.setOrderType(orderType);

        return mMaintainRecordVO;
    }

    /**
     * Call order matters. shareNumberAll runs first and submits only if the flag was set by an
     * earlier call. Then the flag is set again while a pushType is pending. So the first call
     * after a share just arms the flag, and the next call submits the pending record.
     */
    public static void shareRecord() {
        shareNumberAll();
        if (!Utility.isEmpty(Urls.pushType)) {
            MyApplication.setShareFlag(true);
        }
    }

    /**
     * Clears the flag whether or not a pushType was pending. dispose gets no listener or activity
     * here, so maintenance submissions from this path report to no caller.
     */
    public static void shareNumberAll() {
        if (MyApplication.isShareFlag()) {
            if (!Utility.isEmpty(Urls.pushType)) {
                OrderUtils.dispose(MyApplication.getContext(), null, null);
            }
            MyApplication.setShareFlag(false);
        }
    }

    /**
     * Same arm-then-submit order as shareRecord, but the submission carries the caller's network
     * listener and activity.
     */
    public static void shareRecordToMaintain(Context mContext,
                                             NetWorkListener mNetWorkListener, BaseActivity mBaseActivity) {
        shareNumberAllToMaintain(mContext, mNetWorkListener, mBaseActivity);
        if (!Utility.isEmpty(Urls.pushType)) {
            MyApplication.setShareFlag(true);
        }
    }

    /**
     * Unlike shareNumberAll, this calls dispose without checking pushType first; dispose itself
     * does nothing when pushType is empty.
     */
    public static void shareNumberAllToMaintain(Context mContext,
                                                NetWorkListener mNetWorkListener, BaseActivity mBaseActivity) {
        if (MyApplication.isShareFlag()) {
            OrderUtils.dispose(mContext, mNetWorkListener, mBaseActivity);
            MyApplication.setShareFlag(false);
        }
    }

    /**
     * Routes the pending record by Urls.pushType. Codes "1", "2", "5" and "6" go to the statistics
     * submit, "9", "10" and "12" send the stored maintenance JSON, and "8" sends the stored
     * goods-talk JSON. A missing preference is read as "". pushType is cleared for every non-empty
     * code, including unknown ones, so the same record is not sent twice by a later call.
     */
    public static void dispose(Context mContext,
                               NetWorkListener mNetWorkListener, BaseActivity mBaseActivity) {
        String temporary_share_data = "temporary_share_data";
        //按推送类型提交分享后保存的数据
        if (!Utility.isEmpty(Urls.pushType)) {
            switch (Urls.pushType) {
                case "1"://商品
                case "5"://票券
                case "2"://资讯
                case "6"://订单
                    StatisticsDataUtils.submitShareData(mContext);
                    break;
                case "9"://推送维护表
                case "10":
                case "12":
                    Api.maintainRecord(mContext,
                            PreferenceUtils.getPrefString(mContext, temporary_share_data, ""),
                            mNetWorkListener, mBaseActivity);
                    break;
                case "8"://导购推荐
                    Api.goodsTalkPush(mContext, PreferenceUtils.getPrefString(mContext, temporary_share_data, ""));
                    break;
            }
            Urls.pushType = "";
        }
    }

    /**
     * Builds the red dots only when the list is empty, so repeated calls do not add duplicates.
     * Each dot is a 10dp square placed 8dp from the top. Its left margin is k/5 of heightPixels
     * minus 15dp for index k from 0 to 4. For example, with heightPixels 1080 at density 3, index
     * 0 gets 216 - 45 = 171 px. Any index of 5 or more gets 0. Dots start hidden and are both kept
     * in the list and added to the tab layout.
     */
    public static void setTabRed(
            int heightPixels,
            final Context context,
            List<ImageView> mHomeRedDotList,
            int length,
            RelativeLayout rly_tab) {
        if (mHomeRedDotList.size() == 0) {
            for (int i = 0; i < length; i++) {
                ImageView mImageView = new ImageView(context);
                mImageView.setImageResource(R.mipmap.red);
                RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(OrderUtils.dp2px(context, 10), OrderUtils.dp2px(context, 10));
                int red_left;
                switch (i) {
                    case 0:
                        red_left = heightPixels / 5 - OrderUtils.dp2px(context, 15);
                        break;
                    case 1:
                        red_left = heightPixels * 2 / 5 - OrderUtils.dp2px(context, 15);
                        break;
                    case 2:
                        red_left = heightPixels * 3 / 5 - OrderUtils.dp2px(context, 15);
                        break;
                    case 3:
                        red_left = heightPixels * 4 / 5 - OrderUtils.dp2px(context, 15);
                        break;
                    case 4:
                        red_left = heightPixels - OrderUtils.dp2px(context, 15);
                        break;
                    default:
                        red_left = 0;
                        break;
                }
                mParams.setMargins(red_left, OrderUtils.dp2px(context, 8), 0, 0);
                mImageView.setLayoutParams(mParams);
                mImageView.setVisibility(View.GONE);
                mHomeRedDotList.add(mImageView);
                rly_tab.addView(mImageView);
            }
        }
    }

    /**
     * Scales dp by the display density and truncates toward zero. For example, 10dp at density
     * 2.75 is 27.5, which becomes 27 px.
     */
    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Opens the SMS app for one number without encoding it. If self is neither a BaseActivity nor
     * a BaseFragment, the Intent is built but never started.
     */
    public static void sendSms(String mobile, String content, Object self) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + (Utility.isEmpty(mobile) ? "" : mobile)));
        intent.putExtra("sms_body", Utility.isEmpty(content) ? "" : content);
        if (self instanceof BaseActivity) {
            ((BaseActivity) self).startActivity(intent);
        } else if (self instanceof BaseFragment) {
            ((BaseFragment) self).startActivity(intent);
        }
    }

    /**
     * 跳转到修改订单
     *
     * @param self
     * @param entity
     */
    public static void startModifyOrder(BaseActivity self, BaseFragment mFragment, OrderOperationBtnEntity entity) {
        // The Intent context comes from self when it is non-null, otherwise from the fragment's
        // activity. With a null entity nothing is launched at all.
        Intent mIntent;
        if (self != null) {
            mIntent = new Intent(self, ModifyOrderActivity.class);
        } else {
            mIntent = new Intent(mFragment.getActivity(), ModifyOrderActivity.class);
        }
        if (entity != null) {
            // The edit screen gets three extras built from the flat entity: the customer, the
            // receiver address and an OrderCodeVO with remark, VIP code, order id and delivery
            // type.
            TFocusCustomerVO mTFocusCustomerVO = new TFocusCustomerVO();
            mTFocusCustomerVO.setCustomerId(entity.getCustomerId());
            mTFocusCustomerVO.setName(entity.getCustomerName());
            mTFocusCustomerVO.setPhoneNo(entity.getCustomerMobile());
            mIntent.putExtra("customer", mTFocusCustomerVO);

            //地址
            CustomerAddressListEntity mCustomerAddressListEntity = new CustomerAddressListEntity();
            mCustomerAddressListEntity.setId(entity.getAddressId());
            mCustomerAddressListEntity.setName(entity.getReceiverName());
            mCustomerAddressListEntity.setPhoneNo(entity.getReceiverPhone());
            mCustomerAddressListEntity.setProvinceId(entity.getReceiverProvince());
            mCustomerAddressListEntity.setCityId(entity.getReceiverCity());
            mCustomerAddressListEntity.setArea(entity.getReceiverRegion());
            mCustomerAddressListEntity.setAddress(entity.getReceiverDetailInfo());

            mIntent.putExtra("address", mCustomerAddressListEntity);
            //设置备注
            OrderCodeVO mOrderCodeVO = new OrderCodeVO();
            mOrderCodeVO.setGuideRemark(entity.getOrderMessage());
            mOrderCodeVO.setVipCode(entity.getVipCode());
            mOrderCodeVO.setOrderId(entity.getOrderId());
            mOrderCodeVO.setDeliveryType(entity.getDeliveryType());
            mIntent.putExtra("order", mOrderCodeVO);

            if (self != null) {
                self.startActivity(mIntent, self);
            } else {
                mFragment.startActivity(mIntent, mFragment.getActivity());
            }
        }
    }

    /**
     * Converts a chosen customer into a TFocusCustomerVO. A CenturieCustomerEntity is copied field
     * by field, with its nickname used when the name is empty. A TFocusCustomerVO is used as is,
     * and any other object is ignored. The customer goes to subscribers in an event with code
     * "029" under the map key "tFocusCustomerVO", and the chooser activity is then removed by
     * name.
     */
    public static void backRecordOfflineOrderAct(Object mObject) {
        TFocusCustomerVO mCustomer = null;
        if (mObject instanceof CenturieCustomerEntity) {
            mCustomer = new TFocusCustomerVO();
            CenturieCustomerEntity customer = (CenturieCustomerEntity) mObject;
            mCustomer.setName(Utility.isNotEmpty(customer.getName()) ? customer.getName() : customer.getNickname());
            mCustomer.setPhoneNo(customer.getMobile());
            mCustomer.setPhoto(customer.getAvatar());
            mCustomer.setCustomerId(customer.getCustomerId());
            mCustomer.setCid(customer.getCid());
        } else if (mObject instanceof TFocusCustomerVO) {
            mCustomer = (TFocusCustomerVO) mObject;
        }
        if (mCustomer != null) {
            Map map = HttpUtils.getNewMap();
            map.put("tFocusCustomerVO", mCustomer);
            EventBusUtil.sendEvent(new Event<>("029", map));
            MyApplication.activityTaskManager.removeActivity("RecordOfflineChooseCustomerActivity");
        }
    }

    /**
     * A customer whose regimentStatus is "U" opens the filing screen with the WeChat bind ids;
     * every other status, including an empty one, opens the customer info screen with just the
     * customer id.
     */
    public static void startCustomerFilingAct(BaseActivity self, CustomerInfoEntity customer) {
        Intent mIntent;
        if (Utility.isNotEmpty(customer.getRegimentStatus()) && customer.getRegimentStatus().equals("U")) {
            mIntent = new Intent(self, CustomerFilingActivity.class);
            mIntent.putExtra("wxUserBindId", customer.getWxUserBindId());
            mIntent.putExtra("wxUserId", customer.getWxUserId());
            mIntent.putExtra("customerId", customer.getCustomerId());
        } else {
            mIntent = new Intent(self, NewCustomerInfoActivity.class);
            mIntent.putExtra("customerId", customer.getCustomerId());
        }
        self.startActivity(mIntent, self);
    }

    /**
     * Joins names with "、" by putting the separator before each name and removing the first one,
     * so ["A","B"] gives "A、B". A null or empty list gives "".
     */
    public static String getBrandNames(List<String> brandNames) {
        StringBuilder builder = new StringBuilder();
        if (brandNames != null) {
            builder.delete(0, builder.length());
            for (String brandName : brandNames) {
                builder.append("、" + brandName);
            }
            if (builder.length() > 0)
                builder.deleteCharAt(0);
        }
        return builder.toString();
    }

    /**
     * Only the order id and pay URL come from orderInfo; the picture is the small picture of the
     * given order line, and the totals are passed through as strings.
     */
    public static ShareOrderEntity orderInfoChangeShareOrderEntity(OrderInfoVO orderInfo, CreateOrderEntity orderListEntity, String mAllnumber, String mAllprice) {
        ShareOrderEntity mShareOrderEntity = new ShareOrderEntity();
        mShareOrderEntity.setOrderId(orderInfo.getId());
        mShareOrderEntity.setPayUrl(orderInfo.getPayUrl());
        mShareOrderEntity.setPicUrl(orderListEntity.getSmallPic());
        mShareOrderEntity.setAllNumber(mAllnumber);
        mShareOrderEntity.setAllPrice(mAllprice);
        return mShareOrderEntity;
    }

    public static void orderListShareOrderMethod(BaseActivity self,
                                                 BaseFragment fragment,
                                                 String orderType,
                                                 String orderId,
                                                 String payUrl,
                                                 String picUrl,
                                                 String allnumber,
                                                 String allprice) {
        // orderType must be non-null. Type "2" orders use a fixed ticket-gift icon instead of the
        // goods picture.
        String mPicUrl = orderType.equals("2") ? "http://img7.cdn.example/image/icon/ticket_gift.png" : picUrl;
        ShareOrderEntity mShareOrderEntity = new ShareOrderEntity();
        mShareOrderEntity.setOrderId(orderId);
        mShareOrderEntity.setPayUrl(payUrl);
        mShareOrderEntity.setPicUrl(mPicUrl);
        mShareOrderEntity.setAllNumber(allnumber);
        mShareOrderEntity.setAllPrice(allprice);

        ShareDialogEntity mShareDialogEntity = new ShareDialogEntity();
        // Content type "14" tells the share dialog that it carries an order entity; self or
        // fragment is passed through for the dialog to launch from.
        mShareDialogEntity.setContentType("14");
        mShareDialogEntity.setShareOrderEntity(mShareOrderEntity);
        ShareDialogUtils.startShareDialog(self, fragment, mShareDialogEntity);
    }
}
