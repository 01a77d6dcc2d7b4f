/*
 * Lists the customers bound to the current guide and opens a customer's details on tap. Every
 * onStart reloads the list from the server using the host activity's orderStyle, and bindingClient
 * is public so the host can also trigger a reload. The adapter, the request callback and the click
 * handler share one list: the callback replaces its contents and notifies the adapter, and the
 * click handler reads the same list by position.
 */
package com.renbetix.stewardguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.ClientActivity;
import com.renbetix.stewardguide.activity.ClinetDetailsActivity;
import com.renbetix.stewardguide.adapter.ClientListAdapter;
import com.renbetix.stewardguide.bean.FixedPersonVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.utils.Urls;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 已绑定顾客: page 0 of ClientActivity, the customers bound to this guide in the sort order the
 * drawer chose (activity.orderStyle). A tap opens the customer's details.
 */
public class BindingClientFragment extends Fragment {
    private ClientActivity activity;
    private ClientListAdapter adapter;
    /**
     * Created once and never replaced, because the adapter holds this same instance; assigning a
     * new list would leave the adapter showing the old rows.
     */
    private List<FixedPersonVO> list = new ArrayList<FixedPersonVO>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_binding_client, container, false);
        // Throws ClassCastException if any activity other than ClientActivity hosts this fragment.
        activity = (ClientActivity) getActivity();
        ListView listView = (ListView) v.findViewById(R.id.listview);
        adapter = new ClientListAdapter(getContext(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, ClinetDetailsActivity.class);
                // Reads the shared list by position, which matches what the adapter shows because
                // the list is changed only in the success callback, followed at once by a notify.
                intent.putExtra("userid", list.get(position).getUserId());
                activity.startActivity(intent, activity);
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so each return to this page repeats the
        // request.
        bindingClient();
    }

    public void bindingClient() {
        activity.showProgress();
        RequestParams params = HttpUtils.getInstances(activity);
        // The sort order is read from the activity at the moment of the request, so set orderStyle
        // before calling this.
        params.put("orderStyle", activity.orderStyle);
        activity.onPost(Urls.BINDING_CLIENT, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                activity.closeProgress();
                // Only a 200 with a body updates the list; any other response leaves the old rows
                // in place, and the progress indicator still closes.
                if (statusCode == 200 && response != null) {
                    String loginStaus = response.optString("loginStaus");
                    // A loginStaus of "204" shows the account-removed dialog but does not stop the
                    // update, so the list is still cleared and refilled from the same response.
                    if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                        activity.showAccountRemovedDialog();
                    }
                    // Clearing and then adding keeps the adapter's list reference intact; rows are
                    // not filtered for duplicates.
                    list.clear();
                    list.addAll(JsonParse.getBinDingClient(response));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure the list is left unchanged, so earlier rows stay visible while the
                // network message shows.
                super.onFailure(statusCode, headers, responseString, throwable);
                activity.closeProgress();
                activity.showToast(activity.getResources().getString(R.string.network));
            }
        });
    }
}
