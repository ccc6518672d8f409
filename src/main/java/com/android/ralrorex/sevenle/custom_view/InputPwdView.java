/*
 * Shows one head picture, either an animated SVGA file or a static image, inside the inflated
 * mic_head_view layout. Every constructor runs init, which inflates the layout and binds the two
 * child views that setViewData later switches between. setViewData picks the path from the
 * string's suffix: SVGA URLs are decoded asynchronously by the shared parser and handed to the
 * animated view, while anything else is loaded as a circular image.
 */
package com.android.ralrorex.sevenle.custom_view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

import org.jetbrains.annotations.NotNull;

public class InputPwdView extends LinearLayout {
    /**
     * Created once per view in init and reused for every SVGA decode.
     */
    private SVGAParser parser;
    public ImageView headwear;
    public SVGAImageView headwearSvga;

    public InputPwdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public InputPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputPwdView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.mic_head_view, this, true);
        parser = new SVGAParser(context);
        headwear = findViewById(R.id.iv);
        headwearSvga = findViewById(R.id.svga);
    }

    public void setViewData(String head) {
        // The suffix match is case-sensitive, so ".SVGA" takes the static image path; head must be
        // non-null because endsWith is called on it directly.
        if (head.endsWith(".svga")) {
            headwearSvga.setVisibility(VISIBLE);
            headwear.setVisibility(GONE);
            try {
                // A malformed URL throws before decoding starts and is caught below; onComplete
                // runs later, once parsing finishes.
                parser.decodeFromURL(new URL(head), new SVGAParser.ParseCompletion() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.P)
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {

                        if (null != headwearSvga) {
                            headwearSvga.setVisibility(VISIBLE);
                            headwearSvga.setVideoItem(videoItem);
                            // Going to frame 0 with the play flag set starts the animation from
                            // its beginning.
                            headwearSvga.stepToFrame(0, true);
                        }

                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ImageLoad.loadImageCircle(getContext(), head, headwear);
            headwearSvga.setVisibility(GONE);
            headwear.setVisibility(VISIBLE);
        }
    }

}
