/*
 * Builds and holds the chat topic tabs for the logged-in user. topicNames keeps the tab titles in
 * order, and topicItems maps each title to its list of topic strings read from array resources.
 * initTopics rebuilds both only when the profile's user id differs from the id stored at the last
 * rebuild. It picks one of two resource sets by the profile's gender and launches a background IO
 * task for the first tab. The static block reads the two first-tab titles from the application
 * context, so that context must be ready when the class is first used.
 */
package app.chat.util;

import com.funme.lite.R;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.friend.UserProfile;
import app.helper.Helpers;
import app.util.UnitEvents;
import app.util.Logger2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.BuildersKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ChatTopics {

    /**
     * Set to false by initTopics in the non-zero-gender branch, just before FemaleCustomTopicsTask
     * is launched.
     */
    public static boolean femaleTopicsReady;
    public static final ChatTopics INSTANCE = null;
    /**
     * Set to false by initTopics in the gender-0 branch, just before MaleRecentTopicsTask is
     * launched.
     */
    public static boolean maleTopicsReady;
    /**
     * Final and rebuilt in place, so anyone holding this list or topicTitles sees each rebuild.
     */
    public static final ArrayList<String> topicNames = new ArrayList<>();
    // The name the chat screen's helpers read the tab titles by.
    public static final ArrayList<String> topicTitles = topicNames;
    /**
     * Keyed by the same title strings that go into topicNames. initTopics puts a fresh list under
     * each title, replacing any list stored under that title, and does not clear the map itself.
     */
    public static final HashMap<String, ArrayList<String>> topicItems = new HashMap<>();

    /**
     * Stays -1 until the first rebuild, so the first call to initTopics rebuilds unless the
     * profile id is itself -1.
     */
    public static int userId = -1;

    /**
     * Copied from the profile only during a rebuild; the default 1 holds until the first one.
     */
    public static int gender = 1;

    /**
     * Set once in the static block; it is the first tab title and topicItems key in the gender-0
     * branch.
     */
    public static final String maleChatGreeting;
    /**
     * Set once in the static block; it is the first tab title and topicItems key in the
     * non-zero-gender branch.
     */
    public static final String femaleChatGreeting;

    // The names other callers use for the two titles above.
    public static final String maleRecentsTitle;
    public static final String femaleGreetingTitle;

    static {
        // checkNotNullExpressionValue throws if either string is null, and that failure happens
        // during class initialization.
        BaseApplication.Companion appCompanion = BaseApplication.Companion;
        String maleGreeting = appCompanion.getContext().getString(R.string.auy);
        Intrinsics.checkNotNullExpressionValue(maleGreeting, "BaseApplication.context.\u2026tring.topic_male_recents)");
        maleChatGreeting = maleGreeting;
        String femaleGreeting = appCompanion.getContext().getString(R.string.auq);
        Intrinsics.checkNotNullExpressionValue(femaleGreeting, "BaseApplication.context.\u2026ng.topic_female_greeting)");
        femaleChatGreeting = femaleGreeting;
        maleRecentsTitle = maleChatGreeting;
        femaleGreetingTitle = femaleChatGreeting;
    }

    // Store the male recent topics and the female custom topics (the upload tasks' work), for
    // callers already off the main thread.
    public static void saveMaleTopics() {
        // Calls the task body directly, with no continuation, on the calling thread instead of
        // launching it in a scope.
        new TopicLibMaleUploadTask(null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public static void saveFemaleTopics() {
        new TopicLibFemaleUploadTask(null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Rebuilds the topic lists for the current user's gender, only when the user has changed
    public static final void initTopics() {
        // Both branches launch their task in GlobalScope, which is tied to no screen's lifecycle.
        GlobalScope scope = GlobalScope.INSTANCE;
        int savedUserId = ChatTopics.userId;
        UserProfile.Companion companion = UserProfile.Companion;
        int currentUserId = companion.getInstance().getUserId();
        // index stays 0 until the question loop at the end of a branch. The two log calls below
        // rely on this, so each logged flag comes down to gender == 0.
        int index = 0;
        boolean isMale = true;
        // For the same user as the last rebuild, the method only logs and keeps the existing
        // lists, even if the profile's gender has changed since.
        if (savedUserId == currentUserId) {
            Logger2.LogPrinter logger = Logger2.Companion;
            Logger2.Companion.logInfo("about_chat",
                    Helpers.newBuilder("\u5df2\u7ecf\u521d\u59cb\u5316\u4e86\u8bdd\u9898\u5e93 \u5f53\u524d\u7528\u6237 ")
                    .append(ChatTopics.userId).append(" \u5f53\u524d\u6027\u522b \u7537(")
                    .append(companion.getInstance().getGender() == 0 ? true : index != 0)
                    .append(')').toString());
        } else {
            // Stored first, so a later call for this user takes the early branch above.
            ChatTopics.userId = companion.getInstance().getUserId();
            Logger2.LogPrinter logger = Logger2.Companion;
            Logger2.Companion.logInfo("about_chat",
                    Helpers.newBuilder("\u521d\u59cb\u5316\u8bdd\u9898\u5e93 \u5f53\u524d\u7528\u6237 ").append(ChatTopics.userId)
                    .append(" \u5f53\u524d\u6027\u522b \u7537(").append(companion.getInstance().getGender() != 0 ? false : isMale)
                    .append(')').toString());
            ArrayList<String> list = topicNames;
            // Only topicNames is cleared. Each tab below appends its title, so either branch
            // leaves exactly five titles.
            list.clear();
            list.clear();
            // gender is stored and tested in one step. A value of 0 selects the branch built on
            // maleChatGreeting; any other value selects the one built on femaleChatGreeting.
            if ((gender = companion.getInstance().getGender()) == 0) {
                list.add(maleChatGreeting);
                ArrayList<String> recentTopics = new ArrayList<>();
                String[] recentTopicArray = Helpers.getStringArray(BaseApplication.Companion, R.array.p,
                        "BaseApplication.context.\u2026y.topic_male_recents_lib)");
                for (String topic : recentTopicArray) {
                    recentTopics.add(topic);
                }
                // The first tab's list is filled from resources before the task starts. It is
                // stored under the same string that was just added to topicNames.
                topicItems.put(maleChatGreeting, recentTopics);
                // Cleared just before the launch below, so the flag is false when the task begins.
                maleTopicsReady = false;
                Logger2.LogPrinter maleLogger = Logger2.Companion;
                Logger2.Companion.logInfo("about_chat", "\u5f00\u59cb\u51c6\u5907\u7537\u6027\u5e38\u7528\u8bdd\u9898");
                // Runs on the IO dispatcher, possibly at the same time as the rest of this method,
                // which keeps building the other four tabs.
                BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new MaleRecentTopicsTask(null));
                ArrayList<String> list2 = topicNames;
                BaseApplication.Companion appCompanion1 = BaseApplication.Companion;
                // Each later tab reads its title from the same resource twice, once for topicNames
                // and once as the map key. The two strings are equal, so a lookup by a title taken
                // from topicNames finds the tab's list.
                list2.add(appCompanion1.getContext().getString(R.string.auu));
                ArrayList emotionTopics = new ArrayList<>();
                String[] emotionTopicArray = Helpers.getStringArray(appCompanion1, R.array.m,
                        "BaseApplication.context.\u2026.topic_male_emotions_lib)");
                for (String topic : emotionTopicArray) {
                    emotionTopics.add(topic);
                }
                Map map = topicItems;
                BaseApplication.Companion appCompanion2 = BaseApplication.Companion;
                String emotionsTitle = appCompanion2.getContext().getString(R.string.auu);
                Intrinsics.checkNotNullExpressionValue(emotionsTitle, "BaseApplication.context.\u2026ring.topic_male_emotions)");
                map.put(emotionsTitle, emotionTopics);
                topicNames.add(appCompanion2.getContext().getString(R.string.auv));
                ArrayList lifeTopics = new ArrayList<>();
                String[] lifeTopicArray = Helpers.getStringArray(appCompanion2, R.array.n,
                        "BaseApplication.context.\u2026ray.topic_male_lives_lib)");
                for (String topic : lifeTopicArray) {
                    lifeTopics.add(topic);
                }
                Map map1 = topicItems;
                BaseApplication.Companion appCompanion3 = BaseApplication.Companion;
                String livesTitle = appCompanion3.getContext().getString(R.string.auv);
                Intrinsics.checkNotNullExpressionValue(livesTitle, "BaseApplication.context.\u2026.string.topic_male_lives)");
                map1.put(livesTitle, lifeTopics);
                topicNames.add(appCompanion3.getContext().getString(R.string.aut));
                ArrayList complimentTopics = new ArrayList<>();
                String[] complimentTopicArray = Helpers.getStringArray(appCompanion3, R.array.l,
                        "BaseApplication.context.\u2026opic_male_compliment_lib)");
                for (String topic : complimentTopicArray) {
                    complimentTopics.add(topic);
                }
                Map map2 = topicItems;
                BaseApplication.Companion appCompanion4 = BaseApplication.Companion;
                String complimentTitle = appCompanion4.getContext().getString(R.string.aut);
                Intrinsics.checkNotNullExpressionValue(complimentTitle, "BaseApplication.context.\u2026ng.topic_male_compliment)");
                map2.put(complimentTitle, complimentTopics);
                topicNames.add(appCompanion4.getContext().getString(R.string.auw));
                ArrayList questionTopics = new ArrayList<>();
                String[] questionTopicArray = Helpers.getStringArray(appCompanion4, R.array.o,
                        "BaseApplication.context.\u2026topic_male_questions_lib)");
                // Reuses index, still 0 here, as the loop counter; the earlier tabs use for-each
                // loops.
                int length = questionTopicArray.length;
                for (; index < length; index++) {
                    questionTopics.add(questionTopicArray[index]);
                }
                Map map3 = topicItems;
                String questionsTitle = BaseApplication.Companion.getContext().getString(R.string.auw);
                Intrinsics.checkNotNullExpressionValue(questionsTitle, "BaseApplication.context.\u2026ing.topic_male_questions)");
                map3.put(questionsTitle, questionTopics);
            } else {
                String femaleGreeting = femaleChatGreeting;
                list.add(femaleGreeting);
                ArrayList<String> greetingTopics = new ArrayList<>();
                // In this branch the first tab starts as an empty list rather than as resource
                // strings.
                topicItems.put(femaleGreeting, greetingTopics);
                // Cleared just before FemaleCustomTopicsTask is launched below.
                femaleTopicsReady = false;
                Logger2.Companion.logInfo("about_chat",
                        "\u5f00\u59cb\u51c6\u5907\u5973\u6027\u81ea\u5b9a\u4e49\u7684\u8bdd\u9898");
                // Launched in the same way as the gender-0 task, on the IO dispatcher, while the
                // remaining tabs are built here.
                BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new FemaleCustomTopicsTask(null));
                BaseApplication.Companion appCompanion1 = BaseApplication.Companion;
                list.add(appCompanion1.getContext().getString(R.string.aup));
                ArrayList emotionTopics = new ArrayList<>();
                String[] emotionTopicArray = Helpers.getStringArray(appCompanion1, R.array.i,
                        "BaseApplication.context.\u2026opic_female_emotions_lib)");
                for (String topic : emotionTopicArray) {
                    emotionTopics.add(topic);
                }
                Map map = topicItems;
                BaseApplication.Companion appCompanion2 = BaseApplication.Companion;
                String emotionsTitle = appCompanion2.getContext().getString(R.string.aup);
                Intrinsics.checkNotNullExpressionValue(emotionsTitle, "BaseApplication.context.\u2026ng.topic_female_emotions)");
                map.put(emotionsTitle, emotionTopics);
                // list and topicNames are the same object, so appends through either name land in
                // one list.
                topicNames.add(appCompanion2.getContext().getString(R.string.aur));
                ArrayList lifeTopics = new ArrayList<>();
                String[] lifeTopicArray = Helpers.getStringArray(appCompanion2, R.array.j,
                        "BaseApplication.context.\u2026y.topic_female_lives_lib)");
                for (String topic : lifeTopicArray) {
                    lifeTopics.add(topic);
                }
                Map map1 = topicItems;
                BaseApplication.Companion appCompanion3 = BaseApplication.Companion;
                String livesTitle = appCompanion3.getContext().getString(R.string.aur);
                Intrinsics.checkNotNullExpressionValue(livesTitle, "BaseApplication.context.\u2026tring.topic_female_lives)");
                map1.put(livesTitle, lifeTopics);
                topicNames.add(appCompanion3.getContext().getString(R.string.auo));
                ArrayList complimentTopics = new ArrayList<>();
                String[] complimentTopicArray = Helpers.getStringArray(appCompanion3, R.array.h,
                        "BaseApplication.context.\u2026ic_female_compliment_lib)");
                for (String topic : complimentTopicArray) {
                    complimentTopics.add(topic);
                }
                Map map2 = topicItems;
                BaseApplication.Companion appCompanion4 = BaseApplication.Companion;
                String complimentTitle = appCompanion4.getContext().getString(R.string.auo);
                Intrinsics.checkNotNullExpressionValue(complimentTitle, "BaseApplication.context.\u2026.topic_female_compliment)");
                map2.put(complimentTitle, complimentTopics);
                topicNames.add(appCompanion4.getContext().getString(R.string.aus));
                ArrayList questionTopics = new ArrayList<>();
                String[] questionTopicArray = Helpers.getStringArray(appCompanion4, R.array.k,
                        "BaseApplication.context.\u2026pic_female_questions_lib)");
                int length = questionTopicArray.length;
                for (; index < length; index++) {
                    questionTopics.add(questionTopicArray[index]);
                }
                Map map3 = topicItems;
                String questionsTitle = BaseApplication.Companion.getContext().getString(R.string.aus);
                Intrinsics.checkNotNullExpressionValue(questionsTitle, "BaseApplication.context.\u2026g.topic_female_questions)");
                map3.put(questionsTitle, questionTopics);
            }
            UnitEvents events = UnitEvents.INSTANCE;
            // ResetStateObserver is registered once per rebuild, after all five tabs exist.
            UnitEvents.updates.observeForever(ResetStateObserver.INSTANCE);
        }
    }
}
