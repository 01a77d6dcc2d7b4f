/*
 * Fills the MainPageInformationAdapter row holder's view fields from an inflated row by id, and
 * clears them again on unbind. ButterKnife.bind in that holder's constructor locates this class by
 * its name.
 */
package com.renbetix.stewardguide.info.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.TagTextView;

public class MainPageInformationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MainPageInformationAdapter.ViewHolder target;

    public MainPageInformationAdapter$ViewHolder_ViewBinding(MainPageInformationAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in the error message.
        target.item_img_information = Utils.findRequiredViewAsType(source, R.id.item_img_information, "field 'item_img_information'", ImageView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        target.tv_red_number = Utils.findRequiredViewAsType(source, R.id.tv_red_number, "field 'tv_red_number'", TextView.class);
        target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
        target.tv_info_name = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tv_info_name'", TagTextView.class);
    }

    @Override
    public void unbind() {
        MainPageInformationAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the holder's references to the row views.
        target.item_img_information = null;
        target.tv_create_time = null;
        target.tv_red_number = null;
        target.tv_share = null;
        target.tv_info_name = null;
    }
}
