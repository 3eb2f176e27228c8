// Stand-in for an analytics agent (outside code, an analytics service that is not rebuilt):
// the same SDK as com.tracker.analytics.AnalyticsAgent under another name; events are only logged.
package com.analyticssdk.analytics;

public final class AnalyticsAgent extends com.tracker.analytics.AnalyticsAgent {

    private AnalyticsAgent() {
    }
}
