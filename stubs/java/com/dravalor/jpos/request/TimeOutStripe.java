package com.dravalor.jpos.request;

/**
 * Stand-in for the vendor jpos library's TimeOutStripe (device SDK, not on any registry): a runnable
 * that lasts as long as the time limit of a card-stripe read.
 */
public class TimeOutStripe implements Runnable {
    private final int timeout;

    public TimeOutStripe(BlockingReadStatus read, int timeout) {
        this.timeout = timeout;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(Math.max(timeout, 0));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
