/*
 * Has no layout of its own. onCreate launches the system speech recognizer at once, using the
 * free-form model and the language passed in. onActivityResult inserts the first, best-ranked
 * result into the static FontText_Activity.textInput at its cursor and then finishes. When no
 * recognizer is installed, it shows a toast and finishes immediately.
 */
package com.brarono.babyphotoframe;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Asks the system speech recognizer for text in the language of extra "SpeechLng" and puts what
 * it heard into the text editor's field at the cursor.
 */
public class TextVoiceRecognitionActivity extends Activity {
    private static final int REQUEST_SPEECH = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, getIntent().getStringExtra("SpeechLng"));
        try {
            startActivityForResult(intent, REQUEST_SPEECH);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Speech recognition is not available", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the recognizer is cancelled, so the results list is read only when an
        // intent came back.
        ArrayList<String> results = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (resultCode == RESULT_OK && results != null && !results.isEmpty() && FontText_Activity.textInput != null) {
            // getSelectionStart returns -1 when the field has no cursor; clamping to 0 inserts the
            // text at the start instead of failing.
            int cursor = Math.max(0, FontText_Activity.textInput.getSelectionStart());
            FontText_Activity.textInput.getText().insert(cursor, results.get(0));
            // RESULT_OK is set only when text was inserted; in every other case the caller gets
            // the default cancelled result.
            setResult(RESULT_OK);
        }
        // Finishes on every outcome, so this invisible screen never stays on top.
        finish();
    }
}
