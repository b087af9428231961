/*
 * Helpers for the subscription screen: building the list of plan banner items, reading the
 * subscribe id from feature config, and turning the agreement text into a TextView with two
 * tappable links. bindAgreementText finds the privacy and terms phrases inside the agreement
 * string and passes each to linkify, which colors that phrase and attaches a click that opens a
 * page in MeetWebViewAActivity. Both spans live on one SpannableString, and LinkMovementMethod is
 * what makes the ClickableSpans respond to taps.
 */
package app.subscription;

import static app.util.ViewExtKt.getAppString;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

import app.common.view.CommonHelpers;
import app.config2.Feature1071Config;
import app.config2.FeatureRegistry;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubscriptionUtilsKt {
    /**
     * Colors the first occurrence of {@code targetText} inside {@code text} and makes it clickable.
     */
    public static final void linkify(SpannableString spannableString, String text, String targetText, Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(spannableString, "spannableString");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(targetText, "targetText");
        // Matches case-sensitively from index 0, so only the first occurrence is linked, and the
        // phrase must occur in text, since a miss gives start -1. Example: text "Read Terms" with
        // target "Terms" gives start 5 and end 10.
        int start = kotlin.text.StringsKt.indexOf(text, targetText, 0, false);
        int end = targetText.length() + start;
        // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE; the color span and the clickable span cover
        // the same range.
        spannableString.setSpan(new ForegroundColorSpan(BaseApplication.Companion.getInstance().getResources()
                .getColor(R.color.dr)), start, end, 17);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                // onClick may be null, in which case the tap does nothing.
                Function0<Unit> function = onClick;
                if (function != null) {
                    function.invoke();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                // The base ClickableSpan draw state applies the link color and an underline;
                // resetting the color afterwards matches the foreground span while keeping the
                // underline.
                super.updateDrawState(ds);
                ds.setColor(BaseApplication.Companion.getInstance().getResources().getColor(R.color.dr));
            }
        }, start, end, 17);
    }

    public static final int getSubscribeId() {
        FeatureRegistry registry = FeatureRegistry.INSTANCE;
        String value = ((Feature1071Config) FeatureRegistry.feature1071Provider$delegate.getValue()).getValue("subscribe_id");
        if (value != null) {
            // Parsing as a float then truncating accepts "3" or "3.7" (both give 3); a missing or
            // unparsable value falls through to the default of 1.
            Float number = kotlin.text.StringsKt.toFloatOrNull(value);
            if (number != null) {
                return (int) number.floatValue();
            }
        }
        return 1;
    }

    public static final List<SubsBannerBean> getPlanItems(int type) {
        ArrayList planDataList = new ArrayList();
        // Type 0 puts the first plan ahead of the rest, giving seven items; any other type gives
        // the six items from the second plan on, in fixed order.
        if (type == 0) {
            planDataList.add(createFirstPlanItem());
        }
        planDataList.add(createSecondPlanItem());
        planDataList.add(createThirdPlanItem());
        planDataList.add(createFourthPlanItem());
        planDataList.add(createFifthPlanItem());
        planDataList.add(createSixthPlanItem());
        planDataList.add(createSeventhPlanItem());
        return (List<SubsBannerBean>) planDataList;
    }

    public static final SubsBannerBean createFirstPlanItem() {
        // Each factory pairs a leading number and two resource strings with three drawables, and
        // in every item the first two drawables are the same.
        return new SubsBannerBean(
                24,
                getAppString(R.string.ar4),
                getAppString(R.string.aqc),
                R.drawable.aka,
                R.drawable.aka,
                R.drawable.a71
        );
    }

    public static final SubsBannerBean createSecondPlanItem() {
        return new SubsBannerBean(
                19,
                getAppString(R.string.ar6),
                getAppString(R.string.aqe),
                R.drawable.ag4,
                R.drawable.ag4,
                R.drawable.a72
        );
    }

    public static final SubsBannerBean createThirdPlanItem() {
        return new SubsBannerBean(
                17,
                getAppString(R.string.ar5),
                getAppString(R.string.aqd),
                R.drawable.akb,
                R.drawable.akb,
                R.drawable.aft
        );
    }

    public static final SubsBannerBean createFourthPlanItem() {
        return new SubsBannerBean(
                16,
                getAppString(R.string.ar7),
                getAppString(R.string.aqf),
                R.drawable.ak7,
                R.drawable.ak7,
                R.drawable.a0h
        );
    }

    public static final SubsBannerBean createFifthPlanItem() {
        return new SubsBannerBean(
                6,
                getAppString(R.string.arb),
                getAppString(R.string.aqk),
                R.drawable.akg,
                R.drawable.akg,
                R.drawable.abc
        );
    }

    public static final SubsBannerBean createSixthPlanItem() {
        return new SubsBannerBean(
                100,
                getAppString(R.string.ar9),
                getAppString(R.string.aqh),
                R.drawable.aki,
                R.drawable.aki,
                R.drawable.a71  // same as plan one
        );
    }

    public static final SubsBannerBean createSeventhPlanItem() {
        // Reuses the same third drawable as the first and sixth items.
        return new SubsBannerBean(
                101,
                getAppString(R.string.ar_),
                getAppString(R.string.aqi),
                R.drawable.akd,
                R.drawable.akd,
                R.drawable.a71
        );
    }

    public static final void bindAgreementText(
            Context context,
            TextView textView
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        // Get the agreement text from resources
        String agreementText = context.getResources().getString(R.string.asm);

        // Create a SpannableString from the agreement text
        SpannableString spannableString = new SpannableString(agreementText);

        final class PrivacyClick extends Lambda implements Function0 {
            PrivacyClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                MeetWebViewAActivity.Companion companion = MeetWebViewAActivity.Companion;
                // Opens the URL from R.string.afy, passing the R.string.asn string, the same one
                // linkify searches for below.
                MeetWebViewAActivity.Companion.start(companion, context,
                        CommonHelpers.getStringResource(context, R.string.afy, "context.resources.getString(R.string.privacy_url)"),
                        context.getResources().getString(R.string.asn), null, null, null, false, 120);
                return Unit.INSTANCE;
            }
        }

        linkify(
                spannableString,
                agreementText,
                CommonHelpers.getStringResource(context, R.string.asn, "context.resources.getStr…scription_privacy_policy)"),
                new PrivacyClick()
        );

        // Read straight from resources, while the privacy phrase goes through
        // CommonHelpers.getStringResource; both must be substrings of agreementText.
        String subscriptionTermsText = context.getResources().getString(R.string.asr);

        final class TermsClick extends Lambda implements Function0 {
            TermsClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                MeetWebViewAActivity.Companion companion = MeetWebViewAActivity.Companion;
                // Same launch as PrivacyClick but with the URL from R.string.f6 and the
                // R.string.ao0 string.
                MeetWebViewAActivity.Companion.start(companion, context,
                        CommonHelpers.getStringResource(context, R.string.f6,
                                "context.resources.getStr…g(R.string.agreement_url)"),
                        context.getResources().getString(R.string.ao0), null, null, null, false, 120);
                return Unit.INSTANCE;
            }
        }

        // Adds to the same SpannableString, so the privacy link stays in place.
        linkify(
                spannableString,
                agreementText,
                subscriptionTermsText,
                new TermsClick()
        );

        textView.setText(spannableString);
        // Without LinkMovementMethod, a TextView does not pass taps to ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


}
