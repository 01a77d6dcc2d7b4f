/*
 * Builds a drop-down category filter with a second-level list and a third-level grid, anchored
 * under a header view. The constructor inflates and shows the popup, attaches both adapters, and
 * seeds the third level with a single "全部" placeholder. The adapters receive this helper, and
 * onItemClick confirms a choice: the second-level adapter's new selection is copied to its old one
 * and written into the shared params. Any dismissal copies the old selection back. The header
 * label is derived from the params after either path.
 */
package com.renbetix.stewardguide.goods.utils;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.GoodsSubClassifyAdapter;
import com.renbetix.stewardguide.goods.adapter.GoodsThirdClassifyAdapter;
import com.renbetix.stewardguide.goods.entity.ClassifyVO;
import com.renbetix.stewardguide.goods.entity.QueryGoodsListParams;
import com.renbetix.stewardguide.goods.listener.GoodsScreenListener;
import com.renbetix.stewardguide.login.Utils.MainPopupWindow;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.List;

public class GoodsClassifyScreenUtils implements PopupWindow.OnDismissListener {
    private MainPopupWindow classifyPop;
    private LayoutInflater inflater;
    private View classifyView;
    private CheckedTextView tv_classify;

    private ListView mListView_second;
    private GridView mGridView_three;

    private GoodsSubClassifyAdapter subClassifyAdapter;
    private GoodsThirdClassifyAdapter thirdClassifyAdapter;
    private QueryGoodsListParams goodsListParams;

    private List<ClassifyVO> thirdClassifyList;
    private List<ClassifyVO> list;
    /**
     * One reused placeholder instance, so resetting re-adds the same object instead of creating a
     * new one.
     */
    private ClassifyVO emptyEntity = new ClassifyVO();
    private GoodsScreenListener listener;
    private BaseActivity activity;

    /**
     * createClassifyDialog must run before setAdapter because it finds the list and grid that the
     * adapters are attached to.
     */
    public GoodsClassifyScreenUtils(CheckedTextView tv_classify, BaseActivity activity, GoodsScreenListener listener,
                                    LayoutInflater inflater, View classifyView, List<ClassifyVO> list,
                                    List<ClassifyVO> thirdClassifyList, QueryGoodsListParams goodsListParams) {
        this.inflater = inflater;
        this.classifyView = classifyView;
        this.tv_classify = tv_classify;
        this.thirdClassifyList = thirdClassifyList;
        this.list = list;
        this.goodsListParams = goodsListParams;
        this.activity = activity;
        this.listener = listener;
        createClassifyDialog();
        setAdapter();
    }

    /**
     * The popup is shown before the views and adapters exist. Any reset it triggers only edits the
     * list, because updateThirdAdapter skips a null adapter.
     */
    public void createClassifyDialog() {
        View dialogView = inflater.inflate(R.layout.dialog_goods_classify_screen, null, false);
        classifyPop = new MainPopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setDialogStyle(classifyPop, classifyView);
        showClassifyScreenDialog();
        mListView_second = (ListView) dialogView.findViewById(R.id.mListView_second);
        mGridView_three = (GridView) dialogView.findViewById(R.id.mGridView_three);
    }

    /**
     * The second-level adapter also receives the screen listener. The third-level adapter receives
     * the shared params.
     */
    private void setAdapter() {
        subClassifyAdapter = new GoodsSubClassifyAdapter(activity, list, this, listener);
        mListView_second.setAdapter(subClassifyAdapter);
        thirdClassifyAdapter = new GoodsThirdClassifyAdapter(activity, thirdClassifyList, this, goodsListParams);
        mGridView_three.setAdapter(thirdClassifyAdapter);

        resetThirdClassify();
    }

    /**
     * The grid is refreshed before the adapter receives the second-level id that the new entries
     * belong to.
     */
    public void updateThirdAdapter(String oldSubCategoryId) {
        if (thirdClassifyAdapter != null) {
            thirdClassifyAdapter.notifyDataSetChanged();
            thirdClassifyAdapter.updateSubCategoryId(oldSubCategoryId);
        }
    }

    /**
     * Leaves the third-level list as exactly one "全部" entry with empty ids. The list is the same
     * instance that the header refills from the network, so clearing it here affects both.
     */
    public void resetThirdClassify() {
        thirdClassifyList.clear();
        emptyEntity.setId("");
        emptyEntity.setName("全部");
        emptyEntity.setSubCategoryId("");
        thirdClassifyList.add(emptyEntity);
        updateThirdAdapter("");
    }

    private void setDialogStyle(MainPopupWindow pop, View resource) {
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setAnimationStyle(android.R.style.Animation_Dialog);
        pop.setDarkStyle(-1);
        pop.setDarkColor(Color.parseColor("#2F000000"));
        pop.resetDarkPosition();
        pop.darkBelow(resource);
        pop.setOnDismissListener(this);
    }


    /**
     * The third level is reset only when no second-level category is confirmed, so reopening after
     * a choice keeps the loaded grid.
     */
    public void showClassifyScreenDialog() {
        if (classifyPop != null) {
            classifyPop.showAsDropDown(classifyView);
            if (Utility.isEmpty(goodsListParams.getSubCategoryId())) {
                resetThirdClassify();
            }
        }
    }

    /**
     * Confirms, reloads through the listener, then dismisses. The dismissal runs
     * getQuickFilter(false), whose oldToNew now copies back the selection that was just committed.
     */
    public void onItemClick() {
        getQuickFilter(true);
        listener.classifyScreen();
        classifyPop.dismiss();
    }

    @Override
    public void onDismiss() {
        getQuickFilter(false);
    }

    /**
     * Both adapters must exist. The label shows the third-level name when a third-level id is set,
     * otherwise the confirmed second-level name, and falls back to "品类" when no second-level id is
     * set.
     */
    private void getQuickFilter(boolean confirm) {
        if (subClassifyAdapter != null && thirdClassifyAdapter != null) {
            if (confirm) {
                subClassifyAdapter.newToOld();
                goodsListParams.setSubCategoryId(subClassifyAdapter.oldSelectClassifyVO.getSubCategoryId());
            } else {
                subClassifyAdapter.oldToNew();
            }
            if (Utility.isNotEmpty(goodsListParams.getSubCategoryId())) {
                tv_classify.setSelected(true);
                if (Utility.isNotEmpty(goodsListParams.getThridCategoryId())) {
                    tv_classify.setText(thirdClassifyAdapter.selectClassifyVO.getName());
                } else {
                    tv_classify.setText(subClassifyAdapter.oldSelectClassifyVO.getName());
                }
            } else {
                tv_classify.setSelected(false);
                tv_classify.setText("品类");
            }
            tv_classify.setChecked(false);
        }
    }


}
