/*
 * Builds a share poster carrying a mini-program code for one piece of content, then shares or
 * saves it when a button is tapped. A sticky "083" event supplies paramsEntity and, optionally,
 * toolBoxEntity. On first visibility, initData sets which buttons show and starts the request
 * chain: a profile request for some content types, then the mini-program code request. onSucceed
 * passes the returned code to a poster utility, whose callback fills miniProgramCode and
 * shareList. shareModeType reads both on each click, so sharing works only after a poster callback
 * has run.
 */
package com.renbetix.stewardguide.toolBox.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.renbetix.stewardguide.customer.entity.MiniProgramCodeParamsGoods;
import com.renbetix.stewardguide.goods.activity.GoodsPicListActivity;
import com.renbetix.stewardguide.goods.activity.GoodsVideoListActivity;
import com.renbetix.stewardguide.goods.entity.GoodsPicVO;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.listener.CreateGoodsPosterPicSuccessListener;
import com.renbetix.stewardguide.goods.utils.CreateMoreGoodsPosterPicUtils;
import com.renbetix.stewardguide.goods.utils.CreatePosterPicUtils;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.promotion.utils.CreateLivePosterPicSuccessListener;
import com.renbetix.stewardguide.promotion.utils.CreateLivePosterPicUtils;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.entity.TicketGiftVO;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.listener.ShareDialogListener;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * Acts as its own click handler, network callback and poster callback, so every step of the
 * request-to-poster chain returns into this fragment.
 */
public class ShareModeByImageFragment extends LazyLoadFragment implements View.OnClickListener,NetWorkListener, CreateGoodsPosterPicSuccessListener,CreateLivePosterPicSuccessListener {


    private Unbinder unbinder;
    private View view;

    /**
     * The six button views are all dereferenced in setListener and initData; only tv_share_we_chat
     * and tv_share_qy are never hidden by initData.
     */
    TextView tv_share_we_chat;
    TextView tv_share_we_chat_moments;
    TextView tv_share_qy;
    TextView tv_share_save_image;
    TextView tv_share_image;
    TextView tv_share_video;


    /**
     * Starts as an empty entity so paramsEntity itself is non-null even if no 083 event arrives;
     * the event replaces it.
     */
    private ShareDialogEntity paramsEntity = new ShareDialogEntity();
    /**
     * The "images" value from the code response, used for every content type except "3".
     */
    private String miniProgramCodeImage;

    /**
     * The poster file used for single-file shares; while it is null, every share button only shows
     * the failure toast.
     */
    private File miniProgramCode;
    /**
     * Collects the generated poster files; each success callback appends to it, and saving to the
     * album walks all of them.
     */
    private List<File> shareList = new ArrayList<>();

    /**
     * For content type "3", the code response's "obj" field parsed into a map and handed to the
     * multi-goods poster builder.
     */
    private Map<String,Object> miniProgramCodeMap;

    /**
     * dialog and listener come from setShareDialogListener and are used only at the end of
     * shareModeType; toolBoxEntity being non-null switches on the tool box behaviour.
     */
    private ShareDialog dialog;
    private ShareDialogListener listener;
    private ToolBoxEntity toolBoxEntity;

    // 注册粘性事件并申明在主线程执行
    @Subscribe(sticky =true,threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String,Object>> event){
        // A null event is ignored and the current entities are kept.
        if(event == null){
            return;
        }
        // Only code "083" is handled; because the subscription is sticky, an event posted before
        // this fragment registered is still delivered.
        if(event.getCode().equals("083")){
            Map<String,Object> data = event.getData();
            if(data != null){
                paramsEntity = (ShareDialogEntity) data.get("paramsEntity");
                toolBoxEntity = (ToolBoxEntity) data.get("toolBoxEntity");
            }
            // If the map lacked "paramsEntity", fall back to an empty entity so later calls on
            // paramsEntity do not hit a null reference.
            if(paramsEntity == null){
                paramsEntity = new ShareDialogEntity();
            }

        }
    }

