/*
 * Sorts names and groups them under section headers: an entry that starts with a letter of the
 * current alphabet gets that letter, uppercased, as its label, and every other entry gets "#".
 */
package com.mj.callapp.data.util

import java.text.Collator
import java.util.Locale

/**
 * Orders entries whose first letter belongs to the current alphabet before all other entries;
 * entries within the same group are ordered by the default collator.
 */
object AlphabeticalComparator : Comparator<String> {

    /**
     * A collator for the default locale, created once with the object, decides the order inside
     * each group.
     */
    private val collator = Collator.getInstance()

    /**
     * The alphabet is fetched on every check, so a change of current alphabet applies from the
     * next comparison. An empty string falls through to the last branches: against an entry
     * starting with an alphabet letter it sorts after it, e.g. compare("", "bob") gives 1;
     * otherwise the collator decides.
     */
    override fun compare(o1: String, o2: String): Int =
        when {
            (o1.isNotEmpty() &&
                    LanguageAlphabets.getCurrentAlphabet().ALPHABET.contains(
                        o1[0].toString().lowercase(Locale.ROOT)
                    )
                    ) && (
                    o2.isNotEmpty() && LanguageAlphabets.getCurrentAlphabet().ALPHABET
                        .contains(o2[0].toString().lowercase(Locale.ROOT))
                    ) -> collator.compare(o1, o2)

            (o1.isNotEmpty() &&
                    !LanguageAlphabets.getCurrentAlphabet().ALPHABET.contains(
                        o1[0].toString().lowercase(Locale.ROOT)
                    )
                    ) && (
                    o2.isNotEmpty() && !LanguageAlphabets.getCurrentAlphabet().ALPHABET
                        .contains(o2[0].toString().lowercase(Locale.ROOT))
                    ) -> collator.compare(o1, o2)
            (o1.isNotEmpty() &&
                    LanguageAlphabets.getCurrentAlphabet().ALPHABET.contains(
                        o1[0].toString().lowercase(Locale.ROOT)
                    )
                    ) -> -1
            (o2.isNotEmpty() && LanguageAlphabets.getCurrentAlphabet().ALPHABET
                .contains(o2[0].toString().lowercase(Locale.ROOT))
                    ) -> 1
            else -> collator.compare(o1, o2)
        }

    /**
     * With "a" in the alphabet, "anna" gives label "A" and key 65, while an empty or non-alphabet
     * entry gives "#" and key 35.
     */
    fun getSectionKey(letter: String): Long = sectionLabel(letter)[0].code.toLong()

    fun sectionLabel(entry: String): String = if (entry.isEmpty()) "#" else {
        val firstLetter = entry.substring(0, 1)
        if (LanguageAlphabets.getCurrentAlphabet().ALPHABET.contains(firstLetter.lowercase(Locale.ROOT))) {
            firstLetter.uppercase(Locale.US)
        } else "#"
    }
}
