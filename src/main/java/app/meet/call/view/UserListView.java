package app.meet.call.view;

import app.meet.call.model.CallSelection;
import app.ui.base.BaseModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Model contract for a user list. refresh, loadMore and showError take no arguments, while
 * sendInvites takes integer ids and reports a Boolean result through a callback.
 */
public interface UserListView extends BaseModel {
    void refresh();

    void loadMore();

    void addSelection(CallSelection callSelection);

    void sendInvites(List<Integer> list, Function1<? super Boolean, Unit> function1);

    void showUsers(List<Integer> list);

    void showError();
}
