/*
 * A no-argument callback that calls onBagsUpdate on the given bag activity with a new ShareMarker
 * and returns Unit.
 */
package app.bag;

import com.melvalia.xmeet.pack.FunMyBagsAcctivity;

import app.obf.core.util.ShareMarker;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BagsUpdateAction extends Lambda implements Function0 {
    public final FunMyBagsAcctivity activity;

    public BagsUpdateAction(FunMyBagsAcctivity funMyBagsAcctivity) {
        super(0);
        this.activity = funMyBagsAcctivity;
    }

    @Override
    public Object invoke() {
        this.activity.onBagsUpdate(new ShareMarker());
        return Unit.INSTANCE;
    }
}
