package adharcard.onlineaadhaarcard.adharcarddownload;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Home's grid adapter: tile i shows title i, in array order, so that GridItemClickListener can pair
 * it with the link at the same index.
 */
public class MenuAdapter extends ArrayAdapter<String> {
	public MenuAdapter(Context context, String[] titles) {
		// Given only a layout, ArrayAdapter needs menu_item's root to be a TextView.
		super(context, R.layout.menu_item, titles);
	}
}
