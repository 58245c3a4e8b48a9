// Part of the stand-in for the phone's telephony layer: under Robolectric the real phone is not
// built, so Phone's constructor does nothing.
package com.android.internal.telephony;

import android.content.Context;

import com.android.internal.telephony.flags.FeatureFlags;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Phone.class)
public class ShadowPhone {
    @Implementation
    protected void __constructor__(String name, PhoneNotifier notifier, Context context,
            CommandsInterface ci, boolean unitTestMode, int phoneId,
            TelephonyComponentFactory factory, FeatureFlags flags) {
    }
}
