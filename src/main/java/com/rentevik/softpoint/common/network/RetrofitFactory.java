/*
 * Builds and caches Retrofit clients and keeps a rotating list of API base URLs. getServers
 * rebuilds the list from the fixed server URLs plus the session's primary server, getServer and
 * getCurrentServerName read the entry at the shared index, and switchServer moves that index round
 * the list. getInstance creates one shared OkHttp client and Retrofit instance based on the
 * current server, and cancelAll stops calls on that client. getSoftPointInstance builds a separate
 * client with a fixed base URL and full body logging.
 */
package com.rentevik.softpoint.common.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.common.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import timber.log.Timber;

public class RetrofitFactory {
    /**
     * Index into getServers(); it is volatile so reads outside the synchronized methods see the
     * latest switch, and it is reset to 0 whenever the list is rebuilt.
     */
    private static volatile int sCurrentServer = 0;
    private static List<String> sApiServers;
    private static String sPrimaryServer;
    private static OkHttpClient sOkHttpClient;
    private static Retrofit sRetrofit;

    public static int getCurrentServer() {
        return sCurrentServer;
    }

    public static int getNumberOfServers() {
        return getServers().size();
    }

    public static String getCurrentServerName() {
        return getServers().get(sCurrentServer);
    }

    /**
     * Wraps the index with modulo, e.g. with 3 servers a request for 3 becomes 0;
     * getNumberOfServers may rebuild the list first, and this assignment then replaces the reset
     * index.
     */
    public static synchronized void switchServer(int currentServer) {
        RetrofitFactory.sCurrentServer = currentServer % getNumberOfServers();
    }

    public static synchronized void switchServer() {
        switchServer(getCurrentServer() + 1);
    }

    /**
     * Built on first call and again when the location's primary server changes (it is saved at
     * registration); the rebuilt list starts again at the first server.
     */
    public static synchronized List<String> getServers() {
        String primary = SoftPointApplication.getSessionManager().getPrimaryServer();
        // Rebuild on first use or when the stored primary differs from the one the list was built
        // for; otherwise the cached list is returned unchanged.
        if (sApiServers == null || !primary.equals(sPrimaryServer)) {
            sPrimaryServer = primary;
            sCurrentServer = 0;
            sApiServers = new ArrayList<>();
            sApiServers.addAll(Arrays.asList(Constant.serverUrl));
            String serverToUse = "";
            String location = SoftPointApplication.getSessionManager().getPrimaryServer();

            if(location.contains("node") ||location.contains("lb.apiservice.example") || location.contains("devlb.devservice.example")) {
                Timber.tag("SERVERDEBUG").d("First catch setting primary server with " + location + " adding https and a port ");
                //if the server already has a scheme, force https, drop a trailing slash and append :2351
                //otherwise add https:// and :2351
                if(location.contains("http://") || location.contains("https://")){
                    if(location.contains("http://")){
                        location = location.replace("http://","https://");
                    }
                    if(location.endsWith("/")) location = location.substring(0, location.length()-1);
                    Timber.tag("SERVERDEBUG").d("not adding http....just a port");
                    serverToUse = location + ":2351/";
                } else {
                    serverToUse = "https://" + location + ":2351/";
                    Timber.tag("SERVERDEBUG").d("First catch now server is " + serverToUse);
                }


            } else {
                Timber.tag("SERVERDEBUG").d("First catch ELSE setting primary server with " + location +  " adding htt and no port ");
                //if just server.com then add https:// and end in /

                serverToUse = location.contains("://") ? location : "https://" + location + "/";
            }


            // The primary is inserted at index 0, or at index 1 when the list holds the fixed URL
            // checked below.
            int id = 0;

            if (sApiServers.contains("https://lb.apiservice.example:2351/")) {
                Timber.tag("SERVERDEBUG").d("setting pos to 1 ");

                id = 1;

            }

            Timber.i("Testing Primary Server %s %s", sApiServers.get(id), serverToUse);


            // Only an empty primary or one already at that position leaves the list as built.
            if (!TextUtils.isEmpty(SoftPointApplication.getSessionManager().getPrimaryServer()) && !sApiServers.get(id).equalsIgnoreCase(serverToUse)) {
                // Dropping an existing copy first keeps the primary from appearing twice; e.g. [A,
                // B, P] with id 1 becomes [A, B] and then [A, P, B].
                sApiServers.remove(serverToUse);
                Timber.tag("SERVERDEBUG").d("Setting Primary Server %s %s", sApiServers.get(id), serverToUse);

                sApiServers.add(id, serverToUse);
            }



        }



        Timber.tag("SERVERDEBUG").d("after crap, returning " + sApiServers);
        return sApiServers;
    }

    public static String getServer() {
        return getServers().get(sCurrentServer);
    }

    public static Retrofit getInstance() {
        // Double-checked locking so concurrent first callers build only one client; the base URL
        // is the server current at that moment, and this instance is not rebuilt when the server
        // is switched.
        if (sRetrofit == null) {
            synchronized (RetrofitFactory.class) {
                if (sRetrofit == null) {
                    final APIInterceptor apiInterceptor = new APIInterceptor();


                    sOkHttpClient = new OkHttpClient.Builder()
                            .readTimeout(30L, TimeUnit.SECONDS).addInterceptor(apiInterceptor)
                            .connectTimeout(30L, TimeUnit.SECONDS).build();

                    // The scalars converter comes first so String and primitive bodies, such as
                    // generateToken's, are read raw; other types fall through to Gson.
                    sRetrofit = new Retrofit.Builder()
                            .baseUrl(getServer())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(sOkHttpClient).build();
                }
            }
        }
        return sRetrofit;
    }

    public static Retrofit mRetrofit2 = null;

    /**
     * Built lazily without locking, with lenient Gson for loosely formed JSON and a logger that
     * records full request and response bodies.
     */
    public static Retrofit getSoftPointInstance() {
        if (mRetrofit2 == null) {
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient okClient = new OkHttpClient.Builder()
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .build();

            mRetrofit2 = new retrofit2.Retrofit.Builder()
                    .baseUrl("https://lb.apiservice.example:2351/")
                    .client(okClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return mRetrofit2;
    }

    /**
     * Cancels queued and running calls only on the getInstance client, and does nothing before
     * that client exists.
     */
    public static void cancelAll() {
        if (sOkHttpClient != null)
            sOkHttpClient.dispatcher().cancelAll();
    }

    private static String logFilePath;

    public static void setLogFilePath(String logFilePath) {
        RetrofitFactory.logFilePath = logFilePath;
    }

    public static String getLogFilePath() {
        return logFilePath;
    }
}
