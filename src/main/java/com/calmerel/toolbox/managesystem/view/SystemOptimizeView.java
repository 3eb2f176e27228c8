package com.calmerel.toolbox.managesystem.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.calmerel.toolbox.R;
import com.calmerel.toolbox.managesystem.ManageSystemFragment;
import com.calmerel.toolbox.managesystem.MemoryOptimizeFragment;
import com.calmerel.toolbox.managesystem.cleaner.MemoryInfoUtil;
import com.calmerel.toolbox.managesystem.cleaner.SystemUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Draws two gauges side by side, each a background bitmap with a white sector and a percentage
 * label under it. The values come from updateUsage, which runs on every redraw cycle.
 */
public class SystemOptimizeView extends View {
	private Paint paint = new Paint();

	private DecimalFormat decimalFormat = new DecimalFormat("0.00");

	private int screenWidth;

	private int screenHeight;

	private Context context;

	private MemoryInfoUtil processMemory;

	private ActivityManager activityManager;

	private SystemUtils cpuStats;

	private int canvasWidth;

	private int canvasHeight;

	private int usageScore;

	private long sdTotalSize;

	private long sdAvailableSize;
	private float processSweepAngle;
	private float memorySweepAngle;

	public SystemOptimizeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		activityManager = (ActivityManager) this.context
				.getApplicationContext().getSystemService(
						Context.ACTIVITY_SERVICE);
		processMemory = new MemoryInfoUtil();
		cpuStats = new SystemUtils();
		// Screen size is read from MemoryOptimizeFragment.windowManager, so that field must be set
		// before this view is built. Layout uses the screen size, not the view's own size.
		Display display = MemoryOptimizeFragment.windowManager
				.getDefaultDisplay();
		this.screenWidth = display.getWidth();
		this.screenHeight = display.getHeight();
		
		// Runs once here so the first onDraw already has sweep angles and a nonzero sdTotalSize
		// to divide by.
		updateUsage();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvasWidth = this.screenWidth;
		canvasHeight = this.screenHeight;
		
		paint.setAntiAlias(true);

		Resources resources = this.context.getResources();
		BitmapDrawable bitmapDrawable = (BitmapDrawable) resources
				.getDrawable(R.drawable.empty_big);
		Bitmap bitmap = bitmapDrawable.getBitmap();

		// The left bitmap sits at one eighth of the width and the right one half a width further,
		// less 10. With a width of 480, x is 60 and 290.
		canvas.drawBitmap(bitmap, (canvasWidth >> 3),
				(canvasHeight >> 5) - 10, paint);
		canvas.drawBitmap(bitmap,
				(canvasWidth >> 3) + (canvasWidth >> 1)-10,
				(canvasHeight >> 5) - 10, paint);
		//get height;
		int bitmapHeight = bitmap.getHeight();
		//get width;
		int bitmapWidth = bitmap.getWidth();

		paint.setStrokeWidth(0f);
		paint.setColor(Color.WHITE);
		paint.setTextSize(canvasWidth / 24);
		paint.setTypeface(Typeface.create("", Typeface.BOLD));
		paint.setTextAlign(Paint.Align.CENTER);
		//mark cpu
		canvas.drawText("CPU:", (canvasWidth >> 4), (canvasHeight >> 5),
				paint);
		//mark sdcard
		canvas.drawText("SD:", (canvasWidth >> 4) + (canvasWidth >> 1),
				(canvasHeight>>5), paint);
		
		// Capping at 10000 keeps the label at or below 100.00%. usageScore is shown divided by
		// 100, so 4567 reads as 45.67%.
		if (usageScore > 10000) {
			usageScore = 10000;
		}
		// These branches differ only in the gap between the bitmap and the label. With a height of
		// 800 the gap is 10 at 2.0, 8 at 1.5, 0 at 0.75 and 5 otherwise. The second label divides
		// by sdTotalSize, which updateUsage keeps at 1 or more.
		if (ManageSystemFragment.density == 2.0) {
			//mark cpu usage percent
			canvas.drawText(this.getResources().getString(
					R.string.system_memory_free_percent)
					+ decimalFormat.format(usageScore / 100f)
					+ "%", (canvasWidth >> 2) + 10,
					(canvasHeight >> 5) + bitmapHeight + (canvasHeight / 80),
					paint);
			//mark sdcard memory percent
			canvas.drawText(
					this.getResources().getString(
							R.string.system_memory_free_percent)
							+ decimalFormat.format((float) (sdTotalSize - sdAvailableSize)/ sdTotalSize * 100f)	
							+ "%", (canvasWidth >> 2) * 3,
					(canvasHeight >> 5) + bitmapHeight + (canvasHeight / 80),
					paint);
		} else if (ManageSystemFragment.density == 1.5) {
			//mark cpu usage percent
			canvas.drawText(
					this.getResources().getString(
							R.string.system_memory_free_percent)
							+ decimalFormat.format(usageScore / 100f)
							+ "%", (canvasWidth >> 2) + 10,
					(canvasHeight >> 5) + bitmapHeight + (canvasHeight / 100),
					paint);
			//mark sdcard memory percent
			canvas.drawText(this.getResources().getString(
					R.string.system_memory_free_percent)
					+ decimalFormat.format((float) (sdTotalSize - sdAvailableSize)/ sdTotalSize * 100f)
					+ "%", (canvasWidth >> 2) * 3,
					(canvasHeight >> 5) + bitmapHeight + (canvasHeight / 100),
					paint);
		} else if (ManageSystemFragment.density == 0.75) {
			//mark cpu usage percent
			canvas.drawText(this.getResources().getString(
					R.string.system_memory_free_percent)
					+ decimalFormat.format(usageScore / 100f)
					+ "%", (canvasWidth >> 2) + 10,
					(canvasHeight >> 5) + bitmapHeight, paint);
			//mark sdcard memory percent
			canvas.drawText(this.getResources().getString(
					R.string.system_memory_free_percent)
					+ decimalFormat.format((float) (sdTotalSize - sdAvailableSize)/ sdTotalSize * 100f)
					+ "%", (canvasWidth >> 2) * 3,
					(canvasHeight >> 5) + bitmapHeight, paint);
		} else {
			//mark cpu usage percent
			canvas.drawText(this.getResources().getString(
					R.string.system_memory_free_percent)
					+ decimalFormat.format(usageScore / 100f)
					+ "%", (canvasWidth >> 2) + 10,
					(canvasHeight >> 5) + bitmapHeight + (canvasHeight / 160),
					paint);
			//mark sdcard memory percent
			canvas.drawText(
					this.getResources().getString(
							R.string.system_memory_free_percent)
							+ decimalFormat.format((float) (sdTotalSize - sdAvailableSize)/ sdTotalSize * 100f)
							+ "%", (canvasWidth >> 2) * 3,
					(canvasHeight >> 5) + bitmapHeight + (canvasHeight / 160),
					paint);
		}
		
