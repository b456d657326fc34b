/*
 * An OkHttp interceptor that runs each call through a list of failover servers. It first confirms
 * a live server with a heartbeat, cached for 30 seconds, then makes sure a shared API token
 * exists, cached for 30 minutes. It then rewrites the request's host to the current server, adds
 * session query parameters and tries each server in turn until one answers. Server choice lives in
 * RetrofitFactory: every step calls switchServer() on failure, so later steps and later calls
 * start from the server that last worked. The token, its expiry, the heartbeat deadline and the
 * return-to-primary deadline are static, shared by all instances and threads. Request headers can
 * switch steps off or set timeouts, and failures go through addLog.
 */
package com.rentevik.softpoint.common.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.pojo.BasicResponse;
import com.rentevik.softpoint.common.network.pojo.HeartbeatResponse;
import com.rentevik.softpoint.server.Server;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;

import timber.log.Timber;

public class APIInterceptor implements Interceptor {

    /**
     * Shared formatter for the timestamps passed to addLog.
     */
    private static final SimpleDateFormat LOG_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Counter that gives each intercepted call a sequence number, which tags its heartbeat, token
     * and request log entries.
     */
    private static final AtomicInteger API_COUNT = new AtomicInteger(0);

    /**
     * Header names whose values set the connect, read and write timeouts in seconds for one
     * request; a value of 0 keeps the defaults chosen in intercept.
     */
    public static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    public static final String READ_TIMEOUT = "READ_TIMEOUT";
    public static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";
    /**
     * Header names that switch off, when set to "true" in any case, the query arguments, host
     * rewriting, heartbeat or token step; a missing header leaves the step on.
     */
    static final String HEADER_IGNORE_ARGUMENTS = "IGNORE_ARGUMENTS";
    static final String HEADER_IGNORE_FAILOVER = "IGNORE_FAILOVER";
    static final String HEADER_IGNORE_HEARTBEAT = "IGNORE_HEARTBEAT";
    static final String HEADER_IGNORE_TOKEN = "IGNORE_TOKEN";

    /**
     * Token sent as the token query parameter; it is shared across threads and set only by
     * getApiToken.
     */
    private volatile static String apiToken;
    /**
     * Epoch millis until which apiToken is reused; the starting 0 forces a fetch on the first
     * call.
     */
    private volatile static long refreshToken = 0;
    /**
     * Epoch millis until which the heartbeat is skipped; each successful heartbeat pushes it 30
     * seconds ahead.
     */
    private volatile static long heartbeatCheck = 0;
    /**
     * Epoch millis at which a backup server is given up for the primary; 0 means no deadline is
     * set. It is read and written only inside the class lock.
     */
    private static long recheck = 0;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        // Fails before the counter or any server state changes when the device reports no
        // connection.
        if (!SoftPointApplication.haveNetworkConnection()) {
            throw new IOException("No Network Connection");
        }

        int api = API_COUNT.incrementAndGet();

        // Get request
        Request request = chain.request();
        // Boolean.parseBoolean treats a missing header, or anything other than "true", as false,
        // so each feature stays on unless its header says true.
        boolean useHeartbeat = !Boolean.parseBoolean(request.header(HEADER_IGNORE_HEARTBEAT));
        boolean useToken = !Boolean.parseBoolean(request.header(HEADER_IGNORE_TOKEN));
        boolean useArguments = !Boolean.parseBoolean(request.header(HEADER_IGNORE_ARGUMENTS));
        boolean useFailover = !Boolean.parseBoolean(request.header(HEADER_IGNORE_FAILOVER));
        int connectTimeout = Utils.SafeInt(request.header(CONNECT_TIMEOUT));
        int readTimeout = Utils.SafeInt(request.header(READ_TIMEOUT));
        int writeTimeout = Utils.SafeInt(request.header(WRITE_TIMEOUT));

