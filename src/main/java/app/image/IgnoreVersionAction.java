/*
 * Cancel action of the optional-update dialog. Storing the version number as ignored makes
 * showUpdateDialog skip that version and any lower one, while a higher number is offered again.
 */
package app.image;

import com.melvalia.xmeet.libs.update.bean.Version;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IgnoreVersionAction extends Lambda<Unit> implements Function0<Unit> {
    public final Version $latestVersion;

    public IgnoreVersionAction(Version version) {
        super(0);
        this.$latestVersion = version;
    }

    @Override
    public final Unit invoke() {
        UpdateChecker.ignoreVersionCodePref.setValue(UpdateChecker.$$delegatedProperties[0], this.$latestVersion.getVersion_number());
        return Unit.INSTANCE;
    }
}
