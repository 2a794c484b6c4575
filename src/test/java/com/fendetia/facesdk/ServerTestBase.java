/*
 * Base for Robolectric tests that talk to a local SignInServer. The server is static, so every
 * test in a class shares one server and the users added to it, and the server is stopped after the
 * class. It also offers helpers that pump the main looper until a condition holds and that fetch a
 * fresh app token.
 */
package com.fendetia.facesdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.stub.SignInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.concurrent.Callable;

/**
 * Starts the stand-in server on the port of superid_server_url, and gives the test app its
 * credentials (meta-data) and a signing certificate, registered with the stand-in.
 */
public abstract class ServerTestBase {

    protected static SignInServer server;
    protected Context context;

    @Before
    public void registerApp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Created only on the first test of a class; stopServer sets it back to null, so the next
        // test class starts a new server.
        if (server == null)
            server = new SignInServer(Uri.parse(context.getString(R.string.superid_server_url)).getPort());
        byte[] certificate = "test certificate".getBytes("UTF-8");
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{new Signature(certificate)};
        // Credentials are set before registering. A test may call setCredentials again later to
        // send a key the server does not know.
        setCredentials("test-app", "test-key");
        // The server receives the lowercase hex MD5 of the signature bytes: each digest byte
        // becomes two characters, so 0x0a gives "0a", making 32 characters in all.
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(certificate))
            md5.append(String.format("%02x", b));
        server.addApp("test-app", "test-key", md5.toString());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        server = null;
    }

    protected void setCredentials(String appId, String appKey) {
        Bundle meta = new Bundle();
        meta.putString("superid_app_id", appId);
        meta.putString("superid_app_key", appKey);
        // Replaces the whole meta-data bundle, so any other meta-data keys are dropped.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = meta;
    }

    /** Runs the main looper, delayed posts included, until the condition holds (20 s at most). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The looper has to be run inside the loop because replies posted to the main thread only
        // run when the test runs them. The condition is checked after each pass, with a 20 ms
        // pause between passes.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            if (condition.call())
                return;
        }
        fail("timed out");
    }

    /** A fresh app token from the stand-in, through SuperID.requestApptoken. */
    protected String appToken() throws Exception {
        // The cached token is deleted first so the wait below can end only on a newly issued one.
        // The callbacks are null, so the cache is the only sign that the request finished.
        Cache.deleCached(context, "app_token");
        SuperID.requestApptoken(context, null, null);
        waitFor(() -> !Cache.getCached(context, "app_token").equals(""));
        return Cache.getCached(context, "app_token");
    }
}
