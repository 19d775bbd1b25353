/*
 * Minimal activity that forwards permission results, activity results and resumes to the
 * Permissioner a test puts in its field.
 */
package com.raldanor.permission;

import android.app.Activity;
import android.content.Intent;

/**
 * A host activity as Permissioner asks for: it forwards the three callbacks to its walk.
 */
public class PermissionHost extends Activity {

    /**
     * Package-private so that tests in this package can assign it before starting a walk.
     */
    Permissioner permissioner;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissioner.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        permissioner.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null during the resume that setup() performs before any walk is assigned.
        if (permissioner != null) {
            permissioner.onResume();
        }
    }
}
