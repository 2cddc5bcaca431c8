/*
 * Holds the letters that AlphabeticalComparator checks entry first characters against.
 */
package com.mj.callapp.data.util

class Alphabet(val ALPHABET: String, UtfScript: String)
