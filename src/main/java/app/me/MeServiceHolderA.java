/*
 * Model that only holds a lazily created FunmeApi, obtained through MeServiceProviderA on first
 * access.
 */
package app.me;

import app.ui.base.BaseModel;
import app.ui.base.BaseModelImpl;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MeServiceHolderA extends BaseModelImpl implements BaseModel
{
    public final Lazy serviceLazy;
    
    public MeServiceHolderA() {
        this.serviceLazy = LazyKt.lazy(MeServiceProviderA.INSTANCE);
    }
}
