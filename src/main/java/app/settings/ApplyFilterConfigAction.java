/*
 * Writes chosen age and visibility filter values into a RecommendConfig, then announces the change
 * and reports it for tracking. The constructor captures the owner and four values. invoke ignores
 * its argument and stores them through the owner's preference delegates. It then posts a
 * MatchConfigChangedEvent on the default EventBus and sends one tracking record built from the
 * freshly stored values.
 */
package app.settings;

import app.chat.callback.RequestHelper;
import app.util.PrefDelegate;
import app.event.MatchConfigChangedEvent;
import d.Ooo.OO.track.BaseTrackData;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class ApplyFilterConfigAction extends Lambda implements Function1 {
    /**
     * The four $ fields hold the constructor arguments: $autoDown is minAge, $autoBottom is
     * maxAge, $showAutoUp is showAge and $showDistanceWithSafe is showDistance.
     */
    public final int $autoBottom;
    public final int $autoDown;
    public final boolean $showAutoUp;
    public final boolean $showDistanceWithSafe;
    public final RecommendConfig owner;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        RecommendConfig recommendConfig = this.owner;
        int minAge = this.$autoDown;
        PrefDelegate minAgeDelegate = recommendConfig.minAge;
        // Each delegate's setValue is given the KProperty at a fixed index of configDelegates, so
        // the index used for each delegate here must keep matching that array's order.
        KProperty<Object>[] kPropertyArr = RecommendConfig.configDelegates;
        minAgeDelegate.setValue(kPropertyArr[2], minAge);
        this.owner.maxAge.setValue(kPropertyArr[3], this.$autoBottom);
        this.owner.showAgeSetting.setValue(kPropertyArr[4], this.$showAutoUp);
        // The single showAge value is written both to showAgeSetting and to showAgePref.
        this.owner.showAgePref.setValue(kPropertyArr[5], this.$showAutoUp);
        this.owner.showDistanceSetting.setValue(kPropertyArr[6], this.$showDistanceWithSafe);
        EventBus.getDefault().post(new MatchConfigChangedEvent());
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_match_nouser_notify_resetmatch";
        // Values are read back through the getters after the writes above; example: gender 2, ages
        // 18 to 30 and distance 50 give "2&18-30&50".
        baseTrackData.statisticsObj = this.owner.getGender() + "&" + this.owner.getMinAge() + "-" + this.owner.getMaxAge() + "&" + this.owner.getDistance();
        RequestHelper.track(baseTrackData);
        return Unit.INSTANCE;
    }

    public ApplyFilterConfigAction(RecommendConfig owner, int minAge, int maxAge, boolean showAge, boolean showDistance) {
        super(1);
        this.owner = owner;
        this.$autoDown = minAge;
        this.$autoBottom = maxAge;
        this.$showAutoUp = showAge;
        this.$showDistanceWithSafe = showDistance;
    }
}
