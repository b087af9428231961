/*
 * Handles the edit-profile button on the who-likes-me detail screen by starting
 * LikeEditProfilleActivity from the captured activity, with no extras in the intent.
 */
package app.like.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;
import com.melvalia.xmeet.wlm.FunNewSkinWhoLikeMeeDetailActivity;

/**
 * 编辑资料按钮点击监听器
 */
public final class EditProfileClickListener implements View.OnClickListener {
    public final FunNewSkinWhoLikeMeeDetailActivity activity;

    public EditProfileClickListener(FunNewSkinWhoLikeMeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity clickedActivity = activity;
        int initialIndex = FunNewSkinWhoLikeMeeDetailActivity.initialIndex;
        // The captured activity serves as both the Context and the starter, so the new screen
        // opens on top of the detail screen.
        clickedActivity.startActivity(new Intent(clickedActivity, LikeEditProfilleActivity.class));
    }
}
