/*
 * On each call to a, reads the set of d_2 values from the incoming state through b(). It converts
 * each one into a metadata j_2 by passing five of its getter results to j_2.b. It hands the whole
 * list to the held p_2 through v, then passes a fixed status string to g_2.f().b.
 */
package com.google.firebase.crashlytics.internal

import com.google.firebase.crashlytics.internal.metadata.j_2
import com.google.firebase.crashlytics.internal.metadata.p_2
import com.google.firebase.remoteconfig.interop.rollouts.d_2
import com.google.firebase.remoteconfig.interop.rollouts.f_2

/**
 * RemoteConfig rollout listener that updates UserMetadata with rollout state changes.
 */
internal class e_2(private val userMetadata: p_2) : f_2 {
    override fun a(rolloutsState: com.google.firebase.remoteconfig.interop.rollouts.e_2) {
        val activeRollouts: Set<d_2> = rolloutsState.b()
        // List order follows the set's iteration order. An empty set yields an empty list, which
        // is still passed to v.
        val rolloutsToMetadata: List<j_2> = activeRollouts.map {
            rollout: d_2 ->
            j_2.b(
                rollout.f(),
                rollout.d(),
                rollout.e(),
                rollout.h(),
                rollout.g()
            )
        }
        userMetadata.v(rolloutsToMetadata)
        g_2.f().b("Updated Crashlytics Rollout State")
    }
}
