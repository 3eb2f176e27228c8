/*
 * Draws a panel with two bars, RAM and internal data storage, each filled in proportion to the
 * share still free, with total and remaining sizes in MB beside them. The constructor reads the
 * screen size and the first readings, and refreshMemoryInfo stores every value in KB along with
 * the free fractions that onDraw uses. Layout comes from the screen size rather than the view's
 * measured size, with its own fixed offsets for density 2.0. Each draw starts a DelayedRefreshLoop
 * thread unless refreshPending is still set from an earlier draw.
 */
package com.calmerel.toolbox.managesystem.view;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;

import com.calmerel.toolbox.managesystem.MemoryOptimizeFragment;
import com.calmerel.toolbox.managesystem.ManageSystemFragment;
import com.calmerel.toolbox.managesystem.cleaner.MemoryInfoUtil;
import com.calmerel.toolbox.managesystem.cleaner.SystemUtils;

import java.text.DecimalFormat;

public class MemoryOptimizeView extends View{
	private Context mContext;
	private int screenHeight ;    //屏幕高度
	private int screenWidth ;     //屏幕宽度
	private int mViewWidth;        //View宽度
	private int mViewHeight;       //View高度
	
	private Paint mPaint = new Paint();           //画笔
	private long mTotalMemory ;        //总内存
	private long mAvailMemory ;        //可用内存
	private long mTotalStorage ;       //总存储空间
	private long mAvailStorage ;       //可用存储空间
	/**
	 * Free memory divided by total, a fraction from 0 to 1 that scales the bar's length.
	 */
	private float mMemoryPercent ;     //可用内存百分比
	private float mStoragePercent ;    //可用存储空间百分比
	private DecimalFormat df = new DecimalFormat("0.00");//设置保留位数
	private ActivityManager am;        //活动管理器
	private SystemUtils su;
	boolean refreshPending;           //onDraw sets it, ViewInvalidateTask clears it (UI thread)
	
	public MemoryOptimizeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		am = (ActivityManager) mContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		su = new SystemUtils();
		
		// MemoryOptimizeFragment.windowManager is a static field and must be set before this view
		// is constructed.
		Display display = MemoryOptimizeFragment.windowManager.getDefaultDisplay(); 
		screenWidth = display.getWidth(); 
	    screenHeight= display.getHeight();
	    
