/*
 * Connects an image-picker view to a photo picker and a photo previewer, passing only each
 * PhotoItem's path between them. pickPhotos requests storage permissions and hands the outcome to
 * PermissionResultConsumer, which starts the picker with the current paths preselected.
 * previewPhotos opens the previewer at a given index. Selections come back through
 * onActivityResult, which the host must forward, and they replace the view's items.
 */
package com.valdetix.zmd.util.imagepicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer
import me.iwf.photopicker.PhotoPicker
import me.iwf.photopicker.PhotoPreview
import java.util.ArrayList

class ImagePickerHelper(
    private val mActivity: Activity,
    val fragment: Fragment? = null
) : ImagePickerListener2 {
    override fun pickPhotos(list: List<PhotoItem>?, maxNum: Int) {
        // A null list stays null here and later becomes an empty preselection.
        val list2 = list?.map { it.path }?.toCollection(ArrayList())
        // Both permissions are requested together, so the consumer gets true only when every one
        // is granted.
        RxPermissions(mActivity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(PermissionResultConsumer(false, mActivity, list2, maxNum, this))
    }

    /**
     * Opens the photo picker once storage permission is granted; when denied, still opens it
     * if [showFail] is set and shows a toast.
     */
    class PermissionResultConsumer(
        private val showFail: Boolean,
        private val activity: Activity,
        private val list: java.util.ArrayList<String>?,
        private val maxCount: Int,
        private val helper: ImagePickerHelper
    ) : Consumer<Boolean> {
        private fun handlePermissionResult(aBoolean: Boolean) {
            if (aBoolean) {
                // The fragment overload is used when a fragment was given; otherwise the picker
                // starts from the activity.
                PhotoPicker.builder()
                        .setSelected(list ?: ArrayList())
                        .setPhotoCount(maxCount)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .run { helper.fragment?.let { start(helper.mActivity, it) } ?: start(helper.mActivity) }
            } else {
                // pickPhotos always passes false, so a denial from that path only shows the toast.
                if (showFail) {
                    PhotoPicker.builder()
                            .setSelected(list ?: ArrayList())
                            .setPhotoCount(maxCount)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .run { helper.fragment?.let { start(helper.mActivity, it) } ?: start(helper.mActivity) }
                }
                Toast.makeText(activity, "没有手机存储权限", Toast.LENGTH_SHORT).show()
            }
        }

        override fun accept(t: Boolean) = handlePermissionResult(t)

    }

    override fun previewPhotos(list: List<PhotoItem>?, position: Int) {
        // A null list opens nothing, while an empty list still starts the preview.
        if (list == null) return
        val urls = list.map { it.path }.toCollection(ArrayList())
        PhotoPreview.builder()
                .setPhotos(urls)
                .setCurrentItem(position)
                .apply { fragment?.let { start(mActivity, it) } ?: start(mActivity) }
    }

    /**
     * Reports preview as unavailable for every list and position.
     */
    override fun canPreview(list: List<PhotoItem>?, position: Int) = false

    fun onActivityResult(imagePickerView: ImagePickerView, requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results are ignored, leaving the view's items unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // picker and preview request codes
            233, 666 -> {
                // A missing extra changes nothing; otherwise the returned paths replace all items,
                // with the other two PhotoItem fields set to null.
                data?.getStringArrayListExtra("SELECTED_PHOTOS")?.run {
                    imagePickerView.setNewData(this.map {
                        PhotoItem(it, null, null)
                    })
                }
            }
            else -> {}
        }
    }
}
