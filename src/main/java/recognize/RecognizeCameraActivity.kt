/*
 * Shows a CameraX preview, saves a photo under DCIM/Camera, and uploads it base64-encoded to a
 * recognition endpoint chosen by recognizeType, showing the parsed answer in a
 * RecognizeTipsDialog. onCreate checks permissions, binds the camera, wires the capture, switch
 * and flash buttons, and starts an access-token request whose result is stored in accessTokenBean.
 * A capture runs takePhoto, then onImageSaved, FileUtil.processImage and recognizeImage, but only
 * once that token has arrived. The switch and flash buttons change cameraSelector or flashMode and
 * call bindCamera again, which rebuilds every use case.
 */
package recognize

import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraControl
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat

import touch.FocusImageView
import touch.GestureTouchListener

import com.hadandroid.box.blhz.R
import com.jalrolin.tool.toolsbox.bean.DiscernInfoBean
import com.jalrolin.tool.toolsbox.bean.DiscernTokenBean
import com.jalrolin.tool.toolsbox.bean.WordInfoBean
import com.jalrolin.tool.toolsbox.dialog.RecognizeTipsDialog
import com.superteam.tool.toolsbox.camera.utils.YuvToRgbConverter

import java.io.File
import java.net.URLEncoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import flags.FlagStore

import com.google.gson.Gson

import util.Base64Util
import util.FileUtil
import util.GalleryUtil
import util.RecognizeRoute

import net.HttpCallback
import net.HttpUtil

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

import loading.LoadingDialog

import util.StatusBarUtil

import org.json.JSONObject

class RecognizeCameraActivity : AppCompatActivity() {
    /**
     * Set by each bindCamera; takePhoto returns without doing anything while it is still null, for
     * example before the camera provider is ready.
     */
    private var imageCapture: ImageCapture? = null
    private var cameraControl: CameraControl? = null
    private var cameraInfo: CameraInfo? = null
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Only read when bindCamera builds ImageCapture, so a new value has no effect until the next
     * rebind.
     */
    private var flashMode = ImageCapture.FLASH_MODE_OFF
    /**
     * FlagStore key set to true after the first permission request ends, whether granted or
     * denied; once set, onCreate shows a toast and finishes instead of asking again.
     */
    private val permissionKey = "ISHASCAMERAPERMISS"
    private lateinit var focusView: FocusImageView
    /**
     * Filled in asynchronously by requestAccessToken; while it or its access_token is null, a
     * saved photo is not sent for recognition.
     */
    private var accessTokenBean: DiscernTokenBean? = null
    private var rotationDegrees = 0
    private var viewFinder: PreviewView? = null
    /**
     * Taken from the "recognize_type" extra, default 1; it picks the route in recognizeImage and
     * how the reply is parsed, with 5 meaning a WordInfoBean reply.
     */
    private var recognizeType = 1
    private var loadingDialog : LoadingDialog? = null
    /**
     * Allocated once at the size of the first analyzed frame and reused, so later frames are
     * converted into a bitmap of that first size.
     */
    private var bitmapBuffer: Bitmap? = null
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    private lateinit var yuvConverter: YuvToRgbConverter
    /**
     * Gates the analyzer: while false, each frame is closed at once so KEEP_ONLY_LATEST can
     * deliver the next one.
     */
    private var analyzing = false

    @SuppressLint("UnsafeExperimentalUsageError", "WrongViewCast", "UnsafeOptInUsageError") 
    private fun analyzeImage(imageProxy: ImageProxy) { 
        // First-frame setup: records the frame rotation and allocates the ARGB bitmap to match the
        // frame's width and height.
        if (bitmapBuffer == null) {
            rotationDegrees = imageProxy.imageInfo.rotationDegrees
            Log.d("测试","方向："+(rotationDegrees?:0))
            bitmapBuffer = Bitmap.createBitmap(imageProxy.width, imageProxy.height, Bitmap.Config.ARGB_8888) 
        } 
        // Convert the YUV frame into the bitmap buffer, closing the frame afterwards
        imageProxy.use {
            bitmapBuffer?.let { 
                yuvConverter.yuvToRgb(imageProxy.image!!, it) 
            } 
        }
        // Moves the box_prediction view to fixed margins of 30 px left and 20 px top, with a size
        // of 400 by 500 px; these constants do not depend on the frame.
        var param = findViewById<View>(R.id.box_prediction).layoutParams as ViewGroup.MarginLayoutParams
        var top = 20
        var left = 30
        var btmH = 500
        var btmW = 100*4
        param.topMargin = top
        param.leftMargin = left
        param.width = btmW
        param.height = btmH
    }

