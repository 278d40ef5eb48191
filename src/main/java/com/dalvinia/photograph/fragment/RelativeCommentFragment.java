/*
 * Shows the comments for one video and lets the user post a new one. onActivityCreated reads the
 * videoId argument, registers commentObserver and asks RelativeCommentModel to fetch comments.
 * When a CommentResponse is created from the network, the observer calls updateData, which loads
 * the stored list for that videoId into the adapter. The comment editor (text box, shadow, commit
 * and cancel buttons) belongs to the host activity's layout. This fragment only shows or hides
 * that editor and drives the soft keyboard from onClick.
 */
package com.dalvinia.photograph.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvinia.common.entity.CommentEntity;
import com.dalvinia.common.entity.CommentResponse;
import com.dalvinia.common.httpcallback.LoadSuccessListener;
import com.dalvinia.common.realmImp.RealmObserver;
import com.dalvinia.common.realmImp.RealmUtil;
import com.dalvinia.common.widget.MyListView;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.adapter.RelativeCommentAdapter;
import com.dalvinia.photograph.model.RelativeCommentModel;

import io.realm.RealmList;

public class RelativeCommentFragment extends Fragment implements View.OnClickListener {

    private MyListView relative_comment_list;
    private RelativeCommentAdapter adapter;
    private RelativeCommentModel commentModel;
    private TextView remarkBtn;
    private EditText edit_remark;
    private View edit_shadow;
    private RelativeLayout edit_layout;
    private TextView remark_commit;
    private TextView remark_cancel;

    /**
     * Read from the "videoId" argument. It keys both the fetch and the local comment lookup, so it
     * must be set before updateData runs.
     */
    private int videoId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_relative_comment, null);
        relative_comment_list = (MyListView) view.findViewById(R.id.relative_comment_list);
        remarkBtn = (TextView) view.findViewById(R.id.comment_action);

        // These views are looked up in the activity, not in the fragment's own view. The host
        // layout must already hold these ids when onCreateView runs, or the lookups return null
        // and the setOnClickListener calls below fail.
        edit_remark = (EditText) this.getActivity().findViewById(R.id.edit_remark);
        edit_shadow = this.getActivity().findViewById(R.id.edit_shadow);
        edit_layout = (RelativeLayout) this.getActivity().findViewById(R.id.edit_layout);
        remark_commit = (TextView) this.getActivity().findViewById(R.id.remark_commit);
        remark_cancel = (TextView) this.getActivity().findViewById(R.id.remark_cancel);

        adapter = new RelativeCommentAdapter(this.getActivity());
        relative_comment_list.setAdapter(adapter);

        remarkBtn.setOnClickListener(this);
        edit_shadow.setOnClickListener(this);
        remark_commit.setOnClickListener(this);
        remark_cancel.setOnClickListener(this);
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getInt returns 0 when the "videoId" key is absent, so a missing argument fetches and
        // looks up video 0.
        videoId = this.getArguments().getInt("videoId");
        // The observer is registered before the request starts, so a notification for the
        // request's result cannot arrive before anyone is listening.
        addObserver();
        commentModel = new RelativeCommentModel(this.getActivity());
        commentModel.getCommentsFromNet(videoId);
    }

    /**
     * Created along with the fragment, so the same instance is passed to addObserver and to
     * removeObserver.
     */
    private RealmObserver commentObserver = new RealmObserver() {
        @Override
        public void onChange() {
            updateData();
        }
    };

    private void addObserver() {
        RealmUtil.addObserverHashMap(CommentResponse.class.getName(), "ACT_CREATE", "SOURCE_NET", commentObserver);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observer so that later network writes no longer call updateData on a
        // destroyed fragment.
        RealmUtil.removeObserver(commentObserver);
    }

    private void updateData() {
        // The notification carries no data, so the comments are re-read from the model for the
        // current videoId.
        RealmList<CommentEntity> comments = commentModel.getCommentList(videoId);
        adapter.setData(comments);
    }

    @Override
    public void onClick(View v) {
        // Views are matched against the four registered ones; a click from any other view does
        // nothing.
        if (v.equals(remarkBtn)) {
            edit_layout.setVisibility(View.VISIBLE);
            showSoft();
        } else if (v.equals(edit_shadow)) {
            edit_layout.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edit_remark.getWindowToken(), 0); //强制隐藏键盘
        } else if (v.equals(remark_commit)) {
            // Empty text shows a toast and returns before any request is made. Text made only of
            // spaces is not empty and is sent.
            if (edit_remark.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), "请填写数据", Toast.LENGTH_LONG).show();
                return;
            }
            commentModel.commitComments(videoId, edit_remark.getText().toString(), new LoadSuccessListener() {
                @Override
                public void loadSuccess() {
                    // Runs only when the model reports success; in any other case the typed text
                    // stays in the box and the editor stays open.
                    edit_remark.setText("");
                    Toast.makeText(getActivity(), "success", Toast.LENGTH_LONG).show();
                    edit_layout.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_remark.getWindowToken(), 0);
                }
            });
        } else if (v.equals(remark_cancel)) {
            edit_layout.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edit_remark.getWindowToken(), 0);

        }
    }

    /**
     * toggleSoftInput flips the keyboard's state, so if the keyboard is already open this call
     * hides it instead of showing it.
     */
    public void showSoft() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
