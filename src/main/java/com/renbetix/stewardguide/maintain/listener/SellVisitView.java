/*
 * View side of the sell-visit flow. SellVisitPresenter passes binding and refresh straight through
 * to bindingAdapter and refreshSuccess. The view thus gets the three adapters first and later the
 * response, or null, with the three backing lists to fill.
 */
package com.renbetix.stewardguide.maintain.listener;

import com.renbetix.stewardguide.maintain.adapter.SellVisitAdapter;
import com.renbetix.stewardguide.maintain.entity.DormancyCustomerEntity;

import java.util.List;

import org.json.JSONObject;

public interface SellVisitView {

    void bindingAdapter(SellVisitAdapter adapter1, SellVisitAdapter adapter2, SellVisitAdapter adapter3);

    void refreshSuccess(JSONObject object,
                        List<DormancyCustomerEntity> list1,
                        List<DormancyCustomerEntity> list2,
                        List<DormancyCustomerEntity> list3);
}
