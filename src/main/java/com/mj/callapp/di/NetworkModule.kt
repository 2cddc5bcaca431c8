/*
 * Registers Koin singletons that build one HTTP stack and expose a set of Retrofit service
 * interfaces from it. Data flows from the Application cache directory into a disk Cache, then into
 * an OkHttpClient with TLS 1.2, header-setting interceptors, body logging and an authenticator,
 * and finally into a Retrofit instance that also takes a lenient Gson. Each service factory asks
 * Koin for that one Retrofit. The system property callapp.backend.url is read in three places: the
 * base URL, the allowed connection specs and a per-request host rewrite. Changing how it is
 * interpreted therefore means changing all three.
 */
package com.mj.callapp.di

import android.app.Application
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.ralretra.mj_prov.MJProv
import com.mj.callapp.data.authorization.datasource.DeviceLocalSource
import com.mj.callapp.data.authorization.service.pojo.AuthorizationApi
import com.mj.callapp.data.authorization.service.pojo.ProvisionService
import com.mj.callapp.data.util.AnnotationTimeoutInterceptor
import com.mj.callapp.data.util.AuthRequestBuilder as DbKeyGenerator
import app.api.UserApi as EventIdSource
import app.account.api.SessionApi
import app.auth.AccountDataStore
import app.billing.NotificationApi
import app.callblock.CallBlockApi
import app.callblock.CallBlockStatusApi
import app.choosenewtn.ChooseNewTnApi
import app.exception.LineApi
import app.numbers.api.NumbersApi
import app.api2.ApiService
import rating.RatingApi
import rating.RatingRepository
import rating.RatingRepositoryImpl
import logs.LogsRemoteService
import contacts.ContactRemoteService
import e911.E911AddressRemoteService
import features.FeaturesRemoteService
import remote.CallsRemoteService as RemoteService
import app.callblock.CallBlockExtensionApi as RemoteApi
import remote.VoicemailRemoteService as BackendService
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * Koin definitions for the HTTP client, Gson, Retrofit and the Retrofit services.
 */
object NetworkModule {

	/**
	 * 10 * 1024 * 1024 gives 10,485,760 bytes, the upper bound OkHttp keeps on disk before
	 * evicting cached responses.
	 */
	private const val CACHE_SIZE_BYTES: Long = 10 * 1024 * 1024L

	/**
	 * Public so the application can pass it to Koin when starting the container.
	 */
	val module = module {
		declareDefinitions()
	}

	/**
	 * Each single is built once per Koin container, on its first get, so the order of these lines
	 * does not set the build order. Dependencies such as Retrofit needing Gson and OkHttpClient
	 * are resolved at that moment, and none of the factories read params.
	 */
	private fun Module.declareDefinitions() {
		single { createMJProv(this@single, it) }
		single { createHttpCache(this@single, it) }
		single { createOkHttpClient(this@single, it) }
		single { createRetrofit(this@single, it) }
		single { createGson(this@single, it) }

		single { createSessionApi(this@single, it) }
		single { createBackendService(this@single, it) }
		single { createRemoteService(this@single, it) }
		single { createFeaturesRemoteService(this@single, it) }
		single { createLineApi(this@single, it) }
		single { createLogsRemoteService(this@single, it) }
		single { createContactRemoteService(this@single, it) }
		single { createRatingApi(this@single, it) }
		single { createRatingRepository(this@single, it) }
		single { createProvisionService(this@single, it) }
		single { createAuthorizationApi(this@single, it) }
		single { createNotificationApi(this@single, it) }
		single { createRemoteApi(this@single, it) }
		single { createApiService(this@single, it) }
		single { createCallBlockApi(this@single, it) }
		single { createE911AddressRemoteService(this@single, it) }
		single { createChooseNewTnApi(this@single, it) }
		single { createCallBlockStatusApi(this@single, it) }
		single { createNumbersApi(this@single, it) }
	}

	private fun createMJProv(scope: Scope, params: ParametersHolder): MJProv {
		return MJProv()
	}

	/**
	 * Places the HTTP cache under the Application's cacheDir, which Android may clear when storage
	 * runs low.
	 */
	private fun createHttpCache(scope: Scope, params: ParametersHolder): Cache {
		val cacheDir = scope.get<Application>().cacheDir
		return Cache(cacheDir, CACHE_SIZE_BYTES)
	}

	/**
	 * Like the other one-line factories below, this returns a Retrofit proxy for the interface.
	 * Every service therefore shares the base URL, the Gson converter, the RxJava2 adapter and the
	 * OkHttp client with its interceptors.
	 */
	private fun createBackendService(scope: Scope, params: ParametersHolder): BackendService {
		return scope.get<Retrofit>().create(BackendService::class.java)
	}

