/*
 * Pre-initializes the Umeng SDK when the process starts, but only after MainActivity reports a
 * stored privacy consent. The static pre-init method can also be called from elsewhere in the
 * package. A volatile flag plus a lock let it succeed at most once per process, and a failed
 * attempt can be retried later. A private helper picks the newest last-known location across
 * enabled providers when a location permission is held.
 */
package com.unity3d.player;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.List;

public class IApplication extends Application {
    private static final String TAG = "IApplication";

    // 友盟 SDK 预初始化，必须放在隐私授权完成后。
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_CHANNEL = "taptap";

    /**
     * Set only after preInit returns without throwing, so a failure leaves it false and a later
     * call may try again.
     */
    private static volatile boolean umengPreInitialized = false;
    private static final Object UMENG_PRE_INIT_LOCK = new Object();

    @Override
    public void onCreate() {
        super.onCreate();
        // Application onCreate 只做友盟预初始化。
        preInitUmengAfterPrivacyConsent(this);
    }

    /**
     * Returns true if the SDK is pre-initialized now or was earlier. Returns false when there is
     * no key, context or consent, or when setup throws.
     */
    static boolean preInitUmengAfterPrivacyConsent(Context context) {
        // 没有隐私授权记录或 AppKey 为空时禁止初始化。
        if (UMENG_APP_KEY.isEmpty() || context == null || !MainActivity.hasCurrentPrivacyConsent(context)) {
            return false;
        }

        if (umengPreInitialized) {
            return true;
        }

        synchronized (UMENG_PRE_INIT_LOCK) {
            // Checked again under the lock so two threads that both passed the first check don't
            // both call preInit.
            if (umengPreInitialized) {
                return true;
            }

            try {
                Context appContext = context.getApplicationContext();

                // 隐私合规：禁用敏感设备标识采集。
                UMConfigure.enableImeiCollection(false);
                UMConfigure.enableImsiCollection(false);
                UMConfigure.enableIccidCollection(false);
                UMConfigure.enableWiFiMacCollection(false);
                UMConfigure.enableAplCollection(false);

                // 已确认隐私协议后完成友盟 SDK 预初始化。
                UMConfigure.preInit(appContext, UMENG_APP_KEY, UMENG_CHANNEL);
                umengPreInitialized = true;
                Log.d(TAG, "友盟已在隐私授权后完成预初始化");
                return true;
            } catch (Throwable e) {
                Log.e(TAG, "友盟预初始化失败，本次不再执行正式初始化", e);
                return false;
            }
        }
    }

    private Location getAppLocation() {
        Location result = null;
        try {
            // Either fine or coarse permission is enough; with neither, the method returns null.
            if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                List<String> providers = locationManager.getProviders(true);
                for (String provider : providers) {
                    Location l = locationManager.getLastKnownLocation(provider);
                    if (l == null) {
                        continue;
                    }
                    // 如果是第一次获取到位置信息，或者找到的位置比当前的新，则更新
                    if (result == null || (l.getTime() > 0 && result.getTime() > 0 && l.getTime() > result.getTime())) {
                        result = l;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
