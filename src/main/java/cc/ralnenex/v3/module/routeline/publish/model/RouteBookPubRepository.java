/*
 * Holds the ordered segments of a route plan and the index of the selected one. It answers
 * questions about plan state, such as how many segments exist and whether any still has an error
 * or temporary line type.
 */
package cc.ralnenex.v3.module.routeline.publish.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RouteBookPubRepository {

    public List<PlanRoute> plans = new ArrayList<>();
    public int selectPlanIndex;

    public boolean hasStartPlan() {
        return plans.size() > 0 ? true : false;
    }

    public boolean hasSecondPlan() {
        return plans.size() > 1 ? true : false;
    }

    public boolean hasEndPlan() {
        return plans.size() > 1 && plans.get(plans.size() - 1).getTitle().equals("终点") ? true : false;
    }

    public boolean selectIsLastPlan() {
        return selectPlanIndex == plans.size() - 1 ? true : false;
    }

    /**
     * Returns null for an empty list; otherwise selectPlanIndex must already be within 0..size-1
     * or get throws.
     */
    public PlanRoute getSelectPlan() {
        if (plans.size() == 0) {
            return null;
        }
        return plans.get(selectPlanIndex);
    }

    /**
     * An empty plan counts as an error, as does any segment whose last drawn line type is ERR; for
     * example [FIT, ERR] gives true and [FIT, FIT] false.
     */
    public boolean checkErrorPlan() {
        boolean hasErrorPlan;
        Log.e("TAG", "plans.size ====== " + plans.size());
        Log.e("TAG", "PlanRoute.LineType.ERR ====== " + PlanRoute.LineType.ERR);
        if (plans.size() == 0) {
            hasErrorPlan = true;
        } else {
            hasErrorPlan = false;
        }
        for (int i = 0; i < plans.size(); i++) {
            Log.e("TAG", "plans.get(i).getLineType() ====== " + plans.get(i).getLineType() + "|||||||i=" + i);
            if (plans.get(i).getLineType() == PlanRoute.LineType.ERR) {
                Log.e("TAG", "222231233123333333到了这里");
                hasErrorPlan = true;
            }
        }
        Log.e("TAG", "hasErrorPlan=====" + hasErrorPlan);
        return hasErrorPlan;
    }

    /**
     * Same rule as checkErrorPlan but for TEMP lines: an empty plan or any TEMP segment gives
     * true.
     */
    public boolean checkTempPlan() {
        boolean hasErrorPlan;
        if (plans.size() == 0) {
            hasErrorPlan = true;
        } else {
            hasErrorPlan = false;
        }
        for (int i = 0; i < plans.size(); i++) {
            if (plans.get(i).getLineType() == PlanRoute.LineType.TEMP) {
                hasErrorPlan = true;
            }
        }
        return hasErrorPlan;
    }
}
