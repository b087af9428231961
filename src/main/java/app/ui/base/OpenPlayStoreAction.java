/*
 * A no-argument callback that opens the store details page for the activity's own package through
 * an implicit view intent, then returns Unit.
 */
package app.ui.base;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenPlayStoreAction extends Lambda<Unit> implements Function0<Unit> {
    public final BaseActivity $activity;

    public OpenPlayStoreAction(BaseActivity baseActivity) {
        super(0);
        this.$activity = baseActivity;
    }

    @Override
    public Unit invoke() {
        BaseActivity activity = this.$activity;
        // The package name of the given activity fills the id query parameter.
        Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(parse);
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
