/*
 * Gathers one screen's analytics in memory and sends it in a single MsdkAnalytics request. Events
 * and resource ids are each joined with commas, so events 303 and 304 give "303,304". The app
 * token is read from Cache when send runs.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.text.TextUtils;

import com.fendetia.facesdk.net.MsdkAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a screen's events and resource ids; the screen sends them when it ends.
 */
public class EAnalytics {

    final Context context;
    final List<String> events = new ArrayList<String>();
    final List<String> resourceIds = new ArrayList<String>();

    public EAnalytics(Context context) {
        // Holds the application context, so no reference to the screen itself is kept.
        this.context = context.getApplicationContext();
    }

    public void addEvent(String event) {
        events.add(event);
    }

    public void addResourceid(String resourceId) {
        resourceIds.add(resourceId);
    }

    public void send() {
        new MsdkAnalytics(context, Cache.getCached(context, "app_token"), TextUtils.join(",", events), TextUtils.join(",", resourceIds), null);
    }
}
