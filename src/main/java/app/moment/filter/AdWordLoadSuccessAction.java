/*
 * Success callback for the ad-word request. It replaces AdWordCache's words with the content of
 * each returned LikeAdWordResponse, in order, and marks the cache loaded. A null response does
 * nothing, leaving earlier words and the loaded flag as they were.
 */
package app.moment.filter;

import com.melvalia.xmeet.bean.LikeAdWordResponse;

import app.util.LogPrinter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdWordLoadSuccessAction extends Lambda implements Function1 {

    public static final AdWordLoadSuccessAction INSTANCE = new AdWordLoadSuccessAction();

    public AdWordLoadSuccessAction() {
        super(1);
    }

    @Override
    public final Unit invoke(Object response) {
        Iterable result = (List) response;
        if (result != null) {
            LogPrinter.Companion.logInfo("ad_word", "广告词请求成功：" + result);
            AdWordCache.loaded = true;
            ArrayList<String> adWords = AdWordCache.adWords;
            // The old words are cleared before the new ones are added, so nothing from an earlier
            // load survives; an empty response list still sets loaded, with no words.
            adWords.clear();
            // Presized to the response size, or to 10 if the iterable is not a Collection.
            ArrayList<String> contents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(result, 10));
            for (LikeAdWordResponse adWord : (Iterable<LikeAdWordResponse>) result) {
                String content = adWord.getContent();
                if (content == null) {
                    // A null content is stored as an empty string rather than skipped, so the list
                    // keeps one entry per response item.
                    content = "";
                }
                contents.add(content);
            }
            adWords.addAll(contents);
        }
        return Unit.INSTANCE;
    }
}
