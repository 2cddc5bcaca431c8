/*
 * Defines two public string tags for provisioning work, a general one and one for account
 * upgrades.
 */
package com.mj.callapp.data.authorization;

import org.jetbrains.annotations.NotNull;

public final class ProvisionWorkTags {
    @NotNull
    public static final String PROVISION_WORK_TAG = "provision.work.tag";
    @NotNull
    public static final String PROVISION_WORK_TAG_ACCOUNT_UPGRADE = "provision.work.tag.account.upgrade";
}
