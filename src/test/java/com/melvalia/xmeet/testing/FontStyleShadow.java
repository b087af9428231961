package com.melvalia.xmeet.testing;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Typeface;
import android.graphics.fonts.FontStyle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * On a device, a typeface built from a font resource (ResourcesCompat.getFont) answers getStyle()
 * with its style (NORMAL, BOLD, ...: bold from weight 600); Robolectric's legacy graphics answer
 * with the font's weight (400, 700), which a StyleSpan can't take. This gives the device's answer.
 * A test class that shows such spans names it in its @Config(shadows).
 */
@Implements(value = Typeface.CustomFallbackBuilder.class, minSdk = 29)
public class FontStyleShadow {
    @RealObject
    private Typeface.CustomFallbackBuilder builder;

    @Implementation
    protected Typeface build() {
        Builder real = reflector(Builder.class, builder);
        Typeface typeface = real.build();
        FontStyle style = real.getStyle();
        int weight = style == null ? FontStyle.FONT_WEIGHT_NORMAL : style.getWeight();
        boolean italic = style != null && style.getSlant() == FontStyle.FONT_SLANT_ITALIC;
        int apiStyle = (weight >= 600 ? Typeface.BOLD : Typeface.NORMAL) | (italic ? Typeface.ITALIC : Typeface.NORMAL);
        ReflectionHelpers.setField(Shadow.extract(typeface), "description", new ShadowTypeface.FontDesc(null, apiStyle));
        return typeface;
    }

    @ForType(Typeface.CustomFallbackBuilder.class)
    interface Builder {
        @Direct
        Typeface build();

        @Accessor("mStyle")
        FontStyle getStyle();
    }
}
