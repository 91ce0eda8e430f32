package com.mobile.ssz.utils.photo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.mobile.ssz.ui.BaseActivity;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.FileUtils;

import java.io.File;

/**
 * Base of screens that take a picture: popup() offers camera or gallery, and the results come back
 * through onCaptureComplete, onGalleryComplete and onCropComplete. A crop started with
 * PhotoPicker.startCrop(this, path, 663574, ...) returns to onCropComplete.
 */
public class ActivityPhtotoPop extends BaseActivity {

	private static final int REQUEST_CAMERA = 663572;
	private static final int REQUEST_GALLERY = 663573;
	/** The request code the subclasses give PhotoPicker.startCrop. */
	private static final int REQUEST_CROP = 663574;

	/** Where the camera was told to write the picture. */
	private File captureFile;
	private Dialog dialog;

	public void popup(final Activity activity) {
		// Same order as the other callers of getImageDialog: gallery first, then camera.
		dialog = DialogUtil.getImageDialog(activity, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				activity.startActivityForResult(intent, REQUEST_GALLERY);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				captureFile = FileUtils.getCaptureFile(activity);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
				activity.startActivityForResult(intent, REQUEST_CAMERA);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CAMERA:
			onCaptureComplete(captureFile);
			break;
		case REQUEST_GALLERY:
			String path = data == null ? null : PhotoPicker.getPhotoPathByLocalUri(this, data);
			if (path != null) {
				onGalleryComplete(path);
			}
			break;
		case REQUEST_CROP:
			// PhotoPicker asks the crop screen to return the picture itself as the extra "data".
			if (data != null) {
				onCropComplete((Bitmap) data.getParcelableExtra("data"));
			}
			break;
		}
	}

	protected void onCaptureComplete(File captureFile) {
	}

	protected void onGalleryComplete(String path) {
	}

	protected void onCropComplete(Bitmap bitmap) {
	}
}
