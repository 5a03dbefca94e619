/*
 * Asks the identifier SDK for the device's OAID and hands it to an OaidCallback. requestOaid
 * starts the SDK with this object as listener and only logs the returned code. The identifier
 * arrives through OnSupport, which reads the three ids, logs the OAID and passes it to the
 * callback if one is set.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper implements IIdentifierListener {
    public OaidCallback callback;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    public void requestOaid(Context context) {
        long time = System.currentTimeMillis();
        int code = initSdk(context);
        Log.e("模糊排查",""+code);
        long time2 = System.currentTimeMillis();
        Log.d(OaidHelper.class.getSimpleName(), "return value: " + String.valueOf(code));
    }

    public final int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier ends the call and the callback is not invoked.
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        Log.e("模糊排查1",""+oaid);
        String idStr = builder.toString();
        if (callback != null) {
            callback.onOaid(oaid);
        }
    }

    public interface OaidCallback {
        void onOaid(String oaid);
    }
}
