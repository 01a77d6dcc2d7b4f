/*
 * Shows a small popup above a chat message that offers copy and revoke. creatDailog records a
 * display type and builds the popup. setType supplies the type, a time value and the target
 * EMMessage, and refreshes the buttons if the popup already exists. gone picks the visible buttons
 * from type and time. Revoke sends a CMD message naming the original message id; once that is
 * sent, the message is removed from the ChatActivity conversation and a text notice with the same
 * id follows.
 */
package com.renbetix.stewardguide.views;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.ChatActivity;
import com.renbetix.stewardguide.system.utils.StringUtils;

/**
 * 复制 转发的view
 */
public class PopuWindowShortCut {

    //创建一个弹出框
    private PopupWindow popupWindow = null;

    /**
     * The chat screen whose conversation and adapter change after a revoke.
     */
    private ChatActivity activity;

    private TextView short_cut_copy;
    private TextView short_cut_forward;

    /**
     * Holds "1", "2" or "0" as listed at creatDailog; it must be set before gone runs.
     */
    private String type;

    /**
     * Compared with 2 in gone; larger values hide the revoke button.
     */
    private long time=0;

    /**
     * The message the popup acts on; copy and revoke do nothing while it is null.
     */
    private EMMessage mEMMessage;

    public PopuWindowShortCut(ChatActivity activity1) {
        activity = activity1;
    }

    /**
     * 传类型
     */
    public void setType(String type, long time, EMMessage message) {
        this.type = type;
        this.time = time;
        this.mEMMessage = message;
        //窗口已创建时刷新按钮显示状态
        if (popupWindow != null) {
            // The two TextViews exist only after popuWindonInit, so the refresh is skipped until
            // then.
            gone();
        }
    }

    /**
     * Builds a new PopupWindow on every call; text is what the copy button hands to
     * StringUtils.copy.
     */
    public void popuWindonInit(final String text,View view) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.short_cut_view, null);
        popupWindow = new PopupWindow(v,RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The height is fixed before showing so that it can be used to place the window above the
        // view.
        popupWindow.setHeight(StringUtils.pxToDp(36, activity));
        short_cut_copy   = (TextView) v.findViewById(R.id.short_cut_copy);
        short_cut_forward  = (TextView) v.findViewById(R.id.short_cut_forward);

        //初次创建时设置按钮显示状态
        gone();
        //复制
        short_cut_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	 if (mEMMessage != null) {
            		 // Copy applies only to TXT messages; for any other type the tap just closes
            		 // the popup.
            		 switch (mEMMessage.getType()) {
            		 case TXT:
            			 StringUtils.copy(text,activity);
            			 break;
            		 default:
            			 break;
            		 }
            	 }
             
                //隐藏窗口
                popupWindow.dismiss();
            }
        });
        //撤回消息
        short_cut_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if (mEMMessage != null) {
             	 sendCMDMassage();
             }
                //隐藏窗口
                popupWindow.dismiss();
            }
        });
        //在view上方显示PopupWindow
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Puts the popup's top-left at the view's screen x and at its y minus the popup height, so
        // it sits directly above the view; a view at y 500 with a popup height of 80 places the
        // popup at y 420.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * type 1 显示复制和撤回       2只显示复制       0只显示撤回
     * 显示长按窗口(触发了长按事件)
     */
    public void creatDailog(String text,View view,String type) {
        this.type = type;
        popuWindonInit(text,view);
    }
    /**
     * type 1 显示复制和撤回       2只显示复制       0只显示撤回
     * 显示长按窗口(触发了长按事件)
     */
    public void creatDailog(View view,String type) {
        this.type = type;
        popuWindonInit("",view);
    }

    /**
     * 判断界面需要隐藏哪个按钮
     */
    private void gone() {
        //是否是发送设定
        if(time<=2){
            //判断显示类型,0隐藏复制  1全显示 2隐藏撤回
            if (type.equals("1")) {
                // With time at or below 2, "1" shows both buttons, "2" shows copy only and "0"
                // shows revoke only; any other type leaves both unchanged.
                short_cut_copy.setVisibility(View.VISIBLE);
                short_cut_forward.setVisibility(View.VISIBLE);
            } else if (type.equals("2")) {
                short_cut_copy.setVisibility(View.VISIBLE);
                short_cut_forward.setVisibility(View.GONE);
            }else if (type.equals("0")) {
                short_cut_copy.setVisibility(View.GONE);
                short_cut_forward.setVisibility(View.VISIBLE);
            }
        }else{
            //判断显示类型--隐藏复制
            if (type.equals("0")) {
                // With time above 2, revoke is always hidden and copy is hidden only for "0", so a
                // "0" popup then shows neither button.
                short_cut_copy.setVisibility(View.GONE);
            }
            short_cut_forward.setVisibility(View.GONE);
        }

    }

    /*
	 * 发送指令消息 删除该条消息 并通知刷新界面
	 */
    private void sendCMDMassage() {
        // The CMD body carries the action "REVOKE_FLAG", and the "msgId" attribute names the
        // message; it is sent to the original message's recipient.
        String action = "REVOKE_FLAG";
        EMMessage cmdMsg = EMMessage.createSendMessage(Type.CMD);
        CmdMessageBody cmdBody = new CmdMessageBody(action);
        cmdMsg.addBody(cmdBody);
        cmdMsg.setReceipt(mEMMessage.getTo());
        cmdMsg.setAttribute("msgId", mEMMessage.getMsgId());
        EMChatManager.getInstance().sendMessage(cmdMsg, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Local removal happens only after the CMD message is sent; onError does nothing,
                // so after a failed send the message stays in the conversation.
                activity.conversation.removeMessage(mEMMessage.getMsgId());
                activity.adapter.refreshSelectLast();
                sendCmdMassage();
            }
            @Override
            public void onProgress(int progress, String desc) {
            }
            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Sends a visible text notice to the same recipient, tagged "cmd" and carrying the revoked
     * message's id, and refreshes the list once it is sent.
     */
    public void sendCmdMassage() {
        EMMessage cmdMsg = EMMessage.createSendMessage(Type.TXT);
        TextMessageBody txtBody = new TextMessageBody("撤回了一条消息");
        cmdMsg.addBody(txtBody);
        cmdMsg.setReceipt(""+mEMMessage.getTo());
        cmdMsg.setAttribute("tag", "cmd");
        cmdMsg.setAttribute("msgId", mEMMessage.getMsgId());
        EMChatManager.getInstance().sendMessage(cmdMsg, new EMCallBack() {
            @Override
            public void onSuccess() {
                activity.adapter.refreshSelectLast();
            }
            @Override
            public void onProgress(int progress, String desc) {
            }
            @Override
            public void onError(int code, String message) {
            }
        });

    }

}
