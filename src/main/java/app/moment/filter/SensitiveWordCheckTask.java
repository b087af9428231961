/*
 * Runnable that turns sensitive-word hits for one text into report records and sends them. Records
 * come from every word in the words list and from every level-two word in
 * SensitiveWordFilter.level2Words whose scene rules admit the current scene and whose content
 * appears, ignoring case, in the normalized text or the original text. If any records exist and
 * the current user's userId6 is non-zero, they are sent in one LikeSensitiveWoordsRequest, with
 * NoOpCallback for the result.
 */
package app.moment.filter;

import com.melvalia.xmeet.bean.FunSensitiiveWord;
import com.melvalia.xmeet.bean.LikeSensitiveWoordsRequest;
import com.melvalia.xmeet.bean.LikeSensitiveWorddsRecordItem;

import d.Ooo.OO.api.FunmeApi;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.network.ApiServiceProvider;
import app.util.ViewExtKt;
import app.friend.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SensitiveWordCheckTask implements Runnable {
    /**
     * Each element is cast to FunSensitiiveWord and becomes a record without any scene or content
     * check.
     */
    public final ArrayList words;
    public final int scene;
    /**
     * Matched as given, alongside context; no further normalizing happens in this class.
     */
    public final StringBuilder normalizedText;
    public final String context;

    public SensitiveWordCheckTask(ArrayList result, int scene, StringBuilder temp, String context) {
        this.words = result;
        this.scene = scene;
        this.normalizedText = temp;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ArrayList result = this.words;
        int currentScene = this.scene;
        StringBuilder temp = this.normalizedText;
        String text = this.context;
        Intrinsics.checkNotNullParameter(result, "$result");
        Intrinsics.checkNotNullParameter(temp, "$temp");
        Intrinsics.checkNotNullParameter(text, "$context");
        ArrayList<LikeSensitiveWorddsRecordItem> records = new ArrayList<>();
        // Walks a copy of the list rather than the list itself.
        for (Object element : new ArrayList(result)) {
            FunSensitiiveWord word = (FunSensitiiveWord) element;
            records.add(new LikeSensitiveWorddsRecordItem(currentScene, text, word.getId()));
        }
        // Unlike the loop above, this one reads level2Words directly, not a copy.
        for (Object element : SensitiveWordFilter.level2Words) {
            FunSensitiiveWord word = (FunSensitiiveWord) element;
            String wordScene = word.getScene();
            // Words without a scene are not checked in scenes 2 and 5
            if ((wordScene == null || wordScene.length() == 0) && (currentScene == 2 || currentScene == 5)) {
                continue;
            }
            String wordScene2 = word.getScene();
            // A word with a scene string applies only if that string contains the current scene
            // number as a plain substring. For example, scene 3 passes for "1,3" and is skipped
            // for "12", while scene 1 passes for "12".
            if (!(wordScene2 == null || wordScene2.length() == 0)) {
                String wordScene3 = word.getScene();
                Intrinsics.checkNotNull(wordScene3);
                if (!kotlin.text.StringsKt.contains(wordScene3, String.valueOf(currentScene), false)) {
                    continue;
                }
            }
            // A word found in both texts still adds only one record, because the two checks are
            // joined with or.
            if (kotlin.text.StringsKt.contains(temp, word.getContent(), true) || kotlin.text.StringsKt.contains(text, word.getContent(), true)) {
                records.add(new LikeSensitiveWorddsRecordItem(currentScene, text, word.getId()));
                ViewExtKt.logInfoTagged(SensitiveWordFilter.INSTANCE, "sensitive_word_",
                        CommonHelpers.newStringBuilder("触发二级敏感词：").append(word.getContent()).toString());
            }
        }
        if (!records.isEmpty()) {
            UserProfile.Companion profile = UserProfile.Companion;
            // Nothing is sent when userId6 is 0, and the records built above are dropped.
            if (profile.getInstance().getUserId6() != 0) {
                FunmeApi api = ApiServiceProvider.getService(FunmeApi.class);
                LikeSensitiveWoordsRequest likeSensitiveWoordsRequest = new LikeSensitiveWoordsRequest(records);
                // The report result goes to NoOpCallback, and the records are not kept after this
                // call.
                ChatHelperKt.subscribeWithDefaults(api.reportSensitizerWord(likeSensitiveWoordsRequest, profile.getInstance().getUserId6()), null, false, NoOpCallback.INSTANCE, null, 8);
            }
        }
    }
}
