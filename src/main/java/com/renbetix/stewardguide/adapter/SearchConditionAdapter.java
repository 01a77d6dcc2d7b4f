/*
 * Hands the TSTypeVO list to StatisticsStoreMenuAdapter unchanged; all binding and counting are
 * inherited from it.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;

import com.renbetix.stewardguide.login.entity.TSTypeVO;
import com.renbetix.stewardguide.statistics.adapter.StatisticsStoreMenuAdapter;

import java.util.List;

/** The search rules of SearchConditionActivity: a list of rule names, as the program's menu list shows them. */
public class SearchConditionAdapter extends StatisticsStoreMenuAdapter {

    /**
     * Adds no state of its own.
     */
    public SearchConditionAdapter(Context context, List<TSTypeVO> list) {
        super(context, list);
    }
}
