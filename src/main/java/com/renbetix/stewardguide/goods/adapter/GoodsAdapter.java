/*
 * Shows goods categories as tiles, each with a name, a picture and an overlay layer drawn on top.
 * Picture height follows a fixed 326:180 ratio from the width the caller gives. When a category
 * has no URL, the picture falls back to a local drawable taken from imgResource at the same
 * position.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.entity.GoodsTypeVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class GoodsAdapter extends BaseAdapter{

    private Context context;
    private BaseActivity activity;
    private List<GoodsTypeVO> list;
    /**
     * Drawables indexed by row position, used when a record's URL is empty; it needs an entry for
     * each such position.
     */
    private int[] imgResource;
    /**
     * Tile width in pixels, given by the caller and used only to derive the picture height.
     */
    private int width;
    public GoodsAdapter(Context context, List<GoodsTypeVO> list,int width,int[] imgResource){
        this.context=context;
        this.list=list;
        this.width=width;
        this.imgResource=imgResource;
        activity=(BaseActivity)context;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_information,null);
            holder.item_img_information=(ImageView)convertView.findViewById(R.id.item_img_information);
            holder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
            holder.iv_bg=(ImageView)convertView.findViewById(R.id.iv_bg);
            // Integer math rounds down, for example a width of 500 gives 500*180/326 = 276 and 652
            // gives 360.
            int height=width*180/326;//宽度一定，图片宽高比，写死
            holder.item_img_information.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
            holder.iv_bg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        GoodsTypeVO vo=list.get(position);
        holder.tv_name.setText(vo.getName());
        // The overlay layer is set again on every bind through the same helper and placeholder as
        // the picture.
        ImageUtils.setImageResource(activity,R.mipmap.goods_type_layer, holder.iv_bg, R.mipmap.default_info, 6);
         // No URL means the bundled drawable for this position is used; otherwise the picture
         // loads from the URL with rounded drawing.
         if(Utility.isEmpty(vo.getUrl())){
             ImageUtils.setImageResource(activity,imgResource[position], holder.item_img_information, R.mipmap.default_info, 6);
         }else{
             ImageUtils.setImageUrlCir(activity,vo.getUrl(), holder.item_img_information, R.mipmap.default_info, 6);
         }
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_bg;
        private ImageView item_img_information;
        private TextView tv_name;
    }
}
