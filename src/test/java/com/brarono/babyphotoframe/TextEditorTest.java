package com.brarono.babyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ListAdaptersTest;

import com.brarono.babyphotoframe.utils.ColorPalette;
import com.brarono.babyphotoframe.utils.TextResources;
import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import network.OnlineStandInTest;

/**
 * The text editor, its keyboards, fonts, voice input and poems, used as a user uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class TextEditorTest {

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance, so it is torn down after each test to keep loaded
        // state from leaking into the next one.
        Glide.tearDown();
    }

    private static FontText_Activity open() {
        return Robolectric.buildActivity(FontText_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), FontText_Activity.class)).setup().get();
    }

    /**
     * Selects the spinner entry equal to item; if several entries match, the last one wins, and if
     * none matches the selection stays as it was.
     */
    private static void choose(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
            }
        }
        // A spinner reports a new selection to its listener later rather than inside setSelection,
        // so the looper is drained before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String key(Activity text, int id) {
        // Reads the button's raw text, unlike shown, which reads what the layout actually
        // displays.
        return ((Button) text.findViewById(id)).getText().toString();
    }

    /** A tap on the text field, as a finger gives it. */
    private static void tapTextField() {
        EditorToolsTest.tap(FontText_Activity.textInput, 20, 20);
        // The 100 ms of idling lets posted and briefly delayed handlers from the tap run before
        // the keyboard is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The shown label, after the theme's text transformations. */
    private static String shown(Activity text, int id) {
        return ((Button) text.findViewById(id)).getLayout().getText().toString();
    }

    /** Every shown key lies inside the screen, and the layout key's label keeps to one line. */
    private static void assertKeysOnScreen(Activity text, String language) {
        View screen = text.getWindow().getDecorView();
        // Expects the panel's first child to hold one ViewGroup per key row and each row to hold
        // only Buttons; any other child would fail the casts.
        ViewGroup rows = (ViewGroup) ((ViewGroup) text.findViewById(R.id.linearLayout_bottom_panel)).getChildAt(0);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                Button key = (Button) row.getChildAt(k);
                int[] at = new int[2];
                key.getLocationOnScreen(at);
                // Keys that are not VISIBLE are skipped; a visible key must have both its top-left
                // corner and its bottom-right corner within the decor view's bounds.
                assertTrue(language + " key " + key.getText(), key.getVisibility() != View.VISIBLE
                        || at[0] >= 0 && at[1] >= 0 && at[0] + key.getWidth() <= screen.getWidth() && at[1] + key.getHeight() <= screen.getHeight());
            }
        }
        assertEquals(language, 1, ((Button) text.findViewById(R.id.keyLayout)).getLineCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void inAppKeyboardTypesShiftsSwitchesToSymbolsAndBackAndChangesLanguage() {
        FontText_Activity text = open();
        Spinner languages = text.findViewById(R.id.sp_language);
        tapTextField();
        assertEquals(View.VISIBLE, text.findViewById(R.id.linearLayout_bottom_panel).getVisibility());
        assertEquals("q", shown(text, R.id.keyLowerCaseA));

        assertKeysOnScreen(text, "English");
        for (int i = 0; i < languages.getCount(); i++) {
            // Choosing English hides the keyboard; it was checked above, as a tap shows it.
            if (!languages.getItemAtPosition(i).equals("English")) {
                // No idle follows setSelection here, because tapTextField idles the looper for 100
                // ms, which also delivers the selection.
                languages.setSelection(i);
                tapTextField();
                assertKeysOnScreen(text, (String) languages.getItemAtPosition(i));
            }
        }

        choose(languages, "Bulgarian");
        assertEquals(View.VISIBLE, text.findViewById(R.id.linearLayout_bottom_panel).getVisibility());
        String bulgarianFirst = key(text, R.id.keyLowerCaseA);
        // Only requires that Bulgarian's first key differs from the English "q", without fixing
        // which letter it shows.
        assertNotEquals("q", bulgarianFirst);
        // Switching through Hindi before returning to English checks that the English labels and
        // key widths are fully restored, not merely left over from the previous layout.
        choose(languages, "Hindi");
        choose(languages, "English");
        assertEquals("q", key(text, R.id.keyLowerCaseA));
        assertEquals(View.GONE, text.findViewById(R.id.symbolKeyForeignOne).getVisibility());
        assertTrue(text.findViewById(R.id.keyShift).getLayoutParams().width > text.findViewById(R.id.keyLowerCaseA).getLayoutParams().width);
        choose(languages, "Spanish");

        FontText_Activity.textInput.setText("ab");
        FontText_Activity.textInput.setSelection(1);
        text.findViewById(R.id.keyLowerCaseA).performClick();
        // The key inserts at the cursor: "ab" with the cursor at 1 becomes "a" + "q" + "b".
        assertEquals("aqb", FontText_Activity.textInput.getText().toString());
        text.findViewById(R.id.keyShift).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The shifted label is read through shown, because it is checked as displayed; the symbol
        // switch below is read with key on the raw text.
        assertEquals("Q", shown(text, R.id.keyLowerCaseA));
        // keyLayout toggles between letters and symbols: the first press puts "0" on the first
        // key, the second press brings back "Q", so shift survives the round trip.
        text.findViewById(R.id.keyLayout).performClick();
        assertEquals("0", key(text, R.id.keyLowerCaseA));
        text.findViewById(R.id.keyLayout).performClick();
        assertEquals("Q", key(text, R.id.keyLowerCaseA));
        text.findViewById(R.id.keySpaceBar).performClick();

        View backspace = text.findViewById(R.id.keyBackspace);
        FontText_Activity.textInput.setText("abcdefgh");
        long down = SystemClock.uptimeMillis();
        // The touch goes down at time down and lifts 600 ms later, so this is a long press rather
        // than a click; the looper is advanced between the two events to let repeat handlers fire.
        backspace.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550));
        backspace.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Holding for 600 ms and then idling another 600 ms removes three characters, taking
        // "abcdefgh" (8 characters) down to "abcde" (5).
        assertEquals("abcde", FontText_Activity.textInput.getText().toString());

        text.findViewById(R.id.keyHideKeyboard).performClick();
        assertEquals(View.GONE, text.findViewById(R.id.linearLayout_bottom_panel).getVisibility());
    }

    @Test
    public void languageDialogSwitchesToTheSystemKeyboardAndIsRemembered() {
        FontText_Activity text = open();
        text.findViewById(R.id.language_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the language dialog turns the in-app keyboard off: it stores false under
        // eng_filipino_flag and removes the text field's click listener, so a tap no longer opens
        // the custom keyboard.
        shadowOf(dialog).clickOnItem(0);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(text).getBoolean("eng_filipino_flag", true));
        assertFalse(FontText_Activity.textInput.hasOnClickListeners());
        // A fresh activity must read the stored flag; since textInput is static, the following
        // checks apply to the new activity's field and panel.
        open();
        assertFalse(FontText_Activity.textInput.hasOnClickListeners());
        assertEquals(View.GONE, FontText_Activity.textInput.getRootView().findViewById(R.id.linearLayout_bottom_panel).getVisibility());
    }

    @Test
    public void stylesFontsColoursGradientShadowSizeAndAlphaGoBackWithDone() throws Exception {
        FontText_Activity text = open();
        FontText_Activity.textInput.setText("Baby");
        text.findViewById(R.id.buttons_button_view).performClick();
        assertEquals(View.VISIBLE, text.findViewById(R.id.linearLayout_style_panel).getVisibility());
        text.findViewById(R.id.imageView_bold_italic_style).performClick();
        // The bold-italic button sets the style on the shared currentTypeface; the font button
        // then picks a face, which must be the one set on the text field.
        assertEquals(Typeface.BOLD_ITALIC, FontText_Activity.currentTypeface.getStyle());
        text.findViewById(R.id.imageView_playball).performClick();
        assertEquals(FontText_Activity.currentTypeface, FontText_Activity.textInput.getTypeface());

        text.findViewById(R.id.colors_button).performClick();
        // Taps the sixth palette swatch (index 5); the check below ties gradientStartColor to
        // ColorPalette.getColors().get(5).
        EditorToolsTest.tapItem(text.findViewById(R.id.color_recycler), 5, R.id.circleView);
        assertEquals((int) ColorPalette.getColors().get(5), FontText_Activity.gradientStartColor);
        // Turning the gradient on and pressing the end-tint button makes the next swatch tap set
        // gradientEndColor (index 9) rather than the start colour.
        FontText_Activity.gradientCheckBox.performClick();
        text.findViewById(R.id.imageButton_end_tint).performClick();
        EditorToolsTest.tapItem(text.findViewById(R.id.color_recycler), 9, R.id.circleView);
        assertEquals((int) ColorPalette.getColors().get(9), FontText_Activity.gradientEndColor);
        // Alpha starts fully opaque at 255, so the drag to 180 is an observable change in
        // textAlpha.
        assertEquals(255, ((SeekBar) text.findViewById(R.id.alphaSeekBar)).getProgress());
        EditorToolsTest.drag(text.findViewById(R.id.alphaSeekBar), 180);
        assertEquals(180, FontText_Activity.textAlpha);

        text.findViewById(R.id.shadow_button).performClick();
        // The same checkbox is clicked again on the shadow tab, so the gradient is switched back
        // off before the shadow swatch is tapped.
        FontText_Activity.gradientCheckBox.performClick();
        EditorToolsTest.tapItem(text.findViewById(R.id.shadow_recycler), 2, R.id.circleView);
        assertEquals((int) ColorPalette.getColors().get(2), FontText_Activity.shadowColor);
        EditorToolsTest.drag(text.findViewById(R.id.shadow_radius_seekBar), 12);
        EditorToolsTest.drag(text.findViewById(R.id.shadow_angle_seekBar), 30);
        EditorToolsTest.drag(text.findViewById(R.id.shadow_distance_seekBar), 10);
        assertEquals(12, FontText_Activity.shadowRadius);
        // The offsets are only required to be non-zero; an angle of 30 and a distance of 10 leave
        // at least one of shadowDx and shadowDy non-zero.
        assertTrue(FontText_Activity.shadowDx != 0 || FontText_Activity.shadowDy != 0);
        EditorToolsTest.drag(text.findViewById(R.id.seekBar_text_size), 40);
        assertEquals(40, FontText_Activity.textSize);

        // With non-empty text, Done sets RESULT_OK and finishes the activity.
        text.findViewById(R.id.done_image_view).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertTrue(text.isFinishing());
    }

    @Test
    public void emptyTextIsRefusedAndCancelOrDiscardReturnNothing() {
        FontText_Activity text = open();
        FontText_Activity.textInput.setText("");
        // An empty field is refused with a toast and the activity stays open; Cancel then finishes
        // with RESULT_CANCELED.
        text.findViewById(R.id.done_image_view).performClick();
        assertEquals("Please enter Text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());
        text.findViewById(R.id.cancel_image_view).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(text).getResultCode());

        FontText_Activity discard = open();
        FontText_Activity.textInput.setText("kept?");
        // Text has been typed, so leaving needs two back presses and then a confirmation; only the
        // dialog's positive button finishes the activity.
        discard.onBackPressed();
        discard.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(discard.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(discard).getResultCode());
    }

    @Test
    public void fontsTabDownloadsTheServedFontsAndATapAppliesThatFont() throws Exception {
        // Starts a local HTTP server that serves the font files under stubs/online/fonts, so the
        // download runs over real HTTP without reaching the internet.
        HttpServer server = OnlineStandInTest.startStandIn();
        try {
            FontText_Activity text = open();
            text.findViewById(R.id.buttons_button).performClick();
            RecyclerView fonts = text.findViewById(R.id.fonts_list);
            EditorToolsTest.tapItem(fonts, 1, R.id.linearLayout_font_item);
            File dir = new File(text.getFilesDir(), "Fonts");
            assertEquals(new File(dir, "StorySerif.ttf").getAbsolutePath(), text.downloadedPath);
            // Comparing the downloaded file's length with the stub's length shows the whole font
            // was written, not just part of it.
            assertEquals(new File("stubs/online/fonts/StorySerif.ttf").length(), new File(text.downloadedPath).length());
            assertEquals(FontText_Activity.currentTypeface, FontText_Activity.textInput.getTypeface());

            // the server is gone when a font missing here is tapped: no font, a message, no part left
            server.stop(0);
            // Deleting the downloaded font forces the next tap to download again, this time
            // against the stopped server.
            assertTrue(new File(text.downloadedPath).delete());
            Typeface before = FontText_Activity.textInput.getTypeface();
            EditorToolsTest.tapItem(fonts, 1, R.id.linearLayout_font_item);
            // The failed download completes asynchronously, so the test waits for its toast
            // instead of asserting straight after the tap.
            PhotoFlowTest.waitFor(() -> "Downloading failed!".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(before, FontText_Activity.textInput.getTypeface());
            // After the failure the typeface is unchanged and no file remains at the target path,
            // so an interrupted download does not leave a partial font that a later tap could
            // load.
            assertFalse(new File(text.downloadedPath).exists());
        } finally {
            OnlineStandInTest.stopStandIn(server);
        }
        FontText_Activity offline = open();
        // Clearing the active network makes the connectivity check fail, so opening the fonts tab
        // shows the no-connection toast instead of loading the list.
        shadowOf(offline.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        offline.findViewById(R.id.buttons_button).performClick();
        assertEquals(offline.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceInputPutsWhatWasHeardIntoTheTextField() {
        FontText_Activity text = open();
        FontText_Activity.textInput.setText("Hi ");
        FontText_Activity.textInput.setSelection(3);
        text.findViewById(R.id.voice_input_image_view).performClick();
        ShadowActivity.IntentForResult voiceStart = shadowOf(text).getNextStartedActivityForResult();
        // The editor passes its language to the voice activity in the SpeechLng extra, and the
        // voice activity forwards it to the recognizer as EXTRA_LANGUAGE.
        assertEquals("en-US", voiceStart.intent.getStringExtra("SpeechLng"));
        TextVoiceRecognitionActivity voice = Robolectric.buildActivity(TextVoiceRecognitionActivity.class, voiceStart.intent).setup().get();
        ShadowActivity.IntentForResult recognizer = shadowOf(voice).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.intent.getAction());
        assertEquals("en-US", recognizer.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Two candidate phrases are returned; only the first, "little star", is used, and it is
        // inserted at cursor 3 after "Hi ".
        shadowOf(voice).receiveResult(recognizer.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("little star", "little scar"))));
        assertEquals("Hi little star", FontText_Activity.textInput.getText().toString());
        assertTrue(voice.isFinishing());
    }

    @Test
    public void aPoemPickedInTheChosenLanguageGoesIntoTheTextFieldInThePickedColour() throws Exception {
        FontText_Activity text = open();
        text.findViewById(R.id.poem_button).performClick();
        ShadowActivity.IntentForResult openPoems = shadowOf(text).getNextStartedActivityForResult();
        MainPoetry_Activity poems = Robolectric.buildActivity(MainPoetry_Activity.class, openPoems.intent).setup().get();
        choose(poems.findViewById(R.id.language_spinner), "French");
        RecyclerView rows = poems.findViewById(R.id.recycler_view);
        // The RecyclerView creates no view holders until it has been measured and laid out, so it
        // is given a fixed 600x900 size before row 0 is looked up.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 600, 900);
        assertEquals(TextResources.categoryLabelsAlt[0], ((android.widget.TextView) rows.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        // Tapping a category row opens that category and shows its label as the title; the next
        // tap on a row, at index 1, picks that quote.
        EditorToolsTest.tapItem(rows, 0, R.id.row_text);
        assertEquals(TextResources.categoryLabelsAlt[0], ((android.widget.TextView) poems.findViewById(R.id.title_text)).getText().toString());
        poems.findViewById(R.id.color_button).performClick();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The colour picker is a dialog, so its list is found in the dialog's own window rather
        // than in the activity's views.
        EditorToolsTest.tapItem(ListAdaptersTest.findRecycler(picker.getWindow().getDecorView()), 3, R.id.circleView);
        EditorToolsTest.tapItem(rows, 1, R.id.row_text);
        assertEquals(Activity.RESULT_OK, shadowOf(poems).getResultCode());
        // The result is delivered with no data intent, yet the quote and its colour still reach
        // the text field, so they do not travel in the result extras.
        shadowOf(text).receiveResult(openPoems.intent, Activity.RESULT_OK, null);
        assertEquals(TextResources.loveQuotesFr[1], FontText_Activity.textInput.getText().toString());
        assertEquals((int) ColorPalette.getColors().get(3), FontText_Activity.textInput.getCurrentTextColor());

        // A second poems screen opened and left with back finishes with RESULT_CANCELED.
        MainPoetry_Activity cancelled = Robolectric.buildActivity(MainPoetry_Activity.class, openPoems.intent).setup().get();
        cancelled.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }
}
