/*
 * Builds one section of a filter screen: a title, an optional multi-select note and a grid of
 * options fed by a ScreenRuleAdapter. At most six options are shown until the "more" control is
 * tapped. Each tap switches between the full option list and the first six, changing the arrow
 * icon on each switch. Callers place the section with getView and read the selections through
 * getAdapter.
 */
package com.renbetix.stewardguide.system.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.adapter.ScreenRuleAdapter;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.goods.entity.ScreenVO;
import com.renbetix.stewardguide.views.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName:          CreatListUtils
 */
public class CreatListUtils implements View.OnClickListener {
    private NoScrollGridView gridView;
    private TextView tv_title,tv_sub_title,tv_next;
    private View view,line;
    private ScreenVO vo;
    private int position=0;
    private List<CodeVo> list = new ArrayList<>();
    private LayoutInflater inflater;
    private ScreenRuleAdapter adapter;
    /**
     * Always overwritten in the constructor by the section's choose type, which the adapter gets
     * as the selection mode.
     */
    private String select="single";
    private String type;
    private Context context;

    /**
     * The order matters: init must inflate the views before setAdapter and setListener use
     * gridView and tv_next.
     */
    public CreatListUtils(Context context,LayoutInflater inflater, ScreenVO vo,int position,String type) {
        this.inflater=inflater;
        this.vo=vo;
        this.position=position;
        this.type=type;
        this.select=vo.getChooseType();
        this.context=context;
        init();
        setAdapter();
        setListener();
    }

    private void init(){
        view= inflater.inflate(R.layout.screen_rule_module,null);
        gridView = (NoScrollGridView) view.findViewById(R.id.gridView);
        tv_title = (TextView)view.findViewById(R.id.tv_title);
        tv_sub_title =(TextView)view.findViewById(R.id.tv_sub_title);
        tv_next =(TextView)view.findViewById(R.id.tv_next);
        line = view.findViewById(R.id.line);
        tv_title.setText(vo.getTitle()+"");
        // The "可多选" subtitle appears only for the "double" choose type; any other or empty value
        // leaves the subtitle as it is in the layout.
        if(!Utility.isEmpty(vo.getChooseType())){
            if(vo.getChooseType().equals("double"))
            tv_sub_title.setText("（可多选）");
        }
        // The divider is hidden for the first section so the list does not start with a line.
        if(position==0){
            line.setVisibility(View.GONE);
        }
    }

    private void setAdapter(){
        list.clear();
        // With more than six options only the first six are shown and the more control appears.
        // With six or fewer it stays hidden, so onClick can never run for such a section.
        if(vo.getContent().size()>6){
            tv_next.setVisibility(View.VISIBLE);
            List<CodeVo> more=vo.getContent();
            for(int i=0;i<6;i++){
                list.add(more.get(i));
            }
        }else {
            list.addAll(vo.getContent());
            tv_next.setVisibility(View.GONE);


        }
        // The adapter holds this same list object, so onClick can refill it in place and then just
        // notify.
        adapter = new ScreenRuleAdapter(context,list,select,vo,type);
        gridView.setAdapter(adapter);
    }

    public View getView(){
        return view;
    }

    public ScreenRuleAdapter getAdapter(){
        return adapter;
    }

    private void setListener(){
        tv_next.setOnClickListener(this);
    }

    /**
     * 更多的监听
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Six or fewer entries means the list is collapsed. Example: with 9 options a tap
                // shows all 9 with the up arrow, and the next tap goes back to 6 with the down
                // arrow.
                if(list.size()<=6){
                    tv_next.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.top,0);
                    list.clear();
                    list.addAll(vo.getContent());
                }else {
                    tv_next.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.bottom,0);
                    List<CodeVo> more=vo.getContent();
                    list.clear();
                    for(int i=0;i<6;i++){
                        list.add(more.get(i));
                    }
                }

                break;


            default:
                break;
        }
        // Runs for every click, including ids other than tv_next.
        adapter.notifyDataSetChanged();
    }
}
