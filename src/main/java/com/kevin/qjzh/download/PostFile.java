/*
 * Measures upload speed by posting one multipart file from external storage and returning the
 * server's reply as a UTF-8 string. The built entity is wrapped in ProgressOutHttpEntity, whose
 * listener writes the caller's NetWorkSpeedInfo on the uploading thread: totalBytes before
 * sending, then hadFinishedBytes, speed and over as bytes go out. over is also set once the
 * response arrives, so a poller watching it stops either way.
 */
package com.kevin.qjzh.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;

public class PostFile {

	private static final String CHARSET = "UTF-8";// 设置编码
	private static final String URL = "http://203.0.113.10/staticupload/imgUpload.do";
	private static long totalSize;
	
	public static String postFile(final Context context, final NetWorkSpeedInfo netWorkSpeedInfo) throws ClientProtocolException, IOException{
		    HttpClient httpClient;
		    httpClient = new DefaultHttpClient();
		    MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();  
		    //相当于设置Http请求的Content-Type为multipart/form-data;  
		    multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);  
		    //设置分隔符  
		     String boundary = "-"+System.currentTimeMillis();  
		    // The time-based boundary is reused in the Content-type header below, so both must
		    // match for the server to split the parts.
		    multipartEntityBuilder.setBoundary(boundary);  
		    //要上传的文件
		    String filename = "myfile.jpg";
		    File root = Environment.getExternalStorageDirectory();  
		    String filePath = root.getAbsolutePath()+"/smartcity/"+filename;  
		    File file = new File(filePath);  
		   
		    multipartEntityBuilder.addBinaryBody("filebytes", file);  
		    HttpEntity entity = multipartEntityBuilder.build();  
		    /****** 上传文件 ******/
		    
		    ProgressOutHttpEntity progressHttpEntity = null; 
		    
		    // Covers the whole multipart body, boundaries included, so totalBytes is larger than
		    // the file alone.
		    totalSize = entity.getContentLength();
		    netWorkSpeedInfo.totalBytes = totalSize;
		    
		    final long startTime = System.currentTimeMillis();
		    progressHttpEntity = new ProgressOutHttpEntity(entity, new ProgressOutHttpEntity.ProgressListener() {   
		        
		        @Override   
		        public void transferred(long num) {   
		        	netWorkSpeedInfo.hadFinishedBytes = num;
		        	long intervalTime = System.currentTimeMillis()-startTime;
		        	if(intervalTime == 0){
		        		netWorkSpeedInfo.speed = 1000;
		        	}else{
		        		// Divides before multiplying, so speed moves in steps of 1000 B/s: 3500
		        		// bytes after 1000 ms gives 1000 * 3 = 3000.
		        		netWorkSpeedInfo.speed = 1000*(netWorkSpeedInfo.hadFinishedBytes/intervalTime);
		        	}
		        	// After 4 s over marks the test as done while the upload itself keeps running.
		        	if((System.currentTimeMillis() - startTime) > 4000){
		        		netWorkSpeedInfo.over = true;
		        	}
		            
		        } 
		        }); 
		   
		    List<BasicHeader> bashHeaderList = new ArrayList<BasicHeader>();  
		    bashHeaderList.add(new BasicHeader("Content-type", "multipart/form-data; boundary="+boundary)); 
		    httpClient.getParams().setParameter("http.default-headers",bashHeaderList);  
		    HttpPost httpPost = new HttpPost(URL);
		    httpPost.setEntity(progressHttpEntity);  
		    /*** **发送的数据** */
		    HttpResponse response = httpClient.execute(httpPost);  
		    /****** 得到返回数据 ******/
		    HttpEntity responseEntity = response.getEntity();  				
			netWorkSpeedInfo.over = true;
		    /****** 取出服务器返回的数据 ******/
		    String strResult = EntityUtils.toString(responseEntity, CHARSET);  
		    
		    /*** **返回结果** */
		    return strResult;
		}
}
