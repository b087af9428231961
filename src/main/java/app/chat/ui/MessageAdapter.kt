/*
 * Renders a chat conversation in a RecyclerView. Each IMMessage in `messages` becomes one of
 * thirteen row kinds, or a blank row, chosen from its messageType, whether it was sent by the user
 * and, for custom messages, its inst code. getItemViewType picks the kind, and onCreateViewHolder
 * wraps a kind-specific content layout in a shared LinearLayout root. The two-argument
 * onBindViewHolder fills in text, media, gift or call-status content through
 * ChatContentViewHolder. The payload overload runs that full bind only when there are no payloads,
 * then always reapplies bubble backgrounds. Shared fields such as userInfo, currentUser, callText
 * and selectedMessages are read at bind time, so changing them takes effect only after a rebind.
 */
package app.chat.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.callback.ChatStarter
import app.chat.callback.RequestHelper
import app.chat.gift.GiftManager
import app.common.view.CommonHelpers
import app.config2.FeatureRegistry
import app.friend.PriceScaleManager
import app.friend.UserSession
import app.friend.UserTimeTracker
import app.image.ImageUtils
import d.Ooo.OO.track.BaseTrackData
import app.util.DeviceInfo
import app.util.setVisible
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.FileMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.ImageMessage
import com.melvalia.xmeet.im.message.bean.ImageType
import com.melvalia.xmeet.im.message.bean.SoundMessage
import com.melvalia.xmeet.im.message.bean.TextMessage
import com.melvalia.xmeet.im.message.bean.*
import com.tencent.imsdk.v2.V2TIMMessage
import java.io.File

/**
 * Holders are reused only among rows of the same view type, which is why each bind branch resets
 * per-row state such as m8 or m4 visibility instead of relying on a fresh layout.
 */
