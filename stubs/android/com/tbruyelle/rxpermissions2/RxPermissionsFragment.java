// Stand-in for RxPermissions' RxPermissionsFragment (com.tbruyelle.rxpermissions2, not served by any reachable registry): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.ObservableEmitter;

/**
 * 没有界面的 Fragment，替 RxPermissions 发起权限申请并接收结果。
 */
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private ObservableEmitter<Boolean> emitter;

    void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
        // Keeps one emitter: a second request before the first answers replaces it; the library
        // tracks each permission separately.
        this.emitter = emitter;
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || emitter == null) {
            return;
        }
        boolean granted = grantResults.length == permissions.length;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        emitter.onNext(granted);
        emitter.onComplete();
        emitter = null;
    }
}
