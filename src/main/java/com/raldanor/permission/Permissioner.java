/*
 * Requests an ordered list of Android permissions one at a time and reports the outcome once
 * through the callback, with onSuccess after every entry is granted or onFail when the user gives
 * up. Ordinary runtime permissions go through the system request dialog. The two pseudo names open
 * their special settings pages instead. When the system will no longer ask, the user is offered
 * the app details page. The host activity has to forward onRequestPermissionsResult,
 * onActivityResult and onResume, which continue the walk from mRequestPosition. A stored
 * per-permission boolean defaulting to true marks names that have never been requested, so a
 * permanent denial can be told apart from a first request.
 */
package com.raldanor.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Each instance drives one run over its array, and the run state lives in the fields below, so one
 * instance belongs to one activity.
 */
public class Permissioner {
    // Pseudo permission names that stand for special settings pages instead of runtime permissions
    private static final String ACTION_MANAGE_OVERLAY_PERMISSION = "ACTION_MANAGE_OVERLAY_PERMISSION";
    private static final String ACTION_MANAGE_WRITE_SETTINGS = "ACTION_MANAGE_WRITE_SETTINGS";

    /**
     * True while a run is in progress, so a repeated start call returns early. Every path that
     * ends in onSuccess or onFail clears it. The three forwarded callbacks ignore events while it
     * is false.
     */
    private boolean star = false;
    /**
     * Handled in array order; null or empty means there is nothing to request and start succeeds
     * at once.
     */
    private String[] mPermissions;
    private Activity mPermissionActivity;
    /**
     * The same code is used for runtime requests and for startActivityForResult, so both kinds of
     * result are recognised in the callbacks by this value alone.
     */
    private int mRequestCode;
    private PUDOnRequestPermissionsResultCallback mResultCallback;
    /**
     * Name of the entry whose settings page was opened last, so onResume can recheck it when the
     * activity returns; onActivityResult clears it when the page's result arrives there.
     */
    private String mOnResumePermission;
    /**
     * Index of the entry being handled now; reaching mPermissions.length means every entry is
     * done.
     */
    private int mRequestPosition = 0;

    /**
     * Only stores the arguments; nothing is checked or requested until start is called.
     */
    public Permissioner(String[] permission, Activity activity, int requestCode, PUDOnRequestPermissionsResultCallback callback) {
        this.mPermissions = permission;
        this.mPermissionActivity = activity;
        this.mRequestCode = requestCode;
        this.mResultCallback = callback;
    }


    /**
     * Reports whether a run is in progress, that is, whether a result is still pending.
     */
    public boolean isStar() {
        return star;
    }


