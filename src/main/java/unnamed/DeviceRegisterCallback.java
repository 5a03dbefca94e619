/*
 * Observes device registration; on success it stores the current millisecond time under
 * FLAG_DEVICE, which registerDevice reads to limit registering to once a day.
 */
package unnamed;

import java.util.List;

/**
 * 获取device的callback
 *
 */
public final class DeviceRegisterCallback extends ResultObserver<List<? extends Object>> {

    @Override
    public void onSuccess(List<? extends Object> data) {
        PreferenceHelper.INSTANCE.putValue("GLOBAL_FLAG_FILE_NAME", "FLAG_DEVICE", System.currentTimeMillis());
    }

    @Override
    public void showToast(String message) {
    }
}
