package com.cmcm.picks;

/**
 * One tick of the countdown: lowers it by one second and shows it; at 0 it stops and tells the
 * listener.
 */
class CountdownRunnable implements Runnable {

    final SplashCountdownView view;

    CountdownRunnable(SplashCountdownView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The count drops before it is shown, so a start of 5 shows 4, 3, 2, 1, 0 over five runs.
        view.countdown--;
        view.numberText.setText(String.valueOf(view.countdown));
        if (view.countdown > 0) {
            // Reposting only while the count is above 0 makes 0 the last tick.
            view.handler.postDelayed(this, 1000);
        } else {
            view.stopCountdown();
            if (view.listener != null) {
                view.listener.onAdShiped();
            }
        }
    }
}
