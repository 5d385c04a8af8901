package com.mireto;

import android.content.Context;

public class DensityUtil {
	public static int DipToPixels(Context context, float dip) {
		// Adding 0.5 rounds to the nearest pixel. For example, 3 dip at density 1.5 gives 4.5 +
		// 0.5 = 5 px. Negative values truncate toward zero instead.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
