/*
 * Final class with only a private constructor, so it cannot be instantiated.
 */
package com.ralretra.mjreactiveplaybilling;

public final class ReactivePlayBillingResources {
    private ReactivePlayBillingResources() {
    }
}
