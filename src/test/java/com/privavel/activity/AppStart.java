package com.privavel.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.AppSetting;
import backend.BackendServer;

import com.privavel.dialog.LoginDialog;
import com.privavel.service.DLService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Plays Android's part for the tests that start the program: the backend stand-in on loopback with
 * the app pointed at it, MainActivity launched as the launcher does, the permissions it asks for
 * granted, the services it starts started, the service it binds bound, each activity it starts
 * launched and destroyed once it has finished, and the players' MediaPlayer and surfaces; prints
 * each screen reached with the texts it shows.
 */
public class AppStart {
    static final long WAIT_MS = 10000;

    final Application app = RuntimeEnvironment.getApplication();
    final BackendServer server;
    final List<ActivityController<?>> opened = new ArrayList<>();
    MainActivity main;
    LoginDialog dialog;

    AppStart() throws Exception {
        server = new BackendServer().start();
        AppSetting.point(app, server);
        System.setProperty("robolectric.bindRealServices", "true"); // create, onBind, onServiceConnected
        playAnySource();
    }

    /** Android's MediaPlayer plays any data source (Robolectric's refuses one it was told nothing about). */
    static void playAnySource() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

    /** Creates the surfaces of the player's views, as Android does once it shows them. */
    static void createSurfaces(SurfaceView... views) {
        for (SurfaceView view : views) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        idle();
    }

    /** Presses Back (down, then up, as the remote sends it) until the activity finishes. */
    static void back(Activity activity) {
        for (int i = 0; i < 3 && !activity.isFinishing(); i++) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            idle();
        }
        if (!activity.isFinishing()) {
            throw new AssertionError(activity.getClass().getSimpleName() + " stays after Back");
        }
    }

    /** Back leaves the player: Android destroys it, and its onDestroy releases the video surfaces. */
    void leave(Activity player) {
        back(player);
        destroyFinished();
        assertTrue(player.isDestroyed());
    }

    /** The same for a player a test launched itself. */
    static void leave(ActivityController<?> player) {
        back(player.get());
        player.pause().stop().destroy();
        assertTrue(player.get().isDestroyed());
    }

    /** Destroys each launched activity that has finished, as Android does. */
    void destroyFinished() {
        for (ActivityController<?> c : opened) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    void stop() {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        server.stop();
    }

    /** Launches MainActivity and waits for its login dialog. */
    LoginDialog launchToLogin() {
        main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        if (!waitFor(() -> main.mLoginDialog != null && main.mLoginDialog.isShowing())) {
            throw new AssertionError("no login dialog:" + text(main.getWindow().getDecorView()));
        }
        dialog = main.mLoginDialog;
        show("login dialog", dialog.getWindow().getDecorView());
        return dialog;
    }

    /** Types the account into the login dialog, confirms and follows the screens; returns the last. */
    Activity logIn(String account, String password) {
        launchToLogin();
        dialog.uName.setText(account);
        dialog.uPwd.setText(password);
        System.out.println("  typed " + account + " / " + password.replaceAll(".", "*"));
        dialog.mBtSubmit.performClick();
        return follow(main);
    }

    /** Goes to each activity the current one starts, up to the home screen or the login dialog again. */
    Activity follow(Activity current) {
        while (!(current instanceof HomeActivity)) {
            Activity from = current;
            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = startedActivity(from)) != null || from == main && dialog.isShowing());
            if (next[0] == null) {
                show(current.getClass().getSimpleName() + (dialog.isShowing() ? " with login dialog" : ""),
                        current.getWindow().getDecorView());
                return current;
            }
            current = launch(classOf(next[0]), next[0]);
        }
        return current;
    }

    <A extends Activity> A launch(Class<A> cls, Intent intent) {
        intent.setClass(app, cls);
        ActivityController<A> c = Robolectric.buildActivity(cls, intent);
        opened.add(c);
        A activity = c.setup().get();
        idle();
        grantWhatIsAsked(activity);
        show(cls.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    /** Grants each permission request the activity makes (EasyPermissions asks one group at a time). */
    void grantWhatIsAsked(Activity activity) {
        ShadowActivity.PermissionsRequest done = null;
        ShadowActivity.PermissionsRequest asked;
        while ((asked = shadowOf(activity).getLastRequestedPermission()) != null && asked != done) {
            done = asked;
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            int[] results = new int[asked.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            System.out.println("  granted " + String.join(", ", asked.requestedPermissions));
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            idle();
        }
    }

    Intent startedActivity(Activity from) {
        destroyFinished();
        startServices();
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null && next.getComponent() != null ? next : null;
    }

    /**
     * Starts the services the app started, as Android would. Robolectric lists the bound DLService
     * too: a bound service is not started (Robolectric binds it, robolectric.bindRealServices).
     */
    void startServices() {
        Intent s;
        while ((s = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> cls = classOf(s);
            System.out.println("  service " + cls.getSimpleName() + (cls == DLService.class ? " (bound)" : ""));
            if (cls != DLService.class) {
                Robolectric.buildService(cls, s).create().startCommand(0, 1);
            }
        }
    }

    /** Runs the main looper until the condition holds or WAIT_MS pass (io-thread work goes on meanwhile). */
    static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T> Class<T> classOf(Intent intent) {
        try {
            return (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Prints the screen's name and the texts it shows (on screen: not those of pages beside it). */
    static void show(String screen, View root) {
        System.out.println("[" + screen + "]" + text(root));
    }

    static String text(View v) {
        if (v.getVisibility() != View.VISIBLE || v.getWidth() > 0 && !v.getGlobalVisibleRect(new Rect())) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" | ").append(((TextView) v).getText().toString().replaceAll("\\s+", " "));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
