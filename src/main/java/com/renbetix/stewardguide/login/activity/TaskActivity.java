/*
 * Task-center screen showing the user's gold balance, ranking, claimable gold and five task types.
 * onCreate builds views, the claim animation and the list adapter. Every onResume requests gold
 * info and ranking, and a successful gold-info response then requests task details into the shared
 * taskList. Claiming gold shows an APNG and a "+n" text animation; when the animation ends, the
 * claim row is hidden and onResume is called again to refresh. A list tap opens a dialog built
 * from the parallel arrays at that row, with this activity passed as its OnStartInfoActListener.
 */
package com.renbetix.stewardguide.login.activity;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.info.activity.InfoActivity;
import com.renbetix.stewardguide.info.entity.TNewsTypeEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.adapter.TaskAdapter;
import com.renbetix.stewardguide.login.entity.TaskCountEntity;
import com.renbetix.stewardguide.login.listener.OnStartInfoActListener;
import com.renbetix.stewardguide.my.activity.GoldRankingActivity;
import com.renbetix.stewardguide.my.activity.MyGoldActivity;
import com.renbetix.stewardguide.my.entity.GuideGoldInfo;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.CircleImageView;
import com.renbetix.stewardguide.views.ListViewForScrollView;
import com.github.sahasbhop.apngview.ApngImageLoader;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 功能：任务中心
 */
