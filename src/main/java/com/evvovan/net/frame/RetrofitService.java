/*
 * Builds the app's Retrofit API object and keeps it in static fields, choosing the production or
 * test host from the stored isDebug flag when the class first loads. setHostUrl stores the new
 * flag and rebuilds the API against the matching host, so a reference taken before the switch
 * still talks to the old host. Requests time out after 30 seconds to connect or to read, and
 * cookies are kept in shared preferences across app runs.
 */
package com.evvovan.net.frame;

import com.evvovan.utils.SPUtils;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.pelrovio.frame.app.App;
import com.pelrovio.frame.app.Settings;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The Retrofit client of the app's server. The host is the production one of the settings, or the
 * test one once the hidden switch of AboutActivity chose it.
 */
public class RetrofitService {

    /**
     * Must stay above iPelvaRioApi, because static fields are initialised in order and create()
     * reads HOST_URL.
     */
    public static String HOST_URL = hostUrl((Boolean) SPUtils.get(App.getContext(), "isDebug", false));

    public static IPelvaRioApi iPelvaRioApi = create();

    public static void setHostUrl(boolean isDebug) {
        SPUtils.put(App.getContext(), "isDebug", isDebug);
        HOST_URL = hostUrl(isDebug);
        iPelvaRioApi = create();
    }

    private static String hostUrl(boolean isDebug) {
        return Settings.get(isDebug ? "host_url_debug" : "host_url");
    }

    private static IPelvaRioApi create() {
        return new Retrofit.Builder()
                .baseUrl(HOST_URL)
                .client(new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(App.getContext())))
                        .build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IPelvaRioApi.class);
    }
}
