/*
 * Holds one hot subject of named callbacks; subscribers get only events emitted after subscribing.
 */
package com.mj.callapp

import io.reactivex.subjects.PublishSubject

class NavigationEvents {

    private val eventSubject = PublishSubject.create<Pair<String, () -> Unit>>()

    fun getEvents(): PublishSubject<Pair<String, () -> Unit>> = eventSubject
}
