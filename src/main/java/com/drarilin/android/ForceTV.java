package com.drarilin.android;

import android.text.TextUtils;
import android.util.Log;

import c.h.a.ApiClient;
import c.h.a.ChannelInfo;
import app.stream.ForceTvListenerAdapter;
import app.api.request.AppConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ForceTV {
	public interface Callback {
	}

	public static volatile boolean exiting = false;
	public static volatile boolean connected = false;
	
	static {
        try {
            System.loadLibrary("forcetv");
        } catch (Throwable th) {
        }
    }
    
    public native int start(int port, int memBufferLen);
	public native int startWithLog(int port, int memBufferLen, byte[] logPath);
    public native int stop();
	
	public static ForceTV instance = null;
	public Callback listener;    
	public static int port = 9906;
	
	public String logPath = ""; //日志输出路径，传给 startWithLog
	public byte[] logPathBytes = new byte[logPath.length() + 1];
	
	public ApiClient processInfo;
	
	private static final String TAG = ForceTV.class.getSimpleName();
	
	public ForceTV() {
		// 确保 AppConfig 已初始化
		AppConfig config = AppConfig.INSTANCE;
		processInfo = new ApiClient();		
	}

	public static synchronized ForceTV getInstance() {
		if (instance == null) {
			instance = new ForceTV();
		}
		return instance;
	}

	
	/*
	 * 使用fid播放，返回 http://127.0.0.1:<port>/<fid> 格式地址
	 */
	public String switchChannel(String server, String fid)
	{	
		// 检查fid是否为空
		if (TextUtils.isEmpty(fid.trim()))
			return "";
		
	    // 发送停止所有点播的命令
	    if (!stopAllChannels())
		{    
			return "";
		}
		
	    
		//开始点播
	    String URL_CMD_SWITCH_CHANNEL="http://127.0.0.1:";
	    URL_CMD_SWITCH_CHANNEL+=port;
	    URL_CMD_SWITCH_CHANNEL+="/cmd.xml?cmd=";
	    URL_CMD_SWITCH_CHANNEL+="switch_chan";
	    URL_CMD_SWITCH_CHANNEL+="&id=";
	    URL_CMD_SWITCH_CHANNEL+=fid.trim();
	    URL_CMD_SWITCH_CHANNEL+="&server=";
	    URL_CMD_SWITCH_CHANNEL+=server;
	    String url = URL_CMD_SWITCH_CHANNEL;
	    if (!sendCommand(url))
	    {
	    	return "";
	    }
	    		
		url = "http://127.0.0.1:";
		url += port;
		url += "/";
	    url += fid.trim();

	    return url;
	}
	
	//所有点播停止
	public static synchronized boolean stopAllChannels()
	{
		boolean bRet = true; // 返回值
		
		// 发送停止所有点播的命令
		String URL_CMD_STOP_ALL_CHAN = "http://127.0.0.1:";
		URL_CMD_STOP_ALL_CHAN+= port;
		URL_CMD_STOP_ALL_CHAN+="/cmd.xml?cmd=stop_all_chan";

	    URLConnection connSTOP_ALL = null;
	    InputStream isSTOP_ALL = null;
	    InputStreamReader inputStreamReaderSTOP_ALL = null;
	    
	    try    
	    {    
	    	URL url = new URL(URL_CMD_STOP_ALL_CHAN);        
	        connSTOP_ALL = url.openConnection();      
	        connSTOP_ALL.setConnectTimeout(5*1000);      
	        connSTOP_ALL.setReadTimeout(5*1000);      

	        isSTOP_ALL =connSTOP_ALL.getInputStream(); 
	        inputStreamReaderSTOP_ALL =new InputStreamReader(isSTOP_ALL, "UTF-8");
	        //关于 InputSource 详看 SAX API
	        InputSource is = new InputSource(inputStreamReaderSTOP_ALL);    
	        
	        InputStream  ins = is.getByteStream();  
	        
	        bRet = true;
	        connected = true;
	    }    
	    catch (Exception e)    
	    {
	        e.printStackTrace();//无法连接服务器，控制命令返回错误    
	        bRet =  false;
	        connected = false;
	    }    
	    finally    
	    {    
	        if (inputStreamReaderSTOP_ALL != null)
	        {
	        	try    
	        	{
	        		inputStreamReaderSTOP_ALL.close();
	        	} catch (Exception e) {} 
	        }
	        if(isSTOP_ALL != null)
	        {
	        	try    
	        	{
	        		isSTOP_ALL.close();
	        	} catch (Exception e) {}
	        	
	        }
	    }  
	    
	    return bRet;
	} 
	
	public final boolean isPortOpen()
	{
		BufferedReader reader = null;
		InputStream ins = null;
		InputStreamReader inputStreamReader = null;
		
		
		
		boolean bRet = false;
		
	    try {    
	    	File f =new File("/proc/net/tcp");

	 	    ins =new FileInputStream(f); 

	 	    inputStreamReader = new InputStreamReader(ins, "UTF-8");      

	 	    reader = new BufferedReader(inputStreamReader);      
	 	    String line = "";     
	 	    while(line != null)
	 	    {      
	 	        line = reader.readLine();   
	 	        
	 	        if (TextUtils.isEmpty(line))
	 	        {
	 	        	continue;
	 	        }
	 	        
	 	        String lines[] = line.split(" ");
	 	        if (line.contains(":26B2") && line.length() > 81)
	 	        {
	 	        	String subline = line.substring(75, 81);	 	        	
	 	        	
	 	        	subline = subline.replace(" ", "");
	 	        	if (subline.equals("0"))
	 	        	{
	 	        		continue;//监听状态(无链接)
	 	        	}
	 	        	bRet=true;//监听状态(有链接)
	 	        	break; 
	 	        }
	 	    }

	      
	    }    
	    catch (Exception e)    
	    {    
	        e.printStackTrace();    
	    }    
	    finally    
	    {       
	        try    
	        {
	        	if (reader != null)
	        		reader.close();
	        } catch (Exception e) {}    
	          
	        try    
	        {
	        	if (inputStreamReader != null)
	        		inputStreamReader.close();
	        } catch (Exception e) {}   
	        
	        
	        try    
	        {
	        	if (ins != null)
	        		ins.close(); 
	        } catch (Exception e) {}      
	    } 
	    
		return bRet;
	}
	
	// 进程查询，检查返回的 ret 是否为 0 且 reason 是否为 success
	public boolean queryProcessInfo() {
		String url = "http://127.0.0.1:";
		url += port;
		url += "/api?func=query_process_info";
		
		processInfo.memCache = "";
		processInfo.memData = "";
		
		boolean bRet = false;
		
	    InputStream is = null;
	    InputStreamReader inputStreamReader = null;
	    
	    try    
	    {    
	    	URL _url = new URL(url);        
	        URLConnection conn = _url.openConnection();      
	        conn.setConnectTimeout(5*1000);      
	        conn.setReadTimeout(5*1000);      

	        is =conn.getInputStream(); 
	        inputStreamReader =new InputStreamReader(is, "UTF-8");
	        
	        DocumentBuilder builder = processInfo.builderFactory.newDocumentBuilder();
	        // 不解析外部实体
	        builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
	        NodeList childNodes = builder.parse(new InputSource(inputStreamReader)).getDocumentElement().getChildNodes();
	        
	        if (childNodes != null)
	        {
	        	for (int i = 0; i < childNodes.getLength(); i++)
	        	{
	        		Node node = childNodes.item(i);
	        		if (node.getNodeType() == Node.ELEMENT_NODE)
	        		{
	        			if (i == 0)
	        			{
	        				String ret = node.getAttributes().getNamedItem("ret").getNodeValue();
	        				String reason = node.getAttributes().getNamedItem("reason").getNodeValue();
	        				bRet = "0".equals(ret) && "success".equals(reason);
	        			}
	        			else
	        			{
	        				node.getAttributes().getNamedItem("pid").getNodeValue();
	        				processInfo.memCache = node.getAttributes().getNamedItem("mem_cache").getNodeValue();
	        				processInfo.memData = node.getAttributes().getNamedItem("mem_data").getNodeValue();
	        				node.getAttributes().getNamedItem("mem_max").getNodeValue();
	        			}
	        		}
	        	}
	        }
	        
	        connected = true;
	    }    
	    catch (Exception e)    
	    {
	        connected =  false;
	        e.printStackTrace();
	    }    
	    finally    
	    {    
	        if (inputStreamReader != null)
	        {
	        	try    
	        	{
	        		inputStreamReader.close();
	        	} catch (Exception e) {} 
	        }
	        
	        if(is != null)
	        {
	        	try    
	        	{
	        		is.close();
	        	} catch (Exception e) {}
	        	
	        }
	    }  
	    
	    return bRet;
	}
	
	public String getMemCache()
	{
		return processInfo.memCache;
	}
	
	public String getMemData()
	{
		return processInfo.memData;
	}
	
	public synchronized void startProcess()
	{
		boolean bOpend = false;
		bOpend = isPortOpen() ;
		
        System.arraycopy(logPath.getBytes(), 0, logPathBytes, 0, logPath.length());
        
		if (!bOpend)
		{
	        Log.d("jni", String.valueOf(startWithLog(port, 20 * 1024 * 1024, logPathBytes)));
	        
	        connected = true;
	        exiting = false;
	        
	        if (listener != null)
	        {
	        	((ForceTvListenerAdapter) listener).onReady();
	        }
		}
		else
		{
			if (!connected)
			{
				if (!exiting)
				{
					stop();
				}
				
		        Log.d("jni+", String.valueOf(startWithLog(port, 20 * 1024 * 1024, logPathBytes)));
		        connected = true;
		        exiting = false;
		        
		        if (listener != null)
		        {
		        	((ForceTvListenerAdapter) listener).onReady();
		        }
			}

		}
	}
	
	public ChannelInfo queryChannelInfo(String fid)
	{
		String url = "http://127.0.0.1:";
		url += port;
		url += "/cmd.xml?cmd=query_chan_info&id=";
		url += fid.trim();
		
		return processInfo.queryChannel(url);
	}
	
	/*
	 * 退出，返回 boolean
	 */
	public synchronized boolean exitProcess() {
		if (!exiting)
		{
			String url = "http://127.0.0.1:";
			url += port;
			url += "/api?func=exit_process";
			boolean ret = processInfo.request(url);
			
			stop();
			exiting = true;
			connected = false;
			return ret;
		}			
		// 已在退出中
		return true;
	}
	
	public void setListener(Callback callback)
	{
		listener = callback;
	}
	
	public synchronized boolean sendCommand(String url)
	{
		boolean bRet = true; // 返回值
		
	    URLConnection httpConn = null;
	    InputStream is = null;
	    InputStreamReader inputStreamReader = null;
	    
	    try    
	    {    
	    	URL _url = new URL(url);        
	        httpConn = _url.openConnection();      
	        httpConn.setConnectTimeout(5*1000);      
	        httpConn.setReadTimeout(5*1000);      

	        is =httpConn.getInputStream(); 
	        inputStreamReader =new InputStreamReader(is, "UTF-8");
	        //关于 InputSource 详看 SAX API
	        InputSource httpInputSource = new InputSource(inputStreamReader);    
	        
	        InputStream  ins = httpInputSource.getByteStream();          
	        bRet = true;
	        connected = true;
	    }    
	    catch (Exception e)    
	    {
	        e.printStackTrace();//无法连接服务器，控制命令返回错误    
	        bRet =  false;
	        connected =  false;
	    }    
	    finally    
	    {    
	        if (inputStreamReader != null)
	        {
	        	try    
	        	{
	        		inputStreamReader.close();
	        	} catch (Exception e) {} 
	        }
	        
	        if(is != null)
	        {
	        	try    
	        	{
	        		is.close();
	        	} catch (Exception e) {}
	        	
	        }
	    }  
	    
	    return bRet;
	} 
}
