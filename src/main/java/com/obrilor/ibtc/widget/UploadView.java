package com.obrilor.ibtc.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrilor.ibtc.R;

/**
 * Picture slot of the upload forms: shows the prompt (R.id.imgTip) while empty and the chosen
 * picture once setImg is given its file path.
 */
public class UploadView extends FrameLayout {

    /**
     * Pictures are decoded at most this many pixels on their longer side.
     */
    private static final int MAX_DECODE_SIZE = 1024;

    private ImageView imageView;
    private TextView imgTip;

    public UploadView(Context context) {
        this(context, null);
    }

    public UploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.upload_view, this, true);
        imageView = findViewById(R.id.uploadImage);
        imgTip = findViewById(R.id.imgTip);
    }

    /**
     * Shows the picture stored at path and hides the prompt.
     */
    public void setImg(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(bitmap);
        imgTip.setVisibility(View.GONE);
    }

    /**
     * Removes the picture and shows the prompt again.
     */
    public void clearImg() {
        imageView.setImageDrawable(null);
        imgTip.setVisibility(View.VISIBLE);
    }
}
