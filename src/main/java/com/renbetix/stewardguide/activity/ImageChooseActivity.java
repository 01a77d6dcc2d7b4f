/*
 * Lets the user pick images from a list handed in by intent, up to a limit, toggling on each grid
 * tap and showing a count on the finish button. Picks are kept in a map keyed by imageId and
 * mirrored in each ImageVO's isSelected flag. The adapter sees those flags because it is given the
 * same list. Finishing replaces the SaveList picture list with the picks and closes this screen
 * along with the bucket chooser entry.
 */
package com.renbetix.stewardguide.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.ImageGridAdapter;
import com.renbetix.stewardguide.goodsPic.entity.ImageVO;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.utils.SaveList;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 
 * 照片选择
 * 
 */
public class ImageChooseActivity extends BaseActivity {
	private ImageView back;
	private GridView mGridView;
	private List<ImageVO> mDataList;
	private ImageGridAdapter mAdapter;
	private Button mFinishBtn;
	private String mBucketName;
	/**
	 * Keyed by imageId, so each id is held at most once and the button count equals the map size.
	 */
	private HashMap<String, ImageVO> selectedImgs = new HashMap<String, ImageVO>();
	private TextView title;
	private int availableSize;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_image_choose);
		MyApplication.activityTaskManager.putActivity("ImageChooseActivity", ImageChooseActivity.this);
		initView();
		initListener();
		setAdapter();
	}

	private void initView() {
		// Defaults to 6 when the caller passes no limit.
		availableSize = getIntent().getIntExtra("can_add_image_size", 6);
		mDataList = (List<ImageVO>) getIntent().getSerializableExtra("image_list");
		mBucketName = getIntent().getStringExtra("buck_name");

		title = (TextView) findViewById(R.id.title);
		back = (ImageView) findViewById(R.id.back);
		title.setText("选择图片");
		mGridView = (GridView) findViewById(R.id.gridview);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mFinishBtn = (Button) findViewById(R.id.finish_btn);
		if (Utility.isEmpty(mBucketName))
			mBucketName = "请选择";
		mFinishBtn.setText("完成" + "(" + selectedImgs.size() +"/"+ availableSize + ")");
	}

	private void setAdapter() {
		// With a null or empty list no adapter is set, so the grid has nothing to tap and mAdapter
		// stays null.
		if (mDataList != null && mDataList.size() > 0) {
			mAdapter = new ImageGridAdapter(this, mDataList);
			mGridView.setAdapter(mAdapter);
		}
	}

	private void initListener() {
		mFinishBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SaveList.getAddPic() != null) {
					SaveList.getAddPic().clear();
				}
				// The old list is cleared before the new one is set. The new list takes the map's
				// values in HashMap order, not in tap order.
				SaveList.setAddPic(new ArrayList<>(selectedImgs.values()));
				MyApplication.activityTaskManager.removeActivity("ImageBucketChooseActivity");
				closeActivity();
			}
		});

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageVO item = mDataList.get(position);
				// Tapping a selected image always deselects it, and a new pick is added only while
				// below the limit. With availableSize 3 and three picked, a fourth tap toasts the
				// limit and returns early, leaving the button at 3/3.
				if (item.isSelected) {
					item.isSelected = false;
					selectedImgs.remove(item.imageId);
				} else {
					if (selectedImgs.size() < availableSize) {
						item.isSelected = true;
						selectedImgs.put(item.imageId, item);
					} else {
						Toast.makeText(ImageChooseActivity.this, "最多选择" + availableSize + "张图片", Toast.LENGTH_SHORT)
								.show();
						return;
					}
				}
				// The label and the grid are both refreshed after every accepted toggle.
				mFinishBtn.setText("完成" + "(" + selectedImgs.size() +"/"+ availableSize + ")");
				mAdapter.notifyDataSetChanged();
			}

		});

		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
	}

}
