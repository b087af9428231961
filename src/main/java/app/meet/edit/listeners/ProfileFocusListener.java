/*
 * Focus listener for the profile-edit intro field. When focus leaves the field, it sends the
 * activity's intro text to the sensitive-word filter together with a ShowLoadingIfNotEmpty
 * callback bound to the activity.
 */
package app.meet.edit.listeners;

import android.view.View;

import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;

import app.moment.filter.SensitiveWordFilter;

public final class ProfileFocusListener implements View.OnFocusChangeListener {
    public final LikeEditProfilleActivity activity;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        LikeEditProfilleActivity likeEditProfilleActivity = this.activity;
        // Checks the intro text once the field loses focus
        if (!hasFocus) {
            // The text checked is the activity's intro field, not text read from the view. The 4
            // is forwarded unchanged to filterSensitive.
            SensitiveWordFilter.INSTANCE.filterSensitive(likeEditProfilleActivity.intro, 4, new ShowLoadingIfNotEmpty(likeEditProfilleActivity));
        }
    }

    public ProfileFocusListener(LikeEditProfilleActivity likeEditProfilleActivity) {
        this.activity = likeEditProfilleActivity;
    }
}
