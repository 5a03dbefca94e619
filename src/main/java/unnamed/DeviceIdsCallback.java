/*
 * Bridges the OAID lookup to device registration: when OaidHelper reports an OAID, it is sent with
 * the two ids in the ObjectRef holders to getListByImei, with the DeviceRegisterCallback as
 * observer.
 */
package unnamed;

import kotlin.jvm.internal.Ref.ObjectRef;

import cn.elveno.app.config.ActionResult;

import java.util.List;

/**
 * 获取device ids callback
 *
 */
public final class DeviceIdsCallback implements OaidHelper.OaidCallback {

    public DeviceIdsCallback(ObjectRef<String> firstId, ObjectRef<String> secondId, DeviceRegisterCallback callback) {
        this.firstId = firstId;
        this.secondId = secondId;
        this.callback = callback;
    }

    @Override
    public final void onOaid(String ids) {
        // The holders are read when the OAID arrives, not at construction.
        ApiRequestManager.Companion.getInstance().getListByImei(firstId.element, secondId.element, ids,
                (ApiCallback<ActionResult<List<Object>>>) (ApiCallback) callback);
    }

    public final ObjectRef<String> firstId;

    public final ObjectRef<String> secondId;

    public final DeviceRegisterCallback callback;
}
