/*
 * Fills a grid of people with name, interest tags, fan count and avatar, plus a follow button
 * whose icon shows whether the current user follows that person. A person counts as followed when
 * the record's touserId is non-empty. Tapping the button sends either an unfollow or a follow
 * request. On success the adapter clears or writes touserId on the record and redraws, which swaps
 * the icon. The context must be a SearchActivity, which the constructor casts so that responses
 * can open its account-removed dialog.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.FlowLayout;
import com.renbetix.stewardguide.activity.SearchActivity;
import com.renbetix.stewardguide.bean.PersonHelperVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 名人
 */
public class FiguresAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so clear() empties the caller's own list.
     */
    private List<PersonHelperVO> list;
    private SearchActivity activity;

    public FiguresAdapter(Context context, List<PersonHelperVO> list) {
        this.context = context;
        this.list = list;
        activity = (SearchActivity) context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Empties the shared list without notifying; the grid changes only after a later
     * notifyDataSetChanged.
     */
    public void clear() {
        list.clear();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not tied to a particular person.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new cell inflates the layout and stores its child views as the tag; a reused cell
        // takes them back from the tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_figure_gridview, null);
            vh.name = (TextView) convertView.findViewById(R.id.name);
            vh.specialty = (TextView) convertView.findViewById(R.id.specialty);
            vh.fans = (TextView) convertView.findViewById(R.id.fans);
            vh.fansNumber = (TextView) convertView.findViewById(R.id.fansNumber);
            vh.img_new_icon = (ImageView) convertView.findViewById(R.id.img_new_icon);
            vh.iv = (ImageView) convertView.findViewById(R.id.iv);
            vh.text_type = (TextView) convertView.findViewById(R.id.text_type);
            vh.steward_tag = (FlowLayout) convertView.findViewById(R.id.steward_tag);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        PersonHelperVO bean = list.get(position);
        // Concatenating with "" shows a null name as "null".
        vh.name.setText(bean.getName() + "");

        String tags = bean.getSpeHobby();
        vh.steward_tag.removeAllViews();
        if (!TextUtils.isEmpty(tags)) {
            // A value such as "golf,tea" gives two labels; an empty part between two commas still
            // yields an empty label.
            String[] tag = tags.split(",");
            addTextView(tag, vh.steward_tag);
        }

        String fans = bean.getFans();
        // Both an empty value and the literal text "null" display as 0 fans.
        if (TextUtils.isEmpty(bean.getFans()) || bean.getFans().equals("null")) {
            fans = "0";
        }
        vh.fansNumber.setText("粉丝:" + fans + "个");

        // ImageLoader loads the photo into the view itself, so the avatar may appear after the
        // cell is already shown.
        ImageLoader.getInstance().displayImage(bean.getPhoto(), vh.img_new_icon);

        String touserId = bean.getTouserId();
        if (!TextUtils.isEmpty(touserId)) {
            // The success icon marks a followed person and add03 one who is not followed.
            vh.text_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.success, 0);
        } else {
            vh.text_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.add03, 0);
        }
        vh.text_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // touserId is read from the list at tap time rather than from the bound value, so
                // it reflects any change made by an earlier response.
                String touserId = list.get(position).getTouserId();
                if (!TextUtils.isEmpty(touserId)) {
                    // A followed person is unfollowed; anyone else is followed.
                    doQuery(list.get(position).getUserId(), position);
                } else {
                    doQuerys(list.get(position).getUserId(), position);
                }
            }
        });
        return convertView;
    }

    /**
     * Follows the person at position, sending their id, name and type plus the current user's icon
     * read from preferences under "user_icon" (empty if unset).
     */
    public void doQuerys(final String userId, final int position) {
        RequestParams params = HttpUtils.getInstances(context);
        params.put("touserid", userId);
        params.put("toname", list.get(position).getName());
        params.put("type", list.get(position).getType());
        params.put("photo", PreferenceUtils.getPrefString(context, "user_icon", ""));
        HttpUtils.post("http://api.service.example:8889/tPersonController.do?follow", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (statusCode == 200) {
                    // A loginStaus of "204" opens the account-removed dialog, and the follow state
                    // and toast below are still applied after it.
                    String loginStaus = response.optString("loginStaus");
                    if (!TextUtils.isEmpty(loginStaus)) {
                        if (loginStaus.equals("204")) {
                            activity.showAccountRemovedDialog();
                        }
                    }
                    // Storing userId as touserId makes the redraw show this person as followed.
                    list.get(position).setTouserId(userId);
                    notifyDataSetChanged();
                    showToast("已关注");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                showToast("关注失败" + throwable.getMessage().toString());
            }
        });
    }

    /**
     * Unfollows by sending only the person's id; on status 200 it clears touserId to "", so the
     * redraw shows the add03 icon again.
     */
    public void doQuery(String userId, final int position) {
        RequestParams params = HttpUtils.getInstances(context);
        params.put("touserid", userId);
        HttpUtils.post("http://api.service.example:8889/tPersonController.do?updateMasterAndExpert", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (statusCode == 200) {
                    String loginStaus = response.optString("loginStaus");
                    if (!TextUtils.isEmpty(loginStaus)) {
                        if (loginStaus.equals("204")) {
                            activity.showAccountRemovedDialog();
                        }
                    }
                    list.get(position).setTouserId("");
                    notifyDataSetChanged();
                    showToast("已取消关注");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                showToast("关注失败" + throwable.getMessage().toString());
            }
        });
    }

    /**
     * Shows message as a short toast on the adapter's context.
     */
    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds one label per tag: white 11sp text on the frame_shape background, with margins of 0,
     * 20, 20 and 10 pixels and inner padding of 15 by 3.
     */
    private void addTextView(String[] tag, FlowLayout flowLayout) {
        // The caller clears the layout first, so binding the same row again doesn't add a
        // second set.
        for (int i = 0; i < tag.length; i++) {
            TextView tv = new TextView(context);
            tv.setBackgroundResource(R.drawable.frame_shape);
            tv.setTextSize(11);
            tv.setTextColor(Color.rgb(255, 255, 255));
            tv.setText(tag[i]);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 20, 20, 10);
            tv.setLayoutParams(params);
            tv.setPadding(15, 3, 15, 3);
            flowLayout.addView(tv);
        }
    }

    /**
     * Cached child views of one grid cell, kept as the cell's tag.
     */
    class ViewHolder {
        private TextView name;
        private TextView fans;
        private TextView fansNumber;
        private TextView specialty;
        private FlowLayout steward_tag;
        private ImageView img_new_icon;
        private ImageView iv;
        private TextView text_type;
    }
}
