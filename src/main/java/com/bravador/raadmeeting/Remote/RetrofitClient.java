/*
 * Holds the one Retrofit instance that ApiUtils creates its services from: Gson converter, base
 * URL from the system property "raadmeeting.api.url" (default the original host; it must end with
 * "/", since the endpoint paths are relative). The instance is rebuilt when that setting changes,
 * so tests can point the app at a local server. Callbacks run on the main thread, as the screens
 * that they update expect.
 */
package com.bravador.raadmeeting.Remote;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit = null;
    private static String retrofitBaseUrl = null;

    public static String getBaseUrl() {
        return System.getProperty("raadmeeting.api.url", "https://meeting.example/api/");
    }

    public static synchronized Retrofit getClient() {
        String baseUrl = getBaseUrl();
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        private final Handler mainHandler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

}
