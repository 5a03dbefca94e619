/*
 * Single-method callback that receives a context together with a ResultData outcome.
 */
package unnamed;

import android.content.Context;

public interface ResultCallback {

    void onResult(Context context, ResultData resultData);

}
