/*
 * Binds message rows: avatar, account-type badge, author, time, comment count, a rich-text body, a
 * nested comment list and a divider that is hidden under the last row. The body is parsed off the
 * main thread: the content is split into pieces on the io scheduler, and each piece is appended on
 * the main thread as an image, video or text block, in emission order. The running parse's
 * Disposable is stored as a tag on the body view, so binding the same recycled row again disposes
 * the old parse before a new one starts. Weak references to these disposables go to a reference
 * queue, which clearRecycledReferences drains.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.LeaveMessageBean;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.ResourcesUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.takephoto.app.PhotoImageActivity;
import com.calrevia.orangecds.consultant.view.widget.xrichtext.RichTextView;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.List;

/**
 * 留言列表适配器
 */
public class LeaveAdapter extends CommonAdapter<LeaveMessageBean> {
    private Context context;
    private ProjectInfosBean project;

    public LeaveAdapter(@Nullable List<LeaveMessageBean> data, ProjectInfosBean project, Context context,
                        View.OnClickListener commentClickListener) {
        super(data, R.layout.simple_rv_leave_item);
        this.context = context;
        this.project = project;
        this.commentClickListener = commentClickListener;
    }

    /**
     * This listener is passed to every nested CommentAdapter the adapter creates, so comment
     * clicks in all rows reach one listener.
     */
    protected View.OnClickListener commentClickListener;


    /**
     * The garbage collector enqueues a weak reference here once its disposable is no longer
     * strongly reachable.
     */
    private ReferenceQueue recycledRefs = new ReferenceQueue();

