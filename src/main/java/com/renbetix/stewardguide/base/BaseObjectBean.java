/*
 * Holds one parsed reply whose payload is a single object; getMag and getMsg give the status and
 * getObj or getData the payload, with a list slot for replies that send an array.
 */
package com.renbetix.stewardguide.base;

import java.io.Serializable;
import java.util.List;

/**
 * Reply envelope whose payload is one object: {"mag":"200","msg":"...","obj":{...}} (some
 * replies carry it under "data").
 */
public class BaseObjectBean<T> implements Serializable {

    private String mag;
    private String msg;
    private T obj;
    private T data;
    /**
     * Every payload slot stays null when never set, so callers read the slot their endpoint uses
     * and check it for null.
     */
    private List<T> list;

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

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "BaseObjectBean{mag='" + mag + "', msg='" + msg + "', obj=" + obj + ", data=" + data + ", list=" + list + "}";
    }
}
