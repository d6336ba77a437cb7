/*
 * Describes a demo chart by its name and description and builds its view from a Context.
 */
package cc.ralnenex.achart;

import android.content.Context;
import android.view.View;

public interface IDemoChart {

	public static final String NAME = "name";
	public static final String DESC = "desc";
	public String getName();
	public String getDesc();

	public View execute(Context context);

}
