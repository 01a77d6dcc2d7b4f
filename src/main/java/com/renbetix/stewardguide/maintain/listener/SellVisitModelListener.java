/*
 * Callbacks from SellVisitModel to its owner. binding hands over the three adapters once, while
 * the model is being built. refresh delivers the response object, or null on failure, with the
 * three lists those adapters display.
 */
package com.renbetix.stewardguide.maintain.listener;

import com.renbetix.stewardguide.maintain.adapter.SellVisitAdapter;
import com.renbetix.stewardguide.maintain.entity.DormancyCustomerEntity;

import java.util.List;

import org.json.JSONObject;

public interface SellVisitModelListener {

    void binding(SellVisitAdapter adapter1, SellVisitAdapter adapter2, SellVisitAdapter adapter3);

    void refresh(JSONObject object,
                 List<DormancyCustomerEntity> list1,
                 List<DormancyCustomerEntity> list2,
                 List<DormancyCustomerEntity> list3);
}
