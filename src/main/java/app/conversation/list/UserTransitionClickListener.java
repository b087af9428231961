/*
 * On click, builds a shared-element transition bundle from the clicked view and passes it, with
 * the row's MeetUserShoowInfo, to the owning adapter's onActionClick callback. For recommended
 * users it then sends a tracking report.
 */
package app.conversation.list;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.functions.Function2;

public final class UserTransitionClickListener implements View.OnClickListener{
    public final WhoSeeMeAdapter owner;
    public final MeetUserShoowInfo bean;

    public UserTransitionClickListener(WhoSeeMeAdapter owner, MeetUserShoowInfo bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v){
        WhoSeeMeAdapter owner = this.owner;
        MeetUserShoowInfo bean = this.bean;
        // Pairs the clicked view with the transition name banner. owner.context is cast to
        // Activity, so the adapter must hold an Activity context; the bundle is built even when no
        // callback is set.
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) owner.context, new Pair(v, "banner")).toBundle();
        Function2 onActionClick = owner.onActionClick;
        if (onActionClick != null) {
            onActionClick.invoke(bean, options);
        }

        // Runs after the callback and independently of it, so the report is sent for recommended
        // users whether or not onActionClick is set.
        if (bean.getRecommendUser()){
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "f000_chat_likeyou_recom_show";
            RequestHelper.report(baseTrackData);
        }
    }
}
