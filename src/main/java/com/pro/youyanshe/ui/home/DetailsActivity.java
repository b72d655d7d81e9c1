/*
 * Shows one article's detail page: a header with title, author and avatar, a body parsed from a
 * JSON asset, and a footer that lists comments read from the local database. A single Zan row,
 * found by the current user and doc_id, holds both the like flag and the favorite flag as "1"/"0"
 * strings. initView reads that row once, and both click handlers toggle and save the same shared
 * object. Posting a comment saves it, raises the user's reply count and puts it at the top of the
 * footer list, while the keyboard listener and the message button show and hide the input bar.
 */
package com.pro.youyanshe.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pro.youyanshe.R;
import com.pro.youyanshe.adapter.CommentAdapter;
import com.pro.youyanshe.adapter.DetailsAdapter;
import com.pro.youyanshe.base.BaseActivity;
import com.pro.youyanshe.model.Article;
import com.pro.youyanshe.model.DbComment;
import com.pro.youyanshe.model.User;
import com.pro.youyanshe.model.Zan;
import com.pro.youyanshe.utils.DBUtils;
import com.pro.youyanshe.utils.FileUtil;
import com.pro.youyanshe.utils.RandomUtils;
import com.pro.youyanshe.utils.SoftKeyBoardListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.ex.DbException;

public class DetailsActivity extends BaseActivity {

    private EditText edit;
    private LinearLayout comment_layout;
    private TextView comment_sum_tv;
    private TextView sum_tv;

    private ImageView shoucang_wei_iv;
    private ImageView shoucang_iv;
    private ImageView zan_wei_iv;
    private ImageView zan_iv;
    private TextView shoucang_tv;
    private TextView zan_tv;

