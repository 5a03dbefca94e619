// Stand-in for RxPermissions (not served): answers each permission with the grant the system holds for the
// app now (there is no user here to answer a prompt).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.app.Activity;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> answers = new ArrayList<>();
        for (String p : permissions) {
            answers.add(new Permission(p, ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED,
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, p)));
        }
        return Observable.fromIterable(answers);
    }

    /** One answer for all: granted if every permission is, rationale if any asks for one. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().map(answers -> {
            boolean granted = true, rationale = false;
            for (Permission p : answers) {
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return new Permission(String.join(", ", permissions), granted, rationale);
        }).toObservable();
    }
}
