/*
 * Handles the server's reply to a local subscription upload. An error code of 0 logs success,
 * deletes SubsManager2.pendingOrder from the CommonDatabase entry table when one is set, and then
 * runs the optional onComplete. Any other code only logs the error message and never calls
 * onComplete. pendingOrder is the shared field that SubscriptionOrderMapper.apply also sets.
 */
package app.subscription;

import com.melvalia.xmeet.db.CommonDatabase;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.util.ViewExtKt;
import app.data.db.PurchaseInfo;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

public final class LocalSubscriptionDeleteConsumer implements Consumer {

    public final Function0 onComplete;

    @Override
    public final void accept(Object response) {
        Function0 onComplete = this.onComplete;
        FunmeBaseeResponse data = (FunmeBaseeResponse) response;
        if (data.getErrorCode() == 0) {
            SubsManager2  manager = SubsManager2.INSTANCE;

            ViewExtKt.logInfoTagged(manager, "Subscription", "handle local subscription successfully, delete local data");

            PurchaseInfo info = SubsManager2.pendingOrder;
            if (info != null) {
                ViewExtKt.logInfoTagged(manager,  "Subscription", info.toString());
                CommonDatabase database = CommonDatabase.instance;

                // Lazily creates the shared database instance
                if (database == null) {
                    // The instance is read again inside the lock so that a thread which waited on
                    // it uses the database another thread just built instead of building a second
                    // one.
                    synchronized(Reflection.getOrCreateKotlinClass(CommonDatabase.class)) {
                        database = CommonDatabase.instance;

                        if (database == null) {
                            database = CommonDatabase.Companion.buildDatabase();
                            CommonDatabase.instance = database;
                        }
                    }
                }

                database.getEntryDao().delete(info);
            }

            if (onComplete != null) {
                onComplete.invoke();
            }
        } else {
            String message = new StringBuilder("error = ").append(data.getErrorMsg()).toString();

            ViewExtKt.logDebugTagged(SubsManager2.INSTANCE,  "Subscription", message);
        }
    }

    public LocalSubscriptionDeleteConsumer(Function0 onComplete) {
        this.onComplete = onComplete;
    }
}
