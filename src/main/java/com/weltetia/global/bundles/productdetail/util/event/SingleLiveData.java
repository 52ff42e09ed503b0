/*
 * LiveData of SingleEvent wrappers that allows one observer at a time: observe and observeForever
 * throw IllegalStateException while a flag is set, and either removal method clears the flag so a
 * new observer can register.
 */
package com.weltetia.global.bundles.productdetail.util.event;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 同一时间只允许一个观察者的事件LiveData。
 *
 * @param <T> 事件的数据类型
 */
public class SingleLiveData<T> extends MutableLiveData<SingleEvent<T>> {

    /**
     * Shared by both observe methods, so mixing observe and observeForever still allows only one
     * registration.
     */
    private boolean observed = false;

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super SingleEvent<T>> observer) {
        if (observed) {
            throw new IllegalStateException("cant't observer this if already observed!");
        }
        observed = true;
        super.observe(owner, observer);
    }

    @Override
    public void observeForever(@NonNull Observer<? super SingleEvent<T>> observer) {
        if (observed) {
            throw new IllegalStateException("cant't observer this if already observed!");
        }
        observed = true;
        super.observeForever(observer);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super SingleEvent<T>> observer) {
        // The flag is cleared before delegating, so any removal call lets the next observe
        // succeed.
        observed = false;
        super.removeObserver(observer);
    }

    @Override
    public void removeObservers(@NonNull LifecycleOwner owner) {
        observed = false;
        super.removeObservers(owner);
    }
}
