/*
 * Builds the DAO for SubscriptionRepository's lazy usersDao field: invoke returns the database's
 * getGiftDao result, which the repository casts to UserRelatedDao.
 */
package app.privilege;

import com.melvalia.xmeet.db.UsersDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UsersDaoProvider extends Lambda implements Function0 {
   public static final app.privilege.UsersDaoProvider instance = new app.privilege.UsersDaoProvider();

   @Override // kotlin.jvm.functions.Function0
   public Object invoke() {
      return UsersDatabase.Companion.getDatabase().getGiftDao();
   }

   public UsersDaoProvider() {
      super(0);
   }
}
