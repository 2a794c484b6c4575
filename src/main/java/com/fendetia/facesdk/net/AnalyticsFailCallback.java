/*
 * Implements HttpRequest.FailCallback for MsdkAnalytics, holding the MsdkAnalytics passed to its
 * constructor.
 */
package com.fendetia.facesdk.net;

class AnalyticsFailCallback implements HttpRequest.FailCallback {

    final MsdkAnalytics analytics;

    AnalyticsFailCallback(MsdkAnalytics msdkAnalytics){
        this.analytics = msdkAnalytics;
    }
    @Override
    public void onFail() {
    }
}
