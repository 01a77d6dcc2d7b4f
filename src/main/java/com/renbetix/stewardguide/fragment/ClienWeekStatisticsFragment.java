/*
 * Fetches weekly client statistics from the server when the view is created and shows them in two
 * line charts and a fan-count line. onCreateView inflates the layout, init binds the views and
 * sets Monday-to-Sunday axis labels, then specialistDate posts a request whose success callback
 * fills the fields and calls setGraph. The host activity must be a ClienStatisticsActivity,
 * because init casts it and all posting, progress and toasts go through it.
 */
package com.renbetix.stewardguide.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.StatisticsView;
import com.renbetix.stewardguide.activity.ClienStatisticsActivity;
import com.renbetix.stewardguide.bean.ClientNumberVo;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 周客户统计
 */
public class ClienWeekStatisticsFragment extends Fragment {
	private StatisticsView lineChart;
	private StatisticsView lineChart01;
	private ClienStatisticsActivity activity;
	private float[] numbers;
	private float[] numbers1;
	private TextView my;
	/**
	 * list feeds lineChart and list1 feeds lineChart01; both are refilled by each successful
	 * response.
	 */
	private List<ClientNumberVo> list = new ArrayList<ClientNumberVo>();
	private List<ClientNumberVo> list1 = new ArrayList<ClientNumberVo>();
	private String fanCount;
	private String num;
	/**
	 * Kept as the raw response strings and parsed only in setGraph.
	 */
	private String topMax;
	private String downMax;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_clien_week_statistics,
				container, false);
		init(v);
		specialistDate();
		return v;
	}

	private void init(View v) {
		activity = (ClienStatisticsActivity) getActivity();
		lineChart = (StatisticsView) v.findViewById(R.id.lineChart);
		lineChart01 = (StatisticsView) v.findViewById(R.id.lineChart01);
		my = (TextView) v.findViewById(R.id.my);
		lineChart.setBottomStr(new String[] { "星期一", "星期二", "星期三", "星期四", "星期五",
				"星期六", "星期日" });
		lineChart01.setBottomStr(new String[] { "星期一", "星期二", "星期三", "星期四", "星期五",
				"星期六", "星期日" });
	}

	private void setGraph() {
		// Each chart's ceiling is at least 100: a topMax of "40" gives 100, while "250" gives 250.
		// Ceilings change only when both strings are non-empty.
		if (!Utility.isEmpty(topMax) && !Utility.isEmpty(downMax)) {
			if (Integer.parseInt(topMax) < 100) {
				lineChart.setMaxValue(100);
			} else {
				lineChart.setMaxValue(Integer.parseInt(topMax));
			}
			if (Integer.parseInt(downMax) < 100) {
				lineChart01.setMaxValue(100);
			} else {
				lineChart01.setMaxValue(Integer.parseInt(downMax));
			}
		}
		// Array lengths follow each list's size, and an entry with an empty num stays 0.
		numbers = new float[list.size()];
		numbers1 = new float[list1.size()];
		// Indexes list1 with list's index, so the loop relies on both lists being the same length.
		for (int i = 0; i < list.size(); i++) {
			String num = list.get(i).getNum();
			String num1 = list1.get(i).getNum();
			if (!Utility.isEmpty(num)) {
				numbers[i] = Float.parseFloat(num);
			}
			if (!Utility.isEmpty(num1)) {
				numbers1[i] = Float.parseFloat(num1);
			}
		}
		// Values reach the charts only when both arrays have entries.
		if (numbers.length > 0 && numbers1.length > 0) {
			lineChart.setValues(numbers);
			lineChart01.setValues(numbers1);
		}
	}

	/**
	 * 获取数据
	 */
	public void specialistDate() {
		activity.showProgress();
		RequestParams params = HttpUtils.getInstances(activity);
		params.put("dateType", "1");
		activity.onPost("http://api.service.example:8889/tFinBillController.do?getUseAppInfo", params,
				new JsonResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						activity.closeProgress();
						if (statusCode == 200 && response != null) {
							String loginStaus = response
									.optString("loginStaus");
							// A loginStaus of "204" shows the account-removed dialog, but the rest
							// of the response is still processed.
							if (!TextUtils.isEmpty(loginStaus)
									&& loginStaus.equals("204")) {
								activity.showAccountRemovedDialog();
							}
							// Cleared first so that a repeated request replaces the data instead
							// of appending to it.
							list.clear();
							list1.clear();
							fanCount = response.optString("fanCount");
							num = response.optString("num");
							topMax = response.optString("topMax");
							downMax = response.optString("downMax");
							// Two different parse methods read the same response, one for each
							// chart.
							list.addAll(JsonParse.clientNumber(response));
							list1.addAll(JsonParse.clientNumber1(response));
							if (list != null && list.size() > 0 && list1 != null
									&& list1.size() > 0) {
								setGraph();
							}
							// Empty counts are shown as "0" rather than as blank text.
							if (Utility.isEmpty(fanCount)) {
								fanCount = "0";
							}
							if (Utility.isEmpty(num)) {
								num = "0";
							}
							my.setText("我的粉丝数：" + fanCount + "人  " + "粉丝排行："
									+ num + "名");
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						// On failure the charts and text keep whatever they showed before; only
						// the progress indicator is closed and a network message is shown.
						activity.closeProgress();
						activity.showToast(activity.getResources().getString(
								R.string.network));
					}
				});
	}
}
