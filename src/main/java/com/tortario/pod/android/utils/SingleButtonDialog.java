package com.tortario.pod.android.utils;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A one-shot event for a screen: each value set is delivered once, to one observer, and is not
 * delivered again to observers registered later (e.g. when a fragment builds its view again).
 */
public class SingleButtonDialog extends MutableLiveData<Integer> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<Integer> observer) {
        super.observe(owner, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer value) {
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        });
    }

    /**
     * Delivers each message id that is not null to the observer.
     */
    public void observe(LifecycleOwner owner, final ShowSingleButtonDialogObserver observer) {
        observe(owner, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer resId) {
                if (resId != null) {
                    observer.onNewMessage(resId);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable Integer value) {
        mPending.set(true);
        super.setValue(value);
    }

    public interface ShowSingleButtonDialogObserver {
        void onNewMessage(@StringRes int resId);
    }
}
