/*
 * Empty final class with no members or declared constructor.
 */
package com.ralretra.android.paidappsignupscreens.viewmodels;

public final class PremiumNumberSelectionViewModelKt {
}
