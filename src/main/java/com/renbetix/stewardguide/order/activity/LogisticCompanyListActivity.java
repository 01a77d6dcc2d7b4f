/*
 * Lists courier companies for the user to pick. onCreate binds the adapter to the empty
 * companyList and requests the list, and the success callback appends the parsed entries and
 * refreshes the rows. Tapping a row returns that company's deliveryCode and deliveryName to the
 * caller under result code LOGISTICES_COMPANY_RESULT, then closes the screen.
 */
package com.renbetix.stewardguide.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.order.adapter.LogisticCompanyListAdapter;
import com.renbetix.stewardguide.order.entity.BaseDeliveryVO;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class LogisticCompanyListActivity extends BaseActivity implements
		View.OnClickListener, NetWorkListener {

	private TextView tv_title, tv_title_left;

	private ListView mListView;

	/**
	 * The adapter is built on this same list instance, so addAll followed by notifyDataSetChanged
	 * shows new rows. Assigning a new list here would leave the adapter on the old one.
	 */
	private List<BaseDeliveryVO> companyList = new ArrayList<>();
	private LogisticCompanyListAdapter adapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistic_company_list);
		init();
		setListener();
		setAdapter();
		Api.logisticCam(this, this);
	}

	private void init(){
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);

		mListView = (ListView) findViewById(R.id.mListView);

		tv_title.setText("快递公司");
	}
	private void setListener(){
		tv_title_left.setOnClickListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes companyList directly because the adapter draws its rows
				// from this list.
				BaseDeliveryVO vo = companyList.get(position);
				Intent intent = new Intent();
				intent.putExtra("deliveryCode",vo.getDeliveryCode());
				intent.putExtra("deliveryName",vo.getDeliveryName());
				// The caller tells a selection apart from a plain back press by this result code.
				LogisticCompanyListActivity.this.setResult(Urls.LOGISTICES_COMPANY_RESULT,intent);
				closeActivity();
			}
		});

	}

	private void setAdapter(){
		adapter = new LogisticCompanyListAdapter(getLayoutInflater(), companyList);
		mListView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_title_left:
				closeActivity();
				break;
		}
	}

	@Override
	public void onSucceed(JSONObject response, String id) {
		closeProgress();
		switch (id){
			case Urls.LOGISTICS_CAM_ID:
				// Parsed entries are appended, so each reply adds rows to those already listed.
				companyList.addAll(JsonParse.logisticsCam(response));
				adapter.notifyDataSetChanged();
				break;
		}
	}

	@Override
	public void onFail() {
		closeProgress();
	}

	@Override
	public void onError(Exception e) {
		closeProgress();
	}

}
