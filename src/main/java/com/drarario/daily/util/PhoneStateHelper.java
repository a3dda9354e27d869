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
    private String callStateLog;

    public PhoneStateHelper(final Context context) {
        this.telephonyManager = null;
        this.phoneStateListener = null;
        this.callStateLog = "";
        this.context = context;
    }

    public void ensureServices() {
        if (null == this.telephonyManager) {
            this.telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
        }
        if (null == this.phoneStateListener) {
            this.phoneStateListener = new CallStateListener();
        }
    }

    public void dialPhone(final String phoneNumber) {
        if (null == this.telephonyManager) {
            this.telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
        }
        if (null == this.phoneStateListener) {
            this.phoneStateListener = new CallStateListener();
        }
        if (this.checkSimReady()) {
            final int simState = this.getSimState();
            if (5 == simState) {
                final Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber));
                this.context.startActivity(intent);
            }
        }
    }

    public void startListening() {
        this.ensureServices();
        this.telephonyManager.listen(this.phoneStateListener, 32);
    }

    public void stopListening() {
        this.ensureServices();
        this.telephonyManager.listen(this.phoneStateListener, 0);
    }

    public int getSimState() {
        this.ensureServices();
        return this.telephonyManager.getSimState();
    }

    public boolean checkSimReady() {
        this.telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
        boolean res = false;
        switch (this.telephonyManager.getSimState()) {
            case 0: {
                Toast.makeText(this.context, "SIM卡未知状态", 0).show();
                break;
            }
            case 1: {
                Toast.makeText(this.context, "未检测到SIM卡", 0).show();
                break;
            }
            case 2: {
                Toast.makeText(this.context, "需要PIN解锁", 0).show();
                break;
            }
            case 3: {
                Toast.makeText(this.context, "需要PUN解锁", 0).show();
                break;
            }
            case 4: {
                Toast.makeText(this.context, "需要NetworkPIN解锁", 0).show();
                break;
            }
            case 5: {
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
            mounted = Environment.getExternalStorageState().equals("mounted");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mounted;
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().toString();
    }

    public static String getAppVersionName(final Context context) {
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

    private class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(final int state, final String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case 0: {
                    PhoneStateHelper.this.callStateLog = "phone state is IDLE…… incoming number[" + incomingNumber + "]\n" + PhoneStateHelper.this.callStateLog;
                    break;
                }
                case 1:
                case 2: {
                    PhoneStateHelper.this.callStateLog = "phone state is " + ((state == 2) ? "OFFHOOK" : "RINGING") + "…… incoming number[" + incomingNumber + "]\n" + PhoneStateHelper.this.callStateLog;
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
