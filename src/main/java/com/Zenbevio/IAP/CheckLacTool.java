package com.Zenbevio.IAP;

import android.app.Activity;
import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import java.io.InputStream;

public class CheckLacTool {
	private static byte[] readByte = null;
		
	/**
	 * Returns 1 if the current cell's area code and operator are in the asset table. Returns 0 if
	 * they are not, and -1 if the location is unknown or an error occurs.
	 */
	public static int isGoodLac(Activity act, int operator) {
		int ret = -1;	
		try{
			
			TelephonyManager mTelephonyManager = (TelephonyManager)act.getSystemService(Context.TELEPHONY_SERVICE);
			int lac = 0;
			CellLocation cellLoc = mTelephonyManager.getCellLocation();
			if(cellLoc instanceof GsmCellLocation) {
				GsmCellLocation location = (GsmCellLocation)mTelephonyManager.getCellLocation();
				if(location == null){
					Log.d("CellLac", "location null ");
					return -1;
				}
				lac = location.getLac();
			}
			else if(cellLoc instanceof CdmaCellLocation ) {
				CdmaCellLocation location = (CdmaCellLocation)mTelephonyManager.getCellLocation();
				// For CDMA the system ID is used in place of the area code.
				lac = location.getSystemId(); 
			}
			if(lac < 1){
				Log.d("CellLac", "lac not  found ");
				return -1;
			}
			if(lac>0){
				if(readByte == null){
					// The table is loaded once and cached in the static field for all later calls.
					readByte = new byte[29580];
					InputStream in_tmp = act.getResources().getAssets().open("d_cell.png");
					int nbyte, offset = 0;
					// Reads until EOF or until the buffer is full. A shorter asset leaves the
					// remaining bytes zero.
					while((nbyte=in_tmp.read(readByte, offset, readByte.length - offset)) > 0){
						offset += nbyte;
					}
					in_tmp.close();
				}
				
				// each 3-byte record: top 2 bits = mnc, remaining 22 bits = lac
				boolean s_found = false;
				int cur_lac ;
				// operator is the TYPE_* value, so TYPE_CM through TYPE_CT map to 0 through 2,
				// matching the table's 2-bit field.
				int mnc = operator - 1;
				int i;
				for(i=0;i<readByte.length/3;i++){
					cur_lac = (readByte[i*3] & 0x3f) * 256  * 256 + (readByte[i*3+1] &0xff)*256 + (readByte[i*3+2]&0xff);
					int cur_mnc = ((readByte[i*3] & 0xff) >>6);
					if(cur_lac == lac && cur_mnc == mnc){
						s_found = true;
						Log.d("CellLac", "found "+lac + " mnc "+mnc);
						break;
					}
				}
				
				if(s_found){
					ret = 1;	
				}else{
					Log.d("CellLac", "not found lac "+lac);
	
					ret = 0;
				}
			}
			
		}catch(Throwable e){
			e.printStackTrace();
		}
		return ret;
	}
	
}