	private fun createRemoteService(scope: Scope, params: ParametersHolder): RemoteService {
		return scope.get<Retrofit>().create(RemoteService::class.java)
	}

	private fun createFeaturesRemoteService(scope: Scope, params: ParametersHolder): FeaturesRemoteService {
		return scope.get<Retrofit>().create(FeaturesRemoteService::class.java)
	}

	private fun createLineApi(scope: Scope, params: ParametersHolder): LineApi {
		return scope.get<Retrofit>().create(LineApi::class.java)
	}

	private fun createLogsRemoteService(scope: Scope, params: ParametersHolder): LogsRemoteService {
		return scope.get<Retrofit>().create(LogsRemoteService::class.java)
	}

	private fun createContactRemoteService(scope: Scope, params: ParametersHolder): ContactRemoteService {
		return scope.get<Retrofit>().create(ContactRemoteService::class.java)
	}

	private fun createRatingApi(scope: Scope, params: ParametersHolder): RatingApi {
		return scope.get<Retrofit>().create(RatingApi::class.java)
	}

	/**
	 * Koin throws NoBeanDefFoundException at the first get of RatingRepository if any of these
	 * four types has no definition in the loaded modules.
	 */
	private fun createRatingRepository(scope: Scope, params: ParametersHolder): RatingRepository {
		return RatingRepositoryImpl(
			scope.get<AccountDataStore>(),
			scope.get<DeviceLocalSource>(),
			scope.get<RatingApi>(),
			scope.get<DbKeyGenerator>(),
		)
	}

	private fun createProvisionService(scope: Scope, params: ParametersHolder): ProvisionService {
		return scope.get<Retrofit>().create(ProvisionService::class.java)
	}

	private fun createAuthorizationApi(scope: Scope, params: ParametersHolder): AuthorizationApi {
		return scope.get<Retrofit>().create(AuthorizationApi::class.java)
	}

	private fun createNotificationApi(scope: Scope, params: ParametersHolder): NotificationApi {
		return scope.get<Retrofit>().create(NotificationApi::class.java)
	}

	private fun createRemoteApi(scope: Scope, params: ParametersHolder): RemoteApi {
		return scope.get<Retrofit>().create(RemoteApi::class.java)
	}

	private fun createApiService(scope: Scope, params: ParametersHolder): ApiService {
		return scope.get<Retrofit>().create(ApiService::class.java)
	}

	private fun createCallBlockApi(scope: Scope, params: ParametersHolder): CallBlockApi {
		return scope.get<Retrofit>().create(CallBlockApi::class.java)
	}

	private fun createE911AddressRemoteService(scope: Scope, params: ParametersHolder): E911AddressRemoteService {
		return scope.get<Retrofit>().create(E911AddressRemoteService::class.java)
	}

	private fun createChooseNewTnApi(scope: Scope, params: ParametersHolder): ChooseNewTnApi {
		return scope.get<Retrofit>().create(ChooseNewTnApi::class.java)
	}

	private fun createCallBlockStatusApi(scope: Scope, params: ParametersHolder): CallBlockStatusApi {
		return scope.get<Retrofit>().create(CallBlockStatusApi::class.java)
	}

	private fun createNumbersApi(scope: Scope, params: ParametersHolder): NumbersApi {
		return scope.get<Retrofit>().create(NumbersApi::class.java)
	}

