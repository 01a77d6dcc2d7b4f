/*
 * Owns three customer lists with one SellVisitAdapter over each, and runs the sell-visit query for
 * SellVisitPresenter. The constructor builds the adapters in order, and the last builder passes
 * all three to the listener's binding, so the view holds them before any data arrives. Every
 * response, success or failure, goes to listener.refresh with the same three list objects. Failure
 * sends a null object, and filling the lists is left to the listener.
 */
package com.renbetix.stewardguide.maintain.model;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.maintain.adapter.SellVisitAdapter;
import com.renbetix.stewardguide.maintain.entity.DormancyCustomerEntity;
import com.renbetix.stewardguide.maintain.listener.SellVisitModelListener;
import com.renbetix.stewardguide.system.utils.Api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SellVisitModel implements NetWorkListener {
    private SellVisitModelListener listener;
    private BaseActivity activity;
    private String mainType;
    private String titleText;
    private SellVisitAdapter adapter1;
    private SellVisitAdapter adapter2;
    private SellVisitAdapter adapter3;
    /**
     * Created once and never replaced here, so the adapters and the refresh receiver share these
     * same list instances.
     */
    private List<DormancyCustomerEntity> list1 = new ArrayList<>();
    private List<DormancyCustomerEntity> list2 = new ArrayList<>();
    private List<DormancyCustomerEntity> list3 = new ArrayList<>();

    public SellVisitModel(BaseActivity activity, SellVisitModelListener listener, String mainType, String titleText) {
        this.listener = listener;
        this.activity = activity;
        this.mainType = mainType;
        this.titleText = titleText;
        createAdapter1();
        createAdapter2();
        createAdapter3();
    }

    private void createAdapter1() {
        adapter1 = new SellVisitAdapter(activity, list1, mainType, titleText);
    }

    private void createAdapter2() {
        adapter2 = new SellVisitAdapter(activity, list2, mainType, titleText);
    }

    private void createAdapter3() {
        adapter3 = new SellVisitAdapter(activity, list3, mainType, titleText);
        // Runs only after adapter1 and adapter2 exist; binding earlier would pass null adapters.
        listener.binding(adapter1, adapter2, adapter3);
    }

    public void querySellVisit() {
        // This model is the response listener, and onSucceed ignores mapi, so any response
        // refreshes the lists.
        Api.querySellVisit(activity, this);
    }

    @Override
    public void onSucceed(JSONObject object, String mapi) {
        listener.refresh(object, list1, list2, list3);
    }

    @Override
    public void onFail() {
        listener.refresh(null, list1, list2, list3);
    }

    @Override
    public void onError(Exception e) {
        listener.refresh(null, list1, list2, list3);
    }

}
