/*
 * Shows two share choices and, when the first is tapped, sends a WeChat mini-program share built
 * from data that a sticky EventBus event with code "082" delivers. That event fills paramsEntity
 * and toolBoxEntity. A tap goes from onClick to shareModeType and then to shareMiniProgram, which
 * picks a ShareDialogUtils method by paramsEntity's content type; the second choice routes to
 * shareScanCode. The hosting ShareDialog and its ShareDialogListener arrive through
 * setShareDialogListener, which must be called before a tap for the dialog to be dismissed and the
 * listener told.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.listener.ShareDialogListener;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareModeByMiniProgramFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by ShareModeByMiniProgramFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind; null before that and again after onDestroyView unbinds.
     */
    TextView
            tv_share_we_chat,
            tv_share_code;

    private View view;
    private Unbinder unBinder;
    /**
     * Both are set only through setShareDialogListener; while dialog is null, a share neither
     * dismisses anything nor notifies the listener.
     */
    private ShareDialog dialog;
    private ShareDialogListener listener;
    /**
     * Starts as an empty entity so shareMiniProgram has an object to read even if no "082" event
     * arrives; the event may replace it.
     */
    private ShareDialogEntity paramsEntity = new ShareDialogEntity();

    /**
     * Stays null until an "082" event carries it; while null, shareMiniProgram skips the nickname
     * copy and the listener call.
     */
    private ToolBoxEntity toolBoxEntity;

    /**
     * Sticky delivery hands over an "082" event posted before this fragment registered
     * (isRegisterEventBus returns true); events with other codes are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null && event.getCode().equals("082")) {

            Map<String, Object> map = event.getData();

            if (map != null) {

                // Both values are cast from the map, so a missing key gives null and a value of
                // another type throws ClassCastException here.
                paramsEntity = (ShareDialogEntity) map.get("paramsEntity");

                toolBoxEntity = (ToolBoxEntity) map.get("toolBoxEntity");
            }

            // Covers an event with no map or no paramsEntity entry, so paramsEntity is never left
            // null after an "082" event.
            if (paramsEntity == null) {

                paramsEntity = new ShareDialogEntity();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_share_mode_by_mini_program, container, false);

        // Binding must come before setListener, since the two text views are null until
        // ButterKnife fills them.
        unBinder = ButterKnife.bind(this, view);

        //设置监听
        setListener();

        return view;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 设置传进来的ShareDialog及ShareDialogListener
     */
    public void setShareDialogListener(ShareDialog dialog, ShareDialogListener listener) {

        this.dialog = dialog;

        this.listener = listener;
    }

    //设置监听
    private void setListener() {

        tv_share_we_chat.setOnClickListener(this);
        tv_share_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The view ids map to share types: tv_share_we_chat gives 11 and tv_share_code gives 12.
        switch (v.getId()) {

            case R.id.tv_share_we_chat:

                shareModeType(11);

                break;
            case R.id.tv_share_code:

                shareModeType(12);

                break;
        }
    }

    /**
     * 分享的方式类型：11:微信小程序；12:扫码分享
     */
    public void shareModeType(int type) {

        // Public, so a caller can choose the type without a tap; any value other than 11 or 12
        // does nothing.
        switch (type) {
            case 11:

                shareMiniProgram();

                break;
            case 12:

                shareScanCode();

                break;
        }
    }

    /**
     * 微信小程序分享
     */
    private void shareMiniProgram() {

        // Content type is a string code; e.g. "3" shares several goods using the goods VO, id list
        // and count from getMoreGoodsShareEntity. A code not listed here sends nothing but still
        // reaches the dismiss step below.
        switch (paramsEntity.getContentType()) {

            case "1":

                ShareDialogUtils.shareGoodsMiniProgramMethod(getContext(), null,
                        paramsEntity.getGoodsVO());

                break;
            case "3":

                ShareDialogUtils.shareMoreGoodsMiniProgramMethod(getContext(), null,
                        paramsEntity.getMoreGoodsShareEntity().getGoodsVO(),
                        paramsEntity.getMoreGoodsShareEntity().getGoodsIds(),
                        paramsEntity.getMoreGoodsShareEntity().getNumber());

                break;
            case "4":

                ShareDialogUtils.shareTicketGiftMiniProgramMethod(getContext(), null,
                        paramsEntity.getTicketGiftVO());

                break;
            case "5":

                ShareDialogUtils.shareTicketMiniProgramMethod(getContext(), null,
                        paramsEntity.gettTicketInfoVO());

                break;
            case "8":

                // Only this branch passes toolBoxEntity along, together with the card's greeting
                // id and the customer id.
                ShareDialogUtils.shareGreetingCardMiniProgramMethod(getContext(), null,
                        paramsEntity.getGreetingCardEntity().getGreetingId(),
                        paramsEntity.getGreetingCardEntity(), paramsEntity.getCustomerId(), "weChart",
                        toolBoxEntity);

                break;
            case "9":

                ShareDialogUtils.shareInviteMemberMiniProgramMethod(getContext());

                break;
            case "12":

                ShareDialogUtils.shareLiveMiniProgramMethod(getContext(),
                        paramsEntity.getPromotionEntity());

                break;
        }

        // Dismissal, nickname copy and listener call all sit inside this check, so without
        // setShareDialogListener none of them happens.
        if (dialog != null) {

            dialog.dismiss();

            // When a nickname exists it goes to StringUtils.copy with the context before the
            // listener runs.
            if (toolBoxEntity != null && Utility.isNotEmpty(toolBoxEntity.getNickname())) {

                StringUtils.copy(toolBoxEntity.getNickname(), getContext());
            }

            // The listener fires only when toolBoxEntity is present, so a share started without it
            // just closes the dialog.
            if (listener != null && toolBoxEntity != null) {

                listener.clickShareModeListener();
            }
        }
    }

    /**
     * 扫码分享
     */
    private void shareScanCode() {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unBinder is set only in onCreateView, so it is null if no view was ever created.
        if (unBinder != null) {
            unBinder.unbind();
        }
    }
}
