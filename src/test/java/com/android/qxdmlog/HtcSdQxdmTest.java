/*
 * Tests the HtcSdQxdm screen under Robolectric against the GSMPhone stub, which records what the
 * screen sends instead of talking to a modem. Each test starts with a fresh phone from freshPhone
 * and opens the activity. tap types the size and rotate values and clicks a button. The test then
 * reads the phone's enabled, fileSize and rotateNumber fields and uses assertShows to check which
 * views are visible. The main looper is idled after every action because the phone answers through
 * a Message posted to that looper.
 */
package com.android.qxdmlog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.android.internal.telephony.PhoneFactory;
import com.android.internal.telephony.ShadowPhoneFactory;
import com.android.internal.telephony.gsm.GSMPhone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HtcSdQxdmTest {
    private GSMPhone phone;

    @Before
    public void freshPhone() {
        // sPhone in the shadow factory is static, so without this one test's enabled, fileSize and
        // rotateNumber would carry into the next.
        ShadowPhoneFactory.reset();
        // The cast holds because the shadow factory only ever hands out a GSMPhone.
        phone = (GSMPhone) PhoneFactory.getDefaultPhone();
    }

    private static void tap(HtcSdQxdm a, String size, String rotate, View button) {
        a.fileSizeEdit.setText(size);
        a.rotateNumberEdit.setText(rotate);
        button.performClick();
        // Runs the phone's reply, posted by sendToTarget, and the screen's handling of it, so
        // callers can assert right after tap returns.
        shadowOf(getMainLooper()).idle();
    }

    private static HtcSdQxdm open() {
        HtcSdQxdm a = Robolectric.buildActivity(HtcSdQxdm.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    // Logging on: Disable alone; off: the labels, the fields and Enable.
    private static void assertShows(HtcSdQxdm a, boolean on) {
        // For example, on=true gives off=GONE, so the labels, fields and Enable must all be GONE
        // while Disable is VISIBLE.
        int off = on ? View.GONE : View.VISIBLE;
        for (View v : new View[] {a.promp, a.fileSizeEdit, a.promp1, a.rotateNumberEdit, a.enableButton}) {
            assertEquals(off, v.getVisibility());
        }
        assertEquals(on ? View.VISIBLE : View.GONE, a.disableButton.getVisibility());
    }

    @Test
    public void opensFromTheStatusAskedOnResume() {
        ActivityController<HtcSdQxdm> c = Robolectric.buildActivity(HtcSdQxdm.class).setup();
        shadowOf(getMainLooper()).idle();
        assertShows(c.get(), false);
        // The stub is changed behind the screen's back, so the screen can only learn of it by
        // asking again when it resumes.
        phone.enabled = true;
        c.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertShows(c.get(), true);
    }

    @Test
    public void enableSendsSizeAndRotateThenShowsDisable() {
        HtcSdQxdm a = open();
        tap(a, "100", "5", a.enableButton);
        assertTrue(phone.enabled);
        assertEquals(100, phone.fileSize);
        assertEquals(5, phone.rotateNumber);
        assertShows(a, true);
    }

    @Test
    public void disableTurnsLoggingOffThenShowsTheFields() {
        phone.enabled = true;
        HtcSdQxdm a = open();
        // Empty fields show that Disable needs no valid numbers.
        tap(a, "", "", a.disableButton);
        assertFalse(phone.enabled);
        assertShows(a, false);
    }

    @Test
    public void enableSendsOnlyNumbersAndSizesFrom1To512() {
        HtcSdQxdm a = open();
        // Rejected in turn: empty size, empty rotate, 0 below the range, 513 above it, and "1+",
        // which is not a number; none of them turns logging on.
        tap(a, "", "5", a.enableButton);
        tap(a, "100", "", a.enableButton);
        tap(a, "0", "5", a.enableButton);
        tap(a, "513", "5", a.enableButton);
        tap(a, "1+", "5", a.enableButton);
        assertFalse(phone.enabled);
        assertShows(a, false);
        // Both ends of the range, 1 and 512, are accepted and reach the phone unchanged.
        tap(a, "1", "5", a.enableButton);
        assertEquals(1, phone.fileSize);
        tap(a, "512", "5", a.enableButton);
        assertEquals(512, phone.fileSize);
    }
}
