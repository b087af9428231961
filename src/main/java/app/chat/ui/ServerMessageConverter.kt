package app.chat.ui

import com.tencent.imsdk.v2.V2TIMMessage

/**
 * A message's content in the IM server's message-body form (the MsgContent of a MsgBody entry),
 * as a report's chat records carry it. Keys follow the element type: Text; Index and Data; Data,
 * Desc and Ext; UUID, Size and Second; UUID, ImageFormat and ImageInfoArray; UUID, FileName and
 * FileSize; Desc, Latitude and Longitude.
 */
object ServerMessageConverter {

    @JvmStatic
    fun toContent(message: V2TIMMessage): Any {
        val content = LinkedHashMap<String, Any?>()
        when (message.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> content["Text"] = message.textElem?.text.orEmpty()
            V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> message.faceElem?.let {
                content["Index"] = it.index
                content["Data"] = it.data?.let { bytes -> String(bytes) }.orEmpty()
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> message.customElem?.let {
                content["Data"] = it.data?.let { bytes -> String(bytes) }.orEmpty()
                content["Desc"] = it.description.orEmpty()
                content["Ext"] = it.extension?.let { bytes -> String(bytes) }.orEmpty()
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> message.soundElem?.let {
                content["UUID"] = it.uuid.orEmpty()
                content["Size"] = it.dataSize
                content["Second"] = it.duration
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> message.imageElem?.let {
                content["UUID"] = it.imageList?.firstOrNull()?.uuid.orEmpty()
                content["ImageFormat"] = 255
                content["ImageInfoArray"] = it.imageList.orEmpty().map { image ->
                    mapOf(
                        "Type" to image.type,
                        "Size" to image.size,
                        "Width" to image.width,
                        "Height" to image.height,
                        "URL" to image.url.orEmpty()
                    )
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> message.fileElem?.let {
                content["UUID"] = it.uuid.orEmpty()
                content["FileName"] = it.fileName.orEmpty()
                content["FileSize"] = it.fileSize
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION -> message.locationElem?.let {
                content["Desc"] = it.desc.orEmpty()
                content["Latitude"] = it.latitude
                content["Longitude"] = it.longitude
            }
        }
        return content
    }
}
