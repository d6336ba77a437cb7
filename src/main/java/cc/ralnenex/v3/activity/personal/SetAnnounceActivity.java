/*
 * Voice announcement settings screen. It reads the initial values from SpeechSettingRepository in
 * onCreate and writes each change straight back. Three switches map to the announce, distance and
 * duration flags; two pickers choose the announcement frequency (by distance or by duration) and
 * the voice; a button plays a sample through SpeechHelper. ButterKnife.bind must run after
 * setContentView and before any view field is used, because it fills the @BindView fields and
 * wires the click and checked handlers.
 */
package cc.ralnenex.v3.activity.personal;

import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.module.announce.SpeechHelper;
import cc.ralnenex.v3.module.announce.SpeechSettingRepository;
import cc.ralnenex.v3.view.Toolbar;

import com.bigkoo.pickerview.OptionsPickerView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetAnnounceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_voice_name)
    TextView mTvVoiceName;
    @BindView(R.id.fl_voice_name)
    FrameLayout mFLVoiceName;
    @BindView(R.id.s_announce)
    Switch mSAnnounce;
    @BindView(R.id.tv_frequency)
    TextView mTvFrequency;
    @BindView(R.id.fl_frequency)
    FrameLayout mFlFrequency;
    @BindView(R.id.s_distance)
    Switch mSDistance;
    @BindView(R.id.s_duration)
    Switch mSDuration;
    @BindView(R.id.btn_try_voice)
    Button btnTryVoice;

    /**
     * Parallel arrays: index i in mVoiceName is the value stored in the repository, and the same
     * index in mVoiceNameMask is the label shown. Both must keep the same length and order.
     */
    private String[] mVoiceName;
    private String[] mVoiceNameMask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_announce);
        ButterKnife.bind(this);
        // Must run before the voice label is set below, which looks names up in these arrays.
        initVoiceNameMap();

        mToolbar.setTitle(R.string.tv_set_announce);
        // Setting a switch here fires its checked-change handler whenever the state actually
        // changes, which writes the same repository value back.
        mSAnnounce.setChecked(SpeechSettingRepository.peekAnnounceEnable());
        mSDistance.setChecked(SpeechSettingRepository.peekDistanceEnable());
        mSDuration.setChecked(SpeechSettingRepository.peekDurationEnable());
        setFrequencyShow(SpeechSettingRepository.peekFrequency());
        // A stored name not found in mVoiceName makes getVoiceNameMaskByName return null, and the
        // label is then set from that null.
        mTvVoiceName.setText(getVoiceNameMaskByName(SpeechSettingRepository.peekVoiceName()));
    }

    /**
     * Type 0 uses the distance format and any other type the duration format. MessageFormat puts
     * the value at {0}, so 0.5f shows as 0.5 and 15.0f as 15.
     */
    private void setFrequencyShow(SpeechSettingRepository.Frequency frequency) {
        String format;
        if (frequency.getType() == 0){
            format = getString(R.string.tv_set_announce_distance_format);
        }else {
            format = getString(R.string.tv_set_announce_duration_format);
        }

        mTvFrequency.setText(MessageFormat.format(format, frequency.getValue()));
    }

    private void initVoiceNameMap() {
        mVoiceName = new String[]{"xiaoyan", "xiaoyu"};
        mVoiceNameMask = new String[]{"小燕", "小宇"};
    }

    /**
     * Linear search that returns the first match, or -1 when nothing matches; a null voiceName
     * never matches, so it also gives -1.
     */
    private int getVoiceNameIndex(String voiceName) {
        int index = -1;
        for (int i = 0; i < mVoiceName.length; i++) {
            if (mVoiceName[i].equals(voiceName)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the display label for a stored name, or null when the name is unknown.
     */
    private String getVoiceNameMaskByName(String voiceName) {
        int index = getVoiceNameIndex(voiceName);
        if (index > -1) {
            return mVoiceNameMask[index];
        }
        return null;
    }

    @OnCheckedChanged(R.id.s_announce)
    protected void onAnnounceEnableChanged(boolean isChecked) {
        SpeechSettingRepository.setAnnounceEnable(isChecked);
    }

    @OnCheckedChanged(R.id.s_distance)
    protected void onDistanceEnableChanged(boolean isChecked) {
        SpeechSettingRepository.setDistanceEnable(isChecked);
    }

    @OnCheckedChanged(R.id.s_duration)
    protected void onDurationEnableChanged(boolean isChecked) {
        SpeechSettingRepository.setDurationEnable(isChecked);
    }

    @OnClick(R.id.btn_try_voice)
    protected void tryVoice() {
        SpeechHelper speechHelper = new SpeechHelper();
        speechHelper.speechProgress(20, 0.95f);
    }

    @OnClick(R.id.fl_frequency)
    protected void pickFrequency() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            int type = 0;
            if (options1 == 0) {
                type = 0;
            } else {
                type = 1;
            }

            float value = 0;

            // Column 1 gives the type (0 distance, 1 duration), and column 2's index gives the
            // value. For distance, index 0 becomes 0.5 and index n becomes n. For duration, index
            // n becomes (n+1)*5, so index 2 is 15.
            if (type == 0) {
                // 距离
                if (options2 == 0) {
                    value = 0.5f;
                } else {
                    value = options2;
                }
            } else {
                // 时长
                value = (options2 + 1) * 5;

            }
            // The choice is saved and shown as soon as it is confirmed; cancelling the picker
            // changes nothing.
            SpeechSettingRepository.Frequency frequency = new SpeechSettingRepository.Frequency(type, value);
            setFrequencyShow(frequency);

            SpeechSettingRepository.setFrequency(frequency);
        })
                .setSubmitText(getString(R.string.sure))//确定按钮文字
                .setSubmitColor(getResources().getColor(R.color.common_text_yellow))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.v4_text_common_unselect))//取消按钮文字颜色
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .build();

        // The order of these labels must match the type numbers used in the callback: distance
        // first (0), duration second (1).
        List<String> item1 = new ArrayList<>(2);
        item1.add(getString(R.string.tv_set_announce_by_distance));
        item1.add(getString(R.string.tv_set_announce_by_duration));

        List<List<String>> item2 = new ArrayList<>(2);
        List<String> item2_1 = new ArrayList<>();
        String fmt1 = getString(R.string.tv_set_announce_distance_format);
        item2_1.add(MessageFormat.format(fmt1, 0.5f));
        // The distance column lists 0.5, 1, 2 and 3, so every index except 0 equals its value.
        for (int i = 1; i < 4; i++) {
            item2_1.add(MessageFormat.format(fmt1, i));
        }

        String fmt2 = getString(R.string.tv_set_announce_duration_format);
        List<String> item2_2 = new ArrayList<>();
        // The duration column lists 5, 10, 15 and 20, matching (index+1)*5 in the callback.
        for (int i = 5; i < 25; i += 5) {
            item2_2.add(MessageFormat.format(fmt2, i));
        }
        item2.add(item2_1);
        item2.add(item2_2);

        pvOptions.setPicker(item1, item2);

        // Inverse of the callback mapping, used to preselect the saved value. Duration 15 gives
        // 15/5-1 = 2; distance 2.0 gives 2; distance 0.5 keeps the default 0.
        SpeechSettingRepository.Frequency frequency = SpeechSettingRepository.peekFrequency();
        int option2
                = 0;
        if (frequency.getType() == 0) {
            if (frequency.getValue() != 0.5f) {
                option2 = (int) frequency.getValue();
            }
        } else {
            option2 = (int) (frequency.getValue() / 5 - 1);
        }
        pvOptions.setSelectOptions(frequency.getType(), option2);

        pvOptions.show();

    }

    @OnClick(R.id.fl_voice_name)
    protected void pickVoiceName() {

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            // options1 indexes both arrays, so the label shown and the name saved always come from
            // the same position.
            mTvVoiceName.setText(mVoiceNameMask[options1]);

            SpeechSettingRepository.setVoiceName(mVoiceName[options1]);

        })
                .setSubmitText(getString(R.string.sure))//确定按钮文字
                .setSubmitColor(getResources().getColor(R.color.common_text_yellow))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.v4_text_common_unselect))//取消按钮文字颜色
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .build();
        // The current voice is preselected only when its stored name is found in mVoiceName.
        int selectVoiceNameIndex = getVoiceNameIndex(SpeechSettingRepository.peekVoiceName());
        if (selectVoiceNameIndex >= 0){
            pvOptions.setSelectOptions(selectVoiceNameIndex);
        }
        pvOptions.setPicker(Arrays.asList(mVoiceNameMask));
        pvOptions.show();
    }
}
