/*
 * Keeps the Umeng analytics SDK from starting until the user agrees to the privacy policy,
 * recording the agreed policy version in private SharedPreferences. onCreate starts Umeng at once
 * when the recorded version matches. Otherwise it shows a dialog: agreeing records the version,
 * reports the grant and starts Umeng, and refusing finishes the activity. initUmeng runs the
 * application's pre-initialisation before the full init.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.umeng.commonsdk.UMConfigure;

public class MainActivity extends Activity {
    // 隐私政策版本，政策更新后需重新征得用户同意。
    private static final String PRIVACY_POLICY_VERSION = "1";
    private static final String PRIVACY_PREFS = "privacy";
    private static final String KEY_AGREED_VERSION = "agreed_policy_version";

    private static SharedPreferences privacyPrefs(Context context) {
        return context.getSharedPreferences(PRIVACY_PREFS, Context.MODE_PRIVATE);
    }

    static boolean hasCurrentPrivacyConsent(Context context) {
        // A missing entry yields null, which never equals the version, so a first start counts as
        // no consent, and so does a version recorded for an older policy.
        return PRIVACY_POLICY_VERSION.equals(privacyPrefs(context).getString(KEY_AGREED_VERSION, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasCurrentPrivacyConsent(this)) {
            initUmeng();
            return;
        }

        // 首次启动（或政策更新后）先征得隐私授权，返回键和点击外部都不能关闭。
        new AlertDialog.Builder(this)
                .setTitle("隐私政策")
                .setMessage("我们会依据隐私政策收集和使用必要的信息，并通过友盟统计分析游戏的使用情况。请阅读并同意后继续使用。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // Written before initUmeng runs, so consent is already recorded when
                    // pre-initialisation checks it. apply() updates the in-memory preferences at
                    // once and writes to disk later.
                    privacyPrefs(this).edit().putString(KEY_AGREED_VERSION, PRIVACY_POLICY_VERSION).apply();
                    UMConfigure.submitPolicyGrantResult(this, true);
                    initUmeng();
                })
                .setNegativeButton("拒绝", (dialog, which) -> finish())
                .show();
    }

    private void initUmeng() {
        // 预初始化失败时不执行正式初始化；AppKey 和渠道沿用预初始化时的配置。
        if (IApplication.preInitUmengAfterPrivacyConsent(this)) {
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
    }
}
