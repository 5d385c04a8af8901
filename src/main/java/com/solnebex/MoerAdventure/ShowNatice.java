/*
 * Fetches notices from a remote endpoint on a background thread and, on a repeating timer, parses
 * them and passes each title to UnityPlayerActivity.showAnmt. The two runnables share only the
 * volatile result string: networkThread fills it once per init, and runnable re-parses whatever it
 * holds every Time milliseconds, so the same titles are shown again on each tick. The handler
 * binds to the looper of the thread that first loads this class, so that thread needs a Looper.
 */
package com.solnebex.MoerAdventure;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.Zenbevio.IAP.TelephoneUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowNatice {
	public static volatile String result="";
	public static String title ="123";
	public static String wap ="123";

	static int leng;
	static String message;
	private static Activity context;
	private static int i = 0;
	
	static String[] ID = new String[100];
	static String[] TITLE = new String[100];
	static String[] URL = new String[100];	
	static String[] str = new String[100];
	
	public static void init(Activity activity) {
		context = activity;
		Thread thread = new Thread(networkThread);
		thread.start();
		handler.postDelayed(runnable,20000);
	}
	
	static Runnable networkThread= new Runnable(){
		public void run() {
			
			String url="http://app.notice-service.example:9448/act/notice.php";
			HttpPost httpRequest = new HttpPost(url);
			// Offline only clears result; the request is still attempted below.
			if(!isOnline(context)) result= "";
	        List<NameValuePair> params = new ArrayList<NameValuePair>();
	        String channelID=String.valueOf(TelephoneUtils.getChannelID(context, "channelId"));
	        String version=TelephoneUtils.getVersionCode(context);
	        params.add(new BasicNameValuePair("ChannelID", channelID));
	        params.add(new BasicNameValuePair("Version", version));

	        try
	       {
	            httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
	            HttpClient httpClient = new DefaultHttpClient();
	            HttpResponse httpResponse = httpClient.execute(httpRequest);
	            if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
	           {     
	                // Only a 200 response replaces result; other statuses and any exception leave
	                // the earlier value.
	                result = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
	        	   Log.i("ysj", "HttpPost方式请求成功，返回数据如下："+result);
	            }
	            httpClient.getConnectionManager().shutdown();
	          } catch(Throwable e)
	           {}
			}
		};
	
		static Handler handler = new Handler(); 
		static int Time =20000;
		// Re-schedules itself every Time ms and shows the notices parsed from result
		static Runnable runnable = new Runnable() {  
	        @Override  
	        public void run() {  
	             try {
				// Reposting before parsing keeps the timer alive even when parsing throws.
				handler.postDelayed(this, Time);
				try{
		            	          // An empty or non-JSON result throws JSONException here, which
		            	          // is printed, so nothing shows until a valid body arrives.
		            	          JSONObject jsonObject = new JSONObject(result);
		            	          JSONArray ja=jsonObject.getJSONArray("result"); 
							      // Clamped to 100, the size of the ID, TITLE and URL arrays, so
							      // extra entries are skipped instead of overflowing.
							      int count = Math.min(ja.length(), ID.length);
							      leng=count;
								  if(count>0){
								    for(int i =0 ;i<count;i++) {
					            	 JSONObject job = ja.getJSONObject(i);						
					            	 ID[i] = String.valueOf(job.get("id"));
					        		 TITLE[i] = String.valueOf(job.get("title"));
					        		 URL[i] = String.valueOf(job.get("url"));
					        		 UnityPlayerActivity.showAnmt(String.valueOf(job.get("title")));
					        		 
							        	}	
								  } 
		            	          }
		            	            
		            	           catch (JSONException e) {
		            	           e.printStackTrace();
		            	         	}   
						       }catch( Throwable e)
						       {}     
	         
	           }  
	     }; 	
		
			private static boolean isOnline(Context c) {
				ConnectivityManager connMgr = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
				return (networkInfo != null && networkInfo.isConnected());
			}
			
}
