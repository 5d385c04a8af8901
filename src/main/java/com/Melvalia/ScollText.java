package com.Melvalia;

import android.util.Log;

import com.solnebex.MoerAdventure.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class ScollText {
	private static boolean isGameInit = false; 	//游戏是否初始化完成的标识
	private static List<String> msgArr = new ArrayList<String>(); 		//显示文字数组
	
	/**
	 * Sets the flag before draining, so each showAnmt call here sends straight to Unity instead of
	 * re-queueing the message it just removed.
	 */
	public static void gameIsInit(String str) {   //通知Java,已经初始化完成
		Log.i("EDLOG-Anmt", "游戏通知Java，已经初始化完成。");
		isGameInit = true;
		// Drains queued text in insertion order, oldest first.
		while (msgArr.size()>=1) {
			String msg = msgArr.get(0);
			msgArr.remove(0);
			Log.i("ysj", "从列表获取文字："+msg);
			showAnmt(msg);
		}
	}
	
	public static void showAnmt(String anmt) {
		Log.i("ysj", "isGameInit="+isGameInit);
		// Nothing is sent to Unity until gameIsInit has run once; until then text accumulates in
		// msgArr without any size limit.
		if (isGameInit) {
			//游戏已经初始化,直接传文字
			UnityPlayer.UnitySendMessage("ScollText", "showAnmt", anmt);
			Log.i("EDLOG-Anmt", "向游戏传入文字：" + anmt);
		}
		else { //游戏未初始化, 暂存文字,待初始化完毕后传入
			msgArr.add(anmt);
			Log.i("EDLOG-Anmt", "暂存文字：" +  anmt);
		}
		
	}
	
	public static void anmtClick(String str) {
		UnityPlayerActivity.anmtClick(str);
		Log.i("EDLOG-Anmt", "从游戏点击横版滚动文字，传回文字："+str);
	}
}
