/*
 * Presenter for address screens. Each public method turns the view's loading state on, sends one
 * API request through the shared ApiRequestManager with a ResultObserver, and passes that observer
 * to addDisposable. The observer turns loading off in both its success path and its showToast
 * path. On success it hands the outcome to the view: a province list, a saved notice or a deleted
 * notice. Every view call goes through getView(), so the constructor requires a non-null view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import cn.elveno.app.bean.ProvinceBean;
import cn.elveno.app.config.ActionResult;

import java.util.ArrayList;
import java.util.List;

public final class AddressPresenter extends BasePresenter<ProvinceView> {
    public AddressPresenter(Activity activity, ProvinceView view) {
        super(activity, view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public final void loadProvinces(int pid) {
        this.getView().setLoading(true);
        // A successful response with a null list still reaches the view as an empty list, so
        // showProvinces never receives null.
        ResultObserver callbackResult = new ResultObserver<List<? extends ProvinceBean>>() {
            @Override
            public void onSuccess(List<? extends ProvinceBean> data) {
                AddressPresenter.this.getView().setLoading(false);
                ProvinceView provinceView = AddressPresenter.this.getView();
                List<? extends ProvinceBean> data1;
                if (data != null) {
                    data1 = data;
                } else {
                    data1 = new ArrayList<ProvinceBean>();
                }

                provinceView.showProvinces(data1);
            }

            // Keeps the parent's handling of the message and also clears loading, so the indicator
            // does not stay on when the request ends without onSuccess.
            @Override
            public void showToast(String message) {
                super.showToast(message);
                AddressPresenter.this.getView().setLoading(false);
            }
        };
        // The observer is cast through the raw ApiCallback type because its element type, List<?
        // extends ProvinceBean>, does not match the List<ProvinceBean> that the API method
        // declares.
        ApiRequestManager.Companion.getInstance().getProvinces(pid, (ApiCallback<ActionResult<List<ProvinceBean>>>) (ApiCallback) callbackResult);
        // Hands the observer to the presenter's addDisposable, which keeps it with the presenter's
        // other disposables.
        this.addDisposable(callbackResult);
    }

    /**
     * Sends every field, including the id and the isDefault flag. The six strings must be
     * non-null. Success data is ignored and only onAddressSaved is reported.
     */
    public final void addAddress(int id,
                                 String name,
                                 String province,
                                 String city,
                                 String county,
                                 String address,
                                 String tel,
                                 int isDefault) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(province, "province");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(county, "county");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(tel, "tel");
        this.getView().setLoading(true);
        ResultObserver callbackResult = new ResultObserver<List<? extends Object>>() {
            @Override
            public void onSuccess(List<? extends Object> data) {
                AddressPresenter.this.getView().setLoading(false);
                AddressPresenter.this.getView().onAddressSaved();
            }

            @Override
            public void showToast(String message) {
                super.showToast(message);
                AddressPresenter.this.getView().setLoading(false);
            }
        };
        ApiRequestManager.Companion.getInstance().addAddress(id, name, province, city, county, address, tel, isDefault, (ApiCallback<ActionResult<List<Object>>>) (ApiCallback) callbackResult);
        this.addDisposable(callbackResult);
    }

    /**
     * Works like addAddress but calls addAddressDefault, which takes no id and no isDefault value.
     * The view gets the same onAddressSaved call on success.
     */
    public final void saveAddress(String name,
                                  String province,
                                  String city,
                                  String county,
                                  String address,
                                  String tel) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(province, "province");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(county, "county");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(tel, "tel");
        this.getView().setLoading(true);
        ResultObserver callbackResult = new ResultObserver<List<? extends Object>>() {
            @Override
            public void onSuccess(List<? extends Object> data) {
                AddressPresenter.this.getView().setLoading(false);
                AddressPresenter.this.getView().onAddressSaved();
            }

            @Override
            public void showToast(String message) {
                super.showToast(message);
                AddressPresenter.this.getView().setLoading(false);
            }
        };
        ApiRequestManager.Companion.getInstance().addAddressDefault(name, province, city, county, address, tel, (ApiCallback<ActionResult<List<Object>>>) (ApiCallback) callbackResult);
        this.addDisposable(callbackResult);
    }

    /**
     * Sends only the id. On success the returned list is ignored and the view gets
     * onAddressDeleted.
     */
    public final void deleteAddress(int id) {
        this.getView().setLoading(true);
        ResultObserver callbackResult = new ResultObserver<List<? extends Object>>() {
            @Override
            public void onSuccess(List<? extends Object> data) {
                AddressPresenter.this.getView().setLoading(false);
                AddressPresenter.this.getView().onAddressDeleted();
            }

            @Override
            public void showToast(String message) {
                super.showToast(message);
                AddressPresenter.this.getView().setLoading(false);
            }
        };
        ApiRequestManager.Companion.getInstance().getCategoryList(id, (ApiCallback<ActionResult<List<Object>>>) (ApiCallback) callbackResult);
        this.addDisposable(callbackResult);
    }

}
