/*
 * Stands between a caller and the screens that produce images, and turns their results into a
 * result for the caller. mode, taken from the tag extra, decides whether a picked or captured
 * image goes back as a path directly (mode 1) or is first cropped to 150 by 150. Paths return
 * under result code 0x67, in the image extra or, after cropping, in avater, and image lists pass
 * through with code 4.
 */
package com.lanvoro.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lanvoro.android.R;
import com.lanvoro.android.util.BitmapUtils;
import com.lanvoro.android.util.FileUtils;
import com.lanvoro.android.util.ImageUtils;
import com.lanvoro.android.util.StoragePaths;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DialogPhotoAvtivity extends Activity {
	/**
	 * Read from the tag extra: 1 returns images uncropped, and any other value sends them to
	 * cropping.
	 */
	int mode = 0;
	String imagePath;
	int maxSize;
	// View
	private Button takePhotoButton;
	private Button pickPhotoButton;
	private Button cancelButton;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 1 reads the image as a URI from the returned intent; a missing intent or URI
		// closes the screen with no result.
		if (requestCode == 1) {
			if (null == data) {
				finish();
			} else {
				Uri uri = data.getData();
				if (uri == null) {
					finish();
				} else {
					if (mode == 1) {
						String picturePath = ImageUtils.getPathFromUri(this, uri);
						Intent intent = new Intent();
						intent.putExtra("image", picturePath);
						setResult(0x67, intent);
						finish();
					} else {
						ImageUtils.cropImage(this, uri, 150, 150);
					}
				}
			}
		} else if (requestCode == 2) {
			// imagePath must be set before request 2 is started. If it is null, or the capture
			// was cancelled, the screen finishes without a result.
			if (null == imagePath || resultCode == RESULT_CANCELED) {
				finish();
			} else {
				// The captured file is decoded and saved again through saveBitmap, whose returned
				// path replaces imagePath and is the one sent back; a failed decode closes the
				// screen with no result.
				if (mode == 1) {
					Bitmap bitmap = ImageUtils.decodeFile(imagePath);
					if (null == bitmap) {
						finish();
					} else if (null != bitmap) {
						imagePath = ImageUtils.saveBitmap(this, bitmap);
						Intent intent = new Intent();
						intent.putExtra("image", imagePath);
						setResult(0x67, intent);
						finish();
					}
				} else {
					ImageUtils.cropImage(this, Uri.fromFile(new File(imagePath)), 150, 150);
				}
			}
		} else if (requestCode == 3) {
			if (null == data) {
				finish();
			} else {
				// The bitmap arrives in the data extra and is written to the image directory under
				// a timestamped .jpg name. The avater result is set only when the write succeeds,
				// but the screen finishes either way.
				Bitmap bitmap = data.getParcelableExtra("data");
				if (bitmap == null) {
					finish();
				} else {
					if (bitmap != null) {
						String path = StoragePaths.imageDir + BitmapUtils.currentTimestamp() + ".jpg";

						File toFile = new File(path);
						if (FileUtils.writeStream(toFile, new ByteArrayInputStream(BitmapUtils.toBytes(bitmap)))) {
							Intent intent = new Intent();
							intent.putExtra("avater", path);
							setResult(0x67, intent);
						}
					}
					finish();
				}
			}
		} else if (requestCode == 4) {
			// Only result code 4 is handled: the images list is copied into a new intent and
			// returned with code 4. Any other result code leaves the screen open.
			if (resultCode == 4) {
				if (null != data) {
					Intent intent = new Intent();
					List<String> result = data.getStringArrayListExtra("images");
					intent.putStringArrayListExtra("images", (ArrayList<String>) result);
					setResult(4, intent);
					finish();
				} else {
					finish();
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_activity_photo);
		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		window.setAttributes(params);
		// Resource
		mode = getIntent().getIntExtra("tag", 0);
		maxSize = getIntent().getIntExtra("size", 0);

		takePhotoButton = (Button) findViewById(R.id.take_photo);
		pickPhotoButton = (Button) findViewById(R.id.pick_photo);
		cancelButton = (Button) findViewById(R.id.cancel_button);

		takePhotoButton.setOnClickListener(new TakePhotoClickListener(this));
		pickPhotoButton.setOnClickListener(new PickPhotoClickListener(this));
		cancelButton.setOnClickListener(new PhotoCancelListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 获取Dialog的y坐标
		int dialog_y1 = findViewById(R.id.dialog_layout).getTop();

		int y1 = (int) event.getY();
		switch (event.getAction()) {
		// 点击对话框上方区域时关闭
		case MotionEvent.ACTION_UP:
			if (y1 < dialog_y1) {
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
