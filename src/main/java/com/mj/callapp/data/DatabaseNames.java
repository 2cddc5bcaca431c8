/*
 * Holds a prefix and a suffix constant for naming storage database files.
 */
package com.mj.callapp.data;

import org.jetbrains.annotations.NotNull;

public final class DatabaseNames {
    public static final @NotNull String STORAGE_PREFIX = "storage-";
    public static final @NotNull String DATABASE_SUFFIX = ".sqlite";
}
