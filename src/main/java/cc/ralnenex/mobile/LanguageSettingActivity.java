/*
 * Shows the languages returned by the LanguageManager singleton in a ListView backed by
 * LanguageAdapter, under a nav bar with a clickable title, a back button and a hidden right
 * button. onCreate sets the layout first because both init methods look up views in it.
 */
package cc.ralnenex.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import cc.ralnenex.utils.LanguageManager;

// 语言设置
public class LanguageSettingActivity extends Activity {

    LanguageAdapter adapter;
    ListView listView;
    List<Map<String, Integer>> languages;
    LanguageManager languageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languagesetting);
        initNavBar();
        initLanguageList();
    }

    private void initLanguageList() {
        languageManager = LanguageManager.getInstance();
        // Each entry is a map from string keys to integer values; the adapter is built from this
        // list as returned.
        languages = languageManager.getLanguages();
        listView = (ListView) findViewById(R.id.list_language);
        adapter = new LanguageAdapter(this, this, languages);
        listView.setAdapter(adapter);
    }

    private void initNavBar() {
        TextView title = (TextView) findViewById(R.id.tv_navtitle);
        title.setText(getResources().getString(R.string.languages_setting));
        title.setVisibility(View.VISIBLE);
        // The title itself takes clicks through its own listener, separate from the back button.
        title.setOnClickListener(new LanguageTitleClickListener(LanguageSettingActivity.this));
        findViewById(R.id.nav_leftbtn).setOnClickListener(
                new LanguageBackClickListener(LanguageSettingActivity.this));
        TextView rightbtn = (TextView) findViewById(R.id.nav_rightbtn);
        // GONE rather than INVISIBLE, so the hidden button takes no space in the bar.
        rightbtn.setVisibility(View.GONE);
    }

}
