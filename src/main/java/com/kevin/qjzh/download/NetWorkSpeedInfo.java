package com.kevin.qjzh.download;

/**
 * totalBytes starts at 1024 (1 << 10) until a transfer sets the real length.
 */
public class NetWorkSpeedInfo {  
	//下载速度
    public long speed = 0;  
    //已经下载好的大小  
    public long hadFinishedBytes = 0;  
    //下载数据包的大小  
    public long totalBytes = 1 << 10;//默认1kb  

    //网络类型  
    public int networkType = 0;  
    //下载百分比  
    public int downloadPercent = 0;  

    //是否下载完毕  
    public boolean over = false;  

    //允许本次网速上传的时间,默认1秒，  
    public long uploadTime = 1000; 
}
