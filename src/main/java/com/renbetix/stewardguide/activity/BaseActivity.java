/*
 * Extends the program's base activity with helpers shared by the older screens. Requests go
 * through onPost to HttpUtils. recordOrder and recordTicket post to the server and, in their
 * success handlers, call sendCard, which adds a chat message to a conversation and then sends it.
 * The region maps stay empty until initProvinceDatas runs, so a screen must call it before reading
 * them. The Handler is static, so every instance and subclass shares the one created first.
 */
package com.renbetix.stewardguide.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.loopj.android.http.JsonHttpResponseHandler;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.loopj.android.http.RequestParams;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.FixedPersonVO;
import com.renbetix.stewardguide.bean.TTicketInfoVO;
import com.renbetix.stewardguide.login.activity.LoginActivity;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.Urls;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the older screens: the program's base.BaseActivity plus the members they call
 * (loopj requests, the account-removed dialog, the drawer and status bar set-up, the region picker's data).
 */
public class BaseActivity extends com.renbetix.stewardguide.base.BaseActivity {

    /**
     * Shared by all instances: created on the main looper by the first getHandler call and reused
     * afterwards.
     */
    private static Handler handler;

    /** The region picker's data: provinces, each province's cities, each city's districts. */
    protected String[] mProvinceDatas;
    protected Map<String, String[]> mCitisDatasMap = new HashMap<>();
    /**
     * Keyed by city name alone, so when two provinces have a city of the same name, the province
     * read later overwrites the earlier one's districts.
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<>();
    /** District to post code; the region list holds none. */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<>();
    protected String mCurrentProviceName, mCurrentCityName, mCurrentDistrictName, mCurrentZipCode;

    /** Reads the region list that the city picker holds ("province>city:district,...;city:..."). */
    protected void initProvinceDatas() {
        // Worked example: an entry "A>B:x,y;C:z" gives province A, cities [B, C] under A,
        // districts [x, y] under B and [z] under C. Each entry needs a '>' and each city a ':'.
        // Without them, the index [1] throws ArrayIndexOutOfBoundsException.
        String[] regions = com.lljjcoder.style.citypickerview.CityPickerView.REGIONS;
        mProvinceDatas = new String[regions.length];
        for (int i = 0; i < regions.length; i++) {
            String[] province = regions[i].split(">");
            mProvinceDatas[i] = province[0];
            String[] cities = province[1].split(";");
            String[] cityNames = new String[cities.length];
            for (int j = 0; j < cities.length; j++) {
                String[] city = cities[j].split(":");
                cityNames[j] = city[0];
                // String.split drops trailing empty pieces, so "x,y," yields [x, y].
                mDistrictDatasMap.put(city[0], city[1].split(","));
            }
            mCitisDatasMap.put(province[0], cityNames);
        }
    }

    /**
     * The one path the request helpers below use, so they all share HttpUtils.post.
     */
    public void onPost(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
        HttpUtils.post(url, params, responseHandler);
    }

    public Handler getHandler(Context context) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public String getMacAddress() {
        return HttpUtils.getMacAddress("", "");
    }

    /** The account is signed in elsewhere: clear the login and go back to the login screen. */
    public void showAccountRemovedDialog() {
        // Not cancelable, so the only way out is the button, which clears the saved preferences
        // before opening the login screen and finishing this one.
        new AlertDialog.Builder(this).setMessage("账号已在其他设备登录，请重新登录").setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceUtils.clearPreference(BaseActivity.this,
                                PreferenceManager.getDefaultSharedPreferences(BaseActivity.this));
                        startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                        finish();
                    }
                }).show();
    }

    public void showdDialog(String text) {
        new AlertDialog.Builder(this).setMessage(text).setPositiveButton("确定", null).show();
    }

    /** The right-hand drawer opens only through its button: once closed it locks again. */
    public void initEvents(final DrawerLayout drawerLayout) {
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                // Every close locks the right drawer shut again, so a swipe cannot reopen it. The
                // screen's menu button must unlock it each time it opens.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
            }
        });
    }

    public void setTitleColor() {
        // Window.setStatusBarColor exists only from API 21. On older devices the status bar keeps
        // its default colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black33));
        }
    }

    /** Shares a web page (title, link, picture, text) to one platform (Wechat.NAME, QQ.NAME, ...). */
    public void showShare(String platform, String imagePath, String title, String url, String imageUrl, String text) {
        // The same url serves as both the title link and the page link.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        // A local picture is added only when a path is given. popuWindonShow always passes null,
        // so its shares carry only imageUrl.
        if (imagePath != null) {
            sp.setImagePath(imagePath);
        }
        // Looks the platform up by its name, such as Wechat.NAME, and shares through it.
        ShareSDK.getPlatform(platform).share(sp);
    }

    /** The share menu: WeChat friends, WeChat moments or QQ, then showShare to the one picked. */
    public void popuWindonShow(View parent, final String title, final String url, final String imageUrl, final String text) {
        // Kept in the same order as the dialog's labels, so the picked index maps straight to a
        // platform. For example, 1 ("微信朋友圈") gives WechatMoments.NAME.
        final String[] platforms = {Wechat.NAME, WechatMoments.NAME, QQ.NAME};
        new AlertDialog.Builder(this).setItems(new String[]{"微信好友", "微信朋友圈", "QQ"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showShare(platforms[which], null, title, url, imageUrl, text);
            }
        }).setNegativeButton("取消", null).show();
    }

    /** Sends a card message (tag and attributes as the chat shows them) to imUserName and keeps it in its conversation. */
    private void sendCard(String imUserName, String text, String tag, String[] attributes, EMConversation conversation) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.Chat);
        message.addBody(new TextMessageBody(text));
        message.setAttribute("tag", tag);
        // attributes are flat key/value pairs. The index steps by two and stops when a key has no
        // partner: {"orderId", "42"} sets orderId to "42", and a trailing odd key is ignored.
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            message.setAttribute(attributes[i], attributes[i + 1]);
        }
        message.setReceipt(imUserName);
        (conversation != null ? conversation : EMChatManager.getInstance().getConversation(imUserName)).addMessage(message);
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Records a push of goods/orders to customers (personJson: who got it, goodsIds: what). When a
     * receiver (imUserName) is given, the order (tag "2") then goes to them in chat.
     */
    public void recordOrder(final String orderId, String personJson, String goodsIds, final BaseActivity context,
                            final String imUserName, String type, FixedPersonVO model) {
        // Starts from the parameters HttpUtils.getInstances builds for this screen, then adds the
        // order fields.
        RequestParams params = HttpUtils.getInstances(this);
        params.put("orderId", orderId);
        params.put("personJson", personJson);
        params.put("goodsIds", goodsIds);
        params.put("type", type);
        onPost(Urls.RECORD_PUSH_ORDER, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The response body is not checked here. The card and toast follow any successful
                // HTTP reply, and only when a context and a non-empty receiver are given.
                if (context != null && imUserName != null && !imUserName.isEmpty()) {
                    // Tag "2" marks an order card; its one attribute carries orderId.
                    sendCard(imUserName, "[订单]", "2", new String[]{"orderId", orderId}, null);
                    context.showToast("推送成功");
                }
            }
        });
    }

    /** Records a coupon given to a customer; once the server accepts it, the coupon (tag "6") goes to them in chat. */
    public void recordTicket(String touserid, String ticketId, String guideTicketId, final EMConversation conversation,
                             BaseActivity activity, final FixedPersonVO person, final TTicketInfoVO ticket) {
        RequestParams params = HttpUtils.getInstances(this);
        params.put("touserid", touserid);
        params.put("ticketId", ticketId);
        params.put("guideTicketId", guideTicketId);
        onPost(Urls.RECORD_TICKET, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Only a result of "1" counts as accepted. A null response or any other result
                // shows the failure toast instead of sending.
                if (response != null && "1".equals(response.optString("result"))) {
                    // Numbers are turned into strings by "" + value. person and ticket must be
                    // non-null here, as they are dereferenced without a check.
                    sendCard(person.getImUserName(), "[代金券]", "6", new String[]{"leastMoney", "" + ticket.getLeastMoney(),
                            "discount", "" + ticket.getDiscount(), "beginTime", ticket.getBeginTime(),
                            "endTime", ticket.getEndTime()}, conversation);
                } else {
                    // The toast shows on this activity, not on the activity argument.
                    showToast("优惠券发送失败");
                }
            }
        });
    }
}
