/*
 * Shows four share buttons inside a share dialog and runs the share that matches the tapped button
 * and the content being shared. The content arrives as a sticky event-bus message carrying a
 * ShareDialogEntity and an optional ToolBoxEntity. onCreateView binds and wires the buttons, and
 * onFragmentFirstVisible then hides the buttons that do not apply. A tap maps to a numeric mode,
 * and shareModeType branches on the entity's content type to a ShareDialogUtils call or a
 * clipboard copy. It then dismisses the dialog set through setShareDialogListener and may notify
 * that dialog's listener.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.entity.MoreGoodsShareEntity;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.entity.GreetingCardEntity;
import com.renbetix.stewardguide.order.entity.ShareOrderEntity;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.entity.TicketGiftVO;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.listener.ShareDialogListener;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件名：ShareModeByLinkFragment
 * 描    述：分享链接
 */
public class ShareModeByLinkFragment extends LazyLoadFragment implements View.OnClickListener {

    /**
     * Filled by ShareModeByLinkFragment_ViewBinding in onCreateView and set back to null in
     * onDestroyView, so these are only usable between those two calls.
     */
    TextView tv_share_we_chat;
    TextView tv_share_we_chat_moments;
    TextView tv_share_qy;
    TextView tv_share_copy_link;

    private View view;
    private Unbinder unBinder;
    /**
     * The dialog and listener come only from setShareDialogListener; while dialog is null a share
     * still runs, but nothing is dismissed or notified.
     */
    private ShareDialog dialog;
    private ShareDialogListener listener;
    /**
     * Starts as an empty entity so it is non-null even before any event arrives, and the event
     * handler also swaps in an empty one when the map carries none.
     */
    private ShareDialogEntity paramsEntity = new ShareDialogEntity();
    /**
     * Non-null only when the last event carried one. Its presence hides Moments and copy-link, and
     * after a share it copies the nickname and forces the listener callback.
     */
    private ToolBoxEntity toolBoxEntity;

