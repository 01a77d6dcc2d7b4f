/*
 * Lets the user record a video review, or edit an existing one, preview its thumbnail and publish
 * it with a description. loadDate picks edit mode (complie true) when the "vedio" extra carries a
 * url; otherwise it starts a new recording from the filename and playTime extras. Publishing a
 * local recording runs in order: a token request, then onSucceed fills vo and starts two uploads,
 * then qiNiuSuccess calls doQuery once vo holds both urls, then the publish reply deletes the
 * local file and closes the screen. The fields vo, filename, playTime, file and complie carry this
 * state between the callbacks.
 */
package com.renbetix.stewardguide.goodsPic.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnQiNiuUploadingSuccessListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.VideoUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 视频拍摄
 * */
public class MediaRecordActivity extends BaseActivity implements View.OnClickListener,
		OnQiNiuUploadingSuccessListener, NetWorkListener {

	private TextView tv_title_right;
	private TextView tv_title_left;
	private TextView tv_title;
	private RelativeLayout mRelativeLayout;
	private ImageView mBtnVideo;
	/**
	 * Frame taken from the local recording, shown on the video button; it is recycled when a new
	 * recording is closed.
	 */
	private Bitmap thumbnail;
	private TextView mVideoTimer;
	private TextView mTextClose;
	private EditText mClearEditText;
	private String recommendId;
	private String description;

	private String token;// 七牛token
	private String spaceAddress;// 空间地址
	private CommodityFileVO vo;
	/**
	 * True only while vo is the entry passed in with a url; it decides whether closing discards
	 * the local recording or drops vo.
	 */
	private boolean complie;// 是否编辑状态

	/**
	 * Path of the local recording; null or empty means there is nothing to upload, and the publish
	 * button branches on it.
	 */
	private String filename = null;
	private String playTime;
	/**
	 * Thumbnail written to storage, attached to vo as its cover file before upload.
	 */
	private File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_record);
		initView();
		setListener();
		loadDate();
	}

	/**
	 * Runs after initView because both branches write into the views it looks up.
	 */
	private void loadDate() {
		vo = (CommodityFileVO) getIntent().getSerializableExtra("vedio");
		if (vo != null && !Utility.isEmpty(vo.getUrl())) {
			// recommendId is read only in edit mode; in new mode it stays null when doQuery puts
			// it into the request.
			recommendId = getIntent().getStringExtra("recommendId");
			description = getIntent().getStringExtra("description");
			mClearEditText.setText(description);
			// Puts the cursor after the prefilled description.
			mClearEditText.setSelection(mClearEditText.getText().length());
			ImageUtils.setImageUrl(vo.getCoverUrl(), mBtnVideo, R.mipmap.default_small);
			mRelativeLayout.setVisibility(View.VISIBLE);
			mTextClose.setVisibility(View.VISIBLE);
			mVideoTimer.setText(vo.getPlayTime());
			complie = true;
		} else {
			vo = new CommodityFileVO();
			complie = false;
			filename = getIntent().getStringExtra("filename");
			playTime = getIntent().getStringExtra("playTime");
			thumbnail = getThumbnail();
			if (thumbnail != null) {
				mBtnVideo.setImageBitmap(thumbnail);
				mRelativeLayout.setVisibility(View.VISIBLE);
				mTextClose.setVisibility(View.VISIBLE);
				mVideoTimer.setText(playTime);
				file = ImageUtils.saveImageToSdCard(thumbnail);
			}
		}
	}

	private void initView() {
		mTextClose = (TextView) findViewById(R.id.text_close);
		mVideoTimer = (TextView) findViewById(R.id.text_video_time);
		mClearEditText = (EditText) findViewById(R.id.mClearEditText);
		mRelativeLayout = (RelativeLayout) findViewById(R.id.mRelativeLayouts);
		mBtnVideo = (ImageView) findViewById(R.id.btn_video);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("视频点评");
		tv_title_left.setText("取消");
		tv_title_right.setText("发布");
	}

	private void setListener() {
		mBtnVideo.setOnClickListener(this);
		tv_title_left.setOnClickListener(this);
		tv_title_right.setOnClickListener(this);
		mTextClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A tap on the preview records again rather than playing the video.
		case R.id.btn_video:
			CallPhoto();
			break;
		case R.id.tv_title_left:
			closeActivity();
			break;
		case R.id.tv_title_right:
			description = mClearEditText.getText().toString().trim();
			// A local recording takes precedence: it goes through token and upload. Otherwise an
			// existing url publishes directly, and with neither the button does nothing.
			if(!Utility.isEmpty(filename)){
				Api.getToken(this, this);
			}else{
				if(!Utility.isEmpty(vo.getUrl())){
					doQuery();
				}
			}
			break;
		case R.id.text_close:
			mBtnVideo.setImageResource(R.mipmap.ic_add_nomorcamear);
			mTextClose.setVisibility(View.GONE);
			mRelativeLayout.setVisibility(View.GONE);
			// A new recording has its bitmap and file discarded; in edit mode only vo is replaced,
			// dropping the existing video entry.
			if(!complie){
				ImageUtils.recycleBitmap(thumbnail);
				if (!Utility.isEmpty(filename)) {
					StringUtils.DeleteFolder(filename);
				}
				filename = "";
				playTime = "";
			}else{
				vo = new CommodityFileVO();
			}
			break;
		}
	}

	/**
	 * Both permissions are asked for together. If they are denied, the app settings screen opens
	 * and this activity finishes.
	 */
	public void CallPhoto() {
		String[] permissions = { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO };
		requestPermission(permissions, new PermissionHandler() {

			@Override
			public void onGranted() {
				VideoUtils.startVideoCaptureActivity(MediaRecordActivity.this);
			}

			@Override
			public void onDenied() {
				showToast("开启该权限才能正常使用APP");

				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.setData(Uri.fromParts("package", getPackageName(), null));
				startActivity(intent);
				finish();
			}
		});
	}

	private Bitmap getThumbnail() {
		// Without a path there is nothing to read a frame from; createVideoThumbnail also returns
		// null when it cannot decode one.
		if (filename == null) {
			return null;
		}
		return ThumbnailUtils.createVideoThumbnail(filename, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// The path comes back under this extra key from the capture activity.
			filename = data.getStringExtra("com.jmolsmobile.extraoutputfilename");
			playTime = data.getStringExtra("playTime");
		} else if (resultCode == Activity.RESULT_CANCELED) {
			// The recording shown, if any, is kept.
			return;
		} else if (resultCode == 753245) {
			// 录制出错
			return;
		}
		// This runs for a new recording and any other result. With a null filename it leaves the
		// current preview and the complie flag unchanged.
		setThumbnail();
	}

	/**
	 * A new recording always switches to new-recording mode, even when no thumbnail can be made,
	 * so the next publish uses the upload path.
	 */
	private void setThumbnail() {
		if (!Utility.isEmpty(filename)) {
			complie = false;
			thumbnail = getThumbnail();
			if (thumbnail != null) {
				mBtnVideo.setImageBitmap(thumbnail);
				mRelativeLayout.setVisibility(View.VISIBLE);
				mTextClose.setVisibility(View.VISIBLE);
				mVideoTimer.setText(playTime);
				file = ImageUtils.saveImageToSdCard(thumbnail);
			}
		}
	}

	/**
	 * 发布视频
	 * */
	private void doQuery() {
		showProgress();
		// The request sends a one-element list of vo as JSON in listJson, with goodsId read from
		// preferences ("" when unset).
		Map<String, String> map = HttpUtils.getMap();
		map.put("recommendId", recommendId);
		map.put("goodsId", PreferenceUtils.getPrefString(this, "goodsId", ""));
		map.put("description", description);
		List<CommodityFileVO> list = new ArrayList<CommodityFileVO>();
		list.add(vo);
		map.put("listJson", new Gson().toJson(list));
		Map<String, String> paramsStrOk = HttpUtils.getParamsStrOk(map);
		HttpUtils.post(Urls.NEW_COMMODITY, paramsStrOk, Urls.NEW_COMMODITY_ID, this, this);
	}

	@Override
	public void qiNiuSuccess(String url) {
		// Publishing waits until vo carries both a cover url and a video url; a callback that
		// finds either empty does nothing.
		if(vo!=null && !Utility.isEmpty(vo.getCoverUrl()) && !Utility.isEmpty(vo.getUrl()) ){
			doQuery();
		}
	}

	@Override
	public void qiNiuFail() {
		closeProgress();
	}

	@Override
	public void onSucceed(JSONObject response, String action) {
		closeProgress();
		if (action == Urls.GET_TOKEN_ID) {
			if (response != null) {
				token = response.optString("token");
				spaceAddress = response.optString("spaceUrl");
				// filename is set here, since the token request is made only when it is non-empty.
				File fi = new File(filename);
				vo.setVideoFile(fi);
				vo.setType("4");
				vo.setPlayTime(playTime);
				vo.setFile(file);
				// Urls left from an earlier video are cleared, so only the last upload publishes.
				vo.setUrl(null);
				vo.setCoverUrl(null);
				Api.UploadQiNiu1(this, spaceAddress, vo, 0, token, 1, this); // 上传到七牛
				Api.UploadQiNiu2(spaceAddress, vo, 0, token, 1, this); // 上传到七牛
			}
		} else if (action == Urls.NEW_COMMODITY_ID) {
			// Disabled so a second press before the screen closes cannot publish twice.
			tv_title_right.setEnabled(false);
			showToast("点评成功");
			mTextClose.setVisibility(View.GONE);
			mRelativeLayout.setVisibility(View.GONE);
			// The local recording is no longer needed once the review is published.
			if (!Utility.isEmpty(filename)) {
				StringUtils.DeleteFolder(filename);
			}
			filename = "";
			playTime = "";
			closeActivity();
		}
	}

	@Override
	public void onFail() {
		closeProgress();

	}

	@Override
	public void onError(Exception e) {
		closeProgress();
	}

}
