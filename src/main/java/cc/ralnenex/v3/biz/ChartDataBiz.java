package cc.ralnenex.v3.biz;

/**
 * Class with no members, holding neither data nor behavior.
 */
public class ChartDataBiz {
}