    /**
     * Starts a run. Before M, or with a target SDK below M, permissions are granted at install
     * time, so success is reported at once and star is reset so a later call can run again.
     * Otherwise a missing entry triggers the walk, optionally behind a confirmation dialog; if
     * nothing is missing, success follows at once.
     */
    public void star(boolean haveDialog) {
        if (isStar()) {
            return;
        }
        star = true;
        if (mPermissions == null || mPermissions.length == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mPermissionActivity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            star = false;
            mResultCallback.onSuccess();
        } else {
            boolean needRequest = false;
            // Stops at the first missing entry only to decide whether any request is needed. The
            // index stored here is overwritten with 0 by starRequestPermission, so it does not
            // choose where the walk begins.
            for (int i = 0; i < mPermissions.length; i++) {
                if (ACTION_MANAGE_OVERLAY_PERMISSION.equals(mPermissions[i])) {
                    if (!Settings.canDrawOverlays(mPermissionActivity)) {
                        needRequest = true;
                        mRequestPosition = i;
                        break;
                    }
                } else if (ACTION_MANAGE_WRITE_SETTINGS.equals(mPermissions[i])) {
                    if (!Settings.System.canWrite(mPermissionActivity)) {
                        needRequest = true;
                        mRequestPosition = i;
                        break;
                    }
                } else if (ContextCompat.checkSelfPermission(mPermissionActivity, mPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    needRequest = true;
                    mRequestPosition = i;
                    break;
                }
            }
            if (needRequest) {
                if (haveDialog) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mPermissionActivity);
                    dialog.setTitle("提示");
                    dialog.setMessage("即将开始权限申请，请勿拒绝任何一个权限，否则将导致游戏无法进入，谢谢");
                    dialog.setPositiveButton("开始", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            starRequestPermission();
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining the intro dialog makes no request, ends the run and
                            // reports failure.
                            Toast.makeText(mPermissionActivity, "您已取消权限申请，游戏初始化失败", Toast.LENGTH_LONG).show();
                            star = false;
                            mResultCallback.onFail();
                        }
                    });
                    // Not cancelable, so back or an outside tap cannot dismiss it and leave the
                    // run with star set and no outcome.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    starRequestPermission();
                }
            } else {
                star = false;
                mResultCallback.onSuccess();
            }
        }
    }

    /**
     * Restarts at index 0. Entries that are already granted are skipped by requestPermission, so
     * restarting costs only checks. For example, with {granted A, missing B} the walk skips A and
     * asks for B.
     */
    private void starRequestPermission() {
        mRequestPosition = 0;
        requestPermission(mRequestPosition);
    }

    /**
     * Handles one entry and returns after starting at most one request, dialog or settings page;
     * the answer arrives later through the forwarded callbacks. Granted entries advance
     * mRequestPosition and recurse on it. For example, {A granted, B granted, C missing} goes 0 →
     * 1 → 2 and asks for C, and if all are granted it reaches 3 and succeeds.
     */
    private void requestPermission(int position) {
        if (position >= mPermissions.length) {
            star = false;
            mResultCallback.onSuccess();
        } else {
            // A one-element request keeps grantResults[0] in the result callback tied to this
            // entry.
            String[] permission = new String[]{mPermissions[position]};
            if (ACTION_MANAGE_OVERLAY_PERMISSION.equals(mPermissions[position]) && Settings.canDrawOverlays(mPermissionActivity)) {
                mRequestPosition++;
                requestPermission(mRequestPosition);
            } else if (ACTION_MANAGE_WRITE_SETTINGS.equals(mPermissions[position]) && Settings.System.canWrite(mPermissionActivity)) {
                mRequestPosition++;
                requestPermission(mRequestPosition);
            } else if (ContextCompat.checkSelfPermission(mPermissionActivity, mPermissions[position]) == PackageManager.PERMISSION_GRANTED) {
                mRequestPosition++;
                requestPermission(mRequestPosition);
            } else if (ACTION_MANAGE_OVERLAY_PERMISSION.equals(mPermissions[position])) {
                // Recorded before leaving, so onResume knows which entry to recheck if the
                // activity resumes with it still set.
                mOnResumePermission = mPermissions[position];
                Intent setIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mPermissionActivity.getPackageName()));
                mPermissionActivity.startActivityForResult(setIntent, mRequestCode);
            } else if (ACTION_MANAGE_WRITE_SETTINGS.equals(mPermissions[position])) {
                mOnResumePermission = mPermissions[position];
                Intent setIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + mPermissionActivity.getPackageName()));
                mPermissionActivity.startActivityForResult(setIntent, mRequestCode);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(mPermissionActivity, mPermissions[position])
                    || PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).loadBooleanKey(permission[0], true)) {
                // Asked through the system when a rationale is due (denied before) or the stored
                // flag is still true (never asked). Otherwise the system would no longer show its
                // dialog, which is taken to mean a permanent denial.
                ActivityCompat.requestPermissions(mPermissionActivity, permission, mRequestCode);
                // Cleared after the first request, so later a false flag together with no
                // rationale marks the case in which the system will not ask again.
                PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).saveBooleanKey(permission[0], false);
            } else {
                // The system will not show its own dialog here, so the user is offered the app
                // details page to grant the permission by hand.
                AlertDialog.Builder dialog = new AlertDialog.Builder(mPermissionActivity);
                dialog.setTitle("提示");
                dialog.setMessage("需要赋予权限：" + mPermissions[mRequestPosition] + "，不开启将无法正常工作！");
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Toast.makeText(mPermissionActivity, "申请权限失败，请手动至\"设置\"-\"应用权限\"页面设置，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                        star = false;
                        mResultCallback.onFail();
                    }
                });
                dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Set only when the user chooses the settings page, so onResume rechecks
                        // this entry on return.
                        mOnResumePermission = mPermissions[mRequestPosition];
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + mPermissionActivity.getPackageName()));
                        mPermissionActivity.startActivityForResult(intent, mRequestCode);
                    }
                });
                dialog.create().show();
            }
        }
    }

    /**
     * Continues the walk after a system request. Only the first grant result is read, which
     * matches the one-element requests.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!star) {
            return;
        }
        // Results for other request codes, and results on platforms without runtime permissions,
        // belong to other code and are left alone.
        if (requestCode != mRequestCode || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mPermissionActivity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            return;
        }
        // Covers an explicit denial and an empty result array, which occurs when the request was
        // interrupted.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // find the permission that is currently being requested; an interrupted request
            // names none, and then stands for the current entry
            String permission = permissions.length == 0 && mRequestPosition < mPermissions.length ? mPermissions[mRequestPosition] : null;
            // Only a name equal to the current entry counts; a result for anything else leaves
            // permission null.
            for (String permissionTemp : permissions) {
                if (mRequestPosition < mPermissions.length && permissionTemp.equals(mPermissions[mRequestPosition])) {
                    permission = permissionTemp;
                }
            }
            // Not the current entry's result, so the walk stays where it is.
            if (TextUtils.isEmpty(permission)) {
                return;
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(mPermissionActivity, permission) || PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).loadBooleanKey(permission, true)) {
                Toast.makeText(mPermissionActivity, "请勿拒绝该权限，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                requestPermission(mRequestPosition);
            } else if (ActivityCompat.checkSelfPermission(mPermissionActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                // already granted: nothing to do
            } else {
                // Permanently denied, so the same choice as in requestPermission is offered: fail
                // the run, or open the app details page.
                AlertDialog.Builder dialog = new AlertDialog.Builder(mPermissionActivity);
                dialog.setTitle("提示");
                dialog.setMessage("需要赋予权限：" + mPermissions[mRequestPosition] + "，不开启将无法正常工作！");
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Toast.makeText(mPermissionActivity, "申请权限失败，请手动至\"设置\"-\"应用权限\"页面设置，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                        star = false;
                        mResultCallback.onFail();
                    }
                });
                dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mOnResumePermission = mPermissions[mRequestPosition];
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + mPermissionActivity.getPackageName()));
                        mPermissionActivity.startActivityForResult(intent, mRequestCode);
                    }
                });
                dialog.create().show();
            }
        } else {
            // Granted. At the last index the run succeeds; otherwise the next entry follows. For
            // example, with 3 entries, position 2 satisfies 2 >= 2 and succeeds.
            if (mRequestPosition >= mPermissions.length - 1) {
                star = false;
                mResultCallback.onSuccess();
            } else {
                mRequestPosition++;
                requestPermission(mRequestPosition);
            }
        }
    }

    /**
     * Continues after a settings page opened with mRequestCode returns, rechecking the current
     * entry directly, since these pages send back no grant result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!star) {
            return;
        }
        if (requestCode != mRequestCode || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mPermissionActivity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            return;
        }
        // Guards the array access below once the walk has already run past the end.
        if (mRequestPosition >= mPermissions.length) {
            return;
        }
        // The page's result is handled here. Android delivers onActivityResult before onResume, so
        // clearing the field stops onResume from handling the same return again.
        mOnResumePermission = null;
        if (ACTION_MANAGE_OVERLAY_PERMISSION.equals(mPermissions[mRequestPosition])) {
            if (Settings.canDrawOverlays(mPermissionActivity)) {
                // Same end test as for a runtime grant: the last entry succeeds, earlier ones move
                // on.
                if (mRequestPosition >= mPermissions.length - 1) {
                    star = false;
                    mResultCallback.onSuccess();
                } else {
                    mRequestPosition++;
                    requestPermission(mRequestPosition);
                }
            } else {
                Toast.makeText(mPermissionActivity, "请勿拒绝该权限，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                // Still not allowed, so the overlay page is reopened for the same entry.
                requestPermission(mRequestPosition);
                // The page is open again and its result comes here, so onResume leaves it alone.
                mOnResumePermission = null;
            }
        } else if (ACTION_MANAGE_WRITE_SETTINGS.equals(mPermissions[mRequestPosition])) {
            if (Settings.System.canWrite(mPermissionActivity)) {
                if (mRequestPosition >= mPermissions.length - 1) {
                    star = false;
                    mResultCallback.onSuccess();
                } else {
                    mRequestPosition++;
                    requestPermission(mRequestPosition);
                }
            } else {
                Toast.makeText(mPermissionActivity, "请勿拒绝该权限，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                requestPermission(mRequestPosition);
                // The page is open again and its result comes here, so onResume leaves it alone.
                mOnResumePermission = null;
            }
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(mPermissionActivity, mPermissions[mRequestPosition])
                || PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).loadBooleanKey(mPermissions[mRequestPosition], true)) {
            // Back from the app details page with the permission still askable by the system, so
            // it is requested through the normal dialog again.
            requestPermission(mRequestPosition);
        } else if (ActivityCompat.checkSelfPermission(mPermissionActivity, mPermissions[mRequestPosition]) == PackageManager.PERMISSION_GRANTED) {
            // Granted by hand on the details page, so the walk moves to the next entry.
            mRequestPosition++;
            requestPermission(mRequestPosition);
        } else {
            // Still permanently denied after the details page, so the fail-or-settings choice is
            // offered again.
            AlertDialog.Builder dialog = new AlertDialog.Builder(mPermissionActivity);
            dialog.setTitle("提示");
            dialog.setMessage("需要赋予权限：" + mPermissions[mRequestPosition] + "，不开启将无法正常工作！");
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Toast.makeText(mPermissionActivity, "申请权限失败，请手动至\"设置\"-\"应用权限\"页面设置，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                    star = false;
                    mResultCallback.onFail();
                }
            });
            dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    mOnResumePermission = mPermissions[mRequestPosition];
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + mPermissionActivity.getPackageName()));
                    mPermissionActivity.startActivityForResult(intent, mRequestCode);
                }
            });
            dialog.create().show();
        }
    }

    /**
     * Rechecks the entry whose settings page was opened once the activity resumes. It acts only
     * while mOnResumePermission is still set, which onActivityResult clears when it handles the
     * result itself.
     */
    public void onResume() {
        if (!star) {
            return;
        }
        if (mRequestPosition >= mPermissions.length) {
            return;
        }
        if (TextUtils.isEmpty(mOnResumePermission)) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mPermissionActivity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            return;
        }
        // The overlay page returned without the result being handled, so the user is warned and
        // the entry is requested again at its own index.
        if (ACTION_MANAGE_OVERLAY_PERMISSION.equals(mOnResumePermission)) {
            Toast.makeText(mPermissionActivity, "请勿拒绝该权限，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
            for (int i = 0; i < mPermissions.length; i++) {
                if (mOnResumePermission.equals(mPermissions[i])) {
                    requestPermission(i);
                    break;
                }
            }
        } else if (ACTION_MANAGE_WRITE_SETTINGS.equals(mPermissions[mRequestPosition])) {
            for (int i = 0; i < mPermissions.length; i++) {
                if (mOnResumePermission.equals(mPermissions[i])) {
                    requestPermission(i);
                    break;
                }
            }
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(mPermissionActivity, mOnResumePermission)
                || PUDSharedPreferences.getInstance(mPermissionActivity.getApplicationContext()).loadBooleanKey(mOnResumePermission, true)) {
            // Still askable through the system, so the request restarts at this entry's index.
            for (int i = 0; i < mPermissions.length; i++) {
                if (mOnResumePermission.equals(mPermissions[i])) {
                    requestPermission(i);
                    break;
                }
            }
        } else if (ActivityCompat.checkSelfPermission(mPermissionActivity, mOnResumePermission) == PackageManager.PERMISSION_GRANTED) {
            for (int i = 0; i < mPermissions.length; i++) {
                if (mOnResumePermission.equals(mPermissions[i])) {
                    // Granted, so the walk continues with the following index; when the entry is
                    // last, i + 1 equals the length and requestPermission reports success.
                    requestPermission(i + 1);
                    break;
                }
            }
        } else {
            // Still permanently denied. The field keeps its name, so a return from the details
            // page runs this check again unless onActivityResult clears it first.
            AlertDialog.Builder dialog = new AlertDialog.Builder(mPermissionActivity);
            dialog.setTitle("提示");
            dialog.setMessage("需要赋予权限：" + mOnResumePermission + "，不开启将无法正常工作！");
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Toast.makeText(mPermissionActivity, "申请权限失败，请手动至\"设置\"-\"应用权限\"页面设置，否则游戏将无法继续运行!!!", Toast.LENGTH_LONG).show();
                    star = false;
                    mResultCallback.onFail();
                }
            });
            dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + mPermissionActivity.getPackageName()));
                    mPermissionActivity.startActivityForResult(intent, mRequestCode);
                }
            });
            dialog.create().show();
        }
    }
}
