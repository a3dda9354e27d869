/*
 * Wraps telephony access for one Context. It checks SIM state with a toast for each known
 * non-ready state, opens the dialer for a number, and registers a call-state listener that records
 * events in a text log. The TelephonyManager and listener are created lazily and kept, so
 * startListening and stopListening pass the same listener object to listen(). Static helpers
 * report external storage and the app's own version, falling back to defaults when lookup fails.
 */
package com.drarario.daily.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

public class PhoneStateHelper {
    private Context context;
    private TelephonyManager telephonyManager;
    private CallStateListener phoneStateListener;
    /**
     * Newest-first text log. Call-state entries are prepended, while a ready SIM check appends a
     * status word.
     */
    private String callStateLog;

    public PhoneStateHelper(final Context context) {
        this.telephonyManager = null;
        this.phoneStateListener = null;
        this.callStateLog = "";
        this.context = context;
    }

    /**
     * Each field is created only while it is still null, so repeated calls keep the same
     * instances.
     */
    public void ensureServices() {
        if (null == this.telephonyManager) {
            this.telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (null == this.phoneStateListener) {
            this.phoneStateListener = new CallStateListener();
        }
    }

    public void dialPhone(final String phoneNumber) {
        if (null == this.telephonyManager) {
            this.telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (null == this.phoneStateListener) {
            this.phoneStateListener = new CallStateListener();
        }
        // checkSimReady shows a toast for problem states and returns true only when the SIM is
        // ready. The state is then read a second time before dialing.
        if (this.checkSimReady()) {
            final int simState = this.getSimState();
            if (TelephonyManager.SIM_STATE_READY == simState) {
                // ACTION_DIAL opens the dialer with the number filled in; the call is placed only
                // when the user presses call.
                final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                this.context.startActivity(intent);
            }
        }
    }

    public void startListening() {
        this.ensureServices();
        // LISTEN_CALL_STATE routes call changes to CallStateListener.onCallStateChanged.
        this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void stopListening() {
        this.ensureServices();
        // LISTEN_NONE unregisters, which works only because the same listener instance registered
        // in startListening is passed here.
        this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    public int getSimState() {
        this.ensureServices();
        return this.telephonyManager.getSimState();
    }

    public boolean checkSimReady() {
        // Unlike the other methods, this always fetches the manager anew, replacing the stored
        // one.
        this.telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean res = false;
        // Any state without a case returns false and shows no toast.
        switch (this.telephonyManager.getSimState()) {
            case TelephonyManager.SIM_STATE_UNKNOWN: {
                Toast.makeText(this.context, "SIM卡未知状态", Toast.LENGTH_SHORT).show();
                break;
            }
            case TelephonyManager.SIM_STATE_ABSENT: {
                Toast.makeText(this.context, "未检测到SIM卡", Toast.LENGTH_SHORT).show();
                break;
            }
            case TelephonyManager.SIM_STATE_PIN_REQUIRED: {
                Toast.makeText(this.context, "需要PIN解锁", Toast.LENGTH_SHORT).show();
                break;
            }
            case TelephonyManager.SIM_STATE_PUK_REQUIRED: {
                Toast.makeText(this.context, "需要PUN解锁", Toast.LENGTH_SHORT).show();
                break;
            }
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED: {
                Toast.makeText(this.context, "需要NetworkPIN解锁", Toast.LENGTH_SHORT).show();
                break;
            }
            case TelephonyManager.SIM_STATE_READY: {
                res = true;
                this.callStateLog += "良好";
                break;
            }
        }
        return res;
    }

    public static boolean isExternalStorageMounted() {
        boolean mounted = false;
        try {
            // Any exception while reading the state is printed and reported as not mounted.
            mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mounted;
    }

    public static String getExternalStoragePath() {
        // Returns the primary external storage directory as a path string; call
        // isExternalStorageMounted first when mount state matters.
        return Environment.getExternalStorageDirectory().toString();
    }

    public static String getAppVersionName(final Context context) {
        // Returned when the package lookup throws.
        String versionName = "1.0.0";
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getAppVersionCode(final Context context) {
        // Returned when the package lookup throws.
        int versionCode = 1;
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Inner class, so it writes directly to the enclosing helper's callStateLog.
     */
    private class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(final int state, final String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Each branch prepends one line naming the state and the incoming number. RINGING and
            // OFFHOOK share a branch and pick their label by comparing the state.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    PhoneStateHelper.this.callStateLog = "phone state is IDLE…… incoming number[" + incomingNumber + "]\n" + PhoneStateHelper.this.callStateLog;
                    break;
                }
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    PhoneStateHelper.this.callStateLog = "phone state is " + ((state == TelephonyManager.CALL_STATE_OFFHOOK) ? "OFFHOOK" : "RINGING") + "…… incoming number[" + incomingNumber + "]\n" + PhoneStateHelper.this.callStateLog;
                    break;
                }
                default: {
                    PhoneStateHelper.this.callStateLog = "phone state is [" + state + "]…… incoming number[" + incomingNumber + "]\n" + PhoneStateHelper.this.callStateLog;
                    break;
                }
            }
        }
    }
}
