/*
 * Bottom sheet dialog that offers up to three share modes (mini program, image, link) as tabs over
 * a non-swipeable ViewPager. The flags are derived from the content type and a stored mini-program
 * id. Those flags then drive three parallel lists built in the same order: tab titles,
 * ShareDialogEntity codes and child fragments. A tab index therefore maps to the same position in
 * each. Data reaches the child fragments as sticky events with codes "082", "083" or "084", each
 * carrying the params and tool-box entities from getMap. setShowShareHint and showDialog must be
 * called before the view is created, because initView and initData read their values.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.adapter.StoreFragmentPageAdapter;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.listener.ShareDialogListener;
import com.renbetix.stewardguide.views.MyViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分享展示Dialog
 */

public class ShareDialog extends DialogFragment {

    @BindView(R.id.iv_share_hint)
    ImageView iv_share_hint;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tabLayout)
    QMUITabSegment mTabLayout;
    @BindView(R.id.mViewPager)
    MyViewPager mViewPager;
    @BindView(R.id.mRelativeLayout)
    RelativeLayout mRelativeLayout;
    private View view;
    private Unbinder unbinder;
    // 各种工具箱数据
    private ToolBoxEntity toolBoxEntity;
    // 各种分享样式数据封装
    private ShareDialogEntity paramsEntity;
    private List<Fragment> fList = new ArrayList<>();
    private List<String> tabStrList = new ArrayList<>();
    private List<ShareDialogEntity> initDataEntityList = new ArrayList<>();
    private boolean isShowMiniProgramTab = false;//控制小程序显示
    private boolean isShowImageTab = false; // 控制图片显示
    private boolean isShowLinkTab = false; // 控制链接显示
    private String[] strings;
    /**
     * Read only in initView, so it takes effect only if set before the dialog view is created.
     */
    private boolean mShowShareHintImg;
    private boolean mCallback;
    /**
     * Set by showDialog and passed to each child fragment in initData; it stays null if showDialog
     * got an object that is not a ShareDialogListener.
     */
    private ShareDialogListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read here so both entities are available when onCreateView builds the tabs.
            paramsEntity = (ShareDialogEntity) arguments.getSerializable("paramsEntity");
            toolBoxEntity = (ToolBoxEntity) arguments.getSerializable("toolBoxEntity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo_push_tool_box, null);
        unbinder = ButterKnife.bind(this, view);

        // Order matters: the flags feed initView, which fills tabStrList, initDataEntityList and
        // strings, and setAdapter then needs strings and builds fList from initDataEntityList.
        getTabShowFlag();
        initView();
        setAdapter();
        setTabLayout();

        setListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Done in onStart because the dialog's window is set up by then. The full width, content
        // height and bottom gravity make the dialog sit at the bottom of the screen.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams params = window.getAttributes(); // 获取对话框当前的参数值
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public void setShowShareHint(boolean showShareHintImg) {
        mShowShareHintImg = showShareHintImg;
    }

    public void setCallback(boolean callback) {
        mCallback = callback;
    }

    public boolean isCallback() {
        return mCallback;
    }

    private void initView() {
        // The hint image is shown, with the transparenc background, when requested or when the
        // maintain type is 1 or 2. Otherwise the transparency background is used.
        if (mShowShareHintImg) {
            iv_share_hint.setVisibility(View.VISIBLE);
            mRelativeLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparenc));
        } else {
            if (toolBoxEntity != null && (toolBoxEntity.getToolBoxMaintainType() == 1 || toolBoxEntity.getToolBoxMaintainType() == 2)) {
                iv_share_hint.setVisibility(View.VISIBLE);
                mRelativeLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparenc));
            } else {
                mRelativeLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparency));
            }
        }


        // Fixed order: mini program, image, link. Only enabled modes are added, so for content
        // type "7" with no stored id the lists hold just the link entry at index 0.
        for (int i = 0; i < 3; i++) {
            ShareDialogEntity entity = new ShareDialogEntity();
            switch (i) {
                case 0: // 小程序
                    if (isShowMiniProgramTab) {
                        entity.setEbCodes("082");
                        tabStrList.add("小程序分享");
                        initDataEntityList.add(entity);
                    }
                    break;
                case 1: // 图片分享
                    if (isShowImageTab) {
                        entity.setEbCodes("083");
                        tabStrList.add("图片分享");
                        initDataEntityList.add(entity);
                    }
                    break;
                case 2: // 链接分享
                    if (isShowLinkTab) {
                        entity.setEbCodes("084");
                        tabStrList.add("链接分享");
                        initDataEntityList.add(entity);
                    }
                    break;
            }
        }
        // Tab titles for StoreFragmentPageAdapter, in the same order as initDataEntityList.
        strings = tabStrList.toArray(new String[tabStrList.size()]);
    }

    // 获取是否显示的标识
    private void getTabShowFlag() {
        String originalId = PreferenceUtils.getPrefString(getActivity(), "miniProgramOriginalId", "");
        // Mini program sharing needs a non-empty stored id that differs from that literal, and a
        // content type other than 6, 7, 13 or 14.
        if (Utility.isNotEmpty(originalId) && !originalId.equals("YOUR_MINI_PROGRAM_ORIGINAL_ID")) {
            if (!paramsEntity.getContentType().equals("6")
                    && !paramsEntity.getContentType().equals("7")
                    && !paramsEntity.getContentType().equals("13")
                    && !paramsEntity.getContentType().equals("14"))
                isShowMiniProgramTab = true;
        } else {
            isShowMiniProgramTab = false;
        }

        // For example, content type "11" with a stored id enables mini program and image but not
        // link, giving two tabs.
        switch (paramsEntity.getContentType()) {
            case "1": case "3": case "4": case "5": case "9": case "10": case "11": case "12":
               isShowImageTab = true;
                break;
        }

        // Link sharing is enabled for every content type except 6, 11 and 12.
        if(!paramsEntity.getContentType().equals("6") && !paramsEntity.getContentType().equals("11") && !paramsEntity.getContentType().equals("12"))
            isShowLinkTab = true;
    }

    private void setAdapter() {
        // Must run before the adapter is created, since it fills fList, which the adapter
        // receives.
        initData();

        // 显示
        StoreFragmentPageAdapter mTabAdapter = new StoreFragmentPageAdapter(getChildFragmentManager(), strings, fList);
        mViewPager.setAdapter(mTabAdapter);
        mViewPager.setScanScroll(false); // 禁止滑动
    }

    private void setTabLayout() {
        mTabLayout.setupWithViewPager(mViewPager, true);
        mTabLayout.setMode(QMUITabSegment.MODE_SCROLLABLE);
        mTabLayout.setItemSpaceInScrollMode(MeasureWidthUtils.dp2px(29));
        mTabLayout.setHasIndicator(true);
        mTabLayout.setIndicatorPosition(false);
        mTabLayout.setIndicatorWidthAdjustContent(true);
        mTabLayout.setDefaultNormalColor(ContextCompat.getColor(getActivity(), R.color.colorA0));
        mTabLayout.setDefaultSelectedColor(ContextCompat.getColor(getActivity(), R.color.color23));
    }

    private void initData() {
        // Picks the first enabled tab's code, so the initially selected page gets its data. It
        // falls back to "084" when neither of the first two is enabled.
        String ebCodes = "084"; // 默认链接分享
        if(isShowMiniProgramTab)
            ebCodes = "082";
        else if(isShowImageTab)
            ebCodes = "083";

        EventBusUtil.sendStickyEvent(new Event<>(ebCodes, getMap()));

        // Iterating initDataEntityList keeps fList in the same order as the tab titles.
        for (ShareDialogEntity entity : initDataEntityList) {
            switch (entity.getEbCodes()) {
                case "082": // 小程序分享
                    ShareModeByMiniProgramFragment miniProgramFragment = new ShareModeByMiniProgramFragment();
                    miniProgramFragment.setShareDialogListener(this, listener);
                    fList.add(miniProgramFragment);
                    break;
                case "083": // 图片分享
                    ShareModeByImageFragment imageFragment = new ShareModeByImageFragment();
                    imageFragment.setShareDialogListener(this, listener);
                    fList.add(imageFragment);
                    break;
                case "084": // 链接分享
                    ShareModeByLinkFragment linkFragment = new ShareModeByLinkFragment();
                    linkFragment.setShareDialogListener(this, listener);
                    fList.add(linkFragment);
                    break;
            }
        }
    }

    public void showDialog(ShareDialog dialog, FragmentManager supportFragmentManager, Object object) {
        // Stored on this instance, not on the dialog argument, before show() creates the view.
        if (object instanceof ShareDialogListener) listener = (ShareDialogListener) object;
        dialog.show(supportFragmentManager, "tag");
    }

    private void setListener() {
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTabLayout.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                // The tab index is also an index into initDataEntityList, because both follow the
                // same build order. The event is posted before the page switch so the target
                // fragment can find its data.
                ShareDialogEntity entity = initDataEntityList.get(index);
                EventBusUtil.sendStickyEvent(new Event<>(entity.getEbCodes(), getMap()));
                mViewPager.setCurrentItem(index, false);
            }
        });

    }

    /**
     * Built fresh on each call and shared by the initial and tab-click events.
     */
    private Map<String, Object> getMap() {
        Map<String, Object> map = HttpUtils.getNewMap();
        map.put("paramsEntity", paramsEntity);
        map.put("toolBoxEntity", toolBoxEntity);
        return map;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because unbinder is only assigned in onCreateView.
        if (unbinder != null)
            unbinder.unbind();
    }

}