    public void clearRecycledReferences() {
        // Polls until the queue is empty, clearing each enqueued reference, and returns as soon as
        // poll yields null.
        while (true) {
            WeakReference ref = (WeakReference) recycledRefs.poll();
            if (ref != null) {
                ref.clear();
            } else {
                return;
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, final LeaveMessageBean item, int position) {
        //留言发布头像
        final CircleImageView leave_icon = helper.getView(R.id.civ_leave_icon);
        //发布者头像
        if (!StringUtils.isEmpty(item.getSafePhoto())) {
            String safePhoto = "https://files.example/filestorage/download-s/" + item.getSafePhoto();
            ImageLoaderUtils.loadImage(context, safePhoto, leave_icon, R.mipmap.perinfo_usericon);
        } else {
            leave_icon.setImageResource(R.mipmap.perinfo_usericon);
        }

        ImageView iv_type = helper.getView(R.id.iv_user_type);
        // Types 3 and 2 show a visible badge, and type 4 sets the personal icon but keeps it
        // hidden. Any other value, null included, hides the badge. Each branch sets visibility so
        // a recycled row doesn't keep a stale badge.
        if (StringUtils.isEqual("3", item.getPersonAccountType())) {
            iv_type.setImageResource(R.mipmap.enterprise_type_not);
            iv_type.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEqual("2", item.getPersonAccountType())) {//企业
            iv_type.setImageResource(R.mipmap.enterprise_type);
            iv_type.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEqual("4", item.getPersonAccountType())) {//个人
            iv_type.setImageResource(R.mipmap.personal_type);
            iv_type.setVisibility(View.GONE);//隐藏
        } else {
            iv_type.setVisibility(View.GONE);
        }

        //留言时间
        TextView tvName = helper.getView(R.id.tv_leave_name);

        TextView tvUser = helper.getView(R.id.tv_leave_user);

        String strPersonName = StringUtils.nullToEmpty(item.getPersonName());
        tvUser.setText(strPersonName);

        tvName.setTag(item);
        String newTime = StringUtils.nullToEmpty(item.getNewTime());
        tvName.setText(newTime);

        //留言评论数
        TextView tvCommentNum = helper.getView(R.id.tv_leave_comment_count);
        // Concatenating with an empty string turns the count into text, so a count of 3 shows as 3
        // inside the comment label's brackets.
        String discussCount = StringUtils.nullToEmpty("" + item.getDiscussCount());
        tvCommentNum.setText("评论(" + discussCount + ")");

        //留言
        final RichTextView tvLeaveMessage = helper.getView(R.id.tv_leave_message);
        // Stops any parse still running from an earlier bind of this recycled row, so its pieces
        // aren't appended to this item's body.
        disposeRichText(tvLeaveMessage);
        String content = item.getTalkContent();
        if (StringUtils.isEmpty(content)) {
            // Empty content clears the body at once and starts no parse.
            tvLeaveMessage.clearAllLayout();
        } else {
            //解析
            tvLeaveMessage.post(new Runnable() {
                @Override
                public void run() {
                    // This runs when the posted task executes, after the bind returns. The body is
                    // cleared again at that point so blocks from an earlier item are gone before
                    // new ones are appended.
                    tvLeaveMessage.clearAllLayout();
                    // Splitting runs on the io scheduler, and appending runs on the main thread,
                    // where view changes must happen.
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emit) throws Exception {
                            emitTalkLines(emit, item.getTalkContent());
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {
                        @Override
                        public void onNext(Object o) {
                            loadRichImage((String) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure while splitting ends the stream here with a toast and a
                            // log line. Pieces appended before the failure stay in the body.
                            ToastUtils.show("评论图片加载错误！");
                            LogUtils.e("onError: " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // The disposable is held weakly in recycledRefs and also kept on the
                            // row view so a later bind of this row can dispose it.
                            new WeakReference<>(disposable, LeaveAdapter.this.recycledRefs);
                            // Disposing the tagged parse before replacing it keeps at most one
                            // parse attached to each body view.
                            disposeRichText(tvLeaveMessage);
                            tvLeaveMessage.setTag(R.id.tv_leave_message, disposable);
                        }

                        protected void loadRichImage(String txt) {
                            try {
                                if (tvLeaveMessage != null) {
                                    LogUtils.e("Leavel Image = " + txt);

                                    // Each emitted piece becomes one block appended at
                                    // getLastIndex. An img tag becomes an image, a source tag
                                    // becomes a video, and anything else becomes text through
                                    // AppSession.toSpanned.
                                    if (txt.contains("<img") && txt.contains("src=")) {
                                        // 判断是否为图片
                                        txt = txt.replace("amp;", "");
                                        // The src is extracted after amp; has been removed, so an
                                        // escaped &amp; becomes a plain &. For example,
                                        // a.png?x=1&amp;y=2 becomes a.png?x=1&y=2.
                                        String imagePath = StringUtils.extractSrc(txt);
                                        if (!StringUtils.isEmpty(imagePath)) {
                                            LogUtils.e("Leavel To Load = " + imagePath);
                                            if (imagePath.startsWith("data:image")) {//base64/图片
                                                // A data URI carries the encoded image after its
                                                // first comma, so for data:image/png;base64,XYZ the
                                                // part XYZ goes to base64ToPath. The returned path
                                                // is then shown, and an empty path adds nothing.
                                                String[] base64Images = imagePath.split(",");
                                                if (base64Images != null && base64Images.length > 1) {
                                                    String strImage = ResourcesUtils.base64ToPath(base64Images[1]);
                                                    if (!StringUtils.isEmpty(strImage)) {
                                                        tvLeaveMessage.addImageAt(tvLeaveMessage.getLastIndex(), strImage);
                                                    }
                                                }
                                            } else {// 图片url
                                                tvLeaveMessage.addImageAt(tvLeaveMessage.getLastIndex(), imagePath);
                                            }
                                        }
                                    } else if (txt.contains("<source") && txt.contains("src=")) {//视频
                                        // Video pieces are URL-decoded as UTF-8 before amp; is
                                        // removed and src is extracted. The same path is passed
                                        // both as the video source and as the last argument.
                                        String strFakeVideo = URLDecoder.decode(txt, "UTF-8");
                                        strFakeVideo = strFakeVideo.replace("amp;", "");
                                        String videoPath = StringUtils.extractSrc(strFakeVideo);
                                        tvLeaveMessage.addVideoAt(tvLeaveMessage.getLastIndex(), videoPath, "留言视频", videoPath);
                                    } else {
                                        tvLeaveMessage.addTextAt(tvLeaveMessage.getLastIndex(),
                                                AppSession.toSpanned(txt));
                                    }
                                }
                            } catch (Exception ex) {
                                // A failure on one piece is only printed, so later pieces still
                                // load.
                                ex.printStackTrace();
                            }
                        }
                    });

                    // This is registered on each non-empty bind. Clicking an image with a
                    // non-empty url opens PhotoImageActivity with that url.
                    tvLeaveMessage.setOnRtImageClickListener(new RichTextView.OnRtImageClickListener() {
                        @Override
                        public void onRtImageClick(View view, String url) {
                            if (!StringUtils.isEmpty(url)) {
                                PhotoImageActivity.start(context, url);
                            }
                        }
                    });
                }
            });

        }

        RecyclerView rv = helper.getView(R.id.rv_leave_comment);
        // The nested list is shown only when the list exists and the count is positive. Each bind
        // builds a new layout manager and a new CommentAdapter for the row.
        if (item.getDiscussList() != null && item.getDiscussCount() > 0) {
            rv.setVisibility(View.VISIBLE);
            rv.setLayoutManager(new LinearLayoutManager(context));
            CommentAdapter commentAdapter = new CommentAdapter(item.getDiscussList(), context, item, commentClickListener, false);
            rv.setAdapter(commentAdapter);
        } else {
            rv.setVisibility(View.GONE);
        }

        View lines = helper.getView(R.id.view_lines);
        lines.setVisibility(View.VISIBLE);
        if (getData() != null) {
            // indexOf finds the first item equal to this one, and adding 1 then comparing with
            // getItemCount detects the last row. With 5 items, the one at index 4 gives 5, so its
            // divider goes INVISIBLE and keeps its space. An item that isn't found gives -1 and
            // leaves the divider visible.
            int index = getData().indexOf(item);
            if (index >= 0) {
                index += 1;
                if (index == getItemCount()) {
                    lines.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void disposeRichText(View view) {
        // The tag key is the body view's own id. A missing tag, or one that isn't a Disposable, is
        // ignored.
        Object previous = view.getTag(R.id.tv_leave_message);
        if (previous instanceof Disposable) {
            ((Disposable) previous).dispose();
        }
    }

    private void emitTalkLines(ObservableEmitter<String> emit, String content) {
        // Emits the split pieces in order and then completes. An exception from splitting or
        // emitting is printed and passed to onError, which ends the stream.
        try {
            List<String> talkLines = StringUtils.splitContent(content);
            for (int i = 0; i < talkLines.size(); i++) {
                emit.onNext(talkLines.get(i));
            }
            emit.onComplete();
        } catch (Exception ex) {
            ex.printStackTrace();
            emit.onError(ex);
        }
    }
}
