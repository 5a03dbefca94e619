/*
 * Builds a complaint and suggestion form. The presenter fills a single-choice list of advice
 * types, and the user may attach up to four images. On submit, the type, phone and content are
 * checked before anything is sent. With no images, submitAdvice runs at once with an empty id
 * string; otherwise the presenter uploads the images, and showUploadResults joins the successful
 * URLs before calling submitAdvice. The image picker opens only after the presenter's
 * camera-permission callback, and its result comes back through onActivityResult into selectMedia,
 * which the grid and the upload step also read.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.AdviceParamBean
import cn.elveno.app.bean.AdviceTypeBean
import cn.elveno.app.bean.UploadResultBean
import unnamed.AdviceTypeAdapter
import unnamed.ImageGridAdapter as CommentImgAdapter
import cn.elveno.app.widget.loading.LoadingProgress
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_advice_feedback.*
import unnamed.AdvicePresenter
import unnamed.AdviceUploadView
import unnamed.SelectorImageEngine
import unnamed.MessageEvent
import unnamed.OnItemClickListener
import unnamed.PriceTextHelper
import unnamed.SimpleTextWatcher
import unnamed.SystemUtils
import unnamed.ToastUtils2
import unnamed.UserManager
import com.luck.picture.lib.config.PictureMimeType

/**
 * 投诉建议页面
 */
class AdviceFeedbackActivity : BaseActivity<AdvicePresenter>(), AdviceUploadView {

