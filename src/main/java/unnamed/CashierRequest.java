package unnamed;

import com.alipay.sdk.m.p.e;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierRequest extends e {

    @Override
    public JSONObject a() throws JSONException {
        // Request body is built from "cashier" and "main" through the inherited a(String, String)
        // helper.
        return a("cashier", "main");
    }

    @Override
    public boolean c() {
        return false;
    }
}
