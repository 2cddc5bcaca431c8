/*
 * Builds a configuration for a Realm file named default.realm once, on the first read of
 * signUpConfiguration, and provides log helpers describing the current default Realm file and
 * thread.
 */
package app.db.user

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import io.realm.Realm
import io.realm.RealmConfiguration
import timber.log.Timber

object RealmConfigurations {

    const val UUID_KEY = "uuid.key"


    private fun createSignUpConfiguration(): RealmConfiguration {
        Timber.d("---- getSignUpConfigurationforRealm ${describeRealmState()}")
        return RealmConfiguration.Builder()
                .name("default.realm")
                .build()
    }

    private val signUpConfigLazy = lazy {
        createSignUpConfiguration()
    }

    val signUpConfiguration: RealmConfiguration
        get() = signUpConfigLazy.value


    @TargetApi(Build.VERSION_CODES.S)
    fun Context.uiContextInfo() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        if(isUiContext) "true" else "false"
    } else "unknown"

    fun describeRealmState() = "realmDb=${Realm.getDefaultConfiguration()?.realmFileName}, accessorThread=${Thread.currentThread().name}"
}
