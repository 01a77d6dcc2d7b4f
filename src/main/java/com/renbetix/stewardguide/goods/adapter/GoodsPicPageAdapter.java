/*
 * Feeds a ViewPager with one picture page per GoodsPicVO. It inflates a fresh page on each
 * instantiateItem and removes it on destroyItem, loading the remote URL when present and otherwise
 * the local picture file.
 */
package com.renbetix.stewardguide.goods.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.entity.GoodsPicVO;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class GoodsPicPageAdapter extends PagerAdapter{
    private Context context;
    private List<GoodsPicVO> list;
    private int width = 0;

    public GoodsPicPageAdapter(Context context,List<GoodsPicVO> list,int width){
        this.context = context;
        this.list = list;
        this.width = width;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so identity is the right
        // match.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_goods_pic, null);
        ImageView iv_goods_pic = (ImageView)view.findViewById(R.id.iv_goods_pic);
        // With a positive width the image is full width and width pixels tall; at the default of 0
        // the layout's own size is kept.
        if(width > 0){
            iv_goods_pic.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));
        }

        GoodsPicVO vo = list.get(position);
        // An empty URL falls back to the local file, and both paths show the default image as a
        // placeholder.
        if(!Utility.isEmpty(vo.getUrl())){
            ImageUtils.setImageUrl(vo.getUrl(),iv_goods_pic, R.mipmap.default_small);
        }else{
            ImageUtils.setImageFile(vo.getGoodsPicFile(),iv_goods_pic, R.mipmap.default_small);
        }
        container.addView(view);
        return view;
    }

}
