/*
 * One UI-thread step of the activity's countdown, posted each time CountdownTimerTask fires.
 */
package com.fendetia.facesdk.aty;

class CountdownTick implements Runnable {
    final CountdownTimerTask timerTask;

    CountdownTick(CountdownTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    public void run() {
        if (this.timerTask.activity.remainingSeconds <= 0) {
            this.timerTask.activity.countdownView.timeLessThan0();
            this.timerTask.activity.countdownTimer.cancel();
        } else {
            this.timerTask.activity.countdownView.timeMoreThan0(this.timerTask.activity.remainingSeconds);
        }
        // Decremented on every tick, including the one that cancels the timer, so a value of 0
        // becomes -1 after the last tick.
        this.timerTask.activity.remainingSeconds--;
    }
}
