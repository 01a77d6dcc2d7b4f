/*
 * Shows a monthly statistics list that is fetched once, the first time the fragment becomes
 * visible. onCreateView inflates the layout and binds a MonthFormsAdapter to the list field.
 * onFragmentFirstVisible starts the request with this fragment as the listener. onSucceed refills
 * that same list and refreshes the adapter, and every callback closes the progress indicator.
 */
package com.renbetix.stewardguide.statistics.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.statistics.adapter.MonthFormsAdapter;
import com.renbetix.stewardguide.statistics.entity.MonthFormsVO;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.JsonParse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class MonthFragment extends LazyLoadFragment implements NetWorkListener {

    private View view;
    private ListView mListView;
    /**
     * Created once and handed to the adapter in setAdapter, so responses refill it in place rather
     * than reassigning it.
     */
    private List<MonthFormsVO> list = new ArrayList<>();
    private MonthFormsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_day_month, container, false);
        init();
        setAdapter();
        return view;
    }

    private void init() {
        mListView = (ListView) view.findViewById(R.id.mListView);
    }

    private void setAdapter() {
        adapter = new MonthFormsAdapter(getActivity(), list);
        mListView.setAdapter(adapter);
    }


    @Override
    public void onSucceed(JSONObject result, String what) {
        closeProgress();
        switch (what){
            case Urls.FORMS_DETAIL_MONTH_ID:
                // Clearing first keeps a repeated response from appending its rows after the
                // earlier ones.
                list.clear();
                JsonParse.getMonthForms(list, result);
                if (list!=null){
                    adapter.notifyDataSetChanged();
                }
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

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Passes this fragment both as the caller and as the NetWorkListener whose onSucceed,
        // onFail or onError receives the result.
        Api.formDetailMonth(this, this);
    }
}