		// These values shrink the sector rectangles inside the bitmaps. At any density not listed
		// here both stay 0.
		int tempValue = 0;
		int offset = 0;
		if (ManageSystemFragment.density == 2.0) {
			tempValue = 18;
			offset = 8;

		}
		else if (ManageSystemFragment.density == 1.5) {
			tempValue = 16;
			offset = 6;
		}
		else if (ManageSystemFragment.density == 1.0) {
			tempValue = 12;
			offset = 3;
		}
		else if (ManageSystemFragment.density == 0.75) {
			tempValue = 9;
			offset = 3;
		}
		
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		
		//draw proc sector
		RectF processRect = new RectF((canvasWidth >> 3)+offset ,
				(canvasHeight >> 5)-tempValue/3,
				(canvasWidth >> 3) + bitmapWidth- offset,
				(canvasHeight >> 5) + bitmapHeight-tempValue);
		// Android measures 270 degrees from 3 o'clock, so the sector starts at 12 o'clock and
		// grows clockwise.
		canvas.drawArc(processRect, 270, processSweepAngle, true, paint);
		
		//draw sdcard sector
		canvas.drawArc(new RectF((canvasWidth >> 1)+ (canvasWidth >> 3)-5,
				(canvasHeight >> 5)-tempValue/3, 
				(canvasWidth >> 1)+ (canvasWidth >> 3) -offset*2+ bitmapWidth,
				(canvasHeight >> 5) + bitmapHeight-tempValue),270, memorySweepAngle, true, paint);
		
		paint.setColor(Color.WHITE);
		
		//draw cpu white circle
		canvas.drawCircle((canvasWidth >> 3) + bitmap.getWidth() / 2,(canvasHeight >> 5) - 10 + bitmap.getHeight() / 2, bitmap.getWidth() / 2 - 20, paint);
	
		// A draw starts a thread that refreshes the values and posts an invalidate 3 seconds later,
		// unless one is already pending. That invalidate leads to the next draw, so the view
		// repaints about every 3 seconds while it is drawn.
		if (!refreshPending) {
			refreshPending = true;
			new Thread(new UsageUpdateLoop(this)).start();
		}
		super.onDraw(canvas);
	}

	/**
	 * The handler is static, so it is tied to the Looper of the thread that loaded this class.
	 * Posted redraws run on that thread.
	 */
	static Handler refreshHandler = new Handler();

	Runnable refreshTask = new ViewRedrawTask(this);

	/** Set when onDraw starts a refresh, cleared by refreshTask; both run on the UI thread. */
	boolean refreshPending;

	/**
	 * Called from the constructor and from worker threads. It rebuilds every value that onDraw
	 * reads, holding the view's lock as onDraw does.
	 */
	final synchronized void updateUsage() {
		this.processMemory = new MemoryInfoUtil();
		List<ActivityManager.RunningAppProcessInfo> appProcessInfos = this.activityManager.getRunningAppProcesses();
		this.usageScore = 0;
		for (int i = 0; i < appProcessInfos.size(); i++) {
			this.usageScore += this.processMemory.getCpuUsage(appProcessInfos.get(i).pid);
			// Capping inside the loop stops the running sum from growing past 10000, however many
			// processes there are.
			if (this.usageScore >= 10000) {
				this.usageScore = 10000;
			}
		}
		Log.e("super optimize", this.usageScore + ".....");

		// Index 0 becomes the divisor and index 1 is subtracted from it in both the label and the
		// arc.
		this.sdTotalSize = SystemUtils.getExternalStorageSizes()[0];
		this.sdAvailableSize = SystemUtils.getExternalStorageSizes()[1];

		// A zero total is replaced by 1/1, so the fraction is 0 instead of a division by zero. The
		// label then shows 0.00% and no sector is drawn.
		if (this.sdTotalSize == 0) {
			this.sdTotalSize = 1;
			this.sdAvailableSize = 1;
		}

		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		this.activityManager.getMemoryInfo(memoryInfo);
		//calculate cpu arc
		processSweepAngle = (float)(this.usageScore/100*3.60);
		if (processSweepAngle > 360){
			processSweepAngle = 360;
		}
		
		//calculate sdcard arc
		memorySweepAngle=(float)(this.sdTotalSize - this.sdAvailableSize)/this.sdTotalSize * 360;
	}

	private void reservedOne() {
	}

	private void reservedTwo() {
	}

	private void reservedThree() {
	}

	private void reservedFour() {
	}
}
