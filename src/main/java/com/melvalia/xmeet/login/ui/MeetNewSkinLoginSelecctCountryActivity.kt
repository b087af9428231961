/*
 * Shows a chosen country list in a RecyclerView and hands the picked country back to the calling
 * screen as an activity result. The same uppercased tags feed both the header decoration and the
 * side bar, so a section touched on the bar maps to an adapter position. While the bar is being
 * dragged, a floating tip shows the current section near the finger. When the drag ends, the tip
 * is hidden and its top margin is put back to the value saved at the end of initView.
 */
package com.melvalia.xmeet.login.ui

import android.content.Intent
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.login.contract.ScreenCallback
import app.login.country.CountryAdapter
import app.login.listener.CountryBackClickListener
import app.login.model.Country
import app.core.common.widget.decoration.TagDecoration
import app.res2.ViewIds
import app.ui.base.BaseActivity
import app.util.DeviceInfo
import app.widget.callback.WidgetListener
import com.funme.lite.R
import com.melvalia.xmeet.widget.sidebar.FlshSideBar
import java.util.Locale

class MeetNewSkinLoginSelecctCountryActivity : BaseActivity() {

    /**
     * Loaded lazily on first use and kept for the activity's life; countryTags maps it one to one,
     * so tag i always belongs to country i.
     */
    private val selectedCountries by lazy { Country.loadCountries(this) }
    private val countryTags by lazy { selectedCountries.map { it.tag.uppercase(Locale.US) } }

    /**
     * Holds the tip's layout top margin as inflated, read in initView after the listeners are set,
     * and restored by onRefresh.
     */
    private var tipsTopMargin = 0

    override fun initListener() {
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(CountryBackClickListener(this))
    }

    override fun getLayoutId() = R.layout.bt

    override fun initData() {
    }

    override fun initView(bundle: Bundle?) {
        findViewById<TextView>(ViewIds.tv_title).setText(R.string.a5m)
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            this.layoutManager = layoutManager
            val countryAdapter = CountryAdapter()
            countryAdapter.countries = selectedCountries
            countryAdapter.notifyDataSetChanged()
            // Picking a row puts four extras in the result under fixed keys and finishes at once,
            // so the caller must read those same keys.
            countryAdapter.listener = object : ScreenCallback {
                override fun accept(country: Country) {
                    val data = Intent()
                    data.putExtra("country_emoji", country.emoji)
                    data.putExtra("phone_code", country.phoneCode)
                    data.putExtra("phone_country_code", country.countryCode)
                    data.putExtra("country_name", country.countryName)
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
            adapter = countryAdapter
            addItemDecoration(TagDecoration(this@MeetNewSkinLoginSelecctCountryActivity).apply {
                headerTop = DeviceInfo.dpToPx(context, 30f)
                sidePadding = DeviceInfo.dpToPx(context, 20f)
                textPaint.textSize = DeviceInfo.dpToPx(context, 18f).toFloat()
                textPaint.color = resources.getColor(R.color.iz)
                tags = countryTags
                // Cleared first so that layouts holds exactly one StaticLayout per tag, in tag
                // order. Each is as wide as the screen minus sidePadding on both sides: on a
                // 1080px screen at density 3, 20dp is 60px, giving 960px.
                layouts.clear()
                countryTags.map {
                    StaticLayout(
                        it,
                        textPaint,
                        DeviceInfo.getScreenWidth(context) - 2 * sidePadding,
                        Layout.Alignment.ALIGN_NORMAL,
                        1f,
                        0f,
                        true
                    )
                }.forEach {
                    layouts.add(it)
                }
            })
        }

        findViewById<FlshSideBar>(ViewIds.side_bar).apply {
            sections = countryTags
            listener = object : WidgetListener {
                override fun onRefresh() {
                    this@MeetNewSkinLoginSelecctCountryActivity.findViewById<TextView>(ViewIds.tv_tips).apply {
                        visibility = View.GONE
                        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.topMargin = tipsTopMargin
                        setLayoutParams(layoutParams)
                    }
                }

                // Called while the bar is touched: the tip shows the section under the finger, and
                // the list jumps to that section's row.
                override fun onProgress(
                    section: String,
                    position: Int,
                    percent: Int,
                    x: Float,
                    y: Float
                ) {
                    this@MeetNewSkinLoginSelecctCountryActivity.findViewById<TextView>(ViewIds.tv_tips).apply {
                        visibility = View.VISIBLE
                        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                        // Places the tip relative to the touch: with y 500 and fh resolving to
                        // 40px, the top margin becomes 460.
                        layoutParams.topMargin = (y - resources.getDimension(R.dimen.fh)).toInt()
                        setLayoutParams(layoutParams)
                        text = section
                    }
                    // Position -1 means the section has no row, so the list stays put; otherwise
                    // that row is aligned to the top of the list.
                    if (position != -1) {
                        layoutManager.scrollToPositionWithOffset(position, 0)
                    }
                }
            }
        }
        val layoutParams = findViewById<TextView>(ViewIds.tv_tips).layoutParams as ViewGroup.MarginLayoutParams
        this.tipsTopMargin = layoutParams.topMargin
    }
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
