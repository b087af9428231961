/*
 * Click handler that shows a short toast with a fixed app string, using the owning adapter's
 * activity as context.
 */
package app.checkin;

import android.view.View;
import android.widget.Toast;

import com.funme.lite.R;

import app.util.ViewExtKt;

/**
 * Toast点击事件监听器
 */
public final class ToastClickListener implements View.OnClickListener {

    /**
     * Supplies the activity used as the toast context.
     */
    public final DailyRewardAdapter owner;

    public ToastClickListener(DailyRewardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(owner.activity, ViewExtKt.getAppString(R.string.pm), Toast.LENGTH_SHORT).show();
    }
}
