/*
 * Connects the three annotated fields of PrivacyAgreementActivity to their views by ID and clears
 * them again on unbind. The single-argument constructor uses the activity's window as the search
 * root. unbind allows only one call per binding.
 */
package com.renbetix.stewardguide.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;

public class PrivacyAgreementActivity_ViewBinding implements Unbinder {
    private PrivacyAgreementActivity target;

    @UiThread
    public PrivacyAgreementActivity_ViewBinding(PrivacyAgreementActivity target) {
        // Searches the whole window, starting at its decor view, for the bound IDs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyAgreementActivity_ViewBinding(PrivacyAgreementActivity target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type makes this throw, and the quoted field name
        // appears in the error message.
        target.webView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'webView'", QMUIWebView.class);
        target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyAgreementActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.tv_title_left = null;
        target.tv_title = null;
    }
}
