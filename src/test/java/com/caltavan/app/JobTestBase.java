package com.caltavan.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caltavan.app.base.ActivityManager;
import com.caltavan.app.base.App;
import com.caltavan.app.home.SplashActivity;
import com.caltavan.app.module.MainActivity;
import com.caltavan.app.module.login.activity.LoginActivity;
import com.caltavan.app.printer.BasePrinter;
import com.caltavan.app.utils.AppUtil;
import com.caltavan.app.utils.PermissionUtils;
import com.caltavan.backend.BackendServer;
import com.feasycom.spp.controler.SimulatedPrinter;
import com.telrovex.sdk.BluetoothUtil;
import com.telrovex.sdk.PrinterInstance;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as its host does: App from the manifest, against the backend stand-in on a free
 * loopback port (the Kalle stand-in's app.server setting points the app's URLs at it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected static final String PASSWORD = "abc12345";
    /**
     * Shared by every test in the JVM, so each newPhone call gets a new low part.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();
    protected static BackendServer backend;
    protected App app;

    @Before
    public void startHost() throws Exception {
        // Started once per JVM, and app.server is set only then, so every later test talks to the
        // same port that start(0) chose.
        if (backend == null) {
            backend = new BackendServer();
            System.setProperty("app.server", "http://127.0.0.1:" + backend.start(0));
        }
        app = (App) RuntimeEnvironment.getApplication();
        // The host's network is up and validated: tell the app's NetworkManager, as the system would.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        // Lets the main looper run whatever the network callbacks queued before the rest of the
        // setup.
        idle();
        // Singletons outlive the Application of an earlier test in this JVM: start them afresh.
        ActivityManager.getInstance().finishOtherActivity((Activity) null);
        // Cleared before init so that the printer init sets up belongs to this test's App.
        Field printer = PrinterInstance.class.getDeclaredField("mPrinter");
        printer.setAccessible(true);
        printer.set(null, null);
        PrinterInstance.init(app);
        // ButterKnife re-enables clicks by a post that an earlier test's looper reset may have dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Cleared so that a printer picked in an earlier test does not carry over into this one.
        Field current = BasePrinter.class.getDeclaredField("currentPrinter");
        current.setAccessible(true);
        current.set(null, null);
        AppUtil.setDisconnectFromUser(false);
        SimulatedPrinter.reset();
    }

    @After
    public void closePrinterLink() {
        BluetoothUtil.getInstance().closeConnection();
        idle();
        SimulatedPrinter.reset();
    }

    /** Bluetooth on, with the stand-in label printer paired at this address and the app allowed to use it. */
    protected void printerNearby(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        // This is the name the app sees when it lists the paired devices.
        shadowOf(device).setName("PT-112DC");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        shadowOf(app).grantPermissions(PermissionUtils.BLUETOOTH_PERMISSION);
    }

    /** A mobile number no other test uses. */
    protected static String newPhone() {
        // Always "139" plus eight digits, since the sum stays below 10^8. For example, counter 3
        // and nanoTime ending in 457 give 3 + 4,570,000, which makes "13904570003". While the
        // counter is below 10000 its low four digits differ, so numbers made in one run never
        // collide.
        return String.format("139%08d", PHONES.incrementAndGet() + (int) (System.nanoTime() % 1000) * 10000);
    }

    protected static void idle() {
        // Runs every task that is due now without moving the looper's clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (requests answer on it) until the condition holds, at most 15 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, 15, Duration.ofMillis(10), condition);
    }

    /**
     * The same, at most the given seconds, moving the looper's clock by the step each round (zero
     * holds it, so that the app's own timeouts wait while threads take real time).
     */
    protected static void waitUntil(String what, int seconds, Duration step, BooleanSupplier condition) {
        // Uses the wall clock, not the looper's, because the step may be zero.
        long end = System.currentTimeMillis() + seconds * 1000L;
        // The condition is checked first, so one that already holds returns without touching the
        // looper.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // With the 10 ms default, the looper's clock advances about as fast as the real time
            // slept in each round.
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass replaces any component the caller set. setup() takes the screen through create,
        // start and resume.
        return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** The screen the app asked to start last, started as the system would, or null. */
    protected Activity next() {
        // Each call consumes the intent it returns, so each started screen is handed out once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next started screen and asserts its class. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> screen) {
        Activity[] started = new Activity[1];
        // The array carries the screen out of the lambda. Every poll consumes one started intent,
        // so if a different screen starts first, the assertion below fails instead of that screen
        // being skipped.
        waitUntil(screen.getSimpleName(), () -> (started[0] = next()) != null);
        assertTrue(started[0].getClass().getName(), screen.isInstance(started[0]));
        return (T) started[0];
    }

    protected static String toast() {
        // null when no toast has been shown since the last ShadowToast.reset().
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view of the type in the tree (with the text, when given). */
    protected static <T extends View> T find(View view, Class<T> type, String text) {
        // Searches depth first, checking a view before its children. A text is compared only
        // through a TextView cast.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps and returns the toast that answers. */
    protected static String tapForToast(Activity screen, int id) {
        // Cleared so that a toast from an earlier action is not taken as the answer.
        ShadowToast.reset();
        click(screen, id);
        waitUntil("a toast", () -> toast() != null);
        return toast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Keyed by view id alone, across screens and tests, so the same id on another screen also
     * waits.
     */
    private static final java.util.Map<Integer, Long> LAST_CLICKS = new java.util.HashMap<>();

    /** A user's tap; a second one on the same button waits a second, as the app drops faster repeats. */
    protected static void click(Activity activity, int id) {
        // For example, a last tap at t followed by another at t + 300 ms waits 710 ms.
        long wait = LAST_CLICKS.getOrDefault(id, 0L) + 1010 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        LAST_CLICKS.put(id, System.currentTimeMillis());
        View view = activity.findViewById(id);
        // performClick is false when no listener is set. The resource name identifies the view in
        // the failure message.
        assertTrue("clickable " + activity.getResources().getResourceEntryName(id), view.performClick());
        // Runs what the click posted before the test goes on.
        idle();
    }

    /** Signs in through the login screen, as a user does, and returns the main screen it opens. */
    protected MainActivity signIn(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.ed_uin, phone);
        type(login, R.id.ed_pwd, password);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_is_protocol)).setChecked(true);
        click(login, R.id.login);
        return next(MainActivity.class);
    }

    /** A new user who runs a new company, signed in. */
    protected MainActivity signInAsAdmin(String phone) {
        // substring(7) gives the last four digits, so "13904570003" yields "0003". Below,
        // "91110000" plus the ten digits after the first makes an 18-character code.
        backend.createUser(phone, PASSWORD, "管理员" + phone.substring(7));
        backend.createOrganization(phone, "测试公司" + phone.substring(7), "91110000" + phone.substring(1), 1);
        return signIn(phone, PASSWORD);
    }

    /** The splash screen launched as the launcher does, run until it has moved on. */
    protected Activity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class)).setup().get();
        // isFinishing becomes true once the splash has called finish().
        waitUntil("the splash to move on", splash::isFinishing);
        // null if the splash finished without starting another screen.
        return next();
    }
}
