/*
 * Backs a ListView of phone contacts grouped by the first letter of each PhoneVO's pinyin, showing
 * a letter header on the first row of each group and a checkbox on every row. Selection lives in
 * two public maps keyed by row position: map marks checked rows and choose_map holds the chosen
 * PhoneVO. Type "1" allows many checks and reports full selection to AllChooseChangelistener; type
 * "2" keeps one. getView sets each checkbox from map and updates both maps on change, allChoose
 * and cancelAllChoose fill or empty them, and updateListView re-keys them when the list is
 * replaced. Grouping expects rows with the same initial to sit together.
 */
package com.renbetix.stewardguide.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.entity.PhoneVO;
import com.renbetix.stewardguide.listener.AllChooseChangelistener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobilePhoneAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * 传 数据进来主要是 查找数据
     */
    private List<PhoneVO> list = null;
    private Context mContext;

    private AllChooseChangelistener listener;

    private String type;


    public MobilePhoneAdapter(Context mContext, List<PhoneVO> list, AllChooseChangelistener listener,String type) {
        this.mContext = mContext;
        this.list = list;
        this.listener = listener;
        this.type = type;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<PhoneVO> list) {
        this.list = list;
        // Chosen contacts keep their checks at their new rows; those the list hides stay chosen
        // under negative keys, which no row has, so map holds only the shown rows.
        Map<Integer, PhoneVO> kept = new HashMap<Integer, PhoneVO>();
        // Counts down from -1 so each hidden contact gets its own key; two hidden contacts get -1
        // and -2.
        int hidden = 0;
        for (PhoneVO vo : choose_map.values()) {
            // indexOf goes through PhoneVO's equals, so a chosen contact finds its new row only
            // when equals matches it.
            int i = list.indexOf(vo);
            kept.put(i >= 0 ? i : --hidden, vo);
        }
        map.clear();
        choose_map.clear();
        for (Map.Entry<Integer, PhoneVO> e : kept.entrySet()) {
            if (e.getKey() >= 0) {
                map.put(e.getKey(), true);
            }
            choose_map.put(e.getKey(), e.getValue());
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    /**
     * Keys are positions of checked rows; only presence counts, since getView tests for a non-null
     * value. Its size is compared with the list size to detect full selection in multi mode.
     */
    public Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    /**
     * Same keys as map with the chosen PhoneVO as value; after updateListView it can also hold
     * negative keys for chosen contacts the current list lacks.
     */
    public Map<Integer, PhoneVO> choose_map = new HashMap<Integer, PhoneVO>();


    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.mobile_phone_listview_item, null);
            viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            viewHolder.line = view.findViewById(R.id.line);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        PhoneVO mContent = list.get(position);
        // The section is the first pinyin character as an int; this row gets the header when it is
        // the first row carrying that character.
        int section = getSectionForPosition(position);
        //如果属于当前charIndex的第一个，就显示大写的字母索引
        if (position == getPositionForSection(section)) {
            viewHolder.tv_title.setVisibility(View.VISIBLE);
            viewHolder.tv_title.setText(mContent.getPinYin());
        } else {
            viewHolder.tv_title.setVisibility(View.GONE);
        }

        // The divider shows under row 0 and between rows of the same letter, and is hidden on the
        // last row and before a new letter group.
        if(position==0){
            viewHolder.line.setVisibility(View.VISIBLE);
        }else if(position==list.size()-1){
            viewHolder.line.setVisibility(View.GONE);
        }else{
            PhoneVO temp = list.get(position+1);
            if(mContent.getPinYin().equals(temp.getPinYin())){
                viewHolder.line.setVisibility(View.VISIBLE);
            }else{
                viewHolder.line.setVisibility(View.GONE);
            }
        }

        viewHolder.tv_name.setText(mContent.getName());


        //防止CheckBox 复用
        viewHolder.checkBox.setOnCheckedChangeListener(null);

        // Without the detach above, this setChecked would run the listener left on the recycled
        // view for its old position and edit the maps.
        if (map.get(position) != null) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }

        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChoose) {
             // position is the one captured when this view was last bound.
             PhoneVO  vo =  list.get(position);
                if (isChoose) {
                    switch (type){
                        case  "1":
                            //多选
                            map.put(position, true);
                            choose_map.put(position, vo);
                            // Full selection means every row is checked; hidden contacts sit only
                            // in choose_map, so map's size counts shown rows alone.
                            if (map.size() == list.size()) {
                                listener.allChoose();
                            }
                            break;
                        case "2":
                            //单选
                            if(choose_map.size()>=1){
                                map.clear();
                                choose_map.clear();
                            }
                            map.put(position, true);
                            choose_map.put(position, vo);
                            break;
                    }


                } else {
                    switch (type){
                        case  "1":
                            //多选
                            if (map.size() == list.size()) {
                                listener.cancelAllChoose();
                            }
                            map.remove(position);
                            choose_map.remove(position);
                            break;
                        case "2":
                            //单选
                            map.remove(position);
                            choose_map.remove(position);
                            break;
                    }


                }
                // Redraws every row, so in single mode the previously checked row shows unchecked.
                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * Marks every row in both maps without calling listener.
     */
    public void allChoose() {
        for (int i = 0; i < list.size(); i++) {
            PhoneVO vo  = list.get(i);
            map.put(i, true);
            choose_map.put(i, vo);
        }
        notifyDataSetChanged();
    }
    public void cancelAllChoose() {
        // Also drops chosen contacts that updateListView kept under negative keys.
        choose_map.clear();
        map.clear();
        notifyDataSetChanged();
    }


    static final class ViewHolder {
        TextView tv_title;
        TextView tv_name;
        CheckBox checkBox;
        View line;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the first pinyin character as its int code, for example 65 for 'A'; an empty
        // pinyin makes charAt throw.
        return list.get(position).getPinYin().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan that returns the first row whose upper-cased initial equals section, or -1
        // when none does.
        for (int i = 0; i < getCount(); i++) {
            PhoneVO temp = list.get(i);
            String l = temp.getPinYin().toUpperCase();
            char firstChar = l.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        // Returns null, so the adapter offers no section objects.
        return null;
    }
}
