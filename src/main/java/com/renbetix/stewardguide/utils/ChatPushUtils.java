/*
 * Builds chat text messages that carry goods, bundles, news, plan orders, contact cards and
 * vouchers as string attributes, appends each one to an EMConversation and sends it through the
 * EMChatManager singleton. Recipients come from a passed list of FixedPersonVO, from a single
 * FixedPersonVO, or from the "im" value stored through PreferenceUtils, while pending goods and
 * order lines come from SaveList. After issuing their sends, most senders call the activity's
 * recordOrder with a Gson JSON array of PushRecordVO recipients and a goods id string. Success
 * callbacks hop to the UI thread to show a toast, remove named activities through
 * MyApplication.activityTaskManager, broadcast the com.chat.NewMessage action or clear stored
 * preferences; CustomEMCallBack does this for ContactsActivity senders, picking its steps from a
 * type string. The static index field is written by several senders and read by one callback.
 */
package com.renbetix.stewardguide.utils;


import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;

import android.content.Intent;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.renbetix.stewardguide.activity.BaseActivity;
import com.renbetix.stewardguide.activity.ChatActivity;
import com.renbetix.stewardguide.activity.CombinationActivity;
import com.renbetix.stewardguide.activity.ContactsActivity;
import com.renbetix.stewardguide.activity.ContactsListActivity;
import com.renbetix.stewardguide.activity.InformationDeilActivity;
import com.renbetix.stewardguide.activity.ReplaceBuyActivity;
import com.renbetix.stewardguide.activity.SpecialistActivity;
import com.renbetix.stewardguide.bean.FixedPersonVO;
import com.renbetix.stewardguide.bean.GoodsDetailVO;
import com.renbetix.stewardguide.bean.PersonHelperVO;
import com.renbetix.stewardguide.bean.PushRecordVO;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.bean.TRecommendInfoEntity;
import com.renbetix.stewardguide.bean.TTicketInfoVO;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and one static field. Each sender builds its messages independently,
 * so no instance is needed, and the only state shared between calls is index plus the stored
 * preferences and SaveList contents they read and clear.
 */
public class ChatPushUtils {
    /**
     * Shared by all senders because it is static. Five senders write the current loop position
     * into it, and only the ReplaceBuyActivity success callback reads it, at the moment that
     * callback's Runnable runs.
     */
    private static int index;

