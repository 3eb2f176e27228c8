// Stand-in for an analytics agent (outside code, an analytics service that is not rebuilt):
// the same SDK as com.tracker.analytics.AnalyticsAgent under another name; events are only logged.
package com.rqeexvauxpgzohdjcpogj.analytics;

public final class zadlcjferfedlfewyivaz extends com.tracker.analytics.AnalyticsAgent {

    private zadlcjferfedlfewyivaz() {
    }
}
