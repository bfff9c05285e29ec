/*
 * Downloads a URL for speed measurement, reading it in 8192-byte chunks and updating the given
 * NetWorkSpeedInfo after every read with the bytes so far and the speed in B/s. Reading stops at
 * end of stream, after interval milliseconds, or on any exception. Each of these paths sets over,
 * so a poller can stop.
 */
package com.kevin.qjzh.download;

import android.util.Log;

import com.pelrovio.frame.app.KLog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ReadFile {
	
	/**
	 * Static limit in milliseconds, shared by every download.
	 */
	private static int interval = 10000;

	private static final int BUFFER_SIZE = 8192;
	
	public static void setInterval(int interval) {
		ReadFile.interval = interval;
	}

	public static byte[] getFileFromUrl(String urlStr,NetWorkSpeedInfo netWorkSpeedInfo)  
    {  
        URLConnection con = null;  
        int fileLength = 0;  
        InputStream is = null;  
        byte[] b = null;
        try {  
        	KLog.i("URL:",urlStr);
            URL url = new URL(urlStr);  
            //打开请求连接  
            con = url.openConnection();  
            con.setConnectTimeout(20 * 1000);  
            //读取时间  
            con.setReadTimeout(20 * 1000);  
            fileLength = con.getContentLength();  
            //获取输入流  
             is = con.getInputStream();
            //重新设置数据包的大小  
            netWorkSpeedInfo.totalBytes = fileLength;
           
            b = new byte[BUFFER_SIZE];           
            long startTime = System.currentTimeMillis();
            long intervalTime = 0;
            int currentByte;
            while ((currentByte = is.read( b)) != -1) {                  
                    //设置已经下载的大小  
            	netWorkSpeedInfo.hadFinishedBytes += currentByte;
                //当前秒-开始秒  
                //耗时               
            	intervalTime = System.currentTimeMillis() - startTime; 
            	// Multiplies before dividing for B/s, e.g. 2,000,000 bytes in 1000 ms gives
            	// 2,000,000; under 1 ms the value 1000 is used to avoid dividing by zero.
            	if(intervalTime == 0){
            		netWorkSpeedInfo.speed = 1000;
            	}else{
            		//已下载字节数*1000/耗时，单位B/s
            		netWorkSpeedInfo.speed = ((netWorkSpeedInfo.hadFinishedBytes * 1000) / (intervalTime));
            	}
                //超过测速时间则结束  
            	if(System.currentTimeMillis() - startTime > interval){
            		netWorkSpeedInfo.over = true;
            		break;
            	}
            }
            netWorkSpeedInfo.over = true;
            return b;
              
        }catch (Exception e) {
        	KLog.e("SpeedTest",""+e.getMessage());
        	// b is still null here if the failure came before the buffer was made.
        	netWorkSpeedInfo.over = true;
        } finally {  
            try {  
            	if(is != null)
            		is.close();  
            } catch (Exception e) { 
            	 Log.e("SpeedTest", e.getMessage());
            }  
  
        }  
  
        return b;  
  
    } 
}
