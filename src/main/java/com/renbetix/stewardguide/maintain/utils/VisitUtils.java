/*
 * Helpers for leaving the relationship-maintenance list, with no state of their own. One opens the
 * order-visit detail screen that matches a visit record's source and order type, handing the
 * record over in a sticky event. The other opens the tool-box dialog for a visit, passing the
 * visit's details as a serializable argument.
 */
package com.renbetix.stewardguide.maintain.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.activity.GiftPackageOrderVisitDetailActivity;
import com.renbetix.stewardguide.maintain.activity.GoodsOrderDetailVisitDetailActivity;
import com.renbetix.stewardguide.maintain.activity.OfflineOrderVisitDetailActivity;
import com.renbetix.stewardguide.order.entity.OrderVisitVO;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.fragment.ToolBoxDialog;

import java.util.Map;

public class VisitUtils {
    /**
     * 拜访记录点击跳转到详情界面
     * @param baseAct 传入的是该跳转的上下文baseAct或者baseFragment
     * @param baseFra 传入的是该跳转的上下文baseAct或者baseFragment
     */
    public static void startOrderVisitDetailAct(BaseActivity baseAct, BaseFragment baseFra,OrderVisitVO orderVisitVO) {
        Intent intent = null;
        // Source "1" with order type "2" opens the gift-package detail, and any other order type
        // the goods-order detail; source "2" opens the offline-order detail. Any other source
        // leaves intent null, and the method then does nothing.
        switch (orderVisitVO.getSource()) {
            case "1" :
                if (orderVisitVO.getOrderType().equals("2")) { //礼包订单详情
                    // The activity argument wins when both are given; otherwise baseFra must be
                    // non-null and attached so that getActivity returns a context.
                    intent = new Intent(baseAct != null ? baseAct : baseFra.getActivity(), GiftPackageOrderVisitDetailActivity.class);
                } else { //普通订单详情
                    intent = new Intent(baseAct != null ? baseAct : baseFra.getActivity(), GoodsOrderDetailVisitDetailActivity.class);
                }
                break;
            case "2" : //线下订单详情
                intent = new Intent(baseAct != null ? baseAct : baseFra.getActivity(), OfflineOrderVisitDetailActivity.class);
                break;
        }

        if (intent != null) {
            // The order id, the visit id and the whole record are posted as sticky event "022"
            // before the detail screen is started.
            Map params = HttpUtils.getNewMap();
            params.put("orderId", orderVisitVO.getOrderId());
            params.put("saleVisitId",orderVisitVO.getSaleVisitId());
            params.put("bean", orderVisitVO);
            EventBusUtil.sendStickyEvent(new Event<>("022", params));
            // Starts from whichever caller was given, using the same preference as the intent's
            // context.
            if (baseAct != null) {
                baseAct.startActivity(intent, baseAct);
            } else {
                baseFra.startActivity(intent, baseFra.getActivity());
            }
        }
    }

    /**
     * 从关系维护列表进入工具盒
     * @param item 具体的关系维护对象
     * @param visitTitle 动态标题，用来区分回访与关怀发送给工具盒的不同标题集合
     * @param manager FragmentManager
     */
    public static void startToolBox(OrderVisitVO item, String visitTitle, FragmentManager manager) {
        ToolBoxEntity toolBoxEntity = new ToolBoxEntity();
        // Maintain type 1 plus the visit's ids, nickname, status and phone are copied into the
        // entity; the sale-visit id is stored as bizId and the user phone as phoneNo.
        toolBoxEntity.setToolBoxMaintainType(1);
        toolBoxEntity.setCustomerId(item.getCustomerId());
        toolBoxEntity.setCid(item.getCid());
        toolBoxEntity.setNickname(item.getNickname());
        toolBoxEntity.setBizId(item.getSaleVisitId());
        toolBoxEntity.setVisitTitle(visitTitle);
        toolBoxEntity.setVisitStatus(item.getVisitStatus());
        toolBoxEntity.setPhoneNo(item.getUserPhone());
        ToolBoxDialog toolBoxDialog = new ToolBoxDialog();
        Bundle args = new Bundle();
        // The entity is passed as a Serializable argument under "paramsEntity", so the dialog
        // reads it from its arguments, which are kept if the fragment is recreated.
        args.putSerializable("paramsEntity", toolBoxEntity);
        toolBoxDialog.setArguments(args);
        toolBoxDialog.showDialog(toolBoxDialog, manager);
    }
}