	/**
	 * Builds the single client behind every service. Application interceptors run in the order
	 * added, and the logging interceptor, as a network interceptor, sees the request after all
	 * header rewrites.
	 */
	private fun createOkHttpClient(scope: Scope, params: ParametersHolder): OkHttpClient {
		val httpCache = scope.get<Cache>()
		val loggingInterceptor = HttpLoggingInterceptor { logHttpMessage(it) }.apply {
			level = HttpLoggingInterceptor.Level.BODY
		}
		val trustManagers = createTrustManagers()
		return OkHttpClient.Builder().apply {
			writeTimeout(60, TimeUnit.SECONDS)
			readTimeout(60, TimeUnit.SECONDS)
			connectTimeout(60, TimeUnit.SECONDS)

			// No key managers are passed, so no client certificate is offered; the null
			// SecureRandom selects the default source.
			val tlsSocketFactory = SSLContext.getInstance("TLSv1.2").apply {
				init(null, trustManagers, null)
			}.socketFactory
			// MODERN_TLS narrowed to TLS 1.2 only, matching the protocol of the SSLContext above.
			val tlsConnectionSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
				.tlsVersions(TlsVersion.TLS_1_2)
				.build()
			// OkHttp needs the X509TrustManager that backs the socket factory; the first element
			// of the platform array is used.
			sslSocketFactory(tlsSocketFactory, trustManagers[0] as X509TrustManager)
			// cleartext is allowed only when the callapp.backend.url setting points at a local http server
			connectionSpecs(if (System.getProperty("callapp.backend.url")?.startsWith("http://") == true) listOf(tlsConnectionSpec, ConnectionSpec.CLEARTEXT) else listOf(tlsConnectionSpec))
			cache(httpCache)
			addInterceptor(AnnotationTimeoutInterceptor())
			addInterceptor(
				Interceptor { chain ->
					val originalRequest = chain.request()
					val requestBuilder = originalRequest.newBuilder()
					// the callapp.backend.url setting also takes the absolute api/v2 URLs to its server
					System.getProperty("callapp.backend.url")?.toHttpUrlOrNull()?.let { base ->
						requestBuilder.url(originalRequest.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build())
					}
					// Resolved from Koin and evaluated synchronously on each request, so the
					// calling OkHttp thread waits for the id; a null or empty result just omits
					// the header.
					val eventId = scope.get<EventIdSource>().getUserId().blockingGet() as String?
					requestBuilder.header("User-Agent", "mje/5.3.8.170181A0")
					// Any non-GET method gets a JSON Content-Type, including methods sent without
					// a body.
					if (chain.request().method != "GET") {
						requestBuilder.header("Content-Type", "application/json")
					}
					requestBuilder.header("Accept", "application/json")
					// Setting Accept-Encoding by hand turns off OkHttp's transparent gzip, so
					// responses arrive uncompressed and the logged bodies stay readable.
					requestBuilder.header("Accept-Encoding", "identity")
					if (!eventId.isNullOrEmpty()) {
						requestBuilder.header("x-mjds-eventid", eventId)
					}
					// The original method and body are passed again so only the URL and headers
					// differ from the incoming request.
					chain.proceed(
						requestBuilder.method(originalRequest.method, originalRequest.body).build(),
					)
				},
			)
			addNetworkInterceptor(loggingInterceptor)
			// OkHttp calls this on a 401 response; a null return hands that 401 to the caller as
			// the final response.
			authenticator { route, response -> handleSessionResponse(route, response) }
		}.build()
	}

	private fun logHttpMessage(message: String) {
		Timber.d(message)
	}

	/**
	 * route is not read; only the failed response's request is inspected.
	 */
	private fun handleSessionResponse(route: Route?, response: Response): Request? {
		val path = response.request.url.encodedPath
		if (path.endsWith("/sessions") && response.request.method == "POST") {
			// nothing is done for a POST to /sessions either
		}
		// the failed request is never retried
		return null
	}

	/**
	 * Relative paths in the service interfaces resolve against the base URL, and Retrofit rejects
	 * a base URL not ending in a slash. A property value must therefore end with one. Absolute
	 * URLs skip the base URL and are redirected only by the host rewrite in the OkHttp
	 * interceptor.
	 */
	private fun createRetrofit(scope: Scope, params: ParametersHolder): Retrofit {
		return Retrofit.Builder()
			.addConverterFactory(GsonConverterFactory.create(scope.get<Gson>()))
			.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
			// the system property callapp.backend.url (e.g. the local backend stand-in) overrides the base URL
			.baseUrl(System.getProperty("callapp.backend.url") ?: "https://api.callservice.example:8443/api/v1/")
			.client(scope.get<OkHttpClient>())
			.build()
	}

	/**
	 * The pattern has no zone, so dates are formatted and parsed in the device's default time
	 * zone. Pretty printing makes request bodies multi-line, and LENIENT accepts JSON that strict
	 * parsing rejects.
	 */
	private fun createGson(scope: Scope, params: ParametersHolder): Gson {
		return GsonBuilder()
			.setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
			.setPrettyPrinting()
			.setStrictness(Strictness.LENIENT)
			.create()
	}

	private fun createSessionApi(scope: Scope, params: ParametersHolder): SessionApi {
		return scope.get<Retrofit>().create(SessionApi::class.java)
	}

	// trust managers of the platform's default trust store
	private fun createTrustManagers(): Array<TrustManager> {
		val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
		// The cast selects the init(KeyStore) overload, since a bare null would be ambiguous with
		// init(ManagerFactoryParameters).
		factory.init(null as KeyStore?)
		// The returned array's first element is the one cast to X509TrustManager when the client
		// is built.
		return factory.trustManagers
	}
}
