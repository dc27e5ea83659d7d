/*
 * Builds and caches the Retrofit clients and service proxies used to reach the PN backends and the
 * portal. Each getter checks its static field and, when it is null, calls the matching init
 * method. For the PN and portal services, that init method first obtains its Retrofit client
 * through the client's own lazy getter, and the first result is then kept for the life of the
 * process. Every client uses a Gson converter from getGsonFactory and an OkHttp stack from
 * getOkHttpClient or getOkHttpClient2, and the OkHttp builders differ in which interceptors they
 * add. PN base URLs are picked from the test flag in SharedPreferencesHelper while a client is
 * being built.
 */
package ru.bravilor.data.base.remote.client;

import static ru.bravilor.BuildConfig.PN_API_BASE_URL;
import static ru.bravilor.BuildConfig.PN_API_BASE_URL_2;
import static ru.bravilor.BuildConfig.PN_API_TEST_URL;
import static ru.bravilor.BuildConfig.PN_API_TEST_URL_2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSession;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.bravilor.data.local.preferences.SharedPreferencesHelper;
import ru.bravilor.data.oldapi.PNApi;
import ru.bravilor.data.oldapi.BravilorApi;
import ru.bravilor.data.oldapi.response.EProgramItem;
import ru.bravilor.data.oldapi.response.FlatStat;
import ru.bravilor.data.oldapi.response.chat.ChatBotButton;
import ru.bravilor.data.oldapi.response.chat.ChatMessageStatusesResponse;
import ru.bravilor.data.oldapi.response.chat.StartChatResponse;
import ru.bravilor.data.registration.model.remote.response.RegistrationResult;
import ru.bravilor.presentation.utils.ChatBotButtonListDeserializer;
import ru.bravilor.presentation.utils.ChatMessageStatusesResponseDeserializer;
import ru.bravilor.presentation.utils.DateJsonDeserializer;
import ru.bravilor.presentation.utils.EProgramItemDeserializer;
import ru.bravilor.presentation.utils.EProgramItemMapDeserializer;
import ru.bravilor.presentation.utils.FlatStatsMapDeserializer;
import ru.bravilor.presentation.utils.RegistrationResultDeserializer;
import ru.bravilor.presentation.utils.StartChatResponseDeserializer;


public class APIClient {

	/**
	 * The bravilor.portal.url system property overrides the default. The value must end in '/',
	 * because Retrofit rejects a base URL whose path doesn't.
	 */
	private static final String BRAVILOR_API_BASE_URL = System.getProperty("bravilor.portal.url", "https://portal.example/api/");
	// The backend stand-in that bravilor.pn.url may point at (README) speaks plain http on this machine.
	private static final ConnectionSpec CONNECTION_SPEC = PN_API_BASE_URL.startsWith("http:") ? ConnectionSpec.CLEARTEXT : ConnectionSpec.MODERN_TLS;
	/**
	 * Timeouts are in milliseconds and apply to every client built here: 60000 ms for connect and
	 * read, 15000 ms for write. A single call can override them through the headers read by
	 * TimeoutInterceptor.
	 */
	private static final int DEFAULT_CONNECT_TIMEOUT = 60 * 1000; // 60 seconds
	private static final int DEFAULT_WRITE_TIMEOUT = 15 * 1000;
	private static final int DEFAULT_READ_TIMEOUT = 60 * 1000;

	/**
	 * Each cached proxy and Retrofit instance stays null until its getter or init method runs, and
	 * each later init call replaces the stored value.
	 */
	private static BravilorApi bravilorApi;
	private static Retrofit bravilorClient;

