package com.brarono.babyphotoframe.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads font files into a folder, starting when it is made: each file is named by the last
 * segment of its URL, and one already there is kept. The listener hears, on the main thread, the
 * progress after each file, then the list of font paths in the folder, then the end (after a
 * failure too).
 */
public class FontDownloader {

    public interface DownloadListener {
        void onProgressUpdate(int progress, int downloadCompleteCount, int totalCount, ArrayList fontsAbsolutePathList);

        void onFontsListReady(ArrayList fontsAbsolutePathList);

        void onDownloadComplete(ArrayList items);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FontDownloader(final File dir, final ArrayList urls, final DownloadListener listener) {
        new Thread(() -> download(dir, new ArrayList(urls), listener), "font-downloader").start();
    }

    private void download(File dir, ArrayList urls, DownloadListener listener) {
        final ArrayList<String> paths = new ArrayList<>();
        int done = 0;
        for (Object url : urls) {
            try {
                URL source = new URL((String) url);
                String path = source.getPath();
                File target = new File(dir, path.substring(path.lastIndexOf('/') + 1));
                if (!target.exists()) {
                    fetch(source, target);
                }
                paths.add(target.getAbsolutePath());
            } catch (IOException e) {
                Log.e("FontDownloader", "failed: " + url, e);
            }
            done++;
            final int count = done;
            final ArrayList<String> sofar = new ArrayList<>(paths);
            mainHandler.post(() -> listener.onProgressUpdate(count * 100 / urls.size(), count, urls.size(), sofar));
        }
        mainHandler.post(() -> {
            listener.onFontsListReady(new ArrayList<>(paths));
            listener.onDownloadComplete(new ArrayList<>(paths));
        });
    }

    private static void fetch(URL source, File target) throws IOException {
        File partial = new File(target.getPath() + ".part");
        try (InputStream in = source.openStream(); OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        if (!partial.renameTo(target)) {
            throw new IOException("Cannot write " + target);
        }
    }
}
