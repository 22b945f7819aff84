/*
 * Lets the user pick a reward amount for a dynamic post and pay it through the recharge screen,
 * then shows a success panel. start() packs a DynamicInfoBean into the intent, and initData reads
 * it back, fills the header and builds the price grid. The rewardPrices list is shared between the
 * activity and RewardPriceAdapter, so the click listener updates the selection flags and
 * selectedIndex in that list and then redraws the grid. The confirm button reads
 * rewardPrices[selectedIndex] and dynamicInfo, so it relies on initData having run first.
 */
package com.telvoro.carfriend.ui.home.dynamic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import butterknife.OnClick

import com.base.BaseActivity
import com.base.Presenter
import com.peltalio.titlebar.widget.CommonTitleBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.util.GlideUtils
import com.util.XToastHelper
import com.telvoro.carfriend.R
import com.telvoro.carfriend.entity.home.DynamicInfoBean
import com.telvoro.carfriend.ui.friend.AddFriendApplyActivity
import com.telvoro.carfriend.ui.mine.wallet.RechargeActivity

import kotlinx.android.synthetic.main.activity_give_reward.*

import rx_activity_result2.RxActivityResult

import unnamed.ClickGuard
import unnamed.MaxPriceInputFilter

class GiveRewardActivity : BaseActivity<Presenter>() {

