/*
 * Draws a round gauge: a filled disc, a coloured arc from the top, a black inner disc, a label and
 * a percentage. Mode 1, the default, animates the arc from 0 to about 99% on attach, with a worker
 * thread setting percent and sweepAngle and sending WHAT to PercentUpdateHandler, which redraws on
 * the UI thread. The first WHAT also calls startRefresh, which reads external storage sizes into
 * storageSweep and posts refreshTask after 3000 ms. Mode 2, chosen through setMode, shows used
 * storage instead, and stopRefresh removes the pending refreshTask only in that mode.
 */
package com.calmerel.toolbox.managesystem;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.calmerel.toolbox.R;
import com.calmerel.toolbox.managesystem.cleaner.MemoryInfoUtil;
import com.calmerel.toolbox.managesystem.cleaner.SystemUtils;

import java.lang.ref.WeakReference;

public class CirclePersentView extends View  {
    private Paint paint;
    private int backgroundColor;
    private int primaryColor;
    private int secondaryColor;
    private int strokeWidth;
    float sweepAngle;
    private int largeTextSize;
    private int smallTextSize;
    private String label;
    private int textHeight;
    private static final String placeholder = null;
    /**
     * A fraction from 0 to about 0.99, written by attachTask's thread and read by onDraw for the
     * mode 1 text.
     */
    float percent;
    private float totalStorage;
    /**
     * 1 draws the animated percentage in primaryColor; 2 draws used storage in secondaryColor.
     */
    private int mode = MODE1;
    private final int REFRESH_DELAY = 3000;
    private MemoryInfoUtil memoryMonitor;
    private SystemUtils systemHelper;
    
    private static final int MODE1 = 1;
    private static final int MODE2 = 2;

    public CirclePersentView(Context context) {
        super(context);
        initViews();
    }

    public CirclePersentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CirclePersentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
    
    /**
     * The disc is centred; taking off half the stroke makes its edge meet the arc's outer edge,
     * e.g. height 200 and stroke 10 give radius 95, the arc spans 85 to 95, and the inner disc
     * drawn later has radius 85.
     */
    private void drawCircle(Canvas canvas, int radius) {
        paint.setStyle(Style.FILL);
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2,
                radius - strokeWidth / 2, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(backgroundColor);
        drawCircle(canvas, getMeasuredHeight() / 2);

        // Stays -1, which is white, only for a mode other than 1 or 2.
        int color = -1;
        
        switch(mode){
        case MODE1:
        	color = primaryColor;
        	break;
        case MODE2:
        	color = secondaryColor;
        	break;
        }
        
        paint.setColor(color);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        
        switch(mode){
        case MODE1:
        	// Angle 270 is the top of the circle and the sweep runs clockwise, so the arc grows
        	// from twelve o'clock.
        	canvas.drawArc(
                    new RectF(strokeWidth, strokeWidth, getMeasuredWidth() - strokeWidth,
                            getMeasuredHeight() - strokeWidth), 270, sweepAngle, false, paint);
        	break;
        case MODE2:
        	canvas.drawArc(
                    new RectF(strokeWidth, strokeWidth, getMeasuredWidth() - strokeWidth,
                            getMeasuredHeight() - strokeWidth), 270, storageSweep, false, paint);
        	break;
        }
        
        paint.setColor(Color.BLACK);
        drawCircle(canvas, getMeasuredHeight() / 2 - strokeWidth);

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Align.CENTER);
        paint.setTextSize(smallTextSize);
        int x = getMeasuredWidth() / 2;
        int y = getMeasuredHeight() / 2;
        // The label sits above the centre and the percentage below it, each offset by half the
        // large-font text height.
        canvas.drawText(label, x, y - textHeight / 2, paint);

        String text = "";
        
        switch(mode){
        case MODE1:
        	// e.g. percent 0.42 gives "42%"; the cast truncates.
        	text = new StringBuilder().append((int) (percent * 100)).append("%").toString();
        	break;
        case MODE2:
        	// e.g. 64 total and 16 free give 48 / 64 * 100 = 75, so "75%"; startRefresh's fallback
        	// of 1 and 1 makes this 0%.
        	text = new StringBuilder().append((int) ((this.totalStorage - this.freeStorage) / this.totalStorage * 100.0f)).append("%").toString();
        	break;
        }
      
