/*
 * Draws a square ring with an arc that starts at the top and fills clockwise to a full circle over
 * a given time, with no text or shared state. startProgress sets up a linear ValueAnimator whose
 * values go into currentValue and trigger onDraw through invalidate. When the animator ends, the
 * listener gets countDownEnd. cancel, pause and resume act only on a running or paused animator,
 * and the last two need API 19.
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

import androidx.annotation.RequiresApi;

import com.android.ralrorex.sevenle.R;

public class CircleWithRedBoradeProgressBar extends View {
    private int circleWidth;
    private int backColor;
    private int fillColor;
    private int viewWidth;
    /**
     * Sweep angle in degrees, set by the animator and read in onDraw.
     */
    private int currentValue=0;

    private float alphaAngle;
    private Paint circlePaint;
    private RectF oval;

    private onListener mListener;

    private ValueAnimator animator;

    public CircleWithRedBoradeProgressBar(Context context) {
        this(context,null);
    }

    public CircleWithRedBoradeProgressBar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public void setListener(onListener listener) {
        mListener=listener;
    }

    public CircleWithRedBoradeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the same circleProgressBar attributes as the other ring, but with a 3 dp default
        // stroke and its own default fill color.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.circleProgressBar,defStyleAttr,0);
        if (typedArray!=null){
            fillColor=typedArray.getColor(R.styleable.circleProgressBar_fillColor1, Color.parseColor("#FFDD69"));
            backColor=typedArray.getColor(R.styleable.circleProgressBar_backColor1, Color.parseColor("#FFFFFF"));
            circleWidth=typedArray.getDimensionPixelSize(R.styleable.circleProgressBar_circleWidth1,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,3,getResources().getDisplayMetrics()));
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

        // Squares the view on the smaller of the two spec sizes.
        viewWidth=Math.min(size1,size2);
        setMeasuredDimension(viewWidth,viewWidth);
        // Insets the bounds by half the stroke: width 80 and stroke 3 give an integer half of 1,
        // so the oval spans 1 to 79.
        oval=new RectF(circleWidth/2,circleWidth/2,viewWidth-circleWidth/2,viewWidth-circleWidth/2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //1.绘制背景圆圈
        circlePaint.setColor(backColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(viewWidth/2,viewWidth/2,viewWidth/2-circleWidth/2,circlePaint);

        //2.绘制圆弧
        circlePaint.setColor(fillColor);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        alphaAngle=currentValue*1.0f;
        // The arc starts at -90, the top, and sweeps clockwise by currentValue degrees.
        canvas.drawArc(oval,-90,alphaAngle,false,circlePaint);
    }

    public void startProgress(long progressTime,long mDuration){
        //定义动画并设置变化区间
        animator = ValueAnimator.ofInt((int) (progressTime * 360.0 / mDuration),360);

        //设置动画更新时的监听
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame copies the value and asks for a redraw, with no early stop.
                currentValue = (int) animation.getAnimatedValue();
                //这个方法一调用就去调用你定义的那个View中的onDraw方法
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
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
        // Linear timing makes the arc grow at a steady rate.
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(mDuration);
        animator.start();
    }

    /**
     * 取消
     */
    public void cancel(){
        // Does nothing unless the animator exists and is running.
        if(animator != null && animator.isRunning()){
            animator.cancel();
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
        // Resumes only from a paused state.
        if(animator != null && animator.isPaused()){
            animator.resume();
        }
    }

    public interface onListener{
        void countDownEnd();
    }
}
