/*
 * Shows a greeting card for editing and sends it, then offers sharing. The card, customer id and
 * share parameters come from sticky event "005", and edited words come back from the edit dialog
 * as event "006". The "send" title button stays hidden until the user has scrolled far enough
 * through the card. Tapping it calls Api.makeGreetingCard, and a successful reply stores the
 * returned id on the entity and on paramsEntity before opening the share dialog. clickShareDialog
 * is set by the share-mode callback and handed to ToolBoxUtils.showRecordDialog on every resume.
 */
package com.renbetix.stewardguide.maintain.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.entity.GreetingCardEntity;
import com.renbetix.stewardguide.maintain.listener.ScrollViewListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonSaveFile;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.listener.ShareDialogListener;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;
import com.renbetix.stewardguide.views.ObservableScrollView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/*
 * 制作心意卡
 */
public class MakeGreetingCardActivity extends BaseActivity implements View.OnClickListener, NetWorkListener,
        ShareDialogListener {
    private TextView tv_title;
    private TextView tv_title_left;
    private TextView tv_title_right;

    private TextView tv_guide_name;
    private TextView tv_time;
    private TextView tv_talk;
    private TextView tv_hint;
    private ImageView iv_cover_pic;
    private ImageView iv_inside_pic;
    private RelativeLayout mRelativeLayout1;
    private RelativeLayout mRelativeLayout2;
    private ObservableScrollView myScrollView;
    private LinearLayout mLinearLayout_compile_hint;
    private ImageView iv_close;

    /**
     * Latches to true the first time the scroll ratio reaches 0.8, so the send button is made
     * visible once and is never hidden again.
     */
    private boolean flag = false;
    private GreetingCardEntity entity;
    private String customerId;
    private String greetingId;//心意卡id
    private ToolBoxUtils toolBoxUtils;
    private ToolBoxEntity paramsEntity;//分享所需参数的实体类
    /**
     * Set to true by clickShareModeListener; onResume passes it to showRecordDialog and stores the
     * value that returns.
     */
    private boolean clickShareDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_greeting_card);

        init();
        setHintVis();
        setListener();
        // fillView draws the pictures and words only if entity is already set by the "005" event
        // when it runs; the title, guide name and time are drawn either way.
        fillView();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // toolBoxUtils is created in init, which runs in onCreate before the first resume.
        clickShareDialog = toolBoxUtils.showRecordDialog(this, null, paramsEntity, clickShareDialog);
    }


    /**
     * 功能描述： 接收事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }

        Map<String, Object> map = event.getData();
        if (map == null) {
            return;
        }
        switch (event.getCode()) {
            case "005":
                entity = (GreetingCardEntity) map.get("entity");
                // Concatenating with "" turns an absent "customerId" into the string "null"
                // instead of a null reference.
                customerId = map.get("customerId") + "";
                paramsEntity = (ToolBoxEntity) map.get("paramsEntity");
                break;
            case "006":
                // Edited text is applied only to a card that already exists; without a "005"
                // entity the "006" content is dropped.
                if (entity != null) {
                    String text = map.get("content").toString();
                    // The entity is updated as well as the view, because the send request passes
                    // entity and not the TextView text.
                    entity.setWords(text);//赋予新值，保证数据的正确性
                    setTextIcon(entity.getWords());
                }
                break;
        }
    }

    /**
     * 功能描述： 获取页面的控件
     */
    private void init() {
        toolBoxUtils = new ToolBoxUtils();
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);

        iv_cover_pic = (ImageView) findViewById(R.id.iv_cover_pic);
        iv_inside_pic = (ImageView) findViewById(R.id.iv_inside_pic);
        myScrollView = (ObservableScrollView) findViewById(R.id.myScrollView);
        tv_talk = (TextView) findViewById(R.id.tv_talk);
        tv_guide_name = (TextView) findViewById(R.id.tv_guide_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        mRelativeLayout1 = (RelativeLayout) findViewById(R.id.mRelativeLayout1);
        mRelativeLayout2 = (RelativeLayout) findViewById(R.id.mRelativeLayout2);
        mLinearLayout_compile_hint = (LinearLayout) findViewById(R.id.mLinearLayout_compile_hint);
        iv_close = (ImageView) findViewById(R.id.iv_close);
    }

    /**
     * 功能描述： 填充页面
     */
    private void fillView() {
        tv_title.setText("制作心意卡");//标题显示
        tv_title_right.setText("发送");
        tv_title_right.setVisibility(View.GONE);
        tv_title_right.setTextColor(ContextCompat.getColor(this, R.color.color23));

        // The guide name comes from the "name1" preference and the time from the current moment,
        // not from the entity.
        tv_guide_name.setText(PreferenceUtils.getPrefString(this, "name1", ""));
        tv_time.setText(TimeUtil.getTime0(System.currentTimeMillis()));

        if (entity != null) {
            ImageUtils.setImageUrlCir(this, entity.getCoverPic(), iv_cover_pic, R.mipmap.default_small, 6.0F);
            ImageUtils.setImageUrlCir(this, entity.getInnerPic(), iv_inside_pic, R.mipmap.default_small, 6.0F);
            setTextIcon(entity.getWords());
        }
    }

    /**
     * 功能描述： 设置文本图标
     * 参数说明： text
     */
    private void setTextIcon(String text) {
        // Two spaces are appended and the icon replaces the last one, leaving one space before it.
        // For example, "Hi" becomes "Hi  " with length 4, and the span covers index 3 to 4.
        SpannableString str = new SpannableString(text + "  ");
        int length = str.length();
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.greeting_card_edit);
        // An ImageSpan needs explicit bounds; the drawable's own size is used.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        str.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_talk.setText(str);
    }

    /**
     * 功能描述： 监听
     */
    private void setListener() {
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_talk.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        myScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Compares the right edge of the visible area with the right edge of the last
                // child. With width 1000 and content ending at 2000, scrollX 0 gives 0.5 and
                // scrollX 600 gives 0.8, which reveals the send button.
                float ratio = (scrollView.getScrollX() + scrollView.getWidth())
                        / (myScrollView.getChildAt(myScrollView.getChildCount() - 1).getRight() * 1.0f);
                if (ratio >= 0.8) {
                    if (!flag) {
                        flag = true;
                        tv_title_right.setVisibility(View.VISIBLE);
                    }

                    tv_hint.setText("向右滑动，查看封面");
                } else {
                    tv_hint.setText("向左滑动，查看内页");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;

            case R.id.tv_talk:
                if (entity != null) {
                    // Calling setHintVis here hides the first-use guide, because the flag file was
                    // already written when the screen opened.
                    setHintVis();
                    DialogUtils.greetingCardTextEditDialog(MakeGreetingCardActivity.this, entity.getWords());
                }
                break;

            case R.id.iv_close:
                setHintVis();
                break;

            case R.id.tv_title_right:
                // entity and customerId are sent exactly as the "005" event and any "006" edits
                // left them.
                Api.makeGreetingCard(this, this, entity, customerId);
                break;
        }
    }

    /**
     * 功能描述： 控制是否显示提示
     */
    private void setHintVis() {
        // Hidden first, so the guide becomes visible only when the flag file is still empty.
        mLinearLayout_compile_hint.setVisibility(View.GONE);

        //处理是否第一次制作心意卡，如果是第一次，则显示指引提示，否则，不显示
        //只有第一次时才会设置文件内容，否则无
        JsonSaveFile jsonSaveFile;
        try {
            jsonSaveFile = new JsonSaveFile(MyApplication.getContext(), "greetingCardFlag.text");
            String flag = jsonSaveFile.readCache();
            if (Utility.isEmpty(flag)) {//未设置时才显示，否则不显示
                mLinearLayout_compile_hint.setVisibility(View.VISIBLE);
                // Writing "Y" on the first showing means every later call finds a value and leaves
                // the guide hidden. On any exception the guide stays hidden and nothing is
                // written.
                jsonSaveFile.writeCache("Y");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述： 网络成功回调
     * 参数说明： messCode 联络代码
     */
    @Override
    public void onSucceed(JSONObject json, String messCode) {
        closeProgress();
        switch (messCode) {
            case Urls.GREETING_CARD_ID:
                String mag = json.optString("mag");
                // Only a "mag" equal to Urls.MAG_SUCCESS counts as sent; any other reply only
                // closes the progress indicator.
                if (Utility.isNotEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    greetingId = json.optString("id");

                    if (paramsEntity != null) {
                        // The server id is copied to the share parameters and to the entity before
                        // the dialog opens, so both carry the new card's id.
                        paramsEntity.setSendId(greetingId);
                    }
                    entity.setGreetingId(greetingId);

                    //跳转分享对话框
                    ShareDialogEntity shareDialogEntity = new ShareDialogEntity();
                    shareDialogEntity.setContentType("8");
                    shareDialogEntity.setGreetingCardEntity(entity);
                    shareDialogEntity.setCustomerId(customerId);
                    ShareDialogUtils.startShareDialog(this, null, shareDialogEntity, paramsEntity);
                }

                break;
        }
    }

    /**
     * 功能描述： 网络失败回调
     */
    @Override
    public void onFail() {
        // Nothing else is reset on failure, so the user can tap send again.
        closeProgress();
    }

    /**
     * 功能描述： 服务器异常回调
     */
    @Override
    public void onError(Exception e) {
        closeProgress();
    }

    /**
     * 功能描述： 点了分享方式后的监听
     */
    @Override
    public void clickShareModeListener() {
        // Records that a share mode was chosen, so the next onResume passes true to
        // showRecordDialog.
        clickShareDialog = true;
    }
}
