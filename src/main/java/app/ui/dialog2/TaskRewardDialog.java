/*
 * Shows a reward dialog for a FunTassk that back and outside touches do not close. onCreate sizes
 * the window and fills the title with the user's nickname, drawn in a horizontal gradient. It then
 * shows the first award's amount and wires the close and confirm buttons. It also sends a
 * "f000_welcome_gems_show" tracking event each time it runs.
 */
package app.ui.dialog2;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import app.chat.callback.ChatHelperKt;

import app.common.view.CommonHelpers;

import app.friend.UserProfile;

import app.res2.ViewIds;

import d.Ooo.OO.track.BaseTrackData;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunTassk;
import com.melvalia.xmeet.bean.MeetCommonAwarrdContent;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TaskRewardDialog extends AppCompatDialog {
    public AppCompatActivity activity;
    public final FunTassk task;

    public TaskRewardDialog(AppCompatActivity appCompatActivity, FunTassk funTassk) {
        super(appCompatActivity);
        Intrinsics.checkNotNullParameter(appCompatActivity, "activity");
        Intrinsics.checkNotNullParameter(funTassk, "task");
        this.activity = appCompatActivity;
        this.task = funTassk;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.eq);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams;
        if (window == null) {
            layoutParams = null;
        } else {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, giving full screen width and a height
            // fitted to the content.
            layoutParams.width = -1;
        }
        if (layoutParams != null) {
            layoutParams.height = -2;
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // A ColorDrawable with no color is transparent, so only the layout's own background
            // shows.
            window2.setBackgroundDrawable(new ColorDrawable());
        }
        Window window3 = getWindow();
        if (window3 != null) {
            // The edited attributes are applied by setting them back on the window.
            window3.setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ((TextView) findViewById(ViewIds.tv_title)).setText(this.activity.getString(R.string.abw, new Object[]{UserProfile.Companion.getInstance().getNickName2()}));
        // -1 is 0xFFFFFFFF, opaque white, so the text shades from white at position 0 to #FFFF9B67
        // at position 1.
        int[] colors = {-1, Color.parseColor("#FFFF9B67")};
        float[] positions = {0.0f, 1.0f};
        ((TextView) findViewById(ViewIds.tv_title)).getPaint().setShader(new LinearGradient(0.0f, 0.0f, ((TextView) findViewById(ViewIds.tv_title)).getPaint().getTextSize() * ((TextView) findViewById(ViewIds.tv_title)).getText().length(), 0.0f, colors, positions, Shader.TileMode.CLAMP));
        ((TextView) findViewById(ViewIds.tv_title)).invalidate();
        // The task must have at least one award, since get(0) throws on an empty list; only the
        // first award is shown.
        MeetCommonAwarrdContent meetCommonAwarrdContent = this.task.getAwards().get(0);
        ((TextView) findViewById(ViewIds.tv_reward)).setText(this.activity.getString(R.string.abv, new Object[]{Integer.valueOf((int) meetCommonAwarrdContent.getNum())}));
        ((ImageView) findViewById(ViewIds.iv_close)).setOnClickListener(new WelcomeGemsCloseListener(this));
        ((TextView) findViewById(ViewIds.tv_ok)).setOnClickListener(new WelcomeGemsConfirmListener(this));
        ArrayList arrayList = new ArrayList();
        if (arrayList.size() == 0) {
            ((TextView) findViewById(ViewIds.tv_more_task)).setVisibility(8);
            ((FrameLayout) findViewById(ViewIds.fl_more_task_1)).setVisibility(8);
            ((FrameLayout) findViewById(ViewIds.fl_more_task_2)).setVisibility(8);
        }
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "f000_welcome_gems_show";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        ChatHelperKt.sendTrack(trackData);
    }
}
