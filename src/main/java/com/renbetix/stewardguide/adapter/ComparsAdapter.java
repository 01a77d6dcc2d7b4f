/*
 * Adds nothing to ComparAdapter; it lists and chooses contacts exactly as the parent does.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;

import com.renbetix.stewardguide.bean.FixedPersonVO;

import java.util.List;

/** The contacts of ContactsListActivity, listed and chosen as in ComparAdapter. */
public class ComparsAdapter extends ComparAdapter {

    public ComparsAdapter(Context context, List<FixedPersonVO> list) {
        super(context, list);
    }
}
