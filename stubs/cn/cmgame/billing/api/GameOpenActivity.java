// Stand-in for China Mobile's start screen: it opens the activity that its manifest entry names
// in the meta-data "game_activity" and closes.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class GameOpenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			String game = getPackageManager().getActivityInfo(getComponentName(),
					PackageManager.GET_META_DATA).metaData.getString("game_activity");
			startActivity(new Intent().setClassName(this, game));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		finish();
	}
}
