// Stand-in for maio's SDK: not the real SDK; only what this project's code uses.
package jp.maio.sdk.android;

public enum FailNotificationReason {
}
