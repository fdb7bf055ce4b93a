package com.melnovik.common.util.htmlparse;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Patterns;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 
* ClassName: ParseHtml 
* Description: 解析html的util
* 注意：1.需要在调用方的类里实现接口,用来回调最终所需的解析结果
*       2.parseTypes解析的类型,需要在ParseHtml的内部类Types添加并实现
*       3.解析的类型对应parseSuccess方法map中的key,String为对应的结果,根据具体情况自行转换
 */
public class ParseHtml {
	public static final String TAG = ParseHtml.class.getName();

	private Context context;
	/**解析的链接*/
	private String url;
	/**解析的类型,需要自行在该类内部的Types类添加并实现*/
	private int[] parseTypes;
	/**最终的解析结果*/
	private ParseHtmlCallBack phcb;
	
	/**
	 * There is one shared instance. Each startParse overwrites url, callback and types, so a
	 * result always goes to the most recent callback, with the url its own parse fetched.
	 */
	private static ParseHtml pht;
	
	private static final int PARSE_SUCCESS = 200;
	private static final int PARSE_FAILED  = 500;
	
	/**
	 * The handler binds to the looper of the thread that first creates the instance, and both
	 * callbacks run on that thread. That thread must have a Looper.
	 */
	private Handler handler = new Handler(new Handler.Callback(){
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			/**解析成功,回调方法*/
			case PARSE_SUCCESS:
				phcb.parseSuccess((Map<Integer, String>) msg.obj,msg.getData().getString("url"));
				break;
			/**解析失败,回调方法*/
			case PARSE_FAILED:
				phcb.parseFail();
				break;
			default:
				break;
			}
			return false;
		}
	});
	
	/**解析类型*/
	public static class Types{
		/**解析标题*/
		public static final int TITLE = 1001;
		/**解析图标*/
		public static final int ICON  = 1002;
	}
	
	public static ParseHtml getParseHtmlInstance(){
		if(pht == null){
			pht = new ParseHtml();
		}
		return pht;
	}
	
	/**
	* Title: startParse
	* Description: 调起入口
	* @param context  引用context
	* @param url      解析链接
	* @param phcb     结果回调
	* @param parseTypes   解析类型
	* @return void
	 */
	public void startParse(Context context, String url, ParseHtmlCallBack phcb,int[] parseTypes){
		this.context   = context;
		this.url       = url;
		this.phcb      = phcb;
		this.parseTypes = parseTypes;
		// If any argument is null, no thread starts and the callback receives neither success nor
		// failure.
		if(context != null && url != null && phcb != null){
			new Thread(new GetHtmlNetWorkThread(this.url)).start();
		}else{
			Log.e(TAG, "context is null or url is null or ParseHtmlCallBack is null.");
		}
	}
	
	
	/**
	* @Description: 获取html内容子线程
	* @ClassName:   ParseHtml.java
	 */
	private class GetHtmlNetWorkThread implements Runnable{

		String turl;
		
		public GetHtmlNetWorkThread(String turl){
			this.turl = turl;
		}
		
		public void run() {
			readHtmlType(turl);
		}
	}
	
	private void readHtmlType(String url){
		Document doc = null;
		try {
			/**验证网址合法性*/
			Pattern pattern_url = Patterns.WEB_URL;  
	        Matcher matcher_url = pattern_url.matcher(url);  
	        if(!matcher_url.matches()){
	        	handler.sendEmptyMessage(PARSE_FAILED);
	        	return;
	        }
			// A missing scheme defaults to http. This parse's url is rewritten, so
			// parseSuccess reports the prefixed url.
			if(url.indexOf("http://") == -1 && url.indexOf("https://") == -1)
				url = "http://"+url;
			doc = Jsoup.connect(url).get();
			/**如果http不行则https*/
			if (doc == null) {
				url = url.replace("http://", "https://");
				doc = Jsoup.connect(url).get();
			}
			/**如果都取不到说明URL无法访问*/
			if(doc == null){
				handler.sendEmptyMessage(PARSE_FAILED);
				return;
			}
		} catch (IOException e) {
			// Any network or HTTP error ends in parseFail, with no partial result.
			e.printStackTrace();
			handler.sendEmptyMessage(PARSE_FAILED);
			return;
		}
		Map<Integer,String> map = new HashMap<Integer,String>();
		// Unknown type codes are skipped. An empty array still reports success, with an empty map.
		for(int pt:parseTypes){
			switch (pt) {
			case Types.TITLE:
				map.put(Types.TITLE, (doc.title()==null?"":doc.title()));
				break;
			case Types.ICON:
				map.put(Types.ICON, getHtmlIcon(doc, url));
				break;
			default:
				break;
			}
		}
		Message msg = handler.obtainMessage();
		msg.what = PARSE_SUCCESS;
		msg.obj  = map;
		msg.getData().putString("url", url);
		msg.sendToTarget();
	}
	
	/**获取网站icon,包括相对路径*/
	private String getHtmlIcon(Document doc, String url){
		String iconPath = "";
		// "shortcut icon" is preferred over "icon", and only the first matching element is used.
		Elements es =  doc.getElementsByAttributeValue("rel", "shortcut icon");
		/**根据不同网站来获取相应的icon节点*/
		if(es==null||es.size()==0)
			es =  doc.getElementsByAttributeValue("rel", "icon");
		/**判断节点是否存在,返回图标相对路径*/
		if(es!=null&&es.size()!=0)
		   iconPath = es.get(0).attr("href");
		else
		   return "";
		/**判断路径是相对路径还是绝对路径,是绝对路径直接返回,相对路径则补全成绝对路径*/
		if(iconPath.indexOf("http://") == -1 && iconPath.indexOf("https://") == -1){
			try {
				URL urlp = new URL(url);
				iconPath = new URL(urlp, iconPath).toString();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				// An unparsable page url gives an empty icon, not a parse failure.
				iconPath = "";
			}
		}
		return iconPath;
	}
	
}
