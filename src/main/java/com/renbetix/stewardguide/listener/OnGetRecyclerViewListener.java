/*
 * The RecyclerView arrives typed as Object, so implementers must cast it before use.
 */
package com.renbetix.stewardguide.listener;

/** 功能：Fragment 控制recyclerView的效果
 *  名字：OnGetRecyclerViewListener
 */
public interface OnGetRecyclerViewListener {

    void getRecyclerView(Object recyclerView, String id);
}
