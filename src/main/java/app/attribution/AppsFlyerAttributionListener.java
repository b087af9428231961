/*
 * Turns the attribution SDK's conversion data into a channel type code, a normalized media source
 * and a campaign query string, and hands them to the listener stored in AttributionListenerHolder.
 * App-open attribution data and attribution failures are only logged. A conversion-data failure
 * also reaches the listener, with every argument null. The listener is read when each callback
 * arrives, so if none is set the result is dropped; nothing here stores it for later.
 */
package app.attribution;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;

import app.util.ViewExtKt;
import app.common.view.CommonHelpers;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Map;

public final class AppsFlyerAttributionListener implements AppsFlyerConversionListener {
    /**
     * Logs each app-open attribute as key = value; nothing is forwarded to the attribution
     * listener.
     */
    @Override
    public void onAppOpenAttribution(Map<String, String> map) {
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry entry : map.entrySet()) {
            ViewExtKt.logInfoTagged(this, "AppsflyerSDK", "onAppOpen_attribute: " + ((String) entry.getKey()) + " = " + ((String) entry.getValue()));
            arrayList.add(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public void onAttributionFailure(String error) {
        ViewExtKt.logDebugTagged(this, "AppsflyerSDK", "error onAttributionFailure :  " + error);
    }

    @Override
    public void onConversionDataFail(String error) {
        ViewExtKt.logDebugTagged(this, "AppsflyerSDK", "error onAttributionFailure :  " + error);
        AttributionListener attributionListener = AttributionListenerHolder.listener;
        if (attributionListener != null) {
            // The listener gets null for the map and for all three strings, so it must accept
            // nulls on this path.
            attributionListener.onAttributionResult((Map<String, ? extends Object>) null, (String) null, (String) null, (String) null);
        }
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> map) {
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry entry : map.entrySet()) {
            ViewExtKt.logInfoTagged(this, "AppsflyerSDK", "conversion_attribute:  " + ((String) entry.getKey()) + " = " + entry.getValue());
            arrayList.add(kotlin.Unit.INSTANCE);
        }
        // Only a real Boolean counts: a string such as "true" leaves isFb null, which the
        // classification below treats as not flagged.
        Object isFbValue = map.get("is_fb");
        Boolean isFb;
        if (isFbValue instanceof Boolean) {
            isFb = (Boolean) isFbValue;
        } else {
            isFb = null;
        }
        Object mediaSourceValue = map.get("media_source");
        String rawMediaSource;
        if (mediaSourceValue instanceof String) {
            rawMediaSource = (String) mediaSourceValue;
        } else {
            rawMediaSource = null;
        }
        // Media source, campaign, agency and af_status are lowercased so the exact comparisons
        // below ignore case; a value that is missing or not a String becomes null.
        String mediaSource = rawMediaSource != null ? rawMediaSource.toLowerCase() : null;
        Object campaignValue = map.get("campaign");
        if (!(campaignValue instanceof String)) {
            campaignValue = null;
        }
        String campaign = (String) campaignValue;
        if (campaign != null) {
            campaign = campaign.toLowerCase();
        }
        Object agencyValue = map.get("agency");
        if (!(agencyValue instanceof String)) {
            agencyValue = null;
        }
        String agency = (String) agencyValue;
        if (agency != null) {
            agency = agency.toLowerCase();
        }
        Object afStatusValue = map.get("af_status");
        if (!(afStatusValue instanceof String)) {
            afStatusValue = null;
        }
        String afStatus = (String) afStatusValue;
        if (afStatus != null) {
            afStatus = afStatus.toLowerCase();
        }
        // Classify the install source into a channel type code and a normalized media source
        String channelType;
        // Facebook installs give channel "2" when the campaign passes the StringsKt.startsWith check with "xm",
        // otherwise "3". The media source becomes "fb".
        if ((isFb == null || !isFb.booleanValue()) && !TextUtils.equals("facebook", mediaSource)
                && !TextUtils.equals("facebook ads", mediaSource) && !TextUtils.equals("social facebook", mediaSource)) {
            // Reached for every source except the Facebook values. Adwords sources, and an empty
            // source with a non-empty agency, take the else branch. Any other non-empty source is
            // "1" and keeps its lowercased name. An empty source with no agency is "0" with source
            // "organic".
            if (!TextUtils.equals("adwords", mediaSource) && !TextUtils.equals("googleadwords_int", mediaSource)
                    && (!TextUtils.isEmpty(mediaSource) || TextUtils.isEmpty(agency))) {
                if (!TextUtils.isEmpty(mediaSource)) {
                    channelType = "1";
                } else {
                    channelType = "0";
                    mediaSource = "organic";
                }
            } else {
                // An agency gives "6", otherwise "4"; both rename the source to "adwords".
                // Example: media_source missing and agency "x" gives "6".
                if (!TextUtils.isEmpty(agency)) {
                    channelType = "6";
                } else {
                    channelType = "4";
                }
                mediaSource = "adwords";
            }
        } else {
            if (campaign != null && StringsKt.startsWith(campaign, "xm", false)) {
                channelType = "2";
            } else {
                channelType = "3";
            }
            mediaSource = "fb";
        }
        // Code "0" is kept only when af_status is "organic". Example: no media_source, no agency
        // and af_status "Non-organic" give "non-organic", so the code becomes "9" while the source
        // stays "organic".
        if (TextUtils.equals(channelType, "0") && !TextUtils.equals("organic", afStatus)) {
            channelType = "9";
        }
        boolean notOrganic;
        // A raw media_source of "Organic" also ends up as "organic" after taking code "1", so its
        // utm source is empty too.
        if (TextUtils.equals("organic", mediaSource)) {
            notOrganic = false;
        } else {
            notOrganic = true;
        }
        String utmSource;
        if (notOrganic) {
            utmSource = mediaSource;
        } else {
            utmSource = "";
        }
        String utmCampaign;
        if (campaign == null) {
            utmCampaign = "";
        } else {
            utmCampaign = campaign;
        }
        // adgroup, adgroup_name, adset and adset_name default to "" when missing or not a String,
        // so none of the values passed to the query builder is null.
        Object adgroupValue = map.get("adgroup");
        if (!(adgroupValue instanceof String)) {
            adgroupValue = null;
        }
        String adgroup = (String) adgroupValue;
        if (adgroup == null) {
            adgroup = "";
        }
        Object adgroupNameValue = map.get("adgroup_name");
        if (!(adgroupNameValue instanceof String)) {
            adgroupNameValue = null;
        }
        String adgroupName = (String) adgroupNameValue;
        if (adgroupName == null) {
            adgroupName = "";
        }
        Object adsetValue = map.get("adset");
        if (!(adsetValue instanceof String)) {
            adsetValue = null;
        }
        String adset = (String) adsetValue;
        if (adset == null) {
            adset = "";
        }
        Object adsetNameValue = map.get("adset_name");
        if (!(adsetNameValue instanceof String)) {
            adsetNameValue = null;
        }
        String adsetName = (String) adsetNameValue;
        if (adsetName == null) {
            adsetName = "";
        }
        // The click id prefers adgroup and falls back to adgroup_name only when adgroup is empty;
        // the channel below does the same with adset and adset_name.
        String clickId;
        if (TextUtils.equals(adgroup, "")) {
            clickId = adgroupName;
        } else {
            clickId = adgroup;
        }
        String channel;
        if (TextUtils.equals(adset, "")) {
            channel = adsetName;
        } else {
            channel = adset;
        }
        // Example: media_source "Facebook Ads" with campaign "XM_Spring" gives code "2", source
        // "fb", utm source "fb" and utm campaign "xm_spring" as the values passed here.
        String attributionQuery = CommonHelpers.appendThreeStrings(CommonHelpers.newBuilderFiveStr("utm_source=", utmSource, "&utm_medium=banner&utm_campaign=", utmCampaign, "&gokey_channel="), channel, "&gokey_click_id=", clickId);
        // The full conversion map goes along with the three derived strings; a listener set later
        // only sees later callbacks.
        AttributionListener attributionListener = AttributionListenerHolder.listener;
        if (attributionListener != null) {
            attributionListener.onAttributionResult(map, attributionQuery, channelType, mediaSource);
        }
    }
}