        paint.setTextSize(largeTextSize);
        canvas.drawText(text, x, y + textHeight / 2, paint);
    }
    
    

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    	int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    	int width = 0;
    	// Only an exact width is used, otherwise it stays 0; the height copies the width unless it
    	// is exact itself, e.g. an exact 200 width with wrap-content height measures 200 x 200.
    	if (widthMode == MeasureSpec.EXACTLY) {
    		width = widthSize;
		} 
    	int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    	int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    	int height = width;
    	if(heightMode == MeasureSpec.EXACTLY){
    		height = heightSize;
    	}
    	setMeasuredDimension(width, height);
    }

    private void initViews() {
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.stroke_width);
        paint = new Paint();
        paint.setAntiAlias(true);
        this.activityManager = (ActivityManager)getContext().getSystemService(Context.ACTIVITY_SERVICE);
        this.memoryMonitor = new MemoryInfoUtil();
        this.systemHelper = new SystemUtils();
        largeTextSize = getResources().getDimensionPixelSize(R.dimen.large_text_size);
        smallTextSize = getResources().getDimensionPixelSize(R.dimen.small_text_size);
        label = getResources().getString(R.string.memory_text);
        paint.setTextSize(largeTextSize);
        FontMetrics metrics = paint.getFontMetrics();
        // Taken from the large font and used to space both lines of text.
        textHeight = (int) (metrics.bottom - metrics.top);
        backgroundColor = getResources().getColor(R.color.background);
        primaryColor = getResources().getColor(R.color.text_primary);
        secondaryColor = getResources().getColor(R.color.text_secondary);
    }

    /**
     * Only mode 2 starts storage refreshing here; mode 1 starts its animation on attach, so mode 2
     * must be set before attaching to skip the animation.
     */
    public final void setMode(int mode) {
        this.mode = mode;
        switch(this.mode){
        case MODE2:
        	startRefresh();
        	break;
        }
    }
    
    Runnable attachTask = new Runnable() {
        public void run() {
                // About a hundred steps of 0.01, 10 ms apart, so roughly a second; detaching ends
                // the loop early.
                for (percent = 0f; attached && percent <= .99f; percent+=.01f) {
                    sweepAngle = percent * 360;
                    handler.sendEmptyMessage(WHAT);
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        // an interrupted step just continues the animation
                    }
                }
            }
        };
    private float storageSweep;
        
    private ActivityManager activityManager;
        
    private float freeStorage;
    
    private static final int WHAT = 1;

    private boolean running = false;


    boolean attached = false;

    @Override
    protected void onAttachedToWindow(){
        attached = true;
        if (mode == MODE1) {
            new Thread(attachTask).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    
    public final void stopRefresh(){
        if (handler != null) {
        	switch(mode){
        	case MODE2:
        		handler.removeCallbacks(refreshTask); 
        		break;
        	}
        }
    }
    
    final void startRefresh(){
        // Element 0 is taken as the total and element 1 as the free size.
        this.totalStorage = SystemUtils.getExternalStorageSizes()[0];
        this.freeStorage = SystemUtils.getExternalStorageSizes()[1];
        // A zero total is replaced by 1 and 1, so the ratios below stay defined and come out as 0.
        if (totalStorage == 0.0f) {
        this.totalStorage = 1.0f;
        this.freeStorage = 1.0f;
        }   
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // e.g. 48 used out of 64 gives 270 degrees.
        this.storageSweep = ((this.totalStorage - this.freeStorage) / this.totalStorage * 360.0f);
        handler.postDelayed(refreshTask, REFRESH_DELAY);
       }
    private Runnable refreshTask = new InvalidateRunnable(CirclePersentView.this);
    Handler handler = new PercentUpdateHandler(CirclePersentView.this);
    
    /**
     * Holds the view weakly so that queued messages do not keep it alive; once it is collected,
     * messages are ignored.
     */
    protected static final class PercentUpdateHandler extends Handler {
	private WeakReference<CirclePersentView> mView;
	public PercentUpdateHandler(CirclePersentView view) {
		mView = new WeakReference<CirclePersentView>(view);
	} 
	
	@Override
	public void handleMessage(Message msg){
		if(mView.get() == null) return;
		CirclePersentView circlePersentView = mView.get();
		switch(msg.what){
			case WHAT:
			circlePersentView.invalidate();
			// running makes the first WHAT the only one to call startRefresh; the sweepAngle reset
			// there is overwritten by the next animation step.
			if (!circlePersentView.running) {
			circlePersentView.startRefresh();
			circlePersentView.running = true;
			circlePersentView.sweepAngle = 0f;
			}
		}
		}
	}

}
