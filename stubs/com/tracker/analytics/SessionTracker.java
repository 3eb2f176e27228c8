// Stand-in for an analytics agent (outside code, an analytics service that is not rebuilt):
// the same SDK as com.tracker.analytics.AnalyticsAgent under another name; events are only logged.
package com.tracker.analytics;

public final class SessionTracker extends AnalyticsAgent {

    private SessionTracker() {
    }
}
