/*
 * Chooses the app language, stores it through a preference delegate and applies it to resources.
 * resolveLanguageContext takes the stored value, or the device language when nothing is stored,
 * and hands it to updateContext. updateContext writes it back, builds a Locale with the country
 * from DeviceInfo and sets it as the default and on the configuration. It then updates the
 * application resources, notifies UnitEvents.updates and returns a context built on that
 * configuration. Because the choice is written back, later calls reuse it instead of reading the
 * device language.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.Locale;
import java.util.Objects;

/**
 * Manager for language.
 * If no language is stored, the device language is used when it is one of
 * "es", "pt", "fr", "ja" or "de"; otherwise "en" is used.
 */
public final class LocaleManager {

    public static final KProperty<Object>[] properties;

    public static final LocaleManager INSTANCE = new LocaleManager();

    /**
     * An empty stored value means no language has been chosen yet, which sends
     * resolveLanguageContext to the device language.
     */
    public static final PrefDelegate languagePref = new PrefDelegate<String>("FunMe_KEY_LANGUAGE", "");

    public final Context resolveLanguageContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (TextUtils.equals(getCurLanguage(), "")) {
            String deviceLanguage;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                deviceLanguage = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
                Intrinsics.checkNotNullExpressionValue(deviceLanguage, "context.resources.config\u2026n.locales.get(0).language");
                deviceLanguage = deviceLanguage.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(deviceLanguage, "this as java.lang.String).toLowerCase()");
            } else {
                deviceLanguage = context.getResources().getConfiguration().locale.getLanguage();
                Intrinsics.checkNotNullExpressionValue(deviceLanguage, "context.resources.configuration.locale.language");
                deviceLanguage = deviceLanguage.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(deviceLanguage, "this as java.lang.String).toLowerCase()");
            }

            // Example: device locale de-AT gives "de", which is kept; "zh" matches none of the
            // five and falls back to "en".
            boolean language_supported = TextUtils.equals(deviceLanguage, "es")|| TextUtils.equals(deviceLanguage, "pt")|| TextUtils.equals(deviceLanguage, "fr")|| TextUtils.equals(deviceLanguage, "ja")|| TextUtils.equals(deviceLanguage, "de") ;
            if (language_supported){
                return this.updateContext(context, deviceLanguage);
            }else {
                return this.updateContext(context, "en");
            }

        } else {
            // A stored language is applied as it is, without checking it against the supported
            // list.
            return this.updateContext(context, getCurLanguage());
        }
    }

    public final String getCurLanguage() {
        return (String)languagePref.getValue(properties[0]);
    }


    public final Context updateContext(Context context, String language) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(language, "language");
        // Written on every call, which is what makes later resolveLanguageContext calls skip
        // device detection.
        languagePref.setValue(properties[0], language);
        String country = DeviceInfo.Companion.getLocaleCountry(context);

        Locale locale = new Locale(language, country);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
        }else {
            Locale.setDefault(locale);
            config.setLocale(locale);
        }
        BaseApplication.Companion companion = BaseApplication.Companion;
        // Updating the application context as well lets code that reads resources through it see
        // the new language, not only the returned context.
        companion.getAppContext().getResources().updateConfiguration(config, companion.getAppContext().getResources().getDisplayMetrics());
        // postValue delivers asynchronously on the main thread, and observers get only the
        // notification, since the value is null.
        UnitEvents.INSTANCE.updates.postValue(null);
        Context context1 = context.createConfigurationContext(config);
        Intrinsics.checkNotNullExpressionValue(context1, "context.createConfigurationContext(configuration)");
        return context1;
    }

    static {
        KProperty[] props = new KProperty[1];
        // Reference to the curLanguage property and its getter, passed to PrefDelegate as the
        // property argument.
        kotlin.jvm.internal.MutablePropertyReference1Impl reference = new kotlin.jvm.internal.MutablePropertyReference1Impl(LocaleManager.class, "curLanguage", "getCurLanguage()Ljava/lang/String;", 0);
        kotlin.jvm.internal.Reflection.mutableProperty1(reference);
        props[0] = reference;
        properties = props;
    }
}
