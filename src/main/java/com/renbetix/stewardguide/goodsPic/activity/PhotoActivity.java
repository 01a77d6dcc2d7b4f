/*
 * Shows images full screen in a ViewPager, with a "current/total" title. An empty "newCommodity"
 * extra selects url mode: pages come from the "array" extra, or from the single "url" extra.
 * Otherwise pages come from a list of CommodityFileVO that may mix local files and urls. In url
 * mode, url follows the selected page and is the image that a long press downloads and
 * WorkListener shares. The "addOrder" extra shows the save view and makes non-gif pages plain
 * images that respond to a long press.
 */
package com.renbetix.stewardguide.goodsPic.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.GoodsDetailVO;
import com.renbetix.stewardguide.goodsPic.adapter.PhotoAdapter;
import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.listener.PushWorkListener;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.views.TouchImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *图片查看器
 */
public class PhotoActivity extends BaseActivity implements View.OnClickListener, PushWorkListener, View.OnLongClickListener {

	private ViewPager mViewPager;
	/**
	 * One inflated page per shown item, filled by setData and handed to PhotoAdapter.
	 */
	private List<View> views = new ArrayList<View>();
	private PhotoAdapter viewPagerAdapter;
	private TextView tv_title_left;
	private TextView tv_title;
	private TextView tv_save;
	private String addOrder;
	private String newCommodity;

