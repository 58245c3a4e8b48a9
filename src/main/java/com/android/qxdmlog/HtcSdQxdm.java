/*
 * Turns a modem-side logging feature on or off by sending raw OEM RIL requests through the default
 * phone, then shows the result on screen. Each request is a Parcel of ints, marshalled and passed
 * to invokeOemRilRequestRaw with a Handler message tagged by event code. mHandler receives both
 * kinds of reply and logs success or failure. For status replies it also decodes the first four
 * bytes and switches the screen between the settings form and the lone disable button. Every setup
 * request is followed by a status query, so the screen tracks the new state.
 */
package com.android.qxdmlog;

import android.app.Activity;
import android.os.AsyncResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.text.method.DialerKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.internal.telephony.PhoneFactory;
import com.android.internal.telephony.gsm.GSMPhone;

public class HtcSdQxdm extends Activity {
    /**
     * Bytes per int in the request payload; the setup body of four ints is 4 * 4 = 16 bytes.
     */
    static final int OEM_RIL_HOOK_INT_SIZE = 4;

    static final int OEM_RIL_HOOK_QXDM_SD_LOG_BASE = 0x10000;
    /**
     * Setup shares the base value; query is base + 1, so the two request ids stay distinct.
     */
    static final int OEM_RIL_HOOK_QXDM_SD_LOG_SETUP = OEM_RIL_HOOK_QXDM_SD_LOG_BASE;
    static final int OEM_RIL_HOOK_QXDM_SD_LOG_QUERY_STATUS = OEM_RIL_HOOK_QXDM_SD_LOG_BASE + 1;

    static final int EVENT_QXDM_SD_LOG_SETUP_RSP = 1;
    static final int EVENT_QXDM_SD_LOG_QUERY_RSP = 2;

    /**
     * Last status decoded from a query reply; written only in mHandler, and 1 selects the enabled
     * layout.
     */
    int mSdQxdmStatus;
    TextView promp;
    EditText fileSizeEdit;
    TextView promp1;
    EditText rotateNumberEdit;

    GSMPhone mPhone;
    Button enableButton;
    Button disableButton;

    /**
     * Sends setup with the typed values, then queries status. Both replies arrive later, in no
     * fixed order relative to user input.
     */
    private View.OnClickListener mEnableListener = new View.OnClickListener() {
        public void onClick(View v) {
            String fileSize = fileSizeEdit.getText().toString();
            String rotateNumber = rotateNumberEdit.getText().toString();

            // If either field is empty or not a number, the click does nothing.
            if (!fileSize.equals("") && !rotateNumber.equals("")) {
                int fileSizeInt, rotateNumberInt;
                try {
                    fileSizeInt = Integer.parseInt(fileSize);
                    rotateNumberInt = Integer.parseInt(rotateNumber);
                } catch (NumberFormatException e) {
                    return;
                }

                // Only file size is bounded, to 1..512 inclusive; the rotate count is sent as
                // parsed.
                if (fileSizeInt < 1 || fileSizeInt > 512) {
                    return;
                }

                sendQXDMLogSetupReq(true, fileSizeInt, rotateNumberInt);
                sendQXDMLogQueryStatusReq();
            }
        }
    };

    private View.OnClickListener mDisableListener = new View.OnClickListener() {
        public void onClick(View v) {
            sendQXDMLogSetupReq(false, 0, 0);
            sendQXDMLogQueryStatusReq();
        }
    };

