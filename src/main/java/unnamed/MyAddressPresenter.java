/*
 * Loads the user's address list and saves an address's default flag through ApiRequestManager,
 * reporting to UserAddressView. loadAddressList shows the list and then hands type back.
 * updateAddress brackets its request between showEmpty(true) and showEmpty(false), and on success
 * passes the same address object back. Each request's observer is registered through
 * addDisposable.
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.UserAddressBean;
import cn.elveno.app.config.ActionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's addresses and makes the chosen one the default.
 */
public final class MyAddressPresenter extends BasePresenter<UserAddressView> {
    public MyAddressPresenter(Activity activity, UserAddressView view) {
        super(activity, view);
    }

    /**
     * type 0 is a refresh; it is handed back through setAddressCount either way.
     */
    public final void loadAddressList(final int type) {
        ResultObserver<List<? extends UserAddressBean>> callback = new ResultObserver<List<? extends UserAddressBean>>() {
            @Override
            public void onSuccess(List<? extends UserAddressBean> data) {
                // A null list becomes an empty one, so showAddresses never gets null.
                MyAddressPresenter.this.getView().showAddresses(data != null ? data : new ArrayList<UserAddressBean>());
                // setAddressCount(type) follows on success and on the message path alike, so the
                // view hears back once per request.
                MyAddressPresenter.this.getView().setAddressCount(type);
            }

            @Override
            public void showToast(String message) {
                super.showToast(message);
                MyAddressPresenter.this.getView().setAddressCount(type);
            }
        };
        // The observer is cast through raw ApiCallback, so an observer typed for a wildcard list
        // fits the request's callback type.
        ApiRequestManager.Companion.getInstance().getUserAddresses(1, (ApiCallback<ActionResult<List<UserAddressBean>>>) (ApiCallback) callback);
        this.addDisposable(callback);
    }

    /**
     * Saves isDefault for the address; once saved, the view gets it as the chosen one.
     */
    public final void updateAddress(final UserAddressBean address, int isDefault) {
        // A null address returns before showEmpty(true), so the view is left untouched.
        if (address == null) {
            return;
        }
        // showEmpty(true) is paired with showEmpty(false) on both outcomes below. Any return added
        // after this point without that pairing would leave it set.
        this.getView().showEmpty(true);
        ResultObserver<List<? extends Object>> callback = new ResultObserver<List<? extends Object>>() {
            @Override
            public void onSuccess(List<? extends Object> data) {
                MyAddressPresenter.this.getView().showEmpty(false);
                // The address passed in goes back as it was; the response list is never read.
                MyAddressPresenter.this.getView().showDefaultAddress(address);
            }

            @Override
            public void showToast(String message) {
                super.showToast(message);
                MyAddressPresenter.this.getView().showEmpty(false);
            }
        };
        ApiRequestManager.Companion.getInstance().getListByPair(address.id, isDefault, (ApiCallback<ActionResult<List<Object>>>) (ApiCallback) callback);
        this.addDisposable(callback);
    }
}
