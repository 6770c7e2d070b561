/*
 * Counts down on a TextView for a verification-code button. start shows the text, then posts one
 * tick at once and one each second through a Handler; each tick shows the remaining seconds and
 * decrements them. The tick after zero restores the prompt text and notifies the listener, and
 * reset cancels pending ticks and hides the view.
 */
package com.valdetix.zmd.widget;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

//验证码倒计时
public class VerifyCodeTimer {

    /**
     * A Handler built with no Looper binds to the constructing thread's looper, so that thread
     * needs a looper; ticks run on it.
     */
    private Handler handler = new Handler();

    private TextView textView;
    private int totalSeconds;
    private int remainingSeconds;
    private Animation animation;

    private OnCountdownFinishListener countdownListener;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (remainingSeconds > 0) {
                textView.setText(remainingSeconds + "s");
                remainingSeconds--;
            } else {
                textView.setText("获取验证码");
                if (countdownListener != null) {
                    countdownListener.onCountdownFinished(VerifyCodeTimer.this);
                }
            }
        }
    };

    public interface OnCountdownFinishListener {
        void onCountdownFinished(VerifyCodeTimer timer);
    }

    public VerifyCodeTimer(TextView textView, int seconds) {
        this.textView = textView;
        this.totalSeconds = seconds;
    }

    public void reset() {
        handler.removeCallbacks(tickRunnable);
        textView.setText("");
        textView.setVisibility(View.GONE);
    }

    public Animation getAnimation() {
        return animation;
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
        // A zero-duration animation is given 1000 ms; passing null throws here, and the animation
        // is only stored, not started.
        if (this.animation.getDuration() == 0) {
            this.animation.setDuration(1000);
        }
    }

    public void setOnCountdownFinishListener(OnCountdownFinishListener listener) {
        this.countdownListener = listener;
    }

    public void setTotalSeconds(int seconds) {
        totalSeconds = seconds;
    }

    public void start() {
        // Pending ticks from an earlier start are removed first, so a restart does not run two
        // countdowns at once.
        handler.removeCallbacks(tickRunnable);
        textView.setText(totalSeconds + "s");
        textView.setVisibility(View.VISIBLE);
        remainingSeconds = totalSeconds;
        // Example with 3 seconds: ticks at 0, 1, 2 and 3 s show 3s, 2s and 1s, then the prompt and
        // the finish callback, for seconds + 1 posts in all.
        handler.post(tickRunnable);
        for (int i = 1; i <= totalSeconds; i++) {
            handler.postDelayed(tickRunnable, i * 1000);
        }
    }
}
