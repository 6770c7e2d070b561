/*
 * Shows a grid of PhotoItem thumbnails in a RecyclerView and uploads them in order to one of two
 * endpoints. Sizes and flags come from styled attributes at construction, and setupAdapter must
 * run before the data methods, which do nothing while the adapter is null. startUpload resets the
 * shared imgPosition and pics. uploadPics then handles one item at a time: remote URLs are
 * stripped to their path, and local files are compressed with Luban and posted. UploadCallback
 * records the returned path and calls uploadPics for the next item. After the last item the
 * callback receives pics, and any failure dismisses the loading dialog and stops the chain without
 * calling it.
 */
package com.valdetix.zmd.util.imagepicker

import android.content.Context
import android.os.Environment
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.valdetix.zmd.Http.novate.HttpManager
import com.valdetix.zmd.Http.novate.ResponseSubscriber
import com.valdetix.zmd.R
import com.valdetix.zmd.base.BaseApplication
import com.valdetix.zmd.dialog.DialogHelper
import com.valdetix.zmd.util.api.ImageCompressConfig
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class ImagePickerView : FrameLayout {

    private var recyclerView: RecyclerView? = null
    private var adapter: ImagePickerAdapter? = null
    /**
     * Index of the item being uploaded, read and advanced both here and by UploadCallback.
     */
    private var imgPosition = 0

    private var showDelete = true

    private var showAdd = true

    private var spanCount = 4

    private var maxNum = 9


    /**
     * Paths collected in item order, cleared by startUpload; the callback receives this same list
     * instance.
     */
    private val pics = ArrayList<String>()

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * Layout inflation uses this constructor, and initView runs only from it.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        readAttributes(context, attrs)
        this.recyclerView = RecyclerView(context)
        recyclerView!!.isNestedScrollingEnabled = false
        (recyclerView!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        addView(recyclerView)


    }

    // Uploads the pictures one after another; remote paths are only stripped of their host
    private fun uploadPics(url:String,callback: ((ArrayList<String>) -> Unit)? = null) {

        // The non-null assertions depend on startUpload having confirmed that the list exists and
        // is non-empty.
        val path = getDataList()!![imgPosition].path

        if (path!!.startsWith("http://") || path.startsWith("https://")) {
            pics.add(path.replace(Regex("http(s?)://([^/]*)"), ""))
            // With three items, index 2 is the last, so the dialog is closed and the callback
            // fires; otherwise the next index is processed recursively.
            if (imgPosition == getDataList()!!.size - 1) {
                DialogHelper.dismissLoading()
                callback?.invoke(pics)
            } else {
                imgPosition++
                uploadPics(url,callback)
            }
        } else {
            val photoFile = File(path)
            val path2 =
                BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    ?.absolutePath
            Luban.with(BaseApplication.getInstance())
                .load(photoFile)
                .ignoreBy(1024)
                .setTargetDir(path2) //保存的压缩图片文件夹
                .filter(ImageCompressConfig.RenameRule)
                .setRenameListener(ImageCompressConfig.FilterRule)
                .setCompressListener(object : OnCompressListener {
                    override fun onSuccess(file: File) {
                        val obs = UploadCallback(
                            this@ImagePickerView, callback,
                            url,
                            context
                        )
                        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                        // The url must equal one of the companion constants; for any other value
                        // no request is sent and the chain does not advance.
                        if (url== UPLOAD_PIC){
                            HttpManager.getInstance().getClient().uploadPic(url, requestBody, obs)
                        }else if (url== UPLOAD_ADVANCE_PIC){
                            HttpManager.getInstance().getClient().uploadAdvancePic(url, requestBody, obs)

                        }

                    }

                    override fun onStart() {
                    }

                    // A compression failure ends the chain, and the callback is not invoked.
                    override fun onError(e: Throwable) {
                        Toast.makeText(
                            BaseApplication.getInstance(),
                            "图片压缩出错",
                            Toast.LENGTH_SHORT
                        ).show()
                        DialogHelper.dismissLoading()
                    }

                }).launch()
        }
    }




    private fun readAttributes(context: Context, attrs: AttributeSet?) {

        val ta = context.obtainStyledAttributes(attrs, R.styleable.ImagePickerView)
        // The indexes follow the attribute order in the ImagePickerView styleable: 0 add, 1
        // delete, 2 maxNum, 3 spanCount.
        showDelete = ta.getBoolean(1, showDelete)
        showAdd = ta.getBoolean(0, showAdd)
        spanCount = ta.getInt(3, spanCount)
        maxNum = ta.getInt(2, maxNum)
        ta.recycle()
    }

    /**
     * Null until setupAdapter has run.
     */
    fun getDataList(): List<PhotoItem>? {
        return adapter?.getData()
    }

    fun addItem(bean: PhotoItem?) {
        if (bean == null) {
            return
        }
        val list = adapter?.getData()
        list?.add(bean)
        adapter?.notifyDataSetChanged()
    }

    fun addItems(beans: List<PhotoItem>) {
        if (beans.isEmpty()) {
            return
        }
        val list = adapter?.getData()
        list?.addAll(beans)
        adapter?.notifyDataSetChanged()
    }

    fun clearItems() {
        val list = adapter?.getData()
        list?.clear()
        adapter?.notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        if (adapter != null && position < adapter!!.getData().size) {
            adapter!!.getData().removeAt(position)
            adapter!!.notifyDataSetChanged()
        }

    }

    fun setupAdapter(pickerListener: ImagePickerListener2? = null) {

        // Uses the attribute values read at construction; calling this again replaces the adapter
        // together with its items.
        adapter = ImagePickerAdapter(maxNum, showAdd, showDelete, pickerListener)
        recyclerView?.let {
            it.layoutManager = MyGridLayoutManager(it.context, spanCount)
            it.adapter = adapter
        }

    }

    /**
     * An empty or missing list returns at once, with no loading dialog and no callback.
     */
    fun startUpload(url: String,callback: ((ArrayList<String>) -> Unit)? = null) {


        if (getDataList().isNullOrEmpty()) {
            return
        }
        imgPosition = 0
        pics.clear()
        DialogHelper.showLoading(context, "")
        uploadPics(url,callback)



    }
    fun setNewData(beans: List<PhotoItem>){
        if (adapter==null){
            return
        }
        adapter!!.getData().clear()
        // The beans are copied into the adapter's own list, so later changes to the caller's list
        // are not shown.
        adapter!!.getData().addAll(beans)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Works on the view's private pics and imgPosition, so each response moves the same upload
     * chain forward.
     */
    private class UploadCallback constructor(
        private val view: ImagePickerView,
        val callback: ((ArrayList<String>) -> Unit)?,
        val url:String,
        context: Context?
    ) :
        ResponseSubscriber<ResponseBody>(context) {
        override fun onNext(responseBody: ResponseBody) {
            try {
                val json =
                    JSONObject(String(responseBody.bytes(), Charsets.UTF_8))
                // Only status 200 counts as success, and "data" holds the stored path; any other
                // status shows the server message and stops.
                if (json.getInt("status") == 200) {
                    view.pics.add(json.getString("data"))
                    if (view.imgPosition == view.getDataList()!!.size - 1) {
                        DialogHelper.dismissLoading()

                        callback?.invoke(view.pics)
                    } else {
                        view.imgPosition++
                        view.uploadPics(url,callback)
                    }
                } else {
                    Toast.makeText(view.context, json.getString("message"), Toast.LENGTH_SHORT)
                        .show()
                    DialogHelper.dismissLoading()
                }
            } catch (e: Exception) {
                DialogHelper.dismissLoading()
                e.printStackTrace()
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // The dialog is dismissed after the superclass has handled the error.
            DialogHelper.dismissLoading()

        }

    }

    companion object {
        //贷款影像相关
        const val UPLOAD_PIC = "/loan/upload/remote/uploadPic.action"
        const val UPLOAD_ADVANCE_PIC = "advance/remote/uploadAdvancePic.action"
    }

}
