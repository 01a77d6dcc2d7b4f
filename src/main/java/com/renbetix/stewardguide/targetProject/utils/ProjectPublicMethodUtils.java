/*
 * Static helpers for the target-project customer screens. They fill customer rows and status
 * labels from entity fields and turn numeric string codes (last mark, sex, node type, step status)
 * into Chinese labels and guide text. They also add statistic name/value pairs to a list the
 * caller supplies and open the next-step or mobile-change screen with a fixed set of extras.
 * claimOrBack joins the adapter's selected customers into comma-separated id and phone strings and
 * passes them to Api's claim or back request, which reports through the given NetWorkListener. No
 * state is kept between calls; each method works only on its arguments.
 */
package com.renbetix.stewardguide.targetProject.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.targetProject.activtiy.AddWeChatActivity;
import com.renbetix.stewardguide.targetProject.activtiy.ApplyCustomerMobileActivity;
import com.renbetix.stewardguide.targetProject.activtiy.PushContentActivity;
import com.renbetix.stewardguide.targetProject.adapter.ProjectCustomerListAdapter;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerListEntity;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerProgressEntity;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerStatisticEntity;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerStatisticNameAndValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目顾客相关的公用方法
 */


public class ProjectPublicMethodUtils {

    /**
     * Binds one customer row. Only last-mark codes "0" to "3" and sex codes "0" and "1" are
     * mapped. A birthday is shown only for projectType "2", and projectType must be non-null
     * because equals is called on it.
     */
    public static void setCustomerInfoView(Context context, ProjectCustomerListEntity data, String projectType,
                                           ImageView ivHead, TextView tvName, TextView tvPhone, TextView tvLastMark,
                                           ImageView ivSex, TextView tvBirthday) {
        ImageUtils.setImageUrlCir(context, data.getHeadimgurl(), ivHead, R.mipmap.customer_default_avatar, 4.0F);
        tvName.setText(data.getCustomerName());
        tvPhone.setText("手机号：" + data.getPhoneNo());
        // Starts empty, so an empty or unknown code leaves the label as the prefix alone.
        String lastMark = "";
        if (Utility.isNotEmpty(data.getLastMark())) {
            switch (data.getLastMark()) {
                case "0":
                    lastMark = "尚未操作";
                    break;
                case "1":
                    lastMark = "未接听";
                    break;
                case "2":
                    lastMark = "已接听";
                    break;
                case "3":
                    lastMark = "无效号码";
                    break;
            }
        }
        tvLastMark.setText("最后标记：" + lastMark);
        if (Utility.isNotEmpty(data.getSex())) {
            switch (data.getSex()) {
                case "0":
                    ivSex.setImageResource(R.mipmap.men_customer);
                    break;
                case "1":
                    ivSex.setImageResource(R.mipmap.woman_customer);
                    break;
            }
        }
        // Visibility depends only on sex being non-empty. Another non-empty code keeps the icon
        // visible with whatever image it already held.
        ivSex.setVisibility(Utility.isNotEmpty(data.getSex()) ? View.VISIBLE : View.GONE);
        tvBirthday.setVisibility(Utility.isNotEmpty(data.getBirthday()) && projectType.equals("2") ? View.VISIBLE : View.GONE);
        // The text is set even when the view was just hidden. The age in brackets is added only
        // when it is non-empty, e.g. "1990-01-01(34)".
        tvBirthday.setText(data.getBirthday() + (Utility.isNotEmpty(data.getAge()) ? "(" + data.getAge() + ")" : ""));
    }


    /**
     * 获取当前进度：返回第一个 nodeStatus 为 0 的节点
     */
    public static String getCurrentSchedule(List<ProjectCustomerProgressEntity> progressEntities) {
        // Scans in list order and returns the node of the first entry whose nodeStatus is "0".
        // With statuses ["1","0","0"] it returns the second entry's node. A null list or no match
        // gives "".
        if (progressEntities != null) {
            for (ProjectCustomerProgressEntity model : progressEntities) {
                if (Utility.isNotEmpty(model.getNodeStatus()) && model.getNodeStatus().equals("0")) {
                    return model.getNode();
                }
            }
        }
        return "";
    }

