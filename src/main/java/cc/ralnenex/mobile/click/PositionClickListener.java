/*
 * Wraps one shared callback in per-view click listeners, each carrying a fixed position that is
 * passed along with the clicked view.
 */
package cc.ralnenex.mobile.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
	final int position;
	final ClickCallback callback;

	public PositionClickListener(ClickCallback callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A null callback is not rejected when constructed; it fails here, on the first click.
		callback.onItemClick(position, v);
	}

	public interface ClickCallback {
		public void onItemClick(int position, View view);
	}
}
