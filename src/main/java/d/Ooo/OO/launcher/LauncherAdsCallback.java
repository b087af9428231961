/*
 * Receives the launch-ad result for the launcher activity. Both callbacks move past the launcher
 * only once, guarded by the activity's isReady flag: they start the intent from buildPushIntent
 * and finish the launcher. When ads arrive, the first one is also opened in the ad activity with
 * its link, image and id as extras. An f000_openad_show event is then reported with that ad id.
 */
package d.Ooo.OO.launcher;

import android.app.Activity;
import android.content.Intent;

import com.melvalia.xmeet.advertisement.MeetNewSkinLauncheerAdsActivity;
import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.launcher.FunLauncherAActivity;

import app.common.view.CommonHelpers;
import app.ads.launcher.AdLoadCallback;
import app.chat.callback.RequestHelper;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LauncherAdsCallback implements AdLoadCallback {
    public final FunLauncherAActivity activity;

    public LauncherAdsCallback(FunLauncherAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFinished() {
        // isReady stops a second callback, or a repeated one, from starting the next screen twice.
        if (!this.activity.isReady) {
            this.activity.isReady = true;
            this.activity.startActivity(FunLauncherAActivity.buildPushIntent(this.activity));
            this.activity.finish();
        }
    }

    @Override
    public void onAdsLoaded(List<FunAdsRessponse> adsResponse, boolean fromCache) {
        Intrinsics.checkNotNullParameter(adsResponse, "adsResponse");
        if (!this.activity.isReady) {
            this.activity.isReady = true;
            this.activity.startActivity(FunLauncherAActivity.buildPushIntent(this.activity));
            this.activity.finish();
        }
        // Only the first ad is used. An empty list gives null and skips the ad screen, after the
        // launcher has already moved on.
        FunAdsRessponse bean = (FunAdsRessponse) CollectionsKt.firstOrNull(adsResponse);
        if (bean != null) {
            FunAdsRessponse bean2 = bean;
            Activity activity2 = this.activity;
            String link3 = "";
            String link = bean2.getLink();
            // A null link or image becomes an empty string, so none of the extras is null.
            if (link == null) {
                link = link3;
            }
            String image = bean2.getImage();
            if (image == null) {
                image = link3;
            }
            String id = String.valueOf(bean2.getId());
            Intrinsics.checkNotNullParameter(activity2, "activity");
            Intrinsics.checkNotNullParameter(link, "link");
            Intrinsics.checkNotNullParameter(image, "image");
            Intrinsics.checkNotNullParameter(id, "id");
            Intent intent = new Intent(activity2, MeetNewSkinLauncheerAdsActivity.class);
            intent.putExtra("link", link);
            intent.putExtra("image", image);
            intent.putExtra("id", id);
            // This starts after the push intent, so the ad screen opens above it.
            activity2.startActivity(intent);
            String id2 = String.valueOf(bean2.getId());
            Intrinsics.checkNotNullParameter(id2, "adId");
            BaseTrackData data = new BaseTrackData();
            data.operateCode = "f000_openad_show";
            data.entrance = id2;
            data.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
            RequestHelper.report(data);
        }
    }
}
