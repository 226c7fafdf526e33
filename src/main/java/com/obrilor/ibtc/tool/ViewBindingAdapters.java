/*
 * Data-binding adapters that load images into SimpleDraweeView widgets and turn status codes from
 * layout attributes into text, colors and margins. Image URLs go through Fresco controllers,
 * except GIFs, which go to Glide: a static bitmap is shown first, then the animated GIF once a
 * second bitmap load finishes. Some image adapters also resize the view so its height follows the
 * image's aspect ratio, taking the width from the view or from the current activity's display. The
 * switch-based text adapters clear the text for an empty code and leave the view untouched for
 * codes they do not list.
 */
package com.obrilor.ibtc.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.obrilor.ibtc.R;
import com.obrilor.mybasecommon.bus.AppManager;

public class ViewBindingAdapters {
    /**
     * Picks the loader by extension, ignoring case. For example, "a.GIF" goes to loadGlideGifPlain
     * with the original string, and anything else goes to a Fresco controller. A null or empty URL
     * leaves the view as it is.
     */
    @BindingAdapter(value = {"image"})
    public static void loadImage(SimpleDraweeView simpleDraweeView, String img) {
        if (TextUtils.isEmpty(img)) {
            return;
        }
        String lowerImg = img.toLowerCase();
        if (lowerImg.endsWith(".gif")) {
            Log.e("image_","imageLoader gif=="+lowerImg);
            loadGlideGifPlain(simpleDraweeView, img);
        } else {
        Log.e("image_","imageLoader=="+lowerImg);
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setUri(img);
            // Passing the current controller lets Fresco reuse it when the view is rebound, such
            // as in a recycled list row.
            controller.setOldController(simpleDraweeView.getController());
            simpleDraweeView.setController(controller.build());
        }
    }

