/*
 * Keeps one row of the customer file form in step with its EditText: each text change is written,
 * trimmed, into the matching CustomerFileNameOrValueEntity of the shared list. The ViewHolder type
 * passed to the constructor decides the extra handling. The WeChat number is cut at its first
 * Chinese character. Unit rows toggle their hint and unit label. Button rows look up a phone
 * number's area once it has 11 characters. After every change, the host activity, when it is a
 * CustomerFileBasicsActivity, rechecks whether the customer can be created.
 */
package com.renbetix.stewardguide.customer.listener;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFileBasicsActivity;
import com.renbetix.stewardguide.customer.adapter.CustomerFileRecyclerAdapter.CustomerFileBasicsEt;
import com.renbetix.stewardguide.customer.adapter.CustomerFileRecyclerAdapter.CustomerFileBasicsEtAndBtn;
import com.renbetix.stewardguide.customer.adapter.CustomerFileRecyclerAdapter.CustomerFileBasicsEtAndUnit;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

/**
 * 顾客基本档案中EditText的控制
 */

public class CustomerFileEditTextListener implements TextWatcher {

    private List<CustomerFileNameOrValueEntity> list;
    private CustomerFileBasicsEt basicsEt;
    private CustomerFileBasicsEtAndBtn basicsEtAndBtn;
    private CustomerFileBasicsEtAndUnit basicsEtAndUnit;
    /**
     * True when the adapter shows a header row at position 0, so adapter positions run one ahead
     * of list indexes.
     */
    private boolean isHead;
    private BaseActivity activity;
    private NetWorkListener listener;
    private CustomerFileBasicsActivity basicsActivity;

    public CustomerFileEditTextListener(BaseActivity activity, List<CustomerFileNameOrValueEntity> list, RecyclerView.ViewHolder holder, boolean isHead) {
        this.list = list;
        this.isHead = isHead;
        this.activity = activity;

        // Only one of the three holder fields is set; onTextChanged falls back to basicsEtAndUnit,
        // so the holder must be one of these types.
        if (holder instanceof CustomerFileBasicsEt) {
            basicsEt = (CustomerFileBasicsEt) holder;
        } else if (holder instanceof CustomerFileBasicsEtAndBtn) {
            basicsEtAndBtn = (CustomerFileBasicsEtAndBtn) holder;
        } else if (holder instanceof CustomerFileBasicsEtAndUnit) {
            basicsEtAndUnit = (CustomerFileBasicsEtAndUnit) holder;
        }

        // The host can act as the network callback and as the form activity; each role is skipped
        // when the activity does not implement it.
        if (activity != null) {
            if (activity instanceof NetWorkListener)
                listener = (NetWorkListener) activity;

            if (activity instanceof CustomerFileBasicsActivity)
                basicsActivity = (CustomerFileBasicsActivity) activity;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The position is read on each change rather than stored, because a recycled holder can be
        // bound to a different row.
        int position;
        if (basicsEt != null) {
            position = basicsEt.getAdapterPosition();
        } else if (basicsEtAndBtn != null) {
            position = basicsEtAndBtn.getAdapterPosition();
        } else {
            position = basicsEtAndUnit.getAdapterPosition();
        }

        // For example, with a header, adapter position 3 maps to list index 2.
        if (isHead)
            position -= 1;

        CustomerFileNameOrValueEntity entity = list.get(position);
        entity.setValue(s.toString().trim());

        // 微信号不能输入汉字
        if (entity.getKey().equals("weChatNo") && s.length() > 0) {
            // Characters from U+4E00 to U+9FFF are CJK ideographs, so input "ab中c" leaves "ab".
            // Setting the text runs this watcher again, and that pass finds no ideograph and
            // stops.
            for (int i = 0; i < entity.getValue().length(); i++) {
                char c = s.charAt(i);
                if (c >= 0x4e00 && c <= 0x9fff) {
                    entity.setValue(entity.getValue().substring(0, i));

                    if (basicsEt != null)
                        basicsEt.et_value.setText(entity.getValue());

                    if (basicsEt != null)
                        basicsEt.et_value.setSelection(entity.getValue().length());
                    break;
                }
            }
        }

        // 设置单位文字是否隐藏
        if (basicsEtAndUnit != null) {
            // The unit label shows only next to a value; an empty field shows the entity's hint
            // instead.
            if (Utility.isNotEmpty(entity.getValue())) {
                basicsEtAndUnit.et_value.setHint("");
                basicsEtAndUnit.tv_unit.setVisibility(View.VISIBLE);
            } else {
                basicsEtAndUnit.et_value.setHint(entity.getHintValue());
                basicsEtAndUnit.tv_unit.setVisibility(View.GONE);
            }
        }

        // 手机号码处理
        if (basicsEtAndBtn != null) {
            if (activity != null && listener != null) {
                // 是否是手机号码
                if (basicsEtAndBtn.et_value.isFocused()) {
                    if (entity.getKey().equals("phoneNo")) {
                        if (Utility.isNotEmpty(entity.getValue())) {
                            basicsEtAndBtn.tv_area.setVisibility(View.VISIBLE);
                        } else {
                            basicsEtAndBtn.tv_area.setVisibility(View.GONE);
                        }

                        // For example, 10 digits show the prompt and disable the label; the 11th
                        // digit sends the area request, whose result returns through the host's
                        // NetWorkListener callbacks.
                        if (entity.getValue().length() == 11) {
                            Api.getCustomerPhoneArea(listener, activity, entity.getValue());
                        } else {
                            basicsEtAndBtn.tv_area.setText("请输入正确的11位手机号");
                            basicsEtAndBtn.tv_area.setEnabled(false);
                        }
                    }
                }
            }
        }

        // 判断顾客档案是否满足添加条件
        if (basicsActivity != null)
            basicsActivity.checkCreateCustomerParams();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
