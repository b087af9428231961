package app.friend

import d.Ooo.OO.api.FunmeApi
import app.chat.callback.RequestHelper
import app.common.view.CommonHelpers
import app.network.ApiServiceProvider
import app.util.Logger2
import app.util.PrefDelegate
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import org.greenrobot.eventbus.EventBus

class Wallet {
    @JvmField var grossBalance:Float=0f
    @JvmField var spentCoins:Float=0f
    @JvmField var usedAmount:Float=0f
    @JvmField var withdrawable:Float=0f
    @JvmField var bonusBalance:Float=0f
    @JvmField var frozenCoins:Float=0f
    @JvmField var penalty:Float=0f

    @JvmField var points: Int=0

    @JvmField var pendingCount:Int=(0)
    @JvmField var lockedCount:Int=(0)
    var unitValue:Float=0f
    @JvmField var reserve:Float=0f

    companion object{
        val instance: Wallet by lazy { Wallet() }

        /** The same wallet for Kotlin callers that ask for it as a function. */
        @JvmName("walletInstance")
        fun getInstance(): Wallet = instance

        @JvmField
        val COMPANION = this

        /** Java form of refreshWallet with its default: bit 0 of [mask] set means [refresh] takes false. */
        @JvmStatic
        fun `refreshWallet$default`(wallet: Wallet, refresh: Boolean, mask: Int) = wallet.refreshWallet(if (mask and 1 != 0) false else refresh)

        @JvmStatic
        fun refreshWalletDefaults(wallet: Wallet, refresh: Boolean, mask: Int) = `refreshWallet$default`(wallet, refresh, mask)

        @JvmStatic
        fun `refreshBalance$default`(wallet: Wallet, refresh: Boolean, mask: Int) = `refreshWallet$default`(wallet, refresh, mask)

        // The wallet under the names the chat's greeting code asks for it by.
        fun get(): Wallet = instance
        fun getManager(): Wallet = instance
    }

    init {
        ArrayList<Any>()
        ArrayList<Any>()
    }

    fun addPoints(i: Int) {
        this.points+=(i)
        // Points never drop below zero; the other adders do not clamp.
        if (this.points < 0) {
            this.points =(0)
        }
        CommonHelpers.notifyBalanceChanged(EventBus.getDefault())
    }

    fun addUsedAmount(f: Float) {
        this.usedAmount+=(f)

        CommonHelpers.notifyBalanceChanged(EventBus.getDefault())
    }

    /** Coins held back while a gift is being sent; the send's result releases them again. */
    fun freezeCoins(f: Float) = addSpentCoins(f)

    /** Greeting (accost) messages held back: +1 when one starts, -1 when it ends or fails. */
    fun adjust(f: Float) = addPoints(f.toInt())

    fun adjustCoins(f: Float) = adjust(f)

    /** The balance that can be spent now, never below zero. */
    fun getBalance() = availableBalance()

    fun addSpentCoins(f: Float) {
        this.spentCoins+=(f)
        CommonHelpers.notifyBalanceChanged(EventBus.getDefault())
    }

    fun canWithdraw(): Boolean {
        // Strictly greater, so a balance of exactly 49 cannot be withdrawn.
        return this.withdrawable > 49.0f
    }

    fun addPenalty(f: Float) {
        this.penalty+=(f)
        CommonHelpers.notifyBalanceChanged(EventBus.getDefault())
    }

    fun availableBalance(): Float {
        val totalBalance = this.totalBalance()
        // Callers get zero instead of a negative total.
        return if (totalBalance < 0.0f) 0.0f else totalBalance
    }

    // Points valued at the send price plus the gross balance, minus all deductions
    fun totalBalance(): Float {
        // Pending and locked counts are both charged at unitValue. Example: 10 points at price 2,
        // gross 100, spent 30, used 10, pending 2, locked 1, unit 5, penalty 5 gives
        // 20+100-30-10-10-5-5 = 60.
        return ((this.points * PriceScaleManager.instance.sendPrice + this.grossBalance - this.spentCoins) - this.usedAmount) - this.pendingCount * this.unitValue - this.lockedCount * this.unitValue - this.penalty
    }


    var exchange: Float by PrefDelegate("FunMe_ME_DOLLAR_EXCHANGE", 0.1f)

    var userId: Int by PrefDelegate("FunMe_ME_USER_ID", 0)

    /** The purchase flag BuyController keeps: set once the server reports any purchase. */
    private val purchased: Boolean by PrefDelegate("HAS_PURCHASED", false)

    fun hasNoPurchase(): Boolean = !purchased

    val userApi:FunmeApi by lazy {
        ApiServiceProvider.getService(FunmeApi::class.java)
    }

    fun refreshWallet(refresh: Boolean = false) {
        Logger2.logInfo("user_info", "更新钱包数量")
        RequestHelper.request(
            userApi.getWallet(FunmeBaseRequest(),userId)
                ,null,false,
            WalletUpdateHandler(this, refresh)
        )


        // Issued right after the wallet request, without waiting for its result.
        RequestHelper.request(
            userApi.exchangeCurrency(FunmeBaseRequest(),userId)
                ,null,false,
            ExchangeRateUpdater(this)
        )
    }
}
