/*
 * A bottom-sheet dialog with three linked WheelViews for province, city and district, where each
 * lower level is loaded from the server by the parent's id. The first load runs through
 * fetchRegions, setCities and setDistricts, which select the first entry at each level. A user
 * scroll runs through fetchSubRegions, applyCities and applyDistricts, which only rebind the
 * wheels. Both paths call the same getProvinces request, and their level argument only picks which
 * setter handles the reply. Complete reads all three wheel positions, reports them to the listener
 * and dismisses the dialog.
 */
package unnamed;

import com.contrarywind.listener.OnItemSelectedListener;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.elveno.app.R;
import cn.elveno.app.bean.ProvinceBean;
import cn.elveno.app.config.ActionResult;

import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择器
 */
public final class ProvincePickerDialog extends BaseDialog {
    public final Context context;
    /**
     * The one-argument constructor leaves all three lists empty, so Complete does nothing until
     * they are filled.
     */
    public List<? extends ProvinceBean> provinces;
    public List<? extends ProvinceBean> cities;
    public List<? extends ProvinceBean> districts;
    public OnRegionSelectedListener listener;
    /**
     * The wheel listeners and set methods update these, but Complete overwrites all three from the
     * wheels' current positions before it notifies, so the wheel positions decide the result.
     */
    public ProvinceBean selectedProvince = null;
    public ProvinceBean selectedCity = null;
    public ProvinceBean selectedDistrict = null;

    public ProvincePickerDialog(Context mContext) {
        super(mContext, R.style.Loading_Dialog);
        this.context = mContext;
        this.provinces = new ArrayList<>();
        this.cities = new ArrayList<>();
        this.districts = new ArrayList<>();
    }

    public interface OnRegionSelectedListener {
        void onRegionSelected(ProvinceBean selectedProvince, ProvinceBean selectedCity, ProvinceBean selectedDistrict);
    }

