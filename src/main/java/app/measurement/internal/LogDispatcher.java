/*
 * Maps a numeric level and two monitoring flags to one of the runtime logger's channels, then logs
 * a message with up to three arguments taken from a list.
 */
package app.measurement.internal;

import java.util.List;

public final class LogDispatcher {
    public final ServiceContext service;

    public LogDispatcher(ServiceContext serviceContext) {
        super();
        this.service = serviceContext;
    }

    public final void log(int level, String message, List list, boolean monitoredOnly, boolean alsoMonitored) {
        LogChannel channel;
        // Levels 1, 2, 4 and 5 pick verbose, error, debug and warn; any other value, such as 3,
        // falls back to info. For error and warn, monitoredOnly wins over alsoMonitored: level 5
        // with monitoredOnly false and alsoMonitored true selects warn.
        if (level == 1) {
            channel = this.service.runtime.logger().verbose;
        } else if (level == 2) {
            if (!monitoredOnly) {
                if (!alsoMonitored) {
                    channel = this.service.runtime.logger().errorNotMonitored;
                } else {
                    channel = this.service.runtime.logger().error;
                }
            } else {
                channel = this.service.runtime.logger().errorMonitored;
            }
        } else if (level == 4) {
            channel = this.service.runtime.logger().debug;
        } else if (level == 5) {
            if (!monitoredOnly) {
                if (!alsoMonitored) {
                    channel = this.service.runtime.logger().warnNotMonitored;
                } else {
                    channel = this.service.runtime.logger().warn;
                }
            } else {
                channel = this.service.runtime.logger().warnMonitored;
            }
        } else {
            channel = this.service.runtime.logger().info;
        }
        // Lists of one to three items become arguments; an empty list or one with more than three
        // items logs the message alone.
        int size = list.size();
        if (size == 1) {
            channel.log(message, list.get(0));
        } else if (size == 2) {
            channel.log(message, list.get(0), list.get(1));
        } else if (size != 3) {
            channel.log(message);
        } else {
            channel.log(message, list.get(0), list.get(1), list.get(2));
        }
    }
}
