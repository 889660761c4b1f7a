/*
 * Sends a form-encoded POST on a shared cached thread pool and hands every outcome back to the
 * main thread through a ResponseCallback. send posts onStart first. The worker then writes the
 * encoded JsonPayload, reads the reply and posts either onSuccess or onFailure, each followed by
 * onFinish in the same posted task. A status of 400 or more is turned into an IOException, so it
 * takes the failure path along with the server's error body.
 */
package network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import params.JsonPayload;

/**
 * Posts form fields on a worker thread and reports the answer to a ResponseCallback on the main
 * thread.
 */
public class HttpClient {
    /**
     * One pool serves every client instance; it makes new threads as needed and reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds, used as both the connect timeout and the read timeout of each request.
     */
    private int timeout = 10000;

    public void setTimeout(int millis) {
        this.timeout = millis;
    }

    public void send(Context context, final String url, final JsonPayload params, final ResponseCallback callback) {
        mainHandler.post(callback::onStart);
        EXECUTOR.execute(() -> {
            // Declared outside the try so the catch can pass on a body already read for an error
            // status.
            String body = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.encode().getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                // Error statuses carry their body on the error stream, which can be null, and then
                // body stays null.
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                body = in == null ? null : read(in);
                connection.disconnect();
                if (status >= 400) {
                    throw new IOException("HTTP " + status);
                }
                final String response = body;
                mainHandler.post(() -> {
                    callback.onSuccess(response);
                    callback.onFinish();
                });
            } catch (final IOException e) {
                final String response = body;
                mainHandler.post(() -> {
                    callback.onFailure(e, response);
                    callback.onFinish();
                });
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toString("UTF-8");
        }
    }
}
