/*
 * Shows a bottom sheet where the shopper picks one value from up to two spec groups and a count,
 * then hands the matching spec to a listener. The first entry of the goods detail's spec list
 * fills the color tags and the second fills the size tags. Each tag click builds a key from the
 * checked item ids, joined by an underscore when both groups exist. loadSpec looks that key up in
 * the goods' spec entries, stores the match in selectedSpec and refreshes the image, prices, stock
 * and count buttons. showDialog records a quantity that is returned unchanged on confirm.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.elveno.app.R
import cn.elveno.app.bean.GoodsDetailBean
import cn.elveno.app.bean.GoodsDetailPriceBean
import kotlinx.android.synthetic.main.dialog_goods_spec.*

class GoodsSpecDialog: BaseDialog {
    private lateinit var context: Context
    private lateinit var goodsDetail: GoodsDetailBean
    // Spec entry whose key matched the current tag selection; it is null after the checked tag is
    // unchecked, and confirm refuses to proceed while it is null.
    private var selectedSpec: GoodsDetailBean.GetspecBean? = null
    // Set only by showDialog and forwarded untouched as the third argument of onConfirm.
    private var quantity = 0
    // Optional per-key price overrides: when an entry's key equals the looked-up key, its price
    // replaces the promotion price shown in mTvRealPrice.
    private var priceList: List<GoodsDetailPriceBean>? = null

    private var colorList:List<GoodsDetailBean.GoodsSizeBean> = arrayListOf()
    private var sizeList:List<GoodsDetailBean.GoodsSizeBean> = arrayListOf()
    // The lazy adapter receives whichever list colorList holds on first access, so onCreate
    // assigns colorList before touching colorAdapter; reversing that order would leave the adapter
    // on the empty initial list.
    private val colorAdapter by lazy {
        SizeTagAdapter(context,colorList)
    }
    private val sizeAdapter by lazy {
        SizeTagAdapter(context,sizeList)
    }

    private var listener: OnConfirmListener? = null
    // Only sets the context; onCreate reads goodsDetail, so a dialog that will be shown must come
    // from the three-argument constructor.
    constructor(context: Context): super(context, R.style.ActionSheetDialogStyle){
        this.context = context
    }
    constructor(context: Context,data: GoodsDetailBean,listener: OnConfirmListener): this(context){
        this.goodsDetail = data
        this.listener = listener
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_goods_spec)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Pins the window to the bottom edge at full width and content height.
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            val lp = it.attributes
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = lp
        }
        mIvClose.setOnClickListener {
            dismissIfShowing()
        }

        //改变价格字体
        mTvGoodsPrice?.let { view->
            view.typeface = Typeface.createFromAsset(context.assets,  "shishangzhongheijianti.TTF")
        }

        //加载数据
        val specList = goodsDetail.specList
        // Both titles start hidden and are revealed only when their spec group exists.
        mTvSpecColor.visibility = View.GONE
        mTvSpecSize.visibility = View.GONE


        //颜色布局
        if (specList?.isNotEmpty() == true){
            val bean = specList[0]
            colorList = bean.list
            mTvSpecColor.text = bean.title
            mRvSpecColor.adapter = colorAdapter
            mTvSpecColor.visibility = View.VISIBLE
            mRvSpecColor.setOnTagClickListener { view, position, parent ->
                val list = colorList
                for (i in list.indices) {
                    if (i == position) {
                        list[i].isCheck = !list[i].isCheck
                    } else {
                        list[i].isCheck = false
                    }
                    // When the clicked color is checked, the key pairs it with the first checked
                    // size, e.g. color id 3 and size id 7 give "3_7"; with no size group the key
                    // is just "3". If sizes exist but none is checked, no lookup runs and
                    // selectedSpec keeps its old value.
                    if (list[position].isCheck) {
                        //判断尺码是否有被选中
                        if (sizeList.isNotEmpty()) {
                            inner@ for (j in sizeList.indices) {
                                for (it in listOf(sizeList[j])) {
                                    if (it.isCheck) {
                                        val key = list[position].itemId.toString() + "_" + it.itemId.toString()
                                        loadSpec(key, goodsDetail.spec ?: arrayListOf())
                                        break@inner
                                    }
                                }
                            }
                        }else{
                            val key = list[position].itemId.toString()
                            loadSpec(key, goodsDetail.spec ?: arrayListOf())
                        }
                    } else {
                        // Unchecking the color drops the selection, so confirm is blocked until a
                        // new match is loaded.
                        selectedSpec = null
                    }
                }
                colorAdapter.notifyDataChanged()
                true
            }
        }


        //尺码布局
        if (specList != null) {
            // A second group, if present, is treated as size; any further groups are ignored.
            if (specList.size>1){
                val bean = specList[1]
                sizeList = bean.list
                mTvSpecSize.text = bean.title
                mTvSpecSize.visibility = View.VISIBLE
                mRvSpecSize.adapter = sizeAdapter
                mRvSpecSize.setOnTagClickListener { view, position, parent ->
                    val list = sizeList
                    for (i in list.indices) {
                        if (i == position) {
                            list[i].isCheck = !list[i].isCheck
                        } else {
                            list[i].isCheck = false
                        }
                    }
                    // Mirrors the color handler with the color id first in the key, so keys stay
                    // in color_size order whichever group is clicked.
                    if (sizeList[position].isCheck) {
                        if (colorList.isNotEmpty()) {
                            inner@ for (j in colorList.indices) {
                                for (it in listOf(colorList[j])) {
                                    if (it.isCheck) {
                                        val key = it.itemId.toString() + "_" + sizeList[position].itemId.toString()
                                        loadSpec(key, goodsDetail.spec ?: arrayListOf())
                                        break@inner
                                    }
                                }
                            }
                        }else{
                            val key = sizeList[position].itemId.toString()
                            loadSpec(key, goodsDetail.spec ?: arrayListOf())
                        }
                    } else {
                        selectedSpec = null
                    }
                    sizeAdapter.notifyDataChanged()
                    true
                }
            }
        }
        // Decrease stops at 1 with a warning toast; either way the buttons are restyled against
        // the selected spec's stock, which counts as 0 when nothing is selected.
        mTvReduceNum.setOnClickListener {
            if (mTvGoodsNum.text.toString().trim().toInt() <= 1) {
                val warning = context.getString(R.string.not_reduce_ability)
                ToastUtils2.showLongToast(context, warning)
            } else {
                mTvGoodsNum.setText((mTvGoodsNum.text.toString().trim().toInt() - 1).toString())
            }
            updateNumButtons(selectedSpec?.stock ?: 0)
        }
        // 加号按钮
        mTvAddNum.setOnClickListener {
            //判断库存数量
            if (mTvGoodsNum.text.toString().trim().toInt() >= (selectedSpec?.stock ?: 0)) {
                // Reached when the count already equals or exceeds the selected stock; with no
                // selection the stock is taken as 0, so every increase is refused.
                val warning = context.getString(R.string.not_add_ability)
                ToastUtils2.showLongToast(context, warning)
            } else {
                mTvGoodsNum.setText((mTvGoodsNum.text.toString().trim().toInt() + 1).toString())
            }
            updateNumButtons(selectedSpec?.stock ?: 0)
        }


        //默认选中第一个
        if (colorList.isNotEmpty() && sizeList.isNotEmpty()){

            // Preselects the first tag of each existing group and loads its spec, so the sheet
            // opens with a price and stock shown; e.g. first color id 3 and first size id 7 look
            // up "3_7".
            colorList[0].isCheck = true
            sizeList[0].isCheck = true
            val key = colorList[0].itemId.toString() + "_" + sizeList[0].itemId.toString()
            loadSpec(key, goodsDetail.spec ?: arrayListOf())
            colorAdapter.notifyDataChanged()
            sizeAdapter.notifyDataChanged()

        }else if (colorList.isNotEmpty()){

            colorList[0].isCheck = true
            val key = colorList[0].itemId.toString()
            loadSpec(key, goodsDetail.spec ?: arrayListOf())
            colorAdapter.notifyDataChanged()

        }else if (sizeList.isNotEmpty()){

            sizeList[0].isCheck = true
            val key = sizeList[0].itemId.toString()
            loadSpec(key, goodsDetail.spec ?: arrayListOf())
            sizeAdapter.notifyDataChanged()
        }

        // 确定按钮
        mTvConfirm.setOnClickListener {
            // Confirm needs a matched spec; the count is read from the field, which loadSpec
            // resets to 1 and the minus button never takes below 1.
            if (selectedSpec == null) {
                val warning = context.getString(R.string.please_goods_attr)
                ToastUtils2.showShortToast(context, warning)
            } else {
                // num is the count picked here. quantity is the value passed to
                // showDialog.
                listener?.onConfirm(selectedSpec, mTvGoodsNum.text.toString().trim().toInt(), quantity)
                dismissIfShowing()
            }
        }
    }

    // Restyles the minus and plus buttons from the count and stock. The count-at-most-1 branch is
    // tested first, so with count 1 and stock 1 or 0, minus is disabled but plus stays enabled and
    // its click handler shows the warning instead. Count 3 with stock 3 disables plus only; any
    // count between enables both.
    fun updateNumButtons(stockTotal: Int) {
        if (mTvGoodsNum.text.toString().trim().toInt() <= 1) {
            mTvReduceNum.setBackgroundResource(R.drawable.bg_minus_use_not)
            mTvReduceNum.setTextColor(ContextCompat.getColor(context, R.color.white))
            mTvReduceNum.isEnabled = false
            mTvAddNum.isEnabled = true
            mTvAddNum.setBackgroundResource(R.drawable.bg_plus_use)
            mTvAddNum.setTextColor(ContextCompat.getColor(context, R.color.black))
        } else if (mTvGoodsNum.text.toString().trim().toInt() >= stockTotal) {
            mTvAddNum.setBackgroundResource(R.drawable.bg_plus_use_not)
            mTvAddNum.setTextColor(ContextCompat.getColor(context, R.color.white))
            mTvAddNum.isEnabled = false
            mTvReduceNum.isEnabled = true
            mTvReduceNum.setBackgroundResource(R.drawable.bg_minus_use)
            mTvReduceNum.setTextColor(ContextCompat.getColor(context, R.color.black))
        } else {
            mTvAddNum.isEnabled = true
            mTvReduceNum.isEnabled = true
            mTvReduceNum.setBackgroundResource(R.drawable.bg_minus_use)
            mTvReduceNum.setTextColor(ContextCompat.getColor(context, R.color.black))
            mTvAddNum.setBackgroundResource(R.drawable.bg_plus_use)
            mTvAddNum.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
    }



    // Stores quantity for the confirm callback and calls show only when the dialog is not already
    // visible; a repeated call while visible only updates quantity.
    fun showDialog(quantity: Int) {
        this.quantity = quantity
        if (!isShowing) show()
    }

    // Must be called before the dialog is first shown for the default selection to use the
    // overrides, because onCreate runs on first show; later calls affect only later lookups.
    fun setPriceList(priceList: List<GoodsDetailPriceBean>?) {
        this.priceList = priceList
    }

    // Every caller passes a non-null list, defaulting a missing spec to empty. The count is reset
    // to 1 before searching, even when no entry matches, in which case selectedSpec and the
    // displayed fields keep their previous values.
    private fun loadSpec(key: String, spec: List<GoodsDetailBean.GetspecBean>?) {
        mTvGoodsNum.text = "1"
        for (item in spec!!) {
            if (key == item.key) {
                selectedSpec = item
                mIvGoodsImg.let { imageView->
                    ImageLoader.loadImage(context, item.pic, imageView,
                        true
                    )
                }
                // Tapping the image previews only the matched spec's picture; each new match
                // replaces the previous click listener.
                mIvGoodsImg?.let {
                    it.setOnClickListener {
                        val arr = arrayOf(item.pic)
                        val arrList = arr.asList()
                        ImagePreviewDialog(context,arrList,0).showDialog()
                    }
                }
                mTvGoodsPrice.text = context.getString(R.string.price, item.price)
                mTvGoodsStuck.text = item.stock.toString()
                mTvGoodsSpec.text = item.keyName
                // The promotion price is the default real price; a priceList entry with the same
                // key overrides it, and the first such entry wins.
                mTvRealPrice.text = context.getString(R.string.price, item.promotionPrice)
                priceList?.let {
                    if (it.isNotEmpty()){
                        for (priceItem in it) {
                            if (key == priceItem.key) {
                                mTvRealPrice.text = context.getString(R.string.price, priceItem.price)
                                break
                            }
                        }

                    }

                }
                // The buttons are restyled against the new stock after the count reset above.
                updateNumButtons(item.stock)
                break
            }
        }
    }

    fun dismissIfShowing() {
        if (isShowing) dismiss()
    }


    interface OnConfirmListener {
        fun onConfirm(spec: GoodsDetailBean.GetspecBean?,num: Int, quantity: Int)
    }
}
