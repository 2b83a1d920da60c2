package com.dralatec.traceback;

/**
 * Receives the id that stands for the user when the host gives none (the advertising id, or its fallback).
 */
public interface UidReadyCallback {
    void onUidReady(String uid);
}
