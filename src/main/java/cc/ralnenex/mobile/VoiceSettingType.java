package cc.ralnenex.mobile;

/**
 * The voice prompt settings SettingVoice edits: volume, every-distance and every-time prompts.
 */
enum VoiceSettingType {
	voicevolum, voicedistance, voicetime
}
