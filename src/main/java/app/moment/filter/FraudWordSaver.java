/*
 * Takes a fetched fraud-word list and, if it is not null, logs it, marks FraudWordFilter as
 * loaded, replaces the contents of its shared fraudWords list and persists the list as JSON
 * through its preference delegate; a null list changes nothing.
 */
package app.moment.filter;

import com.app.core.util.GsonUtil;
import app.util.Logger2;

import com.melvalia.xmeet.bean.MeetFraudWordResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 诈骗关键词数据保存器
 */
public final class FraudWordSaver extends Lambda<Unit> implements
        Function1<List<? extends MeetFraudWordResponse>, Unit> {
    public static final FraudWordSaver INSTANCE = new FraudWordSaver();

    public FraudWordSaver() {
        super(1);
    }

    @Override
    public Unit invoke(List<? extends MeetFraudWordResponse> words) {
        if (words != null) {
            Logger2.Companion.logInfo("fraud_word", "诈骗关键词请求成功：" + words);
            FraudWordFilter.loaded = true;
            Objects.requireNonNull(FraudWordFilter.INSTANCE);
            ArrayList fraudWords = FraudWordFilter.fraudWords;
            // Clearing before addAll replaces rather than appends, so a repeated fetch leaves no
            // entries from the previous one.
            fraudWords.clear();
            fraudWords.addAll(words);
            
            String jsonString = GsonUtil.gson().toJson(words);
            Intrinsics.checkNotNullExpressionValue(jsonString, "GsonUtil.gson().toJson(it)");
            // properties[0] is passed as the property key that the delegate expects.
            FraudWordFilter.fraudWordStore$delegate.setValue(FraudWordFilter.properties[0], jsonString);
        }
        return Unit.INSTANCE;
    }
}
