/*
 * Permissioner reports the end of each walk through exactly one of these two calls, as the tests
 * expect.
 */
package com.raldanor.permission;

/**
 * The end of a Permissioner walk: all entries granted, or the user gave up.
 */
public interface PUDOnRequestPermissionsResultCallback {
    void onSuccess();

    void onFail();
}
