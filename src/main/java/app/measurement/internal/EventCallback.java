/*
 * Receives an event described by two strings and a Bundle of data.
 */
package app.measurement.internal;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(String name1, String name2, Bundle bundle);
}