    /**
     * Starts two Glide bitmap loads of the same URI: one straight into the view, and one into a
     * SimpleTarget whose callback resizes the view. For .gif URLs the callback then replaces the
     * bitmap with an animated GIF load. Unlike loadGlideGifWidth, non-GIF URLs are still loaded
     * and resized here, just never animated.
     */
    @BindingAdapter(value = {"glideGif"})
    public static void loadGlideGif(SimpleDraweeView bitmapView, String img) {
        if (TextUtils.isEmpty(img)) {
            return;
        }
        // The lowercase copy is captured for the extension check inside the callback, while loads
        // use the original string.
        final String imgTemp=img.toLowerCase();
        Log.e("image_","GlideGifLoader:"+img);
        Glide.with(bitmapView.getContext()).asBitmap().load(Uri.parse(img)).into(bitmapView);
        Glide.with(bitmapView).asBitmap().load(Uri.parse(img)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource == null) {
                    return;
                }
                Log.e("GlideGifLoader","GlideGifLoader:"+img);
                ViewGroup.LayoutParams layoutParams = bitmapView.getLayoutParams();
                int bitampWidth = resource.getWidth();
                int bitmapHeight = resource.getHeight();
                layoutParams.width = bitmapView.getWidth();
                // The height keeps the bitmap's aspect ratio at the view's current width. A
                // 400x300 bitmap in a 1080-px-wide view gives 1080 / 400 * 300 = 810. If the view
                // has not been laid out yet, getWidth is 0 and both values become 0.
                layoutParams.height = (int) (layoutParams.width * 1.0f / bitampWidth * bitmapHeight);
                bitmapView.setLayoutParams(layoutParams);
                if(imgTemp.endsWith(".gif")){
                    Glide.with(bitmapView.getContext()).asGif().load(Uri.parse(img)).into(bitmapView);
                }
            }
        });
    }

    /**
     * Follows the same resize-then-animate flow as loadGlideGif, but only for URLs ending in .gif
     * in any case. Other URLs go to loadImageScaled, which sizes the view to the display width
     * instead of the view's own width.
     */
    @BindingAdapter(value = {"glideGifWidth"})
    public static void loadGlideGifWidth(SimpleDraweeView bitmapView, String img) {
        if (TextUtils.isEmpty(img)) {
            return;
        }
        final String imgTemp=img.toLowerCase();
        if(imgTemp.endsWith(".gif")) {
            Glide.with(bitmapView.getContext()).asBitmap().load(Uri.parse(img)).into(bitmapView);
            Glide.with(bitmapView).asBitmap().load(Uri.parse(img)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (resource == null) {
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams = bitmapView.getLayoutParams();
                    int bitampWidth = resource.getWidth();
                    int bitmapHeight = resource.getHeight();
                    layoutParams.width = bitmapView.getWidth();
                    layoutParams.height = (int) (layoutParams.width * 1.0f / bitampWidth * bitmapHeight);
                    Log.e("GlideGifLoader", "GlideGifLoader:width" + layoutParams.width + "==height:"+layoutParams.height);
                    bitmapView.setLayoutParams(layoutParams);
                    if(imgTemp.endsWith(".gif")){
                        Glide.with(bitmapView.getContext()).asGif().load(Uri.parse(img)).into(bitmapView);
                    }
                }
            });
        }else{
            loadImageScaled(bitmapView, img);
        }
    }

    /**
     * Shows a static bitmap, then starts the animated GIF load once a second bitmap load of the
     * same URI has finished. The view's size is not changed. loadImage calls it for .gif URLs.
     */
    public static void loadGlideGifPlain(SimpleDraweeView bitmapView, String img) {
        if (TextUtils.isEmpty(img)) {
            return;
        }
        Log.e("image_","GlideGifLoader2:"+img);
        Glide.with(bitmapView.getContext()).asBitmap().load(Uri.parse(img)).into(bitmapView);
        Glide.with(bitmapView).asBitmap().load(Uri.parse(img)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource == null) {
                    return;
                }
                // Loading into the same view replaces the earlier bitmap request Glide holds for
                // that view, so the GIF takes over its content.
                Glide.with(bitmapView.getContext()).asGif().load(Uri.parse(img)).into(bitmapView);
            }
        });
    }

    //动态调节ImageView高度
    @BindingAdapter(value = {"imageGif"})
    public static void loadImageScaled(SimpleDraweeView simpleDraweeView, String img) {
        // Loads the image through Fresco and, once the final image is set, stretches the view to
        // the full display width. The height keeps the image's aspect ratio. A null or empty URL
        // only logs and returns.
        Log.e("imgADV_","img:"+img);
        if (TextUtils.isEmpty(img)) {
            return;
        }
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setUri(img);
        controller.setOldController(simpleDraweeView.getController());
        controller.setControllerListener(new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                // Fresco passes the image info as Object here; the cast hands it to the typed
                // handler below, which does the resizing.
                onImageSetWithInfo(id,(ImageInfo) imageInfo,animatable);
            }

            public void onImageSetWithInfo(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo == null || simpleDraweeView == null) {
                    return;
                }
                Log.e("imgADV_","imageInfo.getWidth()" + imageInfo.getWidth() + "--=" + imageInfo.getHeight());
                ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
                int width = imageInfo.getWidth();
                int height = imageInfo.getHeight();

                // This view width is only logged. The layout width below comes from the current
                // activity's default display, so the view's parent must allow full-screen width.
                int simpleDraweeViewWidth = simpleDraweeView.getWidth();

                DisplayMetrics outMetrics = new DisplayMetrics();
                WindowManager wm = AppManager.getInstance().currentActivity().getWindowManager();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                Log.e("imgADV_","imageInfo.getWidth()" + imageInfo.getWidth() + "--=" + imageInfo.getHeight());

                Log.e("imgADV_","simpleDraweeView.getWidth()" + simpleDraweeViewWidth );
                Log.e("imgADV_","outMetrics.widthPixels" + outMetrics.widthPixels );
                layoutParams.width = outMetrics.widthPixels;
                // Example: a 750x400 image on a 1080-px-wide display gives a height of 1080 / 750
                // * 400 = 576.
                layoutParams.height = (int) (outMetrics.widthPixels * 1.0f / width * height);
                simpleDraweeView.setLayoutParams(layoutParams);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);

            }
        });
        simpleDraweeView.setController(controller.build());
    }


    /**
     * Requests the image through Fresco with a box-blur postprocessor using one iteration and
     * radius 1, so the blur is applied to the decoded bitmap before display. Any exception while
     * building the request or controller is printed and leaves the view unchanged.
     */
    @BindingAdapter(value = {"blurimage"})
    public static void blurImage(SimpleDraweeView simpleDraweeView, String img) {
        try{
            ImageRequest bitmapCacheRequest =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(img))
                            .setPostprocessor(new IterativeBoxBlurPostProcessor(1,1))
                            .build();
            DraweeController ctrl = Fresco.newDraweeControllerBuilder()
                    .setOldController(simpleDraweeView.getController())
                    .setImageRequest(bitmapCacheRequest)
                    .build();
            simpleDraweeView.setController(ctrl);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps record type "1", "2" and "3" to the ordinary_recharge, withdrawal and reward strings.
     * An empty code and any other code keep the current text.
     */
    @BindingAdapter(value = {"setRecordType"})
    public static void setRecordTypeText(TextView contextWidget, String loginType) {
        if(TextUtils.isEmpty(loginType)){
            return;
        }
        Context context= contextWidget.getContext();
        if("1".equals(loginType)){
            contextWidget.setText(context.getResources().getString(R.string.ordinary_recharge));
        }else if("2".equals(loginType)){
            contextWidget.setText(context.getResources().getString(R.string.withdrawal));
        }else if("3".equals(loginType)){
            contextWidget.setText(context.getResources().getString(R.string.reward));
        }
    }

    /**
     * Uses the same mapping as setRecordTypeText, except that code "1" uses R.string.recharge
     * instead of R.string.ordinary_recharge.
     */
    @BindingAdapter(value = {"setAssetsRecordType"})
    public static void setAssetsRecordTypeText(TextView contextWidget, String loginType) {
        if(TextUtils.isEmpty(loginType)){
            return;
        }
        Context context= contextWidget.getContext();
        if("1".equals(loginType)){
            contextWidget.setText(context.getResources().getString(R.string.recharge));
        }else if("2".equals(loginType)){
            contextWidget.setText(context.getResources().getString(R.string.withdrawal));
        }else if("3".equals(loginType)){
            contextWidget.setText(context.getResources().getString(R.string.reward));
        }
    }

    /**
     * Adds a sign to the amount text already in the view, so the amount must be bound first. For
     * example, "5.00" with type "2" becomes "- 5.00", and type "1" gives "+ 5.00". Other types
     * leave the text unchanged.
     */
    @BindingAdapter(value = {"setRecordAmount"})
    public static void setRecordAmountSign(TextView contextWidget, String loginType) {
        if(TextUtils.isEmpty(loginType)){
            return;
        }
        Context context= contextWidget.getContext();
        String num=contextWidget.getText().toString().trim();
        if("1".equals(loginType)){
            contextWidget.setText("+ "+num);
        }else if("2".equals(loginType)){
            contextWidget.setText("- "+num);
        }
    }

    /**
     * Codes "0" to "3" each select the matching status string, and an empty code clears the text.
     */
    @BindingAdapter(value = {"recordStatus"})
    public static void setRecordStatusText(TextView textView, String status) {
        if(TextUtils.isEmpty(status)){
            textView.setText("");
            return;
        }
        switch (status){
            case "0":
                textView.setText(textView.getContext().getResources().getString(R.string.status0));
                break;
            case "1":
                textView.setText(textView.getContext().getResources().getString(R.string.status1));
                break;
            case "2":
                textView.setText(textView.getContext().getResources().getString(R.string.status2));
                break;
            case "3":
                textView.setText(textView.getContext().getResources().getString(R.string.status3));
                break;
        }
    }

    /**
     * Sets only the text color for codes "0" to "3", with "0" and "3" sharing one color. An empty
     * code clears the text instead, and any other code keeps the current color.
     */
    @BindingAdapter(value = {"recordStatusWithColor"})
    public static void setRecordStatusColor(TextView textView, String status) {
        if(TextUtils.isEmpty(status)){
            textView.setText("");
            return;
        }
        switch (status){
            case "0":
                textView.setTextColor(Color.parseColor("#999999"));
                break;
            case "1":
                textView.setTextColor(Color.parseColor("#009907"));
                break;
            case "2":
                textView.setTextColor(Color.parseColor("#FF3333"));
                break;
            case "3":
                textView.setTextColor(Color.parseColor("#999999"));
                break;
        }
    }

    /**
     * Codes "1" and "2" select the login_web and login_phone strings, and an empty code clears the
     * text.
     */
    @BindingAdapter(value = {"loginType"})
    public static void setLoginTypeText(TextView textView, String status) {
        if(TextUtils.isEmpty(status)){
            textView.setText("");
            return;
        }
        switch (status){
            case "1":
                textView.setText(textView.getContext().getResources().getString(R.string.login_web));
                break;
            case "2":
                textView.setText(textView.getContext().getResources().getString(R.string.login_phone));
                break;
        }
    }

    /**
     * Codes "-1", "0", "1" and "2" each pick their own verified string, and an empty code clears
     * the text.
     */
    @BindingAdapter(value = {"verifiedText"})
    public static void setVerifiedText(TextView textView, String status) {
        if(TextUtils.isEmpty(status)){
            textView.setText("");
            return;
        }
        switch (status){
            case "-1":
                textView.setText(textView.getContext().getResources().getString(R.string.verified_1));
                break;
            case "0":
                textView.setText(textView.getContext().getResources().getString(R.string.verified0));
                break;
            case "1":
                textView.setText(textView.getContext().getResources().getString(R.string.verified));
                break;
            case "2":
                textView.setText(textView.getContext().getResources().getString(R.string.verified2));
                break;
        }
    }

    /**
     * Sets the right margin to 0 for status "0" or "1", and to the dp_12 dimension for anything
     * else, including empty. The other three margins are kept. The cast requires the view to sit
     * in a ConstraintLayout.
     */
    @BindingAdapter(value = {"verifiedTextMargin"})
    public static void setVerifiedTextMargin(TextView textView, String status) {
        if (!isZeroOrOne(status)) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, (int) textView.getContext().getResources().getDimension(R.dimen.dp_12), params.bottomMargin);//四个参数按顺序分别是左上右下
            // Assigning the params back makes the view lay out again with the new margin.
            textView.setLayoutParams(params); //使layout更新
        }else{
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            int dp_0=0;
            params.setMargins(params.leftMargin, params.topMargin, dp_0, params.bottomMargin);//四个参数按顺序分别是左上右下
            textView.setLayoutParams(params); //使layout更新
        }
    }

    /**
     * Returns false for null or empty input; otherwise true only for exactly "0" or "1".
     */
    public static boolean isZeroOrOne(String status){
        if (TextUtils.isEmpty(status)){
            return false;
        }
        return "0".equals(status)||"1".equals(status);
    }

    /**
     * Returns true when status is "0", or when status is "1" and verified is "2". If either value
     * is empty it returns false, even when status alone is "0".
     */
    public static boolean isStatusPair(String status,String verified){
        if (TextUtils.isEmpty(status)||TextUtils.isEmpty(verified)){
            return false;
        }
        return "0".equals(status)||("1".equals(status)&&"2".equals(verified));
    }

    @BindingAdapter(value = {"entrustStatusText"})
    public static void setEntrustStatusText(TextView textView, int s) {
        // The int is turned into its decimal string so the switch can match string codes; for
        // example, -2 becomes "-2".
        String status="" + s;
        if(TextUtils.isEmpty(status)){
            textView.setText("");
            return;
        }
        switch (status){
            case "-2":
                textView.setText(textView.getContext().getResources().getString(R.string.entrustStatus_2));
                break;
            case "-1":
                textView.setText(textView.getContext().getResources().getString(R.string.entrustStatus_1));
                break;
            case "0":
                textView.setText(textView.getContext().getResources().getString(R.string.entrustStatus0));
                break;
            case "1":
                textView.setText(textView.getContext().getResources().getString(R.string.entrustStatus1));
                break;
            // Code "2" uses R.string.entrustStatus_2, the same string as code "-2".
            case "2":
                textView.setText(textView.getContext().getResources().getString(R.string.entrustStatus_2));
                break;
        }
    }
}
