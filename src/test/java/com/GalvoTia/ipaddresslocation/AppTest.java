package com.GalvoTia.ipaddresslocation;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import config.AppConfig;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** Runs the app under Robolectric with the stand-in servers as its network and a fresh process state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;
    protected static Path storage;

    @BeforeClass
    public static void startServers() throws IOException {
        if (server == null) {
            server = StandInServer.start().useAsProxy();
        }
        storage = Files.createTempDirectory("storage");
        System.setProperty("firebase.storage.dir", storage.toString());
    }

    @Before
    public void freshProcess() {
        // As the host starts the content providers of the merged manifest before the app's code
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.GalvoTia.ipaddresslocation.firebaseinitprovider");
        freshProcessLifecycle();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.GalvoTia.ipaddresslocation.lifecycle-process");
        AppConfig.freshStart = true;
        AppConfig.webLinks = null;
        AppConfig.coins = null;
        AppConfig.loggedIn = false;
        AppConfig.settings.forceUpdate = false;
        AppConfig.settings.update = false;
        System.clearProperty("firebase.remoteconfig.file");
        resetSingleton(FirebaseRemoteConfig.class);
        server.setClientAddress(null);
    }

    /** Background work of this test (a lookup's reverse geocoding, say) reaches its screen before the next test. */
    @After
    public void letBackgroundWorkEnd() {
        settle();
    }

    /** Runs the main looper until nothing has arrived on it for half a second (10 s at most). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 500 && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The stand-ins keep their state in a static instance, as a process would; a test starts a new one. */
    protected static void resetSingleton(Class<?> type) {
        try {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** ProcessLifecycleOwner is one per process, in a static: each test starts it as a new process has it. */
    private static void freshProcessLifecycle() {
        Object owner = ProcessLifecycleOwner.get();
        Object[][] fresh = {{"mStartedCounter", 0}, {"mResumedCounter", 0}, {"mPauseSent", true}, {"mStopSent", true},
                {"mRegistry", new LifecycleRegistry((LifecycleOwner) owner)}};
        try {
            for (Object[] field : fresh) {
                Field declared = ProcessLifecycleOwner.class.getDeclaredField((String) field[0]);
                declared.setAccessible(true);
                declared.set(owner, field[1]);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Values the remote config of an earlier session fetched and activated. */
    protected static void activeRemoteConfig(String values) throws IOException {
        Path file = Files.createTempFile("remote", ".properties");
        Files.writeString(file, values);
        System.setProperty("firebase.remoteconfig.file", file.toString());
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    /** The view under root that shows exactly this text, or null. */
    protected static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The app's preferences, as an earlier session left them. */
    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.GalvoTia.ipaddresslocation_preferences", Context.MODE_PRIVATE);
    }

    protected static MainActivity startMain() {
        return startMain(Robolectric.buildActivity(MainActivity.class));
    }

    protected static MainActivity startMain(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.setup().get();
        idle(Duration.ofSeconds(2));
        // the first lookup (1 s after the start) reads the input from its background thread: let it end
        idleUntil(() -> activity.progressView.getVisibility() == View.GONE);
        return activity;
    }

    /** Runs the main looper (and its clock) forward. */
    protected static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Lets background work finish, running the main looper until the condition holds (30 s at most). */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
