/*
 * Drives Permissioner on a PermissionHost under Robolectric. walk starts it with callbacks that
 * record into outcome, asked reads the last recorded request, and answer or deliver hand a result
 * back the way the framework does. Each test steps the walk and checks what it asked for and how
 * it ended.
 */
package com.raldanor.permission;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionerTest {

    private static final int CODE = 42;
    /**
     * answer compares with == against these arrays, so callers must pass GRANTED or DENIED
     * themselves; an equal new array would not grant.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    /**
     * Holds the callbacks in order; comparing its text with "[onSuccess]" also checks that there
     * was exactly one.
     */
    private final List<String> outcome = new ArrayList<>();
    private PermissionHost host;

    @Before
    public void launchHost() {
        host = Robolectric.buildActivity(PermissionHost.class).setup().get();
    }

    private void walk(String... permissions) {
        host.permissioner = new Permissioner(permissions, host, CODE, new PUDOnRequestPermissionsResultCallback() {
            @Override
            public void onSuccess() {
                outcome.add("onSuccess");
            }

            @Override
            public void onFail() {
                outcome.add("onFail");
            }
        });
        host.permissioner.star(false);
    }

    private String[] asked() {
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        // Null when the walk made no request at all.
        return request == null ? null : request.requestedPermissions;
    }

    private void answer(String permission, int[] result) {
        if (result == GRANTED) {
            // Only grants update the shadow, so a denied permission stays unheld for later checks.
            shadowOf(host).grantPermissions(permission);
        }
        deliver(new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{permission})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, result));
    }

    /** Hands a result on as the framework does, which also ends the pending request. */
    private void deliver(Intent data) {
        shadowOf(host).internalCallDispatchActivityResult("@android:requestPermissions:", CODE, Activity.RESULT_OK, data);
    }

    @Test
    public void grantsOneAfterTheOther() {
        walk(CAMERA, RECORD_AUDIO);
        assertArrayEquals(new String[]{CAMERA}, asked());
        answer(CAMERA, GRANTED);
        // The second request appears only after the first is granted, and nothing is reported
        // until both are.
        assertArrayEquals(new String[]{RECORD_AUDIO}, asked());
        assertTrue(outcome.isEmpty());
        answer(RECORD_AUDIO, GRANTED);
        assertEquals("[onSuccess]", outcome.toString());
    }

    @Test
    public void nothingMissingSucceedsWithoutARequest() {
        shadowOf(host).grantPermissions(CAMERA, RECORD_AUDIO);
        walk(CAMERA, RECORD_AUDIO);
        // Both permissions are already held, so the walk finishes inside star without asking.
        assertNull(asked());
        assertEquals("[onSuccess]", outcome.toString());
    }

    @Test
    public void denialIsAskedAgainThenDeniedForGoodEndsInFail() {
        walk(CAMERA);
        // Set before the answer is delivered, so the walk sees the flag when it handles the denial
        // and asks again without a dialog.
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        ShadowActivity.PermissionsRequest first = shadowOf(host).getLastRequestedPermission();
        answer(CAMERA, DENIED);
        assertNotSame(first, shadowOf(host).getLastRequestedPermission());
        assertArrayEquals(new String[]{CAMERA}, asked());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // An interrupted request comes back with empty arrays, and is a denial too.
        ShadowActivity.PermissionsRequest second = shadowOf(host).getLastRequestedPermission();
        // Null data gives empty arrays in Activity's dispatch, and the walk asks again, as it does
        // for a denial.
        deliver(null);
        assertNotSame(second, shadowOf(host).getLastRequestedPermission());

        // With the flag cleared, the next denial is final: a dialog appears, and its negative
        // button ends the walk in onFail once the looper runs.
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        answer(CAMERA, DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[onFail]", outcome.toString());
    }

    @Test
    public void overlayPageAllowedGoesOn() {
        // This entry names a settings page, not a runtime permission; the walk opens the page with
        // startActivityForResult before it asks for CAMERA.
        walk("ACTION_MANAGE_OVERLAY_PERMISSION", CAMERA);
        ShadowActivity.IntentForResult page = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.intent.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // The result code is 0, and the test still expects CAMERA to be asked next once
        // canDrawOverlays is true.
        shadowOf(host).receiveResult(page.intent, 0, null);
        assertArrayEquals(new String[]{CAMERA}, asked());
    }

    @Test
    public void resultWithAnotherCodeIsIgnored() {
        walk(CAMERA);
        shadowOf(host).grantPermissions(CAMERA);
        // Called directly with a code other than CODE; even though CAMERA is now granted, the walk
        // must report nothing.
        host.onRequestPermissionsResult(CODE + 1, new String[]{CAMERA}, GRANTED);
        assertTrue(outcome.isEmpty());
    }
}
