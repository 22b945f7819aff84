/*
 * Shows a share sheet for a home page entity: a thumbnail of its image, a QR code that encodes the
 * entity id and image URL, and two share actions. Each share click closes the popup first and then
 * hands off to the caller's OnShareListener, which does the actual sharing.
 */
package com.telvoro.carfriend.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.util.GlideUtils
import com.util.QrCodeUtils
import com.telvoro.carfriend.R
import razerdp.basepopup.BasePopupWindow

class ShareHomePagePopup(context: Context,entityId:String,imageUrl:String,listener: OnShareListener) : BasePopupWindow(context) {

    /**
     * Each callback fires after the popup has been dismissed, one per share target.
     */
    interface OnShareListener {
        fun onShareToUser()
        fun onShareToGroup()
    }



    init {
        val ivJuBao = findViewById<ImageView>(R.id.iv_car_home_image)
        val ivQrCodeView = findViewById<ImageView>(R.id.iv_qr_code)
        val llShareToUser = findViewById<LinearLayout>(R.id.share_to_myUser)
        val llShareToGroup = findViewById<LinearLayout>(R.id.share_to_myGroup)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)

        tvCancel.setOnClickListener {
            dismiss()
        }

        llShareToUser.setOnClickListener {
            dismiss()
            listener.onShareToUser()
        }

        llShareToGroup.setOnClickListener {
            dismiss()
            listener.onShareToGroup()
        }

        GlideUtils.loadThumbnail(context, imageUrl, ivJuBao)


        // The QR payload is this map serialized as a JSON object, so a scanner receives the type,
        // entity_id and image_url keys.
        val params = mapOf(
            "type" to "3",
            "entity_id" to entityId,
            "image_url" to imageUrl
        )
        val bitmap = QrCodeUtils.createQrCode(Gson().toJson(params), 200, 200, null)
        ivQrCodeView.setImageBitmap(bitmap)
    }


    /**
     * The init block looks up views from this layout, so the layout has to be in place by the time
     * init runs.
     */
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_share_home_page)
    }
}
