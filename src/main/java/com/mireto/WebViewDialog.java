/*
 * Shows a full-screen dialog that loads a web page in a WebView and turns links that start with
 * "exchange" into reward claims. When offline it shows an error text instead. Each claim confirms
 * with the user and shows a spinner, then posts the player's IMSI, channel ID and product ID "21"
 * to a server on a background thread. The reply goes back to the main looper, which grants items
 * through UnityPlayerActivity.GameActGift and reports the result. A bottom toolbar with an exit
 * button is rebuilt for every content view this dialog sets.
 */
package com.mireto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zenbevio.IAP.TelephoneUtils;
import com.solnebex.MoerAdventure.UnityPlayerActivity;
import com.belvator.MoleOfWorld.egame.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebViewDialog extends Dialog {
	private String mUrl;
	private ProgressBar mProgressBar;
	private String urp = "";
	/**
	 * Taken from the constructor's context, which must be an Activity, and passed to
	 * TelephoneUtils.getChannelID in each exchange request.
	 */
	private Activity activity;
	final Runnable mnewtoast = new Runnable() {
		public void run() {
			Toast.makeText(getContext(), "使用三分钟即可获得积分", Toast.LENGTH_LONG).show();
		}
	};
	
	final Runnable mMakeNotice = new Runnable() {
		public void run() {
			Toast.makeText(getContext(), "应用已经开始下载", Toast.LENGTH_LONG).show();
		}
	};
	
	final Runnable mDuplicateDownload = new Runnable() {
		public void run() {
			Toast.makeText(getContext(), "该应用已经在下载中，不需重复下载", Toast.LENGTH_LONG).show();
		}
	};
	
	final Runnable mInstalledApp = new Runnable() {
		public void run() {
			Toast.makeText(getContext(), "该应用已经安装过", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Casts context to Activity, so passing any other Context throws ClassCastException. The title
	 * is removed before any content view is set, and the window is stretched to fill the screen at
	 * the end in both branches.
	 */
	public WebViewDialog(Context context, String url) {
		super(context);
		activity=(Activity)context;
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);// 去除dialog标题
		mUrl = url;
		RelativeLayout webViewLayout = new RelativeLayout(getContext());
		// The network check runs only once, here: if it fails, mWebView stays null and no page is
		// ever loaded by this dialog.
		if(TelephoneUtils.isOnline(getContext())){
			
			mWebView = new WebView(getContext());
			mWebView.setWebViewClient(new QMWebViewClient());
			mWebView.setWebChromeClient(new WebChromeClient());

			mWebView.setVerticalScrollBarEnabled(false);

			WebSettings webSettings = mWebView.getSettings();
			// JavaScript is on so the loaded page can run scripts; exchange actions reach Java
			// only as navigations caught in shouldOverrideUrlLoading.
			webSettings.setJavaScriptEnabled(true);
			webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
			mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
			mProgressBar.setVisibility(View.VISIBLE);

			RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			barParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			mProgressBar.setLayoutParams(barParams);

			// 布局中加入webview和progressbar------------------------------
			webViewLayout.addView(mWebView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			webViewLayout.addView(mProgressBar);
			webViewLayout.addView(getBottomToolsBar());
			setContentView(webViewLayout);
			// Loading starts only after the client is set, so the first page already goes through
			// QMWebViewClient and shows the spinner.
			mWebView.loadUrl(mUrl);
			
		}else{
			TextView mTextView = new TextView(getContext());
			mTextView.setText("连接失败,请检查网络或返回重试");
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			webViewLayout.addView(mTextView, params);
			
			webViewLayout.setBackgroundColor(Color.WHITE);
			webViewLayout.addView(getBottomToolsBar());
			setContentView(webViewLayout);
		}
		// Called after setContentView, which sets the dialog's decor, so the full-screen size
		// sticks.
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
	}

	/**
	 * Back steps through the WebView history while there is any, and closes the dialog only when
	 * none is left or there is no WebView. Returning true consumes the key in both cases.
	 */
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK != keycode) {
			return super.onKeyDown(keycode, event);
		}
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			this.dismiss();
		}
		return true;
	}

	/**
	 * Drives the spinner from page load events, swaps in an error view on load failure, and routes
	 * exchange links.
	 */
	private class QMWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			mProgressBar.setVisibility(View.VISIBLE);// 设置显示
			// Brings the spinner in front of the WebView, which could otherwise cover it.
			mProgressBar.bringToFront();
		}

		/**
		 * Replaces the whole content view with a white error screen and a fresh toolbar; the
		 * WebView is no longer on screen after this.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			RelativeLayout webViewLayout = new RelativeLayout(getContext());
			TextView mTextView = new TextView(getContext());
			mTextView.setText("***连接失败,请检查网络或返回重试***");
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			webViewLayout.addView(mTextView, params);
			
			webViewLayout.setBackgroundColor(Color.WHITE);
			webViewLayout.addView(getBottomToolsBar());
			setContentView(webViewLayout);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			mProgressBar.setVisibility(View.GONE);// 设置消失
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			String ActionUrl = "exchange";
			if (url.startsWith(ActionUrl)) {

				// The key is everything from index 11 onward. A 12-character URL starting with
				// "exchange" gives a one-character key, such as "1". Shorter exchange URLs, and
				// keys other than "1", "2" or "4", are silently ignored.
				if (url.length() > 11) {
					final String key = url.substring(11);
					if ("1".equals(key)) {
						AlertDialog alertDialog = new AlertDialog.Builder(getContext())
								.setTitle("温馨提示").setMessage("确认兑换奖品？")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										exchange_zajindan(key);
									}
								}).setNegativeButton("取消", null).create();
						alertDialog.show();
					} else if ("2".equals(key)) {
						// Key "2" asks the user for a code; an empty entry only shows a toast, and
						// no request is sent.
						final EditText edit = new EditText(getContext());
						AlertDialog alertDialog = new AlertDialog.Builder(getContext())
								.setTitle("兑换码兑换").setView(edit)
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// Appending "" turns the Editable into a String; a blank
										// entry gives "".
										String awardCode = edit.getText() + "";
										if (awardCode.equals("")) {
											Toast.makeText(getContext(), "兑奖码不能为空", Toast.LENGTH_SHORT).show();
										} else {
											exchange_duihuan(awardCode);
										}
									}
								}).setNegativeButton("取消", null).create();
						alertDialog.show();
					} else if ("4".equals(key)) {
						AlertDialog alertDialog = new AlertDialog.Builder(getContext())
								.setTitle("温馨提示").setMessage("确认兑换奖品？")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										exchange_zhuanpan(key);
									}
								}).setNegativeButton("取消", null).create();
						alertDialog.show();
					}
				}

			} else {
				view.loadUrl(url);
			}
			return true;
		}
	}

	WebView mWebView = null;

	/**
	 * Builds a 44dp strip pinned to the parent bottom with a single exit button that closes the
	 * dialog. A new instance is made for each content view, since a View can have only one parent.
	 */
	private View getBottomToolsBar() {
		RelativeLayout bottomlayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				DensityUtil.DipToPixels(getContext(), 44.0F));
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomlayout.setBackgroundResource(R.drawable.lcwx_banner);
		bottomlayout.setLayoutParams(params);
		LinearLayout linearLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams LinearParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomlayout.addView(linearLayout, LinearParams);
		ImageButton bexit = new ImageButton(getContext());
		bexit.setBackgroundResource(android.R.color.transparent);
		bexit.setImageResource(R.drawable.lcwx_exit);
		LayoutParams layParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// With weight 1 as the only child, the button takes the toolbar's spare width.
		layParams1.weight = 1;
		linearLayout.addView(bexit, layParams1);
		bexit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

		// Swaps to the pressed image on ACTION_DOWN and back on ACTION_UP while the button is
		// enabled. Returning false lets the click listener still fire.
		bexit.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				ImageButton bt = (ImageButton) v;
				if (bt.isEnabled()) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						bt.setImageResource(R.drawable.lcwx_exit_on);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						bt.setImageResource(R.drawable.lcwx_exit);
					}
				}
				return false;
			}
		});

		return bottomlayout;
	}
	/**
	 * Sends the confirmed prize request for key "1". The spinner cannot be dismissed by touching
	 * outside it, so it stays up until the main-thread callback closes it.
	 */
	public void exchange_zajindan(final String key){
		final ProgressDialog loadingDialog = new ProgressDialog(getContext());
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
		loadingDialog.setMessage("处理中...");// 设置提示信息
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		// 创建一个新线程进行联网查询操作
		new Thread() {
			public void run() {
				String res = null;
				try {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("aid", key);
					params.put("ProID", "21");
					params.put("imsi", TelephoneUtils.getIMSI(getContext()));
					params.put("ChannelID", TelephoneUtils.getChannelID(activity, "channelId") + "");
					// Any exception is swallowed, leaving res null, which falls through to the
					// generic failure toast below.
					res = ApiClient.http_post("http://app.activity-service.example:9448/moerAct/eggs/isExchange.php",
							params, null);
				} catch (Exception e) {
				}

				// 将结果返回给主线程进行显示
				final String result = res;
				// The network call runs off the main thread; dialogs, toasts and the game-side
				// grants are done here on the main looper instead.
				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						loadingDialog.dismiss();
						// The server replies with a bare code. For "3" to "6" the listed items are
						// granted, a success message is shown, and this dialog closes. "0" means
						// there is no prize to claim. Any other reply, null included, gets a retry
						// message, and the dialog stays open.
						if ("3".equals(result)) {
							UnityPlayerActivity.GameActGift(10042, 160);
							UnityPlayerActivity.GameActGift(10040, 20);
							UnityPlayerActivity.GameActGift(54004, 2);
							UnityPlayerActivity.GameActGift(10044, 3);
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了猴年大豪礼(钻石*160,体力*20,奶酪*2,护盾*3)").show();
							dismiss();
						} else if ("4".equals(result)) {
							UnityPlayerActivity.GameActGift(10009, 3);
							UnityPlayerActivity.GameActGift(10044, 3);
							UnityPlayerActivity.GameActGift(10041, 3800);
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了通关摩尔包(磁铁*3,护盾*3,金币*3800)").show();
							dismiss();
						} else if ("5".equals(result)) {
							UnityPlayerActivity.GameActGift(10042, 60);
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了钻石*60").show();
							dismiss();
						} else if ("6".equals(result)) {
							UnityPlayerActivity.GameActGift(10041, 4000);
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了金币*4000").show();
							dismiss();
						} else if ("0".equals(result)) {
							Toast.makeText(getContext(), "兑换失败,暂无奖品可以兑换", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}

		}.start();
	}
	/**
	 * Redeems a typed award code. Unlike the other two requests, it expects a JSON reply with
	 * status, type, number and note.
	 */
	public void exchange_duihuan(final String awardCode ){
		final ProgressDialog loadingDialog = new ProgressDialog(getContext());
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
		loadingDialog.setMessage("处理中...");// 设置提示信息
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		new Thread() {
			public void run() {
				try {
					Map<String, Object> params = new HashMap<String, Object>();
					String imsi = TelephoneUtils.getIMSI(getContext());
					String ChannelID = TelephoneUtils.getChannelID(activity, "channelId") + "";
					params.put("imsi", imsi);
					params.put("ProID", "21");
					params.put("ChannelID", ChannelID);
					params.put("awardCode", awardCode);
					String res = ApiClient.http_post(
							"http://app.activity-service.example:9448/moerAct/Exchange/isExchange.php",
							params, null);
					Log.i("保卫家园活动", "res = " + res);	
					// -99 is the value kept when the reply is null or empty, so that case lands in
					// the default failure toast.
					int status = -99;
					String type = "";
					int number = 0;
					String note = "";
					if(res!=null&&!"".equals(res)){
						JSONObject jsonObj = new JSONObject(res);
						// optInt and optString return 0 and "" for missing keys, so a JSON object
						// without status is read as status 0.
						status = jsonObj.optInt("status");
						type = jsonObj.optString("type");
						number = jsonObj.optInt("number");
						note = jsonObj.optString("note");
					}
					Log.i("ysj", "status = " + status + "\n" + "type = " + type + "\n" + "number = " + number + "\n"
							+ "note = " + note);
					// Final copies are needed so the anonymous Runnable posted below can capture
					// them.
					final int fStatus = status;
					final String fType = type;
					final int fNumber = number;
					final String fNote = note;
					Handler mainHandler = new Handler(Looper.getMainLooper());
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							loadingDialog.dismiss();
							// -1 means an invalid code, and 0 means a code already used. 1 is
							// success, 2 shows nothing, and any other value, including -99, shows
							// the retry toast.
							switch (fStatus) {
							case -1:
								Toast.makeText(getContext(), "抱歉，无效兑换码", Toast.LENGTH_SHORT).show();
								break;
							case 0:
								Toast.makeText(getContext(), "该兑换码已使用", Toast.LENGTH_SHORT).show();
								break;
							case 1:
								// type 格式为 "礼品ID,数量|礼品ID,数量"
								String[] giftType = fType.split("[|]");
								for (int i = 0; i < giftType.length; i++) {
									Log.i("ysj", "code:" + giftType[i]);
									String[] giftNum = giftType[i].split(",");
									Log.i("ysj", "giftNum:"+giftNum[0]+"&"+giftNum[1]);
									UnityPlayerActivity.GameActGift(Integer.valueOf(giftNum[0]),Integer.valueOf(giftNum[1]));
									Log.i("ysj", "fNumber=" + fNumber + "fType=" + fType);
								}
								Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();

								break;
							case 2: 								

								break;
							default:
								Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
								break;
							}
							// The server's note is shown in a dialog only after a success, and
							// only when it is not blank after trimming.
							if (fStatus == 1) {
								if (!"".equals(fNote.trim())) {
									AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
									AlertDialog dialog = builder.setMessage(fNote.trim()).create();
									dialog.show();
								}
							}
						}
					});
				} catch (Exception e) {
					// Reached when the IMSI lookup, the network call or JSON parsing throws; the
					// spinner still has to be closed from the main thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							loadingDialog.dismiss();
							Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}.start();
		
	}
	/**
	 * Sends the confirmed prize request for key "4". It works like exchange_zajindan but uses a
	 * different endpoint and reply table.
	 */
	public void exchange_zhuanpan(final String key){
		final ProgressDialog loadingDialog = new ProgressDialog(getContext());
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
		loadingDialog.setMessage("处理中...");// 设置提示信息
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		// 创建一个新线程进行联网查询操作
		new Thread() {
			public void run() {
				String res = null;
				try {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("aid", key);
					params.put("ProID", "21");
					params.put("imsi", TelephoneUtils.getIMSI(getContext()));
					params.put("ChannelID", TelephoneUtils.getChannelID(activity, "channelId") + "");
					res = ApiClient.http_post("http://app.activity-service.example:9448/moerAct/award/isExchange.php",
							params, null);
				} catch (Exception e) {
				}

				// 将结果返回给主线程进行显示
				final String result = res;
				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						loadingDialog.dismiss();
						// Codes "3" to "9" count as success and close this dialog; "3" to "7" also
						// grant the listed items. "0" means no prize, and anything else, null
						// included, gets the retry message.
						if ("3".equals(result)) {
							UnityPlayerActivity.GameActGift(10041, 9999);
							UnityPlayerActivity.GameActGift(54002, 5);
							UnityPlayerActivity.GameActGift(54001, 5);
							UnityPlayerActivity.GameActGift(10009, 4);
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了菩提大伯馈赠礼包(金币*9999,面包*5,胡萝卜*5,磁铁*4)").show();
							dismiss();
						} else if ("4".equals(result)) {
							UnityPlayerActivity.GameActGift(10009, 3);
							UnityPlayerActivity.GameActGift(10044, 3);
							UnityPlayerActivity.GameActGift(10041, 3800);
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了通关摩尔包礼包(磁铁*3,护盾*3,金币*3800)").show();
							dismiss();
						} else if ("5".equals(result)) {
							UnityPlayerActivity.GameActGift(10042, 60);
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了钻石*60").show();
							dismiss();
						} else if ("6".equals(result)) {
							UnityPlayerActivity.GameActGift(10041, 1500);
							UnityPlayerActivity.GameActGift(10042, 10);
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了金币*1500,钻石*10").show();
							dismiss();
						} else if ("7".equals(result)) {
							UnityPlayerActivity.GameActGift(10044, 3);
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了护盾*3").show();
							dismiss();
						}else if ("8".equals(result)) {
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了必杀×3").show();
							dismiss();
						}else if ("9".equals(result)) {
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换了必杀×3").show();
							dismiss();
						}
						else if ("0".equals(result)) {
							Toast.makeText(getContext(), "兑换失败,暂无奖品可以兑换", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}

		}.start();
		
	}
	private int zhuanpanTypes[];
	private int zhuanpanNums[];
	
}
