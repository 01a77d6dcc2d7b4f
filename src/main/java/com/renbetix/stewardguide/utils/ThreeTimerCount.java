/*
 * Counts down toward closing an AddSucceedActivity while showing the remaining seconds on a
 * TextView. The caller must start the timer; CountDownTimer then delivers onTick and onFinish.
 */
package com.renbetix.stewardguide.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.renbetix.stewardguide.activity.AddSucceedActivity;

public class ThreeTimerCount extends CountDownTimer {
	
	private TextView bnt;
	private AddSucceedActivity mAddSucceedActivity;

	/**
	 * Leaves the view and activity null; onTick and onFinish then do nothing.
	 */
	public ThreeTimerCount(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
	
	public ThreeTimerCount(long millisInFuture, long countDownInterval, TextView bnt,AddSucceedActivity mAddSucceedActivity) {
		super(millisInFuture, countDownInterval);
		this.bnt = bnt;
		this.mAddSucceedActivity = mAddSucceedActivity;
	}

	@Override
	public void onFinish() {
		//结束关闭这个activity
		if (mAddSucceedActivity != null) {
			mAddSucceedActivity.finish();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (bnt == null) {
			return;
		}
		// Set on every tick, so the view stays unclickable while the countdown runs.
		bnt.setClickable(false);
		// Integer division truncates, so 2999 ms left shows 2 seconds.
		bnt.setText(millisUntilFinished / 1000 + "秒后将自动返回潜在顾客列表");
	}
}
