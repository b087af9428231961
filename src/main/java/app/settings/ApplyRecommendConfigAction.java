/*
 * Copies a LikeRecommendConfig, received as the function argument, into the owner
 * RecommendConfig's preference delegates: gender, distance, minimum and maximum age, and the show
 * flags. Unlike ApplyFilterConfigAction, it posts no event and sends no tracking record.
 */
package app.settings;

import app.util.PrefDelegate;

import com.melvalia.xmeet.bean.LikeRecommendConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class ApplyRecommendConfigAction extends Lambda implements Function1 {
    public final RecommendConfig owner;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        LikeRecommendConfig config = (LikeRecommendConfig) obj;
        // A null config leaves every stored value unchanged, and the function still returns Unit.
        if (config != null) {
            RecommendConfig recommendConfig = this.owner;
            int gender = config.getGender();
            PrefDelegate prefDelegate = recommendConfig.gender;
            KProperty<Object>[] kPropertyArr = RecommendConfig.configDelegates;
            prefDelegate.setValue(kPropertyArr[0], gender);
            int distance = config.getDistance();
            recommendConfig.distance.setValue(kPropertyArr[1], distance);
            int minAge = config.getMinAge();
            recommendConfig.minAge.setValue(kPropertyArr[2], minAge);
            int maxAge = config.getMaxAge();
            recommendConfig.maxAge.setValue(kPropertyArr[3], maxAge);
            // The int flags map to booleans, and only 1 counts as true, so 0, 2 or any other value
            // stores false; showAge feeds both age flags.
            boolean showAge = config.getShowAge() == 1;
            recommendConfig.showAgeSetting.setValue(kPropertyArr[4], showAge);
            boolean showAgePref = config.getShowAge() == 1;
            recommendConfig.showAgePref.setValue(kPropertyArr[5], showAgePref);
            boolean showLocation = config.getShowLocation() == 1;
            recommendConfig.showDistanceSetting.setValue(kPropertyArr[6], showLocation);
        }
        return Unit.INSTANCE;
    }

    public ApplyRecommendConfigAction(RecommendConfig owner) {
        super(1);
        this.owner = owner;
    }
}
