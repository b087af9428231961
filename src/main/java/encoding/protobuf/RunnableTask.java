/*
 * Completes the metadata of a task and hands it on. run casts the task to EventWrapper and
 * attaches the result data to the wrapper's builder. It then builds a ModelInfoBuilder from the
 * request's log source, the OptionalModuleLoader's package and certificate data, cached system
 * language tags, a model hash and fixed values, and stores it on the wrapper. Only after both are
 * attached does it pass the task to the loader's dataSource.
 */
package encoding.protobuf;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import lib.vision.core.base.user.UserSession;
import lib.vision.internal.common.session.locale.SessionLocale;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public final class RunnableTask implements Runnable {

    public final ResultData result;
    public final EncodableMarker task;
    public final OptionalModuleLoader modelManager;
    public final String tag;

    public RunnableTask(OptionalModuleLoader modelManager,
                        EncodableMarker task,
                        ResultData result,
                        String tag) {
        this.modelManager = modelManager;
        this.task = task;
        this.result = result;
        this.tag = tag;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(modelManager);
        // The task must be an EventWrapper; any other EncodableMarker makes this cast throw
        // ClassCastException.
        ModelDataBuilder builder = ((EventWrapper) task).builder;

        builder.metrics = result;
        ModelInfo requestInfo = builder.requestInfo;

        // Use the request's log source, or "NA" when it has none.
        String logSource;
        if (requestInfo != null) {
            String requestLogSource = requestInfo.logSource;
            int stringFlag = StringChecks.FLAG;
            // An empty string counts as missing, so a logSource of "" becomes "NA" just as null
            // does.
            if (requestLogSource != null && !requestLogSource.isEmpty()) {
                logSource = requestInfo.logSource;
                Objects.requireNonNull(logSource, "null reference");
            } else {
                logSource = "NA";
            }
        } else {
            logSource = "NA";
        }

        ModelInfoBuilder builder2 = new ModelInfoBuilder();
        builder2.packageName = modelManager.packageName;
        builder2.appId = modelManager.certificateHash;

        // Language tags of the system locales, computed once and cached.
        LanguageTags languages;
        // Locking on the loader class lets only one thread build the cache; others wait and then
        // read the stored list. The first run stores the list, and later runs reuse it without
        // reading the system locales again.
        synchronized (OptionalModuleLoader.class) {
            languages = OptionalModuleLoader.cachedLanguages;
            if (languages == null) {
                LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
                // Starts with room for four tags and grows on demand; count tracks how many slots
                // are filled.
                Object[] tags = new Object[4];
                int count = 0;
                int index = 0;
                while (index < locales.size()) {
                    Locale locale = locales.get(index);
                    SessionLocale sessionLocale = UserSession.SESSION_LOCALE;
                    String languageTag = locale.toLanguageTag();
                    Objects.requireNonNull(languageTag);
                    int newCount = count + 1;
                    int length = tags.length;
                    // Grow the array by about half when it is full.
                    if (length < newCount) {
                        // Trace: with four tags stored, adding a fifth gives newLength 4 + 2 + 1 =
                        // 7. Filling those seven and adding an eighth gives 7 + 3 + 1 = 11.
                        int newLength = length + (length >> 1) + 1;
                        if (newLength < newCount) {
                            int highestOneBit = Integer.highestOneBit(newCount - 1);
                            newLength = highestOneBit + highestOneBit;
                        }
                        // If the sum overflowed to a negative int, the length is clamped to
                        // Integer.MAX_VALUE.
                        if (newLength < 0) {
                            newLength = Integer.MAX_VALUE;
                        }
                        tags = Arrays.copyOf(tags, newLength);
                    }
                    tags[count] = languageTag;
                    index++;
                    count = newCount;
                }
                // Count is passed along with the array because the slots past count are still
                // null.
                languages = LanguageTags.fromArray(tags, count);
                OptionalModuleLoader.cachedLanguages = languages;
            }
        }
        builder2.languages = languages;
        // Marked trusted unconditionally; isCached and isEnabled are never set here, so they stay
        // null.
        builder2.isTrusted = true;
        builder2.logSource = logSource;
        // The tag given to the constructor becomes the session id.
        builder2.sessionId = tag;

        // Set model hash
        String s;
        // The fallback task's string result is used only when that task completed successfully;
        // otherwise the hash comes from clientSettings.
        if (modelManager.fallbackTask.isSuccessful()) {
            s = (String) modelManager.fallbackTask.getResult();
        } else {
            s = modelManager.clientSettings.get();
        }

        builder2.modelHash = s;
        // Masking with 2147483647 clears only the sign bit, so 10 stays 10.
        builder2.timeoutMs = Integer.valueOf(10).intValue() & 2147483647;
        builder2.sessionCount = modelManager.moduleVersion;
        ((EventWrapper) task).modelInfoBuilder = builder2;

        // Handing the task on comes last, so the consumer receives it with both metrics and model
        // info attached.
        modelManager.dataSource.accept(task);
    }
}
