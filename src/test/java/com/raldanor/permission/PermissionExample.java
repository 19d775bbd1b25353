/*
 * Builds a fresh Permissioner for each walk on the host, then acts as the framework. It reads each
 * request Robolectric recorded, marks grants in the shadow, and dispatches the answer as an
 * activity result. The host forwards that result to the walk, which prints onSuccess or onFail.
 */
package com.raldanor.permission;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Example: a host activity walks two runtime permissions under Robolectric, with this class as the
 * player. In the first walk the player grants both; in the second the player denies and then
 * cancels the dialog that follows.
 * Run: mvn -B test -Dtest=PermissionExample
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionExample {

    /**
     * Permissioner is given this code, and every answer is dispatched with it; PermissionerTest
     * shows that a result under another code is ignored.
     */
    private static final int CODE = 100;

    @Test
    public void walkTwoPermissions() {
        // setup() resumes the host before any walk exists, which is why PermissionHost.onResume
        // checks for null.
        PermissionHost host = Robolectric.buildActivity(PermissionHost.class).setup().get();

        System.out.println("-- walk 1: the player grants each request");
        start(host, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Two passes, because the walk asks for one permission at a time and asks for the next
        // only after a grant.
        for (int i = 0; i < 2; i++) {
            String[] asked = shadowOf(host).getLastRequestedPermission().requestedPermissions;
            System.out.println("asked for " + asked[0] + ": granted");
            // Granting in the shadow as well makes later permission checks on the host pass.
            shadowOf(host).grantPermissions(asked);
            answer(host, asked, PackageManager.PERMISSION_GRANTED);
        }

        System.out.println("-- walk 2: the player denies, then cancels the dialog");
        start(host, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        String[] asked = shadowOf(host).getLastRequestedPermission().requestedPermissions;
        System.out.println("asked for " + asked[0] + ": denied");
        // No rationale flag is set, so this denial leads to a dialog rather than a second request,
        // as in PermissionerTest.
        answer(host, asked, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog: " + shadowOf(dialog).getMessage() + " -> " + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Running the main looper lets the work queued by the click finish; PermissionerTest needs
        // the same step before onFail is seen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the player's answer on as the framework does, which also ends the pending request. */
    private static void answer(PermissionHost host, String[] asked, int result) {
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        // Activity sends a result whose who starts with this prefix to onRequestPermissionsResult,
        // reading the names and results from the two extras.
        shadowOf(host).internalCallDispatchActivityResult("@android:requestPermissions:", CODE, Activity.RESULT_OK, data);
    }

    private static void start(PermissionHost host, String... permissions) {
        host.permissioner = new Permissioner(permissions, host, CODE, new PUDOnRequestPermissionsResultCallback() {
            @Override
            public void onSuccess() {
                System.out.println("onSuccess");
            }

            @Override
            public void onFail() {
                System.out.println("onFail");
            }
        });
        host.permissioner.star(false);
    }
}
