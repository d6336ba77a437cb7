package cc.ralnenex.v3.carcondition;

/**
 * One entry of the loading-ad reply (services/mobile/loadingadimage.shtml). No code reads its
 * fields yet, so none are declared.
 */
public class Loading {
}
