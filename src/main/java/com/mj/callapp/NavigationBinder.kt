package com.mj.callapp

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

interface NavigationBinder {
    fun bindWithCallback(
        navController: NavController,
        viewLifecycleOwner: LifecycleOwner,
        callback: () -> Unit
    )

    /**
     * Both default to no-ops, so implementers only have to supply bindWithCallback.
     */
    fun bindNavController(navController: NavController, viewLifecycleOwner: LifecycleOwner) { }
    fun unbind() {}
    /** FcmService calls it after a pushed SMS; the tab badges follow the stored counts (MainViewModel), so nothing to do by default. */
    fun refreshBadges() {}
}
