// Part of the stand-in for the phone's telephony layer: under Robolectric the real phone is not
// built, so GsmCdmaPhone's constructor does nothing.
package com.android.internal.telephony;

import android.content.Context;

import com.android.internal.telephony.flags.FeatureFlags;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GsmCdmaPhone.class)
public class ShadowGsmCdmaPhone extends ShadowPhone {
    @Implementation
    protected void __constructor__(Context context, CommandsInterface ci, PhoneNotifier notifier,
            boolean unitTestMode, int phoneId, int precisePhoneType,
            TelephonyComponentFactory factory, GsmCdmaPhone.ImsManagerFactory imsManagerFactory,
            FeatureFlags flags) {
    }
}