    /**
     * Assigned only in initData from the intent extra, so it is empty until that method runs.
     */
    private lateinit var dynamicInfo: DynamicInfoBean
    /**
     * The adapter holds this same list, so changes made here become visible after
     * notifyDataSetChanged. The last entry is the custom-amount marker.
     */
    private val rewardPrices: MutableList<RewardPriceBean> = ArrayList()
    private val mAdapter: RewardPriceAdapter by lazy {
        RewardPriceAdapter(R.layout.item_reward_amount_layout, rewardPrices)
    }
    /**
     * Starts at 0 to match the first price, which is created with isSelected true. These two must
     * be changed together.
     */
    private var selectedIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_give_reward)
        val titleBar: CommonTitleBar = findViewById(R.id.titleBar)
        // Only action value 1 closes the screen. Any other action matches no branch and does
        // nothing.
        titleBar.setListener { _, action, _ ->
            when (action) {
                1 -> finish()
            }
        }
    }

    override fun initPresenter(): Presenter? {
        return null
    }

    override fun showToolBarType(): Int {
        return CUSTOM_TITLE
    }

    override fun initData() {
        // The key must match the one start() uses when it puts the extra.
        dynamicInfo = intent.getSerializableExtra("dynamicInfo") as DynamicInfoBean
        GlideUtils.loadThumbnail(mContext, dynamicInfo.avatar, iv_user_head)
        tv_nick_name.text = dynamicInfo.nickname
        tv_give_reward_num.text = "已有" + dynamicInfo.reward_num.toString() + "人打赏过"
        // Order matters: the click handler finds the custom entry by its position as the last
        // item, and confirm finds it by its text.
        rewardPrices.add(RewardPriceBean("1.88", true))
        rewardPrices.add(RewardPriceBean("2.88", false))
        rewardPrices.add(RewardPriceBean("6.88", false))
        rewardPrices.add(RewardPriceBean("18.8", false))
        rewardPrices.add(RewardPriceBean("88.8", false))
        rewardPrices.add(RewardPriceBean("自定义", false))
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, _, position ->
            selectedIndex = position
            // Clears every flag except the tapped one, so exactly one price stays selected.
            for (i in 0 until rewardPrices.size) {
                val item = rewardPrices[i]
                item.isSelected = i == position
            }
            // The last entry is the custom amount, which needs the input field
            if (position == rewardPrices.size - 1) {
                et_input_reward.visibility = View.VISIBLE
            } else {
                et_input_reward.visibility = View.GONE
            }
            adapter.notifyDataSetChanged()
        }
        // The filter gets the field, a 500.0 cap and a listener. The warning text includes the
        // maxValue that is passed back to the listener.
        et_input_reward.filters = arrayOf<InputFilter>(MaxPriceInputFilter(et_input_reward,500.0,object: MaxPriceInputFilter.MaxValueListener{
            override fun showMaxValueToast(maxValue: Double) {
                XToastHelper.showWarning("最大值不能大于$maxValue")
            }
        }))
    }
    @OnClick(R.id.tv_back, R.id.tv_confirm, R.id.tv_apply_friend)
    fun onClick(v: View) {
        if (!ClickGuard.canClick()) {
            return
        }
        when (v.id) {
            R.id.tv_back -> finish()
            R.id.tv_apply_friend ->
                startActivity(
                    AddFriendApplyActivity.createIntent(
                        mContext,
                        dynamicInfo.member_id,
                        dynamicInfo.nickname, "7"
                    )
                )
            R.id.tv_confirm -> {
                var amount = rewardPrices[selectedIndex].price
                // For the custom entry, the typed text goes through formatAmount. Empty input, "0"
                // and "0.0" all become "0.00", so each is rejected here with a warning.
                if (rewardPrices[selectedIndex].price == "自定义") {
                    amount = formatAmount(et_input_reward.text.toString())
                    if (amount == "0.00") {
                        XToastHelper.showWarning(mContext as Activity,"请输入打赏金额")
                        return
                    }
                }
                // The post id, message and amount are passed to RechargeActivity together with a
                // reward type and an endpoint path. The amount is also passed separately.
                val map: MutableMap<String, String?> = HashMap()
                map["square_dynamic_id"] = dynamicInfo.id
                map["message"] = et_leave_message.text.toString()
                map["amount"] = amount
                // A result code of -1 is Activity.RESULT_OK. Any other code leaves the screen as
                // it was.
                val disposable = RxActivityResult.on((mContext as Activity))
                    .startIntent(RechargeActivity.createIntent(mContext, "SquareDynamicReward", "square/v1/square/dynamic/reward", map, amount))
                    .subscribe { result ->
                        if (result.resultCode() == -1) {
                            titleBar.setBackgroundColor(resources.getColor(R.color.white))
                            // Only is_friend == 1 hides the add-friend button on the success
                            // panel. Any other value shows it.
                            if(dynamicInfo.is_friend==1){
                                tv_apply_friend.visibility = View.GONE
                            }else{
                                tv_apply_friend.visibility = View.VISIBLE
                            }
                            ll_reward_success.visibility = View.VISIBLE
                        }
                    }
                addDisposable(disposable)
            }
        }
    }

    // Pads the amount to two decimals; "0.00" when empty or not in a supported form
    private fun formatAmount(amount: String): String {
        if (!TextUtils.isEmpty(amount)) {
            // Splits on a literal dot. For example, "3.5" gives ["3","5"] and returns "3.50", "12"
            // returns "12.00", "1.234" returns "0.00", and "5." gives ["5",""] and also returns
            // "0.00".
            val split = amount.split("\\.".toRegex()).toTypedArray()
            return if (split.isEmpty()) {
                "$amount.00"
            } else if (split.size == 1) {
                "${split[0]}.00"
            } else if (split[1].length == 1) {
                "${amount}0"
            } else if (split[1].length == 2) {
                amount
            } else {
                "0.00"
            }
        } else {
            return "0.00"
        }
    }

    /**
     * Draws each grid cell from the shared list. It sets the cell's selected state and shows the
     * check icon only on the selected entry.
     */
    class RewardPriceAdapter(layoutResId: Int, data: List<RewardPriceBean>) :
        BaseQuickAdapter<RewardPriceBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: RewardPriceBean) {
            val rlItemView = helper.getView<RelativeLayout>(R.id.rl_item_view)
            val tvRewardAmount = helper.getView<TextView>(R.id.tv_reward_amount)
            val ivSelected = helper.getView<ImageView>(R.id.iv_selected)
            rlItemView.isSelected = item.isSelected
            // The custom entry shows its plain label. Preset amounts are shown with a "¥" prefix,
            // for example "¥6.88".
            if (item.price == "自定义") {
                tvRewardAmount.text = item.price
            } else {
                tvRewardAmount.text = "¥" + item.price
            }
            if (item.isSelected) {
                ivSelected.visibility = View.VISIBLE
            } else {
                ivSelected.visibility = View.GONE
            }
        }

    }

    /**
     * price holds either a preset amount string or the custom marker. isSelected is changed in
     * place by the grid click listener.
     */
    data class RewardPriceBean(val price: String, var isSelected: Boolean)

    companion object {
        @JvmStatic
        fun start(context: Context, dynamicInfo: DynamicInfoBean) {
            val intent = Intent(context, GiveRewardActivity::class.java)
            intent.putExtra("dynamicInfo", dynamicInfo)
            context.startActivity(intent)
        }
    }
}
