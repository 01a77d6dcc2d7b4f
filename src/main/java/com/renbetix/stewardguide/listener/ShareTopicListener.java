/*
 * Share callback that passes the whole TNewsEntity rather than selected fields.
 */
package com.renbetix.stewardguide.listener;

import com.renbetix.stewardguide.info.entity.TNewsEntity;

public interface ShareTopicListener {

    /**
     * @param entity 分享话题数据类
     */
    void shareTopic(TNewsEntity entity);
}
