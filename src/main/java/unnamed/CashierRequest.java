package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierRequest extends BaseRequest {

    @Override
    public JSONObject toJson() throws JSONException {
        // Request body is built from "cashier" and "main" through the BaseRequest helper.
        return BaseRequest.createJson("cashier", "main");
    }
}
