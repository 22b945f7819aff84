/*
 * Uploads a report to the data URL and learns a machine id from the reply. uploadWithCache checks
 * the input, network, client and URL, builds the report JSON, adds the stored machine id when it
 * is non-zero, encrypts the text and hands it to postData. If the reply asks for a token,
 * retryUpload resends the same encrypted body with that token after a delay, up to three times.
 * Otherwise a non-zero "data" value becomes the stored machine id and the cache lists are saved,
 * while zero clears them. The callback then gets the stored id or a failure. The retryCount and
 * token fields are shared by all uploads on one instance.
 */
package com.evromex.data.report;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evromex.data.core.UploadCallback;
import com.evromex.data.core.api.DataReporter;
import com.evromex.data.core.bean.CacheItem;
import com.evromex.data.core.bean.CacheRecord;
import com.evromex.data.core.bean.ReportData;
import com.evromex.data.core.crypto.DataEncryptor;
import com.evromex.data.core.net.config.ClientHolder;
import com.evromex.data.core.net.config.UrlHolder;
import com.evromex.data.core.store.MachineIdStore;
import com.evromex.data.core.store.ReportCache;
import com.evromex.data.util.LogUtil;
import com.evromex.data.util.NetworkUtil;
import com.evromex.data.util.ParamUtil;
import com.evromex.http.client.AsyncHttpClient;
import com.evromex.http.listener.SimpleHttpListener;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataUploader implements DataReporter {

    /**
     * Counts resends for the current upload: reset at the start of each upload and raised after
     * each delayed post.
     */
    private int retryCount;
    /**
     * Bound to the main looper, so every retry post runs on the main thread after its delay.
     */
    private Handler mainHandler;
    /**
     * Last token received from the server; it outlives single uploads and is kept when a reply
     * carries an empty or "null" token.
     */
    private String token;

    public DataUploader() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void upload(final ReportData reportData) {
        uploadWithCallback(reportData, null);
    }

    @Override
    public void uploadWithCallback(final ReportData reportData, final UploadCallback callback) {
        uploadWithCache(reportData, null, null, callback);
    }

    public void uploadWithCache(final ReportData reportData,
                                final List<CacheItem> items,
                                final List<CacheRecord> records,
                                final UploadCallback callback) {
        // Reset on every call, so starting a new upload while another is still retrying restarts
        // the shared count.
        retryCount = 0;
        // 上传数据
        try {
            // Each failed check empties the caller's lists and throws, and the catch below turns
            // that into onFailure with nothing posted.
            if (reportData == null) {
                clearCaches(items, records);
                throw new Exception("上传数据失败");
            }

            if (!NetworkUtil.isNetworkAvailable()) {
                clearCaches(items, records);
                throw new Exception("上传数据失败");
            }

            AsyncHttpClient client = ClientHolder.getInstance().getClient();
            String url = UrlHolder.getInstance().getDataUrl();
            if (client == null || TextUtils.isEmpty(url)) {
                clearCaches(items, records);
                throw new Exception("上传数据失败");
            }

            JSONObject json = ParamUtil.buildReportJson(reportData);

            final long machineId = MachineIdStore.getInstance().getMachineId();

            if (json == null) {
                clearCaches(items, records);
                throw new Exception("上传数据失败");
            }
            // A zero id means none is known yet, so the field is left out; a JSON error here is
            // only printed and the upload goes on.
            if (machineId != 0L) {
                try {
                    json.put("machineId", machineId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String body = json.toString();
            if (TextUtils.isEmpty(body)) {
                clearCaches(items, records);
                throw new Exception("上传数据失败");
            }

            // Only the encrypted text is kept and passed on, so retries resend this same string
            // without building or encrypting it again.
            String encryptedBody = DataEncryptor.encrypt(body);
            // The first attempt passes no token, so the parameters identify the device by machine
            // id.
            postData(null, client, url, machineId, encryptedBody, items, records, callback);
        } catch (Exception ex) {
            notifyFailure(callback);
        }
    }


    private void postData(String providerToken, AsyncHttpClient client, String url,
                          final long machineId, final String body,
                          final List<CacheItem> items,
                          final List<CacheRecord> records,
                          final UploadCallback callback) {
        Map<String, String> params = ParamUtil.buildParams(machineId, body);
        // With a token, it is sent in place of the machineId parameter, which is removed.
        if (!TextUtils.isEmpty(providerToken)) {
            params.put("token", providerToken);
            params.remove("machineId");
        }
        client.post(url, params, new SimpleHttpListener() {
            @Override
            public void onRequestSuccess(String response) {
                LogUtil.i("");
                // An empty reply returns before any callback, so the caller gets neither success
                // nor failure for this attempt.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    String message = json.optString("message");
                    // getString throws when "code" is missing; the catch then skips straight to
                    // the stored machine id check below.
                    String code = json.getString("code");

                    // Example: {"message":"token","code":"1003","data":"abc"} stores token "abc"
                    // and schedules a resend; with "data" empty or "null" the previous token is
                    // reused.
                    boolean needUpdateToken = TextUtils.equals(message, "token") || TextUtils.equals(code, "1003");
                    if (needUpdateToken) {
                        String newToken = json.optString("data");
                        token = TextUtils.isEmpty(newToken) || "null".equals(newToken) ? token : newToken;
                        // Returning here leaves the callback to whichever later attempt finishes.
                        retryUpload(body, token, items, records, callback);
                        return;
                    }

                    // optLong gives 0 when "data" is missing or not a number, which clears the
                    // lists instead of saving them.
                    long machineId = json.optLong("data");
                    if (machineId != 0) {
                        MachineIdStore.getInstance().setMachineId(machineId);
                        ReportCache.getInstance().saveCacheItems(items);
                        ReportCache.getInstance().saveCacheRecords(records);
                    } else {
                        clearCaches(items, records);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 本地缓存的machineId
                final long localMachineId = MachineIdStore.getInstance().getMachineId();
                if (localMachineId != 0L) {
                    notifySuccess(callback, localMachineId);
                } else {
                    notifyFailure(callback);
                }
            }

            @Override
            public void onRequestFailed(int statusCode, String msg) {
                super.onRequestFailed(statusCode, msg);
                notifyFailure(callback);
            }
        });
    }

    // 设置自动重试机制
    private void retryUpload(final String body,
                             final String providerToken,
                             final List<CacheItem> items,
                             final List<CacheRecord> records,
                             final UploadCallback callback) {
        // Trace: counts 0, 1 and 2 each schedule a resend and are then raised, so the fourth token
        // request sees 3 and fails; at most three resends follow the first post.
        if (retryCount >= 3) {
            notifyFailure(callback);
            return;
        }

        // Machine id, client and URL are read again when the retry is scheduled, so an id stored
        // in the meantime is used.
        final long machineId = MachineIdStore.getInstance().getMachineId();
        final AsyncHttpClient client = ClientHolder.getInstance().getClient();
        final String url = UrlHolder.getInstance().getDataUrl();

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                postData(providerToken, client, url, machineId, body, items, records, callback);
                retryCount = retryCount + 1;
            }
        }, 2000L);
    }

    // 清理缓存数据
    private void clearCaches(final List<CacheItem> items, final List<CacheRecord> records) {
        // Clears the caller's lists in place, so the caller sees them empty afterwards.
        if (null != items) {
            items.clear();
        }
        if (null != records) {
            records.clear();
        }
    }

    /**
     * A null callback is allowed and simply gets no notice.
     */
    private void notifySuccess(UploadCallback callback, long machineId) {
        if (null != callback) {
            callback.onSuccess(machineId);
        }
    }

    private void notifyFailure(UploadCallback callback) {
        if (null != callback) {
            callback.onFailure();
        }
    }
}
