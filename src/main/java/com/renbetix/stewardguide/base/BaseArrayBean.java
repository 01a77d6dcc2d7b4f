/*
 * Holds one parsed reply whose payload is a list; callers read the status from getMag and getMsg,
 * then the items from whichever of getList, getObj or getData the endpoint fills, the other two
 * staying null.
 */
package com.renbetix.stewardguide.base;

import java.io.Serializable;
import java.util.List;

/**
 * Reply envelope whose payload is a list: {"mag":"200","msg":"...","list":[...]} (some replies
 * carry it under "obj" or "data").
 */
public class BaseArrayBean<T> implements Serializable {

    private String mag;
    private String msg;
    private List<T> list;
    private List<T> obj;
    /**
     * All three lists default to null rather than empty, so a reply without its payload key leaves
     * null here; check before iterating.
     */
    private List<T> data;

    public String getMag() {
        return mag;
    }

    public void setMag(String mag) {
        this.mag = mag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public List<T> getObj() {
        return obj;
    }

    public void setObj(List<T> obj) {
        this.obj = obj;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseArrayBean{mag='" + mag + "', msg='" + msg + "', list=" + list + ", obj=" + obj + "}";
    }
}
