/*
 * Static helpers that open goods screens by Intent, passing a StartGoodsListEntity under the
 * "params" key. When the context is an Activity they apply a slide-in transition. startTask maps
 * task types 0 to 4 to a screen or a dialog; any other type does nothing.
 */
package com.renbetix.stewardguide.goods.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.activity.ImprovedCustomerInfoActivity;
import com.renbetix.stewardguide.goods.activity.GoodsListActivity;
import com.renbetix.stewardguide.goods.activity.GoodsManageActivity;
import com.renbetix.stewardguide.goods.activity.RemarkGoodsListActivity;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.login.Utils.LoginInfoSaveUtils;
import com.renbetix.stewardguide.login.activity.MainActivity;
import com.renbetix.stewardguide.login.entity.TaskCountEntity;
import com.renbetix.stewardguide.login.listener.OnStartInfoActListener;
import com.renbetix.stewardguide.system.utils.AppPermission;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;

/*
 *@ClassName com.renbetix.stewardguide.goods.utils
 *@ClassName 各个Activity意图启动
 */
public class StartActivity {

    /**
     * 进入商品清单界面
     */
    public static void startGoodsList(Context context, StartGoodsListEntity entity){
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("params",entity);
        context.startActivity(intent);
        // The transition must follow startActivity to apply to that launch; a non-Activity context
        // gets the default animation.
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    /**
     * 进入商品管理界面
     */
    public static void startGoodsManage(Context context, StartGoodsListEntity entity){
        Intent intent = new Intent(context, GoodsManageActivity.class);
        intent.putExtra("params",entity);
        context.startActivity(intent);
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    /**
     * 进入商品管理界面
     */
    public static void startGoodsManageForResult(Context context, StartGoodsListEntity entity, int requestCode){
        Intent intent = new Intent(context, GoodsManageActivity.class);
        intent.putExtra("params",entity);
        // Only a FragmentActivity starts the screen for a result; any other context starts
        // nothing, yet a plain Activity still runs the transition.
        if (context instanceof FragmentActivity){
            ((FragmentActivity)context).startActivityForResult(intent,requestCode);
        }
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    /**
     * 进入上架商品界面
     */
    public static void startGoodsPutaway(Context context, StartGoodsListEntity entity){
        // Opens the same screen as startGoodsList; the entity's fields decide what the list shows.
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("params",entity);
        context.startActivity(intent);
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    /**
     * activity is used for launching and the permission check, while context is passed only to the
     * content dialog.
     */
    public static void startTask(int taskType, BaseActivity activity, Context context, OnStartInfoActListener listener, TaskCountEntity entity){
        // Stays null for cases 0 and 2, which launch on their own, and for unknown types, so the
        // final launch is skipped.
        Intent intent = null;
        switch (taskType) {
            case 0://商品上架
                StartGoodsListEntity listEntity = new StartGoodsListEntity();
                // Without this permission the putaway screen does not open and this code shows no
                // message.
                if(LoginInfoSaveUtils.checkMakePermission(activity,AppPermission.SXSP.toString())){
                    // Sets the model code, request URL and title that the goods list screen
                    // receives in its entity.
                    listEntity.setGoodsModelCode("OFF_PUB");
                    listEntity.setUrl(Urls.TYPE_TO_GOODS);
                    listEntity.setName("上架商品");
                    startGoodsPutaway(activity,listEntity);
                }
                break ;

            case 1://商品推荐
                intent = new Intent(activity, RemarkGoodsListActivity.class);
                // allRemark is added only when Utility.isNotEmpty passes for the recommend flag
                // and the flag is false; entity must be non-null for this case.
                if(Utility.isNotEmpty(entity.getRecommend()) && !entity.getRecommend()){
                    intent.putExtra("allRemark","allRemark");
                }
                break ;
            case 2://内容发布
                // The dialog handles the next step through the listener, so no intent is built
                // here.
                DialogUtils.taskPushContentType(context, activity, listener);
                break ;
            case 3://店铺设置
                intent = new Intent(activity, MainActivity.class);
                // Opens MainActivity with the extra "position" set to 2.
                intent.putExtra("position",2);
                break ;

            case 4://完善资料
                intent = new Intent(activity, ImprovedCustomerInfoActivity.class);
                break ;
        }
        // Launches whatever intent the switch built, with the activity passed to BaseActivity's
        // two-argument startActivity.
        if(intent!=null)
            activity.startActivity(intent,activity);
    }
}
