/*
 * Shows a bottom-anchored dialog of tools for one follow-up task: a single horizontal row of eight
 * icons above a pager that holds one page per icon. onCreate settles the ToolBoxEntity parameters
 * and uses maintain type 1 when none are passed. onCreateView then builds the icon list, the row
 * adapter and the pages in that order, because the later steps read the list the first one fills.
 * Icon position i and page i are the same tool, since pages are created by walking the icon list
 * in order. Tapping an icon sends that tool's event code with the parameters, highlights the icon
 * and switches the pager to the matching page.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.info.fragment.BrandInfoFragment;
import com.renbetix.stewardguide.login.adapter.MainAdapter;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.utils.MaintainSimpleDividerDecoration;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.ticket.fragment.DiscountCouponFragment;
import com.renbetix.stewardguide.ticket.fragment.UnusedTicketGiftFragment;
import com.renbetix.stewardguide.toolBox.adapter.ToolBoxClassifyAdapter;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxInitDataEntity;
import com.renbetix.stewardguide.views.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ToolBoxDialog extends DialogFragment implements ToolBoxClassifyAdapter.OnItemClickListener {
    private View view;

    private TextView tv_title, tv_close;
    private RecyclerView mRecyclerView;
    private MyViewPager mViewPager;
    /**
     * One page fragment per icon, filled by initData in icon order and handed to the pager
     * adapter.
     */
    private List<Fragment> fList = new ArrayList();

    /**
     * Dialog titles indexed by maintain type minus one, so types 1 to 6 map to entries 0 to 5.
     */
    private String[] maintainTitle = {"售后回访", "近期生日和纪念日", "休眠激活", "撩客", "辅助工具","辅助工具"};
    /**
     * The eight tool entries built in initView; their order fixes both the icon positions and the
     * page order.
     */
    private List<ToolBoxInitDataEntity> initDataEntityList = new ArrayList();
    private ToolBoxClassifyAdapter adapter;

    /**
     * Parameters sent with every event; onCreate leaves this non-null.
     */
    private ToolBoxEntity paramsEntity;//信息

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //从这里取出bundle中携带的信息
        Bundle bundle = getArguments();
        // Arguments may be absent or lack the "paramsEntity" key; either way the field stays null
        // and the default below is used.
        if (bundle != null) {
            // 获取你放入的数据
            paramsEntity = (ToolBoxEntity) bundle.getSerializable("paramsEntity");
        }

        if (paramsEntity == null) {
            paramsEntity = new ToolBoxEntity();
            paramsEntity.setToolBoxMaintainType(1);//默认为售后回访
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params apply; the window size is set
        // in onStart instead.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tool_box, null);
        // Order matters: initView fills initDataEntityList, which setAdapter displays and
        // setViewPagerAdapter walks to build the pages.
        initView();
        setAdapter();
        setViewPagerAdapter();

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog's window exists; the settings below make it a transparent,
        // full-width sheet of content height pinned to the bottom of the screen.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(params);
    }

    private void initView() {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_close = (TextView) view.findViewById(R.id.tv_close);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mViewPager = (MyViewPager) view.findViewById(R.id.mViewPager);

        // Type 1 appends the visit title in full-width brackets; any other type uses its plain
        // entry. For example, type 3 gives maintainTitle[2], while a type outside 1 to 6 would
        // index past the array.
        tv_title.setText(paramsEntity.getToolBoxMaintainType() == 1 ? maintainTitle[paramsEntity.getToolBoxMaintainType() - 1] + "（" + paramsEntity.getVisitTitle() + "）"
                : maintainTitle[paramsEntity.getToolBoxMaintainType() - 1]);

        // Builds the eight tools. Positions 0 to 7 get codes 071, 072, 075, 076, 077, 078, 073,
        // 074 and content types 1, 2, 5, 6, 7, 8, 3, 4, so neither code nor content type follows
        // position.
        for (int i = 0; i < 8; i++) {
            ToolBoxInitDataEntity entity = new ToolBoxInitDataEntity();
            switch (i) {
                case 0:
                    entity.setIconTitle("心意卡");
                    entity.setContentType(1);
                    entity.setIconResource(R.mipmap.tool_box_greeting_card);
                    entity.setEbCodes("071");
                    break;
                case 1:
                    entity.setIconTitle("话题");
                    entity.setContentType(2);
                    entity.setIconResource(R.mipmap.tool_box_new);
                    entity.setEbCodes("072");
                    break;
                case 2:
                    entity.setIconTitle("热销商品");
                    entity.setContentType(5);
                    entity.setIconResource(R.mipmap.tool_box_goods);
                    entity.setEbCodes("075");
                    break;
                case 3:
                    entity.setIconTitle("优惠券");
                    entity.setContentType(6);
                    entity.setIconResource(R.mipmap.tool_box_ticket);
                    entity.setEbCodes("076");
                    break;
                case 4:
                    entity.setIconTitle("礼包");
                    entity.setContentType(7);
                    entity.setIconResource(R.mipmap.tool_box_packger);
                    entity.setEbCodes("077");
                    break;
                case 5:
                    entity.setIconTitle("活动");
                    entity.setContentType(8);
                    entity.setIconResource(R.mipmap.tool_box_promotion);
                    entity.setEbCodes("078");
                    break;
                case 6:
                    entity.setIconTitle("图片集");
                    entity.setContentType(3);
                    entity.setIconResource(R.mipmap.tool_box_material);
                    entity.setEbCodes("073");
                    break;
                case 7:
                    entity.setIconTitle("话术");
                    entity.setContentType(4);
                    entity.setIconResource(R.mipmap.tool_box_talk);
                    entity.setEbCodes("074");
                    break;
            }
            initDataEntityList.add(entity);
        }
    }

    private void setAdapter() {
        //添加间隔符
        mRecyclerView.addItemDecoration(new MaintainSimpleDividerDecoration(getActivity(),
                R.color.white, R.dimen.divider_10, R.dimen.divider_15));
        // One span laid out horizontally gives a single scrolling row of icons.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        adapter = new ToolBoxClassifyAdapter(initDataEntityList);
        mRecyclerView.setAdapter(adapter);
        // Taps come back to this dialog's onItemClick.
        adapter.setOnItemClickListener(this);
    }

    private void setViewPagerAdapter() {
        //ViewPage展示下面的内容
        initData();
        // initData has just filled fList; using the child fragment manager makes the pages belong
        // to this dialog.
        MainAdapter adapter = new MainAdapter(getChildFragmentManager(), fList);
        mViewPager.setScanScroll(false);
        mViewPager.setAdapter(adapter);
    }

    /**
     * Shows the dialog passed in, not necessarily this instance, on the supplied manager under the
     * tag "tag".
     */
    public void showDialog(ToolBoxDialog dialog, FragmentManager childFragmentManager) {
        dialog.show(childFragmentManager, "tag");
    }

    @Override
    public void onItemClick(int position, int contentType) {
        // position indexes initDataEntityList, which has the same order as the pages, so the same
        // number drives the pager below.
        ToolBoxInitDataEntity initDataEntity = initDataEntityList.get(position);
        // Sends the tapped tool's code with the parameters before its page is shown. For example,
        // a tap at position 2 sends "075", the code ToolBoxGoodsFragment listens for.
        EventBusUtil.sendStickyEvent(new Event<>(initDataEntity.getEbCodes(), paramsEntity));
        adapter.setSelectPosition(position);
        // A full refresh redraws both the previously selected icon and the new one.
        adapter.notifyDataSetChanged();
        // Passing false switches pages without the scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    /**
     * Fills fList with one fragment per tool entry, in list order. Each of the eight codes built
     * in initView matches exactly one case, so fList ends with eight pages aligned to the icons.
     */
    private void initData() {
        //首先放入心意卡（心意卡初始化）
        EventBusUtil.sendStickyEvent(new Event<>("071", paramsEntity));

        // The "071" event is sent before the loop and before any tap. Position 0, the greeting
        // card page, is shown without a tap, so it gets no event from onItemClick.
        for (ToolBoxInitDataEntity entity : initDataEntityList) {
            switch (entity.getEbCodes()) {
                case "071":
                    ToolBoxGreetingCardFragment toolBoxGreetingCardFragment = new ToolBoxGreetingCardFragment();
                    fList.add(toolBoxGreetingCardFragment);
                    break;
                case "072":
                    BrandInfoFragment brandInfoFragment = new BrandInfoFragment();
                    fList.add(brandInfoFragment);
                    break;
                // For the talk code, maintain types 4, 5 and 6 get ToolBoxTalkFragment; types 1,
                // 2, 3 and any other value get TalkListFragment.
                case "074":
                    //撩客、辅助工具使用话术工具箱
                    if (paramsEntity.getToolBoxMaintainType() == 4 || paramsEntity.getToolBoxMaintainType() == 5 || paramsEntity.getToolBoxMaintainType() == 6) {
                        ToolBoxTalkFragment toolBoxTalkFragment = new ToolBoxTalkFragment();
                        fList.add(toolBoxTalkFragment);
                    } else {
                        //如果是休眠激活，售后回访，近期生日，使用话术列表
                        TalkListFragment toolBoxTalkListFragment = new TalkListFragment();
                        fList.add(toolBoxTalkListFragment);
                    }
                    break;
                case "073":
                    ToolBoxMaterialFragment toolBoxMaterialFragment = new ToolBoxMaterialFragment();
                    fList.add(toolBoxMaterialFragment);
                    break;
                case "075":
                    ToolBoxGoodsFragment toolBoxGoodsFragment = new ToolBoxGoodsFragment();
                    fList.add(toolBoxGoodsFragment);
                    break;
                case "076":
                    DiscountCouponFragment discountCouponFragment = new DiscountCouponFragment();
                    fList.add(discountCouponFragment);
                    break;
                case "077":
                    UnusedTicketGiftFragment unusedTicketGiftFragment = new UnusedTicketGiftFragment();
                    fList.add(unusedTicketGiftFragment);
                    break;
                case "078":
                    ToolBoxPromotionFragment toolBoxPromotionFragment = new ToolBoxPromotionFragment();
                    fList.add(toolBoxPromotionFragment);
                    break;
            }
        }
    }
}
