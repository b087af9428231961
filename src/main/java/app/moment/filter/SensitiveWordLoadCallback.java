/*
 * Loads a given sensitive-word list straight into SensitiveWordFilter's level lists; unlike
 * onWordsFetched, it neither updates wordCache nor writes the preference cache.
 */
package app.moment.filter;

import com.melvalia.xmeet.bean.FunSensitiiveWord;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 敏感词加载回调，初始化敏感词数据
 */
public final class SensitiveWordLoadCallback extends Lambda<Unit> implements
        Function1<List<? extends FunSensitiiveWord>, Unit> {
    public static final SensitiveWordLoadCallback INSTANCE = new SensitiveWordLoadCallback();

    public SensitiveWordLoadCallback() {
        super(1);
    }

    @Override
    public Unit invoke(List<? extends FunSensitiiveWord> words) {
        // The wildcard list is cast unchecked, and a null list clears both levels.
        SensitiveWordFilter.INSTANCE.loadWords((List<FunSensitiiveWord>) words);
        return Unit.INSTANCE;
    }
}
