package app.measurement.internal;

import android.content.Context;

import vendor.analytics.sdk.core.common.util.RuntimeConfig;

/**
 * What every part of the measurement engine reaches: its logger, context, scheduler, clock and
 * config.
 */
public interface Component {
    AnalyticsLogger getLogger();

    Context getContext();

    ExceptionReporter getEventStore();

    Clock getClock();

    RuntimeConfig getConfig();
}
