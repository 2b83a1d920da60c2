/*
 * Wraps two WebChromeClient instances so that each overridden WebView browser callback reaches
 * both of them. For every callback the secondary client runs first inside a try block, where any
 * Throwable is logged as a warning and then dropped. The primary client then runs, or the
 * WebChromeClient base implementation when primary is null, and only that call's return value is
 * passed back to WebView. Warning texts come from decode, which reads a static character table
 * filled once when the class loads. dispatch exposes either wrapped client by a string key.
 */
package com.dralatec.traceback.ads;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Forwards every callback to the secondary client first (failures are only logged),
 * then to the primary client, or to the default implementation when there is none.
 */
public final class DualWebChromeClient extends WebChromeClient implements ActionDispatcher {
  /**
   * Shared character table that decode reads slices from; filled once in the static initializer
   * and never written again.
   */
  private static char[] encodedChars;
  /**
   * Mixing value that decode multiplies by each character's position within a decoded string.
   */
  private static long xorKey;
  /**
   * Client whose results WebView actually receives; when null, every callback falls back to the
   * base WebChromeClient behaviour.
   */
  private WebChromeClient primary;
  /**
   * Client that is called first and whose return values are always discarded. Because the call
   * sits inside the try block, a null secondary only causes a NullPointerException that is caught
   * and logged, and primary still runs.
   */
  private WebChromeClient secondary;

  static {
    try {
      java.nio.CharBuffer data = ByteBuffer.wrap(""
          .getBytes("ISO-8859-1")).asCharBuffer();
      // ISO-8859-1 maps each char to one byte, and asCharBuffer joins byte pairs in big-endian
      // order, so the table holds half as many chars as there are bytes, capped at 1051. The cap
      // matches the furthest slice decode needs: offset 1031 plus length 20 equals 1051.
      char[] cs = new char[Math.min(1051, data.remaining())];
      data.get(cs);
      encodedChars = cs;
      xorKey = -7099274985026490706L;
    } catch (Throwable th) {
      // getBytes with a charset name declares a checked exception; sneakyThrow rethrows it
      // unchanged, and because it escapes a static initializer the JVM reports it wrapped in
      // ExceptionInInitializerError.
      throw sneakyThrow(th);
    }
  }

  /**
   * No null checks here; see the primary and secondary fields for how a null value for either one
   * is handled.
   */
  public DualWebChromeClient(WebChromeClient primary, WebChromeClient secondary) {
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  public final void onProgressChanged(WebView view, int newProgress) {
    // Secondary goes first so that a failure in it is logged before primary runs, and that failure
    // can never stop primary or the default from seeing the event.
    try {
      secondary.onProgressChanged(view, newProgress);
    } catch (Throwable th) {
      // The first decoded string, with offset 0 and length 24, is the tag shared by every warning
      // in this class; the second picks a message slice for this particular callback.
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\0', 38, 24).intern(), th);
    }
    // Primary, if set, takes the place of the base call; the return keeps both from running.
    if (this.primary != null) {
      primary.onProgressChanged(view, newProgress);
      return;
    }
    super.onProgressChanged(view, newProgress);
  }

  @Override
  public final void onReceivedTitle(WebView view, String title) {
    try {
      secondary.onReceivedTitle(view, title);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\u8e69', 36, 62).intern(), th);
    }
    if (this.primary == null) {
      super.onReceivedTitle(view, title);
      return;
    }
    primary.onReceivedTitle(view, title);
  }

  @Override
  public final void onReceivedIcon(WebView view, Bitmap icon) {
    try {
      secondary.onReceivedIcon(view, icon);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\u85d2', 35, 98).intern(), th);
    }
    if (this.primary == null) {
      super.onReceivedIcon(view, icon);
      return;
    }
    primary.onReceivedIcon(view, icon);
  }

  @Override
  public final void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    try {
      secondary.onReceivedTouchIconUrl(view, url, precomposed);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\ue444', 43, 133).intern(), th);
    }
    if (this.primary != null) {
      primary.onReceivedTouchIconUrl(view, url, precomposed);
      return;
    }
    super.onReceivedTouchIconUrl(view, url, precomposed);
  }

  @Override
  public final void onShowCustomView(View view, CustomViewCallback callback) {
    try {
      secondary.onShowCustomView(view, callback);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\u8479', 37, 176).intern(), th);
    }
    if (this.primary != null) {
      primary.onShowCustomView(view, callback);
      return;
    }
    super.onShowCustomView(view, callback);
  }

