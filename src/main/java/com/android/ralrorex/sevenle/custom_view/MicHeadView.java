/*
 * Shows a headwear picture above a mic seat, either as a static image drawn as a circle or as an
 * SVGA animation fetched from a URL. setViewData chooses between them by the ".svga" suffix and
 * leaves exactly one of the two child views visible. The animation view is filled asynchronously
 * when parsing completes. startAnimation and stopAnimation act only while the animation view is
 * visible, so both do nothing after a static image was shown.
 */
package com.android.ralrorex.sevenle.custom_view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

public class MicHeadView extends LinearLayout {
    public ImageView headwear;
    public SVGAImageView headwearSvga;
    private SVGAParser parser;

    public MicHeadView(Context context) {
        super(context);
        init(context);
    }

    public MicHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MicHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context mContext) {
        LayoutInflater.from(mContext).inflate(R.layout.mic_head_view, this, true);
        // One parser is created here and reused by every setViewData call.
        parser = new SVGAParser(mContext);
        headwear = findViewById(R.id.iv);
        headwearSvga = findViewById(R.id.svga);
    }


    public void setViewData(String image) {
        // image must not be null, or endsWith throws. The suffix check is case-sensitive, so
        // ".SVGA" takes the static-image path.
        if (image.endsWith(".svga")) {
            headwearSvga.setVisibility(VISIBLE);
            headwear.setVisibility(GONE);
            // A string without a valid protocol makes new URL throw. The exception is caught and
            // printed, which leaves the animation view visible but empty and the image view
            // hidden.
            try {
                parser.decodeFromURL(new URL(image), new SVGAParser.ParseCompletion() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.P)
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        // This runs later than setViewData, after parsing finishes.
                        if (headwearSvga != null) {
                            headwearSvga.setVisibility(VISIBLE);
                            headwearSvga.setVideoItem(videoItem);
                            // Jumps to frame 0 with the play flag set, so the animation starts
                            // from its beginning.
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
            ImageLoad.loadImageCircle(getContext(), image, headwear, -1);
            headwearSvga.setVisibility(GONE);
            headwear.setVisibility(VISIBLE);
        }

    }

    public void stopAnimation(){
        // Stopping is skipped unless the animation view is shown and actually running.
        if (headwearSvga!=null&&headwearSvga.getVisibility()==View.VISIBLE&&headwearSvga.isAnimating()){
            headwearSvga.stopAnimation(true);
        }
    }

    public void startAnimation(){
        if (headwearSvga.getVisibility()==View.VISIBLE){
            headwearSvga.startAnimation();
        }
    }
}
