/*
 * Binds each UserAddressBean to a row: the joined address, the name and phone formatted by a
 * string resource, an edit icon that opens AlterAddAddressActivity with the item, and a checked
 * mark for the default address.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import cn.elveno.app.R
import cn.elveno.app.bean.UserAddressBean
import cn.elveno.app.ui.activity.AlterAddAddressActivity

class UserAddressAdapter : BaseRecyclerAdapter<UserAddressBean> {

    private val context: Context

    /**
     * Uses r_item_user_address as the row layout.
     */
    constructor(context: Context, listData: List<UserAddressBean>) : this(context, R.layout.r_item_user_address, listData)

    constructor(context: Context, layoutId: Int, listData: List<UserAddressBean>) : super(context, layoutId, listData) {
        this.context = context
    }

    override fun convert(holder: ViewHolder, data: UserAddressBean?) {
        // Kotlin string concatenation turns null into the text "null", so a null data or field
        // shows as "null" in its place.
        val addressInfo: String = data?.province + " " +
                data?.city + " " + data?.county + " " + data?.address
        holder.setText(R.id.mTvAddress, addressInfo)
        val name = data?.name ?: ""
        val phone = data?.tel ?: ""
        val userInfo = context.getString(R.string.user_name_phone, name, phone)
        holder.setText(R.id.mTvUserNamePhone, userInfo)

        val mIvAlter = holder.getView<ImageView>(R.id.mIvAlter)
        mIvAlter.setOnClickListener {
            // context must be an Activity for this cast; the bean, possibly null, is passed to the
            // edit screen.
            AlterAddAddressActivity.start(context as Activity,
                    context.getString(R.string.add_user_address), data)
        }

        // Both branches set the state because holders are reused. Only isDefault == 1 checks it;
        // any other value, or null data, unchecks it.
        if (data?.isDefault == 1) {
            holder.setChecked(R.id.mTvIsDefault, true)
        } else {
            holder.setChecked(R.id.mTvIsDefault, false)
        }
    }
}