public class TaskActivity extends BaseActivity implements View.OnClickListener, NetWorkListener, OnStartInfoActListener {
    private TextView tv_title;
    private TextView tv_title_left;
    private TextView tv_title_right;
    /**
     * Attached to mLinearLayout so hiding its children fades them out instead of snapping away.
     */
    private LayoutTransition mTransitioner;//动画
    private Animation animation;//动画
    private CircleImageView iv_guide_photo;//头像
    private TextView tv_gold;//金币数
    private TextView tv_exchange_rmb;//人民币
    private TextView tv_ranking;//排名
    private TextView tv_complete_task_num;//已完成任务数
    private TextView tv_complete_task_gold;//可领取金币
    private TextView tv_receive;//领取
    /**
     * Floating "+n" text animated after a successful claim; its text is refreshed on every
     * gold-info response.
     */
    private TextView tv_receiver_gold;//领取动画中的金币数
    private ListViewForScrollView mListView;
    private TaskAdapter adapter;
    private RelativeLayout mRelativeLayout_ranking;//金币榜单
    private RelativeLayout mRelativeLayout_receiver;//待领取金币
    private LinearLayout mLinearLayout;//总布局
    private View line;//分割线
    private ImageView iv;//动画
    private GuideGoldInfo guideGoldInfo;
    /**
     * The adapter holds this same list, so responses clear and refill it in place rather than
     * replacing it.
     */
    private List<TaskCountEntity> taskList = new ArrayList<>();
    /**
     * resource, titleStr, taskInfo and taskOperate are parallel arrays of five entries indexed by
     * list position. The item click reads all four at the row position, so rows are expected to
     * arrive in this order and number at most five.
     */
    private int[] resource = new int[]{R.mipmap.task_sjsp, R.mipmap.task_dpsp, R.mipmap.task_ts,
            R.mipmap.task_shwh, R.mipmap.task_wsgkdn};
    private String[] titleStr = new String[]{"上架商品", "点评商品", "推送", "完成售后维护节点", "完善顾客档案"};
    private String[] taskInfo = new String[]{"成功上架一款商品即可获得3个金币。",
            "根据商品的材质、做工、卖点等属性做出点评（文字/图片/视频），完成点评一款商品可获得3个金币。",
            "推送顾客感兴趣的内容(话题、商品、活动、优惠券、心意卡等)，与顾客互动，成交几率更大哟。顾客查看详情后你即可获得3个金币。",
            "贴心周到的售后服务是再次成交的第一步，拉近与顾客之间的距离。每完成一个售后维护节点即可获得2个金币。",
            "完善顾客信息(姓名/性别/手机号/生日/年龄段)，推送更精准！完善顾客资料可获得8个金币。"};
    private String[] taskOperate = new String[]{"1、打开待上架的商品列表；\n2、选择一款商品；\n3、补充商品图片，点击上架，任务完成。",
            "1、选择一款商品；\n2、点击底部的“点评”；\n3、输入恰当的商品评价，点击发布，任务完成。",
            "1、选择任一内容（商品/话题/活动/优惠券/优惠券礼包/心意卡）；\n2、点击推送至顾客微信；\n3、顾客打开查看，任务即完成。",
            "1、打开售后回访页面；\n2、选择需要完成售后维护的订单；\n3、选择或编辑售后话术，推送给顾客，任务完成。",
            "1、选择一个顾客资料；\n2、完整填写顾客姓名、性别、手机号、生日、年龄段；\n3、点击保存，任务完成。"};
    /**
     * Cached topic categories; empty until the first INFO_CLASSIFY response, reused afterwards by
     * onStartInfoCenter.
     */
    private List<TNewsTypeEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        init();
        setAnimator();
        setAdapter();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen and again from the claim animation's end, so balance
        // and ranking refresh after each claim.
        Api.getTaskGuideInfo(this, this);
        Api.getMySelfRanking(this, this, 0, 1);
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        iv_guide_photo = (CircleImageView) findViewById(R.id.iv_guide_photo);
        tv_gold = (TextView) findViewById(R.id.tv_gold);
        tv_exchange_rmb = (TextView) findViewById(R.id.tv_exchange_rmb);
        tv_ranking = (TextView) findViewById(R.id.tv_ranking);
        tv_complete_task_num = (TextView) findViewById(R.id.tv_complete_task_num);
        tv_complete_task_gold = (TextView) findViewById(R.id.tv_complete_task_gold);
        tv_receive = (TextView) findViewById(R.id.tv_receive);
        tv_receiver_gold = (TextView) findViewById(R.id.tv_receiver_gold);
        mListView = (ListViewForScrollView) findViewById(R.id.mListView);
        mRelativeLayout_ranking = (RelativeLayout) findViewById(R.id.mRelativeLayout_ranking);
        mRelativeLayout_receiver = (RelativeLayout) findViewById(R.id.mRelativeLayout_receiver);
        mLinearLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
        line = findViewById(R.id.line);
        iv = (ImageView) findViewById(R.id.iv);
        tv_title.setText("任务中心");
        tv_title_right.setText("金币详情");
        tv_title_right.setTextColor(ContextCompat.getColor(this, R.color.color00));
        // The avatar is read from preferences only here, so a change made elsewhere shows after
        // the activity is recreated.
        ImageUtils.setImageUrl(PreferenceUtils.getPrefString(this, "user_icon", ""), iv_guide_photo, R.mipmap.customer_head_small);
    }

    /**
     * 设置动画
     */
    private void setAnimator() {
        animation = AnimationUtils.loadAnimation(this, R.anim.gold_receiver_anim);
        mTransitioner = new LayoutTransition();
        // The target is null because LayoutTransition assigns each disappearing child as the
        // target; the child's alpha goes from 1 to 0 over 200 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(null,
                "alpha", 1, 0).setDuration(200);
        mTransitioner.setAnimator(LayoutTransition.DISAPPEARING, animator);
        mLinearLayout.setLayoutTransition(mTransitioner);
    }

    /**
     * 填充页面信息
     */
    private void fillView() {
        if (guideGoldInfo != null) {
            tv_gold.setText(guideGoldInfo.getRemain());
            // The exchange amount is appended only when it is present and above zero, e.g. money
            // 1.5 gives "…可兑换1.5元", while 0 gives just "当前金币".
            if (Utility.isNotEmpty(guideGoldInfo.getMoney()) && guideGoldInfo.getMoney().compareTo(BigDecimal.ZERO) > 0) {
                tv_exchange_rmb.setText("当前金币，可兑换" + guideGoldInfo.getMoney() + "元");
            } else {
                tv_exchange_rmb.setText("当前金币");
            }
            // Count is compared as text, so the claim row appears for any present value other than
            // the string "0".
            if (Utility.isNotEmpty(guideGoldInfo.getCount()) && !guideGoldInfo.getCount().equals("0")) {
                setGoneReceiverView(View.VISIBLE);
                tv_complete_task_num.setText("已完成" + guideGoldInfo.getCount() + "任务，待领");
                tv_complete_task_gold.setText(guideGoldInfo.getUnreceived());
            } else {
                setGoneReceiverView(View.GONE);
            }
            // Set whether or not the row is shown, so the animated text always matches the latest
            // unclaimed amount.
            tv_receiver_gold.setText("+" + guideGoldInfo.getUnreceived());
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        mRelativeLayout_ranking.setOnClickListener(this);
        tv_receive.setOnClickListener(this);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the image, the text and the claim row together. Calling onResume then
                // re-requests gold info, which repaints the balance after the claim.
                tv_receiver_gold.setVisibility(View.GONE);
                iv.setVisibility(View.GONE);
                setGoneReceiverView(View.GONE);
                onResume();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes both taskList and the four parallel arrays.
                TaskCountEntity entity = taskList.get(position);
                DialogUtils.taskInfo(resource[position], titleStr[position], TaskActivity.this,
                        TaskActivity.this, position, TaskActivity.this, taskInfo[position],
                        taskOperate[position], entity);
            }
        });
    }

    private void setGoneReceiverView(int visibility) {
        line.setVisibility(visibility);
        mRelativeLayout_receiver.setVisibility(visibility);
    }

    private void setAdapter() {
        adapter = new TaskAdapter(this, taskList, resource, titleStr);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onStartInfoCenter() {
        // With no cached categories, it requests them. The INFO_CLASSIFY case in onSucceed then
        // opens InfoActivity, so the user reaches it either way.
        if (list == null || list.size() == 0) {
            Api.infoClassify(TaskActivity.this, null, this);
        } else {
            Intent mIntent = new Intent(this, InfoActivity.class);
            mIntent.putExtra("title", "话题中心");
            mIntent.putExtra("position", 0);
            mIntent.putExtra("list", (Serializable) list);
            startActivity(mIntent, this);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the ranking and gold-detail clicks set an intent; the claim and back clicks act
        // inline and leave it null.
        Intent mIntent = null;
        switch (view.getId()) {
            case R.id.tv_receive://领取
                Api.receiverGold(this, this);
                break;
            case R.id.tv_title_left://后退
                closeActivity();
                break;
            case R.id.mRelativeLayout_ranking://榜单
                mIntent = new Intent(this, GoldRankingActivity.class);
                break;
            case R.id.tv_title_right://金币详情
                mIntent = new Intent(this, MyGoldActivity.class);
                break;
        }
        if (mIntent != null) {
            startActivity(mIntent, this);
        }
    }

    @Override
    public void onSucceed(JSONObject result, String service) {
        closeProgress();
        // Read once for all services, but the task-detail and category cases never check it.
        String msg = result.optString("mag");
        switch (service) {
            case Urls.TASK_INFO_ID://查询顾客任务明细
                taskList.clear();
                // Task rows are parsed from the "list" array of the response; the adapter is told
                // to redraw after the refill.
                JsonParse.getTaskInfo(taskList, result, "list");
                adapter.notifyDataSetChanged();
                break;
            case Urls.TASK_GUIDE_INFO_ID://获取导购金币
                if (Utility.isNotEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                    // Task details are requested only after a successful gold response, so a
                    // failed gold request also leaves the task list as it was.
                    Api.getTaskInfo(this, this);//查询顾客任务明细
                    guideGoldInfo = JsonParse.getGuideGoldInfo(result);
                    fillView();
                }
                break;
            case Urls.RECEIVER_GOLD_ID://领取金币
                if (Utility.isNotEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                    // The APNG display below starts first. After 500 ms the image and "+n" text
                    // are made visible and the text animation starts; its end handler in
                    // setListener hides them again.
                    tv_receiver_gold.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    iv.setVisibility(View.VISIBLE);
                                    tv_receiver_gold.setVisibility(View.VISIBLE);
                                    tv_receiver_gold.startAnimation(animation);
                                }
                            });
                        }
                    }, 500);
                    ApngImageLoader.getInstance().displayApng("http://img.example/gold_animation.png", iv, new ApngImageLoader.ApngConfig(1, true));
                }
                break;
            case Urls.MY_SELF_RANKING_ID://排行榜
                if (Utility.isNotEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
                    // The rank is taken from "rankNum" inside the "obj" object and shown as plain
                    // text.
                    JSONObject jsonObject = result.optJSONObject("obj");
                    String ranking = jsonObject.optString("rankNum");
                    tv_ranking.setText(ranking);
                }
                break;
            case Urls.INFO_CLASSIFY_ID://话题分类
                // When the refilled list is empty, nothing opens and the next onStartInfoCenter
                // call requests the categories again.
                list.clear();
                JsonParse.infoClassify(list, result);
                if (list != null && list.size() > 0) {
                    Intent mIntent = new Intent(this, InfoActivity.class);
                    mIntent.putExtra("title", "话题中心");
                    mIntent.putExtra("position", 0);
                    mIntent.putExtra("list", (Serializable) list);
                    startActivity(mIntent, this);
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
    }
}
