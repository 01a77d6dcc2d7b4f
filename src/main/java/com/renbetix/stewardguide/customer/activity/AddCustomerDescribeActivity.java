/*
 * Collects a text description and up to nine images for a customer and saves them. The image grid
 * is backed by list, whose last element is a blank placeholder that serves as the add button. size
 * holds the real image count (list.size() - 1) and, together with the text, decides whether the
 * done button is enabled. New images arrive from ImageChooseActivity through onActivityResult, and
 * removals arrive as sticky event 057. On done, local files are handed to UploadingImageUtils;
 * imageUploadingSuccess, called directly when there are no files, sends the description request,
 * and a successful response may post events before the screen closes.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.entity.FileToUrlEntity;
import com.renbetix.stewardguide.customer.listener.ImageUploadingSuccessListener;
import com.renbetix.stewardguide.customer.utils.UploadingImageUtils;
import com.renbetix.stewardguide.goods.entity.PhotoPreviewEntity;
import com.renbetix.stewardguide.goodsPic.activity.ImageChooseActivity;
import com.renbetix.stewardguide.goodsPic.adapter.PhotoChooseAdapter;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.goodsPic.entity.ImageVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnNewPicNumberListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.NoScrollGridView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 *des:客户添加描述
 */
public class AddCustomerDescribeActivity extends BaseActivity implements OnNewPicNumberListener,
		View.OnClickListener, ImageUploadingSuccessListener, NetWorkListener {

	/**
	 * Sticky subscriber run on the main thread. For 057, the event data is the index to remove
	 * from list, and size is then recounted without the placeholder. For example, three images
	 * plus the placeholder, minus one, leaves size 2.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEventReceived(Event<Integer> event) {
		if (event != null && !isFinishing()) {
			switch (event.getCode()) {
				case "057": // 删除图片
					int k = event.getData();
					if (list.size() > 0 && adapter != null) {
						list.remove(k);
						upDataNumber(list.size() - 1);
						adapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	//描述编辑框、字数显示、图片显示列表
	private EditText et_desc;
	private TextView tv_number,tv_title,tv_title_left,tv_title_right;
	private NoScrollGridView mGridView;

	//图片选择列表适配器、图片上传工具类
	private PhotoChooseAdapter adapter;
	private UploadingImageUtils uploadingImageUtils;

	//客户Id，Cid码，描述内容
	private String customerId,cid,descStr;

	//客户文件实体类列表（当前使用图片列表）
	private List<CommodityFileVO> list = new ArrayList<>();
	//当前选取图片数量、图片最多张数
	private int size = 0, maxSize = 9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_customer_describe);
		init();
		setAdapter();
		setListener();
	}

	private void init() {
		//接收添加客户描述界面传值 customerId cid
		customerId = getIntent().getStringExtra("customerId");
		cid = getIntent().getStringExtra("cid");
		//初始布局
		tv_title = (TextView) $(R.id.tv_title);
		tv_title_left = (TextView) $(R.id.tv_title_left);
		tv_title_right = (TextView) $(R.id.tv_title_right);
		et_desc = (EditText) $(R.id.et_desc);
		tv_number = (TextView) $(R.id.tv_number);
		mGridView = (NoScrollGridView) $(R.id.mGridView);

		//标题、文字内容
		tv_title.setText("顾客描述");
		tv_title_right.setText("完成");

		//未达到条件的完成按钮屏蔽
		tv_title_right.setEnabled(false);
	}

	//监听器
	private void setListener() {
		//标题回退键、完成按钮
		tv_title_left.setOnClickListener(this);
		tv_title_right.setOnClickListener(this);
		//图片列表
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				//选图或预览图片
				gridViewClick(list, i);
			}
		});
		//输入框字符监视器
		et_desc.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				//描述内容、文字显示
				descStr = charSequence.toString().trim();
				// The counter shows the trimmed length out of 140; for example, "  hi " shows
				// 2/140.
				tv_number.setText(descStr.length() + "/140");
				//改变文本内容后刷新提交按钮状态
				upDataBtnStatus();
			}
			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	//图片适配器
	private void setAdapter() {
		//添加加号图标
		list.add(new CommodityFileVO());
		// Four columns share the screen width left after two dp margins. For example, a measured
		// 1080 with margins of 114 and 45 pixels gives (1080 - 114 - 45) / 4 = 230, using integer
		// division.
		int width = (MeasureWidthUtils.measure(this) - dp2px(38) - dp2px(15)) / 4; //图片显示宽度

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_TOP, R.id.mGridView);
		mGridView.setColumnWidth(width);
		// The adapter is given list itself, so notifyDataSetChanged after each change to list
		// shows the change.
		adapter = new PhotoChooseAdapter(this, list, width, this,
				1, true);
		mGridView.setAdapter(adapter);
	}

	/**
	 * Only the last position opens the chooser; any other position opens the preview at that
	 * index.
	 */
	private void gridViewClick(List<CommodityFileVO> list, int position) {
		//点击最后一项（加号）
		if (position == list.size() - 1) {
			//已选图片未达上限
			if (size < maxSize) {
				photo();
			} else {
				//超过9张则提示
				DialogUtils.newCommodityHint(this, "最多可上传" + maxSize + "张图片");
			}
		} else {
			//创建预览界面实体类
			PhotoPreviewEntity entity = new PhotoPreviewEntity();
			//图片文件，类型
			entity.setType(2);
			// Only entries with a file or URL go into the preview, so the trailing placeholder is
			// left out and the clicked position still matches.
			for (CommodityFileVO fileEntity : list) {
				FileToUrlEntity fileToUrlEntity = new FileToUrlEntity();
				if (Utility.isNotEmpty(fileEntity.getFile()) || Utility.isNotEmpty(fileEntity
						.getUrl())) {
					fileToUrlEntity.setFile(fileEntity.getFile());
					fileToUrlEntity.setUrl(fileEntity.getUrl());
					entity.getList().add(fileToUrlEntity);
				}
			}
			//启动预览界面
			Intent intent = new Intent(this, PhotoPreviewActivity.class);
			intent.putExtra("entity", entity);
			intent.putExtra("position", position);
			startActivity(intent,this);
		}
	}

	/**
	 * Passes the current list and the remaining allowance; for example, 3 chosen images give
	 * can_add_image_size 6.
	 */
	private void photo() {
		Intent intent=new Intent(this, ImageChooseActivity.class);
		intent.putExtra("buck_name","所有照片");
		intent.putExtra("can_add_image_size",maxSize-size);
		intent.putExtra("list",(Serializable)list);
		//请求码 1010
		startActivityForResult(intent, Urls.REQUEST_CODE_PHOTO);
	}

	/**
	 * Besides serving as the listener callback, this is used locally with list.size() - 1 after
	 * each add or remove.
	 */
	@Override
	public void upDataNumber(int number) {
		//图片数量改变
		size = number;
		//刷新提交按钮
		upDataBtnStatus();
	}

	//判断提交按钮状态
	private void upDataBtnStatus() {
		//当内容不为空或者图片选择量大小>0
		if (Utility.isNotEmpty(descStr) || size > 0) {
			tv_title_right.setEnabled(true);
		} else {
			tv_title_right.setEnabled(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode rather than requestCode, so any child that returns
		// REQUEST_CODE_PHOTO_RESULT is handled here.
		switch(resultCode){
			case Urls.REQUEST_CODE_PHOTO_RESULT: // 选图完成
				if (data!=null){
					//保存结果列表
					List<ImageVO> resultList = (List<ImageVO>) data.getSerializableExtra("list");
					if (resultList!= null && resultList.size() > 0) {
						for (ImageVO vo : resultList) {
							addList(vo);
						}
						// The count is recomputed from the list rather than incremented, so it
						// always excludes the placeholder.
						upDataNumber(list.size() - 1);
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
				break;
		}
	}

	/**
	 * Paths are copied only when non-empty; each entry is tagged type "1" and carries the
	 * chooser's piazhao flag.
	 */
	private void addList(ImageVO vo){
		//通过图片实体类更新文件实体类列表
		CommodityFileVO newEntity = new CommodityFileVO();
		if (!Utility.isEmpty(vo.getSourcePath())) {
			newEntity.setFile(new File(vo.getSourcePath()));
		}
		if (!Utility.isEmpty(vo.getThumbnailPath())) {
			newEntity.setThumbnailUri(vo.getThumbnailPath());
		}
		newEntity.setPhotographFlag(vo.getPiazhao());
		newEntity.setType("1");
		//插入到加号图标之前
		list.add(list.size() - 1, newEntity);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_title_left:
				closeActivity();
				break;
			case R.id.tv_title_right:
				//初始化图片上传工具类
				if (uploadingImageUtils == null) {
					uploadingImageUtils = new UploadingImageUtils(this);
				}
				//创建文件到地址实体类
				List<FileToUrlEntity> entityList = new ArrayList<>();
				//提取原实体类信息
				for (CommodityFileVO entity : list) {
					// Only entries with a local file are uploaded; the placeholder has none and is
					// skipped.
					if (entity.getFile() != null) {
						FileToUrlEntity ent = new FileToUrlEntity();
						ent.setFile(entity.getFile());
						entityList.add(ent);
					}
				}

				//当上传列表不为空
				if (entityList.size() > 0) {
					uploadingImageUtils.uploadingImage(entityList);
				} else {
					//直接调用接口
					imageUploadingSuccess(null, "");
				}
				break;
		}
	}

	@Override
	public void imageUploadingSuccess(List<FileToUrlEntity> entityList, String array) {
		// The uploaded images reach the server only as the array string, sent with customerId, cid
		// and the description.
		Api.addCustomerDesc(this,this, customerId, cid, array, descStr);
	}

	@Override
	public void onSucceed(JSONObject result, String port) {
		closeProgress();
		switch (port) {
			case Urls.SAVE_CUSTOMER_DESC_ID:
				if (HttpUtils.checkHttpRequestStatus(result)) {
					showToast("保存成功");
					//没有客户Id时通知其他界面
					if (Utility.isEmpty(customerId)) {
						EventBusUtil.sendEvent(new Event<>("064", result.optString("obj")));
						EventBusUtil.sendEvent(new Event<>("021"));
					}
					closeActivity();
				} else {
					// A failed status keeps the screen open so the user can tap done again.
					showToast("保存失败");
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onFail() {
		// Failure and error only dismiss the progress indicator; the text and images stay in
		// place.
		closeProgress();
	}

	@Override
	public void onError(Exception ex) {
		closeProgress();
	}
}
