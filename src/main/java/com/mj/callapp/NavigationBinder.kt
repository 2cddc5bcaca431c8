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
}
