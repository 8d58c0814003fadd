package com.tortario.pod.android.utils;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * A one-shot event, delivered like SingleButtonDialog, carrying the position of the item an
 * issue is to be added to.
 */
public class AddIssueItemDialog extends SingleButtonDialog {

    public void observe(LifecycleOwner owner, final ShowIssueOnItemObserver observer) {
        observe(owner, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer position) {
                if (position != null) {
                    observer.onAddIssue(position);
                }
            }
        });
    }

    public interface ShowIssueOnItemObserver {
        void onAddIssue(Integer position);
    }
}
