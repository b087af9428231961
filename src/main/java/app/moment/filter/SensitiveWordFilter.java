/*
 * Keeps sensitive words in two shared static lists by level and matches text against level 1 only.
 * loadWords fills the lists; it is called directly, by setWords from plain strings, or by
 * onWordsFetched, which also saves the level 1 texts to a preference that is read into wordCache
 * at class load. filterSensitive reports matches to its callback on the calling thread and also
 * queues a SensitiveWordCheckTask with them.
 */
package app.moment.filter;

import app.image.TaskExecutor;
import app.util.PrefDelegate;
import app.util.ViewExtKt;

import com.melvalia.xmeet.bean.FunSensitiiveWord;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.google.gson.Gson;
import d.Ooo.OO.api.FunmeApi;

/**
 * 敏感词过滤器
 */
public final class SensitiveWordFilter {
    public static final SensitiveWordFilter INSTANCE = new SensitiveWordFilter();
    
    /**
     * Both lists are mutated in place by loadWords, so every reader sees the latest load.
     */
    public static final ArrayList<FunSensitiiveWord> level1Words = new ArrayList<>();
    public static final ArrayList<FunSensitiiveWord> level2Words = new ArrayList<>();
    public static boolean initialized;
    
    public static final PrefDelegate sensitiveWord$delegate;
    /**
     * Holds the "sensitiveWord" property reference, passed as the key on every get and set of
     * sensitiveWord$delegate.
     */
    public static final KProperty<Object>[] properties;
    
    public static final Lazy serviceLazy;

    /** 匹配含五个数字（数字之间可夹杂分隔符）的文本 */
    public static final String DIGIT_SEQUENCE_REGEX = ".*\\d[=+\\-\u2014() /.,?*\u00b7;~<>:!\"&\\[\\]%^{}_]*\\d[=+\\-\u2014() /.,?*\u00b7;~<>:!\"&\\[\\]%^{}_]*\\d[=+\\-\u2014() /.,?*\u00b7;~<>:!\"&\\[\\]%^{}_]*\\d[=+\\-\u2014() /.,?*\u00b7;~<>:!\"&\\[\\]%^{}_]*\\d.*";
    public static final Pattern digitSequencePattern;

    private SensitiveWordFilter() {}

    /**
     * Clears both lists first, so a null or empty input leaves them empty. Words with levels other
     * than 1 and 2 are dropped, and the counts are logged only for non-null input.
     */
    public final void loadWords(List<FunSensitiiveWord> words) {
        level1Words.clear();
        level2Words.clear();
        
        if (words != null) {
            for (FunSensitiiveWord word : words) {
                if (word.getLevel() == 1) {
                    level1Words.add(word);
                } else if (word.getLevel() == 2) {
                    level2Words.add(word);
                }
            }
            ViewExtKt.logInfoTagged(INSTANCE, "sensitive_word_", 
                "敏感词初始化成功，一级敏感词" + level1Words.size() + " 二级敏感词" + level2Words.size());
        }
    }

    /**
     * 按场景匹配一级敏感词，结果通过 callback 返回
     */
    public static void filterSensitive(String text, int scene, Function1<? super ArrayList<FunSensitiiveWord>, Unit> callback) {
        Intrinsics.checkNotNullParameter(text, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        
        // Empty text returns a fresh empty list and queues no check task.
        if (text.length() == 0) {
            callback.invoke(new ArrayList<>(0));
            return;
        }
        
        ArrayList<FunSensitiiveWord> matchedWords = new ArrayList<>();
        
        // Keeps only letters and digits, so "b-a d" becomes "bad" and a word split by symbols
        // still matches.
        StringBuilder cleanedText = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                cleanedText.append(c);
            }
        }
        
        long startTime = System.currentTimeMillis();
        
        for (FunSensitiiveWord word : level1Words) {
            String wordScene = word.getScene();
            boolean isEmptyScene = wordScene == null || wordScene.length() == 0;
            
            // A word with no scene applies everywhere except scenes 2 and 5.
            if (isEmptyScene && (scene == 2 || scene == 5)) {
                continue;
            }
            
            // The scene check is a substring test: a scene of "1,3" covers scene 3, and a scene of
            // "13" covers 1 and 3 as well.
            boolean shouldCheck = isEmptyScene || StringsKt.contains(wordScene, String.valueOf(scene), false);
            
            if (shouldCheck) {
                // Case is ignored, and a word is added once even if both texts contain it.
                if (StringsKt.contains(cleanedText, word.getContent(), true) || StringsKt.contains(text, word.getContent(), true)) {
                    matchedWords.add(word);
                }
            }
        }
        
        TaskExecutor taskExecutor = TaskExecutor.getInstance();
        // The task and the callback below receive the same matchedWords list.
        SensitiveWordCheckTask checkTask = new SensitiveWordCheckTask(matchedWords, scene, cleanedText, text);
        Objects.requireNonNull(taskExecutor);
        TaskExecutor.executor.execute(checkTask);
        ViewExtKt.logInfoTagged(INSTANCE, "sensitive_word_", 
            "触发一级敏感词个数：" + matchedWords.size() + " 耗时：" + (System.currentTimeMillis() - startTime));
        callback.invoke(matchedWords);
    }

    /** The word list of the last fetch, as a JSON list of the level 1 words' texts; "" when none. */
    public static String wordCache;

    /** The service the word list is fetched from, taken from serviceLazy when the class loads. */
    public static FunmeApi api;

    public static void logTag(String tag, String message) {
        ViewExtKt.logInfoTagged(INSTANCE, tag, message);
    }

    /** Loads cached words, each as a level 1 word for every scene. */
    public static void setWords(List<String> words) {
        ArrayList<FunSensitiiveWord> list = new ArrayList<>();
        if (words != null) {
            for (String word : words) {
                if (word != null && word.length() > 0) {
                    // Null and empty strings are skipped; a null list still reaches loadWords and
                    // clears both levels.
                    list.add(new FunSensitiiveWord(0, word, 1, null));
                }
            }
        }
        INSTANCE.loadWords(list);
    }

    /** Loads the fetched words and keeps the level 1 words' texts for the next start. */
    public static void onWordsFetched(List<FunSensitiiveWord> words) {
        INSTANCE.loadWords(words);
        ArrayList<String> texts = new ArrayList<>();
        // Only level 1 contents are saved, without level 2 words or scenes; a null fetch saves
        // "[]".
        for (FunSensitiiveWord word : level1Words) {
            texts.add(word.getContent());
        }
        wordCache = new Gson().toJson(texts);
        sensitiveWord$delegate.setValue(properties[0], wordCache);
    }

    static {
        KProperty[] propertyArray = new KProperty[1];
        MutablePropertyReference1Impl sensitiveWordProperty = new MutablePropertyReference1Impl(SensitiveWordFilter.class, "sensitiveWord", "getSensitiveWord()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(sensitiveWordProperty);
        propertyArray[0] = sensitiveWordProperty;
        properties = propertyArray;
        // A missing preference yields "", which becomes the starting wordCache.
        sensitiveWord$delegate = new PrefDelegate("FunMe_ME_KEY_SENSITIVE_WORD_CACHE2", "");
        serviceLazy = LazyKt.lazy(ServiceGetter.INSTANCE);
        digitSequencePattern = Pattern.compile(DIGIT_SEQUENCE_REGEX);
    }

    static {
        // Must follow the block above, which creates properties, the delegate and serviceLazy;
        // reading api here resolves the service as soon as the class loads.
        wordCache = (String) sensitiveWord$delegate.getValue(properties[0]);
        api = (FunmeApi) serviceLazy.getValue();
    }
}
