/*
 * Binds SearchCompanyCustomerActivity's fields to views found under a source view and forwards
 * their events to it. The title-left, search and my-customer views send clicks to onClick, and the
 * search field sends each text change to onTextChanged. The views that received listeners are kept
 * so unbind can detach them; unbind also clears the activity's fields and can succeed only once.
 */
package com.renbetix.stewardguide.customer.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class SearchCompanyCustomerActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses it to detect a second call.
     */
    private SearchCompanyCustomerActivity target;

    /**
     * Views carrying listeners, kept so unbind can remove those listeners.
     */
    private View titleLeftView;
    private View etSearchView;
    private TextWatcher etSearchTextWatcher;
    private View tvSearchView;
    private View customerView;

    public SearchCompanyCustomerActivity_ViewBinding(SearchCompanyCustomerActivity target) {
        // The activity's window decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public SearchCompanyCustomerActivity_ViewBinding(final SearchCompanyCustomerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing under source; the description string names
        // the field and method in that failure message.
        view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'onClick'");
        target.tv_title_left = Utils.castView(view, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
        titleLeftView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that follows another too
        // closely, and otherwise calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onTextChanged'");
        target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
        etSearchView = view;
        // Only onTextChanged is forwarded, with the whole current text; the other two callbacks do
        // nothing.
        etSearchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.onTextChanged(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) view).addTextChangedListener(etSearchTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.mRelativeLayout_my_customer, "field 'mRelativeLayout_my_customer' and method 'onClick'");
        target.mRelativeLayout_my_customer = Utils.castView(view, R.id.mRelativeLayout_my_customer, "field 'mRelativeLayout_my_customer'", RelativeLayout.class);
        customerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchCompanyCustomerActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops it reaching these views after unbind.
        target.tv_title_left = null;
        target.tv_title = null;
        target.et_search = null;
        target.tv_search = null;
        target.myScrollView = null;
        target.mRelativeLayout_my_customer = null;

        // Every listener is removed from the kept views, including the text watcher, so none of
        // them calls into the activity afterwards.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
        etSearchTextWatcher = null;
        etSearchView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        customerView.setOnClickListener(null);
        customerView = null;
    }
}
