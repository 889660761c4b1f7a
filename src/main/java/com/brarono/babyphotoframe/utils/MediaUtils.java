/*
 * Static helpers for a photo-frame app that crop, mask and composite bitmaps, decode assets and
 * drawables, save temporary JPEGs under the public Pictures folder, and check connectivity. The
 * remote list runs through several steps: fetchRemoteList calls checkConnectionOrPrompt, whose
 * dialog retry re-enters fetchRemoteList. Then scrapeAndParse, on a background thread, turns HTML
 * table rows into a JSON array. Last, parseResponse runs on the main thread, reads that array with
 * Gson and reports to the DataCallback. The static progressDialog is shared state: fetchRemoteList
 * shows it and parseResponse dismisses and clears it. Of the public static fields, only offsetX,
 * offsetY and progressDialog are used here.
 */
package com.brarono.babyphotoframe.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarono.babyphotoframe.R;
import com.brarono.babyphotoframe.model.ApiResponseModel;

import imaging.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public abstract class MediaUtils {

    public static ArrayList items = new ArrayList();
    public static ArrayList selectedItems = null;
    public static boolean initialized = false;
    public static int frameIndex = 0;
    public static float scaleFactor = .9f;
    public static Bitmap frameBitmap = null;
    public static Bitmap maskBitmap = null;
    public static Bitmap brushBitmap = null;
    public static Bitmap photoBitmap = null;
    public static Bitmap stickerBitmap = null;
    public static Bitmap textBitmap = null;
    public static Bitmap borderBitmap = null;
    public static Bitmap overlayBitmap = null;
    public static Bitmap thumbBitmap = null;
    public static Bitmap previewBitmap = null;
    /**
     * Position at which combineWithXor draws the top image over the bottom image.
     */
    public static int offsetX = 0;
    public static int offsetY = 0;
    public static int padding = 0;
    public static float rotation = 0;
    public static Boolean rotateFlag = false;
    public static String happyText = "Happy";
    public static String loveText = "Love";
    public static String awesomeText = "Awesome";
    public static String birthdayText = "Birthday";
    public static String anniversaryText = "Anniversary";
    public static Uri shareUri;
    public static Uri photoUri;
    /**
     * Shown by fetchRemoteList and set back to null by parseResponse once the list request
     * finishes, so a non-null value means a dialog is still open.
     */
    public static ProgressDialog progressDialog;

    /**
     * Crops away the fully transparent margin by finding the outermost columns and rows that hold
     * any non-zero pixel. A fully transparent bitmap has nothing to crop and comes back as it is.
     */
    public static Bitmap trimTransparent(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int firstX = -1, firstY = -1;
        int lastX = -1, lastY = -1;
        // each scan stops once a non-transparent pixel has set its bound
        for (int x = 0; x < width && firstX == -1; x++) {
            for (int y = 0; y < height; y++) {
                if (bitmap.getPixel(x, y) != 0) {
                    firstX = x;
                    break;
                }
            }
        }
        for (int x = width - 1; x >= 0 && lastX == -1; x--) {
            for (int y = 0; y < height; y++) {
                if (bitmap.getPixel(x, y) != 0) {
                    lastX = x;
                    break;
                }
            }
        }
        for (int y = 0; y < height && firstY == -1; y++) {
            for (int x = 0; x < width; x++) {
                if (bitmap.getPixel(x, y) != 0) {
                    firstY = y;
                    break;
                }
            }
        }
        for (int y = height - 1; y >= 0 && lastY == -1; y--) {
            for (int x = 0; x < width; x++) {
                if (bitmap.getPixel(x, y) != 0) {
                    lastY = y;
                    break;
                }
            }
        }
        // If any pixel is non-zero, all four bounds get set, so testing firstX alone covers the
        // all-transparent case. For example, opaque pixels spanning columns 2..5 and rows 3..7
        // give a 4x5 crop at (2,3).
        if (firstX == -1) {
            return bitmap;
        }
        // The column at lastX and the row at lastY are inside the crop.
        return Bitmap.createBitmap(bitmap, firstX, firstY, lastX - firstX + 1,
                lastY - firstY + 1);
    }

    /**
     * Returns true at once when a network is connected. Otherwise it reports per errorFeedback and
     * returns false, so the caller must stop; any later attempt comes only through
     * connectionCallback, and only from the Dialog choice.
     */
    public static boolean checkConnectionOrPrompt(final Activity activity, MediaUtils.ErrorFeedback errorFeedback, final ConnectionCallback connectionCallback) {
        if (MediaUtils.isNetworkAvailable(activity)) {
            // connected no need to show error
            return true;
        }
        switch (errorFeedback) {
            case Toast:
                Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                break;
            case Dialog:
                new AlertDialog.Builder(activity)
                        .setTitle("No Internet connection").setMessage("Please turn on internet connection to continue")
                        .setPositiveButton("Try Again", (dialog, which) -> MediaUtils.onRetryClicked(connectionCallback, dialog, which))
                        .setNegativeButton("Close", (dialog, which) -> MediaUtils.onCloseClicked(connectionCallback, dialog, which))
                        .create().show();
                break;
            case None:
                break;
        }
        return false;
    }

    /**
     * image stretched to the mask's size and kept only where the mask is opaque (DST_IN with the
     * mask's alpha, as maskPhoto does with a photo file).
     */
    public static Bitmap maskBitmap(Bitmap mask, Bitmap image) {
        // The result takes the mask's size and ARGB_8888 config, and the image is stretched to
        // fill it whatever its aspect ratio.
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(image, null, new RectF(0, 0, mask.getWidth(), mask.getHeight()), null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        return result;
    }

    /**
     * True when the app folder under the public Pictures directory already exists or mkdirs
     * created it. False only when creation failed.
     */
    public static boolean createAppDirectory(Context context) {
        File imageDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + context.getResources().getString(R.string.frame_folder_name));
        if (!imageDirectory.exists()) {
            if (imageDirectory.mkdirs()) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * mkdirs also creates a missing app folder, so this works without a prior createAppDirectory
     * call.
     */
    public static boolean createSubDirectory(String dirName, Context context) {
        File imageDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + context.getResources().getString(R.string.frame_folder_name) + File.separator + dirName);
        if (!imageDirectory.exists()) {
            if (imageDirectory.mkdirs()) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * A BitmapDrawable that holds a bitmap gives that bitmap back as is. Any other drawable is
     * drawn into a new ARGB_8888 bitmap at its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return (bitmapDrawable.getBitmap());
            }
        }
        Bitmap bitmap;
        // Drawables that report no intrinsic size (0 or negative) are drawn into a 1x1 bitmap, so
        // a bitmap is still returned.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Returns null when the asset cannot be opened or read. Data that BitmapFactory cannot decode
     * also yields null.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        Bitmap bitmap = null;
        AssetManager assets = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assets.open(assetPath);
            //apply bitmap options here for reducing image size
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        } catch (IOException ex) {
            return null;
        }
    }

    public static void fetchRemoteList(final Activity activity, ErrorFeedback errorFeedback, final String url, final boolean showProgress, final DataCallback callback) {
        // The retry callback re-runs the whole call with the same arguments, so the connection
        // check repeats. Close does nothing further.
        if (!checkConnectionOrPrompt(activity, errorFeedback, new ConnectionCallback() {
            public void onRetry() {
                MediaUtils.fetchRemoteList(activity, errorFeedback, url, showProgress, callback);
            }

            public void onCancel() {
            }
        })) {
            return;
        }
        if (showProgress) {
            // When a dialog is already stored, this call dismisses it and shows none. Otherwise a
            // dialog the user cannot cancel is shown until parseResponse clears it.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            } else {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage("please wait!!");
                progressDialog.show();
                progressDialog.setProgress(0);
            }
        }
        // Each call creates its own single-thread executor, shut down once its one task is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        // Stays empty unless scraping succeeds. parseResponse reads the empty case as failure.
        final StringBuilder stringBuilder = new StringBuilder();
        executor.execute(() -> MediaUtils.scrapeAndParse(url, stringBuilder, handler, callback, showProgress));
        // shutdown lets the already submitted task run to completion and then ends the thread.
        executor.shutdown();
    }

    /**
     * Both images are scaled to 698x698, and DST_IN keeps photo pixels only where the mask is
     * opaque, using the mask's alpha.
     */
    public static Bitmap maskPhoto(Context context, String path, Bitmap mask) {
        // The path is wrapped in a file URI and read back with getPath before decoding.
        // fixRotation then adjusts the decoded photo using the file at that path.
        Uri uri = Uri.parse("file://" + path);
        Bitmap photo = BitmapFactory.decodeFile(uri.getPath());
        photo = BitmapUtils.fixRotation(new File(path), photo);
        mask = Bitmap.createScaledBitmap(mask, 698, 698, false);
        // The photo is scaled with filtering and the mask without it, so the mask edges keep their
        // exact pixels.
        photo = Bitmap.createScaledBitmap(photo, 698, 698, true);
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(false);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        canvas.drawBitmap(photo, null, new RectF(0, 0, mask.getWidth(), mask.getHeight()), null);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        return result;
    }

    /**
     * Reads the "_data" column of the first row. Returns null when the query gives no cursor, and
     * an empty string when any step throws. This includes a missing column, or an empty result
     * where getString is called before any row. The cursor is closed on every path.
     */
    public static String getRealPathFromUri(Uri contentUri, Context context) {
        Cursor cursor = null;
        try {
            String[] proj = {"_data"};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null) {
                return null;
            }
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Formats the current time with the given SimpleDateFormat pattern in the default locale. An
     * invalid pattern throws IllegalArgumentException.
     */
    public static String formatCurrentDate(String dateFormat) {
        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat dtFormat = new SimpleDateFormat(dateFormat);
        return dtFormat.format(now);
    }

    /**
     * Hides the soft keyboard for the window of the focused view.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True only when there is an active network and it reports itself connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Runs the retry before dismissing the dialog. The retry may run the connection check again
     * and open a new dialog.
     */
    private static void onRetryClicked(ConnectionCallback connectionCallback, DialogInterface dialog, int which) {
        connectionCallback.onRetry();
        dialog.dismiss();
    }

    /**
     * Dismisses the dialog first, then tells the caller it was cancelled.
     */
    private static void onCloseClicked(ConnectionCallback connectionCallback, DialogInterface dialog, int which) {
        dialog.dismiss();
        connectionCallback.onCancel();
    }

    /**
     * Runs on the executor thread. Jsoup fetches and parses the page, and every table row that has
     * td cells becomes a JSON object built from cells 1 to 4. Cell 0 is never read.
     */
    private static void scrapeAndParse(String url, StringBuilder stringBuilder, Handler handler, DataCallback callback, boolean showProgress) {
        try {
            Document fileDocument = Jsoup.connect(url).get();

            JSONArray jsonArray = new JSONArray();
            Elements tableElements = fileDocument.body().select("table");

            for (Element table : tableElements) {
                Elements tbodyElements = table.select("tr");
                for (Element tbody : tbodyElements) {
                    Elements tdElements = tbody.select("td");
                    // Header rows made only of th cells have no td and are skipped. A row with
                    // fewer than five td cells throws, which ends the whole scrape with the
                    // builder still empty.
                    if (tdElements.size() > 0) {
                        Element imgElement = tdElements.get(1);
                        String font = imgElement.text();
                        String date = tdElements.get(2).text();
                        // ImageUrl is the page url with the cell text added straight on, so the
                        // url needs its trailing separator. Title is the same text with every
                        // slash removed, so "hearts/" gives "hearts".
                        String imgUrl = url + font;
                        String fontStyle = tdElements.get(3).text();
                        String lastTD = tdElements.get(4).text();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("Name", font);
                        jsonObject.put("ImageUrl", imgUrl);
                        jsonObject.put("Title", font.replace("/",""));
                        jsonObject.put("Last modified", date);
                        jsonObject.put("Size", fontStyle);
                        jsonObject.put("Description", lastTD);
                        jsonArray.put(jsonObject);
                    }
                }
            }
            // Appended only after every table is parsed, so partial results never reach
            // parseResponse.
            stringBuilder.append(jsonArray);
        } catch (Exception ex) {
            Log.e("MyTag", ex.toString());
        } finally {
            // Posted from finally, so the main thread gets a callback whether scraping succeeded
            // or failed.
            handler.post(() -> MediaUtils.parseResponse(stringBuilder, callback, showProgress));
        }
    }

    /**
     * An empty builder means scraping failed. In that case the dialog is closed and the caller
     * hears onError.
     */
    private static void parseResponse(StringBuilder stringBuilder, DataCallback callback, boolean showProgress) {
        // A filled builder holds a JSON array whose objects use the keys written by
        // scrapeAndParse. Gson maps them onto ApiResponseModel through ApiResponseListType.
        if (!stringBuilder.toString().isEmpty()) {
            try {
                Gson gson = new Gson();
                ArrayList<ApiResponseModel> responseModels = gson.fromJson(stringBuilder.toString(), new ApiResponseListType().getType());
                // The first parsed entry is dropped before the list is delivered. An empty array
                // makes remove(0) throw IndexOutOfBoundsException, which lands in the catch and
                // becomes onError.
                responseModels.remove(0);
                callback.onSuccess(responseModels);
                // This dismissal happens only when showProgress was set, while the empty-builder
                // branch below dismisses whenever a dialog is stored.
                if (showProgress && progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError();
                if (showProgress && progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            callback.onError();
        }
    }

    /**
     * The result takes the bottom image's size and config. Drawing the bottom with XOR onto the
     * empty canvas copies it. Drawing the top with XOR at offsetX, offsetY clears the pixels where
     * both images are opaque, and the plain redraw of the top then fills those pixels with the top
     * image.
     */
    public static Bitmap combineWithXor(Bitmap bottomImage, Bitmap topImage) {
        Bitmap combineImage = Bitmap.createBitmap(bottomImage.getWidth(), bottomImage.getHeight(), bottomImage.getConfig());
        Canvas canvas = new Canvas(combineImage);//create canvas
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        Paint bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        canvas.drawBitmap(bottomImage, new Matrix(), bottomPaint);
        canvas.drawBitmap(topImage, offsetX, offsetY, paint);
        canvas.drawBitmap(topImage, offsetX, offsetY, null);
        return combineImage;
    }

    /**
     * The file name has one-second resolution, so a second save within the same second replaces
     * the earlier file. When the app's temp folder cannot be made, the file goes to the app's own
     * files folder.
     */
    public static File saveTempJpeg(Bitmap finalBitmap, Context context) {
        File imageFile;
        String currentDate = formatCurrentDate("dd_MM_yy_HH_mm_ss");
        String fName = currentDate + "_" + "Temp" + ".jpg";
        // The temp subfolder is tried only if the app folder succeeded, because && stops at the
        // first false.
        if (MediaUtils.createAppDirectory(context) && MediaUtils.createSubDirectory("temp", context)) {
            imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + context.getResources().getString(R.string.frame_folder_name) + "/" + "temp" + "/" + fName);
        } else {
            imageFile = new File(context.getFilesDir(), fName);
        }
        // Any file with the same name is deleted first, so the new JPEG replaces it.
        if (imageFile.exists()) {
            boolean deleted = imageFile.delete();
            Log.e("FILE DELETE", deleted ? "is Delete" : "not Delete");
        }

        // The stream is closed on every path. A write failure is only logged, and the File is
        // still returned, possibly empty or partial.
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            // Quality is 90 on a 0 to 100 scale. JPEG has no alpha channel, so transparent areas
            // are not kept.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    /**
     * How checkConnectionOrPrompt reports a missing connection: a short toast, a dialog with Try
     * Again and Close, or nothing.
     */
    public enum ErrorFeedback {
        Dialog,
        Toast,
        None
    }

    /**
     * Results of fetchRemoteList, delivered on the main thread by parseResponse.
     */
    public interface DataCallback {

        void onSuccess(ArrayList<ApiResponseModel> imageItems);

        void onError();

    }

    /**
     * Used only by the Dialog feedback. onRetry comes from Try Again and onCancel from Close.
     */
    public interface ConnectionCallback {

        void onRetry();

        void onCancel();
    }
}
