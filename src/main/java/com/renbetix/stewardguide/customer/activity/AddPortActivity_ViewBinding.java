/*
 * Connects `AddPortActivity`'s views and handlers with Butter Knife. The constructor looks each
 * view up in the source view and assigns it to the activity's package-private fields. It sends
 * clicks on the two title buttons and the date and type rows to `onClick`, and every text change
 * of the title field to `onTextChanged`. It keeps references to the views that got listeners so
 * that `unbind` can detach them and clear the activity's fields, which can be done only once.
 */
package com.renbetix.stewardguide.customer.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetix.stewardguide.R;

public class AddPortActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; `unbind` sets it to null and uses it to detect a second call.
     */
    private AddPortActivity target;

    /**
     * Each view that gets a listener is kept here so `unbind` can remove the listener after the
     * activity's fields are cleared.
     */
    private View view2131298374;
    private View view2131298375;
    private View view2131297219;
    /**
     * The watcher instance is kept because `removeTextChangedListener` needs the same object that
     * was added.
     */
    private TextWatcher view2131296734TextWatcher;
    private View view2131296734;
    private View view2131297315;

    public AddPortActivity_ViewBinding(AddPortActivity target) {
        // Searches the window's decor view, so it must be called after `setContentView`, as
        // `onCreate` does.
        this(target, target.getWindow().getDecorView());
    }

    public AddPortActivity_ViewBinding(final AddPortActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is not in the layout; the description string is used in that error
        // message.
        view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'onClick'");
        target.tv_title_left = Utils.castView(view, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
        view2131298374 = view;
        // `DebouncingOnClickListener` drops a click that comes right after another, so a double
        // tap on "完成" does not send two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClick'");
        target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
        view2131298375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_title, "field 'et_title' and method 'onTextChanged'");
        target.et_title = Utils.castView(view, R.id.et_title, "field 'et_title'", EditText.class);
        view2131296734 = view;
        view2131296734TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131296734TextWatcher);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mRelativeLayout_date, "field 'mRelativeLayout_date' and method 'onClick'");
        target.mRelativeLayout_date = Utils.castView(view, R.id.mRelativeLayout_date, "field 'mRelativeLayout_date'", RelativeLayout.class);
        view2131297219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRelativeLayout_type, "field 'mRelativeLayout_type' and method 'onClick'");
        target.mRelativeLayout_type = Utils.castView(view, R.id.mRelativeLayout_type, "field 'mRelativeLayout_type'", RelativeLayout.class);
        view2131297315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddPortActivity target = this.target;
        // A second call fails at this point instead of touching the already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_left = null;
        target.tv_title_right = null;
        target.tv_title = null;
        target.et_title = null;
        target.tv_date = null;
        target.mRelativeLayout_date = null;
        target.mRelativeLayout_type = null;
        target.tv_type = null;
        target.iv_icon = null;

        // Listeners are removed through the stored views because the activity's fields were
        // already set to null above.
        view2131298374.setOnClickListener(null);
        view2131298374 = null;
        view2131298375.setOnClickListener(null);
        view2131298375 = null;
        ((TextView) view2131296734).removeTextChangedListener(view2131296734TextWatcher);
        view2131296734TextWatcher = null;
        view2131296734 = null;
        view2131297219.setOnClickListener(null);
        view2131297219 = null;
        view2131297315.setOnClickListener(null);
        view2131297315 = null;
    }
}
