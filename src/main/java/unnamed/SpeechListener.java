package unnamed;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.view.View;

import java.util.ArrayList;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.view.MyKeyBoard;

/**
 * Listens to the recogniser that the mic key starts: the best recognised text is committed to the
 * field, and on results or an error the record panel closes and the keys come back.
 */
public class SpeechListener implements RecognitionListener {
    public final MyKeyBoard keyboard;

    public SpeechListener(MyKeyBoard keyboard) {
        this.keyboard = keyboard;
    }

    public void closeRecord() {
        keyboard.recordLayout.setVisibility(View.GONE);
        keyboard.keyboardLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // Null or empty results commit nothing, but the record panel still closes below.
        if (texts != null && !texts.isEmpty()) {
            // The recogniser lists its best guess first; cursor position 1 places the cursor right
            // after the new text.
            keyboard.getCurrentInputConnection().commitText(texts.get(0), 1);
        }
        // Runs on every result, so the keys come back even when no text was committed.
        closeRecord();
    }

    @Override
    public void onError(int error) {
        // Any error code closes the panel the same way.
        closeRecord();
    }

    /**
     * These callbacks are required by RecognitionListener; nothing is needed from them here.
     */
    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
