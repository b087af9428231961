/*
 * Confirm action of the optional-update dialog, built the same way as the forced one. It opens the
 * version's download URL with an ACTION_VIEW intent from the activity that showed the dialog.
 */
package app.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melvalia.xmeet.libs.update.bean.Version;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NormalUpdateOpenAction extends Lambda<Unit> implements Function0<Unit> {
    public final Version $latestVersion;
    public final Activity $this_apply;

    public NormalUpdateOpenAction(Version version, Activity activity) {
        super(0);
        this.$latestVersion = version;
        this.$this_apply = activity;
    }

    @Override
    public final Unit invoke() {
        Uri content_url = Uri.parse(this.$latestVersion.getUrl());
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(content_url);
        // Because it starts from an Activity rather than an application context, no new-task flag
        // is needed.
        this.$this_apply.startActivity(intent);
        return Unit.INSTANCE;
    }
}
