/*
 * Runs ExampleGameActivity end to end as a Robolectric test. It starts SdkStubServer in the same
 * process, points the JVM's HTTP proxy properties at it, creates the activity with window focus,
 * then clicks every button in order. After each click it waits up to 10 seconds for a new entry in
 * answers. The exception is exitGame, where it confirms the exit dialog and waits for the activity
 * to finish.
 */
package com.lanlevio.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import com.lanlevio.stubs.SdkStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Runs the example game here: starts the stand-in server in-process, points the JVM's proxy
 * setting at it, starts ExampleGameActivity under Robolectric (the Android host on this machine)
 * and presses its buttons in order, letting each answer arrive before the next.
 * Run with: mvn -B -q -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {

    @Test
    public void run() throws Exception {
        SdkStubServer server = SdkStubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port is read back from server.port() rather than the 0 passed to start, so the proxy
        // points at the port in use.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.out.println("[example] stand-in server on 127.0.0.1:" + server.port());
        ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup()
                .windowFocusChanged(true).get();
        for (Button button : game.buttons) {
            // Snapshot taken before clicking; the wait below succeeds once any callback adds an
            // entry.
            int answered = game.answers.size();
            button.performClick();
            if (button.getText().equals("exitGame")) {
                waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                        && ShadowDialog.getLatestDialog().isShowing());
                AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
                System.out.println("[example] channel exit dialog: " + shadowOf(confirm).getMessage() + " -> 确定");
                // Presses the dialog's positive button, then waits for the activity to report
                // isFinishing.
                confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                waitUntil(game::isFinishing);
                System.out.println("[example] activity finishing: " + game.isFinishing());
            } else {
                waitUntil(() -> game.answers.size() > answered);
            }
        }
        server.stop();
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each round so posted
     * callbacks and dialogs can run. A timeout only prints a line, and the run then continues with
     * the next button rather than failing.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            System.out.println("[example] no answer within 10 s");
        }
    }
}
