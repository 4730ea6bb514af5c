/*
 * Feeds a ListView with one row per entry of an image-resource array, pairing each image with the
 * name at the same index. getView inflates adapter_custom_user only when no recycled view is
 * passed in, caches the two child views in a ViewHolder stored as the view's tag, and then rebinds
 * the text and image for the requested position.
 */
package vmax.com.khammam.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import vmax.com.khammam.R;
import vmax.com.khammam.activities.MainActivity;

public class ListViewAdapter extends BaseAdapter {
    private Context context;
    private int[] img;
    private String[] name;
    private LayoutInflater layoutInflater;

    public ListViewAdapter(MainActivity mainActivity, String[] name, int[] img) {
        this.context = mainActivity;
        this.img = img;
        this.name = name;
        layoutInflater = LayoutInflater.from(mainActivity);
    }

    @Override
    public int getCount() {
        // The image array sets the row count, so the name array must be at least as long: with 3
        // images and 2 names, binding row 2 throws ArrayIndexOutOfBoundsException.
        return img.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the drawable resource id of the row, boxed as an Integer, not its name.
        return img[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.adapter_custom_user, null);
            holder.vhName = view.findViewById(R.id.itemuser_name);
            holder.vhImage = view.findViewById(R.id.itemuser_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.vhName.setText(name[i]);
        // If decoding the drawable runs out of memory, the error is printed and the row is still
        // returned, with the image view left as it was.
        try {
            holder.vhImage.setImageResource(img[i]);
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }

        return view;
    }

    static class ViewHolder {
        TextView vhName;
        ImageView vhImage;
    }
}
