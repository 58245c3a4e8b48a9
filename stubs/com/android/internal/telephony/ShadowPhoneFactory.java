// Part of the stand-in for the phone's telephony layer: under Robolectric, PhoneFactory hands out
// one GSMPhone, until reset() drops it.
package com.android.internal.telephony;

import com.android.internal.telephony.gsm.GSMPhone;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PhoneFactory.class)
public class ShadowPhoneFactory {
    private static GSMPhone sPhone;

    @Implementation
    protected static Phone getDefaultPhone() {
        // Made on first call, whereas the real PhoneFactory throws until the phones are made.
        if (sPhone == null) {
            sPhone = new GSMPhone();
        }
        return sPhone;
    }

    public static void reset() {
        sPhone = null;
    }
}
