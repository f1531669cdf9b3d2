/*
 * Immutable tally from a review-status refresh: how many receipts were saved, how many failed, and
 * a status string telling why or how the run ended.
 */
package com.selletix.mobile.core.review;

public final class ReviewRefreshResult {

    public final int refreshed;
    public final int failed;
    public final String status;

    public ReviewRefreshResult(int refreshed, int failed, String status) {
        this.refreshed = refreshed;
        this.failed = failed;
        this.status = status;
    }

    public int getRefreshed() {
        return refreshed;
    }

    public int getFailed() {
        return failed;
    }

    public String getStatus() {
        return status;
    }
}
