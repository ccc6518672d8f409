/*
 * Draws a square ring whose arc starts at the top and grows clockwise to a full circle as a
 * one-minute countdown runs out. startProgress builds a linear ValueAnimator whose values feed
 * currentValue. On each tick the angle is turned into remaining seconds, written into
 * ChatAdapter.mMapCountDown for the given user and into the TextView, and then onDraw redraws the
 * arc. The run cancels itself once that map holds no entry for the user, and the listener gets
 * countDownEnd when the animator ends. pause and resume need API 19.
 */
package com.android.ralrorex.sevenle.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.message.adapter.ChatAdapter;
import com.module.tools.util.Logger;

public class CircleProgressBar extends View {
    private int circleWidth;
    private int backColor;
    private int fillColor;
    private int viewWidth;
    /**
     * Sweep angle in degrees, from 0 to 360, written by the animator and read by onDraw.
     */
    private int currentValue=0;

    private float alphaAngle;
    private Paint circlePaint;
    private RectF oval;

    /**
     * Receives countDownEnd when the animator ends; may stay null.
     */
    private onListener mListener;

    private ValueAnimator animator;
    /**
     * Set true after start, and false on end or through cancel.
     */
    private boolean isStart=false;

    public CircleProgressBar(Context context) {
        this(context,null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public void setListener(onListener listener) {
        mListener=listener;
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The stroke width defaults to 6 dp converted to pixels, and it must be read before the
        // paint below takes it.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.circleProgressBar,defStyleAttr,0);
        if (typedArray!=null){
            fillColor=typedArray.getColor(R.styleable.circleProgressBar_fillColor1, Color.parseColor("#70000000"));
            backColor=typedArray.getColor(R.styleable.circleProgressBar_backColor1, Color.parseColor("#FFFFFF"));
            circleWidth=typedArray.getDimensionPixelSize(R.styleable.circleProgressBar_circleWidth1,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,6,getResources().getDisplayMetrics()));
            typedArray.recycle();
        }

        circlePaint=new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStrokeWidth(circleWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size1=MeasureSpec.getSize(widthMeasureSpec);
        int size2=MeasureSpec.getSize(heightMeasureSpec);

        // Forces the view square on the smaller spec size, so specs of 200 by 120 give 120 by 120.
        viewWidth=Math.min(size1,size2);
        setMeasuredDimension(viewWidth,viewWidth);
        // Insetting the arc bounds by half the stroke keeps the stroke inside the view: with width
        // 120 and stroke 6 the oval spans 3 to 117.
        oval=new RectF(circleWidth/2,circleWidth/2,viewWidth-circleWidth/2,viewWidth-circleWidth/2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //1.绘制背景圆圈
        circlePaint.setColor(backColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        // The radius uses the same half-stroke inset, so the background ring lies exactly under
        // the arc.
        canvas.drawCircle(viewWidth/2,viewWidth/2,viewWidth/2-circleWidth/2,circlePaint);

        //2.绘制圆弧
        circlePaint.setColor(fillColor);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        alphaAngle=currentValue*1.0f;
        // Starting at -90 puts the arc's start at twelve o'clock, and a positive sweep draws
        // clockwise.
        canvas.drawArc(oval,-90,alphaAngle,false,circlePaint);
    }

    public void startProgress(String userId, long mDuration, final TextView time) {
        //定义动画并设置变化区间
        animator = ValueAnimator.ofInt((int) ((60000L - mDuration) / 60000.0 * 360.0),360);
        //设置动画更新时的监听
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Logger.e("onAnimationUpdate==>"+animation.getAnimatedValue());
                currentValue = (int) animation.getAnimatedValue();
                // Turns the angle back into remaining whole seconds: at 90 degrees, 60 - 90*60/360
                // = 45.
                int time1 = 60 - (int) (currentValue * 60 / 360.0);
                // Only a user still present in the shared countdown map keeps ticking; once the
                // map or the entry is gone, the run is cancelled instead of drawn.
                if(ChatAdapter.mMapCountDown != null && ChatAdapter.mMapCountDown.size() > 0 && ChatAdapter.mMapCountDown.get(userId) != null) {
                    // Stores the remaining time in milliseconds, so 45 s becomes 45000.
                    ChatAdapter.mMapCountDown.put(userId, 1000L * time1);
                    time.setText(time1 + "s");
                    //这个方法一调用就去调用你定义的那个View中的onDraw方法
                    invalidate();
                }else{
                    CircleProgressBar.this.cancel();
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Android's animator calls onAnimationEnd after a cancel as well as at the natural
                // end, so countDownEnd also fires when the map check cancels the run.
                isStart=false;
                if (mListener!=null){
                    mListener.countDownEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Linear timing keeps the degrees per millisecond constant, so the shown seconds drop
        // evenly.
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(mDuration);
        animator.start();
        isStart=true;
    }

    /**
     * 取消
     */
    public void cancel(){
        // Leaves an animator alone if it was never started or has already finished.
        if(animator != null && animator.isRunning()){
            animator.cancel();
            isStart=false;
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void pause(){
        if(animator != null && animator.isRunning()){
            animator.pause();
        }
    }

    /**
     * 继续
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void resume(){
        // Resumes only a paused animator; a cancelled one stays stopped.
        if(animator != null && animator.isPaused()){
            animator.resume();
        }
    }

    public interface onListener{
        void countDownEnd();
    }
}
