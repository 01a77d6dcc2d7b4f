/*
 * Drives an order-visit detail screen. Each query shows loading and delegates to
 * NewOrderVisitDetailModel, which calls back querySuccess or queryFail to hide loading and notify
 * the view. Sharing a visit talk works in two steps. pushVisitTalk stores the visit, title and
 * text and opens a share dialog with this presenter as its listener, and WorkListener then acts on
 * the chosen type. The SMS and WeWork branches read the stored visit, so pushVisitTalk must run
 * before them.
 */
package com.renbetix.stewardguide.maintain.presenter;

import android.app.Dialog;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BasePresenter;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.PushWorkListener;
import com.renbetix.stewardguide.maintain.listener.NewOrderVisitDetailContract;
import com.renbetix.stewardguide.maintain.model.NewOrderVisitDetailModel;
import com.renbetix.stewardguide.order.entity.OrderVisitVO;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;

public class NewOrderVisitDetailPresenter extends BasePresenter<NewOrderVisitDetailContract.View> implements NewOrderVisitDetailContract.Presenter, PushWorkListener {
    /**
     * Created with the presenter; the presenter it stores stays null until queryOrderVisitDetail
     * runs.
     */
    private NewOrderVisitDetailContract.Model model = new NewOrderVisitDetailModel();
    private OrderVisitVO orderVisitVO;
    private String visitTitle;
    private String talkWords;

    @Override
    public void queryOrderVisitDetail(String id) {
        mView.showLoading();
        // Passes itself so the model can reach the view's activity and report back.
        model.queryOrderVisitDetail(NewOrderVisitDetailPresenter.this, id);
    }

    @Override
    public void queryOnlineOrderDetail(String id) {
        mView.showLoading();
        // No presenter is passed, so this relies on the one stored by an earlier
        // queryOrderVisitDetail.
        model.queryOnlineOrderDetail(id);
    }

    @Override
    public void queryOrderVisitTalk(String id, int status) {
        mView.showLoading();
        model.queryOrderVisitTalk(id, status);
    }

    /**
     * The result is untyped, and the view tells the visit wrapper, OrderInfoVO and the talk list
     * apart by mapi.
     */
    public void querySuccess(Object object, String mapi) {
        mView.hideLoading();
        mView.success(object, mapi);
    }

    public void queryFail() {
        // Before hideLoading, which ends the load-more state that fail reads.
        mView.fail();
        mView.hideLoading();
    }


    @Override
    public void pushVisitTalk(OrderVisitVO item, String title, String talk) {
        orderVisitVO = item;
        visitTitle = title;
        talkWords = talk;
        // Passes this as the PushWorkListener, so the chosen option comes back through
        // WorkListener; "3" is handed to DialogUtils unchanged.
        DialogUtils.showDialogShare(getBaseAct(), this.getBaseAct(), null, this, "3", null, null);
    }

    @Override
    public void WorkListener(Dialog dialog, int type, TTicketInfoVO object, GoodsDetailVO vo) {
        // Types not listed here are ignored.
        switch (type) {
            case 2: //短信
                mView.applyPermission();
                // Reads the visit stored by pushVisitTalk, so orderVisitVO must be set before this
                // branch runs.
                OrderUtils.sendSms(orderVisitVO.getUserPhone(), talkWords, getBaseAct());
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 4://取消
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 8://企业微信
                // The visit must be set: phone, status and customer id are read from it directly,
                // and only the order id falls back to an empty string.
                OrderUtils.saveMaintainsShareData(orderVisitVO.getUserPhone(), null, talkWords, "1", "售后回访",
                        visitTitle, orderVisitVO != null ? orderVisitVO.getOrderId() : "",
                        orderVisitVO.getVisitStatus()+"", "weChart", orderVisitVO.getCustomerId() + "",
                        "1", "2");
                TalkWordsVO talkVo = new TalkWordsVO();
                talkVo.setContent(talkWords);
                OrderUtils.shareGoodsTalkWeWork(dialog, this, talkVo);
                // Sends the share data read from the temporary_share_data preference, with an
                // empty default. The activity is cast to NetWorkListener, so it must implement
                // that interface or a ClassCastException is thrown.
                Api.maintainRecord(getBaseAct(), PreferenceUtils.getPrefString(getBaseAct(), "temporary_share_data", ""), (NetWorkListener) getBaseAct(), getBaseAct());
                break;
            case 1:
                // Sets a static field on Urls, visible app-wide, instead of presenter state.
                Urls.VISIT_STATUS = "Y";
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * Returns null when the view is not a BaseActivity; the model and the dialog call pass the
     * result on without checking it.
     */
    public BaseActivity getBaseAct() {
        if (mView instanceof BaseActivity) {
            return (BaseActivity) mView;
        }
        return null;
    }
}
