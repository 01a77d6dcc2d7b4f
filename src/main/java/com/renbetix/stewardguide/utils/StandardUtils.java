/*
 * Builds the spec chips shown in a FlowLayout. Each SizeNumVO becomes a small centered TextView
 * that is enabled and dark when its count is not "0", and disabled and grey when it is. Sizes are
 * given in dp and converted to pixels through dp2px, so spacing scales with screen density.
 */
package com.renbetix.stewardguide.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.FlowLayout;
import com.renbetix.stewardguide.bean.SizeNumVO;

import java.util.List;

public class StandardUtils {

	/**
	 * dp转为像素
	 * 
	 * @param DpValue
	 */
	public static int dp2px(int DpValue, Context context) {
		// applyDimension multiplies by the display density and the cast truncates: 10 dp at
		// density 1.5 gives 15 px, and 10 dp at 1.33 gives 13.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				DpValue, context.getResources().getDisplayMetrics());
	}
	
	public static void LayoutStandardView(Context mContext,List<SizeNumVO> header,FlowLayout mFlowLayout) {
		int margin = dp2px(10,mContext);
		int padding = dp2px(5,mContext);
		// 加载标准
		if (mFlowLayout.getChildCount() == 0) {
			for (int i = 0; i < header.size(); i++) {
				TextView mTextView = new TextView(mContext);
				mTextView.setBackgroundResource(R.drawable.standard_selector2);
				mTextView.setTextSize(11);
				// Always overwritten below by one of the two color branches.
				mTextView.setTextColor(Color.rgb(255, 255, 255));
				mTextView
						.setText(header.get(i).getHeaderValue());
				// The count is compared as text, so only exactly "0" disables the chip; a null
				// count throws here.
				if(!header.get(i).getNum().equals("0")){
					mTextView.setEnabled(true);
					mTextView.setTextColor(Color.rgb(61, 58, 57));
				}else{
					mTextView.setEnabled(false);
					mTextView.setTextColor(Color.rgb(193, 193, 193));
				}
				RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Top and right margins only, which gives the gaps above and between chips.
				mLayoutParams.setMargins(0, margin, margin, 0);
				mTextView.setLayoutParams(mLayoutParams);
				mTextView.setPadding(padding,padding,padding,padding);
				mTextView.setMinEms(2);
				mTextView.setGravity(Gravity.CENTER);
				mFlowLayout.addView(mTextView);

			}
		}
	}
}
