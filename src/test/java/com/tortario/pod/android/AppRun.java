package com.tortario.pod.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModelProvider;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.galtalin.pod.android.R;
import com.squareup.picasso.Picasso;
import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.activities.SetRunVehicleActivity;
import com.tortario.pod.android.location.LocationUtil;
import com.tortario.pod.android.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import uk.co.galnorio.thermalib.ThermaLib;

/**
 * Test helper: runs the app as a user does, under Robolectric against the POD server's stand-in
 * (PodServerRule). Starts the launcher, follows the activities the app starts, types and taps, and
 * lets the main looper run until the server's answers (Retrofit 1 delivers them there) have come.
 */
public class AppRun {

    private static int fixes;
    private ActivityController<? extends Activity> controller;

    private AppRun(ActivityController<? extends Activity> controller) {
        this.controller = controller;
    }

    /** A fresh start of the app from its launcher: LoginActivity, as the home screen starts it. */
    public static AppRun launch() {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * Starts the activity the intent names (as the system would, e.g. for a link) in a fresh
     * process.
     */
    public static AppRun start(Intent intent) {
        freshProcess();
        if (intent.getComponent() == null) { // resolved through the manifest's filters
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no activity takes " + intent, target);
            intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        }
        Class<? extends Activity> type = activityClass(intent);
        AppRun run = new AppRun(Robolectric.buildActivity(type, intent).setup());
        run.idle();
        return run;
    }

    /**
     * Resets the statics a process starts with (PodServerRule calls it when a test ends, as the
     * app's process would end): the side menu's row, the location permission waiters, the
     * view model factory that would keep an earlier test's Application, the file provider's
     * roots that would keep an earlier test's files folder, Picasso's instance and the thermometer
     * library's instance.
     */
    static void freshProcess() {
        Constants.SELECTED_SIDE_MENU_POSITION = 0;
        ThermaLib.close();
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
            Field waiting = LocationUtil.class.getDeclaredField("waitingForPermission");
            waiting.setAccessible(true);
            ((List<?>) waiting.get(null)).clear();
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Field picasso = Picasso.class.getDeclaredField("singleton");
            picasso.setAccessible(true);
            Picasso used = (Picasso) picasso.get(null);
            picasso.set(null, null);
            if (used != null) used.shutdown();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public Activity activity() {
        return controller.get();
    }

    /**
     * The next intent the app started (share, call, camera...), or null. The system's permission
     * dialogs are passed over: they stay unanswered (tests grant permissions beforehand).
     */
    public Intent nextStarted() {
        Intent intent;
        do {
            intent = shadowOf(activity()).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    /**
     * Moves on to the activity the app started, built from its intent; the one it left is
     * destroyed when it finished itself. Fails when the app started none or another one.
     */
    public AppRun follow(Class<? extends Activity> expected) {
        Intent intent = until(new Callable<Intent>() {
            @Override
            public Intent call() {
                return nextStarted();
            }
        });
        assertNotNull("the app started no activity", intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        if (activity().isFinishing()) controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(activityClass(intent), intent).setup();
        idle();
        return this;
    }

    public <T extends View> T view(int id) {
        T view = activity().findViewById(id);
        assertNotNull("no view " + activity().getResources().getResourceEntryName(id) + " on screen", view);
        return view;
    }

    public AppRun type(int id, String text) {
        TextView field = view(id);
        field.requestFocus();
        field.setText(text);
        return this;
    }

    public AppRun click(int id) {
        view(id).performClick();
        idle();
        return this;
    }

    /** Taps the toolbar's action (the home screen's scan or search). */
    public AppRun clickAction(int id) {
        shadowOf(activity()).clickMenuItem(id);
        idle();
        return this;
    }

    /** The device's back button. */
    public AppRun back() {
        activity().onBackPressed();
        return wait(1);
    }

    /** The keyboard's Done key on the field. */
    public AppRun done(int id) {
        TextView field = view(id);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        return this;
    }

    /** Chooses the spinner's entry that shows the text. */
    public AppRun select(int spinnerId, String text) {
        Spinner spinner = view(spinnerId);
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (text.equals(textOf(adapter.getView(i, null, spinner)))) {
                spinner.setSelection(i);
                idle();
                return this;
            }
        }
        throw new AssertionError("spinner has no entry " + text);
    }

    private static String textOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textOf(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /** Taps the shown view (in a dialog first, then on the screen) that reads the text. */
    public AppRun clickText(String text) {
        View view = null;
        for (Dialog dialog : dialogs()) {
            if (view == null) view = find(dialog.getWindow().getDecorView(), text);
        }
        if (view == null) view = find(activity().getWindow().getDecorView(), text);
        assertNotNull("nothing reads " + text, view);
        view.performClick();
        idle();
        return this;
    }

    /** Whether the text shows: on the screen (snackbars, field errors included), in a dialog or a toast. */
    public boolean shows(String text) {
        idle();
        if (find(activity().getWindow().getDecorView(), text) != null || ShadowToast.showedToast(text)) return true;
        for (Dialog dialog : dialogs()) {
            if (find(dialog.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    /** The dialogs showing over the current activity. */
    public List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != activity()) context = ((ContextWrapper) context).getBaseContext();
            if (dialog.isShowing() && context == activity()) showing.add(dialog);
        }
        return showing;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return view;
        if (view instanceof android.support.design.widget.TextInputLayout
                && text.equals(String.valueOf(((android.support.design.widget.TextInputLayout) view).getError()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Runs the main looper until no request to the server is under way and their answers have
     * been handed on, for at most 30 s. Retrofit 1 names its worker thread after the request while
     * it runs; an idle-named worker that is running is taking a request or handing an answer on.
     */
    public AppRun idle() {
        until(new Callable<Boolean>() {
            int quiet;

            @Override
            public Boolean call() {
                quiet = requestUnderWay() ? 0 : quiet + 1;
                return quiet >= 5 ? true : null;
            }
        });
        return this;
    }

    private static boolean requestUnderWay() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Retrofit-")
                    && (!thread.getName().equals("Retrofit-Idle") || thread.getState() == Thread.State.RUNNABLE)) return true;
        }
        return false;
    }

    /**
     * Runs the main looper until the step gives a value other than null or false, for at most 30 s
     * of real time, and returns it.
     */
    public static <T> T until(Callable<T> step) {
        try {
            for (int i = 0; i < 3000; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                T value = step.call();
                if (value != null && !Boolean.FALSE.equals(value)) return value;
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("the app did not get there within 30 s");
    }

    // ---- the steps every job begins with ----

    /** On the login screen: types the e-mail and password and taps the login button. */
    public AppRun logIn(String email, String password) {
        return type(R.id.etUsername, email).type(R.id.etPassword, password).click(R.id.frag_login_btn);
    }

    /** On the run and vehicle screen: chooses both and taps Continue. */
    public AppRun chooseRunAndVehicle(String run, String vehicle) {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Spinner runs = view(R.id.spinnerRun);
                return runs.getAdapter() != null;
            }
        });
        return select(R.id.spinnerRun, run).select(R.id.spinnerVehicle, vehicle).click(R.id.btnContinue);
    }

    /** From the launcher to the home screen: logs in, chooses run and vehicle. */
    public static AppRun home(String email, String password, String run, String vehicle) {
        return launch().logIn(email, password).follow(SetRunVehicleActivity.class)
                .chooseRunAndVehicle(run, vehicle).follow(HomeActivity.class);
    }

    /** On the home screen: opens the side menu. */
    public AppRun openDrawer() {
        DrawerLayout drawer = view(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        return this;
    }

    /** On the home screen: opens the side menu and taps its row at the position. */
    public AppRun openMenuRow(int position) {
        openDrawer();
        RecyclerView rows = view(R.id.rvSideMenu);
        rows.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
        assertNotNull("side menu row " + position + " not shown", row);
        row.itemView.findViewById(R.id.side_menu_item_background).performClick();
        return wait(1); // the drawer slides shut
    }

    /**
     * Lets the seconds pass on the main looper's clock (timers), with a frame every 16 ms: views
     * that slide (the drawer) move on when drawn, by computeScroll, which the frame calls.
     */
    public AppRun wait(int seconds) {
        for (int frame = 0; frame < seconds * 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            scroll(activity().getWindow().getDecorView());
        }
        return idle();
    }

    /** Hands the intent to the activity on top, as Android does for a singleTop activity. */
    public AppRun newIntent(Intent intent) {
        controller.newIntent(intent);
        return idle();
    }

    /**
     * Rotates the screen while the step's request is under way: the server, which holds its state
     * for each request, answers only once the activity has been built again.
     */
    public AppRun rotateDuring(Object serverState, Runnable step) {
        synchronized (serverState) {
            step.run();
            shadowOf(Looper.getMainLooper()).idle();
            activity().recreate();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return idle();
    }

    private static void scroll(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scroll(((ViewGroup) view).getChildAt(i));
        }
    }

    /** On My Deliveries: the customer's row in the tab (0 to deliver, 1 delivered), or null. */
    public View listed(int tab, String customer) {
        View page = screen().getChildFragmentManager().getFragments().get(tab).getView();
        RecyclerView list = page == null ? null : (RecyclerView) page.findViewById(R.id.deliveryList);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            if (customer.equals(((TextView) item.findViewById(R.id.txtCustomerName)).getText().toString())) return item;
        }
        return null;
    }

    /** On My Deliveries: taps the icon on the customer's row of the tab, once it is listed. */
    public AppRun openRow(final int tab, final String customer, int iconId) {
        until(new Callable<View>() {
            @Override
            public View call() {
                return listed(tab, customer);
            }
        }).findViewById(iconId).performClick();
        return idle();
    }

    /** The row at the position of the list on screen, scrolled to. */
    public View row(int listId, int position) {
        return row((RecyclerView) view(listId), position);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view of the dialog shown last. */
    public static <T extends View> T dialogView(int id) {
        T view = ShadowDialog.getLatestDialog().findViewById(id);
        assertNotNull("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " in the dialog", view);
        return view;
    }

    /** The screen shown in the home screen's frame_home. */
    public Fragment screen() {
        return ((FragmentActivity) activity()).getSupportFragmentManager().findFragmentById(R.id.frame_home);
    }

    /** A finger's touch on the view at x, y (down, move or up). */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The device's location is on and the app may read it (set before the app starts). */
    public static void locationOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * The device's position arrives from GPS; each fix a minute after the one before, so that none
     * is held back as too soon.
     */
    public AppRun moveTo(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis() + fixes * 60000);
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + fixes++ * 60000000000L);
        shadowOf((LocationManager) activity().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        return idle();
    }

    /**
     * Waits until the image view shows a picture of the size: Picasso loads it in the background
     * and hands finished loads on in batches, 200 ms apart on the app's clock.
     */
    public static void awaitPicture(final ImageView view, final int width, final int height) {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Bitmap shown = view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
                return shown != null && shown.getWidth() == width && shown.getHeight() == height;
            }
        });
    }
}
