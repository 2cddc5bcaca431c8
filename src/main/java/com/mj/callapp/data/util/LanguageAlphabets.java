/*
 * Builds a map from language code to Alphabet once, when the class loads, and picks the entry that
 * matches the default locale's language, falling back to the "pl" entry. The choice is then fixed,
 * so changing the default locale later does not change what getCurrentAlphabet returns.
 */
package com.mj.callapp.data.util;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LanguageAlphabets {
    /**
     * This field must be declared before the static block, because field initializers run in
     * textual order. The block then finds it set when it adds it to the map and reads it as the
     * fallback.
     */
    private static final @NotNull
    Pair<String, Alphabet> DEFAULT_PAIR = new Pair("pl", new Alphabet("aąbcćdeęfghijklłmnńoóprsśtuwyzźż", "Latin"));
    private static final @NotNull
    Map<String, Alphabet> ALPHABETS;
    private static final @NotNull
    Alphabet CURRENT_ALPHABET;

    public static final @NotNull
    Alphabet getCurrentAlphabet() {
        return CURRENT_ALPHABET;
    }

    public static final @NotNull
    Map<String, Alphabet> getAlphabets() {
        return ALPHABETS;
    }

    static {
        ALPHABETS = MapsKt.mapOf(new Pair[]{DEFAULT_PAIR, new Pair("en", new Alphabet("abcdefghijklmnopqrstuvwxyz", "Latin")), new Pair("iw", new Alphabet("אבגדהוזחטיךכלםמןנסעףפץצקרשת", "Hebrew")), new Pair("de", new Alphabet("aäbcdefghijklmnoöpqrsßtuüvwxyz", "Latin")), new Pair("ru", new Alphabet("абвгдеёжзийклмнопрстуфхцчшщъыьэюя", "Cyrillic"))});
        Alphabet alphabet = ALPHABETS.get(Locale.getDefault().getLanguage());
        CURRENT_ALPHABET = alphabet != null ? alphabet : DEFAULT_PAIR.getSecond();
    }
}