    /**
     * 发送单品到指定用户
     * @param fixedPersonVOs 接收用户列表
     * @param goodDetailVO 单品
     * @param conversation 会话
     * @param activity ContactsListActivity
     */
    public static void sendAloneCommodity(List<FixedPersonVO> fixedPersonVOs, final GoodsDetailVO goodDetailVO, EMConversation conversation, final ContactsListActivity activity) {
        // Builds one message and one PushRecordVO per recipient in the same order. With three
        // recipients, three messages are sent and recordOrder receives a JSON array of three
        // records. An empty recipient list sends nothing but still calls recordOrder with "[]".
        List<PushRecordVO> list=new ArrayList<>();
        for(int i=0;i<fixedPersonVOs.size();i++){
            // Written on every pass, but nothing in this method reads it back.
            index=i;
            final PushRecordVO vo=new PushRecordVO();
            // A fresh message is needed on each pass because every message carries its own
            // receiver, set by setReceipt below.
            EMMessage mEMMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            mEMMessage.setChatType(EMMessage.ChatType.Chat);
            //设置消息body
            TextMessageBody txtBody = new TextMessageBody("单品推送");
            // Every value is concatenated with "", so a null getter result is stored as the
            // four-letter text "null" rather than as a missing attribute.
            mEMMessage.setAttribute("brandName", ""+goodDetailVO.getBrandName());
            mEMMessage.setAttribute("title", "" + goodDetailVO.getGoodsName());
            mEMMessage.setAttribute("price", ""+goodDetailVO.getCurrentPrice());
            // Single-item messages carry goodsType "1" and bundle messages carry "2". All goods
            // messages in this class use tag "1".
            mEMMessage.setAttribute("goodsType", "1");
            mEMMessage.setAttribute("picOne", ""+goodDetailVO.getPicOne());
            mEMMessage.setAttribute("goodsId", ""+goodDetailVO.getId());
            mEMMessage.setAttribute("tag", "1");
            mEMMessage.addBody(txtBody);
            // The receiver is the recipient's IM user name. The PushRecordVO built next copies
            // that name together with the user id and display name for the server-side record.
            mEMMessage.setReceipt("" + fixedPersonVOs.get(i).getImUserName());
            vo.setTouserid(fixedPersonVOs.get(i).getUserId());
            vo.setImUserName(fixedPersonVOs.get(i).getImUserName());
            vo.setName(fixedPersonVOs.get(i).getName());
            list.add(vo);
            // The message is added to the local conversation before sendMessage is called, and
            // nothing in this method removes it if the send fails.
            conversation.addMessage(mEMMessage);
            // Each recipient gets its own callback. On success, the toast and activity removal
            // therefore run once for every delivered message, and onError gives the user no
            // feedback.
            EMChatManager.getInstance().sendMessage(mEMMessage, new EMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onSuccess() {
                    // The chat SDK reports results through this callback, and Toast and activity
                    // handling must run on the main thread, so the work is posted with
                    // runOnUiThread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "推送成功", Toast.LENGTH_SHORT).show();
                            // Activities are removed by class-name string, so renaming either
                            // activity class means these strings must change too.
                            MyApplication.activityTaskManager.removeActivity("ContactsActivity");
                            MyApplication.activityTaskManager.removeActivity("ContactsListActivity");
                        }
                    });
                }
            });
        }
        // Runs once after the loop has issued all sends and does not wait for their results.
        // Arguments in order: an empty first value, the recipient JSON, the single goods id, and
        // nulls or "" for the rest.
        activity.recordOrder("", new Gson().toJson(list), goodDetailVO.getId(), null, null, "", null);
    }

    /**
     * 发送组合到指定的用户
     * @param fixedPersonVOs 接收用户列表
     * @param goodDetailVO 组合
     * @param conversation 会话
     * @param activity ContactsListActivity
     */
    public static void sendShoppingMassage(List<FixedPersonVO> fixedPersonVOs, final GoodsDetailVO goodDetailVO, EMConversation conversation, final ContactsListActivity activity) {
        // Same flow as the single-item sender for ContactsListActivity. It differs only in the
        // body text, a fixed "quantity" of "1" in place of brandName, and goodsType "2".
        List<PushRecordVO> list=new ArrayList<>();
        for(int i=0;i<fixedPersonVOs.size();i++){
            index=i;
            final PushRecordVO vo=new PushRecordVO();
            // One message per recipient, each with its own receiver, so messages cannot be shared
            // across passes.
            EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            emMessage.setChatType(EMMessage.ChatType.Chat);
            TextMessageBody txtBody = new TextMessageBody("商品组合推送");
            // The quantity is always sent as "1" here, whatever the bundle holds.
            emMessage.setAttribute("quantity", "1");
            emMessage.setAttribute("title", "" + goodDetailVO.getGoodsName());
            emMessage.setAttribute("price", "" + goodDetailVO.getCurrentPrice());
            emMessage.setAttribute("goodsType", "2");
            emMessage.setAttribute("picOne", "" + goodDetailVO.getPicOne());
            emMessage.setAttribute("goodsId", "" + goodDetailVO.getId());
            emMessage.setAttribute("tag", "1");
            emMessage.addBody(txtBody);
            emMessage.setReceipt("" + fixedPersonVOs.get(i).getImUserName());
            // Here the message joins the conversation before the record is built, unlike the
            // single-item version. That order has no effect, because neither step depends on the
            // other.
            conversation.addMessage(emMessage);
            vo.setTouserid(fixedPersonVOs.get(i).getUserId());
            vo.setImUserName(fixedPersonVOs.get(i).getImUserName());
            vo.setName(fixedPersonVOs.get(i).getName());
            list.add(vo);
            // The success handling matches the single-item sender: it toasts and removes
            // ContactsActivity and ContactsListActivity once per delivered message, and does
            // nothing on error.
            EMChatManager.getInstance().sendMessage(emMessage, new EMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "推送成功", Toast.LENGTH_SHORT).show();
                            MyApplication.activityTaskManager.removeActivity("ContactsActivity");
                            MyApplication.activityTaskManager.removeActivity("ContactsListActivity");
                        }
                    });
                }
            });
        }
        // Called after all sends have been issued. It records every recipient in one JSON array
        // against the bundle id.
        activity.recordOrder("", new Gson().toJson(list), goodDetailVO.getId(), null, null, "", null);
    }

    /**
     * 发送单品到指定用户
     * @param fixedPersonVO 接收用户列表
     * @param goodDetailVO 单品
     * @param conversation 会话
     * @param activity ContactsActivity
     * @param type 标识
     */
    public static void sendAloneCommodity(List<FixedPersonVO> fixedPersonVO, final GoodsDetailVO goodDetailVO, EMConversation conversation, final ContactsActivity activity, String type) {
        // Builds the same messages as the ContactsListActivity overload. Success handling is
        // delegated to CustomEMCallBack, so what happens after delivery depends on the type string
        // passed in.
        List<PushRecordVO> list=new ArrayList<>();
        for(int i=0;i<fixedPersonVO.size();i++) {
            index=i;
            final PushRecordVO vo=new PushRecordVO();
            EMMessage mEMMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            mEMMessage.setChatType(EMMessage.ChatType.Chat);
            //设置消息body
            TextMessageBody txtBody = new TextMessageBody("单品推送");
            mEMMessage.setAttribute("brandName", ""+goodDetailVO.getBrandName());
            mEMMessage.setAttribute("title", "" + goodDetailVO.getGoodsName());
            mEMMessage.setAttribute("price", ""+goodDetailVO.getCurrentPrice());
            mEMMessage.setAttribute("goodsType", "1");
            mEMMessage.setAttribute("picOne", ""+goodDetailVO.getPicOne());
            mEMMessage.setAttribute("goodsId", ""+goodDetailVO.getId());
            mEMMessage.setAttribute("tag", "1");
            mEMMessage.addBody(txtBody);
            // Each message goes to the IM user name of the recipient at that position.
            mEMMessage.setReceipt("" + fixedPersonVO.get(i).getImUserName());
            vo.setTouserid(fixedPersonVO.get(i).getUserId());
            vo.setImUserName(fixedPersonVO.get(i).getImUserName());
            vo.setName(fixedPersonVO.get(i).getName());
            list.add(vo);
            conversation.addMessage(mEMMessage);
            // A separate CustomEMCallBack is created for each message and carries that message's
            // recipient. A "pay" type can therefore open the chat with the right person.
            EMChatManager.getInstance().sendMessage(mEMMessage, new CustomEMCallBack(activity, fixedPersonVO.get(i), type));
        }
        // Recorded once after the loop, with the same argument layout as the other goods senders.
        activity.recordOrder("", new Gson().toJson(list), goodDetailVO.getId(), null, null, "", null);
    }

    /**
     * 发送组合到指定用户
     * @param fixedPersonVO 接收用户列表
     * @param goodDetailVO 组合
     * @param conversation 会话
     * @param activity ContactsActivity
     * @param type 标识
     */
    public static void sendShoppingMassage(List<FixedPersonVO> fixedPersonVO, final GoodsDetailVO goodDetailVO, EMConversation conversation, final ContactsActivity activity, String type) {
        // Bundle counterpart of the ContactsActivity single-item sender. It uses the bundle body
        // text, quantity "1" and goodsType "2", and sends every success through CustomEMCallBack.
        List<PushRecordVO> list=new ArrayList<>();
        for(int i=0;i<fixedPersonVO.size();i++) {
            index=i;
            final PushRecordVO vo=new PushRecordVO();
            EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            emMessage.setChatType(EMMessage.ChatType.Chat);
            TextMessageBody txtBody = new TextMessageBody("商品组合推送");
            emMessage.setAttribute("quantity", "1");
            emMessage.setAttribute("title", "" + goodDetailVO.getGoodsName());
            emMessage.setAttribute("price", "" + goodDetailVO.getCurrentPrice());
            emMessage.setAttribute("goodsType", "2");
            emMessage.setAttribute("picOne", "" + goodDetailVO.getPicOne());
            emMessage.setAttribute("goodsId", "" + goodDetailVO.getId());
            emMessage.setAttribute("tag", "1");
            emMessage.addBody(txtBody);
            // The receiver is taken per recipient, as in the other list-based senders.
            emMessage.setReceipt("" + fixedPersonVO.get(i).getImUserName());
            conversation.addMessage(emMessage);
            vo.setTouserid(fixedPersonVO.get(i).getUserId());
            vo.setImUserName(fixedPersonVO.get(i).getImUserName());
            vo.setName(fixedPersonVO.get(i).getName());
            list.add(vo);
            // Every delivered message triggers CustomEMCallBack.onSuccess, so for five recipients
            // the type-driven steps can run up to five times.
            EMChatManager.getInstance().sendMessage(emMessage, new CustomEMCallBack(activity, fixedPersonVO.get(i), type));
        }
        // The goods id passed here is the bundle's id, and the recipients are serialized as one
        // JSON array.
        activity.recordOrder("", new Gson().toJson(list),goodDetailVO.getId(), null, null, "", null);
    }

    /**
     * 推送已选商品
     * @param fixedPersonVO 推送用户
     * @param conversation 会话
     * @param activity ContactsActivity
     * @param type 标识
     */
    public static void sendTRecommendMassage(FixedPersonVO fixedPersonVO, EMConversation conversation,  ContactsActivity activity, String type) {
        // Sends every goods item queued in SaveList to one recipient. It then records the push
        // once with all goods ids and clears the queue.
        List<TGoodsCartEntity> mTRecommend = SaveList.getPushCommodity();
        // Collects the goods ids, each prefixed with a comma, for the record sent after the loop.
        StringBuilder builder=new StringBuilder();
        List<PushRecordVO> list=new ArrayList<>();
        //每个商品创建一条消息
        for(int i = 0; i < mTRecommend.size(); i++) {
            EMMessage mEMMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            mEMMessage.setChatType(EMMessage.ChatType.Chat);
            TextMessageBody txtBody = new TextMessageBody("商品推送");
            mEMMessage.setAttribute("brandName", "" + mTRecommend.get(i).getBrandName());
            mEMMessage.setAttribute("title", "" +  mTRecommend.get(i).getGoodsName());
            mEMMessage.setAttribute("price", "" +  mTRecommend.get(i).getCurrentPrice());
            // Unlike the fixed "1" or "2" in the single and bundle senders, goodsType comes from
            // each cart entity.
            mEMMessage.setAttribute("goodsType", "" + mTRecommend.get(i).getGoodsType());
            mEMMessage.setAttribute("picOne", "" + mTRecommend.get(i).getPicOne());
            mEMMessage.setAttribute("goodsId", "" + mTRecommend.get(i).getGoodsId());
            mEMMessage.setAttribute("tag", "1");
            mEMMessage.addBody(txtBody);
            // Every message in this loop goes to the same single recipient.
            mEMMessage.setReceipt("" + fixedPersonVO.getImUserName());
            // For goods ids 7 and 9 the builder holds ",7,9" after the loop. The leading comma is
            // removed below.
            builder.append(","+mTRecommend.get(i).getGoodsId());
            conversation.addMessage(mEMMessage);
            //发送消息，只有最后一条带回调
            if(mTRecommend.size()-1==i){
                EMChatManager.getInstance().sendMessage(mEMMessage, new CustomEMCallBack(activity, fixedPersonVO, type));
            }else{
                EMChatManager.getInstance().sendMessage(mEMMessage,null);
            }
        }
        // The guard matters because deleteCharAt(0) on an empty StringBuilder throws
        // StringIndexOutOfBoundsException. With no queued goods, the id string stays empty.
        if(builder.length()>0){
            builder.deleteCharAt(0);
        }
        // Only one record is built, because there is one recipient, however many goods were sent.
        final PushRecordVO vo=new PushRecordVO();
        vo.setTouserid(fixedPersonVO.getUserId());
        vo.setImUserName(fixedPersonVO.getImUserName());
        vo.setName(fixedPersonVO.getName());
        list.add(vo);
        // The third argument is the comma-joined id list, for example "7,9".
        activity.recordOrder("",new Gson().toJson(list),builder.toString(),null,null,"",null);
        // Once this returns, the queued goods in SaveList are null, even if the sends have not
        // completed yet.
        SaveList.setPushCommodity(null);
    }

    /**
     * 推送资讯到指定用户
     * @param fixedPersonVO 推送的用户
     * @param conversation 会话
     * @param activity ContactsActivity
     * @param type 标识
     * @param url 资讯链接
     * @param nid 资讯id
     * @param coverPic 资讯图片
     */
    public static void sendInfoMassage(List<FixedPersonVO> fixedPersonVO,EMConversation conversation,ContactsActivity activity,String type,String url, String nid, String coverPic) {
        // Sends one news message per recipient, with tag "3" and the url, nid and coverPic
        // attributes. It neither writes index nor calls recordOrder.
        for(int i=0;i<fixedPersonVO.size();i++) {
            EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            emMessage.setChatType(EMMessage.ChatType.Chat);
            TextMessageBody txtBody = new TextMessageBody("资讯推送");
            // A null url, nid or coverPic is stored as the text "null" because of the ""
            // concatenation.
            emMessage.setAttribute("url", "" + url);
            emMessage.setAttribute("nid", "" + nid);
            emMessage.setAttribute("coverPic", "" + coverPic);
            emMessage.setAttribute("tag", "3");
            emMessage.addBody(txtBody);
            // The receiver comes from each recipient's IM user name.
            emMessage.setReceipt("" + fixedPersonVO.get(i).getImUserName());
            conversation.addMessage(emMessage);
            // Each message gets its own CustomEMCallBack, so an "info" type toasts and removes the
            // contact screens once per delivered message.
            EMChatManager.getInstance().sendMessage(emMessage, new CustomEMCallBack(activity, fixedPersonVO.get(i),type));
        }
    }

    /**
     * 推送推荐商品
     * @param fixedPersonVO 推送的用户
     * @param conversation 会话
     * @param contactsActivity ContactsActivity
     * @param type 标识
     */
    public static void sendTRecommendMassage1(FixedPersonVO fixedPersonVO, EMConversation conversation,  ContactsActivity contactsActivity, String type) {
        // Mirrors the cart-based sendTRecommendMassage but reads the recommended-goods queue of
        // TRecommendInfoEntity, and clears that queue at the end.
        List<TRecommendInfoEntity> mTRecommend1 = SaveList.getRecommendPushCommodity();
        StringBuilder builder=new StringBuilder();
        List<PushRecordVO> list=new ArrayList<>();
        for(int i=0;i<mTRecommend1.size();i++){
            EMMessage mEMMessage1 = EMMessage.createSendMessage(EMMessage.Type.TXT);
            mEMMessage1.setChatType(EMMessage.ChatType.Chat);
            TextMessageBody txtBody = new TextMessageBody("商品推送");
            mEMMessage1.setAttribute("brandName", "" + mTRecommend1.get(i).getBrandName());
            mEMMessage1.setAttribute("title", "" + mTRecommend1.get(i).getGoodsName());
            // The price comes from getPrice here, not from getCurrentPrice as in the cart-based
            // sender.
            mEMMessage1.setAttribute("price", "" + mTRecommend1.get(i).getPrice());
            mEMMessage1.setAttribute("goodsType", "" + mTRecommend1.get(i).getGoodsType());
            mEMMessage1.setAttribute("picOne", "" + mTRecommend1.get(i).getPicOne());
            mEMMessage1.setAttribute("goodsId", "" + mTRecommend1.get(i).getGoodsId());
            mEMMessage1.setAttribute("tag", "1");
            mEMMessage1.addBody(txtBody);
            mEMMessage1.setReceipt("" + fixedPersonVO.getImUserName());
            // Collects the ids as ",a,b,…" for the record. The first character is dropped after
            // the loop.
            builder.append(","+mTRecommend1.get(i).getGoodsId());
            conversation.addMessage(mEMMessage1);
            // Only the last message carries the CustomEMCallBack, so the success steps run at most
            // once for the whole batch.
            if(mTRecommend1.size()-1==i){
                EMChatManager.getInstance().sendMessage(mEMMessage1, new CustomEMCallBack(contactsActivity, fixedPersonVO,type));
            }else{
                EMChatManager.getInstance().sendMessage(mEMMessage1, null);
            }
        }
        // The empty check avoids deleteCharAt on an empty builder when no recommended goods are
        // queued.
        if(builder.length()>0){
            builder.deleteCharAt(0);
        }
        // One record is built for the single recipient.
        final PushRecordVO vo=new PushRecordVO();
        vo.setTouserid(fixedPersonVO.getUserId());
        vo.setImUserName(fixedPersonVO.getImUserName());
        vo.setName(fixedPersonVO.getName());
        list.add(vo);
        // Records the recipient JSON against the comma-joined recommended goods ids.
        contactsActivity.recordOrder("",new Gson().toJson(list),builder.toString(),null,null,"",null);
        // After this, the recommended queue in SaveList is null.
        SaveList.setRecommendPushCommodity(null);
    }

    /**
     * 单品推送
     * @param conversation 会话
     * @param goodVo 单品
     */
    public static void sendMassageChoose(EMConversation conversation, final GoodsDetailVO goodVo, final BaseActivity activity){
        // The receiver is read from the stored "im" preference rather than passed in. Nothing at
        // all happens when goodVo is null.
        List<PushRecordVO> list=new ArrayList<>();
        StringBuilder builder=new StringBuilder();
        if(goodVo!=null) {
            //创建一条单品消息
            EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            emMessage.setChatType(EMMessage.ChatType.Chat);
            TextMessageBody txtBody = new TextMessageBody("商品推送");
            emMessage.setAttribute("brandName", "" + goodVo.getBrandName());
            emMessage.setAttribute("title", "" + goodVo.getGoodsName());
            emMessage.setAttribute("price", "" + goodVo.getCurrentPrice());
            emMessage.setAttribute("goodsType", "1");
            emMessage.setAttribute("picOne", "" + goodVo.getPicOne());
            emMessage.setAttribute("goodsId", "" + goodVo.getId());
            emMessage.setAttribute("tag", "1");
            emMessage.addBody(txtBody);
            // The receiver is whatever another screen stored under "im" before this call.
            emMessage.setReceipt("" + PreferenceUtils.getPrefString(activity, "im", ""));
            builder.append(","+goodVo.getId());
            // The message is added locally before sending, so it appears in the passed
            // conversation.
            conversation.addMessage(emMessage);
            //发送消息
            EMChatManager.getInstance().sendMessage(emMessage, new EMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onSuccess() {
                    // On success it removes the goods-selection activities, broadcasts
                    // com.chat.NewMessage to any receiver registered for that action, and closes
                    // the calling activity.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "推送成功", Toast.LENGTH_SHORT).show();
                            //移除选商品流程中的页面
                            MyApplication.activityTaskManager.removeActivity("StoreActivity");
                            MyApplication.activityTaskManager.removeActivity("FiltrateCommodityActivity");
                            MyApplication.activityTaskManager.removeActivity("BrandListActivity");
                            MyApplication.activityTaskManager.removeActivity("BrandCommodityListActivity");
                            MyApplication.activityTaskManager.removeActivity("SearchActivity");
                            Intent intent = new Intent();
                            intent.setAction("com.chat.NewMessage");
                            // The broadcast is sent before closeActivity, while the activity is
                            // still available to send it.
                            activity.sendBroadcast(intent);
                            activity.closeActivity();
                        }
                    });
                }
            });
            // The record needs the stored "im" and "name" values, so they are read here before
            // those keys are cleared a few lines below.
            final PushRecordVO vo=new PushRecordVO();
            vo.setTouserid("");
            // Reading "im" again gives the same receiver that the message was sent to, because
            // nothing has changed the key in between.
            vo.setImUserName(PreferenceUtils.getPrefString(activity,"im",""));
            vo.setName(PreferenceUtils.getPrefString(activity,"name",""));
            list.add(vo);
            activity.recordOrder("",new Gson().toJson(list),builder.toString(),null,null,"",null);
            // Clears the stored keys right after recording, without waiting for the send result.
            // The success callback itself reads none of them.
            PreferenceUtils.setPrefString(activity,"1","");
            PreferenceUtils.setPrefString(activity,"im","");
            PreferenceUtils.setPrefString(activity,"name","");
        }
    }

    /**
     * 组合推送
     * @param goodsDetailVO 组合
     * @param conversation 会话
     */
    public static void sendMassageChoose(GoodsDetailVO goodsDetailVO,EMConversation conversation, final CombinationActivity activity){
        // Bundle counterpart of the single-item sendMassageChoose. It uses quantity "1" and
        // goodsType "2", and removes the same activities on success.
        List<PushRecordVO> mList=new ArrayList<>();
        StringBuilder builder=new StringBuilder();
            // A null bundle skips everything, including the record and the preference clearing.
            if(goodsDetailVO!=null) {
                //创建组合消息
                EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
                emMessage.setChatType(EMMessage.ChatType.Chat);
                TextMessageBody txtBody = new TextMessageBody("商品组合推送");
                emMessage.setAttribute("quantity", "1");
                emMessage.setAttribute("title", "" + goodsDetailVO.getGoodsName());
                emMessage.setAttribute("price", "" + goodsDetailVO.getCurrentPrice());
                emMessage.setAttribute("goodsType", "2");
                emMessage.setAttribute("picOne", "" + goodsDetailVO.getPicOne());
                emMessage.setAttribute("goodsId", "" + goodsDetailVO.getId());
                emMessage.setAttribute("tag", "1");
                emMessage.addBody(txtBody);
                // The receiver again comes from the stored "im" preference.
                emMessage.setReceipt("" + PreferenceUtils.getPrefString(activity, "im", ""));
                builder.append(","+goodsDetailVO.getId());
                conversation.addMessage(emMessage);
                //发送消息
                EMChatManager.getInstance().sendMessage(emMessage, new EMCallBack() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {
                        // Toasts, removes the goods-selection activities, broadcasts
                        // com.chat.NewMessage and closes the CombinationActivity.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "推送成功", Toast.LENGTH_SHORT).show();
                                //移除选商品流程中的页面
                                MyApplication.activityTaskManager.removeActivity("StoreActivity");
                                MyApplication.activityTaskManager.removeActivity("FiltrateCommodityActivity");
                                MyApplication.activityTaskManager.removeActivity("BrandListActivity");
                                MyApplication.activityTaskManager.removeActivity("BrandCommodityListActivity");
                                MyApplication.activityTaskManager.removeActivity("SearchActivity");
                                Intent intent = new Intent();
                                intent.setAction("com.chat.NewMessage");
                                activity.sendBroadcast(intent);
                                activity.closeActivity();
                            }
                        });
                    }
                });
                // Built before the preferences are cleared, so it captures the current "im" and
                // "name".
                final PushRecordVO vo=new PushRecordVO();
                vo.setTouserid("");
                vo.setImUserName(PreferenceUtils.getPrefString(activity,"im",""));
                vo.setName(PreferenceUtils.getPrefString(activity,"name",""));
                mList.add(vo);
                activity.recordOrder("",new Gson().toJson(mList),builder.toString(),null,null,"",null);
                // The same three keys are cleared as in the single-item version, independent of
                // delivery.
                PreferenceUtils.setPrefString(activity,"1","");
                PreferenceUtils.setPrefString(activity,"im","");
                PreferenceUtils.setPrefString(activity,"name","");
            }
    }

    /**
     * 推送商品列表
     * @param conversation 会话
     * @param activity ReplaceBuyActivity
     * @param mTRecommend 商品
     */
    public static void sendTRecommendMassage(EMConversation conversation, final ReplaceBuyActivity activity, List<TGoodsCartEntity> mTRecommend) {
        // Sends every item of the passed list to the receiver stored under "im", giving each
        // message its own callback. Only a callback that sees index at the last position performs
        // cleanup.
        List<PushRecordVO> list=new ArrayList<>();
        StringBuilder builder=new StringBuilder();
        for(int i = 0; i < mTRecommend.size(); i++) {
            // Written so the success callbacks below can compare it with the last position.
            index=i;
            //创建一条单品消息
            EMMessage mEMMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            mEMMessage.setChatType(EMMessage.ChatType.Chat);
            TextMessageBody txtBody = new TextMessageBody("商品推送");
            mEMMessage.setAttribute("brandName", "" + mTRecommend.get(i).getBrandName());
            mEMMessage.setAttribute("title", "" +  mTRecommend.get(i).getGoodsName());
            mEMMessage.setAttribute("price", "" +  mTRecommend.get(i).getCurrentPrice());
            // The goods type is taken from each cart entity, as in the SaveList-based sender.
            mEMMessage.setAttribute("goodsType", "" + mTRecommend.get(i).getGoodsType());
            mEMMessage.setAttribute("picOne", "" + mTRecommend.get(i).getPicOne());
            mEMMessage.setAttribute("goodsId", "" + mTRecommend.get(i).getGoodsId());
            mEMMessage.setAttribute("tag", "1");
            mEMMessage.addBody(txtBody);
            builder.append(","+mTRecommend.get(i).getGoodsId());
            // Every message goes to the same stored receiver.
            mEMMessage.setReceipt("" + PreferenceUtils.getPrefString(activity,"im",""));
            conversation.addMessage(mEMMessage);
            //发送消息
            EMChatManager.getInstance().sendMessage(mEMMessage, new EMCallBack() {
                @Override
                public void onSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Compares the shared static index, read when this Runnable runs, with
                            // the last position. With three items the loop leaves index at 2, so
                            // any success Runnable that runs while index is still 2 enters the
                            // block, not only the one for the last message.
                            if(index==mTRecommend.size()-1){
                                // The FixedPersonVO below is filled from the stored "im", "photo"
                                // and "name" before those keys are cleared, so the reads must come
                                // first.
                                activity.clentMap();
                                FixedPersonVO fixedPersonVO=new FixedPersonVO();
                                fixedPersonVO.setImUserName(PreferenceUtils.getPrefString(activity,"im",""));
                                fixedPersonVO.setPhoto(PreferenceUtils.getPrefString(activity,"photo",""));
                                fixedPersonVO.setName(PreferenceUtils.getPrefString(activity,"name",""));
                                // Clears the stored receiver data once cleanup runs.
                                PreferenceUtils.setPrefString(activity,"photo","");
                                PreferenceUtils.setPrefString(activity,"im","");
                                PreferenceUtils.setPrefString(activity,"name","");
                                //清空待推送商品
                                SaveList.setPushCommodity(null);
                                // Removes the contact picker and ReplaceBuyActivity by name, then
                                // broadcasts com.chat.NewMessage.
                                MyApplication.activityTaskManager.removeActivity("ContactsActivity");
                                MyApplication.activityTaskManager.removeActivity("ReplaceBuyActivity");
                                Intent intent = new Intent();
                                intent.setAction("com.chat.NewMessage");
                                activity.sendBroadcast(intent);
                            }
                        }
                    });
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
        // Drops the leading comma. Without the guard, an empty list would make deleteCharAt throw.
        if(builder.length()>0){
            builder.deleteCharAt(0);
        }
        // Reads "im" and "name" as they are at this point. The success block clears those keys, so
        // the record takes whatever values they hold when this line runs.
        final PushRecordVO vo=new PushRecordVO();
        vo.setTouserid("");
        vo.setImUserName(PreferenceUtils.getPrefString(activity,"im",""));
        vo.setName(PreferenceUtils.getPrefString(activity,"name",""));
        list.add(vo);
        // Recorded once for the batch, with the comma-joined ids of all items sent.
        activity.recordOrder("",new Gson().toJson(list),builder.toString(),null,null,"",null);
    }

    /**
     * 推送资讯
     * @param activity InformationDeilActivity
     * @param url 跳转链接
     * @param nid 资讯id
     * @param coverPic 图片
     */
    public static void sendMassageChoose(final InformationDeilActivity activity, String url, String nid, String coverPic) {
        // The conversation is looked up by the stored "imUserName" key, while the receiver below
        // comes from the separate "im" key.
        EMConversation conversation = EMChatManager.getInstance().getConversationByType(PreferenceUtils.getPrefString(activity, "imUserName", ""), EMConversation.EMConversationType.Chat);
        EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        emMessage.setChatType(EMMessage.ChatType.Chat);
        TextMessageBody txtBody = new TextMessageBody("资讯推送");
        // The url, nid and coverPic values become text attributes, with a null becoming "null".
        emMessage.setAttribute("url", "" + url);
        emMessage.setAttribute("nid", "" + nid);
        emMessage.setAttribute("coverPic", "" + coverPic);
        emMessage.setAttribute("tag", "3");
        emMessage.addBody(txtBody);
        // The receiver is the stored "im" value.
        emMessage.setReceipt("" + PreferenceUtils.getPrefString(activity,"im",""));
        conversation.addMessage(emMessage);
        //发送消息
        EMChatManager.getInstance().sendMessage(emMessage, new EMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onSuccess() {
                // On success it clears the stored keys, toasts, removes the news-flow activities,
                // broadcasts com.chat.NewMessage and closes the calling activity. On error nothing
                // happens.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The keys are cleared only after a successful send, unlike the goods
                        // senders, which clear them right after recording.
                        PreferenceUtils.setPrefString(activity,"1","");
                        PreferenceUtils.setPrefString(activity,"im","");
                        PreferenceUtils.setPrefString(activity,"preson_type","");
                        Toast.makeText(activity, "推送成功", Toast.LENGTH_SHORT).show();
                        //移除资讯流程中的页面
                        MyApplication.activityTaskManager.removeActivity("InformationActivity");
                        MyApplication.activityTaskManager.removeActivity("NewShoppingActivity");
                        MyApplication.activityTaskManager.removeActivity("NewPrudectActivity");
                        Intent intent = new Intent();
                        intent.setAction("com.chat.NewMessage");
                        activity.sendBroadcast(intent);
                        activity.closeActivity();
                    }
                });
            }
        });
    }

    /**
     * 推送订单
     * @param activity BaseActivity
     * @param imUserName im
     * @param name 用户名
     */
    public static void sendOrder(final BaseActivity activity, String imUserName, String name) {
        // Sends no chat message itself. It only records the order push, using the order id stored
        // under "orderId".
        String orderId = PreferenceUtils.getPrefString(activity, "orderId", "");
        List<PushRecordVO> list=new ArrayList<>();
        final PushRecordVO vo=new PushRecordVO();
        vo.setTouserid("");
        // The "" concatenation turns a null name or IM user name into the text "null" in the
        // record.
        vo.setImUserName(""+imUserName);
        vo.setName(""+name);
        list.add(vo);
        // Unlike the other callers, this call passes the order id, the activity, the IM user name
        // and "1" to recordOrder instead of empty values and nulls.
        activity.recordOrder(orderId,new Gson().toJson(list),"",activity,imUserName,"1",null);
    }

    /**
     * 推送规划单
     * @param activity BaseActivity
     * @param imUserName 接收人im
     * @param orderId 订单id
     * @param type 标识
     * @param fixedPersonVO 聊天对象
     */
    public static void sendPlanOrder(final BaseActivity activity,  String imUserName, String orderId, final String type, final FixedPersonVO fixedPersonVO) {
        // Uses getConversation with the stored "imUserName", where other senders use
        // getConversationByType.
        EMConversation conversation = EMChatManager.getInstance().getConversation(PreferenceUtils.getPrefString(activity, "imUserName", ""));
        // BigDecimal keeps quantities and money exact, avoiding the rounding drift of double
        // arithmetic.
        BigDecimal number = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        final List<TGoodsCartEntity> orderLines = SaveList.getOrderList();
        // Sums quantities and line totals over the SaveList order lines. For lines (price 10, qty
        // 2, fare 5, fare type "1") and (price 3, qty 1, another fare type), number is 3 and total
        // is 20+5+3 = 28.
        for (int i = 0; i < orderLines.size(); i++) {
            TGoodsCartEntity vo = orderLines.get(i);
            number = number.add(vo.getQuantity());
            // The line fare is added once per line, not multiplied by quantity, and only when the
            // fare type is "1".
            if (vo.getGuideFareType().equals("1")) {
                total = total.add(vo.getCurrentPrice().multiply(vo.getQuantity()).add(vo.getFare()));
            } else {
                total = total.add(vo.getCurrentPrice().multiply(vo.getQuantity()));
            }
        }
        // An empty order list sends nothing, but SaveList is still cleared at the end.
        if(orderLines.size()>0){
            // The title and picture come from the first line only, while quantity and price carry
            // the totals over all lines.
            TGoodsCartEntity firstLine=orderLines.get(0);
            //创建一条订单消息
            EMMessage mEMMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            mEMMessage.setChatType(EMMessage.ChatType.Chat);
            TextMessageBody txtBody = new TextMessageBody("订单推送");
            // Both totals are sent as their BigDecimal string form, so for the example above
            // quantity is "3" and price is "28".
            mEMMessage.setAttribute("quantity", String.valueOf(number));
            mEMMessage.setAttribute("title", "" + firstLine.getGoodsName());
            mEMMessage.setAttribute("price", String.valueOf(total));
            mEMMessage.setAttribute("picOne", "" + firstLine.getPicOne());
            mEMMessage.setAttribute("orderId", "" + orderId);
            // Order messages use tag "2" and an orderId attribute instead of goodsId.
            mEMMessage.setAttribute("tag", "2");
            mEMMessage.addBody(txtBody);
            // The receiver is the passed IM user name, not a stored preference.
            mEMMessage.setReceipt("" + imUserName);
            conversation.addMessage(mEMMessage);
            //发送消息
            EMChatManager.getInstance().sendMessage(mEMMessage, new EMCallBack() {
                // On failure it closes the progress indicator and shows a failure toast on the UI
                // thread.
                @Override
                public void onError(int i, String s) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.closeProgress();
                            activity.showToast("推送失败");
                        }
                    });
                }

                @Override
                public void onProgress(int i, String s) {
                }

                @Override
                public void onSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // closeProgress also runs on error.
                            activity.closeProgress();
                            // Type "0" opens ChatActivity with the passed FixedPersonVO and
                            // removes the contact screens. Type "1" clears the stored receiver,
                            // broadcasts com.chat.NewMessage and removes ReplaceBuyActivity. Any
                            // other value skips both branches.
                            if(type.equals("0")){
                                activity.showToast("推送成功");
                                Intent intent=new Intent(activity, ChatActivity.class);
                                intent.putExtra("FixedPersonVO",fixedPersonVO);
                                activity.startActivity(intent,activity);
                                MyApplication.activityTaskManager.removeActivity("ContactsActivity");
                                MyApplication.activityTaskManager.removeActivity("ContactsListActivity");
                            }else if(type.equals("1")) {
                                PreferenceUtils.setPrefString(activity,"im","");
                                PreferenceUtils.setPrefString(activity,"photo","");
                                PreferenceUtils.setPrefString(activity,"name","");
                                //刷新聊天列表
                                Intent intent = new Intent();
                                intent.setAction("com.chat.NewMessage");
                                activity.sendBroadcast(intent);
                                MyApplication.activityTaskManager.removeActivity("ReplaceBuyActivity");
                            }
                            // Runs for every type, so CreateBeforehandOrderActivity is removed
                            // after any successful send.
                            MyApplication.activityTaskManager.removeActivity("CreateBeforehandOrderActivity");
                        }
                    });
                }
            });
        }
        // The order lines and entity are cleared right after the send is issued. The loop above
        // has already used its own orderLines reference, and the callbacks here do not read
        // SaveList.
        SaveList.setOrderList(null);
        SaveList.setEntity(null);
    }

    /**
     * 发送名片
     * @param activity SpecialistActivity
     * @param vo 接收人
     * @param mFixedPersonVO 名片对应的用户
     */
    public static void sendClientCard(final SpecialistActivity activity, PersonHelperVO vo, FixedPersonVO mFixedPersonVO) {
        // Sends a contact card for mFixedPersonVO to the person in vo. The conversation comes from
        // the stored "imUserName" key.
        EMConversation conversation = EMChatManager.getInstance().getConversationByType(PreferenceUtils.getPrefString(activity, "imUserName", ""), EMConversation.EMConversationType.Chat);
        EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        emMessage.setChatType(EMMessage.ChatType.Chat);
        TextMessageBody txtBody = new TextMessageBody("名片推送");
        emMessage.setAttribute("name", "" + mFixedPersonVO.getName());
        // The user id is not concatenated with "", unlike the other attributes, so it is passed
        // exactly as getUserId returns it.
        emMessage.setAttribute("userid", mFixedPersonVO.getUserId());
        emMessage.setAttribute("photo", "" + mFixedPersonVO.getPhoto());
        // Card messages set both a "type" and a "tag" attribute to "4".
        emMessage.setAttribute("type", "4");
        emMessage.setAttribute("tag", "4");
        emMessage.addBody(txtBody);
        emMessage.setReceipt("" + vo.getImUserName());
        conversation.addMessage(emMessage);
        //发送消息
        EMChatManager.getInstance().sendMessage(emMessage, new EMCallBack() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * 代金券推送
     * @param conversation 会话
     * @param activity ChatActivity
     * @param mFixedPersonVO 推送人
     * @param vo 代金券
     */
    public static void sendTicket(EMConversation conversation, final ChatActivity activity, FixedPersonVO mFixedPersonVO, TTicketInfoVO vo) {
        // Sends a voucher to one person through the passed conversation, using tag "6" and the
        // voucher's amounts and validity times as text attributes.
        EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        emMessage.setChatType(EMMessage.ChatType.Chat);
        TextMessageBody txtBody = new TextMessageBody("代金券推送");
        emMessage.setAttribute("leastMoney", "" + vo.getLeastMoney());
        emMessage.setAttribute("discount", "" + vo.getDiscount());
        emMessage.setAttribute("beginTime", "" + vo.getBeginTime());
        emMessage.setAttribute("endTime", "" + vo.getEndTime());
        emMessage.setAttribute("type", "4");
        emMessage.setAttribute("tag", "6");
        emMessage.addBody(txtBody);
        // The receiver is the IM user name of the passed FixedPersonVO.
        emMessage.setReceipt("" + mFixedPersonVO.getImUserName());
        conversation.addMessage(emMessage);
        //发送消息
        EMChatManager.getInstance().sendMessage(emMessage, new EMCallBack() {
            @Override
            public void onError(int i, String s) {
                // On failure it closes the progress indicator and shows a failure toast.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.closeProgress();
                        Toast.makeText(activity, "推送失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {
            }

            @Override
            public void onSuccess() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on success. The progress is also closed when the send fails.
                        activity.closeProgress();
                        // After a successful send, the chat adapter refreshes its selection to the
                        // last item.
                        activity.adapter.refreshSelectLast();
                    }
                });
            }
        });
    }

    /**
     * Shared success handler for the ContactsActivity senders. It keeps the activity, the
     * recipient and a type string, and acts only in onSuccess.
     */
    static class CustomEMCallBack implements EMCallBack {

        /**
         * Needed to post work to the UI thread, show toasts and start ChatActivity.
         */
        private ContactsActivity activity;
        /**
         * Passed to ChatActivity as the "FixedPersonVO" extra when the type is "pay".
         */
        private FixedPersonVO fixedPersonVO;
        /**
         * Chooses the steps in onSuccess. It must not be null, because switching on a null String
         * throws NullPointerException.
         */
        private String type;

        public CustomEMCallBack(ContactsActivity activity, FixedPersonVO fixedPersonVO, String type) {
            this.activity = activity;
            this.fixedPersonVO=fixedPersonVO;
            this.type=type;
        }

        @Override
        public void onError(int i, String s) {

        }

        @Override
        public void onProgress(int i, String s) {

        }

        @Override
        public void onSuccess() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The five types "order", "info", "combinationCommodity", "aloneCommodity" and
                    // "Push" share one path: toast, then remove the contact screens. A "pay" type
                    // opens the chat instead. Any other string does nothing.
                    switch (type) {
                        case "order":
                        case "info":
                        case "combinationCommodity":
                        case "aloneCommodity":
                        case "Push":
                            activity.showToast("推送成功");
                            MyApplication.activityTaskManager.removeActivity("ContactsActivity");
                            MyApplication.activityTaskManager.removeActivity("ContactsListActivity");
                            break;
                        case "pay":
                            activity.showToast("推送成功");
                            // Opens the chat with the recipient of this message, then removes the
                            // contact picker and the pre-order screen.
                            Intent intent = new Intent(activity, ChatActivity.class);
                            intent.putExtra("FixedPersonVO", fixedPersonVO);
                            activity.startActivity(intent, activity);
                            MyApplication.activityTaskManager.removeActivity("ContactsActivity");
                            MyApplication.activityTaskManager.removeActivity("CreateBeforehandOrderActivity");
                            break;
                    }
                }
            });
        }
    }
}