        // The built request is discarded, so this header is never actually added
        request.newBuilder().addHeader("Cache-Control", "no-cache");

        // Double-checked: the unlocked test lets most calls skip the lock, and the test runs again
        // inside because another thread may have refreshed heartbeatCheck while this one waited.
        if (heartbeatCheck < System.currentTimeMillis() && useHeartbeat) {
            synchronized (APIInterceptor.class) {
                // Requests whose decoded URL carries the Failover/API Token query never start a
                // heartbeat round.
                if (heartbeatCheck < System.currentTimeMillis() && !URLDecoder.decode(request.url().toString()).contains("where=Failover&exact=API Token")) {

                    // On the first heartbeat after moving off server 0, this starts a 20-minute
                    // window (60000 ms × 20 = 1,200,000 ms) before the primary is tried again.
                    if (recheck == 0 && RetrofitFactory.getCurrentServer() != 0) {
                        recheck = System.currentTimeMillis() + (60000 * 20);
                        Timber.v("Set recheck time: %d", recheck);
                    }

                    // Determine if we need to recheck the primary server (every 20 minutes)
                    String logTime = LOG_TIME.format(Calendar.getInstance().getTime());
                    if (RetrofitFactory.getCurrentServer() == 0) {
                        Timber.v("Using Primary");
                        recheck = 0;
                    } else if (recheck != 0 && recheck < System.currentTimeMillis()) {
                        Timber.v("Recheck time: %d", recheck - System.currentTimeMillis());
                        addLog(logTime, "Switch to Primary", "Time elapsed, back to Primary", true);
                        // Once the window has passed, this jumps back to server 0 before the
                        // heartbeat so the primary is tested first; if it is still down, the loop
                        // below moves on and the next heartbeat starts a new window.
                        RetrofitFactory.switchServer(0);
                        recheck = 0;
                    } else {
                        Timber.v("Not recheck time: %d", recheck - System.currentTimeMillis());
                    }

                    if (useHeartbeat) {
                        // Determine which server we should use
                        for (int i = 0; i < RetrofitFactory.getNumberOfServers(); i++) {
                            // One heartbeat per server, starting at the current one. Example with
                            // three servers where only server 2 answers: 0 fails and the loop
                            // switches to 1; 1 fails and it switches to 2; 2 succeeds and the
                            // deadline moves 30 s ahead. A failure at the last index means every
                            // server failed, and the call aborts.
                            if (checkServerHeartbeat(api, chain, RetrofitFactory.getCurrentServerName())) {
                                heartbeatCheck = System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS);
                                break;
                            } else {
                                RetrofitFactory.switchServer();
                                if (i == RetrofitFactory.getNumberOfServers() - 1) {
                                    throw new IOException("All Servers Offline");
                                }
                            }
                        }
                    } else {
                        addLog(logTime, "API Heartbeat " + api, "Skip Heartbeat", true);
                    }
                }
            }
        }

        // Check to see if we need an API Token first
        if (useToken) {
            // Same rotation for the token. getApiToken returns at once while the cached token is
            // fresh, so only a stale or empty token costs a request, and each failure moves on to
            // the next server.
            for (int i = 0; i < RetrofitFactory.getNumberOfServers(); i++) {
                if (getApiToken(api, chain, RetrofitFactory.getCurrentServerName())) {
                    break;
                } else {
                    RetrofitFactory.switchServer();
                    if (i == RetrofitFactory.getNumberOfServers() - 1) {
                        throw new IOException("Failed to get API Token");
                    }
                }
            }
        }

        // One attempt per server. Because request is reassigned to the rewritten request, later
        // attempts rewrite a URL that was already rewritten.
        for (int i = 0; i < RetrofitFactory.getNumberOfServers(); i++) {
            String logTime = LOG_TIME.format(Calendar.getInstance().getTime());
            long startTime = System.currentTimeMillis();

            // Request customization: add request headers
            try {
                // Chooses the host text to replace. host:port is kept when the port is 2351 or a
                // server entry contains that host:port; otherwise the bare host is used. It has to
                // match the text left once the scheme is stripped.
                String host = ((request.url().port() == 2351 || serverIncludesPort(request.url().host() + ":" + request.url().port())) ? request.url().host() + ":" + request.url().port() :  request.url().host());
                HttpUrl.Builder urlBuilder = request.url().newBuilder();

                // Add default query parameters if necessary (token)
                if (useArguments) {
                    // setQueryParameter replaces any existing value, so rebuilding from an already
                    // rewritten request does not duplicate parameters.
                    urlBuilder.setQueryParameter("token", apiToken)
                            .setQueryParameter("location_id", SoftPointApplication.getSessionManager().getLocationId())
                            .setQueryParameter("merchant_id", SoftPointApplication.getSessionManager().getMerchantId())
                            .setQueryParameter("device_type", SoftPointApplication.getSessionManager().getDevice().getName())
                            .setQueryParameter("device_id", SoftPointApplication.getSessionManager().getDeviceId())
                            .setQueryParameter("application", "SoftPoint")
                            .setQueryParameter("app_version", "6.1.01");
                }

                // Add failover parameter (fo) if we've already performed a failover
                if (i != 0) {
                    // fo carries how many failovers came before this attempt; the first attempt
                    // sends none.
                    urlBuilder.setQueryParameter("fo", String.valueOf(i));
                }

                HttpUrl url = urlBuilder.build();

                // Replace the host in the URL with the host for the current Failover server
                Timber.v("Replacing %s with %s", host, RetrofitFactory.getCurrentServerName());
                Request.Builder requestBuilder = request.newBuilder();

                if (useFailover) {
                    Timber.v("SERVER LIST --> " + Arrays.toString(RetrofitFactory.getServers().toArray()));
                    String fullDPS = RetrofitFactory.getCurrentServerName();

                    // Punch insertion calls go to a fixed punch server base instead of the current
                    // failover server.
                    if (request.url().toString().contains("insert_employee_punch.php"))
                        fullDPS = "https://punch-server.example/";

                    requestBuilder.url(url.toString()
                        .replace("https://", "")
                        .replace("http://", "")
                        .replace(host + "/", fullDPS));
                }


                // Perform request
                Request finalRequest = requestBuilder.build();
                // The rewritten request becomes the base for the next failover attempt
                request = finalRequest;
                // The default connect timeout is 30 s, or 120 s for cash_point calls; read and
                // write wait as long unless a header sets them.
                int timeout = finalRequest.url().toString().contains("cash_point.php") ? 120 : 30; // Sometimes cash point calls can take a long time (paypal) so give it some extra

                // Override the default timeout if configured
                if (connectTimeout != 0) {
                    timeout = connectTimeout;
                }

                // Example: a cash_point.php call with only READ_TIMEOUT=60 gets a 120 s connect
                // timeout, 60 s read and 120 s write; any other call without timeout headers gets
                // 30 s for all three.
                Response response = chain.withConnectTimeout(timeout, TimeUnit.SECONDS)
                        .withReadTimeout(readTimeout != 0 ? readTimeout : timeout, TimeUnit.SECONDS)
                        .withWriteTimeout(writeTimeout != 0 ? writeTimeout : timeout, TimeUnit.SECONDS)
                        .proceed(finalRequest);

                // Log output if necessary
                if (response.isSuccessful() || finalRequest.url().toString().contains("cash_point.php")) {
                    // Successful response
                    addLog(logTime, "API " + api + " " + finalRequest.url().toString(), String.format("Completed in %s", new SimpleDateFormat("mm:ss.SSS", Locale.US).format(response.receivedResponseAtMillis() - response.sentRequestAtMillis())), true);
                    // cash_point.php responses are returned whatever their status, so once that
                    // endpoint answers it is never retried on another server.
                    return response;
                } else {
                    // Unsuccessful response (400)
                    if (response.code() < 500) {
                        // Only codes below 500 are logged here; every unsuccessful response, 4xx
                        // or 5xx, still moves on to the next server.
                        Timber.tag("API ERROR").w("[%s] %s", response.code(), finalRequest.url().toString());
                    }
                    // The failed response is closed so the chain can proceed to the next server
                    response.close();
                }

            } catch (Exception e) {
                // Generic request error
                Timber.w(e, "Exception with %s(%s)", SoftPointApplication.getSessionManager().getLocationName(), SoftPointApplication.getSessionManager().getLocationId());
                // Exceptions on requests carrying the Failover/API Token query are neither logged
                // nor allowed to end the loop here; control falls through to the server switch
                // below.
                if (!URLDecoder.decode(request.url().toString()).contains("where=Failover&exact=API Token")) {
                    addLog(logTime, "API " + api + " " + request.url().toString(), e.getMessage(), false);
                    // The rotation still advances before the throw, as on the path below.
                    if (i == RetrofitFactory.getNumberOfServers() - 1) {
                        RetrofitFactory.switchServer();
                        throw new IOException("All " + RetrofitFactory.getNumberOfServers() + " Servers Offline");
                    }
                }
            }

            // Reached after a failed response or an exception before the last server: move to the
            // next server, or give up after the last one.
            RetrofitFactory.switchServer();
            if (i == RetrofitFactory.getNumberOfServers() - 1) {
                throw new IOException("All " + RetrofitFactory.getNumberOfServers() + " Servers Offline");
            }

            long endTime = System.currentTimeMillis() - startTime;
            // Spaces out retries: an attempt that ended sooner than the configured wait sleeps for
            // the full wait, not just the remainder, before the next server is tried.
            if (Server.failoverWaitBetweenCalls  > 0 && endTime < Server.failoverWaitBetweenCalls) {
                try {
                    Thread.sleep(Server.failoverWaitBetweenCalls);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        throw new IOException("All Servers Offline");
    }

    /**
     * True when any configured server entry contains the given host:port text as a substring, so a
     * server stored with an explicit port keeps that port in the replacement.
     */
    private boolean serverIncludesPort(String serverName){
        boolean portIncluded = false;
        for (int i = 0; i < RetrofitFactory.getNumberOfServers(); i++) {
            Timber.v("Port Included: %d %s %s", i, RetrofitFactory.getServers().get(i), serverName);
            if (RetrofitFactory.getServers().get(i).contains(serverName)){
                portIncluded = true;
                break;
            }
        }
        return portIncluded;
    }

    /**
     * Requests test_sessions.php from server over the network only, with 10-second timeouts,
     * building on the chain's original request so its headers carry over. It returns true only
     * when the body parses to a HeartbeatResponse with code 1. Any other code, a null body, a
     * parse error or an I/O error is logged as a failure and gives false.
     */
    private boolean checkServerHeartbeat(int api, Interceptor.Chain chain, String server) {
        // TEST HEARTBEAT
        String logTime = LOG_TIME.format(Calendar.getInstance().getTime());
        Request request = chain.request().newBuilder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .url(server + "DPS/includes/test_sessions.php")
                .build();
        String command = request.url().toString();

        try {
            // Perform API test request (test_sessions.php)
            Response response = chain.withConnectTimeout(10, TimeUnit.SECONDS)
                    .withReadTimeout(10, TimeUnit.SECONDS)
                    .withWriteTimeout(10, TimeUnit.SECONDS)
                    .proceed(request);

            if (response.body() != null) {
                String responseText = response.body().string();

                HeartbeatResponse shiftResponse = new Gson().fromJson(responseText, HeartbeatResponse.class);
                if (shiftResponse.getResponseCode() == 1) {
                    addLog(logTime, "API Heartbeat " + api + " " + command, responseText, true);
                    return true;
                } else {
                    addLog(logTime, "API Heartbeat " + api + " " + command, responseText, false);
                }
            } else {
                addLog(logTime, "API Heartbeat " + api + " " + command, "Null data received", false);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            addLog(logTime, "API Heartbeat " + api + " " + command, "Parsing response failed: " + e.getMessage(), false);
        } catch (IOException e) {
            e.printStackTrace();
            addLog(logTime, "API Heartbeat " + api + " " + command, "Request Failed: " + e.getMessage(), false);
        } catch (Exception e) {
            e.printStackTrace();
            addLog(logTime, "API Heartbeat " + api + " " + command, "General Exception: " + e.getMessage(), false);
        }

        return false;
    }

    /**
     * Fetches the shared token from server unless a fresh one exists. The first check skips the
     * lock on the common path; the second, inside the lock, stops threads that waited behind a
     * fetch from fetching again.
     */
    private boolean getApiToken(int api, Interceptor.Chain chain, String server) {

        String logTime = LOG_TIME.format(Calendar.getInstance().getTime());

        // Do we have a valid token? If so, shortcut and return
        if (!TextUtils.isEmpty(apiToken) && refreshToken > System.currentTimeMillis()) {
            return true;
        }

        synchronized (APIInterceptor.class) {

            // If somebody else got us a valid token, shortcut
            if (!TextUtils.isEmpty(apiToken) && refreshToken > System.currentTimeMillis()) {
                return true;
            }

            Request request = chain.request().newBuilder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .url(server + "DPS/internal/generatetoken_secure.php?product=application&key=YOUR_API_KEY")
                    .build();
            String command = request.url().toString();

            try {
                // Perform API token request
                Response response = chain.withConnectTimeout(5, TimeUnit.SECONDS)
                        .withReadTimeout(5, TimeUnit.SECONDS)
                        .withWriteTimeout(5, TimeUnit.SECONDS)
                        .proceed(request);

                // A null body gives false without any log entry.
                if (response.body() != null) {
                    String responseText = response.body().string();

                    BasicResponse tokenResponse = new Gson().fromJson(responseText, BasicResponse.class);
                    // Code 1 means the response message is the token; it is kept for 30 minutes
                    // and also saved through the session manager.
                    if (tokenResponse.getResponseCode() == 1) {
                        addLog(logTime, "API Token " + api + " " + command, "Token received", true);
                        apiToken = tokenResponse.getResponseMessage();
                        refreshToken = System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES);
                        SoftPointApplication.getSessionManager().saveAPIToken(apiToken);
                        return true;
                    } else {
                        addLog(logTime, "API Token " + api + " " + command, responseText, false);
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                addLog(logTime, "API Token " + api + " " + command, "Parsing response failed: " + e.getMessage(), false);
            } catch (IOException e) {
                e.printStackTrace();
                addLog(logTime, "API Token " + api + " " + command, "Request Failed: " + e.getMessage(), false);
            } catch (Exception e) {
                e.printStackTrace();
                addLog(logTime, "API Token " + api + " " + command, "General Exception: " + e.getMessage(), false);
            }
            return false;
        }
    }

    /**
     * Drops dp_time_marker.php entries entirely. Failures are sent to the datapoint service under
     * the Failover tag, and every entry except a successful heartbeat is printed to standard
     * output.
     */
    private void addLog(String time, String method, String message, boolean success) {

        // Do not log dp_time_marker calls
        if (method.contains("dp_time_marker.php"))
            return;

        // Add API failure to tail_log
        if (!success) {
            // The empty callbacks make this send fire-and-forget: a failed send is neither retried
            // nor reported.
            SoftPointApplication.getDatapointService().sendLog("Failover", method + ": " + message).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
        }

        // Check for successful test_sessions.php
        try {
            if (method.contains("test_sessions.php") && success)
                return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("<><> "+time+" "+method+" "+message+" "+success);
    }
}
