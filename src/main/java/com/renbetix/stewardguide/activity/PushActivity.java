/*
 * Lets the user push a news item to chosen contacts as chat messages. onCreate reads the url, nid
 * and newsType extras, requests recent contacts into list for the ListView, and wires the buttons.
 * The chosen recipients arrive separately through setData, which stores them in data and redraws
 * their avatars in the flow layout. The confirm button sends only when data is non-empty.
 * sendMassage builds one text message per recipient, with the news fields as attributes, and sends
 * each one through the chat manager.
 */
package com.renbetix.stewardguide.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.CircleImageView;
import com.renbetix.stewardguide.views.ClearEditText;
import com.renbetix.stewardguide.views.FlowLayout;
import com.renbetix.stewardguide.views.ListViewForScrollView;
import com.renbetix.stewardguide.adapter.PushListChatAdapter;
import com.renbetix.stewardguide.bean.TContactVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class PushActivity extends BaseActivity implements View.OnClickListener {

	private ClearEditText mClearEditText;
	private ListViewForScrollView mListView;
	private FlowLayout flowLayout;
	private ImageView back;
	private TextView affirm; // 确定发送
	/**
	 * Recent contacts shown in the list; recentlyChat appends to it, and the adapter is built over
	 * this same instance.
	 */
	private List<TContactVO> list = new ArrayList<TContactVO>();
	private PushListChatAdapter mListadapter;
	/**
	 * Recipients handed in by setData; it stays null until then, and onClick treats null the same
	 * as empty.
	 */
	private List<TContactVO> data;
	/**
	 * Overwritten on each pass of the send loop in sendMassage.
	 */
	TContactVO vo;
	private String url;
	private String nid;
	private String newsType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.activityTaskManager.putActivity("PushActivity", this);
		setContentView(R.layout.activity_push);
		initView();
		// recentlyChat only starts the request. setAdapter binds the adapter to the still-empty
		// list, and the success callback later fills that list and calls notifyDataSetChanged.
		recentlyChat();
		setAdapter();
		setList();
	}

	public void initView() {
		url = getIntent().getStringExtra("url");
		nid = getIntent().getStringExtra("nid");
		newsType = getIntent().getStringExtra("newsType");
		flowLayout = (FlowLayout) findViewById(R.id.flowLayout);
		mClearEditText = (ClearEditText) findViewById(R.id.mClearEditText);
		mListView = (ListViewForScrollView) findViewById(R.id.mListView);
		affirm = (TextView) findViewById(R.id.affirm);
		back = (ImageView) findViewById(R.id.back);
	}

	private void setList() {
		affirm.setOnClickListener(this);
		back.setOnClickListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			}
		});

	}

	private void setAdapter() {
		mListadapter = new PushListChatAdapter(this, list);
		mListView.setAdapter(mListadapter);
	}

	/**
	 * Called with the current selection; an empty list hides the flow layout. removeAllViews must
	 * come first because addImageView only inflates avatars into a layout with no children, so
	 * without it a second call would leave the old avatars in place.
	 */
	public void setData(List<TContactVO> data) {
		this.data = data;
		if (data.size() == 0) {
			flowLayout.setVisibility(View.GONE);
		} else {
			flowLayout.setVisibility(View.VISIBLE);
		}
		if (flowLayout != null) {
			flowLayout.removeAllViews();
			addImageView();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.affirm:
			// Sending needs at least one recipient; otherwise a prompt toast is shown and nothing
			// is sent.
			if (data != null && data.size() > 0) {
				sendMassage();
			} else {
				showToast("请选择需要推送的对象");
			}
			break;
		case R.id.back:
			closeActivity();
			break;
		default:
			break;
		}
	}

	/**
	 * 最近联系人
	 */
	private void recentlyChat() {
		showProgress();
		// The request carries only the parameters built by HttpUtils.getInstances; no extra fields
		// are added.
		RequestParams params = HttpUtils.getInstances(this);
		onPost("http://i.app-backend.example:8889/tPersonController.do?listNestConcat",
				params, new JsonResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						closeProgress();
						if (statusCode == 200 && response != null) {
							String loginStaus = response.optString("loginStaus");
							if (!TextUtils.isEmpty(loginStaus)
									&& loginStaus.equals("204")) {
								showAccountRemovedDialog();
							}
							// Results are appended without clearing, so the list holds a single
							// response's contacts only because this request runs once, from
							// onCreate.
							list.addAll(JsonParse.recentlyChat(response));
							if (list != null && list.size() > 0) {
								mListadapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						closeProgress();
						showToast(getResources().getString(R.string.network));
					}
				});
	}

	/**
	 * 动态增减多个ImageView
	 */
	private void addImageView() {
		// Avatars are inflated only into an empty layout, one item_push view per recipient in data
		// order, with each photo loaded by ImageLoader.
		if (flowLayout.getChildCount() == 0) {
			for (int i = 0; i < data.size(); i++) {
				View v = View.inflate(this, R.layout.item_push, null);
				CircleImageView imageView = (CircleImageView) v
						.findViewById(R.id.img_push);
				ImageLoader.getInstance().displayImage(data.get(i).getPhoto(),
						imageView);
				flowLayout.addView(v);
			}
		}
	}

	/**
	 * 发送消息
	 */
	private void sendMassage() {
		// 获取当前会话
		EMConversation conversation = EMChatManager.getInstance()
				.getConversationByType(
						PreferenceUtils.getPrefString(this, "imUserName", ""),
						EMConversation.EMConversationType.Chat); // 自己跟自己聊天

		// One message per recipient, all added to the single conversation fetched above under the
		// user's own imUserName; each message's recipient is set through setReceipt.
		for (int i = 0; i < data.size(); i++) {
			vo = data.get(i);
			EMMessage emMessage = EMMessage
					.createSendMessage(EMMessage.Type.TXT);
			emMessage.setChatType(EMMessage.ChatType.Chat); // chat : 单聊 ； group ：群聊，讨论组
			/** 文本信息 */
			TextMessageBody txtBody = new TextMessageBody("资讯推送");
			// The url, nid, coverPic, newsType and a tag of "3" travel as message attributes;
			// coverPic is read from the launching intent on each pass rather than kept in a field.
			emMessage.setAttribute("url", url);
			emMessage.setAttribute("nid", nid);
			emMessage.setAttribute("coverPic", getIntent().getStringExtra("coverPic"));
			emMessage.setAttribute("newsType", newsType);
			emMessage.setAttribute("tag", "3");
			emMessage.addBody(txtBody);
			emMessage.setReceipt(vo.getImUserName());
			// Each message is added to the local conversation before it is sent.
			conversation.addMessage(emMessage);
			EMChatManager.getInstance().sendMessage(emMessage, new EMCallBack() {
				@Override
				public void onSuccess() {
					// runOnUiThread keeps the close and the toast on the UI thread, whichever
					// thread delivers the callback. Every recipient's success reaches this code,
					// so several recipients mean several toasts and several close calls.
					runOnUiThread(new Runnable() {
						public void run() {
							closeActivity();
							Toast.makeText(PushActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
						}
					});
				}

				@Override
				public void onError(int code, String message) {
				}

				@Override
				public void onProgress(int progress, String status) {
				}
			});
		}
	}
}
