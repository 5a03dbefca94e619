/*
 * Collects a tracking number and a logistics company for an order and hands them to
 * FillLogisticsPresenter for submission. Tapping the scan icon goes through the presenter, which
 * calls back showScanPrompt to start a ZXing scan; onActivityResult then writes the decoded text
 * into the number field. The company is picked in LogisticsCompalyListActivity and comes back as a
 * KEY_ACTION_CHOOSE_COMPANY event, which is held in selectedCompany. On submitSuccess the screen
 * closes and posts KEY_ACTION_SUBMIT_LOGISTICS_SUCCESS.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.FillLogisticsParamBean
import cn.elveno.app.bean.LogisticsCompanyBean
import cn.elveno.app.widget.loading.LoadingProgress
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import unnamed.EventBusManager
import unnamed.FillLogisticsPresenter
import unnamed.FillLogisticsView
import unnamed.MessageEvent
import unnamed.ToastUtils2

class FillLogisticsInfoActivity : BaseActivity<FillLogisticsPresenter>(), FillLogisticsView {
    private val loadingProgress by lazy { LoadingProgress(this) }
    private val intentIntegrator by lazy { com.google.zxing.integration.android.IntentIntegrator(this) }
    private var orderId: String? = null
    private var userTel: String? = null
    /**
     * Stays null until a company event arrives, and submit refuses to proceed while it is null.
     */
    private var selectedCompany: LogisticsCompanyBean? = null

    override fun onBackClick() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A scanned barcode fills in the tracking number
        val result: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // parseActivityResult gives null for results that are not from the scanner, and a
        // cancelled scan has null contents; both cases go to super so other results are still
        // handled.
        if (result != null && result.contents != null) {
            findViewById<EditText>(R.id.mTvSendingNumValue).setText(result.contents)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar(getString(R.string.refund_logistics))
        // If the extras are missing, orderId and userTel stay null and are passed into the param
        // bean as null.
        orderId = intent.getStringExtra("orderId")
        userTel = intent.getStringExtra("userTel")
        findViewById<ImageView>(R.id.mIvQrScan).setOnClickListener {
            presenter.scanQrCode()
        }
        findViewById<Button>(R.id.mBtnSubmit).setOnClickListener {
            // The check trims first, so a number made only of spaces, such as "  ", counts as
            // empty and shows the toast.
            if (selectedCompany == null || findViewById<EditText>(R.id.mTvSendingNumValue).text.toString().trim().isEmpty()) {
                ToastUtils2.showShortToast(this, getString(R.string.fill_logistics_info))
            } else {
                // The same trimmed text that passed the check is sent, and the company code and
                // name come from the last chosen event.
                presenter.submit(FillLogisticsParamBean(
                    findViewById<EditText>(R.id.mTvSendingNumValue).text.toString().trim(),
                    selectedCompany!!.code,
                    selectedCompany!!.name,
                    orderId,
                    userTel))
            }
        }
        findViewById<TextView>(R.id.mTvCompany).setOnClickListener {
            LogisticsCompalyListActivity.launch(this)
        }
    }

    override fun onEventMainThread(model: MessageEvent) {
        when (model.key) {
            "KEY_ACTION_CHOOSE_COMPANY" -> {
                // The payload is cast as nullable, so a null payload clears both the selection and
                // the shown name.
                selectedCompany = model.data as LogisticsCompanyBean?
                findViewById<TextView>(R.id.mTvCompanyName).text = selectedCompany?.name
            }
        }
    }

    override fun showScanPrompt() {
        intentIntegrator.setPrompt(getString(R.string.msg_place_barcode_in_rect))
        intentIntegrator.initiateScan()
    }

    override fun submitSuccess() {
        finish()
        // This still posts after finish(), because finish only schedules the activity to close.
        EventBusManager.post(MessageEvent("KEY_ACTION_SUBMIT_LOGISTICS_SUCCESS", null))
    }

    override fun createPresenter(): FillLogisticsPresenter {
        return FillLogisticsPresenter(this, this)
    }

    override fun setLoading(isLoading: Boolean) {
        setLoadingView(isLoading, loadingProgress)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fill_logistics_info
    }

    companion object {
        /**
         * These extra keys must match the ones read in onCreate.
         */
        fun launch(activity: Activity, orderId: String, userTel: String) {
            val intent = Intent(activity, FillLogisticsInfoActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("userTel", userTel)
            activity.startActivity(intent)
        }
    }
}
