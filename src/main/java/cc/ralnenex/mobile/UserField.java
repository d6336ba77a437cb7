package cc.ralnenex.mobile;

/**
 * Profile fields that SettingsActivity.updateUserField sends, each to its own endpoint.
 */
enum UserField {
	nick, gender, description, password, email
}
