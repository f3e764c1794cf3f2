/*
 * Connects a WebView file-input request to the system document picker and handles a storage or
 * media read permission first. setupLaunchersInOnCreate must run before chooseFile, because
 * chooseFile may use the lateinit launchers it assigns; registering result launchers has to happen
 * while the fragment is being created. chooseFile stores the params and callback, then
 * checkPermission either opens the picker at once or asks for the permission. The permission
 * callback then opens the picker, or delivers null and offers a settings dialog. The picker result
 * is turned into a URI array, with duplicates removed, and passed to the stored callback.
 */
package com.cyritro.campusdigitaluiresources.view.cdwebview

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cyritro.campusdigitaluiresources.R

class FileChooserHelper(
    private val fragment: Fragment
) {

    /**
     * Reading either launcher before setupLaunchersInOnCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var getIntentLauncher:  ActivityResultLauncher<Intent>
    /**
     * Used only by the fallback intent, when the WebView params give no intent.
     */
    private var mAcceptType = "*/*"
    private var mFileChooserParams: WebChromeClient.FileChooserParams? = null
    /**
     * Holds the callback of the latest chooseFile call, so the launcher callbacks can answer it
     * later.
     */
    private var pendingFilePathCallback: ValueCallback<Array<Uri>>? = null

    fun setupLaunchersInOnCreate() {
        requestPermissionLauncher =
            fragment.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                if (isGranted) {
                    touchOffFileChooserAction()
                } else {
                    // A null value reports the request as cancelled to the WebView before the
                    // settings dialog appears.
                    pendingFilePathCallback?.onReceiveValue(null)
                    showDialogToActivatePermissionReadStorage()
                }
            }

        getIntentLauncher =
            fragment.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { intent ->
                        val results = getClipDataUris(intent)
                        pendingFilePathCallback?.onReceiveValue(results)
                    }
                } else {
                    pendingFilePathCallback?.onReceiveValue(null)
                }
            }
    }

    /**
     * Puts the single data URI first, then each non-null clip item, into a LinkedHashSet to keep
     * order and drop repeats: data A with clip items A and B gives [A, B].
     */
    private fun getClipDataUris(intent: Intent): Array<Uri> {
        val resultSet = LinkedHashSet<Uri>()
        intent.data?.let { data ->
            resultSet.add(data)
        }
        val clipData: ClipData? = intent.clipData
        // With neither a data URI nor clip data, an empty array is returned rather than null.
        if (clipData == null && resultSet.isEmpty()) {
            return arrayOf()
        } else if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                val uri = clipData.getItemAt(i).uri
                if (uri != null) {
                    resultSet.add(uri)
                }
            }
        }
        return resultSet.toTypedArray()
    }

    private fun touchOffFileChooserAction() {
        val intentFileChooser = getFileChooserIntent()
        getIntentLauncher.launch(intentFileChooser)
    }

    /**
     * Prefers the intent that the WebView builds from the page's input and adjusts it. Otherwise
     * it builds a generic openable-document intent.
     */
    private fun getFileChooserIntent(): Intent {
        // createIntent() can return null; in that case a generic document picker is built below.
        mFileChooserParams?.let { fileChooserParams ->
            fileChooserParams.createIntent()?.let { intent ->
                if (fileChooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }

                fileChooserParams.acceptTypes?.let {
                    // The extra MIME list is added only when the input names more than one accept
                    // type.
                    if (it.size > 1)
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams.acceptTypes)
                }

                // A GET_CONTENT intent is switched to OPEN_DOCUMENT, so the system document picker
                // handles it.
                if (intent.action == Intent.ACTION_GET_CONTENT) {
                    intent.action = Intent.ACTION_OPEN_DOCUMENT
                }
                return intent
            }
        }

        val intent = Intent()
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        // An empty accept type falls back to matching every type.
        if (TextUtils.isEmpty(mAcceptType)) {
            intent.setType("*/*")
        } else {
            intent.setType(mAcceptType)
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The fallback is wrapped in a chooser with an empty title.
        return Intent.createChooser(intent, "")
    }

    /**
     * State is stored before the permission check, because the permission result may arrive later
     * through requestPermissionLauncher, which reads these fields.
     */
    fun chooseFile(filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
        mFileChooserParams = fileChooserParams
        pendingFilePathCallback = filePathCallback

        checkPermission { isGranted->
            if (isGranted) {
                touchOffFileChooserAction()
            } else {
                pendingFilePathCallback?.onReceiveValue(null)
            }
        }
    }

    private fun checkPermission(isGranted: (Boolean) -> Unit) {
        val context = fragment.requireActivity()

        // Android 13 and later ask for READ_MEDIA_IMAGES, and earlier versions ask for
        // READ_EXTERNAL_STORAGE.
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }

        // The branch matches when checkSelfPermission returns PERMISSION_GRANTED. isGranted is
        // called only with true here, and a denial is reported through the
        // requestPermissionLauncher callback instead.
        when (PackageManager.PERMISSION_GRANTED) {
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) -> {
                isGranted(true)
            }
            else -> {
                requestPermissionLauncher.launch(permission)
            }
        }
    }

    /**
     * Picks the title and message by Android version to match the permission that was requested.
     * The positive button opens app settings and the negative button only dismisses the dialog.
     */
    private fun showDialogToActivatePermissionReadStorage() {
        val context = fragment.requireContext()

        val title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) fragment.getString(
            R.string.dialog_permission_read_media_images_title
        ) else fragment.getString(R.string.dialog_permission_read_external_storage_title)

        val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) fragment.getString(
            R.string.dialog_permission_read_media_images_message
        ) else fragment.getString(R.string.dialog_permission_read_external_storage_message)

        val positiveButtonTitle = fragment.getString(R.string.dialog_permission_read_external_storage_positive_button)

        val negativeButtonTitle = fragment.getString(R.string.dialog_permission_read_external_storage_negative_button)

        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonTitle) { _, _ ->
                toAppSetting()
            }
            .setNegativeButton(negativeButtonTitle) { _, _ ->
            }
            .setCancelable(true)
            .show()
    }

    /**
     * Opens this app's details screen, where the user can grant the permission by hand.
     */
    private fun toAppSetting() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)
        intent.data = uri

        fragment.startActivity(intent)
    }
}
