/*
 * Event object posted through EventBus; receivers branch on getCode. After the one-argument
 * constructor, getData returns null.
 */
package com.elrivia.fuziprinter.base;

/**
 * EventBus 消息：code 区分事件，data 为附带的数据（可为空）。
 */
public class BaseEventBusEvent<T> {
    private int code;
    private T data;

    public BaseEventBusEvent(int code) {
        this.code = code;
    }

    public BaseEventBusEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