    /**
     * Refilled in place by showAdviceTypes and handed to the type adapter, so positions in click
     * callbacks index straight into this list.
     */
    private val adviceTypes = arrayListOf<AdviceTypeBean>()
    private val mAdviceTypeAdapter by lazy { AdviceTypeAdapter(this, adviceTypes) }
    /**
     * The lazy delegate matters: selectMedia is declared below, and reading it during construction
     * would still give null.
     */
    private val mCommentImgAdapter by lazy { CommentImgAdapter(this, selectMedia, 4) }
    /**
     * Stays null until the user taps a type, and submit refuses to go on while it is null.
     */
    private var selectedType: AdviceTypeBean? = null
    /**
     * Replaced by each picker result, and passed back to the picker as the preselected set.
     */
    private var selectMedia: List<LocalMedia> = mutableListOf()
    private val mLoadingProgress by lazy { LoadingProgress(this@AdviceFeedbackActivity) }

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, AdviceFeedbackActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_advice_feedback
    }

    override fun showAdviceTypes(data: List<AdviceTypeBean>) {
        adviceTypes.clear()
        adviceTypes.addAll(data)
        mAdviceTypeAdapter.notifyDataSetChanged()
    }

    override fun onSubmitSuccess() {
        finish()
    }

    override fun onBackClick(){
        finish()
    }

    override fun setLoading(show: Boolean) {
        setLoadingView(show, mLoadingProgress)
    }

    override fun createPresenter(): AdvicePresenter {
        return AdvicePresenter(this, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // image picker request code
                188 -> {
                    // Assigned, not appended, because the picker opened with the current selection
                    // preselected, so its result is the whole new set.
                    selectMedia = PictureSelector.obtainMultipleResult(data)
                    mCommentImgAdapter.setMediaList(selectMedia)
                    // A count outside 1 to 4 shows red, for example 0 or 5; 1 to 4 shows gray.
                    if (1 > selectMedia.size || 4 < selectMedia.size) {
                        mTvImgNum.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
                    } else {
                        mTvImgNum.setTextColor(ContextCompat.getColor(this, R.color.colorGray))
                    }
                    mTvImgNum.text = "${selectMedia.size}"
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Pan shifts the window so the focused field stays above the keyboard, instead of resizing
        // the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)
        val title = getString(R.string.advice_feedback)
        initTitleBar(title)
        mRvAdviceList.layoutManager = LinearLayoutManager(this)
        mRvAdviceList.adapter = mAdviceTypeAdapter
        presenter.loadAdviceTypes()
        mAdviceTypeAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(pos: Int) {
                val type = mAdviceTypeAdapter.getItem(pos)
                // A null item, or the type that is already checked, returns early with no redraw.
                if (type == null || type.isCheck) return
                // Unchecks every other entry so that only one type is selected; for example,
                // tapping position 2 leaves only index 2 checked and makes it selectedType.
                adviceTypes.forEachIndexed { index, adviceTypeBean ->
                    adviceTypeBean.isCheck = (pos == index)
                    if (adviceTypeBean.isCheck) {
                        selectedType = adviceTypeBean
                    }
                }
                mAdviceTypeAdapter.notifyDataSetChanged()
            }

        })
        mRvAdviceImg.layoutManager = GridLayoutManager(this, 4)
        mRvAdviceImg.adapter = mCommentImgAdapter
        // Every grid tap goes through the permission request, and the picker opens only from
        // requestCameraPermissionSuccess.
        mCommentImgAdapter.setOnItemClickListener(object : CommentImgAdapter.OnItemClickListener {
            override fun onItemClick(view: View, pos: Int) {
                presenter.requestCameraPermission()
            }
        })
        // The checks run in the order type, phone present, phone format, content length; the first
        // failure shows a toast and stops.
        mBtnSubmit.setOnClickListener {
            if (null == selectedType) {
                ToastUtils2.showShortToast(
                    this@AdviceFeedbackActivity,
                    getString(R.string.choose_your_advice_point)
                )
            } else {
                val phone = mEdtPhone.text.toString().trim()
                if (phone.isEmpty()) {
                    ToastUtils2.showShortToast(
                        this@AdviceFeedbackActivity,
                        getString(R.string.fill_your_phone)
                    )
                } else if (!SystemUtils.isPhoneNumber(phone)) {
                    ToastUtils2.showShortToast(
                        this@AdviceFeedbackActivity,
                        getString(R.string.fill_wrong_phone)
                    )
                } else {
                    val content = mEdtContent.text.toString().trim()
                    // Trimmed content must be 10 to 100 characters, so 9 is rejected and 10 is
                    // accepted.
                    if (content.length < 10 || content.length > 100) {
                        ToastUtils2.showShortToast(
                            this@AdviceFeedbackActivity,
                            getString(R.string.advice_content)
                        )
                    } else {
                        // Without images the advice is sent at once; otherwise sending waits for
                        // the upload results in showUploadResults.
                        if (selectMedia.isEmpty()) {
                            submitAdvice("")
                        } else {
                            presenter.uploadImages(selectMedia)
                        }
                    }
                }
            }
        }
        mEdtContent.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                mTvContentNum.text = "${s?.length}"
                // Uses the raw, untrimmed length, and null text counts as 0. Lengths 1 to 100 show
                // gray, anything else red.
                if (1 > s?.length ?: 0 || 100 < s?.length ?: 0) {
                    mTvContentNum.setTextColor(ContextCompat.getColor(this@AdviceFeedbackActivity, R.color.colorRed))
                } else {
                    mTvContentNum.setTextColor(ContextCompat.getColor(this@AdviceFeedbackActivity, R.color.colorGray))
                }
            }
        })
    }

    /**
     * Phone and content are read from the fields again at send time, so edits made during an
     * upload are what get sent.
     */
    private fun submitAdvice(ids: String) {
        val memUserId = UserManager.getUserId()
        val phone = mEdtPhone.text.toString().trim()
        val type = selectedType?.type
        val content = mEdtContent.text.toString().trim()
        val paramBean = AdviceParamBean(memUserId, phone, type, content, ids)
        presenter.submitAdvice(paramBean)
    }

    override fun showUploadResults(data: List<UploadResultBean>) {
        // Only items whose state is SUCCESS are used, each URL followed by a comma; for example,
        // two successes build a,b, before the text goes to PriceTextHelper.trimLastChar.
        val stringBuilder = StringBuilder()
        for (item in data) {
            if (item.state == "SUCCESS") {
                stringBuilder.append(item.url)
                stringBuilder.append(",")
            }
        }
        submitAdvice(PriceTextHelper.trimLastChar(stringBuilder))
    }

    override fun onEventMainThread(model: MessageEvent) {
        when (model.key) {
            "KEY_ACTIONDELETE_CHOOSE_IMG" -> {
                // On this event key, the counter is rewritten from selectMedia's size in the
                // count/4 form.
                mTvImgNum.text = "${selectMedia.size}/4"
            }
        }
    }

    override fun requestCameraPermissionSuccess() {
        // opens the image picker; the result arrives in onActivityResult with request code 188
        val selectionModel = PictureSelector.create(this@AdviceFeedbackActivity).openGallery(PictureMimeType.ofImage())
        // The cap of 4 matches the upper bound checked in onActivityResult and the grid's column
        // count.
        selectionModel.maxSelectNum(4)
        selectionModel.isCamera(true)
        selectionModel.compressQuality(90)
        selectionModel.minimumCompressSize(200)
        selectionModel.imageEngine(SelectorImageEngine.getInstance())
        // Passing the current list preselects it, so reopening the picker edits the existing
        // choice.
        selectionModel.selectionData(selectMedia)
        selectionModel.forResult(188)
    }
}