    /**
     * Built in a field initializer, so it is bound to the thread that constructs the activity;
     * that is the UI thread, which lets handleMessage change view visibility directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            AsyncResult ar;

            switch (msg.what) {
            case EVENT_QXDM_SD_LOG_SETUP_RSP:
                ar = (AsyncResult)msg.obj;
                if (ar.exception != null) {
                    Log.d("HtcSdQxdm", "Exception: EVENT_QXDM_SD_LOG_SETUP_RSP!");
                } else {
                	Log.d("HtcSdQxdm", "EVENT_QXDM_SD_LOG_SETUP_RSP Successful");
                }
                break;
            case EVENT_QXDM_SD_LOG_QUERY_RSP:
                ar = (AsyncResult)msg.obj;
                if (ar.exception != null) {
                    Log.d("HtcSdQxdm", "Exception: EVENT_QXDM_SD_LOG_QUERY_RSP!");
                } else {
                	Log.d("HtcSdQxdm", "EVENT_QXDM_SD_LOG_QUERY_RSP Successful");
                    // The reply must hold at least four bytes, or parseInt throws
                    // ArrayIndexOutOfBoundsException.
                    byte[] bytes = (byte[])ar.result;
                    mSdQxdmStatus = parseInt(bytes, 0);
                    Log.d("HtcSdQxdm", "mSdQxdmStatus = " + Integer.toString(mSdQxdmStatus));
                    // Only a status of exactly 1 hides the form; 0 or any other value shows it
                    // again with the enable button.
                    if (mSdQxdmStatus == 1) {
                        promp.setVisibility(View.GONE);
                        promp1.setVisibility(View.GONE);
                        fileSizeEdit.setVisibility(View.GONE);
                        rotateNumberEdit.setVisibility(View.GONE);
                        enableButton.setVisibility(View.GONE);
                		disableButton.setVisibility(View.VISIBLE);
                    } else {
                        promp.setVisibility(View.VISIBLE);
                        promp1.setVisibility(View.VISIBLE);
                        fileSizeEdit.setVisibility(View.VISIBLE);
                        rotateNumberEdit.setVisibility(View.VISIBLE);
                        enableButton.setVisibility(View.VISIBLE);
						disableButton.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                Log.d("HtcSdQxdm", "Unknown Event");
                break;
            }
        }
    };

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.htc_qxdm_settings);

        promp = (TextView) findViewById(R.id.promp);
        fileSizeEdit = (EditText) findViewById(R.id.size);
        // DialerKeyListener still accepts non-digit dialer characters, which is why the click
        // handler catches NumberFormatException.
        fileSizeEdit.setKeyListener(DialerKeyListener.getInstance());
        promp1 = (TextView) findViewById(R.id.promp1);
        rotateNumberEdit = (EditText) findViewById(R.id.rotateNumber);
        rotateNumberEdit.setKeyListener(DialerKeyListener.getInstance());

        // Throws ClassCastException if the default phone is not a GSMPhone.
        mPhone = (GSMPhone) PhoneFactory.getDefaultPhone();

        enableButton = (Button) findViewById(R.id.enable);
        enableButton.setOnClickListener(mEnableListener);

        disableButton = (Button) findViewById(R.id.disable);
        disableButton.setOnClickListener(mDisableListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the layout matches the current state. Until
        // the reply arrives, views keep their layout defaults.
        sendQXDMLogQueryStatusReq();
    }

    // Payload: request id, payload length, then enable flag, file size, a zero field and rotate count
    private void sendQXDMLogSetupReq(boolean enable, int fileSize, int rotateNumber) {
        Parcel payload = Parcel.obtain();
        payload.writeInt(OEM_RIL_HOOK_QXDM_SD_LOG_SETUP);
        // Declares the body length of 16 bytes, matching the four ints written next.
        payload.writeInt(OEM_RIL_HOOK_INT_SIZE * 4);
        payload.writeInt(enable ? 1 : 0);
        payload.writeInt(fileSize);
        payload.writeInt(0);
        payload.writeInt(rotateNumber);

        mPhone.invokeOemRilRequestRaw(payload.marshall(),
                mHandler.obtainMessage(EVENT_QXDM_SD_LOG_SETUP_RSP));
        // The parcel goes back to the pool only after marshall() has produced the request bytes.
        payload.recycle();
    }

    private void sendQXDMLogQueryStatusReq() {
        Parcel payload = Parcel.obtain();
        payload.writeInt(OEM_RIL_HOOK_QXDM_SD_LOG_QUERY_STATUS);
        // A zero body length: the query carries only its id.
        payload.writeInt(0);

        mPhone.invokeOemRilRequestRaw(payload.marshall(),
                mHandler.obtainMessage(EVENT_QXDM_SD_LOG_QUERY_RSP));
        payload.recycle();
    }

    // Reads a little-endian int from the given offset
    private static int parseInt(byte[] source, int offset) {
        // Example: bytes {0x01, 0x00, 0x00, 0x00} give 1. The top byte is left unmasked, so its
        // sign carries into the result; 0xFF there gives a negative int.
        return (source[offset + 3] << 24) |
               ((source[offset + 2] & 0xff) << 16) |
               ((source[offset + 1] & 0xff) << 8) |
                (source[offset] & 0xff);
    }
}
