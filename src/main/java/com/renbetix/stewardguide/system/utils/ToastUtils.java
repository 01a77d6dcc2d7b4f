/*
 * Shows a short toast using the toast_item layout, placed at the bottom center and lifted 70 dp,
 * with every resource taken from MyApplication's context.
 */
package com.renbetix.stewardguide.system.utils;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renbetix.stewardguide.R;

public class ToastUtils {
	public static void showToast(String info){
		Toast toast= new Toast(MyApplication.getContext());
		View mToastView=null;
		mToastView= LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.toast_item, null);
		TextView tv=(TextView)mToastView.findViewById(R.id.tv_toast);
		toast.setGravity(Gravity.BOTTOM| Gravity.CENTER, 0, dp2px(70));
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(mToastView);
		tv.setText(info);
		toast.show();
	}


	public static int  dp2px(int dp){
		// Converts dp to pixels with the display density, truncating: 70 dp at density 1.5 gives
		// 105.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp, MyApplication.getContext().getResources().getDisplayMetrics());
	}

}
