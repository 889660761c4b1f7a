/*
 * Turns one long press into a stream of clicks. ACTION_DOWN clicks at once and schedules the
 * repeat runnable after initialMs. That runnable clicks and reschedules itself every repeatMs for
 * as long as pressedView is set. ACTION_UP or ACTION_CANCEL removes the pending runnable and
 * clears pressedView, which ends the chain. Example: initialMs 400 and repeatMs 100 give clicks at
 * 0, 400, 500 and 600 ms and so on, until release.
 */
package app.touch;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Clicks once when the view is pressed, then again every repeatMs from initialMs on, while it
 * stays pressed (a held backspace key).
 */
public class RepeatingTouchListener implements View.OnTouchListener {
    /**
     * Bound to the main looper, so the repeated clicks run on the UI thread like the first one.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialMs;
    private final int repeatMs;
    private final View.OnClickListener clickListener;
    private View pressedView;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // Guards against a run that is already under way when the finger lifts; with
            // pressedView cleared, it neither clicks nor reschedules.
            if (pressedView != null) {
                clickListener.onClick(pressedView);
                handler.postDelayed(this, repeatMs);
            }
        }
    };

    public RepeatingTouchListener(int initialMs, int repeatMs, View.OnClickListener clickListener) {
        this.initialMs = initialMs;
        this.repeatMs = repeatMs;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Drops any repeat left over from an earlier press, so two chains never run side
                // by side.
                handler.removeCallbacks(repeat);
                pressedView = view;
                view.setPressed(true);
                clickListener.onClick(view);
                handler.postDelayed(repeat, initialMs);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                view.setPressed(false);
                pressedView = null;
                return true;
            default:
                // Moves and other actions are not consumed; the press and the repeating continue
                // until UP or CANCEL arrives.
                return false;
        }
    }
}
