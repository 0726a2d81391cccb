/*
 * Builds the Retrofit client for the geocoding API and stamps every outgoing request with locale,
 * device and time-based token headers. createRetrofit assembles an OkHttp client with ten-second
 * timeouts and puts the header interceptor ahead of a body-level logger. The interceptor holds no
 * state of its own, so each request recomputes its headers from the current default locale, clock
 * and device build fields.
 */
package app.geocode;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Response;

import app.util2.DeviceIdProvider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    /**
     * Because it is stateless, one static instance serves every client built here. header()
     * replaces any same-named header the caller already set.
     */
    public static final Interceptor headerInterceptor = new Interceptor() {
        @Override
        public final Response intercept(Interceptor.Chain chain) throws IOException {
            // An empty country or language, as with a locale built from a language alone, falls
            // back to "us" or "en". The lowercased value goes to the x-device headers and the
            // uppercased one to Country and Language, so en_US sends "en"/"EN" and "us"/"US".
            String country = Locale.getDefault().getCountry();
            if (!TextUtils.isEmpty(country)) {
                country = country.toLowerCase();
            } else {
                country = "us";
            }
            String language = Locale.getDefault().getLanguage();
            if (!TextUtils.isEmpty(language)) {
                language = language.toLowerCase();
            } else {
                language = "en";
            }
            Request request = chain.request();
            // This is in seconds, not milliseconds: 1234567 ms is sent as request-time 1234. The
            // same value seeds the token, so both headers come from this one reading.
            long requestTime = System.currentTimeMillis() / 1000;
            String brand;
            try {
                brand = Build.BRAND;
            } catch (Exception unused) {
                brand = "unknow";
            }
            Request.Builder requestBuilder = new Request.Builder(request);
            requestBuilder.header("request-time", String.valueOf(requestTime));
            // The token wraps the seconds value in the salt string and hashes it, then hashes that
            // result with the salt appended, and is sent uppercased. Since it depends only on the
            // seconds value, requests within the same second carry the same token.
            String token = DeviceIdProvider.hash("YOUR_API_SALT" + requestTime + "YOUR_API_SALT");
            token = DeviceIdProvider.hash(token + "YOUR_API_SALT");
            requestBuilder.header("token",  token.toUpperCase());
            requestBuilder.header("x-device-country",  country);
            requestBuilder.header("Country", country.toUpperCase());
            requestBuilder.header("x-device-language",  language);
            requestBuilder.header("Language", language.toUpperCase());
            requestBuilder.header("x-device-brand",  brand);
            requestBuilder.header("x-device-model", Build.MODEL);
            // Keeps the original method and body on the rebuilt request.
            requestBuilder.method(request.method(), request.body());
            return chain.proceed(requestBuilder.build());
        }
    };

    public static Retrofit createRetrofit() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(10L, timeUnit);

        builder.readTimeout(10L, timeUnit);

        builder.writeTimeout(10L, timeUnit);

        // Interceptors run in list order, so the logger sees the request after these headers are
        // added and logs full bodies.
        builder.interceptors().add(headerInterceptor);
        builder.interceptors().add(loggingInterceptor);
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(System.getProperty("phonetracker.api.url", "https://api.geoservice.example"))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as Retrofit runs them on Android; it takes any
                // other VM (Robolectric's JVM) for plain Java and would run them on OkHttp's threads.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * Each call builds a fresh OkHttp client and Retrofit instance, so callers that want to share
     * connections must keep the returned object.
     */
    public static Retrofit getRetrofit() {
        return createRetrofit();
    }
}