	/**
	 * Built from pnClient. Calling initPnClient alone leaves this proxy tied to the previous
	 * Retrofit until initPnApi runs again.
	 */
	private static PNApi pnApi;
	/** Enqueued calls answer on the main thread, as Retrofit does on Android (suspend calls skip this). */
	private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);
	private static Retrofit pnClient;

	/**
	 * Same base URL as pnClient, but its OkHttp stack is built with isNoInterceptClient set to
	 * true.
	 */
	private static PNApi pnApiNoIntercept;
	private static Retrofit pnClientNoIntercept;

	/**
	 * Targets the second PN URL through the getOkHttpClient2 stack.
	 */
	private static PNApi pnApi2;
	private static Retrofit pnClient2;

	/**
	 * Not cached between calls: getPnTestClient rebuilds it every time with the caller's base URL.
	 */
	private static Retrofit pnTestClient;

	private APIClient() {
	}

	/**
	 * Creates a fresh Gson and converter on each call, so each Retrofit instance gets its own
	 * copy. Adapters registered under a TypeToken match only that exact parameterized type. For
	 * example, List<ChatBotButton> goes through ChatBotButtonListDeserializer, while any other
	 * List or Map type falls back to Gson's default handling.
	 */
	public static GsonConverterFactory getGsonFactory() {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(Date.class, new DateJsonDeserializer());
		builder.registerTypeAdapter(RegistrationResult.class, new RegistrationResultDeserializer());
		builder.registerTypeAdapter(EProgramItem.class, new EProgramItemDeserializer());
		builder.registerTypeAdapter(StartChatResponse.class, new StartChatResponseDeserializer());
		builder.registerTypeAdapter(ChatMessageStatusesResponse.class, new ChatMessageStatusesResponseDeserializer());
		Type buttonsType = new TypeToken<List<ChatBotButton>>() {}.getType();
		builder.registerTypeAdapter(buttonsType, new ChatBotButtonListDeserializer());
		Type typeEProgramItemMap = new TypeToken<Map<String, EProgramItem>>() {}.getType();
		builder.registerTypeAdapter(typeEProgramItemMap, new EProgramItemMapDeserializer());
		Type typeFlatStatMap = new TypeToken<Map<String, FlatStat>>() {}.getType();
		builder.registerTypeAdapter(typeFlatStatMap, new FlatStatsMapDeserializer());
		// setLenient lets Gson accept JSON that strict parsing would reject. serializeNulls writes
		// null fields as explicit nulls in request bodies instead of dropping them.
		return GsonConverterFactory.create(builder.setLenient().serializeNulls().create());
	}

	/**
	 * Builds the OkHttp stack used by the first PN URL, the no-intercept variant, the test client
	 * and the portal. OkHttp runs application interceptors in the order they are added, so Chucker
	 * is handed each request first, JTokenInterceptor next and MetadataInterceptor last before the
	 * network. Reordering them changes which headers each one sees. Each call creates a new
	 * SessionCookieJar, so cookies are not shared between the clients built here.
	 */
	private static OkHttpClient getOkHttpClient(final Context context, final boolean isNoInterceptClient) {
		TimeoutInterceptor timeoutInterceptor = new TimeoutInterceptor();
		UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor();
		NetworkConnectionInterceptor networkConnectionInterceptor = new NetworkConnectionInterceptor(context);
		AuthenticationInterceptor authenticationInterceptor = new AuthenticationInterceptor(context);
		XHeadersInterceptor unAuthorizeInterceptor = new XHeadersInterceptor(context);
		// isNoInterceptClient reaches only UnLoginInterceptor; every other interceptor is built
		// the same way for both variants.
		UnLoginInterceptor unLoginInterceptor = new UnLoginInterceptor(context, isNoInterceptClient);
		MetadataInterceptor metadataInterceptor = new MetadataInterceptor();
		JTokenInterceptor jTokenInterceptor = new JTokenInterceptor(context);

		// TimeoutInterceptor runs ahead of the connectivity check and authentication, so the
		// request it passes on, without the timeout headers, is what those later interceptors and
		// the server receive.
		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
				.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
				.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
				.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
				.cookieJar(new SessionCookieJar())
				.addInterceptor(new ChuckerInterceptor(context))
				.addInterceptor(jTokenInterceptor)
				.addInterceptor(timeoutInterceptor)
				.addInterceptor(userAgentInterceptor)
				.addInterceptor(networkConnectionInterceptor)
				.addInterceptor(authenticationInterceptor)
				.addInterceptor(unLoginInterceptor)
				.addInterceptor(unAuthorizeInterceptor)
				.addInterceptor(metadataInterceptor)
				.connectionSpecs(SingleItemListOne.ofSingle(CONNECTION_SPEC));
		return clientBuilder.build();
	}

	/**
	 * Uses the same timeouts and cookie handling as getOkHttpClient. It drops JTokenInterceptor
	 * and uses the XHeadersInterceptor2 and UnLoginInterceptor2 variants instead.
	 */
	public static OkHttpClient getOkHttpClient2(final Context context, final boolean isNoInterceptClient) {
		TimeoutInterceptor timeoutInterceptor = new TimeoutInterceptor();
		UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor();
		NetworkConnectionInterceptor networkConnectionInterceptor = new NetworkConnectionInterceptor(context);
		AuthenticationInterceptor authenticationInterceptor = new AuthenticationInterceptor(context);
		XHeadersInterceptor2 unAuthorizeInterceptor = new XHeadersInterceptor2(context);
		UnLoginInterceptor2 unLoginInterceptor = new UnLoginInterceptor2(context, isNoInterceptClient);
		MetadataInterceptor metadataInterceptor = new MetadataInterceptor();

		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
				.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
				.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
				.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
				.cookieJar(new SessionCookieJar())
				.addInterceptor(new ChuckerInterceptor(context))
				.addInterceptor(timeoutInterceptor)
				.addInterceptor(userAgentInterceptor)
				.addInterceptor(networkConnectionInterceptor)
				.addInterceptor(authenticationInterceptor)
				.addInterceptor(unLoginInterceptor)
				.addInterceptor(unAuthorizeInterceptor)
				.addInterceptor(metadataInterceptor)
				.connectionSpecs(SingleItemListThree.ofSingle(CONNECTION_SPEC));
		// Added after MetadataInterceptor, so HandshakeInterceptor is the last application
		// interceptor and gets the request after all the others have changed it.
		clientBuilder.addInterceptor(new HandshakeInterceptor(context));
		return clientBuilder.build();
	}

	/**
	 * A reduced stack with no JToken, X-headers, metadata or handshake interceptor, so requests
	 * made through it get no headers from those four.
	 */
	public static OkHttpClient getOkHttpClient2ForToken(final Context context, final boolean isNoInterceptClient) {
		TimeoutInterceptor timeoutInterceptor = new TimeoutInterceptor();
		UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor();
		NetworkConnectionInterceptor networkConnectionInterceptor = new NetworkConnectionInterceptor(context);
		AuthenticationInterceptor authenticationInterceptor = new AuthenticationInterceptor(context);
		UnLoginInterceptor2 unLoginInterceptor = new UnLoginInterceptor2(context, isNoInterceptClient);

		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
				.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
				.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
				.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
				.cookieJar(new SessionCookieJar())
				.addInterceptor(new ChuckerInterceptor(context))
				.addInterceptor(timeoutInterceptor)
				.addInterceptor(userAgentInterceptor)
				.addInterceptor(networkConnectionInterceptor)
				.addInterceptor(authenticationInterceptor)
				.addInterceptor(unLoginInterceptor)
				.connectionSpecs(SingleItemListTwo.ofSingle(CONNECTION_SPEC));
		return clientBuilder.build();
	}

	/**
	 * The first call builds both objects, because initPnApi in turn lazily creates pnClient.
	 */
	public static PNApi getPnApi(final Context context) {
		if (pnApi == null) {
			initPnApi(context);
		}
		return pnApi;
	}

	public static PNApi getPnApi2(final Context context) {
		if (pnApi2 == null) {
			initPnApi2(context);
		}
		return pnApi2;
	}

	/**
	 * The flag is read on each call, but the cached clients call this only while being built.
	 * Switching the test flag later takes effect only after initPnClient and initPnApi run again.
	 */
	public static String getPnApiBaseUrl(final Context context) {
		boolean isTestApi = SharedPreferencesHelper.getInstance(context).isTestApi();
		if (isTestApi) return PN_API_TEST_URL;
		else return PN_API_BASE_URL;
	}

	/**
	 * Makes the same test-or-base choice as getPnApiBaseUrl, between the two URLs of the second
	 * backend.
	 */
	public static String getPnApiBaseUrl2(final Context context) {
		boolean isTestApi = SharedPreferencesHelper.getInstance(context).isTestApi();
		if (isTestApi) return PN_API_TEST_URL_2;
		else return PN_API_BASE_URL_2;
	}

	public static PNApi getPnApiNoIntercept(final Context context) {
		if (pnApiNoIntercept == null) {
			initPnApiNoIntercept(context);
		}
		return pnApiNoIntercept;
	}

	public static Retrofit getPnClient(final Context context) {
		if (pnClient == null) {
			initPnClient(context);
		}
		return pnClient;
	}

	public static Retrofit getPnClient2(final Context context) {
		if (pnClient2 == null) {
			initPnClient2(context);
		}
		return pnClient2;
	}

	public static Retrofit getPnClientNoIntercept(final Context context) {
		if (pnClientNoIntercept == null) {
			initPnClientNoIntercept(context);
		}
		return pnClientNoIntercept;
	}

	/**
	 * Client для тестовых API запросов
	 */
	public static Retrofit getPnTestClient(final Context context, final String BASE_URI) {
		// Always rebuilds: each call creates a new OkHttpClient and Retrofit for BASE_URI and
		// overwrites pnTestClient before returning it.
		initPnTestClient(context, BASE_URI);
		return pnTestClient;
	}

	public static BravilorApi getBravilorApi(final Context context) {
		if (bravilorApi == null) {
			initBravilorApi(context);
		}
		return bravilorApi;
	}

	public static Retrofit getBravilorClient(final Context context) {
		if (bravilorClient == null) {
			initBravilorClient(context);
		}
		return bravilorClient;
	}

	public static void initPnApi(final Context context) {
		pnApi = getPnClient(context).create(PNApi.class);
	}

	public static void initPnApi2(final Context context) {
		pnApi2 = getPnClient2(context).create(PNApi.class);
	}

	public static void initPnApiNoIntercept(final Context context) {
		pnApiNoIntercept = getPnClientNoIntercept(context).create(PNApi.class);
	}

	/**
	 * RequestIdCallFactory wraps the OkHttpClient so each call gets a fresh request id. Retrofit
	 * uses the call factory set after client(), so the wrapper replaces the plain client as the
	 * call factory.
	 */
	public static void initPnClient(final Context context) {
		OkHttpClient client = getOkHttpClient(context, false);
		GsonConverterFactory gsonFactory = getGsonFactory();

		pnClient = new Retrofit.Builder()
				.baseUrl(getPnApiBaseUrl(context))
				.client(client)
				.callbackExecutor(MAIN_THREAD)
				.callFactory(new RequestIdCallFactory(client))
				.addCallAdapterFactory(RetryCallAdapterFactory.create())
				.addConverterFactory(gsonFactory)
				.build();
	}

	public static void initPnClient2(final Context context) {
		OkHttpClient client = getOkHttpClient2(context, false);
		GsonConverterFactory gsonFactory = getGsonFactory();
		pnClient2 = new Retrofit.Builder()
				.baseUrl(getPnApiBaseUrl2(context))
				.client(client)
				.callbackExecutor(MAIN_THREAD)
				.callFactory(new RequestIdCallFactory(client))
				.addCallAdapterFactory(RetryCallAdapterFactory.create())
				.addConverterFactory(gsonFactory)
				.build();
	}

	/**
	 * Mirrors initPnClient, except that the OkHttp stack is built with isNoInterceptClient set to
	 * true.
	 */
	public static void initPnClientNoIntercept(final Context context) {
		OkHttpClient client = getOkHttpClient(context, true);
		GsonConverterFactory gsonFactory = getGsonFactory();

		pnClientNoIntercept = new Retrofit.Builder()
				.baseUrl(getPnApiBaseUrl(context))
				.client(client)
				.callbackExecutor(MAIN_THREAD)
				.callFactory(new RequestIdCallFactory(client))
				.addCallAdapterFactory(RetryCallAdapterFactory.create())
				.addConverterFactory(gsonFactory)
				.build();
	}

	/**
	 * Client для тестовых API запросов
	 */
	public static void initPnTestClient(final Context context, final String BASE_URI) {
		// Uses the same no-intercept OkHttp variant as pnClientNoIntercept.
		OkHttpClient client = getOkHttpClient(context, true);
		GsonConverterFactory gsonFactory = getGsonFactory();

		pnTestClient = new Retrofit.Builder()
				.baseUrl(BASE_URI)
				.client(client)
				.callbackExecutor(MAIN_THREAD)
				.callFactory(new RequestIdCallFactory(client))
				.addCallAdapterFactory(RetryCallAdapterFactory.create())
				.addConverterFactory(gsonFactory)
				.build();
	}

	public static void initBravilorApi(final Context context) {
		bravilorApi = getBravilorClient(context).create(BravilorApi.class);
	}

	/**
	 * Unlike the PN clients, no RequestIdCallFactory is set, so portal requests get no
	 * APPLICATION-REQUEST-ID header from this code. ScalarsConverterFactory is added before Gson,
	 * and Retrofit asks converters in order. String and primitive bodies are therefore handled as
	 * plain text, and every other type falls through to Gson.
	 */
	public static void initBravilorClient(final Context context) {
		OkHttpClient client = getOkHttpClient(context, false);
		GsonConverterFactory gsonFactory = getGsonFactory();

		bravilorClient = new Retrofit.Builder()
				.baseUrl(BRAVILOR_API_BASE_URL)
				.client(client)
				.callbackExecutor(MAIN_THREAD)
				.addCallAdapterFactory(RetryCallAdapterFactory.create())
				.addConverterFactory(ScalarsConverterFactory.create())
				.addConverterFactory(gsonFactory)
				.build();
	}

    private static boolean acceptAnyHost(String host, SSLSession sslSession) {
        return true;
    }

	private static boolean acceptAnyHost2(String host, SSLSession sslSession) {
		return true;
	}

	private static boolean acceptAnyHostForToken(String host, SSLSession sslSession) {
		return true;
	}

}