    /**
     * Provinces come from the caller; cities and districts stay empty until the fetches started in
     * onCreate return.
     */
    public ProvincePickerDialog(Context context, List<? extends ProvinceBean> data, OnRegionSelectedListener listener){
        this(context);
        this.provinces = data;
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_region_picker);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            // Pinned to the bottom at full width and content height, like a bottom sheet.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        TextView mTvCancel = findViewById(R.id.mTvCancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProvincePickerDialog.this.dismissDialog();
            }
        });

        TextView mTvComplete = findViewById(R.id.mTvComplete);

        mTvComplete.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Returns with no message while any level is empty, for example before the
                // district fetch has returned.
                if (provinces.isEmpty() || cities.isEmpty() || districts.isEmpty()) {
                    return;
                }

                WheelView options1 = findViewById(R.id.options1);

                // Each list is indexed by its wheel's current position, so it must hold more items
                // than that position.
                selectedProvince = provinces.get(options1.getCurrentItem());
                options1= findViewById(R.id.options2);
                selectedCity = cities.get(options1.getCurrentItem());
                options1 = findViewById(R.id.options3);
                selectedDistrict = districts.get(options1.getCurrentItem());

                // The toasts are reached only when the list element at that position is null.
                if (selectedProvince == null) {
                    ToastUtils2.INSTANCE.showShortToast(context, "请选择省份");
                    return;
                } else if (selectedCity == null) {
                    ToastUtils2.INSTANCE.showShortToast(context, "请选择城市");
                    return;
                } else if (selectedDistrict == null) {
                    ToastUtils2.INSTANCE.showShortToast(context, "请选择地区");
                    return;
                }
                ProvincePickerDialog.OnRegionSelectedListener regionListener = listener;
                // A missing listener is skipped, but the dialog still closes.
                if (regionListener != null) {
                    regionListener.onRegionSelected(selectedProvince, selectedCity, selectedDistrict);
                }
                ProvincePickerDialog.this.dismissDialog();
            }
        });
        WheelView options1 = findViewById(R.id.options1);

        options1.setCyclic(false);

        options1 = findViewById(R.id.options2);
        options1.setCyclic(false);
        options1 = findViewById(R.id.options3);
        options1.setCyclic(false);
        // All wheels start at item 0, which matches the first-entry choice made by setCities and
        // setDistricts.
        options1 = findViewById(R.id.options1);
        options1.setCurrentItem(0);
        options1 = findViewById(R.id.options2);
        options1.setCurrentItem(0);
        options1 = findViewById(R.id.options3);
        options1.setCurrentItem(0);

        options1 = findViewById(R.id.options1);
        // Cities and districts are usually still empty here; their adapters are replaced once the
        // fetches return.
        options1.setAdapter(new ProvinceAdapterData(provinces));
        options1 = findViewById(R.id.options2);
        options1.setAdapter(new ProvinceAdapterData(cities));
        options1 = findViewById(R.id.options3);
        options1.setAdapter(new ProvinceAdapterData(districts));

         // Starts the first cascade. For provinces [A, B], A is selected and its cities are
         // requested; setCities then picks the first city and requests its districts. A null first
         // province sends parent id -1.
         if(!provinces.isEmpty()) {
                    selectedProvince = provinces.get(0);
                    ProvinceBean firstProvince = selectedProvince;
                    int provinceId = firstProvince != null ? firstProvince.id : -1;
                    fetchRegions(1, provinceId);
        }

        options1 = findViewById(R.id.options1);
        ((WheelView) options1).setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public final void onItemSelected(int index) {
                // A province scroll fetches its cities with level 1, and applyCities then fetches
                // districts for the city at the city wheel's position.
                if (!provinces.isEmpty()) {
                    selectedProvince = provinces.get(index);
                    int level = 1;

                    ProvinceBean province = selectedProvince;
                    int parentId = province != null ? province.id : -1;
                    fetchSubRegions(level, parentId);
                }

            }
        });
        options1 = findViewById(R.id.options2);
        ((WheelView) options1).setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public final void onItemSelected(int index) {
                if (!cities.isEmpty()) {
                    selectedCity = cities.get(index);
                    // Level 0 routes the reply to applyDistricts, so only the district wheel
                    // changes.
                    int level = 0;

                    ProvinceBean city = selectedCity;
                    int parentId = city != null ? city.id : -1;
                    fetchSubRegions(level, parentId);
                }

            }


        });
        options1 = findViewById(R.id.options3);
        ((WheelView) options1).setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public final void onItemSelected(int index) {
                if (!districts.isEmpty()) {
                    selectedDistrict = districts.get(index);
                }
            }

        });
    }

    /**
     * Both show and dismiss check isShowing first, so repeated calls do nothing.
     */
    public final void dismissDialog() {
        if (this.isShowing()) {
            this.dismiss();
        }

    }

    public final void showDialog() {
        if (!this.isShowing()) {
            this.show();
        }
    }

    /**
     * Looks up the wheel, so it works only after onCreate has set the content view. It selects the
     * first city and chains a district fetch; an empty list stops the chain.
     */
    public final void setCities(List<? extends ProvinceBean> data) {
        this.cities = data;
        WheelView cityWheel = findViewById(R.id.options2);

        cityWheel.setAdapter(new ProvinceAdapterData(data));

        if (!this.cities.isEmpty()) {
            selectedCity = this.cities.get(0);

            ProvinceBean firstCity = selectedCity;
            this.fetchRegions(0, firstCity != null ? firstCity.id : -1);
        }

    }

    public final void setDistricts(List<? extends ProvinceBean> data) {
        this.districts = data;
        WheelView districtWheel = findViewById(R.id.options3);

        districtWheel.setAdapter(new ProvinceAdapterData(data));

        if (!this.districts.isEmpty()) {
            selectedDistrict = this.districts.get(0);
        }

    }

    /**
     * Keeps the city wheel's current position and selectedCity, and fetches districts for the city
     * at that position.
     */
    public final void applyCities(List<? extends ProvinceBean> data) {
        this.cities = data;
        WheelView cityWheel = findViewById(R.id.options2);

        cityWheel.setAdapter(new ProvinceAdapterData(data));
        List<? extends ProvinceBean> cityList = this.cities;
        cityWheel = findViewById(R.id.options2);
        if (cityList.isEmpty()) {
            return;
        }

        int cityId = cityList.get(cityWheel.getCurrentItem()).id;
        this.fetchSubRegions(0, cityId);
    }

    /**
     * Rebinds the district wheel only; selectedDistrict is left as it was.
     */
    public final void applyDistricts(List<? extends ProvinceBean> data) {
        districts = data;
        WheelView districtWheel = findViewById(R.id.options3);


        districtWheel.setAdapter(new ProvinceAdapterData(data));

    }


    /**
     * Level 1 sends the reply to setCities and any other level to setDistricts; a null list is
     * treated as empty.
     */
    public final void fetchRegions(int level, int parentId) {
        ResultObserver callback = (new ResultObserver<List<? extends ProvinceBean>>() {

            @Override
            public void onSuccess(List<? extends ProvinceBean> list) {
                if (level == 1) {
                    ProvincePickerDialog.this.setCities(list != null ? list : new ArrayList<ProvinceBean>());
                } else {
                    ProvincePickerDialog.this.setDistricts(list != null ? list : new ArrayList<ProvinceBean>());
                }
            }
        });

        // Only onSuccess is overridden on this observer.
        ApiRequestManager.Companion.getInstance().getProvinces(parentId, (ApiCallback<ActionResult<List<ProvinceBean>>>) callback);
    }

    /**
     * Same request as fetchRegions, but level 1 routes to applyCities and any other level to
     * applyDistricts.
     */
    public final void fetchSubRegions(int level, int parentId) {
        ResultObserver callback = (new ResultObserver<List<? extends ProvinceBean>>() {

            @Override
            public void onSuccess(List<? extends ProvinceBean> list) {
                if (level == 1) {
                    ProvincePickerDialog.this.applyCities(list != null ? list : new ArrayList<ProvinceBean>());
                } else {
                    ProvincePickerDialog.this.applyDistricts(list != null ? list : new ArrayList<ProvinceBean>());
                }

            }
        });

        ApiRequestManager.Companion.getInstance().getProvinces(parentId, (ApiCallback<ActionResult<List<ProvinceBean>>>) callback);
    }
}
