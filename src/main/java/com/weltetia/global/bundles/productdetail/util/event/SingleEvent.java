/*
 * Wraps one value so the first getContent call returns it and each later call returns null, which
 * lets an observed event be handled only once.
 */
package com.weltetia.global.bundles.productdetail.util.event;

/**
 * 用于LiveData发送事件的消耗品
 *
 * @param <T> 消息的数据类型
 */
public class SingleEvent<T> {
    private T content;
    private boolean consumed = false;

    public SingleEvent(T content) {
        this.content = content;
    }

    /**
     * 获取事件的数据，如果事件的数据被获取过了，则此方法放回null
     *
     */
    public T getContent() {
        if (consumed) {
            return null;
        } else {
            consumed = true;
            return content;
        }
    }
}
