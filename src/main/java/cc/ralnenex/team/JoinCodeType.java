package cc.ralnenex.team;

/**
 * How a troop code was entered: typed on the keypad or scanned.
 */
enum JoinCodeType {
    INPUT_CODE, QR_CODE
}
