package app.bundle

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 *
 * Creates a Bundle from provided pairs.
 * @param pairs The pairs to be included in the Bundle.
 * @return The created Bundle.
 */

fun createBundle(vararg pairs: Pair<String, Any?>) = bundleOf(*pairs)