    /**
     * Appends to the given list without clearing it. customerType "0" adds three entries and types
     * "1" to "3" add four. Any other customerType or projectType adds nothing. entity must be
     * non-null when a case matches.
     */
    public static void getProjectCustomerStatistic(List<ProjectCustomerStatisticNameAndValue> list, ProjectCustomerStatisticEntity entity,
                                                   String projectType, String customerType) {
        if (Utility.isNotEmpty(projectType) && Utility.isNotEmpty(customerType)) {
            switch (customerType) {
                case "0":
                    for (int i = 0; i < 3; i++) {
                        setEntity(list, (i == 0 ? "我已认领" : i == 1 ? "建议人均" : "门店顾客总数"), (i == 0 ? entity.getClaim() + "" : i == 1 ? entity.getSuggestAverage() + "" : entity.getCustomerCount() + "") + "人");
                    }
                    break;
                case "1":
                case "2":
                case "3":
                    if (projectType.equals("1")) {
                        for (int i = 0; i < 4; i++) {
                            // Index i picks both label and value, so pairs stay aligned. For
                            // example, i = 3 gives "剩余的时间" with remainTime + "天". The filedRebuy
                            // value (i = 2) gets no unit here.
                            setEntity(list, (i == 0 ? "未建档" : i == 1 ? "已建档" : i == 2 ? "建档且交易" : "剩余的时间"), (i == 0 ? entity.getNotActive() + "人" : i == 1 ? entity.getFiled() + "人" : i == 2 ? entity.getFiledRebuy() : entity.getRemainTime() + "天") + "");
                        }
                    } else if (projectType.equals("2") || projectType.equals("3")) {
                        for (int i = 0; i < 4; i++) {
                            // The label at i = 1 depends on projectType: "2" reads as birthday
                            // repurchase and "3" as plain repurchase. Every value here ends in "人"
                            // or "天".
                            setEntity(list, (i == 0 ? "待加微建档" : i == 1 ? projectType.equals("2") ? "待生日复购" : "待复购" : i == 2 ? "建档且复购" : "剩余时间"), (i == 0 ? entity.getFile() + "人" : i == 1 ? entity.getRebuy() + "人" : i == 2 ? entity.getFiledRebuy() + "人" : entity.getRemainTime() + "天") + "");
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Wraps one name/value pair and adds it at the end, so entries keep the loop's order.
     */
    private static void setEntity(List<ProjectCustomerStatisticNameAndValue> list, String name, String value) {
        ProjectCustomerStatisticNameAndValue entity = new ProjectCustomerStatisticNameAndValue();
        entity.setName(name);
        entity.setValue(value);
        list.add(entity);
    }

    /**
     * 跳转下一步
     * 1.加微  2、4.推送  3.建档
     */
    public static void startNextAct(BaseActivity context, String cid, String wxUserId, String phoneNo, String projectId, String projectType, String node) {
        // Stays null for an empty node or any code other than "1" to "4", and then nothing is
        // started.
        Intent intent = null;
        if (Utility.isNotEmpty(node)) {
            switch (node) {
                case "1"://加微
                    // Removes the open instance through activityTaskManager by class name before
                    // creating a new intent. Node "3" (filing) skips this step.
                    MyApplication.activityTaskManager.removeActivity("AddWeChatActivity");
                    intent = new Intent(context, AddWeChatActivity.class);
                    break;
                case "2"://推送
                case "4"://推送
                    MyApplication.activityTaskManager.removeActivity("PushContentActivity");
                    intent = new Intent(context, PushContentActivity.class);
                    break;

                case "3"://建档
                    intent = new Intent(context, CustomerFilingActivity.class);
                    break;
            }
        }
        if (intent != null) {
            // The same six extras go under the same keys whichever screen is the target.
            intent.putExtra("cid", cid);
            intent.putExtra("wxUserId", wxUserId);
            intent.putExtra("phoneNo", phoneNo);
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectType", projectType);
            intent.putExtra("node", node);
            // Uses the BaseActivity overload that also takes the activity itself as its second
            // argument.
            context.startActivity(intent, context);
        }
    }

    /**
     * 进度条的百分比，目前固定为 0
     */
    public static Double getProjectProgressValueByGuide(ProjectCustomerStatisticEntity entity, String nodeType, String nodeStatus) {
        // Ignores every argument and always returns 0.0.
        return BigDecimal.ZERO.doubleValue();
    }

    /**
     * Does nothing when status is empty. nodeType must be non-null, because a switch on a null
     * String throws NullPointerException. An unknown nodeType or status writes an empty hint or
     * name.
     */
    public static void setProjectProgressHintStr(String status, String nodeType, String nodeStatus, TextView tvName, TextView tvHint) {
        if (Utility.isNotEmpty(status)) {
            String name = "";
            String hint = "";
            //建档
            String guideHint = "建档：顾客已加微并验证手机号，请完善顾客信息，完成建档";
            //建档（nodeStatus 为 2）
            String guideHintFiling = "建档：请完善顾客信息，完成建档";
            //加微
            String guideHint1 = "加微：通过手机号在微信中查找并添加该顾客，或打电话邀约顾客，若您已经添加顾客微信，直接点击下一步";
            //推送
            String guideHint2 = "推送：推送任意内容给顾客，顾客浏览后会采集到微信足迹，点击「已推送，下一步」选择对应顾客，完成建档。" +
                    " 若顾客领券、买礼包、注册时验证了手机号，也会自动进入下一步";
            //交易
            String guideHint3 = "交易：通过邀请会员或推送可以将活动优惠劵推送给顾客促成交易";
            //复购
            String guideHint4 = "复购：通过邀请会员或推送可以将活动优惠劵推送给顾客促成复购";
            switch (nodeType) {
                case "1":
                    hint = guideHint1;
                    break;
                case "2":
                    hint = guideHint2;
                    break;
                case "3":
                    // A filing node whose nodeStatus is "2" gets the shorter hint, without the
                    // part about WeChat and the verified phone.
                    if (Utility.isNotEmpty(nodeStatus) && nodeStatus.equals("2")) {
                        hint = guideHintFiling;
                    } else {
                        hint = guideHint;
                    }
                    break;
                case "4":
                    // On node "4", status "1" (activation) shows the transaction hint. Any other
                    // status shows the repurchase hint.
                    if (status.equals("1")) {
                        hint = guideHint3;
                    } else {
                        hint = guideHint4;
                    }
                    break;
            }
            switch (status) {
                case "1":
                    name = "激活步骤";
                    break;
                case "2":
                    name = "生日复购步骤";
                    break;
                case "3":
                    name = "复购步骤";
                    break;
            }
            tvHint.setText(hint);
            tvName.setText(name);
        }
    }


    /*
        认领或回退
     */
    public static void claimOrBack(BaseActivity context, NetWorkListener netWorkListener,
                                   ProjectCustomerListAdapter adapter, String customerType,
                                   String projectId, String projectType) {
        // adapter.map holds the selected customers. With none selected, a toast is shown and no
        // request is sent. Values are joined in the map's iteration order.
        if (adapter != null && adapter.map.size() > 0) {
            StringBuilder cids = new StringBuilder();
            StringBuilder phoneNo = new StringBuilder();
            List<ProjectCustomerListEntity> lists = new ArrayList<>(adapter.map.values());
            for (ProjectCustomerListEntity entity : lists) {
                // Each id and phone gets a leading comma, and the first comma is removed
                // afterwards. For example, cids 11 and 12 become ",11,12" and then "11,12". Both
                // strings are built in the same pass, so positions match.
                cids.append("," + entity.getCid());
                phoneNo.append("," + entity.getPhoneNo());
            }
            // After at least one append, length is above zero, so deleteCharAt(0) cannot go out of
            // range.
            if (cids.length() > 0) {
                cids = cids.deleteCharAt(0);
                phoneNo = phoneNo.deleteCharAt(0);
            }
            // customerType "0" sends a claim and any other value sends a back request.
            // customerType must be non-null.
            if (customerType.equals("0")) {
                Api.customerClaim(context, netWorkListener, cids.toString(), phoneNo.toString(), projectId, projectType);
            } else {
                Api.customerBack(context, netWorkListener, cids.toString(), phoneNo.toString(), projectId, projectType);
            }
        } else {
            context.showToast("请选择顾客");
        }
    }


    /**
     * 跳转申请修改手机号的页面
     */
    public static void startApplyModifyMobile(BaseActivity context) {
        Intent intent = new Intent(context, ApplyCustomerMobileActivity.class);
        context.startActivity(intent, context);
    }

    /**
     * @param buyStatus 0 表示未交易/未复购
     * @param repurchase 1交易，其他复购
     */
    public static void setRepurchaseStatus(TextView tvStatus, boolean show, String buyStatus, String repurchase) {
        tvStatus.setVisibility(show ? View.VISIBLE : View.GONE);
        // The label is disabled only when buyStatus is exactly "0". An empty or null buyStatus
        // counts as done, so the label is enabled and reads "已交易" or "已复购".
        tvStatus.setEnabled(!(Utility.isNotEmpty(buyStatus) && buyStatus.equals("0")));
        // repurchase must be non-null. "1" uses transaction wording and any other value uses
        // repurchase wording.
        if (repurchase.equals("1")) {
            tvStatus.setText(Utility.isNotEmpty(buyStatus) && buyStatus.equals("0") ? "未交易" : "已交易");
        }else{
            tvStatus.setText(Utility.isNotEmpty(buyStatus) && buyStatus.equals("0") ? "未复购" : "已复购");
        }
    }
    /**
     * Same rule as the purchase label: only fileStatus "0" disables it and shows "未建档". An empty
     * or null value reads "已建档".
     */
    public static void setFileStatus(TextView tvStatus, boolean show, String fileStatus) {
        tvStatus.setVisibility(show ? View.VISIBLE : View.GONE);
        tvStatus.setEnabled(!(Utility.isNotEmpty(fileStatus) && fileStatus.equals("0")));
        tvStatus.setText(Utility.isNotEmpty(fileStatus) && fileStatus.equals("0") ? "未建档" : "已建档");
    }
}
