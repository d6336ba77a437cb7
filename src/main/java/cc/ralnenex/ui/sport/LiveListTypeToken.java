/*
 * Gson type token for List<Live>, so LiveLoadResult can deserialize the liveList array with its
 * element type.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.gson.Live;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LiveListTypeToken extends TypeToken<List<Live>> {
	@SuppressWarnings("unused")
	private final LiveLoadResult owner;
	LiveListTypeToken(LiveLoadResult owern) {
		this.owner = owern;
	}
}
