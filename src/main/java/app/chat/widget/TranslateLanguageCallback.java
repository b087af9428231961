/*
 * Receives a language choice as a name and a code and stores both on FunTransllateView. It then
 * shows the name as the hint of the translation field and resets the view to state 0.
 */
package app.chat.widget;

import com.melvalia.xmeet.chat.ui.FunTransllateView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TranslateLanguageCallback extends Lambda implements Function2 {
    public final FunTransllateView translateView;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        String language = (String) obj;
        String code = (String) obj2;
        // Both arguments must be non-null Strings, and a wrong type already fails at the casts
        // above.
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(code, "code");
        FunTransllateView.setLanguageOf(this.translateView, language);
        FunTransllateView.setLanguageCodeOf(this.translateView, code);
        this.translateView.translateText.setHint(language);
        this.translateView.updateState(0);
        return Unit.INSTANCE;
    }

    public TranslateLanguageCallback(FunTransllateView funTransllateView) {
        super(2);
        this.translateView = funTransllateView;
    }
}
