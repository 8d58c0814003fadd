package com.tortario.pod.android.utils;

import static org.junit.Assert.assertEquals;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.support.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A dialog message reaches the screen once and is not shown again when observers are added anew. */
@RunWith(RobolectricTestRunner.class)
public class SingleButtonDialogTest {

    private static LifecycleOwner resumedOwner() {
        final LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = new LifecycleOwner() {
            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry[0];
            }
        };
        registry[0] = new LifecycleRegistry(owner);
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return owner;
    }

    @Test
    public void eachValueIsDeliveredOnceAndNotReplayed() {
        LifecycleOwner owner = resumedOwner();
        SingleButtonDialog dialog = new SingleButtonDialog();
        final List<Integer> shown = new ArrayList<>();
        SingleButtonDialog.ShowSingleButtonDialogObserver observer = new SingleButtonDialog.ShowSingleButtonDialogObserver() {
            @Override
            public void onNewMessage(int resId) {
                shown.add(resId);
            }
        };
        dialog.observe(owner, observer);
        dialog.setValue(7);
        // The fragment registers its observers again when its view is rebuilt.
        dialog.observe(owner, observer);
        dialog.setValue(8);

        assertEquals(2, shown.size());
        assertEquals(7, (int) shown.get(0));
        assertEquals(8, (int) shown.get(1));
    }

    @Test
    public void anIssuePositionSetBeforeObservingArrivesOnce() {
        AddIssueItemDialog dialog = new AddIssueItemDialog();
        dialog.setValue(3);
        final List<Integer> positions = new ArrayList<>();
        AddIssueItemDialog.ShowIssueOnItemObserver observer = new AddIssueItemDialog.ShowIssueOnItemObserver() {
            @Override
            public void onAddIssue(Integer position) {
                positions.add(position);
            }
        };
        dialog.observe(resumedOwner(), observer);
        dialog.observe(resumedOwner(), observer);

        assertEquals(1, positions.size());
        assertEquals(3, (int) positions.get(0));
    }
}
