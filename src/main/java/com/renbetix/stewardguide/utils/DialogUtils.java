/*
 * Builds small dialogs from inflated layouts on AlertDialog with R.style.dialog. Two
 * commodity-choice dialogs either start ReplaceBuyActivity for a result or raise a MyApplication
 * flag and open StoreActivity. A non-cancelable login prompt's button wipes local session data and
 * opens LoginActivity. Each dialog is shown first, and only then is setContentView applied to its
 * window, so the inflated layout replaces the content AlertDialog sets up when it is created.
 * closeData clears preferences, the image disk cache, ACache and pending handler messages, then
 * logs out of Easemob chat.
 */
package com.renbetix.stewardguide.utils;

import com.renbetix.stewardguide.login.activity.LoginActivity;

import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.ACache;
import com.renbetix.stewardguide.system.utils.MyApplication;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.BaseActivity;
import com.renbetix.stewardguide.activity.MySpaceActivity;
import com.renbetix.stewardguide.activity.ReplaceBuyActivity;
import com.renbetix.stewardguide.activity.StayPrivilegeDetailsActivity;
import com.renbetix.stewardguide.activity.StoreActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DialogUtils {

	/**
	 * 商品
	 * 
	 * @param activity
	 */
	public static void commodityChooseDialog(
			final StayPrivilegeDetailsActivity activity) {
		RelativeLayout sexLayout = (RelativeLayout) LayoutInflater.from(
				activity).inflate(R.layout.dialog_commodity_choose, null);
		final Dialog dialog = new AlertDialog.Builder(activity, R.style.dialog)
				.create();
		dialog.show();
		Window diallogWindow = dialog.getWindow();
		diallogWindow.setContentView(sexLayout);
		TextView car = (TextView) sexLayout.findViewById(R.id.car);
		TextView store = (TextView) sexLayout.findViewById(R.id.store);
		car.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ReplaceBuyActivity.class);
				// The "type" extra tells ReplaceBuyActivity which flow it serves. The chosen item
				// comes back through the activity's onActivityResult under
				// DONATION_BUY_COMMODITY_REQUEST.
				intent.putExtra("type", Urls.DONATION_ADD_COMMODITY);
				dialog.dismiss();
				activity.startActivityForResult(intent,
						Urls.DONATION_BUY_COMMODITY_REQUEST);
			}
		});
		store.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is raised before StoreActivity starts so that screen can read it from
				// MyApplication.
				MyApplication.setFlag(true);
				Intent intent = new Intent(activity, StoreActivity.class);
				activity.startActivity(intent, activity);
				dialog.dismiss();
			}
		});
	}

	/**
	 * 商品
	 * 
	 * @param activity
	 */
	public static void spaceCommodityChooseDialog(
			final MySpaceActivity activity, final String type) {
		RelativeLayout sexLayout = (RelativeLayout) LayoutInflater.from(
				activity).inflate(R.layout.dialog_commodity_choose, null);
		final Dialog dialog = new AlertDialog.Builder(activity, R.style.dialog)
				.create();
		dialog.show();
		Window diallogWindow = dialog.getWindow();
		diallogWindow.setContentView(sexLayout);
		TextView car = (TextView) sexLayout.findViewById(R.id.car);
		TextView store = (TextView) sexLayout.findViewById(R.id.store);
		car.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ReplaceBuyActivity.class);
				// type must not be null. "1" uses the SPACE extra and request code, "2" the
				// NEWSPACE pair. Any other value starts nothing, but the dialog is still
				// dismissed.
				if (type.equals("1")) {
					intent.putExtra("type", Urls.SPACE_ADD_COMMODITY);
					activity.startActivityForResult(intent,
							Urls.SPACE_BUY_COMMODITY_REQUEST);
				} else if (type.equals("2")) {
					intent.putExtra("type", Urls.NEWSPACE_ADD_COMMODITY);
					activity.startActivityForResult(intent,
							Urls.NEWSPACE_BUY_COMMODITY_REQUEST);
				}
				dialog.dismiss();
			}
		});
		store.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// "1" raises line and "2" raises flag. Any other value raises neither, yet
				// StoreActivity still opens.
				if (type.equals("1")) {
					MyApplication.setLine(true);
				} else if (type.equals("2")) {
					MyApplication.setFlag(true);
				}
				Intent intent = new Intent(activity, StoreActivity.class);
				activity.startActivity(intent, activity);
				dialog.dismiss();
			}
		});
	}

	/**
	 * 提示登录
	 * 
	 * @param activity
	 */
	public static void removeLoginDialog(final BaseActivity activity) {
		if (activity != null) {
			View view = LayoutInflater.from(activity).inflate(
					R.layout.dialog_generals_old, null);
			// The local starts as null, so every call builds a new dialog.
			Dialog mLoginDialog = null;
			if (mLoginDialog == null || !mLoginDialog.isShowing()) {
				mLoginDialog = new AlertDialog.Builder(activity, R.style.dialog)
						.create();
			}
			// Back presses and outside touches cannot close it. The center button does not dismiss
			// it either; that button clears data and starts LoginActivity.
			mLoginDialog.setCancelable(false);
			mLoginDialog.show();
			Window diallogWindow = mLoginDialog.getWindow();
			diallogWindow.setContentView(view);
			TextView camera = (TextView) view
					.findViewById(R.id.dialog_center_btn);
			camera.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Session data is cleared before LoginActivity starts, so the login screen
					// finds no stored user.
					closeData(activity);
					Intent intent = new Intent(activity,
							LoginActivity.class);
					activity.startActivity(intent);
				}
			});
		}
	}

	private static void closeData(BaseActivity activity) {
		ACache aCache = ACache.get(activity);
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(activity);
		PreferenceUtils.clearPreference(activity, settings);
		ImageLoader.getInstance().getMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		aCache.clear();
		// Passing null removes every pending callback and message on the activity's handler, so
		// queued work does not run against the cleared session.
		activity.getHandler(activity).removeCallbacksAndMessages(null);
		// Logout completes asynchronously. Only success is logged; progress and errors are
		// ignored.
		EMChatManager.getInstance().logout(new EMCallBack() {

			@Override
			public void onSuccess() {
				Log.i("TAG", "退出登录");
			}

			@Override
			public void onProgress(int arg0, String arg1) {
				
			}

			@Override
			public void onError(int arg0, String arg1) {
				
			}
		});
	}
}
