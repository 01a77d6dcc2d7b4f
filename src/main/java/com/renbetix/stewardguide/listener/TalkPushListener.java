package com.renbetix.stewardguide.listener;

import android.widget.EditText;
import android.widget.TextView;

import com.renbetix.stewardguide.talk.entity.TalkWordsVO;

/**
 * 话术话题界面 分享点击事件
 */
public interface TalkPushListener {

    /**
     * @param entity 点击出现popupWindow 的实体类
     * @param posit  点击出现popupWindow 的item位置
     */
    void talkPushListener(TalkWordsVO entity, int posit);

    /**
     * @param view  popupWindow 分享类型为一张图片的view
     * @param view2 popupWindow 分享类型为多张图片的view
     */
    void talkPushView(EditText view, TextView view2);
}
