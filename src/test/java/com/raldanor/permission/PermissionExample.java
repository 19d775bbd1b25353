package com.raldanor.permission;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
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

    private static final int CODE = 100;

    @Test
    public void walkTwoPermissions() {
        PermissionHost host = Robolectric.buildActivity(PermissionHost.class).setup().get();

        System.out.println("-- walk 1: the player grants each request");
        start(host, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        for (int i = 0; i < 2; i++) {
            String[] asked = shadowOf(host).getLastRequestedPermission().requestedPermissions;
            System.out.println("asked for " + asked[0] + ": granted");
            shadowOf(host).grantPermissions(asked);
            host.onRequestPermissionsResult(CODE, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        }

        System.out.println("-- walk 2: the player denies, then cancels the dialog");
        start(host, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        String[] asked = shadowOf(host).getLastRequestedPermission().requestedPermissions;
        System.out.println("asked for " + asked[0] + ": denied");
        host.onRequestPermissionsResult(CODE, asked, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog: " + shadowOf(dialog).getMessage() + " -> " + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
