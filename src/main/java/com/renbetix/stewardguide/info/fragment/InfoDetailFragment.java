/*
 * Shows one news article in an X5 web view with a bottom bar for commenting, collecting, liking,
 * marking "no feeling" and sharing. onCreateView reads the fragment arguments and requests the
 * article through Api.queryInfo, with this fragment as the NetWorkListener. onSucceed routes every
 * reply by request id. When the detail arrives it fills entity, and initialState and setWebView
 * then set the counters and icons, load the article page and register the JavaScript bridges that
 * open native screens. Views are counted by a click on create, a start time on resume and a saved
 * record on stop.
 */
package com.renbetix.stewardguide.info.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseFragment;
import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goodsPic.activity.PhotoActivity;
import com.renbetix.stewardguide.info.activity.InformationDetailActivity;
import com.renbetix.stewardguide.info.entity.TNewsCommentEntity;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnUpDataInfoTitleListener;
import com.renbetix.stewardguide.statistics.entity.GuideViewCountVO;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.StatisticsDataUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.x5WebViewUtils.X5WebView;
import com.renbetix.stewardguide.ticket.activity.TicketCenterActivity;
import com.renbetix.stewardguide.toolBox.entity.ShareDialogEntity;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.listener.ShareDialogListener;
import com.renbetix.stewardguide.toolBox.utils.ShareDialogUtils;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