    /**
     * initData runs here once, and it reads paramsEntity, so the 083 event has to be received
     * before the fragment first becomes visible.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        initData();
    }

    /**
     * Asks for event bus registration, which the sticky 083 handler above needs.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound before setListener runs, because setListener attaches
        // this fragment to each button view.
        view = inflater.inflate(R.layout.fragment_share_mode_by_image, container, false);
        unbinder = ButterKnife.bind(this, view);
        setListener();
        return view;
    }

    /**
     * Without this call, shareModeType neither dismisses a dialog nor notifies a listener after a
     * click.
     */
    public void setShareDialogListener(ShareDialog dialog, ShareDialogListener listener){
        this.dialog = dialog;
        this.listener = listener;
    }

    private void initData() {
        // Types "1" and "10" reveal the image and video buttons, and type "3" hides moments. The
        // tool box block runs last, so it wins. For example, type "1" with a toolBoxEntity first
        // shows the image button, then hides it again.
        if(paramsEntity.getContentType().equals("1") || paramsEntity.getContentType().equals("10") ){
            tv_share_image.setVisibility(View.VISIBLE);
            tv_share_video.setVisibility(View.VISIBLE);
        }
        if(paramsEntity.getContentType().equals("3")){
            tv_share_we_chat_moments.setVisibility(View.GONE);
        }
        if(toolBoxEntity != null){
            tv_share_we_chat_moments.setVisibility(View.GONE);
            tv_share_save_image.setVisibility(View.GONE);
            tv_share_image.setVisibility(View.GONE);
            tv_share_video.setVisibility(View.GONE);
        }
        //1、获取个人信息
        //2、获取小程序二维码
        //3、生成分享图片
        switch (paramsEntity.getContentType()){
            // These types request the profile first. The MY_ID branch of onSucceed stores the
            // profile in preferences and then calls createMiniProgramCodeParams. Any type not
            // listed in either group starts no request, so no poster is ever made.
            case "1":
            case "3":
            case "9":
            case "10":
            case "17":
                Api.myInfo(null,this,this, tipDialog,true,false);
                break;
            // These types go straight to the mini-program code request.
            case "4":
            case "5":
            case "11":
            case "12":
            case "15":
            case "16":
                createMiniProgramCodeParams();
                break;
        }
    }

    // 设置监听
    private void setListener() {
        tv_share_we_chat.setOnClickListener(this);
        tv_share_we_chat_moments.setOnClickListener(this);
        tv_share_qy.setOnClickListener(this);
        tv_share_save_image.setOnClickListener(this);
        tv_share_image.setOnClickListener(this);
        tv_share_video.setOnClickListener(this);
    }

