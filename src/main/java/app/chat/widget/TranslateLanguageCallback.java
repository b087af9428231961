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
        // Receives the chosen language name and its code, both non-null. Both are stored, the name
        // becomes the input hint, and the view resets to state 0.
        String str = (String) obj;
        String str2 = (String) obj2;
        Intrinsics.checkNotNullParameter(str, "language");
        Intrinsics.checkNotNullParameter(str2, "code");
        FunTransllateView.setLanguageOf(this.translateView, str);
        FunTransllateView.setLanguageCodeOf(this.translateView, str2);
        this.translateView.translateText.setHint(str);
        this.translateView.updateState(0);
        return Unit.INSTANCE;
    }

    public TranslateLanguageCallback(FunTransllateView funTransllateView) {
        super(2);
        this.translateView = funTransllateView;
    }
}
