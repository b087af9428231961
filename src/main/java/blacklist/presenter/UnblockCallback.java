/*
 * Runs after a successful unblock request. It removes the row from the screen and, when a local
 * relationship record exists for the user, clears that record's meCancelLike flag, saves it, and
 * posts an event on the default EventBus.
 */
package blacklist.presenter;

import com.melvalia.xmeet.db.UsersDatabase;

import app.data.db.UserRelationship;
import app.obf.core.util.BoxedIntHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

public final class UnblockCallback extends Lambda implements Function1 {

    public final int userId;

    public final BlacklistPresenterImpl presenter;

    public final int position;

    public UnblockCallback(int userId, BlacklistPresenterImpl presenter, int position) {
        super(1);
        this.userId = userId;
        this.presenter = presenter;
        this.position = position;
    }

    /**
     * The response argument is ignored; only the id and position captured at construction are
     * used.
     */
    @Override
    public Object invoke(Object it) {
        UsersDatabase.Companion usersDatabase = UsersDatabase.Companion;
        List<UserRelationship> list = usersDatabase.getDatabase().getMessageDao()
                .findListByUserId(userId);
        // The row is removed even when no local record exists, but only if the presenter still has
        // a view.
        if (presenter.view != null) {
            ((BlacklistView) presenter.view).removeUserAt(position);
        }
        if (!list.isEmpty()) {
            // When several records match, only the first one is updated.
            UserRelationship userRelationship = (UserRelationship) CollectionsKt.first(list);
            userRelationship.meCancelLike = false;
            usersDatabase.getDatabase().getMessageDao()
                    .insert(userRelationship);
            EventBus eventBus = EventBus.getDefault();
            BoxedIntHolder event = new BoxedIntHolder();
            event.value = 1;
            eventBus.post(event);
        }

        return Unit.INSTANCE;
    }
}
