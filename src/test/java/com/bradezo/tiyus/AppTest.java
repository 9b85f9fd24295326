package com.bradezo.tiyus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandIn;

/** Base of the app's tests: the stand-in of the remote servers runs before any screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Exceptions that ended a thread other than the test's, as each would end the app on a phone. */
    private static final List<Throwable> crashes = new CopyOnWriteArrayList<>();
    protected StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandIn.start();
        // Cleared before the handler is set, so crashes left over from an earlier test do not fail
        // this one.
        crashes.clear();
        // Replaces the default handler for the whole JVM, so exceptions on background threads are
        // recorded instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void noThreadCrashed() {
        // Stops failing paths and releases held answers, so no thread stays blocked or carries
        // over into the next test.
        standIn.failing.clear();
        standIn.held.countDown();
        // Any exception recorded from another thread fails the test here, even when every
        // assertion passed.
        assertTrue("crashed: " + crashes, crashes.isEmpty());
    }

    /** Runs the step with the network down, until its failure shows in a toast. */
    public static void offline(Runnable step) {
        // Port 1 makes every proxied connection fail, which is how the network is taken down; the
        // old values are put back in finally, even when the step or the wait fails.
        String http = System.getProperty("http.proxyPort"), https = System.getProperty("https.proxyPort");
        System.setProperty("http.proxyPort", "1");
        System.setProperty("https.proxyPort", "1");
        // Reset so that a toast from before the step cannot satisfy the wait.
        ShadowToast.reset();
        try {
            step.run();
            await(() -> toast() != null);
        } finally {
            System.setProperty("http.proxyPort", http);
            System.setProperty("https.proxyPort", https);
        }
    }

    /** Runs the main looper for a second, while answers in flight land. */
    public static void settle() {
        // A fixed one-second wait, with the looper idled about every 20 ms.
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds (the answers come from other threads). */
    public static void await(BooleanSupplier condition) {
        // Gives up after 15 seconds with "timed out". The condition is checked after each idle, so
        // work posted from other threads has run by then.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that `from` started last, which must be of that type, started for real. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each call sees the next one started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the same intent, so its extras reach the new activity.
        return start(type, intent);
    }

    public static Intent startedIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** Waits until the list has at least that many rows and lays them out. */
    public static RecyclerView rows(RecyclerView list, int count) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        // A fixed 1080 by 4000 layout binds the rows that fit; rows beyond that height have no
        // holder to look up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Taps view `id` in the list's row at that position. */
    public static void tapRow(RecyclerView list, int position, int id) {
        // Throws NullPointerException when the row at that position is not laid out.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    /** The text of view `id` in the list's row at that position. */
    public static String row(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static Dialog dialog() {
        ShadowLooper.idleMainLooper();
        // The latest dialog may already be dismissed; callers check isShowing when that matters.
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the picker dialog behind `id` once its list has entries (they load in the background). */
    public static Dialog picker(Activity activity, int id) {
        await(() -> {
            tap(activity.findViewById(id));
            Dialog picker = dialog();
            RecyclerView list = picker.findViewById(R.id.rv_state);
            // More than two entries means the background load has arrived; otherwise the dialog is
            // dismissed so that retries do not stack dialogs.
            if (list.getAdapter().getItemCount() > 2) return true;
            picker.dismiss();
            return false;
        });
        return dialog();
    }

    /** Pulls the list's refresh layout up (more = true) or down and lets its animation run. */
    public static void pull(SmartRefreshLayout layout, boolean more) {
        if (more) layout.autoLoadMore();
        else layout.autoRefresh();
        // Moves the looper clock ahead 3 seconds so the animation and its callbacks finish.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    public static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }
}
