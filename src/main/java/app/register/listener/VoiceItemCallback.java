/*
 * Item click listener for the registration photo list. A click records the clicked position as
 * avatarIndex on the activity and opens the photo picker sheet. onItemSelected only casts its
 * item.
 */
package app.register.listener;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;
import app.meet.box.ui.ActionSheetDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * 选项被点击回调
 */
public final class VoiceItemCallback implements CommonAdapter.OnItemClickListener {

    public final LikeNewRegisteerActivity activity;

    public VoiceItemCallback(LikeNewRegisteerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(Object item) {
        String str = (String) item;
    }

    @Override
    public void onItemClick(CommonAdapter adapter, CommonViewHolder holder, Object item, int position) {
        // Items must be strings; any other type throws ClassCastException before the argument
        // checks run.
        String str = (String) item;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(str, "bean");
        LikeNewRegisteerActivity registerActivity = activity;
        // Set before the sheet is shown, so it already holds the clicked position while the sheet
        // is open.
        registerActivity.avatarIndex = position;
        registerActivity.getPhotoPickerSheet().show();
    }
}
