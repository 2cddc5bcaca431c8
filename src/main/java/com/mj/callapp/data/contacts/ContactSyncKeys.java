/*
 * Holds string constants: two public keys that name a local version id and a dirty version id, and
 * one private work tag.
 */
package com.mj.callapp.data.contacts;

import org.jetbrains.annotations.NotNull;

public final class ContactSyncKeys {
    private static final @NotNull
    String WORK_TAG = "upload.contacts.work.tag";
    public static final @NotNull
    String VERSION_ID_KEY = "contact.local.version.id";
    public static final @NotNull
    String VERSION_DIRTY_ID_KEY = "contact.local.version.dirty.id";
}
