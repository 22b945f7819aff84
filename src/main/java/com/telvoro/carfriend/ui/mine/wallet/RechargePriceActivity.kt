/*
 * A recharge screen where the user picks a preset amount from a three-column grid or types a
 * custom amount, then pays through RechargeActivity, which is launched for a result.
 * selectedPosition is the shared state. A grid tap sets it to an index, typing or focusing a
 * positive amount sets it to -1, the view holder reads it to colour each cell, and the payment
 * button uses it to choose between the preset and the typed text. Each change to the selection
 * calls notifyDataSetChanged so every cell rebinds. A RESULT_OK from the payment screen is passed
 * back to this screen's caller, and this screen then finishes.
 */
package com.telvoro.carfriend.ui.mine.wallet

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.base.BaseActivity
import com.base.Presenter
import com.noober.background.drawable.DrawableCreator
import com.util.AppUtils
import com.util.NumberUtils
import com.util.XToastHelper
import com.telvoro.carfriend.R

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_recharge_price.*

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder

import rx_activity_result2.Result
import rx_activity_result2.RxActivityResult

import unnamed.MaxPriceInputFilter

class RechargePriceActivity : BaseActivity<Presenter>() {
    /**
     * Holds an index into amounts, or -1 when the custom field is in use. It starts at 0, so the
     * first preset is highlighted on open.
     */
    var selectedPosition = 0
    val amounts: MutableList<String> = ArrayList()
    /**
     * This is null until initData assigns it, and the !! accesses below rely on that assignment.
     */
    var getAdapter: RecyclerArrayAdapter<String>? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge_price)

    }

    override fun showToolBarType(): Int {
        return BaseActivity.CUSTOM_TITLE
    }

    override fun initPresenter(): Presenter? {
        return null
    }

    override fun initData() {
        // Only action 1 closes the screen. Any other title bar action is ignored.
        titleBar.setListener { view, action, url ->
            if (action==1) finish()
        }

        // The list order is the grid order, so a tap at position 3 selects "20".
        amounts.add("1")
        amounts.add("5")
        amounts.add("10")
        amounts.add("20")
        amounts.add("50")
        amounts.add("100")

        // With three columns, the six presets fill two rows.
        mRecyclerView.layoutManager = GridLayoutManager(mContext, 3)

        getAdapter = object : RecyclerArrayAdapter<String>(mContext, amounts) {
            override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return ItemViewHolder(parent)
            }
        }
        mRecyclerView.setAdapter(getAdapter)
        // A tap takes focus from the custom field but leaves its text in place. Because the index
        // is now in range, the payment button uses the preset and ignores the text.
        getAdapter!!.setOnItemClickListener {
            customAmount.clearFocus()
            selectedPosition = it
            getAdapter!!.notifyDataSetChanged()
        }
        getAdapter!!.setClickInterval(50)
        // Assigning this array replaces any filters the field already had.
        val filters = arrayOf<InputFilter>(MaxPriceInputFilter(customAmount))
        customAmount.filters = filters
        // Focusing the field deselects the grid only when its existing text parses to a positive
        // amount. If the text is empty or zero, the preset stays highlighted.
        customAmount.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val amount = customAmount.text.toString().trim { it <= ' ' }
                if (NumberUtils.parseAmount(amount) > 0) {
                    selectedPosition = -1
                    getAdapter!!.notifyDataSetChanged()
                }
            }
        }
        customAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Any non-empty text deselects the grid, even "0". Clearing the field does not restore
            // a preset, so selectedPosition stays -1. Pressing pay then reads the empty field and
            // shows the warning.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    selectedPosition = -1
                    getAdapter!!.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        customAmount.clearFocus()

        go_payment.setOnClickListener {
            // A position of -1, or one outside the list, falls back to the trimmed field text.
            // Position 2 yields "10".
            val text = if (selectedPosition < 0 || selectedPosition >= amounts.size) {
                customAmount.text.toString()
                    .trim { it <= ' ' } // 获取文本框输入值
            } else {
                amounts.get(selectedPosition)
            }

            // 校验金额
            if (NumberUtils.parseAmount(text) > 0) {
                // Only amounts that parse above zero get here. The same text is sent as the
                // "price" parameter and as RechargeActivity's last argument.
                val params: MutableMap<String, String> = HashMap()
                params["price"] = text
                // The subscription is registered through addDisposable, and the returned Result is
                // routed to handleResult.
                addDisposable(RxActivityResult.on(mContext as Activity).startIntent(
                    RechargeActivity.createIntent(
                        mContext,
                        "recharge",
                        "member/v1/agent/recharge",
                        params,
                        text
                    )
                ).subscribe(Consumer { result ->
                    handleResult(
                        result
                    )
                }))
            } else {
                XToastHelper.showWarning(mContext as Activity, "请选择或输入充值金额")
            }
        }
    }

    /**
     * Only RESULT_OK is propagated, returning this activity's own launching intent as the result
     * data. A cancelled or failed payment leaves the screen open so the user can try again.
     */
    private fun handleResult(result: Result<*>) {
        if (result.resultCode() == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Declared inner so that setData can read selectedPosition from the activity.
     */
    inner class ItemViewHolder constructor(parent: ViewGroup?) :
        BaseViewHolder<String>(parent, R.layout.item_recharge) {

        /**
         * Colours depend on whether this cell's adapterPosition equals selectedPosition. A
         * selected cell gets main_blue text, a white fill and a main_blue stroke. Any other cell
         * gets grey600 text, a grey100 fill and a grey400 stroke. A new drawable with 5dp corners
         * and a 1dp stroke is built on every bind.
         */
        override fun setData(data: String) {
            super.setData(data)
            setText(R.id.price, data + "元")
            setTextColor(
                R.id.price,
                ContextCompat.getColor(
                    getContext(),
                    if (adapterPosition == selectedPosition) R.color.main_blue else R.color.grey600
                )
            )
            val drawable = DrawableCreator.Builder()
                .setCornersRadius(AppUtils.dp2px(getContext(), 5f))
                .setSolidColor(
                    ContextCompat.getColor(
                        getContext(),
                        if (adapterPosition == selectedPosition) R.color.white else R.color.grey100
                    )
                )
                .setStrokeColor(
                    ContextCompat.getColor(
                        getContext(),
                        if (adapterPosition != selectedPosition) R.color.grey400 else R.color.main_blue
                    )
                )
                .setStrokeWidth(AppUtils.dp2px(getContext(), 1f)).build()
            itemLayout.background = drawable
        }

        private val itemLayout: RelativeLayout

        /**
         * The item layout is looked up once when the holder is constructed, so it is ready before
         * setData runs on later binds.
         */
        init {
            itemLayout = getView(R.id.item)
        }
    }
}
