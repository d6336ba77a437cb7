package cc.ralnenex.mobile2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import cc.ralnenex.mobile.R;
import org.json.JSONObject;

class EquipmentListAdapter extends BaseAdapter {
    final Context context;
    final EquipMentActivity activity;

    EquipmentListAdapter(Context context, EquipMentActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.equipments == null ? 0 : activity.equipments.length();
    }

    @Override
    public Object getItem(int position) {
        return activity.equipments.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, null);
        }
        final JSONObject item = activity.equipments.optJSONObject(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.optString("name"));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.optString("description"));
        if (activity.isMine) {
            // The owner can make an item the default, edit its description or delete it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showActions(item);
                }
            });
        }
        return convertView;
    }

    private void showActions(final JSONObject item) {
        final String id = item.optString("id");
        new AlertDialog.Builder(activity)
                .setItems(new String[] { activity.getString(R.string.EquipMentActivity_2),
                        activity.getString(R.string.EquipMentActivity_3), activity.getString(R.string.EquipMentActivity_4) },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    activity.setDefaultEquipment(id);
                                } else if (which == 1) {
                                    editDescription(id, item.optString("description"));
                                } else {
                                    EquipMentActivity.access$9100(activity, id);
                                }
                            }
                        }).show();
    }

    private void editDescription(final String id, String description) {
        final EditText input = new EditText(activity);
        input.setText(description);
        new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.editEquipment(id, input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