    // 点击监听
    @Override
    public void onClick(View v) {
        // Each button maps to a share code from 21 to 26, which shareModeType decodes.
        switch (v.getId()){
            case R.id.tv_share_we_chat:
                shareModeType(21);
                break;
            case R.id.tv_share_we_chat_moments:
                shareModeType(22);
                break;
            case R.id.tv_share_qy:
                shareModeType(23);
                break;
            case R.id.tv_share_save_image:
                shareModeType(24);
                break;
            case R.id.tv_share_image:
                shareModeType(25);
                break;
            case R.id.tv_share_video:
                shareModeType(26);
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject obj, String id) {
        switch (id){
            // Saves name, photo, sex and store name under preference keys before continuing the
            // chain.
            case Urls.MY_ID: // 获取个人信息
                PreferenceUtils.setPrefString(getContext(),"name1",obj.optString("name"));
                PreferenceUtils.setPrefString(getContext(),"user_icon",obj.optString("photo"));
                PreferenceUtils.setPrefString(getContext(),"sex",obj.optString("sex"));
                PreferenceUtils.setPrefString(getContext(),"storeName",obj.optString("storeName"));
                // 获取小程序二维码
                createMiniProgramCodeParams();
                break;
            case Urls.MINI_PROGRAM_CODE_ID: // 获取小程序二维码
            case Urls.MORE_MINI_PROGRAM_CODE_ID: // 获取多商品分享小程序二维码
                // A response that fails the status check only hides the loading indicator, with no
                // toast, and miniProgramCode stays null.
                if(HttpUtils.checkHttpRequestStatus(obj)){
                    // Type "3" reads its codes from the "obj" field as a map; every other type
                    // reads the single "images" string.
                    if(!paramsEntity.getContentType().equals("3")){
                        miniProgramCodeImage = obj.optString("images");
                    }else{
                        miniProgramCodeMap = JsonUtilComm.jsonToMap(obj.optString("obj"));
                    }
                    createMiniProgramImage();
                }else{
                    hideLoading();
                }
                break;
        }
    }

    @Override
    public void onError(Exception e) {
        // A request error leaves miniProgramCode null, so later clicks show the same failure
        // toast.
        hideLoading();
        showToast("图片生成失败，请重新打开页面");
    }


    @Override
    public void onFail() {
        hideLoading();
        showToast("图片生成失败，请重新打开页面");
    }

    /**
     * 获取小程序二维码
     */
    private void createMiniProgramCodeParams() {
        // The poster callbacks, or a failed request, hide this loading indicator.
        showLoading();
        // Guide and retailer ids come from preferences and default to empty strings when absent.
        MiniProgramCodeParamsGoods miniProgramParams = new MiniProgramCodeParamsGoods();
        miniProgramParams.setGuideId(PreferenceUtils.getPrefString(MyApplication.getContext(),"user_id",""));
        miniProgramParams.setRetailerId(PreferenceUtils.getPrefString(MyApplication.getContext(),"shopkeeper",""));
        // url is the type code sent with the request. Types sharing a case send the same code; for
        // example, content types "5" and "16" both send "16".
        String url = "";
        switch (paramsEntity.getContentType()){
            case "1": //商品
            case "10":
                GoodsVO goodsVO = paramsEntity.getGoodsVO();
                miniProgramParams.setGoodsId(goodsVO.getId());
                miniProgramParams.setBizId(goodsVO.getId());
                miniProgramParams.setBizType("G");
                url = "10";
                break;
            case "3": //多商品
                // Builds one parameter object per goods and sends the whole list in a single
                // multi-code request, then returns early so the single-code request below is
                // skipped. An empty goods list sends an empty array.
                List<GoodsVO> goodsList = paramsEntity.getMoreGoodsShareEntity().getGoodsList();
                List<MiniProgramCodeParamsGoods> codeParamsGoodsList = new ArrayList<>();
                for(int i=0; i< goodsList.size(); i++){
                    MiniProgramCodeParamsGoods paramsGoods = new MiniProgramCodeParamsGoods();
                    GoodsVO codeGoods = goodsList.get(i);
                    paramsGoods.setGoodsId(codeGoods.getId());
                    paramsGoods.setBizId(codeGoods.getId());
                    paramsGoods.setBizType("G");
                    paramsGoods.setGuideId(PreferenceUtils.getPrefString(MyApplication.getContext(),"user_id",""));
                    paramsGoods.setRetailerId(PreferenceUtils.getPrefString(MyApplication.getContext(),"shopkeeper",""));
                    codeParamsGoodsList.add(paramsGoods);
                }
                Api.getMoreMiniProgramCode(this, null,this, "10", JsonUtilComm.objectToJson(codeParamsGoodsList), tipDialog,false,false);
                return;
            case "5": //优惠券
            case "16":
                TTicketInfoVO tTicketInfoVO = paramsEntity.gettTicketInfoVO();
                miniProgramParams.setCoid(tTicketInfoVO.getTicketId());
                miniProgramParams.setBizId(tTicketInfoVO.getTicketId());
                miniProgramParams.setBizType("T");
                url = "16";
                break;
            case "15": //领券
            case "4":
                TicketGiftVO ticketGiftVO = paramsEntity.getTicketGiftVO();
                miniProgramParams.setCoid(ticketGiftVO.getId());
                miniProgramParams.setBizId(ticketGiftVO.getId());
                miniProgramParams.setBizType("P");
                url = "15";
                break;
            // These types send only the guide and retailer ids, with no business fields.
            case "9":
            case "17":
                url = "17";
                break;
            case "11":
            case "12":
                PromotionEntity promotionEntity = paramsEntity.getPromotionEntity();
                // Live content sets coid to the live URL and goodsActId to the promotion id, and
                // sends no bizType.
                miniProgramParams.setCoid(promotionEntity.getLiveUrl());
                miniProgramParams.setGoodsActId(promotionEntity.getId());
                url = "11";
                break;
        }

        //2、获取小程序二维码
        if(!paramsEntity.getContentType().equals("3")){
            Api.getMiniProgramCode(this, null,this, url, JsonUtilComm.objectToJson(miniProgramParams), tipDialog,false,false);
        }
    }


    /**
     * 创建小程序二维码图片
     */
    private void createMiniProgramImage() {
        //3、生成分享图片
        switch (paramsEntity.getContentType()){
            case "1":
            case "10":
                GoodsVO goodsVO = paramsEntity.getGoodsVO();
                List<GoodsPicVO> goodsPicList = new ArrayList<>();
                GoodsPicVO goodsPic = new GoodsPicVO();
                // The poster uses picOne when it is non-empty and smallPic otherwise, wrapped in a
                // one-element list.
                goodsPic.setUrl(!Utility.isEmpty(goodsVO.getPicOne()) ? goodsVO.getPicOne() : goodsVO.getSmallPic());
                goodsPicList.add(goodsPic);
                CreatePosterPicUtils createPosterPicUtils = new CreatePosterPicUtils(this, getActivity().getWindowManager(), getContext(), getLayoutInflater(),miniProgramCodeImage);
                createPosterPicUtils.getGoodsPosterData(goodsPicList, paramsEntity.getGoodsVO());
                createPosterPicUtils.cratePoster(paramsEntity.getContentType());
                break;
            case "3":
                // When the "obj" field did not yield a map, no poster is built and no success
                // callback follows.
                if(miniProgramCodeMap != null){
                    CreateMoreGoodsPosterPicUtils createMoreGoodsPosterPicUtils = new CreateMoreGoodsPosterPicUtils(this, getActivity().getWindowManager(), getActivity(), getLayoutInflater(),paramsEntity.getMoreGoodsShareEntity().getGoodsList(),miniProgramCodeMap);
                    createMoreGoodsPosterPicUtils.cratePoster();
                }
                break;
            case "5":
            case "16":
                TTicketInfoVO tTicketInfoVO = paramsEntity.gettTicketInfoVO();
                CreatePosterPicUtils createTicketPosterPicUtils = new CreatePosterPicUtils(this, getActivity().getWindowManager(),getContext(), getLayoutInflater(),miniProgramCodeImage);
                createTicketPosterPicUtils.getTicketPosterData(tTicketInfoVO);
                createTicketPosterPicUtils.cratePoster(paramsEntity.getContentType());
                break;
            case "15":
            case "4":
                TicketGiftVO ticketGiftVO = paramsEntity.getTicketGiftVO();
                CreatePosterPicUtils createTicketGiftPosterPicUtils = new CreatePosterPicUtils(this, getActivity().getWindowManager(),getContext(), getLayoutInflater(),miniProgramCodeImage);
                createTicketGiftPosterPicUtils.getTicketGiftPosterData(ticketGiftVO);
                createTicketGiftPosterPicUtils.cratePoster(paramsEntity.getContentType());
                break;
            case "9":
            case "17":
                // These types hand the builder only the content type and the code image, with no
                // content data.
                CreatePosterPicUtils createMorePosterPicUtils = new CreatePosterPicUtils(this, getActivity().getWindowManager(),getContext(), getLayoutInflater(),miniProgramCodeImage);
                createMorePosterPicUtils.cratePoster(paramsEntity.getContentType());
                break;
            case "11":
            case "12":
                CreateLivePosterPicUtils createLivePosterPicUtils =
                        new CreateLivePosterPicUtils(this,getActivity().getWindowManager(),getActivity(), getLayoutInflater(),paramsEntity.getPromotionEntity(),miniProgramCodeImage, MeasureWidthUtils.measure(getActivity()) - dp2px(46));
                createLivePosterPicUtils.cratePoster();
                break;
        }

    }

    @Override
    public void createGoodsPosterPicSuccess(List<GoodsPicVO> goodsPicList) {
        // Live types "11" and "12" are not listed here; their result arrives through
        // createLivePosterPicSuccess.
        hideLoading();
        switch (paramsEntity.getContentType()){
            case "1":
            case "4":
            case "5":
            case "9":
            case "10":
            case "15":
            case "16":
            case "17":
                // Single-poster types keep a result only when exactly one file came back. For
                // example, a two-entry list for type "1" leaves miniProgramCode null.
                if(goodsPicList.size() == 1){
                    miniProgramCode = goodsPicList.get(0).getGoodsPicFile();
                    shareList.add(miniProgramCode);
                }
                break;
            case "3":
                // Every multi-goods poster is appended, and the first becomes miniProgramCode,
                // which is the file moments and WeWork share.
                for(GoodsPicVO goodsPic : goodsPicList){
                    shareList.add(goodsPic.getGoodsPicFile());
                }
                if(shareList.size() > 0){
                    miniProgramCode = shareList.get(0);
                }
                break;
        }
    }

    @Override
    public void createLivePosterPicSuccess(File imgPath) {
        hideLoading();
        miniProgramCode = imgPath;
        shareList.add(miniProgramCode);
    }

    /**
     * 分享点击事件
     * @param type  21分享到微信，22分享到朋友圈、23分享到企业微信，24保存图片，25图片，26视频
     */
    public void shareModeType(int type){
        // The failure toast shows whenever no poster exists; the dialog handling below still runs
        // in both cases.
        if(miniProgramCode != null){
        if(type == 21){ // 分享到微信
            // More than one file goes to WeChat's image share screen as a batch. Otherwise only
            // miniProgramCode is shared through the Wechat platform.
            if(shareList.size() > 1){
                ShareDialogUtils.shareImagesToWeChat(null,this,"com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI", shareList,"微信");
            }else{
                ShareDialogUtils.showShareFile(Wechat.NAME,miniProgramCode.getPath(),this, 2);
            }
        }else if(type == 22){ // 分享到朋友圈
            // Moments always gets the single miniProgramCode file, even when shareList holds
            // several posters.
            ShareDialogUtils.showShareFile(WechatMoments.NAME,miniProgramCode.getPath(),this, 2);
        }else if (type == 23){ // 分享到企业微信
            ShareDialogUtils.shareImgWeWork(this, miniProgramCode.getPath());
        }else if (type == 24){ // 保存到相册
            try {

                // Each file is inserted into the media store and then announced with a scan
                // broadcast. Any exception stops the loop, skips the success toast and is only
                // printed.
                for(File file : shareList){
                    MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }
                showToast("保存成功");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(type == 25){
            // Image and video buttons open list screens, passing type "1" with event "013" or type
            // "4" with event "014".
            startImageOrVideoAct("1", new Intent(getActivity(), GoodsPicListActivity.class),"013");
        }else if(type == 26){
            startImageOrVideoAct("4", new Intent(getActivity(), GoodsVideoListActivity.class),"014");
        }
        }else{
            showToast("图片生成失败，请重新打开页面");
        }

        // Once a dialog is set, it closes after every click. In tool box mode a non-empty nickname
        // is copied to the clipboard, and the listener fires only when a poster also exists.
        if(dialog != null){
            dialog.dismiss();
            if(toolBoxEntity != null && Utility.isNotEmpty(toolBoxEntity.getNickname())){
                StringUtils.copy(toolBoxEntity.getNickname(),getContext());
            }
            if( listener!= null && toolBoxEntity!=null && miniProgramCode!=null){
                listener.clickShareModeListener();
            }
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView.
        if (unbinder != null){
            unbinder.unbind();
        }
    }

    private void startImageOrVideoAct(String type, Intent intent, String code) {

        // Without a goods entity nothing is posted or opened, and the click does nothing beyond
        // the dialog handling.
        if(paramsEntity.getGoodsVO() == null){
            return;
        }
        Map<String,Object> map = HttpUtils.getNewMap();
        map.put("goodsId",paramsEntity.getGoodsVO().getId());
        map.put("type",type);
        map.put("paramsEntity",paramsEntity);
        map.put("goodsBean",paramsEntity.getGoodsVO());
        // Sent as a sticky event so the target activity can still receive it after it starts and
        // registers.
        EventBusUtil.sendStickyEvent(new Event<>(code,map));
        startActivity(intent,getActivity());
    }

}
