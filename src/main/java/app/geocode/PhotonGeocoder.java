/*
 * Reverse-geocodes a coordinate into a LocationResult, first checking the shared LocationCache and
 * otherwise calling the Photon reverse endpoint. On a network hit, every JSON feature is converted
 * to a result and logged, and the first one is cached and returned. Every failure path, from an
 * unsuccessful status to a parse exception, ends in null.
 */
package app.geocode;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.branelia.phonetracker.data.LocationResult;

import logging.AdLog;

import cache.LocationCache;

import model.PhotonResponse;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class PhotonGeocoder {
    /**
     * Longitude comes before latitude, matching the query order. The blocking execute() below
     * means this must run off Android's main thread.
     */
    public final LocationResult reverseGeocode(double lon, double lat) {
        // %s formats doubles through Double.toString, so the query always uses a dot decimal
        // separator whatever the default locale. limit=7 caps the number of features returned.
        String requestUrl = String.format(System.getProperty("phonetracker.photon.url", "https://photon.komoot.io") + "/reverse?lon=%s&lat=%s&limit=7", lon, lat);
        LocationResult locationResult = null;

        LocationCache cache = LocationCache.getInstance();
        // The cache is only consulted for non-zero coordinates.
        if (lat != 0.0 && lon != 0.0) {
            // Entries are scanned in order and the first whose area contains the point wins, so
            // overlapping entries resolve to the earliest one.
            LatLng point = new LatLng(lat, lon);
            Iterator iterator = cache.entries.iterator();
            while (iterator.hasNext()) {
                LocationCache.Entry entry = (LocationCache.Entry) iterator.next();
                if (entry.contains(point)) {
                    locationResult = entry.result;
                    break;
                }
            }
        }
        if (locationResult != null) {
            return locationResult;
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(requestUrl);
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();

        // A new client with five-second timeouts is built for each lookup, so no connections are
        // pooled between calls.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(5L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(5L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(5L, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = clientBuilder.build();
        Response response = null;
        try {
            response = okHttpClient.newCall(request).execute();

            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();

                if (responseBody != null) {
                    // A missing features array or any malformed JSON throws here or in the loop
                    // below and lands in the catch, which yields null.
                    String json = responseBody.string();
                    PhotonResponse geocodeResponse = new Gson().fromJson(json, PhotonResponse.class);
                    List<LocationResult> results = new ArrayList<>();
                    for (PhotonResponse.Feature feature : geocodeResponse.features)
                        results.add(feature.toLocationResult());

                    if (results.size() > 0) {
                        AdLog.log("PhotonGeocoding reverseGeoCoding result: " + results.size());
                        for (LocationResult result : results)
                            AdLog.log("PhotonGeocoding reverseGeoCoding result: " + result.toString());
                        // The result is stored under the requested coordinates even when one of
                        // them is zero, although the lookup above skips the cache for such points.
                        LocationCache.getInstance().put(lat, lon, results.get(0));
                        return results.get(0); // Trả về kết quả đầu tiên
                    } else {
                        AdLog.log("PhotonGeocoding reverseGeoCoding result: null");
                        return null;
                    }
                }
            }
            // Reached for a non-2xx status or a null body.
            AdLog.log("PhotonGeocoding reverseGeoCoding request failed: " + requestUrl);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the connection on every path, including the early
            // returns inside the try.
            if (response != null) {
                response.close();
            }
        }
        return null;
    }
}
