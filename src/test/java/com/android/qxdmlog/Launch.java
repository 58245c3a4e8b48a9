/*
 * Drives the screen from the command line. main stores the arguments as a system property and runs
 * the single JUnit test, run, which replays them in order against a live activity. After each
 * step, run prints every visible child of the screen's layout.
 */
package com.android.qxdmlog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the screen under Robolectric and does the user's part: size=N, rotate=N, enable, disable. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    public static void main(String[] args) {
        // The test runs in Robolectric's own class loader, so the arguments go over as a property.
        System.setProperty("launch.args", String.join(" ", args));
        JUnitCore.main(Launch.class.getName());
    }

    @Test
    public void run() {
        // Sends Log output, such as GSMPhone's setup line, to stdout, where it interleaves with
        // the screen dumps.
        ShadowLog.stream = System.out;
        HtcSdQxdm a = Robolectric.buildActivity(HtcSdQxdm.class).setup().get();
        show(a, "start");
        // " +" tolerates repeated spaces. An unknown word changes nothing but still prints a
        // screen, and with no arguments the single empty word gives one extra dump.
        for (String arg : System.getProperty("launch.args").split(" +")) {
            if (arg.startsWith("size=")) {
                // substring(5) drops "size=", so "size=100" types "100".
                a.fileSizeEdit.setText(arg.substring(5));
            } else if (arg.startsWith("rotate=")) {
                a.rotateNumberEdit.setText(arg.substring(7));
            } else if (arg.equals("enable")) {
                a.enableButton.performClick();
            } else if (arg.equals("disable")) {
                a.disableButton.performClick();
            }
            show(a, arg);
        }
    }

    private static void show(HtcSdQxdm a, String step) {
        // Idled first so that the phone's reply has updated the screen before it is printed.
        shadowOf(getMainLooper()).idle();
        System.out.println("== screen after " + step);
        // The screen is taken to be promp's parent, so only widgets that are siblings of promp are
        // printed.
        ViewGroup screen = (ViewGroup) a.findViewById(R.id.promp).getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            View v = screen.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE) {
                // Every visible child is cast to TextView, which holds for labels, buttons and
                // EditText. Edit fields are printed in brackets.
                String text = ((TextView) v).getText().toString();
                System.out.println("  " + (v instanceof EditText ? "[" + text + "]" : text));
            }
        }
    }
}
