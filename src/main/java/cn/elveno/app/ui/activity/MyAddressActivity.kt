/*
 * Shows the user's saved addresses in a pull-to-refresh list whose footer opens the add-address
 * screen, and serves as the UserAddressView for a MyAddressPresenter. Every load calls
 * loadAddressList(0), and results return through showAddresses, showEmpty and setAddressCount.
 * Tapping a row asks the presenter to make it the default and marks it locally. When the presenter
 * calls showDefaultAddress, the address is posted as KEY_ACTION_CHOOSE_ADDRESS_SUCCESS and the
 * screen closes. Delete and edit events from other screens trigger a reload.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.UserAddressBean
import cn.elveno.app.widget.loading.LoadingProgress

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_my_address.*
import kotlinx.android.synthetic.main.layout_my_address_footer.view.*

import unnamed.EmptyCallback
import unnamed.MessageBus
import unnamed.DisplayUtil
import unnamed.MessageEvent
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import unnamed.UserAddressAdapter
import unnamed.UserAddressView
import unnamed.MyAddressPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout

class MyAddressActivity : BaseActivity<MyAddressPresenter>(), UserAddressView {

    private val loadingProgress by lazy { LoadingProgress(this) }
    private val footer by lazy { View.inflate(this, R.layout.layout_my_address_footer, null) }
    /**
     * Starts empty and is replaced on each showAddresses call; the lazy adapter is built from
     * whatever list is held at its first use.
     */
    private var addresses: List<UserAddressBean> = ArrayList()
    private val addressAdapter by lazy { UserAddressAdapter(this, addresses) }

    override fun onBackClick() {
        finish()
    }

    override fun showAddresses(data: List<UserAddressBean>) {
        addresses = data
        addressAdapter.setData(addresses)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置标题
        initTitleBar(getString(R.string.my_address))
        mRvCommonList.layoutManager = LinearLayoutManager(this)
        mRvCommonList.setHasFixedSize(true)
        addressAdapter.addFooterView(footer)
        mRvCommonList.adapter = addressAdapter
        // Load-more is turned off, so only pull-to-refresh and bus events reload the list.
        mSRFreshList.setEnableLoadMore(false)

        // 设置样式
        DisplayUtil.setTextStyle(footer.mTvAddAddress, DisplayUtil.getTextStyle())
        // 请求地址列表
        presenter.loadAddressList(0)
        // 刷新
        (mSRFreshList as SmartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                presenter.loadAddressList(0)
            }
        })
        // 添加新地址
        footer.mTvAddAddress.setOnClickListener {
            AlterAddAddressActivity.start(this, getString(R.string.add_user_address), null)
        }

    // 选中某个地址
        addressAdapter.setOnItemClickListener(object : EmptyCallback{
            override fun onItemClick(position: Int) {
                // The row is flagged as default and redrawn right after the request is sent; other
                // rows are not cleared here.
                presenter.updateAddress(addressAdapter.getItem(position), 1)
                addressAdapter.getItem(position)?.isDefault = 1
                addressAdapter.notifyItemChanged(position)
            }
        })

    }

    /**
     * Deleting or editing an address on another screen reloads the whole list.
     */
    override fun onEventMainThread(model: MessageEvent) {
        when(model.key) {
            "KEY_ACTION_DELETE_ADDRESS_SUCECSS",
            "KEY_ACTION_ALTER_ADDRESS_SUCESS" ->  presenter.loadAddressList(0)
        }
    }
    override fun createPresenter(): MyAddressPresenter {
        return MyAddressPresenter(this, this)
    }

    override fun showEmpty(data: Boolean) {
        setLoadingView(data, loadingProgress)
    }

    override fun setAddressCount(state: Int) {
        // A state of 0 ends the refresh animation, and any other value ends the load-more
        // animation.
        if (state == 0) {
            (mSRFreshList as SmartRefreshLayout).finishRefresh()
        } else {
            (mSRFreshList as SmartRefreshLayout).finishLoadMore()
        }
    }

    override fun showDefaultAddress(bean: UserAddressBean) {
        // Hands the address to bus listeners before closing, so the waiting screen receives it.
        MessageBus.post(MessageEvent("KEY_ACTION_CHOOSE_ADDRESS_SUCCESS", bean))
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_address
    }

    companion object Launcher {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MyAddressActivity::class.java))
        }
    }
}
