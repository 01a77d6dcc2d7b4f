/*
 * Shows one news item in a WebView that sits as the header of a comment list, and lets the user
 * rate, collect, comment on, share and forward it. onCreate reads the nid extra and starts two
 * requests: one for the item's details and one for the first page of comments. The details reply
 * fills the shared entity, and initialState turns it into icons, counters, the collect flag and
 * infoType, all of which the click handlers read and change before posting to the server. Comment
 * paging runs on the page counter, which onLoadMore raises and failed loads roll back. JavaScript
 * bridges on the WebView let the page open product, author and image screens.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.goodsPic.activity.PhotoActivity;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.CommentAdapter;
import com.renbetix.stewardguide.bean.TNewsCommentEntity;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.utils.ChatPushUtils;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * One onClick switch keyed on view id serves every bottom-bar view, and OnLoadMoreListener drives
 * comment paging.
 */
public class InformationDeilActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener {

	private ImageView back, iv_share;
	private TextView info_name, text_comment, text_collect, text_good, text_change, text_tuisong;
	private WebView webview;
	private EditText comment;
	/**
	 * nid is sent with every request. feel carries the rating sent by dilickeOrZan and is copied
	 * into entity on success. commentString holds the trimmed dialog text and is read both for
	 * encoding and for building the local comment row.
	 */
	private String nid, feel, commentString;
	/**
	 * Stays null until queryInfo gets a reply with result "1", so the rating, sharing and
	 * collecting branches check it first.
	 */
	private TNewsEntity entity;
	private RelativeLayout mRelativeLayout;
	private LinearLayout ll01;
	/**
	 * infoType is set to "0" or "1" by initialState, url is set by setWebview, and coverPic is
	 * copied from entity. All three are forwarded to ContactsActivity.
	 */
	private String infoType = "", url, coverPic;
	/**
	 * Set to true as soon as the collect tap is handled, before the server answers, so later taps
	 * only show the "collected" toast.
	 */
	private boolean collectFlag = false;
	private SwipeToLoadLayout swipeToLoadLayout;
	private ListView listView;
	private List<TNewsCommentEntity> list = new ArrayList<TNewsCommentEntity>();
	private CommentAdapter adapter;
	/**
	 * Local copies of the counters shown on text_change and text_good, changed by the click
	 * handlers without waiting for the server.
	 */
	private int noSenseNum = 0, goodNum = 0;
	/**
	 * One-based comment page, sent as curPage.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_deil_old);
		ActivityTaskManager activityTaskManager = MyApplication.activityTaskManager;
		// Registers this screen under the key "InformationDeilActivity".
		ActivityTaskManager.putActivity("InformationDeilActivity", this);
		// initView must run before setWebview, because addHead is where webview and ll01 are
		// assigned. The list header is also added here, before setCommentAdapter calls setAdapter.
		initView();
		ShareSDK.initSDK(this);
		initData();
		queryInfo();
		examineComment();
		setWebview();
		setListener();
		setCommentAdapter();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 激活WebView为活跃状态，能正常执行网页的响应
		webview.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with onResume, so scripts on the page only run while the screen is started.
		webview.getSettings().setJavaScriptEnabled(false);
	}

	private void initView() {
		mRelativeLayout = (RelativeLayout) findViewById(R.id.mRelativeLayout);
		text_comment = (TextView) findViewById(R.id.text_comment);
		text_collect = (TextView) findViewById(R.id.text_collect);
		info_name = (TextView) findViewById(R.id.info_name);
		text_good = (TextView) findViewById(R.id.text_good);
		text_change = (TextView) findViewById(R.id.text_change);
		text_tuisong = (TextView) findViewById(R.id.text_tuisong);
		back = (ImageView) findViewById(R.id.back);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		listView = (ListView) findViewById(R.id.swipe_target);
		// Must follow the findViewById for listView, since addHead adds the header to it.
		addHead();
	}

	private void setListener() {
		back.setOnClickListener(this);
		text_comment.setOnClickListener(this);
		text_collect.setOnClickListener(this);
		text_good.setOnClickListener(this);
		text_change.setOnClickListener(this);
		text_tuisong.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
	}

	public void initData() {
		// 取到传过来的资讯id
		nid = getIntent().getStringExtra("nid");
	}

	/**
	 * 为listView添加头部
	 */
	private void addHead() {
		// 添加资料信息头部
		View v = View.inflate(this, R.layout.info_webview_head, null);
		webview = (WebView) v.findViewById(R.id.webView);
		ll01 = (LinearLayout) v.findViewById(R.id.ll01);
		webview.setVerticalScrollBarEnabled(true);
		// The header carries the article WebView and ll01, which examineComment and submitComment
		// show or hide depending on whether any comments exist.
		listView.addHeaderView(v);
	}

