/*
 * Receives the version request's result from UpdateCallback: a failure message or the parsed
 * Version.
 */
package update.api;

import com.melvalia.xmeet.libs.update.bean.Version;

public interface UpdateListener {
    void onFailure(String message);

    void onSuccess(Version version);
}
