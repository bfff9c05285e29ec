/*
 * Runs a timed download speed test on two threads that share one NetWorkSpeedInfo. startDownLoad
 * resets the samples and that object, then starts DownLoadThread, which fills it through
 * ReadFile.getFileFromUrl. It also starts UpdataUIThread, which reads it once a second, averages
 * the samples and reports through the optional delegate. Reporting continues until ReadFile sets
 * over or the byte count reaches totalBytes.
 */
package com.kevin.qjzh.download;

import android.util.Log;

import com.pelrovio.frame.app.Settings;

import java.util.ArrayList;

public class LoadDataTest {
	private static final String TAG = "SpeedTest";
	private String url = Settings.get("speed_test_url");
	byte[] contentData = null;
	private boolean isDownLoad = true;
	private ArrayList<Long> speedArray;

	private NetWorkSpeedInfo netWorkSpeedInfo; 
	private NetWorkSpeedInfo uploadInfo;
	private DownLoadThread downThread;
	private UpdataUIThread updataThread;
	public OnLoadDataTestListener delegate;
	
	/**
	 * Both threads are built once here, so startDownLoad can run only once per instance, because
	 * starting a Java Thread a second time throws IllegalThreadStateException.
	 */
	public LoadDataTest(){
		speedArray = new ArrayList<Long>();
		downThread = new DownLoadThread();
		updataThread = new UpdataUIThread();
	}
	//开始下载
	public void startDownLoad(){
		speedArray.clear();
		netWorkSpeedInfo = new NetWorkSpeedInfo();
		uploadInfo = new NetWorkSpeedInfo();
		isDownLoad = true;
		downThread.start();
		updataThread.start();
	}
	/**
	 * Turns the current B/s figure into whole KB/s, stores it and returns the integer mean of all
	 * samples, e.g. 100 and 201 give 150; adding first keeps the size non-zero.
	 */
	private long countAVGSpeed(NetWorkSpeedInfo info){
		long speedKB = info.speed/1024;
		speedArray.add(speedKB);
		Log.i(TAG, "tem****    "+speedKB);
		long num = 0;
		for(Long l : speedArray){
			num += l;
		}
		
		return  num/speedArray.size();
	}
	
	class DownLoadThread extends Thread{
		
		@Override
		public void run() {
			Log.i(TAG, "**********开始  ReadFile*******");
			if(delegate != null){
				delegate.onLoadDataUpdataStarted();
			}
			contentData = ReadFile.getFileFromUrl(url, netWorkSpeedInfo);
		}
	}
	
	class UpdataUIThread extends Thread{
		
		@Override
		public void run() {
			Log.i(TAG, "**********开始  netWorkSpeedInfo1*******");
			long avgSpeed;
			// Stops once the reported bytes reach totalBytes, which is 1024 until ReadFile
			// replaces it with the content length.
			while (netWorkSpeedInfo.hadFinishedBytes < netWorkSpeedInfo.totalBytes) {
				//跳出while循环
				if(!isDownLoad){
					Log.i(TAG, "**********下载结束 更新截止*******");
					if(delegate!=null){
						delegate.onLoadDataUpdataFinished();
					}
					break;
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				avgSpeed = countAVGSpeed(netWorkSpeedInfo);
				if(delegate != null){
					delegate.onLoadDataUpdataChange(avgSpeed);
				}
				
				
				// over is set by ReadFile once its time limit passes or the download ends or fails.
				if(isDownLoad && netWorkSpeedInfo.over){
					Log.i(TAG, "**********下载时间到了*******");
					if(delegate!=null){
						delegate.onLoadDataUpdataFinished();
					}
					netWorkSpeedInfo.hadFinishedBytes = 0;
					break;
				}
			}
		}
	};
	
	/**
	 * ReadFile.interval is static, so this limit in milliseconds is shared by every test.
	 */
	public void setInterval(int interval){
		ReadFile.setInterval(interval);
	}
	
	public interface OnLoadDataTestListener {
		void onLoadDataUpdataChange(long speed);
		void onLoadDataUpdataStarted();
		void onLoadDataUpdataFinished();
	}

	/**
	 * Scales by 1024 per unit with integer division; for GB the MB count times 100 over 1024 gives
	 * the fraction digits, e.g. 1536 MB gives 150 and "1.50GB".
	 */
	public static String getPrintSize(long size) {
	    //如果字节数少于1024，则直接以B为单位，否则先除于1024，后3位因太少无意义
	    if (size < 1024) {
	        return String.valueOf(size) + "B";
	    } else {
	        size = size / 1024;
	    }
	    //如果原字节数除于1024之后，少于1024，则可以直接以KB作为单位
	    //因为还没有到达要使用另一个单位的时候
	    //接下去以此类推
	    if (size < 1024) {
	        return String.valueOf(size) + "KB";
	    } else {
	        size = size / 1024;
	    }
	    if (size < 1024) {
	        //以MB为单位时要带小数，
	        //因此，把此数乘以100之后再取余
	        size = size * 100;
	        return String.valueOf((size / 100)) + "."
	                + String.valueOf(( size % 100)) + "MB";
	    } else {
	        //否则如果要以GB为单位的，先除于1024再作同样的处理
	        size = size * 100 / 1024;
	        return String.valueOf((size / 100)) + "."
	                + String.valueOf((size % 100)) + "GB";
	    }
	}
}
