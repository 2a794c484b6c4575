package com.fendetia.facesdk.stub;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import fi.iki.elonen.NanoHTTPD;

/**
 * STAND-IN, not the real sign-in server (a service that cannot be had here). A plain NanoHTTPD
 * server on 127.0.0.1 for the tests and the launcher: it answers every path that the SDK's Msdk*
 * calls use, from the request's own fields, and keeps apps, users, face pictures, codes and
 * tokens in memory. Faces are compared byte for byte.
 */
public class SignInServer extends NanoHTTPD {

    public static class User {
        public final String phone, name, email, uid = id(), openId = id();
        public byte[] face, pendingFace;
        public String accessToken, resourceId = id(), info = "";

        User(String phone, String name, String email, byte[] face) {
            this.phone = phone;
            this.name = name;
            this.email = email;
            this.face = face;
        }
    }

    final Map<String, String[]> apps = new HashMap<String, String[]>();
    final Map<String, String> appTokens = new HashMap<String, String>();
    final Map<String, User> users = new HashMap<String, User>();
    final Map<String, User> codes = new HashMap<String, User>();
    final Map<String, User> accessTokens = new HashMap<String, User>();
    /** The events fields that analytics requests carried. */
    public final List<String> analytics = new ArrayList<String>();

    public SignInServer(int port) throws IOException {
        super("127.0.0.1", port);
        start(SOCKET_READ_TIMEOUT, true);
    }

    static String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public synchronized void addApp(String appId, String appKey, String androidKey) {
        apps.put(appId, new String[]{appKey, androidKey});
    }

    /** Adds a user who is signed in: user.accessToken is live. */
    public synchronized User addUser(String phone, String name, String email, byte[] face) {
        User user = new User(phone, name, email, face);
        users.put(phone, user);
        user.accessToken = id();
        accessTokens.put(user.accessToken, user);
        return user;
    }

    @Override
    public synchronized Response serve(IHTTPSession session) {
        Map<String, String> files = new HashMap<String, String>();
        try {
            if (session.getMethod() != Method.GET)
                session.parseBody(files);
            JSONObject answer = answer(session.getUri().substring(1), new Fields(session.getParms(), files));
            return newFixedLengthResponse(Response.Status.OK, "application/json", answer.toString());
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.toString());
        }
    }

    /** Text fields come from the query or from multipart parts, which NanoHTTPD keeps as temp files. */
    static class Fields {
        final Map<String, String> parms, files;

        Fields(Map<String, String> parms, Map<String, String> files) {
            this.parms = parms;
            this.files = files;
        }

        byte[] bytes(String name) throws IOException {
            // An empty part has an empty path.
            String path = files.get(name);
            return path == null ? null : path.isEmpty() ? new byte[0] : Files.readAllBytes(Paths.get(path));
        }

        String get(String name) throws IOException {
            byte[] bytes = bytes(name);
            return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : parms.get(name);
        }
    }

    JSONObject answer(String path, Fields in) throws IOException, JSONException {
        if (path.equals("app_token")) {
            String[] app = apps.get(in.get("app_id"));
            if (app == null || !app[0].equals(in.get("app_key")))
                return error(1001, "invalid \"app_key\"");
            if (!app[1].equals(in.get("android_key")))
                return error(1001, "invalid \"android_key\"");
            String token = id();
            appTokens.put(in.get("app_id"), token);
            return ok(new JSONObject().put("app_token", token).put("expired", 7200)).put("app_token_expired", 7200);
        }
        String appToken = in.get("app_token");
        if (appToken == null || appToken.equals(""))
            return error(1002, "invalid \"app_token\"");
        if (!appTokens.containsValue(appToken))
            return error(1006, "app_token expired");
        User user = accessTokens.get(in.get("access_token"));
        byte[] face = in.bytes("face");
        if (path.equals("check_app_token"))
            return ok(new JSONObject().put("valid", true));
        if (path.equals("active"))
            return ok(new JSONObject().put("device", in.get("device")).put("os", in.get("os")));
        if (path.equals("analytics")) {
            analytics.add(in.get("events"));
            return ok(null);
        }
        if (path.equals("access_token")) {
            user = codes.remove(in.get("code"));
            if (user == null)
                return error(1011, "invalid \"code\"");
            user.accessToken = id();
            accessTokens.put(user.accessToken, user);
            return ok(new JSONObject().put("app_uid", user.uid).put("open_id", user.openId)
                    .put("access_token", user.accessToken).put("expired", 7200).put("info", user.info));
        }
        if (path.equals("auth_code")) {
            if (face == null || face.length == 0)
                return error(1012, "missing face");
            if (in.get("phone") != null)
                user = users.get(in.get("phone"));
            if (user == null || !Arrays.equals(face, user.face))
                return error(1017, "face does not match the account");
            if (user.pendingFace != null)
                return error(1018, "account under review");
            String code = id();
            codes.put(code, user);
            return ok(new JSONObject().put("code", code).put("phone", user.phone).put("name", user.name));
        }
        if (path.equals("verify")) {
            if (face == null || face.length == 0)
                return error(1012, "missing face");
            if (in.get("bundle") != null)
                for (User each : users.values())
                    if (each.openId.equals(in.get("bundle")))
                        user = each;
            if (user == null)
                return error(1002, "invalid \"access_token\"");
            if (user.pendingFace != null)
                return error(1018, "account under review");
            return ok(new JSONObject().put("verify", Arrays.equals(face, user.face)));
        }
        if (user == null)
            return error(1002, "invalid \"access_token\"");
        if (path.equals("app_behavior")) {
            user.info = in.get("behavior");
            return ok(null).put("access_token_expired", 7200);
        }
        if (path.equals("app_attributes"))
            return ok(new JSONObject().put("resource_id", user.resourceId).put("info", user.info));
        if (path.equals("authorized"))
            return ok(new JSONObject().put("authorized", in.get("access_token").equals(user.accessToken)).put("phone", user.phone));
        if (path.equals("check_secure_email")) {
            String email = in.get("email");
            if (email == null || !email.contains("@"))
                return error(1011, "invalid \"email\"");
            return ok(new JSONObject().put("email", email).put("secure", email.equals(user.email)));
        }
        if (path.equals("rebundle")) {
            if (face == null || face.length == 0)
                return error(1012, "missing face");
            if (user.pendingFace != null)
                return error(1021, "rebundle under review");
            user.pendingFace = face;
            return ok(new JSONObject().put("resource_id", id()));
        }
        return error(1000, "unknown path " + path);
    }

    static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("status", 200).put("data", data);
    }

    static JSONObject error(int code, String message) throws JSONException {
        return new JSONObject().put("status", 400).put("error_code", code).put("message", message);
    }
}
