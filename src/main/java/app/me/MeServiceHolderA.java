package app.me;

import app.ui.base.BaseModel;
import app.ui.base.BaseModelImpl;

import i.b_2;
import i.c_2;

/**
 * Model whose only state is the API service supplied by MeServiceProviderA. It adds no calls of
 * its own.
 */
public final class MeServiceHolderA extends BaseModelImpl implements BaseModel
{
    public final b_2 serviceLazy;
    
    public MeServiceHolderA() {
        this.serviceLazy = c_2.O(MeServiceProviderA.INSTANCE);
    }
}