class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and in both
     * bind methods. Each code must stay distinct and nonzero, because 0 is what the base adapter
     * returns for unrecognised messages, and those get an empty placeholder view.
     */
    private val SELF_TEXT = 1
    private val OTHER_TEXT = 2
    private val SELF_IMAGE = 3
    private val OTHER_IMAGE = 4
    private val SELF_SOUND = 5
    private val OTHER_SOUND = 6
    private val SELF_CUSTOM = 7
    private val OTHER_CUSTOM = 8
    private val OTHER_FILE = 10

    /**
     * These three codes serve custom messages: inst 5 sent (13), inst 5 received (14) and inst 9
     * received (20). Their values only need to differ from the other codes.
     */
    private val AGORE_CUSTOM3 = 20
    private val AGORE_CUSTOM = 13
    private val AGORE_CUSTOM2 = 14

    private val SELF_FILE = 9
    /**
     * Backing list, read by position. Nothing here observes it, so whoever changes it must also
     * notify the adapter. getItemViewType and the bind branches cast entries by type, so a
     * messageType 8 entry must be a CustomMessage, a type 1 entry an ImageMessage, and so on.
     */
    val messages = ArrayList<IMMessage>()
    /**
     * Selection set keyed by msgID. bindSelectable treats the presence of a key as selected and
     * overwrites its value with the message being bound, so a key can be seeded with null and
     * filled in later.
     */
    @JvmField var selectedMessages = HashMap<String, IMMessage?>()
    @JvmField var onEmptyAction: (() -> Unit)? = null
    /**
     * Peer profile. When it is null, gender falls back to 1 for text margins and to 0 for call
     * tips, VIP flags read as false, authState never matches 1, and the app-version checks read as
     * not old.
     */
    var userInfo: LikeUserPrevviewInfo? = null

    /**
     * Text passed to most call-status tips and to the heart prefix of inst-9 rows. Each use
     * replaces null with an empty string.
     */
    var callText: String? = ""

    /**
     * Identifiers for custom bubble art, read only by the payload bind. Null or empty selects the
     * built-in raw drawable instead.
     */
    @JvmField var selfBubbleBackground: String? = null
    @JvmField var otherBubbleBackground: String? = null

    /**
     * Both values are read once, when the adapter is constructed. They are later passed to
     * showRoomRecord after toInt(), which drops the fraction, so 12.9 becomes 12.
     */
    @JvmField var dialogWidth:Float = PriceScaleManager.getInstance().voicePrice
    @JvmField var dialogHeight:Float = PriceScaleManager.getInstance().videoPrice

    /**
     * Passed unchanged to bindAvatar and bindSideAvatar whenever a row shows the peer's avatar.
     */
    var currentUser:Any = ""

    /**
     * For received first-gift rows, true binds the regular avatar and false binds the side avatar.
     */
    @JvmField var showAvatar:Boolean = false
    /**
     * Runs on every bind before the type-specific content. It forces the row visible, marks the
     * select box from selectedMessages, and installs a new MessageSelectListener each time,
     * replacing any click listener set earlier on the item view.
     */
    fun bindSelectable(viewHolder: ChatContentViewHolder, message: IMMessage) {
        val itemView = viewHolder.itemView
        itemView.visibility = View.VISIBLE
        // On the blank placeholder row this lookup finds nothing, and the safe call below then
        // skips setting the state.
        val selectBox = itemView.findViewById<ImageView>(R.id.t3)
        val selected = selectedMessages.containsKey(message.msgID)
        if (selected) {
            // Refreshing the stored value keeps the map pointing at the current message object
            // after the list is reloaded with new instances that have the same msgID.
            selectedMessages[message.msgID] = message
        }
        selectBox?.isSelected = selected
        itemView.setOnClickListener(MessageSelectListener(this, message, viewHolder))
    }

    /**
     * Returns the path of the first entry inside a directory. It returns an empty string when
     * dirPath is a regular file, cannot be listed, or is an empty directory.
     */
    fun findFirstFile(dirPath: String?): String {
        if (!File(dirPath).isFile) {
            // listFiles returns null for a non-directory or an I/O error, and its order is not
            // defined, so "first" means whichever entry the file system yields first.
            val listFiles = File(dirPath).listFiles()
            if (listFiles != null && listFiles.isNotEmpty()) {
                return listFiles[0].path
            }
        }
        return ""
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Messages of type 0, 1, 2 and 4 split by isSelf into text, image, sound and file kinds. Type
     * 8 splits again by inst. For example, a received inst 9 message yields AGORE_CUSTOM3 (20),
     * while a sent inst 9 message falls through to the base value 0 and gets a blank row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (messages[position].messageType) {
            // 文本
            0 -> if (messages[position].isSelf) SELF_TEXT else OTHER_TEXT
            // 图片
            1 -> if (messages[position].isSelf) SELF_IMAGE else OTHER_IMAGE
            // 语音
            2 -> if (messages[position].isSelf) SELF_SOUND else OTHER_SOUND
            // 文件
            4 -> if (messages[position].isSelf) SELF_FILE else OTHER_FILE
            // 自定义消息，按 inst 区分
            8 -> if (messages[position].isSelf) {
                // The cast relies on every messageType 8 entry being a CustomMessage; any other
                // class here throws ClassCastException.
                when ((messages[position] as CustomMessage).inst) {
                    4 -> SELF_CUSTOM
                    5 -> AGORE_CUSTOM
                    else -> super.getItemViewType(position)
                }
            } else {
                when ((messages[position] as CustomMessage).inst) {
                    4 -> OTHER_CUSTOM
                    5 -> AGORE_CUSTOM2
                    9 -> AGORE_CUSTOM3
                    else -> super.getItemViewType(position)
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Dispatches on the type the holder was created with rather than recomputing it, relying on
     * RecyclerView binding only items whose getItemViewType matches the holder. Preview info and
     * selection are applied first, so every kind gets them, including the blank fallback row,
     * which then matches no branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChatContentViewHolder
        holder.setPreviewInfo(userInfo)
        val message = messages[position]
        bindSelectable(holder, message)
        when (holder.getViewType()) {
            SELF_TEXT -> {
                // The text!! below means a sent text message with null text throws during the
                // bind.
                val textMessage = messages[position] as TextMessage
                // The m8 frame is hidden on every sent text, image, file and sound row.
                val frameSecret = holder.itemView.findViewById<FrameLayout>(R.id.m8)
                frameSecret.visibility = View.GONE
                holder.showMessageText(textMessage.msgID, textMessage.text!!)
                holder.bindSquareAvatar(UserSession.getInstance().avatar)
                // Sent rows pass an empty string where received rows pass the message text. Gender
                // defaults to 1 when no profile is loaded.
                holder.updateLayoutMargins(message.textIsAccosted, String(), userInfo?.gender ?: 1)
            }
            OTHER_TEXT -> {
                val textMessage = messages[position] as TextMessage
                val btnNotify = holder.itemView.findViewById<View>(R.id.m4)
                // The m4 button's visibility follows the FeatureRegistry flag on every received
                // text, image, file and sound row.
                btnNotify.setVisible(FeatureRegistry.isShow937Entrance())
                holder.showMessageText(textMessage.msgID, textMessage.text!!)

                holder.bindAvatar(currentUser, userInfo?.isVip == 1)
                holder.updateLayoutMargins(message.textIsAccosted, textMessage.text ?: "", userInfo?.gender ?: 1)
            }
            // A sent image is handled in two passes: the first chooses what to show and the second
            // chooses the preview size. Both look for Origin-typed entries in imageList and fall
            // back to the SDK message's imageElem when there is none.
            SELF_IMAGE -> {
                val imageMessage = messages[position] as ImageMessage
                val frameSecret = holder.itemView.findViewById<FrameLayout>(R.id.m8)
                frameSecret.visibility = View.GONE
                var bindYuanTu = false
                // A local originPath that is non-empty and exists on disk decides the picture
                // outright, skipping the imageList scan for the image (but not for the size).
                if (imageMessage.originPath != null && imageMessage.originPath!!.isNotEmpty() && CommonHelpers.fileExists(imageMessage.originPath)) {
                    holder.bindPreviewImage(imageMessage.originPath!!)
                } else {
                    // Each Origin entry rebinds the preview, so with several entries the last one
                    // decides. A local file is shown only once downloading has finished; otherwise
                    // an illegal image gets the default cover and any other image gets the default
                    // avatar.
                    for (imageElem in imageMessage.imageList) {
                        if (ImageType.Origin == imageElem.getImageType()) {
                            bindYuanTu = true
                            if (File(imageElem.getPath()).exists()
                                && !imageMessage.getDownloading()
                            ) holder.bindPreviewImage(imageElem.getPath()) else if (imageElem.getIllegal()) holder.showDefaultCover() else holder.showDefaultAvatar()
                        }
                    }
                    // Falls back to the raw SDK message, which must be a V2TIMMessage, when
                    // imageList holds no Origin entry.
                    if (!bindYuanTu) {
                        val imageElem = (imageMessage.originMessage as V2TIMMessage).imageElem
                        holder.bindPreviewImage(imageElem.path)
                    }
                }
                // Sizing ignores originPath and always scans imageList. For example, an Origin
                // entry whose file reads as 0×0 but declares 640×480 is sized 640×480, while an
                // illegal entry is always sized 200×200.
                var bindYuanTu1 = false
                for (imageElem in imageMessage.imageList) {
                    if (ImageType.Origin == imageElem.getImageType()) {
                        bindYuanTu1 = true
                        if (imageElem.getIllegal()) holder.fitPreviewSize(
                            200,
                            200
                        ) else {
                            val imageSize = ImageUtils.getImageSize(
                                imageElem.getPath()
                            )
                            if (imageSize.width != 0 && imageSize.height != 0) {
                                holder.fitPreviewSize(imageSize.width, imageSize.height)
                            } else {
                                holder.fitPreviewSize(
                                    imageElem.getWidth(),
                                    imageElem.getHeight()
                                )
                            }
                        }
                    }
                }
                // Without an Origin entry the size comes from the SDK image path. If that file
                // yields a zero width or height, the size is 200×200.
                if (!bindYuanTu1) {
                    val imageElem = (imageMessage.originMessage as V2TIMMessage).imageElem
                    val imageSize = ImageUtils.getImageSize(imageElem.path)
                    if (imageSize.width != 0 && imageSize.height != 0) {
                        holder.fitPreviewSize(imageSize.width, imageSize.height)
                    } else {
                        holder.fitPreviewSize(200, 200)
                    }
                }

                holder.bindSquareAvatar(UserSession.getInstance().avatar)
            }
            // A received image gets the same two passes as a sent one, but without the originPath
            // shortcut and without the SDK-message fallback. A message with no Origin entry
            // therefore has neither its preview nor its size set by this branch.
            OTHER_IMAGE -> {

                val imageMessage = messages[position] as ImageMessage
                val btnNotify = holder.itemView.findViewById<View>(R.id.m4)
                btnNotify.setVisible(FeatureRegistry.isShow937Entrance())
                for (imageElem in imageMessage.imageList) {
                    if (ImageType.Origin == imageElem.getImageType()) {
                        if (File(imageElem.getPath()).exists()
                            && !imageMessage.getDownloading()
                        ) holder.bindPreviewImage(imageElem.getPath()) else if (imageElem.getIllegal()) holder.showDefaultCover() else holder.showDefaultAvatar()
                    }
                }
                for (imageElem in imageMessage.imageList) {
                    if (ImageType.Origin == imageElem.getImageType()) {
                        if (imageElem.getIllegal()) holder.fitPreviewSize(
                            200,
                            200
                        ) else {
                            val imageSize = ImageUtils.getImageSize(
                                imageElem.getPath()
                            )
                            if (imageSize.width != 0 && imageSize.height != 0) {
                                holder.fitPreviewSize(imageSize.width, imageSize.height)
                            } else {
                                holder.fitPreviewSize(
                                    imageElem.getWidth(),
                                    imageElem.getHeight()
                                )
                            }
                        }
                    }
                }
                holder.bindAvatar(currentUser, userInfo?.isVip == 1)
            }
            // For a sent file, fileType "1" is drawn as an image and "2" as a video; any other
            // value only hides the image panel.
            SELF_FILE -> {
                val fileMessage = messages[position] as FileMessage
                val frameSecret = holder.itemView.findViewById<FrameLayout>(R.id.m8)
                frameSecret.visibility = View.GONE
                if (fileMessage.fileType == "1") { // 图片
                    holder.showImagePanelWithTip()
                    holder.setVoiceVisibility(View.GONE)
                    // 私密文件已读，或文件已过期且本地不存在
                    val isExpired = (fileMessage.getPrivate() && fileMessage.getFileRead()) ||
                        (UserTimeTracker.getInstance().getCurrentTime() - fileMessage.timestamp * 1000L > 2592000000L &&
                        !File(fileMessage.path).exists())
                        
                    // isExpired is true when a private file has been read, or when the message age
                    // exceeds 2592000000 and no file exists at path. The timestamp is multiplied
                    // by 1000 before the subtraction. Example: timestamp 1,000 becomes 1,000,000,
                    // and a current time of 2,593,000,001 leaves 2,592,000,001, which is over the
                    // limit, so the row expires unless path exists.
                    if (isExpired) {
                        // Repeats the first clause to learn why the row expired. A read private
                        // file gets the a4_ placeholder sized 150×105 dp, while an age-expired one
                        // only swaps the sy image to a3_.
                        if (fileMessage.getPrivate() && fileMessage.getFileRead()) {
                            holder.bindMedia(R.drawable.a4_)
                            holder.fitImageSize(DeviceInfo.dpToPx(holder.itemView.context, 150F), DeviceInfo.dpToPx(holder.itemView.context, 105F))
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.sy)
                                .setImageResource(R.drawable.a3_)
                        }
                    } else if (fileMessage.getPrivate()) {
                        // A private file that has not expired has its tip hidden, and its media
                        // goes through bindMediaPath rather than bindMedia.
                        holder.hideTipText()
                        // filePath is only compared with the empty string. When it is empty, the
                        // first entry of getUnzipPath() is used. A missing unzip path binds an
                        // empty source and makes no sizing call.
                        if (fileMessage.filePath == "") {
                            val unzipPath = fileMessage.getUnzipPath()
                            if (!CommonHelpers.fileExists(unzipPath)) {
                                holder.bindMedia("")
                            } else {
                                val mFirstFile = findFirstFile(unzipPath)
                                holder.bindMediaPath(mFirstFile)
                                val imageSize = ImageUtils.getImageSize(mFirstFile)
                                holder.fitImageSize(imageSize.width, imageSize.height)
                            }
                        } else {
                            holder.bindMediaPath(fileMessage.filePath)
                            val imageSize = ImageUtils.getImageSize(fileMessage.filePath)
                            holder.fitImageSize(imageSize.width, imageSize.height)
                        }
                    } else {
                        // The public case mirrors the private one, except that it uses bindMedia
                        // and leaves the tip as showImagePanelWithTip set it.
                        if (fileMessage.filePath == "") {
                            val unzipPath = fileMessage.getUnzipPath()
                            if (!CommonHelpers.fileExists(unzipPath)) {
                                holder.bindMedia("")
                            } else {
                                val mFirstFile = findFirstFile(unzipPath)
                                holder.bindMedia(mFirstFile)
                                val imageSize = ImageUtils.getImageSize(mFirstFile)
                                holder.fitImageSize(imageSize.width, imageSize.height)
                            }
                        } else {
                            holder.bindMedia(fileMessage.filePath)
                            val imageSize = ImageUtils.getImageSize(fileMessage.filePath)
                            holder.fitImageSize(imageSize.width, imageSize.height)
                        }
                    }
                    holder.bindSquareAvatar(UserSession.getInstance().avatar)
                } else if (fileMessage.fileType == "2") { // 视频
                    holder.showImagePanelWithTip()
                    // 私密文件已读，或文件已过期且本地不存在
                    val isExpired = (fileMessage.getPrivate() && fileMessage.getFileRead()) ||
                        (UserTimeTracker.getInstance().getCurrentTime() - fileMessage.timestamp * 1000L > 2592000000L &&
                        !File(fileMessage.path).exists())
                    var filePath: String
                    // Video uses the same expiry test and placeholder choice as images. On expiry
                    // the duration label is hidden, and an age-expired row shows a3a instead of
                    // a3_.
                    if (isExpired) {
                        holder.setVoiceVisibility(View.GONE)
                        if (fileMessage.getPrivate() && fileMessage.getFileRead()) {
                            holder.bindMedia(R.drawable.a4_)
                            holder.fitImageSize(DeviceInfo.dpToPx(holder.itemView.context, 150F), DeviceInfo.dpToPx(holder.itemView.context, 105F))
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.sy)
                                .setImageResource(R.drawable.a3a)
                        }
                    } else if (fileMessage.getPrivate()) {
                        // A private video shows the duration label, truncated to Int. The source
                        // is tried as filePath, then path, then the URL from getFileUrl. The URL
                        // is bound later in the callback, while the size is set immediately from
                        // the declared width and height.
                        holder.hideTipText()
                        holder.setVoiceVisibility(View.VISIBLE)
                        holder.setDurationText(fileMessage.duration.toInt())
                        if (File(fileMessage.filePath).exists()) {
                            filePath = fileMessage.filePath
                            holder.bindMediaPath(filePath)
                            holder.fitImageSize(
                                fileMessage.getWidth().toInt(),
                                fileMessage.getHeight().toInt()
                            )
                        } else if (File(fileMessage.path).exists()) {
                            filePath = fileMessage.path
                            holder.bindMediaPath(filePath)
                            holder.fitImageSize(
                                fileMessage.getWidth().toInt(),
                                fileMessage.getHeight().toInt()
                            )
                        } else {
                            fileMessage.getFileUrl { imageUrl: String ->
                                holder.bindMediaPath(imageUrl)
                            }
                            holder.fitImageSize(
                                fileMessage.getWidth().toInt(),
                                fileMessage.getHeight().toInt()
                            )
                        }
                    } else {
                        // A public video uses the same lookup order through bindMedia, with a
                        // single sizing call after whichever source was chosen.
                        holder.setVoiceVisibility(View.VISIBLE)
                        holder.setDurationText(fileMessage.duration.toInt())
                        if (File(fileMessage.filePath).exists()) {
                            filePath = fileMessage.filePath
                            holder.bindMedia(filePath)
                        } else if (File(fileMessage.path).exists()) {
                            filePath = fileMessage.path
                            holder.bindMedia(filePath)
                        } else {
                            fileMessage.getFileUrl { imageUrl: String ->
                                holder.bindMedia(imageUrl)
                            }
                        }
                        holder.fitImageSize(
                            fileMessage.getWidth().toInt(),
                            fileMessage.getHeight().toInt()
                        )
                    }
                    holder.bindSquareAvatar(UserSession.getInstance().avatar)
                } else {
                    // Neither "1" nor "2": the panel is hidden, and no avatar is bound.
                    holder.hideImagePanelWithTip()
                }
            }
            // A received file uses the same fileType split as a sent one. It opens the panel with
            // showImagePanel, and the m4 button follows the feature flag.
            OTHER_FILE -> {
                val fileMessage = messages[position] as FileMessage
                val btnNotify = holder.itemView.findViewById<View>(R.id.m4)
                btnNotify.setVisible(FeatureRegistry.isShow937Entrance())
                if (fileMessage.fileType == "1") { // 图片
                    holder.setVoiceVisibility(View.GONE)
                    holder.showImagePanel()
                    // 私密文件已读，或文件已过期且本地不存在
                    val isExpired = (fileMessage.getPrivate() && fileMessage.getFileRead()) ||
                        (UserTimeTracker.getInstance().getCurrentTime() - fileMessage.timestamp * 1000L > 2592000000L &&
                        !File(fileMessage.path).exists())
                        
                    // Expiry for received images uses the same two clauses and placeholders as for
                    // sent files, and the tip is hidden in either case.
                    if (isExpired) {
                        holder.hideTipText()
                        if (fileMessage.getPrivate() && fileMessage.getFileRead()) {
                            holder.bindMedia(R.drawable.a4_)
                            holder.fitImageSize(DeviceInfo.dpToPx(holder.itemView.context, 150F), DeviceInfo.dpToPx(holder.itemView.context, 105F))
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.sy)
                                .setImageResource(R.drawable.a3_)
                        }
                    } else {
                        if (!(!fileMessage.getPrivate() && !fileMessage.getFilePaid()) && !fileMessage.getFileRead()) {
                            holder.hideTipText()
                        } else {
                            holder.hideTipText()
                        }
                        // Received images always come from the unzip directory, never from
                        // filePath. A missing directory shows an empty source in a 150×150 dp box.
                        val unzipPath = fileMessage.getUnzipPath()
                        if (!CommonHelpers.fileExists(unzipPath)) {
                            holder.bindMedia("")
                            holder.fitImageSize(DeviceInfo.dpToPx(holder.itemView.context, 150F), DeviceInfo.dpToPx(holder.itemView.context, 150F))
                        } else {
                            val mFirstFile = findFirstFile(unzipPath)
                            // Items that are neither private nor paid go through bindMedia;
                            // private or paid ones go through bindMediaPath.
                            if (!fileMessage.getPrivate() && !fileMessage.getFilePaid()) {
                                holder.bindMedia(mFirstFile)
                                val imageSize = ImageUtils.getImageSize(
                                    mFirstFile
                                )
                                holder.fitImageSize(imageSize.width, imageSize.height)
                            } else {
                                holder.bindMediaPath(mFirstFile)
                                val imageSize = ImageUtils.getImageSize(mFirstFile)
                                holder.fitImageSize(imageSize.width, imageSize.height)
                            }
                        }
                    }
                    holder.bindAvatar(currentUser, userInfo?.isVip == 1)
                } else if (fileMessage.fileType == "2") { // 视频
                    holder.showImagePanel()

                    // 私密视频已读且已播放，或文件已过期且本地不存在
                    val isExpired = (fileMessage.getPrivate() && fileMessage.getFileRead() && fileMessage.getFileVideoRead()) ||
                        (UserTimeTracker.getInstance().getCurrentTime() - fileMessage.timestamp * 1000L > 2592000000L &&
                        !File(fileMessage.path).exists())
                        
                    // Expiry for received videos also requires getFileVideoRead. A private video
                    // that has been read but not yet played stays visible unless it is also over
                    // the age limit. If it expires by age while private and read, the inner test
                    // still picks the a4_ placeholder.
                    if (isExpired) {
                        holder.setVoiceVisibility(View.GONE)
                        holder.hideTipText()
                        if (fileMessage.getPrivate() && fileMessage.getFileRead()) {
                            holder.bindMedia(R.drawable.a4_)
                            holder.fitImageSize(DeviceInfo.dpToPx(holder.itemView.context, 150F), DeviceInfo.dpToPx(holder.itemView.context, 105F))
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.sy)
                                .setImageResource(R.drawable.a3a)
                        }
                    } else {
                        if (!(!fileMessage.getPrivate() && !fileMessage.getFilePaid()) && !fileMessage.getFileRead()) {
                            holder.hideTipText()
                        } else {
                            holder.hideTipText()
                        }
                        if (fileMessage.getPrivate() || fileMessage.getFilePaid()) {
                            holder.setVoiceVisibility(View.VISIBLE)
                        } else {
                            holder.setVoiceVisibility(View.VISIBLE)
                        }
                        // The duration is truncated to Int before it is shown, so 12.9 displays as
                        // 12.
                        holder.setDurationText(fileMessage.duration.toInt())
                        // Only getPath() is checked for a local copy. Otherwise the URL from
                        // getFileUrl is bound in its callback, with the same split between public
                        // items and private or paid ones as for images.
                        if (File(fileMessage.getPath()).exists()) {
                            if (!fileMessage.getPrivate() && !fileMessage.getFilePaid()) holder.bindMedia(
                                fileMessage.getPath()
                            ) else holder.bindMediaPath(
                                fileMessage.getPath()
                            )
                        } else {
                            fileMessage.getFileUrl { imageUrl: String ->
                                if (!fileMessage.getPrivate() && !fileMessage.getFilePaid()) holder.bindMedia(
                                    imageUrl
                                ) else holder.bindMediaPath(imageUrl)
                            }
                        }
                        // The size comes from the declared width and height and is set at once,
                        // even before a remote URL arrives.
                        holder.fitImageSize(
                            fileMessage.getWidth().toInt(),
                            fileMessage.getHeight().toInt()
                        )
                    }
                    holder.bindAvatar(currentUser, userInfo?.isVip == 1)
                } else {
                    holder.hideImagePanel()
                }
            }
            SELF_SOUND -> {
                val soundMessage = messages[position] as SoundMessage
                // Both sound kinds size the bubble from the message duration.
                holder.setWidthByDuration(soundMessage.duration)
                val frameSecret = holder.itemView.findViewById<FrameLayout>(R.id.m8)
                frameSecret.visibility = View.GONE
                // When originPath is unset and path does not end in ".aac", originPath is copied
                // from the SDK soundElem if one exists. This changes the message itself, so later
                // binds of the same object skip the lookup.
                if (soundMessage.originPath != null) {
                } else if (!soundMessage.path.endsWith(".aac")) {
                    // originMessage must be a V2TIMMessage here, or the cast throws.
                    if ((soundMessage.originMessage as V2TIMMessage).soundElem != null) {
                        soundMessage.originPath = (soundMessage.originMessage as V2TIMMessage).soundElem.path
                    }
                }
                holder.bindSquareAvatar(UserSession.getInstance().avatar)
            }
            OTHER_SOUND -> {
                val soundMessage = messages[position] as SoundMessage
                val btnNotify = holder.itemView.findViewById<View>(R.id.m4)
                btnNotify.setVisible(FeatureRegistry.isShow937Entrance())
                holder.setWidthByDuration(soundMessage.duration)
                if (soundMessage.originPath != null) {
                } else {
                    soundMessage.path
                }
                holder.bindAvatar(currentUser, userInfo?.isVip == 1)
            }

            // Sent call-status row (inst 5). inst_agore_inst selects both the tip and which avatar
            // is bound; unrecognised values hide the side tip.
            AGORE_CUSTOM -> {
                val message1 = messages[position] as CustomMessage
                when (message1.inst_agore_inst) {
                    "request" -> {
                        holder.bindSquareAvatarAlt(UserSession.getInstance().avatar)

                        val isDeviceType1: Boolean = userInfo?.deviceType == 1

                        // Elvis binds tighter than <=, so the default is what gets compared.
                        // Example: deviceType 1 with appVersion 40 makes this flag true, and
                        // deviceType 2 with appVersion 210 makes the next one false. A null
                        // profile supplies Int.MAX_VALUE, so both comparisons fail.
                        val lowAppVersion: Boolean =
                            isDeviceType1 && userInfo?.appVersion ?: Int.MAX_VALUE <= 43

                        val isDeviceType2: Boolean = userInfo?.deviceType == 2

                        val hideJoinTip: Boolean =
                            isDeviceType2 && userInfo?.appVersion ?: Int.MAX_VALUE <= 206

                        // If either version flag is true, true is passed as the second argument.
                        // Gender defaults to 0 here, unlike the text rows.
                        holder.showStatsTip(
                            message1.inst_agore_invite_type,
                            lowAppVersion || hideJoinTip,
                            userInfo?.gender ?: 0
                        )
                    }
                    "busy" -> {
                        holder.bindAvatar(currentUser, userInfo?.isVip == 1)
                        holder.showAgoreTipSelf(message1.inst_agore_invite_type)
                    }
                    "cancel_call_time_out" -> {
                        holder.bindSquareAvatar(UserSession.getInstance().avatar)
                        holder.showAgoreJoinSelf(
                            message1.inst_agore_invite_type,
                            callText ?: ""
                        )
                    }
                    "refuse" -> {
                        holder.bindAvatar(currentUser, userInfo?.isVip == 1)
                        holder.showAgoreLeaveSelf(
                            message1.inst_agore_invite_type,
                            callText ?: ""
                        )
                    }
                    "end_call" -> {
                        // The avatar depends on who placed the call: the user's own avatar when it
                        // came from this side, the peer's otherwise. AGORE_CUSTOM2 uses the
                        // opposite mapping.
                        if (message1.inst_agore_call_form_self) {
                            holder.bindSquareAvatar(UserSession.getInstance().avatar)
                        }
                        else {
                            holder.bindAvatar(currentUser, userInfo?.isVip == 1)
                        }
                        holder.showAgoreNameSelf(
                            message1.inst_agore_invite_type,
                            message1.inst_agore_end_time,
                            message1.inst_agore_call_form_self
                        )
                    }
                    "cancel_call" -> {
                        holder.bindSquareAvatar(UserSession.getInstance().avatar)
                        holder.showAgoreLeaveOther(
                            message1.inst_agore_invite_type,
                            callText ?: ""
                        )
                    }
                    else -> {
                        holder.hideSideTip()
                    }
                }
            }
            // Received call-status row (inst 5). It uses the same inst_agore_inst keys as the sent
            // row, but calls different tips and binds avatars on different sides.
            AGORE_CUSTOM2 -> {
                val message1 = messages[position] as CustomMessage
                when (message1.inst_agore_inst) {
                    "request" -> {
                        // A request that has already been handled hides the side tip. An unhandled
                        // one shows the room record, using the truncated dialogWidth and
                        // dialogHeight.
                        if (message1.inst_agore_request_deal) {
                            holder.hideSideTip()
                        } else {
                            holder.bindSideAvatar(currentUser, userInfo?.isVip == 1)
                            holder.showRoomRecord(
                                message1.inst_agore_invite_type,
                                dialogWidth.toInt(),
                                dialogHeight.toInt(),
                                userInfo?.gender ?: 0

                            )
                        }

                        // The tracking event is built and reported on every bind of a request row,
                        // whether or not the request was handled, so rebinding the same row
                        // reports it again.
                        val trackData = BaseTrackData()
                        trackData.operateCode = "f000_chat_livechat_invite"
                        trackData.entrance = message1.inst_agore_invite_type.toString()
                        trackData.statisticsObj = ChatStarter.INSTANCE.getSessionType().toString()
                        RequestHelper.reportEvent(trackData)
                    }
                    "cancel_call" -> {
                        holder.bindAvatar(currentUser, userInfo?.isVip == 1)
                        holder.showAgoreTipOther(
                            message1.inst_agore_invite_type,
                            callText ?: ""
                        )
                    }
                    "busy" -> {
                        holder.bindSquareAvatar(UserSession.getInstance().avatar)
                        holder.showAgoreBusyOther(
                            message1.inst_agore_invite_type,
                            callText ?: ""
                        )
                    }
                    "end_call" -> {
                        // This is the reverse of the sent row: the user's own avatar when the call
                        // did not come from this side.
                        if (!message1.inst_agore_call_form_self) {
                            holder.bindSquareAvatar(UserSession.getInstance().avatar)
                        } else {
                            holder.bindAvatar(currentUser, userInfo?.isVip == 1)
                        }
                        holder.showAgoreTimeTip(
                            message1.inst_agore_invite_type,
                            message1.inst_agore_end_time,
                            message1.inst_agore_call_form_self
                        )
                    }
                    "cancel_call_time_out" -> {
                        holder.bindAvatar(currentUser, userInfo?.isVip == 1)
                        holder.showAgoreJoinOther(
                            message1.inst_agore_invite_type,
                            callText ?: ""
                        )
                    }
                    "refuse" -> {
                        holder.bindSquareAvatar(UserSession.getInstance().avatar)
                        holder.showAgoreNameOther(
                            message1.inst_agore_invite_type,
                            callText ?: ""
                        )
                    }
                    else -> {
                        holder.hideSideTip()
                    }
                }
            }

            // Received inst-9 row: callText fills the heart prefix, and the tip is shown only when
            // authState is 1.
            AGORE_CUSTOM3 -> {
                holder.setHeartPrefix(callText ?: "")
                holder.setTipVisible(userInfo?.authState == 1)
            }
            SELF_CUSTOM -> {
                val customMessage = messages[position] as CustomMessage
                if (customMessage.inst == 4) {
                    // A gift whose id is among the free gift ids gets setSpecialGift(true), and
                    // the return ends the bind, so no avatar or regular gift content is drawn for
                    // it.
                    val giftIds = GiftManager.getFreeGiftIds()
                    if (giftIds.contains(customMessage.gift?.id)) {
                        holder.setSpecialGift(true)
                        return
                    }
                }
                // Only first gifts also bind the user's own avatar; other gifts show the gift
                // alone.
                if (customMessage.inst == 4) {
                    if (customMessage.gift!!.firstGift == 1) {
                        holder.showFirstGift(customMessage.gift!!)
                        holder.bindSquareAvatar(UserSession.getInstance().avatar)
                    } else {
                        holder.showGift(customMessage.gift!!)
                    }
                }
            }
            // Received gift row. gift must be non-null, since it is dereferenced with !!.
            OTHER_CUSTOM -> {
                val customMessage = messages[position] as CustomMessage
                // A firstGift value of 1 shows the first-gift view with timestamp and peer
                // profile, plus an avatar chosen by showAvatar. Any other value shows the plain
                // received-gift view with no avatar.
                if (customMessage.gift!!.firstGift == 1) {
                    holder.showReceivedFirstGift(customMessage.timestamp, customMessage.gift!!, userInfo)
                    if (showAvatar) {
                        holder.bindAvatar(currentUser, userInfo?.isVip == 1)
                    } else {
                        holder.bindSideAvatar(currentUser, userInfo?.isVip == 1)
                    }
                } else {
                    holder.showReceivedGift(customMessage.timestamp, customMessage.gift!!)
                }
                // The cupid marker is set on every bind of this row, for first and later gifts
                // alike.
                holder.setCupidVisible(customMessage.gift!!.isCupid)
            }
        }
    }

    /**
     * Every known type wraps its content view in a freshly inflated l6 LinearLayout, which becomes
     * the holder's itemView. The content is inflated without a parent and given match-parent
     * width, wrap-content height, 10 dp side margins and a 5 dp bottom margin. Unknown types get a
     * bare View and the root is discarded.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        val root = LayoutInflater.from(parent.context).inflate(R.layout.l6, parent, false) as LinearLayout
        return when (viewType) {
            SELF_TEXT -> {
                val contentView = CommonHelpers.inflateView(parent, R.layout.hv, null)
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.marginEnd = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.bottomMargin = DeviceInfo.dpToPx(
                    parent.context, 5F
                )
                contentView.layoutParams = params
                root.addView(contentView)
                ChatContentViewHolder(this, viewType, root)
            }
            SELF_IMAGE -> {
                val contentView = CommonHelpers.inflateView(parent, R.layout.hq, null)
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.marginEnd = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.bottomMargin = DeviceInfo.dpToPx(
                    parent.context, 5F
                )
                contentView.layoutParams = params
                root.addView(contentView)
                ChatContentViewHolder(this, viewType, root)
            }
            SELF_SOUND -> {
                val contentView = CommonHelpers.inflateView(parent, R.layout.i2, null)
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.marginEnd = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.bottomMargin = DeviceInfo.dpToPx(
                    parent.context, 5F
                )
                contentView.layoutParams = params
                root.addView(contentView)
                ChatContentViewHolder(this, viewType, root)
            }
            OTHER_CUSTOM -> {
                val contentView = CommonHelpers.inflateView(parent, R.layout.hb, null)
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.marginEnd = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.bottomMargin = DeviceInfo.dpToPx(
                    parent.context, 5F
                )
                contentView.layoutParams = params
                root.addView(contentView)
                ChatContentViewHolder(this, viewType, root)
            }
            // Inst-9 rows are narrower, with 37.5 dp side margins, and also get a 5 dp top margin.
            AGORE_CUSTOM3 -> {
                val contentView = CommonHelpers.inflateView(parent, R.layout.ha, null)
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = DeviceInfo.dpToPx(parent.context, 37.5F)
                params.marginEnd = DeviceInfo.dpToPx(parent.context, 37.5F)
                params.topMargin = DeviceInfo.dpToPx(parent.context, 5F)
                params.bottomMargin = DeviceInfo.dpToPx(
                    parent.context, 5F
                )
                contentView.layoutParams = params
                root.addView(contentView)
                ChatContentViewHolder(this, viewType, root)
            }

            SELF_CUSTOM -> {
                val contentView = CommonHelpers.inflateView(parent, R.layout.hc, null)
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.marginEnd = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.bottomMargin = DeviceInfo.dpToPx(
                    parent.context, 5F
                )
                contentView.layoutParams = params
                root.addView(contentView)
                ChatContentViewHolder(this, viewType, root)
            }

            AGORE_CUSTOM -> {
                val contentView = CommonHelpers.inflateView(parent, R.layout.h9, null)
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.marginEnd = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.bottomMargin = DeviceInfo.dpToPx(
                    parent.context, 5F
                )
                contentView.layoutParams = params
                root.addView(contentView)
                ChatContentViewHolder(this, viewType, root)
            }

            AGORE_CUSTOM2 -> {
                val contentView = CommonHelpers.inflateView(parent, R.layout.h8, null)
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.marginEnd = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.bottomMargin = DeviceInfo.dpToPx(
                    parent.context, 5F
                )
                contentView.layoutParams = params
                root.addView(contentView)
                ChatContentViewHolder(this, viewType, root)
            }
            SELF_FILE -> {
                val contentView = CommonHelpers.inflateView(parent, R.layout.hl, null)
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.marginEnd = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.bottomMargin = DeviceInfo.dpToPx(
                    parent.context, 5F
                )
                contentView.layoutParams = params
                root.addView(contentView)
                ChatContentViewHolder(this, viewType, root)
            }
            OTHER_FILE -> {
                val contentView = CommonHelpers.inflateView(parent, R.layout.hk, null)
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.marginEnd = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.bottomMargin = DeviceInfo.dpToPx(
                    parent.context, 5F
                )
                contentView.layoutParams = params
                root.addView(contentView)
                ChatContentViewHolder(this, viewType, root)
            }
            OTHER_TEXT -> {
                val contentView = CommonHelpers.inflateView(parent, R.layout.hu, null)
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.marginEnd = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.bottomMargin = DeviceInfo.dpToPx(
                    parent.context, 5F
                )
                contentView.layoutParams = params
                root.addView(contentView)
                ChatContentViewHolder(this, viewType, root)
            }
            OTHER_IMAGE -> {
                val contentView = CommonHelpers.inflateView(parent, R.layout.hp, null)
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.marginEnd = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.bottomMargin = DeviceInfo.dpToPx(
                    parent.context, 5F
                )
                contentView.layoutParams = params
                root.addView(contentView)
                ChatContentViewHolder(this, viewType, root)
            }
            OTHER_SOUND -> {
                val contentView = CommonHelpers.inflateView(parent, R.layout.i1, null)
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.marginEnd = DeviceInfo.dpToPx(
                    parent.context, 10F
                )
                params.bottomMargin = DeviceInfo.dpToPx(
                    parent.context, 5F
                )
                contentView.layoutParams = params
                root.addView(contentView)
                ChatContentViewHolder(this, viewType, root)
            }

            else -> ChatContentViewHolder(this, viewType, View(parent.context))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // With no payloads, the base adapter forwards to the full bind above. With payloads, that
        // bind is skipped and only the bubble backgrounds below are reapplied.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        }

        holder as ChatContentViewHolder

        // 根据viewType初始化背景drawable

        val selfBackground = selfBubbleBackground
        // Sent-side bubble: the built-in raw drawable when no custom background is set, otherwise
        // the custom one loaded with the flip flag true.
        val selfDraw:Drawable = if (selfBackground.isNullOrEmpty()){
            ImageUtils.loadRawDrawable(R.raw.funnew_ic_chaat_pop_me)
        }else{
            ImageUtils.loadDrawableFlipped(selfBackground,true)
        }

        when(holder.getViewType()){
            SELF_TEXT -> {
                holder.itemView.findViewById<TextView>(R.id.ath).background = selfDraw
            }
            SELF_SOUND -> {
                holder.itemView.findViewById<ImageView>(R.id.z3).background = selfDraw
            }
            SELF_CUSTOM -> {
                holder.itemView.findViewById<TextView>(R.id.alb).background = selfDraw
            }
            AGORE_CUSTOM -> {
                holder.itemView.findViewById<LinearLayout>(R.id.a41).background = selfDraw
                // A second drawable is loaded for a1i instead of reusing selfDraw, so the two
                // views do not share one Drawable instance.
                val agoreDraw:Drawable = if (selfBackground.isNullOrEmpty()){
                    ImageUtils.loadRawDrawable(R.raw.funnew_ic_chaat_pop_me)
                }else{
                    ImageUtils.loadDrawableFlipped(selfBackground,true)
                }
                holder.itemView.findViewById<LinearLayout>(R.id.a1i).background =  agoreDraw
            }
            AGORE_CUSTOM2 -> {
                // For received call rows, a1i takes the sent-side bubble, while a1g below takes
                // the received-side one.
                holder.itemView.findViewById<LinearLayout>(R.id.a1i).background =  selfDraw
            }
        }

        val otherBackground = otherBubbleBackground
        // Received-side bubble, loaded with the flip flag false. It is built on every payload
        // bind, even for row kinds that never use it.
        val otherDraw:Drawable = if (otherBackground.isNullOrEmpty()){
            ImageUtils.loadRawDrawable(R.raw.meetnew_ic_chatt_pop_other)
        }else{
            ImageUtils.loadDrawableFlipped(otherBackground,false)
        }

        when(holder.getViewType()){
            OTHER_TEXT -> {
                holder.itemView.findViewById<LinearLayout>(R.id.a4i).background = otherDraw
                // As with the sent side, a1i and ati each get their own Drawable instance.
                val agoreDraw:Drawable = if (otherBackground.isNullOrEmpty()){
                    ImageUtils.loadRawDrawable(R.raw.meetnew_ic_chatt_pop_other)
                }else{
                    ImageUtils.loadDrawableFlipped(otherBackground,false)
                }
                holder.itemView.findViewById<TextView>(R.id.ati).background = agoreDraw
            }
            OTHER_SOUND -> {
                holder.itemView.findViewById<ImageView>(R.id.z3).background = otherDraw
            }
            OTHER_CUSTOM -> {
                holder.itemView.findViewById<TextView>(R.id.alb).background = otherDraw
                val agoreDraw:Drawable = if (otherBackground.isNullOrEmpty()){
                    ImageUtils.loadRawDrawable(R.raw.meetnew_ic_chatt_pop_other)
                }else{
                    ImageUtils.loadDrawableFlipped(otherBackground,false)
                }
                holder.itemView.findViewById<TextView>(R.id.al_).background = agoreDraw
            }
            // Both call-status kinds have an a1g container that takes the received-side bubble, so
            // each of them ends up carrying both bubble styles.
            AGORE_CUSTOM -> {
                holder.itemView.findViewById<LinearLayout>(R.id.a1g).background = otherDraw
            }
            AGORE_CUSTOM2 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.a1g).background = otherDraw
            }
        }

    }

}
