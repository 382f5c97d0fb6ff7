/*
 * Process-wide helper that loads an image URL into an ImageView through Glide, center-cropped and
 * with all disk caching enabled; the single instance is created lazily by the holder class on the
 * first getInstance call.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    public static ImageLoader getInstance() {
        return SingletonHolder.instance;
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }

        // Any exception from the Glide call is printed and swallowed, leaving the view unchanged.
        try {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImageLoader() {}

    private static class SingletonHolder {
        private static final ImageLoader instance = new ImageLoader();
    }
}
