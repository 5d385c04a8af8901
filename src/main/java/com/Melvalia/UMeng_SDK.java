package com.Melvalia;

import android.app.Activity;
import android.util.Log;

import com.example.demo_test.GudaActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

/**
 * Static bridge from Unity to UMeng analytics. init must run before OnEvent or FinishLevel, which
 * use m_activity.
 */
public class UMeng_SDK {
	public static Activity m_activity;
	public static String level_num = "0";
	public static int level_num_show;
	public static void init(Activity context)	
	{
		m_activity = context;

	}
	
	public static void OnPause(Activity context)
	{
		UMGameAgent.onPause(context);
	}
	public static void OnResume(Activity context)
	{
		UMGameAgent.onResume(context);
	}
	public static void StartLevel(String level)
	{
		Log.e("ysj", "StartLevel level="+level);
		UMGameAgent.startLevel(level);
		level_num = level;
		// Throws NumberFormatException if level is not an integer string, after startLevel has
		// already been reported.
		level_num_show = Integer.valueOf(level_num);
		GudaActivity.Level_num = level_num;
	}
	public static void FailLevel(String level)
	{
		Log.e("ysj", "FailLevel");
		UMGameAgent.failLevel(level);
	}
	public static void FinishLevel(String level)
	{
		Log.e("ysj", "FinishLevel:"+level_num_show);
		UMGameAgent.finishLevel(level);
		// GudaB runs only from level 2 upward, and always on the UI thread.
		if(level_num_show>=2)
		{
			m_activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GudaActivity.GudaB();
			}
			});
			
		}
	}
	/**
	 * Keyed by the string the game passes to PayMent. The keys must match those in umeng_name.
	 */
	public static HashMap<String, Double> umeng_price=new HashMap<String, Double>(){
		{				
			put("1",3.0);
			put("2",3.0);
			put("3",6.0);
			put("4",6.0);
			put("5",20.0);
			put("6",30.0);
			put("7",10.0);
			put("8",10.0);
			put("9",29.0);
			put("10",10.0);	
			put("11",20.0);
			put("12",10.0);
			put("13",15.0);
			put("14",20.0);
			put("15",0.01);
			put("16",0.01);
		}
	};
	public static HashMap<String, String> umeng_name=new HashMap<String, String>(){
		{				
			put("1","原地复活");
			put("2","补充护盾");
			put("3","宠物汉堡");
			put("4","小钻石");
			put("5","钻石中福袋");
			put("6","钻石大福袋");	
			put("7","一键20级");
			put("8","通关摩尔包");
			put("9","猴年大豪礼");
			put("10","召唤拉姆");	
			put("11","捣蛋库拉");
			put("12","可爱么么");
			put("13","召唤菩提大伯");
			put("14","菩提大伯馈赠");
			put("15","新手礼包");
			put("16","新手礼包");
		}
	};
	public static void PayMent(String money,int source)
	{
		Log.e("liny", "money="+money+" source="+source);
		
		// An unknown key makes get return null, and unboxing that null for pay throws
		// NullPointerException.
		UMGameAgent.pay(umeng_price.get(money),umeng_name.get(money), 1,0.0, source);
	}
    /**
     * Ignores every argument and always reports the same fixed payment.
     */
    public static  void PayMent(double money, String item, int number, double price,int source)
    {
    	UMGameAgent.pay(10.0, "magic_bottle", 2, 50.0, 2);
    }
    public static  void Use(String item, int number, double price)
    {
    	Log.e("liny", "item="+item+" number="+number+" price="+price);  
    	UMGameAgent.use(item, number, price);

    }
    public static  void Buy(String item, int number, double price)
    {
    	Log.e("liny", "item="+item+" number="+number+" price="+price);
    	UMGameAgent.buy(item, number, price);

    }
    
	public static void OnEvent(String act,String key,String value)
	{
		
		Log.e("ysj", "name="+act+" key="+key+" value="+value);
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("type", key);
		map.put("quantity", value);
		MobclickAgent.onEvent(m_activity, act, map);
		// Uses a stricter threshold (>2) than FinishLevel (>=2). Only the exact event
		// interrupt/pause/1 triggers GudaB.
		if(level_num_show>2)
		{
			if(act.equals("interrupt")&&key.equals("pause")&&value.equals("1"))
			{
				m_activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						GudaActivity.GudaB();
					}
					});
			}

		}

	}
	
	public static void Purchase(Activity context,String Key,String Value)
	{
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("type", Key);
		map.put("quantity", Value);
		MobclickAgent.onEvent(context, "purchase", map);
	}
	public static void Showshop(Activity context,String Key,String Value)
	{
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("type", Key);
		map.put("quantity", Value);
		MobclickAgent.onEvent(context, "showshop", map);
	}
	public static void Interrupt(Activity context,String Key,String Value)
	{
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("type", Key);
		map.put("quantity", Value);
		MobclickAgent.onEvent(context, "interrupt", map);
	}
	public static void Useract(Activity context,String Key,String Value)
	{
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("type", Key);
		map.put("quantity", Value);
		MobclickAgent.onEvent(context, "useract", map);
	}
}
