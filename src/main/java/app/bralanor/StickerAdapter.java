/*
 * RecyclerView adapter for one sticker set. Each row is a square ImageView built in code and bound
 * to the drawable id at its position. Taps go through Holder to the optional Callback, and with no
 * callback set a tap does nothing.
 */
package app.bralanor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Thumbnails of one sticker set in a horizontal list. A tap hands the sticker's drawable id to the
 * callback, which puts the sticker on the photo.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {

	public interface Callback {
		void onStickerSelected(int resId);
	}

	/**
	 * Assigned after construction and may stay null, so every tap checks it.
	 */
	public Callback callback;
	public final Context context;
	public final int[] resIds;

	public StickerAdapter(Context context, int[] resIds) {
		this.context = context;
		this.resIds = resIds;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		ImageView imageView = new ImageView(context);
		// Converts 56 dp to pixels, e.g. 112 px at density 2.0. An eighth of that, 14 px, becomes
		// the padding on each side.
		int size = Utils.dpToPx(context, 56);
		imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
		imageView.setPadding(size / 8, size / 8, size / 8, size / 8);
		return new Holder(imageView);
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		((ImageView) holder.itemView).setImageResource(resIds[position]);
	}

	@Override
	public int getItemCount() {
		return resIds.length;
	}

	public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public Holder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// getAdapterPosition is NO_POSITION (-1) while the item is removed or the data changes
			// before a new layout. Skipping that case avoids indexing resIds with -1.
			if (callback != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
				callback.onStickerSelected(resIds[getAdapterPosition()]);
			}
		}
	}
}
