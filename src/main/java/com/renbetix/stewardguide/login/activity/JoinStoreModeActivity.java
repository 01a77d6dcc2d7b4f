/*
 * Shows the user's store join applications and handles a pending store invitation. The list is
 * fetched with inviteJoinStore on every onResume, the reply refills it in onSucceed, and tapping a
 * row opens that application's status screen. When the intent carries an inviteBean, a join dialog
 * is shown at start, and its buttons refuse or accept the invitation. The same dialog callbacks
 * also serve the logout confirmation, which is told apart by the text "out".
 */
package com.renbetix.stewardguide.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnAffirmOrCancelListener;
import com.renbetix.stewardguide.login.adapter.ApplyJoinStoreListAdapter;
import com.renbetix.stewardguide.login.entity.ApplyStoreRecordVO;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 进入店铺
 */
public class JoinStoreModeActivity extends BaseActivity implements View.OnClickListener,OnAffirmOrCancelListener,NetWorkListener, AdapterView.OnItemClickListener {
    private TextView tv_title,tv_title_left,tv_out,tv_join_store;
    private ListView mListView;
    private LinearLayout mLinearLayout;

    /**
     * Filled by onSucceed and read by position in onItemClick, so the rows shown and the list
     * entries must stay in step.
     */
    private List<ApplyStoreRecordVO> list=new ArrayList<>();
    private ApplyJoinStoreListAdapter adapter;
    private ApplyStoreRecordVO inviteBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_store_mode);
        init();
        setListener();
        setAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the list is refreshed after visiting the search
        // or status screens.
        Api.inviteJoinStore(this, this, "3","");
    }

    private void init(){
        inviteBean=(ApplyStoreRecordVO)getIntent().getSerializableExtra("inviteBean");
        tv_title=(TextView) findViewById(R.id.tv_title);
        tv_title_left=(TextView) findViewById(R.id.tv_title_left);
        tv_out=(TextView) findViewById(R.id.tv_out);
        tv_join_store=(TextView) findViewById(R.id.tv_join_store);
        mListView=(ListView) findViewById(R.id.mListView);
        mLinearLayout=(LinearLayout) findViewById(R.id.mLinearLayout);
        tv_title.setText("进入店铺");
        tv_title_left.setVisibility(View.GONE);
        // The invitation dialog appears only when the launching intent supplied an inviteBean; its
        // button presses come back to onDialogButton1 and onDialogButton2.
        if (inviteBean!=null){
            DialogUtils.joinStore(this,this,inviteBean);
        }
    }

    private void setListener(){
        tv_out.setOnClickListener(this);
        tv_join_store.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
    }

    private void setAdapter() {
        adapter=new ApplyJoinStoreListAdapter(this, list);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_out:
                DialogUtils.hintCancel(this,"确定退出吗？","","取消","确认","out",this);
                break;
            case R.id.tv_join_store:
                startActivity(new Intent(this, SearchStoreActivity.class),this);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ApplyStoreRecordVO vo=list.get(position);
        Intent intent = new Intent(this, ApplyStoreStatusActivity.class);
        intent.putExtra("storeId",vo.getStoreId());
        // An applyTime of 0 or less is sent as an empty string instead of being formatted.
        intent.putExtra("applyTime", vo.getApplyTime()>0L?TimeUtil.getTime(vo.getApplyTime()):"");
        startActivity(intent,this);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String code) {
        closeProgress();
        String msg=jsonObject.optString("mag");
        switch (code){
            //邀请加入状态
            case Urls.APPLY_JOIN_STORE_RECORD_ID:
                // The list is cleared and refilled in place instead of being replaced, so it stays
                // the same object given to the adapter in setAdapter; an empty result hides
                // mLinearLayout.
                list.clear();
                JsonParse.applyStoreRecord(jsonObject,list);
                if (list!=null&&list.size()>0){
                    mLinearLayout.setVisibility(View.VISIBLE);
                }else {
                    mLinearLayout.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                break;
            //同意受邀
            case Urls.CONSENT_JOIN_STORE_ID:
                if (!Utility.isEmpty(msg)&&msg.equals(Urls.MAG_SUCCESS)){
                    showToast("成功加入店铺");
                   ApplyStoreRecordVO vo  =this.inviteBean;
                    // The retailer and store ids come from the invitation passed at start; without
                    // one they are saved as empty strings. MainActivity is then opened while this
                    // screen is left in place.
                    PreferenceUtils.setPrefString(this, "shopkeeper", vo!=null?vo.getRetailerId():"");
                    PreferenceUtils.setPrefString(this, "store_id", vo!=null?vo.getStoreId():"");
                    PreferenceUtils.setPrefString(this, "is_json", "N");
                    Intent intent=new Intent(this,MainActivity.class);
                    startActivity(intent,this);
                }
                break;
            //拒绝受邀
            case Urls.REFUSE_JOIN_STORE_ID:
                // A successful refusal only shows a toast; the list is fetched again on the next
                // onResume.
                if (!Utility.isEmpty(msg)&&msg.equals(Urls.MAG_SUCCESS)){
                    showToast("拒绝成功");
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
    }

    @Override
    public void onError(Exception exception) {
        closeProgress();
    }

    @Override
    public void onDialogButton1(String text) {
            // Button 1 on any dialog other than the logout one refuses the invitation, sending an
            // empty store id when there is no inviteBean; on the logout dialog it does nothing.
            if (Utility.isEmpty(text)||!text.equals("out")){
                Api.refuseJoinStore(this, this, inviteBean!=null?inviteBean.getStoreId():"");
            }
    }

    @Override
    public void onDialogButton2(String text) {
            if (!Utility.isEmpty(text)&&text.equals("out")){
                // Logout clears the default preferences, calls backLogin and closes every activity
                // except LoginHomePageActivity.
                PreferenceUtils.clearPreference(this, PreferenceManager.getDefaultSharedPreferences(this));
                Api.backLogin(this);
                MyApplication.activityTaskManager.closeAllActivityExceptOne("LoginHomePageActivity");
            }else {
                // Any other dialog text is passed unchanged to consentJoinStore as its argument.
                Api.consentJoinStore(this, this, text);
            }
    }
}
