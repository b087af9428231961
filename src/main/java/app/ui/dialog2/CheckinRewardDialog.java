/*
 * Shows a non-cancelable reward dialog for the first entry of a reward list. It then picks the OK
 * button's text and handler by whether the task manager still holds an unfinished task. The title
 * is painted with a horizontal gradient, and the reward image comes from either a resource id or a
 * source string. One show event is reported, with tab 1 when a pending task exists and tab 2
 * otherwise, and onStart dims whatever lies behind the window.
 */
package app.ui.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunTassk;
import com.melvalia.xmeet.bean.MeetCommonAwarrdContent;
import com.melvalia.xmeet.chat.ui.FunSvggaView;

import app.common.view.CommonHelpers;
import app.util.ViewExtKt;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.MeTaskManager;
import app.friend.UserProfile;
import app.res2.ViewIds;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CheckinRewardDialog extends AppCompatDialog {
    /**
     * Callback passed in by the caller and stored unchanged; the constructor itself never invokes
     * it.
     */
    public final Function0<Unit> onReceiveCallback;

    public CheckinRewardDialog(Context context, List<MeetCommonAwarrdContent> list, Function0<Unit> function0) {
        super(context, R.style.g5);
        this.onReceiveCallback = function0;
        setContentView(R.layout.fu);
        setCanceledOnTouchOutside(false);
        // Neither back press nor an outside touch closes the dialog, which leaves closing to the
        // iv_close and tv_ok click handlers.
        setCancelable(false);
        // The gradient runs from opaque white (-1) to the parsed end color across text size times
        // character count, a rough width of the title. For a 20px size and 5 characters it ends at
        // x=100, and CLAMP keeps the end color past that point.
        Shader shader = new LinearGradient(0.0f, 0.0f, ((TextView) findViewById(ViewIds.tv_title)).getPaint().getTextSize() * ((float) ((TextView) findViewById(ViewIds.tv_title)).getText().length()), 0.0f, new int[]{-1, Color.parseColor("#FFFFD167")}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
        ((TextView) findViewById(ViewIds.tv_title)).getPaint().setShader(shader);
        ((TextView) findViewById(ViewIds.tv_title)).invalidate();
        ((ImageView) findViewById(ViewIds.iv_close)).setOnClickListener(new CheckInDay1ClickListener(this));
        // Only the first award is shown; an empty list throws IndexOutOfBoundsException here.
        MeetCommonAwarrdContent meetCommonAwarrdContent = list.get(0);
        Pair showImage = meetCommonAwarrdContent.getShowImage();
        // A nonzero resource id in the pair's first slot wins; otherwise a non-empty string in the
        // second slot is used as the source, and with neither the view keeps its layout image.
        if (((Number) showImage.getFirst()).intValue() != 0) {
            ((FunSvggaView) findViewById(ViewIds.msv_reward)).setImageResource(((Number) showImage.getFirst()).intValue());
        } else if (((CharSequence) showImage.getSecond()).length() > 0) {
            ((FunSvggaView) findViewById(ViewIds.msv_reward)).setSrc((String) showImage.getSecond());
        }
        ((TextView) findViewById(ViewIds.tv_reward)).setText(meetCommonAwarrdContent.getShowName());
        ((TextView) findViewById(ViewIds.tv_reward_num)).setText(meetCommonAwarrdContent.getShowNum());
        // First task that is not done yet, if any
        Iterator<FunTassk> it = MeTaskManager.Companion.getInstance().getTasks().iterator();
        FunTassk pendingTask = null;
        // Stops at the first task whose done flag is false, leaving pendingTask null when every
        // task is done or the list is empty.
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            FunTassk next = it.next();
            if (!next.getDone()) {
                pendingTask = next;
                break;
            }
        }
        if (pendingTask != null) {
            ((TextView) findViewById(ViewIds.tv_ok)).setText(ViewExtKt.getAppString(R.string.xv));
            ((TextView) findViewById(ViewIds.tv_ok)).setOnClickListener(new CheckInTaskClickListener(this, context));
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "f000_checkin_suc_show";
            baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
            baseTrackData.tab = String.valueOf(1);
            RequestHelper.reportEvent(baseTrackData);
            // Returning here keeps the no-pending-task setup below from overwriting this button
            // and sending a second show event.
            return;
        }
        ((TextView) findViewById(ViewIds.tv_ok)).setText(ViewExtKt.getAppString(R.string.add));
        ((TextView) findViewById(ViewIds.tv_ok)).setOnClickListener(new CheckInDay3ClickListener(this));
        BaseTrackData baseTrackData2 = new BaseTrackData();
        baseTrackData2.operateCode = "f000_checkin_suc_show";
        baseTrackData2.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        baseTrackData2.tab = String.valueOf(2);
        RequestHelper.reportEvent(baseTrackData2);
    }

    @Override
    public void onStart() {
        WindowManager.LayoutParams layoutParams;
        Window window;
        super.onStart();
        Window window2 = getWindow();
        if (window2 != null) {
            // Flag value 2 is FLAG_DIM_BEHIND; without it the dimAmount set below has no visible
            // effect.
            window2.addFlags(2);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            layoutParams = window3.getAttributes();
        } else {
            layoutParams = null;
        }
        if (layoutParams != null) {
            layoutParams.dimAmount = 0.8f;
        }
        if ((window = getWindow()) != null) {
            // The attributes must be written back for the 0.8 dim to take effect; with no window,
            // every step is skipped.
            window.setAttributes(layoutParams);
        }
    }
}
