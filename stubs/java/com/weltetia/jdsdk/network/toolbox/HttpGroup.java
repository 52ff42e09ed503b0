// Stand-in for the host's request queue: sends each HttpSetting over real HTTP on a background thread and
// delivers every listener callback on the main thread.
//
// Wire format (shared with the server replacement in stubs/java/devserver):
//   request : POST http://<setting host>/client.action?functionId=<functionId>
//             headers Content-Type: application/json; charset=utf-8, Accept: application/json,
//                     Cookie: pin=<user name> while signed in (LoginUserBase), area=<province_city_county_town>
//                     once the delivery address is set (AddressUtil)
//             body    the setting's params as one JSON object (UTF-8), "{}" when there are none
//             (a setting made from a full URL, the CDN file of UseCacheHttpGroupUtil, is a plain GET of that URL)
//   reply   : HTTP 200 with a JSON object body (UTF-8) -> onEnd(HttpResponse)
//   errors  : any other status -> onError(HttpError) with getErrorCode() = the status, getMessage() = the body's
//             "message" (or "msg") when present, else "HTTP <status>", and getHttpResponse() holding that body;
//             a 200 whose body is not a JSON object -> onError, code 200, message "bad json";
//             no connection / timeout (connect 10 s, read 20 s) / other IO failure -> onError, code 0,
//             message = the exception's text, empty response body.
//   Before sending: OnCommonListener.onReady and OnAllListener.onStart; onProgress is never called.
package com.weltetia.jdsdk.network.toolbox;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.jdsdk.config.Configuration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpGroup {
    private static final String TAG = "HttpGroup";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "http-group");
        t.setDaemon(true);
        return t;
    });

    /** Requests sent and not yet delivered; the host launcher waits for none before it reads the screen. */
    private static final AtomicInteger PENDING = new AtomicInteger();

    public static int pending() {
        return PENDING.get();
    }

    /** What every listener type shares; HttpGroup only calls the sub-interfaces' methods. */
    public interface HttpTaskListener {
        void onEnd(HttpResponse response);

        void onError(HttpError error);
    }

    public interface OnCommonListener extends HttpTaskListener {
        void onReady(HttpSettingParams params);
    }

    public interface OnAllListener extends HttpTaskListener {
        void onStart();

        void onProgress(int progress, int max);
    }

    public interface CustomOnAllListener extends OnAllListener {
    }

    /** Handed to OnCommonListener.onReady; carries nothing. */
    public static class HttpSettingParams {
    }

    public void add(final HttpSetting setting) {
        final HttpTaskListener listener = setting.listener;
        if (listener instanceof OnCommonListener) {
            runOnMain(() -> ((OnCommonListener) listener).onReady(new HttpSettingParams()));
        }
        if (listener instanceof OnAllListener) {
            runOnMain(() -> ((OnAllListener) listener).onStart());
        }
        PENDING.incrementAndGet();
        EXECUTOR.execute(() -> {
            final Object result = execute(setting);
            runOnMain(() -> {
                PENDING.decrementAndGet();
                if (listener == null) {
                    return;
                }
                if (result instanceof HttpResponse) {
                    listener.onEnd((HttpResponse) result);
                } else {
                    listener.onError((HttpError) result);
                }
            });
        });
    }

    /** Returns an HttpResponse on success, otherwise an HttpError. */
    private static Object execute(HttpSetting setting) {
        HttpURLConnection conn = null;
        try {
            boolean get = setting.url != null;
            // The CDN the code names (setting pd.cdn.host) is served by the server replacement on this machine too.
            String url = get ? setting.url.replace("https://" + System.getProperty("pd.cdn.host", "cdn.shop.example") + "/",
                    "http://" + Configuration.getWareHost() + "/") : "http://" + setting.host + "/client.action?functionId="
                    + URLEncoder.encode(setting.functionId, "UTF-8");
            String body = get ? null : setting.jsonParams.toString();
            Log.d(TAG, (get ? "GET " : "POST ") + url + (get ? "" : " " + (body.length() > 300 ? body.substring(0, 300) + "..." : body)));
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setRequestProperty("Accept", "application/json");
            AddressGlobal area = AddressUtil.getAddressGlobal();
            String cookie = (LoginUserBase.hasLogin() ? "pin=" + LoginUserBase.getLoginUserName() + "; " : "")
                    + (area == null ? "" : "area=" + area.getIdProvince() + "_" + area.getIdCity() + "_"
                    + area.getIdArea() + "_" + area.getIdTown());
            if (!cookie.isEmpty()) {
                conn.setRequestProperty("Cookie", cookie);
            }
            if (!get) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = in == null ? "" : readAll(in);
            JDJSONObject json = parse(text);
            HttpResponse response = new HttpResponse(text, json);
            if (status != HttpURLConnection.HTTP_OK) {
                String message = json == null ? null
                        : json.getString("message") != null ? json.getString("message") : json.getString("msg");
                return new HttpError(status, message != null ? message : "HTTP " + status, response);
            }
            if (json == null) {
                return new HttpError(status, "bad json", response);
            }
            return response;
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "request failed: " + e);
            return new HttpError(0, e.getMessage() != null ? e.getMessage() : e.toString(), new HttpResponse("", null));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** The body as a JSON object, or null when it is not one. */
    private static JDJSONObject parse(String body) {
        try {
            return JDJSON.parseObject(body);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = is.read(b)) != -1; ) {
                buf.write(b, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
