/*
 * Supplies a shared no-op zero-argument function for callers that need a Function0 but have
 * nothing to run.
 */
package app.chat.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 空回调
 *
 * 无参数的单例函数对象，调用时什么都不做，仅返回 Unit。
 */
public final class UnitCallback extends Lambda implements Function0 {
    /**
     * 单例实例
     */
    public static final UnitCallback INSTANCE = new UnitCallback();

    /**
     * 调用方法
     * 
     * 什么都不做，仅返回Kotlin的Unit对象
     * 
     * @return Unit.INSTANCE
     */
    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        return Unit.INSTANCE;
    }

    /**
     * 构造函数，参数个数为 0
     */
    public UnitCallback() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }
}
