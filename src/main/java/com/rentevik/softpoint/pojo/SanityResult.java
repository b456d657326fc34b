/*
 * Records the check state of one URL: whether it passed and whether the check is still running.
 * Setters let the same object be updated in place rather than replaced.
 */
package com.rentevik.softpoint.pojo;

public class SanityResult {

    private String url;
    private boolean isPassed;
    private boolean isInProgress;

    public SanityResult(String url, boolean isPassed, boolean isInProgress) {
        this.url = url;
        this.isPassed = isPassed;
        this.isInProgress = isInProgress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isPassed() {
        return isPassed;
    }

    public void setPassed(boolean passed) {
        isPassed = passed;
    }

    public boolean isInProgress() {
        return isInProgress;
    }

    public void setInProgress(boolean inProgress) {
        isInProgress = inProgress;
    }
}
