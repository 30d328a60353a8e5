/*
 * Checks runtime permissions and, for a FragmentActivity, requests the missing ones through a
 * RequestFragment added without any UI. That fragment asks the system, rechecks every requested
 * permission when the answer arrives, calls the PermissionCallback once and removes itself. For
 * other activities the request goes out directly and the answer reaches only the activity's own
 * onRequestPermissionsResult. The permanently-denied test pairs a denied permission with the
 * absence of a rationale, after which callers can open the app settings screen. Several public
 * arrays and methods are aliases that forward to one implementation.
 */
package com.obvinix.library.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: checks, requests whose results come back through a headless fragment, the
 * "permanently denied" test and the app settings screen.
 */
public final class PermissionUtil {

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Same array instance as STORAGE_PERMISSIONS, not a copy; LOCATION and PERMISSIONS below are
     * aliases in the same way.
     */
    public static final String[] STORAGE_PERMISSION = STORAGE_PERMISSIONS;
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] LOCATION = LOCATION_PERMISSIONS;
    public static final String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA};
    /**
     * Despite its general name, PERMISSIONS holds only the camera permission.
     */
    public static final String[] PERMISSIONS = CAMERA_PERMISSION;

    /**
     * Each request adds a new fragment under this tag without looking for an earlier one, so
     * several RequestFragments can be attached at once.
     */
    private static final String FRAGMENT_TAG = "PermissionUtil.RequestFragment";
    /**
     * Request code handed to the callback by the overloads that take none.
     */
    private static final int DEFAULT_REQUEST_CODE = 0;

    public interface PermissionCallback {
        /**
         * All requested permissions are granted; perms lists them all.
         */
        void onPermissionSucceed(int requestCode, List<String> perms);

        /**
         * perms lists the permissions that were denied.
         */
        void onPermissionFailed(int requestCode, List<String> perms);
    }

    /**
     * A null or empty list counts as granted, but a null context never does; one permission that
     * is not granted makes the whole result false.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        if (context == null) return false;
        if (perms == null) return true;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context, String... perms) {
        return hasPermissions(context, perms);
    }

    /**
     * Only permissions not yet granted are asked for; when all are already granted, the callback
     * runs synchronously before this returns, with the full list in the caller's order.
     */
    public static void requestPermissions(Activity activity, int requestCode, PermissionCallback callback, String... perms) {
        if (activity == null || perms == null) return;
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.onPermissionSucceed(requestCode, new ArrayList<>(Arrays.asList(perms)));
            return;
        }
        // Only a FragmentActivity can host the fragment that routes the answer to callback; on any
        // other activity callback is never called.
        if (activity instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.requestCode = requestCode;
            fragment.callback = callback;
            // perms keeps the full list so the answer can recheck all of them, while missing is
            // what the system is actually asked for.
            fragment.perms = perms;
            fragment.missing = missing.toArray(new String[0]);
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            // commitAllowingStateLoss lets the request start even after the activity saved its
            // state, where a plain commit would throw; the fragment's onCreate runs once the
            // transaction executes.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        } else {
            // A plain Activity gives no result back to this class.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public static void requestPermissions(Activity activity, PermissionCallback callback, String... perms) {
        requestPermissions(activity, DEFAULT_REQUEST_CODE, callback, perms);
    }

    public static void requestPermission(Activity activity, PermissionCallback callback, String... perms) {
        requestPermissions(activity, DEFAULT_REQUEST_CODE, callback, perms);
    }

    public static void request(Activity activity, PermissionCallback callback, String... perms) {
        requestPermissions(activity, DEFAULT_REQUEST_CODE, callback, perms);
    }

    /**
     * True when a permission of the list is denied and the system will no longer show its dialog
     * (no rationale any more), so only the settings screen can grant it.
     */
    public static boolean isPermanentlyDenied(Activity activity, List<String> perms) {
        // A permission that has never been requested also has no rationale, so it counts here as
        // soon as it is not granted; for example CAMERA never asked for gives true.
        if (activity == null || perms == null) return false;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasPermanentlyDenied(Activity activity, List<String> perms) {
        return isPermanentlyDenied(activity, perms);
    }

    public static boolean isPermissionDenied(Activity activity, List<String> perms) {
        return isPermanentlyDenied(activity, perms);
    }

    public static boolean hasDeniedPermission(Activity activity, List<String> perms) {
        return isPermanentlyDenied(activity, perms);
    }

    /**
     * True when the system would show a rationale for a permission of the list.
     */
    public static boolean shouldShowRationale(Activity activity, List<String> perms) {
        // Unlike isPermanentlyDenied, the grant state is not checked; only the rationale flag
        // decides.
        if (activity == null || perms == null) return false;
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) return true;
        }
        return false;
    }

    public static void openAppSettings(Activity activity) {
        if (activity == null) return;
        // Points at this app's details page in system settings; a failure to start it is only
        // logged.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openPermissionSettings(Activity activity) {
        openAppSettings(activity);
    }

    public static void handlePermissionDenied(Activity activity) {
        openAppSettings(activity);
    }

    /**
     * Headless fragment that asks for the missing permissions once it is attached, reports the
     * result and removes itself. Its own request code stays within the support library's range.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Code for the fragment's own request; the caller's requestCode is passed only to the
         * callback.
         */
        private static final int CODE = 0x51;
        /**
         * These fields are set by requestPermissions before the fragment is added and are not
         * saved, so a fragment recreated by the system has them null or zero.
         */
        int requestCode;
        PermissionCallback callback;
        String[] perms;
        String[] missing;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (missing == null) {
                // Recreated by the system without its request: nothing to report.
                remove();
                return;
            }
            // The answer arrives in onRequestPermissionsResult with CODE.
            requestPermissions(missing, CODE);
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(code, permissions, grantResults);
            // Answers for other codes are not this fragment's request.
            if (code != CODE) return;
            List<String> denied = new ArrayList<>();
            // Grant state is reread for every permission in perms instead of using grantResults:
            // with perms {CAMERA, RECORD_AUDIO} and only CAMERA granted, onPermissionFailed
            // receives [RECORD_AUDIO].
            for (String perm : perms) {
                if (ContextCompat.checkSelfPermission(getContext(), perm) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perm);
                }
            }
            // callback is cleared before removal, so this request is reported at most once.
            PermissionCallback cb = callback;
            callback = null;
            remove();
            if (cb == null) return;
            if (denied.isEmpty()) {
                cb.onPermissionSucceed(requestCode, new ArrayList<>(Arrays.asList(perms)));
            } else {
                cb.onPermissionFailed(requestCode, denied);
            }
        }

        private void remove() {
            // The fragment manager is null once the fragment is detached, and then nothing is
            // removed.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
