package app.bralanor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import belsatra.facechangermaker.CrownEditor;
import belsatra.facechangermaker.R;

/**
 * Writes the editor's result bitmap into a "Kawaii Photo" folder under DCIM, then dismisses the
 * progress dialog. If the folder can't be made or the picture can't be written, it shows a toast
 * and clears the saved path, so the dismiss listener keeps the editor open.
 */
public class SaveImageTask2 implements Runnable {
	public final CrownEditor crownEditor;
	public final boolean usePng;
	public final ProgressDialog progressD;

	public SaveImageTask2(CrownEditor crownEditor, boolean usePng, ProgressDialog progressDialog) {
		this.crownEditor = crownEditor;
		this.usePng = usePng;
		this.progressD = progressDialog;
	}

	@Override
	public void run() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Kawaii Photo");
		if (dir.exists() || dir.mkdirs()) {
			// The millisecond timestamp keeps file names distinct across saves, e.g.
			// "Photo_1700000000000.png".
			String fileName = "Photo_" + System.currentTimeMillis();
			// true selects PNG output, false selects JPEG
			fileName = usePng ? fileName + ".png" : fileName + ".jpg";
			// The full path is stored on the editor so the dismiss listener can show it and pass
			// it on to the share screen.
			crownEditor.savedImagePath = dir.getPath() + File.separator + fileName;
			File file = new File(crownEditor.savedImagePath);
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				boolean written;
				try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
					if (usePng) {
						written = CrownEditor.getResultBitmap(crownEditor).compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
					} else {
						written = CrownEditor.getResultBitmap(crownEditor).compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
					}
					fileOutputStream.flush();
				}
				// compress answers false when the stream refuses the bytes, as on a full disk.
				if (!written) {
					throw new IOException("Can't write " + file);
				}
				// The bitmap is recycled and cleared only after a successful write; if any step
				// above throws, the bitmap is kept.
				CrownEditor.getResultBitmap(crownEditor).recycle();
				CrownEditor.setResultBitmap(crownEditor, null);
				// Let the media scanner index the saved image
				crownEditor.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			} catch (Exception e) {
				e.printStackTrace();
				crownEditor.savedImagePath = null;
				crownEditor.runOnUiThread(() -> Toast.makeText(crownEditor.getApplicationContext(), crownEditor.getResources().getString(R.string.error_while_saving), Toast.LENGTH_LONG).show());
			}
			try {
				// The dialog stays up for at least one second, even after a failed write.
				Thread.sleep(1000);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
			progressD.dismiss();
			return;
		}
		Log.d("", "Can't create directory to save image.");
		// A toast needs a Looper, which this worker thread lacks: show it on the UI thread.
		crownEditor.runOnUiThread(() -> Toast.makeText(crownEditor.getApplicationContext(), crownEditor.getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show());
		crownEditor.savedImagePath = null;
		progressD.dismiss();
	}
}
