/*
 * ScrollView that reports its vertical offset to one OnScrollListener, both while a finger drags
 * it and while it keeps moving after release. onTouchEvent reports at once and, on ACTION_UP,
 * starts the Handler. The Handler polls getScrollY and reposts itself until two reads in a row
 * match. lastScrollY is the value both of them share.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	/**
	 * 记录上一次滚动的Y轴坐标
	 */
	private int lastScrollY;

	/**
	 * 监听滚动
	 */
	private OnScrollListener onScrollListener;

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public MyScrollView(Context context) {
		super(context, null);
	}

	/***
	 * 设置滚动接口
	 * 
	 * @param onScrollListener
	 */
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	/**
	 * 用于用户手指离开MyScrollView的时候获取MyScrollView滚动的Y距离，然后回调给onScroll方法中
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			int scrollY = MyScrollView.this.getScrollY();

			// 此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
			if (lastScrollY != scrollY) {
				lastScrollY = scrollY;
				// Polling stops once the offset holds still: reads of 300, 420, 480, 480 repost
				// three times and stop on the second 480.
				handler.sendMessageDelayed(handler.obtainMessage(), 5);
			}

			// Reached on every poll, including the last one whose offset matched, so the listener
			// always gets the settled position.
			if (onScrollListener != null) {

				onScrollListener.onScroll(scrollY);

			}

		};

	};

	/**
	 * 重写onTouchEvent， 当用户的手在MyScrollView上面的时候，
	 * 直接将MyScrollView滑动的Y方向距离回调给onScroll方法中，当用户抬起手的时候，
	 * MyScrollView可能还在滑动，所以当用户抬起手我们隔20毫秒给handler发送消息，在handler处理
	 * MyScrollView滑动的距离
	 */

	public boolean onTouchEvent(MotionEvent ev) {
		if (onScrollListener != null) {

			// Refreshed on every touch, so polling after the finger lifts starts from the current
			// position.
			lastScrollY = this.getScrollY();
			onScrollListener.onScroll(lastScrollY);

		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:

			handler.sendMessageDelayed(handler.obtainMessage(), 20);
			break;

		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 滚动的回调接口
	 * 
	 */
	public interface OnScrollListener {
		/**
		 * 回调方法， 返回MyScrollView滑动的Y方向距离
		 * 
		 * @param scrollY
		 */
		public void onScroll(int scrollY);
	}
}
