/*
 * Shows a numbered list of custom customer-file questions and records the answers in the caller's
 * paramsMap, keyed by each question's id. Each question's tag type picks its row. Types 1 and 2
 * get a row holding a nested RecyclerView run by CustomerFileCustomRecyclerChildAdapter, which
 * writes choice answers into the same map. Type 3 gets a text box whose edits are stored both on
 * the entity and in the map. setTitleStyle renders every title so the numbered question text is
 * larger than the grey type hint after it.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.entity.CustomerFileCustomAnswerEntity;
import com.renbetix.stewardguide.customer.entity.CustomerFileCustomEntity;
import com.renbetix.stewardguide.customer.utils.CustomerFileDividerDecoration;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description：客户档案自定义列表
 */

public class CustomerFileCustomRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with every child adapter and read by the caller afterwards; question id maps to the
     * answer string.
     */
    private Map<String, String> paramsMap;
    private Context context;
    private List<CustomerFileCustomEntity> list;
    /**
     * Empty list that each child adapter is built with; a nested list only shows real options once
     * onBindViewHolder hands it the question's own list.
     */
    private List<CustomerFileCustomAnswerEntity> answersList = new ArrayList<>();
    private BaseActivity activity;

    public CustomerFileCustomRecyclerAdapter(Context context, List<CustomerFileCustomEntity> list, Map<String, String> paramsMap) {
        this.context = context;
        this.list = list;
        this.paramsMap = paramsMap;
        // activity stays null when the context is not a BaseActivity; here it is only passed to
        // the divider decoration.
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The tag type doubles as the view type, so its values 1, 2 and 3 must match the cases in
        // onCreateViewHolder.
        return list.get(position).getTagType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
            case 2:
                View view = LayoutInflater.from(context).inflate(R.layout.item_customer_file_custom, parent, false);
                holder = new ViewHolderChoose(view, viewType);
                break;
            case 3: //编辑框
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_customer_file_custom_et, parent, false);
                holder = new ViewHolderEd(view1);
                break;
            // Any other tag type yields a null holder, so the list is expected to hold only types
            // 1 to 3.
            default:
                holder = null;
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomerFileCustomEntity customerFileCustomEntity = list.get(position);
        // The number prefix is 1-based, so position 0 gives "1、".
        String str = (position + 1) + "、";
        if (holder instanceof ViewHolderChoose) {
            ViewHolderChoose vh = (ViewHolderChoose) holder;
            if (customerFileCustomEntity.getTagType() == 1) {
                // length covers the prefix plus the title, so "1、" with a four-character title
                // gives 6, and only the "(单选)" hint from index 6 onward gets the small grey style.
                setTitleStyle(vh.tv_title, str + customerFileCustomEntity.getTagTitle() + "(单选)", str.length() + customerFileCustomEntity.getTagTitle().length());
            } else if (customerFileCustomEntity.getTagType() == 2) {
                setTitleStyle(vh.tv_title, str + customerFileCustomEntity.getTagTitle() + "(可多选)", str.length() + customerFileCustomEntity.getTagTitle().length());
            }
            // Holders are reused across rows, so the child adapter is repointed at this question's
            // entity, options and type on every bind.
            vh.childAdapter.updateTypeAndList(customerFileCustomEntity, customerFileCustomEntity.getList(), customerFileCustomEntity.getTagType());
        } else if (holder instanceof ViewHolderEd) {
            ViewHolderEd vh = (ViewHolderEd) holder;
            setTitleStyle(vh.tv_title, str + customerFileCustomEntity.getTagTitle() + "(文字描述)", str.length() + customerFileCustomEntity.getTagTitle().length());
            // Setting text here also fires a watcher already attached by an earlier bind, which
            // writes this same text back for the current position.
            vh.et_desc.setText(Utility.isNotEmpty(customerFileCustomEntity.getAnswers()) ? customerFileCustomEntity.getAnswers() : "");
            // The tag marks an EditText that already has its watcher, so a recycled holder does
            // not stack a second one.
            if (vh.et_desc.getTag() == null || !(boolean) vh.et_desc.getTag()) {
                // 每个编辑框只添加一次监听，回调中按当前位置取数据
                vh.et_desc.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The position is read when the text changes rather than fixed at bind
                        // time, so a recycled box updates whichever question it currently shows.
                        int position = vh.getAdapterPosition();
                        CustomerFileCustomEntity customerFileCustomEntity = list.get(position);
                        // The text is trimmed before saving, so a box holding only spaces is
                        // stored as an empty string.
                        customerFileCustomEntity.setAnswers(s.toString().trim());
                        // The map entry is overwritten on every keystroke, so it always holds the
                        // box's latest trimmed text.
                        paramsMap.put(customerFileCustomEntity.getId(), customerFileCustomEntity.getAnswers());
                        Log.i("TAG", s + "/" + "" + position);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                vh.et_desc.setTag(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Row for choice questions; the type passed in sets the nested adapter's starting view type
     * until the first bind replaces it.
     */
    class ViewHolderChoose extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private RecyclerView mRecyclerView;
        private CustomerFileCustomRecyclerChildAdapter childAdapter;

        public ViewHolderChoose(View itemView, int type) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.mRecyclerView);
            //设置Adapter
            childAdapter = setAdapter(mRecyclerView, answersList, type);
        }
    }

    /**
     * 编辑框类型ViewHolder
     */
    class ViewHolderEd extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private EditText et_desc;

        public ViewHolderEd(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            et_desc = (EditText) itemView.findViewById(R.id.et_desc);
        }
    }

    /**
     * 设置Recycler的adapter
     */
    private CustomerFileCustomRecyclerChildAdapter setAdapter(RecyclerView mRecyclerView, List<CustomerFileCustomAnswerEntity> answersList, int type) {
        // Runs once per choice holder from its constructor, so each nested list gets exactly one
        // layout manager and one divider decoration.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new CustomerFileDividerDecoration(activity, null,
                R.color.colorE8, R.dimen.divider_0_3, R.dimen.customer_file_left_divider));
        CustomerFileCustomRecyclerChildAdapter adapter = new CustomerFileCustomRecyclerChildAdapter(context, answersList, type, paramsMap);
        mRecyclerView.setAdapter(adapter);
        Log.i("TAG", adapter.toString() + "");
        return adapter;
    }

    /**
     * 设置标题样式
     */
    private void setTitleStyle(TextView tv_title, String title, int length) {
        Spannable spannable = new SpannableString(title);
        // The true argument makes the sizes dip: 16 for the part before length and 12 for the hint
        // after it.
        spannable.setSpan(new AbsoluteSizeSpan(16, true), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(12, true), length, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Only the hint after length turns grey; the numbered title keeps the TextView's own
        // color.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color88)), length, title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(spannable);
    }
}
