/*
 * Success callback that passes a TalkWordsVO list, an id array and one additional TalkWordsVO.
 */
package com.renbetix.stewardguide.listener;

import com.renbetix.stewardguide.talk.entity.TalkWordsVO;

import java.util.List;

public interface TalkRequestSucListener {

    void requestSuccess(List<TalkWordsVO> types, String[] ids, TalkWordsVO vo);
}
