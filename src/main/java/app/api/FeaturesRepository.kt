/*
 * Account-level calls take no extension; each extension variant takes the extension string as its
 * first parameter and otherwise the same arguments.
 */
package app.api

import app.model.CallFeatures
import io.reactivex.Completable
import io.reactivex.Single

/** Calling features of the account and its extensions: reading them, caller features, forwarding. */
interface FeaturesRepository {
    fun getDefaultFeatures(): Single<CallFeatures>

    fun getExtensionFeatures(extension: String): Single<CallFeatures>

    fun setCallerFeature(enable: Boolean, number: String): Completable

    /**
     * forwardExtensionCall takes these same enabled, all, from and to arguments, after the
     * extension.
     */
    fun forwardCall(enabled: Boolean, all: Boolean, from: String, to: String): Completable

    fun setExtensionFeature(extension: String, enabled: Boolean, number: String): Completable

    fun forwardExtensionCall(extension: String, enabled: Boolean, all: Boolean, from: String, to: String): Completable

    fun getFeatures(): Single<CallFeatures>
}
