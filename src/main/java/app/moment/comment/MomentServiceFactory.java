/*
 * Zero-argument function singleton used as the lazy initializer for
 * MomentCommentCounter.serviceLazy; each invoke asks ApiServiceProvider for a FunmeApi service and
 * casts the result to it.
 */
package app.moment.comment;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class MomentServiceFactory extends Lambda<FunmeApi> implements Function0<FunmeApi> {
    public static final MomentServiceFactory INSTANCE = new MomentServiceFactory();

    public MomentServiceFactory() {
        super(0);
    }

    public final FunmeApi invoke() {
        return (FunmeApi) ApiServiceProvider.getService(FunmeApi.class);
    }
}
