/*
 * Scheduled job built on ak.a. When its callback fires, it passes the result of
 * ak.a(context).a(hr.AwakeInfoUploadWaySwitch.a(), 0) to eq.a(context).a. The job id and name go
 * to the base class.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.push.eq;
import com.xiaomi.push.hr;
import com.xiaomi.push.service.ak;

public final class AwakeInfoUploadTask extends ak.a {

    public final Context context;

    public AwakeInfoUploadTask(int jobId, String name, Context context) {
        super(jobId, name);
        this.context = context;
    }

    @Override
    public void onCallback() {
        eq.a(context).a(ak.a(context).a(hr.AwakeInfoUploadWaySwitch.a(), 0));
    }

}
