/*
 * Supplies the banner timer for the activity's lazy delegate: each invoke builds a new
 * FunmeAutoTimer with 5000L, and the Lazy keeps the first one.
 */
package subscribe.ui;

import com.melvalia.xmeet.sub.view.FunmeAutoTimer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 自动轮播计时器注入
 */
public final class AutoTimerFactory extends Lambda implements Function0 {
    public static final AutoTimerFactory INSTANCE = new AutoTimerFactory();

    @Override
    public Object invoke() {
        return new FunmeAutoTimer(5000L);
    }

    public AutoTimerFactory() {
        super(0);
    }
}