    private fun requestAccessToken() {
        // Token request with the client-credentials grant, putting the client id and secret in the
        // query string.
        val authHost = "https://aip.baidubce.com/" + "oauth/2.0/token?"
        val accessTokenUrl = (authHost +
                "grant_type=client_credentials" +
                "&client_id=" + "YOUR_CLIENT_ID" + "&client_secret=" + "YOUR_CLIENT_SECRET")
        // On success the JSON is parsed into DiscernTokenBean with Gson; on failure only a log
        // line is written, so accessTokenBean stays null and later captures skip recognition.
        HttpUtil.get(accessTokenUrl, object : HttpCallback {
            override fun onSuccess(json: String) {
                Log.d("TAG_RecognizeActivity", ">>> get accessToken success")
                accessTokenBean = Gson().fromJson(json, DiscernTokenBean::class.java)
            }
            override fun onFailure(errorCode: Int, throwable: Throwable?) {
                Log.e("TAG_RecognizeActivity", ">>> get accessToken failed")
            }
        })
    }

    private fun startTokenRequest() {
        requestAccessToken()
    }

    /**
     * Attaches a GestureTouchListener to the preview; every callback body is empty, so scale, tap
     * and press gestures do not reach the camera here.
     */
    private fun setupFocusGesture() {
        val gestureTouchListener = GestureTouchListener(this)
        gestureTouchListener.setListener(object : GestureTouchListener.GestureCallback {
            override fun onScale(scale: Float) { }

            override fun onSingleTap(x: Float, y: Float) { }

            override fun onLongPress(x: Float, y: Float) { }

            override fun onDoubleTap(x: Float, y: Float) { }
        })
        viewFinder?.setOnTouchListener(gestureTouchListener)
    }

    private fun bindCamera() {
        // The listener runs on the main executor once the provider future completes, so get()
        // returns without blocking.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            // Preview
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(viewFinder?.surfaceProvider)
            }
            // Rebuilt on every bind, which is how a changed flashMode reaches the capture use
            // case.
            imageCapture = ImageCapture.Builder()
                .setFlashMode(flashMode)
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .build()

