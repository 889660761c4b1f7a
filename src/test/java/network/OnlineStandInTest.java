/*
 * Runs the app's HTTP client, remote list fetch and font downloader against a local OnlineStandIn
 * server that serves the files under stubs/online. The server is started before each test and
 * stopped after it. The JVM proxy properties point at the server, so the code keeps its own http
 * URLs. Results arrive through callbacks, so each test collects them into lists and waits in
 * PhotoFlowTest.waitFor for the last expected callback before checking them.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.brarono.babyphotoframe.PhotoFlowTest;
import com.brarono.babyphotoframe.model.ApiResponseModel;
import com.brarono.babyphotoframe.utils.FontDownloader;
import com.brarono.babyphotoframe.utils.MediaUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import params.JsonPayload;
import standin.OnlineStandIn;

/**
 * The app's network code against the online stand-in, reached as the app reaches it: its own
 * URLs, through the JVM's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineStandInTest {
    private HttpServer server;

    /** Starts the stand-in and points the JVM's HTTP proxy setting at it, as a run does. */
    public static HttpServer startStandIn() throws Exception {
        // Port 0 lets the system pick a free port; the folder path is relative to the working
        // folder of the test run.
        HttpServer started = OnlineStandIn.start(new File("stubs/online"), 0);
        // The http.proxyHost and http.proxyPort properties send plain http connections that follow
        // the JDK's proxy settings to this local port, so requests for the app's hosts reach the
        // server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(started.getAddress().getPort()));
        return started;
    }

    public static void stopStandIn(HttpServer started) {
        // The properties are cleared so that later code does not route through a closed port;
        // stop(0) closes the server at once, without waiting for open exchanges.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        started.stop(0);
    }

    @Before
    public void startServer() throws Exception {
        server = startStandIn();
    }

    @After
    public void stopServer() {
        stopStandIn(server);
    }

    @Test
    public void httpClientPostsTheShapeRequestAndGetsTheShapeList() throws Exception {
        List<String> calls = new ArrayList<>();
        HttpClient client = new HttpClient();
        client.setTimeout(5000);
        client.send(null, "http://appwebservice.example/pixiebanner/webservice/webservice.php",
                JsonPayload.create("json", "{\"name\":\"shapemask\"}"), new ResponseCallback() {
                    public void onStart() { calls.add("start"); }
                    public void onSuccess(String response) { calls.add(response); }
                    public void onFailure(Throwable e, String response) { calls.add("failure " + e); }
                    public void onFinish() { calls.add("finish"); }
                });
        // Blocks until onFinish has been recorded; the checks below expect start and the response
        // to come before it.
        PhotoFlowTest.waitFor(() -> calls.contains("finish"));
        assertEquals("start", calls.get(0));
        // The second entry is the raw response body passed to onSuccess.
        JSONArray result = new JSONObject(calls.get(1)).getJSONArray("result");
        assertEquals(3, result.length());
        assertEquals("heart", result.getJSONObject(0).getString("shape_mask_name"));
        // The URL is expected exactly as served, with its space not encoded.
        assertEquals("http://appwebservice.example/shapemask/round shape.png",
                result.getJSONObject(1).getString("shape_mask_url"));
    }

    @Test
    public void httpClientReportsAFailureWhenNoServerAnswers() throws Exception {
        // Stopping the server first leaves the proxy properties pointing at a closed port, so the
        // connection fails.
        server.stop(0);
        List<String> calls = new ArrayList<>();
        new HttpClient().send(null, "http://appwebservice.example/pixiebanner/webservice/webservice.php",
                JsonPayload.create("json", "{}"), new ResponseCallback() {
                    public void onSuccess(String response) { calls.add("success"); }
                    public void onFailure(Throwable e, String response) { calls.add("failure"); assertNull(response); }
                    public void onFinish() { calls.add("finish"); }
                });
        PhotoFlowTest.waitFor(() -> calls.contains("finish"));
        // The expected list is exactly failure then finish: no success call, and the failure
        // carries a null response.
        assertEquals(Arrays.asList("failure", "finish"), calls);
    }

    @Test
    public void fetchRemoteListReturnsTheServedFonts() throws Exception {
        // fetchRemoteList takes an Activity; a bare one, built and taken through setup by
        // Robolectric, is enough here.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ApiResponseModel> fonts = new ArrayList<>();
        // This is a one-element array because the anonymous callback can change the contents of a
        // captured local but cannot reassign it.
        boolean[] done = {false};
        MediaUtils.fetchRemoteList(activity, MediaUtils.ErrorFeedback.Toast, "http://fonts-cdn.example/fonts/", false,
                new MediaUtils.DataCallback() {
                    public void onSuccess(ArrayList<ApiResponseModel> items) { fonts.addAll(items); done[0] = true; }
                    public void onError() { done[0] = true; }
                });
        PhotoFlowTest.waitFor(() -> done[0]);
        assertEquals(2, fonts.size());
        assertEquals("http://fonts-cdn.example/fonts/PlayfulMono.ttf", fonts.get(0).getImageUrl());
        assertEquals("StorySerif.ttf", fonts.get(1).getTitle());
    }

    @Test
    public void fontDownloaderFetchesEachFontAndReportsTheEndAfterAFailureToo() throws Exception {
        File dir = Files.createTempDirectory("fonts").toFile();
        List<Integer> progress = new ArrayList<>();
        List<String> ready = new ArrayList<>();
        List<Object> complete = new ArrayList<>();
        // Only the constructor is called, so building the downloader is expected to start the
        // downloads; the second URL is expected to fail, since only the first font shows up in
        // ready.
        new FontDownloader(dir, new ArrayList<>(Arrays.asList("http://fonts-cdn.example/fonts/PlayfulMono.ttf",
                "http://fonts-cdn.example/fonts/Missing.ttf")), new FontDownloader.DownloadListener() {
            public void onProgressUpdate(int percent, int count, int total, ArrayList paths) { progress.add(percent); }
            public void onFontsListReady(ArrayList paths) { ready.addAll(paths); }
            public void onDownloadComplete(ArrayList items) { complete.add(items); }
        });
        PhotoFlowTest.waitFor(() -> !complete.isEmpty());
        // Each of the two URLs counts for half, whether it failed or not: 50 after the first and
        // 100 after the second.
        assertEquals(Arrays.asList(50, 100), progress);
        File font = new File(dir, "PlayfulMono.ttf");
        assertEquals(Arrays.asList(font.getAbsolutePath()), ready);
        // The saved font must have the same byte count as the served file.
        assertEquals(new File("stubs/online/fonts/PlayfulMono.ttf").length(), font.length());
    }
}
