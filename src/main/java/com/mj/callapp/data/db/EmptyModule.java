/*
 * Declares a Realm module whose schema lists IntRealmObject as its one class.
 */
package com.mj.callapp.data.db;

import io.realm.annotations.RealmModule;

import app.db.user.IntRealmObject;

@RealmModule(
        classes = { IntRealmObject.class }
)
public class EmptyModule {
}
