/*
 * Lists contacts with a letter header and a check box per row. choose_map holds the checked
 * contacts keyed by row. updateListView swaps in a filtered list and moves the choices to their
 * new rows, so choices made before filtering survive. getPositionForSection finds the first row of
 * a letter, both for the header logic and for letter jumps by the caller.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.FixedPersonVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contacts sorted by pinyin, with a letter header over the first contact of each letter and a
 * check box each: choose_map holds the checked contacts by row, for pushing goods or news to them.
 */
public class ComparAdapter extends BaseAdapter {
    private Context context;
    private List<FixedPersonVO> list;
    /**
     * Keys of 0 or more are visible rows. Negative keys hold chosen contacts the current list
     * hides.
     */
    public Map<Integer, FixedPersonVO> choose_map = new HashMap<Integer, FixedPersonVO>();

    public ComparAdapter(Context context, List<FixedPersonVO> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Shows a new (filtered) list; checked contacts keep their checks at their new rows, and those
     * the list hides stay chosen under negative keys, which no row has.
     */
    public void updateListView(List<FixedPersonVO> list) {
        // Worked example: A is checked at row 0 and B at row 3, and the new list is [B, C]. B is
        // keyed 0, and A is not found and keyed -1. A second hidden contact would get -2. Clearing
        // the filter later re-finds A at its row.
        Map<Integer, FixedPersonVO> kept = new HashMap<Integer, FixedPersonVO>();
        int hidden = 0;
        for (FixedPersonVO chosen : choose_map.values()) {
            // A null list hides every chosen contact. indexOf matches by equals.
            int row = list == null ? -1 : list.indexOf(chosen);
            kept.put(row >= 0 ? row : --hidden, chosen);
        }
        choose_map.clear();
        choose_map.putAll(kept);
        this.list = list;
        notifyDataSetChanged();
    }

    private static char letterOf(FixedPersonVO vo) {
        String pinyi = vo.getPinyi();
        // A null or empty pinyin files the contact under '#'. Otherwise the first letter is
        // upper-cased, so "li" goes under 'L'.
        return pinyi == null || pinyi.isEmpty() ? '#' : Character.toUpperCase(pinyi.charAt(0));
    }

    /** The first row whose contact's letter is section, or -1. */
    public int getPositionForSection(int section) {
        // A linear scan, run once per bound row by getView. It assumes the list is sorted by
        // letter, as the header logic needs.
        for (int i = 0; i < getCount(); i++) {
            if (letterOf(list.get(i)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_contacts, null);
        }
        final FixedPersonVO vo = list.get(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
        char letter = letterOf(vo);
        catalog.setText(String.valueOf(letter));
        // The header shows only on the first row with its letter. In [Li, Liu, Ma], rows 0 and 2
        // show L and M, and row 1 hides it.
        catalog.setVisibility(position == getPositionForSection(letter) ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.name)).setText(vo.getName());
        ImageLoader.getInstance().displayImage(vo.getPhoto(), (ImageView) convertView.findViewById(R.id.photo));
        CheckBox check = (CheckBox) convertView.findViewById(R.id.checkbox);
        // Detached first so restoring the state of a recycled view does not change the previous
        // row's entry.
        check.setOnCheckedChangeListener(null);
        check.setChecked(choose_map.containsKey(position));
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    choose_map.put(position, vo);
                } else {
                    choose_map.remove(position);
                }
            }
        });
        return convertView;
    }
}
