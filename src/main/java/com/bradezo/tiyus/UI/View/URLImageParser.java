/*
 * Html.fromHtml asks getDrawable for each image source and gets back an empty UrlDrawable at once.
 * Glide then loads the image in the background. When the image is ready, it is sized and placed in
 * that placeholder, and the text is reset so the TextView lays out again and draws it.
 */
package com.bradezo.tiyus.UI.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of an HTML text with Glide; each image shows in the text once it has arrived,
 * scaled to the text's width.
 */
public class URLImageParser implements Html.ImageGetter {
    private final TextView textView;
    private final Context context;

    public URLImageParser(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        Glide.with(context).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Never narrower than the text view; an image wider than the view keeps its own
                // width.
                int width = Math.max(textView.getWidth(), resource.getIntrinsicWidth());
                // Keeps the aspect ratio: a 200 by 100 image in a 600-wide view becomes 600 by
                // 300. A zero intrinsic width skips the scaling to avoid dividing by zero.
                int height = resource.getIntrinsicWidth() > 0 ? resource.getIntrinsicHeight() * width / resource.getIntrinsicWidth() : resource.getIntrinsicHeight();
                resource.setBounds(0, 0, width, height);
                urlDrawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = resource;
                // Setting the same text again makes the TextView redo its layout with the new
                // bounds.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    /** Stands in the text until its image has arrived. */
    public static class UrlDrawable extends ColorDrawable {
        public Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            // The placeholder's own colour is never drawn; before the image arrives, it draws
            // nothing.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
