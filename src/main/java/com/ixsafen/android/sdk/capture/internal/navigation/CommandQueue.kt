package com.ixsafen.android.sdk.capture.internal.navigation

import com.ixsafen.android.sdk.capture.internal.navigation.navigator.FragmentNavigationManager

/**
 * Holds navigation commands while no manager is attached (the host is stopped or recreated) and
 * hands them on, in order, once one is.
 */
class CommandQueue {
    private val pending = ArrayDeque<NavigationCommand>()
    private var manager: FragmentNavigationManager? = null

    fun attach(manager: FragmentNavigationManager) {
        this.manager = manager
        while (pending.isNotEmpty()) {
            manager.apply(pending.removeFirst())
        }
    }

    fun detach() {
        manager = null
    }

    fun execute(vararg commands: NavigationCommand) {
        val current = manager
        if (current == null) {
            pending.addAll(commands)
        } else {
            commands.forEach(current::apply)
        }
    }
}
