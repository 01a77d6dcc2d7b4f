/*
 * Connects a SellVisitView to a SellVisitModel and passes the model's binding and refresh calls
 * straight to the view. It keeps no data beyond the two references.
 */
package com.renbetix.stewardguide.maintain.presenter;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.maintain.adapter.SellVisitAdapter;
import com.renbetix.stewardguide.maintain.entity.DormancyCustomerEntity;
import com.renbetix.stewardguide.maintain.listener.SellVisitModelListener;
import com.renbetix.stewardguide.maintain.listener.SellVisitView;
import com.renbetix.stewardguide.maintain.model.SellVisitModel;

import java.util.List;

import org.json.JSONObject;

public class SellVisitPresenter implements SellVisitModelListener {
    private SellVisitView svView;
    private SellVisitModel model;

    public SellVisitPresenter(BaseActivity activity, SellVisitView svView, String mainType, String titleText) {
        // Must be set before the model is built, because the model's constructor calls binding,
        // which uses svView at once.
        this.svView = svView;
        model = new SellVisitModel(activity, this, mainType, titleText);
    }

    public void loadData() {
        // Each call issues a new request, and results arrive through refresh, with a null object
        // on failure.
        model.querySellVisit();
    }

    @Override
    public void binding(SellVisitAdapter adapter1, SellVisitAdapter adapter2, SellVisitAdapter adapter3) {
        svView.bindingAdapter(adapter1, adapter2, adapter3);
    }

    @Override
    public void refresh(JSONObject object, List<DormancyCustomerEntity> list1, List<DormancyCustomerEntity> list2, List<DormancyCustomerEntity> list3) {
        svView.refreshSuccess(object, list1, list2, list3);
    }
}
