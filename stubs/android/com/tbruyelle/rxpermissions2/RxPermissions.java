// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by any reachable registry): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 用 RxJava 2 申请运行时权限：已全部授予时直接答 true；否则弹系统的授权框，
 * 按用户的选择答是否全部授予。须在主线程订阅。
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // With no permissions this emits true, where the library throws
                // IllegalArgumentException for an empty request.
                if (allGranted(permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                FragmentManager fm = fragment.getChildFragmentManager();
                RxPermissionsFragment requester = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
                if (requester == null) {
                    requester = new RxPermissionsFragment();
                    fm.beginTransaction().add(requester, TAG).commitNow();
                }
                requester.request(permissions, emitter);
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
