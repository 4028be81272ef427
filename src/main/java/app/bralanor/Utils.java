package app.bralanor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Size helpers shared by the editor: dp to pixels, and bitmaps decoded or scaled to fit a box.
 */
public class Utils {

	public static int dpToPx(Context context, int dp) {
		// Rounds to the nearest pixel, e.g. 12 dp at density 2.625 is 31.5, giving 32 px.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	// Scales the bitmap up or down to the largest size that fits inside maxW x maxH, keeping its
	// aspect ratio.
	public static Bitmap resizeBitmap(Bitmap bitmap, int maxW, int maxH) {
		// The smaller ratio makes the tighter side fill its limit, e.g. 2000x1000 into 1000x1000
		// gives 0.5, so 1000x500.
		float scale = Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight());
		// Each side is at least 1 px, since a zero size is rejected.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
	}

	// Decodes the picture at uri, subsampled so its larger side is not far above maxSide. Returns
	// null when the picture can't be read.
	public static Bitmap decodeScaledBitmap(Uri uri, Context context, int maxSide) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			// Data that is not a readable image leaves these sizes not positive.
			if (options.outWidth <= 0 || options.outHeight <= 0) {
				return null;
			}
			int sampleSize = 1;
			// Doubles while one more halving still keeps the larger side at or above maxSide, e.g.
			// 4000 px with maxSide 1000 gives 4, so 1000 px.
			while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSide) {
				sampleSize *= 2;
			}
			// Fresh options, since inJustDecodeBounds from the first pass would decode no pixels.
			options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			in = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
