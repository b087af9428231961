/*
 * Coroutine body that writes the topic list found under ChatTopics.maleRecentsTitle into the users
 * database as a JSON string, keyed "keyTopicLibMaleUse", through the gift DAO's insert. Nothing in
 * it suspends, so one invokeSuspend call does all the work. Each create or invoke makes a new task
 * bound to the supplied continuation, leaving no state shared between runs.
 */
package app.chat.util;

import com.melvalia.xmeet.db.UsersDatabase;

import app.data.db.UserRelated;
import app.image.BitmapPoolHolder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.melvalia.xmeet.chat.util.TopicLibUtil$upDataTopicLib$1", f = "TopicLibUtil.kt", l = {}, m = "invokeSuspend")
public final class TopicLibMaleUploadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public TopicLibMaleUploadTask(Continuation<? super TopicLibMaleUploadTask> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TopicLibMaleUploadTask((Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return new TopicLibMaleUploadTask((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stops here if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        com.google.gson.Gson gson = BitmapPoolHolder.getPool();
        ArrayList<String> topics = ChatTopics.topicItems.get(ChatTopics.maleRecentsTitle);
        // When the map has no entry for that title, the stored value is "[]", not "null".
        String json = gson.toJson(topics == null ? new ArrayList<>() : topics);
        UsersDatabase.Companion.getDatabase().getGiftDao().insert(new UserRelated("keyTopicLibMaleUse", json));
        return Unit.INSTANCE;
    }
}