  @Deprecated
  @Override
  public final void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
    try {
      secondary.onShowCustomView(view, requestedOrientation, callback);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\u8479', 37, 176).intern(), th);
    }
    if (this.primary != null) {
      primary.onShowCustomView(view, requestedOrientation, callback);
      return;
    }
    super.onShowCustomView(view, requestedOrientation, callback);
  }

  @Override
  public final void onHideCustomView() {
    try {
      secondary.onHideCustomView();
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\uc981', 37, 213).intern(), th);
    }
    if (this.primary != null) {
      primary.onHideCustomView();
      return;
    }
    super.onHideCustomView();
  }

  /**
   * Both clients receive the same resultMsg, but only the return value of primary or the default
   * tells WebView whether a new window is being created.
   */
  @Override
  public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
    try {
      secondary.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\0', 35, 250).intern(), th);
    }
    if (this.primary == null)
      return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    else
      return primary.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
  }

  @Override
  public final void onRequestFocus(WebView view) {
    try {
      secondary.onRequestFocus(view);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\0', 35, 285).intern(), th);
    }
    if (this.primary == null) {
      super.onRequestFocus(view);
      return;
    }
    primary.onRequestFocus(view);
  }

  @Override
  public final void onCloseWindow(WebView window) {
    try {
      secondary.onCloseWindow(window);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\0', 34, 320).intern(), th);
    }
    if (this.primary != null) {
      primary.onCloseWindow(window);
      return;
    }
    super.onCloseWindow(window);
  }

  @Override
  public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    try {
      secondary.onJsAlert(view, url, message, result);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\0', 30, 354).intern(), th);
    }
    // For the JS dialog callbacks, the boolean that decides whether the dialog counts as handled
    // comes only from primary or the default; whatever secondary returns for the same JsResult is
    // ignored.
    return this.primary == null ? super.onJsAlert(view, url, message, result) : primary.onJsAlert(view, url, message, result);
  }

  @Override
  public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
    try {
      secondary.onJsConfirm(view, url, message, result);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\0', 32, 384).intern(), th);
    }
    return this.primary == null ? super.onJsConfirm(view, url, message, result) : primary.onJsConfirm(view, url, message, result);
  }

  @Override
  public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
    try {
      secondary.onJsPrompt(view, url, message, defaultValue, result);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\0', 31, 416).intern(), th);
    }
    return this.primary == null
            ? super.onJsPrompt(view, url, message, defaultValue, result) : primary.onJsPrompt(view, url, message, defaultValue, result);
  }

  @Override
  public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
    try {
      secondary.onJsBeforeUnload(view, url, message, result);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\u79a3', 37, 447).intern(), th);
    }
    if (this.primary != null)
      return primary.onJsBeforeUnload(view, url, message, result);
    else
      return super.onJsBeforeUnload(view, url, message, result);
  }

  /**
   * Deprecated callbacks are still forwarded, so a wrapped client that overrides them behaves
   * exactly as it would without the wrapper.
   */
  @Deprecated
  @Override
  public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
    try {
      secondary.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\u2ae5', 44, 484).intern(), th);
    }
    if (this.primary != null) {
      primary.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    } else {
      super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    }
  }

  @Deprecated
  @Override
  public final void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
    try {
      secondary.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\0', 45, 528).intern(), th);
    }
    if (this.primary == null)
      super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
    else
      primary.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
  }

  @Override
  public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    try {
      secondary.onGeolocationPermissionsShowPrompt(origin, callback);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\u6add', 55, 573).intern(), th);
    }
    if (this.primary == null)
      super.onGeolocationPermissionsShowPrompt(origin, callback);
    else
      primary.onGeolocationPermissionsShowPrompt(origin, callback);
  }

  @Override
  public final void onGeolocationPermissionsHidePrompt() {
    try {
      secondary.onGeolocationPermissionsHidePrompt();
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\0', 55, 628).intern(), th);
    }
    if (this.primary == null) {
      super.onGeolocationPermissionsHidePrompt();
    } else {
      primary.onGeolocationPermissionsHidePrompt();
    }
  }

  @Override
  public final void onPermissionRequest(PermissionRequest request) {
    try {
      secondary.onPermissionRequest(request);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\0', 40, 683).intern(), th);
    }
    if (this.primary != null) {
      primary.onPermissionRequest(request);
    } else {
      super.onPermissionRequest(request);
    }
  }

  @Override
  public final void onPermissionRequestCanceled(PermissionRequest request) {
    try {
      secondary.onPermissionRequestCanceled(request);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\u53cf', 48, 723).intern(), th);
    }
    if (this.primary == null) {
      super.onPermissionRequestCanceled(request);
    } else {
      primary.onPermissionRequestCanceled(request);
    }
  }

  /**
   * Same pattern with no arguments: secondary's boolean is dropped, and primary's or the default's
   * answer is returned.
   */
  @Deprecated
  @Override
  public final boolean onJsTimeout() {
    try {
      secondary.onJsTimeout();
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\u982c', 32, 771).intern(), th);
    }
    if (this.primary != null)
      return primary.onJsTimeout();
    else
      return super.onJsTimeout();
  }

  @Deprecated
  @Override
  public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
    try {
      secondary.onConsoleMessage(message, lineNumber, sourceID);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\0', 37, 803).intern(), th);
    }
    if (this.primary != null) {
      primary.onConsoleMessage(message, lineNumber, sourceID);
    } else {
      super.onConsoleMessage(message, lineNumber, sourceID);
    }
  }

  /**
   * Uses the same warning message slice as the deprecated three-argument overload, so log lines
   * alone cannot tell the two apart.
   */
  @Override
  public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    try {
      secondary.onConsoleMessage(consoleMessage);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\0', 37, 803).intern(), th);
    }
    if (this.primary == null) {
      return super.onConsoleMessage(consoleMessage);
    } else {
      return primary.onConsoleMessage(consoleMessage);
    }
  }

  @Override
  public final Bitmap getDefaultVideoPoster() {
    try {
      // Getter callbacks are still invoked on secondary, for any side effects, even though the
      // Bitmap it builds is thrown away.
      secondary.getDefaultVideoPoster();
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\ufff3', 42, 840).intern(), th);
    }
    return this.primary == null ? super.getDefaultVideoPoster() : primary.getDefaultVideoPoster();
  }

  @Override
  public final View getVideoLoadingProgressView() {
    try {
      secondary.getVideoLoadingProgressView();
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\0', 48, 882).intern(), th);
    }
    return this.primary == null ? super.getVideoLoadingProgressView() : primary.getVideoLoadingProgressView();
  }

  @Override
  public final void getVisitedHistory(ValueCallback<String[]> callback) {
    try {
      secondary.getVisitedHistory(callback);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\u37f2', 38, 930).intern(), th);
    }
    if (this.primary == null)
      super.getVisitedHistory(callback);
    else
      primary.getVisitedHistory(callback);
  }

  /**
   * Both clients are handed the same filePathCallback; the boolean returned to WebView, which says
   * whether a chooser will answer, comes from primary or the default only.
   */
  @Override
  public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
    try {
      secondary.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    } catch (Throwable th) {
      Logger2.logWarning(decode('\u1a52', 24, 0).intern(), decode('\ub547', 38, 968).intern(), th);
    }
    return this.primary == null ? super.onShowFileChooser(webView, filePathCallback, fileChooserParams) : primary.onShowFileChooser(webView, filePathCallback, fileChooserParams);
  }

  // Returns one of the wrapped clients for a known action name, otherwise null.
  @Override
  public final Object dispatch(String origin, List<Object> args, EventCallback callback, ScopeMap scope) {
    // The cheap int comparison rules out most keys before the full equals runs, and equals is
    // still needed because different strings can share a hash code. A null origin throws a
    // NullPointerException here.
    int hashCode = origin.hashCode();
    if (hashCode == 1442029578 && origin.equals(decode('\0', 25, 1006).intern())) {
      // Returns the field itself, which may be null; callers cannot tell that apart from an
      // unknown key.
      return primary;
    }
    if (hashCode == 1395849045 && origin.equals(decode('\uf0a2', 20, 1031).intern())) {
      return secondary;
    }
    // Any other origin, and args, callback and scope in every case, are ignored.
    return null;
  }

  // Decodes a string of the given length from the shared character table.
  private static String decode(char key, int length, int offset) {
    // Guard against reading past the table: for example, offset 1031 with length 20 needs at least
    // 1051 entries, and a shorter table yields "" instead of an ArrayIndexOutOfBoundsException.
    if (offset + length > encodedChars.length) return "";
    char[] cs = new char[length];
    for (int index = 0; index < length; index++) {
      // index * xorKey is computed in long arithmetic and may overflow and wrap; the XOR chain is
      // then cut down to its low 16 bits by the char cast. At index 0 the product is zero, so the
      // first output char is simply the table entry XOR key.
      cs[index] = (char) (int) (encodedChars[offset + index] ^ index * xorKey ^ key);
    }
    return new String(cs);
  }

  /**
   * Generic erasure makes the cast to T unchecked, so any Throwable, checked or not, is rethrown
   * without a throws clause. The RuntimeException return type is never produced; it only lets
   * callers write throw sneakyThrow(th) so the compiler treats the path as ending.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
