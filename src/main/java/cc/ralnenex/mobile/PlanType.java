package cc.ralnenex.mobile;

/**
 * How RouteBookGenerateActivity joins the points: planned along roads, or straight as drawn.
 */
enum PlanType {
	Auto, Manu
}