    //是否收藏
    private boolean isShoucang;
    //是否点赞
    private boolean isZan;
    /**
     * Loaded or newly built in initView and never null after that. Both click listeners change and
     * persist this same instance, so saving a like also writes the current favorite flag, and
     * saving a favorite also writes the like flag.
     */
    private Zan zan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    public void initView() {
        // The caller must pass the article under the "obj" key. Every later step reads from it, so
        // it has to be present before the first getTime call.
        Article article = getIntent().getParcelableExtra("obj");

        shoucang_iv = findViewById(R.id.shoucang_iv);
        shoucang_wei_iv = findViewById(R.id.shoucang_wei_iv);
        zan_iv = findViewById(R.id.zan_iv);
        zan_wei_iv = findViewById(R.id.zan_wei_iv);
        shoucang_tv = findViewById(R.id.shoucang_tv);
        comment_sum_tv = findViewById(R.id.comment_sum_tv);
        zan_tv = findViewById(R.id.zan_tv);

        comment_layout = findViewById(R.id.comment_layout);
        edit = findViewById(R.id.edit);


        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));

        @SuppressLint("InflateParams")
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_details_head, null, false);
        TextView title_tv = headerView.findViewById(R.id.title_tv);
        ImageView iv_photo = headerView.findViewById(R.id.iv_photo);
        TextView username_tv = headerView.findViewById(R.id.username_tv);
        TextView time_tv = headerView.findViewById(R.id.time_tv);

        time_tv.setText(article.getTime());

        title_tv.setText(article.getTitle());
        username_tv.setText(article.getUsername());
        Glide.with(context).load(article.getAvatar()).into(iv_photo);

        final DetailsAdapter adapter = new DetailsAdapter();
        rv.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        // getArticle parses the asset named by fileId, and its getData list becomes the adapter
        // rows between the header and the footer.
        adapter.setNewData(getArticle(article.getFileId()).getData());

        @SuppressLint("InflateParams")
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_details_footer, null, false);
        adapter.addFooterView(footerView);

        // sum_tv lives in the footer, so it must be found here, before setCommentNum below writes
        // to it.
        sum_tv = footerView.findViewById(R.id.sum_tv);

        final String docId = article.getDoc_id();
        RecyclerView rv_comment = footerView.findViewById(R.id.rv);
        rv_comment.setLayoutManager(new LinearLayoutManager(context));
        CommentAdapter commentAdapter = new CommentAdapter();
        // getComments replaces each comment's time with one derived from the article time before
        // the list is shown.
        List<DbComment> comments = getComments(docId, article.getTime());
        commentAdapter.setNewData(comments);
        rv_comment.setAdapter(commentAdapter);
        setCommentNum(comments.size());

        //收藏 点赞
        zan = getZan(docId);
        // A stored row restores both toggles and their views. The favorite label takes a different
        // text and color in each state.
        if (zan != null) {
            if ("1".equals(zan.getShoucang())) {
                isShoucang = true;
                shoucang_iv.setVisibility(View.VISIBLE);
                shoucang_wei_iv.setVisibility(View.GONE);
                shoucang_tv.setText("已收藏");
                shoucang_tv.setTextColor(Color.parseColor("#297bff"));
            } else {
                isShoucang = false;
                shoucang_iv.setVisibility(View.GONE);
                shoucang_wei_iv.setVisibility(View.VISIBLE);
                shoucang_tv.setText("收藏");
                shoucang_tv.setTextColor(Color.parseColor("#515151"));
            }
            if ("1".equals(zan.getZan())) {
                isZan = true;
                zan_wei_iv.setVisibility(View.GONE);
                zan_iv.setVisibility(View.VISIBLE);
                zan_tv.setText("1");
            } else {
                isZan = false;
                zan_wei_iv.setVisibility(View.VISIBLE);
                zan_iv.setVisibility(View.GONE);
                zan_tv.setText("0");
            }
        }
        // No row exists yet, so one is built for this user and document with the current millis as
        // its id. Its flags stay unset, both booleans stay false, and the views keep their layout
        // defaults until the first click.
        if (zan == null) {
            zan = new Zan();
            zan.setDoc_id(docId);
            zan.setId(System.currentTimeMillis());
            zan.setUserId(User.getInstance().getId());
        }
        findViewById(R.id.zan_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                DBUtils dbUtils = DBUtils.getInstance();
                // The flag flips first, so every check of isZan below already sees the new state.
                isZan = !isZan;
                if (isZan) {
                    zan_wei_iv.setVisibility(View.GONE);
                    zan_iv.setVisibility(View.VISIBLE);
                    zan_tv.setText("1");
                    zan.setZan("1");
                } else {
                    zan_wei_iv.setVisibility(View.VISIBLE);
                    zan_iv.setVisibility(View.GONE);
                    zan_tv.setText("0");
                    zan.setZan("0");
                }

                try {
                    // The user's like counter follows the toggle. On unlike it is lowered only
                    // while it is above zero, so it never goes below 0. A DbException is only
                    // printed, and the on-screen toggle stays as set.
                    if (!isZan) {
                        if (User.getInstance().getZannum() > 0) {
                            User.getInstance().setZannum(User.getInstance().getZannum() - 1);
                            dbUtils.update(User.getInstance());
                        }
                    } else {
                        User.getInstance().setZannum(User.getInstance().getZannum() + 1);
                        dbUtils.update(User.getInstance());
                    }
                    // saveOrUpdate writes the whole Zan, so the favorite flag is saved together
                    // with the like.
                    dbUtils.getDbManager().saveOrUpdate(zan);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.shoucang_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收藏
                isShoucang = !isShoucang;
                // Follows the same pattern as the like handler, but leaves the user's counters
                // unchanged.
                if (isShoucang) {
                    zan.setShoucang("1");
                    shoucang_iv.setVisibility(View.VISIBLE);
                    shoucang_wei_iv.setVisibility(View.GONE);
                    shoucang_tv.setText("已收藏");
                    shoucang_tv.setTextColor(Color.parseColor("#297bff"));
                } else {
                    zan.setShoucang("0");
                    shoucang_iv.setVisibility(View.GONE);
                    shoucang_wei_iv.setVisibility(View.VISIBLE);
                    shoucang_tv.setText("收藏");
                    shoucang_tv.setTextColor(Color.parseColor("#515151"));
                }
                try {
                    DBUtils.getInstance().getDbManager().saveOrUpdate(zan);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

        //监听 键盘
        SoftKeyBoardListener.setListener(context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Whenever the keyboard closes, the comment input bar is hidden, including right
                // after a comment is sent.
                comment_layout.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.msg_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the input bar with an empty field. Focus is requested 500 ms later, not at
                // once.
                comment_layout.setVisibility(View.VISIBLE);
                edit.setText("");

                edit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        edit.requestFocus();
                    }
                }, 500);
            }
        });
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onClick(View v) {
                final String content = edit.getText().toString();
                // Input made only of whitespace is rejected, but accepted content is saved
                // untrimmed.
                if (content.trim().isEmpty()) {
                    Toast.makeText(context, "回答内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                edit.setText("");
                // The comment takes the current user's name and avatar and a minute-level
                // timestamp. getComments replaces that time the next time the page is opened.
                DbComment dbComment = new DbComment();
                dbComment.setUsername(User.getInstance().getUsername());
                dbComment.setDoc_id(article.getDoc_id());
                dbComment.setContent(content);
                dbComment.setAvatar(User.getInstance().getAvatar());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String time = format.format(new Date());
                dbComment.setTime(time);
                DBUtils.getInstance().save(dbComment);
                //回复次数
                User.getInstance().setHuifu(User.getInstance().getHuifu() + 1);
                DBUtils.getInstance().update(User.getInstance());
                // Position 0 puts the new comment first. The count is read from the adapter's
                // list, so it matches what is shown.
                commentAdapter.addData(0, dbComment);
                setCommentNum(commentAdapter.getData().size());

                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // After sending, the keyboard is hidden, which lets the keyBoardHide callback
                // above collapse the input bar.
                imm.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
            }
        });
    }

    /**
     * Writes the same count to two views: the footer's total line and the bottom bar's counter.
     */
    private void setCommentNum(int commentNum) {
        sum_tv.setText("共" + commentNum + "条");
        comment_sum_tv.setText(String.valueOf(commentNum));
    }

    /**
     * Returns the first Zan for the current user id and this doc_id. It returns null both when no
     * row exists and when the query throws, and initView handles both cases the same way by
     * building a new row.
     */
    private Zan getZan(String docId) {
        try {
            return DBUtils.getInstance().getDbManager().selector(Zan.class).where("userId", "=", User.getInstance().getId()).and("doc_id", "=", docId).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint("SimpleDateFormat")
    private List<DbComment> getComments(String docId, String articleTime) {
        List<DbComment> dbComments = null;
        try {
            dbComments = DBUtils.getInstance().getDbManager().selector(DbComment.class).where("doc_id", "=", docId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (dbComments == null) {
            dbComments = new ArrayList<>();
        }

        SimpleDateFormat startFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat endFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date time = new Date();
        try {
            // The date-only pattern reads just the leading yyyy-MM-dd, so a value that also has a
            // time part still parses, landing on midnight of that day. If parsing fails,
            // formatting today and parsing it back gives midnight today.
            time = startFormat.parse(articleTime);
        } catch (ParseException e) {
            e.printStackTrace();
            try {
                time = startFormat.parse(startFormat.format(new Date()));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        if (time != null) {
            // Spread the comment times after the article time in random steps of up to 120 minutes
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < dbComments.size(); i++) {
                DbComment dbComment = dbComments.get(i);
                // Each step starts from the previous comment's time, so the offsets add up. For
                // example, starting from midnight, draws of 30 and then 45 give 00:30 and then
                // 01:15. The times are set only on the loaded objects and are not written back
                // here, so each opening produces a new spread.
                calendar.setTime(time);
                int rand = RandomUtils.getRandomInt(120);
                calendar.add(Calendar.MINUTE, rand);
                time = calendar.getTime();
                dbComment.setTime(endFormat.format(time));
            }
        }

        return dbComments;
    }

    /**
     * Reads the asset content/<fileId> as text and maps it to an Article with Gson. initView uses
     * only its data list.
     */
    public Article getArticle(String fileId) {
        String content = FileUtil.getAssetsText(context, "content/" + fileId);
        Gson gson = new Gson();
        return gson.fromJson(content, Article.class);
    }
}
