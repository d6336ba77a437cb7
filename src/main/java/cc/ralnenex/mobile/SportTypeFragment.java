package cc.ralnenex.mobile;

import java.util.HashMap;
import java.util.Map;

/**
 * Sport type icons: SPORTICO[i] is the picture shown for type i, UPLOAD_SPORTICO[i] the icon number
 * sent to the server, ICONMAP pairs them. FlashActivity fills them from the server's settings.
 */
class SportTypeFragment {

	static int[] SPORTICO = new int[9];
	static int[] UPLOAD_SPORTICO = new int[9];
	static Map<Integer, Integer> ICONMAP = new HashMap<Integer, Integer>();
}
