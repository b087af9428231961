/*
 * A zero-argument callback that sets the fragment's hide-user-guide delegated property to true and
 * clears its shaking-guide flag, then returns Unit.
 */
package app.match.list;

import com.melvalia.xmeet.match.ui.MatchFragment;

import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetMatchStateAction   extends Lambda implements Function0 {
    public final MatchFragment fragment;

    @Override
    public Object invoke() {
        MatchFragment fragment = this.fragment;
        KProperty<Object>[] properties = MatchFragment.propertyRefs;
        Objects.requireNonNull(fragment);
        // The delegate is written with the third entry of propertyRefs as its property reference,
        // so that index has to correspond to this delegated property.
        this.fragment.shouldHideUserGuide$delegate.setValue(MatchFragment.propertyRefs[2], Boolean.TRUE);
        this.fragment.isShakingGuideShown = false;
        return Unit.INSTANCE;
    }

    public ResetMatchStateAction(MatchFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
