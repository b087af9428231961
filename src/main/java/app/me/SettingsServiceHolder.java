/*
 * Model that only holds a lazily created FunmeApi, obtained through SettingsServiceProvider on
 * first access.
 */
package app.me;

import app.ui.base.BaseModel;
import app.ui.base.BaseModelImpl;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SettingsServiceHolder extends BaseModelImpl implements BaseModel
{
    public final Lazy serviceLazy;
    
    public SettingsServiceHolder() {
        this.serviceLazy = LazyKt.lazy(SettingsServiceProvider.INSTANCE);
    }
}
