/*
 * Shows a gift preview and a price or accept line, sized and placed according to the gift's
 * record. The caller supplies the gift id and pricing inputs to bindGift, the only public method
 * that binds data. It looks the gift up in GiftManager, builds the price text, and then picks
 * either an SVGA animation or a Glide-loaded image for the icon. Next it uses the gift's align
 * value to position the icon and price container. Last, it decides whether the verify-account hint
 * is shown. Each call rewrites visibility and layout params, so the view can be rebound for
 * another gift.
 */
package com.melvalia.xmeet.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

import com.funme.lite.R
import com.melvalia.xmeet.bean.FunGifttVo
import com.melvalia.xmeet.chat.ui.FunSvggaView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import app.account.AccountHelper
import app.chat.gift.GiftManager
import app.config2.FeatureRegistry
import app.friend.PriceScaleManager
import app.friend.UserProfile
import app.image.AppRequestManager
import app.util.formatFloat
import app.util.setSpanSafe

import java.io.File

class LikeNewGiftSShowView(
    context: Context,
    attributeSet: AttributeSet,
) : FrameLayout(context, attributeSet) {

    /**
     * anim and img fill the same slot, and setAnim and setImage keep exactly one of them visible.
     */
    val anim: FunSvggaView
    val img: ImageView
    val tvPrice: TextView
    val llPriceContainer: LinearLayout
    /**
     * The description and highlight views are always shown or hidden together as one hint.
     */
    val verifyAccountDesc: TextView
    val verifyAccount: TextView

    init {
        // Inflating with this as the root attaches the layout's children directly to this
        // FrameLayout, so the casts to FrameLayout.LayoutParams in bindGift depend on it.
        val view = LayoutInflater.from(context).inflate(R.layout.view_like_new_gift_show, this)

        anim = view.findViewById(R.id.msv_show_gift_icon)
        img = view.findViewById(R.id.iv_show_gift_icon)
        tvPrice = view.findViewById(R.id.tv_show_gift_price)
        llPriceContainer = view.findViewById(R.id.ll_price_container)
        verifyAccountDesc = view.findViewById(R.id.tv_verify_account_desc)
        verifyAccount = view.findViewById(R.id.tv_verify_account_highlight)
    }

    /**
     * Plays the downloaded animation only when GiftManager returns a path and the file exists on
     * disk; otherwise it falls back to the static effect image, so a gift whose animation is not
     * yet downloaded still shows something.
     */
    private fun setAnim(vo: FunGifttVo) {
        val dynamicImagePath = GiftManager.getDynamicImagePath(vo)
        if (dynamicImagePath != null && File(dynamicImagePath).exists()) {
            img.isVisible = false
            anim.isVisible = true
            anim.setLocalSrc(dynamicImagePath)
        } else {
            setImage(vo)
        }
    }

    /**
     * Loads vo.effect through the app's Glide request manager into a target that writes into img.
     */
    private fun setImage(it: FunGifttVo) {
        img.isVisible = true
        anim.isVisible = false
        (Glide.with(this) as AppRequestManager).load(it.effect).into(
            object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    img.setImageDrawable(resource)
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    // Clearing the drawable when a load starts stops the previous gift's image
                    // from showing while the new one loads.
                    img.setImageDrawable(null)
                }
            }
        )
    }

    /**
     * Both icon views get the same scale type because either one may be the visible view.
     */
    private fun setScaleType(type: ImageView.ScaleType) {
        img.scaleType = type
        anim.scaleType = type
    }

    /**
     * The price text depends on two things: whether isShow937Entrance is on together with gender
     * 1, and isFemale. Only the female priced variant also gets the 24 dp size span.
     */
    fun bindGift(
        balance: Float,
        scale: Int,
        giftId: Int,
        hidePrice: Boolean,
        isFemale: Boolean,
        useOldScale: Boolean,
    ) {
        val vo = GiftManager.getGiftOrEmpty(giftId)
        if (FeatureRegistry.isShow937Entrance() && UserProfile.getInstance().getGender() == 1) {
            val balanceFloat = balance.formatFloat()
            if (isFemale) {
                val content = context.getString(R.string.gift_accept_price_tip_female, balanceFloat)
                val spannableString = SpannableString(content)
                // The color span covers the first match of the formatted balance in the message.
                // For example, if content is "Earn 12.5 now" and balanceFloat is "12.5",
                // startIndex is 5 and the span covers 5 to 9.
                val startIndex = content.indexOf(balanceFloat, ignoreCase = false)
                spannableString.setSpanSafe(
                    ForegroundColorSpan(Color.parseColor("#FFB2A7")),
                    startIndex,
                    startIndex + balanceFloat.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpanSafe(
                    AbsoluteSizeSpan(24, true),
                    startIndex,
                    startIndex + balanceFloat.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvPrice.text = spannableString
            } else {
                val content = context.getString(R.string.gift_accept_price_tip, balanceFloat)
                val spannableString = SpannableString(content)
                val startIndex = content.indexOf(balanceFloat, ignoreCase = false)
                spannableString.setSpanSafe(
                    ForegroundColorSpan(Color.parseColor("#FFB2A7")),
                    startIndex,
                    startIndex + balanceFloat.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvPrice.text = spannableString
            }
        } else {
            if (isFemale) {
                tvPrice.text = context.getString(R.string.gift_accept_tip_female)
            } else {
                tvPrice.text = context.getString(R.string.gift_accept_tip)
            }
        }
        if (vo.isDynamicEffect()) {
            setAnim(vo)
        } else {
            setImage(vo)
        }

        // align: 0 and 1 fill the view with the icon, 2 puts the icon at the bottom and the price on top, 3 the other way round
        when (vo.align ?: 0) {
            0 -> {
                // One params instance is shared by anim and img, so both icon views always have
                // the same size and gravity.
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    anim.layoutParams = this
                    img.layoutParams = this
                }
                setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                (llPriceContainer.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    llPriceContainer.layoutParams = this
                }
            }

            1 -> {
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    anim.layoutParams = this
                    img.layoutParams = this
                }
                setScaleType(ImageView.ScaleType.FIT_CENTER)
                (llPriceContainer.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    llPriceContainer.layoutParams = this
                }
            }

            2 -> {
                // Cases 2 and 3 do not call setScaleType, so the icons keep whatever scale type an
                // earlier bind set.
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    anim.layoutParams = this
                    img.layoutParams = this
                }
                (llPriceContainer.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    llPriceContainer.layoutParams = this
                }
            }

            3 -> {
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    anim.layoutParams = this
                    img.layoutParams = this
                }
                (llPriceContainer.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    llPriceContainer.layoutParams = this
                }
            }
        }
        if (hidePrice) {
            llPriceContainer.isVisible = false
        } else {
            llPriceContainer.isVisible = true
            val peUser = UserProfile.getInstance()
            // The hint is considered only when all four checks pass. An auth state of 1 hides it.
            if (peUser.getGender() == 1 && !PriceScaleManager.instance.isOldUser2() && AccountHelper.needVerifyReward2 && FeatureRegistry.isShow937Entrance()) {
                if (UserProfile.getInstance().getAuthState() == 1) {
                    verifyAccountDesc.visibility = View.INVISIBLE
                    verifyAccount.visibility = View.INVISIBLE
                } else {
                    verifyAccountDesc.visibility = View.VISIBLE
                    verifyAccount.visibility = View.VISIBLE
                }
                // This check runs after the auth-state branch, so it can hide a hint that branch
                // made visible. For example, with scale 3 and a scaled price of 10, a balance of
                // 31 hides the hint and a balance of 30 leaves it as set.
                if (balance > scale * PriceScaleManager.instance.scalePrice(
                        GiftManager.getGiftOrEmpty(
                            giftId
                        ).price,
                        useOldScale
                    )
                ) {
                    verifyAccountDesc.visibility = View.INVISIBLE
                    verifyAccount.visibility = View.INVISIBLE
                }
            } else {
                verifyAccountDesc.visibility = View.INVISIBLE
                verifyAccount.visibility = View.INVISIBLE
            }
        }
    }

}
