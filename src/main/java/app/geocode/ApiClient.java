package app.geocode;

import android.os.Build;
import android.text.TextUtils;

import checks.NullChecks;

import http.HttpClient;
import http.RequestInterceptor;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import chain.InterceptorChain;

import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Response;

import app.util2.DeviceIdProvider;

import retrofit2.Retrofit;

import internal.HttpUtil;

public final class ApiClient {

    /**
     * Adds locale, device and time-based token headers to every request before it is sent.
     */
    public static final RequestInterceptor headerInterceptor = new RequestInterceptor() {
        @Override
        public final Response intercept(RequestInterceptor.Chain chain) throws IOException {
            String country = Locale.getDefault().getCountry();
            // An empty country falls back to "us" and an empty language to "en"; x-device-*
            // headers get lowercase values, Country and Language uppercase, e.g. "de" and "DE".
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
            Request request = ((InterceptorChain) chain).request;
            // Seconds since the epoch; request-time and the token hash must both use this one
            // reading or they disagree.
            long requestTime = System.currentTimeMillis() / 1000;
            String brand;
            try {
                brand = Build.BRAND;
            } catch (Exception unused) {
                brand = "unknow";
            }
            Request.Builder requestBuilder = new Request.Builder(request);
            requestBuilder.b("request-time", String.valueOf(requestTime));
            String token = DeviceIdProvider.hash("YOUR_API_SALT" + requestTime + "YOUR_API_SALT");
            token = DeviceIdProvider.hash(token + "YOUR_API_SALT");
            requestBuilder.b("token",  token.toUpperCase());
            requestBuilder.b("x-device-country",  country);
            requestBuilder.b("Country", country.toUpperCase());
            requestBuilder.b("x-device-language",  language);
            requestBuilder.b("Language", language.toUpperCase());
            requestBuilder.b("x-device-brand",  brand);
            requestBuilder.b("x-device-model", Build.MODEL);
            requestBuilder.d(request.b, request.d);
            return ((InterceptorChain) chain).proceed(requestBuilder.a());
        }
    };

    public static Retrofit createRetrofit() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs full request and response bodies along with headers, including the token.
        loggingInterceptor.c = HttpLoggingInterceptor.Level.BODY;
        HttpClient.Builder builder = new HttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        NullChecks.checkNotNull(timeUnit, "unit");
        // Connect, read and write timeouts are all ten seconds.
        builder.connectTimeoutMillis = HttpUtil.timeoutMillis(10L);

        builder.readTimeoutMillis = HttpUtil.timeoutMillis(10L);

        builder.writeTimeoutMillis = HttpUtil.timeoutMillis(10L);

        // headerInterceptor is added before the logging interceptor so that the logged request
        // carries the added headers.
        builder.interceptors.add(headerInterceptor);
        builder.interceptors.add(loggingInterceptor);
        return new Retrofit.Builder()
                .client(new HttpClient(builder))
                .baseUrl("https://api.geoservice.example")
                .addConverterFactory(new JsonConverterFactory())
                .build();
    }
}
