/*
 * Pairs a code string with a payload of any type. The one-argument constructor leaves data null,
 * so getData returns null for events built that way.
 */
package com.renbetix.stewardguide.login.entity;

/**
 * EventBus event: a code telling the receivers what happened, and optional data.
 */
public class Event<T> {

    private String code;
    private T data;

    public Event(String code) {
        this.code = code;
    }

    public Event(String code, T data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