            // Build and bind the camera use cases
            val imageAnalyzer = ImageAnalysis.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3).setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()

            // Analysis runs on the main thread; analyzeImage is only called while analyzing is
            // true.
            imageAnalyzer.setAnalyzer(
                ContextCompat.getMainExecutor(this)) { imageProxy -> if (analyzing) analyzeImage(imageProxy) else imageProxy.close() }
            // unbindAll comes before binding, so each rebind after a camera switch or flash change
            // replaces the old preview, capture and analysis use cases. A binding failure, such as
            // a missing camera for the selector, is only logged.
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera
                val camera = cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture, imageAnalyzer)
                cameraControl = camera.cameraControl
                cameraInfo = camera.cameraInfo
                // Called after each successful bind, so the preview's touch listener is replaced
                // each time.
                setupFocusGesture()
            } catch (exc: Exception) {
                Log.e("TAG_RecognizeActivity", "Use case binding failed", exc)
            }

        }, ContextCompat.getMainExecutor(this)) // Main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recognize_camera)
        // The status bar is made transparent below, so the top layout is padded by its height to
        // keep controls out from under it.
        if (StatusBarUtil.getStatusBarHeight(this) > 0) {
            findViewById<View>(R.id.layout_padding).setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
        }
        StatusBarUtil.setTransparentStatusBar(this)
        viewFinder = findViewById(R.id.viewFinder)
        findViewById<View>(R.id.back)?.setOnClickListener {
            finish()
        }
        recognizeType = intent.getIntExtra("recognize_type", 1)
        // Lowers this window's brightness to half while the activity is shown.
        setScreenBrightness(0.5f)
        focusView = findViewById(R.id.focus_view)
        // Binds right away only if every permission in CAMERA_PERMISSIONS is already granted.
        if (XXPermissions.isGranted(this, CAMERA_PERMISSIONS)){
            bindCamera()
        } else {
            if (!FlagStore.getInstance().getBoolean(permissionKey)) {
                XXPermissions.with(this).permission(CAMERA_PERMISSIONS).request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        FlagStore.getInstance().put(permissionKey, true)
                        // Binds as long as CAMERA is among the granted permissions, even when
                        // allGranted is false.
                        if (permissions.contains(Manifest.permission.CAMERA)) bindCamera()
                    }

                    override fun onDenied(permissions: MutableList<String>, permanentlyDenied: Boolean) {
                        super.onDenied(permissions, permanentlyDenied)
                        FlagStore.getInstance().put(permissionKey, true)
                        Toast.makeText(this@RecognizeCameraActivity, "没有相机授权与本地存储权限授权，无法使用！", Toast.LENGTH_SHORT).show()
                    }
                })
            } else {
                Toast.makeText(this, "没有相机授权与本地存储权限授权，无法使用！", Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        findViewById<ImageButton>(R.id.camera_capture_button).setOnClickListener {
            takePhoto()
        }
        // Single-thread executor created here and shut down in onDestroy.
        cameraExecutor = Executors.newSingleThreadExecutor()
        yuvConverter = YuvToRgbConverter(this)

        findViewById<ImageButton>(R.id.camera_switch_button).setOnClickListener {
            // Toggles between the default front and back selectors by comparing against the front
            // constant; anything else switches to front.
            cameraSelector = if (CameraSelector.DEFAULT_FRONT_CAMERA == cameraSelector) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA
            bindCamera()
        }
        findViewById<ImageButton>(R.id.flash_switch_button).setOnClickListener {
            val flashSwitch = findViewById<ImageButton>(R.id.flash_switch_button)
            // Each tap cycles flashMode off → on → auto → off and shows the matching icon. bindCamera then
            // rebuilds the capture use case, because flashMode is only passed in when it is built.
            when(flashMode){
                ImageCapture.FLASH_MODE_AUTO -> {
                    flashMode = ImageCapture.FLASH_MODE_OFF
                    flashSwitch.setImageResource(R.drawable.reco_stop_flash)
                }
                ImageCapture.FLASH_MODE_ON -> {
                    flashMode = ImageCapture.FLASH_MODE_AUTO
                    flashSwitch.setImageResource(R.drawable.reco_auto_flash)
                }
                ImageCapture.FLASH_MODE_OFF -> {
                    flashMode = ImageCapture.FLASH_MODE_ON
                    flashSwitch.setImageResource(R.drawable.reco_open_flash)
                }
            }
            bindCamera()
        }
        loadingDialog = LoadingDialog(this, R.style.dialog)
        // Started last in onCreate; a capture that finishes before the token reply arrives skips
        // recognition.
        startTokenRequest()
    }

    private fun takePhoto() {
        //图片的拍照功能
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return
        // Create output file to hold the image
        val destinationDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .toString() + File.separator + "Camera"
        // Files are named by the capture time in milliseconds plus ".jpg" inside DCIM/Camera.
        val photoFile = File(destinationDirectory, System.currentTimeMillis().toString() + ".jpg")
        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build() 
        // Set up image capture listener, which is triggered after photo has been taken
        imageCapture.takePicture(
            outputOptions, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Log.e("TAG_RecognizeActivity", "Photo capture failed: ${exc.message}", exc)
                }
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val savedUri = Uri.fromFile(photoFile)
                    Log.d("TAG_RecognizeActivity", "拍照成功，保存路径: $savedUri")
                    // Tells the gallery about the new file before it is processed and uploaded.
                    GalleryUtil.notifyGallery(this@RecognizeCameraActivity, photoFile.absolutePath)
                    // The path returned by processImage, not the raw photo, is what gets uploaded
                    // and passed to the dialog.
                    val imagePath = FileUtil.processImage(photoFile.absolutePath)
                    accessTokenBean?.access_token?.let { token ->
                        recognizeImage(token, imagePath)
                    }
                }
            })
    }

    /**
     * Both the token and the path must be non-empty; otherwise a short toast is shown and no
     * request is sent.
     */
    fun recognizeImage(token: String, path: String) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(path)) {
            Toast.makeText(this, "操作频繁，请稍后再试~", Toast.LENGTH_SHORT).show()
            return
        }
        // loadingDialog is created in onCreate, before any capture can reach this method.
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
        //对图像进行base64编码
        val base64Image = Base64Util.encode(FileUtil.readFileByBytes(path))
        val body = RequestBody.create(
            "application/x-www-form-urlencoded".toMediaType(),
            "image=" + URLEncoder.encode(base64Image, "UTF-8"))
        // The endpoint path comes from RecognizeRoute for the current recognizeType, and the token
        // is appended as a query parameter.
        val route = RecognizeRoute.getRoute(recognizeType)
        val recognizeUrl = "https://aip.baidubce.com/" + route + "?access_token=" + token
        HttpUtil.post(body, recognizeUrl, object : HttpCallback {
            override fun onSuccess(json: String) {
                Log.d("TAG_RecognizeActivity", ">>> recognize success :: result:: $json")
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
                // Type 5 maps the whole reply to WordInfoBean. Any other type reads the "result"
                // field as a list of DiscernInfoBean. Parse errors are caught and shown as a
                // failure toast.
                if (recognizeType == 5) {
                    try {
                        val info: WordInfoBean = Gson().fromJson(json, WordInfoBean::class.java)
                        // Dialogs and toasts are posted with runOnUiThread so they work whatever
                        // thread HttpUtil calls back on.
                        runOnUiThread {
                            val tipsDialog = RecognizeTipsDialog(this@RecognizeCameraActivity, R.style.dialog)
                            tipsDialog.setWordInfo(info, path)
                            tipsDialog.show()
                        }
                    } catch (e: Exception) {
                        runOnUiThread {
                            Toast.makeText(this@RecognizeCameraActivity, "识别失败，请稍后再试~",
                                Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    try {
                        val jo = JSONObject(json)
                        // If "result" is missing, optString gives an empty string, Gson returns
                        // null, and the null check on the non-null infoList throws, which lands in
                        // the catch and its toast.
                        val result = jo.optString("result")
                        val infoList : ArrayList<DiscernInfoBean> = Gson().fromJson(result, DiscernInfoListType().type)
                        runOnUiThread {
                            val tipsDialog = RecognizeTipsDialog(this@RecognizeCameraActivity, R.style.dialog)
                            tipsDialog.setDiscernInfo(infoList, path)
                            tipsDialog.show()
                        }
                    } catch (e: Exception) {
                        runOnUiThread {
                            Toast.makeText(this@RecognizeCameraActivity, "识别失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            override fun onFailure(errorCode: Int, throwable: Throwable?) {
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
                runOnUiThread {
                    Toast.makeText(this@RecognizeCameraActivity, "识别失败，请稍后再试~",
                        Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
    
    /**
     * A concrete TypeToken subclass keeps the generic list type available at runtime, so Gson can
     * build an ArrayList of DiscernInfoBean.
     */
    class DiscernInfoListType : com.google.gson.reflect.TypeToken<ArrayList<DiscernInfoBean?>?>()

    override fun onDestroy() {
        super.onDestroy()
        /**
         * Stops the executor created in onCreate; the camera use cases are tied to this activity's
         * lifecycle by bindToLifecycle.
         */
        cameraExecutor.shutdown()
    }

    /**
     * 设置当前屏幕亮度值，范围0-1
     */
    private fun setScreenBrightness(brightness: Float) {
        // The brightness applies only to this window, with the value written back through
        // setAttributes.
        val window: Window = this.getWindow()
        val attributes: WindowManager.LayoutParams = window.getAttributes()
        attributes.screenBrightness = brightness
        window.setAttributes(attributes)
    }

    companion object {
        /**
         * Both entries must be granted for the direct bind in onCreate; the request callback only
         * needs CAMERA.
         */
        private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }
}
