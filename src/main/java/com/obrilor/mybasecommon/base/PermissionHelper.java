/*
 * Carries out the runtime-permission flow for BaseActivity by hand. Each request method calls the
 * granted hook when the group is already held. Otherwise it lets the activity show a rationale
 * when the system asks for one, or else asks the system with the group's request code.
 * handlePermissionResult maps that code back to the group's granted or denied hook. Overlay access
 * instead opens the settings screen and is checked again in handleOverlayResult. Rationale
 * callbacks hold the activity weakly and repeat the same request on proceed.
 */
package com.obrilor.mybasecommon.base;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class PermissionHelper {

    /**
     * One code per group. handlePermissionResult and handleOverlayResult switch on these, so the
     * codes must stay distinct, and another request in the activity using the same code would be
     * routed here too.
     */
    private static final int PHONE_STATE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int OVERLAY_REQUEST_CODE = 2;

    private static final int RECORD_AUDIO_REQUEST_CODE = 3;
    private static final int STORAGE_REQUEST_CODE = 4;
    private static final int LOCATION_REQUEST_CODE = 5;

    /**
     * Permission groups. hasSelfPermissions is true only if every name in a group is held, so one
     * missing name sends the whole group through the request.
     */
    private static final String[] PHONE_STATE_PERMISSIONS = new String[]{"android.permission.READ_PHONE_STATE"};
    private static final String[] CAMERA_PERMISSIONS = new String[]{"android.permission.CAMERA"};
    private static final String[] OVERLAY_PERMISSIONS = new String[]{"android.permission.SYSTEM_ALERT_WINDOW"};

    private static final String[] RECORD_AUDIO_PERMISSIONS = new String[]{"android.permission.RECORD_AUDIO"};
    private static final String[] STORAGE_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_NETWORK_STATE"};

    /**
     * Static helper only; no instances are created.
     */
    private PermissionHelper() {
    }

    /**
     * Example for phone state: if already granted, onPhoneStateGranted runs at once. If the user
     * refused before and the system wants a rationale, showPhoneStateRationale gets a callback.
     * Otherwise the system dialog opens with code 0, and its answer arrives in
     * handlePermissionResult.
     */
    static void requestPhoneStatePermission(BaseActivity activity) {
        if(PermissionUtils.hasSelfPermissions((Context) activity, PHONE_STATE_PERMISSIONS)) {
            activity.onPhoneStateGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PHONE_STATE_PERMISSIONS)) {
            activity.showPhoneStateRationale(new PermissionHelper.PhoneStatePermissionCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }

    }

    /**
     * Same three-way check as for phone state, with code 1 and the camera hooks.
     */
    static void requestCameraPermission(BaseActivity activity) {
        if(PermissionUtils.hasSelfPermissions((Context) activity, CAMERA_PERMISSIONS)) {
            activity.onCameraGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
            activity.showCameraRationale(new PermissionHelper.CameraPermissionCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
        }

    }

    /**
     * SYSTEM_ALERT_WINDOW is a special permission that the permission dialog does not grant. So
     * besides the normal check this accepts Settings.canDrawOverlays, and otherwise it opens the
     * settings screen for this package.
     */
    static void requestOverlayPermission(BaseActivity activity) {
        if(PermissionUtils.hasSelfPermissions((Context) activity, OVERLAY_PERMISSIONS) || Settings.canDrawOverlays(activity)){
            activity.onOverlayGranted();
        }else if(PermissionUtils.shouldShowRequestPermissionRationale(activity, OVERLAY_PERMISSIONS)){
            activity.showOverlayRationale(new PermissionHelper.OverlayPermissionCallback(activity));
        }else{
            // Settings.ACTION_MANAGE_OVERLAY_PERMISSION 是 API 23 才引入的
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            // The outcome comes back through the activity result with OVERLAY_REQUEST_CODE, not
            // through onRequestPermissionsResult.
            activity.startActivityForResult(intent, OVERLAY_REQUEST_CODE);
        }
    }

    /**
     * Same flow with code 3 and the record-audio hooks.
     */
    static void requestRecordAudioPermission(BaseActivity activity) {
        if(PermissionUtils.hasSelfPermissions((Context) activity, RECORD_AUDIO_PERMISSIONS)) {
            activity.onRecordAudioGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, RECORD_AUDIO_PERMISSIONS)) {
            activity.showRecordAudioRationale(new PermissionHelper.RecordAudioPermissionCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, RECORD_AUDIO_PERMISSIONS, RECORD_AUDIO_REQUEST_CODE);
        }
    }

    /**
     * Same flow with code 4; both storage names must be held for the granted hook to run.
     */
    static void requestStoragePermission(BaseActivity activity) {
        if(PermissionUtils.hasSelfPermissions((Context) activity, STORAGE_PERMISSIONS)) {
            activity.onStorageGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
            activity.showStorageRationale(new PermissionHelper.StoragePermissionCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    /**
     * No rationale branch: missing location access always goes straight to the system dialog with
     * code 5.
     */
    static void requestLocationPermission(BaseActivity activity) {
        if(PermissionUtils.hasSelfPermissions((Context) activity, LOCATION_PERMISSIONS)) {
            activity.onLocationGranted();
        } else {
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
        }
    }

    /**
     * Maps a dialog result to its group's hooks by request code; any other code, including the
     * overlay code, falls through with no callback.
     */
    static void handlePermissionResult(BaseActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case PHONE_STATE_REQUEST_CODE:
                // For apps targeting below API 23, the current permission state is checked
                // directly and a missing permission counts as denied. Otherwise verifyPermissions
                // needs every grant result to be PERMISSION_GRANTED: for camera, [GRANTED] calls
                // onCameraGranted and [DENIED] calls onCameraDenied.
                if(activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions((Context) activity, PHONE_STATE_PERMISSIONS)){
                    activity.onPhoneStateDenied();
                }else if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onPhoneStateGranted();
                }else{
                    activity.onPhoneStateDenied();
                }
                break;
            case CAMERA_REQUEST_CODE:
                if(activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions((Context) activity, CAMERA_PERMISSIONS)){
                    activity.onCameraDenied();
                }else if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onCameraGranted();
                }else{
                    activity.onCameraDenied();
                }
                break;
            case RECORD_AUDIO_REQUEST_CODE:
                if(activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions((Context) activity, RECORD_AUDIO_PERMISSIONS)){
                    activity.onRecordAudioDenied();
                }else if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onRecordAudioGranted();
                }else{
                    activity.onRecordAudioDenied();
                }
                break;
            case STORAGE_REQUEST_CODE:
                if(activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions((Context) activity, STORAGE_PERMISSIONS)){
                    activity.onStorageDenied();
                }else if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onStorageGranted();
                }else{
                    activity.onStorageDenied();
                }
                break;
            // Location reports only a grant: a missing permission on an app targeting below API 23
            // returns early, and a denial leaves the activity without a callback.
            case LOCATION_REQUEST_CODE:
                if(activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions((Context) activity, LOCATION_PERMISSIONS)){
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onLocationGranted();
                }
                break;
        }
    }

    /**
     * The settings screen returns no grant results, so for code 2 this re-reads the current state
     * and calls granted or denied; other codes are ignored.
     */
    static void handleOverlayResult(BaseActivity activity, int requestCode){
        if(requestCode == OVERLAY_REQUEST_CODE){
            if(PermissionUtils.hasSelfPermissions((Context) activity, OVERLAY_PERMISSIONS) || Settings.canDrawOverlays(activity)){
                activity.onOverlayGranted();
            }else{
                activity.onOverlayDenied();
            }
        }
    }

    /**
     * The weak reference lets the activity be collected while the rationale is pending. In that
     * case, both actions do nothing. proceed() repeats the request and cancel() reports a denial.
     */
    private static final class StoragePermissionCallback implements PermissionRequest {

        private final WeakReference<BaseActivity> activityRef;

        private StoragePermissionCallback(BaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            BaseActivity activity = this.activityRef.get();
            if(activity == null) {
                return;
            }
            // Re-sends the request with the storage code, so the answer lands in that case of
            // handlePermissionResult.
            ActivityCompat.requestPermissions(activity, PermissionHelper.STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            BaseActivity activity = this.activityRef.get();
            if(activity == null) {
                return;
            }
            activity.onStorageDenied();
        }
    }

    /**
     * Same weak-reference pattern as the storage callback, with code 3 and onRecordAudioDenied.
     */
    private static final class RecordAudioPermissionCallback implements PermissionRequest {

        private final WeakReference<BaseActivity> activityRef;

        private RecordAudioPermissionCallback(BaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            BaseActivity activity = this.activityRef.get();
            if(activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, PermissionHelper.RECORD_AUDIO_PERMISSIONS, RECORD_AUDIO_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            BaseActivity activity = this.activityRef.get();
            if(activity == null) {
                return;
            }
            activity.onRecordAudioDenied();
        }
    }

    /**
     * Same pattern with code 1 and onCameraDenied.
     */
    private static final class CameraPermissionCallback implements PermissionRequest {

        private final WeakReference<BaseActivity> activityRef;

        private CameraPermissionCallback(BaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            BaseActivity activity = this.activityRef.get();
            if(activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, PermissionHelper.CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            BaseActivity activity = this.activityRef.get();
            if(activity == null) {
                return;
            }
            activity.onCameraDenied();
        }
    }

    /**
     * proceed() reopens the overlay settings screen with OVERLAY_REQUEST_CODE. cancel() reports a denial.
     */
    private static final class OverlayPermissionCallback implements PermissionRequest {
        private final WeakReference<BaseActivity> activityRef;

        private OverlayPermissionCallback(BaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Opens the same settings screen as the direct path, so both routes return with
            // OVERLAY_REQUEST_CODE.
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, OVERLAY_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onOverlayDenied();
        }
    }

    /**
     * Same pattern with code 0 and onPhoneStateDenied.
     */
    private static final class PhoneStatePermissionCallback implements PermissionRequest {

        private final WeakReference<BaseActivity> activityRef;

        private PhoneStatePermissionCallback(BaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            BaseActivity activity = this.activityRef.get();
            if(activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, PermissionHelper.PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            BaseActivity activity = this.activityRef.get();
            if(activity == null) {
                return;
            }
            activity.onPhoneStateDenied();
        }
    }
}
