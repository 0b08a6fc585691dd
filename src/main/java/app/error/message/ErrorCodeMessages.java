/*
 * Turns a numeric error code into a localized message from string resources and appends the code
 * in parentheses, so codes sharing one message can still be told apart.
 */
package app.error.message;

import android.content.Context;

import com.auditv.aitv.lib.R;

import java.util.HashMap;

public class ErrorCodeMessages {
	private static HashMap<Integer,String> ErrorCodeList = new HashMap<Integer,String>();
	
	public static String getErrorMessage(Context ctx,int ErrorCode){
		String ret = "";
		// Codes are grouped onto six message resources; 410 and every unlisted code reach
		// unknown_error, so ret is always set before the append.
		switch(ErrorCode){
			case 101:
			case 102:
			case 103:
			case 104:
			case 105:
			case 211:
			case 212:
			case 221:
			case 222:
			case 223:
			case 231:
			case 302:
				ret = ctx.getResources().getString(R.string.network_error);
				break;
			case 232:
				ret = ctx.getResources().getString(R.string.relogin);
				break;
			case 301:
			case 401:
				ret = ctx.getResources().getString(R.string.init_error);
				break;
			case 303:
				ret = ctx.getResources().getString(R.string.no_data);
				break;
			case 201:
			case 202:
				ret = ctx.getResources().getString(R.string.devices_forbin);
				break;
			case 106:
			case 107:
			case 203:
			case 402:
				ret = ctx.getResources().getString(R.string.devices_error);
				break;
			case 410:
			default:
				ret = ctx.getResources().getString(R.string.unknown_error);
		}
		// For example 232 gives the relogin string followed by "(232)".
		ret+="("+ErrorCode+")";
		return ret;
	}
	
	
}
