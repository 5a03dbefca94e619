/*
 * Shows a red-packet dialog that leads to a list of gifts fetched from the server. onCreate picks
 * between two paths. With skipCountDown, the opened artwork and the gift list appear at once.
 * Otherwise a 3-second countdown runs, then a falling-packet view starts. A hit there sets
 * redPackGot and loads the list. If the rain ends with no hit, a "not got" panel shows instead.
 * initCouponList looks up views, so it only works after setContentView in onCreate.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.elveno.app.R
import cn.elveno.app.bean.ActiveGiftBean
import cn.elveno.app.bean.ActiveGiftParamBean
import cn.elveno.app.bean.PlaqueAdBean
import cn.elveno.app.config.ConfigServer
import cn.elveno.app.ui.activity.WebWithTitleActivity
import cn.elveno.app.widget.FallingSurfaceView
import cn.elveno.app.widget.MaxHeightRecyclerView

class RedPackRainDialog(private val mContext: Context) : BaseDialog(mContext, R.style.DialogTheme) {
    /**
     * Set by a hit and read when the rain ends, so the "not got" panel is not shown after a
     * successful hit.
     */
    private var redPackGot = false
    private var plaqueAd: PlaqueAdBean? = null
    private var skipCountDown = false

    /**
     * Typed as a read-only List but created as an ArrayList, which onSuccess casts back to fill.
     * The adapter is built with this same instance, so it sees the refill.
     */
    private val mRedRainCouponList: List<ActiveGiftBean> by lazy {
        ArrayList<ActiveGiftBean>()
    }
    private val mRedPackRainListAdapter by lazy {
        RedPackRainListAdapter(mContext, mRedRainCouponList)
    }

    /**
     * plaqueAd supplies the id sent in the gift request. Without it, the primary constructor
     * leaves the id at 0.
     */
    constructor(context: Context, skipCountDown: Boolean = false, data: PlaqueAdBean) : this(context) {
        this.plaqueAd = data
        this.skipCountDown = skipCountDown
    }

    fun initCouponList() {
        findViewById<ImageView?>(R.id.mIvClose)?.visibility = View.VISIBLE
        findViewById<LinearLayout?>(R.id.mLlGetRedPack)?.visibility = View.VISIBLE
        findViewById<FallingSurfaceView?>(R.id.FlRedRain)?.visibility = View.GONE
        // Shows the close button and the gift panel and hides the rain view, so this works whether
        // it is reached straight away or after a hit.
        findViewById<MaxHeightRecyclerView>(R.id.mRvCouponList).apply {
            layoutManager = LinearLayoutManager(mContext)
        }
        findViewById<MaxHeightRecyclerView>(R.id.mRvCouponList).adapter = mRedPackRainListAdapter
        RecyclerSpacing.addSpacingEach(
            findViewById<MaxHeightRecyclerView>(R.id.mRvCouponList),
            0,
            10,
            0,
            0,
            false
        )
        mRedPackRainListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The address is the API base URL plus the item's linkUrl. The dialog then closes.
                WebWithTitleActivity.start(
                    mContext as Activity,
                    "${ConfigServer.getAppBaseUrl(ConfigServer.API_INDEX)}${mRedPackRainListAdapter.getItem(position)?.linkUrl}"
                )
                dismissIfShowing()
            }
        })
        // Each call makes a new request. A success replaces the list contents, and a null result
        // empties the list.
        val apiClient = ApiClient.companion.getOrCreateInstance()
        apiClient.getActiveGifts(
            ActiveGiftParamBean(plaqueAd?.id ?: 0, 3),
            object : ResultObserver<List<ActiveGiftBean>>() {
                override fun onSuccess(redRainCoupons: List<ActiveGiftBean>?) {
                    (mRedRainCouponList as ArrayList<ActiveGiftBean>).clear()
                    (mRedRainCouponList as ArrayList<ActiveGiftBean>).addAll(redRainCoupons ?: ArrayList())
                    mRedPackRainListAdapter.notifyDataSetChanged()
                }
            })
    }

    fun showIfNeeded() {
        if (!isShowing) {
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_red_pack_rain)
        // Back and outside touches cannot close the dialog, so it only closes through the close
        // icon or an item click.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.let {
            it.setGravity(Gravity.CENTER)
            val wlp: WindowManager.LayoutParams = it.attributes
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = wlp
        }
        findViewById<ImageView?>(R.id.mIvClose)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismissIfShowing()
            }
        })
        if (skipCountDown) {
            findViewById<ImageView>(R.id.mIvTop).setBackgroundResource(R.mipmap.red_rain_top_open)
            findViewById<ConstraintLayout>(R.id.mClGetRedPack).setBackgroundResource(R.mipmap.red_rain_middle_open)
            findViewById<ImageView>(R.id.mIvBottom).setBackgroundResource(R.mipmap.red_rain_bottom_open)
            findViewById<LinearLayout>(R.id.mLlGetRedPack).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.mClCountDown).visibility = View.GONE
            initCouponList()
        } else {
            //region 默认布局
            findViewById<ImageView>(R.id.mIvTop).setBackgroundResource(R.mipmap.red_rain_top)
            findViewById<ConstraintLayout>(R.id.mClGetRedPack).setBackgroundResource(R.mipmap.red_rain_middle)
            findViewById<ImageView>(R.id.mIvBottom).setBackgroundResource(R.mipmap.red_rain_bottom)
            findViewById<ConstraintLayout>(R.id.mClCountDown).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mLlGetRedPack).visibility = View.GONE
            // Ends 3000 ms from now. onTick shows second + 1, so a tick reporting second 2
            // displays "3s".
            CountDownUtils.startCountDown(System.currentTimeMillis() + 3000,
                object : CountDownCallback {
                    override fun onTick(day: Int, hour: Int, minute: Int, second: Int) {
                        findViewById<TextView?>(R.id.mTvCountDown)?.text =
                            "${second + 1}s"
                    }

                    override fun onFinish() {
                        findViewById<ConstraintLayout>(R.id.mClCountDown).visibility = View.GONE
                        // The close icon stays hidden while packets fall. It reappears in onFinish
                        // with no hit, or in initCouponList after a hit.
                        findViewById<ImageView?>(R.id.mIvClose)?.visibility = View.GONE
                        findViewById<FallingSurfaceView?>(R.id.FlRedRain)?.visibility = View.VISIBLE
                        findViewById<FallingSurfaceView?>(R.id.FlRedRain)?.onRedPackClickListener =
                            object : FallingSurfaceView.OnRedPackListener {
                                override fun onFinish() {
                                    if (!redPackGot) {
                                        (mContext as Activity).runOnUiThread {
                                            findViewById<ImageView?>(R.id.mIvClose)?.visibility =
                                                View.VISIBLE
                                            findViewById<ConstraintLayout?>(R.id.mClNotGet)?.visibility =
                                                View.VISIBLE
                                            findViewById<FallingSurfaceView?>(R.id.FlRedRain)?.visibility =
                                                View.GONE
                                        }
                                    }
                                }

                                override fun onHit() {
                                    // Set before the UI work is posted, so a later onFinish sees
                                    // the hit and skips the "not got" panel.
                                    redPackGot = true
                                    (mContext as Activity).runOnUiThread {
                                        initCouponList()
                                    }
                                }
                            }
                    }
                })
            //endregion
        }
    }

    /**
     * Paired with showIfNeeded, so dismiss is only called on a dialog that is currently showing.
     */
    fun dismissIfShowing() {
        if (isShowing) {
            dismiss()
        }
    }

}
