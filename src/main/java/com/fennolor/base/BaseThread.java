package com.fennolor.base;

/**
 * A worker thread that can be resumed and stopped. While pause is set, its loop waits on the
 * thread's own monitor until Continue() or Stop() wakes it.
 */
public class BaseThread extends Thread {
    protected volatile boolean stop = false;
    protected volatile boolean pause = false;

    @Override
    public void run() {
    }

    public void Continue() {
        pause = false;
        synchronized (this) {
            notify();
        }
    }

    public void Stop() {
        // Goes through Continue so a paused loop wakes up and sees stop.
        stop = true;
        Continue();
    }
}
