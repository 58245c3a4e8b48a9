// Stand-in for the phone's telephony layer and its modem: the device is not rebuilt here. It does
// the modem's part of the two OEM RIL requests that HtcSdQxdm sends.
package com.android.internal.telephony.gsm;

import android.os.AsyncResult;
import android.os.Message;
import android.os.Parcel;
import android.util.Log;

import com.android.internal.telephony.GsmCdmaPhone;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GSMPhone extends GsmCdmaPhone {
    public boolean enabled;
    public int fileSize;
    public int rotateNumber;

    public GSMPhone() {
        super(null, null, null, 0, 0, null, null);
    }

    // Request id, length field, then a body of that length; for setup: enable flag, file size, a
    // zero field, rotate count. What lies past the body is not read and counts as 0.
    public void invokeOemRilRequestRaw(byte[] data, Message response) {
        Parcel request = Parcel.obtain();
        request.unmarshall(data, 0, data.length);
        request.setDataPosition(0);
        int id = request.readInt();
        request.setDataSize(8 + request.readInt());
        Object result = null;
        Throwable error = null;
        // Only these two request ids are answered here, whereas the real phone passes any raw
        // bytes on to the modem over the RIL and reports the modem's reply.
        if (id == 0x10000) {
            enabled = request.readInt() == 1;
            fileSize = request.readInt();
            request.readInt();
            rotateNumber = request.readInt();
            Log.d("GSMPhone", "OEM RIL setup: enable " + enabled + ", file size " + fileSize
                    + ", rotate " + rotateNumber);
        } else if (id == 0x10001) {
            result = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(enabled ? 1 : 0).array();
        } else {
            error = new IllegalArgumentException("Unknown OEM RIL request " + id);
        }
        request.recycle();
        AsyncResult.forMessage(response, result, error);
        response.sendToTarget();
    }
}