	/**
	 * Called only from queryInfo's reply after entity has been checked for non-null, so the
	 * unguarded entity calls further down are reached only with a parsed item. An isCollect value
	 * other than "0" or "1" leaves the icon unchanged.
	 */
	private void initialState() {
		// 0否，1是 是否收藏资讯
		if (entity != null && !Utility.isEmpty(entity.getIsCollect())) {
			switch (entity.getIsCollect()) {
			case "0":
				text_collect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.nocollect, 0, 0);
				collectFlag = false;
				break;
			case "1":
				text_collect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.collect, 0, 0);
				collectFlag = true;
				break;
			}
		} else {
			collectFlag = false;
		}
		// 感谢评价0无感 1点赞
		if (entity != null && !Utility.isEmpty(entity.getIsThank())) {
			String str = entity.getIsThank();
			switch (str) {
			case "0":
				setColor(R.mipmap.dislike, R.mipmap.nopraise);
				break;

			case "1":
				setColor(R.mipmap.nodislike, R.mipmap.praise);
				break;
			}
		}

		// Wrapping the type list in commas matches whole ids only. For example, newsType "1,3"
		// becomes ",1,3," and matches ",3,", giving infoType "0". By contrast, "13" becomes
		// ",13,", matches neither, and gives "1".
		String str = "," + entity.getNewsType() + ",";
		if (str.contains(",2,") || str.contains(",3,")) {
			infoType = "0"; // 0种草文不能搭配
		} else {
			infoType = "1"; // 1可以搭配
		}

		noSenseNum = entity.getNoSenseNum();
		goodNum = entity.getGoodNum();
		coverPic = entity.getCoverPic();
		text_change.setText("" + noSenseNum);
		text_good.setText("" + goodNum);
		info_name.setText(entity.getTitle());
	}

	@Override
	public void onClick(View v) {
		// Whether this preference is empty decides which forwarding path text_tuisong takes.
		String choose = PreferenceUtils.getPrefString(this, "1", "");
		switch (v.getId()) {
		case R.id.back:
			closeActivity();
			break;

		case R.id.iv_share:
			if (entity == null) break;
			popuWindonShow(mRelativeLayout, entity.getTitle(), url, entity.getCoverPic(), "管家导购端-资讯分享");
			break;

		// If the current isThank is "0", the tap undoes the no-feel rating and sends an empty
		// feel. Otherwise it sets no-feel and removes a like that existed before. For example,
		// goodNum 5, noSenseNum 2 and isThank "1" become 4 and 3. entity changes only when the
		// server replies, so a second tap before then still sees the old state.
		case R.id.text_change:
			if (entity == null) break;
			// 0无感 1点赞
			if (!Utility.isEmpty(entity.getIsThank()) && entity.getIsThank().equals("0")) {
				feel = "";
				setColor(R.mipmap.nodislike, R.mipmap.nopraise);
				noSenseNum--;
				showToast("取消无感");
			} else {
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
			text_change.setText("" + noSenseNum);
			text_good.setText("" + goodNum);
			dilickeOrZan();
			break;

		// Mirror of the text_change branch with the roles swapped. A like that is already set is
		// withdrawn, and otherwise a previous no-feel is taken back before goodNum is raised.
		case R.id.text_good:
			if (entity == null) break;
			// 0无感 1点赞
			if (!Utility.isEmpty(entity.getIsThank()) && entity.getIsThank().equals("1")) {
				feel = "";
				setColor(R.mipmap.nodislike, R.mipmap.nopraise);
				goodNum--;
				showToast("取消点赞");
			} else {
				feel = Urls.FEEL_GOOD;
				setColor(R.mipmap.nodislike, R.mipmap.praise);
				if (noSenseNum > 0) {
					if (!Utility.isEmpty(entity.getIsThank()) && entity.getIsThank().equals("0")) {
						noSenseNum--;
					}
				}
				goodNum++;
				showToast("已点赞");
			}
			text_change.setText("" + noSenseNum);
			text_good.setText("" + goodNum);
			dilickeOrZan();
			break;
		case R.id.text_collect:
			// A null entity is treated the same as already collected, because collectInfo needs
			// entity's fields.
			if (collectFlag || entity == null) {
				showToast("已收藏");
			} else {
				collectInfo();
				collectFlag = true;
				text_collect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.collect, 0, 0);
			}
			break;

		case R.id.text_comment:
			// The scroll is posted to the handler, then the input dialog is opened right away.
			getHandler(this).post(new Runnable() {
				@Override
				public void run() {
					listView.setSelection(listView.getBottom());
				}
			});

			creatDialog();
			break;

		case R.id.text_tuisong:
			// With the preference empty, the item goes to ContactsActivity with its type, url, nid
			// and cover. Without a url the screen just closes.
			if (Utility.isEmpty(choose)) {
				if (TextUtils.isEmpty(url)) {
					closeActivity();
				} else {
					Intent intent = new Intent(this, ContactsActivity.class);
					intent.putExtra("infoType", infoType);
					intent.putExtra("type", "info");
					intent.putExtra("url", url);
					intent.putExtra("nid", nid);
					intent.putExtra("coverPic", coverPic);
					startActivity(intent, this);
				}
			} else {
				String personType = PreferenceUtils.getPrefString(this, "preson_type", "");
				// For person type "4", items whose infoType is "0" are refused. Every other type
				// sends regardless of infoType.
				if (!Utility.isEmpty(personType) && personType.equals("4")) {
					if (infoType.equals("0")) {
						showToast("资讯圈与专家搭配不能发送给顾客");
					} else {
						sendInfo();
					}
				} else {
					sendInfo();
				}
			}
			break;
		}
	}

	private void sendInfo() {
		if (TextUtils.isEmpty(url)) {
			closeActivity();
		} else {
			// The cover passed here comes from the launching intent, not from entity.
			ChatPushUtils.sendMassageChoose(this, url, nid, getIntent().getStringExtra("coverPic"));
		}
	}

	private void setColor(int color1, int color2) {
		text_change.setCompoundDrawablesWithIntrinsicBounds(0, color1, 0, 0);
		text_good.setCompoundDrawablesWithIntrinsicBounds(0, color2, 0, 0);
	}

	@SuppressLint("JavascriptInterface")
	private void setWebview() {
		webview.getSettings().setUseWideViewPort(true);// 可任意比例缩放
		webview.getSettings().setAppCacheEnabled(true);
		webview.getSettings().setBuiltInZoomControls(false);
		webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webview.getSettings().setDatabaseEnabled(true);
		webview.getSettings().setDomStorageEnabled(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setLoadsImagesAutomatically(true);
		webview.getSettings().setAllowFileAccess(true);
		String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		webview.getSettings().setAppCachePath(appCachePath);

		// Uses the url extra if present, otherwise builds the content url from nid. The result is
		// kept in the field, and sharing and forwarding reuse it.
		url = getIntent().getStringExtra("url");
		if (TextUtils.isEmpty(url)) {
			url = "http://news.shopguide.example:8889/tNewsController.do?viewNewsContent&nid=" + nid;
		}
		webview.loadUrl(url);

		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showProgress();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Any nonzero error code hides the WebView and shows the network dialog. The
				// progress indicator is shown in onPageStarted and closed in onPageFinished.
				if (errorCode != 0) {
					webview.setVisibility(View.GONE);
					showdDialog("亲，网络走丢了喔，请检查网络");
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				closeProgress();
			}

		});
		// 获取商品详情ID
		webview.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
		// The names "demo", "info" and "amplification" are the objects the page's scripts call to
		// reach the inner classes below.
		webview.addJavascriptInterface(new AuthorInterface(), "info");
		// 添加图片放大的JS
		webview.addJavascriptInterface(new AmplificationInterface(), "amplification");
	}

	private void setCommentAdapter() {
		adapter = new CommentAdapter(this, list);
		listView.setAdapter(adapter);
	}

	/**
	 * 查询该资讯是否允许搭配使用
	 */
	private void queryInfo() {
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		params.put("nid", nid);

		// The loginStaus value "204" opens the account-removed dialog, but parsing still goes on.
		// A result other than "1" leaves entity null, so the rating, share and collect taps do
		// nothing.
		onPost("http://news.shopguide.example:8889/tNewsController.do?whetherNews", params, new JsonResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();

				if (statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}

					if (response.optString("result").equals("1")) {
						entity = JsonParse.infoDetail(response);
						if (entity != null) {
							initialState();
						}
					}
				} else {
					showToast(getResources().getString(R.string.network));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}
		});
	}

	public void creatDialog() {
		// 这里用这个类来解析xml文件变为view文件。目的是添加到dialog中
		RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
		// 声明dialog
		final Dialog dialog = new Dialog(this);
		// The no-title feature has to be requested before show(), because Android refuses window
		// features once content exists.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.show();// 让Dialog显示出来
		dialog.getWindow().setContentView(linearLayout);// 将view文件放入Dialog中

		final EditText comment = (EditText) linearLayout.findViewById(R.id.comment);
		TextView submit = (TextView) linearLayout.findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentString = comment.getText().toString().trim();

				// Text that is empty after trimming is rejected, and the dialog stays open for
				// another try.
				if (!Utility.isEmpty(commentString)) {
					submitComment();
					dialog.cancel();
				} else {
					showToast("评论的内容不能为空喔");
				}
			}
		});
	}

	/**
	 * 收藏资讯
	 */
	private void collectInfo() {
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		params.put("nid", nid);
		// entity is non-null here, because onClick only calls this when entity is set.
		params.put("coverPic", entity.getCoverPic());
		params.put("newsType", entity.getNewsType());
		params.put("title", entity.getTitle());

		onPost("http://news.shopguide.example:8889/tNewsController.do?collect", params, new JsonResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();

				if (statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}
					String result = response.optString("result");

					// Any non-empty result counts as success and marks entity as collected.
					// collectFlag was already set by onClick.
					if (!Utility.isEmpty(result)) {
						showToast("收藏成功");
						entity.setIsCollect("1");
					}
				} else {
					showToast(getResources().getString(R.string.network));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}
		});
	}

	/**
	 * 无感和点赞接口
	 */
	private void dilickeOrZan() {
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		params.put("nid", nid);
		params.put("feel", feel);

		onPost("http://news.shopguide.example:8889/tNewsController.do?count1", params, new JsonResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();

				if (statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}

					String result = response.optString("result");
					if (!Utility.isEmpty(result)) {
						// An empty feel clears the stored rating, so the next tap on either button
						// takes the "set" branch.
						entity.setIsThank(feel);
					}
				} else {
					showToast(getResources().getString(R.string.network));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}
		});
	}

	private void submitComment() {
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		params.put("nid", nid);
		String str = null;
		try {
			// The text is URL-encoded as UTF-8 before it goes into the params. If encoding throws,
			// str stays null and null is sent.
			str = URLEncoder.encode(commentString, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("comment", str);

		onPost("http://news.shopguide.example:8889/tNewsController.do?saveComment", params, new JsonResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();

				if (statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}

					String result = response.optString("result");
					// Only result "1" counts as success. Instead of reloading the list, a local
					// row is built from the saved "name1" preference, the typed text and the
					// current time, and inserted at position 0.
					if (!Utility.isEmpty(result) && result.equals("1")) {
						TNewsCommentEntity entity = new TNewsCommentEntity();
						entity.setName(PreferenceUtils.getPrefString(InformationDeilActivity.this, "name1", ""));
						entity.setComment(commentString);
						entity.setTime(System.currentTimeMillis());
						list.add(0, entity);
						adapter.notifyDataSetChanged();

						ll01.setVisibility(View.VISIBLE);
						// 当有新评论时，直接定位到最底部
						listView.setSelection(listView.getBottom());
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}
		});
	}

	private void examineComment() {
		// 查询所有评论
		RequestParams params = HttpUtils.getInstances(this);
		params.put("nid", nid);
		// Pages are fixed at 10 comments.
		params.put("curPage", page);
		params.put("pageSize", 10);

		onPost("http://news.shopguide.example:8889/tNewsController.do?listComment", params, new JsonResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// Stops the load-more spinner on every reply, successful or not.
				swipeToLoadLayout.setLoadingMore(false);

				if (statusCode == 200 && response != null) {
					
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}

					// JsonParse.allComment receives the shared list along with the list view and
					// swipe layout, and the list's size afterwards decides whether the comment
					// header ll01 is shown.
					JsonParse.allComment(list, response, InformationDeilActivity.this, listView, swipeToLoadLayout);

					if (list != null && list.size() > 0) {
						adapter.notifyDataSetChanged();
						ll01.setVisibility(View.VISIBLE);
					} else {
						ll01.setVisibility(View.GONE);
					}
				} else {
					// Rolls the page back so the next pull asks for the same page again. For
					// example, a failed load of page 2 sets page to 1, and the next onLoadMore
					// raises it back to 2.
					if (page > 1) page--;
					showToast(getResources().getString(R.string.network));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				if (page > 1) page--;
				swipeToLoadLayout.setLoadingMore(false);
				showToast(getResources().getString(R.string.network));
			}
		});
	}

	@Override
	public void onLoadMore() {
		// Raises the page before requesting it, and examineComment lowers it again if the request
		// fails.
		page++;
		examineComment();
	}

	final class DemoJavaScriptInterface {
		@JavascriptInterface
		public void clickOnAndroid(final String text) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!Utility.isEmpty(text)) {
						Intent intent = new Intent(InformationDeilActivity.this, NewAloneCommodityDetailActivity.class);
						intent.putExtra("commodityId", text);
						startActivity(intent, InformationDeilActivity.this);
					}
				}
			});
		}
	}

	final class AuthorInterface {
		@JavascriptInterface
		public void goToAuthor(final String userid, final String userType) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!Utility.isEmpty(userid) && !Utility.isEmpty(userType)) {
						Intent intent = new Intent(InformationDeilActivity.this, SpecialistDetailsActivity.class);
						intent.putExtra("userid", userid);
						// userType must be a decimal integer string, and one is subtracted from
						// it, so "3" is passed on as helper_type "2".
						intent.putExtra("helper_type", (Integer.parseInt(userType) - 1) + "");
						startActivity(intent, InformationDeilActivity.this);
					}
				}
			});
		}
	}

	final class AmplificationInterface {
		@JavascriptInterface
		public void getImgSrc(final String src) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// An empty src is ignored, otherwise the image url opens in PhotoActivity.
					if (!Utility.isEmpty(src)) {
						Intent intent = new Intent(InformationDeilActivity.this, PhotoActivity.class);
						intent.putExtra("url", src);
						startActivity(intent, InformationDeilActivity.this);
					}
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the WebView's children, destroys it and drops the field, so the page and its
		// bridges are released with the activity.
		if (webview != null) {
			webview.removeAllViews();
			webview.destroy();
			webview = null;
		}
	}
}
