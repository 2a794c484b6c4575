/*
 * Starts the SDK by getting an app token. requestApptoken reads the app id and key from the
 * manifest meta-data and derives android_key from the signing certificate. It sends all three
 * through MsdkAppToken. The outcome reaches the host app through AppTokenCacheCallback, which
 * caches the token before calling back. SuccessCallback and FailCallback are what the host app
 * sees of every outcome.
 */
package com.fendetia.facesdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.net.MsdkAppToken;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The SDK's entry for the host app. The app's credentials are the meta-data superid_app_id and
 * superid_app_key of the host app's manifest.
 */
public class SuperID {

    public interface SuccessCallback {
        void onSuccess(String tag);
    }

    public interface FailCallback {
        void onFail();
    }

    /**
     * Gets a new app token and caches it as app_token; onSuccess is handed the token.
     */
    public static void requestApptoken(Context context, SuccessCallback successCallback, FailCallback failCallback) {
        // Each value stays "" when it cannot be read, and the request below is sent anyway.
        String appId = "", appKey = "", androidKey = "";
        try {
            PackageManager pm = context.getPackageManager();
            Bundle meta = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) {
                appId = meta.getString("superid_app_id", "");
                appKey = meta.getString("superid_app_key", "");
            }
            // android_key: the MD5 of the app's signing certificate, in hex.
            byte[] md5 = MessageDigest.getInstance("MD5").digest(
                    pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
            // Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 gives a
            // 32-character key. %02x keeps a leading zero: byte 0x0a gives "0a", not "a".
            StringBuilder hex = new StringBuilder();
            for (byte b : md5)
                hex.append(String.format("%02x", b));
            androidKey = hex.toString();
        } catch (PackageManager.NameNotFoundException e) {
            DebugMode.error(e.toString());
        } catch (NoSuchAlgorithmException e) {
            DebugMode.error(e.toString());
        }
        // One object takes both MsdkAppToken callbacks, so success and failure share the host
        // app's context and callbacks.
        AppTokenCacheCallback callback = new AppTokenCacheCallback(context, successCallback, failCallback);
        new MsdkAppToken(context, appId, appKey, androidKey, callback, callback);
    }
}
