/*
 * Bottom-anchored dialog that fetches the payment methods for an order, lists them with single
 * selection, and reports the chosen method's id on confirm. requestPayTypes replaces payTypes and
 * pushes the new list into a lazily built adapter. Item clicks flip the checked flags on that same
 * list, and confirm scans it for the first checked entry. The adapter is created by whichever
 * comes first, onCreate or a successful fetch, from the payTypes list current at that moment.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elveno.app.R;
import cn.elveno.app.bean.PayTypeBean;

import java.util.ArrayList;
import java.util.List;

public final class PayTypeDialog extends BaseDialog {

    /**
     * Kotlin property metadata for the lazy adapter delegate; getPayTypeAdapter reads its only
     * entry.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        PropertyReference1Impl adapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PayTypeDialog.class), "mPayTypeAdapter",
                "getMPayTypeAdapter()Lcn/elveno/app/ui/adapter/PayTypeAdapter;");
        Reflection.property1(adapterProperty);
        $$delegatedProperties = new KProperty[]{adapterProperty};
    }

    public final Context context;
    public OnPayTypeSelectedListener listener;

    /**
     * Starts at 1 and keeps the last confirmed id, so confirming with nothing checked repeats the
     * previous choice.
     */
    public int selectedIndex;
    public List<? extends PayTypeBean> payTypes;
    /**
     * Created once; later replacements of payTypes reach it only through setData.
     */
    public final Lazy payTypeAdapter$delegate = LazyKt.lazy(new Function0<PayTypeAdapter>() {
        @Override
        public final PayTypeAdapter invoke() {
            return new PayTypeAdapter(context, payTypes);
        }
    });

    public String orderSn = "";

    public PayTypeDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.selectedIndex = 1;
        this.payTypes = new ArrayList();
    }

    /**
     * The order number is stored for the request, and a null one is sent as an empty string.
     */
    public final void requestPayTypes(String orderSn) {
        this.orderSn = orderSn;
        // raw type: the API expects a callback for List<PayTypeBean>
        ApiCallback callback = new ResultObserver<List<? extends PayTypeBean>>() {
            // Error messages are ignored, so a failed fetch leaves the current list in place.
            @Override
            public void showToast(String message) {
            }

            @Override
            public void onSuccess(List<? extends PayTypeBean> list) {
                // A null result becomes an empty list, so later loops over payTypes never meet
                // null.
                payTypes = list != null  ? list : new ArrayList();
                getPayTypeAdapter().setData(payTypes);
            }
        };
        ApiClient.companion.getOrCreateInstance().getPayTypes(this.orderSn != null ? this.orderSn : "", callback);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_pay_type);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // getWindow may return null; when a window exists, the dialog is pinned to the bottom at
        // full width and content height.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        this.findViewById(R.id.mTvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The first checked entry wins; if none is checked, selectedIndex is left
                // unchanged.
                for (PayTypeBean bean : payTypes) {
                    if (bean.checked) {
                        selectedIndex = bean.id;
                        break;
                    }
                }
                // The listener is optional, and the dialog closes after it runs either way.
                if (null != listener) {
                    listener.onSelected(selectedIndex);
                }
                dismissIfShowing();
            }
        });

        RecyclerView mRvPayType = this.findViewById(R.id.mRvPayType);
        mRvPayType.setLayoutManager(new LinearLayoutManager(context));
        // Looks up the same RecyclerView again, so both references point to one view.
        RecyclerView mRvPayType2 = this.findViewById(R.id.mRvPayType);
        mRvPayType2.setAdapter(getPayTypeAdapter());
        getPayTypeAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Leaves exactly one entry checked, the clicked one; position must lie within
                // payTypes.
                int size = payTypes.size();
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        payTypes.get(position).checked = true;
                    } else {
                        payTypes.get(i).checked = false;
                    }
                }
                // A full refresh, so the previously checked row also redraws.
                getPayTypeAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * This and showIfHidden do nothing when the dialog is already in the target state.
     */
    public final void dismissIfShowing() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    public final void showIfHidden() {
        if (!this.isShowing()) {
            this.show();
        }
    }

    public final void setListener(OnPayTypeSelectedListener listener) {
        this.listener = listener;
    }

    public final PayTypeAdapter getPayTypeAdapter() {
        Lazy delegate = this.payTypeAdapter$delegate;
        // The property reference is fetched, but only the Lazy supplies the value.
        KProperty property = $$delegatedProperties[0];
        return (PayTypeAdapter) delegate.getValue();
    }

    public interface OnPayTypeSelectedListener {
        void onSelected(int payType);
    }

}