    /**
     * 分享参数接收处理
     *
     * @param loginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventReceived(Event<Map<String, Object>> loginEvent) {
        // 粘性事件，取最后保存的分享参数
        if (null != loginEvent && loginEvent.getCode().equals("084")) {
            // With a null map both fields keep their earlier values; otherwise each is
            // overwritten, so an event without a "toolBoxEntity" key clears the previous one.
            Map<String, Object> params = loginEvent.getData();
            if (null != params) {
                paramsEntity = (ShareDialogEntity) params.get("paramsEntity");
                toolBoxEntity = (ToolBoxEntity) params.get("toolBoxEntity");
            }
            // A map without "paramsEntity" leaves null here, which shareModeType and initData
            // would dereference; the empty entity keeps them from that.
            if (paramsEntity == null) {
                paramsEntity = new ShareDialogEntity();
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Runs after onCreateView has bound the views, so initData can change their visibility,
        // and it reads whatever the sticky event has stored by then.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_share_mode_by_link, container, false);
        // Binding must come before setListener, which dereferences the bound fields, and the
        // returned Unbinder is kept for onDestroyView.
        unBinder = ButterKnife.bind(this, view);
        setListener();
        return view;
    }

    private void initData() {
        // Content type "14" hides Moments, matching shareModeType's "14" branch, which has no
        // code-32 case.
        if (paramsEntity.getContentType().equals("14")) {
            tv_share_we_chat_moments.setVisibility(View.GONE);
        }
        // When a ToolBoxEntity is present, only WeChat and enterprise WeChat stay visible.
        if (toolBoxEntity != null) {
            tv_share_we_chat_moments.setVisibility(View.GONE);
            tv_share_copy_link.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        tv_share_we_chat.setOnClickListener(this);
        tv_share_we_chat_moments.setOnClickListener(this);
        tv_share_qy.setOnClickListener(this);
        tv_share_copy_link.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button maps to the mode code documented on shareModeType; for example, tapping
        // tv_share_qy calls shareModeType(33).
        switch (v.getId()) {
            case R.id.tv_share_we_chat:
                shareModeType(31);
                break;
            case R.id.tv_share_we_chat_moments:
                shareModeType(32);
                break;
            case R.id.tv_share_qy:
                shareModeType(33);
                break;
            case R.id.tv_share_copy_link:
                shareModeType(34);
                break;
        }
    }

    /**
     * @param code 31 微信，32 朋友圈，33 企业微信，34 复制链接
     */
    public void shareModeType(int code) {
        // The content type picks which payload of paramsEntity is read and which ShareDialogUtils
        // family is used; an unmatched type shares nothing but still reaches the dismiss step
        // below.
        switch (paramsEntity.getContentType()) {
            case "1":
                GoodsVO goodsVO = paramsEntity.getGoodsVO();
                if (code == 31) {
                    // Codes 31 and 32 differ only in the platform name (Wechat.NAME or
                    // WechatMoments.NAME) and the tag string passed with it. Code 33 passes this
                    // fragment for the enterprise WeChat route, and code 34 copies the built link
                    // and shows a toast.
                    ShareDialogUtils.shareGoodsMethod(getContext(), null, goodsVO, Wechat.NAME, "weChart", "", "", "");
                } else if (code == 32) {
                    ShareDialogUtils.shareGoodsMethod(getContext(), null, goodsVO, WechatMoments.NAME, "weChartM", "", "", "");
                } else if (code == 33) {
                    ShareDialogUtils.shareGoodsWeWork(null, this, goodsVO, "");
                } else if (code == 34) {
                    StringUtils.copy(ShareDialogUtils.getShareGoodsLinkPath(goodsVO), getContext());
                    showToast("复制成功");
                }
                break;
            case "3":
                MoreGoodsShareEntity moreGoodsShareEntity = paramsEntity.getMoreGoodsShareEntity();
                if (code == 31) {
                    // The multi-goods share reuses shareGoodsMethod with the goods ids and count
                    // from MoreGoodsShareEntity, while copy link needs only the ids.
                    ShareDialogUtils.shareGoodsMethod(getContext(), null, moreGoodsShareEntity.getGoodsVO(), Wechat.NAME, "weChart", moreGoodsShareEntity.getGoodsIds(), moreGoodsShareEntity.getNumber());
                } else if (code == 32) {
                    ShareDialogUtils.shareGoodsMethod(getContext(), null, moreGoodsShareEntity.getGoodsVO(), WechatMoments.NAME, "weChartM", moreGoodsShareEntity.getGoodsIds(), moreGoodsShareEntity.getNumber());
                } else if (code == 33) {
                    ShareDialogUtils.shareMoreGoodsWeWork(null, this, moreGoodsShareEntity.getGoodsVO(), moreGoodsShareEntity.getGoodsIds(), moreGoodsShareEntity.getNumber());
                } else if (code == 34) {
                    StringUtils.copy(ShareDialogUtils.getShareMoreGoodsLinkPath(moreGoodsShareEntity.getGoodsIds()), getContext());
                    showToast("复制成功");
                }
                break;
            case "4":
                TicketGiftVO ticketGiftVO = paramsEntity.getTicketGiftVO();
                if (code == 31) {
                    ShareDialogUtils.shareTicketGiftMethod(getContext(), null, ticketGiftVO, Wechat.NAME, "weChart");
                } else if (code == 32) {
                    ShareDialogUtils.shareTicketGiftMethod(getContext(), null, ticketGiftVO, WechatMoments.NAME, "weChartM");
                } else if (code == 33) {
                    ShareDialogUtils.shareTicketGiftWeWork(null, this, ticketGiftVO);
                } else if (code == 34) {
                    StringUtils.copy(ShareDialogUtils.getShareTicketGiftLinkPath(ticketGiftVO), getContext());
                    showToast("复制成功");
                }
                break;
            case "5":
                TTicketInfoVO tTicketInfoVO = paramsEntity.gettTicketInfoVO();
                if (code == 31) {
                    ShareDialogUtils.shareTicketMethod(getContext(), null, tTicketInfoVO, Wechat.NAME, "weChart");
                } else if (code == 32) {
                    ShareDialogUtils.shareTicketMethod(getContext(), null, tTicketInfoVO, WechatMoments.NAME, "weChartM");
                } else if (code == 33) {
                    ShareDialogUtils.shareTicketWeWork(null, this, tTicketInfoVO);
                } else if (code == 34) {
                    StringUtils.copy(ShareDialogUtils.getShareTicketLinkPath(tTicketInfoVO), getContext());
                    showToast("复制成功");
                }
                break;
            case "7":
                TNewsEntity newsEntity = paramsEntity.getNewsEntity();
                if (code == 31) {
                    ShareDialogUtils.shareInfoMethod(getContext(), null, newsEntity, Wechat.NAME, "weChart");
                } else if (code == 32) {
                    ShareDialogUtils.shareInfoMethod(getContext(), null, newsEntity, WechatMoments.NAME, "weChartM");
                } else if (code == 33) {
                    ShareDialogUtils.shareInfoWeWork(null, this, newsEntity);
                } else if (code == 34) {
                    StringUtils.copy(ShareDialogUtils.getShareInfoLinkPath(newsEntity), getContext());
                    showToast("复制成功");
                }
                break;
            case "8":
                GreetingCardEntity greetingCardEntity = paramsEntity.getGreetingCardEntity();
                if (code == 31) {
                    // Greeting cards pass the activity rather than the context, plus the greeting
                    // id and the customer id from paramsEntity; the enterprise route also receives
                    // toolBoxEntity.
                    ShareDialogUtils.shareGreetingCardMethod(getActivity(), null, Wechat.NAME, greetingCardEntity.getGreetingId(), greetingCardEntity, paramsEntity.getCustomerId(), "weChart");
                } else if (code == 32) {
                    ShareDialogUtils.shareGreetingCardMethod(getActivity(), null, WechatMoments.NAME, greetingCardEntity.getGreetingId(), greetingCardEntity, paramsEntity.getCustomerId(), "weChartM");
                } else if (code == 33) {
                    ShareDialogUtils.shareGreetingCardWeWork(null, this, greetingCardEntity.getGreetingId(), greetingCardEntity, paramsEntity.getCustomerId(), "weChart", toolBoxEntity);
                } else if (code == 34) {
                    StringUtils.copy(ShareDialogUtils.getShareGreetingCardLinkPath(greetingCardEntity.getGreetingId()), getContext());
                    showToast("复制成功");
                }
                break;
            case "9":
                // The VIP share needs no payload from paramsEntity.
                if (code == 31) {
                    ShareDialogUtils.shareVipMethod(getContext(), Wechat.NAME);
                } else if (code == 32) {
                    ShareDialogUtils.shareVipMethod(getContext(), WechatMoments.NAME);
                } else if (code == 33) {
                    ShareDialogUtils.shareVipWeWork(this);
                } else if (code == 34) {
                    StringUtils.copy(ShareDialogUtils.getVipPath(), getContext());
                    showToast("复制成功");
                }
                break;
            case "13":
                PromotionEntity promotionEntity = paramsEntity.getPromotionEntity();
                if (code == 31) {
                    // Promotions combine the PromotionEntity with the goods model code stored on
                    // paramsEntity, for both the share and the copied link.
                    ShareDialogUtils.sharePromotionMethod(getContext(), promotionEntity, paramsEntity.getGoodsModelCode(), Wechat.NAME);
                } else if (code == 32) {
                    ShareDialogUtils.sharePromotionMethod(getContext(), promotionEntity, paramsEntity.getGoodsModelCode(), WechatMoments.NAME);
                } else if (code == 33) {
                    ShareDialogUtils.sharePromotionWeWork(this, promotionEntity, paramsEntity.getGoodsModelCode());
                } else if (code == 34) {
                    StringUtils.copy(ShareDialogUtils.getSharePromotionLinkPath(promotionEntity, paramsEntity.getGoodsModelCode()), getContext());
                    showToast("复制成功");
                }
                break;
            case "14":
                // Orders share only by WeChat, enterprise WeChat or copy link, and the copied link
                // is built from the order's pay URL.
                ShareOrderEntity shareOrderEntity = paramsEntity.getShareOrderEntity();
                if (code == 31) {
                    ShareDialogUtils.shareOrderMethod(getContext(), shareOrderEntity, Wechat.NAME, "weChart");
                } else if (code == 33) {
                    ShareDialogUtils.shareOrderWeWork(this, shareOrderEntity);
                } else if (code == 34) {
                    StringUtils.copy(ShareDialogUtils.getShareOrderLinkPath(shareOrderEntity.getPayUrl()), getContext());
                    showToast("复制成功");
                }
                break;
        }

        // These post-share steps run for every code and content type once a dialog has been
        // supplied.
        if (dialog != null) {
            dialog.dismiss();

            if (toolBoxEntity != null) {
                if (Utility.isNotEmpty(toolBoxEntity.getNickname())) {
                    // A non-empty nickname is placed on the clipboard after the share call has
                    // been started.
                    StringUtils.copy(toolBoxEntity.getNickname(), getContext());
                }
            }

            // The listener fires when the dialog asks for a callback, or always when a
            // ToolBoxEntity is present; for example, a tool-box share with isCallback() false
            // still notifies.
            if (listener != null && (dialog.isCallback() || toolBoxEntity != null)) {
                listener.clickShareModeListener();
            }

        }
    }

    /**
     * 监听
     *
     * @param dialog
     * @param listener
     */
    public void setShareDialogListener(ShareDialog dialog, ShareDialogListener listener) {
        // Must be called for the dismiss and callback steps of shareModeType to happen, and both
        // references are held until replaced.
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null when onCreateView never ran; unbind nulls the four TextView fields
        // bound there.
        if (unBinder != null) {
            unBinder.unbind();
        }
    }
}