	/**
	 * Current image url in url mode, used by the long-press dialog and by sharing.
	 */
	private String url;
	private int position;
	/**
	 * Total shown in the title; it stays 1 when the list extra is missing or empty.
	 */
	private int size = 1;
	private String[] array;
	private List<CommodityFileVO> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		initView();
		init();
		setListener();
	}

	/**
	 * Must run after initView, since it writes to tv_title, mViewPager and tv_save.
	 */
	public void init() {
		newCommodity = getIntent().getStringExtra("newCommodity");
		array = (String[]) getIntent().getSerializableExtra("array");
		addOrder = getIntent().getStringExtra("addOrder");
		position = getIntent().getIntExtra("position", 0);
		if (Utility.isEmpty(newCommodity)) {
			if (array != null && array.length > 0) {
				// url starts at the first entry, whatever the starting position.
				url = array[0];
				setData();
			} else {
				// The single url is wrapped in an array so both cases share the same page-building
				// code; size then becomes 1.
				array = new String[] { getIntent().getStringExtra("url") };
				setData();
			}
			size = array.length;
			// For example, position 2 with 5 images shows "3/5".
			tv_title.setText(position + 1 + "/" + size);
		} else {
			list = (List<CommodityFileVO>) getIntent().getSerializableExtra("list");
			if (list != null && list.size() > 0) {
				// A trailing entry without a file is dropped before counting; 4 entries whose last
				// has no file give size 3.
				if (list.get(list.size() - 1).getFile() == null) {
					list.remove(list.size() - 1);
				}
				size = list.size();
				setData();
				tv_title.setText(position + 1 + "/" + size);
			}
		}
		mViewPager.setCurrentItem(position);
		if (!Utility.isEmpty(addOrder)) {
			tv_save.setVisibility(View.VISIBLE);
		} else {
			tv_save.setVisibility(View.GONE);
		}
	}

	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_save = (TextView) findViewById(R.id.tv_save);
	}

	private void setListener() {
		tv_title_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_left:
			closeActivity();
			break;
		}

	}

	@Override
	public boolean onLongClick(View v) {
		if (!Utility.isEmpty(url)) {
			DialogUtils.showDownloadDialog(this, getLayoutInflater(), url);
		}
		// Returning false leaves the long press unconsumed.
		return false;
	}

	@Override
	public void WorkListener(Dialog dialog, int number, TTicketInfoVO vo, GoodsDetailVO info) {
		// Falls back to the first image when no page change has set url yet.
		if (array != null && array.length > 0) {
			if (Utility.isEmpty(url)) {
				url = array[0];
			}
		}
		// number picks the channel: 1 WeChat, 2 Moments, 3 QQ, 4 just closes the dialog, and 8
		// hands the dialog to shareImgUrlWeWork; other values do nothing.
		switch (number) {
		case 1:
			OrderUtils.showShare(Wechat.NAME, "", "", url, "", this, 2);
			if (dialog != null)
				dialog.dismiss();
			break;
		case 2:
			OrderUtils.showShare(WechatMoments.NAME, "", "", url, "", this, 2);
			if (dialog != null)
				dialog.dismiss();
			break;
		case 3:
			OrderUtils.showShare(QQ.NAME, "", "", url, "", this, 2);
			if (dialog != null) {
				dialog.dismiss();
			}
			break;
		case 4:
			if (dialog != null) {
				dialog.dismiss();
			}
			break;
		case 8:
			OrderUtils.shareImgUrlWeWork(dialog, this, url);
			break;
		}

	}

	private void setData() {
		if (Utility.isEmpty(newCommodity)) {
			for (int i = 0; i < array.length; i++) {
				if (!Utility.isEmpty(array[i])) {
					// Empty entries and entries without a dot produce no page.
					int index = array[i].lastIndexOf(".");
					if (index != -1) {
						View view = null;
						String exName = array[i].substring(index);
						// The extension is compared case-insensitively, so ".GIF" also loads as an
						// animation.
						if (exName.equalsIgnoreCase(".gif")) {
							view = LayoutInflater.from(PhotoActivity.this).inflate(R.layout.talk_pic_gridview_item, null);
							ImageView mImageView = (ImageView) view.findViewById(R.id.imageView);
							Glide.with(MyApplication.getContext()).load(array[i]).asGif().into(mImageView);
						} else {
							// With addOrder set, the page is a plain ImageView that opens the
							// download dialog on a long press; otherwise it is a zoomable
							// TouchImageView.
							if (!Utility.isEmpty(addOrder)) {
								view = LayoutInflater.from(PhotoActivity.this).inflate(R.layout.talk_pic_gridview_item,null);
								ImageView mImageView = (ImageView) view.findViewById(R.id.imageView);
								mImageView.setOnLongClickListener(this);
								Glide.with(MyApplication.getContext()).load(array[i]).asBitmap().placeholder(R.mipmap.default_small).into(mImageView);
							} else {
								view = LayoutInflater.from(PhotoActivity.this).inflate(R.layout.item_photo, null);
								TouchImageView mImageView = (TouchImageView) view.findViewById(R.id.mTouchImageView);
								Glide.with(MyApplication.getContext()).load(array[i]).asBitmap().placeholder(R.mipmap.default_small).into(mImageView);
							}
						}
						views.add(view);
					}
				}
			}
		} else {
			for (int i = 0; i < list.size(); i++) {
				View view = LayoutInflater.from(PhotoActivity.this).inflate(R.layout.item_photo, null);
				TouchImageView mImageView = (TouchImageView) view.findViewById(R.id.mTouchImageView);
				// A local file is preferred over the entry's url.
				if(list.get(i).getFile() !=null){
					Glide.with(MyApplication.getContext()).load(list.get(i).getFile()).asBitmap().placeholder(R.mipmap.default_small).into(mImageView);
				}else{
					Glide.with(MyApplication.getContext()).load(list.get(i).getUrl()).asBitmap().placeholder(R.mipmap.default_small).into(mImageView);
				}
				views.add(view);
			}
		}
		// The adapter and page listener are set up once, after every page has been built.
		viewPagerAdapter = new PhotoAdapter(views, this);
		mViewPager.setAdapter(viewPagerAdapter);
		mViewPager.addOnPageChangeListener(new PageChangeListener());
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int position) {

		}

		/**
		 * Both branches format the title the same way, as "position+1/size".
		 */
		public void onPageSelected(int position) {
			PhotoActivity.this.position = position;
			if (Utility.isEmpty(newCommodity)) {
				tv_title.setText((PhotoActivity.this.position + 1) + "/" + size);
			} else {
				tv_title.setText((PhotoActivity.this.position + 1) + "/" + size);
			}
			// In list mode array is null, so url is left unchanged.
			if (array != null && array.length > 0) {
				url = array[position];
			}
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

	}

}