	    refreshMemoryInfo();
	}
	
	/**
	 * 获取内存信息
	 */
	final void refreshMemoryInfo(){
		// The result is divided by 1024 for the MB labels and compared with KB values below, so
		// the code treats it as KB.
		mTotalMemory = MemoryInfoUtil.getTotalMemory();//获取总内存
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memoryInfo);
		mAvailMemory = memoryInfo.availMem;            //获取可用内存
		// availMem is in bytes, and shifting by 10 gives KB, e.g. 1,073,741,824 bytes become
		// 1,048,576 KB, printed as 1024.00MB.
		mAvailMemory>>=10;

		// getDataStorageSizes is called twice, and each call reads fresh StatFs values for the
		// data directory. Index 0 is the total and index 1 the available size, both in bytes.
		mTotalStorage = su.getDataStorageSizes()[0];   //总存储空间
		mAvailStorage = su.getDataStorageSizes()[1];    //当前可用存储空间
		mTotalStorage>>=10;
		mAvailStorage>>=10;                             //转换为KB
		// A zero total gives NaN or infinity from the float division rather than an exception.
		mMemoryPercent = ((float)mAvailMemory)/mTotalMemory;//计算百分比
		mStoragePercent = ((float)mAvailStorage)/mTotalStorage;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {//绘制动画
		
		// Sizes come from the whole screen, read once in the constructor, not from the view's own
		// bounds.
		mViewWidth = screenWidth;
		mViewHeight= screenHeight;
		
		mPaint.setAntiAlias(true);            //去锯齿
		mPaint.setStrokeWidth(0);             //设置画笔大小
		mPaint.setColor(Color.WHITE);
		mPaint.setTextSize(mViewWidth/30);
		mPaint.setTypeface(Typeface.create("",Typeface.BOLD));//设置字体为粗体
		// This second setTextSize replaces width/30 with width/24, e.g. 30 px text on a 720 px
		// wide screen.
		mPaint.setTextSize(mViewWidth/24);//字体大小
		mPaint.setTextAlign(Paint.Align.CENTER);    //文字居中
		// From here the height unit is a quarter of the screen height, e.g. 320 px on a 1280 px
		// screen, and the y positions below are built from it plus fixed offsets.
		mViewHeight/=4;
		
		mPaint.setTextAlign(Paint.Align.LEFT);      //文字置于左侧
		// Density of exactly 2.0 takes the larger fixed pixel offsets, and any other density uses
		// the smaller set in the else branch.
		if(ManageSystemFragment.density==2.0){
			canvas.drawText("RAM:", mViewWidth/18, mViewHeight/40+50, mPaint);    //RAM标签
			canvas.drawText("ROM:", mViewWidth/18, mViewHeight/8*3+mViewHeight/80+50, mPaint);
			
			mPaint.setTextSize(mViewWidth/24);
			canvas.drawText("Total:" + df.format((float)mTotalMemory/1024)+"MB", mViewWidth/2+mViewWidth/12, mViewHeight/40+60, mPaint);
			canvas.drawText("Remain:" + df.format((float)mAvailMemory/1024)+"MB", mViewWidth/2+mViewWidth/12, mViewHeight/5+36, mPaint);
			canvas.drawText("Total:" + df.format((float)mTotalStorage/1024)+"MB", mViewWidth/2+mViewWidth/12, mViewHeight/8*3+mViewHeight/80+60, mPaint);
			canvas.drawText("Remain:" + df.format((float)mAvailStorage/1024)+"MB", mViewWidth/2+mViewWidth/12, mViewHeight/8*3+mViewHeight/5+36, mPaint);
			
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(Color.WHITE);
			canvas.drawRoundRect(new RectF(mViewWidth/5-mViewWidth/48, mViewHeight/40+30, mViewWidth/2+mViewWidth/16, mViewHeight/5+30), 5.0f, 5.0f, mPaint);
			mPaint.setColor(Color.parseColor("#B6B6B6"));
			// The grey fill starts at the frame's left edge and ends at W/4-W/48 plus the fraction
			// times W/4+W/12. With W=720 the frame runs from 129 to 405, and the fill ends at 165
			// when nothing is free and at 405 when everything is, so it is never narrower than 36
			// px.
			canvas.drawRoundRect(new RectF(mViewWidth/5-mViewWidth/48, mViewHeight/40+30, mViewWidth/4-mViewWidth/48+(int)(mMemoryPercent*(mViewWidth/4+mViewWidth/12)), mViewHeight/5+30), 5.0f, 5.0f, mPaint);
			
			// Drawing the white outline after both fills keeps the border on top of the grey part.
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(mViewWidth/120);
			mPaint.setColor(Color.WHITE);
			canvas.drawRoundRect(new RectF(mViewWidth/5-mViewWidth/48, mViewHeight/40+30, mViewWidth/2+mViewWidth/16, mViewHeight/5+30), 5.0f, 5.0f, mPaint);

			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(Color.WHITE);
			canvas.drawRoundRect(new RectF(mViewWidth/5-mViewWidth/48, mViewHeight/8*3+mViewHeight/80+30, mViewWidth/2+mViewWidth/16, mViewHeight/8*3+mViewHeight/5+30), 5.0f, 5.0f, mPaint);
			mPaint.setColor(Color.parseColor("#B6B6B6"));
			// Storage is scaled like memory, so a full bar also ends at the frame's right edge.
			canvas.drawRoundRect(new RectF(mViewWidth/5-mViewWidth/48, mViewHeight/8*3+mViewHeight/80+30, mViewWidth/4-mViewWidth/48+(int)(mStoragePercent*(mViewWidth/4+mViewWidth/12)), mViewHeight/8*3+mViewHeight/5+30), 5.0f, 5.0f, mPaint);
			
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setColor(Color.WHITE);
			canvas.drawRoundRect(new RectF(mViewWidth/5-mViewWidth/48, mViewHeight/8*3+mViewHeight/80+30, mViewWidth/2+mViewWidth/16, mViewHeight/8*3+mViewHeight/5+30), 5.0f, 5.0f, mPaint);
			
			
		}else{
			// Same layout as the density-2.0 branch, with smaller offsets.
			canvas.drawText("RAM:", mViewWidth/18, mViewHeight/40+30, mPaint);    //RAM标签
			canvas.drawText("ROM:", mViewWidth/18, mViewHeight/8*3+mViewHeight/80+30, mPaint);
			
			mPaint.setTextSize(mViewWidth/24);
			canvas.drawText("Total:" + df.format((float)mTotalMemory/1024)+"MB", mViewWidth/2+mViewWidth/12, mViewHeight/40+30, mPaint);
			canvas.drawText("Remain:" + df.format((float)mAvailMemory/1024)+"MB", mViewWidth/2+mViewWidth/12, mViewHeight/5+18, mPaint);
			canvas.drawText("Total:" + df.format((float)mTotalStorage/1024)+"MB", mViewWidth/2+mViewWidth/12, mViewHeight/8*3+mViewHeight/80+30, mPaint);
			canvas.drawText("Remain:" + df.format((float)mAvailStorage/1024)+"MB", mViewWidth/2+mViewWidth/12, mViewHeight/8*3+mViewHeight/5+15, mPaint);
			
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(Color.WHITE);
			canvas.drawRoundRect(new RectF(mViewWidth/5-mViewWidth/48, mViewHeight/40+15, mViewWidth/2+mViewWidth/16, mViewHeight/5+18), 5.0f, 5.0f, mPaint);
			mPaint.setColor(Color.parseColor("#B6B6B6"));
			canvas.drawRoundRect(new RectF(mViewWidth/5-mViewWidth/48, mViewHeight/40+15, mViewWidth/4-mViewWidth/48+(int)(mMemoryPercent*(mViewWidth/4+mViewWidth/12)), mViewHeight/5+18), 5.0f, 5.0f, mPaint);
			
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(mViewWidth/120);
			mPaint.setColor(Color.WHITE);
			canvas.drawRoundRect(new RectF(mViewWidth/5-mViewWidth/48, mViewHeight/40+15, mViewWidth/2+mViewWidth/16, mViewHeight/5+18), 5.0f, 5.0f, mPaint);

			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(Color.WHITE);
			canvas.drawRoundRect(new RectF(mViewWidth/5-mViewWidth/48, mViewHeight/8*3+mViewHeight/80+15, mViewWidth/2+mViewWidth/16, mViewHeight/8*3+mViewHeight/5+15), 5.0f, 5.0f, mPaint);
			mPaint.setColor(Color.parseColor("#B6B6B6"));
			canvas.drawRoundRect(new RectF(mViewWidth/5-mViewWidth/48, mViewHeight/8*3+mViewHeight/80+15, mViewWidth/4-mViewWidth/48+(int)(mStoragePercent*(mViewWidth/4+mViewWidth/12)), mViewHeight/8*3+mViewHeight/5+15), 5.0f, 5.0f, mPaint);
			
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setColor(Color.WHITE);
			canvas.drawRoundRect(new RectF(mViewWidth/5-mViewWidth/48, mViewHeight/8*3+mViewHeight/80+15, mViewWidth/2+mViewWidth/16, mViewHeight/8*3+mViewHeight/5+15), 5.0f, 5.0f, mPaint);
		}
		
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.WHITE);
		
		// The outer frame also has a case for density 0.75. With H=320, the bottom edge in the
		// first case is (160-23)*2-4 = 270.
		if(ManageSystemFragment.density==2.0)
		{
			canvas.drawRoundRect(new RectF(mViewWidth/80,mViewHeight/80+mViewHeight/200,mViewWidth-mViewWidth/80,(mViewHeight/2-23)*2-mViewHeight/80), 10.0f, 10.0f, mPaint);	
		}else {
			if(ManageSystemFragment.density==0.75)
			{
				canvas.drawRoundRect(new RectF(mViewWidth/80,mViewHeight/80+3,mViewWidth-mViewWidth/80,(mViewHeight/2-20)*2-mViewHeight/80), 10.0f, 10.0f, mPaint);
			}

			else
			canvas.drawRoundRect(new RectF(mViewWidth/80,mViewHeight/80+mViewHeight/400,mViewWidth-mViewWidth/80,(mViewHeight/2-23)*2-mViewHeight/80), 10.0f, 10.0f, mPaint);
		}

		
		//启动刷新线程 (unless a refresh is already pending)
		if (!refreshPending) {
			// Setting the flag before the thread starts makes later draws skip thread creation
			// until the flag is cleared.
			refreshPending = true;
			Thread th = new Thread(new DelayedRefreshLoop(this));
			th.start();
		}
		
		super.onDraw(canvas);
	}
}
