/*
 * Headless fragment that issues runtime permission requests and turns each answer into an RxJava
 * event. Callers register one PublishSubject per permission with putPendingRequest, then call
 * requestPermissions2. When the system replies with request code 42, dispatchPermissionResults
 * emits a Permission to each matching subject and completes it. pendingRequests is the state
 * shared by these steps.
 */
package unnamed;

import com.tbruyelle.rxpermissions2.Permission;
import io.reactivex.subjects.PublishSubject;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Proxy Fragment executing the permissions request logic and dispatching the request result to subject {@link PermissionSubject}
 */
public class PermissionFragment extends Fragment {
    public boolean logEnabled;
    /**
     * An entry lives from registration until its result is dispatched.
     */
    public Map<String, PublishSubject<Permission>> pendingRequests;

    public PermissionFragment() {
        pendingRequests = new HashMap<>();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps pendingRequests across activity recreation, so results that
        // arrive after a rotation still find their subjects.
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to the request code used by requestPermissions2 are handled.
        if (requestCode != 42) return;

        // Rationale flags are gathered per permission, index-aligned with permissions and
        // grantResults.
        boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];

        for (int i = 0; i < permissions.length; i++) {
            shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale
                    (permissions[i]);
        }
        dispatchPermissionResults(permissions, grantResults, shouldShowRequestPermissionRationale);
    }

    /**
     * Returns the subject previously stored for the permission, or null if there was none.
     */
    public PublishSubject<Permission> putPendingRequest(String permission, PublishSubject<Permission> subject) {
        return pendingRequests.put(permission, subject);
    }

    public boolean isPending(String permission) {
        return pendingRequests.containsKey(permission);
    }

    public void dispatchPermissionResults(String[] permissions, int[] grantResults, boolean[]
            shouldShowRequestPermissionRationale) {
        for (int i = 0, size = permissions.length; i < size; i++) {
            log("onRequestPermissionsResult  " + permissions[i]);
            // Find the corresponding subject
            PublishSubject<Permission> subject = pendingRequests.get(permissions[i]);
            if (subject == null) {
                // No subject found
                Log.e("RxPermissions", "RxPermissions.onRequestPermissionsResult invoked but " +
                        "didn't find the corresponding permission request.");
                // A missing subject ends the whole loop, so permissions after it in the array get
                // no result.
                return;
            }
            // The entry is removed before emitting, so isPending turns false and a later request
            // registers a fresh subject.
            pendingRequests.remove(permissions[i]);
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted,
                    shouldShowRequestPermissionRationale[i]));
            // Each subject gets exactly one Permission and then completes.
            subject.onComplete();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions2(String[] permissions) {
        requestPermissions(permissions, 42);
    }

    public PublishSubject<Permission> getSubject(String permission) {
        return pendingRequests.get(permission);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean isGranted(String permission) {
        return getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean isRevoked(String permission) {
        return getActivity().getPackageManager().isPermissionRevokedByPolicy(permission,
                getActivity().getPackageName());
    }

    public void log(String message) {
        if (logEnabled) {
            Log.d("RxPermissions", message);
        }
    }
}
