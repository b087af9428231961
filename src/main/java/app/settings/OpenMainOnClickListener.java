/*
 * Applies the language chosen on the language settings screen and restarts the main screen so that
 * the choice takes effect. The selected language is read from the tag of the activity's
 * selectedView and passed to LocaleManager.updateContext. The main activity is then launched in a
 * fresh task.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.util.LocaleManager;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.setting.FunNewSkinLanguuageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenMainOnClickListener implements View.OnClickListener {
    public final FunNewSkinLanguuageActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FunNewSkinLanguuageActivity activity = this.activity;
        int defaultInt = FunNewSkinLanguuageActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "");
        LocaleManager localeManager = LocaleManager.INSTANCE;
        Context context = activity;
        TextView textView = activity.selectedView;
        // With no selected view, String.valueOf(null) passes the text "null" to updateContext;
        // otherwise the tag is passed as its toString() result.
        localeManager.updateContext(context, String.valueOf(textView != null ? textView.getTag() : null));
        Intent intent = new Intent(activity, (Class<?>) MeetMainActtivity.class);
        // Clearing the task takes a new task with it: the main screen starts again in the new
        // language instead of the open one getting the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 32768);
        activity.startActivity(intent);
    }

    public OpenMainOnClickListener(FunNewSkinLanguuageActivity funNewSkinLanguuageActivity) {
        this.activity = funNewSkinLanguuageActivity;
    }
}
