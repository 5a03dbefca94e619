/*
 * Collects a review for the goods of one order. The order number from the launching intent drives
 * a goods lookup, three rating bars and a text box gather scores and text, and a grid shows up to
 * nine picked images. Submitting first checks that the text is non-blank and that all three
 * ratings are non-zero. With no images it sends the review at once; otherwise it asks the
 * presenter to upload them, and showUploadedFiles sends the review with the joined URLs. When the
 * presenter reports success, an event is posted on AppEventBus and the screen closes.
 */
package cn.elveno.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import cn.elveno.app.R
import cn.elveno.app.base.BaseActivity
import cn.elveno.app.bean.CommentGoodsBean
import cn.elveno.app.bean.UploadCommentParamBean
import cn.elveno.app.bean.UploadResultBean
import cn.elveno.app.widget.loading.LoadingProgress
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_comment_layout.*
import unnamed.AppEventBus
import unnamed.ImageGridAdapter as CommentImgAdapter
import unnamed.CommentPresenter
import unnamed.Event
import unnamed.ImageLoader
import com.luck.picture.lib.config.PictureMimeType
import unnamed.OrderCommentView
import unnamed.PictureSelectorHelper
import unnamed.PriceTextHelper
import unnamed.SelectorImageEngine
import unnamed.ToastUtils2
import unnamed.UserManager

class CommentActivity : BaseActivity<CommentPresenter>(), OrderCommentView {

    companion object Launcher {
        /**
         * Starts the screen with orderSn under the same key that onCreate reads back; a missing
         * extra becomes an empty string for the goods lookup.
         */
        fun launch(activity: Activity, orderSn: String) {
            val intent = Intent(activity, CommentActivity::class.java)
            intent.putExtra("orderSn", orderSn)
            activity.startActivity(intent)
        }

    }
    private var orderSn: String?=null
    val mLoadingProgress by lazy { LoadingProgress(this) }
    override fun getLayoutId(): Int {
        return R.layout.activity_comment_layout
    }

    /**
     * Starts as an empty bean and is replaced in showCommentGoods, so a submit before the goods
     * arrive sends the default id, goodsId and specItem.
     */
    private var goodsBean: CommentGoodsBean= CommentGoodsBean()
    /**
     * Lazy, so the adapter is built on first use in onCreate, when selectedImages already holds
     * its list; the limit of 9 matches maxSelectNum in openImagePicker.
     */
    val mCommentImgAdapter by lazy {
        CommentImgAdapter(this, selectedImages, 9)
    }
    /**
     * Replaced wholesale by each picker result rather than edited in place; both the grid and the
     * submit path read it.
     */
    private var selectedImages: List<LocalMedia> = ArrayList()
    override fun createPresenter(): CommentPresenter {
        return CommentPresenter(this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = getString(R.string.comment)
        initTitleBar(title)
        orderSn= intent.getStringExtra("orderSn")
        presenter.loadCommentGoods(orderSn ?: "")
        mRvCommentImg.layoutManager = GridLayoutManager(this, 4)
        mRvCommentImg.adapter = mCommentImgAdapter
        // Any grid cell goes through the presenter's camera permission check instead of opening
        // the picker directly.
        mCommentImgAdapter.setOnItemClickListener(object : CommentImgAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                presenter.checkCameraPermission()
            }

        })
        mRbServiceAttitude.setOnRatingBarChangeListener { ratingBar, v, b ->
            this.setRatingText(v, mTvSaContent)
        }
        mRbLogisticsService.setOnRatingBarChangeListener { ratingBar, v, b ->
            this.setRatingText(v, mTvLsContent)
        }
        mRbDescription.setOnRatingBarChangeListener { ratingBar, v, b ->
            this.setRatingText(v, mTvDescContent)
        }

