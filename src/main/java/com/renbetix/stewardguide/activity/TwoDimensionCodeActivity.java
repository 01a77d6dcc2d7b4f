/*
 * Shows the user's QR code for adding a friend, with their name and head photo, and can save the
 * whole card to the gallery. saveCode only picks the fixed output path, which creatCode needs: a
 * background thread writes the QR image there and the UI thread decodes it into imageView. Tapping
 * the save label snapshots mRelativeLayout with getViewBitmap and hands the bitmap to saveFile,
 * which writes it, adds it to the media store and removes the local file.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.CircleImageView;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.QRCodeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * @ClassName: TwoDimensionCodeActivity
 * @package com.renbetix.stewardguide.activity
 * @Description: 二维码
 */
public class TwoDimensionCodeActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView title, compile, tv_name;
	private CircleImageView iv_head_photo;
	private ImageView back, imageView;
	private RelativeLayout mRelativeLayout;

	private File file;
	private String headPhoto;
	private String fileName;
	/**
	 * Serialized with Gson as the QR payload, giving the fields qrcodetype and userid.
	 */
	class CodeVo {
		String qrcodetype;
		String userid;

		public String getUserid() {
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public String getQrcodetype() {
			return qrcodetype;
		}

		public void setQrcodetype(String qrcodetype) {
			this.qrcodetype = qrcodetype;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_two_dimension_code);
		// saveCode must run before creatCode, which reads the file field that saveCode sets.
		saveCode();
		init();
		fillView();
		setListener();
		creatCode();
	}

	private void init() {
		// Head photo URL from the starting intent; when it is empty, fillView shows the default
		// head image.
		headPhoto = getIntent().getStringExtra("headPhoto");
		title = (TextView) findViewById(R.id.title);
		compile = (TextView) findViewById(R.id.compile);
		tv_name = (TextView) findViewById(R.id.tv_name);
		iv_head_photo = (CircleImageView) findViewById(R.id.iv_head_photo);
		imageView = (ImageView) findViewById(R.id.imageView);

		back = (ImageView) findViewById(R.id.back);
		mRelativeLayout = (RelativeLayout) findViewById(R.id.mRelativeLayout);
	}

	private void fillView() {
		title.setText("我的二维码");
		compile.setText("保存");
		compile.setVisibility(View.VISIBLE);
		// Name read from preferences under name1, or empty when it is missing.
		tv_name.setText(PreferenceUtils.getPrefString(this, "name1", ""));
		if (!Utility.isEmpty(headPhoto)) {
			ImageLoader.getInstance().displayImage(headPhoto, iv_head_photo);
		} else {
			iv_head_photo.setImageResource(R.mipmap.head);
		}
	}

	private void creatCode() {
		// A single background thread keeps QR generation and file writing off the UI thread; the
		// view is touched only through runOnUiThread.
		ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();

		fixedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				// Writes a 300 by 300 image of getJson's JSON, with the launcher icon, to file;
				// the image is shown only when this reports success.
				boolean creat = QRCodeUtil
						.createQRImage(new Gson().toJson(getJson()), 300, 300,
								BitmapFactory.decodeResource(getResources(),
										R.mipmap.ic_launcher), file.getPath());
				if (creat) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							imageView.setImageBitmap(BitmapFactory
									.decodeFile(file.getPath()));
						}
					});

				}
			}
		});
	}

	private void setListener() {
		back.setOnClickListener(this);
		compile.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			closeActivity();
			break;
		case R.id.compile:
			saveFile(getViewBitmap());
			break;
		default:
			break;
		}
	}

	private CodeVo getJson() {
		CodeVo codeVo = new CodeVo();
		codeVo.setQrcodetype("addfriend");
		// User id from preferences, or empty when unset.
		codeVo.setUserid(PreferenceUtils.getPrefString(this, "user_id", ""));
		return codeVo;
	}

	public void saveCode() {
		File appDir = new File(Environment.getExternalStorageDirectory(), "code");
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		// A fixed name, so each creation overwrites the previous QR image.
		fileName = "twoDimension" + ".jpg";
		file = new File(appDir, fileName);
	}

	public void saveFile(Bitmap bm) {
		File appDir = new File(Environment.getExternalStorageDirectory(), "code");
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		// A timestamp name keeps each saved card in its own file.
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		// Write and media-store failures are only logged; the toast, the recycling and the file
		// deletion still run.
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			MediaStore.Images.Media.insertImage(getContentResolver(),
					file.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// 通知图库更新
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.fromFile(new File(file.getPath()))));
		showToast("已保存到系统相册");
		// bm is recycled here, so callers must not use it afterwards.
		ImageUtils.recycleBitmap(bm);
		// The local JPEG is deleted after insertion, so only the media-store copy remains.
		file.delete();
	}

	public Bitmap getViewBitmap() {
		mRelativeLayout.clearFocus();
		mRelativeLayout.setPressed(false);

		// 能够获取原本的View是否已经允许缓存绘图
		boolean willNotCache = mRelativeLayout.willNotCacheDrawing();
		mRelativeLayout.setWillNotCacheDrawing(false);

		// 获取View原本的背景色
		int color = mRelativeLayout.getDrawingCacheBackgroundColor();

		// 去掉背景色，绘制Bitmap
		mRelativeLayout.setDrawingCacheBackgroundColor(0);
		// A non-zero previous background colour means the existing cache was drawn with it, so the
		// cache is discarded and rebuilt.
		if (color != 0) {
			mRelativeLayout.destroyDrawingCache();
		}

		// 把一个View转换成图像
		mRelativeLayout.buildDrawingCache();
		Bitmap cacheBitmap = mRelativeLayout.getDrawingCache();
		if (cacheBitmap == null) {
			// Null when the cache cannot be built, such as when the view has no size yet.
			return null;
		}
		// Copied because destroyDrawingCache below releases the cache bitmap.
		Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

		// Restore the view
		mRelativeLayout.destroyDrawingCache();
		// Puts back the view's original caching setting and background colour.
		mRelativeLayout.setWillNotCacheDrawing(willNotCache);
		mRelativeLayout.setDrawingCacheBackgroundColor(color);

		return bitmap;
	}
}
