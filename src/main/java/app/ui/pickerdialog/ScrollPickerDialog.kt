/*
 * Bottom sheet with a centred scrolling number list that keeps the last tapped value in
 * selectedValue. The init block builds the list once from the audio price options and pads it.
 * showWithTitle then opens the sheet, sets the title and selection, swaps in the audio or video
 * options and defers positioning to PickerSelectRunnable. The save button closes the sheet through
 * DismissClickListener.
 */
package app.ui.pickerdialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.CallSettings
import app.res2.ViewIds
import app.ui.widget.cell.adapter.CellAdapter
import app.ui.widget.cell.number.NumberCellBinder
import com.funme.lite.R
import com.melvalia.xmeet.fs.ui.pickerview.view.ScrollPickerView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 通用滚轮选择弹窗（BottomSheetDialog + ScrollPickerView）
 *
 * 提供选择完成后回调，并封装了通用的显示逻辑。
 */
class ScrollPickerDialog(context: Context) : BottomSheetDialog(context) {

    /** 当前滚轮选中的值 */
    @JvmField
    var selectedValue: Int = 20

    /** 选择回调 */
    @JvmField
    var onSelected: ((Int) -> Unit)? = null

    /**
     * Created in init and exposed through getAdapter; its items can include null padding entries
     * as well as prices.
     */
    private val adapter: CellAdapter<Int>

    fun getAdapter(): CellAdapter<Int> {
        return adapter
    }

    init {
        setContentView(R.layout.en)
        // The sheet cannot be dragged down into the hidden state.
        behavior.isHideable = false

        // 去除 BottomSheet 默认背景
        window?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!.background =
            ColorDrawable()

        val spvRateSelect = findViewById<ScrollPickerView>(ViewIds.spv_price_select)!!

        spvRateSelect.layoutManager = LinearLayoutManager(context)
        adapter = CellAdapter<Int>(context)
        adapter.items.clear()
        adapter.items.addAll(CallSettings.getInstance().audioPriceOptions)
        adapter.selectedIndex = 0
        // Five visible rows; half of this, rounded down to 2, is the number of padding entries
        // added at each end below.
        adapter.columns = 5
        adapter.spacingValue = Color.parseColor("#FFBF31")
        adapter.cellBinder = NumberCellBinder()
        // A tapped cell's tag becomes selectedValue; with no view or no tag it falls back to 20.
        adapter.itemClickListener = object : CellAdapter.OnCellClickListener {
            override fun onCellSelected(view: View?) {
                val s = view?.tag ?: 20
                selectedValue = s as Int
            }
        }
        // 上下补 null 使首尾项可以滚动到中间
        val items = adapter.items
        // Example: with options [10, 20, 30] and 5 columns, the list becomes [null, null, 10, 20,
        // 30, null, null].
        for (i in 0..< adapter.columns / 2) {
            items.add(0, null)
        }
        for (i in 0..<adapter.columns / 2) {
            items.add(null)
        }
        // A full refresh is used because the list was edited directly rather than through adapter
        // methods.
        adapter.notifyDataSetChanged()

        spvRateSelect.adapter = getAdapter()

        // 点击保存按钮
        findViewById<ImageView>(ViewIds.tv_ok)!!.setOnClickListener(DismissClickListener(this))
    }

    /**
     * 显示弹窗
     *
     * @param title 标题
     * @param priceType 为 0 时使用语音价格列表，否则使用视频价格列表
     * @param selected 当前选中值
     */
    fun showWithTitle(
        title: String,
        priceType: Int,
        columns: Int,
        selected: Int
    ) {
        // The sheet is shown first, and the title, selection and items are updated after that.
        show()

        findViewById<TextView>(ViewIds.tv_title)!!.text = title
        selectedValue = selected
        if (priceType == 0) {
            getAdapter().setItems(CallSettings.getInstance().audioPriceOptions)
        } else {
            getAdapter().setItems(CallSettings.getInstance().videoPriceOptions)
        }
        // Positioning is posted 100 ms later on the picker's queue, so it runs after this method
        // returns; columns only reaches that runnable, while adapter.columns stays 5.
        findViewById<ScrollPickerView>(ViewIds.spv_price_select)!!
            .postDelayed(PickerSelectRunnable(this, columns), 100)
    }
}
