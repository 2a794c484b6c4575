/*
 * Tests the SDK's network calls end to end against the in-process SignInServer that ServerTestBase
 * provides as server. Every call reports through got::add, and result() waits for the next entry,
 * so each test issues a call and then asserts on what its success or fail callback delivered. Many
 * tests also check what the calls leave in the SDK cache. The last tests drive the response
 * callbacks and RequestTask.handleResult directly with hand-written JSON, which shows how raw
 * error codes are mapped to the codes callers see.
 */
package com.fendetia.facesdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendetia.facesdk.ServerTestBase;
import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.stub.SignInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest extends ServerTestBase {

    /**
     * Shared by every callback in a test. Entries are consumed in arrival order, so a leftover
     * entry from one call would be read as the answer to the next.
     */
    final List<Object> got = new ArrayList<Object>();

    /**
     * Blocks until some callback has added an entry, then removes and returns the oldest one.
     */
    Object result() throws Exception {
        waitFor(() -> !got.isEmpty());
        return got.remove(0);
    }

    SignInServer.User user(String phone) throws Exception {
        // The face is the bytes of "face of " plus the phone, so face("face of " + phone) later
        // produces an identical upload and the server's byte comparison matches.
        return server.addUser(phone, "name" + phone, phone + "@mail.test", ("face of " + phone).getBytes());
    }

    File face(String text) throws Exception {
        // Uploads go as files, so the face text is written to a temp file; its bytes, not its
        // name, are what the server compares.
        File file = File.createTempFile("face", ".bin");
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    @Test
    public void requestApptokenCachesTheTokenAndARefusedAppFails() throws Exception {
        SuperID.requestApptoken(context, got::add, null);
        Object token = result();
        // The success callback gets the same token that was stored under "app_token".
        assertEquals(Cache.getCached(context, "app_token"), token);
        // The server sends app_token_expired 7200, and the test expects it stored as "expired" in
        // the superid_cache preferences.
        assertEquals(7200, context.getSharedPreferences("superid_cache", 0).getInt("expired", 0));
        // The server then finds the app but not the key and answers 1001, so only the fail
        // runnable should run; the success callback is null here.
        setCredentials("test-app", "wrong-key");
        SuperID.requestApptoken(context, null, () -> got.add("refused"));
        assertEquals("refused", result());
    }

    @Test
    public void checkAppTokenAcceptsTheNewestTokenOnly() throws Exception {
        String old = appToken();
        new MsdkCheckAppToken(context, appToken(), data -> got.add(data.optBoolean("valid")), () -> got.add("fail"));
        assertEquals(true, result());
        // The server keeps one token per app id, so the second appToken() call replaced old; old
        // then gets 1006 and the fail callback is expected.
        new MsdkCheckAppToken(context, old, data -> got.add("ok"), () -> got.add("fail"));
        assertEquals("fail", result());
    }

    @Test
    public void active() throws Exception {
        new MsdkActive(context, appToken(), got::add);
        // 200 is the status field of the server's success envelope.
        assertEquals(200, ((JSONObject) result()).optInt("status"));
    }

    @Test
    public void analyticsReachTheServer() throws Exception {
        new MsdkAnalytics(context, appToken(), "190,303", "", got::add);
        assertEquals(200, ((JSONObject) result()).optInt("status"));
        // The events string must arrive at the server unchanged.
        assertTrue(server.analytics.contains("190,303"));
    }

    @Test
    public void appAddBehaviorStoresTheInfoAndAnUnknownAccessTokenIs116() throws Exception {
        SignInServer.User user = user("13800000001");
        // The info mixes an ampersand, an equals sign and non-ASCII characters, so this checks
        // that they survive encoding and reach user.info intact.
        new MsdkAppAddBehavior(context, appToken(), user.accessToken, "vip & 会员=1", got::add, got::add);
        assertEquals(200, result());
        assertEquals("vip & 会员=1", user.info);
        Cache.saveCached(context, "access_token", "gone");
        // "gone" matches no user, so the server answers 1002 with the message invalid
        // "access_token". The test expects that mapped to 116 and the cached access token emptied.
        new MsdkAppAddBehavior(context, appToken(), "gone", "vip", got::add, got::add);
        assertEquals(116, result());
        assertEquals("", Cache.getCached(context, "access_token"));
    }

    @Test
    public void appGetAttributesCachesTheResourceId() throws Exception {
        SignInServer.User user = user("13800000002");
        new MsdkAppGetAttributes(context, appToken(), user.accessToken, got::add, got::add);
        assertEquals(user.resourceId, ((JSONObject) result()).optString("resource_id"));
        assertEquals(user.resourceId, Cache.getCached(context, "resource_id"));
    }

    @Test
    public void authorized() throws Exception {
        SignInServer.User user = user("13800000003");
        new MsdkAuthorized(context, appToken(), user.accessToken, got::add, got::add);
        // An authorized account is reported as 1, and the phone from the response is cached under
        // "phonefromtoken".
        assertEquals(1, result());
        assertEquals("13800000003", Cache.getCached(context, "phonefromtoken"));
    }

    @Test
    public void checkSecureEmail() throws Exception {
        SignInServer.User user = user("13800000004");
        new MsdkCheckSecureEmail(context, appToken(), user.accessToken, user.email, got::add, got::add);
        assertEquals(true, ((JSONObject) result()).optBoolean("secure"));
        new MsdkCheckSecureEmail(context, appToken(), user.accessToken, "no-at-sign", got::add, got::add);
        // Without an @ the server answers 1011, and the fail callback receives that code as is.
        assertEquals(1011, result());
    }

    @Test
    public void getAuthCodeWantsTheUsersFace() throws Exception {
        user("13800000005");
        String appToken = appToken();
        // Looked up by phone with no access token. A matching face yields a code along with the
        // account's name.
        new MsdkGetAuthCode(context, appToken, "13800000005", null, face("face of 13800000005"), got::add, got::add);
        assertEquals("name13800000005", ((JSONObject) result()).optString("name"));
        // A face with other bytes gets 1017. With no face at all the server answers 1012.
        new MsdkGetAuthCode(context, appToken, "13800000005", null, face("someone else"), got::add, got::add);
        assertEquals(1017, result());
        new MsdkGetAuthCode(context, appToken, "13800000005", null, null, got::add, got::add);
        assertEquals(1012, result());
    }

    @Test
    public void accessTokenForACodeOnce() throws Exception {
        SignInServer.User user = user("13800000006");
        String appToken = appToken();
        // Here the account is found by access token instead of phone.
        new MsdkGetAuthCode(context, appToken, null, user.accessToken, face("face of 13800000006"), got::add, got::add);
        String code = ((JSONObject) result()).optString("code");
        new MsdkAccessToken(context, appToken, code, got::add, got::add);
        String accessToken = ((JSONObject) result()).optString("access_token");
        // The server gives the User a fresh access token when the code is redeemed. The test holds
        // the same User object, so user.accessToken already holds the new value.
        assertEquals(user.accessToken, accessToken);
        // The server removes a code when it is used, so a second exchange gets 1011.
        new MsdkAccessToken(context, appToken, code, got::add, got::add);
        assertEquals(1011, result());
    }

    @Test
    public void verifyComparesTheFace() throws Exception {
        SignInServer.User user = user("13800000007");
        new MsdkVerify(context, appToken(), user.accessToken, null, face("face of 13800000007"), got::add, got::add);
        assertEquals(true, ((JSONObject) result()).optBoolean("verify"));
        // With no access token, the account is found by matching openId; the server sends it as
        // the bundle field. A different face gives verify false rather than an error.
        new MsdkVerify(context, appToken(), null, user.openId, face("someone else"), got::add, got::add);
        assertEquals(false, ((JSONObject) result()).optBoolean("verify"));
        new MsdkVerify(context, appToken(), user.accessToken, null, null, got::add, got::add);
        // Unlike the other calls, the fail result here is the raw response JSON, so the code is
        // read from error_code.
        assertEquals(1012, ((JSONObject) result()).optInt("error_code"));
    }

    @Test
    public void rebundleAccountOnceWhileUnderReview() throws Exception {
        SignInServer.User user = user("13800000008");
        new MsdkRebundleAccount(context, appToken(), user.accessToken, face("new face"), got::add, got::add);
        // The first rebundle stores the face as pending and returns a new resource_id. Since the
        // account is then under review, the second rebundle gets 1021.
        assertFalse(((JSONObject) result()).optString("resource_id").isEmpty());
        new MsdkRebundleAccount(context, appToken(), user.accessToken, face("new face"), got::add, got::add);
        assertEquals(1021, ((JSONObject) result()).optInt("error_code"));
    }

    @Test
    public void errorCodeMappings() throws Exception {
        // The first argument is null because only onSuccess is exercised; no request exists.
        AppAddBehaviorSuccessCallback behavior = new AppAddBehaviorSuccessCallback(null, context, got::add, got::add);
        // org.json accepts unquoted keys and single-quoted strings, which keeps these envelopes
        // short.
        behavior.onSuccess("{status:400,error_code:1002,message:'invalid \"app_token\"'}");
        behavior.onSuccess("{status:400,error_code:1016}");
        Cache.saveCached(context, "access_token", "t");
        behavior.onSuccess("{status:400,error_code:1007}");
        behavior.onSuccess("{status:400,error_code:1002,message:'other'}");
        behavior.onSuccess("{status:400,error_code:1234}");
        // With invalid "app_token", 1002 maps to 115; with any other message it maps to 1000. 1016
        // maps to 117, 1007 passes through, and an unknown code becomes 1000.
        assertEquals(List.of(115, 117, 1007, 1000, 1000), got);
        // The token saved just before the last three responses has been cleared by one of them.
        assertEquals("", Cache.getCached(context, "access_token"));
        got.clear();
        new CheckSecureEmailSuccessCallback(null, got::add, got::add).onSuccess("{status:400,error_code:1016}");
        new AccessTokenSuccessCallback(null, got::add, got::add).onSuccess("{status:400,error_code:1016}");
        new AppGetAttributesSuccessCallback(null, context, got::add, got::add).onSuccess("{status:200}");
        AuthorizedSuccessCallback authorized = new AuthorizedSuccessCallback(null, context, got::add, got::add);
        authorized.onSuccess("{status:400,error_code:1003}");
        Cache.saveCached(context, "access_token", "t");
        authorized.onSuccess("{status:200,data:{authorized:false,phone:'1'}}");
        // The same 1016 maps to 117 for the email check but passes through for the access token
        // call. A 200 with no data gives 1000, error 1003 gives 3, and authorized false gives 2.
        assertEquals(List.of(117, 1016, 1000, 3, 2), got);
        // The unauthorized answer also emptied the cached access token.
        assertEquals("", Cache.getCached(context, "access_token"));
    }

    @Test
    public void requestTaskReadsTheResponseEnvelope() throws Exception {
        HttpRequest request = new HttpRequest(context);
        AccessTokenSuccessCallback accessToken = new AccessTokenSuccessCallback(null, got::add, got::add);
        // A body that is not JSON, such as an HTML error page, is reported as 1000.
        new RequestTask(request, new String[0], HttpMethod.GET, "", null, null, accessToken, context, null).handleResult("<html>502</html>");
        assertEquals(1000, result());
        // saveCached takes key and value pairs, so this caches both access_token and phone.
        Cache.saveCached(context, "access_token", "t", "phone", "1");
        new RequestTask(request, new String[0], HttpMethod.GET, "", null, null, accessToken, context, null)
                .handleResult("{status:400,error_code:1018,app_action:'update',app_token_expired:60}");
        assertEquals(1000, result());
        // Concatenated, the result is empty only if both access_token and phone were cleared.
        assertEquals("", Cache.getCached(context, "access_token") + Cache.getCached(context, "phone"));
        assertEquals("update", Cache.getCached(context, "app_action"));
        // The response's app_token_expired of 60 replaces the stored expiry.
        assertEquals(60, context.getSharedPreferences("superid_cache", 0).getInt("expired", 0));
    }

    @Test
    public void anUnknownHostFailsWithTheConnectTimeoutToast() throws Exception {
        // The .invalid name cannot resolve, so the request fails before any response arrives;
        // execute gets no extra parameters.
        new RequestTask(new HttpRequest(context), new String[]{"a", "1"}, HttpMethod.GET, "http://nohost.invalid/x", null, null,
                data -> got.add(data), context, () -> got.add("fail")).execute((Object[]) new String[0]);
        assertEquals("fail", result());
        // Robolectric's ShadowToast records the last toast shown; the test expects the
        // connect-timeout tip.
        assertEquals(context.getString(com.fendetia.facesdk.R.string.superid_tips_connecttimeout), ShadowToast.getTextOfLatestToast());
    }

}
