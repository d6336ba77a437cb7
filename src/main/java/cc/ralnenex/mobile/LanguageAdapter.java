package cc.ralnenex.mobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * The language list: each entry holds the string resource of its name under "name".
 */
class LanguageAdapter extends BaseAdapter {
	final Context context;
	final LanguageSettingActivity activity;
	final List<Map<String, Integer>> languages;

	LanguageAdapter(Context context, LanguageSettingActivity activity, List<Map<String, Integer>> languages) {
		this.context = context;
		this.activity = activity;
		this.languages = languages;
	}

	@Override
	public int getCount() {
		return languages == null ? 0 : languages.size();
	}

	@Override
	public Object getItem(int position) {
		return languages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		Integer name = languages.get(position).get("name");
		((TextView) convertView.findViewById(android.R.id.text1)).setText(name != null ? context.getString(name) : "");
		return convertView;
	}
}
