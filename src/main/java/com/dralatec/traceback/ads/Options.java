package com.dralatec.traceback.ads;

import java.util.List;

/**
 * Settings of a {@link WebViewTracker2}: how it follows the WebViews of a tracked view and reports them.
 */
public class Options {
    private String tag;
    private boolean clearOnStart;
    private boolean waitForLayout;
    private boolean reportToParent;
    private List<String> urls;
    private boolean logEvents;
    private boolean notifyListeners;
    private boolean ignoreErrors;
    private boolean cacheViews;
    private boolean postAsync;

    /** Prefix of the URLs by which the pages' script reports events. */
    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    /** Whether the WebViews followed so far are dropped when a view is tracked. */
    public final boolean isClearOnStart() {
        return clearOnStart;
    }

    public final void setClearOnStart(boolean clearOnStart) {
        this.clearOnStart = clearOnStart;
    }

    /** Whether a view is searched for WebViews only once it has been laid out. */
    public final boolean isWaitForLayout() {
        return waitForLayout;
    }

    public final void setWaitForLayout(boolean waitForLayout) {
        this.waitForLayout = waitForLayout;
    }

    /** Whether events name the tracked view as their target rather than the WebView. */
    public final boolean isReportToParent() {
        return reportToParent;
    }

    public final void setReportToParent(boolean reportToParent) {
        this.reportToParent = reportToParent;
    }

    /** The URL prefixes whose page loads are reported (null: all). */
    public final List<String> getUrls() {
        return urls;
    }

    public final void setUrls(List<String> urls) {
        this.urls = urls;
    }

    /** Whether each event is written to the debug log. */
    public final boolean isLogEvents() {
        return logEvents;
    }

    public final void setLogEvents(boolean logEvents) {
        this.logEvents = logEvents;
    }

    /** Whether navigations of pages without a client of the app are handed to the system. */
    public final boolean isNotifyListeners() {
        return notifyListeners;
    }

    public final void setNotifyListeners(boolean notifyListeners) {
        this.notifyListeners = notifyListeners;
    }

    /** Whether a WebView whose client could not be wrapped is left unreported. */
    public final boolean isIgnoreErrors() {
        return ignoreErrors;
    }

    public final void setIgnoreErrors(boolean ignoreErrors) {
        this.ignoreErrors = ignoreErrors;
    }

    /** Whether a view keeps its followed WebViews when it is tracked again. */
    public final boolean isCacheViews() {
        return cacheViews;
    }

    public final void setCacheViews(boolean cacheViews) {
        this.cacheViews = cacheViews;
    }

    /** Whether events are reported from the main thread's queue rather than at once. */
    public final boolean isPostAsync() {
        return postAsync;
    }

    public final void setPostAsync(boolean postAsync) {
        this.postAsync = postAsync;
    }
}
