// Stand-in for com.google.mlkit:language-id (not served by the registries here; its bundled model
// runs in native code): identifies the language from the letters' Unicode scripts, and for Latin
// script from common short words of a few languages. Results below the confidence threshold are
// dropped; with none left it reports "unknown", as the model does.
package com.google.mlkit.nl.languageid.bundled.internal;

import android.content.Context;

import com.google.mlkit.nl.languageid.IdentifiedLanguage;

import app.langid.internal.IdentifierDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ThickLanguageIdentifier implements IdentifierDelegate {
    private static final Map<String, Set<String>> LATIN_WORDS = new HashMap<>();

    static {
        LATIN_WORDS.put("en", words("the and is are you to of in it that this what have with my your for not"));
        LATIN_WORDS.put("es", words("el la los las que de y es en un una por para como con no mi tu estoy hola"));
        LATIN_WORDS.put("pt", words("o a os as que de e é em um uma para com não meu você eu está olá obrigado"));
        LATIN_WORDS.put("fr", words("le la les des et est un une je tu vous pas que de en pour avec bonjour"));
        LATIN_WORDS.put("de", words("der die das und ist ich du nicht ein eine mit zu von wie hallo"));
        LATIN_WORDS.put("id", words("yang dan di ini itu aku kamu tidak apa ada dengan untuk saya halo"));
        LATIN_WORDS.put("tr", words("ve bir bu ben sen ne var değil çok için merhaba nasıl"));
    }

    private static Set<String> words(String list) {
        return new HashSet<>(Arrays.asList(list.split(" ")));
    }

    public ThickLanguageIdentifier(Context context) {
    }

    @Override
    public void loadModel() {
    }

    @Override
    public List<IdentifiedLanguage> identify(String text, float confidence) {
        Map<String, Integer> counts = new HashMap<>();
        int letters = 0;
        int latin = 0;
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            i += Character.charCount(c);
            if (!Character.isLetter(c)) {
                continue;
            }
            letters++;
            String tag = scriptLanguage(Character.UnicodeScript.of(c));
            if (tag == null) {
                latin++;
            } else {
                counts.merge(tag, 1, Integer::sum);
            }
        }
        List<IdentifiedLanguage> result = new ArrayList<>();
        if (letters == 0) {
            result.add(new IdentifiedLanguage("unknown", 1f));
            return result;
        }
        if (counts.containsKey("ja")) {
            // Japanese mixes kana with Han characters.
            counts.merge("ja", counts.getOrDefault("zh", 0), Integer::sum);
            counts.remove("zh");
        }
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            result.add(new IdentifiedLanguage(e.getKey(), e.getValue() / (float) letters));
        }
        if (latin > 0) {
            addLatin(text, latin / (float) letters, result);
        }
        result.removeIf(language -> language.getConfidence() < confidence);
        result.sort((a, b) -> Float.compare(b.getConfidence(), a.getConfidence()));
        if (result.isEmpty()) {
            result.add(new IdentifiedLanguage("unknown", 1f));
        }
        return result;
    }

    private static void addLatin(String text, float share, List<IdentifiedLanguage> result) {
        String[] tokens = text.toLowerCase(Locale.ROOT).split("[^\\p{L}]+");
        String best = null;
        int bestHits = 0;
        for (Map.Entry<String, Set<String>> e : LATIN_WORDS.entrySet()) {
            int hits = 0;
            for (String token : tokens) {
                if (e.getValue().contains(token)) {
                    hits++;
                }
            }
            if (hits > bestHits) {
                best = e.getKey();
                bestHits = hits;
            }
        }
        if (best != null) {
            result.add(new IdentifiedLanguage(best, share * Math.min(1f, 0.5f + bestHits / (float) tokens.length)));
        }
    }

    private static String scriptLanguage(Character.UnicodeScript script) {
        switch (script) {
            case HAN: return "zh";
            case HIRAGANA:
            case KATAKANA: return "ja";
            case HANGUL: return "ko";
            case ARABIC: return "ar";
            case CYRILLIC: return "ru";
            case THAI: return "th";
            case DEVANAGARI: return "hi";
            case HEBREW: return "iw";
            case GREEK: return "el";
            case BENGALI: return "bn";
            case TAMIL: return "ta";
            default: return null;
        }
    }

    @Override
    public void release() {
    }
}
