/*
 * Shows a form for creating a new user address or editing an existing one, the mode chosen by
 * whether start() passes a UserAddressBean. onCreate reads the title and optional address from the
 * intent, prefills the fields in edit mode, and wires the save button and the region field.
 * Tapping the region field asks the presenter for provinces, which come back through
 * showProvinces, where the picker fills the region text. Save checks the inputs in order and then
 * calls the presenter. The presenter answers through onAddressSaved or onAddressDeleted, each of
 * which posts an event-bus message and then closes the screen.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.ProvinceBean
import cn.elveno.app.bean.UserAddressBean
import cn.elveno.app.widget.loading.LoadingProgress
import kotlinx.android.synthetic.main.activity_alter_add_address.*
import unnamed.AddressPresenter
import unnamed.AddressView
import unnamed.BundleValidator
import unnamed.DeleteDialog
import unnamed.MessageEvent
import unnamed.ProvincePickerDialog
import unnamed.ToastUtils2
import unnamed.EventBusHelper

class AlterAddAddressActivity : BaseActivity<AddressPresenter>(), AddressView {

    /**
     * Built on first use and handed to setLoadingView whenever the presenter toggles loading.
     */
    private val loadingProgress: LoadingProgress by lazy { LoadingProgress(this) }
    private val deleteConfirmDialog: DeleteDialog by lazy { DeleteDialog(this) }

    private var title: String = ""
    /**
     * Null means create mode; when set, the screen is in edit mode, and prefill, the delete icon,
     * the save path and delete all depend on it.
     */
    private var address: UserAddressBean? = null

    override fun createPresenter(): AddressPresenter = AddressPresenter(this, this)

    override fun getLayoutId(): Int = R.layout.activity_alter_add_address

    override fun onBackClick() {
        finish()
    }

    override fun onRightClick() {
        // The confirm listener is attached right after showing the dialog, and confirming sends
        // the delete request to the presenter.
        deleteConfirmDialog.show()
        deleteConfirmDialog.setOnDeleteConfirmListener(object : DeleteDialog.OnDeleteConfirmListener {
            override fun onDeleteConfirm() {
                // Falls back to id 0 when address is null.
                presenter.deleteAddress(address?.id ?: 0)
            }
        })
    }

    /**
     * Called by the presenter once a delete finishes; the event is posted before finish().
     */
    override fun onAddressDeleted() {
        EventBusHelper.post(MessageEvent("KEY_ACTION_DELETE_ADDRESS_SUCECSS", null))
        finish()
    }

    override fun setLoading(show: Boolean) {
        this.setLoadingView(show, loadingProgress)
    }

    /**
     * Each call builds a new picker over the given list; the chosen province, city and county are
     * written into the region field through region_string_format, and save later splits that text
     * on spaces.
     */
    override fun showProvinces(data: List<ProvinceBean>) {
        val dialog = ProvincePickerDialog(this, data, object : ProvincePickerDialog.OnRegionSelectedListener {
            override fun onRegionSelected(province: ProvinceBean, city: ProvinceBean, county: ProvinceBean) {
                mEdtChooseAddress.text = getString(R.string.region_string_format, province.name, city.name, county.name)
            }
        })
        dialog.showDialog()
    }

    override fun onAddressSaved() {
        // Posted before finish(), like the delete event, with its own action key.
        EventBusHelper.post(MessageEvent("KEY_ACTION_ALTER_ADDRESS_SUCESS", null))
        finish()
    }

    companion object {
        /**
         * The address travels under the UserAddressBean simple class name, the same key onCreate
         * reads; passing null opens the screen in create mode.
         */
        fun start(activity: Activity, title: String, address: UserAddressBean?) {
            val intent = Intent(activity, AlterAddAddressActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra(UserAddressBean::class.java.simpleName, address)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing title extra becomes an empty string.
        this.title = intent.getStringExtra("title") ?: ""
        val serializableExtra = intent.getSerializableExtra(UserAddressBean::class.java.simpleName)
        BundleValidator.validate(serializableExtra)
        // A null extra leaves address null, which selects create mode for the rest of onCreate and
        // for save.
        this.address = serializableExtra as UserAddressBean?

        initTitleBar(title)

        if (address != null) {
            // Only edit mode gets the delete icon.
            setRightIcon(R.drawable.ic_delete)

        }

        if (address != null) {
            mEdtReciver.setText(address?.name)
            mEdtPhoneNumber.setText(address?.tel)
            // Uses the same format string as the picker, so a prefilled region has the same shape
            // as a picked one.
            mEdtChooseAddress.text = getString(R.string.region_string_format, address?.province, address?.city, address?.county)
            mEdtDetailAddress.setText(address?.address)
        }

        mTvSave.setOnClickListener {
            // Checks run in order, and the first failing field shows its toast and stops the save.
            val reciver = mEdtReciver.text.toString()
            if (reciver.trim().isEmpty()) {
                ToastUtils2.showShortToast(this, getString(R.string.please_input_user))
                return@setOnClickListener
            }

            val contactNumber = mEdtPhoneNumber.text.toString()
            // Checks only the trimmed length and the first character: 13800000000 passes, while
            // 0138000000 (wrong start) and 1380000 (too short) fail.
            if (contactNumber.trim().isEmpty() || contactNumber.trim().length != 11 || !contactNumber.trim().startsWith("1")) {
                ToastUtils2.showShortToast(this, getString(R.string.please_input_user_phone))
                return@setOnClickListener
            }

            val region = mEdtChooseAddress.text.toString()
            if (region.trim().isEmpty()) {
                ToastUtils2.showShortToast(this, getString(R.string.please_input_user_area))
                return@setOnClickListener
            }

            val detailAddress = mEdtDetailAddress.text.toString()
            if (detailAddress.trim().isEmpty()) {
                ToastUtils2.showShortToast(this, getString(R.string.please_input_user_detail_address))
                return@setOnClickListener
            }

            // The region text holds province, city and county separated by spaces
            if (address == null) {
                val regionFlatten = mEdtChooseAddress.text.toString()
                val splits = regionFlatten.trim().split(" ")
                // Example: "A B C" splits into three parts and passes, while "A B" gives two and
                // shows the area toast. Parts after the third are ignored.
                if (splits.size < 3) {
                    ToastUtils2.showShortToast(this, getString(R.string.please_input_user_area))
                    return@setOnClickListener
                }


                // Create mode sends the trimmed name, the three region parts, the detail address
                // and the phone, with no id.
                presenter.saveAddress(mEdtReciver.text.toString().trim(), splits[0], splits[1], splits[2], detailAddress.trim(), contactNumber.trim())
            } else {
                val regionFlatten = mEdtChooseAddress.text.toString()
                val splits = regionFlatten.trim().split(" ")
                if (splits.size < 3) {
                    ToastUtils2.showShortToast(this, getString(R.string.please_input_user_area))
                    return@setOnClickListener
                }


                // Edit mode sends the existing id and passes the stored isDefault back unchanged,
                // so saving an edit keeps the default flag as it was.
                presenter.addAddress(address!!.id, mEdtReciver.text.toString().trim(), splits[0], splits[1], splits[2], detailAddress.trim(), contactNumber.trim(), address!!.isDefault)
            }
        }

        mEdtChooseAddress.setOnClickListener {
            // Passes 0 to loadProvinces; the result arrives in showProvinces.
            presenter.loadProvinces(0)
        }
    }


}
