package com.Zenbevio.IAP;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvator.MoleOfWorld.egame.R;

public class MyProgressDialog  extends Dialog {
	
	private Context mContext;
	private WindowManager.LayoutParams lp;
	
	public static DisplayMetrics getScreenDensity(Context aty){
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager)aty.getSystemService(Context.WINDOW_SERVICE);  
		windowManager.getDefaultDisplay().getMetrics(dm); 
		return dm;
	}

	public MyProgressDialog(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		mContext = context;
		// Window attributes are set before the view is built, giving a centered dialog with half
		// dimming.
		lp = this.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.dimAmount = 0.5f;
		lp.alpha = 1.0f;
		this.getWindow().setAttributes(lp);
		
        DisplayMetrics screenDensity = getScreenDensity(mContext);
        
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // square dialog sized to the shorter screen side
        int wPadding = screenDensity.widthPixels>screenDensity.heightPixels ? screenDensity.heightPixels : screenDensity.widthPixels;
        
        lp.width  = wPadding;
        lp.height = wPadding;
		// The user cannot dismiss the dialog. The caller must call dismiss when the work ends.
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		
		try{
			RelativeLayout mainLayout = new RelativeLayout(mContext);
			mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT));
			// The content view is set before the background resource is applied to the same
			// layout.
			this.setContentView(mainLayout);
			mainLayout.setBackgroundResource(R.drawable.dialog_cm);
			
			
			LinearLayout layout = new LinearLayout(mContext);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.setLayoutParams(params);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER);
			mainLayout.addView(layout);

			ProgressBar pgb = new ProgressBar(mContext);
			pgb.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			layout.addView(pgb);

			TextView textView = new TextView(mContext);
			textView.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			textView.setText("处理中，请稍等");
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(20);
			layout.addView(textView);
			
		}catch (Exception e){
			
		}
	}

}
