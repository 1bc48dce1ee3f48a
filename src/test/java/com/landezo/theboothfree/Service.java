package com.landezo.theboothfree;

import android.content.Context;

import com.landezo.theboothfree.Data.AccountStore;
import com.landezo.theboothfree.Helper.PasswordEncoder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import stubserver.StandInService;

/** Test support: the stand-in service, and data put there through its own calls. */
public final class Service {

    public static final String PASSWORD = "secret1";

    /** Starts the service (once per JVM) and registers a new user; returns the user's name. */
    public static String newUser(String prefix) throws Exception {
        StandInService.ensureStarted();
        String name = prefix + UUID.randomUUID().toString().substring(0, 8);
        call("POST", "/RegisterService/register.svc/registernopic", null, "x-user-meta-useremail", name + "@test.example",
                "x-user-meta-username", name, "x-flow-meta-password", PasswordEncoder.encode(PASSWORD), "x-user-meta-displayname", name);
        return name;
    }

    /** Stores the user's account in the app as a login does. */
    public static void signIn(Context context, String name) {
        AccountStore.saveLogin(name + "@test.example", PasswordEncoder.encode(PASSWORD), name, context);
    }

    /** Uploads a beat or flow ("beat" or "flow") with these bytes. */
    public static void upload(String user, String kind, String title, byte[] bytes) throws Exception {
        call("POST", "/FlowsService/FlowsService.svc/" + kind, bytes, "x-flow-meta-user", user, "x-flow-meta-title", title, "x-flow-meta-beatID", "0");
    }

    /** One request; header values are sent Base64 as the app sends them. Returns the body. */
    public static String call(String method, String path, byte[] body, String... headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("booth.server") + path).openConnection();
        c.setRequestMethod(method);
        for (int i = 0; i < headers.length; i += 2) {
            c.setRequestProperty(headers[i], Base64.getEncoder().encodeToString(headers[i + 1].getBytes(StandardCharsets.UTF_8)));
        }
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            if (in != null) in.transferTo(out);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
