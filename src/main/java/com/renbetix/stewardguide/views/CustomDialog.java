/*
 * Builds a dialog as wide as the display from dialog_general, with a title, a message and up to
 * four buttons. Callers create a GeneralDialog and then call the setters for the buttons they
 * want. Each setter sets the text, the listener and an optional left icon, and makes its button
 * visible. The setters also switch on the divider lines, so which dividers show depends on which
 * setters ran and in what order. The bottom button also reveals a ClearEditText, which callers
 * read through getClearEditText.
 */
package com.renbetix.stewardguide.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;

/**
 * Holds only the nested GeneralDialog; being abstract, it is never instantiated itself.
 */
public abstract class CustomDialog {
	/*********************************
	 * 自定义同意拒绝对话框
	 *********************************/
	public static class GeneralDialog extends Dialog {

		private TextView leftbtn;// 选择同意
		private TextView rightbtn;// 选择不同意
		private TextView centerbtn;
		private TextView bottombtn;
		private TextView dialog_title;
		private TextView message;
		private View dialog_line;
		private View dialog_line2;
		private Activity context;
		private LinearLayout mLinearLayout;// 记录添加备注部分
		private ClearEditText mClearEditText;
		private View dialog_line3;
		private View dialog_line4;

		public GeneralDialog(Activity context) {
			super(context, R.style.CustomDialog);
			// Kept because button icons are loaded from its resources.
			this.context = context;
			setContentView(R.layout.dialog_general);

			Window window = this.getWindow();
			WindowManager manager = context.getWindowManager();
			int width = manager.getDefaultDisplay().getWidth();// 得到屏幕宽度
			// Width matches the display width and height wraps the content.
			window.setLayout(width, LayoutParams.WRAP_CONTENT);// 设置宽高

			dialog_title = (TextView) findViewById(R.id.dialog_title);
			message = (TextView) findViewById(R.id.dialog_message);
			leftbtn = (TextView) findViewById(R.id.dialog_left_btn);
			rightbtn = (TextView) findViewById(R.id.dialog_right_btn);
			centerbtn = (TextView) findViewById(R.id.dialog_center_btn);

			bottombtn=(TextView) findViewById(R.id.dialog_bottom_btn);
			// Starts with the bottom button hidden and the right one visible; the left and center
			// buttons keep the layout's visibility until their setters run.
			bottombtn.setVisibility(View.GONE);
			rightbtn.setVisibility(View.VISIBLE);
			mLinearLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
			mClearEditText=(ClearEditText) findViewById(R.id.mClearEditText);
			dialog_line = findViewById(R.id.dialog_line);
			dialog_line2 = findViewById(R.id.dialog_line2);
			dialog_line3=findViewById(R.id.dialog_line3);
			dialog_line4=findViewById(R.id.dialog_line4);

		}
		/**
		 * 隐藏标题
		 */
		public void setTitleVisibie() {
			dialog_title.setVisibility(View.GONE);
			dialog_line.setVisibility(View.GONE);
		}
		/**
		 * 获取ClearEditText
		 */
		public ClearEditText getClearEditText() {
			return mClearEditText;
		}


		public void setMessage(String text) {
			message.setText(text);
		}

		/**
		 * 设置标题
		 */
		public void setTitlr(String text) {
			dialog_title.setText(text);
		}

		/**
		 * 设置左边按钮
		 */
		public void setOnLeftButtonClickListener(String text, Integer rid,
				android.view.View.OnClickListener listener) {
			// rid is a drawable resource id drawn left of the text; null leaves the current icon
			// unchanged.
			leftbtn.setText(text);
			leftbtn.setOnClickListener(listener);
			leftbtn.setVisibility(View.VISIBLE);

			if (rid != null) {
				leftbtn.setCompoundDrawablesWithIntrinsicBounds(
						context.getResources().getDrawable(rid), null, null,
						null);
			}
			// The middle divider appears only if the right button is already visible; since the
			// constructor shows the right button, it appears here unless setRightGone ran first.
			if (rightbtn.getVisibility() == View.VISIBLE) {
				dialog_line2.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * 设置中间按钮
		 */
		public void setOnCenterButtonClickListener(String text, Integer rid,
				android.view.View.OnClickListener listener) {
			centerbtn.setText(text);
			centerbtn.setOnClickListener(listener);
			centerbtn.setVisibility(View.VISIBLE);

			if (rid != null) {
				centerbtn.setCompoundDrawablesWithIntrinsicBounds(
						context.getResources().getDrawable(rid), null, null,
						null);
			}
			dialog_line3.setVisibility(View.VISIBLE);
		}

		/**
		 * 设置右边按钮
		 */
		public void setOnRightButtonClickListener(String text, Integer rid,
				android.view.View.OnClickListener listener) {
			rightbtn.setText(text);
			rightbtn.setOnClickListener(listener);
			rightbtn.setVisibility(View.VISIBLE);

			if (rid != null) {
				rightbtn.setCompoundDrawablesWithIntrinsicBounds(
						context.getResources().getDrawable(rid), null, null,
						null);
			}
			// Mirrors the left setter: the divider shows when the left button is already visible.
			if (leftbtn.getVisibility() == View.VISIBLE) {
				dialog_line2.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * 设置备注按钮
		 */
		public void setOnBottomButtonClickListener(String text, Integer rid,
				android.view.View.OnClickListener listener) {
			// Shows the ClearEditText and the remark block along with the bottom button, so text
			// can be typed before the button is tapped.
			mClearEditText.setVisibility(View.VISIBLE);
			bottombtn.setText(text);
			bottombtn.setOnClickListener(listener);
			bottombtn.setVisibility(View.VISIBLE);
			if (rid != null) {
				bottombtn.setCompoundDrawablesWithIntrinsicBounds(
						context.getResources().getDrawable(rid), null, null,
						null);
			}

			dialog_line4.setVisibility(View.VISIBLE);
			mLinearLayout.setVisibility(View.VISIBLE);
		}
		

		/**
		 * 设置底部按钮不可见
		 */
		public void setBottomGone() {
			// Hides only the button; the edit text, divider and remark block shown by
			// setOnBottomButtonClickListener keep their state.
			bottombtn.setVisibility(View.GONE);
		}

		/**
		 * 设置右边按钮不可见
		 */
		public void setRightGone() {
			// Hides the button alone; dialog_line2 keeps its state.
			rightbtn.setVisibility(View.GONE);
		}

		/**
		 * 设置左边按钮不可见
		 */
		public void setLeftGone() {
			leftbtn.setVisibility(View.GONE);
		}
		/**
		 * 设置中间按钮不可见
		 */
		public void setCenterGone() {
			centerbtn.setVisibility(View.GONE);
		}

	}

}