public class InfoDetailFragment extends BaseFragment implements
								NetWorkListener, View.OnClickListener,ShareDialogListener{

	/**
	 * Found in initView, but nothing is loaded into it until the detail request succeeds and
	 * setWebView runs.
	 */
	private X5WebView webview;
	private View view;
	private TextView text_comment,text_collect,text_good,text_change,text_tuisong;
	private String nid;
	private TNewsEntity entity;
	/**
	 * Start from the server counts in initialState, then change locally on each like or no-feeling
	 * tap, before the server confirms.
	 */
	private int noSenseNum = 0,goodNum = 0;
	/**
	 * Once true, further collect taps only show a toast and send no request.
	 */
	private boolean collectFlag = false;
	/**
	 * Value sent with the last like or no-feeling request. It is copied into entity's isThank only
	 * when DILICKE_ZAN_ID succeeds, so the next tap reads the confirmed state.
	 */
	private String feel;
	/**
	 * Set by getListener and used by the COMMENT_ID branch of onSucceed to build the comment
	 * inserted into the page.
	 */
	private String commentString;
	private GoodsDetailVO pushGoodsEntity;
	
	/**
	 * "1" for sharing the article and "2" for a goods push; clickShareModeListener reads it.
	 */
	private String shareType;
	private OnUpDataInfoTitleListener listener;
	private ToolBoxEntity paramsEntity;
	private ToolBoxUtils toolBoxUtils;
	private String url;

	/**
	 * Set when a share mode is picked for the article. onResume passes it to showRecordDialog and
	 * stores the value returned.
	 */
	private boolean clickShareDialog = false;
	
	private String goodsActId,actTitle;
	
	private StatisticsDataUtils sdUtils;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		view = inflater.inflate(R.layout.fragment_info_detail, container, false);
		initView();
		// nid is null when the arguments lack "value", so an empty string is sent instead. The
		// reply comes back to onSucceed with INFO_DETAIL_ID.
		Api.queryInfo(this, this, Utility.isEmpty(nid)?"":nid);
		setListener();
		// sdUtils is assigned inside initView, so this call has to come after initView().
		sdUtils.saveClickNumber(Utility.isEmpty(nid)?"":nid, "2");
		return view;
	
	}
	
	@Override
	public void onResume() {
		super.onResume();
		//-----------记录分享-----------
		clickShareDialog = toolBoxUtils.showRecordDialog(null, InfoDetailFragment.this, paramsEntity,clickShareDialog);
		//------------------------------ 
		
		sdUtils.setStartTime(System.currentTimeMillis());
		
	}

	public void setOnUpDataInfoTitleListener(
			OnUpDataInfoTitleListener listener) {
		this.listener = listener;
	}
	
	private void initView() {
		
		// Created here because onResume calls it, and the fragment lifecycle runs onCreateView
		// before onResume.
		toolBoxUtils = new ToolBoxUtils();
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			nid = bundle.getString("value");
			goodsActId = bundle.getString("goodsActId");
			actTitle = bundle.getString("actTitle");
			paramsEntity = (ToolBoxEntity) bundle.getSerializable("paramsEntity");
		}
		// From here on paramsEntity is never null, so the share dialog and showRecordDialog always
		// receive an object.
		if (paramsEntity == null) {
			paramsEntity = new ToolBoxEntity();
		}
		
		sdUtils = StatisticsDataUtils.getInstance();
		
		text_comment = (TextView) view.findViewById(R.id.text_comment);
		text_collect = (TextView) view.findViewById(R.id.text_collect);
		text_good = (TextView) view.findViewById(R.id.text_good);
		text_change = (TextView) view.findViewById(R.id.text_change);
		text_tuisong = (TextView) view.findViewById(R.id.text_tuisong);
		
		webview = (X5WebView) view.findViewById(R.id.webView);
		
	}
	
	private void setWebView() {
		// url is set only here, after the detail loaded. The share paths in onClick and pushInfo
		// treat an empty url as "article not loaded".
		url = ShareDialogUtils.getInfoPath(entity);
		webview.loadUrl(url);
		// The page reaches each bridge as a global object under the second argument, for example
		// pushGoods.pushGoods(json).
		webview.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
		webview.addJavascriptInterface(new AmplificationInterface(), "amplification");
		webview.addJavascriptInterface(new GoodsJavaScriptInterface(), "goodsToNative");
		// 跳转到他的新闻详情
		webview.addJavascriptInterface(new InfoJavaScriptInterface(), "GoToNews");
		webview.addJavascriptInterface(new GoodsPushJavaScriptInterface(), "pushGoods");
		webview.addJavascriptInterface(new ticket(), "goToCoupon");
		
		webview.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showProgress();
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// On any nonzero error code the web view is hidden and a toast is shown.
				if (errorCode != 0) {
					webview.setVisibility(View.GONE);
					showToast("亲，网络走丢了喔，请检查网络");
				}
			}
			
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				closeProgress();
			}
		});
	}
	
	final class DemoJavaScriptInterface {
		DemoJavaScriptInterface() {}
	    @JavascriptInterface
	    public void clickOnAndroid(String parasm,String extra) {
	    	// extra is ignored. A non-empty parasm is handed to startNewAloneAct with the host
	    	// activity.
	    	if (!Utility.isEmpty(parasm)) {
				startNewAloneAct(getActivity(), parasm);
			}
	    }
	}
	
	/**
	 * 点击图片放大查看
	 */
	final class AmplificationInterface {
		@JavascriptInterface
	    public void getImgSrc(String url) {
			if (!Utility.isEmpty(url)) {
				Intent intent = new Intent(getActivity(), PhotoActivity.class);
				intent.putExtra("url", url);
				startActivity(intent, getActivity());
			}
		}
	}
	
	/**
	 * 点击商品跳转到此商品详情
	 */
	final class GoodsJavaScriptInterface {
		@JavascriptInterface
	    public void goodsToNative(String json) {
			if (!Utility.isEmpty(json)) {
				try {
					JSONObject obj = new JSONObject(json);
					// optString returns "" when goodsId is missing, so the detail screen still
					// opens with an empty id. Text that is not a JSON object throws, is caught and
					// logged, and nothing opens.
					String goodsId = obj.optString("goodsId");
					
					Intent intent = new Intent(getActivity(), NewAloneCommodityDetailActivity.class);
					intent.putExtra("commodityId", goodsId);
					startActivity(intent, getActivity());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 点击更多的新闻可跳转到
	 */
	final class InfoJavaScriptInterface {
		@JavascriptInterface
	    public void GoToNews(String json) {
			if (!Utility.isEmpty(json)) {
				try { 
					JSONObject obj = new JSONObject(json);
					// Same handling as goodsToNative: a missing newsId becomes "" and is passed
					// under the "nid" extra.
					String newsId = obj.optString("newsId");
					
					Intent intent = new Intent(getActivity(), InformationDetailActivity.class);
					intent.putExtra("nid", newsId);
					startActivity(intent, getActivity());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 推送商品：弹出此商品的分享框
	 */
	final class GoodsPushJavaScriptInterface {
		@JavascriptInterface
	    public void pushGoods(String json) {
			if (!Utility.isEmpty(json)) {
				try {
					// The same JSON is parsed twice: once into the goods entity and once to read
					// type and newsId into myType and myId.
					pushGoodsEntity = JsonParse.getMakeMoney(json);
					JSONObject obj = new JSONObject(json);
					myType = obj.optString("type");
					myId = obj.optString("newsId");
					
					if (pushGoodsEntity != null) {
						// Because shareType is "2", clickShareModeListener leaves clickShareDialog
						// alone, so onResume shows no share record dialog after a goods push.
						shareType = "2";
						ShareDialogEntity entity = new ShareDialogEntity();
						entity.setContentType("1");
						entity.setGoodsVO(detailVoVoChangGoodsVo());
						ShareDialogUtils.startShareDialog(null, InfoDetailFragment.this, entity);
					}else{
						showToast("推送的商品不能为空");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 点击优惠券跳转到优惠券中心
	 */
	final class ticket {
		@JavascriptInterface
	    public void goToCoupon() {
			// Takes no arguments from the page and always opens the coupon center.
			Intent intent = new Intent(getActivity() , TicketCenterActivity.class);
			startActivity(intent, getActivity());
		}
	}
	
	private void setListener() {
		text_comment.setOnClickListener(this);
		text_collect.setOnClickListener(this);
		text_good.setOnClickListener(this);
		text_change.setOnClickListener(this);
		text_tuisong .setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.text_comment:
			// Scrolls the page to its comment area before the native comment dialog opens for this
			// nid.
			webview.loadUrl("javascript:scrollToComment()");
			DialogUtils.infoComment(getActivity(), InfoDetailFragment.this,
									getActivity().getLayoutInflater(), nid);
			break;
			
		case R.id.text_collect:
			// entity is null until the detail loads, so a tap before then goes to the "已收藏" toast.
			// The icon and flag change at once, while entity's isCollect changes only when
			// COLLECT_INFO_ID succeeds.
			if (!collectFlag && entity != null) {
				Api.collectInfo(this, this, nid, entity);
				collectFlag = true;
				text_collect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.collect, 0, 0);
			}else{
				showToast("已收藏");
			}
			break;
			
		case R.id.text_good:
			if (entity != null) {
				// isThank "1" means liked and "0" means no feeling, matching the icons in
				// initialState. Example: isThank "0", noSenseNum 5, goodNum 3; tapping like sends
				// FEEL_GOOD and shows 4 and 4.
				if (!Utility.isEmpty(entity.getIsThank()) && entity.getIsThank().equals("1")) {
					feel = "";
					setColor(R.mipmap.nodislike, R.mipmap.nopraise);
					goodNum--;
					showToast("取消点赞");
				}else{
					feel = Urls.FEEL_GOOD;
					setColor(R.mipmap.nodislike, R.mipmap.praise);
					if (noSenseNum > 0 && !Utility.isEmpty(entity.getIsThank()) &&  entity.getIsThank().equals("0")) {
						noSenseNum--;
					}
					goodNum++;
					showToast("已点赞");
				}
				// The opposite button stays disabled until the DILICKE_ZAN_ID success re-enables
				// both buttons.
				text_change.setEnabled(false);
				text_change.setText(""+noSenseNum);
				text_good.setText(""+goodNum);
				Api.disLikeOrZan(this, this, nid, feel);
			}
			
			break;
			
		case R.id.text_change:
			if (entity != null) {
				
				// Mirror of the like branch. Example: isThank "1", goodNum 3, noSenseNum 5;
				// tapping here sends FEEL_NO and shows goodNum 2 and noSenseNum 6.
				if (!Utility.isEmpty(entity.getIsThank()) && entity.getIsThank().equals("0")) {
					feel = "";
					setColor(R.mipmap.nodislike, R.mipmap.nopraise);
					noSenseNum--;
					showToast("取消无感");
				}else{
					feel = Urls.FEEL_NO;
					setColor(R.mipmap.dislike, R.mipmap.nopraise);
					if (goodNum > 0) {
						if (!Utility.isEmpty(entity.getIsThank()) && entity.getIsThank().equals("1")) {
							goodNum--;
						}
					}
					noSenseNum++;
					showToast("无感");
				}
				text_good.setEnabled(false);
				text_change.setText(""+noSenseNum);
				text_good.setText(""+goodNum);
				Api.disLikeOrZan(this, this, nid, feel);		
			}
			
			break;
			
		case R.id.text_tuisong:
			// 分享页面
			if (!Utility.isEmpty(url)) {
				shareType = "1";
				shareInfoMethod();
			}else{
				closeActivity();
			}

			break;
		}
		
	}
	
	/**
	 * 分享当前资讯，没有地址时关闭页面
	 */
	public void pushInfo(){
		// 分享页面
		if (!Utility.isEmpty(url)) {
			// Public entry with the same steps as the text_tuisong tap, callable from outside the
			// fragment.
			shareType = "1";
			shareInfoMethod();
		}else{
			closeActivity();
		}
	}

	private void shareInfoMethod() {
		ShareDialogEntity entity = new ShareDialogEntity();
		// Content type "7" carries the news entity together with the share parameters from the
		// arguments.
		entity.setContentType("7");
		entity.setNewsEntity(this.entity);
		ShareDialogUtils.startShareDialog(null, this, entity, paramsEntity);
	}
	
	private String myType;
	private String myId;
	
	@Override
	public void clickShareModeListener() {
		// shareType is set by both share paths before their dialogs open.
		if (!shareType.equals("2")) {
			clickShareDialog = true;
		}
	}
	
	
	/**
	 * Stores the comment text and returns this fragment as the callback, so a later COMMENT_ID
	 * success can insert that text.
	 */
	public NetWorkListener getListener(String parmasComment) {
		commentString = parmasComment;
		return this;
	}

	@Override
	public void onSucceed(JSONObject obj, String id) {
		closeProgress();
		// Only the detail branch checks this value against MAG_SUCCESS. The other branches act on
		// any reply routed here with their id.
		String msg = obj.optString("mag");

		switch (id) {
		case Urls.INFO_DETAIL_ID:
			if (Utility.isNotEmpty(msg) && msg.equals(Urls.MAG_SUCCESS)) {
				// If parsing yields null, nothing is shown and the page stays blank.
				entity = JsonParse.infoDetail(obj);
				if (entity != null) {
					initialState();
					setWebView();
				}
			}else{
				showToast(obj.optString("msg"));
			}
			
			break;
		case Urls.DILICKE_ZAN_ID:
			// entity is non-null here, because both like buttons only send a request when entity
			// exists.
			entity.setIsThank(feel);
			text_change.setEnabled(true);
			text_good.setEnabled(true);
			break;
			
		case Urls.COLLECT_INFO_ID:
			showToast("收藏成功");
			entity.setIsCollect("1");
			break;
			
		case Urls.COMMENT_ID:
			
			TNewsCommentEntity newsCommentEntity = new TNewsCommentEntity();
			// Author name and photo come from the preferences keys "name1" and "user_icon",
			// defaulting to empty strings.
			newsCommentEntity.setName(PreferenceUtils.getPrefString(getActivity(), "name1", ""));
			newsCommentEntity.setComment(commentString);
			newsCommentEntity.setTime(System.currentTimeMillis());
			newsCommentEntity.setPhoto(PreferenceUtils.getPrefString(getActivity(), "user_icon", ""));
			String json = JsonUtilComm.objectToJson(newsCommentEntity);
			// The JSON is passed to the page's insertComment as one quoted JavaScript string, so
			// the page receives text, not an object.
			webview.loadUrl("javascript:insertComment(" + toJsStringLiteral(json) + ")");
			break;
		}
	}

	@Override
	public void onFail() {
		closeProgress();
	}

	@Override
	public void onError(Exception error) {
		closeProgress();
	}
	
	private void initialState(){
		
		if (entity != null && !Utility.isEmpty(entity.getIsCollect())) {
			switch (entity.getIsCollect()) {
			case "1":
				collectFlag = true;
				text_collect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.collect, 0, 0);
				break;
			case "0":
				collectFlag = false;
				text_collect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.nocollect, 0, 0);
				break;
			}
			
		}else{
			collectFlag = false;
		}
		
		if (entity != null && !Utility.isEmpty(entity.getIsThank())) {
			switch (entity.getIsThank()) {
			case "1":
				setColor(R.mipmap.nodislike, R.mipmap.praise);
				break;
			case "0":
				setColor(R.mipmap.dislike, R.mipmap.nopraise);
				break;
			}
		}
		
		// entity is non-null here, because onSucceed calls this method only after its own null
		// check.
		noSenseNum = entity.getNoSenseNum();
		goodNum = entity.getGoodNum();
		text_change.setText(""+noSenseNum);
		text_good.setText(""+goodNum);
		
		// The title goes to the host only when a listener was set before the detail loaded.
		if (listener != null) {
			listener.upDataInfoTitle(entity.getTitle());
		}
		
	}
	
	/**
	 * 更改点赞和无感的UI效果
	 * @param img1 无感图标
	 * @param img2 点赞图标
	 */
	private void setColor(int img1,int img2){
		text_change.setCompoundDrawablesWithIntrinsicBounds(0, img1, 0, 0);
		text_good.setCompoundDrawablesWithIntrinsicBounds(0, img2, 0, 0);
	}
	
	/**
	 * 将文本转为可放入 javascript: 地址的 JS 字符串字面量
	 */
	private static String toJsStringLiteral(String text) {
		return JSONObject.quote(text).replace("%", "\\u0025");
	}
	
	private void createVo(){
		// No record is saved if the detail never loaded.
		if (entity == null) {
			return;
		}
		GuideViewCountVO viewCountVO = new GuideViewCountVO();
		viewCountVO.setId(nid);
		viewCountVO.setTitle(entity.getTitle());
		// Type "2" matches the type passed to saveClickNumber in onCreateView.
		viewCountVO.setType("2");
		sdUtils.saveClick(getActivity(), viewCountVO);
		
	}
	
	/**
	 * Copies six fields of the pushed goods into the shape the share dialog takes, and returns
	 * null when no goods were parsed.
	 */
	private GoodsVO detailVoVoChangGoodsVo(){
		GoodsVO vo = null;
		if (pushGoodsEntity != null) {
			vo = new GoodsVO();
			vo.setId(pushGoodsEntity.getId());
			vo.setBrandName(pushGoodsEntity.getBrandName());
			vo.setCurrentPrice(pushGoodsEntity.getCurrentPrice());
			vo.setPicOne(pushGoodsEntity.getPicOne());
			vo.setGoodsName(pushGoodsEntity.getGoodsName());
			vo.setActPrice(pushGoodsEntity.getActPrice());
		}
		return vo;
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Runs on every stop, including when another screen opened from a bridge covers this one,
		// so each stop saves another view record.
		createVo();
	}
}
