/*
 * Supplies the network API service on demand: invoke asks the shared network provider for it, and
 * the single instance feeds SubscriptionRepository's lazy apiService field.
 */
package app.privilege;

import d.Ooo.OO.api.FunmeApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceProvider extends Lambda implements Function0 {
   public static final app.privilege.ApiServiceProvider instance = new app.privilege.ApiServiceProvider();

   @Override // kotlin.jvm.functions.Function0
   public Object invoke() {
      return (FunmeApi) app.network.ApiServiceProvider.getService(FunmeApi.class);
   }

   public ApiServiceProvider() {
      super(0);
   }
}
