/*
 * Screen for writing a reply to a topic, optionally with photos whose "[tag]" markers live inside
 * the reply text. onCreate reads the intent extras and builds the views; a text watcher and the
 * photo grid's callbacks keep the text markers and the grid's photos in step, with the
 * isAddPhotoAction flag stopping the watcher from re-parsing while a marker is being inserted. The
 * send button either uploads the photos first (postPhotoTopic, then replyTopic) or calls
 * replyTopic directly, and replyTopic posts one of two comment requests depending on whether a
 * target_id was passed. The shared photo selection in PhotoRepository is cleared on both create
 * and destroy, so each screen starts and ends with an empty selection.
 */
package cc.ralnenex.v3.activity.topic;

import cc.ralnenex.config.S;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.CommunityEvent;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.NameValuePair;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.IrPhoto;
import cc.ralnenex.v3.repository.net.QiniuRepository;
import cc.ralnenex.v3.repository.photo.PhotoRepository;
import cc.ralnenex.v3.view.NiceRectangleView;
import cc.ralnenex.v3.view.progresshub.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicReplyActivity extends BaseActivity {

    private NiceRectangleView gv_photo;
    private EditText etContent;
    private TextView txtLength;
    /**
     * Sent as commentId only when replying to a specific comment (target_id set); null if the
     * extra is absent.
     */
    private String reply_id;
    private String topic_id;
    /**
     * Stays null unless the "target_id" extra exists; replyTopic uses null versus non-null to
     * choose between the two request shapes.
     */
    private String target_id = null;
    private boolean fromTopicList = false;
    /**
     * Used only for the remaining-characters label, which shows this value minus the current text
     * length, e.g. 999 - 12 = 987; nothing here stops input beyond it.
     */
    private int _textLimitLength = 999;
    private boolean showPhotoGridView = false;
    /**
     * True between onPhotoAdded and onPhotoAddedFinish, so the setText done while inserting a
     * marker does not trigger phraseContent and handlePhoto.
     */
    private boolean isAddPhotoAction;
    private int currentClickedItem = -1;
    private Disposable uploadDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topicreply);

        // Clears the selection shared through the PhotoRepository singleton before the grid is
        // built, so photos left over from an earlier screen are not shown or uploaded.
        PhotoRepository.getInstance().getIrSelPhotos().clear();

        showPhotoGridView = getIntent().getBooleanExtra("showphotogridview", false);
        if (getIntent().hasExtra("fromTopicList")) {
            fromTopicList = getIntent().getBooleanExtra("fromTopicList", false);
        }
        if (getIntent().hasExtra("target_id")) {
            findViewById(R.id.rl_replayto).setVisibility(View.VISIBLE);
            target_id = getIntent().getStringExtra("target_id");
            MyLogger.d("sdgfhg", "target_id:" + target_id);
        }
        if (getIntent().hasExtra("topic_id")) {
            topic_id = getIntent().getStringExtra("topic_id");
        } else {
            // finish() does not return, so the rest of onCreate and initView still run with
            // topic_id null; the activity simply closes afterwards.
            finish();
            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
        }
        if (getIntent().hasExtra("reply_id")) {
            reply_id = getIntent().getStringExtra("reply_id");
        }
        if (getIntent().hasExtra("currentClickedItem")) {
            currentClickedItem = getIntent().getIntExtra("currentClickedItem", -1);
        }

        if (getIntent().hasExtra("target_usercontent")) {
            String content = getIntent().getStringExtra("target_usercontent");
            TextView textReplyTo = (TextView) findViewById(R.id.tv_replytocontent);
            textReplyTo.setText(content);
        }
        if (getIntent().hasExtra("target_username")) {
            String username = getIntent().getStringExtra("target_username");
            TextView text_target_name = (TextView) findViewById(R.id.tv_replytoname);
            text_target_name.setText(username);
        }

        initView();
    }


    /**
     * Splits the text into plain pieces and marker pieces matching "[图片" + digits + "]" by
     * wrapping every match in a separator and splitting on it. Example: "ab[图片1]cd" becomes "ab",
     * "[图片1]", "cd". When the text starts with a marker the split yields a leading empty string,
     * which is dropped: "[图片1]x" gives "[图片1]", "x". Trailing empty pieces are already discarded
     * by String.split, and an empty input returns a single empty string.
     */
    String[] phraseContent(String content) {
        String temp = content.replaceAll("(\\[图片\\d+\\])",
                "AIDFDIDADAAARREWQRREWQ" + "$1" + "AIDFDIDADAAARREWQRREWQ");
        String result[] = temp.split("AIDFDIDADAAARREWQRREWQ");
        // Only a leading empty piece is removed; empty pieces between two adjacent markers stay in
        // the result.
        if (result[0].length() == 0 && result.length > 1) {
            List<String> reList = new ArrayList<>();
            reList.addAll(Arrays.asList(result).subList(1, result.length));
            result = reList.toArray(new String[0]);
        }
        return result;
    }


    private void initView() {
        txtLength = (TextView) findViewById(R.id.tv_maxnum);
        txtLength.setText(_textLimitLength + "");

        etContent = ((EditText) findViewById(R.id.topicpost_content));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Label is the limit minus the current length followed by a resource suffix,
                // recomputed on every edit, including programmatic setText calls from the photo
                // callbacks.
                txtLength.setText(_textLimitLength - s.length() + RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_1));
                if (isAddPhotoAction) {

                } else {
                    // Each edit re-parses the whole text and hands the pieces to the grid, so
                    // deleting a marker by hand lets the grid react through handlePhoto.
                    String[] array = phraseContent(s.toString());
                    gv_photo.handlePhoto(array);
                }

            }
        });
        ((TextView) findViewById(R.id.nav_center))
                .setText(R.string.TopicReplyActivity_2);

        ((TextView) findViewById(R.id.nav_left)).setText(R.string.cancel);
        // Cancel closes without sending; the shared photo selection is cleared later in onDestroy.
        findViewById(R.id.nav_left).setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
        });

        ((TextView) findViewById(R.id.nav_right)).setText(R.string.TopicReplyActivity_4);
        findViewById(R.id.nav_right).setOnClickListener(view -> {
            // More than one grid entry goes through the upload path first; zero or one entry posts
            // the text directly without uploading.
            if (gv_photo.getPhotos().size() > 1) {
                postPhotoTopic();
            } else {
                replyTopic();
            }
        });

        // The text watcher above dereferences gv_photo, so no text may be set on etContent before
        // this assignment.
        gv_photo = findViewById(R.id.gv_photo);
        gv_photo.setOnPhotoChange(new NiceRectangleView.OnPhotoChange() {
            @Override
            public void onPhotoAdded(IrPhoto photo) {
                Log.i("Topic", "onPhotoAdded");
                isAddPhotoAction = true;
                // Appends the marker at the end of the text rather than at the cursor; the
                // resulting afterTextChanged skips parsing because the flag was just set.
                etContent.setText(etContent.getText().toString() + "[" + photo.getTag() + "]");
            }

            @Override
            public void onPhotoAddedFinish() {
                Log.i("Topic", "onPhotoAddedFinish");
                // Moves the cursor past the appended markers and re-enables parsing for later
                // edits.
                etContent.setSelection(etContent.getText().length());
                isAddPhotoAction = false;
            }

            @Override
            public void onPhotoDeleted(IrPhoto photo) {
                Log.i("Topic", "onPhotoDeleted");
                String content = etContent.getText().toString();
                // The tag goes into the pattern unescaped and replaceAll removes every occurrence;
                // the following setText runs the watcher, which re-parses the text since the flag
                // is false.
                String regex = "\\[" + photo.getTag() + "\\]";
                content = content.replaceAll(regex, "");
                etContent.setText(content);
            }
        });

        if (showPhotoGridView) {
            gv_photo.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the grid still takes up layout space when hidden.
            gv_photo.setVisibility(View.INVISIBLE);
        }
    }


    //回复话题
    private void replyTopic() {
        // Blank or whitespace-only text returns before any request, so the screen stays open.
        if (etContent.getText().toString().trim().equals("")) {
            ToastUtil.show(R.string.TopicReplyActivity_5);
            return;
        }

        // With a target_id the request replies to a comment: it sends targetId, commentId and the
        // untrimmed text, and never includes images, even after an upload.
        if (target_id != null) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            if (target_id != null) {
                params.add(new BasicNameValuePair("targetId", target_id));
            }
            params.add(new BasicNameValuePair("commentId", reply_id));
            params.add(new BasicNameValuePair("comment", etContent.getText()
                    .toString()));
            params.add(new BasicNameValuePair("type", "topic"));
            // S.host receives the full URL, and the listener callbacks below update the UI
            // directly.
            HTTPUtils.httpPostJava(S.host("http://newapi.example/app/live/comment"), new ResultJSONListener() {
                @Override
                public void getJSON(JSONObject json) {
                    try {
                        // Success is a code of 0; any other code shows the server's "message"
                        // field, or a fixed failure text when that field is absent.
                        if (json.getInt("code") == 0) {
                            // Event 6 marks a reply to a comment, while the topic-reply path below
                            // posts event 4; listeners elsewhere can tell them apart this way.
                            IrBus.getInstance().post(new CommunityEvent(6));
                            ToastUtil.show(R.string.TopicReplyActivity_6);

                            // Coming from the topic list, the topic's article screen is opened
                            // before this one finishes, so the user lands on the topic they
                            // replied to.
                            if (fromTopicList) {
                                Intent intent = new Intent(TopicReplyActivity.this, ArticleActivity.class);
                                intent.putExtra("board", "");
                                intent.putExtra("id", topic_id);
                                startActivity(intent);
                            }
                            finish();
                            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                        } else {
                            String message;
                            if (json.has("message") && json.getString("message") != null) {
                                message = json.getString("message");
                            } else {
                                message = getString(R.string.senddatafailed);
                            }
                            ToastUtil.show(message);
                        }
                    } catch (Exception e) {
                        // Reached when the response lacks an integer "code" or another step
                        // throws; the message is shown for 3 and the screen stays open.
                        SVProgressHUD.showInViewWithoutIndicator(
                                TopicReplyActivity.this,
                                RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_7), 3);
                        e.printStackTrace();

                    }
                }

                @Override
                public void getException(Exception ex) {
                    // Exceptions whose class is in the java.net package, such as a timeout or
                    // unknown host, get the network message; all others get the generic text with
                    // the exception appended.
                    if (ex.toString().startsWith("java.net")) {
                        SVProgressHUD.showInViewWithoutIndicator(
                                TopicReplyActivity.this,
                                RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_8), 3);
                    } else {
                        SVProgressHUD.showInViewWithoutIndicator(
                                TopicReplyActivity.this,
                                RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_7) + ex.toString(), 3);
                    }
                    super.getException(ex);
                }
            }, params.toArray(new NameValuePair[params.size()]));
        } else {
            // Without a target_id the request replies to the topic itself, sending topic_id as id
            // and the trimmed text.
            StringBuilder builder = new StringBuilder();
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < gv_photo.getPhotos().size(); i++) {
                IrPhoto photo = gv_photo.getPhotos().get(i);
                // Only photos that already carry upload data are sent, so photos skipped by the
                // upload, or a call to replyTopic without uploading, add no image entries.
                if (photo.getQiniu() == null) {
                    continue;
                }
                try {
                    JSONObject photoObj = new JSONObject();
                    photoObj.put("key", photo.getQiniu().getKey());
                    // The photo's tag is sent as index so the server can match each image to its
                    // marker in the comment text.
                    photoObj.put("index", photo.getTag());
                    photoObj.put("width", photo.getQiniu().getWidth());
                    photoObj.put("height", photo.getQiniu().getHeight());
                    jsonArray.put(photoObj);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // The images parameter is omitted entirely when no photo has upload data, instead of
            // being sent as an empty array.
            if (jsonArray.length() > 0) {
                params.add(new BasicNameValuePair("images", jsonArray.toString()));
            }

            params.add(new BasicNameValuePair("comment", etContent.getText()
                    .toString().trim()));
            params.add(new BasicNameValuePair("id", topic_id));
            params.add(new BasicNameValuePair("type", "topic"));

            HTTPUtils.httpPostJava(S.host("http://newapi.example/app/live/comment"), new ResultJSONListener() {
                @Override
                public void getJSON(JSONObject json) {
                    try {

                        if (json.getInt("code") == 0) {
                            IrBus.getInstance().post(new CommunityEvent(4));
                            ToastUtil.show(R.string.TopicReplyActivity_6);

                            if (fromTopicList) {
                                Intent intent = new Intent(TopicReplyActivity.this, ArticleActivity.class);
                                intent.putExtra("board", "");
                                intent.putExtra("id", topic_id);
                                startActivity(intent);
                            }
                            finish();
                            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                        } else {
                            String message;
                            // This endpoint path reads the error text from "msg", not from
                            // "message" as the comment-reply branch does.
                            if (json.has("msg") && json.getString("msg") != null) {
                                message = json.getString("msg");
                            } else {
                                message = getString(R.string.senddatafailed);
                            }
                            ToastUtil.show(message);
                        }
                    } catch (Exception e) {
                        SVProgressHUD.showInViewWithoutIndicator(
                                TopicReplyActivity.this,
                                RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_7) + e.toString(), 3);
                        e.printStackTrace();
                    }
                }

                @Override
                public void getException(Exception ex) {
                    if (ex.toString().startsWith("java.net")) {
                        SVProgressHUD.showInViewWithoutIndicator(
                                TopicReplyActivity.this,
                                RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_8), 3);
                    } else {
                        SVProgressHUD.showInViewWithoutIndicator(
                                TopicReplyActivity.this,
                                RalnenexApplication.getAppContext().getResources().getString(R.string.TopicReplyActivity_7) + ex.toString(), 3);
                    }
                    super.getException(ex);
                }
            }, params.toArray(new NameValuePair[params.size()]));
        }
        // The activity closes from the success callbacks above, so a rejected or failed reply
        // keeps the screen and the typed text.
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped here and never reach the grid.
        if (resultCode != RESULT_OK)
            return;

        // The grid handles the request codes itself, presumably for photos picked or taken from
        // screens it started.
        gv_photo.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 发布带图片的帖子
     */
    private void postPhotoTopic() {
        // Checked before uploading so blank text never triggers an upload; replyTopic checks again
        // after the upload finishes.
        if (etContent.getText().toString().trim().equals("")) {
            ToastUtil.show(R.string.TopicReplyActivity_5);
            return;
        }
        SVProgressHUD.showInView(this, ResUtils.getString(R.string.TopicReplyActivity_18), true);
        // Uploads the grid's photos and handles the result on the main thread; replyTopic then
        // builds its request from the upload data found on each photo.
        uploadDisposable = QiniuRepository.getInstance().upload(gv_photo.getPhotos())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ralnenexPhotos -> {
                    // The upload result itself is ignored; replyTopic reads everything it needs
                    // back from gv_photo.
                    SVProgressHUD.dismiss(this);
                    replyTopic();
                }, throwable -> {
                    // On failure the progress HUD is replaced by a message for 3 and nothing is
                    // posted; the text and photos remain for another try.
                    SVProgressHUD.showInViewWithoutIndicator(this,
                            RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_21), 3);
                });
    }


    @Override
    protected void onDestroy() {
        // Disposing stops a running upload from calling replyTopic after the activity is
        // destroyed.
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
        // Clears the shared selection again so the next screen that uses PhotoRepository does not
        // inherit this reply's photos.
        PhotoRepository.getInstance().getIrSelPhotos().clear();
        super.onDestroy();
    }
}
