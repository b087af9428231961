/*
 * Supplies the network API service to MomentUserRepository's lazy field; invoke asks the shared
 * network provider for the service interface each time it runs.
 */
package app.skin.moments;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MomentApiProvider extends Lambda implements Function0 {
   public static final app.skin.moments.MomentApiProvider instance = new app.skin.moments.MomentApiProvider();

   @Override // kotlin.jvm.functions.Function0
   public Object invoke() {
      return (FunmeApi)ApiServiceProvider.getService(FunmeApi.class);
   }

   public MomentApiProvider() {
      super(0);
   }
}