        mBtnSubmitComment.setOnClickListener {
            val comment = mEdtInputComment.text.toString()
            if (comment.trim().isEmpty()) {
                ToastUtils2.showShortToast(this, getString(R.string.input_comment_content))
                return@setOnClickListener
            }
            // A rating of 0 means a bar was never set, and all three must be set before anything
            // is uploaded or sent.
            if (mRbServiceAttitude?.rating == 0f || mRbLogisticsService?.rating == 0f || mRbDescription?.rating == 0f) {
                ToastUtils2.showShortToast(this, getString(R.string.choose_start))
                return@setOnClickListener
            }
            // Without images the review goes out immediately with an empty images string; with
            // images, submission waits until showUploadedFiles receives the upload results.
            if (selectedImages.isNullOrEmpty()) {
                submitComment("")
            } else {
                presenter.uploadImages(selectedImages)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 188 is the same request code passed to launch in openImagePicker, so only picker
                // results are handled here, and the RESULT_OK check ignores cancelled picks.
                188 -> {
                    selectedImages = PictureSelectorHelper.obtainMultipleResult(data)
                    mCommentImgAdapter.setMediaList(selectedImages)
                }
            }
        }
    }

    fun submitComment(images: String?) {
        // Ratings are truncated to whole stars, so a bar reading 3.5 is sent as 3; the order is
        // description, logistics, then service attitude, matching the parameter bean.
        val params = UploadCommentParamBean(goodsBean.id,
            UserManager.getUserId().toInt(),
            goodsBean.goodsId,
            mRbDescription?.rating?.toInt() ?:0,
            mRbLogisticsService?.rating?.toInt()?:0,
            mRbServiceAttitude?.rating?.toInt()?:0,
            goodsBean.specItem,
            UserManager.getUser().nickName,
            UserManager.getUser().headUrl,
            images,
            mEdtInputComment.text.toString().trim()
        )
        presenter.submitComment(params)
    }

    override fun showUploadedFiles(fileList: List<UploadResultBean>) {
        // Only entries whose state is SUCCESS contribute; for URLs a and b the builder holds
        // "a,b," before trimLastChar, and entries with any other state are dropped without
        // stopping the review.
        val builder = StringBuilder()
        for (file in fileList) {
            if (file.state == "SUCCESS") {
                builder.append(file.url).append(",")
            }
        }
        val images = PriceTextHelper.trimLastChar(builder)
        submitComment(images)
    }

    override fun showCommentGoods(data: CommentGoodsBean) {
        // Stored before the views are filled so that a later submit uses this goods' ids and spec.
        goodsBean = data
        ImageLoader.loadImage(this, data?.goodsImg ?: "", mIvOrderGoodsImg, true)
        mTvGoodsTitle.text = data.goodsName ?: ""
        mTvSpecKey.text = data?.specItem ?: ""
        mTvGoodsPrice.text = getString(R.string.order_goods_price, data?.price)
        mTvGoodsNum.text = getString(R.string.order_goods_num, data?.amount.toString())

    }

    override fun onBackClick() {
        this.finish()
    }

    override fun onCommentSubmitted() {
        // The event carries only its key with a null payload and is posted before this screen
        // finishes.
        AppEventBus.post(Event("KEY_ACTION_ORDER_COMMENT_SUCCESS", null))
        finish()
    }

    override fun openImagePicker() {
        // The current images are pre-selected via setSelectedMedia, and the result replaces the
        // whole list in onActivityResult instead of appending to it.
        val selector = PictureSelectorHelper.of(this)
                .selector(PictureMimeType.ofImage())
        selector.maxSelectNum(9)
        selector.isCamera(true)
        selector.config.compressQuality = 80
        selector.config.minimumCompressSize = 160
        selector.imageEngine(SelectorImageEngine.getInstance())
        selector.setSelectedMedia(selectedImages)
        selector.launch(188)
    }

    /**
     * Only the exact values 1 to 5 map to a label, from worst to best; 0 or a half step such as
     * 2.5 leaves the previous text in place.
     */
    fun setRatingText(value: Float, view: TextView) {
        when (value) {
            1f -> view.text = "非常差"
            2f -> view.text = "差"
            3f -> view.text = "一般"
            4f -> view.text = "好"
            5f -> view.text = "非常好"
        }
    }
    override fun setLoading(isLoading: Boolean) {
        setLoadingView(isLoading, mLoadingProgress)
    }
}
